/*
 * Holds an ordered pair of ATSUs that can be compared and hashed. Ordering is lexicographic, atsu1
 * first and then atsu2. equals and hashCode follow the same positions, so (A, B) and (B, A) are
 * different pairs.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

public class PairOfAtsus implements PairOfAtsusReadOnlyInterface {

    //***************************************************************************
    //                             VARIABLES
    //***************************************************************************
    private final ATSUReadOnlyInterface atsu1;
    private final ATSUReadOnlyInterface atsu2;
    
    //***************************************************************************
    //                             CONSTRUCTION
    //***************************************************************************
    public PairOfAtsus(ATSUReadOnlyInterface atsu1, ATSUReadOnlyInterface atsu2) {
        super();
        this.atsu1 = atsu1;
        this.atsu2 = atsu2;
    }

    
    //***************************************************************************
    //                              METHOD
    //***************************************************************************
    /**
     * @return
     * atsu1
     */
    @Override
    public ATSUReadOnlyInterface getAtsu1() {
        return atsu1;
    }

    /**
     * @return
     * atsu2
     */
    @Override
    public ATSUReadOnlyInterface getAtsu2() {
        return atsu2;
    }
    

    @Override
    public int compareTo(PairOfAtsusReadOnlyInterface o) {
        int l_result = 0;

        // Compare atsu1
        if (l_result == 0) {
            // Both compareTo calls dereference the fields, so a pair with a null ATSU cannot be
            // compared, even though equals and hashCode accept nulls.
            l_result = this.atsu1.compareTo(o.getAtsu1());
        }
        
        // if so compare atsu2
        if (l_result == 0) {
            // Reached only when the first ATSUs tie, which for ATSU instances means equal names.
            l_result = this.atsu2.compareTo(o.getAtsu2());
        }
        return l_result;
    }

    // .................................... equals & hashcode method ..............................

    @Override
    public boolean equals(final Object obj) {
        boolean ret;

        ret = true;
        if (this == obj) {
            ret = true;
        } else if ((obj == null) || (getClass() != obj.getClass())) {
            ret = false;
        } else {
            final PairOfAtsus other = (PairOfAtsus) obj;

            // Delegates to the ATSUs' own equals, so for ATSU instances this is a name comparison.
            if ((this.atsu1 == null) ? (other.atsu1 != null) : (!this.atsu1.equals(other.atsu1))) {
                ret = false;
            }

            // Runs even when the first check already failed; the result stays false either way.
            if ((this.atsu2 == null) ? (other.atsu2 != null) : (!this.atsu2.equals(other.atsu2))) {
                ret = false;
            }
        }
        return ret;
    }


    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;

        // Position-dependent hash: with ATSU hash values 1 and 2, (31*1 + 1)*31 + 2 = 994, while
        // the swapped pair gives (31*1 + 2)*31 + 1 = 1024.
        result = PRIME * result + ((this.atsu1 == null) ? 0 : this.atsu1.hashCode());
        result = PRIME * result + ((this.atsu2 == null) ? 0 : this.atsu2.hashCode());

        return result;
    }
}
