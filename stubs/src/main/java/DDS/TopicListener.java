/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the listener of a topic.
 */
package DDS;

/** Listener of a topic (never called here: topics cannot be inconsistent in process). */
public interface TopicListener {

    /** @param topic the topic @param status the status */
    void on_inconsistent_topic(Topic topic, InconsistentTopicStatus status);
}
