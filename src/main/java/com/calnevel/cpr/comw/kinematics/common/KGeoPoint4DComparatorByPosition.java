package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.utility.DataManager;

import java.util.Comparator;

/**
 * This class is a comparator for comparing the 4D point according to their geodetic position.
 *
 */
class KGeoPoint4DComparatorByPosition implements Comparator<KGeoPoint4D>
{
    /**
     * This implementation compares position of 4D geodetic points.
     *
     * @pre
     * obj1 != null && obj1 is a valid comparison point &&
     * obj2 != null && obj2 is a valid comparison point
     *
     * @post
     * int result =
     * 0 if the first comparison point position is equal to the second one;
     * 1 otherwise
     *
     * @param obj1 a KGeoPoint4D object : the first comparison point
     * @param obj2 a KGeoPoint4D object : the second comparison point
     * @return a int equal to 0 or 1 according to the described order
     */
    @Override
    public int compare(KGeoPoint4D obj1, KGeoPoint4D obj2)
    {
        final int EQUAL = 0;
        final int AFTER = 1;

        // Only EQUAL or AFTER is ever returned. Two different positions give AFTER in both
        // argument orders, so the result tells whether positions match, not how they are ordered.
        // Level and time are ignored.
        int result = AFTER;

        // getLatitude and getLongitude return ints, so any two distinct values differ by at least
        // 1, far above this tolerance.
        if (DataManager.isEqualTo(obj1.getLatitude(),obj2.getLatitude(), 4.8481370029662685e-09) &&
            DataManager.isEqualTo(obj1.getLongitude(),obj2.getLongitude(), 4.8481370029662685e-09))
        {
            result = EQUAL;
        }
        return result;
    }
}
