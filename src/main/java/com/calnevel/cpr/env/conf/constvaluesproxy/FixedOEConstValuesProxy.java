/*
 * Builds, once at construction, a map from the name of each OE whose role has the FIXED mapping
 * type to the name of the LP of the mapping item that lists that OE. It walks the predefined
 * mappings first and then the predefined system mappings, using the same three-level scan each
 * time: every mapping, each of its items, and each OE mapped by that item. The map is private and
 * only filled in the constructor. getFixedOEMap hands callers a new HashMap holding the same
 * entries, so changes to the returned map do not reach the held one.
 */
package com.calnevel.cpr.env.conf.constvaluesproxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleMappingType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingUIDReadOnlyInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Contain the list of fixed OE mapped to LP 
 */
public class FixedOEConstValuesProxy {
  
    // Propriété réelle
    /** Fixed OE mapped to LP */
    private final Map<OENameReadOnlyInterface, LPNameReadOnlyInterface> theFixedOEMap = 
        new HashMap<OENameReadOnlyInterface, LPNameReadOnlyInterface>();    
  
	
    // Constructeur
		
    /**
     * Standard constructor for this class.
	 *
     * @param preDefMappings the predefined mappings
     * @param preDefSysMappings the predefined system mappings
	 *
     */
	public FixedOEConstValuesProxy(ConstValuesProxyIndexedByUniqueKey<PreDefMappingUIDReadOnlyInterface, PreDefMappingReadOnlyInterface> preDefMappings, 
                                   ConstValuesProxyIndexedByUniqueKey<PreDefSysMappingUIDReadOnlyInterface, PreDefSysMappingReadOnlyInterface> preDefSysMappings) {

        // First pass, over the predefined mappings; it must run before the system pass so that
        // system entries can override these.
        ReadOnlyIterator<PreDefMappingReadOnlyInterface> preDefIter = preDefMappings.getAllItems().readOnlyIterator();
        while (preDefIter.hasNext()) {
            PreDefMappingReadOnlyInterface preDefMapping = preDefIter.next();
            ReadOnlyIterator<PreDefMappingItemReadOnlyInterface> itemsIterator = preDefMapping.getItems().readOnlyIterator();
            while (itemsIterator.hasNext()) {
                PreDefMappingItemReadOnlyInterface mapItem = itemsIterator.next();
                ReadOnlyIterator<OEReadOnlyInterface> oeIter = mapItem.getMappedOEs().readOnlyIterator();
                while (oeIter.hasNext()) {
                    OEReadOnlyInterface anOE = oeIter.next();
                    // OEs whose role has any other mapping type are skipped, so they never appear
                    // as keys.
                    if (anOE.getRoleOf().getMappingType() == RoleMappingType.FIXED) {
                        // put replaces any earlier entry for an equal key, as decided by the
                        // name's equals and hashCode, so the last item visited for an OE wins. For
                        // example, OE A listed under LP1 in a predefined mapping and under LP2 in
                        // a system mapping ends mapped to LP2.
                        theFixedOEMap.put(anOE.getName(), mapItem.getMappedLP().getName());
                    }
                }
            }
        }
        // Second pass, the same scan over the predefined system mappings, writing into the same
        // map.
        ReadOnlyIterator<PreDefSysMappingReadOnlyInterface> preDefSysIter = preDefSysMappings.getAllItems().readOnlyIterator();
        while (preDefSysIter.hasNext()) {
            PreDefSysMappingReadOnlyInterface preDefSysMapping = preDefSysIter.next();
            ReadOnlyIterator<PreDefMappingItemReadOnlyInterface> itemsIterator = preDefSysMapping.getItems().readOnlyIterator();
            while (itemsIterator.hasNext()) {
                PreDefMappingItemReadOnlyInterface mapItem = itemsIterator.next();
                ReadOnlyIterator<OEReadOnlyInterface> oeIter = mapItem.getMappedOEs().readOnlyIterator();
                while (oeIter.hasNext()) {
                    OEReadOnlyInterface anOE = oeIter.next();
                    if (anOE.getRoleOf().getMappingType() == RoleMappingType.FIXED) {
                        theFixedOEMap.put(anOE.getName(), mapItem.getMappedLP().getName());
                    }
                }
            }
        }
	}    
    
    
    /**
     * Return the list of fixed OE mapped to LP
     */
    public Map<OENameReadOnlyInterface, LPNameReadOnlyInterface> getFixedOEMap() {

        // The HashMap copy constructor copies the entries but not the key and value objects, which
        // stay shared with the held map.
        Map<OENameReadOnlyInterface, LPNameReadOnlyInterface> copyTheFixedOEMap = new HashMap<OENameReadOnlyInterface, LPNameReadOnlyInterface>(theFixedOEMap);
        
        return copyTheFixedOEMap;
    }
}
