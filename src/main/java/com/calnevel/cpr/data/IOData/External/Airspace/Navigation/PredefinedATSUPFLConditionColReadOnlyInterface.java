package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Interface of PredefinedATSUPFLConditionCol
 */
public interface PredefinedATSUPFLConditionColReadOnlyInterface {

    /**
     * Get the list of the ATSU PFLCondition
     * @return 
     */
    public ReadOnlyList<PredefinedATSUPFLConditionReadOnlyInterface> getThePFLConditions();

}
