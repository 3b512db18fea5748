package com.fourflight.ffl.CORA.CORAData;

// The project's IDL-generated layer: DCPS holder of CORAResa.
public final class CORAResaHolder {
    public CORAResa value;

    public CORAResaHolder() {
    }
}
