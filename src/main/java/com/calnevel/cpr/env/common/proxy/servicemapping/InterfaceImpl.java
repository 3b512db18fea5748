package com.calnevel.cpr.env.common.proxy.servicemapping;

/**
 * The ServiceMapping base class.
 * <p>
 * Service mapping managed java abstract interface class is used to allow programmer
 * to not handle directly ports and receptacles allowed to be written by a managed process
 * and to know just what ports needs to be connected. Only for basic or extra defined
 * interface support.
 * <p>See interfaces implementations instances for more detail.
 */
public abstract class InterfaceImpl {
}
