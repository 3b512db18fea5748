/*
 * Builds POGO objects from DOM elements and records each in a static map keyed by the POGO's own
 * key, which getAO, getAllInstances and readAllItems then serve. buildAO first collects the direct
 * "legs" children through OrderedProcLegPreDefXMLReader. It then reads the first "uid" descendant
 * through POGOUIDXMLReader and the first "thePOGORestrictions" descendant through
 * POGORestrictionXMLReader. readAllItems parses nothing, so it returns only POGOs that earlier
 * buildAO calls registered, such as those built by POGOsColXMLReader.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;


public class POGOXMLReader	implements ConstValuesReader<POGOReadOnlyInterface>{
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " POGOXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " POGOXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " POGOXMLReader : NumberFormatException ";
	private static final String UID_XML_READER_CONST = "uid";
	private static final String THEPOGO_RESTRICTIONS_XML_READER_CONST = "thePOGORestrictions";

	/**
	 * Shared by every caller; a later POGO with an equal key replaces the earlier entry.
	 */
	private static Map<POGOUIDReadOnlyInterface, POGOReadOnlyInterface> map = new HashMap<POGOUIDReadOnlyInterface, POGOReadOnlyInterface>();
	public static final POGOReadOnlyInterface getAO(POGOUIDReadOnlyInterface key) {
		return map.get(key);
	}
	/**
	 * Returns the map itself, so callers see later registrations and can change its contents.
	 */
	public static final Map<POGOUIDReadOnlyInterface, POGOReadOnlyInterface> getAllInstances() {
		return map;
	}

	public static final POGOReadOnlyInterface buildAO(Element element) throws AoCreationException {
  		if (element == null) {
			throw new AoCreationException (NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		
		POGOReadOnlyInterface ao = null;
		
		Element elem = element;
		NodeList elements = null;
		ArrayList<OrderedProcLegPreDefReadOnlyInterface> listlegs = new ArrayList<OrderedProcLegPreDefReadOnlyInterface>();
		OrderedProcLegPreDefReadOnlyInterface leg = null;
		POGOUIDReadOnlyInterface uid = null;
		POGORestrictionReadOnlyInterface thePOGORestrictions = null;
       try {

			elements = element.getElementsByTagName("legs");
			for (int index_leg = 0; index_leg < elements.getLength(); index_leg++ ) {
				elem = (Element)(elements.item(index_leg));
				// Keeps direct children only, since getElementsByTagName also returns legs nested
				// deeper; list order follows document order.
				if(element.equals(elem.getParentNode())) {
					leg = OrderedProcLegPreDefXMLReader.buildAO(elem);
						listlegs.add(leg);
				}
			}

			// With no uid descendant, item(0) is null and POGOUIDXMLReader.buildAO then throws
			// AoCreationException.
			elem = (Element)(element.getElementsByTagName(UID_XML_READER_CONST).item(0));
			uid = POGOUIDXMLReader.buildAO(elem);

			elem = (Element)(element.getElementsByTagName(THEPOGO_RESTRICTIONS_XML_READER_CONST).item(0));
			thePOGORestrictions = POGORestrictionXMLReader.buildAO(elem);
		
			
			ao = new POGO(
					listlegs,
					uid,
					thePOGORestrictions);
			// Registration happens only after the POGO is fully built, so a failed build leaves
			// the map unchanged.
			map.put(ao.getKey(), ao);
        } catch (DOMException ex) {
            throw new AoCreationException (DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
        	throw new AoCreationException (NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }

		return ao;
	}

	public POGOReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	public String getInstanceIdentifier() {
		return "POGO";
	}
	
	public void setParser() throws BadParameterException {
	}
	
	/**
	 * Values come out in HashMap order, not in the order the POGOs were read.
	 */
	public List<POGOReadOnlyInterface> readAllItems()throws ReadException,AoCreationException{
		Collection<POGOReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<POGOReadOnlyInterface>(collection);
	}
}
