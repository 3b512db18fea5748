package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * The abstract commonality to the hierarchy of AllotmentPlan
 * classes.
 * 
 */
public interface AbstractAllotmentPlanReadOnlyInterface extends
		Comparable<AbstractAllotmentPlanReadOnlyInterface> {

	/**
	 * The maximum number of multi assign sub flow couples that can be defined.
	 */
	public static final short MAX_SUBFLOW_COUPLES = 10;

	/**
	 * Access method.
	 */
	public SSRAllotmentPlanNameReadOnlyInterface getName();

	/**
	 * Access method.
	 */
	public ReadOnlyList<SSRCategoryReadOnlyInterface> getListOfSSRCategories();

	/**
	 * Access method.
	 */
	public AssignmentAreaReadOnlyInterface getTheAssignmentArea();

	/**
	 * Access method.
	 */
	public SpecialPurposeCategoryReadOnlyInterface getTheSpecialPurposeCategory();

	/**
	 * Access method.
	 */
	public ConspicuityCodeReadOnlyInterface getTheConspicuityCode();

	/**
	 * Access method.
	 */
	public ReadOnlyList<MultiAssignSubFlowCoupleReadOnlyInterface> getTheMultiAssignSubFlowCouples();

}
