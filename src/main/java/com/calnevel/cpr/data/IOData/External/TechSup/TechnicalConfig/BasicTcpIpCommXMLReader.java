package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class XMLReader for {@link BasicTcpIpComm}
 */
public class BasicTcpIpCommXMLReader {

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE =
      " BasicTcpIpCommXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE =
      " BasicTcpIpCommXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
      " BasicTcpIpCommXMLReader : NumberFormatException ";

  // attributesNames 
  private static final String PORT_XML_READER_CONST = "port";
 
  // sub-elements
  private static final String IP_ADDRESS_XML_READER_CONST = "ipAddress";
  
  /**
   * Builds the Basic Tcp Ip Communication from the specified XML element and returns it
   * @param element Xml element to parse
   *
   * @return the built BasicTcpIpComm
   *
   * @throws AoCreationException if an error occurred during the building of the instance
   */
  public final static BasicTcpIpCommReadOnlyInterface buildAO(
      Element element) throws AoCreationException {
    
    if (element == null) {
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }
    
    BasicTcpIpCommReadOnlyInterface ao = null;
    NodeList elements = null;
    Element elem = element;
    
    int port = -1;
    // Fixed 16 slots. Direct "ipAddress" children fill them in order, and slots that are never
    // filled stay null.
    Byte[] ipAddresses = new Byte[16];

    try {
      // Extract the attributes
     
      port = Integer.parseInt(element.getAttribute(PORT_XML_READER_CONST));

      //sub-elements
      elements = element.getElementsByTagName(IP_ADDRESS_XML_READER_CONST);
      int slot = 0;
      for (int index = 0; index < elements.getLength(); index++) {
      elem = (Element) elements.item(index);
      // getElementsByTagName returns every descendant, so this check keeps only direct children of
      // this element.
      if (element.equals(elem.getParentNode()))
      {
        // The cast keeps only the low 8 bits: "200" becomes -56 and "256" becomes 0.
        byte address = (byte) Integer.parseInt(elem.getTextContent());
        ipAddresses[slot++] = address;
      }
      }
      ao = new BasicTcpIpComm(port, ipAddresses);
      return ao;
    } catch (DOMException ex) {
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    } catch (ArrayIndexOutOfBoundsException ex) {
      throw new AoCreationException(" BasicTcpIpCommXMLReader : more than sixteen ipAddress elements ", ex);
    }
  }
  /**
   * Builds the AO from the specified DOM Element.
   *
   * @param element DOM element
   *
   * @return The built AO
   *
   * @throws AoCreationException if an error occurred during the building of the instance
   */
  public BasicTcpIpCommReadOnlyInterface buildAOFromDomElement(
 Element element) throws AoCreationException {
    return buildAO(element);
  }

}
