/*
 * Typed front end for InAdvanceMapping samples: the four read methods all forward to readSamples
 * with a lambda that stores the returned array into the caller's InAdvanceMappingSeqHolder.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: DCPS dataReader of InAdvanceMapping.
public final class InAdvanceMappingDataReader extends DDS.DataReaderImpl<InAdvanceMapping> {
    public int read(InAdvanceMappingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Uses HANDLE_NIL in place of an instance handle; only the final false differs from take.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(InAdvanceMappingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Identical to read except for true as the final argument.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(InAdvanceMappingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Same call as read with the caller's handle h in place of HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(InAdvanceMappingSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(InAdvanceMappingSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Returns RETCODE_OK without changing either holder.
        return DDS.RETCODE_OK.value;
    }
}
