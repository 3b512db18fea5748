package com.calnevel.cfl.IOData.External.TechSup;

// The project's IDL-generated layer: DCPS dataWriter of SupervisedObject.
public final class SupervisedObjectDataWriter extends DDS.DataWriterImpl<SupervisedObject> {
    public int get_key_value(SupervisedObjectHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
