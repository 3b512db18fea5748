package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class XMLReader for {@link EamiComm}
 */
public class EamiCommXMLReader {

  /**
   * Builds the Eami Comm from the specified XML element and returns it
   * @param element Xml element to parse
   *
   * @return the built EamiComm
   *
   * @throws AoCreationException if an error occurred during the building of the instance
   */
  public final static EamiCommReadOnlyInterface buildAO(
      Element element) throws AoCreationException {
    
    if (element == null) {
      throw new AoCreationException(" EamiCommXMLReader : element parameter is null ");
    }
    
    EamiCommReadOnlyInterface ao = null;
    Element elem = element;

    WebServerAccountReadOnlyInterface  eAMIserverAccess = null;
    WebServerAccountReadOnlyInterface  eAMILocalAccess = null;


    try {

      // Extract the sub-elements_______________________________________________

      elem = (Element) element.getElementsByTagName("eAMIserverAccess").item(0);
      // Takes the first "eAMIserverAccess" at any depth. If there is none, item(0) is null and
      // that null is handed to WebServerAccountXMLReader.
      eAMIserverAccess = WebServerAccountXMLReader.buildAO(elem);

      elem = (Element) element.getElementsByTagName("eAMILocalAccess").item(0);
      // Same rule for "eAMILocalAccess": first match at any depth, or null if there is none.
      eAMILocalAccess = WebServerAccountXMLReader.buildAO(elem);


      ao = new EamiComm(eAMIserverAccess, eAMILocalAccess);
      return ao;
    } catch (DOMException ex) {
      throw new AoCreationException(" EamiCommXMLReader : DOMException : DOMString overloaded ", ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(" EamiCommXMLReader : NumberFormatException ", ex);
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
  public EamiCommReadOnlyInterface buildAOFromDomElement(
 Element element) throws AoCreationException {
    return buildAO(element);
  }

}
