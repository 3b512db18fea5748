/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the participant factory.
 */
package DDS;

/** Makes participants; participants of the same domain id share the domain in the process. */
public final class DomainParticipantFactory {

    private static final DomainParticipantFactory INSTANCE = new DomainParticipantFactory();

    private DomainParticipantFactory() {
    }

    /** @return the factory */
    public static DomainParticipantFactory get_instance() {
        return INSTANCE;
    }

    /**
     * @param domainId the domain id
     * @param qos ignored (null = default)
     * @param listener ignored
     * @param mask ignored
     * @return a new participant of the domain
     */
    public DomainParticipant create_participant(int domainId, DomainParticipantQos qos,
            DomainParticipantListener listener, int mask) {
        return new DomainParticipant(Domain.get(domainId));
    }
}
