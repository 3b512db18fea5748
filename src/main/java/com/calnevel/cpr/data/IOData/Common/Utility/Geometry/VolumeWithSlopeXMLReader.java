/*
 * Builds volume-with-slope objects from DOM elements and records each one in a static registry
 * keyed by the object's own key, where getAO and readAllItems find it later. buildAO hands the
 * nested bounding boxes and slope coefficients to the matching child readers. The ceiling slope,
 * floor slope and container volume are looked up by key in other readers, so those objects must
 * already be resolvable when a volume is read. readAllItems parses nothing itself and only returns
 * what buildAO has registered.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VolumeWithSlopeXMLReader implements ConstValuesReader<VolumeWithSlopeReadOnlyInterface> {

    /**
     * Static, so one registry is shared by every instance and filled only as a side effect of
     * buildAO; a HashMap put with a key equal to an earlier one replaces that entry.
     */
    private static Map<ElementaryVolumeIdentifierAndKindReadOnlyInterface, VolumeWithSlopeReadOnlyInterface> map
			= new HashMap<ElementaryVolumeIdentifierAndKindReadOnlyInterface, VolumeWithSlopeReadOnlyInterface>();

	
	public static final VolumeWithSlopeReadOnlyInterface getAO(ElementaryVolumeIdentifierAndKindReadOnlyInterface key) {
		return map.get(key);
	}

	/**
	 * Returns the live registry, not a copy, so a change made through it also changes later getAO
	 * lookups and readAllItems results.
	 */
	public static final Map<ElementaryVolumeIdentifierAndKindReadOnlyInterface, VolumeWithSlopeReadOnlyInterface> getAllInstances() {
		return map;
	}
	
	public static final VolumeWithSlopeReadOnlyInterface buildAO(Element element) throws AoCreationException {
		
		if(element == null){
			
			throw new AoCreationException(" VolumeWithSlopeXMLReader : element parameter is null ");
			}
		
		VolumeWithSlopeReadOnlyInterface ao = null;
		
		Element elem = element;
		NodeList elements = null;
		
		ElementaryVolumeIdentifierAndKindReadOnlyInterface abstractElementaryVolumeUID  = null;
		BoundingBoxReadOnlyInterface wholeVolumeBoundingBox  = null;
		ArrayList<BoundingBoxReadOnlyInterface>listWallsBoundingBoxes =  
		        new ArrayList<BoundingBoxReadOnlyInterface>();
		BoundingBoxReadOnlyInterface wallsBoundingBox = null;
		SlopeReadOnlyInterface ceilingSlope  = null;
		SlopeReadOnlyInterface floorSlope  = null;
		CylindricVolumeReadOnlyInterface containerVolume  = null;
		SlopeCoefficientsReadOnlyInterface ceilingCoeffs  = null;
		SlopeCoefficientsReadOnlyInterface floorCoeffs  = null;
		
		try{
			
			// get attribute : abstractElementaryVolumeUID of type ElementaryVolumeIdentifierAndKindReadOnlyInterface

			elem = (Element)element.getElementsByTagName("abstractElementaryVolumeUID").item(0);
			// getElementsByTagName searches all descendants, so item(0) is the first match in
			// document order at any depth; when there is no match, item(0) is null and that null
			// is passed on to the child reader.
			abstractElementaryVolumeUID = ElementaryVolumeIdentifierAndKindXMLReader.buildAO(elem);

			// get attribute : wholeVolumeBoundingBox of type BoundingBoxReadOnlyInterface

			elem = (Element)element.getElementsByTagName("wholeVolumeBoundingBox").item(0);
			wholeVolumeBoundingBox = BoundingBoxXMLReader.buildAO(elem);

			// get attribute : listWallsBoundingBoxes ArrayList of type BoundingBox

			elements = element.getElementsByTagName("wallsBoundingBoxes");

			for(int index = 0;index < elements.getLength();index++ ) {
				
				elem = (Element)elements.item(index);

				// Nested matches are also in the NodeList, so this parent test keeps only direct
				// children of element; a wallsBoundingBoxes element inside some child element is
				// skipped.
				if(element.equals( elem.getParentNode() )) {

			    	wallsBoundingBox = BoundingBoxXMLReader.buildAO(elem);
					listWallsBoundingBoxes.add(wallsBoundingBox);
				}
			}

			// get attribute : ceilingSlope of type SlopeReadOnlyInterface
		    NodeList ceilingSlopeNodeList = element.getElementsByTagName("ref-ceilingSlope");

			if(ceilingSlopeNodeList.getLength() > 0) {

				NodeList keyList = ((Element)ceilingSlopeNodeList.item(0)). getElementsByTagName("identifier");

				if(keyList.getLength() > 0) {
					
					SlopeIdentifierReadOnlyInterface key = null;
					elem = (Element)keyList.item(0);
					String keyValue = keyList.item(0).getTextContent();
					// parseInt does not trim, so text such as " 7" throws NumberFormatException,
					// which is rethrown below as AoCreationException; when ref-ceilingSlope or its
					// identifier is absent, ceilingSlope stays null and no error is raised.
					key = new SlopeIdentifier(Integer.parseInt(keyValue));

					// The slope is looked up here, not built, so the slope this identifier names
					// must already be resolvable through SlopeXMLReader.getAO when this volume is
					// read, or the build fails.
					ceilingSlope = SlopeXMLReader.getAO(key);
					if(ceilingSlope == null) {
						
						throw new AoCreationException(" VolumeWithSlopeXMLReader : ceilingSlope [key= " +keyValue +
								"] can not be resolved by SlopeXMLReader ");
					}

				}
			}

			// get attribute : floorSlope of type SlopeReadOnlyInterface
		    NodeList floorSlopeNodeList = element.getElementsByTagName("ref-floorSlope");

			if(floorSlopeNodeList.getLength() > 0) {

				NodeList keyList = ((Element)floorSlopeNodeList.item(0)). getElementsByTagName("identifier");

				if(keyList.getLength() > 0) {
					
					SlopeIdentifierReadOnlyInterface key = null;
					elem = (Element)keyList.item(0);
					String keyValue = keyList.item(0).getTextContent();
					key = new SlopeIdentifier(Integer.parseInt(keyValue));

					floorSlope = SlopeXMLReader.getAO(key);
					if(floorSlope == null) {
						
						throw new AoCreationException(" VolumeWithSlopeXMLReader : floorSlope [key= " +keyValue +
								"] can not be resolved by SlopeXMLReader ");
					}

				}
			}

			// get attribute : containerVolume of type CylindricVolumeReadOnlyInterface
		    NodeList containerVolumeNodeList = element.getElementsByTagName("ref-containerVolume");

			if(containerVolumeNodeList.getLength() > 0) {

				NodeList keyList = ((Element)containerVolumeNodeList.item(0)). getElementsByTagName("abstractElementaryVolumeUID");

				if(keyList.getLength() > 0) {
					
					ElementaryVolumeIdentifierAndKindReadOnlyInterface key = null;
					elem = (Element)keyList.item(0);
					// keyValue, the element's text, appears only in the error message; the lookup
					// key is built from the identifier and evKind attributes instead.
					String keyValue = keyList.item(0).getTextContent();
					ElementaryVolumeId identifier = null;
					// getAttribute returns an empty string for a missing attribute, so an absent
					// identifier or evKind leaves that half of the key null instead of failing.
					if(!elem.getAttribute("identifier").equals("")){ 

						identifier = new ElementaryVolumeId(Integer.parseInt(
								elem.getAttribute("identifier")));

					}

					ElementaryVolumeKind evKind = null;
					if(!elem.getAttribute("evKind").equals("")){ 

						// valueOf needs the exact constant name. An unknown name throws
						// IllegalArgumentException, which the last catch block below wraps.
						evKind = ElementaryVolumeKind.valueOf(
								elem.getAttribute("evKind"));

					}

					key = new ElementaryVolumeIdentifierAndKind(identifier,evKind);

					// Same ordering rule as for the slopes: the container volume must already be
					// resolvable through CylindricVolumeXMLReader.getAO.
					containerVolume = CylindricVolumeXMLReader.getAO(key);
					if(containerVolume == null) {
						
						throw new AoCreationException(" VolumeWithSlopeXMLReader : containerVolume [key= " +keyValue +
								"] can not be resolved by CylindricVolumeXMLReader ");
					}

				}
			}

			// get attribute : ceilingCoeffs of type SlopeCoefficientsReadOnlyInterface

			elem = (Element)element.getElementsByTagName("ceilingCoeffs").item(0);
			ceilingCoeffs = SlopeCoefficientsXMLReader.buildAO(elem);

			// get attribute : floorCoeffs of type SlopeCoefficientsReadOnlyInterface

			elem = (Element)element.getElementsByTagName("floorCoeffs").item(0);
			floorCoeffs = SlopeCoefficientsXMLReader.buildAO(elem);

			ao = new VolumeWithSlope( abstractElementaryVolumeUID
								, wholeVolumeBoundingBox
								, listWallsBoundingBoxes
								, ceilingSlope
								, floorSlope
								, containerVolume
								, ceilingCoeffs
								, floorCoeffs
								);
			
			// Registration comes after every part has been resolved, so a build that throws leaves
			// the registry unchanged.
			map.put(ao.getKey(), ao);
			return ao;
			
		} catch(DOMException ex){ 

			 throw new AoCreationException(" VolumeWithSlopeXMLReader : " +
				"DOMException : DOMString overloaded ", ex);

		} catch(java.lang.NumberFormatException ex) {

			throw new AoCreationException(" VolumeWithSlopeXMLReader : " +
			 	"NumberFormatException ", ex);

		} catch(IllegalArgumentException ex) {

			// NumberFormatException is a subclass of IllegalArgumentException, so its clause has
			// to stay above this one; in the other order the compiler rejects it as unreachable.
			throw new AoCreationException(" VolumeWithSlopeXMLReader : " +
			 	"IllegalArgumentException ", ex);

		}
	}
	
	/**
	*	@param element : DOM element containing ValueObject
	*
	*	@return VolumeWithSlopeReadOnlyInterface	:	The ReadOnly Business Entity
	* @throws AoCreationException
	*/
	public VolumeWithSlopeReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

		return buildAO(element);

	}
	
	
	public String getInstanceIdentifier() {
	 	
		return "VolumeWithSlope";
	}

	/**
	 * The registry values are copied into a new java.util.ArrayList, so the caller may change the
	 * returned list without affecting the registry; the list is empty until buildAO has run at
	 * least once.
	 */
	public List<VolumeWithSlopeReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
		
		Collection<VolumeWithSlopeReadOnlyInterface> collection = getAllInstances().values();
		return new java.util.ArrayList<VolumeWithSlopeReadOnlyInterface>(collection);
		
	}
	
	/**
	 * XML ConstVolues doesn't use a XML parser
	 * 
	 */
	public void setParser() throws BadParameterException {}

			
}
