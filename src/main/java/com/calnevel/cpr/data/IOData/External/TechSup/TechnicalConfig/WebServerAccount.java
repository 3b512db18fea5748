/*
 * Holds the address, port, login and password of a web server account, all fixed at construction
 * and returned as given. The port is kept as any int with no range check, and the strings are
 * stored as passed, null included.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class WebServerAccount implements WebServerAccountReadOnlyInterface {

    private final String httpAddress;
    private final int port;
    private final String login;
    private final String password;

    public WebServerAccount(String httpAddress,
	    int port,
	    String login,
	    String password) {
	this.httpAddress = httpAddress;
	this.port = port;
	this.login = login;
	this.password = password;
    }

    @Override
    public String getHttpAddress() {
	return httpAddress;
    }

    @Override
    public int getPort() {
	return port;
    }

    @Override
    public String getLogin() {
	return login;
    }

    @Override
    public String getPassword() {
	return password;
    }
}
