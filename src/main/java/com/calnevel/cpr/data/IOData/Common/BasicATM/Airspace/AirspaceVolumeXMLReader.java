package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.AbstractElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeIdentifierAndKindReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeIdentifierAndKindXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlopeXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class allows to build an AO AirspaceVolume from the corresponding XML Element.
 * It also maintains a {@link Map} of the AO AirspaceVolume which has been built. It is useful to remember it.
 */
public class AirspaceVolumeXMLReader implements ConstValuesReader<AirspaceVolumeReadOnlyInterface> {
		
	// The map of all the AO AirspaceVolume built so far, by key
	private static Map<com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface, AirspaceVolumeReadOnlyInterface> map = new HashMap<AirspaceVolumeNameReadOnlyInterface, AirspaceVolumeReadOnlyInterface>();
	
	// Getters
	// /////////////////////////////////////////////////////////
	
	/**
	 * Get the Airspace Volume corresponding to the input key. <br>
	 * Precondition: the input key must not be null. <br>
	 * Postcondition: return the corresponding AO Airspace Volume, null if there is no corresponding AO. <br>
	 */
	public static final AirspaceVolumeReadOnlyInterface getAO(final AirspaceVolumeNameReadOnlyInterface key) {
		// This returns null until the volume with this key has been built by buildAO.
		return map.get(key);
	}
	/**
	 *  Return the map of AO AirspaceVolume (the AO cannot be modified). <br>
	 * Postcondition: the returned map contains all the read-only AirspaceVolume AO. <br>
	 * @return the map of AirspaceVolume AO.
	 */
	public static final Map<AirspaceVolumeNameReadOnlyInterface, AirspaceVolumeReadOnlyInterface> getAllInstances() {
		// This is the static map itself, not a copy, so it grows as volumes are built.
		return map;
	}
		
	
	
	// Utility method  
	/**
	 * Build an AirspaceVolumeReadOnlyInterface from its xml counterpart passed as a DOM element.
	 * Precondition : element != null <br> 	 
	 * @exception AoCreationException if anything gone wrong during its creation.
	 *  
	 * @param element : The DOM Element to read.
	 * @return an initialized AO. 
	 */
	public static final AirspaceVolumeReadOnlyInterface buildAO(final Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" " + AirspaceVolumeXMLReader.class.getSimpleName() + " : element parameter is null ");
		}
		
		AirspaceVolumeReadOnlyInterface ao = null;
		Element elem = element;
		AirspaceVolumeNameReadOnlyInterface name = null;
		ArrayList<AbstractElementaryVolumeReadOnlyInterface> elementaryVolumes = new ArrayList<AbstractElementaryVolumeReadOnlyInterface>(); 
		AbstractElementaryVolumeReadOnlyInterface elementaryVolume = null;
		ArrayList<AbstractElementaryVolumeReadOnlyInterface> subtractedElementaryVolumes = new ArrayList<AbstractElementaryVolumeReadOnlyInterface>(); 
		AbstractElementaryVolumeReadOnlyInterface subtractedElementaryVolume = null;

		final String NAME_XML_READER_CONST = "name";
		final String XREF_ELEMENTARYVOLUMES_XML_READER_CONST = "ref-elementaryVolumes";
		final String XREF_SUBTRACTEDELEMENTARYVOLUMES_XML_READER_CONST = "ref-subtractedElementaryVolumes";
		final String ABSTRACTELEMENTARYVOLUMEUID_XML_READER_CONST = "abstractElementaryVolumeUID";
		
		// Reading xml
		try {			
		
			// name 
			String nameValue = null;
			nameValue = element.getAttribute(NAME_XML_READER_CONST);
			name = new AirspaceVolumeName(nameValue);

			
			// Handle elementary volumes
			NodeList elementaryVolumesNodeList = element.getElementsByTagName(XREF_ELEMENTARYVOLUMES_XML_READER_CONST);
			// There is no parent test here, unlike the aerodrome readers. Every
			// ref-elementaryVolumes element at any depth below this element is used.
			if (elementaryVolumesNodeList.getLength() > 0) {
				for (int i = 0; i < elementaryVolumesNodeList.getLength(); i++) {
					// Only the first abstractElementaryVolumeUID in each ref element is used. A
					// ref element without one is skipped silently.
					NodeList keyList = ((Element)elementaryVolumesNodeList.item(i)).getElementsByTagName(ABSTRACTELEMENTARYVOLUMEUID_XML_READER_CONST);
					if (keyList.getLength() > 0) {						
						ElementaryVolumeIdentifierAndKindReadOnlyInterface key = null;
						elem = (Element) keyList.item(0);
				
						// keyValue is used only in the error message below.
						String keyValue = 
							keyList.item(0).getTextContent();
						
						key = ElementaryVolumeIdentifierAndKindXMLReader.buildAO(elem);
						
										
						// Check the type of ElementaryVolume
						Object volume = null;
									
						// volume always starts as null, so the cylindric lookup always runs first.
						// If both readers hold the same key, the cylindric volume is used.
						if (volume == null) {
							volume = CylindricVolumeXMLReader.getAO(key);
						}
						// Both lookups only find volumes their readers have already built.
						// Elementary volumes must therefore be read before airspace volumes, or
						// this throws.
						if (volume == null) {
							volume = VolumeWithSlopeXMLReader.getAO(key);
						} 						
						if (volume == null) {						
							throw new AoCreationException(" " + AirspaceVolumeXMLReader.class.getSimpleName() + " : unknown element for elementaryVolumes [key="+keyValue+"] ");					
						}
						
						((ArrayList) elementaryVolumes).add(volume);
					}
					
				}
			}
					
			
			// Handle subtractedElementaryVolumes elementary volumes
			NodeList subtractedElementaryVolumesNodeList = element.getElementsByTagName(XREF_SUBTRACTEDELEMENTARYVOLUMES_XML_READER_CONST);
			// The subtracted list follows the same rules: any depth, first UID only, and the
			// cylindric reader is checked before the slope reader.
			if (subtractedElementaryVolumesNodeList.getLength() > 0) {
				for (int i = 0; i < subtractedElementaryVolumesNodeList.getLength(); i++) {
					NodeList keyList = ((Element)subtractedElementaryVolumesNodeList.item(i)).getElementsByTagName(ABSTRACTELEMENTARYVOLUMEUID_XML_READER_CONST);
					if (keyList.getLength() > 0) {						
						ElementaryVolumeIdentifierAndKindReadOnlyInterface key = null;
						elem = (Element) keyList.item(0);
				
						String keyValue = 
							keyList.item(0).getTextContent();
						
						key = ElementaryVolumeIdentifierAndKindXMLReader.buildAO(elem);
						
										
						// Check the type of ElementaryVolume
						Object volume = null;
									
						if (volume == null) {
							volume = CylindricVolumeXMLReader.getAO(key);
						}
						if (volume == null) {
							volume = VolumeWithSlopeXMLReader.getAO(key);
						} 						
						if (volume == null) {						
							throw new AoCreationException(" " + AirspaceVolumeXMLReader.class.getSimpleName() + " : unknown element for subtractedElementaryVolumes [key="+keyValue+"] ");					
						}
						
						((ArrayList) subtractedElementaryVolumes).add(volume);
					}
					
				}
			}
					
			
			// Building AOs
			ao = new AirspaceVolume(name, elementaryVolumes, subtractedElementaryVolumes);

			// A later volume with an equal name key replaces the earlier one in the map.
			map.put(ao.getKey(), ao);

		} catch(DOMException ex) {
			throw new AoCreationException(" " + AirspaceVolumeXMLReader.class.getSimpleName() + " : DOMException : DOMString overloaded ",ex);
		} catch(NumberFormatException ex) {
			throw new AoCreationException(" " + AirspaceVolumeXMLReader.class.getSimpleName() + " : NumberFormatException ",ex);
		}
		
		return ao;
	}

	
	// Implementation of ConstValuesReader Interface
	// /////////////////////////////////////////////////

	/**
	 * this method builds an AirspaceVolume from its xml counterpart passed as a DOM element.<br>	 
	 * @param element : The DOM Element to read.
	 * @return an initialized AirspaceVolumeReadOnlyInterface. 
	 * @exception AoCreationException if anything gone wrong during its creation.
	 */
	public AirspaceVolumeReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		return buildAO(element);
	}

	public String getInstanceIdentifier() {
		return "AirspaceVolume";
	}
	/**
	 * This is just to implement the interface; it does nothing.
	 */
	public void setParser() throws BadParameterException {
	}
	
	/**
	 * Return all the AirspaceVolume AO built so far.
	 * @exception ReadException declared by the interface.
	 * @exception AoCreationException declared by the interface.
	 * @return the list of all the instances of this object.
	 */
	
	public List<AirspaceVolumeReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<AirspaceVolumeReadOnlyInterface> collection;
		List<AirspaceVolumeReadOnlyInterface> list;

		collection = getAllInstances().values();
		// The result is a snapshot in HashMap order. Volumes built afterwards are not included.
		list = new java.util.ArrayList<AirspaceVolumeReadOnlyInterface>(collection);
	
		return list; 	
	}

}
