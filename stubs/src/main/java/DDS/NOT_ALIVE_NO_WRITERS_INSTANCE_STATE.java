/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant NOT_ALIVE_NO_WRITERS_INSTANCE_STATE of the standard DCPS mapping.
 */
package DDS;

/** Instance state: no writer left. */
public final class NOT_ALIVE_NO_WRITERS_INSTANCE_STATE {

    /** The value. */
    public static final int value = 4;

    private NOT_ALIVE_NO_WRITERS_INSTANCE_STATE() {
    }
}
