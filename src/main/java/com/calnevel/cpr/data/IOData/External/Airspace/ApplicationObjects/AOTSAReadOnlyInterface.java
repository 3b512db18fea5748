/*
 * Declares the read-only view of AOTSA. It extends the volumic TSA accessors from
 * AbstractVolumicTSAReadOnlyInterface, adds stamped data keyed by the TSA name through
 * StampedDataWithKey, and declares getters for the technical stamp, synthetic status, type,
 * responsible ATSUs, timetable, status, locked alarm and latest request id.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSALockedAlarme;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAStatus;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.AbstractVolumicTSAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSASyntheticStatusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSATimetableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSAType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public interface AOTSAReadOnlyInterface extends AbstractVolumicTSAReadOnlyInterface,
		StampedDataWithKey<TSANameReadOnlyInterface> {

	/**
	 * Limit, as a short, on the number of ATSUs associated with a TSA. AOTSA stores its
	 * responsible ATSU list without checking its size against this value.
	 */
	public static final short MAX_NB_ASSOCIATED_ATSUS = 5;

	/**
	 * AOTSA copies this technical stamp's item and collection versions into the Stamp returned by
	 * getStamp.
	 */
	public StampReadOnlyInterface getTechStamp();

	public TSASyntheticStatusReadOnlyInterface getSyntheticStatus();

	public TSAType getType();

	public ReadOnlyList<ATSUReadOnlyInterface> getResponsibleATSUs();

	public TSATimetableReadOnlyInterface getTimetable();

	public TSAStatus getTheTSAStatus();

	public TSALockedAlarme getTheTSALockedAlarm();

	public RequestIdReadOnlyInterface getTheLatestRequestId();

}
