/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant ANY_SAMPLE_STATE of the standard DCPS mapping.
 */
package DDS;

/** Any sample state. */
public final class ANY_SAMPLE_STATE {

    /** The value. */
    public static final int value = 0xFFFF;

    private ANY_SAMPLE_STATE() {
    }
}
