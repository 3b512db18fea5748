/*
 * Holds two web server accounts, one for server access and one for local access, both fixed at
 * construction.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class EamiComm implements EamiCommReadOnlyInterface
{
    private final WebServerAccountReadOnlyInterface eAMIserverAccess;
    private final WebServerAccountReadOnlyInterface eAMILocalAccess;    
    
    
    /**
     * The server account comes first in the parameter list, even though the body assigns the local
     * one first; assignment order has no effect here.
     */
    public EamiComm(WebServerAccountReadOnlyInterface eAMIserverAccess,
                    WebServerAccountReadOnlyInterface eAMILocalAccess)
    {
        super();
        this.eAMILocalAccess = eAMILocalAccess;
        this.eAMIserverAccess = eAMIserverAccess;
    }


    @Override
    public WebServerAccountReadOnlyInterface getEAMIserverAccess()
    {
        return eAMIserverAccess;
    }


    @Override
    public WebServerAccountReadOnlyInterface getEAMILocalAccess()
    {
        return eAMILocalAccess;
    }
}
