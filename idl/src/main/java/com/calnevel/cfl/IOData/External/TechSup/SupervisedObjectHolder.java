package com.calnevel.cfl.IOData.External.TechSup;

// The project's IDL-generated layer: DCPS holder of SupervisedObject.
public final class SupervisedObjectHolder {
    public SupervisedObject value;

    public SupervisedObjectHolder() {
    }
}
