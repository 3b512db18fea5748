/*
 * Gives typed read and take calls for DatalinkFlightData samples. Each call passes its arguments
 * straight to the inherited readSamples, with a lambda that puts the returned array into the
 * caller's sequence holder.
 */
package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataReader of DatalinkFlightData.
public final class DatalinkFlightDataDataReader extends DDS.DataReaderImpl<DatalinkFlightData> {
    /**
     * Covers all instances by passing DDS.HANDLE_NIL as the handle. The final false flag is the
     * only difference from take.
     */
    public int read(DatalinkFlightDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Identical to read except that the final flag is true.
     */
    public int take(DatalinkFlightDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    /**
     * Confines the read to the instance whose handle is h; ss, vs and is are passed on unchanged.
     */
    public int read_instance(DatalinkFlightDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(DatalinkFlightDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Returns RETCODE_OK and leaves both holders as they are.
     */
    public int return_loan(DatalinkFlightDataSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
