/*
 * Holds an FMTP identifier string exactly as given; its length is not checked here.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class FmtpId implements FmtpIdReadOnlyInterface
{
    private final String value;


    public FmtpId(String value)
    {
        super();
        this.value = value;
    }


    @Override
    public String getValue()
    {
        return value;
    }
}
