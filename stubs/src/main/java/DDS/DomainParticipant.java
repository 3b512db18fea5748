/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: a domain participant.
 */
package DDS;

import java.util.HashMap;
import java.util.Map;

/** A participant of a domain: its registered types, topics, publishers and subscribers. */
public final class DomainParticipant {

    final Domain domain;

    private final Map<String, TypeSupportImpl<?>> types = new HashMap<>();

    DomainParticipant(Domain domain) {
        this.domain = domain;
    }

    int registerType(String typeName, TypeSupportImpl<?> support) {
        synchronized (domain) {
            TypeSupportImpl<?> old = types.get(typeName);
            if (old != null && old.type != support.type) {
                return RETCODE_PRECONDITION_NOT_MET.value;
            }
            types.put(typeName, support);
            return RETCODE_OK.value;
        }
    }

    /** @return the type support registered here under typeName, or null (domain monitor held) */
    TypeSupportImpl<?> typeSupport(String typeName) {
        return types.get(typeName);
    }

    /**
     * @param qos ignored
     * @param listener ignored
     * @param mask ignored
     * @return a new publisher
     */
    public Publisher create_publisher(PublisherQos qos, PublisherListener listener, int mask) {
        return new Publisher(this);
    }

    /**
     * @param qos ignored
     * @param listener ignored
     * @param mask ignored
     * @return a new subscriber
     */
    public Subscriber create_subscriber(SubscriberQos qos, SubscriberListener listener, int mask) {
        return new Subscriber(this);
    }

    /**
     * Makes a topic of this participant; the topic name is bound in the domain to the first type
     * name it is made with.
     * @param topicName the topic name
     * @param typeName a type name registered in this participant
     * @param qos ignored
     * @param listener the topic listener, or null
     * @param mask the listener's statuses
     * @return the topic, or null (type not registered here, topic of another type in the domain)
     */
    public Topic create_topic(String topicName, String typeName, TopicQos qos, TopicListener listener,
            int mask) {
        synchronized (domain) {
            TypeSupportImpl<?> support = types.get(typeName);
            if (topicName == null || support == null) {
                return null;
            }
            TopicData data = domain.topics.computeIfAbsent(topicName,
                    n -> new TopicData(domain, n, typeName, support));
            if (!data.typeName.equals(typeName)) {
                return null;
            }
            Topic t = new Topic(data, this);
            data.topicObjects.add(t);
            t.set_listener(listener, mask);
            return t;
        }
    }

    /**
     * @param topicName the topic name
     * @param timeout ignored (no wait: the domain is in process)
     * @return a topic of this participant for the domain's topic of that name, or null if none
     */
    public Topic find_topic(String topicName, Duration_t timeout) {
        synchronized (domain) {
            TopicData data = domain.topics.get(topicName);
            if (data == null) {
                return null;
            }
            Topic t = new Topic(data, this);
            data.topicObjects.add(t);
            return t;
        }
    }

    /**
     * @param topic a topic made by create_topic or find_topic of this participant
     * @return RETCODE_OK, RETCODE_BAD_PARAMETER for null, a deleted topic or one of another
     *         participant
     */
    public int delete_topic(Topic topic) {
        synchronized (domain) {
            if (topic == null || topic.participant != this || !topic.data.topicObjects.remove(topic)) {
                return RETCODE_BAD_PARAMETER.value;
            }
            return RETCODE_OK.value;
        }
    }

    /**
     * @param current_time receives the current time
     * @return RETCODE_OK, RETCODE_BAD_PARAMETER for null
     */
    public int get_current_time(Time_tHolder current_time) {
        if (current_time == null) {
            return RETCODE_BAD_PARAMETER.value;
        }
        current_time.value = Domain.now();
        return RETCODE_OK.value;
    }
}
