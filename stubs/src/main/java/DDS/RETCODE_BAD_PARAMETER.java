/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_BAD_PARAMETER of the standard DCPS mapping.
 */
package DDS;

/** Return code BAD_PARAMETER. */
public final class RETCODE_BAD_PARAMETER {

    /** The value. */
    public static final int value = 3;

    private RETCODE_BAD_PARAMETER() {
    }
}
