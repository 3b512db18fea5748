package com.calnevel.cpr.comw.ddsdatareader;

/**
 * <p>
 * Helps handling read errors or timeout. For example, an error
 * occurs in this case whenever data is not received after timeout
 * in a 'read' or 'take' method.
 * <p>
 * 
 */
public interface ErrorHandler {

    /**
     * <p>
     * Notifies about a read or take method reading nothing on a topic in a given 
     * timeout.
     * </p>
     * @param methodName "Read" or "Take" method name
     * @param machineName Name of machine looked for reading
     */
    public void onReadError(final String methodName, final String machineName );

}
