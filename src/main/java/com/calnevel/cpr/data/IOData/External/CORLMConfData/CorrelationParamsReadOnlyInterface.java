package com.calnevel.cpr.data.IOData.External.CORLMConfData;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;

 /** 
 * Read only interface of the correlation parameters
 */
public interface CorrelationParamsReadOnlyInterface  extends DataWithKey<Boolean>
{
    /**
     * Definition of the MAX number of no check trajectory volume
     */
    public static final short MAX_NO_CHECK_VOLS = 5;
    
    
    /**
     * Getter of the No Check Excluded volumes
     * @return the volumes to exclude from the correlation trajectories selection
     */
    public abstract ReadOnlyList<AirspaceVolumeReadOnlyInterface> getNoCheckVolumList();
    
    /**
     * isDummyKey
     * @return True if this is a dummy instance of the CorrelationParamsReadOnlyInterface
     */
    public abstract boolean isDummyKey();

}
