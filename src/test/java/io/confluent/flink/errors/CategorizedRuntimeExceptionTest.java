/*
 * Pins the exception message format: category reason and code, then the message or the cause, then
 * any mitigation, then details in parentheses. It also checks that the static rethrow helper
 * throws only for an exception whose category is a system error. Other exceptions, including one
 * with no category, pass through without a throw.
 */
package io.confluent.flink.errors;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CategorizedRuntimeExceptionTest {

    private static final RootErrorCategory SYSTEM =
            RootErrorCategory.SCHEMA_REGISTRY_CONNECTION_ERROR;
    /**
     * Relies on the connection category's code being 3000, as asserted in ErrorCategoryTest.
     */
    private static final String PREFIX = SYSTEM.getReason() + " (3000): ";

    @Test
    void messageFromEachConstructor() {
        // LinkedHashMap keeps insertion order, so the details render as "host: h, port: 8081"
        // every time.
        final Map<String, String> details = new LinkedHashMap<>();
        details.put("host", "h");
        details.put("port", "8081");
        final Throwable cause = new IllegalStateException("boom");

        // With only a cause, the message text is the cause's toString: the class name, then ":
        // boom".
        assertEquals(
                PREFIX + "java.lang.IllegalStateException: boom (host: h, port: 8081)",
                new CategorizedRuntimeException(SYSTEM, details, cause).getMessage());
        assertEquals(
                PREFIX + "timeout (host: h, port: 8081)",
                new CategorizedRuntimeException(SYSTEM, details, "timeout").getMessage());
        // When both a message and a cause are given, the message text is used and the cause is
        // not.
        assertEquals(
                PREFIX + "timeout (host: h, port: 8081)",
                new CategorizedRuntimeException(SYSTEM, details, "timeout", cause).getMessage());
        // With no details map, the message carries no trailing parentheses.
        assertEquals(
                PREFIX + "timeout",
                new CategorizedRuntimeException(SYSTEM, "timeout", cause).getMessage());
    }

    @Test
    void mitigationFollowsTheMessageBeforeDetails() {
        // ROOT's code is 9000 plus ordinal 0, and its reason is its name. Its mitigation "Try
        // again." follows the message after a space and comes before the details.
        assertEquals(
                "ROOT (9000): failed Try again. (k: v)",
                new CategorizedRuntimeException(
                                ErrorCategoryTest.TestCategory.ROOT, Map.of("k", "v"), "failed")
                        .getMessage());
    }

    @Test
    void onlyCategorizedSystemErrorsAreRethrown() {
        final CategorizedRuntimeException system =
                new CategorizedRuntimeException(SYSTEM, Map.of(), "down");
        // assertThrows returns the thrown exception, and assertSame shows it is the very instance
        // passed in, not a wrapper.
        assertSame(
                system,
                assertThrows(
                        CategorizedRuntimeException.class,
                        () -> CategorizedRuntimeException.throwIfCategorizedSystemError(system)));

        final CategorizedRuntimeException user =
                new CategorizedRuntimeException(
                        RootErrorCategory.SERIALIZATION_ERROR_VALUE, Map.of(), "bad record");
        // No throw is expected for this serialization category, nor, below, for a plain exception
        // that has no category.
        assertDoesNotThrow(() -> CategorizedRuntimeException.throwIfCategorizedSystemError(user));
        assertDoesNotThrow(
                () ->
                        CategorizedRuntimeException.throwIfCategorizedSystemError(
                                new IllegalStateException("plain")));
    }
}
