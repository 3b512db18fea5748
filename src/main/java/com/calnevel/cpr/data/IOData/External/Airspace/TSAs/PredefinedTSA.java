/*
 * Immutable description of a predefined TSA: the volumic base data plus a type, an avoidance
 * pattern and the list of responsible ATSUs. The constructor forwards name, scope, remark and
 * volume to AbstractVolumicTSA and stores the three extra values as given. Ordering and key come
 * unchanged from the superclasses, so type, pattern and ATSUs play no part in them.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO.RemarksReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public class PredefinedTSA extends AbstractVolumicTSA implements PredefinedTSAReadOnlyInterface  {

	/**TSA type */
	private final TSAType type;

	/**List of responsible ATSUs associated with the TSA */
	private ReadOnlyList<ATSUReadOnlyInterface> responsibleATSUs = null ;

	/**Geopoints defining the TSA Avoidance Pattern. */
	private final TSAAvoidancePatternReadOnlyInterface avoidancePattern;
	
	/** Complete constructor */
	public PredefinedTSA(
			AirspaceVolumeReadOnlyInterface volume,
			TSANameReadOnlyInterface name,
			TSAScope scope,
			RemarksReadOnlyInterface textRemark,
			TSAType type,
			TSAAvoidancePatternReadOnlyInterface avoidancePattern,
			ReadOnlyList<ATSUReadOnlyInterface> responsibleATSUs
	) {
		// This constructor takes the volume first while the superclass expects it last, so
		// positional callers must follow this class's parameter order.
		super(name,scope,textRemark,volume);
		this.type = type;
		this.responsibleATSUs = responsibleATSUs;
		this.avoidancePattern=avoidancePattern;

	}
	
	@Override 
	public TSAType getType() {
		return type;
	}	
	
	@Override 
	public ReadOnlyList<ATSUReadOnlyInterface> getResponsibleATSUs() {
		return responsibleATSUs;
	}	
	
	@Override 
	 public TSAAvoidancePatternReadOnlyInterface getAvoidancePattern() {
		return avoidancePattern;
	}

}
