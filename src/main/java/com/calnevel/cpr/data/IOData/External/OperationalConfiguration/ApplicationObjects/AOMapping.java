package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingOrigin;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;

import java.util.TreeMap;

/**
 * <p>
 * The mapping is built from a list of AOMappingItem that gathers information
 * about a given LP and its configuration in the current mapping
 */
public class AOMapping extends AOAbstractMapping
    implements
    AOMappingReadOnlyInterface {

  // === ATTRIBUTES ==========================================================

  /**
   * list of item for every LP organized in a map (accessible by the LP name)
   */
  private TreeMap<LPNameReadOnlyInterface, AOMappingItemReadOnlyInterface> itemOfLP;
  /**
   * item of every mapped OE organized in a map (accessible by the OE name)
   */
  private TreeMap<OENameReadOnlyInterface, AOMappingItemReadOnlyInterface> itemOfOE;

  /**
   * Map to acess the LP of an OE
   */
  private TreeMap<OENameReadOnlyInterface, LPReadOnlyInterface> lpOfOE;

  /**
   * Map to acess the EXE LP of a Responsility
   */
  private TreeMap<ResponsibilityReadOnlyInterface, LPReadOnlyInterface> exeLPOfResp;

  private final MappingNameReadOnlyInterface mappingName;
  private final MappingPartitionReadOnlyInterface theMappingPartition;
  private final MappingType theMappingType;
  private final RequestIdReadOnlyInterface theLatestRequestId;

  // === OVERRIDE ============================================================

  // === CONSTRUCTORS & DESTRUCTOR ===========================================

  public AOMapping(final boolean isDefault, final String reason,
      final MappingOrigin origin,
      final ReadOnlyList<AOMappingItemReadOnlyInterface> inItems,
      final MappingNameReadOnlyInterface theMappingName,
      final StampReadOnlyInterface techStamp,
      final RequestIdReadOnlyInterface theLatestRequestId_in,
      final boolean isUpdated, final MappingType theMappingType_in,
      final MappingPartitionReadOnlyInterface mappingPartition_in,
      final ReadOnlyList<AOLPDataReadOnlyInterface> lPs) {
    super(techStamp, isDefault, isUpdated, reason, origin, inItems, lPs);

    theMappingType = theMappingType_in;
    theMappingPartition = mappingPartition_in;
    mappingName = theMappingName;
    theLatestRequestId = theLatestRequestId_in;
    // Runs after super() has stored the items, because it reads them back through getItems(). Only
    // the constructor calls it, so the four lookup maps are filled once and never rebuilt.
    init();
  }

  // === PACKAGE FUNCTIONS ===================================================

  @Override
  public int compareTo(final AOMappingReadOnlyInterface o) {
    // Ordering uses the mapping partition only; name, type and items are ignored. Two mappings of
    // the same partition therefore compare as 0. A null argument throws NullPointerException.
    int result = 0;
    final AOMappingReadOnlyInterface comparable = o;

    if (result == 0) {
      result = theMappingPartition.compareTo(comparable
          .getTheMappingPartition());
    }

    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    // Equal exactly when compareTo gives 0, that is, the same partition. This matches hashCode,
    // which hashes that same partition through getKey(). Other implementations of the interface
    // are never equal to an AOMapping.
    return this == obj ? true
        : (obj instanceof AOMapping) ? compareTo((AOMapping) obj) == 0 : false;
  }

  /**
   * returns the LP which executes the given Resp in the current mapping
   * 
   * @param aResp
   * @return the executive LP, or null if none is known
   */
  @Override
  public LPReadOnlyInterface getExeLPOfResp(
      final ResponsibilityReadOnlyInterface aResp) {

    // Only OEs whose role is both control and tactical register a responsibility. Any other
    // responsibility returns null here.
    return exeLPOfResp.get(aResp);
  }

  @Override
  public MappingPartitionReadOnlyInterface getKey() {
    return getTheMappingPartition();
  }

  /**
   * returns the LP to which the given OE is mapped in the current mapping
   * 
   * @param anOE
   * @return the LP, or null if the OE is not mapped
   */
  @Override
  public LPReadOnlyInterface getLPOfOE(final OENameReadOnlyInterface anOE) {
    return lpOfOE.get(anOE);
  }

  /**
   * returns a LPMapping item associated to a given LP in the current mapping
   * 
   * @param aLP
   * @return the mapping item, or null if the LP is not mapped
   */
  @Override
  public AOMappingItemReadOnlyInterface getMappingItemOfLP(
      final LPNameReadOnlyInterface aLP) {

    return itemOfLP.get(aLP);
  }

  @Override
  public AOMappingItemReadOnlyInterface getMappingItemOfOE(
      final OENameReadOnlyInterface anOE) {
    return itemOfOE.get(anOE);
  }

  @Override
  public MappingNameReadOnlyInterface getMappingName() {
    return mappingName;
  }

  public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
    // Builds a new Stamp on every call from the tech stamp's item and collection versions. Two
    // calls give equal values but distinct objects.
    return new Stamp(getTechStamp().getItemVersion(), getTechStamp()
        .getCollectionVersion());
  }

  @Override
  public MappingType getTheMappingType() {
    return theMappingType;
  }

  @Override
  public int hashCode() {
    return getKey().hashCode();
  }

  // === PRIVATE FUNCTIONS ===================================================

  // === PROTECTED FUNCTIONS =================================================

  // === PUBLIC FUNCTIONS ====================================================

  // === GETTER & SETTER =====================================================
  @Override
  public MappingPartitionReadOnlyInterface getTheMappingPartition() {
    return theMappingPartition;
  }

  /**
   * Duplicate keys keep the last item seen. An LP name or OE name that appears twice maps to the
   * later item. A responsibility with several control-tactical OEs maps to the LP of the last one.
   * A null item, LP, OE or role throws NullPointerException.
   */
  private void init() {

    // These TreeMaps use natural ordering, so keys must be mutually comparable. Lookups with a
    // null key throw NullPointerException.
    lpOfOE = new TreeMap<OENameReadOnlyInterface, LPReadOnlyInterface>();

    exeLPOfResp = new TreeMap<ResponsibilityReadOnlyInterface, LPReadOnlyInterface>();

    itemOfLP = new TreeMap<LPNameReadOnlyInterface, AOMappingItemReadOnlyInterface>();

    itemOfOE = new TreeMap<OENameReadOnlyInterface, AOMappingItemReadOnlyInterface>();

    final ReadOnlyList<AOMappingItemReadOnlyInterface> items = getItems();
    for (int i = 0; i < items.size(); i++) {
      final AOMappingItemReadOnlyInterface anItem = items.get(i);

      final LPReadOnlyInterface aLP = anItem.getMappedLP();
      final LPNameReadOnlyInterface aLPName = aLP.getName();
      itemOfLP.put(aLPName, anItem);

      // index every mapped OE of the item
      final ReadOnlyList<OEReadOnlyInterface> mappedOEs = anItem.getMappedOEs();
      for (int j = 0; j < mappedOEs.size(); j++) {
        final OEReadOnlyInterface anOE = mappedOEs.get(j);
        final OENameReadOnlyInterface anOEName = anOE.getName();

        final RoleReadOnlyInterface roleOfOE = anOE.getRoleOf();

        itemOfOE.put(anOEName, anItem);

        if (roleOfOE.isControl() && roleOfOE.isTactical()) {
          final ResponsibilityReadOnlyInterface respOfOE = anOE
              .getResponsibleOf();

          exeLPOfResp.put(respOfOE, aLP);
        }

        lpOfOE.put(anOEName, aLP);
      }
    }
  }

  @Override
  public RequestIdReadOnlyInterface getTheLatestRequestId() {
    return theLatestRequestId;
  }

}
