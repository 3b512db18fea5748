package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds vertices with altitude. Reference vertices are looked up in VertexXMLReader, so they must
 * have been built there first. Nothing is registered here.
 */
public class VertexWithAltitudeXMLReader {

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " VertexWithAltitudeXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " VertexWithAltitudeXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " VertexWithAltitudeXMLReader : NumberFormatException ";
    /* XML Reader Constants */
	private static final String REF_REFERENCE_VERTEX_XML_READER_CONST  = "ref-referenceVertex" ;
	private static final String THE_ALTITUDE_XML_READER_CONST  = "theAltitude" ;
	private static final String IDENTIFIER_XML_READER_CONST  = "identifier" ;
	private static final String ORDER_XML_READER_CONST  = "order" ;
    
    /**
     *  Construct a <code>VertexWithAltitudeReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>VertexWithAltitudeReadOnlyInterface</code>.
     *  @return the built <code>VertexWithAltitudeReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>VertexWithAltitudeReadOnlyInterface</code>.
     */
    public static final VertexWithAltitudeReadOnlyInterface buildAO(Element element) throws AoCreationException {
        
        if (element == null) {
            throw new AoCreationException(VertexWithAltitudeXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE);
        }      
        VertexWithAltitudeReadOnlyInterface ao = null; 
        Element elem = element;
        /* Propreties of VertexWithAltitude */		
	int order =  -1 ; 
	AltitudeFeetReadOnlyInterface theAltitude =  null; 
	VertexReadOnlyInterface referenceVertex =  null; 
        
        try { // building order from the order attribute
        	// order and theAltitude are both required, and a missing or non-numeric value raises
        	// NumberFormatException, reported as AoCreationException. order must be a whole number
        	// ("3", not "3.0"), while theAltitude may be fractional ("1500.5" gives 1500.5f).
        	order = Integer.parseInt(element.getAttribute(ORDER_XML_READER_CONST));
			
	// building theAltitude from the theAltitude attribute
	float theAltitudeValue =  -1 ;
	theAltitudeValue =  Float.parseFloat(element.getAttribute(THE_ALTITUDE_XML_READER_CONST));
	theAltitude =   new AltitudeFeet(theAltitudeValue) ;



			
            // retrieving referenceVertex from subsquent Ao
            NodeList referenceVertexNodeList = element.getElementsByTagName(REF_REFERENCE_VERTEX_XML_READER_CONST);
            // When there is no ref-referenceVertex element, or no identifier inside it, the vertex
            // is built with a null reference.
            if (referenceVertexNodeList.getLength() > 0) {               
                NodeList keyList = ((Element) referenceVertexNodeList.item(0)).getElementsByTagName(IDENTIFIER_XML_READER_CONST);
                if (keyList.getLength() > 0) {
                VertexIdentifierReadOnlyInterface key =  null;                
                elem = (Element) keyList.item(0);
                // The text content, whitespace included, must equal the identifier attribute the
                // vertex was built from in VertexXMLReader, or the lookup fails.
                String keyValue = elem.getTextContent();
                key = new VertexIdentifier(keyValue);
                referenceVertex = VertexXMLReader.getAO(key);
                // the referenceVertex does not exist
                if (referenceVertex == null){
                    String MESSAGE = " VertexWithAltitudeXMLReader : referenceVertex [key=" + " " + keyValue + "] can not be resolved by VertexXMLReader ";
                    throw new AoCreationException(MESSAGE);
                }               
                }
            }            
            // creating VertexWithAltitude instance 
            ao = new VertexWithAltitude (order , theAltitude, referenceVertex); 
        } catch (org.w3c.dom.DOMException ex){
        throw new AoCreationException(VertexWithAltitudeXMLReader.DOM_EXCEPTION_MESSAGE,ex);        
        } catch (NumberFormatException ex){
        throw new AoCreationException(VertexWithAltitudeXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);        
        }             
        return ao;
    }
    
    /**
     *  Construct a <code>VertexWithAltitudeReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>VertexWithAltitudeReadOnlyInterface</code>.
     *  @return the built <code>VertexWithAltitudeReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>VertexWithAltitudeReadOnlyInterface</code>.
     */
    public VertexWithAltitudeReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }
  
}
