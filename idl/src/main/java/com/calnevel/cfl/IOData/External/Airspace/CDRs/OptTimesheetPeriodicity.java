package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: optional value OptTimesheetPeriodicity.
public final class OptTimesheetPeriodicity {
    private boolean __discriminator;
    private com.calnevel.cfl.IOData.Common.Utility.Time.TimesheetPeriodicity __value = new com.calnevel.cfl.IOData.Common.Utility.Time.TimesheetPeriodicity();

    public OptTimesheetPeriodicity() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public com.calnevel.cfl.IOData.Common.Utility.Time.TimesheetPeriodicity value() {
        return __value;
    }

    /** Holds the value. */
    public void value(com.calnevel.cfl.IOData.Common.Utility.Time.TimesheetPeriodicity value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
