/*
 * Stand-in for the CORBA Component Model's CCMException (org.omg.Components.CCMException),
 * whose container can't be had here: the checked exception a container service raises.
 */
package org.omg.Components;

/**
 * Raised by a container service that can't fulfil a request.
 */
public class CCMException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Builds the exception.
     * @param message what went wrong
     */
    public CCMException(final String message) {
        super(message);
    }
}
