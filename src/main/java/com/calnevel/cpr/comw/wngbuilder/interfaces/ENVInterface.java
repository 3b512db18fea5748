/*
 * Declares the environment lookups a warning builder depends on, keyed by warning name, aerodrome,
 * mapping partition, responsibilities or roles: static warning data, the roles for a warning, and
 * several ways of resolving served OEs. Every method may throw WngBuilderException.
 */
package com.calnevel.cpr.comw.wngbuilder.interfaces;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.wngbuilder.wngbuilderexception.WngBuilderException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeData;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.Role;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;

public interface ENVInterface {
	
	WarningTypeData  getStaticWarningData (WarningName warningName) throws WngBuilderException;

	/**
	 * Resolves OEs from a distribution rule of the named warning for one aerodrome and one
	 * partition, returning them as an array like the other OE lookups.
	 */
	ServedOE[] getOEsFromWarningDistributionRule (WarningName warningName, AerodromeReadOnlyInterface aerodrome, MappingPartitionReadOnlyInterface partition) throws WngBuilderException ;

	ServedOE[] getOEbyRespAndRole (ReadOnlyList<ResponsibilityReadOnlyInterface> respList, ReadOnlyList<Role> roles) throws WngBuilderException;

	ReadOnlyList<Role> getRoles (WarningName warningName) throws WngBuilderException;

	ServedOE[] getFreeTextServedOEs () throws WngBuilderException;
	
}
