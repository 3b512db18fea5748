/*
 * Immutable mapping designator ordered lexicographically. equals accepts only MappingName
 * instances and holds when compareTo returns zero, which matches hashCode on the designator.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public class MappingName implements MappingNameReadOnlyInterface {

    private final String designator;

    public MappingName(String designator) {
        this.designator = designator;
    }

    public String getDesignator() {
        return designator;
    }

	public int compareTo(MappingNameReadOnlyInterface o) {
        int result = 0;

        MappingNameReadOnlyInterface comparable = o;

		// Needs a non-null designator here and in hashCode. For example, "MAP" sorts before "MAPA"
		// because a prefix comes first.
		if (result == 0)
			result = designator.compareTo(comparable.getDesignator());

        return result;
    }

    public boolean equals(Object obj) {
        return this == obj ? true : obj instanceof MappingName ? compareTo((MappingName) obj) == 0 : false;
    }

    public int hashCode() {
        return getDesignator().hashCode();
    }

    public String toString() {
        return designator;
    }

}
