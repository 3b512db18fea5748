/*
 * Read-only contract for an in-advance mapping: the common mapping features plus a uid key, an
 * activation date and the latest request id, exposed through StampedDataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;

public interface AOInAdvanceMappingReadOnlyInterface
    extends AOAbstractMappingReadOnlyInterface, StampedDataWithKey<AOMappingUIDReadOnlyInterface> {

  AOMappingUIDReadOnlyInterface getUid();

  DateTimeReadOnlyInterface getActivationDate();

  RequestIdReadOnlyInterface getTheLatestRequestId();

}
