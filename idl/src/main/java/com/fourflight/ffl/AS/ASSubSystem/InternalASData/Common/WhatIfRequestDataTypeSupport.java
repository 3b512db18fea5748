/*
 * Ties WhatIfRequestData to the DDS type-support base. It gives the superclass the class object
 * and overrides the reader and writer factories to return the typed subclasses of this struct.
 */
package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS typeSupport of WhatIfRequestData.
public final class WhatIfRequestDataTypeSupport extends DDS.TypeSupportImpl<WhatIfRequestData> {
    public WhatIfRequestDataTypeSupport() {
        super(WhatIfRequestData.class);
    }

    @Override
    protected DDS.DataReaderImpl<WhatIfRequestData> createDataReader() {
        return new WhatIfRequestDataDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<WhatIfRequestData> createDataWriter() {
        return new WhatIfRequestDataDataWriter();
    }
}
