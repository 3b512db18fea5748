/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the QoS of a data reader.
 */
package DDS;

/** QoS of a data reader (only the resource limits are used here). */
public final class DataReaderQos {

    /** Resource limits. */
    public ResourceLimitsQosPolicy resource_limits = new ResourceLimitsQosPolicy();

    /** The default QoS. */
    public DataReaderQos() {
    }
}
