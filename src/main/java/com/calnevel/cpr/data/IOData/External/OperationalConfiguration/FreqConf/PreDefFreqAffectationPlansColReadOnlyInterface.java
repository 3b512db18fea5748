package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Read only part of the pre-defined frequency affectation plans collection.
 * <br><b>Owning function:</b> IOFnc
 * <b>See also:</b> MAX_AFFECTATIONS, MAX_OFF_LINE_AFFECTATION_PLANS
 */
public interface PreDefFreqAffectationPlansColReadOnlyInterface {

    /**
     * Return the collection of the pre-defined frequency affectation plans. The key is the UID.
     * @return collection of the pre-defined frequency affectation plans.
     */
    public ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> getPreDefFreqAffectationPlans();
}
