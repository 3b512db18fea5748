/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant HANDLE_NIL of the standard DCPS mapping.
 */
package DDS;

/** The nil instance handle. */
public final class HANDLE_NIL {

    /** The value. */
    public static final long value = 0L;

    private HANDLE_NIL() {
    }
}
