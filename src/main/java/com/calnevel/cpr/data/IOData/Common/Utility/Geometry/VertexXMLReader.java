package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMillisecondsReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds vertices and keeps each in a static map shared by all instances. A later vertex with the
 * same key replaces the earlier one. VertexWithAltitudeXMLReader resolves its references through
 * this map, and VertexColXMLReader builds through buildAO, so vertices are registered as
 * collections are read.
 */
public class VertexXMLReader  implements ConstValuesReader<VertexReadOnlyInterface>{
   /* the map that contains the map of VertexReadOnlyInterface using the VertexIdentifierReadOnlyInterface as key */
    private static Map<VertexIdentifierReadOnlyInterface , VertexReadOnlyInterface> map = new HashMap<VertexIdentifierReadOnlyInterface , VertexReadOnlyInterface>();
	
    /**
     * Allows to get the instance of <code>VertexReadOnlyInterface</code> corresponding to the key <code>VertexIdentifierReadOnlyInterface</code>.
     * @param key the key.
     * @return the instance of <code>VertexReadOnlyInterface</code>.
     */
    public static final VertexReadOnlyInterface getAO(VertexIdentifierReadOnlyInterface key) {
        // Returns null when no vertex with that key has been built yet.
        Object ao = null ;
        
        ao = VertexXMLReader.map.get(key);
        
        return ((VertexReadOnlyInterface) ao );
    }	
    
    /**
     * Get the map of all instances of VertexReadOnlyInterface.
     * @return the map of <code>VertexReadOnlyInterface</code> instances.
     **/
    public static final Map<VertexIdentifierReadOnlyInterface , VertexReadOnlyInterface> getAllInstances() {
        
        // The live map is returned, not a copy, so callers also see vertices added later.
        return VertexXMLReader.map;
    }
 
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " VertexXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " VertexXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " VertexXMLReader : NumberFormatException ";
    /* XML Reader Constants */
	private static final String ID_XML_READER_CONST  = "id" ;
	private static final String REF_ORIGIN_XML_READER_CONST  = "ref-origin" ;
	private static final String IDENTIFIER_XML_READER_CONST  = "identifier" ;
	private static final String ANGLE_XML_READER_CONST  = "angle" ;
	    
 
    /**
     *  Construct a <code>VertexReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>VertexReadOnlyInterface</code>.
     *  @return the built <code>VertexReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>VertexReadOnlyInterface</code>.
     */
    public static final VertexReadOnlyInterface buildAO(Element element) throws AoCreationException {
        
        if (element == null) {
            throw new AoCreationException(VertexXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE);
        }      
        // ao is put in the map only after the Vertex constructor succeeds, so a vertex that fails
        // anywhere in parsing is never registered.
        VertexReadOnlyInterface ao = null; 
        Element elem = element;
        /* Propreties of Vertex */
        VertexIdentifierReadOnlyInterface identifier =  null; 
		AzimuthsMillisecondsReadOnlyInterface angle =  null; 
        VolumePointReadOnlyInterface origin =  null; 
       
        try { // building identifier from the identifier attribute
        	String identifierValue = null;        	
            // The identifier is taken as a string and not parsed here. It is the value that
            // references in VertexWithAltitudeXMLReader must match.
            identifierValue =  element.getAttribute(IDENTIFIER_XML_READER_CONST);
            identifier = new VertexIdentifier(identifierValue);

			// building angle from the angle attribute
			int angleValue = -1;			
            // The angle must be a whole number: "90000" gives 90000, while "1.5", a missing
            // attribute or a value outside int range raises NumberFormatException.
            angleValue =  Integer.parseInt(element.getAttribute(ANGLE_XML_READER_CONST));
            angle = new AzimuthsMilliseconds(angleValue);
            
            // retrieving origin from subsquent Ao
            NodeList originNodeList = element.getElementsByTagName(REF_ORIGIN_XML_READER_CONST);
            // When there is no ref-origin element, or no id inside it, origin stays null and the
            // vertex is still built.
            if (originNodeList.getLength() > 0) {               
                NodeList keyList = ((Element) originNodeList.item(0)).getElementsByTagName(ID_XML_READER_CONST);
                if (keyList.getLength() > 0) {
                VolumePointIdReadOnlyInterface key =  null;                
                elem = (Element) keyList.item(0);
                // The whole text content, including any surrounding whitespace, becomes the lookup
                // key in VolumePointXMLReader.
                String keyValue = elem.getTextContent();
                key = new VolumePointId(keyValue);
                origin = VolumePointXMLReader.getAO(key);
                // the origin does not exist
                if (origin == null){
                    String MESSAGE = " VertexXMLReader : origin [key=" + " " + keyValue + "] can not be resolved by VolumePointXMLReader ";
                    throw new AoCreationException(MESSAGE);
                }               
                }
            }            
            // creating Vertex instance 
            ao = new Vertex (identifier, angle, origin); 
			// putting Vertex in the map using Vertex Ref as key
            VertexXMLReader.map.put(ao.getKey(), ao);
        } catch (org.w3c.dom.DOMException ex){
        throw new AoCreationException(VertexXMLReader.DOM_EXCEPTION_MESSAGE,ex);        
        } catch (NumberFormatException ex){
        throw new AoCreationException(VertexXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);        
        }             
        return ao;
    }
    
    /**
     *  Construct a <code>VertexReadOnlyInterface</code> from its XML document.
     *  @param element the Element Dom used to build the <code>VertexReadOnlyInterface</code>.
     *  @return the built <code>VertexReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>VertexReadOnlyInterface</code>.
     */
    public VertexReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }	
   
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#getInstanceIdentifier()
	 */
    public java.lang.String getInstanceIdentifier(){
    return "Vertex";
	}  
    
    /* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#readAllItems()
	 */
    public java.util.List <VertexReadOnlyInterface>  readAllItems()
    throws ReadException, AoCreationException {
    // Copies the map values into a new list, so the order follows the HashMap and not the
    // document. This call never reads XML itself; it returns an empty list if no vertex has been
    // built yet.
    Collection<VertexReadOnlyInterface> collection = getAllInstances().values();
	return new ArrayList(collection);
	}

    /* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#setParser()
	 */
    public void setParser()
    throws BadParameterException {
	}

}
