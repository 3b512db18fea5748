/*
 * Read-only view of a leg that carries a course angle, extended by each course-leg interface here.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public interface CLegReadOnlyInterface extends LegReadOnlyInterface {

	AngleDegreesReadOnlyInterface getCourse();

}
