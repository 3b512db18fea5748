/*
 * Immutable category designator ordered lexicographically. equals holds when compareTo returns
 * zero and hashCode is the designator's hash, which keeps the two consistent.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public class LPCategoryName implements LPCategoryNameReadOnlyInterface {

    private final String designator;

    public LPCategoryName(String designator) {
        this.designator = designator;
    }

    public String getDesignator() {
        return designator;
    }

	public int compareTo(LPCategoryNameReadOnlyInterface o) {
        int result = 0;

        LPCategoryNameReadOnlyInterface comparable = o;

		// A null designator makes this comparison and hashCode throw NullPointerException; for
		// example, "A" against "B" yields a negative result.
		if (result == 0)
			result = designator.compareTo(comparable.getDesignator());

        return result;
    }

    public boolean equals(Object obj) {
        return this == obj ? true : obj instanceof LPCategoryName ? compareTo((LPCategoryName) obj) == 0 : false;
    }

    public int hashCode() {
        return getDesignator().hashCode();
    }

    public String toString() {
        return designator;
    }

}
