/*
 * Wraps the designator string that names a frequency affectation plan. Order, equality and hash
 * all derive from that string alone, so they agree on which names match.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

/**
 * Basic implementation of the frequency affectation name.
 * <br><b>Owning function:</b> IOFnc
 */
public class FreqAffectationName implements FreqAffectationNameReadOnlyInterface {

    private final String designator;

    public FreqAffectationName(String designator) {
        this.designator = designator;
    }

    public String getDesignator() {
        return designator;
    }

    public int compareTo(FreqAffectationNameReadOnlyInterface o) {
        int result = 0;

        if (result == 0) {
            // Uses the natural order of String, so the comparison is case-sensitive and needs a
            // non-null designator on both sides.
            result = this.designator.compareTo(o.getDesignator());
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = true;
        if (this != obj) {
            // Only objects of exactly this class can be equal; null and other types give false.
            if (obj == null || getClass() != obj.getClass()) {
                ret = false;
            } else {
                final FreqAffectationName other = (FreqAffectationName) obj;

                if (this.designator == null ? other.designator != null : !this.designator.equals(other.designator)) {
                    ret = false;
                }
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;

        // A null designator hashes to 31 * 1 + 0 = 31, which is consistent with equals treating
        // two null designators as equal.
        result = PRIME * result + (this.designator == null ? 0 : this.designator.hashCode());

        return result;
    }
}
