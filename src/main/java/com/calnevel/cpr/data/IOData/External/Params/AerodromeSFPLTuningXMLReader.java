/*
 * Builds per-aerodrome SFPL tuning objects from DOM elements and stores each in a static map keyed
 * by aerodrome for lookup through getAO. buildAO reads two optional values, a boolean attribute
 * and two timing values, then resolves the referenced aerodrome through AerodromeXMLReader, which
 * must already hold it. It is called both directly and by AerodromeSFPLTuningColXMLReader for each
 * collection entry, and readAllItems only returns what those calls have registered.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AerodromeSFPLTuningXMLReader implements ConstValuesReader<AerodromeSFPLTuningReadOnlyInterface> {
  /**
   * One entry per aerodrome key: building a second entry whose getKey is equal overwrites the
   * first.
   */
  private static Map<AerodromeReadOnlyInterface, AerodromeSFPLTuningReadOnlyInterface> map = new HashMap<AerodromeReadOnlyInterface, AerodromeSFPLTuningReadOnlyInterface>();

  public static final AerodromeSFPLTuningReadOnlyInterface getAO(final AerodromeReadOnlyInterface keyAO) {
    return map.get(keyAO);
  }

  /**
   * Hands out the live map, not a copy, so callers see later registrations.
   */
  public static final Map<AerodromeReadOnlyInterface, AerodromeSFPLTuningReadOnlyInterface> getAllInstances() {
    return map;
  }

  /**
   * Child elements are found with getElementsByTagName, which matches at any depth, and are read
   * at item(0), the first in document order. DOMException and NumberFormatException are rewrapped
   * as AoCreationException keeping the cause.
   */
  public static final AerodromeSFPLTuningReadOnlyInterface buildAO(final Element element) throws AoCreationException {
	  
	if (element==null) {
		throw new AoCreationException(" AerodromeSFPLTuningXMLReader : element parameter is null ");
	}

	AerodromeSFPLTuningReadOnlyInterface ao = null;
	  
	Element e=element;
	  
	SPDurationMinutesReadOnlyInterface departurePreActivationTime = null;
	SPDistanceNmReadOnlyInterface decorrelationADESDistance = null;
	boolean ataAlertForADES = true;
	SPDurationMinutesReadOnlyInterface latestStartUpTimeDelay = null;
	SPDurationMinutesReadOnlyInterface taxiDuration = null;
	AerodromeReadOnlyInterface aerodrome = null;
	      
	  
    try {
      // Optional: when the element is missing the value stays null and is passed to the
      // constructor as such.
      e = (Element) element.getElementsByTagName("departurePreActivationTime").item(0);

      if (e != null) {
        departurePreActivationTime = SPDurationMinutesXMLReader.buildAO(e);
      }
      e = (Element) element.getElementsByTagName("decorrelationADESDistance").item(0);

      if (e != null) {
        decorrelationADESDistance = SPDistanceNmXMLReader.buildAO(e);
      }
      // The default true set above is always overwritten: parseBoolean gives true only for "true"
      // in any letter case, so a missing attribute, read as an empty string, gives false.
      ataAlertForADES = Boolean.parseBoolean(element.getAttribute("ATAAlertForADES"));
      
      // Unlike the two values above, no null check is made here; the element found, or null if
      // none, goes straight to SPDurationMinutesXMLReader.buildAO.
      e = (Element) element.getElementsByTagName("latestStartUpTimeDelay").item(0);
      latestStartUpTimeDelay = SPDurationMinutesXMLReader.buildAO(e);

      e = (Element) element.getElementsByTagName("taxiDuration").item(0);
      taxiDuration = SPDurationMinutesXMLReader.buildAO(e);
      
      // With no ref-aerodrome or no theAerodromeId inside it, aerodrome stays null and no lookup
      // is made.
      NodeList aerodromeNodeList = element.getElementsByTagName("ref-aerodrome");

      if (aerodromeNodeList.getLength() > 0) {
        NodeList keyList =  ((Element) aerodromeNodeList.item(0)).getElementsByTagName("theAerodromeId");

        if (keyList.getLength() > 0) {
          AirportUIDReadOnlyInterface key = null;
          e = (Element) keyList.item(0);
          String keyValue = keyList.item(0).getTextContent();
          
          AirportName airportName = null;
          // A missing attribute reads as an empty string and leaves its half of the key null, so
          // theFullTextName="North Field" alone gives AirportUID(null, AirportFullTextName("North
          // Field")).
          if(!e.getAttribute("theIcaoName").equals("")) {
        	  airportName = new AirportName(e.getAttribute("theIcaoName"));
          }
          AirportFullTextName airportFullTextName = null;
          if(!e.getAttribute("theFullTextName").equals("")) {
        	  airportFullTextName = new AirportFullTextName(e.getAttribute("theFullTextName"));
          }
          key = new AirportUID(airportName, airportFullTextName);
          
          // the referenced aerodrome must already have been read by AerodromeXMLReader
          aerodrome = AerodromeXMLReader.getAO(key);
          
          if (aerodrome == null)   {
            // The message shows the id element's text content, though the key was built from its
            // attributes only.
            String exMsg = " AerodromeSFPLTuningXMLReader : aerodrome [key= " + keyValue
                + "] can not be resolved by AerodromeXMLReader ";
            throw new AoCreationException(exMsg);
          }
        }
      }
            
            
          
            ao = new AerodromeSFPLTuning(departurePreActivationTime, decorrelationADESDistance, ataAlertForADES, latestStartUpTimeDelay, taxiDuration, aerodrome);
      
      // Reached only when construction succeeded, so a throwing build registers nothing.
      map.put(ao.getKey(), ao);
      
      return ao;
    } catch(DOMException ex) {
      throw new AoCreationException(" AerodromeSFPLTuningXMLReader : DOMException : DOMString overloaded ", ex);
    } catch(NumberFormatException ex) {
      throw new AoCreationException(" AerodromeSFPLTuningXMLReader : NumberFormatException ", ex);
    }
  }

  public AerodromeSFPLTuningReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
    return AerodromeSFPLTuningXMLReader.buildAO(element);
  }

  public void setParser() throws BadParameterException {

  }

  public String getInstanceIdentifier() {
	return AerodromeSFPLTuning.class.getSimpleName();
  }

  /**
   * Element order is that of HashMap iteration, not reading order.
   */
  public List<AerodromeSFPLTuningReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
    Collection<AerodromeSFPLTuningReadOnlyInterface> collection = AerodromeSFPLTuningXMLReader.getAllInstances().values();
    return new ArrayList<AerodromeSFPLTuningReadOnlyInterface>(collection);
  }
}
