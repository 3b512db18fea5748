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
 * aoFeetPerMinute = aoFeetPerMinute.<b>buildAOFromDomElement</b>(xMLelement);<br>
 * <br>
 * @see XMLdoc : SP.xsd
 */
public class SPFeetPerMinuteXMLReader
{

  /**
   * create a SP from an xML Element
   * @param xMLelement : the XML element to read
   * @return the SP created
   * @throws AoCreationException : a problem occurs while reading xML element
   */
  public final static SPFeetPerMinuteReadOnlyInterface buildAO(final Element xMLelement) throws AoCreationException
  {        
    // A null element is rejected before any DOM call, so the caller always gets an
    // AoCreationException.
    if(xMLelement == null)
    {
      throw new AoCreationException(" SPFeetPerMinuteXMLReader : element parameter is null ");
    }

    // the AO returned
    SPFeetPerMinuteReadOnlyInterface aoReturned = null;

    FeetPerMinuteReadOnlyInterface attributeMax = null;

    FeetPerMinuteReadOnlyInterface attributeMin = null;

    // The unit is stored as raw text. An absent unit attribute gives an empty string, not null.
    String attributeUnit = null;

    FeetPerMinuteReadOnlyInterface attributeValue = null;
    
    try
    {
//======================================================================================
// elements reading

      //----------
      // Max
      float tempMax = -1.0f;
      // getAttribute returns "" for an absent attribute and parseFloat rejects it, so max, min and
      // value are mandatory. parseFloat trims spaces and also accepts "NaN", "Infinity", "1e3" and
      // a trailing "f", so these pass as rates.
      tempMax = Float.parseFloat(xMLelement.getAttribute("max"));
      attributeMax = new FeetPerMinute(tempMax);

      //----------
      // Min
      float tempMin = -1.0f;
      // Min is not compared with max here; any order is accepted.
      tempMin = Float.parseFloat(xMLelement.getAttribute("min"));
      attributeMin = new FeetPerMinute(tempMin);

      //----------
      // Unit
      attributeUnit = xMLelement.getAttribute("unit");      

      //----------
      // Value    
      float tempValue = -1.0f;
      tempValue = Float.parseFloat(xMLelement.getAttribute("value"));
      attributeValue = new FeetPerMinute(tempValue);      
      
//======================================================================================
// AO Construction and the element's AO linking

      //creating object

      aoReturned = new SPFeetPerMinute(
        attributeMax,
        attributeMin,
        attributeUnit,
        attributeValue);
    }
    catch(DOMException ex)
    {
      throw new AoCreationException(" SPFeetPerMinuteXMLReader : DOMException : DOMString overloaded ", ex);
    }  
    catch(NumberFormatException ex)
    {
      // The first attribute that fails to parse stops the build, and no partial SP is returned.
      throw new AoCreationException(" SPFeetPerMinuteXMLReader : NumberFormatException ", ex);      
    }

    return(aoReturned);
  }
  
  /**
   * create a SP from an xML Element
   * @param xMLelement : the XML element to read
   * @return the SP created
   * @throws AoCreationException : a problem occurs while reading xML element
   */
  public SPFeetPerMinuteReadOnlyInterface buildAOFromDomElement(final Element xMLelement) throws AoCreationException
  {
    // Instance form of buildAO, with no state of its own.
    return(buildAO(xMLelement));
  }
  
}
