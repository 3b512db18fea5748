/*
 * Builds a RuleItem holding the list of OrderedCriteria found as direct children of the element.
 * Each orderedItems child is converted by OrderedCriteriaXMLReader in document order, so the list
 * keeps the order in which the children appear. The first child that fails to convert aborts the
 * build with AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
  *  Static class to convert a Dom element to the 
  *  corresponding <code>ReadOnly</code> instance.
  *
  *  @simpleclassname   RuleItemXMLReader
  */

public class RuleItemXMLReader  {
  public static final RuleItemReadOnlyInterface buildAO(final Element element) throws AoCreationException {
    if (element == null) {throw new AoCreationException(" RuleItemXMLReader : element parameter is null ");}
    RuleItemReadOnlyInterface ao = null;
    Element elem = element;
    NodeList elements = null;
    ArrayList<OrderedCriteriaReadOnlyInterface> orderedItemsList = new ArrayList<OrderedCriteriaReadOnlyInterface>();
    OrderedCriteriaReadOnlyInterface orderedItems = null;
    try {

      // The tag search also returns nested orderedItems tags, and the parent test below drops
      // them.
      elements = element.getElementsByTagName("orderedItems");
      for (int orderedItemsIndex = 0; orderedItemsIndex < elements.getLength(); orderedItemsIndex++) {
        elem = (Element) elements.item(orderedItemsIndex);
        // only direct children are taken into account
        if (element.equals(elem.getParentNode())) {
    orderedItems = OrderedCriteriaXMLReader.buildAO(elem);
    orderedItemsList.add(orderedItems);
        }
      }

      // With no orderedItems child, the rule item is built with an empty list rather than
      // rejected.
      ao = new RuleItem(orderedItemsList);
    } catch (DOMException e) {throw new AoCreationException(" RuleItemXMLReader : DOMException : DOMString overloaded ", e);  }
    catch (NumberFormatException e) {throw new AoCreationException(" RuleItemXMLReader : NumberFormatException ", e);}
    return ao;
  }

  /**
   * Delegates to buildAO.
   */
  public RuleItemReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
    return buildAO(element);
  }
}
