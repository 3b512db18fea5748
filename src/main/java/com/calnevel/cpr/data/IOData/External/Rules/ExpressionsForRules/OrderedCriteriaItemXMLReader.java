/*
 * Reads an OrderedCriteriaItem from a DOM element: an integer order attribute plus an optional
 * criteriaItem built by CriteriaItemXMLReader. The order must parse, while a missing criteriaItem
 * leaves that part null.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
  *  Static class to convert a Dom element to the 
  *  corresponding <code>ReadOnly</code> instance.
  *
  *  @simpleclassname   OrderedCriteriaItemXMLReader
  */

public class OrderedCriteriaItemXMLReader  {
  public static final OrderedCriteriaItemReadOnlyInterface buildAO(final Element element) throws AoCreationException {
    if (element == null) {throw new AoCreationException(" OrderedCriteriaItemXMLReader : element parameter is null ");}
    OrderedCriteriaItemReadOnlyInterface ao = null;
    Element elem = element;
    int order = -1;
    CriteriaItemReadOnlyInterface criteriaItem = null;
    try {

              // A missing order attribute reads as an empty string, which parseInt rejects. A
              // non-integer such as 2.5 is rejected too, and both become AoCreationException.
              order = Integer.parseInt(element.getAttribute("order"));

      // Only the first criteriaItem found at any depth below the element is used; any others are
      // ignored.
      elem = (Element) element.getElementsByTagName("criteriaItem").item(0);
      if (elem != null) {
        criteriaItem = CriteriaItemXMLReader.buildAO(elem);
      }

      ao = new OrderedCriteriaItem(order, criteriaItem);
    } catch (DOMException e) {throw new AoCreationException(" OrderedCriteriaItemXMLReader : DOMException : DOMString overloaded ", e);  }
    catch (NumberFormatException e) {throw new AoCreationException(" OrderedCriteriaItemXMLReader : NumberFormatException ", e);}
    return ao;
  }

  /**
   * Delegates to buildAO.
   */
  public OrderedCriteriaItemReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
    return buildAO(element);
  }
}
