/*
 * Read-only view of a holding area identity made of a name and an entry point. It is comparable so
 * identities can be sorted.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaNameReadOnlyInterface;

/**
 * interface for HoldingAreaId
 */
public interface HoldingAreaIdReadOnlyInterface extends Comparable<HoldingAreaIdReadOnlyInterface> {

	public HoldingAreaNameReadOnlyInterface getName();

	public SignificantPointReadOnlyInterface getEntryPoint();

}
