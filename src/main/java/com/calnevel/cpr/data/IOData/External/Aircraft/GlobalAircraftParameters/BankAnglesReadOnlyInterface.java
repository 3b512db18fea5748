/*
 * Read-only access to bank angles in degrees: three nominal values for civil TOLD, other civil and
 * military flight, and four maximums that add civil hold.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.DegreesReadOnlyInterface;

public interface BankAnglesReadOnlyInterface {
	
	public DegreesReadOnlyInterface getNomAngleCivTOLD();
	public DegreesReadOnlyInterface getNomAngleCivOthers();
	public DegreesReadOnlyInterface getNomAngleMil();
	public DegreesReadOnlyInterface getMaxAngleCivTOLD();
	public DegreesReadOnlyInterface getMaxAngleCivHold();
	public DegreesReadOnlyInterface getMaxAngleCivOthers();
	public DegreesReadOnlyInterface getMaxAngleMil();
	

}
