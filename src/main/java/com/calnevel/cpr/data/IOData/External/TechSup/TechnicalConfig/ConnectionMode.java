/*
 * Two-value choice between acting as server or as client.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;


public enum ConnectionMode
{
        SERVER, CLIENT
}
