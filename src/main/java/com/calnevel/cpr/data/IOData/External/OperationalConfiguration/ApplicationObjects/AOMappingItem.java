package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * object describing a LP mapping (1 LP, 1RC, n OE (all levels)
 */
public class AOMappingItem implements AOMappingItemReadOnlyInterface {

  // === ATTRIBUTES ==========================================================

  /**
   * LP identifier in the current mapping
   */
  private final LPReadOnlyInterface mappedLP;

  /**
   * default commission responsibility in the current mapping
   */
  private final ResponsibilityReadOnlyInterface defaultComResp;

  /**
   * list of mapped OEs, that are : if LP is flying EE if LP is on the ground
   * list of all OEs of the LP and the sub_LPs except those on ITs and those on
   * ground LPs (either controlled by the LP or controlled by the subLPs of the
   * LP) if the LP is non-flight an empty list
   */
  private ReadOnlyList<OEReadOnlyInterface> mappedOEs = null;
  private final AOCopyReadOnlyInterface copies;

  // === OVERRIDE ============================================================

  // === CONSTRUCTORS & DESTRUCTOR ===========================================

  public AOMappingItem(final LPReadOnlyInterface theMappedLP,
      final ResponsibilityReadOnlyInterface defaultComResp_in,
      final ReadOnlyList<OEReadOnlyInterface> theMappedOEs,
      final AOCopyReadOnlyInterface copies_in) {
    // References are stored as given, with no copy or null check. AOMapping reads getMappedLP and
    // getMappedOEs to build its indexes and fails there if either is null.
    super();
    mappedLP = theMappedLP;
    defaultComResp = defaultComResp_in;
    mappedOEs = theMappedOEs;
    copies = copies_in;
  }

  // === PACKAGE FUNCTIONS ===================================================

  // === PRIVATE FUNCTIONS ===================================================

  // === PROTECTED FUNCTIONS =================================================

  // === PUBLIC FUNCTIONS ====================================================

  // === GETTER & SETTER =====================================================

  @Override
  public LPReadOnlyInterface getMappedLP() {
    return mappedLP;
  }

  @Override
  public ResponsibilityReadOnlyInterface getDefaultComResp() {
    return defaultComResp;
  }

  @Override
  public ReadOnlyList<OEReadOnlyInterface> getMappedOEs() {
    // An empty list is valid: the field comment gives non-flight LPs none. AOMapping then indexes
    // no OE for this LP, though the LP itself is still indexed by name.
    return mappedOEs;
  }

  @Override
  public AOCopyReadOnlyInterface getCopies() {
    return copies;
  }

  // === INNER TYPES =========================================================

}
