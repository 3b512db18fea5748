/*
 * Read-only view of a force in newtons, with zero as the null value.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public interface NewtonReadOnlyInterface
{


	final static float NULL_NEWTON = (float)0.0;

	float getValue();

}
