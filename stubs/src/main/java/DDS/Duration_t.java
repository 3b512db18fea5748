/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: a duration.
 */
package DDS;

/** A duration: seconds and nanoseconds. */
public final class Duration_t {

    /** Seconds. */
    public int sec;

    /** Nanoseconds within the second. */
    public int nanosec;

    /** A zero duration. */
    public Duration_t() {
    }

    /** @param sec seconds @param nanosec nanoseconds */
    public Duration_t(int sec, int nanosec) {
        this.sec = sec;
        this.nanosec = nanosec;
    }
}
