/*
 * Declares one boolean option, false by default, that turns off the Avro file reader during Avro
 * deserialization. Its key carries the private table-level prefix, so it is not part of the public
 * option names.
 */
package io.confluent.flink.config.format.registry;

import io.confluent.flink.config.table.GeneralTableOptions;

import org.apache.flink.configuration.ConfigOption;
import org.apache.flink.configuration.ConfigOptions;

public class AvroFormatOptions {
    /**
     * Only static members are used, so instantiation is blocked.
     */
    private AvroFormatOptions() {
    }

    public static final ConfigOption<Boolean> DISABLE_AVRO_FILE_READER =
            ConfigOptions.key(GeneralTableOptions.PRIVATE_PREFIX + "disable-avro-file-reader")
                    .booleanType()
                    .defaultValue(false)
                    .withDescription("Whether to disable the Avro file reader when deserializing Avro data. This "
                            + "feature was never documented publicly and only built for a customer POC. This "
                            + "option may be removed in future releases once it's disabled for all customers.");
}
