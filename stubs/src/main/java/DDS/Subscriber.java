/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: a subscriber.
 */
package DDS;

/** Makes the typed readers of a participant. */
public final class Subscriber {

    private final DomainParticipant participant;

    Subscriber(DomainParticipant participant) {
        this.participant = participant;
    }

    /**
     * Makes the typed reader of the topic's type, through the TypeSupport registered for it; it
     * gets the instances already written.
     * @param topic a Topic of the participant's domain
     * @param qos the reader QoS (null = default)
     * @param listener the listener, or null
     * @param mask the listener's statuses
     * @return the typed reader (e.g. an XDataReader), or null (bad topic)
     */
    public DataReader create_datareader(TopicDescription topic, DataReaderQos qos, DataReaderListener listener,
            int mask) {
        synchronized (participant.domain) {
            if (!(topic instanceof Topic) || ((Topic) topic).data.domain != participant.domain) {
                return null;
            }
            Topic t = (Topic) topic;
            TypeSupportImpl<?> support = participant.typeSupport(t.get_type_name());
            if (support == null) {
                support = t.data.typeSupport;
            }
            DataReaderImpl<?> r = support.createDataReader();
            r.bind(t, support.type, qos);
            if (listener != null) {
                r.set_listener(listener, mask);
            }
            return r;
        }
    }
}
