package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: optional value OptDate.
public final class OptDate {
    private boolean __discriminator;
    private com.calnevel.cfl.IOData.Common.Utility.Time.Date __value = new com.calnevel.cfl.IOData.Common.Utility.Time.Date();

    public OptDate() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public com.calnevel.cfl.IOData.Common.Utility.Time.Date value() {
        return __value;
    }

    /** Holds the value. */
    public void value(com.calnevel.cfl.IOData.Common.Utility.Time.Date value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
