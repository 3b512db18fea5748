package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * The default Allotment Plan.
 * 
 */
public class DefaultAllotmentPlan extends AbstractAllotmentPlan implements
		DefaultAllotmentPlanReadOnlyInterface {

	/**
	 * The main constructor.
	 * 
	 * @param inName
	 *            the inName
	 * @param inListOfSSRCategories
	 *            the inListOfSSRCategories
	 * @param inTheAssignmentArea
	 *            the inTheAssignmentArea
	 * @param inTheSpecialPurposeCategory
	 *            the inTheSpecialPurposeCategory
	 * @param inTheConspicuityCode
	 *            the inTheConspicuityCode
	 * @param inTheMultiAssignSubFlowCouples
	 *            the inTheMultiAssignSubFlowCouples
	 */
	public DefaultAllotmentPlan(
			final SSRAllotmentPlanNameReadOnlyInterface inName,
			final ReadOnlyList<SSRCategoryReadOnlyInterface> inListOfSSRCategories,
			final AssignmentAreaReadOnlyInterface inTheAssignmentArea,
			final SpecialPurposeCategoryReadOnlyInterface inTheSpecialPurposeCategory,
			final ConspicuityCodeReadOnlyInterface inTheConspicuityCode,
			final ReadOnlyList<MultiAssignSubFlowCoupleReadOnlyInterface> inTheMultiAssignSubFlowCouples) {

		super(inName, inListOfSSRCategories, inTheAssignmentArea,
				inTheSpecialPurposeCategory, inTheConspicuityCode,
				inTheMultiAssignSubFlowCouples);
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.DefaultAllotmentPlanReadOnlyInterface#getKey()
	 */
	@Override
	public String getKey() {
		// The key is the text of the plan name. Here the name must be non-null, even though
		// AbstractAllotmentPlan accepts null; otherwise this throws NullPointerException. Plans
		// with equal names share a key.
		return super.getName().getName();
	}
}
