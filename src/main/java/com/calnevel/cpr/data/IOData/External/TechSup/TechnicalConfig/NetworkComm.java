package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * A specific version of a NetworkComm. Two kind of possible NetworkComm are possible:
 * - NetworkTcpIpComm.
 * - AMHSComm.
 * The following attributes are part of the read only interface: NetworkCommClassification.
 *
 */
public class NetworkComm
        implements NetworkCommReadOnlyInterface {

    /**
     * The value of the NetworkCommClassification attribute.
     */
    private final CommunicationProtocol kind;

    private final NetworkTcpIpCommReadOnlyInterface commTcpIp;

    private final AMHSCommReadOnlyInterface commAMHS;

    /**
     * Constructor of the specific version.
     *
     * @param kind The <code>kind</code> of the specific version.
     *
     * @param networkTcpIpComm    <code>commTcpIp</code>: may be NULL if the kind is not TCP_IP.
     *
     * @param amhsComm      <code>commAMHS</code>: may be NULL if the kind is not AMHS.
     */
    public NetworkComm(CommunicationProtocol kind
            , NetworkTcpIpCommReadOnlyInterface networkTcpIpComm
            , AMHSCommReadOnlyInterface amhsComm
            ) {

        // Nothing checks that the supplied channel matches kind. Only the getters enforce the
        // pairing.
        this.kind = kind;
        this.commTcpIp = networkTcpIpComm;
        this.commAMHS = amhsComm;
    }

    @Override
    public CommunicationProtocol getKind() {
        return kind;
    }

    @Override
    public NetworkTcpIpCommReadOnlyInterface getCommTcpIp() {
        NetworkTcpIpCommReadOnlyInterface commNetworkTcpIp ;

        // Only a TCP_IP kind returns the channel. Any other kind throws
        // UnsupportedOperationException, even if a TCP/IP channel was supplied. A null kind makes
        // the switch throw NullPointerException.
        switch(kind) {
            case TCP_IP:
                commNetworkTcpIp = commTcpIp;
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return commNetworkTcpIp;
    }

    public AMHSCommReadOnlyInterface getCommAMHS() {
        AMHSCommReadOnlyInterface amhsCommWork ;

        // Only an AMHS kind returns the channel. Every other kind throws
        // UnsupportedOperationException.
        switch(kind) {
            case AMHS:
                amhsCommWork = commAMHS;
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return amhsCommWork;
    }
}
