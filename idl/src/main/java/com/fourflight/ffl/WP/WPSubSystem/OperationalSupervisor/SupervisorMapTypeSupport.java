/*
 * Binds SupervisorMap to its typed reader and writer, which the two hooks create for the
 * superclass.
 */
package com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor;

// The project's IDL-generated layer: DCPS typeSupport of SupervisorMap.
public final class SupervisorMapTypeSupport extends DDS.TypeSupportImpl<SupervisorMap> {
    public SupervisorMapTypeSupport() {
        super(SupervisorMap.class);
    }

    @Override
    protected DDS.DataReaderImpl<SupervisorMap> createDataReader() {
        // SupervisorMapDataReaderHelper.narrow casts to this class.
        return new SupervisorMapDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<SupervisorMap> createDataWriter() {
        return new SupervisorMapDataWriter();
    }
}
