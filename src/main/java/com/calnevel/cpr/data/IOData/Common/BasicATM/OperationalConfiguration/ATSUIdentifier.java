/*
 * Immutable wrapper of a short identifier, ordered numerically and printed in decimal.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public class ATSUIdentifier implements ATSUIdentifierReadOnlyInterface {

    private final short value;

    public ATSUIdentifier(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

	public int compareTo(ATSUIdentifierReadOnlyInterface o) {
        int result = 0;

        ATSUIdentifierReadOnlyInterface comparable = o;

		// Three-way numeric comparison that returns exactly -1, 0 or 1; for example, 3 against 7
		// gives -1 and 7 against 7 gives 0.
		if (result == 0)
			result = (value < comparable.getValue()) ? -1 : (value == comparable.getValue()) ? 0 : 1;

        return result;
    }

    public String toString() {
        return new Integer(value).toString();
    }

}
