/*
 * Builds a NumericalExpression from a DOM element by reading a comparator attribute, a list of
 * extra parameters and one expression kind. The comparator is checked first. Then each
 * direct-child extraParameter is handed to ParameterXMLReader, and finally the first
 * expressionKind descendant goes to NumericalExpressionKindXMLReader. Any AoCreationException from
 * these nested readers propagates and aborts the whole build.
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
  *  @simpleclassname   NumericalExpressionXMLReader
  */

public class NumericalExpressionXMLReader  {

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " NumericalExpressionXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE = " NumericalExpressionXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " NumericalExpressionXMLReader : NumberFormatException ";




  /**
   * These are the tag and attribute names looked up in the element.
   */
  private static final String EXTRA_PARAMETER_XML_READER_CONST = "extraParameter";

  private static final String THE_COMPARATOR_XML_READER_CONST = "theComparator";

  private static final String EXPRESSION_KIND_XML_READER_CONST = "expressionKind";




  public static final NumericalExpressionReadOnlyInterface buildAO(final Element element) throws AoCreationException {
    if (element == null) {throw new AoCreationException(" NumericalExpressionXMLReader : element parameter is null ");}
    NumericalExpressionReadOnlyInterface ao = null;
    NodeList elements = null;
    Element elem = element;
    Comparator theComparator = null;
    ArrayList<ParameterReadOnlyInterface> extraParameters = new ArrayList<ParameterReadOnlyInterface>();
    ParameterReadOnlyInterface extraParameter = null;    
    NumericalExpressionKindReadOnlyInterface expressionKind = null;
    try {

            // DOM getAttribute returns an empty string, not null, for an absent attribute. This
            // check therefore separates a missing comparator from a misspelled one, which fails at
            // valueOf below.
            if(element.getAttribute(THE_COMPARATOR_XML_READER_CONST).equals("")) {
              final String MESSAGE = " NumericalExpressionXMLReader : theComparator can not be resolved (no specified value) ";
              throw new AoCreationException(MESSAGE);
            }
            try {
              theComparator = Comparator.valueOf(element.getAttribute(THE_COMPARATOR_XML_READER_CONST));
            } catch (IllegalArgumentException e) {
              throw new AoCreationException(" NumericalExpressionXMLReader : theComparator can not be resolved (unknown value) ", e);
            }
      elements = element.getElementsByTagName(EXTRA_PARAMETER_XML_READER_CONST);
      for (int extraParametersIndex = 0; extraParametersIndex < elements.getLength(); extraParametersIndex++) {
        // Nested extraParameter tags also match the tag search and are skipped by the parent test.
        // The kept ones stay in document order.
        elem = (Element) elements.item(extraParametersIndex);
        // only direct children are taken into account
        if (element.equals(elem.getParentNode())) {
    extraParameter = com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ParameterXMLReader.buildAO(elem);
    extraParameters.add(extraParameter);
        }
      }

      // Takes the first expressionKind descendant at any depth. If none exists, item(0) is null
      // and the nested reader's null check raises AoCreationException, so an expression kind is
      // required.
      elem = (Element) element.getElementsByTagName(EXPRESSION_KIND_XML_READER_CONST).item(0);
      expressionKind = com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionKindXMLReader.buildAO(elem) ;



      // extraParameters is empty when no direct child carries that tag.
      ao = new NumericalExpression(theComparator, extraParameters, expressionKind);
    } catch (DOMException e) {throw new AoCreationException(DOM_EXCEPTION_MESSAGE, e);  }
    catch (NumberFormatException e) {throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, e);}
    return ao;
  }

  /**
   * Instance wrapper with the same behaviour as buildAO.
   */
  public NumericalExpressionReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
    return buildAO(element);
  }
}
