/*
 * Declares the two boolean options that control JSON schema validation against the registry
 * schema. Write validation is on by default and read validation is off by default.
 */
package io.confluent.flink.config.format.registry;

import io.confluent.flink.config.table.GeneralTableOptions;

import org.apache.flink.configuration.ConfigOption;
import org.apache.flink.configuration.ConfigOptions;

public class JsonFormatOptions {

    /**
     * Only static members are used, so instantiation is blocked.
     */
    private JsonFormatOptions() {}

    /**
     * The key has no private prefix, unlike VALIDATE_READS, so it is exposed under the plain name
     * "validate-writes".
     */
    public static final ConfigOption<Boolean> VALIDATE_WRITES =
            ConfigOptions.key("validate-writes")
                    .booleanType()
                    .defaultValue(true)
                    .withDescription(
                            "Whether to validate writes against the schema from Schema Registry before "
                                    + "writing a record to a topic. This ensures all records match the expected JSON schema. "
                                    + "Disabling might improve performance, but some JSON schema validations might not be applied.");

    /**
     * The key is PRIVATE_PREFIX plus "validate-reads". Records are read unchecked unless this is
     * set to true.
     */
    public static final ConfigOption<Boolean> VALIDATE_READS =
        ConfigOptions.key(GeneralTableOptions.PRIVATE_PREFIX + "validate-reads")
            .booleanType()
            .defaultValue(false)
            .withDescription(
                "Whether to validate reads against the schema from Schema Registry after " +
                "reading a record from a topic. This ensures all records match the expected JSON schema. "
                + "Enabling might degrade performance, but ensures all JSON schema validations are applied.");

}
