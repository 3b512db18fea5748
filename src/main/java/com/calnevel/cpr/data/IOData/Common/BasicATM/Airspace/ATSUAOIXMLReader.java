package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The ATSUAOIXMLReader provides a manner to read from an Element the values of a ATSUAOI AO 
 * and to build such an AO.
 */
public class ATSUAOIXMLReader implements ConstValuesReader<ATSUAOIReadOnlyInterface> {
	/**
	 * A local map used to store ATSUAOI instances.
	 */
	private static Map<AirspaceVolumeReadOnlyInterface, ATSUAOIReadOnlyInterface> map = new HashMap<AirspaceVolumeReadOnlyInterface, ATSUAOIReadOnlyInterface>();
	
	/**
	 * Returns the ATSUAOI AO corresponding to the provided AirspaceVolume AO.
	 * @param key the provided AirspaceVolume AO.
	 * @return the ATSUAOI AO corresponding to the provided key.
	 */
	public static final ATSUAOIReadOnlyInterface getAO(AirspaceVolumeReadOnlyInterface key){
		// Returns null when no AOI has been built for this volume.
		return map.get(key);
	}
	
	/**
	 * Returns the collection of all the ATSUAOI instances.
	 * @return the collection of all the ATSUAOI instances.
	 */
	public static final Map<AirspaceVolumeReadOnlyInterface, ATSUAOIReadOnlyInterface> getAllInstances(){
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
	public static final  ATSUAOIReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		
		if(element==null){
			throw new AoCreationException(" ATSUAOIXMLReader"+" : "+"element parameter is null ");
		}
			
		ATSUAOIReadOnlyInterface ao = null;
		Element elem = element;
		AirspaceVolumeReadOnlyInterface airspaceVolume = null;
		try{
			//airspaceVolume
			NodeList airspaceVolumeNodeList = element.getElementsByTagName("ref-airspaceVolume");
			// The volume reference is optional. With no ref-airspaceVolume, or one without a name,
			// the AOI is built with a null volume. The search covers all descendants, and only the
			// first match is used.
			if (airspaceVolumeNodeList.getLength() > 0){
				NodeList keyList = ((Element)airspaceVolumeNodeList.item(0)).getElementsByTagName("name");
				if (keyList.getLength() > 0){
					AirspaceVolumeNameReadOnlyInterface airspaceVolumeName = null;
					elem = (Element)keyList.item(0);
					String keyValue = elem.getTextContent();
					airspaceVolumeName = new AirspaceVolumeName(keyValue);
					// AirspaceVolumeXMLReader must already have built this volume, so volumes have
					// to be read before any AOI that refers to them.
					airspaceVolume = AirspaceVolumeXMLReader.getAO(airspaceVolumeName);
					if (null == airspaceVolume){
						throw new AoCreationException(" ATSUAOIXMLReader"+" : "+"airspaceVolume [key= " + keyValue + "] can not be resolved by AirspaceVolumeXMLReader ");
					}
				}
			}
			
			ao = new ATSUAOI(airspaceVolume);
			
			// Registering under the AO's key means a second AOI with an equal key replaces the
			// first.
			map.put(ao.getKey(), ao);
			
		}catch(DOMException ex1){
			throw new AoCreationException(" ATSUAOIXMLReader"+" : "
		     +"DOMException : DOMString overloaded ",ex1);
		}
	    catch(NumberFormatException ex2){
	     	throw new AoCreationException(" ATSUAOIXMLReader"+" : "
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
	public ATSUAOIReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return ATSUAOIXMLReader.buildAO(element);
	}
	
	/**
	 * Returns the instance identifier which is a human readable identifier (e.g. a string).
	 * @return the instance identifier.
	 */
	@Override
	public String getInstanceIdentifier(){
		return "ATSUAOI";
	}

	/***********************************/
	/**  Implements the interface     **/
	/***********************************/
	
	/**
	 * @see ConstValuesReader#readAllItems()
	 */
	@Override
	public List<ATSUAOIReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
		// Reads no file. It copies only the AOIs already built through buildAO, in HashMap order
		// rather than document order.
		Collection<ATSUAOIReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<ATSUAOIReadOnlyInterface>(collection);
	}
	
	/**
	 * @see ConstValuesReader#setParser()
	 * No initialization is needed.
	 */
	@Override
	public void setParser() throws BadParameterException {}
}
