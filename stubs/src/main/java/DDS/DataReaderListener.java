/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the listener of a data reader.
 */
package DDS;

/** Called on the domain's dispatcher thread, never on the caller's. */
public interface DataReaderListener {

    /** @param reader the reader that has new samples */
    void on_data_available(DataReader reader);

    /** @param reader the reader @param status the status */
    void on_requested_deadline_missed(DataReader reader, RequestedDeadlineMissedStatus status);

    /** @param reader the reader @param status the status */
    void on_requested_incompatible_qos(DataReader reader, RequestedIncompatibleQosStatus status);

    /** @param reader the reader @param status the status */
    void on_sample_rejected(DataReader reader, SampleRejectedStatus status);

    /** @param reader the reader @param status the status */
    void on_liveliness_changed(DataReader reader, LivelinessChangedStatus status);

    /** @param reader the reader @param status the status */
    void on_subscription_matched(DataReader reader, SubscriptionMatchedStatus status);

    /** @param reader the reader @param status the status */
    void on_sample_lost(DataReader reader, SampleLostStatus status);
}
