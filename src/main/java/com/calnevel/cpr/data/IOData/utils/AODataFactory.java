package com.calnevel.cpr.data.IOData.utils;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds AO types from the data XML descriptions.
 *  This is a kind of XML based factory,
 *  for some beans that are severals time shared in the AO descriptions.
 */
public class AODataFactory {

    
    /**
	 *  Catches the specified child element (given thru its name) from an element.
	 *  @param elem the element to find the child in
	 *  @param name the child name
	 *  @param index the child index (ie if there are several children with the given name).
	 *  @return the found element
	 *  @throws AoCreationException if not found
	 */
    private static Element getElementByTagName(Element elem, String name, int index) throws AoCreationException {
    	// Fails with the searched name and index in the message, instead of a
    	// NullPointerException.
    	if (elem == null) {
    		throw new AoCreationException("While searching element [" + name + "] index [" + index + "] : parent element [elem] is null.");
    	}
    	// Searches all descendants, not only direct children. The index counts matches in document
    	// order.
    	NodeList nodeList = elem.getElementsByTagName(name);
    	// The index must be below the match count. With 2 matches, indexes 0 and 1 pass and index
    	// 2 throws, since 2 - 1 < 2.
    	if ( (nodeList.getLength() - 1) < index ) {
    		throw new AoCreationException("While searching element [" + name + "] index [" + index + "] : parent element [" + elem.getNodeValue() + "] has [" + nodeList.getLength() + "] children of this name.");
    	}
    	return (Element)nodeList.item(index);
    }
    
    /**
	 *  Catches the first specified child element (given thru its name) from an element.
	 *  @param elem the element to find the child in
	 *  @param name the child name
	 *  @return the found element
	 *  @throws AoCreationException if not found
	 *  
	 */
    private static Element getFirstElementByTagName(Element elem, String name) throws AoCreationException {
    	// Used to fetch a single required child. Absence is reported as an AoCreationException,
    	// never as null.
    	return getElementByTagName(elem, name, 0);
    }
    
    
    /**
	 *  Checks that the element carries all the given attributes.
	 *  @param elem the element to find the attributes in
	 *  @param attributes the attribute names
	 *  @throws AoCreationException if one of them is missing
	 */
    private static void checkAttributesExist(Element elem, String[] attributes) throws AoCreationException {
    	String name;
    	// Stops at the first missing attribute, so the message names only that one. hasAttribute
    	// only checks presence, so an attribute set to "" passes.
    	for (int i = 0; i < attributes.length; i++) {
    		name = attributes[i];
    		if ( !elem.hasAttribute(name) ) {throw new AoCreationException("Element [" + elem.getNodeValue() + "] has no attribute [" + name + "].");}
    	}
    }
    
    
    /**
	 *  Reads a <code>GeoPoint2D</code> from the given XML element
	 *  @param elem the element
	 *  @return the read point
	 *  @throws AoCreationException if an attribute is missing
	 */
    public static GeoPoint2D getGeoPoint2D(Element elem) throws AoCreationException {
    	// The check covers presence only. Non-numeric text still makes parseInt throw a
    	// NumberFormatException, which is unchecked and is not converted into AoCreationException
    	// here.
    	checkAttributesExist(elem, new String[]{ "latitude", "longitude"});
    	// Each attribute is read as a whole integer, for example latitude="1000" gives
    	// LatMilliseconds(1000). Decimal text fails to parse.
    	LatMillisecondsReadOnlyInterface latitude = new LatMilliseconds(Integer.parseInt(elem.getAttribute("latitude")));
    	LongMillisecondsReadOnlyInterface longitude = new LongMilliseconds(Integer.parseInt(elem.getAttribute("longitude")));
    	return new GeoPoint2D(latitude, longitude);
    }
    
    
    /**
	 *  Reads a <code>SignificantPointName</code> from the given XML element
	 *  @param elem the element
	 *  @return the read name
	 *  @throws AoCreationException if the attribute is missing
	 */
    public static SignificantPointName getSignificantPointName(Element elem) throws AoCreationException {
    	checkAttributesExist(elem, new String[]{ "name"});
    	return new SignificantPointName(elem.getAttribute("name"));
    }
    
    
    /**
	 *  Reads a <code>SignificantPointKey</code> from the given XML element
	 *  @param elem the element
	 *  @return the read key
	 *  @throws AoCreationException if a needed attribute or child is missing
	 */
    public static SignificantPointKey getSignificantPointKey(Element elem) throws AoCreationException {
    	// The name is read before the position, so an element missing both reports the missing
    	// name first.
    	SignificantPointName name = getSignificantPointName(elem);
    	// The first "position" element found at any depth below elem is used. If there is none, an
    	// AoCreationException is thrown.
    	GeoPoint2D position = getGeoPoint2D(getFirstElementByTagName(elem, "position"));
    	return new SignificantPointKey(name, position);
    }
    
}
