/*
 * Binds the record class to its typed reader and writer: the constructor hands the class and a
 * field name to the base, and the two factory methods return the concrete typed instances.
 */
package com.calnevel.cfl.IOData.External.Airspace.Navigation;

// The project's IDL-generated layer: DCPS typeSupport of OnlineStrategicConstraintStatus.
public final class OnlineStrategicConstraintStatusTypeSupport extends DDS.TypeSupportImpl<OnlineStrategicConstraintStatus> {
    public OnlineStrategicConstraintStatusTypeSupport() {
        // "name" matches the record's name field.
        super(OnlineStrategicConstraintStatus.class, "name");
    }

    @Override
    protected DDS.DataReaderImpl<OnlineStrategicConstraintStatus> createDataReader() {
        return new OnlineStrategicConstraintStatusDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<OnlineStrategicConstraintStatus> createDataWriter() {
        return new OnlineStrategicConstraintStatusDataWriter();
    }
}
