/*
 * Read-only view of a TSA's live state that adds stamp, status, timetable, synthetic status,
 * locked alarm and latest request id to the base TSA view. Through StampedDataWithKey it is keyed
 * by the TSA name, which AbstractTSA returns from getKey.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSALockedAlarme;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAStatus;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public interface TSAReadOnlyInterface extends AbstractTSAReadOnlyInterface, StampedDataWithKey<TSANameReadOnlyInterface> {	

	public static final short MAX_COMM_LEN = 16;
	
	/**
	 * The technical stamp whose item and collection versions TSA.getStamp copies into a new
	 * middleware stamp.
	 */
	public StampReadOnlyInterface getTechStamp();
	
	public TSAStatus getTheTSAStatus();
	
	public TSATimetableReadOnlyInterface getTimetable(); 

	public TSASyntheticStatusReadOnlyInterface getSyntheticStatus();
	
	public TSALockedAlarme getTheTSALockedAlarm();
	
	public RequestIdReadOnlyInterface getTheLatestRequestId();
	
}
