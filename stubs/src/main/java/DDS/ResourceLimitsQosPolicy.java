/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the resource limits policy of a reader.
 */
package DDS;

/** Resource limits of a reader. */
public final class ResourceLimitsQosPolicy {

    /** Maximum number of instances, LENGTH_UNLIMITED (-1) for none. */
    public int max_instances = LENGTH_UNLIMITED.value;

    /** No limit. */
    public ResourceLimitsQosPolicy() {
    }
}
