package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: optional value OptDateTime.
public final class OptDateTime {
    private boolean __discriminator;
    private com.calnevel.cfl.IOData.Common.Utility.Time.DateTime __value = new com.calnevel.cfl.IOData.Common.Utility.Time.DateTime();

    public OptDateTime() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public com.calnevel.cfl.IOData.Common.Utility.Time.DateTime value() {
        return __value;
    }

    /** Holds the value. */
    public void value(com.calnevel.cfl.IOData.Common.Utility.Time.DateTime value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
