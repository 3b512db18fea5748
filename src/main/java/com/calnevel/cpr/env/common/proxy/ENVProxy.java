package com.calnevel.cpr.env.common.proxy;

import org.omg.Components.SessionContext;

/** 
 * ENV proxy. <br>
 * Every BC view proxy must extends this interface.<br>
 * Client should set the environment before using any ProxyDataAccess.
 */
public interface ENVProxy {

    /** 
     * Environment setting method. <br>
     * Links the environment of the node the client is deployed to with the ENV library.
     * @param context the context of execution of the component
     */
    void init(final SessionContext context);

}
