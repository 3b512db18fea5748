/*
 * Read-only view of a knot-newton value, exposing only its float.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public interface KnotNewtonReadOnlyInterface
{



	float getValue();

}
