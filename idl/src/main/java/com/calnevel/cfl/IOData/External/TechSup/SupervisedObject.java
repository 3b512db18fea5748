package com.calnevel.cfl.IOData.External.TechSup;

// The project's IDL-generated layer: struct SupervisedObject.
public final class SupervisedObject {

    public SupervisedObject() {
    }
}
