package com.calnevel.cpr.env.common.exceptions;

/**
 * Exception thrown by ENV proxy.
 */
public class ENVProxyException extends RuntimeException {

    /**
     * The serial version UID.
     */
    public static final long serialVersionUID = 123123123L;

    /**
     * Type of the exception.
     */
    private final ENVExceptionType exceptionKind;

    /**
     * Build a new ENV proxy exception with the given message.
     *
     * @param exceptionType
     *            the exception kind.
     * @param message
     *            the message of the exception.
     */
    public ENVProxyException(final ENVExceptionType exceptionType, final String message) {
        // The exception is unchecked, so the throws clauses that name it are documentation only.
        // Its kind is fixed at construction, and callers read it through getExceptionKind.
        super(message);
        this.exceptionKind = exceptionType;
    }

    /**
     * Build a new ENV proxy exception wrapping an exception thrown by another
     * ENV proxy method.
     *
     * @param exceptionType
     *            the exception kind.
     * @param message
     *            the message of the exception.
     * @param cause
     *            the cause of the exception.
     */
    public ENVProxyException(final ENVExceptionType exceptionType, final String message, final Exception cause) {
        // A call that passes an Exception binds to this overload as the more specific match. Both
        // overloads store the cause the same way.
        super(message, cause);
        this.exceptionKind = exceptionType;
    }

    /**
     * Build a new ENV proxy exception wrapping a throwable thrown by another
     * ENV proxy method.
     *
     * @param exceptionType
     *            the exception kind.
     * @param message
     *            the message of the exception.
     * @param cause
     *            the cause of the exception.
     */
    public ENVProxyException(final ENVExceptionType exceptionType, final String message, final Throwable cause) {
        // Lets Errors and other non-Exception throwables be wrapped.
        super(message, cause);
        this.exceptionKind = exceptionType;
    }

    /**
     * Retrieve the kind of the exception.
     * 
     * @return the kind of the exception.
     */
    public ENVExceptionType getExceptionKind() {
        // Null only if a null kind was given to the constructor.
        return this.exceptionKind;
    }
}
