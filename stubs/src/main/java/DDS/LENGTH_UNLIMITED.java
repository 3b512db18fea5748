/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant LENGTH_UNLIMITED of the standard DCPS mapping.
 */
package DDS;

/** No limit on the number of samples. */
public final class LENGTH_UNLIMITED {

    /** The value. */
    public static final int value = -1;

    private LENGTH_UNLIMITED() {
    }
}
