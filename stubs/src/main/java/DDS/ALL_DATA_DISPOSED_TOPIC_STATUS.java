/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the constant ALL_DATA_DISPOSED_TOPIC_STATUS of the standard DCPS mapping.
 */
package DDS;

/** Status bit: all data of a topic disposed. */
public final class ALL_DATA_DISPOSED_TOPIC_STATUS {

    /** The value. */
    public static final int value = 0x80000000;

    private ALL_DATA_DISPOSED_TOPIC_STATUS() {
    }
}
