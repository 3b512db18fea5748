/*
 * Reads an OrderedExpressionItem from a DOM element. It parses the order attribute as an int and
 * converts the first expressionItem descendant, if any, through ExpressionItemXMLReader. Errors
 * from parsing or from the nested reader end the build with AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 *  Static class to convert a Dom element to the 
 *  corresponding <code>ReadOnly</code> instance.
 *
 *  @simpleclassname   OrderedExpressionItemXMLReader
 */

public class OrderedExpressionItemXMLReader
{
  public static final OrderedExpressionItemReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {
    if (element == null)
    {
      throw new AoCreationException(" OrderedExpressionItemXMLReader : element parameter is null ");
    }
    OrderedExpressionItemReadOnlyInterface ao = null;
    Element elem = element;
    int order = -1;
    ExpressionItemReadOnlyInterface expressionItem = null;
    try
    {

      // Surrounding spaces are not trimmed, so order=" 1 " fails just like an absent attribute.
      order = Integer.parseInt(element.getAttribute("order"));

      // When no expressionItem tag exists, expressionItem stays null and is passed to the
      // constructor as it is.
      elem = (Element) element.getElementsByTagName("expressionItem").item(0);
      if (elem != null)
      {
        expressionItem = ExpressionItemXMLReader.buildAO(elem);
      }

      ao = new OrderedExpressionItem(order, expressionItem);
    }
    catch (DOMException e)
    {
      throw new AoCreationException(" OrderedExpressionItemXMLReader : DOMException : DOMString overloaded ", e);
    }
    catch (NumberFormatException e)
    {
      throw new AoCreationException(" OrderedExpressionItemXMLReader : NumberFormatException ", e);
    }
    return ao;
  }

  /**
   * Delegates to the static buildAO.
   */
  public OrderedExpressionItemReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException
  {
    return buildAO(element);
  }
}
