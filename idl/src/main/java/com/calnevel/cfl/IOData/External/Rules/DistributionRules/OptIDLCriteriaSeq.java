package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: optional value OptIDLCriteriaSeq.
public final class OptIDLCriteriaSeq {
    private boolean __discriminator;
    private com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.IDLCriteria[] __value = new com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.IDLCriteria[0];

    public OptIDLCriteriaSeq() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.IDLCriteria[] value() {
        return __value;
    }

    /** Holds the value. */
    public void value(com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.IDLCriteria[] value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
