/*
 * Builds the read-only VFR tuning collection from an XML element. The constructor gives the
 * XmlReader base a name, the file path and an XPath that finds SFPLVFRTuningCol either at the
 * document root or one level below it. The static buildAO reads the single VFRParams part through
 * SFPLVFRTuningXMLReader.buildAO and wraps it in SFPLVFRTuningCol. The overridden
 * buildAOFromDomElement forwards to buildAO, so an instance and a static caller get the same
 * result.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SFPLVFRTuningColXMLReader extends XmlReader<SFPLVFRTuningColReadOnlyInterface> {
  

  // ***Constructors***

  public SFPLVFRTuningColXMLReader(String myXMLFilePath) throws BadParameterException {
    // The XPath union matches the element either as the document root or as a child of whatever
    // root element the file has.
    super("SFPLVFRTuningCol", myXMLFilePath, "/SFPLVFRTuningCol"
    											+ "|/*/SFPLVFRTuningCol");                        
  }

 

  // ***Methods***

  public static final SFPLVFRTuningColReadOnlyInterface buildAO(Element theSFPLVFRTuningColElement) throws AoCreationException {
    
    if (theSFPLVFRTuningColElement == null) {
        			throw new AoCreationException(" SFPLVFRTuningColXMLReader : element parameter is null ");
    }
    
    SFPLVFRTuningColReadOnlyInterface theAO = null;

    Element subElement = theSFPLVFRTuningColElement;
    SFPLVFRTuningReadOnlyInterface vfrParams = null;
     
    try {
    			
    	// getElementsByTagName searches all descendants, not only direct children, and item(0)
    	// returns null when there is none. A missing VFRParams therefore skips the sub-reader and
    	// builds the collection with a null part.
    	subElement = (Element) theSFPLVFRTuningColElement.getElementsByTagName("VFRParams").item(0);
    	if (subElement != null) {
    		vfrParams = SFPLVFRTuningXMLReader.buildAO(subElement);
    	}
    						
    	theAO = new SFPLVFRTuningCol(vfrParams);

   } catch (DOMException dE) {
        	throw new AoCreationException(" SFPLVFRTuningColXMLReader : DOMException : DOMString overloaded ", dE);
   } 
   catch (NumberFormatException nfE)
   {
        	throw new AoCreationException(" SFPLVFRTuningColXMLReader : NumberFormatException ", nfE);
   }
        
   return theAO;
  }
  
  //Template Method
   @Override
   public SFPLVFRTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
   	return SFPLVFRTuningColXMLReader.buildAO(element);
   }

}
