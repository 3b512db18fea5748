package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * The abstract commonality to the hierarchy of AllotmentPlan
 * classes.
 * 
 */
public abstract class AbstractAllotmentPlan implements
		AbstractAllotmentPlanReadOnlyInterface {

	/**
	 * Inner value (read only), may be null.
	 */
	private final SSRAllotmentPlanNameReadOnlyInterface name;
	/**
	 * Inner value (read only). Assume the instance of the collection must not
	 * be null in this one.
	 */
	private ReadOnlyList<SSRCategoryReadOnlyInterface> listOfSSRCategories = null;
	/**
	 * Inner value (read only), may be null.
	 */
	private final AssignmentAreaReadOnlyInterface theAssignmentArea;
	/**
	 * Inner value (read only), may be null.
	 */
	private final SpecialPurposeCategoryReadOnlyInterface theSpecialPurposeCategory;
	/**
	 * Inner value (read only), may be null.
	 */
	private final ConspicuityCodeReadOnlyInterface theConspicuityCode;

	/**
	 * Inner value (read only). Assume the instance of the collection must not
	 * be null in this one.
	 */
	private ReadOnlyList<MultiAssignSubFlowCoupleReadOnlyInterface> theMultiAssignSubFlowCouples = null;

	/**
	 * The main constructor.
	 * 
	 * @param inName
	 *            the name
	 * @param inListOfSSRCategories
	 *            the listOfSSRCategories
	 * @param inTheAssignmentArea
	 *            the theAssignmentArea
	 * @param inTheSpecialPurposeCategory
	 *            the theSpecialPurposeCategory
	 * @param inTheConspicuityCode
	 *            the theConspicuityCode
	 * @param inTheMultiAssignSubFlowCouples
	 *            the theMultiAssignSubFlowCouples
	 */
	public AbstractAllotmentPlan(
			final SSRAllotmentPlanNameReadOnlyInterface inName,
			final ReadOnlyList<SSRCategoryReadOnlyInterface> inListOfSSRCategories,
			final AssignmentAreaReadOnlyInterface inTheAssignmentArea,
			final SpecialPurposeCategoryReadOnlyInterface inTheSpecialPurposeCategory,
			final ConspicuityCodeReadOnlyInterface inTheConspicuityCode,
			final ReadOnlyList<MultiAssignSubFlowCoupleReadOnlyInterface> inTheMultiAssignSubFlowCouples) {

		// The name may be null here, but compareTo casts it to SSRAllotmentPlanName. A plan that
		// is sorted or compared needs a non-null name of that class.
		name = inName;

		// The list is kept by reference, not copied. The field comment expects it to be non-null,
		// but nothing here checks that.
		listOfSSRCategories = inListOfSSRCategories;

		theAssignmentArea = inTheAssignmentArea;
		theSpecialPurposeCategory = inTheSpecialPurposeCategory;
		theConspicuityCode = inTheConspicuityCode;
		// The number of couples is not checked against MAX_SUBFLOW_COUPLES of 10 here. Callers
		// keep the list within that limit.
		theMultiAssignSubFlowCouples = inTheMultiAssignSubFlowCouples;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.AbstractAllotmentPlanReadOnlyInterface#getName()
	 */
	@Override
	public SSRAllotmentPlanNameReadOnlyInterface getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.AbstractAllotmentPlanReadOnlyInterface#getListOfSSRCategories()
	 */
	@Override
	public ReadOnlyList<SSRCategoryReadOnlyInterface> getListOfSSRCategories() {
		return listOfSSRCategories;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.AbstractAllotmentPlanReadOnlyInterface#getTheAssignmentArea()
	 */
	@Override
	public AssignmentAreaReadOnlyInterface getTheAssignmentArea() {
		return theAssignmentArea;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.AbstractAllotmentPlanReadOnlyInterface#getTheSpecialPurposeCategory()
	 */
	@Override
	public SpecialPurposeCategoryReadOnlyInterface getTheSpecialPurposeCategory() {
		return theSpecialPurposeCategory;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.AbstractAllotmentPlanReadOnlyInterface#getTheConspicuityCode()
	 */
	@Override
	public ConspicuityCodeReadOnlyInterface getTheConspicuityCode() {
		return theConspicuityCode;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.AbstractAllotmentPlanReadOnlyInterface#getTheMultiAssignSubFlowCouples()
	 */
	@Override
	public ReadOnlyList<MultiAssignSubFlowCoupleReadOnlyInterface> getTheMultiAssignSubFlowCouples() {
		return theMultiAssignSubFlowCouples;
	}

	/**
	 * Compares the current instance with the parameter.
	 * 
	 * @param other
	 *            the other instance
	 * @return negative if lesser, 0 if equal and positive if greater
	 */
	@Override
	public int compareTo(final AbstractAllotmentPlanReadOnlyInterface other) {
		// Plans are ordered by name only, so two plans with equal names compare as 0 whatever
		// their other fields hold. This throws ClassCastException if this name is not an
		// SSRAllotmentPlanName. It throws NullPointerException if this name is null.
		return ((SSRAllotmentPlanName) name).compareTo(other.getName());
	}
}
