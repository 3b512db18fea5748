package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: optional value OptRequestId.
public final class OptRequestId {
    private boolean __discriminator;
    private RequestId __value = new RequestId();

    public OptRequestId() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public RequestId value() {
        return __value;
    }

    /** Holds the value. */
    public void value(RequestId value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
