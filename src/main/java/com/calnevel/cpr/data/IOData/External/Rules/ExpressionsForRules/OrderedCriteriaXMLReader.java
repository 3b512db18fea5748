/*
 * Reads an OrderedCriteria from a DOM element as an integer order attribute and an optional
 * criteria element converted by CriteriaXMLReader. Without a criteria element the result carries a
 * null criteria, but the order attribute is mandatory.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
  *  Static class to convert a Dom element to the 
  *  corresponding <code>ReadOnly</code> instance.
  *
  *  @simpleclassname   OrderedCriteriaXMLReader
  */

public class OrderedCriteriaXMLReader  {
  public static final OrderedCriteriaReadOnlyInterface buildAO(final Element element) throws AoCreationException {
    if (element == null) {throw new AoCreationException(" OrderedCriteriaXMLReader : element parameter is null ");}
    OrderedCriteriaReadOnlyInterface ao = null;
    Element elem = element;
    int order = -1;
    CriteriaReadOnlyInterface criteria = null;
    try {

              // parseInt accepts only an optional sign and digits, such as "3" or "-1". An absent
              // attribute gives "" and fails, which is reported as AoCreationException.
              order = Integer.parseInt(element.getAttribute("order"));

      // Only the first criteria descendant in document order is converted.
      elem = (Element) element.getElementsByTagName("criteria").item(0);
      if (elem != null) {
        criteria = CriteriaXMLReader.buildAO(elem);
      }

      ao = new OrderedCriteria(order, criteria);
    } catch (DOMException e) {throw new AoCreationException(" OrderedCriteriaXMLReader : DOMException : DOMString overloaded ", e);  }
    catch (NumberFormatException e) {throw new AoCreationException(" OrderedCriteriaXMLReader : NumberFormatException ", e);}
    return ao;
  }

  /**
   * Same result as buildAO.
   */
  public OrderedCriteriaReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
    return buildAO(element);
  }
}
