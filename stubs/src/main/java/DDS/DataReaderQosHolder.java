/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the IDL holder of DataReaderQos.
 */
package DDS;

/** Holder of a DataReaderQos (out parameter). */
public final class DataReaderQosHolder {

    /** The held value. */
    public DataReaderQos value;

    /** An empty holder. */
    public DataReaderQosHolder() {
    }

    /** A holder of the given value. @param initial the value */
    public DataReaderQosHolder(DataReaderQos initial) {
        value = initial;
    }
}
