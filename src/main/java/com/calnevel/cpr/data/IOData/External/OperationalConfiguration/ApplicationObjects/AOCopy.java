/*
 * Holds the result of a copy operation as two lists: the copied OEs and the per-LP copy
 * information. The constructor stores the list references it receives, and the getters return
 * those same references.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;

/**
 * Object containing the result of "copy operations between Qualification Areas " in mapping
 */
public class AOCopy implements AOCopyReadOnlyInterface {
  /**
   * The null initializer is always overwritten by the constructor, so this field is null only when
   * null is passed in.
   */
  private ReadOnlyList<OEReadOnlyInterface> copiedOEs = null;

  private ReadOnlyList<AOCopiedLPInfoReadOnlyInterface> copiedLPs = null;

  /**
   * Constructor for AOCopy
   *
   * @param copiedOEs
   * @param copiedLPs
   */
  public AOCopy(final ReadOnlyList<OEReadOnlyInterface> copiedOEs, final ReadOnlyList<AOCopiedLPInfoReadOnlyInterface> copiedLPs) {
    // Stores the reference as given, so later changes made through the caller's list object remain
    // visible here.
    this.copiedOEs = copiedOEs;
    this.copiedLPs = copiedLPs;
  }

  @Override
  public ReadOnlyList<OEReadOnlyInterface> getCopiedOEs() {
    return this.copiedOEs;
  }

  @Override
  public ReadOnlyList<AOCopiedLPInfoReadOnlyInterface> getCopiedLPs() {
    return this.copiedLPs;
  }

}
