package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;

/**
 * Read only part of the frequency affectation plan unique ID.
 * <br><b>Owning function:</b> IOFnc
 */
public interface AffectationPlanUIDReadOnlyInterface extends Comparable<AffectationPlanUIDReadOnlyInterface> {

    /**
     * The name of the frequency affectation plan.
     * @return name The name of the frequency affectation plan.
     */
    public FreqAffectationNameReadOnlyInterface getName();

    /**
     * The reference to the QUALIFICATION AREA the frequency affectation belongs to.
     * @return qualArea The reference to the QUALIFICATION AREA the frequency affectation belongs to.
     */
    public QualificationAreaReadOnlyInterface getQualArea();
}
