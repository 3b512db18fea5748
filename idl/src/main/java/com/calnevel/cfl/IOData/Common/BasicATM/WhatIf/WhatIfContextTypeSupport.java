/*
 * Binds WhatIfContext to the DDS type-support base and supplies its typed reader and writer.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.WhatIf;

// The project's IDL-generated layer: DCPS typeSupport of WhatIfContext.
public final class WhatIfContextTypeSupport extends DDS.TypeSupportImpl<WhatIfContext> {
    public WhatIfContextTypeSupport() {
        // Only the class is passed, while the other type supports here also pass a field name.
        super(WhatIfContext.class);
    }

    @Override
    protected DDS.DataReaderImpl<WhatIfContext> createDataReader() {
        return new WhatIfContextDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<WhatIfContext> createDataWriter() {
        return new WhatIfContextDataWriter();
    }
}
