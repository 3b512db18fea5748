/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the extended topic listener (all data disposed).
 */
package DDS;

/** Topic listener told of dispose_all_data, on the domain's dispatcher thread. */
public interface ExtTopicListener extends TopicListener {

    /** @param topic the topic whose data were all disposed */
    void on_all_data_disposed(Topic topic);
}
