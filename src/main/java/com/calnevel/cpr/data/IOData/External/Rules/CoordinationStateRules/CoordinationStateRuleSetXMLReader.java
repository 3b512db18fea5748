package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is used to instanciate CoordinationStateRuleSet object(s) from XML 
 * elements. 
 *
 */
public class CoordinationStateRuleSetXMLReader implements ConstValuesReader<CoordinationStateRuleSetReadOnlyInterface> {
    /**
     * Content of the collection of instances of CoordinationStateRuleSet,
     * objects are indexed using their key, i.e. the concernedATSU Object.
     */
    private static Map<ATSUReadOnlyInterface, CoordinationStateRuleSetReadOnlyInterface> map = new HashMap<ATSUReadOnlyInterface, CoordinationStateRuleSetReadOnlyInterface>();

	/**
	 * Returns the Object associated with ATSUReadOnlyInterface key <tt>
	 * key </tt> , if any; null otherwise.
	 * 
	 * @param key
	 * 
	 * @return CoordinationStateRuleSetReadOnlyInterface    the instance built for this key, or null. 
	 * 
	 */
	public static final CoordinationStateRuleSetReadOnlyInterface getAO(ATSUReadOnlyInterface key) {
		// Only sets already built by buildAO can be found. The map is static, so every reader
		// instance shares it, and a key never built gives null.
		return map.get(key);
	}

    /**
     * Returns the entire collection of instances built by this
     * class
     *
     * @return Map<ATSUReadOnlyInterface,CoordinationStateRuleSetReadOnlyInterface>    the map of all instances built so far, indexed by their key
     * 
     */
	public static final Map<ATSUReadOnlyInterface, CoordinationStateRuleSetReadOnlyInterface> getAllInstances() {
		// This is the shared static map itself, not a copy, so callers see every set built
		// afterwards.
		return map;
	}

	/**
	 * Returns CoordinationStateRuleSet instance built from the given XML
	 * element.
	 * 
	 * @param Element element
	 * 
     * @return CoordinationStateRuleSetReadOnlyInterface
     * 
     * @throws AoCreationException
	 */
	public static final CoordinationStateRuleSetReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // A null element is rejected before any lookup, so nothing is added to the map.
        if (element == null) {
            throw new AoCreationException(" CoordinationStateRuleSetXMLReader : element parameter is null ");
        }
        CoordinationStateRuleSetReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;

        // attributes
        ATSUReadOnlyInterface concernedATSU = null;

        // references
        ArrayList<CoordinationStateRuleReadOnlyInterface> listcoordStateRule = new ArrayList<CoordinationStateRuleReadOnlyInterface>();

        // items
        CoordinationStateRuleReadOnlyInterface coordStateRule = null;
        try {
            // key (i.e. concernedATSU )
            NodeList concernedATSUNodeList = element.getElementsByTagName("ref-concernedATSU");

            // Without a ref-concernedATSU element, concernedATSU stays null and the set is still
            // built and registered. getElementsByTagName matches descendants at any depth, and
            // only the first match is used.
            if (concernedATSUNodeList.getLength() > 0) {
                NodeList keyList = ((Element)concernedATSUNodeList.item(0)).getElementsByTagName("ref-name");

                if (keyList.getLength() > 0) {
                    ATSUAirspaceReadOnlyInterface key_ = null;

                    NodeList keyList2 = ((Element)keyList.item(0)).getElementsByTagName("name");

                    ATSUNameReadOnlyInterface atsuName = null;
                    String keyValue = "";

                    // Without a name element, keyValue stays "" and key_ stays null, and that null
                    // key_ is passed to ATSUXMLReader.getAO.
                    if (keyList2.getLength() > 0) {
                        // key (i.e. ATSUName )   
                        keyValue = keyList2.item(0).getTextContent();

                        // The name is resolved in two steps, name to airspace and then airspace to
                        // ATSU. ATSUAirspaceXMLReader and ATSUXMLReader must therefore be filled
                        // before this runs.
                        atsuName = new ATSUName(keyValue);

                        // key (i.e. ATSUAirspace )   
                        key_ = ATSUAirspaceXMLReader.getAO(atsuName);

                        if (key_ == null) {
                        throw new AoCreationException(" CoordinationStateRuleSetXMLReader: ATSUName [key=" + keyValue + "] can not be resolved by ATSUAirspaceXMLReader ");
                        }

                    }

                    // concernedATSU
                    concernedATSU = ATSUXMLReader.getAO(key_);

                    if (concernedATSU == null) {
                        throw new AoCreationException(" CoordinationStateRuleSetXMLReader : concernedATSU [key= " + keyValue + "] can not be resolved by ATSUXMLReader ");
                    }

                }

            }
            //items
            elements = element.getElementsByTagName("coordStateRule");

            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element)elements.item(index);

                // getElementsByTagName also returns deeper coordStateRule elements. Only direct
                // children of this element become rules of the set.
                if (element.equals(elem.getParentNode())) {
                    coordStateRule = CoordinationStateRuleXMLReader.buildAO(elem);
                    listcoordStateRule.add(coordStateRule);
                }

            }

            ao = new CoordinationStateRuleSet( concernedATSU, listcoordStateRule);

            // The set is registered only after every rule has been built. A later set with an
            // equal key replaces the earlier one.
            map.put(ao.getKey(), ao);

            return ao;

        } catch (DOMException ex) {
            // from Node interface  writers
            throw new AoCreationException(" CoordinationStateRuleSetXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" CoordinationStateRuleSetXMLReader : NumberFormatException ", ex);
        }
    }

	/**
	 * Creates and returns a Data Object built from an XML element node.
	 * 
	 * @param Element element
     * @return CoordinationStateRuleSetReadOnlyInterface
	 * 
	 * @exception AoCreationException
	 */
	public CoordinationStateRuleSetReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        // This calls the static buildAO, so building through an instance also fills the shared
        // map.
        return buildAO(element);
	}

	/**
	 * Gets the instance identifier of this reader.
	 * 
	 * @return String
	 */
	public String getInstanceIdentifier() {
        return "CoordinationStateRuleSet";
	}

	/**
	 * Gets the complete listing of the data objects built so far
	 * by this reader.
	 * 
     * @return List<CoordinationStateRuleSetReadOnlyInterface> including all the Data Objects known by the reader
     * 
     * @exception ReadException
     * @exception AoCreationException
	 */
	public List<CoordinationStateRuleSetReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // The map values are copied into a new list, so later builds do not change the returned
        // list. No file is read here, and the order is HashMap iteration order, not document
        // order.
        Collection<CoordinationStateRuleSetReadOnlyInterface> collection = getAllInstances().values();
        return new java.util.ArrayList<CoordinationStateRuleSetReadOnlyInterface>(collection);
	}

	/**
	 * Set and configure eventual sub-data reader. Does nothing here.
	 * 
     * @exception BadParameterException was not thrown because element
     * concerned is not a XmlReader.
	 */
	public void setParser() throws BadParameterException {}

}
