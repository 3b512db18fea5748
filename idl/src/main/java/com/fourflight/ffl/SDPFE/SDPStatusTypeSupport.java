/*
 * Gives the DDS type-support base the SDPStatus class plus factories for the SDPStatus reader and
 * writer subclasses.
 */
package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS typeSupport of SDPStatus.
public final class SDPStatusTypeSupport extends DDS.TypeSupportImpl<SDPStatus> {
    public SDPStatusTypeSupport() {
        super(SDPStatus.class);
    }

    @Override
    protected DDS.DataReaderImpl<SDPStatus> createDataReader() {
        // This is the object SDPStatusDataReaderHelper.narrow expects.
        return new SDPStatusDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<SDPStatus> createDataWriter() {
        return new SDPStatusDataWriter();
    }
}
