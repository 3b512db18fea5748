/*
 * Builds a read-only filtered OE object from a DOM element. Its OE attribute becomes the name, and
 * its direct filteredInterfaces children become a list of InterfaceType values in document order.
 * The static buildAO does all the work and the instance method only delegates to it, so callers
 * may use either form. A DOMException, NumberFormatException or IllegalArgumentException raised
 * while reading is rethrown as AoCreationException, so no partly built object is returned.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.InterfaceType;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FilteredOEXMLReader
{

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE =
    " FilteredOEXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE =
    " FilteredOEXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
    " FilteredOEXMLReader : NumberFormatException ";
  private static final String FILTERED_INTERFACES_XML_READER_CONST =
    "filteredInterfaces";

  /**
   * method buildAO
   *
   * @param element the DOM element to read
   * @return FilteredOEReadOnlyInterface
   *
   * @throws AoCreationException
   *
   */
  public static final FilteredOEReadOnlyInterface buildAO(Element element)
    throws AoCreationException
  {
    if (element == null) {
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }

    FilteredOEReadOnlyInterface ao = null;
    NodeList elements = null;
    Element elem = element;

    OENameReadOnlyInterface oeName = null;
    ArrayList<InterfaceType> filteredInterfacesList =
      new ArrayList<InterfaceType>();
    InterfaceType filteredInterface = null;

    try {

      /* attribute OE */
      String oeDesignator = null;
      oeDesignator = element.getAttribute("OE");
      oeName = new OEName(oeDesignator);


      /* element filteredInterfaces */

      elements =
        element.getElementsByTagName(FILTERED_INTERFACES_XML_READER_CONST);
      for (int i = 0; i < elements.getLength(); i++) {
        elem = (Element)elements.item(i);
        // getElementsByTagName matches descendants at any depth, so this parent check keeps only
        // direct children; a filteredInterfaces element nested one level deeper is skipped.
        if (element.equals(elem.getParentNode())) {
          // Elements with empty text are skipped, but the text is not trimmed, so whitespace-only
          // text is not skipped and is passed to valueOf as is.
          if (!elem.getTextContent().equals("")) {

            filteredInterface = InterfaceType.valueOf(elem.getTextContent());

            filteredInterfacesList.add(filteredInterface);

          }

        }
      }

      ao = new FilteredOE(oeName, filteredInterfacesList);

    }
    catch (DOMException ex) {
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    }
    catch (NumberFormatException ex) {
      // NumberFormatException is a subclass of IllegalArgumentException, so this handler must stay
      // above the broader one below or the code would not compile.
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }
    catch (IllegalArgumentException ex) {
      throw new AoCreationException(" FilteredOEXMLReader : IllegalArgumentException ", ex);
    }

    return (ao);
  }

  /**
   * Instantiates a new <code>FilteredOE</code> interface instance from the
   * given <code>Element</code> object.
   *
   * @param element
   *          the <code>Element</code> containing the FilteredOE data
   * @return the instantiated <code>FilteredOE</code> object
   * @throws AoCreationException
   *           if an exception occurs during the creation of <code>FilteredOE</code>
   *           object
   */
  public FilteredOEReadOnlyInterface buildAOFromDomElement(Element element)
    throws AoCreationException
  {
    // Instance form for callers that hold a reader object; it adds nothing to the static buildAO.
    return buildAO(element);
  }

}
