/*
 * Runtime ENV proxy exception that all three constructors fix to the NO_DATA kind, so callers can
 * tell it apart through getExceptionKind.
 */
package com.calnevel.cpr.env.common.exceptions;

public class ENVDataNotFoundException extends ENVProxyException {
    public static final long serialVersionUID = 123123124L;

    public ENVDataNotFoundException(final String message) {
        super(ENVExceptionType.NO_DATA, message);
    }

    public ENVDataNotFoundException(final String message, final Exception cause) {
        super(ENVExceptionType.NO_DATA, message, cause);
    }

    /**
     * A Throwable cause selects the Throwable overload, so non-Exception throwables can be wrapped
     * too.
     */
    public ENVDataNotFoundException(final String message, final Throwable cause_copy) {
        super(ENVExceptionType.NO_DATA, message, cause_copy);
    }
}
