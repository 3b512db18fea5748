/*
 * Immutable partition designator that is ordered, compared and hashed by its string, like the
 * other name types; MappingBSData holds one as its q area.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public class MappingPartitionName implements MappingPartitionNameReadOnlyInterface {

    private final String designator;

    public MappingPartitionName(String designator) {
        this.designator = designator;
    }

    public String getDesignator() {
        return designator;
    }

	public int compareTo(MappingPartitionNameReadOnlyInterface o) {
        int result = 0;

        MappingPartitionNameReadOnlyInterface comparable = o;

		// String.compareTo returns the difference of the first unequal chars, so "A1" against "A3"
		// gives -2. When one string is a prefix of the other, it returns the difference of the
		// lengths.
		if (result == 0)
			result = designator.compareTo(comparable.getDesignator());

        return result;
    }

    public boolean equals(Object obj) {
        return this == obj ? true : obj instanceof MappingPartitionName ? compareTo((MappingPartitionName) obj) == 0 : false;
    }

    public int hashCode() {
        return designator.hashCode();
    }

    public String toString() {
        return designator;
    }

}
