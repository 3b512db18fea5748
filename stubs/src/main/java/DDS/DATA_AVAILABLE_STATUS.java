/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant DATA_AVAILABLE_STATUS of the standard DCPS mapping.
 */
package DDS;

/** Status bit: data available on a reader. */
public final class DATA_AVAILABLE_STATUS {

    /** The value. */
    public static final int value = 1024;

    private DATA_AVAILABLE_STATUS() {
    }
}
