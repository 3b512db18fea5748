package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

/**
 * This interface models the DistributionReasonText entity.
 */
public interface DistributionReasonTextReadOnlyInterface {

    /**
     * Returns the reason text.
     */
    public String getText();
}
