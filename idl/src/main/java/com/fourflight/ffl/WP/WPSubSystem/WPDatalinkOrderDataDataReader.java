/*
 * Typed reads of WPDatalinkOrderData samples: every method hands readSamples a callback that
 * stores the sample array in the caller's WPDatalinkOrderDataSeqHolder.
 */
package com.fourflight.ffl.WP.WPSubSystem;

// The project's IDL-generated layer: DCPS dataReader of WPDatalinkOrderData.
public final class WPDatalinkOrderDataDataReader extends DDS.DataReaderImpl<WPDatalinkOrderData> {
    public int read(WPDatalinkOrderDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(WPDatalinkOrderDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(WPDatalinkOrderDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // The caller's handle h takes the place of HANDLE_NIL; with false this reads that one
        // instance, while take_instance passes true.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(WPDatalinkOrderDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(WPDatalinkOrderDataSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns OK at once; neither the sample holder nor the info holder is touched.
        return DDS.RETCODE_OK.value;
    }
}
