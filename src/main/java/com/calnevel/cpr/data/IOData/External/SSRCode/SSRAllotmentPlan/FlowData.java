package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.FlowNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

/**
 * Definition of SSR retrieval data for a flow.
 * 
 */
public class FlowData implements FlowDataReadOnlyInterface {

	/**
	 * Inner value (read only). This object is not intended to be null
	 */
	private final FlowNameReadOnlyInterface name;

	/**
	 * Inner value (read only). This object is not intended to be null
	 */
	private final SSRCodeReadOnlyInterface saturationCode;
	/**
	 * Inner value (read only). This object is not intended to be null
	 */
	private final ProtectionPlanReadOnlyInterface protection;
	/**
	 * Inner value (read only). This object is not intended to be null
	 */
	private final Boolean automaticCodeRequest;

	/**
	 * Inner value (read only). Assume the instance of the collection must not be null in this one.
	 */
	private ReadOnlyList<SSRGroupReadOnlyInterface> theSSRGroupList = null;

    /**
     * TRUE if the flow supports Mode S.
     */
    private final boolean modeSAvailability;

    /**
	 * The main constructor.
	 * 
	 * @param inName the inName
	 * @param inSaturationCode the inSaturationCode
	 * @param inProtection the inProtection
	 * @param inAutomaticCodeRequest the inAutomaticCodeRequest
	 * @param inModeSAvailability the inModeSAvailability
	 * @param inTheSSRGroupList the inTheSSRGroupList
	 */
	public FlowData(
			final FlowNameReadOnlyInterface inName,
			final SSRCodeReadOnlyInterface inSaturationCode,
			final ProtectionPlanReadOnlyInterface inProtection,
			final Boolean inAutomaticCodeRequest,
			final boolean inModeSAvailability,
			final ReadOnlyList<SSRGroupReadOnlyInterface> inTheSSRGroupList) {

		// These are plain assignments. None of the not-null rules stated on the fields are
		// enforced here.
		name = inName;
		// Mode S availability is a primitive boolean, so it always has a value.
		// automaticCodeRequest is different: it is a boxed Boolean and can be null.
		modeSAvailability = inModeSAvailability;
		saturationCode = inSaturationCode;
		protection = inProtection;
		// A null Boolean is stored and later returned as is. Unboxing it would throw
		// NullPointerException.
		automaticCodeRequest = inAutomaticCodeRequest;

		// The list is kept by reference, with no null check. Its size is not checked against
		// MAX_SSR_GROUPS of 20, so callers keep it within that limit.
		theSSRGroupList = inTheSSRGroupList;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.FlowDataReadOnlyInterface#getName()
	 */
	@Override
	public FlowNameReadOnlyInterface getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.FlowDataReadOnlyInterface#getModeSAvailability()
	 */
	@Override
	public boolean getModeSAvailability() {
		return modeSAvailability;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.FlowDataReadOnlyInterface#getSaturationCode()
	 */
	@Override
	public SSRCodeReadOnlyInterface getSaturationCode() {
		return saturationCode;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.FlowDataReadOnlyInterface#getProtection()
	 */
	@Override
	public ProtectionPlanReadOnlyInterface getProtection() {
		return protection;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.FlowDataReadOnlyInterface#isAutomaticCodeRequest()
	 */
	@Override
	public Boolean isAutomaticCodeRequest() {
		// Returns the boxed value unchanged. Callers that use it as a primitive boolean need it to
		// be non-null.
		return automaticCodeRequest;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.FlowDataReadOnlyInterface#getTheSSRGroupList()
	 */
	@Override
	public ReadOnlyList<SSRGroupReadOnlyInterface> getTheSSRGroupList() {
		return theSSRGroupList;
	}
}
