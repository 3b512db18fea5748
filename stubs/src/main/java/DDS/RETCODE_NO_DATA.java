/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_NO_DATA of the standard DCPS mapping.
 */
package DDS;

/** Return code NO_DATA. */
public final class RETCODE_NO_DATA {

    /** The value. */
    public static final int value = 11;

    private RETCODE_NO_DATA() {
    }
}
