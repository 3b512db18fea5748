/*
 * Typed reader for DistributionStatusData. Its read, take and per-instance variants all forward to
 * the inherited readSamples, and only the handle argument and the trailing flag tell them apart.
 */
package com.fourflight.ffl.GWY.GWYSubSystem.DistributionData;

// The project's IDL-generated layer: DCPS dataReader of DistributionStatusData.
public final class DistributionStatusDataDataReader extends DDS.DataReaderImpl<DistributionStatusData> {
    /**
     * The lambda v -> s.value = v is how readSamples hands its array back to the caller.
     */
    public int read(DistributionStatusDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * true marks a take, where read passes false.
     */
    public int take(DistributionStatusDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(DistributionStatusDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(DistributionStatusDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(DistributionStatusDataSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK without reading or clearing s or i.
        return DDS.RETCODE_OK.value;
    }
}
