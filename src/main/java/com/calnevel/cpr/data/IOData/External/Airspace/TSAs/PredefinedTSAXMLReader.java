/*
 * Builds predefined TSA objects from DOM elements and records each one in a static map shared by
 * every instance of this reader. buildAO reads the attributes, resolves the referenced volume and
 * responsible ATSUs through the static lookups of other readers, and then registers the result.
 * Those readers must already hold the referenced items, and buildAO must have run before getAO,
 * getAllInstances or readAllItems can return anything. No file is read here; items arrive only
 * through the elements passed to buildAO.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.Remarks;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO.RemarksReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PredefinedTSAXMLReader implements ConstValuesReader<PredefinedTSAReadOnlyInterface> {
	//------------------------------- Attributes ---
	private static Map<TSANameReadOnlyInterface, PredefinedTSAReadOnlyInterface> map = new HashMap<TSANameReadOnlyInterface, PredefinedTSAReadOnlyInterface>();

	//------------------------------- Methods ---
	public final static PredefinedTSAReadOnlyInterface getAO(TSANameReadOnlyInterface pKey) {
		// Returns null for a key that has not been built yet.
		return map.get(pKey);
	}
		
	public final static Map<TSANameReadOnlyInterface, PredefinedTSAReadOnlyInterface> getAllInstances() {
		// Hands out the live map rather than a copy, so callers see later additions and can change
		// it.
		return map;
	}
		
	public final static PredefinedTSAReadOnlyInterface buildAO(Element pDOMElement) throws AoCreationException {
		if ( pDOMElement==null ) {throw new AoCreationException(" PredefinedTSAXMLReader : element parameter is null ");}
		//local variables
		PredefinedTSAReadOnlyInterface ao = null;
		Element elem = pDOMElement;

		AirspaceVolumeReadOnlyInterface volume = null;
		TSANameReadOnlyInterface tsaName = null;
		TSAScope scope = null;
		RemarksReadOnlyInterface textRemark = null;
		TSAType type = null;
		TSAAvoidancePatternReadOnlyInterface avoidancePattern = null; 
		
		try {
			// get volume
			NodeList volumeNodeList = pDOMElement.getElementsByTagName("ref-volume");
			// getElementsByTagName searches descendants at any depth in document order. Only the
			// first ref-volume and its first name are used. With no ref-volume, volume stays null
			// and is passed on as null.
			if(volumeNodeList.getLength()>0){
				NodeList keyList = ((org.w3c.dom.Element) volumeNodeList.item(0)).getElementsByTagName("name");
				if(keyList.getLength()>0){
					AirspaceVolumeNameReadOnlyInterface volumeKey = null;
					String keyValue = keyList.item(0).getTextContent();
					volumeKey = new AirspaceVolumeName(keyValue);
					volume = AirspaceVolumeXMLReader.getAO(volumeKey);
					if(volume == null)
						throw new AoCreationException(" PredefinedTSAXMLReader : "+"volume [key= "+keyValue+"]"+" can not be resolved by AirspaceVolumeXMLReader ");
				}
			} 
			
			
			//get designator
			java.lang.String designatorName = null; 
			// Under DOM rules a missing attribute reads as an empty string, and that value goes to
			// TSAName as it is.
			designatorName = pDOMElement.getAttribute("name"); 
			TSAName name = new TSAName(designatorName);
			
			// Checked first because valueOf would throw on an empty value. An unknown non-empty
			// value still throws IllegalArgumentException from valueOf, which is wrapped in
			// AoCreationException below.
			if ((pDOMElement.getAttribute("scope")).equals("") ) {
				throw new AoCreationException(" PredefinedTSAXMLReader : scope can not be resolved (no specified value) ");
			}
			// valueOf needs the exact, case-sensitive name of a TSAScope constant.
			scope = TSAScope.valueOf(pDOMElement.getAttribute("scope"));
			
			//get text remark
			java.lang.String textRemarkValue = null; 
			// Unlike scope and type, the remark is not required to be non-empty.
			textRemarkValue = pDOMElement.getAttribute("textRemark"); 
			Remarks remarks = new Remarks(textRemarkValue);
			
			if ((pDOMElement.getAttribute("type")).equals("") ) {
				throw new AoCreationException(" PredefinedTSAXMLReader : type can not be resolved (no specified value) ");
			}
			type = TSAType.valueOf(pDOMElement.getAttribute("type"));
			
			// get avoidance pattern
			elem = (Element) pDOMElement.getElementsByTagName("avoidancePattern").item(0);
			if (elem!=null) {
				avoidancePattern = TSAAvoidancePatternXMLReader.buildAO(elem);
			}
			
			// Each reference is resolved in two steps: the name is looked up in
			// ATSUAirspaceXMLReader, then that airspace is looked up in ATSUXMLReader. The list
			// keeps document order.
			ArrayList<ATSUReadOnlyInterface> responsibleATSUsList = new ArrayList<ATSUReadOnlyInterface>(); 
			ATSUReadOnlyInterface responsibleATSUs = null;
			NodeList responsibleATSUsNodeList = pDOMElement.getElementsByTagName("ref-responsibleATSUs");
			if(responsibleATSUsNodeList.getLength()>0){
				for(int i=0; i<responsibleATSUsNodeList.getLength(); i++){
					NodeList keyList = ((org.w3c.dom.Element) responsibleATSUsNodeList.item(i)).getElementsByTagName("ref-name");
					if(keyList.getLength()>0){
						ATSUAirspaceReadOnlyInterface atsuAirspaceKey = null;
						NodeList keyList2 = ((org.w3c.dom.Element) keyList.item(0)).getElementsByTagName("name");
						ATSUNameReadOnlyInterface atsuName = null;
						String keyValue = "";
						// With no inner name element, atsuAirspaceKey stays null and keyValue
						// stays empty, yet ATSUXMLReader.getAO is still called with that null key.
						if(keyList2.getLength()>0){
							keyValue = keyList2.item(0).getTextContent();
							atsuName = new ATSUName(keyValue);
							atsuAirspaceKey = ATSUAirspaceXMLReader.getAO(atsuName);
							if(atsuAirspaceKey == null)
								throw new AoCreationException(" PredefinedTSAXMLReader: "+"ATSUName [key="+keyValue+"]"+" can not be resolved by ATSUAirspaceXMLReader ");
						}
						responsibleATSUs = ATSUXMLReader.getAO(atsuAirspaceKey);
						
						if(responsibleATSUs == null)
							throw new AoCreationException(" PredefinedTSAXMLReader : "+"responsibleATSUs [key= "+keyValue+"]"+" can not be resolved by ATSUXMLReader ");
						responsibleATSUsList.add(responsibleATSUs);
					}
				}
			}
			// The map is written only after every lookup and conversion has succeeded, so a
			// failing element adds no entry.
			ao = new PredefinedTSA(volume, name, scope, remarks, type, avoidancePattern, responsibleATSUsList);
			map.put(ao.getKey(), ao);
			
		} catch (DOMException e) {//DOMString overloaded
			throw new AoCreationException(" PredefinedTSAXMLReader : DOMException : DOMString overloaded ", e);
		} catch (NumberFormatException e) {
			throw new AoCreationException(" PredefinedTSAXMLReader : NumberFormatException ", e);
		} catch (IllegalArgumentException e) {
			throw new AoCreationException(" PredefinedTSAXMLReader : IllegalArgumentException : unknown value ", e);
		}
		return(ao);
	}
		
	public PredefinedTSAReadOnlyInterface buildAOFromDomElement(org.w3c.dom.Element pElement) throws AoCreationException {
		return buildAO(pElement);
	}
		
	/**
	 * Empty because items are built only through buildAO calls made by other readers.
	 */
	public void setParser() throws BadParameterException {
		//this reader has not to build the set of item from an xml file.
	}

	public String getInstanceIdentifier() {
		return "PredefinedTSA";
	}

	/**
	 * Copies the current map values into a new list, which is empty if nothing has been built yet.
	 */
	public List<PredefinedTSAReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<PredefinedTSAReadOnlyInterface> collection = getAllInstances().values();
		return new java.util.ArrayList<PredefinedTSAReadOnlyInterface>(collection);
	}
}
