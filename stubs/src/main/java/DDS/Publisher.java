/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: a publisher.
 */
package DDS;

import java.util.ArrayList;
import java.util.List;

/** Makes the typed writers of a participant. */
public final class Publisher {

    private final DomainParticipant participant;

    private final List<DataWriterImpl<?>> writers = new ArrayList<>();

    Publisher(DomainParticipant participant) {
        this.participant = participant;
    }

    /**
     * Makes the typed writer of the topic's type, through the TypeSupport registered for it.
     * @param topic a topic of the participant's domain
     * @param qos ignored
     * @param listener ignored
     * @param mask ignored
     * @return the typed writer (e.g. an XDataWriter), or null (bad topic)
     */
    public DataWriter create_datawriter(Topic topic, DataWriterQos qos, DataWriterListener listener, int mask) {
        synchronized (participant.domain) {
            if (topic == null || topic.data.domain != participant.domain) {
                return null;
            }
            TypeSupportImpl<?> support = participant.typeSupport(topic.get_type_name());
            DataWriterImpl<?> w = (support != null ? support : topic.data.typeSupport).createDataWriter();
            w.bind(this, topic);
            writers.add(w);
            return w;
        }
    }

    /**
     * Deletes the writer; its instances are unregistered.
     * @param writer a writer of this publisher
     * @return RETCODE_OK, or RETCODE_BAD_PARAMETER (null, not of this publisher)
     */
    public int delete_datawriter(DataWriter writer) {
        synchronized (participant.domain) {
            if (!writers.remove(writer)) {
                return RETCODE_BAD_PARAMETER.value;
            }
            ((DataWriterImpl<?>) writer).delete();
            return RETCODE_OK.value;
        }
    }

    /** @return the participant that made this publisher */
    public DomainParticipant get_participant() {
        return participant;
    }
}
