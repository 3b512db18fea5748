/*
 * Read-only view of an OE entry, giving its name, its ServedOEStatus and its index;
 * WarningOccurenceData holds a list of these views.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

public	interface						ServedOEReadOnlyInterface {

	
	public OENameReadOnlyInterface getOE ();
	public ServedOEStatus getStatus ();
	public OEIndexReadOnlyInterface getTheOEIndex ();
}
