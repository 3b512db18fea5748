/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_INCONSISTENT_POLICY of the standard DCPS mapping.
 */
package DDS;

/** Return code INCONSISTENT_POLICY. */
public final class RETCODE_INCONSISTENT_POLICY {

    /** The value. */
    public static final int value = 8;

    private RETCODE_INCONSISTENT_POLICY() {
    }
}
