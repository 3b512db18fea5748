/*
 * Maps each of 33 enumeration rule data items to a fixed ordinal from 0 to 32 in the way of a Java
 * enum, with one shared instance per ordinal. The name table and the lookup array are initialised
 * before the constants, and each constant's constructor stores itself in that array at its
 * ordinal. from_int maps an int back to that instance, and toString reads the name at the same
 * index.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum EnumerationDataItem.
public final class EnumerationDataItem {
    /**
     * Names indexed by ordinal. EXTERNAL_SEGMENT_CLASS sits last at index 32 to match its ordinal,
     * although the other names are in alphabetical order.
     */
    private static final String[] __names = {"EnumerationDataItem_ADEP_ATSU_CONTROL_TYPE", "EnumerationDataItem_ADEP_STATUS", "EnumerationDataItem_ADES_ATSU_CONTROL_TYPE", "EnumerationDataItem_ADES_STATUS", "EnumerationDataItem_AIRCRAFT_CATEGORY", "EnumerationDataItem_AIRCRAFT_ENGINE_TYPE", "EnumerationDataItem_DEPARTURE_CLEARANCE_STATUS", "EnumerationDataItem_EQPT_STATUS_833", "EnumerationDataItem_EXTERNAL_SEGMENT_STATE", "EnumerationDataItem_FLIGHT_PHASE", "EnumerationDataItem_INTEREST_STATE", "EnumerationDataItem_INTERNAL_SEGMENT_CLASS", "EnumerationDataItem_INTERNAL_SEGMENT_STATE", "EnumerationDataItem_MAIN_COORD_STATE", "EnumerationDataItem_MODE_S_EQUIPPED", "EnumerationDataItem_NEAR_EXIT_INDICATOR", "EnumerationDataItem_REASON_FOR_LAST_UPDATE", "EnumerationDataItem_RNAV_CAPABILITY_LEVEL", "EnumerationDataItem_RVSM_EQPT_STATUS", "EnumerationDataItem_SEGMENT_CORRELATION_STATE", "EnumerationDataItem_SEGMENT_FLIGHT_RULE", "EnumerationDataItem_SEGMENT_FLIGHT_TYPE", "EnumerationDataItem_SFPL_CORRELATION_STATE", "EnumerationDataItem_SFPL_ORIGIN", "EnumerationDataItem_SFPL_STATE", "EnumerationDataItem_TOWER_ARRIVAL_STATE", "EnumerationDataItem_TOWER_DEPARTURE_STATE", "EnumerationDataItem_TRANSFER_STATE", "EnumerationDataItem_TSA_STATUS", "EnumerationDataItem_TYPE_OF_SEGMENT", "EnumerationDataItem_VFR_REGISTER_LEVEL", "EnumerationDataItem_WAKE_TURBULENCE", "EnumerationDataItem_EXTERNAL_SEGMENT_CLASS"};
    /**
     * Length 33 must equal the number of constants; it is declared ahead of them so it exists when
     * their constructors write into it.
     */
    private static final EnumerationDataItem[] __array = new EnumerationDataItem[33];
    /**
     * Ordinals are assigned 0 to 32 without a gap, leaving no null slot in the lookup array.
     */
    public static final EnumerationDataItem EnumerationDataItem_ADEP_ATSU_CONTROL_TYPE = new EnumerationDataItem(0);
    public static final EnumerationDataItem EnumerationDataItem_ADEP_STATUS = new EnumerationDataItem(1);
    public static final EnumerationDataItem EnumerationDataItem_ADES_ATSU_CONTROL_TYPE = new EnumerationDataItem(2);
    public static final EnumerationDataItem EnumerationDataItem_ADES_STATUS = new EnumerationDataItem(3);
    public static final EnumerationDataItem EnumerationDataItem_AIRCRAFT_CATEGORY = new EnumerationDataItem(4);
    public static final EnumerationDataItem EnumerationDataItem_AIRCRAFT_ENGINE_TYPE = new EnumerationDataItem(5);
    public static final EnumerationDataItem EnumerationDataItem_DEPARTURE_CLEARANCE_STATUS = new EnumerationDataItem(6);
    public static final EnumerationDataItem EnumerationDataItem_EQPT_STATUS_833 = new EnumerationDataItem(7);
    public static final EnumerationDataItem EnumerationDataItem_EXTERNAL_SEGMENT_STATE = new EnumerationDataItem(8);
    public static final EnumerationDataItem EnumerationDataItem_FLIGHT_PHASE = new EnumerationDataItem(9);
    public static final EnumerationDataItem EnumerationDataItem_INTEREST_STATE = new EnumerationDataItem(10);
    public static final EnumerationDataItem EnumerationDataItem_INTERNAL_SEGMENT_CLASS = new EnumerationDataItem(11);
    public static final EnumerationDataItem EnumerationDataItem_INTERNAL_SEGMENT_STATE = new EnumerationDataItem(12);
    public static final EnumerationDataItem EnumerationDataItem_MAIN_COORD_STATE = new EnumerationDataItem(13);
    public static final EnumerationDataItem EnumerationDataItem_MODE_S_EQUIPPED = new EnumerationDataItem(14);
    public static final EnumerationDataItem EnumerationDataItem_NEAR_EXIT_INDICATOR = new EnumerationDataItem(15);
    public static final EnumerationDataItem EnumerationDataItem_REASON_FOR_LAST_UPDATE = new EnumerationDataItem(16);
    public static final EnumerationDataItem EnumerationDataItem_RNAV_CAPABILITY_LEVEL = new EnumerationDataItem(17);
    public static final EnumerationDataItem EnumerationDataItem_RVSM_EQPT_STATUS = new EnumerationDataItem(18);
    public static final EnumerationDataItem EnumerationDataItem_SEGMENT_CORRELATION_STATE = new EnumerationDataItem(19);
    public static final EnumerationDataItem EnumerationDataItem_SEGMENT_FLIGHT_RULE = new EnumerationDataItem(20);
    public static final EnumerationDataItem EnumerationDataItem_SEGMENT_FLIGHT_TYPE = new EnumerationDataItem(21);
    public static final EnumerationDataItem EnumerationDataItem_SFPL_CORRELATION_STATE = new EnumerationDataItem(22);
    public static final EnumerationDataItem EnumerationDataItem_SFPL_ORIGIN = new EnumerationDataItem(23);
    public static final EnumerationDataItem EnumerationDataItem_SFPL_STATE = new EnumerationDataItem(24);
    public static final EnumerationDataItem EnumerationDataItem_TOWER_ARRIVAL_STATE = new EnumerationDataItem(25);
    public static final EnumerationDataItem EnumerationDataItem_TOWER_DEPARTURE_STATE = new EnumerationDataItem(26);
    public static final EnumerationDataItem EnumerationDataItem_TRANSFER_STATE = new EnumerationDataItem(27);
    public static final EnumerationDataItem EnumerationDataItem_TSA_STATUS = new EnumerationDataItem(28);
    public static final EnumerationDataItem EnumerationDataItem_TYPE_OF_SEGMENT = new EnumerationDataItem(29);
    public static final EnumerationDataItem EnumerationDataItem_VFR_REGISTER_LEVEL = new EnumerationDataItem(30);
    public static final EnumerationDataItem EnumerationDataItem_WAKE_TURBULENCE = new EnumerationDataItem(31);
    /**
     * Out of alphabetical order but bound to ordinal 32. Its value, and the position of its name
     * at index 32 of the name table, must stay fixed together for toString and from_int to agree.
     */
    public static final EnumerationDataItem EnumerationDataItem_EXTERNAL_SEGMENT_CLASS = new EnumerationDataItem(32);
    /**
     * Ordinal set once in the constructor; it serves as both the external value and the index into
     * the name table.
     */
    private final int __value;

    /**
     * Private constructor, so the 33 constants are the only instances and == comparison is
     * reliable.
     */
    private EnumerationDataItem(int value) {
        __value = value;
        // Self-registration; for example the constant built with 9 becomes the result of
        // from_int(9).
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static EnumerationDataItem from_int(int value) {
        // Any value below 0 or from 33 up is rejected: from_int(33) throws, while from_int(32)
        // returns EXTERNAL_SEGMENT_CLASS.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        // Returns the shared instance, so the result is == to the matching public constant.
        return __array[value];
    }

    @Override
    public String toString() {
        // Returns the full prefixed name, for example "EnumerationDataItem_FLIGHT_PHASE" for
        // ordinal 9.
        return __names[__value];
    }
}
