/*
 * Ordered pair of two unit names, where position is significant: equality and ordering both
 * compare first with first and second with second. The two references are set once in the
 * constructor.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/**Implements PairOfAtsuNamesReadOnlyInterface */
public class PairOfAtsuNames implements PairOfAtsuNamesReadOnlyInterface {

// Basic PairOfAtsuNames fields

private final ATSUNameReadOnlyInterface atsu1;
private final ATSUNameReadOnlyInterface atsu2;

/**
 * PairOfAtsuNames Constructor
 * @param atsu1 atsu1 of PairOfAtsuNames
 * @param atsu2 atsu2 of PairOfAtsuNames
 */
public PairOfAtsuNames(final ATSUNameReadOnlyInterface atsu1, final ATSUNameReadOnlyInterface atsu2) {
    super();
    this.atsu1 = atsu1;
    this.atsu2 = atsu2;
}

@Override
public ATSUNameReadOnlyInterface getAtsu1() {
    return atsu1;
}

@Override
public ATSUNameReadOnlyInterface getAtsu2() {
    return atsu2;
}

@Override
public int compareTo(final PairOfAtsuNamesReadOnlyInterface o) {
    int result = 0;
    if (result==0) {
        // The first names decide the order; the second names break ties only, so pairs sort
        // grouped by their first name.
        result = this.atsu1.compareTo(o.getAtsu1());
    }
    if (result==0) {
        result = this.atsu2.compareTo(o.getAtsu2());
    }
    return result;
}

@Override
public boolean equals(final Object obj) {
 boolean ret = true;
 if (this == obj) {
     ret = true;
 } else if (obj == null || getClass() != obj.getClass()) {
     // Only an object of exactly this class can be equal, so subclasses are excluded.
     ret = false;
 } else {
     final PairOfAtsuNames other = (PairOfAtsuNames) obj;
     if (atsu1 == null ? other.atsu1 != null : !atsu1.equals(other.atsu1)) {
         ret = false;
     }
     if (atsu2 == null ? other.atsu2 != null : !atsu2.equals(other.atsu2)) {
         ret = false;
     }
 }
 return ret;
}

@Override
public int hashCode() {
    final int PRIME = 31;
    int result = 1;
    // The result is 31 * (31 + hash(atsu1)) + hash(atsu2), where a null name counts as 0, so (A,
    // B) and (B, A) usually hash differently.
    result = PRIME * result + (atsu1 == null ? 0 : atsu1.hashCode());
    result = PRIME * result + (atsu2 == null ? 0 : atsu2.hashCode());
    return result;
 }
} // end of class
