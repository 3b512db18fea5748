/*
 * Holds the predefined ATSU PFL conditions as one read-only list, given at construction and
 * exposed unchanged through the read-only interface getter. No filtering, sorting or copying
 * happens here, so callers see exactly the list the constructor received.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection class of the class PredefinedATSUPFLCondition
 */
public class PredefinedATSUPFLConditionCol implements PredefinedATSUPFLConditionColReadOnlyInterface {

    // ======================================================================== //
    // ========================== Fields ====================================== //
    // ======================================================================== //
    /**
     * List of PredefinedATSUPFLConditions included in this ATSU:
     */
    private ReadOnlyList<PredefinedATSUPFLConditionReadOnlyInterface> thePFLConditions = null;


    // ======================================================================== //
    // ========================== Constructor ================================= //
    // ======================================================================== //
    public PredefinedATSUPFLConditionCol(ReadOnlyList<PredefinedATSUPFLConditionReadOnlyInterface> thePFLConditions) {
        // The reference is kept as given; a null argument leaves the field null, and the getter
        // then returns null.
        this.thePFLConditions = thePFLConditions;
    }

    // ======================================================================== //
    // ========================= Getters  ===================================== //
    // ======================================================================== //
    /**
     * Get the list of the ATSU PFLCondition
     * @return 
     */
    @Override
    public ReadOnlyList<PredefinedATSUPFLConditionReadOnlyInterface> getThePFLConditions() {
        // Returns the same list instance that the constructor stored.
        return thePFLConditions;
    }
}
