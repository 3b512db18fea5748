package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class XMLReader for {@link EnabledInterfaces}
 */
public class EnabledInterfacesXMLReader {

  /**
   * Builds the Enabled Interfaces from the specified XML element and returns it
   * @param element Xml element to parse
   *
   * @return the built EnabledInterfaces
   *
   * @throws AoCreationException if an error occurred during the building of the instance
   */
  public final static EnabledInterfacesReadOnlyInterface buildAO(
      Element element) throws AoCreationException {
    
    if (element == null) {
      // Callers such as ContextCommsXMLReader pass item(0) results, so a missing sub-element ends
      // here.
      throw new AoCreationException(" EnabledInterfacesXMLReader : element parameter is null ");
    }
    
    EnabledInterfacesReadOnlyInterface ao = null;

    // These initial values are always overwritten below. Each flag ends up true only when its
    // attribute is "true" in any letter case, so a missing attribute means disabled.
    boolean isASPEnabled = true;
    boolean isCONFEnabled = true;
    boolean isCORLMEnabled = true;
    boolean isDAFEnabled = true;
    boolean isFDOEnabled = true;
    boolean isFDPSEnabled = true;
    boolean isFPMEnabled = true;
    boolean isGGDC_AFTNEnabled = true;
    boolean isGGDC_OLDIEnabled = true;
    boolean isMETEOEnabled = true;
    boolean isRULESEnabled = true;


    try {

      // Extract the attributes___________________________________________________

      isASPEnabled = Boolean.parseBoolean(element.getAttribute("isASPEnabled"));
      isCONFEnabled = Boolean.parseBoolean(element.getAttribute("isCONFEnabled"));
      isCORLMEnabled = Boolean.parseBoolean(element.getAttribute("isCORLMEnabled"));
      isDAFEnabled = Boolean.parseBoolean(element.getAttribute("isDAFEnabled"));
      isFDOEnabled = Boolean.parseBoolean(element.getAttribute("isFDOEnabled"));
      isFDPSEnabled = Boolean.parseBoolean(element.getAttribute("isFDPSEnabled"));
      isFPMEnabled = Boolean.parseBoolean(element.getAttribute("isFPMEnabled"));
      isGGDC_AFTNEnabled = Boolean.parseBoolean(element.getAttribute("isGGDC_AFTNEnabled"));
      isGGDC_OLDIEnabled = Boolean.parseBoolean(element.getAttribute("isGGDC_OLDIEnabled"));
      isMETEOEnabled = Boolean.parseBoolean(element.getAttribute("isMETEOEnabled"));
      isRULESEnabled = Boolean.parseBoolean(element.getAttribute("isRULESEnabled"));


      // The argument order must match the EnabledInterfaces constructor. All eleven are booleans,
      // so a swapped pair still compiles.
      ao = new EnabledInterfaces(isASPEnabled, isCONFEnabled, isCORLMEnabled, isDAFEnabled, 
          isFDOEnabled, isFDPSEnabled, isFPMEnabled, isGGDC_AFTNEnabled, isGGDC_OLDIEnabled, 
          isMETEOEnabled, isRULESEnabled);
      return ao;
    } catch (DOMException ex) {
      throw new AoCreationException(" EnabledInterfacesXMLReader : DOMException : "
      		+ "DOMString overloaded ", ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(" EnabledInterfacesXMLReader : NumberFormatException ", ex);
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
  public EnabledInterfacesReadOnlyInterface buildAOFromDomElement(
 Element element) throws AoCreationException {
    return buildAO(element);
  }

}
