/*
 * Builds a TSA record on top of AbstractVolumicTSA, which receives the name, scope, remark and
 * airspace volume. This class adds a technical stamp, latest request id, synthetic status, locked
 * alarm, status, type, responsible ATSUs and timetable. All values come through the constructor
 * and are returned by plain getters. getStamp converts the technical stamp's item and collection
 * versions into a new proxy Stamp, which, together with the AOTSAReadOnlyInterface contract, lets
 * the TSA be handled as stamped data keyed by name.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSALockedAlarme;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO.RemarksReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.AbstractVolumicTSA;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSAScope;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSASyntheticStatusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSATimetableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSAType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Define a piece of airspace with a special regulation, depending on the TSA
 * type.
 * 
 *
 */
public class AOTSA extends AbstractVolumicTSA implements AOTSAReadOnlyInterface {

	private final StampReadOnlyInterface techStamp;
	private final RequestIdReadOnlyInterface theLatestRequestId;
	private final TSASyntheticStatusReadOnlyInterface syntheticStatus;
	private final TSAType type;
	/**
	 * Unlike the other fields, this one is not final. Its null initializer is always replaced by
	 * the constructor's argument, so the getter returns exactly what was passed.
	 */
	private ReadOnlyList<ATSUReadOnlyInterface> responsibleATSUs = null;
	private final TSATimetableReadOnlyInterface timetable;
	private final TSAStatus theTSAStatus;
	private final TSALockedAlarme theTSALockedAlarm;

	/**
	 * The argument order differs from the field order: the locked alarm comes before the status,
	 * which comes before the type, and call sites must follow this positional order. No argument
	 * is validated, and the size of responsibleATSUs is not compared with MAX_NB_ASSOCIATED_ATSUS.
	 */
	public AOTSA(TSANameReadOnlyInterface name, TSAScope scope, RemarksReadOnlyInterface textRemark,
			AirspaceVolumeReadOnlyInterface volume, StampReadOnlyInterface techStamp,
			RequestIdReadOnlyInterface theLatestRequestId, TSASyntheticStatusReadOnlyInterface syntheticStatus,
			TSALockedAlarme theTSALockedAlarm, TSAStatus theTSAStatus, TSAType type,
			ReadOnlyList<ATSUReadOnlyInterface> responsibleATSUs, TSATimetableReadOnlyInterface timetable) {
		super(name, scope, textRemark, volume);
		this.techStamp = techStamp;
		this.theLatestRequestId = theLatestRequestId;
		this.syntheticStatus = syntheticStatus;
		this.theTSAStatus = theTSAStatus;
		this.type = type;
		this.responsibleATSUs = responsibleATSUs;
		this.timetable = timetable;
		this.theTSALockedAlarm = theTSALockedAlarm;
	}

	@Override
	public StampReadOnlyInterface getTechStamp() {
		// Returns the stamp held in this class's own field, and getStamp reads its versions
		// through this method.
		return this.techStamp;
	}

	@Override
	public TSASyntheticStatusReadOnlyInterface getSyntheticStatus() {
		return this.syntheticStatus;
	}

	@Override
	public TSAStatus getTheTSAStatus() {
		return theTSAStatus;
	}

	@Override
	public TSAType getType() {
		return this.type;
	}

	@Override
	public ReadOnlyList<ATSUReadOnlyInterface> getResponsibleATSUs() {
		return this.responsibleATSUs;
	}

	@Override
	public TSATimetableReadOnlyInterface getTimetable() {
		return this.timetable;
	}

	/*---------------Data Interface------------------*/

	public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
		// Creates a new Stamp on each call, so callers get distinct objects carrying the same item
		// and collection versions. A null techStamp makes this line throw NullPointerException.
		return new Stamp(this.getTechStamp().getItemVersion(), this.getTechStamp().getCollectionVersion());
	}

	@Override
	public TSALockedAlarme getTheTSALockedAlarm() {
		return theTSALockedAlarm;
	}

	@Override
	public RequestIdReadOnlyInterface getTheLatestRequestId() {
		return this.theLatestRequestId;
	}

}
