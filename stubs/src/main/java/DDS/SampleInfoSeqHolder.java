/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the IDL holder of SampleInfo[].
 */
package DDS;

/** Holder of a SampleInfo[] (out parameter). */
public final class SampleInfoSeqHolder {

    /** The held value. */
    public SampleInfo[] value;

    /** An empty holder. */
    public SampleInfoSeqHolder() {
    }

    /** A holder of the given value. @param initial the value */
    public SampleInfoSeqHolder(SampleInfo[] initial) {
        value = initial;
    }
}
