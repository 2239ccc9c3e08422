package io.confluent.flink.errors;

/** Error type of the category. */
public enum ErrorType {
    /** Error is caused by a user. */
    USER,
    /** Error caused by a failed system or software. */
    SYSTEM
}
