package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;

/**
 * Corresponds to a cell of the mapping table containing the OE reference and
 * the OE index in the LP or sub-LP
 */
public interface AOMappedOEReadOnlyInterface extends
    Comparable<AOMappedOEReadOnlyInterface> {

  public OEIndexReadOnlyInterface getTheOEIndex();

  /**
   * Instances are Comparable, so they can be sorted or used as ordered keys. The ordering is set
   * by each implementation.
   */
  public OEReadOnlyInterface getReferencedOE();
}
