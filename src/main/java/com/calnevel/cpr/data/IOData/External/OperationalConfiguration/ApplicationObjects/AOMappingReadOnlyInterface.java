/*
 * Declares the read-only view of a whole mapping, implemented by AOMapping. It combines the
 * abstract mapping data, ordering, and the keyed stamped-data contract whose key is the mapping
 * partition. Besides name, type, partition and latest request id, it offers lookups from an OE
 * name to its LP or item, from an LP name to its item, and from a responsibility to its executing
 * LP. In AOMapping each lookup returns null for an unknown key.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;

public interface AOMappingReadOnlyInterface
    extends
    AOAbstractMappingReadOnlyInterface,
    Comparable<AOMappingReadOnlyInterface>,
    StampedDataWithKey<MappingPartitionReadOnlyInterface> {

  @Override
  public StampReadOnlyInterface getTechStamp();

  @Override
  public boolean isIsUpdated();

  public MappingNameReadOnlyInterface getMappingName();

  public MappingType getTheMappingType();

  public LPReadOnlyInterface getLPOfOE(OENameReadOnlyInterface anOE);

  /**
   * AOMapping fills this only from OEs whose role is both control and tactical. If several such
   * OEs share a responsibility, the LP of the last item processed wins.
   */
  public LPReadOnlyInterface getExeLPOfResp(ResponsibilityReadOnlyInterface aResp);

  public AOMappingItemReadOnlyInterface getMappingItemOfLP(
      LPNameReadOnlyInterface aLP);

  public AOMappingItemReadOnlyInterface getMappingItemOfOE(
      OENameReadOnlyInterface anOE);

  public MappingPartitionReadOnlyInterface getTheMappingPartition();

  RequestIdReadOnlyInterface getTheLatestRequestId();

}
