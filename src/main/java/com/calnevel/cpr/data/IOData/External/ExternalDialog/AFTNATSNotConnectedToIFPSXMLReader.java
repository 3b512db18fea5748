/*
 * Builds one entry for an ATS that is not connected to IFPS from a DOM element, and registers it
 * in a static map keyed by the entry's own key. buildAO reads the theATS attribute, wraps it in an
 * AFTNAddress and builds the entry. getAO, getAllInstances and readAllItems only read that map, so
 * they return nothing until buildAO has run, for example from
 * AFTNATSNotConnectedToIFPSColXMLReader.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddress;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AFTNATSNotConnectedToIFPSXMLReader implements ConstValuesReader<AFTNATSNotConnectedToIFPSReadOnlyInterface> {

	/**
	 * Shared across all callers and never cleared here; an element whose key equals an earlier one
	 * replaces the earlier entry.
	 */
	private static Map<AFTNAddressReadOnlyInterface, AFTNATSNotConnectedToIFPSReadOnlyInterface> map = new HashMap<AFTNAddressReadOnlyInterface, AFTNATSNotConnectedToIFPSReadOnlyInterface>();
	
	public final static AFTNATSNotConnectedToIFPSReadOnlyInterface getAO(AFTNAddressReadOnlyInterface key) {
				
		return map.get(key);
		
	}
	
	/**
	 * Hands out the live map itself, so callers see later registrations and can change what getAO
	 * returns.
	 */
	public final static Map<AFTNAddressReadOnlyInterface, AFTNATSNotConnectedToIFPSReadOnlyInterface>  getAllInstances() {
				
		return map;
			
	}
	
	
	
	public final static AFTNATSNotConnectedToIFPSReadOnlyInterface buildAO(Element element) throws AoCreationException {
	
	if (element == null) {
				throw new AoCreationException(" AFTNATSNotConnectedToIFPSXMLReader : element parameter is null ");
	}
	
		// variables used to build
		AFTNATSNotConnectedToIFPSReadOnlyInterface ao = null;
		
		// associations
		AFTNAddressReadOnlyInterface theATS = null;
		
		
		try {
			
			 String theATSAddress = null;  
			 // The attribute text is passed to AFTNAddress as it stands, with no trimming or check
			 // in this method.
			 theATSAddress = element.getAttribute("theATS");
			theATS= new AFTNAddress(theATSAddress);
				
	
			ao = new AFTNATSNotConnectedToIFPS( theATS );
			// The entry is stored only after it was built without exception; a failing element
			// adds nothing.
			map.put(ao.getKey(), ao);
		} catch (DOMException ex) {
			throw new AoCreationException(" AFTNATSNotConnectedToIFPSXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" AFTNATSNotConnectedToIFPSXMLReader : NumberFormatException ", ex);
		} 
		return ao;
	}

	

	public AFTNATSNotConnectedToIFPSReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}
	
	public void setParser() throws BadParameterException {
	}
	
	public String getInstanceIdentifier(){
		// The name under which the constant-collection code identifies this reader's items.
		return "AFTNATSNotConnectedToIFPS";
	}
	
	 
	public List<AFTNATSNotConnectedToIFPSReadOnlyInterface> readAllItems()
	throws ReadException,AoCreationException{
		// for managing association
		Collection<AFTNATSNotConnectedToIFPSReadOnlyInterface> collection 
			= getAllInstances().values();
		// Copies the current map values into a new list in HashMap iteration order, which need not
		// match the file order.
		return new ArrayList<AFTNATSNotConnectedToIFPSReadOnlyInterface>(collection);
	}
	 
	
}
