/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: a topic as one participant
 * sees it.
 */
package DDS;

/**
 * A topic of a participant. Several Topic objects (one per create_topic / find_topic) share the
 * domain's data of the topic name; each has its own listener and all-data-disposed status.
 */
public final class Topic implements TopicDescription {

    final TopicData data;

    final DomainParticipant participant;

    private TopicListener listener;

    private int mask;

    private boolean allDataDisposedChanged;

    Topic(TopicData data, DomainParticipant participant) {
        this.data = data;
        this.participant = participant;
    }

    /** {@inheritDoc} */
    @Override
    public String get_name() {
        return data.name;
    }

    /** {@inheritDoc} */
    @Override
    public String get_type_name() {
        return data.typeName;
    }

    /**
     * Sets (or with null removes) the listener. An ExtTopicListener with
     * ALL_DATA_DISPOSED_TOPIC_STATUS in the mask is told of dispose_all_data.
     * @param aListener the listener or null
     * @param aMask the statuses
     * @return RETCODE_OK
     */
    public int set_listener(TopicListener aListener, int aMask) {
        synchronized (data.domain) {
            listener = aListener;
            mask = aMask;
        }
        return RETCODE_OK.value;
    }

    /** @return the statuses changed and not read: ALL_DATA_DISPOSED_TOPIC_STATUS or 0 */
    public int get_status_changes() {
        synchronized (data.domain) {
            return allDataDisposedChanged ? ALL_DATA_DISPOSED_TOPIC_STATUS.value : STATUS_MASK_NONE.value;
        }
    }

    /**
     * Disposes every instance of the topic in the domain, in all readers, and raises the
     * all-data-disposed status of the topic's Topic objects.
     * @return RETCODE_OK
     */
    public int dispose_all_data() {
        synchronized (data.domain) {
            data.disposeAll();
        }
        return RETCODE_OK.value;
    }

    /**
     * Reads and clears the all-data-disposed status.
     * @param status receives the status
     * @return RETCODE_OK, or RETCODE_BAD_PARAMETER for a null holder
     */
    public int get_all_data_disposed_topic_status(AllDataDisposedTopicStatusHolder status) {
        if (status == null) {
            return RETCODE_BAD_PARAMETER.value;
        }
        synchronized (data.domain) {
            status.value = new AllDataDisposedTopicStatus();
            status.value.total_count = data.allDataDisposedCount;
            allDataDisposedChanged = false;
        }
        return RETCODE_OK.value;
    }

    /** Raises the status and calls the listener on the dispatcher (domain monitor held). */
    void raiseAllDataDisposed() {
        allDataDisposedChanged = true;
        if (listener instanceof ExtTopicListener && (mask & ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
            data.domain.dispatch(() -> {
                ExtTopicListener l = null;
                synchronized (data.domain) {
                    if (listener instanceof ExtTopicListener
                            && (mask & ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                        l = (ExtTopicListener) listener;
                        allDataDisposedChanged = false;
                    }
                }
                if (l != null) {
                    l.on_all_data_disposed(this);
                }
            });
        }
    }
}
