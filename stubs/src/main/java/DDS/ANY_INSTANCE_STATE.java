/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant ANY_INSTANCE_STATE of the standard DCPS mapping.
 */
package DDS;

/** Any instance state. */
public final class ANY_INSTANCE_STATE {

    /** The value. */
    public static final int value = 0xFFFF;

    private ANY_INSTANCE_STATE() {
    }
}
