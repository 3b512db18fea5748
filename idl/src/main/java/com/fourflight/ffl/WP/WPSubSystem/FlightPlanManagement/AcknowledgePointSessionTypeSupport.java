/*
 * Binds AcknowledgePointSession to its typed DDS reader and writer: the superclass gets the struct
 * class, and the two hooks build the typed objects.
 */
package com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement;

// The project's IDL-generated layer: DCPS typeSupport of AcknowledgePointSession.
public final class AcknowledgePointSessionTypeSupport extends DDS.TypeSupportImpl<AcknowledgePointSession> {
    public AcknowledgePointSessionTypeSupport() {
        super(AcknowledgePointSession.class);
    }

    @Override
    protected DDS.DataReaderImpl<AcknowledgePointSession> createDataReader() {
        // AcknowledgePointSessionDataReaderHelper.narrow casts to exactly this class.
        return new AcknowledgePointSessionDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<AcknowledgePointSession> createDataWriter() {
        return new AcknowledgePointSessionDataWriter();
    }
}
