/*
 * SSRDbItem type support: passes SSRDbItem.class to the base and returns SSRDbItem readers and
 * writers from its hooks.
 */
package com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase;

// The project's IDL-generated layer: DCPS typeSupport of SSRDbItem.
public final class SSRDbItemTypeSupport extends DDS.TypeSupportImpl<SSRDbItem> {
    public SSRDbItemTypeSupport() {
        super(SSRDbItem.class);
    }

    @Override
    protected DDS.DataReaderImpl<SSRDbItem> createDataReader() {
        // Returns a fresh instance on each call.
        return new SSRDbItemDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<SSRDbItem> createDataWriter() {
        return new SSRDbItemDataWriter();
    }
}
