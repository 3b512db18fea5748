/*
 * Read-only view of a TSA's name, scope and remark. It is keyed by its name through DataWithKey
 * and can be ordered against any other TSA view through Comparable, which AbstractTSA implements
 * by comparing names.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO.RemarksReadOnlyInterface;

public interface AbstractTSAReadOnlyInterface extends DataWithKey<TSANameReadOnlyInterface>,Comparable<AbstractTSAReadOnlyInterface> {

	public TSANameReadOnlyInterface getName(); //AirspaceId
	public TSAScope getScope(); //AirspaceScope
	public RemarksReadOnlyInterface getTextRemark(); //Remark
	
}
