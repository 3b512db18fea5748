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
import org.w3c.dom.NodeList;

/**
 * Builds slopes and keeps every built slope in a static map, keyed by the slope's own key and
 * shared by all instances. A later slope with the same key replaces the earlier one in the map.
 */
public class SlopeXMLReader implements ConstValuesReader<SlopeReadOnlyInterface>{
   /* the map that contains the map of SlopeReadOnlyInterface using the SlopeIdentifierReadOnlyInterface as key */
    private static Map<SlopeIdentifierReadOnlyInterface , SlopeReadOnlyInterface> map = new HashMap<SlopeIdentifierReadOnlyInterface , SlopeReadOnlyInterface>();
	
    /**
     * Allows to get the instance of <code>SlopeReadOnlyInterface</code> corresponding to the key <code>SlopeIdentifierReadOnlyInterface</code>.
     * @param key the key.
     * @return the instance of <code>SlopeReadOnlyInterface</code>.
     */
    public static final SlopeReadOnlyInterface getAO(SlopeIdentifierReadOnlyInterface key) {
        Object ao = null ;
        
        ao = SlopeXMLReader.map.get(key);
        
        return ((SlopeReadOnlyInterface) ao );
    }	
    
    /**
     * Get the map of all instances of SlopeReadOnlyInterface.
     * @return the map of <code>SlopeReadOnlyInterface</code> instances.
     **/
    public static final Map<SlopeIdentifierReadOnlyInterface , SlopeReadOnlyInterface> getAllInstances() {
        
        // The live map is returned, not a copy, so callers also see slopes added later.
        return SlopeXMLReader.map;
    }
 
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SlopeXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " SlopeXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SlopeXMLReader : NumberFormatException ";
    /* XML Reader Constants */
	private static final String IDENTIFIER_XML_READER_CONST  = "identifier" ;
	private static final String SLOPE_POINTS_XML_READER_CONST  = "slopePoints" ;
	    
 
    /**
     *  Construct a <code>SlopeReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>SlopeReadOnlyInterface</code>.
     *  @return the built <code>SlopeReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>SlopeReadOnlyInterface</code>.
     */
    public static final SlopeReadOnlyInterface buildAO(Element element) throws AoCreationException {
        
        if (element == null) {
            throw new AoCreationException(SlopeXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE);
        }      
        SlopeReadOnlyInterface ao = null; 
        Element elem = element;

        /* Propreties of Slope */
        SlopeIdentifierReadOnlyInterface identifier =  null; 
		NodeList elements = null ;
        ArrayList<SlopePointReadOnlyInterface> slopePointList = new ArrayList<SlopePointReadOnlyInterface>();  
 		SlopePointReadOnlyInterface slopePoint = null ;
       
        try { // building identifier from the identifier attribute
        	int identifierValue = -1 ;        	
            // The identifier must be an integer attribute. "42" gives 42, while a missing
            // attribute, "4.2" or a value outside int range raises NumberFormatException, reported
            // as AoCreationException.
            identifierValue =  Integer.parseInt(element.getAttribute(IDENTIFIER_XML_READER_CONST));
            identifier = new SlopeIdentifier(identifierValue);

            // creating slopePoints from the slopePoints elements who have Slope element
			// as parent
            elements = element.getElementsByTagName(SLOPE_POINTS_XML_READER_CONST);
            // getElementsByTagName also returns nested slopePoints elements. Only those whose
            // parent is this element are kept, in document order. When there are none, the slope
            // gets an empty list.
            for (int index = 0; index < elements.getLength(); index++ ){
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                   // A failure in any slope point aborts the whole slope. The slope is put in the
                   // map only after all its points and the Slope itself are built, so a failed
                   // slope is never registered.
                   slopePoint = SlopePointXMLReader.buildAO(elem);
                   slopePointList.add(slopePoint); 
                }
           } 
            // creating Slope instance 
            ao = new Slope (identifier, slopePointList); 
			// putting Slope in the map using Slope Ref as key
            SlopeXMLReader.map.put(ao.getKey(), ao);
        } catch (org.w3c.dom.DOMException ex){
        throw new AoCreationException(SlopeXMLReader.DOM_EXCEPTION_MESSAGE,ex);        
        } catch (NumberFormatException ex){
        throw new AoCreationException(SlopeXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);        
        }             
        return ao;
    }
    
    /**
     *  Construct a <code>SlopeReadOnlyInterface</code> from its XML document.
     *  @param element the Element Dom used to build the <code>SlopeReadOnlyInterface</code>.
     *  @return the built <code>SlopeReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>SlopeReadOnlyInterface</code>.
     */
    public SlopeReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }	
    
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#getInstanceIdentifier()
	 */
    public java.lang.String getInstanceIdentifier(){
    return "Slope";
	}  
    
    /** (non-Javadoc)
     * @see com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#readAllItems()
     */    
    public java.util.List <SlopeReadOnlyInterface>  readAllItems()
    throws ReadException, AoCreationException {
    // Copies the map values into a new list, so the order follows the HashMap and not the
    // document. This call never reads XML itself; it returns an empty list if no slope has been
    // built yet.
    Collection<SlopeReadOnlyInterface> collection = getAllInstances().values();
	return new java.util.ArrayList<SlopeReadOnlyInterface>(collection);
	}
    
    /* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#setParser()
	 */
    public void setParser()
    throws BadParameterException{
	}

}
