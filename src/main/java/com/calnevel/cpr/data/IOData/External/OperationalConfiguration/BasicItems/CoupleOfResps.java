/*
 * Pairs two responsibilities in a fixed order, so (A, B) and (B, A) are different pairs. Equality,
 * hashing and ordering each look at both members, first then second. equals accepts null members,
 * while compareTo calls compareTo on each stored member directly.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

public class CoupleOfResps implements CoupleOfRespsReadOnlyInterface {

    final private ResponsibilityReadOnlyInterface firstResponsibilityName;
    final private ResponsibilityReadOnlyInterface secondResponsibilityName;

    public CoupleOfResps(ResponsibilityReadOnlyInterface firstResponsibilityName, ResponsibilityReadOnlyInterface secondResponsibilityName) {
        this.firstResponsibilityName = firstResponsibilityName;
        this.secondResponsibilityName = secondResponsibilityName;
    }

    public ResponsibilityReadOnlyInterface getFirstResponsibilityName() {
        return firstResponsibilityName;
    }

    public ResponsibilityReadOnlyInterface getSecondResponsibilityName() {
        return secondResponsibilityName;
    }

    @Override
    public int compareTo(CoupleOfRespsReadOnlyInterface o) {
        int result = 0;

        if (result == 0)
            result = firstResponsibilityName.compareTo(o.getFirstResponsibilityName());
        // The second member decides only when the first members compare as 0, which gives
        // lexicographic order over the pair.
        if (result == 0)
            result = secondResponsibilityName.compareTo(o.getSecondResponsibilityName());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = true;
        if (this == obj) {

        } else if ((obj == null) || (getClass() != obj.getClass())) {
            ret = false;

        } else {
            // The getClass check above ensures obj is exactly a CoupleOfResps, so this cast cannot
            // fail, and a subclass instance is never equal.
            final CoupleOfResps other = (CoupleOfResps) obj;
            // Two null first members count as equal; a non-null member delegates to its own
            // equals. The same rule applies to the second member below.
            if (((firstResponsibilityName == null) && (other.firstResponsibilityName != null)) || ((firstResponsibilityName != null) && !(firstResponsibilityName.equals(other.firstResponsibilityName)))) {
                ret = false;

            }

            if (((secondResponsibilityName == null) && (other.secondResponsibilityName != null)) || ((secondResponsibilityName != null) && !(secondResponsibilityName.equals(other.secondResponsibilityName)))) {
                ret = false;

            }

        }

        return ret;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Uses the usual 31-multiplier hash, where a null member contributes 0. For member hashes
        // 5 and 7: 31*1+5 = 36, then 31*36+7 = 1123.
        result = PRIME * result + ((firstResponsibilityName == null) ? 0 : firstResponsibilityName.hashCode());
        result = PRIME * result + ((secondResponsibilityName == null) ? 0 : secondResponsibilityName.hashCode());

        return result;
    }
}
