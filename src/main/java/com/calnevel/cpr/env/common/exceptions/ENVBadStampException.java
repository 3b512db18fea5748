/*
 * Runtime ENV proxy exception whose kind is always BAD_STAMP; every constructor passes only the
 * message and, when given, a cause on to ENVProxyException.
 */
package com.calnevel.cpr.env.common.exceptions;

public class ENVBadStampException extends ENVProxyException {
    public static final long serialVersionUID = 123123125L;

    public ENVBadStampException(final String message) {
        super(ENVExceptionType.BAD_STAMP, message);
    }

    public ENVBadStampException(final String message, final Exception cause) {
        super(ENVExceptionType.BAD_STAMP, message, cause);
    }

    public ENVBadStampException(final String message, final Exception cause, final Throwable cause_copy) {
        super(ENVExceptionType.BAD_STAMP, message, cause_copy);
    }
}
