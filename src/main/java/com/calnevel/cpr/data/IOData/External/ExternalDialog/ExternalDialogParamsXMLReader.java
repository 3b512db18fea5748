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

/**This class reads the values of a instance from an XML file.
*
*/
public class ExternalDialogParamsXMLReader implements ConstValuesReader<ExternalDialogParamsReadOnlyInterface>{


	/**
	 * Keyed by each built object's Boolean key, so at most two entries exist. Building another
	 * object with the same key replaces the earlier one.
	 */
	private static Map<Boolean, ExternalDialogParamsReadOnlyInterface> map = new HashMap<Boolean, ExternalDialogParamsReadOnlyInterface>();

	/** Get the instance  corresponding to the specified key
		@param aKey the key that identifies the instance 
 		@return the instance  corresponding to the specified key
	*/
	public final static ExternalDialogParamsReadOnlyInterface getAO(Boolean aKey) {
		return map.get(aKey);
	}

	/** Get all the instance s in a Map [key --> value]
		@return all the instance s in a Map [key --> value]
	*/
	public final static Map<Boolean, ExternalDialogParamsReadOnlyInterface> getAllInstances() {
		// Returns the shared map itself, so callers see every later buildAO result, and any change
		// they make affects getAO and readAllItems.
		return map;
	}



	/**Construction.
	*/
	public ExternalDialogParamsXMLReader() {}




	/** Builds  AO 
		@param element Element from where create the AO
		@return the created AO
	*/
	public final static ExternalDialogParamsReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" ExternalDialogParamsXMLReader : element parameter is null ");
		}
		ExternalDialogParamsReadOnlyInterface ao = null;
		
		// --  -- Initialization --  -- //
		boolean dummyKey = true;
		
		AFTNAddressReadOnlyInterface systemAFTNAddress = null;
		
		AFTNAddressReadOnlyInterface etfmsAFTNAddress = null;
		
		
		// ## ## Parsing ## ## //
		try {
			// A missing attribute reads as "" and so gives false. Only "true", in any letter case,
			// gives true, so the initial true is always overwritten.
			dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));
			
			String systemAFTNAddressText = null;
			systemAFTNAddressText = element.getAttribute("systemAFTNAddress");
			// Built even when the attribute is absent, from the empty string that getAttribute
			// returns.
			systemAFTNAddress = new AFTNAddress(systemAFTNAddressText);
			
			
			String etfmsAFTNAddressText = null;
			etfmsAFTNAddressText = element.getAttribute("etfmsAFTNAddress");
			etfmsAFTNAddress = new AFTNAddress(etfmsAFTNAddressText);
			
			
			
			ao = new ExternalDialogParams(dummyKey, 
			                     systemAFTNAddress,
			                     etfmsAFTNAddress
			                     );
			// Registration happens only after the object is fully built, so a failed parse leaves
			// the map unchanged.
			map.put( ao.getKey(), ao);
			
			return ao;
			
		} catch (DOMException ex) {
			throw new AoCreationException(" ExternalDialogParamsXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" ExternalDialogParamsXMLReader : NumberFormatException ", ex);
		}
	} // End method


	public ExternalDialogParamsReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{		
		return buildAO(element);
	}
	
	

	@Override
	public String getInstanceIdentifier() {
		return "ExternalDialogParams";
	}

	
	
	/**
	 * Nothing to prepare: this reader parses no file itself and only serves what buildAO has
	 * registered.
	 */
	@Override
	public void setParser() throws BadParameterException {};
	
	@Override
	public List<ExternalDialogParamsReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{		
		// A fresh list of whatever buildAO has registered so far, in HashMap order. It is empty
		// until some element has been built.
		Collection<ExternalDialogParamsReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<ExternalDialogParamsReadOnlyInterface>(collection);		
    }
}
