package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: optional value OptHHMM.
public final class OptHHMM {
    private boolean __discriminator;
    private com.calnevel.cfl.IOData.Common.Utility.Time.HHMM __value = new com.calnevel.cfl.IOData.Common.Utility.Time.HHMM();

    public OptHHMM() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public com.calnevel.cfl.IOData.Common.Utility.Time.HHMM value() {
        return __value;
    }

    /** Holds the value. */
    public void value(com.calnevel.cfl.IOData.Common.Utility.Time.HHMM value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
