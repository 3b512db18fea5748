/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the IDL holder of AllDataDisposedTopicStatus.
 */
package DDS;

/** Holder of a AllDataDisposedTopicStatus (out parameter). */
public final class AllDataDisposedTopicStatusHolder {

    /** The held value. */
    public AllDataDisposedTopicStatus value;

    /** An empty holder. */
    public AllDataDisposedTopicStatusHolder() {
    }

    /** A holder of the given value. @param initial the value */
    public AllDataDisposedTopicStatusHolder(AllDataDisposedTopicStatus initial) {
        value = initial;
    }
}
