/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: a point in time.
 */
package DDS;

/** A time: seconds and nanoseconds since the epoch. */
public final class Time_t {

    /** Seconds. */
    public int sec;

    /** Nanoseconds within the second. */
    public int nanosec;

    /** Time zero. */
    public Time_t() {
    }

    /** @param sec seconds @param nanosec nanoseconds */
    public Time_t(int sec, int nanosec) {
        this.sec = sec;
        this.nanosec = nanosec;
    }
}
