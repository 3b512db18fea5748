/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant READ_SAMPLE_STATE of the standard DCPS mapping.
 */
package DDS;

/** Sample state: the sample was already read. */
public final class READ_SAMPLE_STATE {

    /** The value. */
    public static final int value = 1;

    private READ_SAMPLE_STATE() {
    }
}
