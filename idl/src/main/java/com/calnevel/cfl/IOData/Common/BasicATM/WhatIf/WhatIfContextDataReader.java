/*
 * Typed reader for WhatIfContext samples: each read or take variant forwards to the inherited
 * readSamples, passing a lambda that stores the returned array in the caller's
 * WhatIfContextSeqHolder.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.WhatIf;

// The project's IDL-generated layer: DCPS dataReader of WhatIfContext.
public final class WhatIfContextDataReader extends DDS.DataReaderImpl<WhatIfContext> {
    public int read(WhatIfContextSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        // Passes HANDLE_NIL for the instance and false as the last flag; take differs only in that
        // flag being true.
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(WhatIfContextSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(WhatIfContextSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // Forwards the caller's handle h where read passes HANDLE_NIL.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(WhatIfContextSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(WhatIfContextSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}
