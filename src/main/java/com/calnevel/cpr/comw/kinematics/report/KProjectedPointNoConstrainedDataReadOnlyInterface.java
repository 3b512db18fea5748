package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KProjectedPointAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectionNoConstrainedReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * The Interface KProjectedPointNoConstrainedDataReadOnlyInterface.
 */
public interface KProjectedPointNoConstrainedDataReadOnlyInterface {

	/**
	 * Gets the projected point.
	 *
	 * @return the projected point
	 * @throws NotAvailableObjectException the not available object exception
	 */
	KGeoPoint4DReadOnlyInterface getProjectedPoint() throws NotAvailableObjectException;

	/**
	 * Gets the projected point attribute.
	 *
	 * @return the projected point attribute
	 * @throws NotAvailableObjectException the not available object exception
	 */
	KProjectedPointAttribute getProjectedPointAttribute() throws NotAvailableObjectException;

	/**
	 * Gets the segment identifier.
	 *
	 * @return the segment identifier
	 * @throws NotAvailableObjectException the not available object exception
	 */
	int getSegmentIdentifier() throws NotAvailableObjectException;

	/**
	 * Gets the projected point report.
	 *
	 * @return the projected point report
	 */
	KProjectionNoConstrainedReport getProjectedPointReport();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
