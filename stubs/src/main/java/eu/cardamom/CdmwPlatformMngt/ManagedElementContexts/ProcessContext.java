/*
 * Stand-in for the platform management's process context
 * (eu.cardamom.CdmwPlatformMngt.ManagedElementContexts.ProcessContext), the service
 * "ManagedProcessContext" of the component middleware, which can't be had here. Only the
 * member the project calls: exit.
 */
package eu.cardamom.CdmwPlatformMngt.ManagedElementContexts;

/**
 * The context of the managed process the component runs in.
 */
public interface ProcessContext extends org.omg.CORBA.Object {

    /**
     * Asks the platform to end the process.
     * @param exitCode the code the process ends with
     */
    void exit(int exitCode);
}
