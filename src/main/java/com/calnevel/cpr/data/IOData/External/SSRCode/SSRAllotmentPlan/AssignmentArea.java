package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Defines the area within which the SSR Codes must be unique.
 * 
 */
public class AssignmentArea implements AssignmentAreaReadOnlyInterface {

	/**
	 * Inner value (read only). Assume the instance of the collection must not
	 * be null in this one.
	 */
	private ReadOnlyList<ATSUReadOnlyInterface> listOfATSUs = null;

	/**
	 * The main constructor.
	 * 
	 * @param inListOfATSUs
	 *            the listOfATSUs
	 */
	public AssignmentArea(
			final ReadOnlyList<ATSUReadOnlyInterface> inListOfATSUs) {

		// The list is kept by reference, with no null check. Its size is not checked against
		// MAX_ATSUS here, so callers keep it within 16 ATSUs.
		listOfATSUs = inListOfATSUs;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.AssignmentAreaReadOnlyInterface#getListOfATSUs()
	 */
	@Override
	public ReadOnlyList<ATSUReadOnlyInterface> getListOfATSUs() {
		return listOfATSUs;
	}
}
