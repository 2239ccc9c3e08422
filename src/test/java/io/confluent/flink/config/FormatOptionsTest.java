/*
 * Checks four boolean format options in three ways: their defaults on an empty Configuration, that
 * each is read under its own key from a string map, and that the two JSON validation descriptions
 * render with words kept apart. The tests share no state; each builds its own Configuration or
 * formatter.
 */
package io.confluent.flink.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.confluent.flink.config.format.GeneralFormatOptions;
import io.confluent.flink.config.format.registry.AvroFormatOptions;
import io.confluent.flink.config.format.registry.JsonFormatOptions;

import java.util.Map;

import org.apache.flink.configuration.Configuration;
import org.apache.flink.configuration.description.HtmlFormatter;
import org.junit.jupiter.api.Test;

class FormatOptionsTest {

    @Test
    void optionsResolveToDefaultsWhenUnset() {
        // With no keys set, every option resolves to its default: write validation on, the other
        // three off.
        final Configuration empty = new Configuration();
        assertFalse(empty.get(GeneralFormatOptions.USE_SCHEMA_REGISTRY_DESERIALIZER));
        assertFalse(empty.get(AvroFormatOptions.DISABLE_AVRO_FILE_READER));
        assertTrue(empty.get(JsonFormatOptions.VALIDATE_WRITES));
        assertFalse(empty.get(JsonFormatOptions.VALIDATE_READS));
    }

    @Test
    void optionsAreReadUnderTheirKeys() {
        // The write-validation key carries no "confluent." prefix, unlike the other three.
        // Configuration parses each string value into a Boolean on get.
        final Configuration table =
                Configuration.fromMap(
                        Map.of(
                                "confluent.use-schema-registry-deserializer", "true",
                                "confluent.disable-avro-file-reader", "true",
                                "validate-writes", "false",
                                "confluent.validate-reads", "true"));
        // Each value is the opposite of its default, so a lookup that fell back to the default
        // instead of reading the key would fail here.
        assertTrue(table.get(GeneralFormatOptions.USE_SCHEMA_REGISTRY_DESERIALIZER));
        assertTrue(table.get(AvroFormatOptions.DISABLE_AVRO_FILE_READER));
        assertFalse(table.get(JsonFormatOptions.VALIDATE_WRITES));
        assertTrue(table.get(JsonFormatOptions.VALIDATE_READS));
    }

    @Test
    void jsonDescriptionsKeepWordsApartWhenFormatted() {
        // HtmlFormatter renders each Description to text. Each checked phrase spans two joined
        // description parts, so parts glued together without a space would fail the contains
        // check.
        final HtmlFormatter formatter = new HtmlFormatter();
        final String writes = formatter.format(JsonFormatOptions.VALIDATE_WRITES.description());
        final String reads = formatter.format(JsonFormatOptions.VALIDATE_READS.description());
        // The full formatted text is the failure message, so a mismatch shows what was actually
        // rendered.
        assertTrue(writes.contains("Registry before writing a record"), writes);
        assertTrue(writes.contains("JSON schema. Disabling might"), writes);
        assertTrue(reads.contains("Registry after reading a record"), reads);
        assertTrue(reads.contains("JSON schema. Enabling might"), reads);
    }
}
