package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * A transition point ties a responsibility to one position, given by its order, within a single
 * rule association.
 */
public interface TransitionPointDataReadOnlyInterface {
    /**
     * Returns the order of this transition point within the concerned rule association.
     */
    public int getOrder();
    public RuleAssociationReadOnlyInterface getTheRuleAssociation();
    public ResponsibilityReadOnlyInterface getResp();
}
