/*
 * Reads the AtsusOldiEnvMsgEligCol object from an XML file and keeps it in static fields for all
 * instances. The constructor gives XmlReader the root tag name, the file path and an XPath.
 * buildAOFromDomElement, the XmlReader override for building from a DOM element, delegates to the
 * static buildAO. buildAO collects one AtsusOldiEnvMsgElig for each direct child
 * atsusOldiEnvMsgEligList through AtsusOldiEnvMsgEligXMLReader.buildAO and wraps them in the
 * collection. readAllItems runs the base read once and then serves the stored list.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AtsusOldiEnvMsgEligColXMLReader extends XmlReader<AtsusOldiEnvMsgEligColReadOnlyInterface>
{
  /** The Constant NULL_ELEMENT_EXCEPTION_MESSAGE. */
  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AtsusOldiEnvMsgEligColXMLReader : element parameter is null ";

  /** The Constant DOM_EXCEPTION_MESSAGE. */
  private static final String DOM_EXCEPTION_MESSAGE = " AtsusOldiEnvMsgEligColXMLReader : DOMException : DOMString overloaded ";

  /** The Constant NUMBER_FORMAT_EXCEPTION_MESSAGE. */
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AtsusOldiEnvMsgEligColXMLReader : NumberFormatException ";

  /** The Constant ATSUS_OLDI_ENV_MSG_ELIG_COL_XML_READER_CONST. */
  private static final String ATSUS_OLDI_ENV_MSG_ELIG_COL_XML_READER_CONST = "AtsusOldiEnvMsgEligCol";

  /** The Constant ATSUS_OLDI_ENV_MSG_ELIG_LIST_XML_READER_CONST. */
  private static final String ATSUS_OLDI_ENV_MSG_ELIG_LIST_XML_READER_CONST = "atsusOldiEnvMsgEligList";

  /** The Constant ATSUS_OLDI_ENV_MSG_ELIG_COL_XPATH_CONST. */
  private static final String ATSUS_OLDI_ENV_MSG_ELIG_COL_XPATH_CONST = "/" + ATSUS_OLDI_ENV_MSG_ELIG_COL_XML_READER_CONST
                                                                           + "|/*/" + ATSUS_OLDI_ENV_MSG_ELIG_COL_XML_READER_CONST;

  /** The is initialized. **/
  private static boolean isInitialized = false;

  /** The items. **/
  private static List<AtsusOldiEnvMsgEligColReadOnlyInterface> items = null;

  /**
   * Instantiates a new atsus oldi env msg elig col xml reader.
   * 
   * @param XMLFilePath
   *        the xML file path
   * 
   * @throws BadParameterException
   *         the bad parameter exception
   */
  public AtsusOldiEnvMsgEligColXMLReader(String XMLFilePath) throws BadParameterException
  {
    // The XPath union finds the collection element whether it is the document root or a direct
    // child of some other root element.
    super(ATSUS_OLDI_ENV_MSG_ELIG_COL_XML_READER_CONST, XMLFilePath, ATSUS_OLDI_ENV_MSG_ELIG_COL_XPATH_CONST);
  }

  /**
   * Creates the a o.
   * 
   * @param element
   *        the element
   * 
   * @return the atsus oldi env msg elig col read only interface
   * 
   * @throws AoCreationException
   *         the ao creation exception
   */
  public static final AtsusOldiEnvMsgEligColReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {
    if (element == null)
    {
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }

    AtsusOldiEnvMsgEligColReadOnlyInterface ao = null;
    NodeList elements = null;
    Element elem = element;

    ArrayList<AtsusOldiEnvMsgEligReadOnlyInterface> atsusOldiEnvMsgEligs = new ArrayList<AtsusOldiEnvMsgEligReadOnlyInterface>();
    AtsusOldiEnvMsgEligReadOnlyInterface atsusOldiEnvMsgElig = null;

    try
    {

      // The search covers all descendants in document order, not just children, so nested lists
      // with the same tag are returned too.
      elements = element.getElementsByTagName(ATSUS_OLDI_ENV_MSG_ELIG_LIST_XML_READER_CONST);

      for (int index = 0; index < elements.getLength(); index++)
      {
        elem = (Element) elements.item(index);

        // The parent test drops any list element that sits below another element. Only children of
        // the collection element itself become entries.
        if (element.equals(elem.getParentNode()))
        {

          // Each direct child is built in document order, so the list keeps the order in which the
          // elements appear in the file.
          atsusOldiEnvMsgElig = AtsusOldiEnvMsgEligXMLReader.buildAO(elem);

          atsusOldiEnvMsgEligs.add(atsusOldiEnvMsgElig);
        }
      }

      // An element without any matching child still yields a collection, built over an empty list.
      ao = new AtsusOldiEnvMsgEligCol(atsusOldiEnvMsgEligs);
    }
    catch (DOMException ex)
    {
      // DOM failures are rethrown as AoCreationException with the cause attached, so callers
      // handle a single exception type.
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    }
    catch (NumberFormatException ex)
    {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);

    }

    return ao;
  }

  @Override
  public AtsusOldiEnvMsgEligColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
  {
    return AtsusOldiEnvMsgEligColXMLReader.buildAO(element);
  }

  @Override
  public synchronized List<AtsusOldiEnvMsgEligColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
  {
    // isInitialized and items are static, so the lock has to be the class object. An instance lock
    // alone would let readers on different paths run the read at the same time.
    synchronized (AtsusOldiEnvMsgEligColXMLReader.class)
    {
      if (isInitialized == false)
      {
        // The first instance to succeed decides the list for every later call, whatever file path
        // those instances were given. If the read throws, the flag stays false and the read is
        // attempted again.
        items = super.readAllItems();
        isInitialized = true;
      }

      // Every call after the first returns the same cached list object.
      return items;
    }
  }
}
