/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_OK of the standard DCPS mapping.
 */
package DDS;

/** Return code OK. */
public final class RETCODE_OK {

    /** The value. */
    public static final int value = 0;

    private RETCODE_OK() {
    }
}
