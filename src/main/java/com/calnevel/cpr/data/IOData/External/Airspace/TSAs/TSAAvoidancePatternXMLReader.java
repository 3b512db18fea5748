/*
 * Builds a TSA avoidance pattern from a DOM element by turning each direct patternItems child into
 * an ordered route geo definition through OrderedRouteGeoDefinitionXMLReader. Items keep document
 * order. The result is only returned and is not stored anywhere; PredefinedTSAXMLReader calls this
 * for its optional avoidancePattern element.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TSAAvoidancePatternXMLReader {
	//------------------------------- Methods ---
	public final static TSAAvoidancePatternReadOnlyInterface buildAO(Element pDOMElement) throws AoCreationException {
		if ( pDOMElement==null ) {throw new AoCreationException(" TSAAvoidancePatternXMLReader : element parameter is null ");}
		//local variables
		TSAAvoidancePatternReadOnlyInterface ao = null;
		Element elem = pDOMElement;
		NodeList elements = null;
		
		ArrayList<com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionReadOnlyInterface> patternItemList = new ArrayList<>(); 
		com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionReadOnlyInterface patternItem = null; 

		try {
			// get patternItems
			elements = pDOMElement.getElementsByTagName("patternItems");
			// Deeper patternItems matches are skipped by the parent check. With no direct children
			// the pattern is built with an empty list rather than failing.
			for (int index=0; index<elements.getLength(); index=index+1) {
				elem = (Element) elements.item(index);
				if (pDOMElement.equals(elem.getParentNode())) {
					// Any AoCreationException from the item reader passes straight through and
					// aborts the whole pattern.
					patternItem = OrderedRouteGeoDefinitionXMLReader.buildAO(elem);
					patternItemList.add(patternItem);
				}
			}//end for
			ao = new TSAAvoidancePattern(patternItemList);
			
		} catch (DOMException e) {//DOMString overloaded
			throw new AoCreationException(" TSAAvoidancePatternXMLReader : DOMException : DOMString overloaded ", e);
		} catch (NumberFormatException e) {
			throw new AoCreationException(" TSAAvoidancePatternXMLReader : NumberFormatException ", e);
		}
		return(ao);
	}
	
	/**
	 * The instance method only delegates to the static builder, so it holds no state of its own.
	 */
	public TSAAvoidancePatternReadOnlyInterface buildAOFromDomElement(org.w3c.dom.Element pElement) throws AoCreationException {
		return buildAO(pElement);
	}
}
