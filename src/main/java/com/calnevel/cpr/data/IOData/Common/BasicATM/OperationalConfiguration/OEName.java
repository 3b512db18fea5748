/*
 * Wraps a single designator string; ordering, equality, hash code and text form all derive from
 * that one string, so two names with the same designator are interchangeable.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** Implements OENameReadOnlyInterface */
public class OEName implements OENameReadOnlyInterface {

/** Basic OEName fields */

private final String designator;

    /**
     * OEName Constructor
     * @param designator designator of OEName
     */
    public OEName(final String designator) {
        super();
        this.designator = designator;
    }

    @Override
    public String getDesignator() {
        return designator;
    }

    @Override
    public int compareTo(final OENameReadOnlyInterface o) {
        int result = 0;
        final OENameReadOnlyInterface comparable = o;
        if (result == 0) {
            // Uses String's case-sensitive lexicographic order, so "ABC" sorts before "ABD" and
            // "Z" before "a".
            result=designator.compareTo(comparable.getDesignator());
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean res=false;
        if (obj==this) {
            res=true;
        } else if (obj instanceof OEName) {
            final OEName comparedObj = (OEName) obj;
            // Two names whose designators are both null count as equal.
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
        // A null designator hashes to 0, consistent with equals matching two null designators.
        return (designator == null ? 0 : designator.hashCode());
    }

    @Override
    public String toString() {
        // Returns the designator itself, which is null when the name was built with null.
        return this.designator;
    }

    
} // end of class
