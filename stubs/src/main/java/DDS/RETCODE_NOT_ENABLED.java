/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_NOT_ENABLED of the standard DCPS mapping.
 */
package DDS;

/** Return code NOT_ENABLED. */
public final class RETCODE_NOT_ENABLED {

    /** The value. */
    public static final int value = 6;

    private RETCODE_NOT_ENABLED() {
    }
}
