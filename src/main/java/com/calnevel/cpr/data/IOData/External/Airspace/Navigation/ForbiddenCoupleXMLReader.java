/*
 * Builds ForbiddenCouple objects from DOM elements, each wrapping one pair of significant points
 * read by SignificantPointsCoupleXMLReader, and records them in a static map keyed by getKey.
 * getAO finds a forbidden couple by its point pair, and readAllItems returns a copy of all couples
 * registered so far. Lookups depend on the equals and hashCode of the couple type used as the key.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsCoupleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsCoupleXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class ForbiddenCoupleXMLReader implements  ConstValuesReader<ForbiddenCoupleReadOnlyInterface>{

	private static Map<SignificantPointsCoupleReadOnlyInterface, ForbiddenCoupleReadOnlyInterface> map = new HashMap<>();

// STATIC METHODS

	public static final ForbiddenCoupleReadOnlyInterface getAO (SignificantPointsCoupleReadOnlyInterface key) {
		return map.get(key);
	}

	public static final Map<SignificantPointsCoupleReadOnlyInterface, ForbiddenCoupleReadOnlyInterface> getAllInstances() {
		return map;
	}

	public static final ForbiddenCoupleReadOnlyInterface buildAO (Element element) throws AoCreationException {
		if (element == null) throw new AoCreationException(" ForbiddenCoupleXMLReader : element parameter is null ");
			ForbiddenCoupleReadOnlyInterface ao = null;
			Element elem = element;
			SignificantPointsCoupleReadOnlyInterface theCouple = null;

		try {
			// Only the first theCouple element at any depth is read; without one, null is passed
			// to SignificantPointsCoupleXMLReader.
			elem = (Element) element.getElementsByTagName("theCouple").item(0);
			theCouple = SignificantPointsCoupleXMLReader.buildAO(elem);

			ao = new ForbiddenCouple(theCouple);
			// A later element that yields an equal key replaces the earlier entry in the map.
			map.put (ao.getKey(), ao);
			return ao;
		}
		catch (DOMException ex) {
			throw new AoCreationException(" ForbiddenCoupleXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(" ForbiddenCoupleXMLReader : NumberFormatException ", ex);
		}
	}


// DYNAMIC METHODS

	public ForbiddenCoupleReadOnlyInterface buildAOFromDomElement (Element element) throws AoCreationException {
		return buildAO (element);
	}


// ConstValuesReader INTERFACE METHODS

    	public String getInstanceIdentifier() {
		return "ForbiddenCouple";
	}

	public List<ForbiddenCoupleReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
		Collection<ForbiddenCoupleReadOnlyInterface> collection = ForbiddenCoupleXMLReader.getAllInstances().values();
		// The copy detaches the returned list from the map, so later buildAO calls do not change
		// it.
		return new ArrayList<>(collection);
		}

   	public void setParser() throws BadParameterException {
    
	}
}
