package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds a pair of alias names from the aliasOfATSU1 and aliasOfATSU2 attributes of one element;
 * no child elements are read.
 */
public class PairOfAtsuAliasesXMLReader
{

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE =
    " PairOfAtsuAliasesXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE =
    " PairOfAtsuAliasesXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
    " PairOfAtsuAliasesXMLReader : NumberFormatException ";
  private static final String ALIAS_OF_ATSU1_XML_READER_CONST =
    "aliasOfATSU1";
  private static final String ALIAS_OF_ATSU2_XML_READER_CONST =
    "aliasOfATSU2";

  /**
   * method buildAO
   *
   * @param element the DOM element to read
   * @return PairOfAtsuAliasesReadOnlyInterface
   *
   * @throws AoCreationException
   *
   */
  public static final PairOfAtsuAliasesReadOnlyInterface buildAO(Element element)
    throws AoCreationException
  {
    // A null element is reported as AoCreationException before any attribute is read.
    if (element == null) {
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }

    PairOfAtsuAliasesReadOnlyInterface ao = null;
    AliasNameReadOnlyInterface aliasOfATSU1 = null;
    AliasNameReadOnlyInterface aliasOfATSU2 = null;

    try {

      /* attribute aliasOfATSU1 */
      String aliasOfATSU1Designator = null;
      // An absent attribute yields the empty string under the DOM contract, so AliasName always
      // receives a non-null string.
      aliasOfATSU1Designator =
          element.getAttribute(ALIAS_OF_ATSU1_XML_READER_CONST);
      aliasOfATSU1 = new AliasName(aliasOfATSU1Designator);

      /* attribute aliasOfATSU2 */
      String aliasOfATSU2Designator = null;
      aliasOfATSU2Designator =
          element.getAttribute(ALIAS_OF_ATSU2_XML_READER_CONST);
      aliasOfATSU2 = new AliasName(aliasOfATSU2Designator);

      // aliasOfATSU1 is passed first and aliasOfATSU2 second; swapping the arguments swaps the
      // pair.
      ao = new PairOfAtsuAliases(aliasOfATSU1, aliasOfATSU2);

    }
    catch (DOMException ex) {
      // Only DOMException and NumberFormatException are wrapped; any other exception from the
      // constructors propagates unchanged.
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    }
    catch (NumberFormatException ex) {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }

    return (ao);
  }

  /**
   * Instantiates a new <code>PairOfAtsuAliases</code> interface instance from the
   * given <code>Element</code> object.
   *
   * @param element
   *          the <code>Element</code> containing the PairOfAtsuAliases data
   * @return the instantiated <code>PairOfAtsuAliases</code> object
   * @throws AoCreationException
   *           if an exception occurs during the creation of <code>PairOfAtsuAliases</code>
   *           object
   */
  public PairOfAtsuAliasesReadOnlyInterface buildAOFromDomElement(Element element)
    throws AoCreationException
  {
    return buildAO(element);
  }

}
