package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds slope points from DOM elements. It keeps no registry of its own. Origins are looked up in
 * VolumePointXMLReader, so the volume points they refer to must already have been built there.
 */
public class SlopePointXMLReader {

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SlopePointXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " SlopePointXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SlopePointXMLReader : NumberFormatException ";
    /* XML Reader Constants */
	private static final String ID_XML_READER_CONST  = "id" ;
	private static final String ALTITUDE_XML_READER_CONST  = "altitude" ;
	private static final String REF_ORIGIN_XML_READER_CONST  = "ref-origin" ;
            
    /**
     *  Construct a <code>SlopePointReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>SlopePointReadOnlyInterface</code>.
     *  @return the built <code>SlopePointReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>SlopePointReadOnlyInterface</code>.
     */
    public static final SlopePointReadOnlyInterface buildAO(Element element) throws AoCreationException {
        
        // A null element is rejected before any parsing, so callers get AoCreationException here
        // instead of a NullPointerException.
        if (element == null) {
            throw new AoCreationException(SlopePointXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE);
        }      
        SlopePointReadOnlyInterface ao = null; 
        Element elem = element;
        /* Propreties of SlopePoint */
        AltitudeFeetReadOnlyInterface altitude =  null; 
        VolumePointReadOnlyInterface origin =  null; 
        
        try { // building altitude from the altitude attribute
        	float altitudeValue = -1 ;        	
            // A missing attribute reads as an empty string and fails to parse. The
            // NumberFormatException is turned into AoCreationException below. For example "3500.5"
            // gives 3500.5f, while "FL100" is rejected.
            altitudeValue =  Float.parseFloat(element.getAttribute(ALTITUDE_XML_READER_CONST));
            altitude = new AltitudeFeet(altitudeValue);
            // retrieving origin from subsquent Ao
            NodeList originNodeList = element.getElementsByTagName(REF_ORIGIN_XML_READER_CONST);
            // When there is no ref-origin element, or no id inside it, origin stays null and the
            // slope point is still built.
            if (originNodeList.getLength() > 0) {               
                NodeList keyList = ((Element) originNodeList.item(0)).getElementsByTagName(ID_XML_READER_CONST);
                if (keyList.getLength() > 0) {
                VolumePointIdReadOnlyInterface key =  null;                
                elem = (Element) keyList.item(0);
                // The whole text content, including any surrounding whitespace, becomes the lookup
                // key.
                String keyValue = elem.getTextContent();
                key = new VolumePointId(keyValue);
                origin = VolumePointXMLReader.getAO(key);
                // the origin does not exist
                if (origin == null){
                    String MESSAGE = " SlopePointXMLReader : origin [key=" + " " + keyValue + "] can not be resolved by VolumePointXMLReader ";
                    throw new AoCreationException(MESSAGE);
                }               
                }
            }            
            // creating SlopePoint instance 
            ao = new SlopePoint (altitude ,origin); 
        } catch (org.w3c.dom.DOMException ex){
        throw new AoCreationException(SlopePointXMLReader.DOM_EXCEPTION_MESSAGE,ex);        
        } catch (NumberFormatException ex){
        throw new AoCreationException(SlopePointXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);        
        }             
        return ao;
    }
    
    /**
     *  Construct a <code>SlopePointReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>SlopePointReadOnlyInterface</code>.
     *  @return the built <code>SlopePointReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>SlopePointReadOnlyInterface</code>.
     */
    public SlopePointReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }
    
  
  
}
