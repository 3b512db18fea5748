/*
 * Reads collections of sloped volumes from an XML file through the shared XmlReader base. buildAO
 * passes every direct volumes child to VolumeWithSlopeXMLReader.buildAO, which also records each
 * volume in that reader's static registry, and then wraps the list. readAllItems parses once and
 * caches the list in static fields shared by every instance.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VolumesWithSlopesColXMLReader extends XmlReader<VolumesWithSlopesColReadOnlyInterface>  { 

	/**
	 * Static together with items, so the first successful read is cached for the whole class.
	 */
	private static boolean isInitialized = false;
	
	private static List<VolumesWithSlopesColReadOnlyInterface> items = null;
	
	public VolumesWithSlopesColXMLReader(String XMLFilePath)     throws  BadParameterException  { 

		// The XPath matches a VolumesWithSlopesCol element that is either the document root or a
		// direct child of the root.
		super("VolumesWithSlopesCol", XMLFilePath, "/VolumesWithSlopesCol|/*/VolumesWithSlopesCol" ) ;

	}
	
	public static final VolumesWithSlopesColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		
		if(element == null){
			
			throw new AoCreationException(" VolumesWithSlopesColXMLReader : element parameter is null ");
			}
		
		VolumesWithSlopesColReadOnlyInterface ao = null;
		
		Element elem = element;
		NodeList elements = null;
		
		ArrayList<VolumeWithSlopeReadOnlyInterface>volumeList =  
		        new ArrayList<VolumeWithSlopeReadOnlyInterface>();
		VolumeWithSlopeReadOnlyInterface volume = null;
		
		try{
			
			// get attribute : volumeList ArrayList of type VolumeWithSlope

			elements = element.getElementsByTagName("volumes");

			for(int index = 0;index < elements.getLength();index++ ) {
				
				elem = (Element)elements.item(index);

				// Deeper volumes elements are skipped, since getElementsByTagName returns matches
				// at every depth.
				if(element.equals( elem.getParentNode() )) {

			    	// Failures inside this call already arrive as AoCreationException, so the
			    	// catch clauses below do not need to handle them.
			    	volume = VolumeWithSlopeXMLReader.buildAO(elem);
					volumeList.add(volume);
				}
			}

			return new VolumesWithSlopesCol(volumeList);
			
		} catch(DOMException ex){ 

			 throw new AoCreationException(" VolumesWithSlopesColXMLReader : " +
				"DOMException : DOMString overloaded ", ex);

		} catch(java.lang.NumberFormatException ex) {

			throw new AoCreationException(" VolumesWithSlopesColXMLReader : " +
			 	"NumberFormatException ", ex);

		}
	}
	
	/**
	*	@param element : DOM element containing ValueObject
	*
	*	@return VolumesWithSlopesColReadOnlyInterface	:	The ReadOnly Business Entity
	* @throws AoCreationException
	*/
	@Override
	public VolumesWithSlopesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

		return buildAO(element);

	}

	/**
	 * The class lock guards the static cache; a failed first read leaves isInitialized false so
	 * that a later call retries, and any instance, whatever its file path, returns the first
	 * cached list.
	 */
	@Override
	public synchronized List<VolumesWithSlopesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		
		synchronized (VolumesWithSlopesColXMLReader.class) {
			if(!isInitialized) {
			
				items = super.readAllItems();
				isInitialized = true;
			}
			
			return items;
		}
	}			
}
