package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: optional value OptParameter.
public final class OptParameter {
    private boolean __discriminator;
    private Parameter __value = new Parameter();

    public OptParameter() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public Parameter value() {
        return __value;
    }

    /** Holds the value. */
    public void value(Parameter value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
