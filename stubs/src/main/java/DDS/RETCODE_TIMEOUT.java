/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_TIMEOUT of the standard DCPS mapping.
 */
package DDS;

/** Return code TIMEOUT. */
public final class RETCODE_TIMEOUT {

    /** The value. */
    public static final int value = 10;

    private RETCODE_TIMEOUT() {
    }
}
