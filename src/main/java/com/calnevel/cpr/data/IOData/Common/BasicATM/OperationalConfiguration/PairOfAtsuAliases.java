/*
 * Ordered pair of two alias names held in fixed positions; the first and second alias are never
 * swapped or normalised, so the pair (X, Y) and the pair (Y, X) are distinct keys. Ordering,
 * equality and hash code all compare position by position, first alias then second.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** Implements PairOfAtsuAliasesReadOnlyInterface */
public class PairOfAtsuAliases implements PairOfAtsuAliasesReadOnlyInterface {

// Basic PairOfAtsuAliases fields

private final AliasNameReadOnlyInterface aliasOfATSU1;
private final AliasNameReadOnlyInterface aliasOfATSU2;

    /**
     * PairOfAtsuAliases Constructor
     * @param aliasOfATSU1 aliasOfATSU1 of PairOfAtsuAliases
     * @param aliasOfATSU2 aliasOfATSU2 of PairOfAtsuAliases
     */
    public PairOfAtsuAliases(final AliasNameReadOnlyInterface aliasOfATSU1, final AliasNameReadOnlyInterface aliasOfATSU2) {
        super();
        this.aliasOfATSU1 = aliasOfATSU1;
        this.aliasOfATSU2 = aliasOfATSU2;
    }


    @Override
    public AliasNameReadOnlyInterface getAliasOfATSU1() {
        return aliasOfATSU1;
    }

    @Override
    public AliasNameReadOnlyInterface getAliasOfATSU2() {
        return aliasOfATSU2;
    }

    @Override
    public int compareTo(final PairOfAtsuAliasesReadOnlyInterface o) {
        int result = 0;
        if (result == 0) {
            // The first aliases decide the order; the second aliases are compared only when the
            // first compare as equal.
            result = aliasOfATSU1.compareTo(o.getAliasOfATSU1());
        }
        if (result == 0) {
            result = aliasOfATSU2.compareTo(o.getAliasOfATSU2());
        }
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean ret = true;
        if (this == obj) {
            ret = true;
        } else if (obj == null || getClass() != obj.getClass()) {
            // Requires the exact same class, so subclass instances never compare equal here.
            ret = false;
        } else {
            final PairOfAtsuAliases other = (PairOfAtsuAliases) obj;
            // Each position is checked on its own, and a mismatch in either one makes the pairs
            // unequal, even if the aliases appear in swapped order.
            if (aliasOfATSU1 == null ? other.aliasOfATSU1 != null : !aliasOfATSU1.equals(other.aliasOfATSU1)) {
                ret = false;
            }
            if (aliasOfATSU2 == null ? other.aliasOfATSU2 != null : !aliasOfATSU2.equals(other.aliasOfATSU2)) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Position matters in the hash: it equals 31 * (31 + hash(first)) + hash(second), so
        // swapping the aliases usually changes it, in line with positional equals.
        result = PRIME * result + ((aliasOfATSU1 == null) ? 0 : aliasOfATSU1.hashCode());
        result = PRIME * result + ((aliasOfATSU2 == null) ? 0 : aliasOfATSU2.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        // String concatenation prints a null alias as "null".
        return "PairOfAtsuAliases [aliasOfATSU1=" + aliasOfATSU1 + ", aliasOfATSU2=" + aliasOfATSU2 + "]";
    }
 
} // end of class
