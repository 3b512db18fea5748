/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: a QoS with no policy used here.
 */
package DDS;

/** QoS (no policy used here; null means default). */
public class DataWriterQos {

    /** The default QoS. */
    public DataWriterQos() {
    }
}
