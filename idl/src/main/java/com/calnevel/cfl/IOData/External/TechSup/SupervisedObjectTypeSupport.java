/*
 * Binds SupervisedObject to the generic type support by passing its class token to the base. The
 * factory methods supply the typed reader and writer.
 */
package com.calnevel.cfl.IOData.External.TechSup;

// The project's IDL-generated layer: DCPS typeSupport of SupervisedObject.
public final class SupervisedObjectTypeSupport extends DDS.TypeSupportImpl<SupervisedObject> {
    public SupervisedObjectTypeSupport() {
        super(SupervisedObject.class);
    }

    @Override
    protected DDS.DataReaderImpl<SupervisedObject> createDataReader() {
        return new SupervisedObjectDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<SupervisedObject> createDataWriter() {
        return new SupervisedObjectDataWriter();
    }
}
