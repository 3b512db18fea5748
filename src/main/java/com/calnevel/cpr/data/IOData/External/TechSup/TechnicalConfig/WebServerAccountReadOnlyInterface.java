/*
 * Read-only view of a web server account's address, port and credentials.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface WebServerAccountReadOnlyInterface {
    String getHttpAddress();

    int getPort();

    String getLogin();

    String getPassword();
}
