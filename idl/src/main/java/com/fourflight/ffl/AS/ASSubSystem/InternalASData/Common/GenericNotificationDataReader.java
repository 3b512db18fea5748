/*
 * Gives typed read and take calls for GenericNotification samples. Every variant hands its
 * arguments to the inherited readSamples, and a lambda writes the resulting array into the
 * caller's GenericNotificationSeqHolder.
 */
package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataReader of GenericNotification.
public final class GenericNotificationDataReader extends DDS.DataReaderImpl<GenericNotification> {
    /**
     * Reads across every instance, because the handle is DDS.HANDLE_NIL and the last flag is
     * false.
     */
    public int read(GenericNotificationSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Matches read except that it passes true as the last flag.
     */
    public int take(GenericNotificationSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    /**
     * Passes handle h in place of HANDLE_NIL, which restricts the call to a single instance.
     */
    public int read_instance(GenericNotificationSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(GenericNotificationSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Always reports RETCODE_OK and leaves both holders as they are.
     */
    public int return_loan(GenericNotificationSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
