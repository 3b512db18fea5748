/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant STATUS_MASK_NONE of the standard DCPS mapping.
 */
package DDS;

/** No status. */
public final class STATUS_MASK_NONE {

    /** The value. */
    public static final int value = 0;

    private STATUS_MASK_NONE() {
    }
}
