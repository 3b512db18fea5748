/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_PRECONDITION_NOT_MET of the standard DCPS mapping.
 */
package DDS;

/** Return code PRECONDITION_NOT_MET. */
public final class RETCODE_PRECONDITION_NOT_MET {

    /** The value. */
    public static final int value = 4;

    private RETCODE_PRECONDITION_NOT_MET() {
    }
}
