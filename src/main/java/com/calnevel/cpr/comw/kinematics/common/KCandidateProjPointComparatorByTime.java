package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.utility.DataManager;

import java.util.Comparator;

/**
 * Object for the comparison of two {@code KCandidateProjPoint} (version
 * with time) objects depending on their time.
 */

class KCandidateProjPointComparatorByTime implements Comparator<
    KCandidateProjPoint>
{

    /**
     * Compares two objects.
     * 
     * @param obj1
     * First object to be compared.
     * @param obj2
     * Second object to be compared.
     * @return negative integer, zero, or a positive integer if the
     * first object is less than, equal to, or greater than the second
     * object.
     */
    @Override
    public int compare(KCandidateProjPoint obj1, KCandidateProjPoint obj2)
    {
        final int BEFORE = -1;
        final int EQUAL = 0;
        final int AFTER = 1;

        int result = EQUAL;

        // Times are compared with zero tolerance, so only identical times give EQUAL. The result
        // is always -1, 0 or 1, never a subtraction, so it cannot overflow.
        if (DataManager.isLessThan(obj1.getPoint().getTime(), obj2.
            getPoint().getTime(), 0.0))
        {
            result = BEFORE;
        } else if (DataManager.isGreaterThan(obj1.getPoint().
            getTime(), obj2.getPoint().getTime(), 0.0))
        {
            result = AFTER;
        }

        return result;
    }

}
