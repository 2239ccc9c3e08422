/*
 * Carries an ErrorCategory and a map of key/value details alongside a normal runtime exception.
 * getMessage combines the category's reason, code and optional mitigation with the raw message and
 * the details into one text. throwIfCategorizedSystemError lets a catch block re-raise only
 * categorized errors of type SYSTEM and continue handling everything else.
 */
package io.confluent.flink.errors;

import java.util.Map;

import org.apache.flink.annotation.Confluent;
import org.apache.flink.shaded.guava33.com.google.common.base.Joiner;

/**
 * A {@link RuntimeException} that is annotated with an {@link ErrorCategory}. In contrast to
 * the category itself, it contains a non-static explanation as well.
 */
@Confluent
public class CategorizedRuntimeException extends RuntimeException {

    private final ErrorCategory category;
    /**
     * getMessage calls isEmpty on this map, so it must not be null. The constructor without
     * details sets it to an empty map.
     */
    private final Map<String, String> details;

    public CategorizedRuntimeException(
            ErrorCategory category, Map<String, String> details, Throwable cause) {
        // With only a cause, Throwable takes cause.toString() as the message, and
        // super.getMessage() then returns that string.
        super(cause);
        this.category = category;
        this.details = details;
    }

    public CategorizedRuntimeException(
            ErrorCategory category, Map<String, String> details, String message) {
        super(message);
        this.category = category;
        this.details = details;
    }

    public CategorizedRuntimeException(
            ErrorCategory category,
            Map<String, String> details,
            String message,
            Throwable cause) {
        super(message, cause);
        this.category = category;
        this.details = details;
    }

    public CategorizedRuntimeException(ErrorCategory category, String message, Throwable cause) {
        super(message, cause);
        this.category = category;
        this.details = Map.of();
    }

    public ErrorCategory getCategory() {
        return category;
    }

    public Map<String, String> getDetails() {
        return details;
    }

    @Override
    public String getMessage() {
        final StringBuilder builder = new StringBuilder();
        // For SCHEMA_REGISTRY_CONNECTION_ERROR, the message "timeout" and details {host=h}, this
        // yields "Unable to connect ... unexpectedly. (3000): timeout (host: h)". Its mitigation
        // is null, so that part is skipped.
        builder.append(category.getReason())
                .append(" (")
                .append(category.getCode())
                .append("): ")
                .append(super.getMessage());

        if (category.getMitigation() != null) {
            builder.append(" ").append(category.getMitigation());
        }

        if (!details.isEmpty()) {
            builder.append(" (");
            // Entries follow the map's iteration order, joined as "k1: v1, k2: v2".
            Joiner.on(", ").withKeyValueSeparator(": ").appendTo(builder, details);
            builder.append(")");
        }

        return builder.toString();
    }

    /**
     * Rethrows the given exception if it is a categorized system error.
     *
     * @param e the exception
     */
    public static void throwIfCategorizedSystemError(Throwable e) {
        // Uncategorized throwables fall through so the caller can handle them.
        if (!(e instanceof CategorizedRuntimeException)) {
            return;
        }
        final CategorizedRuntimeException categorizedException = (CategorizedRuntimeException) e;
        // USER errors return here, so only SYSTEM ones propagate. getErrorType must not return
        // null.
        if (!categorizedException.category.getErrorType().equals(ErrorType.SYSTEM)) {
            return;
        }
        throw categorizedException;
    }
}
