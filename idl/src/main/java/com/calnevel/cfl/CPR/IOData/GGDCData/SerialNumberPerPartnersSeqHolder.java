package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS seqHolder of SerialNumberPerPartners.
public final class SerialNumberPerPartnersSeqHolder {
    public SerialNumberPerPartners[] value;

    public SerialNumberPerPartnersSeqHolder() {
    }
}
