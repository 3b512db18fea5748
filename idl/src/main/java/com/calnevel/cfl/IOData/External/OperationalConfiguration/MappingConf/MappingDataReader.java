/*
 * Typed front end for Mapping samples: read, take and their instance forms all forward to
 * readSamples with a lambda that writes the returned array into the caller's MappingSeqHolder.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS dataReader of Mapping.
public final class MappingDataReader extends DDS.DataReaderImpl<Mapping> {
    public int read(MappingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // HANDLE_NIL goes in place of an instance handle; only the final false separates this from
        // take.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(MappingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Identical to read but with true as the final argument.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(MappingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Same call as read, with the caller's handle h instead of HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(MappingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(MappingSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK and leaves both holders untouched.
        return DDS.RETCODE_OK.value;
    }
}
