package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The ATSUAirspaceXMLReader provides a manner to read from an Element the values of a ATSUAirspace AO 
 * and to build such an AO.
 */
public class ATSUAirspaceXMLReader implements ConstValuesReader<ATSUAirspaceReadOnlyInterface> {
	/**
	 * A local map used to store ATSUAirspace instances.
	 */
	private static Map<ATSUNameReadOnlyInterface, ATSUAirspaceReadOnlyInterface> map = new HashMap<ATSUNameReadOnlyInterface, ATSUAirspaceReadOnlyInterface>();
	
	/**
	 * Returns the ATSUAirspace AO corresponding to the provided ATSUName.
	 * @param key the provided ATSUName.
	 * @return the ATSUAirspace AO corresponding to the provided key.
	 */
	public static final ATSUAirspaceReadOnlyInterface getAO(ATSUNameReadOnlyInterface key){
		return map.get(key);
	}
	
	/**
	 * Returns the collection of all the ATSUAirspace instances.
	 * @return the collection of all the ATSUAirspace instances.
	 */
	public static final Map<ATSUNameReadOnlyInterface, ATSUAirspaceReadOnlyInterface> getAllInstances(){
		// Returns the static map itself, not a copy, so changes made through it affect every later
		// lookup.
		return map;
	}

	/**
	 * Returns an AO from the provided Element.
	 * @param element the Dom Element describing the AO.
	 * @return the created AO.
	 * @throws AoCreationException
	 */
	public static final  ATSUAirspaceReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		
		if(element==null){
			throw new AoCreationException(" ATSUAirspaceXMLReader"+" : "+"element parameter is null ");
		}
			
		ATSUAirspaceReadOnlyInterface ao = null;
		Element elem = element;
		ATSUNameReadOnlyInterface name = null;
		ArrayList<ControlVolumeReadOnlyInterface> listcontrolVolumes = new ArrayList<ControlVolumeReadOnlyInterface>();
		ControlVolumeReadOnlyInterface controlVolume = null;
		ArrayList<InterestVolumeReadOnlyInterface> listinterestVolumes = new ArrayList<InterestVolumeReadOnlyInterface>();
		InterestVolumeReadOnlyInterface interestVolume = null;
		ATSUAOIReadOnlyInterface aoi = null;
		try{
			
			//name
			{
				String designatorName = null;
				// The name comes from an attribute, not a child element, and becomes the key this
				// airspace is registered under.
				designatorName = element.getAttribute("name");
				name = new ATSUName(designatorName);
			}
			
			//listcontrolVolumes
			NodeList controlVolumesNodeList = element.getElementsByTagName("ref-controlVolumes");
			if (controlVolumesNodeList.getLength() > 0){
				for(int i=0; i<controlVolumesNodeList.getLength(); i++){
					// Within each entry only the first ref-airspaceVolume and its first name are
					// used. An entry without ref-airspaceVolume is skipped without error.
					NodeList keyList = ((Element)controlVolumesNodeList.item(i)).getElementsByTagName("ref-airspaceVolume");
					if (keyList.getLength() > 0){
						AirspaceVolumeReadOnlyInterface airspaceVolume = null;
						NodeList nameList = ((Element)keyList.item(0)).getElementsByTagName("name");
						AirspaceVolumeNameReadOnlyInterface volumeName = null;
						String keyValue = "";
						// Without a name, airspaceVolume stays null and is passed to
						// ControlVolumeXMLReader.getAO as null. The error message then shows an
						// empty key.
						if (nameList.getLength() > 0){
							keyValue = nameList.item(0).getTextContent();
							volumeName = new AirspaceVolumeName(keyValue);
							// Resolution takes two steps, from name to AirspaceVolume and then to
							// ControlVolume. AirspaceVolumeXMLReader and ControlVolumeXMLReader
							// must both have been filled before this airspace is read.
							airspaceVolume = AirspaceVolumeXMLReader.getAO(volumeName);
							if (null == airspaceVolume){
								throw new AoCreationException(" ATSUAirspaceXMLReader"+": AirspaceVolumeName [key=" + keyValue + "] can not be resolved by AirspaceVolumeXMLReader ");
							}
						}
						// A null result fails the whole airspace rather than leaving this control
						// volume out.
						controlVolume = ControlVolumeXMLReader.getAO(airspaceVolume);
						if (null == controlVolume){
							throw new AoCreationException(" ATSUAirspaceXMLReader"+" : "+"controlVolumes [key= " + keyValue + "] can not be resolved by ControlVolumeXMLReader ");
						}
						listcontrolVolumes.add(controlVolume);
					}
				}
			}
			
			//listinterestVolumes
			NodeList interestVolumesNodeList = element.getElementsByTagName("ref-interestVolumes");
			if (interestVolumesNodeList.getLength() > 0){
				for(int i=0; i<interestVolumesNodeList.getLength(); i++){
					// Interest volumes follow the same rules as control volumes: first reference
					// and first name only, then two-step resolution through
					// InterestVolumeXMLReader.
					NodeList keyList = ((Element)interestVolumesNodeList.item(i)).getElementsByTagName("ref-airspaceVolume");
					if (keyList.getLength() > 0){
						AirspaceVolumeReadOnlyInterface airspaceVolume = null;
						NodeList nameList = ((Element)keyList.item(0)).getElementsByTagName("name");
						AirspaceVolumeNameReadOnlyInterface volumeName = null;
						String keyValue = "";
						if (nameList.getLength() > 0){
							keyValue = nameList.item(0).getTextContent();
							volumeName = new AirspaceVolumeName(keyValue);
							airspaceVolume = AirspaceVolumeXMLReader.getAO(volumeName);
							if (null == airspaceVolume){
								throw new AoCreationException(" ATSUAirspaceXMLReader"+": AirspaceVolumeName [key=" + keyValue + "] can not be resolved by AirspaceVolumeXMLReader ");
							}
						}
						// A null result fails the whole airspace rather than leaving this interest
						// volume out.
						interestVolume = InterestVolumeXMLReader.getAO(airspaceVolume);
						if (null == interestVolume){
							throw new AoCreationException(" ATSUAirspaceXMLReader"+" : "+"interestVolumes [key= " + keyValue + "] can not be resolved by InterestVolumeXMLReader ");
						}
						listinterestVolumes.add(interestVolume);
					}
				}
			}
			
			//Aoi
			elem = (Element)element.getElementsByTagName("AOI").item(0);
			// As a side effect, the AOI is also registered in ATSUAOIXMLReader's static map.
			aoi = ATSUAOIXMLReader.buildAO(elem);
			
			ao = new ATSUAirspace(name,
			listcontrolVolumes,
			listinterestVolumes,
			aoi);
			
			// An airspace with an equal key replaces the earlier entry.
			map.put(ao.getKey(), ao);
			
		}catch(DOMException ex1){
			throw new AoCreationException(" ATSUAirspaceXMLReader"+" : "
		     +"DOMException : DOMString overloaded ",ex1);
		}
	    catch(NumberFormatException ex2){
	     	throw new AoCreationException(" ATSUAirspaceXMLReader"+" : "
	     	+"NumberFormatException ",ex2);	
	    }
	     
		return ao;
	}
	
	/**
	 * Returns an AO from the Dom Element describing the AO.
	 * Implements a one-pass instantiation.
	 * @param element
	 * @return the created AO
	 * @throws AoCreationException
	 */
	public ATSUAirspaceReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return ATSUAirspaceXMLReader.buildAO(element);
	}
	
	/**
	 * Returns the instance identifier which is a human readable identifier (e.g. a string).
	 * @return the instance identifier.
	 */
	@Override
	public String getInstanceIdentifier(){
		return "ATSUAirspace";
	}

	/***********************************/
	/**  Implements the interface     **/
	/***********************************/
	
	/**
	 * @see ConstValuesReader#readAllItems()
	 */
	@Override
	public List<ATSUAirspaceReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
		// Reads no file. It copies only the airspaces already built through buildAO, in HashMap
		// order rather than document order.
		Collection<ATSUAirspaceReadOnlyInterface> collection = getAllInstances().values();
		return new java.util.ArrayList<ATSUAirspaceReadOnlyInterface>(collection);
	}
	
	/**
	 * @see ConstValuesReader#setParser()
	 * No initialization is needed.
	 */
	@Override
	public void setParser() throws BadParameterException {}
}
