package com.calnevel.cfl.IOData.External.TechSup;

// The project's IDL-generated layer: DCPS dataReaderHelper of SupervisedObject.
public final class SupervisedObjectDataReaderHelper {
    private SupervisedObjectDataReaderHelper() {
    }

    public static SupervisedObjectDataReader narrow(DDS.DataReader r) {
        return (SupervisedObjectDataReader) r;
    }
}
