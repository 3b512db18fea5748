/*
 * Builds aerodrome correlation data from a DOM element and keeps each built object in a static map
 * keyed by ao.getKey(), which getAO and readAllItems serve. buildAO resolves the referenced
 * aerodrome through AerodromeXMLReader using a key made from attributes of theAerodromeId, then
 * builds the optional correlation volume and parameter parts with their own readers. As a
 * ConstValuesReader it reads no file itself: setParser does nothing, and readAllItems returns only
 * what earlier buildAO calls stored, for example those made by AerodromeCorrelDataColXMLReader.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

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

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AerodromeCorrelDataXMLReader implements ConstValuesReader<AerodromeCorrelDataReadOnlyInterface>{

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AerodromeCorrelDataXMLReader : element parameter is null ";

  private static final String DOM_EXCEPTION_MESSAGE = " AerodromeCorrelDataXMLReader : DOMException : DOMString overloaded ";

  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AerodromeCorrelDataXMLReader : NumberFormatException ";

  private static final String THE_ICAO_NAME_XML_READER_CONST ="theIcaoName";

  private static final String THE_FULL_TEXT_NAME_XML_READER_CONST ="theFullTextName";

  private static final String THE_AERODROME_ID_XML_READER_CONST ="theAerodromeId";

  private static final String THE_AERODROME_CORREL_PARAM_XML_READER_CONST ="theAerodromeCorrelParam";

  private static final String THE_AERODROME_CORREL_VOL_XML_READER_CONST ="theAerodromeCorrelVol";

  private static final String REF_THE_AERODROME_XML_READER_CONST ="ref-theAerodrome";


  /**
   * Static and shared by every caller; entries are never removed here, and a later object with an
   * equal key replaces the earlier one.
   */
  private static Map<AerodromeReadOnlyInterface, AerodromeCorrelDataReadOnlyInterface> map = new HashMap<AerodromeReadOnlyInterface, AerodromeCorrelDataReadOnlyInterface>();  
  
  /**
   * Returns null when no object was built for this aerodrome.
   */
  public static final AerodromeCorrelDataReadOnlyInterface getAO(AerodromeReadOnlyInterface key) {
    return(map.get(key));
  }

  /**
   * Returns the map object itself, so changes made through it are seen by getAO and readAllItems.
   */
  public static final Map<AerodromeReadOnlyInterface, AerodromeCorrelDataReadOnlyInterface> getAllInstances() {
    return(map);
  }

  public static final AerodromeCorrelDataReadOnlyInterface buildAO(Element element) 
    throws AoCreationException {


    if (element == null) {
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }

    AerodromeCorrelDataReadOnlyInterface ao = null;
    Element elem = element;
    AerodromeReadOnlyInterface theAerodrome = null;
    AerodromeCorrelVolReadOnlyInterface theAerodromeCorrelVol = null;
    AerodromeCorrelParamReadOnlyInterface theAerodromeCorrelParam = null;

    try {
      // Matches at any depth; only the first ref-theAerodrome and its first theAerodromeId are
      // used.
      NodeList theAerodromeNodeList = element.getElementsByTagName(REF_THE_AERODROME_XML_READER_CONST);
      // Without ref-theAerodrome or theAerodromeId, theAerodrome stays null and the object is
      // still built and stored with a null aerodrome.
      if (theAerodromeNodeList.getLength() > 0) {
        NodeList keyList = ((Element)(theAerodromeNodeList.item(0))).getElementsByTagName(THE_AERODROME_ID_XML_READER_CONST);
        if (keyList.getLength() > 0) {
          AirportUIDReadOnlyInterface key = null;
          elem = (Element)(keyList.item(0));
          // The text content is only used in the error message; the lookup key comes from the two
          // attributes below.
          String keyValue = keyList.item(0).getTextContent();

          AirportNameReadOnlyInterface icaoName = null;
          // getAttribute returns an empty string for a missing attribute, so a missing or empty
          // name leaves that part null; for example, theIcaoName set and theFullTextName absent
          // gives AirportUID(AirportName, null).
          if (!elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST).equals("")) {
            icaoName = new AirportName(elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST));  
          }
          AirportFullTextNameReadOnlyInterface fullTextName = null;
          if (!elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST).equals("")) {
            fullTextName = new AirportFullTextName(elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST));
          }
          key = new AirportUID(icaoName, fullTextName);

          // AerodromeXMLReader must already hold the aerodromes, otherwise every reference fails
          // here.
          theAerodrome = AerodromeXMLReader.getAO(key);
          if (theAerodrome == null) {
            String MESSAGE  = " AerodromeCorrelDataXMLReader : theAerodrome [key= " 
              + keyValue 
              + "] can not be resolved by AerodromeXMLReader ";
            throw new AoCreationException(MESSAGE);
          }//if theAerodrome
        }//if keyList
      }//if theAerodromeNodeList

      // Optional part; item(0) is null when absent and the field stays null.
      elem = (Element)(element.getElementsByTagName(THE_AERODROME_CORREL_VOL_XML_READER_CONST).item(0));
      if (elem!=null) {
        theAerodromeCorrelVol = AerodromeCorrelVolXMLReader.buildAO(elem);
      }
      
      elem = (Element)(element.getElementsByTagName(THE_AERODROME_CORREL_PARAM_XML_READER_CONST).item(0));
      if (elem!=null) {
        theAerodromeCorrelParam = AerodromeCorrelParamXMLReader.buildAO(elem);
      }

      ao = new AerodromeCorrelData(theAerodrome, theAerodromeCorrelVol, theAerodromeCorrelParam);
      // Registering here is what makes the object visible to getAO and readAllItems.
      map.put(ao.getKey(), ao);
    } catch (DOMException ex) {
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }


    return(ao);
  }//buildAO

  /**
   * Instance entry point that delegates to the static buildAO.
   */
  public AerodromeCorrelDataReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
    return(buildAO(element));
  }//buildAOFromDomElement

  /**
   * @return instance identifier (String)
   */
  public String getInstanceIdentifier() {
    // Fixed identifier under which this reader's instances are known.
    return "AerodromeCorrelData";
  }//getInstanceIdentifier

  /**
   * 
   * @return List
   * @throws ReadException ReadException
   * @throws AoCreationException AoCreationException
   */
  public List<AerodromeCorrelDataReadOnlyInterface> readAllItems() 
    throws ReadException, AoCreationException {

    // Serves the static map's values, so the order follows HashMap iteration, not document order,
    // and the result is empty before any buildAO call.
    Collection<AerodromeCorrelDataReadOnlyInterface> collection = getAllInstances().values();
    return(new com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList<AerodromeCorrelDataReadOnlyInterface>(collection));
  }//readAllItems

  /**
   * Nothing to set up, since entries arrive only through buildAO.
   */
  public void setParser() 
    throws BadParameterException {
    
    //NOP
    
  }//setParser


}
