/*
 * Reads key=value command-line arguments into a map and builds a Flink Configuration from it. It
 * prints the resolved value of four boolean format options, each falling back to its default when
 * its key is absent. It then prints the message of a categorized exception built with a detail
 * map.
 */
import io.confluent.flink.config.format.GeneralFormatOptions;
import io.confluent.flink.config.format.registry.AvroFormatOptions;
import io.confluent.flink.config.format.registry.JsonFormatOptions;
import io.confluent.flink.errors.CategorizedRuntimeException;
import io.confluent.flink.errors.RootErrorCategory;

import org.apache.flink.configuration.ConfigOption;
import org.apache.flink.configuration.Configuration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A caller's use: table options from key=value arguments, then a categorized error. */
public class Example {
    public static void main(String[] args) {
        Map<String, String> table = new HashMap<>();
        for (String arg : args) {
            // The limit of 2 keeps any later '=' in the value, so "a=b=c" gives key "a" and value
            // "b=c". Every argument must contain '=', or pair[1] does not exist.
            String[] pair = arg.split("=", 2);
            // When a key is repeated, the later argument replaces the earlier one.
            table.put(pair[0], pair[1]);
        }
        Configuration config = Configuration.fromMap(table);
        for (ConfigOption<Boolean> option :
                List.of(
                        GeneralFormatOptions.USE_SCHEMA_REGISTRY_DESERIALIZER,
                        AvroFormatOptions.DISABLE_AVRO_FILE_READER,
                        JsonFormatOptions.VALIDATE_WRITES,
                        JsonFormatOptions.VALIDATE_READS)) {
            System.out.println(option.key() + " = " + config.get(option));
        }

        // Per the exception tests, this prints the category's reason, then " (3000): timeout
        // (host: localhost)".
        CategorizedRuntimeException error =
                new CategorizedRuntimeException(
                        RootErrorCategory.SCHEMA_REGISTRY_CONNECTION_ERROR,
                        Map.of("host", "localhost"),
                        "timeout");
        System.out.println(error.getMessage());
    }
}
