package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayAreaDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * This utility class builds {@link AirwayPortionPartial} objects from DOM elements.
 */
public class AirwayPortionPartialXMLReader  {
	/**Constant exception message associated to a Null pointer exception*/
	private static final String 	NULL_ELEMENT_EXCEPTION_MESSAGE			= " AirwayPortionPartialXMLReader : element parameter is null ";
	/**Constant exception message associated to a DOM exception*/
	private static final String 	DOM_EXCEPTION_MESSAGE					= " AirwayPortionPartialXMLReader : DOMException : DOMString overloaded ";
	/**Constant exception message associated to a Number format exception*/
	private static final String 	NUMBER_FORMAT_EXCEPTION_MESSAGE			= " AirwayPortionPartialXMLReader : NumberFormatException ";
	/**Constant name of the airway child element or attribute*/
	private static final String 	AIRWAY_XML_READER_CONST 				= "airway";

	/**
	 * Build {@link AirwayPortionPartialReadOnlyInterface} AO from the given element.
	 * @param element - a DOM element corresponding to the XML entity to build
	 * @return a {@link AirwayPortionPartialReadOnlyInterface} object, not null
	 * @throws AoCreationException <li> if the given element is null </li>
	 * 			<li> if DOMException occur </li>
	 * 			<li> if NumberFormatException occur </li>
	 */
	public static final AirwayPortionPartialReadOnlyInterface buildAO(Element element) throws AoCreationException {

		// return object
		AirwayPortionPartialReadOnlyInterface ao = null;
		
		// check parameter
		if(element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
 
		// Local variables
		Element elem = element;
		AirwayUniqueIdReadOnlyInterface airway = null;
		SignificantPointNameReadOnlyInterface firstPoint = null;
		SignificantPointNameReadOnlyInterface lastPoint = null;

		try {

			// ----- airway child element if present, otherwise airway attribute -----
			elem = (Element)element.getElementsByTagName(AIRWAY_XML_READER_CONST).item(0);
			if(null != elem)
			{
				airway = AirwayUniqueIdXMLReader.buildAO(elem);	
			} else
			{
				//-----AirwayUniqueId as member -----
				airway=new AirwayUniqueId(new AirwayName(element.getAttribute(AIRWAY_XML_READER_CONST)), new AirwayAreaDesignator("none"));				
			}
			// --- optional String attribute ---
			String firstPointDesignator = null;
			// getAttribute never returns null, so firstPoint is always built; a missing attribute
			// gives an empty designator.
			firstPointDesignator = element.getAttribute("firstPoint");
			firstPoint = new SignificantPointName(firstPointDesignator);
			
			// --- optional String attribute ---
			String lastPointDesignator = null;
			// Same as firstPoint: lastPoint is never null, only possibly empty.
			lastPointDesignator = element.getAttribute("lastPoint");
			lastPoint = new SignificantPointName(lastPointDesignator);
			
			// ----- build AO -----
			ao = new AirwayPortionPartial(
				airway,
				firstPoint,
				lastPoint
				);

		}
		catch(DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);		
		}

		
		return ao;
		
	}
	
	/** @see com.calnevel.cpr.comw.proxy.xml.XmlReader#buildAOFromDomElement(org.w3c.dom.Element) */
	public AirwayPortionPartialReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		
		return buildAO(element);
		
	}

}
