/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the untyped data reader; the typed readers extend DataReaderImpl.
 */
package DDS;

/** An untyped data reader. */
public interface DataReader {

    /**
     * Sets (or with null removes) the listener.
     * @param listener the listener, null for none
     * @param mask the statuses to call it for (DATA_AVAILABLE_STATUS)
     * @return RETCODE_OK
     */
    int set_listener(DataReaderListener listener, int mask);

    /**
     * Gives a copy of the reader's QoS.
     * @param qos receives the QoS
     * @return RETCODE_OK
     */
    int get_qos(DataReaderQosHolder qos);
}
