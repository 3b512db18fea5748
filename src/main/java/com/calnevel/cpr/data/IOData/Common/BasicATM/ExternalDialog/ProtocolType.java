package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

/**
 * This type defines the protocol with which a message gets sent or received.
 * Possible values are: {@link #AFTN} {@link #OLDI}
 */
public enum ProtocolType
{
    /**
     * A message with this ProtocolType is sent / received using the AFTN protocol.
     */
    AFTN,
    /**
     * A message with this ProtocolType is sent / received using the OLDI protocol.
     */
    OLDI
}
