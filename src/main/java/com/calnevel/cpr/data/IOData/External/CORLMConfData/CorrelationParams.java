package com.calnevel.cpr.data.IOData.External.CORLMConfData;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;

/**
 * Implementation class of the correlation parameters read only interface
 */

public class CorrelationParams implements CorrelationParamsReadOnlyInterface 
{

  private ReadOnlyList<AirspaceVolumeReadOnlyInterface> noCheckVolumList = null;
	
  //Instance of whether the key is a dummy key or not
  private final boolean dummyKey;
	
  /**
   * Constructor
   * @param dummyKeyParam - dummy key or not
   * @param noCheckVolumListParam - list of no check airspace volumes
   * */
  public CorrelationParams(boolean dummyKeyParam, 
			               ReadOnlyList<AirspaceVolumeReadOnlyInterface> noCheckVolumListParam){
    noCheckVolumList = noCheckVolumListParam;
    dummyKey = dummyKeyParam;
  }

  @Override
  public ReadOnlyList<AirspaceVolumeReadOnlyInterface> getNoCheckVolumList() {
    return noCheckVolumList;
  }

  @Override
  public boolean isDummyKey() {
    return dummyKey;
  }

  @Override
  public Boolean getKey() {
	// The key boxes the dummy flag. So at most two keys exist, TRUE for a dummy instance and FALSE
	// otherwise.
	return new Boolean(isDummyKey());
  }

}
