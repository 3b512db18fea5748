/*
 * Read-only view of an airline whose key type is the airline name.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AirlineNameReadOnlyInterface;

public interface AirlineReadOnlyInterface extends DataWithKey<AirlineNameReadOnlyInterface> {

	public AirlineNameReadOnlyInterface getName();
	
}
