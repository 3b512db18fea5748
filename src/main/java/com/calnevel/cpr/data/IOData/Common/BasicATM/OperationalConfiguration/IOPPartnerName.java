/*
 * Immutable partner designator with a lexicographic compareTo. Its interface does not extend
 * Comparable, so sorting must call compareTo explicitly, and equality stays by identity.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public class IOPPartnerName implements IOPPartnerNameReadOnlyInterface {

    private final String designator;

    public IOPPartnerName(String designator) {
        this.designator = designator;
    }

    public String getDesignator() {
        return designator;
    }

    public int compareTo(IOPPartnerNameReadOnlyInterface o) {
        int result = 0;
        if (result == 0) {
            result = designator.compareTo(o.getDesignator());
        }
        return result;
    }

}
