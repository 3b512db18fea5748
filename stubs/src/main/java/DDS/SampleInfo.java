/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the information given with each sample read or taken.
 */
package DDS;

/** What comes with a sample: its states, timestamps and instance. */
public final class SampleInfo {

    /** READ_SAMPLE_STATE or NOT_READ_SAMPLE_STATE, before this read. */
    public int sample_state;

    /** NEW_VIEW_STATE or NOT_NEW_VIEW_STATE, before this read. */
    public int view_state;

    /** ALIVE, NOT_ALIVE_DISPOSED or NOT_ALIVE_NO_WRITERS instance state. */
    public int instance_state;

    /** False when the sample only tells of an instance state change. */
    public boolean valid_data;

    /** Time given by the writer. */
    public Time_t source_timestamp = new Time_t();

    /** Time the sample reached the reader. */
    public Time_t reception_timestamp = new Time_t();

    /** Handle of the sample's instance. */
    public long instance_handle;

    /** Times the instance came back to life after a dispose. */
    public int disposed_generation_count;

    /** Later samples of the same instance in this read (always 0: history depth 1). */
    public int sample_rank;

    /** An empty info. */
    public SampleInfo() {
    }
}
