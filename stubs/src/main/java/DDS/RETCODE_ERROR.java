/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_ERROR of the standard DCPS mapping.
 */
package DDS;

/** Return code ERROR. */
public final class RETCODE_ERROR {

    /** The value. */
    public static final int value = 1;

    private RETCODE_ERROR() {
    }
}
