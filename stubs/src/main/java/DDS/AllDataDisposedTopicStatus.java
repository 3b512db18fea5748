/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the all-data-disposed status of a topic.
 */
package DDS;

/** How many times dispose_all_data was called on the topic. */
public final class AllDataDisposedTopicStatus {

    /** Total number of dispose_all_data calls on the topic. */
    public int total_count;

    /** A zero status. */
    public AllDataDisposedTopicStatus() {
    }
}
