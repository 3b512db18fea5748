package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: optional value OptOnLineMAPP.
public final class OptOnLineMAPP {
    private boolean __discriminator;
    private com.calnevel.cfl.IOData.External.Airspace.Navigation.OnLineMAPP __value = new com.calnevel.cfl.IOData.External.Airspace.Navigation.OnLineMAPP();

    public OptOnLineMAPP() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public com.calnevel.cfl.IOData.External.Airspace.Navigation.OnLineMAPP value() {
        return __value;
    }

    /** Holds the value. */
    public void value(com.calnevel.cfl.IOData.External.Airspace.Navigation.OnLineMAPP value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
