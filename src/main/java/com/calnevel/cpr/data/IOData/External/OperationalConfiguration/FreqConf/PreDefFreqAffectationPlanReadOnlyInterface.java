package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Read only part of the pre-defined frequency affectation plan.
 * <br><b>Owning function:</b> IOFnc
 */
public interface PreDefFreqAffectationPlanReadOnlyInterface extends Comparable<PreDefFreqAffectationPlanReadOnlyInterface>, DataWithKey<AffectationPlanUIDReadOnlyInterface> {

    /**
     * The maximum number of the allowed off-line frequency affectation plans.
     */
    public static final short MAX_OFF_LINE_AFFECTATION_PLANS = 150;

    /**
     * It indicates, that the instance was created as default object at system startup.
     * @return isDefault It indicates, that the instance was created as default object at system startup.
     */
    public boolean isIsDefault();

    /**
     * The unique ID of the pre-defined frequency affectation plan.
     * @return uid The unique ID of the pre-defined frequency affectation plan.
     */
    public AffectationPlanUIDReadOnlyInterface getUid();

    /**
     * The list of the individual affectations belonging to a frequency affectations plan.
     * @return affectations The list of the individual affectations belonging to a frequency affectations plan.
     */
    public ReadOnlyList<PreDefRespFreqReadOnlyInterface> getAffectations();
}
