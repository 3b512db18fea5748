/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant NEW_VIEW_STATE of the standard DCPS mapping.
 */
package DDS;

/** View state: the reader has not accessed the instance yet (or since it came back to life). */
public final class NEW_VIEW_STATE {

    /** The value. */
    public static final int value = 1;

    private NEW_VIEW_STATE() {
    }
}
