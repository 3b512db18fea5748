/*
 * Ties SFPLSurveillanceMessage to its typed reader and writer; the constructor gives the base only
 * the class, and each factory returns a new instance on every call.
 */
package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS typeSupport of SFPLSurveillanceMessage.
public final class SFPLSurveillanceMessageTypeSupport extends DDS.TypeSupportImpl<SFPLSurveillanceMessage> {
    public SFPLSurveillanceMessageTypeSupport() {
        super(SFPLSurveillanceMessage.class);
    }

    @Override
    protected DDS.DataReaderImpl<SFPLSurveillanceMessage> createDataReader() {
        return new SFPLSurveillanceMessageDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<SFPLSurveillanceMessage> createDataWriter() {
        return new SFPLSurveillanceMessageDataWriter();
    }
}
