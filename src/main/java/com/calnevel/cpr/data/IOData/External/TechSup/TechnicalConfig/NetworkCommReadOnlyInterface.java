package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * A specific version of a NetworkComm. Two kind of possible NetworkComm are possible:
 * - NetworkTcpIpComm.
 * - AMHSComm.
 * The following attributes are part of the read only interface: NetworkCommClassification.
 *
 */
public interface NetworkCommReadOnlyInterface{

    CommunicationProtocol getKind();


    /**
     * In NetworkComm this throws UnsupportedOperationException unless getKind() is TCP_IP, so
     * callers should check the kind first.
     */
    NetworkTcpIpCommReadOnlyInterface getCommTcpIp ();
}
