/*
 * Read-only view of a TSA that also has an airspace volume. It redeclares the base getters and the
 * same DataWithKey and Comparable supertypes, so its compareTo accepts any
 * AbstractTSAReadOnlyInterface. AbstractVolumicTSA's implementation, however, only accepts volumic
 * arguments.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO.RemarksReadOnlyInterface;

public interface AbstractVolumicTSAReadOnlyInterface extends AbstractTSAReadOnlyInterface,DataWithKey<TSANameReadOnlyInterface>,Comparable<AbstractTSAReadOnlyInterface>{

	public TSANameReadOnlyInterface getName(); //AirspaceId
	public TSAScope getScope(); //AirspaceScope
	public RemarksReadOnlyInterface getTextRemark(); //Remark
	public AirspaceVolumeReadOnlyInterface getVolume(); // volume
	
}
