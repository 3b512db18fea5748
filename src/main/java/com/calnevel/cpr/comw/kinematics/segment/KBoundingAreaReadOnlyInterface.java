package com.calnevel.cpr.comw.kinematics.segment;

import com.calnevel.cpr.comw.kinematics.enumeration.KGeodeticDataKind;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * The Interface KBoundingAreaReadOnlyInterface.
 */
public interface KBoundingAreaReadOnlyInterface {
	
	/**
	 * Gets the min latitude.
	 *
	 * @return the min latitude
	 */
	int getMinLatitude();
	
	/**
	 * Gets the min longitude.
	 *
	 * @return the min longitude
	 */
	int getMinLongitude();
	
	/**
	 * Gets the max latitude.
	 *
	 * @return the max latitude
	 */
	int getMaxLatitude();
	
	/**
	 * Gets the max longitude.
	 *
	 * @return the max longitude
	 */
	int getMaxLongitude();
	
	/**
	 * Gets the geodetic segment data.
	 *
	 * @return the geodetic segment data
	 * @throws NotAvailableObjectException the not available object exception
	 */
	KGeodeticSegmentDataReadOnlyInterface getGeodeticSegmentData() throws NotAvailableObjectException;

	/**
	 * Gets the geodetic arc data.
	 *
	 * @return the geodetic arc data
	 * @throws NotAvailableObjectException the not available object exception
	 */
	KGeodeticArcDataReadOnlyInterface getGeodeticArcData() throws NotAvailableObjectException;

	/**
	 * Gets the kind.
	 *
	 * @return the kind
	 */
	KGeodeticDataKind getKind();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
