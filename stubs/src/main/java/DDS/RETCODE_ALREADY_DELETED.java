/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_ALREADY_DELETED of the standard DCPS mapping.
 */
package DDS;

/** Return code ALREADY_DELETED. */
public final class RETCODE_ALREADY_DELETED {

    /** The value. */
    public static final int value = 9;

    private RETCODE_ALREADY_DELETED() {
    }
}
