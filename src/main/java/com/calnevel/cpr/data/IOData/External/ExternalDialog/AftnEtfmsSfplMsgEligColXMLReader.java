/*
 * Reads the AftnEtfmsSfplMsgEligCol collection object from an XML file and caches the result in
 * static fields. buildAOFromDomElement is this class's XmlReader override for turning a DOM
 * element into the collection, and it delegates to the static buildAO. buildAO builds one element
 * for each direct child aftnEtfmsSfplMsgEligList through AftnEtfmsSfplMsgEligXMLReader.buildAO.
 * readAllItems stores the first successful base-class result, so every instance shares it.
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

public class AftnEtfmsSfplMsgEligColXMLReader extends XmlReader<AftnEtfmsSfplMsgEligColReadOnlyInterface>
{
  /** The null element exception message. **/
  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AftnEtfmsSfplMsgEligColXMLReader : element parameter is null ";

  /** The dom exception message. **/
  private static final String DOM_EXCEPTION_MESSAGE = " AftnEtfmsSfplMsgEligColXMLReader : DOMException : DOMString overloaded ";

  /** The number format exception message. **/
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AftnEtfmsSfplMsgEligColXMLReader : NumberFormatException ";

  /** The aftn etfms sfpl msg elig list xml reader const. **/
  private static final String AFTN_ETFMS_SFPL_MSG_ELIG_LIST_XML_READER_CONST = "aftnEtfmsSfplMsgEligList";

  /** The aftn etfms sfpl msg elig col xml reader const. **/
  private static final String AFTN_ETFMS_SFPL_MSG_ELIG_COL_XML_READER_CONST = "AftnEtfmsSfplMsgEligCol";

  /** The aftn etfms sfpl msg elig col xpath const. **/
  private static final String AFTN_ETFMS_SFPL_MSG_ELIG_COL_XPATH_CONST = "/" + AFTN_ETFMS_SFPL_MSG_ELIG_COL_XML_READER_CONST
                                                                             + "|/*/" + AFTN_ETFMS_SFPL_MSG_ELIG_COL_XML_READER_CONST;

  /** The is initialized. **/
  private static boolean isInitialized = false;

  /** The items. **/
  private static List<AftnEtfmsSfplMsgEligColReadOnlyInterface> items = null;

  /**
   * The XPath is a union that matches an AftnEtfmsSfplMsgEligCol element either as the document
   * root or as a direct child of the root, so the file may wrap it in any root element.
   */
  public AftnEtfmsSfplMsgEligColXMLReader(String XMLFilePath) throws BadParameterException
  {
    super(AFTN_ETFMS_SFPL_MSG_ELIG_COL_XML_READER_CONST, XMLFilePath, AFTN_ETFMS_SFPL_MSG_ELIG_COL_XPATH_CONST);
  }

  /**
   * Creates the A o.
   * 
   * @param element
   *        the element
   * 
   * @return the aftn etfms sfpl msg elig col read only interface
   * 
   * @throws AoCreationException
   *         the ao creation exception
   */
  public static final AftnEtfmsSfplMsgEligColReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {
    if (element == null)
    {
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }

    AftnEtfmsSfplMsgEligColReadOnlyInterface ao = null;

    NodeList elements = null;
    Element elem = element;

    ArrayList<AftnEtfmsSfplMsgEligReadOnlyInterface> aftnEtfmsSfplMsgEligs = new ArrayList<AftnEtfmsSfplMsgEligReadOnlyInterface>();
    AftnEtfmsSfplMsgEligReadOnlyInterface aftnEtfmsSfplMsgElig = null;

    try
    {

      // getElementsByTagName returns every descendant with this tag, in document order and at any
      // depth, not only the direct children.
      elements = element.getElementsByTagName(AFTN_ETFMS_SFPL_MSG_ELIG_LIST_XML_READER_CONST);

      for (int index = 0; index < elements.getLength(); index++)
      {
        elem = (Element) elements.item(index);

        // Only direct children are built. For Col > aftnEtfmsSfplMsgEligList >
        // aftnEtfmsSfplMsgEligList, the inner element's parent is the outer list, so it is
        // skipped.
        if (element.equals(elem.getParentNode()))
        {

          // This call also registers the element in AftnEtfmsSfplMsgEligXMLReader's static map by
          // message title. A later child with the same title replaces the earlier one in that map,
          // while both stay in this list.
          aftnEtfmsSfplMsgElig = AftnEtfmsSfplMsgEligXMLReader.buildAO(elem);

          aftnEtfmsSfplMsgEligs.add(aftnEtfmsSfplMsgElig);
        }
      }

      // When the element has no matching children, the collection is built from an empty list.
      ao = new AftnEtfmsSfplMsgEligCol(aftnEtfmsSfplMsgEligs);
    }
    catch (DOMException ex)
    {
      // The DOM failure is rethrown as AoCreationException with the original exception kept as its
      // cause.
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    }
    catch (NumberFormatException ex)
    {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);

    }

    return ao;
  }

  @Override
  public AftnEtfmsSfplMsgEligColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
  {
    return AftnEtfmsSfplMsgEligColXMLReader.buildAO(element);

  }

  @Override
  public synchronized List<AftnEtfmsSfplMsgEligColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
  {
    // The lock is on the class object because isInitialized and items are static. The
    // instance-level synchronized alone would let two readers over different files both run the
    // read. Whichever instance reads first decides the list that every later call gets, whatever
    // path it was built with.
    synchronized (AftnEtfmsSfplMsgEligColXMLReader.class)
    {
      if (isInitialized == false)
      {
        items = super.readAllItems();
        // The flag is set only after super.readAllItems returns normally, so if the read throws,
        // the next call tries it again.
        isInitialized = true;
      }

      // After the first read, each call returns the same list object.
      return items;
    }
  }

}
