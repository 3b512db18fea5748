/*
 * Gives typed read and take calls for WhatIfRequestData samples. Each one forwards to the
 * inherited readSamples, along with a lambda that stores the returned array in the caller's
 * holder.
 */
package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataReader of WhatIfRequestData.
public final class WhatIfRequestDataDataReader extends DDS.DataReaderImpl<WhatIfRequestData> {
    /**
     * Leaves the instance open with DDS.HANDLE_NIL and passes false as the last flag.
     */
    public int read(WhatIfRequestDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    /**
     * Identical to read apart from the final flag, which is true here.
     */
    public int take(WhatIfRequestDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    /**
     * Restricts the call to the instance whose handle is h; the state masks ss, vs and is are
     * passed through as given.
     */
    public int read_instance(WhatIfRequestDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(WhatIfRequestDataSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    /**
     * Returns RETCODE_OK and does nothing with the two holders.
     */
    public int return_loan(WhatIfRequestDataSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
