/*
 * Holds one LP's identifier, name, default responsibility name and list of target LP copy infos.
 * It exposes them through AOLPDataReadOnlyInterface. The constructor is the only code that sets
 * any field, and there are no setters. Each getter returns the stored reference unchanged, so
 * callers get exactly what was passed in, null included.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.TargetLPCopyInfoReadOnlyInterface;

public class AOLPData implements AOLPDataReadOnlyInterface {

  // === ATTRIBUTES ==========================================================

  private final LPIdReadOnlyInterface identifier;
  private final LPNameReadOnlyInterface name;
  private final RespNameReadOnlyInterface defaultComResp;
  /**
   * This field is not final, unlike the others, but only the constructor assigns it. After
   * construction it holds the list given there, or null if null was passed.
   */
  private ReadOnlyList<TargetLPCopyInfoReadOnlyInterface> targetLPs = null;

  // === OVERRIDE ============================================================

  // === CONSTRUCTORS & DESTRUCTOR ===========================================

  public AOLPData(final LPIdReadOnlyInterface ident, final LPNameReadOnlyInterface aName, final RespNameReadOnlyInterface aDefaultComResp, final ReadOnlyList<TargetLPCopyInfoReadOnlyInterface> theTragetLPs) {
    super();
    // References are stored as given, with no null checks and no copying, so any object passed in
    // stays shared with the caller.
    identifier = ident;
    name = aName;
    defaultComResp = aDefaultComResp;
    targetLPs = theTragetLPs;
  }

  // === PACKAGE FUNCTIONS ===================================================

  // === PRIVATE FUNCTIONS ===================================================

  // === PROTECTED FUNCTIONS =================================================

  // === PUBLIC FUNCTIONS ====================================================

  // === GETTER & SETTER =====================================================

  @Override
  public LPIdReadOnlyInterface getIdentifier() {
    return identifier;
  }

  @Override
  public LPNameReadOnlyInterface getName() {
    return name;
  }

  @Override
  public RespNameReadOnlyInterface getDefaultComResp() {
    return defaultComResp;
  }

  @Override
  public ReadOnlyList<TargetLPCopyInfoReadOnlyInterface> getTargetLPs() {
    return targetLPs;
  }

  // === INNER TYPES =========================================================

}
