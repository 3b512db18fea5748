/*
 * Wraps the list of pre-defined frequency affectation plans passed in at construction and returns
 * that same list reference on request. Unlike the roles collection, it offers no key of its own.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Basic implemetaation of the pre-defined frequency affectation plans collection.
 * <br><b>Owning function:</b> IOFnc
 */
public class PreDefFreqAffectationPlansCol implements PreDefFreqAffectationPlansColReadOnlyInterface {

    private ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> preDefFreqAffectationPlans = null;

    public PreDefFreqAffectationPlansCol(ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> preDefFreqAffectationPlans) {
        this.preDefFreqAffectationPlans = preDefFreqAffectationPlans;
    }

    public ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> getPreDefFreqAffectationPlans() {
        return preDefFreqAffectationPlans;
    }
}
