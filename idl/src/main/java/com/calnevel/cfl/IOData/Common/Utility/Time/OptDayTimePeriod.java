package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: optional value OptDayTimePeriod.
public final class OptDayTimePeriod {
    private boolean __discriminator;
    private DayTimePeriod __value = new DayTimePeriod();

    public OptDayTimePeriod() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public DayTimePeriod value() {
        return __value;
    }

    /** Holds the value. */
    public void value(DayTimePeriod value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
