package com.fourflight.ffl.CORA.CORAData;

// The project's IDL-generated layer: DCPS dataReaderHelper of CORAResa.
public final class CORAResaDataReaderHelper {
    private CORAResaDataReaderHelper() {
    }

    public static CORAResaDataReader narrow(DDS.DataReader r) {
        return (CORAResaDataReader) r;
    }
}
