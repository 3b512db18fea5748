/*
 * Reads three lists from a DOM element, each from the element's direct children of one tag. The
 * text of each atfnOriginator child becomes an AFTN address, the text of each oldiOriginator child
 * becomes an ATSU name, and each genericClients child is handed whole to
 * FilteredOEXMLReader.buildAO. The lists keep document order and go to the
 * TSTNotReplicatedMessagesOrigin constructor in that read order. A missing tag just leaves its
 * list empty. DOMException and NumberFormatException are wrapped in AoCreationException, while an
 * AoCreationException from the nested reader propagates as it is.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddress;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.FilteredOEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.FilteredOEXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads, from an XML element, the collection of Generic Clients and AFTN and
 * OLDI Originators whose messages are not replicated.
 *
 */
public class TSTNotReplicatedMessagesOriginXMLReader
{

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE =
    " TSTNotReplicatedMessagesOriginXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE =
    " TSTNotReplicatedMessagesOriginXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
    " TSTNotReplicatedMessagesOriginXMLReader : NumberFormatException ";
  private static final String GENERIC_CLIENTS_XML_READER_CONST =
    "genericClients";
  private static final String OLDI_ORIGINATOR_XML_READER_CONST =
    "oldiOriginator";
  private static final String ATFN_ORIGINATOR_XML_READER_CONST =
    "atfnOriginator";

  /**
   * method buildAO
   *
   * @param element the DOM element to read
   * @return TSTNotReplicatedMessagesOriginReadOnlyInterface
   *
   * @throws AoCreationException
   *
   */
  public static final TSTNotReplicatedMessagesOriginReadOnlyInterface buildAO(Element element)
    throws AoCreationException
  {
    if (element == null) {
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }

    TSTNotReplicatedMessagesOriginReadOnlyInterface ao = null;
    NodeList elements = null;
    // elem starts as the element itself and is reused as the cursor of all three loops; each loop
    // reassigns it before use.
    Element elem = element;
    ArrayList<AFTNAddressReadOnlyInterface> atfnOriginatorList =
      new ArrayList<AFTNAddressReadOnlyInterface>();
    AFTNAddressReadOnlyInterface atfnOriginator = null;
    ArrayList<ATSUNameReadOnlyInterface> oldiOriginatorList =
      new ArrayList<ATSUNameReadOnlyInterface>();
    ATSUNameReadOnlyInterface oldiOriginator = null;
    ArrayList<FilteredOEReadOnlyInterface> genericClientsList =
      new ArrayList<FilteredOEReadOnlyInterface>();
    FilteredOEReadOnlyInterface genericClient = null;

    try {

      /* element atfnOriginator */
      elements =
        element.getElementsByTagName(ATFN_ORIGINATOR_XML_READER_CONST);
      for (int atfnIndex = 0; atfnIndex < elements.getLength(); atfnIndex++) {
        elem = (Element)elements.item(atfnIndex);

        // Because getElementsByTagName searches the whole subtree, only children whose parent is
        // this element are read; for example an atfnOriginator nested inside a genericClients
        // child is ignored here.
        if (element.equals(elem.getParentNode())) {
          {

            /* read atfnAddress */
            String atfnAddress = null;
            // Unlike the other readers, this loop does not skip empty text, so an empty
            // atfnOriginator element still yields an AFTNAddress built from that text.
            atfnAddress = elem.getTextContent();
            atfnOriginator = new AFTNAddress(atfnAddress);

            if (atfnOriginator != null) {
              atfnOriginatorList.add(atfnOriginator);
            }

          }

        }
      }

      /* element oldiOriginator */
      elements = element.getElementsByTagName(OLDI_ORIGINATOR_XML_READER_CONST);
      for (int oldiIndex = 0; oldiIndex < elements.getLength(); oldiIndex++) {
        elem = (Element)elements.item(oldiIndex);

        if (element.equals(elem.getParentNode())) {
          {

            /* read oldiDesignator */
            String oldiDesignator = null;
            // The text is used untrimmed as the ATSU designator, so surrounding whitespace becomes
            // part of the name.
            oldiDesignator = elem.getTextContent();
            oldiOriginator = new ATSUName(oldiDesignator);

            if (oldiOriginator != null) {
              oldiOriginatorList.add(oldiOriginator);
            }

          }

        }
      }

      /* element genericClients */
      elements =
        element.getElementsByTagName(GENERIC_CLIENTS_XML_READER_CONST);
      for (int genericIndex = 0; genericIndex < elements.getLength();
          genericIndex++) {
        elem = (Element)elements.item(genericIndex);

        if (element.equals(elem.getParentNode())) {
          {

            /* read genericClients */
            genericClient = FilteredOEXMLReader.buildAO(elem);
            genericClientsList.add(genericClient);

          }

        }
      }

      // The object is created only after all three passes finish, so any failure leaves ao unset
      // and nothing is returned.
      ao =
          new TSTNotReplicatedMessagesOrigin(atfnOriginatorList, oldiOriginatorList,
                                           genericClientsList);

    }
    catch (DOMException ex) {
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    }
    catch (NumberFormatException ex) {
      // Only DOMException and NumberFormatException are caught here; other runtime exceptions
      // raised while building the lists propagate unchanged to the caller.
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }

    return (ao);
  }

  /**
   * Instantiates a new <code>TSTNotReplicatedMessagesOrigin</code> interface instance from the
   * given <code>Element</code> object.
   *
   * @param element
   *          the <code>Element</code> containing the TSTNotReplicatedMessagesOrigin data
   * @return the instantiated <code>TSTNotReplicatedMessagesOrigin</code> object
   * @throws AoCreationException
   *           if an exception occurs during the creation of
   *           <code>TSTNotReplicatedMessagesOrigin</code> object
   */
  public TSTNotReplicatedMessagesOriginReadOnlyInterface buildAOFromDomElement(Element element)
    throws AoCreationException
  {
    return buildAO(element);
  }

}
