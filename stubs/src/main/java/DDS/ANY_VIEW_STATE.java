/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant ANY_VIEW_STATE of the standard DCPS mapping.
 */
package DDS;

/** Any view state. */
public final class ANY_VIEW_STATE {

    /** The value. */
    public static final int value = 0xFFFF;

    private ANY_VIEW_STATE() {
    }
}
