package com.calnevel.cpr.data.IOData.Common.Utility.Units;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * AO creation from file builder for the object SP
 * <br>
 * <br>
 * This feature is part of the feature package <i>Utility</i><br>
 * Way of use (reuse or construction):<br>
 * <UL>
 * <LI>The object construction.<br>
 * aoFeet =
 * aoFeet.<b>buildAOFromDomElement</b>(xMLelement);<br>
 * <br>
 * @see XMLdoc : SP.xsd
 */
public class SPFeetXMLReader
{

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = 
    " SPFeetXMLReader : element parameter is null ";

  private static final String DOM_EXCEPTION_MESSAGE =
    " SPFeetXMLReader : DOMException : DOMString overloaded ";

  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = 
    " SPFeetXMLReader : NumberFormatException ";
  
  /**
   * These names must match the attribute names in the XML exactly, since getAttribute is
   * case-sensitive; a renamed attribute reads as "" and fails parsing.
   */
  private static final String MIN_XML_READER_CONST = "min";
  
  private static final String UNIT_XML_READER_CONST = "unit";
  
  private static final String MAX_XML_READER_CONST = "max";
  
  private static final String VALUE_XML_READER_CONST = "value";

  /**
   * create a SP from an xML Element
   * @param xMLelement : the XML element to read
   * @return the SP created
   * @throws AoCreationException : a problem occurs while reading xML element
   */
  public final static SPFeetReadOnlyInterface buildAO(final Element xMLelement) throws AoCreationException
  {
    // A null element is rejected before any DOM call, so the caller always gets an
    // AoCreationException.
    if(xMLelement == null)
    {
      throw new AoCreationException(SPFeetXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE);
    }

    // the AO returned
    SPFeetReadOnlyInterface aoReturned = null;

    FeetReadOnlyInterface attributeMax = null;

    FeetReadOnlyInterface attributeMin = null;

    // The unit is kept as raw text. An absent unit attribute yields an empty string, not null.
    String attributeUnit = null;

    FeetReadOnlyInterface attributeValue = null;

    try
    {
      // ======================================================================================
      // elements reading

      // ----------
      // Max
      float tempMax = -1.0f;
      // An absent attribute is read as "", which parseFloat rejects, so max, min and value are
      // mandatory. parseFloat trims spaces and accepts "NaN", "Infinity" and exponents such as
      // "2.5e4", all of which reach Feet unchanged.
      tempMax = Float.parseFloat(xMLelement.getAttribute(
        SPFeetXMLReader.MAX_XML_READER_CONST));
      
      attributeMax = new Feet(tempMax);

      // ----------
      // Min
      float tempMin = -1.0f;
      // Min is not checked against max here.
      tempMin = Float.parseFloat(xMLelement.getAttribute(
        SPFeetXMLReader.MIN_XML_READER_CONST));
      
      attributeMin = new Feet(tempMin);

      // ----------
      // Unit
      attributeUnit = xMLelement.getAttribute(
        SPFeetXMLReader.UNIT_XML_READER_CONST);

      // ----------
      // Value
      float tempValue = -1.0f;
      tempValue = Float.parseFloat(xMLelement.getAttribute(
        SPFeetXMLReader.VALUE_XML_READER_CONST));
      
      attributeValue = new Feet(tempValue);

      // ======================================================================================
      // AO Construction and the element's AO linking

      // creating object

      aoReturned = new SPFeet(attributeMax, attributeMin, attributeUnit, attributeValue);
    }
    catch(DOMException ex)
    {
      throw new AoCreationException(SPFeetXMLReader.DOM_EXCEPTION_MESSAGE, ex);
    }
    catch(NumberFormatException ex)
    {
      // Reading stops at the first bad number in the order max, min, unit, value, and no partial
      // SP is returned.
      throw new AoCreationException(SPFeetXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }

    return(aoReturned);
  }

  /**
   * create a SP from an xML Element
   * @param xMLelement : the XML element to read
   * @return the SP created
   * @throws AoCreationException : a problem occurs while reading xML element
   */
  public SPFeetReadOnlyInterface buildAOFromDomElement(final Element xMLelement) throws AoCreationException
  {
    // Instance form of buildAO, with no state of its own.
    return (buildAO(xMLelement));
  }

}
