package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.WhatIfTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Accessing the <code>WhatIf</code> tuning parameters.
 */
public interface WhatIfParamAccess
{
    /**
     * @param theType the collection stamp of the <code>WhatIf</code> tuning parameters to be get.
     * @return the read only tuning parameters of <code>WhatIf</code>.
     */
    public WhatIfTuningReadOnlyInterface
        getTuningParams(CollectionStampInterface theType)
        throws ENVProxyException;

    /**
     * @param theType the collection stamp of the <code>WhatIf</code> tuning parameters to be get.
     * @return the read only <code>WhatIf</code> last modification duration.
     */
    public DurationMinutesReadOnlyInterface
        getWhatIfLastMod(CollectionStampInterface theType)
        throws ENVProxyException;

    /**
     * @param theType the collection stamp of the <code>WhatIf</code> tuning parameters to be get.
     * @return the read only duration after which an invalid general purpose <code>WhatIf</code> is deleted.
     */
    public DurationMinutesReadOnlyInterface
        getWhatIfGenPurposeDeleteAfterInvalid(CollectionStampInterface theType)
        throws ENVProxyException;


    /**
     * @param theType the collection stamp of the <code>WhatIf</code> tuning parameters to be get.
     * @return the read only duration after which an invalid coordination <code>WhatIf</code> is deleted.
     */
    public DurationSecondsReadOnlyInterface
        getWhatIfCoordDeleteAfterInvalid(CollectionStampInterface theType)
        throws ENVProxyException;


    /**
     * @param theType the collection stamp of the <code>WhatIf</code> tuning parameters to be get.
     * @return the read only duration after which an accepted coordination <code>WhatIf</code> is deleted.
     */
    public DurationSecondsReadOnlyInterface
        getWhatIfCoordDeleteAfterAcc(CollectionStampInterface theType)
        throws ENVProxyException;


    /**
     * @param theType the collection stamp of the <code>WhatIf</code> tuning parameters to be get.
     * @return the read only duration after which a rejected coordination <code>WhatIf</code> is deleted.
     */
    public DurationSecondsReadOnlyInterface
        getWhatIfCoordDeleteAfterRej(CollectionStampInterface theType)
        throws ENVProxyException;


}
