/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the IDL holder of Time_t.
 */
package DDS;

/** Holder of a Time_t (out parameter). */
public final class Time_tHolder {

    /** The held value. */
    public Time_t value;

    /** An empty holder. */
    public Time_tHolder() {
    }

    /** A holder of the given value. @param initial the value */
    public Time_tHolder(Time_t initial) {
        value = initial;
    }
}
