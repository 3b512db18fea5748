/*
 * Immutable record of a TSA's live state: the base name, scope and remark plus a technical stamp,
 * the request id of the latest update, a status, a locked alarm, a timetable and a synthetic
 * status. It carries no volume, so it cannot be passed to AbstractVolumicTSA.compareTo. Ordering
 * and key are inherited from AbstractTSA and use the name only. getStamp converts the technical
 * stamp into the middleware stamp type on each call.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSALockedAlarme;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO.RemarksReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public class TSA extends AbstractTSA implements TSAReadOnlyInterface {	

	/** Technical Header fields */
	private final StampReadOnlyInterface techStamp;
	
	/** request id of the latest update */
	private final RequestIdReadOnlyInterface theLatestRequestId;
	
	/** current status */
	private final TSAStatus theTSAStatus;
	
	/** TSA timetable */
	private final TSATimetableReadOnlyInterface timetable;	
		
	/** Synthetic Status */
	private final TSASyntheticStatusReadOnlyInterface syntheticStatus; 
	
	/** TSA Locked Alarm */
	private final TSALockedAlarme theTSALockedAlarm; 

	/** Complete constructor of the Abstract Data Object */
	public TSA(
			TSANameReadOnlyInterface name,
			TSAScope scope,
			RemarksReadOnlyInterface textRemark,						
			StampReadOnlyInterface techStamp,
			RequestIdReadOnlyInterface theLatestRequestId,
			TSASyntheticStatusReadOnlyInterface syntheticStatus,
			TSALockedAlarme theTSALockedAlarm,
			TSAStatus theTSAStatus,			
			TSATimetableReadOnlyInterface timetable
			
	) {

		// Parameter order differs from assignment order: the synthetic status and locked alarm
		// come before the status and the timetable, so positional callers must match the
		// signature, not the field list.
		super(name,scope,textRemark);		
		
		this.techStamp = techStamp;	
		this.theLatestRequestId = theLatestRequestId;		
		this.theTSAStatus = theTSAStatus;
		this.theTSALockedAlarm=theTSALockedAlarm;
		this.timetable=timetable;		
		this.syntheticStatus = syntheticStatus;

	}
	
	
	@Override 
	public StampReadOnlyInterface getTechStamp() {
		return techStamp;
	}
	
	@Override 
	public RequestIdReadOnlyInterface getTheLatestRequestId() {
		return theLatestRequestId;
	}
	
	@Override 
	public TSAStatus getTheTSAStatus() {
		return theTSAStatus;
	}
	
	@Override 
	public TSALockedAlarme getTheTSALockedAlarm() {
		return theTSALockedAlarm;
	}
	
	@Override 
	public TSATimetableReadOnlyInterface getTimetable() {
		return timetable;
	}	
		
	@Override
	public TSASyntheticStatusReadOnlyInterface getSyntheticStatus() {
		return syntheticStatus;
	}
	
	/** Builds the middleware stamp from the technical stamp versions */
	public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
		// Builds a new Stamp on every call from the item and collection versions of the technical
		// stamp; techStamp must be non-null or this throws NullPointerException.
		return new Stamp(getTechStamp().getItemVersion(), getTechStamp().getCollectionVersion());
	}

}
