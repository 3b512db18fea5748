/*
 * Builds aerodrome profile tuning objects from DOM elements and keeps each one in a static map
 * keyed by its aerodrome, so other code can fetch it by aerodrome with getAO. buildAO pulls two
 * optional coordination states from the element, resolves the referenced aerodrome through
 * AerodromeXMLReader, which therefore has to be loaded first, and registers the result.
 * readAllItems reads no file itself: it only returns what buildAO calls have already registered,
 * so those calls must come before it. The instance methods just forward to these static members.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AerodromeProfileTuningXMLReader implements ConstValuesReader<AerodromeProfileTuningReadOnlyInterface> {
  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE        =
	  " AerodromeProfileTuningXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE                 =
	  " AerodromeProfileTuningXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE       =
	  " AerodromeProfileTuningXMLReader : NumberFormatException ";
  private static final String THE_ICAO_NAME_XML_READER_CONST        = "theIcaoName";
  private static final String THE_FULL_TEXT_NAME_XML_READER_CONST  = "theFullTextName";
  private static final String ARRIVAL_RUNWAY_AUTO_UPDATING_XML_READER_CONST =
	  "arrivalRunwayAutoUpdating";
  private static final String THE_AERODROME_ID_XML_READER_CONST     = "theAerodromeId";
  private static final String REF_AERODROME_XML_READER_CONST        = "ref-aerodrome";
  private static final String STAR_AUTO_UPDATING_XML_READER_CONST   = "STARAutoUpdating";
	
  /**
   * Shared by every caller of this class; a second profile whose getKey equals an earlier one
   * replaces it, since HashMap keeps one value per key.
   */
  private static Map<AerodromeReadOnlyInterface, AerodromeProfileTuningReadOnlyInterface> map = new HashMap<AerodromeReadOnlyInterface, AerodromeProfileTuningReadOnlyInterface>();

  public static final AerodromeProfileTuningReadOnlyInterface getAO(final AerodromeReadOnlyInterface keyAO) {
    return map.get(keyAO);
  }
  
  /**
   * Returns the map itself rather than a snapshot, so later buildAO calls show up in it.
   */
  public static final Map<AerodromeReadOnlyInterface, AerodromeProfileTuningReadOnlyInterface> getAllInstances() {
    return map;
  }

  /**
   * Each child lookup uses getElementsByTagName, which searches all descendants in document order,
   * and takes the first match, not only a direct child. Any DOMException or NumberFormatException
   * raised while reading is rethrown as AoCreationException with the cause attached.
   */
  public static final AerodromeProfileTuningReadOnlyInterface buildAO(final Element element) throws AoCreationException {
	  
	  if (element==null) {
		  throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
	  }
	  
	  AerodromeProfileTuningReadOnlyInterface ao = null;
	  
	  Element e=element;
	  
	  CoordinationStateReadOnlyInterface arrivalRunwayAutoUpdating = null;
	  CoordinationStateReadOnlyInterface STARAutoUpdating = null;
	  AerodromeReadOnlyInterface aerodrome = null;
	  
	  try {
		  
		  // Both coordination states are optional: when no such element exists, item(0) returns
		  // null and the value passed to the constructor stays null.
		  e = (Element) element.getElementsByTagName(ARRIVAL_RUNWAY_AUTO_UPDATING_XML_READER_CONST).item(0);
		  
		  if (e!=null) {
		    arrivalRunwayAutoUpdating = CoordinationStateXMLReader.buildAO(e);
		  }

		  e = (Element) element.getElementsByTagName(STAR_AUTO_UPDATING_XML_READER_CONST).item(0);

		  if (e!=null  ) {
		    STARAutoUpdating = CoordinationStateXMLReader.buildAO(e);
		  }

		  // Without a ref-aerodrome element, or without theAerodromeId inside it, the aerodrome
		  // stays null and no lookup happens.
		  NodeList aerodromeNodeList = element.getElementsByTagName(REF_AERODROME_XML_READER_CONST);
		  
		  if (aerodromeNodeList.getLength() > 0) {
			NodeList keyList =
				( (Element) aerodromeNodeList.item(0) ).getElementsByTagName(THE_AERODROME_ID_XML_READER_CONST);
			
			if (keyList.getLength() > 0) {
				AirportUIDReadOnlyInterface key = null;
				e = (Element) keyList.item(0);
				String keyValue = keyList.item(0).getTextContent();
				
				AirportNameReadOnlyInterface airportName = null;
				// getAttribute returns an empty string for a missing attribute, so an absent or
				// blank name leaves that part of the key null; for example theIcaoName="ABCD" with
				// no theFullTextName gives AirportUID(AirportName("ABCD"), null).
				if (!e.getAttribute(THE_ICAO_NAME_XML_READER_CONST).equals("")) {
					airportName = new AirportName(e.getAttribute(THE_ICAO_NAME_XML_READER_CONST));
				}
				
				AirportFullTextNameReadOnlyInterface airportFullTextName = null;
				if (!e.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST).equals("")) {
					airportFullTextName = new AirportFullTextName(e.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST));
				}
				
				// the referenced aerodrome must already have been read by AerodromeXMLReader
				key = new AirportUID(airportName, airportFullTextName);
        aerodrome = AerodromeXMLReader.getAO(key);
				
				if (aerodrome == null)   {
					// The message quotes the element's text content, while the lookup key is built
					// from its two attributes only.
					String exMsg = " AerodromeProfileTuningXMLReader : aerodrome [key= " + keyValue
							+ "] can not be resolved by AerodromeXMLReader ";
					throw new AoCreationException(exMsg);
				}
			}
		}
		
		ao = new AerodromeProfileTuning(arrivalRunwayAutoUpdating, STARAutoUpdating, aerodrome);
		
		// Registration happens only after construction succeeds, so a failed build leaves the map
		// unchanged.
		map.put(ao.getKey(), ao);
		return ao;
	} catch(DOMException ex) {
		throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
	} catch(NumberFormatException ex) {
		throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
	}
 }

  public AerodromeProfileTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
    return AerodromeProfileTuningXMLReader.buildAO(element);
  }

  public void setParser() throws BadParameterException {
  }

  /**
   * Returns "AerodromeProfileTuning", the simple name of the built class rather than of this
   * reader.
   */
  public String getInstanceIdentifier() {
	  return AerodromeProfileTuning.class.getSimpleName();
  }

  /**
   * Order follows HashMap iteration, which is not the order the elements were read in.
   */
  public List<AerodromeProfileTuningReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
	  Collection<AerodromeProfileTuningReadOnlyInterface> collection =
		  AerodromeProfileTuningXMLReader.getAllInstances().values();
	  return new ArrayList<AerodromeProfileTuningReadOnlyInterface>(collection);
  }
}
