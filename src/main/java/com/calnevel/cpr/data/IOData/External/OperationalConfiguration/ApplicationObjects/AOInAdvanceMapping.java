/*
 * Mapping scheduled ahead of time. It extends AOAbstractMapping with a uid, an activation date and
 * the latest request id, and the uid is the key returned by getKey. compareTo applies the
 * inherited ordering first (default, updated, reason, stamp, origin) and compares uids only when
 * all of those tie. getStamp builds a proxy Stamp from the tech stamp's item and collection
 * versions.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingOrigin;

public class AOInAdvanceMapping extends AOAbstractMapping implements AOInAdvanceMappingReadOnlyInterface {
  private final AOMappingUIDReadOnlyInterface uid;
  private final DateTimeReadOnlyInterface activationDate;

  private final RequestIdReadOnlyInterface theLatestRequestId;

  public AOInAdvanceMapping(final StampReadOnlyInterface techStamp, final RequestIdReadOnlyInterface theLatestRequestId, final boolean isDefault, final boolean isUpdated,
      final String reason, final MappingOrigin origin, final ReadOnlyList<AOMappingItemReadOnlyInterface> items, final DateTimeReadOnlyInterface activationDate,
      final AOMappingUIDReadOnlyInterface uid, final ReadOnlyList<AOLPDataReadOnlyInterface> lps) {
    // The base class stores the shared fields; its parameter order (techStamp, isDefault,
    // isUpdated, reason, origin, items, lps) differs from this constructor's.
    super(techStamp, isDefault, isUpdated, reason, origin, items, lps);

    this.uid = uid;
    this.activationDate = activationDate;
    this.theLatestRequestId = theLatestRequestId;
  }

  @Override
  public AOMappingUIDReadOnlyInterface getKey() {
    return this.getUid();
  }

  @Override
  public AOMappingUIDReadOnlyInterface getUid() {
    return this.uid;
  }

  /**
   * Compiles against the base compareTo because this interface extends
   * AOAbstractMappingReadOnlyInterface. Two mappings with equal uids but different reasons are
   * ordered by reason and never reach the uid check.
   */
  public int compareTo(final AOInAdvanceMappingReadOnlyInterface o) {
    int result = 0;
    final AOInAdvanceMappingReadOnlyInterface comparable = o;
    result = super.compareTo(o);
    if (result == 0) {
      result = this.uid.compareTo(comparable.getUid());
    }
    return result;
  }

  public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
    // Creates a new proxy Stamp on each call; a null tech stamp throws NullPointerException.
    return new Stamp(this.getTechStamp().getItemVersion(), this.getTechStamp().getCollectionVersion());
  }

  @Override
  public DateTimeReadOnlyInterface getActivationDate() {
    return this.activationDate;
  }

  @Override
  public RequestIdReadOnlyInterface getTheLatestRequestId() {
    return this.theLatestRequestId;
  }
}
