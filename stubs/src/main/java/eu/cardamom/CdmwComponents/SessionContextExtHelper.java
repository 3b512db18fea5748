/*
 * Stand-in for the IDL helper of the component middleware's extended session context
 * (eu.cardamom.CdmwComponents.SessionContextExtHelper), whose container can't be had here.
 * Only the member the project calls: narrow.
 */
package eu.cardamom.CdmwComponents;

import org.omg.Components.SessionContext;

/**
 * Narrows a session context to the extended one.
 */
public final class SessionContextExtHelper {

    private SessionContextExtHelper() {
    }

    /**
     * Narrows the given context.
     * @param context the context handed over by the container
     * @return the same context as a SessionContextExt, or null if context is null
     * @throws org.omg.CORBA.BAD_PARAM if the context is not an extended one
     */
    public static SessionContextExt narrow(final SessionContext context) {
        if (context == null || context instanceof SessionContextExt) {
            return (SessionContextExt) context;
        }
        throw new org.omg.CORBA.BAD_PARAM("Not a SessionContextExt");
    }
}
