package io.confluent.flink.config.table;

/**
 * Keys built with this prefix, such as "confluent.validate-reads", are private table options.
 */
public class GeneralTableOptions {
    /** The prefix for options that are private APIs on table level. */
    public static final String PRIVATE_PREFIX = "confluent.";
}
