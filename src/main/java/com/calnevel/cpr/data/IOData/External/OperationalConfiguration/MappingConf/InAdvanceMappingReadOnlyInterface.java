/*
 * Read-only view of an in-advance mapping, adding its UID, activation date and latest request id
 * to the base getters. Unlike MappingReadOnlyInterface, it does not declare Comparable.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.NamedMappingUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;

public interface InAdvanceMappingReadOnlyInterface
	extends AbstractMappingReadOnlyInterface {
	
	public NamedMappingUIDReadOnlyInterface getUid();
	public DateTimeReadOnlyInterface getActivationDate();
	public RequestIdReadOnlyInterface getTheLatestRequestId();
}
