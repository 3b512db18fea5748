/*
 * Wraps a designator string; ordering, equality, hash code and text form all follow that string,
 * with a null designator handled in equals and hashCode.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** Implements RespNameReadOnlyInterface */
public class RespName implements RespNameReadOnlyInterface {

/** Basic RespName fields */

private final String designator;

    /**
     * RespName Constructor
     * @param designator designator of RespName
     */
    public RespName(final String designator) {
        super();
        this.designator = designator;
    }

    @Override
    public String getDesignator() {
        return designator;
    }

    @Override
    public int compareTo(final RespNameReadOnlyInterface o) {
        int result = 0;
        final RespNameReadOnlyInterface comparable = o;
        if (result == 0) {
            // Case-sensitive lexicographic comparison, so "Ab" sorts before "ab".
            result=designator.compareTo(comparable.getDesignator());
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean res=false;
        if (obj==this) {
            res=true;
        } else if (obj instanceof RespName) {
            final RespName comparedObj = (RespName) obj;
            // Two null designators count as equal; a null designator against a non-null one does
            // not.
            if (this.designator==null) {
                if (comparedObj.getDesignator()==null) {
                    res=true;
                } else {
                    res=false;
                }
            } else {
                res=this.designator.equals(comparedObj.getDesignator());
            }
        } else {
            res = false;
        }
        return res;
    }

    @Override
    public int hashCode() {
        // A null designator hashes to 0, matching equals, where two null designators are equal.
        return (designator == null ? 0 : designator.hashCode());
    }

    @Override
    public String toString() {
        // Returns the raw designator, which may be null.
        return this.designator;
    }

} // end of class
