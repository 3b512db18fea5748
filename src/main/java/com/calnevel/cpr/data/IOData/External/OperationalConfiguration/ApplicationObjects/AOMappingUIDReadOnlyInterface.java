/*
 * Declares the comparable read-only view of a mapping UID: its name, its mapping partition, and
 * that same partition seen as a qualification area.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;

public interface AOMappingUIDReadOnlyInterface extends
    Comparable<AOMappingUIDReadOnlyInterface> {

  public MappingNameReadOnlyInterface getName();

  /**
   * In AOMappingUID this is a cast of the partition.
   */
  public QualificationAreaReadOnlyInterface getTheQA();

  public MappingPartitionReadOnlyInterface getTheMP();

}
