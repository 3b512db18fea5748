/*
 * Turns a VFRParams element into an SFPLVFRTuning value. The element carries three child elements:
 * one flight level and two minute durations, each handed to its own unit reader. It also carries
 * two boolean attributes. The constructor points the XmlReader base at VFRParams under
 * SFPLVFRTuningCol, at the root or one level down. SFPLVFRTuningColXMLReader calls the static
 * buildAO directly when it reads the enclosing collection.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SFPLVFRTuningXMLReader extends XmlReader<SFPLVFRTuningReadOnlyInterface> {
  
	// ***Constructors***

	public SFPLVFRTuningXMLReader(String myXMLFilePath) throws BadParameterException {
		// This path adds /VFRParams to the collection reader's path, so a standalone read finds
		// the same element the collection reader passes in.
		super("SFPLVFRTuning", myXMLFilePath, "/SFPLVFRTuningCol/VFRParams"
														+ "|/*/SFPLVFRTuningCol/VFRParams");                        
	}
	

	// ***Methods***

	public static final SFPLVFRTuningReadOnlyInterface buildAO(Element theSFPLVFRTuningElement) throws AoCreationException {
    
		if (theSFPLVFRTuningElement == null) {
			throw new AoCreationException(" SFPLVFRTuningXMLReader : element parameter is null ");
		}
    
		SFPLVFRTuningReadOnlyInterface theAO = null;

		Element subElement = theSFPLVFRTuningElement;

		SPFlightLevelReadOnlyInterface levelLimitForVFRRouteMandatory = null;
		SPDurationMinutesReadOnlyInterface reportingPointTimeout = null;
		SPDurationMinutesReadOnlyInterface reportingATATimeout = null;
		// These true defaults never survive a successful parse. getAttribute returns "" for an
		// absent attribute, and parseBoolean("") is false, so a missing attribute yields false.
		boolean defaultVFRRouteAssignment= true;
		boolean dummyKey = true;
     
     
     	try {
    			
     		// levelLimitForVFRRouteMandatory
     		subElement = (Element) theSFPLVFRTuningElement.getElementsByTagName("levelLimitForVFRRouteMandatory").item(0);   				
     		// Each child is the first descendant with that tag, or null when absent. The null is
     		// handed to the unit reader unchanged, so whether a missing child fails is decided
     		// there.
     		levelLimitForVFRRouteMandatory = SPFlightLevelXMLReader.buildAO(subElement);
    					
    		// reportingPointTimeout
    		subElement = (Element) theSFPLVFRTuningElement.getElementsByTagName("reportingPointTimeout").item(0);   				
    		reportingPointTimeout = SPDurationMinutesXMLReader.buildAO(subElement);
    			
    		// reportingATATimeout
    		subElement = (Element) theSFPLVFRTuningElement.getElementsByTagName("reportingATATimeout").item(0);   				
    		reportingATATimeout = SPDurationMinutesXMLReader.buildAO(subElement);					
    		
    		// defaultVFRRouteAssignment
    		defaultVFRRouteAssignment = Boolean.parseBoolean(theSFPLVFRTuningElement.getAttribute("defaultVFRRouteAssignment"));
    			
    		// dummyKey
    		dummyKey = Boolean.parseBoolean(theSFPLVFRTuningElement.getAttribute("dummyKey"));
    		
    		
    		
    		// The argument order here must match the SFPLVFRTuning constructor. The two timeouts
    		// share one type, so swapping them would still compile.
    		theAO = new SFPLVFRTuning(levelLimitForVFRRouteMandatory, reportingPointTimeout, reportingATATimeout,
    								defaultVFRRouteAssignment, dummyKey);
			   											
    
       } catch (DOMException dE) {
       			throw new AoCreationException(" SFPLVFRTuningXMLReader : DOMException : DOMString overloaded ", dE);
       } 
       catch (NumberFormatException nfE)
       {
       			throw new AoCreationException(" SFPLVFRTuningXMLReader : NumberFormatException ", nfE);
       }
        
       return theAO;
  }
  
  //Template Method
   @Override
   public SFPLVFRTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	   return SFPLVFRTuningXMLReader.buildAO(element);
   }

	
   public String getInstanceIdentifier() {
		// The identifier is the same name the constructor gives to the base reader.
		return "SFPLVFRTuning";		
	}

}
