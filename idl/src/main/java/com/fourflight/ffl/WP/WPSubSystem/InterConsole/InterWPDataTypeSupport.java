/*
 * Gives the superclass the InterWPData class and its typed reader and writer factories.
 */
package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS typeSupport of InterWPData.
public final class InterWPDataTypeSupport extends DDS.TypeSupportImpl<InterWPData> {
    public InterWPDataTypeSupport() {
        super(InterWPData.class);
    }

    @Override
    protected DDS.DataReaderImpl<InterWPData> createDataReader() {
        // InterWPDataDataReaderHelper.narrow relies on readers being of this class.
        return new InterWPDataDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<InterWPData> createDataWriter() {
        return new InterWPDataDataWriter();
    }
}
