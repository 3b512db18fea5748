/*
 * Gives the type-support base the WPUserAccounts class together with the factories for its reader
 * and writer.
 */
package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS typeSupport of WPUserAccounts.
public final class WPUserAccountsTypeSupport extends DDS.TypeSupportImpl<WPUserAccounts> {
    public WPUserAccountsTypeSupport() {
        super(WPUserAccounts.class);
    }

    @Override
    protected DDS.DataReaderImpl<WPUserAccounts> createDataReader() {
        // A new typed reader is created per call.
        return new WPUserAccountsDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<WPUserAccounts> createDataWriter() {
        return new WPUserAccountsDataWriter();
    }
}
