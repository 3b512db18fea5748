package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

/**
 * This type tells how a flight object was created and is distributed.
 */
public enum CreationOriginCategory
{
    /**
     * A flight object with this value was created manually.
     */
    MANUAL,
    /**
     * A Flight object with this value was created by OLDI.
     */
    OLDI,
    /**
     * A Flight object with this value was created by IFPP.
     */
    IFPP,
    /**
     * A Flight object with this value was created by AFTN.
     */
    AFTN,
    /**
     * A Flight object with this value was created by IOP.
     */
    IOP
}
