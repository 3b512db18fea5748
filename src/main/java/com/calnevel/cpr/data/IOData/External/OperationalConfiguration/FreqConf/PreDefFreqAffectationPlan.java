/*
 * Holds one pre-defined frequency affectation plan: a default flag, its identifier and the list of
 * frequency-to-responsibility affectations. The identifier is both the key and the sort criterion,
 * so plans are ordered through the compareTo of their identifiers.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Basic implementation of the pre-defined frequency affectation plan.
 * <br><b>Owning function:</b> IOFnc
 */
public class PreDefFreqAffectationPlan implements PreDefFreqAffectationPlanReadOnlyInterface {

    private final boolean isDefault;
    private final AffectationPlanUIDReadOnlyInterface uid;
    private ReadOnlyList<PreDefRespFreqReadOnlyInterface> affectations = null;

    public PreDefFreqAffectationPlan(boolean isDefault, AffectationPlanUIDReadOnlyInterface uid, ReadOnlyList<PreDefRespFreqReadOnlyInterface> affectations) {
        this.isDefault = isDefault;
        this.uid = uid;
        this.affectations = affectations;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public AffectationPlanUIDReadOnlyInterface getUid() {
        return uid;
    }

    public ReadOnlyList<PreDefRespFreqReadOnlyInterface> getAffectations() {
        return affectations;
    }

    /**
     * {@inheritDoc}
     */
    public AffectationPlanUIDReadOnlyInterface getKey() {
        // Delegates to getUid, so the key and the uid cannot diverge.
        return getUid();
    }

    /**
     * {@inheritDoc}
     */
    public int compareTo(PreDefFreqAffectationPlanReadOnlyInterface o) {
        int result = 0;

        final PreDefFreqAffectationPlanReadOnlyInterface comparable = o;

        if (result == 0) {
            // Only the identifier decides the order; the default flag and the affectations are
            // ignored, and a null uid on either side cannot be compared.
            result = this.uid.compareTo(comparable.getUid());
        }

        return result;
    }
}
