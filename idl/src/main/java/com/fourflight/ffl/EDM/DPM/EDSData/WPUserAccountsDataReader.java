/*
 * Typed reader for WPUserAccounts that funnels read, take and their per-instance forms into the
 * base readSamples, with results written into the caller's seq holder.
 */
package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS dataReader of WPUserAccounts.
public final class WPUserAccountsDataReader extends DDS.DataReaderImpl<WPUserAccounts> {
    public int read(WPUserAccountsSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Passing HANDLE_NIL.value instead of a real handle is what separates read from
        // read_instance.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(WPUserAccountsSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // A true last argument is the only difference from read.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(WPUserAccountsSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // h is passed where read passes HANDLE_NIL.value, and all other arguments are the same.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(WPUserAccountsSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(WPUserAccountsSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK and does nothing else.
        return DDS.RETCODE_OK.value;
    }
}
