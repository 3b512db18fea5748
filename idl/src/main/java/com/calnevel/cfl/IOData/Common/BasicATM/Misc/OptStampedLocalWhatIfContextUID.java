package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: optional value OptStampedLocalWhatIfContextUID.
public final class OptStampedLocalWhatIfContextUID {
    private boolean __discriminator;
    private com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.StampedLocalWhatIfContextUID __value = new com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.StampedLocalWhatIfContextUID();

    public OptStampedLocalWhatIfContextUID() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.StampedLocalWhatIfContextUID value() {
        return __value;
    }

    /** Holds the value. */
    public void value(com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.StampedLocalWhatIfContextUID value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
