package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class XMLReader for {@link CommReestablishment}
 */
public class CommReestablishmentXMLReader {

  /**
   * Builds the Communication Re-establishment from the specified XML element 
   * and returns it
   * @param element Xml element to parse
   *
   * @return the built CommReestablishment
   *
   * @throws AoCreationException if an error occurred during the building of the instance
   */
  public final static CommReestablishmentReadOnlyInterface buildAO(
      Element element) throws AoCreationException {
    
    if (element == null) {
      throw new AoCreationException(" CommReestablishmentXMLReader : element parameter is null ");
    }
    
    CommReestablishmentReadOnlyInterface ao = null;
    boolean autoReestablishAllowed = true;
    int retryDelay = -1;
    int nbAutoReestablish = -1;

    try {
      // Extract the attributes
      autoReestablishAllowed = Boolean.parseBoolean(element.getAttribute("autoReestablishAllowed"));
      
      // An absent or empty attribute keeps -1 instead of failing parseInt. Any other non-integer
      // text still throws and is wrapped below.
      if (!element.getAttribute("retryDelay").equals("")) {
        retryDelay = Integer.parseInt(element.getAttribute("retryDelay"));
      }
      if (!element.getAttribute("nbAutoReestablish").equals("")) {
        nbAutoReestablish = Integer.parseInt(element.getAttribute("nbAutoReestablish"));
      }
      ao = new CommReestablishment(autoReestablishAllowed, retryDelay, nbAutoReestablish);
      return ao;
    } catch (DOMException ex) {
      throw new AoCreationException(" CommReestablishmentXMLReader : DOMException : "
      		+ "DOMString overloaded ", ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(" CommReestablishmentXMLReader : NumberFormatException ", ex);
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
  public CommReestablishmentReadOnlyInterface buildAOFromDomElement(
 Element element) throws AoCreationException {
    return buildAO(element);
  }

}
