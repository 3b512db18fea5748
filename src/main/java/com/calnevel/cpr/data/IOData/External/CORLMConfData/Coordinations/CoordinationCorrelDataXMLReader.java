/*
 * Builds one coordination-correlation data object from a DOM element and registers it in a static
 * map under the object's own key. buildAO reads the first theCoupleOfResps and
 * theCoordinationCorrelParam elements, delegates each to its reader, then stores the result.
 * getAO, getAllInstances and readAllItems only look into that map, so they see whatever earlier
 * buildAO calls produced, for example those made by CoordinationCorrelDataColXMLReader, and
 * nothing before the first call.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class CoordinationCorrelDataXMLReader implements ConstValuesReader<CoordinationCorrelDataReadOnlyInterface> {

	/**
	 * Shared by all callers and never cleared here; put replaces an entry with an equal key, so
	 * the last element read for a given couple wins.
	 */
	private static Map<CoupleOfRespsReadOnlyInterface, CoordinationCorrelDataReadOnlyInterface> map = new HashMap<CoupleOfRespsReadOnlyInterface, CoordinationCorrelDataReadOnlyInterface>();
	
	public final static CoordinationCorrelDataReadOnlyInterface getAO(CoupleOfRespsReadOnlyInterface key) {
				
		return map.get(key);
		
	}
	
	/**
	 * Returns the live map, not a copy, so changes made through it are seen by getAO and
	 * readAllItems.
	 */
	public final static Map<CoupleOfRespsReadOnlyInterface, CoordinationCorrelDataReadOnlyInterface>  getAllInstances() {
				
		return map;
			
	}
	
	 
	
	public final static CoordinationCorrelDataReadOnlyInterface buildAO(Element element) throws AoCreationException {
	
	if (element == null) {
				throw new AoCreationException(" CoordinationCorrelDataXMLReader : element parameter is null ");
	}
	
		// variables used to build
		CoordinationCorrelDataReadOnlyInterface ao = null;

		Element elem = element;
		
		// associations
		CoupleOfRespsReadOnlyInterface  coupleOfResps = null;
		CoordinationCorrelParamReadOnlyInterface coordinationCorrelParam = null;
		
		
		try {
			
			// item(0) takes the first match at any depth, not only a direct child; when there is
			// none it yields null, and that null is what the delegated reader receives.
			elem = (Element) element.getElementsByTagName("theCoupleOfResps").item(0);
				
			// for a single association : theCoupleOfResps
			coupleOfResps = CoupleOfRespsXMLReader.buildAO(elem);
				
			// A missing element gives null here, which CoordinationCorrelParamXMLReader.buildAO
			// rejects with an AoCreationException.
			elem = (Element) element.getElementsByTagName("theCoordinationCorrelParam").item(0);
				
			// for a single association : theCoordinationCorrelParam
			coordinationCorrelParam = CoordinationCorrelParamXMLReader.buildAO(elem);
	
			ao = new CoordinationCorrelData( coupleOfResps,coordinationCorrelParam );
			// Registration comes only after both parts were built without exception, so a failing
			// element leaves the map unchanged.
			map.put(ao.getKey(), ao);
		} catch (DOMException ex) {
			throw new AoCreationException(" CoordinationCorrelDataXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" CoordinationCorrelDataXMLReader : NumberFormatException ", ex);
		} 
		return ao;
	}

	

	public CoordinationCorrelDataReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}
	
	public void setParser() throws BadParameterException {
	}
	///////////////////// Methods used by Constant Collection //////
	public String getInstanceIdentifier(){
		return "CoordinationCorrelData";
	}
	
	 
	public List<CoordinationCorrelDataReadOnlyInterface> readAllItems()
	throws ReadException,AoCreationException{
		// for managing association
		Collection<CoordinationCorrelDataReadOnlyInterface> collection 
			= getAllInstances().values();
		// Copies the values into a new list whose order follows HashMap iteration, not the order
		// of the elements in the file.
		return new ArrayList<CoordinationCorrelDataReadOnlyInterface>(collection);
	}
	 
	
}
