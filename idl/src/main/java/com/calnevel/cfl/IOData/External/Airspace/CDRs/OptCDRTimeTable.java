package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: optional value OptCDRTimeTable.
public final class OptCDRTimeTable {
    private boolean __discriminator;
    private CDRTimeSheet[] __value = new CDRTimeSheet[0];

    public OptCDRTimeTable() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public CDRTimeSheet[] value() {
        return __value;
    }

    /** Holds the value. */
    public void value(CDRTimeSheet[] value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
