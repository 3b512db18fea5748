/*
 * Frequency affectation plan for one qualification area. It holds a technical stamp, the latest
 * request id, the free frequencies, the affected frequency list, a name and default/updated flags,
 * all fixed in the constructor. The qualification area uid is the plan's identity. getKey returns
 * it, compareTo compares only uids, equals accepts another AOFreqAffectationPlan whose uid
 * compares equal, and hashCode hashes the key. getStamp converts the data-layer tech stamp into a
 * proxy Stamp built from its item and collection versions.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;

/**
 * FreqAffectationPlan contains high level information : Frequency Affectation plan of the QA; warning
 */
public class AOFreqAffectationPlan implements AOFreqAffectationPlanReadOnlyInterface {
  private final StampReadOnlyInterface techStamp;
  private final RequestIdReadOnlyInterface theLatestRequestId;
  private ReadOnlyList<FrequencyReadOnlyInterface> freeFreq = null;
  private final boolean isDefault;
  private final QualificationAreaReadOnlyInterface uid;
  private ReadOnlyList<AORespFreqReadOnlyInterface> affectedFreqList = null;
  private final boolean isUpdated;

  private final FreqAffectationNameReadOnlyInterface name;

  public AOFreqAffectationPlan(
      final StampReadOnlyInterface techStamp,
      final RequestIdReadOnlyInterface theLatestRequestId,
      final ReadOnlyList<FrequencyReadOnlyInterface> freeFreq,
      final boolean isDefault,
      final boolean isUpdated,
      final QualificationAreaReadOnlyInterface uid,
      final ReadOnlyList<AORespFreqReadOnlyInterface> affectedFreqList,
      final FreqAffectationNameReadOnlyInterface name) {
    super();
    this.techStamp = techStamp;
    this.theLatestRequestId = theLatestRequestId;
    this.freeFreq = freeFreq;
    this.isDefault = isDefault;
    this.uid = uid;
    this.affectedFreqList = affectedFreqList;
    this.isUpdated = isUpdated;
    this.name = name;
  }

  @Override
  public StampReadOnlyInterface getTechStamp() {
    return this.techStamp;
  }

  @Override
  public ReadOnlyList<FrequencyReadOnlyInterface> getFreeFreq() {
    return this.freeFreq;
  }

  @Override
  public QualificationAreaReadOnlyInterface getUid() {
    return this.uid;
  }

  @Override
  public ReadOnlyList<AORespFreqReadOnlyInterface> getAffectedFreqList() {
    return this.affectedFreqList;
  }

  /**
   * The return type is narrower than the interface's MappingPartitionReadOnlyInterface key type.
   * This compiles only because a qualification area type is a subtype of it.
   */
  @Override
  public QualificationAreaReadOnlyInterface getKey() {
    return this.getUid();
  }

  @Override
  public boolean isIsDefault() {
    return this.isDefault;
  }

  /**
   * Only the uid takes part; stamp, name, frequency lists and flags are ignored. Two plans for the
   * same area with different frequencies therefore compare as 0, and a null uid on this plan
   * throws NullPointerException.
   */
  @Override
  public int compareTo(final AOFreqAffectationPlanReadOnlyInterface o) {
    int result = 0;
    final AOFreqAffectationPlanReadOnlyInterface comparable = o;
    if (result == 0) {
      result = this.uid.compareTo(comparable.getUid());
    }

    return result;
  }

  @Override
  public int hashCode() {
    // Hashes the key, which is the uid, so plans for the same area object hash alike; a null uid
    // throws NullPointerException.
    return this.getKey().hashCode();
  }

  @Override
  public boolean isIsUpdated() {
    return this.isUpdated;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (obj instanceof AOFreqAffectationPlan) {
      return (this.compareTo((AOFreqAffectationPlan) obj) == 0);
    }
    return false;
  }

  @Override
  public FreqAffectationNameReadOnlyInterface getName() {
    return this.name;
  }

  public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
    // Builds a new proxy Stamp on each call from the tech stamp's item and collection versions; a
    // null tech stamp throws NullPointerException.
    return new Stamp(this.getTechStamp().getItemVersion(), this.getTechStamp().getCollectionVersion());
  }

  @Override
  public RequestIdReadOnlyInterface getTheLatestRequestId() {
    return this.theLatestRequestId;
  }

}
