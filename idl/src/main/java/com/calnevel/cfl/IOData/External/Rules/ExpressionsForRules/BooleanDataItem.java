/*
 * Maps each of 53 boolean rule data items to a fixed ordinal from 0 to 52 in the way of a Java
 * enum, with one shared instance per ordinal. Class initialisation runs the static fields top to
 * bottom: the name table and the empty lookup array come first, and then each constant's
 * constructor records itself in that array at its own ordinal. from_int turns an int back into
 * that same instance, and value() and toString() read the ordinal and its name, so instances can
 * be compared with ==.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum BooleanDataItem.
public final class BooleanDataItem {
    /**
     * Printable names indexed by ordinal; entry i must be the name of the constant built with
     * value i, because toString reads this table by ordinal alone and does no other lookup.
     */
    private static final String[] __names = {"BooleanDataItem_ARE_ADEP_ADES_ASSOC_SAME_ATSU", "BooleanDataItem_ARE_CONTROL_OE_MAPPED_SAME_LP", "BooleanDataItem_ARE_EXE_OES_GROUPED", "BooleanDataItem_BELONGS_TO_CTRL_RESP_TRAVERSAL_LIST", "BooleanDataItem_BELONGS_TO_SID", "BooleanDataItem_BELONGS_TO_STAR", "BooleanDataItem_CPDLC_TRIGGER_STATUS", "BooleanDataItem_FDO_REFERRED_INDICATOR", "BooleanDataItem_IS_ABBREVIATED_SFPL", "BooleanDataItem_IS_ALTERNATIVE_SFPL", "BooleanDataItem_IS_AOI_ENTRY_TIME_INVALID", "BooleanDataItem_IS_AOI_EXIT_TIME_INVALID", "BooleanDataItem_IS_ATSU_ADEP_MNG_CONTR_SYS", "BooleanDataItem_IS_ATSU_ADES_MNG_CONTR_SYS", "BooleanDataItem_IS_A_POINT_IN_ELIG_AREA", "BooleanDataItem_IS_CDR_OPENED", "BooleanDataItem_IS_CONTROL_RESP", "BooleanDataItem_IS_DELEGATED", "BooleanDataItem_IS_DOWNSTREAM_TRANSITION_INVALID", "BooleanDataItem_IS_ETO_INVALID", "BooleanDataItem_IS_FIRST_OF_CDR", "BooleanDataItem_IS_FLIGHT_DEPARTED", "BooleanDataItem_IS_FLIGHT_RULE_OR_TYPE_SWITCH", "BooleanDataItem_IS_FLIGHT_SUSPENDED", "BooleanDataItem_IS_FO_RECEIVED_THROUGH_IOP", "BooleanDataItem_IS_HORIZONTALLY_DEVIATED", "BooleanDataItem_IS_INCERFA", "BooleanDataItem_IS_IN_DISTANCE_TO_CV_ENTRY_POINT", "BooleanDataItem_IS_IN_DISTANCE_TO_CV_EXIT_POINT", "BooleanDataItem_IS_IN_DISTANCE_TO_IV_ENTRY_POINT", "BooleanDataItem_IS_IN_DISTANC_TO_IV_EXIT_PONT", "BooleanDataItem_IS_IN_STACK_OR_AMA_HOLDING", "BooleanDataItem_IS_IOP_FDMP", "BooleanDataItem_IS_MAJOR_OCA_TIME_INCONSIS", "BooleanDataItem_IS_MINOR_OCA_TIME_INCONSIS", "BooleanDataItem_IS_MULTIPLE_RFL", "BooleanDataItem_IS_OCA_FL_INCONSIS", "BooleanDataItem_IS_OCEANIC_RESPO", "BooleanDataItem_IS_OCL_POINT_INCONSIS", "BooleanDataItem_IS_OCL_RECEIVED", "BooleanDataItem_IS_OE_SERVED_FOR_CONTROL", "BooleanDataItem_IS_OE_SERVED_FOR_INFORMATION", "BooleanDataItem_IS_POINT_NEAR_POINTS", "BooleanDataItem_IS_RESPO_FIRST_OF_A_SEGMENT", "BooleanDataItem_IS_RESPO_LAST_OF_A_SEGMENT", "BooleanDataItem_IS_ROC_DEVIATED", "BooleanDataItem_IS_RUNWAY_AVAILABLE", "BooleanDataItem_IS_SFPL_NOTIFIED", "BooleanDataItem_IS_SHORT_CROSSED", "BooleanDataItem_IS_SKIPPED_INDICATOR", "BooleanDataItem_IS_SPEED_DEVIATED", "BooleanDataItem_IS_UPSTREAM_TRANSITION_INVALID", "BooleanDataItem_IS_VERTICALLY_DEVIATED"};
    /**
     * Lookup table from ordinal to instance, filled by the constructor. It must be declared before
     * the constants so that it already exists when they are built, and its length must equal the
     * number of constants: 53 here, the highest ordinal being 52.
     */
    private static final BooleanDataItem[] __array = new BooleanDataItem[53];
    /**
     * Each constant passes its own ordinal, and the ordinals run 0 to 52 without a gap, so every
     * slot of the lookup array is filled and from_int never returns null for an index that passes
     * its bounds check.
     */
    public static final BooleanDataItem BooleanDataItem_ARE_ADEP_ADES_ASSOC_SAME_ATSU = new BooleanDataItem(0);
    public static final BooleanDataItem BooleanDataItem_ARE_CONTROL_OE_MAPPED_SAME_LP = new BooleanDataItem(1);
    public static final BooleanDataItem BooleanDataItem_ARE_EXE_OES_GROUPED = new BooleanDataItem(2);
    public static final BooleanDataItem BooleanDataItem_BELONGS_TO_CTRL_RESP_TRAVERSAL_LIST = new BooleanDataItem(3);
    public static final BooleanDataItem BooleanDataItem_BELONGS_TO_SID = new BooleanDataItem(4);
    public static final BooleanDataItem BooleanDataItem_BELONGS_TO_STAR = new BooleanDataItem(5);
    public static final BooleanDataItem BooleanDataItem_CPDLC_TRIGGER_STATUS = new BooleanDataItem(6);
    public static final BooleanDataItem BooleanDataItem_FDO_REFERRED_INDICATOR = new BooleanDataItem(7);
    public static final BooleanDataItem BooleanDataItem_IS_ABBREVIATED_SFPL = new BooleanDataItem(8);
    public static final BooleanDataItem BooleanDataItem_IS_ALTERNATIVE_SFPL = new BooleanDataItem(9);
    public static final BooleanDataItem BooleanDataItem_IS_AOI_ENTRY_TIME_INVALID = new BooleanDataItem(10);
    public static final BooleanDataItem BooleanDataItem_IS_AOI_EXIT_TIME_INVALID = new BooleanDataItem(11);
    public static final BooleanDataItem BooleanDataItem_IS_ATSU_ADEP_MNG_CONTR_SYS = new BooleanDataItem(12);
    public static final BooleanDataItem BooleanDataItem_IS_ATSU_ADES_MNG_CONTR_SYS = new BooleanDataItem(13);
    public static final BooleanDataItem BooleanDataItem_IS_A_POINT_IN_ELIG_AREA = new BooleanDataItem(14);
    public static final BooleanDataItem BooleanDataItem_IS_CDR_OPENED = new BooleanDataItem(15);
    public static final BooleanDataItem BooleanDataItem_IS_CONTROL_RESP = new BooleanDataItem(16);
    public static final BooleanDataItem BooleanDataItem_IS_DELEGATED = new BooleanDataItem(17);
    public static final BooleanDataItem BooleanDataItem_IS_DOWNSTREAM_TRANSITION_INVALID = new BooleanDataItem(18);
    public static final BooleanDataItem BooleanDataItem_IS_ETO_INVALID = new BooleanDataItem(19);
    public static final BooleanDataItem BooleanDataItem_IS_FIRST_OF_CDR = new BooleanDataItem(20);
    public static final BooleanDataItem BooleanDataItem_IS_FLIGHT_DEPARTED = new BooleanDataItem(21);
    public static final BooleanDataItem BooleanDataItem_IS_FLIGHT_RULE_OR_TYPE_SWITCH = new BooleanDataItem(22);
    public static final BooleanDataItem BooleanDataItem_IS_FLIGHT_SUSPENDED = new BooleanDataItem(23);
    public static final BooleanDataItem BooleanDataItem_IS_FO_RECEIVED_THROUGH_IOP = new BooleanDataItem(24);
    public static final BooleanDataItem BooleanDataItem_IS_HORIZONTALLY_DEVIATED = new BooleanDataItem(25);
    public static final BooleanDataItem BooleanDataItem_IS_INCERFA = new BooleanDataItem(26);
    public static final BooleanDataItem BooleanDataItem_IS_IN_DISTANCE_TO_CV_ENTRY_POINT = new BooleanDataItem(27);
    public static final BooleanDataItem BooleanDataItem_IS_IN_DISTANCE_TO_CV_EXIT_POINT = new BooleanDataItem(28);
    public static final BooleanDataItem BooleanDataItem_IS_IN_DISTANCE_TO_IV_ENTRY_POINT = new BooleanDataItem(29);
    /**
     * The spelling of this constant and of its entry in the name table must stay identical, since
     * toString returns the table entry.
     */
    public static final BooleanDataItem BooleanDataItem_IS_IN_DISTANC_TO_IV_EXIT_PONT = new BooleanDataItem(30);
    public static final BooleanDataItem BooleanDataItem_IS_IN_STACK_OR_AMA_HOLDING = new BooleanDataItem(31);
    public static final BooleanDataItem BooleanDataItem_IS_IOP_FDMP = new BooleanDataItem(32);
    public static final BooleanDataItem BooleanDataItem_IS_MAJOR_OCA_TIME_INCONSIS = new BooleanDataItem(33);
    public static final BooleanDataItem BooleanDataItem_IS_MINOR_OCA_TIME_INCONSIS = new BooleanDataItem(34);
    public static final BooleanDataItem BooleanDataItem_IS_MULTIPLE_RFL = new BooleanDataItem(35);
    public static final BooleanDataItem BooleanDataItem_IS_OCA_FL_INCONSIS = new BooleanDataItem(36);
    public static final BooleanDataItem BooleanDataItem_IS_OCEANIC_RESPO = new BooleanDataItem(37);
    public static final BooleanDataItem BooleanDataItem_IS_OCL_POINT_INCONSIS = new BooleanDataItem(38);
    public static final BooleanDataItem BooleanDataItem_IS_OCL_RECEIVED = new BooleanDataItem(39);
    public static final BooleanDataItem BooleanDataItem_IS_OE_SERVED_FOR_CONTROL = new BooleanDataItem(40);
    public static final BooleanDataItem BooleanDataItem_IS_OE_SERVED_FOR_INFORMATION = new BooleanDataItem(41);
    public static final BooleanDataItem BooleanDataItem_IS_POINT_NEAR_POINTS = new BooleanDataItem(42);
    public static final BooleanDataItem BooleanDataItem_IS_RESPO_FIRST_OF_A_SEGMENT = new BooleanDataItem(43);
    public static final BooleanDataItem BooleanDataItem_IS_RESPO_LAST_OF_A_SEGMENT = new BooleanDataItem(44);
    public static final BooleanDataItem BooleanDataItem_IS_ROC_DEVIATED = new BooleanDataItem(45);
    public static final BooleanDataItem BooleanDataItem_IS_RUNWAY_AVAILABLE = new BooleanDataItem(46);
    public static final BooleanDataItem BooleanDataItem_IS_SFPL_NOTIFIED = new BooleanDataItem(47);
    public static final BooleanDataItem BooleanDataItem_IS_SHORT_CROSSED = new BooleanDataItem(48);
    public static final BooleanDataItem BooleanDataItem_IS_SKIPPED_INDICATOR = new BooleanDataItem(49);
    public static final BooleanDataItem BooleanDataItem_IS_SPEED_DEVIATED = new BooleanDataItem(50);
    public static final BooleanDataItem BooleanDataItem_IS_UPSTREAM_TRANSITION_INVALID = new BooleanDataItem(51);
    /**
     * Last ordinal; a new constant would take 53 and needs the array length raised to 54 and its
     * name added at index 53, or the constructor write fails during class initialisation.
     */
    public static final BooleanDataItem BooleanDataItem_IS_VERTICALLY_DEVIATED = new BooleanDataItem(52);
    /**
     * Ordinal fixed at construction, used both as the wire value and as the index into the name
     * table.
     */
    private final int __value;

    /**
     * Private, so the 53 constants are the only instances that can exist and identity comparison
     * stays valid.
     */
    private BooleanDataItem(int value) {
        __value = value;
        // Registers the instance so from_int can find it; for example the constant built with 52
        // is stored in slot 52.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static BooleanDataItem from_int(int value) {
        // Rejects negative numbers and any value from 53 up before indexing: from_int(53) throws,
        // while from_int(52) returns IS_VERTICALLY_DEVIATED.
        if (value < 0 || value >= __array.length) {
            // The CORBA parameter exception is raised in place of letting an
            // ArrayIndexOutOfBoundsException escape.
            throw new org.omg.CORBA.BAD_PARAM();
        }
        // Returns the shared instance rather than a new one, so the result is == to the matching
        // public constant.
        return __array[value];
    }

    @Override
    public String toString() {
        // Gives the full prefixed name, for example "BooleanDataItem_IS_FLIGHT_DEPARTED" for
        // ordinal 21, rather than the field name alone.
        return __names[__value];
    }
}
