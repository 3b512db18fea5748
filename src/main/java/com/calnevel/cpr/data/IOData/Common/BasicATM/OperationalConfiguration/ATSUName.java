/*
 * Immutable string designator ordered lexicographically by String.compareTo. equals and hashCode
 * are both based on the same designator, so equal names hash alike.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public class ATSUName implements ATSUNameReadOnlyInterface {

    private final String designator;

    public ATSUName(String designator) {
        this.designator = designator;
    }

    public String getDesignator() {
        return designator;
    }

	public int compareTo(ATSUNameReadOnlyInterface o) {
        int result = 0;

        ATSUNameReadOnlyInterface comparable = o;

		// The designator must be non-null, or this comparison and hashCode throw
		// NullPointerException. For example, "AB" sorts before "AC" with a result of -1.
		if (result == 0)
			result = designator.compareTo(comparable.getDesignator());

        return result;
    }

    public boolean equals(Object obj) {
        return this == obj ? true : obj instanceof ATSUName ? compareTo((ATSUName) obj) == 0 : false;
    }

    public int hashCode() {
        return designator.hashCode();
    }

    public String toString() {
        return designator;
    }

}
