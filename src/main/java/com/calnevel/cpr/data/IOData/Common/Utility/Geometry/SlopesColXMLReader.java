package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads SlopesCol elements from an XML file. Building them also fills the SlopeXMLReader map as a
 * side effect.
 */
public class SlopesColXMLReader extends XmlReader<SlopesColReadOnlyInterface> {
    /**
     * Both fields are static, so the cached list is shared by every instance of this reader.
     */
    private static boolean isInitialized = false;
    private static List<SlopesColReadOnlyInterface> items = null;
    /**
     * The SlopesColXMLReader constructor.
     * @param XMLFilePath the XML file Path.
     * @throws BadParameterException if a problem occurs.
     */   
    public SlopesColXMLReader (String XMLFilePath)
    throws BadParameterException{
        // The XPath accepts SlopesCol either as the document root or as a direct child of the
        // root.
        super("SlopesCol", XMLFilePath, "/SlopesCol|/*/SlopesCol");
    }

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SlopesColXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " SlopesColXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SlopesColXMLReader : NumberFormatException ";
    /* XML Reader Constants */
	private static final String SLOPES_XML_READER_CONST  = "slopes" ;
	    
 
    /**
     *  Construct a <code>SlopesColReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>SlopesColReadOnlyInterface</code>.
     *  @return the built <code>SlopesColReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>SlopesColReadOnlyInterface</code>.
     */
    public static final SlopesColReadOnlyInterface buildAO(Element element) throws AoCreationException {
        
        if (element == null) {
            throw new AoCreationException(SlopesColXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE);
        }      
        SlopesColReadOnlyInterface ao = null; 
        Element elem = element;

        /* Propreties of SlopesCol */
		NodeList elements = null ;
        ArrayList<SlopeReadOnlyInterface> slopeList = new ArrayList<SlopeReadOnlyInterface>();  
 		SlopeReadOnlyInterface slope = null ;
       
        try { // building slopes
            // creating slopes from the slope elements who have SlopesCol element
			// as parent
            elements = element.getElementsByTagName(SLOPES_XML_READER_CONST);
            // Only slopes elements that are direct children of this element are used, in document
            // order. With none, the collection is empty.
            for (int index = 0; index < elements.getLength(); index++ ){
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                   // An error on any slope aborts the whole collection, but slopes built before it
                   // stay registered in the SlopeXMLReader map.
                   slope = SlopeXMLReader.buildAO(elem);
                   slopeList.add(slope); 
                }
           } 
            // creating SlopesCol instance 
            ao = new SlopesCol (slopeList); 
        } catch (org.w3c.dom.DOMException ex){
        throw new AoCreationException(SlopesColXMLReader.DOM_EXCEPTION_MESSAGE,ex);        
        } catch (NumberFormatException ex){
        throw new AoCreationException(SlopesColXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);        
        }             
        return ao;
    }
    
    /**
     *  Construct a <code>SlopesColReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>SlopesColReadOnlyInterface</code>.
     *  @return the built <code>SlopesColReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>SlopesColReadOnlyInterface</code>.
     */
    @Override
    public SlopesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }	
    
    /** (non-Javadoc)
     * @see com.calnevel.cpr.comw.proxy.xml.XmlReader#readAllItems()
     */    
    @Override
    public synchronized java.util.List <SlopesColReadOnlyInterface>  readAllItems()
    throws ReadException, AoCreationException {
       // Only the first call reads the file. Later calls, from any instance and whatever path it
       // was built with, return that same list.
       synchronized (SlopesColXMLReader.class) {
           if (!isInitialized) {
               SlopesColXMLReader.items = super.readAllItems();
               isInitialized = true;
           }     
       
           return SlopesColXMLReader.items;
       }
       
    } 
}
