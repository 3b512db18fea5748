package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.ControlAuthority;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddress;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**This class reads the values of a instance from an XML file.
*
*/
public class IFPPPerTrafficCategoryXMLReader implements ConstValuesReader<IFPPPerTrafficCategoryReadOnlyInterface>{


	/**
	 * Keyed by the Boolean key, so only two objects can be kept. A later build with the same key
	 * replaces the earlier one.
	 */
	private static Map<Boolean, IFPPPerTrafficCategoryReadOnlyInterface> map = new HashMap<Boolean, IFPPPerTrafficCategoryReadOnlyInterface>();

	/** Get the instance  corresponding to the specified key
		@param aKey the key that identifies the instance 
 		@return the instance  corresponding to the specified key
	*/
	public final static IFPPPerTrafficCategoryReadOnlyInterface getAO(Boolean aKey) {
		return map.get(aKey);
	}

	/** Get all the instance s in a Map [key --> value]
		@return all the instance s in a Map [key --> value]
	*/
	public final static Map<Boolean, IFPPPerTrafficCategoryReadOnlyInterface> getAllInstances() {
		// Returns the shared map itself, so later buildAO calls show through to callers.
		return map;
	}



	/**Construction.
	*/
	public IFPPPerTrafficCategoryXMLReader() {}




	/** Builds  AO 
		@param element Element from where create the AO
		@return the created AO
	*/
	public final static IFPPPerTrafficCategoryReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" IFPPPerTrafficCategoryXMLReader : element parameter is null ");
		}
		IFPPPerTrafficCategoryReadOnlyInterface ao = null;
		
		// --  -- Initialization --  -- //
		
		Element elem = element;
		
		NodeList elements = null;
		
		boolean dummyKey = true;
		
		ArrayList<AFTNAddressReadOnlyInterface> listTheIFPPGAT = new ArrayList<AFTNAddressReadOnlyInterface>(); 
		AFTNAddressReadOnlyInterface theIFPPGAT = null;
		
		AFTNAddressReadOnlyInterface theIFPPOAT = null;
		
		ControlAuthority theIFPPMIXED = null;
		
		
		// ## ## Parsing ## ## //
		try {
			// A missing attribute reads as "" and thus false. Only "true", in any case, gives
			// true.
			dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));
			
			
			String theIFPPOATText = null;
			theIFPPOATText = element.getAttribute("theIFPPOAT");
			// getAttribute gives "" when the attribute is absent, and the address is built from it
			// regardless.
			theIFPPOAT = new AFTNAddress(theIFPPOATText);
			
			
			// Read enumeration
			if(!element.getAttribute("theIFPPMIXED").equals("")) {
				// Stays null when the attribute is empty or absent. An unknown name makes valueOf
				// throw IllegalArgumentException, which is wrapped in AoCreationException below.
				theIFPPMIXED = ControlAuthority.valueOf(element.getAttribute("theIFPPMIXED"));
			}
			
			
			
			// Read cardinality *:1                                                           
			elements = element.getElementsByTagName("theIFPPGAT");	
			// getElementsByTagName also returns nested descendants in document order. The parent
			// check keeps only direct children, and empty ones are skipped.
			for (int i = 0; i < elements.getLength(); i++) {
				elem = (Element)elements.item(i);
				if (element.equals(elem.getParentNode())  && !elem.getTextContent().equals("")) {
					theIFPPGAT = new AFTNAddress(elem.getTextContent()); 
					listTheIFPPGAT.add(theIFPPGAT);
				}				
			}
			
			
			
			ao = new IFPPPerTrafficCategory(dummyKey, 
			                     listTheIFPPGAT,
			                     theIFPPOAT,
			                     theIFPPMIXED
			                     );
			// Registered only after construction succeeds, so a failed element leaves the map
			// untouched.
			map.put( ao.getKey(), ao);
			
			return ao;
			
		} catch (DOMException ex) {
			throw new AoCreationException(" IFPPPerTrafficCategoryXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" IFPPPerTrafficCategoryXMLReader : NumberFormatException ", ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(" IFPPPerTrafficCategoryXMLReader : IllegalArgumentException : unknown value ", ex);
		}
	} // End method


	public IFPPPerTrafficCategoryReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{		
		return buildAO(element);
	}
	
	

	@Override
	public String getInstanceIdentifier() {
		return "IFPPPerTrafficCategory";
	}

	
	
	@Override
	public void setParser() throws BadParameterException {};
	
	@Override
	public List<IFPPPerTrafficCategoryReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{		
		// A fresh list of the registered objects in HashMap order. It is empty until buildAO has
		// run.
		Collection<IFPPPerTrafficCategoryReadOnlyInterface> collection = getAllInstances().values();
		return new java.util.ArrayList<IFPPPerTrafficCategoryReadOnlyInterface>(collection);		
    }
}
