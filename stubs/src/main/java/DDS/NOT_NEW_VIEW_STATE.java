/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant NOT_NEW_VIEW_STATE of the standard DCPS mapping.
 */
package DDS;

/** View state: the reader already accessed the instance. */
public final class NOT_NEW_VIEW_STATE {

    /** The value. */
    public static final int value = 2;

    private NOT_NEW_VIEW_STATE() {
    }
}
