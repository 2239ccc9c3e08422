/*
 * Declares a single boolean format option, off by default, that switches reading to the schema
 * registry deserializer. Its key is built by prepending GeneralTableOptions.PRIVATE_PREFIX, which
 * marks it as a private table-level option.
 */
package io.confluent.flink.config.format;

import io.confluent.flink.config.table.GeneralTableOptions;

import org.apache.flink.configuration.ConfigOption;
import org.apache.flink.configuration.ConfigOptions;

public class GeneralFormatOptions {

    /**
     * Only static members are used, so instantiation is blocked.
     */
    private GeneralFormatOptions() {}

    public static final ConfigOption<Boolean> USE_SCHEMA_REGISTRY_DESERIALIZER =
            ConfigOptions.key(GeneralTableOptions.PRIVATE_PREFIX + "use-schema-registry-deserializer")
                    .booleanType()
                    .defaultValue(false)
                    .withDescription(
                            "Whether to use the Confluent Schema Registry deserializer for reading data. "
                                    + "Enabling this option allows leveraging built-in optimizations and "
                                    + "compatibility checks provided by the Schema Registry deserializer.");
}
