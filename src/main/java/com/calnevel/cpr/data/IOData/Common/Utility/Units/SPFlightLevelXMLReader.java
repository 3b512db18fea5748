package com.calnevel.cpr.data.IOData.Common.Utility.Units;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 *
 * AO creation from file builder for the object SP
 * <br><br>
 * This feature is part of the feature package <i>Utility</i><br>
 * Way of use (reuse or construction):<br>
 * <UL><LI>The object construction.<br>
 * aoFlightLevel = aoFlightLevel.<b>buildAOFromDomElement</b>(xMLelement);<br>
 * <br>
 * @see XMLdoc : SP.xsd
 */
public class SPFlightLevelXMLReader
{

  /**
   * create a SP from an xML Element
   * @param xMLelement : the XML element to read
   * @return the SP created
   * @throws AoCreationException : a problem occurs while reading xML element
   */
  public final static SPFlightLevelReadOnlyInterface buildAO(final Element xMLelement) throws AoCreationException
  {        
    // A null element is rejected before any DOM call, so the caller always gets an
    // AoCreationException.
    if(xMLelement == null)
    {
      throw new AoCreationException(" SPFlightLevelXMLReader : element parameter is null ");
    }

    // the AO returned
    SPFlightLevelReadOnlyInterface aoReturned = null;

    FlightLevelReadOnlyInterface attributeMax = null;

    FlightLevelReadOnlyInterface attributeMin = null;

    // The unit is stored as raw text; a missing unit attribute gives an empty string.
    String attributeUnit = null;

    FlightLevelReadOnlyInterface attributeValue = null;
    
    try
    {
//======================================================================================
// elements reading

      //----------
      // Max
      short tempMax = -1;
      // parseShort only takes whole numbers from -32768 to 32767. "40000", "350.0" or an absent
      // attribute (read as "") all throw NumberFormatException, which is wrapped below.
      tempMax = Short.parseShort(xMLelement.getAttribute("max"));
      attributeMax = new FlightLevel(tempMax);

      //----------
      // Min
      short tempMin = -1;
      // Min is not compared with max here.
      tempMin = Short.parseShort(xMLelement.getAttribute("min"));
      attributeMin = new FlightLevel(tempMin);

      //----------
      // Unit
      attributeUnit = xMLelement.getAttribute("unit");      

      //----------
      // Value    
      short tempValue = -1;
      tempValue = Short.parseShort(xMLelement.getAttribute("value"));
      attributeValue = new FlightLevel(tempValue);      
      
//======================================================================================
// AO Construction and the element's AO linking

      //creating object

      aoReturned = new SPFlightLevel(
        attributeMax,
        attributeMin,
        attributeUnit,
        attributeValue);
    }
    catch(DOMException ex)
    {
      throw new AoCreationException(" SPFlightLevelXMLReader : DOMException : DOMString overloaded ", ex);
    }  
    catch(NumberFormatException ex)
    {
      // The first failing attribute in the order max, min, unit, value stops the build, and no
      // partial SP is returned.
      throw new AoCreationException(" SPFlightLevelXMLReader : NumberFormatException ", ex);      
    }

    return(aoReturned);
  }
  
  /**
   * create a SP from an xML Element
   * @param xMLelement : the XML element to read
   * @return the SP created
   * @throws AoCreationException : a problem occurs while reading xML element
   */
  public SPFlightLevelReadOnlyInterface buildAOFromDomElement(final Element xMLelement) throws AoCreationException
  {
    // Instance form of buildAO, with no state of its own.
    return(buildAO(xMLelement));
  }
 
}
