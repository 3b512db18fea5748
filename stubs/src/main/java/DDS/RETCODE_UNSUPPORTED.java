/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_UNSUPPORTED of the standard DCPS mapping.
 */
package DDS;

/** Return code UNSUPPORTED. */
public final class RETCODE_UNSUPPORTED {

    /** The value. */
    public static final int value = 2;

    private RETCODE_UNSUPPORTED() {
    }
}
