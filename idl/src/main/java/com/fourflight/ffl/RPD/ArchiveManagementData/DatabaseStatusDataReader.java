/*
 * Typed DatabaseStatus reader. read and take pass HANDLE_NIL, read_instance and take_instance pass
 * the caller's handle h, and each passes its result array back through s.
 */
package com.fourflight.ffl.RPD.ArchiveManagementData;

// The project's IDL-generated layer: DCPS dataReader of DatabaseStatus.
public final class DatabaseStatusDataReader extends DDS.DataReaderImpl<DatabaseStatus> {
    /**
     * max and ss, vs and is reach readSamples as given, with no checks made here.
     */
    public int read(DatabaseStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(DatabaseStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(DatabaseStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(DatabaseStatusSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(DatabaseStatusSeqHolder s, DDS.SampleInfoSeqHolder i) {
        // Only reports RETCODE_OK, and leaves s and i as they are.
        return DDS.RETCODE_OK.value;
    }
}
