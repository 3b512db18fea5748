package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds a pair of ATSU names from the attributes of an XML element.
 *
 */
public class PairOfAtsuNamesXMLReader
{

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE =
    " PairOfAtsuNamesXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE =
    " PairOfAtsuNamesXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
    " PairOfAtsuNamesXMLReader : NumberFormatException ";
  private static final String ATSU1_XML_READER_CONST = "atsu1";
  private static final String ATSU2_XML_READER_CONST = "atsu2";

  /**
   * method buildAO
   *
   * @param element the DOM element to read
   * @return PairOfAtsuNamesReadOnlyInterface
   *
   * @throws AoCreationException
   *
   */
  public static final PairOfAtsuNamesReadOnlyInterface buildAO(Element element)
    throws AoCreationException
  {
    // A null element is reported as AoCreationException before any attribute is read.
    if (element == null) {
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }

    PairOfAtsuNamesReadOnlyInterface ao = null;
    ATSUNameReadOnlyInterface atsu1 = null;
    ATSUNameReadOnlyInterface atsu2 = null;

    try {

      /* attribute atsu1 */
      String atsu1Designator = null;
      // An absent attribute yields the empty string under the DOM contract, so ATSUName always
      // receives a non-null string.
      atsu1Designator = element.getAttribute(ATSU1_XML_READER_CONST);
      atsu1 = new ATSUName(atsu1Designator);

      /* attribute atsu2 */
      String atsu2Designator = null;
      atsu2Designator = element.getAttribute(ATSU2_XML_READER_CONST);
      atsu2 = new ATSUName(atsu2Designator);

      // atsu1 is passed first and atsu2 second; swapping the arguments swaps the pair.
      ao = new PairOfAtsuNames(atsu1, atsu2);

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
   * Instantiates a new <code>PairOfAtsuNames</code> interface instance from the
   * given <code>Element</code> object.
   *
   * @param element
   *          the <code>Element</code> containing the PairOfAtsuNames data
   * @return the instantiated <code>PairOfAtsuNames</code> object
   * @throws AoCreationException
   *           if an exception occurs during the creation of <code>PairOfAtsuNames</code>
   *           object
   */
  public PairOfAtsuNamesReadOnlyInterface buildAOFromDomElement(Element element)
    throws AoCreationException
  {
    // Instance form of the static buildAO; the reader holds no state.
    return buildAO(element);
  }

}
