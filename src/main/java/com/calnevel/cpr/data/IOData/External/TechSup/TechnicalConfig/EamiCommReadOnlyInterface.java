/*
 * Read-only access to the server and local web server accounts.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface EamiCommReadOnlyInterface
{
    public WebServerAccountReadOnlyInterface getEAMIserverAccess();
    public WebServerAccountReadOnlyInterface getEAMILocalAccess();
}
