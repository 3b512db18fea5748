/*
 * Read-only contract exposing only a strategic constraint's name, with no key and no ordering
 * declared.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;

public interface AbstractStrategicConstraintReadOnlyInterface {

	/** The strategic constraint name.
	 * @return StrategicConstraintNameReadOnlyInterface
	 * */
	StrategicConstraintNameReadOnlyInterface getName();

}
