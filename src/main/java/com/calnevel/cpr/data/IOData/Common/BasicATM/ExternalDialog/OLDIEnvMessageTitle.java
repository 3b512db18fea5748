package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

/**
 * This type defines the title of an OLDI ENV message.
 */
public enum OLDIEnvMessageTitle
{
    /**
     * The message was entered by an operator.
     */
    OPERATOR,
    /**
     * ENV message RCM.
     */
    OLDI_RCM,
    /**
     * ENV message LAM.
     */
    OLDI_LAM
}
