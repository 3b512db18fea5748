/*
 * Stand-in for the IDL helper of the platform management's process context
 * (eu.cardamom.CdmwPlatformMngt.ManagedElementContexts.ProcessContextHelper), which can't be
 * had here. Only the member the project calls: narrow.
 */
package eu.cardamom.CdmwPlatformMngt.ManagedElementContexts;

/**
 * Narrows a service reference to the process context.
 */
public final class ProcessContextHelper {

    private ProcessContextHelper() {
    }

    /**
     * Narrows the given reference.
     * @param obj a service reference
     * @return the same reference as a ProcessContext, or null if obj is null
     * @throws org.omg.CORBA.BAD_PARAM if the reference is not a process context
     */
    public static ProcessContext narrow(final org.omg.CORBA.Object obj) {
        if (obj == null || obj instanceof ProcessContext) {
            return (ProcessContext) obj;
        }
        throw new org.omg.CORBA.BAD_PARAM("Not a ProcessContext");
    }
}
