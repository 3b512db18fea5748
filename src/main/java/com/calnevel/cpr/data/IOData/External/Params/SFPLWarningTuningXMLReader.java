/*
 * Builds SFPLWarningTuning values from warningParams elements and keeps each one in a static map
 * keyed by its getKey() value. The class takes no file path and setParser does nothing. It
 * produces values only when buildAO runs, typically through SFPLWarningTuningColXMLReader. getAO,
 * getAllInstances and readAllItems only return what earlier buildAO calls put in the map. Calling
 * them before the collection has been read gives null or an empty result.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SFPLWarningTuningXMLReader implements ConstValuesReader<SFPLWarningTuningReadOnlyInterface> {
  
	// ***Constructors***

	public SFPLWarningTuningXMLReader() {
		                       
	}
	

	// ***Methods***

	public static final SFPLWarningTuningReadOnlyInterface getAO(Boolean boolValue) {
		// This returns null when no built object has that key yet.
		return SFPLWarningTuningXMLReader.map.get(boolValue);
	}
	
	/**
	 * The map is static and unsynchronized. Building a second object with an equal key replaces
	 * the first.
	 */
	private static Map<Boolean,SFPLWarningTuningReadOnlyInterface> map =  new HashMap<Boolean,SFPLWarningTuningReadOnlyInterface>();
	
	public static final Map<Boolean,SFPLWarningTuningReadOnlyInterface> getAllInstances() {
	 // This hands out the live map, not a copy, so callers see later additions and can change its
	 // contents.
	 return SFPLWarningTuningXMLReader.map;
	}
	
	public static final SFPLWarningTuningReadOnlyInterface buildAO(Element theSFPLWarningTuningElement) throws AoCreationException {
    
		if (theSFPLWarningTuningElement == null) {
			throw new AoCreationException(" SFPLWarningTuningXMLReader : element parameter is null ");
		}
    
		SFPLWarningTuningReadOnlyInterface theAO = null;

		SPDurationSecondsReadOnlyInterface theAPLMsgsReprocessingTimeout = null;
		boolean sfplCancellationConfirmation= true;
		boolean dummyKey = true;
		 
		try {
			    	
			// The child tag is literally theAPLMsgsReprocessingTimeout. The first matching
			// descendant is used, or null if there is none.
			Element subElement = (Element) theSFPLWarningTuningElement.getElementsByTagName("theAPLMsgsReprocessingTimeout").item(0);							
			theAPLMsgsReprocessingTimeout = SPDurationSecondsXMLReader.buildAO(subElement);
			
			// sfplCancellationConfirmation
			sfplCancellationConfirmation = Boolean.parseBoolean(theSFPLWarningTuningElement.getAttribute("SFPLCancellationConfirmation"));
    			
	   	    // dummyKey
	   	    dummyKey = Boolean.parseBoolean(theSFPLWarningTuningElement.getAttribute("dummyKey"));		
	   	    
			theAO = new SFPLWarningTuning(theAPLMsgsReprocessingTimeout, sfplCancellationConfirmation,
							dummyKey);
			
			// Registration happens only after construction succeeds, so a failed build leaves the
			// map unchanged.
			SFPLWarningTuningXMLReader.map.put(theAO.getKey(), theAO);
    
		} catch (DOMException dE) {
			throw new AoCreationException(" SFPLWarningTuningXMLReader : DOMException : DOMString overloaded ", dE);
		} 
		catch (NumberFormatException nfE)
		{
			throw new AoCreationException(" SFPLWarningTuningXMLReader : NumberFormatException ", nfE);
		}
        
		return theAO;
  }
  
  //Template Method (from ConstValuesReader interface)
  public SFPLWarningTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

	  	return SFPLWarningTuningXMLReader.buildAO(element);
  }
  
  public String getInstanceIdentifier() {
	return "SFPLWarningTuning";		
  }
  
  /**
   * There is no parser to configure, because values come from the map rather than a file.
   */
  public void setParser() throws BadParameterException {
  	// nothing to do here
  }

  public List<SFPLWarningTuningReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// The values are copied into a fresh list, whose order follows HashMap iteration rather
		// than build order. An empty map gives an empty list.
		Collection<SFPLWarningTuningReadOnlyInterface> collection = SFPLWarningTuningXMLReader.getAllInstances().values();										
		return new ArrayList<SFPLWarningTuningReadOnlyInterface>(collection);
  }

}
