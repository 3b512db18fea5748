/*
 * Binds WPDatalinkOrderData to its typed reader and writer: the struct class goes to the
 * superclass, and the hooks build the typed objects.
 */
package com.fourflight.ffl.WP.WPSubSystem;

// The project's IDL-generated layer: DCPS typeSupport of WPDatalinkOrderData.
public final class WPDatalinkOrderDataTypeSupport extends DDS.TypeSupportImpl<WPDatalinkOrderData> {
    public WPDatalinkOrderDataTypeSupport() {
        super(WPDatalinkOrderData.class);
    }

    @Override
    protected DDS.DataReaderImpl<WPDatalinkOrderData> createDataReader() {
        return new WPDatalinkOrderDataDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<WPDatalinkOrderData> createDataWriter() {
        // This writer adds get_key_value, which fills a WPDatalinkOrderDataHolder.
        return new WPDatalinkOrderDataDataWriter();
    }
}
