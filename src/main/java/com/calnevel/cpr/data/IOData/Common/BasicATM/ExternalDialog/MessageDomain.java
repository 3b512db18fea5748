package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

/**
 * An MessageDomain.
 * Determines which decoding has been performed.
 */
public enum MessageDomain {
    /**
     * use the dictionary of S-PFL
     */
    SFPL,

    /**
     * use the dictionary of OLDI ENV
     */
    ENV,

    /**
     * CalneVel specific SVC domain
     */
    SVC,

    /**
     * CalneVel specific - Incoming message which is unknown
     */
    UNKNOWN_MESSAGE
}
