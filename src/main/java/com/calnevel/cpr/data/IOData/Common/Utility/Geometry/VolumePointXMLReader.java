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

import org.w3c.dom.Element;

/**
 * Builds volume points and keeps them in a static map shared by all instances. A later point with
 * the same key replaces the earlier one. Slope points and vertices resolve their origin through
 * this map, so volume points must be built before them.
 */
public class VolumePointXMLReader  implements ConstValuesReader<VolumePointReadOnlyInterface>{
   /* the map that contains the map of VolumePointReadOnlyInterface using the VolumePointIdReadOnlyInterface as key */
    private static Map<VolumePointIdReadOnlyInterface , VolumePointReadOnlyInterface> map = new HashMap<VolumePointIdReadOnlyInterface , VolumePointReadOnlyInterface>();
	
    /**
     * Allows to get the instance of <code>VolumePointReadOnlyInterface</code> corresponding to the key <code>VolumePointIdReadOnlyInterface</code>.
     * @param key the key.
     * @return the instance of <code>VolumePointReadOnlyInterface</code>.
     */
    public static final VolumePointReadOnlyInterface getAO(VolumePointIdReadOnlyInterface key) {
        // Returns null when no volume point with that key has been built yet.
        Object ao = null ;
        
        ao = VolumePointXMLReader.map.get(key);
        
        return ((VolumePointReadOnlyInterface) ao );
    }	
    
    /**
     * Get the map of all instances of VolumePointReadOnlyInterface.
     * @return the map of <code>VolumePointReadOnlyInterface</code> instances.
     **/
    public static final Map<VolumePointIdReadOnlyInterface , VolumePointReadOnlyInterface> getAllInstances() {
        
        // The live map is returned, not a copy, so callers also see points added later.
        return VolumePointXMLReader.map;
    }
 
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " VolumePointXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " VolumePointXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " VolumePointXMLReader : NumberFormatException ";
    /* XML Reader Constants */
	private static final String POSITION_XML_READER_CONST  = "position" ;
	private static final String ID_XML_READER_CONST  = "id" ;
	    
 
    /**
     *  Construct a <code>VolumePointReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>VolumePointReadOnlyInterface</code>.
     *  @return the built <code>VolumePointReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>VolumePointReadOnlyInterface</code>.
     */
    public static final VolumePointReadOnlyInterface buildAO(Element element) throws AoCreationException {
        
        if (element == null) {
            throw new AoCreationException(VolumePointXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE);
        }      
        // ao is put in the map only after the position and the VolumePoint are built, so a point
        // that fails is never registered.
        VolumePointReadOnlyInterface ao = null; 
        Element elem = element;
        /* Propreties of VolumePoint */
        VolumePointIdReadOnlyInterface id =  null; 
		GeoPoint2DReadOnlyInterface position =  null; 
       
        try { // building id from the id attribute
        	String idValue = null;        	
            // The id is taken as a string and not parsed here. It is the value that ref-origin id
            // texts in other readers must match.
            idValue =  element.getAttribute(ID_XML_READER_CONST);
            id = new VolumePointId(idValue);

			// building position from the first position element
			elem = (Element) element.getElementsByTagName(POSITION_XML_READER_CONST).item(0);
			// Only the first position element at any depth is used. If there is none, item(0)
			// yields null, and that null is passed on to GeoPoint2DXMLReader.
			position = GeoPoint2DXMLReader.buildAO(elem); 
                        
            // creating VolumePoint instance 
            ao = new VolumePoint (id, position); 
			// putting VolumePoint in the map using VolumePoint Ref as key
            VolumePointXMLReader.map.put(ao.getKey(), ao);
        } catch (org.w3c.dom.DOMException ex){
        throw new AoCreationException(VolumePointXMLReader.DOM_EXCEPTION_MESSAGE,ex);        
        } catch (NumberFormatException ex){
        throw new AoCreationException(VolumePointXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);        
        }             
        return ao;
    }
    
    /**
     *  Construct a <code>VolumePointReadOnlyInterface</code> from its XML document.
     *  @param element the Element Dom used to build the <code>VolumePointReadOnlyInterface</code>.
     *  @return the built <code>VolumePointReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>VolumePointReadOnlyInterface</code>.
     */
    public VolumePointReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }	
    
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#getInstanceIdentifier()
	 */
    public java.lang.String getInstanceIdentifier(){
    return "VolumePoint";
	}  
    
    /* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#readAllItems()
	 */
    public java.util.List <VolumePointReadOnlyInterface>  readAllItems()
    throws ReadException, AoCreationException {
    // Copies the map values into a new list, so the order follows the HashMap and not the
    // document. This call never reads XML itself; it returns an empty list if no point has been
    // built yet.
    Collection<VolumePointReadOnlyInterface> collection = getAllInstances().values();
	return new ArrayList(collection);
	}

    /* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#setParser()
	 */
    public void setParser()
    throws BadParameterException {
	}

}
