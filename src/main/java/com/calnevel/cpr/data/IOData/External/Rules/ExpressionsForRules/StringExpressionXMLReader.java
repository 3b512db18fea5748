/*
 * Builds a StringExpression from a DOM element's values, dataItemKind and theComparator attributes
 * plus an optional extraParameter element. Both enum attributes are mandatory and must match
 * constant names exactly. The values attribute is taken as it stands and may be empty.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
  *  Static class to convert a Dom element to the 
  *  corresponding <code>ReadOnly</code> instance.
  *
  *  @simpleclassname   StringExpressionXMLReader
  */

public class StringExpressionXMLReader  {
  public static final StringExpressionReadOnlyInterface buildAO(final Element element) throws AoCreationException {
    if (element == null) {throw new AoCreationException(" StringExpressionXMLReader : element parameter is null ");}
    StringExpressionReadOnlyInterface ao = null;
    Element elem = element;
    String values = null;
    StringDataItem dataItemKind = null;
    Comparator theComparator = null;
    ParameterReadOnlyInterface extraParameter = null;
    // The handlers below list NumberFormatException before its superclass
    // IllegalArgumentException, as Java requires. The last handler wraps unknown enum names.
    try {

              // An absent values attribute is read as an empty string and is not rejected.
              values = element.getAttribute("values");


            if(element.getAttribute("dataItemKind").equals("")) {
              final String MESSAGE = " StringExpressionXMLReader : dataItemKind can not be resolved (no specified value) ";
              throw new AoCreationException(MESSAGE);
            }
            // An unknown name throws IllegalArgumentException, which the last handler below
            // converts to AoCreationException.
            dataItemKind = StringDataItem.valueOf(element.getAttribute("dataItemKind"));

            if(element.getAttribute("theComparator").equals("")) {
              final String MESSAGE = " StringExpressionXMLReader : theComparator can not be resolved (no specified value) ";
              throw new AoCreationException(MESSAGE);
            }
            theComparator = Comparator.valueOf(element.getAttribute("theComparator"));

      // The first extraParameter at any depth is used, and only if one is present.
      elem = (Element) element.getElementsByTagName("extraParameter").item(0);
      if (elem != null) {
        extraParameter = ParameterXMLReader.buildAO(elem);
      }

      ao = new StringExpression(values, dataItemKind, theComparator, extraParameter);
    } catch (DOMException e) {throw new AoCreationException(" StringExpressionXMLReader : DOMException : DOMString overloaded ", e);  }
    catch (NumberFormatException e) {throw new AoCreationException(" StringExpressionXMLReader : NumberFormatException ", e);}
    catch (IllegalArgumentException e) {throw new AoCreationException(" StringExpressionXMLReader : IllegalArgumentException ", e);}
    return ao;
  }

  /**
   * Same result as buildAO.
   */
  public StringExpressionReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
    return buildAO(element);
  }
}
