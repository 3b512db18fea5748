/*
 * Reads collections of volume points from an XML file through the shared XmlReader base. For each
 * matched collection element, buildAO passes every direct volumePoints child to
 * VolumePointXMLReader and wraps the results. readAllItems parses once and caches the list in
 * static fields, so every instance shares it.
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

public class VolumesPointsColXMLReader extends XmlReader<VolumesPointsColReadOnlyInterface>  {

    /**
     * Static together with items, so one cached result serves every instance of this class.
     */
    private static boolean isInitialized = false;
	
	private static List<VolumesPointsColReadOnlyInterface> items = null;

	public VolumesPointsColXMLReader(String XMLFilePath) throws  BadParameterException  {

		// The XPath matches a VolumesPointsCol element that is either the document root or a
		// direct child of the root.
		super("VolumesPointsCol", XMLFilePath, "/VolumesPointsCol|/*/VolumesPointsCol" ) ;

	}
	
	public static final VolumesPointsColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		
		if(element == null){
			
			throw new AoCreationException(" VolumesPointsColXMLReader : element parameter is null ");
			}
		
		VolumesPointsColReadOnlyInterface ao = null;
		
		Element elem = element;
		NodeList elements = null;
		
		ArrayList<VolumePointReadOnlyInterface>volumePointList =  
		        new ArrayList<VolumePointReadOnlyInterface>();
		VolumePointReadOnlyInterface volumePoint = null;
		
		try{
			
			// get attribute : volumePointList ArrayList of type VolumePoint

			elements = element.getElementsByTagName("volumePoints");

			for(int index = 0;index < elements.getLength();index++ ) {
				
				elem = (Element)elements.item(index);

				// Only direct children are taken, because getElementsByTagName also returns
				// volumePoints nested deeper.
				if(element.equals( elem.getParentNode() )) {

			    	volumePoint = VolumePointXMLReader.buildAO(elem);
					volumePointList.add(volumePoint);
				}
			}

			return new VolumesPointsCol(volumePointList);
			
		} catch(DOMException ex){ 

			 throw new AoCreationException(" VolumesPointsColXMLReader : " +
				"DOMException : DOMString overloaded ", ex);

		} catch(java.lang.NumberFormatException ex) {

			throw new AoCreationException(" VolumesPointsColXMLReader : " +
			 	"NumberFormatException ", ex);

		}
	}
	
	/**
	*	@param element : DOM element containing ValueObject
	*
	*	@return VolumesPointsColReadOnlyInterface	:	The ReadOnly Business Entity
	* @throws AoCreationException
	*/
	@Override
	public VolumesPointsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

		return buildAO(element);

	}
	
	/**
	 * The class lock is what guards the static cache. If super.readAllItems throws, isInitialized
	 * stays false and the next call parses again. A second instance built with another file path
	 * still gets the first cached list.
	 */
	@Override
	public synchronized List<VolumesPointsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		
		synchronized (VolumesPointsColXMLReader.class) {
			if(!isInitialized) {
				
				items = super.readAllItems();
				isInitialized = true;
			}
			
			return items;
		}
	}

			
}
