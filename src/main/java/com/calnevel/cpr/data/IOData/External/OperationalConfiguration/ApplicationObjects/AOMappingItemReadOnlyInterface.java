/*
 * Read-only view of one mapping item, implemented by AOMappingItem: the mapped LP, its default
 * responsibility, its mapped OEs and its copies.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public interface AOMappingItemReadOnlyInterface {

  public LPReadOnlyInterface getMappedLP();

  public ResponsibilityReadOnlyInterface getDefaultComResp();

  /**
   * AOMapping's init calls getMappedLP().getName() and iterates this list for every item, so both
   * must be non-null for an item used there.
   */
  public ReadOnlyList<OEReadOnlyInterface> getMappedOEs();

  public AOCopyReadOnlyInterface getCopies();
}
