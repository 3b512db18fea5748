package com.fourflight.ffl.CORA.CORAData;

// The project's IDL-generated layer: struct CORAResa.
public final class CORAResa {

    public CORAResa() {
    }
}
