/*
 * Declares argument checks that parallel the WngBuilderInterface operations, without the warning
 * object: each method returns nothing and reports an invalid argument only by throwing
 * WngBuilderException, so a normal return means the input passed.
 */
package com.calnevel.cpr.comw.wngbuilder.interfaces;

import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.FlightKey;
import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.OptMappingPartitionName;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderException;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public interface SemanticCheckInterface {
	
	/**
	 * Covers only the name, OE array and responsibility list of a warning build; the other build
	 * arguments are not checked through this interface.
	 */
	public void buildWarning(String name, ServedOE[] oeList, ReadOnlyList<ResponsibilityReadOnlyInterface> respList) throws WngBuilderException;
	
	public void addOEs(ServedOE[] oeList) throws WngBuilderException;
	
	public void setFlightPlanIndicator(OptLocalUID flightPlanIndicator) throws WngBuilderException;
	
	public void setPartitionName(OptMappingPartitionName partitionName) throws WngBuilderException;
	
	public void setFlightKey(FlightKey flightKey) throws WngBuilderException;

}
