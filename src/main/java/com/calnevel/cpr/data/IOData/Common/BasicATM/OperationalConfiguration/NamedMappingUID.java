/*
 * Immutable-reference key that pairs a mapping partition name with a mapping name; both references
 * are set once by the constructor and never reassigned. Ordering compares the partition first and
 * the name second, while equality and hash code are built from the same two fields, so instances
 * with equal parts behave as the same key in hash-based collections.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** Implements NamedMappingUIDReadOnlyInterface */
public class NamedMappingUID implements NamedMappingUIDReadOnlyInterface {

/** Basic NamedMappingUID fields */

private final MappingPartitionNameReadOnlyInterface qualArea;

private final MappingNameReadOnlyInterface name;

    /**
     * NamedMappingUID Constructor
     * @param qualArea qualArea of NamedMappingUID
     * @param name name of NamedMappingUID
     */
    public NamedMappingUID(final MappingPartitionNameReadOnlyInterface qualArea, final MappingNameReadOnlyInterface name) {
        super();
        this.qualArea = qualArea;
        this.name = name;
    }

    @Override
    public MappingPartitionNameReadOnlyInterface getQualArea() {
        return qualArea;
    }

    @Override
    public MappingNameReadOnlyInterface getName() {
        return name;
    }

    @Override
    public int compareTo(final NamedMappingUIDReadOnlyInterface o) {
        int result = 0;

        // The partition comparison alone decides the order unless it reports a tie; only then is
        // the name compared, so entries sort grouped by partition.
        if (result == 0) {
            result = qualArea.compareTo(o.getQualArea());
        }
        if (result == 0) {
            result = name.compareTo(o.getName());
        }
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean ret = true;
        if (this == obj) {
            ret = true;
        } else if (obj == null || getClass() != obj.getClass()) {
            // The exact runtime class must match, so an instance of any subclass is never equal to
            // a plain NamedMappingUID.
            ret = false;
        } else {
            final NamedMappingUID other = (NamedMappingUID) obj;
            if (qualArea == null ? other.qualArea != null : !qualArea.equals(other.qualArea)) {
                ret = false;
            }
            if (name == null ? other.name != null : !name.equals(other.name)) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Computes 31 * (31 * 1 + hash(qualArea)) + hash(name), with a null part counting as 0
        // just as equals treats two nulls as matching.
        result = PRIME * result + ((qualArea == null) ? 0 : qualArea.hashCode());
        result = PRIME * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }


} // end of class
