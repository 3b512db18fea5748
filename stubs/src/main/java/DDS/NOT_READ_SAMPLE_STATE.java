/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant NOT_READ_SAMPLE_STATE of the standard DCPS mapping.
 */
package DDS;

/** Sample state: the sample was not read yet. */
public final class NOT_READ_SAMPLE_STATE {

    /** The value. */
    public static final int value = 2;

    private NOT_READ_SAMPLE_STATE() {
    }
}
