package io.confluent.flink.errors;

import javax.annotation.Nullable;

/**
 * Enum represents a hierarchy for root errors whose message and mitigation are simply propagated
 * to users. A child error is a specialization of a parent error and can thus be handled more
 * specifically.
 *
 * <p>Each category has a reason that we should show to the user and an optional mitigation message
 * that provides next steps or suggestions to the user.
 */
public enum RootErrorCategory implements ErrorCategory {
    /**
     * Codes must be unique. All three constants use the short constructor, so none has a
     * mitigation or parent, and each hierarchy contains only itself.
     */
    SERIALIZATION_ERROR_KEY(
        2000,
        "General serialization error, e.g. a record is not convertable into expected key output schema.",
        ErrorType.USER,
        true),

    SERIALIZATION_ERROR_VALUE(
        2001,
        "General serialization error, e.g. a record is not convertable into expected value output schema.",
        ErrorType.USER,
        true),

    /**
     * As a SYSTEM error it is rethrown by throwIfCategorizedSystemError. Unlike the two user
     * serialization errors, it is not fatal.
     */
    SCHEMA_REGISTRY_CONNECTION_ERROR(
        3000,
        "Unable to connect to Schema Registry or connection was terminated unexpectedly.",
        ErrorType.SYSTEM,
        false);

    private final int code;
    private final String reason;
    @Nullable private final String mitigation;
    private final ErrorHierarchy hierarchy;

    private final ErrorType errorType;

    private final boolean isFatal;

    RootErrorCategory(
            int code,
            String reason,
            @Nullable String mitigation,
            @Nullable RootErrorCategory parent,
            ErrorType errorType,
            boolean isFatal) {
        this.code = code;
        this.mitigation = mitigation;
        this.reason = reason;
        // A parent must be declared above its child so that its hierarchy already exists here.
        // ErrorHierarchy reads only this constant's ordinal and class.
        this.hierarchy = new ErrorHierarchy(this, parent);
        this.errorType = errorType;
        this.isFatal = isFatal;
    }

    RootErrorCategory(int code, String reason, ErrorType errorType, boolean isFatal) {
        // Short form with no mitigation and no parent, making the category a root.
        this(code, reason, null, null, errorType, isFatal);
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Nullable
    @Override
    public String getMitigation() {
        return mitigation;
    }

    @Override
    public ErrorHierarchy getHierarchy() {
        return hierarchy;
    }

    @Override
    public boolean isFatal() {
        return isFatal;
    }

    @Override
    public ErrorType getErrorType() {
        return errorType;
    }
}
