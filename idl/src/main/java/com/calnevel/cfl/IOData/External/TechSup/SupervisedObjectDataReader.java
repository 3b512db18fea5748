/*
 * Adapts the generic sample reader to SupervisedObject holders. Each method passes readSamples a
 * callback that stores the resulting array into the holder's value field.
 */
package com.calnevel.cfl.IOData.External.TechSup;

// The project's IDL-generated layer: DCPS dataReader of SupervisedObject.
public final class SupervisedObjectDataReader extends DDS.DataReaderImpl<SupervisedObject> {
    public int read(SupervisedObjectSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // HANDLE_NIL marks the non-instance variants. The final flag is false for read and
        // read_instance and true for take and take_instance; this flag is the only difference
        // between each pair.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(SupervisedObjectSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(SupervisedObjectSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(SupervisedObjectSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(SupervisedObjectSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
