/*
 * Read-only access to an FMTP identifier string.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface FmtpIdReadOnlyInterface
{
    public String getValue();
}
