package io.confluent.flink.errors;

import javax.annotation.Nullable;

import org.apache.flink.annotation.Confluent;

/**
 * Interface that all categorized errors should implement. Classes implementing this interface
 * do not hold information to an exception context (e.g. schema registry, raising table, and so on).
 * They have only static meaning.
 *
 * <p>See the {@link RootErrorCategory} docs for the concept and behavior of a categorized exception.
 */
@Confluent
public interface ErrorCategory {

    /** Returns a unique code for this error. */
    int getCode();

    /** Returns a reason for the error. */
    String getReason();

    /** Returns a mitigation suggestion for this error. */
    @Nullable
    String getMitigation();

    /** Returns the internal hierarchy class. */
    ErrorHierarchy getHierarchy();

    /** Returns the immediate parent in the hierarchy. */
    @Nullable
    default ErrorCategory getParent() {
        // Null for a root category that has no parent.
        return getHierarchy().getParent();
    }

    /** Returns whether the given error is part of the hierarchy. */
    default boolean isA(ErrorCategory error) {
        // True for the category itself and every ancestor, because its hierarchy holds its own
        // ordinal plus all inherited ones.
        return getHierarchy().contains(error);
    }

    /** Returns if the error is recoverable or not. */
    boolean isFatal();

    /** Returns if the error is caused by a user or the system. */
    ErrorType getErrorType();
}
