package com.calnevel.cfl.IOData.External.TechSup;

// The project's IDL-generated layer: DCPS seqHolder of SupervisedObject.
public final class SupervisedObjectSeqHolder {
    public SupervisedObject[] value;

    public SupervisedObjectSeqHolder() {
    }
}
