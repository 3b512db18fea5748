package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

/**
 * This type defines capabilities of an ATSU.
 * possible values {@link #UNKNOWN} {@link #OLDI} {@link #AFTN} {@link #COMPLETE_OLDI} {@link #IOP}
 */
public enum ATSUCapability
{
    /**
     * The capability of the ATSU is unknown.
     */
    UNKNOWN,
    /**
     * An ATSU with this capability is connected via OLDI.
     */
    OLDI,
    /**
     * An ATSU with this capability is connected via AFTN.
     */
    AFTN,
    /**
     * An ATSU with this capability is connected by OLDI and is complete.
     */
    COMPLETE_OLDI,
    /**
     * An ATSU with this capability is connected via IOP.
     */
    IOP
}
