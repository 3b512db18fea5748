package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS holder of SerialNumberPerPartners.
public final class SerialNumberPerPartnersHolder {
    public SerialNumberPerPartners value;

    public SerialNumberPerPartnersHolder() {
    }
}
