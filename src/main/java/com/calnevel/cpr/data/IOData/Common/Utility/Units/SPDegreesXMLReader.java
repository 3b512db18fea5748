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
 * aoDegrees = aoDegrees.<b>buildAOFromDomElement</b>(xMLelement);<br>
 * <br>
 * @see XMLdoc : SP.xsd
 */
public class SPDegreesXMLReader
{

  /**
   * create a SP from an xML Element
   * @param xMLelement : the XML element to read
   * @return the SP created
   * @throws AoCreationException : a problem occurs while reading xML element
   */
  public final static SPDegreesReadOnlyInterface buildAO(final Element xMLelement) throws AoCreationException
  {        
    // A null element is rejected before any DOM call, so the caller always gets an
    // AoCreationException and never a NullPointerException.
    if(xMLelement == null)
    {
      throw new AoCreationException(" SPDegreesXMLReader : element parameter is null ");
    }

    // the AO returned
    SPDegreesReadOnlyInterface aoReturned = null;

    DegreesReadOnlyInterface attributeMax = null;

    DegreesReadOnlyInterface attributeMin = null;

    // The unit is kept as raw text without any check. A missing unit attribute arrives as an empty
    // string, not null.
    String attributeUnit = null;

    DegreesReadOnlyInterface attributeValue = null;
    
    try
    {
//======================================================================================
// elements reading

      //----------
      // Max
      int tempMax = -1;
      // getAttribute returns "" for an absent attribute, and parseInt rejects it, so max, min and
      // value are all mandatory. parseInt does not trim, so " 10" also fails.
      tempMax = Integer.parseInt(xMLelement.getAttribute("max"));
      attributeMax = new Degrees(tempMax);

      //----------
      // Min
      int tempMin = -1;
      // No check against max is made here; a min above max is accepted as read.
      tempMin = Integer.parseInt(xMLelement.getAttribute("min"));
      attributeMin = new Degrees(tempMin);

      //----------
      // Unit
      attributeUnit = xMLelement.getAttribute("unit");      

      //----------
      // Value    
      int tempValue = -1;
      tempValue = Integer.parseInt(xMLelement.getAttribute("value"));
      attributeValue = new Degrees(tempValue);      
      
//======================================================================================
// AO Construction and the element's AO linking

      //creating object

      aoReturned = new SPDegrees(
        attributeMax,
        attributeMin,
        attributeUnit,
        attributeValue);
    }
    catch(DOMException ex)
    {
      throw new AoCreationException(" SPDegreesXMLReader : DOMException : DOMString overloaded ", ex);
    }  
    catch(NumberFormatException ex)
    {
      // Attributes are read in the order max, min, unit, value. The first unparsable number stops
      // the build, so no partly filled SP is ever returned.
      throw new AoCreationException(" SPDegreesXMLReader : NumberFormatException ", ex);      
    }

    return(aoReturned);
  }
  
  /**
   * create a SP from an xML Element
   * @param xMLelement : the XML element to read
   * @return the SP created
   * @throws AoCreationException : a problem occurs while reading xML element
   */
  public SPDegreesReadOnlyInterface buildAOFromDomElement(final Element xMLelement) throws AoCreationException
  {
    // Instance form of buildAO; it holds no state of its own.
    return(buildAO(xMLelement));
  }
  
}
