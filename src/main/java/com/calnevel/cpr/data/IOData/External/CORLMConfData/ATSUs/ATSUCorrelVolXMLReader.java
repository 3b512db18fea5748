/*
 * Builds an ATSU correlation volume object from a DOM element. It reads the isEntireAOR flag and
 * then walks every ref-controlVolumeList descendant. For each one it takes the text of the first
 * name descendant, wraps it as an AirspaceVolumeName and resolves it through
 * AirspaceVolumeXMLReader.getAO. The resolved volumes, in document order, go with the flag into a
 * new ATSUCorrelVol. Resolution only succeeds for volumes AirspaceVolumeXMLReader already holds,
 * so those must be read before this runs.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ATSUCorrelVolXMLReader  {

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ATSUCorrelVolXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " ATSUCorrelVolXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ATSUCorrelVolXMLReader : NumberFormatException ";

  
	/**
	 * Attribute name read for the flag; Boolean.parseBoolean yields true only for a
	 * case-insensitive "true".
	 */
	private static final String IS_ENTIREAOR_XML_READER_CONST ="isEntireAOR";
	
     
  
  
  public static final ATSUCorrelVolReadOnlyInterface buildAO(Element element) 
								throws AoCreationException {    
    if (element == null) {
        throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }
    ATSUCorrelVolReadOnlyInterface ao = null;
    Element elem = element;
    // The true default is always overwritten before use: an absent attribute makes getAttribute
    // return an empty string, which parses to false, so a missing isEntireAOR means false.
    boolean isEntireAor = true;
    ArrayList<AirspaceVolumeReadOnlyInterface> controlVolumes = new ArrayList<AirspaceVolumeReadOnlyInterface>();
    AirspaceVolumeReadOnlyInterface controlVolume = null;
    try {
        isEntireAor = Boolean.parseBoolean(element.getAttribute(IS_ENTIREAOR_XML_READER_CONST));

        // getElementsByTagName matches descendants at any depth, not only direct children, so
        // nested ref-controlVolumeList elements are also collected.
        NodeList controlVolumeListNodeList = element.getElementsByTagName("ref-controlVolumeList");
        if (controlVolumeListNodeList.getLength() > 0) {
            for (int i = 0; i < controlVolumeListNodeList.getLength(); i++) {
              NodeList keyList = ((Element)(controlVolumeListNodeList.item(i))).getElementsByTagName("name");
              // A ref-controlVolumeList without a name descendant is skipped silently, and only
              // the first name of each list is used.
              if (keyList.getLength() > 0) {
								AirspaceVolumeNameReadOnlyInterface key = null;
                elem = (Element)(keyList.item(0));
                String keyValue = elem.getTextContent();
                key = new AirspaceVolumeName(keyValue);
                controlVolume = AirspaceVolumeXMLReader.getAO(key);
                // One unresolved name aborts the whole build, so no ATSUCorrelVol is returned with
                // a partial volume list.
                if (controlVolume == null) {
                    String MESSAGE  = " ATSUCorrelVolXMLReader : controlVolumeList [key= " 
										+ keyValue 
										+ "] can not be resolved by AirspaceVolumeXMLReader ";
                    throw new AoCreationException(MESSAGE);
                }
                controlVolumes.add(controlVolume);
              }
            }
        }
        // With no matching list elements this still builds an ATSUCorrelVol, holding an empty
        // volume list.
        ao = new ATSUCorrelVol(controlVolumes, isEntireAor);
    } catch (DOMException ex) {
        throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
        throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }
    return(ao);
    
  }
  /**
   * Instance entry point that delegates to the static buildAO.
   */
  public ATSUCorrelVolReadOnlyInterface buildAOFromDomElement(Element element) 
								throws AoCreationException{
    return(buildAO(element));
  }
}
