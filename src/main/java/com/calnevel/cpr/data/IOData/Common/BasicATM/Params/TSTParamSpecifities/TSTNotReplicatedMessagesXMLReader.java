/*
 * Converts a DOM element into seven filter lists, one per tag: atfnFilteredMessages,
 * oldiFilteredMessages, fdpsFilteredServices, corlmAndFpmFilteredServices, envFilteredServices,
 * ggdcFilteredServices and fdoFilteredServices. Each list is filled by the same pass. The pass
 * takes the direct children with that tag in document order, skips those with empty text, and
 * turns the text into a value with the valueOf of the list's type. The seven lists go to the
 * TSTNotReplicatedMessages constructor in the order they are read. A value that cannot be
 * converted ends the build with an exception, so a partly read configuration is never returned.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CORLMAndFPMServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ENVServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDOServiceTypeForTstAlignment;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDPSServiceTypeForTstAlignment;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.GGDCServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.OldiMsgTypeForTSTAlignment;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds no state; both methods work only on the element they are given.
 */
public class TSTNotReplicatedMessagesXMLReader
{

  /**
   * method buildAO
   *
   * @param element the DOM element to read
   * @return TSTNotReplicatedMessagesReadOnlyInterface
   *
   * @throws AoCreationException
   *
   */
  public static final TSTNotReplicatedMessagesReadOnlyInterface buildAO(Element element)
    throws AoCreationException
  {
    if (element == null) {
      throw new AoCreationException(" TSTNotReplicatedMessagesXMLReader : element parameter is null ");
    }

    TSTNotReplicatedMessagesReadOnlyInterface ao = null;
    // elem begins as the element and serves as the shared cursor for all seven loops, each of
    // which reassigns it before reading.
    Element elem = element;
    NodeList elements = null;
    ArrayList<AFTNSfplMessageTitle> atfnFilteredMessageList =
      new ArrayList<AFTNSfplMessageTitle>();
    AFTNSfplMessageTitle atfnFilteredMessage = null;
    ArrayList<OldiMsgTypeForTSTAlignment> oldiFilteredMessageList =
      new ArrayList<OldiMsgTypeForTSTAlignment>();
    OldiMsgTypeForTSTAlignment oldiFilteredMessage = null;
    ArrayList<FDPSServiceTypeForTstAlignment> fdpsFilteredServiceList =
      new ArrayList<FDPSServiceTypeForTstAlignment>();
    FDPSServiceTypeForTstAlignment fdpsFilteredService = null;
    ArrayList<CORLMAndFPMServiceType> corlmAndFpmFilteredServiceList =
      new ArrayList<CORLMAndFPMServiceType>();
    CORLMAndFPMServiceType corlmAndFpmFilteredService = null;
    ArrayList<ENVServiceType> envFilteredServiceList =
      new ArrayList<ENVServiceType>();
    ENVServiceType envFilteredService = null;
    ArrayList<GGDCServiceType> ggdcFilteredServiceList =
      new ArrayList<GGDCServiceType>();
    GGDCServiceType ggdcFilteredService = null;
    ArrayList<FDOServiceTypeForTstAlignment> fdoFilteredServiceList =
      new ArrayList<FDOServiceTypeForTstAlignment>();
    FDOServiceTypeForTstAlignment fdoFilteredService = null;

    try {
      
      // A missing tag gives an empty NodeList, so that loop body never runs and its list stays
      // empty in the result.
      elements =
          element.getElementsByTagName("atfnFilteredMessages");

      for (int i = 0; i < elements.getLength(); i++) {
        elem = (Element)elements.item(i);
        // getElementsByTagName returns matches at any depth, so the parent check limits each pass
        // to direct children. For
        // <r><atfnFilteredMessages>A</atfnFilteredMessages><x><atfnFilteredMessages>B</atfnFilteredMessages></x></r>,
        // only A is read, because B's parent is x.
        if (element.equals(elem.getParentNode())) {
          // getTextContent joins the text of all descendants and is not trimmed, so only a truly
          // empty element is skipped; whitespace around a name reaches valueOf unchanged.
          if (!elem.getTextContent().equals("")) {
            atfnFilteredMessage =
                AFTNSfplMessageTitle.valueOf(elem.getTextContent());
            atfnFilteredMessageList.add(atfnFilteredMessage);
          }
        }
      }
      
      elements =
          element.getElementsByTagName("oldiFilteredMessages");
      for (int i = 0; i < elements.getLength(); i++) {
        elem = (Element)elements.item(i);
        if (element.equals(elem.getParentNode())) {
          if (!elem.getTextContent().equals("")) {

            oldiFilteredMessage =
                OldiMsgTypeForTSTAlignment.valueOf(elem.getTextContent());
            oldiFilteredMessageList.add(oldiFilteredMessage);
          }
        }
      }
      
      elements =
          element.getElementsByTagName("fdpsFilteredServices");
      // Same pass for FDPS service types; only elem and elements carry over between passes, and
      // each loop declares its own index.
      for (int i = 0; i < elements.getLength(); i++) {
        elem = (Element)elements.item(i);
        if (element.equals(elem.getParentNode())) {
          if (!elem.getTextContent().equals("")) {

            fdpsFilteredService =
                FDPSServiceTypeForTstAlignment.valueOf(elem.getTextContent());
            fdpsFilteredServiceList.add(fdpsFilteredService);
          }
        }
      }

      elements =
          element.getElementsByTagName("corlmAndFpmFilteredServices");
      for (int i = 0; i < elements.getLength(); i++) {
        elem = (Element)elements.item(i);
        if (element.equals(elem.getParentNode())) {
          if (!elem.getTextContent().equals("")) {

            corlmAndFpmFilteredService =
                CORLMAndFPMServiceType.valueOf(elem.getTextContent());
            corlmAndFpmFilteredServiceList.add(corlmAndFpmFilteredService);
          }
        }
      }

      elements =
          element.getElementsByTagName("envFilteredServices");
      // Same pass for ENV service types, read after the CORLM and FPM ones; the order of passes
      // only fixes which failure is reported first.
      for (int i = 0; i < elements.getLength(); i++) {
        elem = (Element)elements.item(i);
        if (element.equals(elem.getParentNode())) {
          if (!elem.getTextContent().equals("")) {

            envFilteredService =
                ENVServiceType.valueOf(elem.getTextContent());
            envFilteredServiceList.add(envFilteredService);
          }
        }
      }
      
      elements =
          element.getElementsByTagName("ggdcFilteredServices");
      for (int i = 0; i < elements.getLength(); i++) {
        elem = (Element)elements.item(i);
        if (element.equals(elem.getParentNode())) {
          if (!elem.getTextContent().equals("")) {

            ggdcFilteredService =
                GGDCServiceType.valueOf(elem.getTextContent());
            ggdcFilteredServiceList.add(ggdcFilteredService);
          }
        }
      }
      
      elements =
          element.getElementsByTagName("fdoFilteredServices");
      // Last pass; after it all seven lists are complete and are handed over together.
      for (int i = 0; i < elements.getLength(); i++) {
        elem = (Element)elements.item(i);
        if (element.equals(elem.getParentNode())) {
          if (!elem.getTextContent().equals("")) {

            fdoFilteredService =
                FDOServiceTypeForTstAlignment.valueOf(elem.getTextContent());
            fdoFilteredServiceList.add(fdoFilteredService);
          }
        }
      }

      // The lists are passed in the same order as the passes above ran, and the object exists only
      // if every pass succeeded.
      ao =
          new TSTNotReplicatedMessages(atfnFilteredMessageList, oldiFilteredMessageList,
                                           fdpsFilteredServiceList, corlmAndFpmFilteredServiceList, envFilteredServiceList, ggdcFilteredServiceList, fdoFilteredServiceList);

    }
    catch (DOMException ex) {
      // DOMException, NumberFormatException and the IllegalArgumentException of an unknown name
      // are wrapped; other runtime exceptions thrown while converting text propagate unchanged.
      throw new AoCreationException(" TSTNotReplicatedMessagesXMLReader : DOMException : DOMString overloaded ",
        ex);
    }
    catch (NumberFormatException ex) {
      // NumberFormatException extends IllegalArgumentException, so this handler must stay above
      // the IllegalArgumentException one to be reachable and to keep its own message.
      throw new AoCreationException(" TSTNotReplicatedMessagesXMLReader : NumberFormatException ", ex);
    }
    catch (IllegalArgumentException ex) {
      throw new AoCreationException(" TSTNotReplicatedMessagesXMLReader : IllegalArgumentException ", ex);
    }

    return (ao);
  }

  /**
   * Instantiates a new <code>TSTNotReplicatedMessages</code> interface
   * instance from the given <code>Element</code> object.
   *
   * @param element
   *          the <code>Element</code> containing the TSTNotReplicatedMessages
   *          data
   * @return the instantiated <code>TSTNotReplicatedMessages</code> object
   * @throws AoCreationException
   *           if an exception occurs during the creation of
   *           <code>TSTNotReplicatedMessages</code> object
   */
  public TSTNotReplicatedMessagesReadOnlyInterface buildAOFromDomElement(Element element)
    throws AoCreationException
  {
    // Instance form for callers that hold a reader object; it adds nothing to the static buildAO.
    return buildAO(element);
  }

}
