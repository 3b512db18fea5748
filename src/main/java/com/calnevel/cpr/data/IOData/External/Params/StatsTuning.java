/*
 * Immutable set of statistics indicator periods, each fixed in the constructor and read back
 * through a getter. Eight periods for flight-plan, segment, code, request, message and warning
 * indicators are minute-typed. The seven node, network, communication, disk, partition, swap and
 * page-fault periods are second-typed. A dummy key flag, boxed by getKey, is the record's
 * DataWithKey key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public class StatsTuning implements StatsTuningReadOnlyInterface {
  /**
   * Minute-typed periods start here; the second-typed ones begin at the node CPU period.
   */
  private final SPDurationMinutesReadOnlyInterface sFPLStatesIndicatorPeriod;
  private final SPDurationMinutesReadOnlyInterface internalSegmentsIndicatorPeriod;
  private final SPDurationMinutesReadOnlyInterface externalSegmentsIndicatorPeriod;
  private final SPDurationMinutesReadOnlyInterface codesIndicatorPeriod;
  private final SPDurationMinutesReadOnlyInterface requestIndicatorPeriod;
  private final SPDurationMinutesReadOnlyInterface messagesIndicatorPeriod;
  private final SPDurationMinutesReadOnlyInterface sFPLIndicatorPeriod;
  private final SPDurationMinutesReadOnlyInterface warningIndicatorPeriod;
  /**
   * Second-typed periods start here, so converting to one unit means checking which type each
   * getter returns.
   */
  private final SPDurationSecondsReadOnlyInterface nodeCPUIndicatorPeriod;
  private final SPDurationSecondsReadOnlyInterface networkIndicatorPeriod;
  private final SPDurationSecondsReadOnlyInterface communicationIndicatorPeriod;
  private final SPDurationSecondsReadOnlyInterface diskIndicatorPeriod;
  private final SPDurationSecondsReadOnlyInterface partitionIndicatorPeriod;
  private final SPDurationSecondsReadOnlyInterface swapIndicatorPeriod;
  private final SPDurationSecondsReadOnlyInterface pageFaultsIndicatorPeriod;
  /**
   * This is the only field that is not a duration, and getKey exposes it as the record key.
   */
  private final boolean dummyKey;
  
  // constructors ===================
  public StatsTuning(final SPDurationMinutesReadOnlyInterface SFPLStatesIndicatorPeriod,
      final SPDurationMinutesReadOnlyInterface internalSegmentsIndicatorPeriod,
      final SPDurationMinutesReadOnlyInterface externalSegmentsIndicatorPeriod,
      final SPDurationMinutesReadOnlyInterface codesIndicatorPeriod,
      final SPDurationMinutesReadOnlyInterface requestIndicatorPeriod,
      final SPDurationMinutesReadOnlyInterface messagesIndicatorPeriod,
      final SPDurationMinutesReadOnlyInterface SFPLIndicatorPeriod,
      final SPDurationMinutesReadOnlyInterface warningIndicatorPeriod,
      final SPDurationSecondsReadOnlyInterface nodeCPUIndicatorPeriod,
      final SPDurationSecondsReadOnlyInterface networkIndicatorPeriod,
      final SPDurationSecondsReadOnlyInterface communicationIndicatorPeriod,
      final SPDurationSecondsReadOnlyInterface diskIndicatorPeriod,
      final SPDurationSecondsReadOnlyInterface partitionIndicatorPeriod,
      final SPDurationSecondsReadOnlyInterface swapIndicatorPeriod,
      final SPDurationSecondsReadOnlyInterface pageFaultsIndicatorPeriod,
      final boolean dummyKey) {
    // The eight minute-typed parameters and the seven second-typed ones each share a type, so
    // swapping two within a group still compiles. Capitalised parameter names such as
    // SFPLStatesIndicatorPeriod go into the matching lower-case fields.
    this.sFPLStatesIndicatorPeriod = SFPLStatesIndicatorPeriod;
    this.internalSegmentsIndicatorPeriod = internalSegmentsIndicatorPeriod;
    this.externalSegmentsIndicatorPeriod = externalSegmentsIndicatorPeriod;
    this.codesIndicatorPeriod = codesIndicatorPeriod;
    this.requestIndicatorPeriod = requestIndicatorPeriod;
    this.messagesIndicatorPeriod = messagesIndicatorPeriod;
    this.sFPLIndicatorPeriod = SFPLIndicatorPeriod;
    this.warningIndicatorPeriod = warningIndicatorPeriod;
    this.nodeCPUIndicatorPeriod = nodeCPUIndicatorPeriod;
    this.networkIndicatorPeriod = networkIndicatorPeriod;
    this.communicationIndicatorPeriod = communicationIndicatorPeriod;
    this.diskIndicatorPeriod = diskIndicatorPeriod;
    this.partitionIndicatorPeriod = partitionIndicatorPeriod;
    this.swapIndicatorPeriod = swapIndicatorPeriod;
    this.pageFaultsIndicatorPeriod = pageFaultsIndicatorPeriod;
    // No argument is null-checked, so a null period is stored and a getter returns it as null.
    this.dummyKey = dummyKey;
  }
  
  // methods ===================
  public Boolean getKey() {
    // Autoboxes the flag, so the key is Boolean.TRUE or Boolean.FALSE and at most two records can
    // be told apart by key.
    return isDummyKey();
  }
  
  public SPDurationMinutesReadOnlyInterface getSFPLStatesIndicatorPeriod() {
    return sFPLStatesIndicatorPeriod;
  }
  
  public SPDurationMinutesReadOnlyInterface getInternalSegmentsIndicatorPeriod() {
    return internalSegmentsIndicatorPeriod;
  }
  
  public SPDurationMinutesReadOnlyInterface getExternalSegmentsIndicatorPeriod() {
    return externalSegmentsIndicatorPeriod;
  }
  
  public SPDurationMinutesReadOnlyInterface getCodesIndicatorPeriod() {
    return codesIndicatorPeriod;
  }
  
  public SPDurationMinutesReadOnlyInterface getRequestIndicatorPeriod() {
    return requestIndicatorPeriod;
  }
  
  public SPDurationMinutesReadOnlyInterface getMessagesIndicatorPeriod() {
    return messagesIndicatorPeriod;
  }
  
  public SPDurationMinutesReadOnlyInterface getSFPLIndicatorPeriod() {
    return sFPLIndicatorPeriod;
  }
  
  public SPDurationMinutesReadOnlyInterface getWarningIndicatorPeriod() {
    return warningIndicatorPeriod;
  }
  
  public SPDurationSecondsReadOnlyInterface getNodeCPUIndicatorPeriod() {
    return nodeCPUIndicatorPeriod;
  }
  
  public SPDurationSecondsReadOnlyInterface getNetworkIndicatorPeriod() {
    return networkIndicatorPeriod;
  }
  
  public SPDurationSecondsReadOnlyInterface getCommunicationIndicatorPeriod() {
    return communicationIndicatorPeriod;
  }
  
  public SPDurationSecondsReadOnlyInterface getDiskIndicatorPeriod() {
    return diskIndicatorPeriod;
  }
  
  public SPDurationSecondsReadOnlyInterface getPartitionIndicatorPeriod() {
    return partitionIndicatorPeriod;
  }
  
  public SPDurationSecondsReadOnlyInterface getSwapIndicatorPeriod() {
    return swapIndicatorPeriod;
  }
  
  public SPDurationSecondsReadOnlyInterface getPageFaultsIndicatorPeriod() {
    return pageFaultsIndicatorPeriod;
  }
  
  public boolean isDummyKey() {
    return dummyKey;
  }
  
}
