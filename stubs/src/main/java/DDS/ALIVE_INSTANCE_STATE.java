/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant ALIVE_INSTANCE_STATE of the standard DCPS mapping.
 */
package DDS;

/** Instance state: alive. */
public final class ALIVE_INSTANCE_STATE {

    /** The value. */
    public static final int value = 1;

    private ALIVE_INSTANCE_STATE() {
    }
}
