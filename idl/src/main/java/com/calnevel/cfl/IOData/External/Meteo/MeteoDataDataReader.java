/*
 * Typed front end for MeteoData samples: each of the four read methods forwards to readSamples
 * with a lambda that stores the result array into the caller's MeteoDataSeqHolder.
 */
package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: DCPS dataReader of MeteoData.
public final class MeteoDataDataReader extends DDS.DataReaderImpl<MeteoData> {
    public int read(MeteoDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Passes HANDLE_NIL instead of an instance handle; only the final false sets this apart
        // from take.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(MeteoDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    /**
     * Same call as read except the caller's handle h replaces HANDLE_NIL.
     */
    public int read_instance(MeteoDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(MeteoDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Returns RETCODE_OK without touching either holder.
     */
    public int return_loan(MeteoDataSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
