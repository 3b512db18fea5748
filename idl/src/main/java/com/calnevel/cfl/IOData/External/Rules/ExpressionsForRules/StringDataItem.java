/*
 * Enumerates the thirty-four string-valued data items a StringExpression can test, as a final
 * class of constants with ordinals 0 to 33. Each constructor stores its instance at its ordinal in
 * a lookup array. from_int reads that array back and toString reads the parallel name table, so
 * the three sequences must stay in the same order. Instances are only created here, which lets ==
 * comparison distinguish items.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum StringDataItem.
public final class StringDataItem {
    /**
     * Position in this table is the ordinal: StringDataItem_SID is constant 29 and its label sits
     * at index 29. Reordering names without reordering the constants below makes toString return
     * another item's label.
     */
    private static final String[] __names = {"StringDataItem_ADEP", "StringDataItem_ADEP_ATSU", "StringDataItem_ADES", "StringDataItem_ADES_ATSU", "StringDataItem_AERODROME_GROUP_CONFIGURATION", "StringDataItem_COM_NAV_EQUIPMENT", "StringDataItem_AIRCRAFT_TYPE", "StringDataItem_ALTERNATE_ADES", "StringDataItem_ARRIVAL_RUNWAY", "StringDataItem_ARRIVAL_STAND", "StringDataItem_CONTROL_RESPONSIBILITY_LIST", "StringDataItem_CURRENT_REFERENCE_ROUTE", "StringDataItem_INITIAL_REFERENCE_ROUTE", "StringDataItem_CURRENT_SSR", "StringDataItem_DEPARTURE_RUNWAY", "StringDataItem_DEPARTURE_STAND", "StringDataItem_FIRST_POINT_OF_ROUTE", "StringDataItem_FOLLOWING_SSR", "StringDataItem_IN_TRANSITION_POINT", "StringDataItem_LAST_POINT_OF_ROUTE", "StringDataItem_LIST_CROSSED_ATSUS", "StringDataItem_LIST_CROSSED_CONTROL_VOLUMES_FROM_CURRENT", "StringDataItem_LIST_CROSSED_CONTROL_VOLUMES_UP_TO_CURRENT", "StringDataItem_LIST_CROSSED_INTEREST_VOLUMES_FROM_CURRENT", "StringDataItem_LIST_CROSSED_INTEREST_VOLUMES_UP_TO_CURRENT", "StringDataItem_PREVIOUS_SSR", "StringDataItem_RESPONSIBILITY_NAME", "StringDataItem_ROLE", "StringDataItem_ROLE_FAMILIES_OF_OE", "StringDataItem_SID", "StringDataItem_SIGNIFICANT_TRAJECTORY_POINTS", "StringDataItem_STAR", "StringDataItem_SURV_EQUIPMENT", "StringDataItem_TRAJ_POINT_NAME"};
    /**
     * Sized for exactly the 34 constants; adding one without raising this length makes its
     * constructor throw ArrayIndexOutOfBoundsException during class initialisation. It must be
     * declared before the constants, since static fields initialise top to bottom and the
     * constructor writes into it.
     */
    private static final StringDataItem[] __array = new StringDataItem[34];
    /**
     * Ordinal 0 is also the default that StringExpression.dataItemKind receives, so a new
     * expression names this item until it is reassigned.
     */
    public static final StringDataItem StringDataItem_ADEP = new StringDataItem(0);
    public static final StringDataItem StringDataItem_ADEP_ATSU = new StringDataItem(1);
    public static final StringDataItem StringDataItem_ADES = new StringDataItem(2);
    public static final StringDataItem StringDataItem_ADES_ATSU = new StringDataItem(3);
    public static final StringDataItem StringDataItem_AERODROME_GROUP_CONFIGURATION = new StringDataItem(4);
    public static final StringDataItem StringDataItem_COM_NAV_EQUIPMENT = new StringDataItem(5);
    public static final StringDataItem StringDataItem_AIRCRAFT_TYPE = new StringDataItem(6);
    public static final StringDataItem StringDataItem_ALTERNATE_ADES = new StringDataItem(7);
    public static final StringDataItem StringDataItem_ARRIVAL_RUNWAY = new StringDataItem(8);
    public static final StringDataItem StringDataItem_ARRIVAL_STAND = new StringDataItem(9);
    public static final StringDataItem StringDataItem_CONTROL_RESPONSIBILITY_LIST = new StringDataItem(10);
    public static final StringDataItem StringDataItem_CURRENT_REFERENCE_ROUTE = new StringDataItem(11);
    public static final StringDataItem StringDataItem_INITIAL_REFERENCE_ROUTE = new StringDataItem(12);
    public static final StringDataItem StringDataItem_CURRENT_SSR = new StringDataItem(13);
    public static final StringDataItem StringDataItem_DEPARTURE_RUNWAY = new StringDataItem(14);
    public static final StringDataItem StringDataItem_DEPARTURE_STAND = new StringDataItem(15);
    public static final StringDataItem StringDataItem_FIRST_POINT_OF_ROUTE = new StringDataItem(16);
    public static final StringDataItem StringDataItem_FOLLOWING_SSR = new StringDataItem(17);
    public static final StringDataItem StringDataItem_IN_TRANSITION_POINT = new StringDataItem(18);
    public static final StringDataItem StringDataItem_LAST_POINT_OF_ROUTE = new StringDataItem(19);
    public static final StringDataItem StringDataItem_LIST_CROSSED_ATSUS = new StringDataItem(20);
    public static final StringDataItem StringDataItem_LIST_CROSSED_CONTROL_VOLUMES_FROM_CURRENT = new StringDataItem(21);
    public static final StringDataItem StringDataItem_LIST_CROSSED_CONTROL_VOLUMES_UP_TO_CURRENT = new StringDataItem(22);
    public static final StringDataItem StringDataItem_LIST_CROSSED_INTEREST_VOLUMES_FROM_CURRENT = new StringDataItem(23);
    public static final StringDataItem StringDataItem_LIST_CROSSED_INTEREST_VOLUMES_UP_TO_CURRENT = new StringDataItem(24);
    public static final StringDataItem StringDataItem_PREVIOUS_SSR = new StringDataItem(25);
    public static final StringDataItem StringDataItem_RESPONSIBILITY_NAME = new StringDataItem(26);
    public static final StringDataItem StringDataItem_ROLE = new StringDataItem(27);
    public static final StringDataItem StringDataItem_ROLE_FAMILIES_OF_OE = new StringDataItem(28);
    public static final StringDataItem StringDataItem_SID = new StringDataItem(29);
    public static final StringDataItem StringDataItem_SIGNIFICANT_TRAJECTORY_POINTS = new StringDataItem(30);
    public static final StringDataItem StringDataItem_STAR = new StringDataItem(31);
    public static final StringDataItem StringDataItem_SURV_EQUIPMENT = new StringDataItem(32);
    public static final StringDataItem StringDataItem_TRAJ_POINT_NAME = new StringDataItem(33);
    private final int __value;

    private StringDataItem(int value) {
        __value = value;
        // Registration during class initialisation fills every slot before from_int can be called
        // from outside.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        // The ordinal is the index used by both the lookup array and the name table, so it is the
        // value to pass back into from_int.
        return __value;
    }

    /** @return the constant of that ordinal */
    public static StringDataItem from_int(int value) {
        // Valid ordinals are 0 to 33: from_int(33) yields StringDataItem_TRAJ_POINT_NAME, while
        // from_int(34) or from_int(-1) raises BAD_PARAM instead of an array exception.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        return __array[value];
    }

    @Override
    public String toString() {
        // Returns the full constant name with its prefix, for example "StringDataItem_ADEP" for
        // ordinal 0.
        return __names[__value];
    }
}
