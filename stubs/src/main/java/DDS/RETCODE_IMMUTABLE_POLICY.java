/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_IMMUTABLE_POLICY of the standard DCPS mapping.
 */
package DDS;

/** Return code IMMUTABLE_POLICY. */
public final class RETCODE_IMMUTABLE_POLICY {

    /** The value. */
    public static final int value = 7;

    private RETCODE_IMMUTABLE_POLICY() {
    }
}
