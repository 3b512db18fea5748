/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant RETCODE_OUT_OF_RESOURCES of the standard DCPS mapping.
 */
package DDS;

/** Return code OUT_OF_RESOURCES. */
public final class RETCODE_OUT_OF_RESOURCES {

    /** The value. */
    public static final int value = 5;

    private RETCODE_OUT_OF_RESOURCES() {
    }
}
