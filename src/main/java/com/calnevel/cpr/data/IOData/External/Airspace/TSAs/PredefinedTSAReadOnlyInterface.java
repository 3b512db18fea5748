/*
 * Read-only view of a predefined TSA that adds type, responsible ATSUs and avoidance pattern to
 * the volumic TSA view, and declares size constants as short.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public interface PredefinedTSAReadOnlyInterface extends AbstractVolumicTSAReadOnlyInterface,DataWithKey<TSANameReadOnlyInterface> {
	
	/**
	 * These constants are only declared here; the shown constructors store their lists without
	 * checking sizes against them.
	 */
	public static final short MAX_TSA = 3000;

	public static final short MAX_NB_ASSOCIATED_ATSUS = 5;

	public TSAType getType(); //type
	public ReadOnlyList<ATSUReadOnlyInterface> getResponsibleATSUs();
	public TSAAvoidancePatternReadOnlyInterface getAvoidancePattern();

}
