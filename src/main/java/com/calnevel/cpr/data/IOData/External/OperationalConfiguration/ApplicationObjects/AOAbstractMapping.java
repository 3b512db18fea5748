/*
 * Immutable base for mapping objects. It holds a technical stamp, default and updated flags, a
 * reason text, an origin, the mapping items and the LP data list, and the constructor sets all of
 * them once. compareTo orders mappings by the default flag, then the updated flag, reason, stamp
 * and origin, and stops at the first field that differs. getItems(theResp) builds a new list
 * holding every stored item that has at least one mapped OE owned by the given responsibility. The
 * items keep their original order.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingOrigin;

public class AOAbstractMapping implements AOAbstractMappingReadOnlyInterface {

  private final boolean isDefault;
  private final boolean isUpdated;
  private ReadOnlyList<AOMappingItemReadOnlyInterface> items = null;
  private final MappingOrigin origin;
  private final String reason;
  private final StampReadOnlyInterface techStamp;
  private ReadOnlyList<AOLPDataReadOnlyInterface> lps = null;

  public AOAbstractMapping(final StampReadOnlyInterface techStamp, final boolean isDefault, final boolean isUpdated, final String reason, final MappingOrigin origin,
      final ReadOnlyList<AOMappingItemReadOnlyInterface> items, final ReadOnlyList<AOLPDataReadOnlyInterface> lps) {
    super();
    this.techStamp = techStamp;
    this.isDefault = isDefault;
    this.isUpdated = isUpdated;
    this.reason = reason;
    this.origin = origin;
    this.items = items;
    this.lps = lps;
  }

  /**
   * Each step runs only while the earlier fields tie. Reason, stamp and origin are dereferenced on
   * this object, so a null in any of them throws NullPointerException once comparison reaches that
   * field.
   */
  public int compareTo(final AOAbstractMappingReadOnlyInterface o) {
    int result = 0;
    final AOAbstractMappingReadOnlyInterface comparable = o;
    if (result == 0) {
      // Equal flags give 0. Otherwise true sorts after false: for example, this default and the
      // other not default gives 1.
      result = this.isDefault == comparable.isIsDefault() ? 0 : this.isDefault ? 1 : -1;
    }
    if (result == 0) {
      result = this.isUpdated == comparable.isIsUpdated() ? 0 : this.isUpdated ? 1 : -1;
    }
    if (result == 0) {
      // Uses String natural ordering, which is lexicographic and case-sensitive.
      result = this.reason.compareTo(comparable.getReason());
    }
    if (result == 0) {
      result = this.techStamp.compareTo(comparable.getTechStamp());
    }

    if (result == 0) {
      result = this.origin.compareTo(comparable.getOrigin());
    }

    return result;
  }

  @Override
  public ReadOnlyList<AOMappingItemReadOnlyInterface> getItems() {
    return this.items;
  }

  @Override
  public MappingOrigin getOrigin() {
    return this.origin;
  }

  @Override
  public String getReason() {
    return this.reason;
  }

  @Override
  public StampReadOnlyInterface getTechStamp() {
    return this.techStamp;
  }

  @Override
  public boolean isIsDefault() {
    return this.isDefault;
  }

  @Override
  public boolean isIsUpdated() {
    return this.isUpdated;
  }

  @Override
  public ReadOnlyList<AOMappingItemReadOnlyInterface> getItems(final ResponsibilityReadOnlyInterface theResp) {
    // A fresh list on every call; the stored items list is only read.
    final ArrayList<AOMappingItemReadOnlyInterface> itemSelected = new ArrayList<>();
    final ReadOnlyIterator<AOMappingItemReadOnlyInterface> mappingItemListIterator = this.items.readOnlyIterator();
    while (mappingItemListIterator.hasNext()) {
      final AOMappingItemReadOnlyInterface currentAO = mappingItemListIterator.next();
      // Once set, this flag stays true. The inner loop still visits the remaining OEs, but that
      // cannot change the outcome.
      boolean isFound = false;
      final ReadOnlyList<OEReadOnlyInterface> listMappedOEs = currentAO.getMappedOEs();
      final ReadOnlyIterator<OEReadOnlyInterface> iter = listMappedOEs.readOnlyIterator();
      while (iter.hasNext()) {
        final OEReadOnlyInterface currentOE = iter.next();
        // Matches by equals on the OE's responsibility. An item with no mapped OEs is never
        // selected, and a null responsibility on an OE throws NullPointerException.
        if (currentOE.getResponsibleOf().equals(theResp)) {
          isFound = true;
        }
      }
      if (isFound) {
        // Each item is added at most once, however many of its OEs match. For example, item A has
        // OEs owned by R1 and R2 and item B has one owned by R2. Then R2 yields [A, B] and R1
        // yields [A].
        itemSelected.add(currentAO);
      }
    }
    return itemSelected;
  }

  @Override
  public ReadOnlyList<AOLPDataReadOnlyInterface> getLPs() {
    return this.lps;
  }

}
