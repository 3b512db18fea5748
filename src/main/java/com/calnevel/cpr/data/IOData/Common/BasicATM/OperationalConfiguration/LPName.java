/*
 * Immutable LP designator ordered lexicographically. Its equals is written out with String.equals,
 * so it agrees with compareTo for non-null designators.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public class LPName implements LPNameReadOnlyInterface {

    private final String designator;

    public LPName(String designator) {
        this.designator = designator;
    }

    public String getDesignator() {
        return designator;
    }

	public int compareTo(LPNameReadOnlyInterface o) {
        int result = 0;

        LPNameReadOnlyInterface comparable = o;

		// For example, "LP1" against "LP2" gives -1 from the differing last character.
		if (result == 0)
			result = designator.compareTo(comparable.getDesignator());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean res = false;

        if (obj == this) {
            res = true;
        } else if (obj instanceof LPName) {
            final LPName comparedObj = (LPName) obj;
            // A null designator equals only another LPName whose designator is also null;
            // compareTo and hashCode still need a non-null designator.
            if (designator == null) {
                res = comparedObj.getDesignator() == null;
            } else {
                res = designator.equals(comparedObj.getDesignator());
            }
        }

        return res;
    }

    public int hashCode() {
        return getDesignator().hashCode();
    }

    public String toString() {
        return designator;
    }

}
