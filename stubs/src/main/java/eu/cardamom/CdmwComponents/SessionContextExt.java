/*
 * Stand-in for the component middleware's extended session context
 * (eu.cardamom.CdmwComponents.SessionContextExt), whose container can't be had here. Only
 * the member the project calls: resolve_service_reference.
 */
package eu.cardamom.CdmwComponents;

import org.omg.Components.CCMException;
import org.omg.Components.SessionContext;

/**
 * A session context that also resolves the services of the platform by name.
 */
public interface SessionContextExt extends SessionContext {

    /**
     * Gives the reference of a service of the platform.
     * @param serviceName the name of the service, e.g. "ManagedProcessContext"
     * @return the reference of the service
     * @throws CCMException if the service is unavailable
     */
    org.omg.CORBA.Object resolve_service_reference(String serviceName) throws CCMException;
}
