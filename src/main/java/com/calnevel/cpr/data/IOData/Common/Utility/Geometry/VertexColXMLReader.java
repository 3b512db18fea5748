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
 * Reads VertexCol elements from an XML file. Building them also fills the VertexXMLReader map as a
 * side effect.
 */
public class VertexColXMLReader extends XmlReader<VertexColReadOnlyInterface> {
    /**
     * Both fields are static, so the cached list is shared by every instance of this reader.
     */
    private static boolean isInitialized = false;
    private static List<VertexColReadOnlyInterface> items = null;
    /**
     * The VertexColXMLReader constructor.
     * @param XMLFilePath the XML file Path.
     * @throws BadParameterException if a problem occurs.
     */   
    public VertexColXMLReader (String XMLFilePath)
    throws BadParameterException{
        // The XPath accepts VertexCol either as the document root or as a direct child of the
        // root.
        super("VertexCol", XMLFilePath, "/VertexCol|/*/VertexCol");
    }

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " VertexColXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " VertexColXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " VertexColXMLReader : NumberFormatException ";
    /* XML Reader Constants */
	private static final String VERTICES_XML_READER_CONST  = "vertices" ;
	    
 
    /**
     *  Construct a <code>VertexColReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>VertexColReadOnlyInterface</code>.
     *  @return the built <code>VertexColReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>VertexColReadOnlyInterface</code>.
     */
    public static final VertexColReadOnlyInterface buildAO(Element element) throws AoCreationException {
        
        if (element == null) {
            throw new AoCreationException(VertexColXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE);
        }      
        VertexColReadOnlyInterface ao = null; 
        Element elem = element;

        /* Propreties of VertexCol */
		NodeList elements = null ;
        ArrayList<VertexReadOnlyInterface> vertexList = new ArrayList<VertexReadOnlyInterface>();  
 		VertexReadOnlyInterface vertex = null ;
       
        try { // building vertices
            // creating vertices from the vertex elements who have VertexCol element
			// as parent
            elements = element.getElementsByTagName(VERTICES_XML_READER_CONST);
            // Only vertices elements that are direct children of this element are used, in
            // document order. With none, the collection is empty.
            for (int index = 0; index < elements.getLength(); index++ ){
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                   // An error on any vertex aborts the whole collection, but vertices built before
                   // it stay registered in the VertexXMLReader map.
                   vertex = VertexXMLReader.buildAO(elem);
                   vertexList.add(vertex); 
                }
           } 
            // creating VertexCol instance 
            ao = new VertexCol (vertexList); 
        } catch (org.w3c.dom.DOMException ex){
        throw new AoCreationException(VertexColXMLReader.DOM_EXCEPTION_MESSAGE,ex);        
        } catch (NumberFormatException ex){
        throw new AoCreationException(VertexColXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);        
        }             
        return ao;
    }
    
    /**
     *  Construct a <code>VertexColReadOnlyInterface</code> from Element Dom.
     *  @param element the Element Dom used to build the <code>VertexColReadOnlyInterface</code>.
     *  @return the built <code>VertexColReadOnlyInterface</code>.
     *  @throws AoCreationException if a problem occurs during the build of the <code>VertexColReadOnlyInterface</code>.
     */
    @Override
    public VertexColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }	
    
    /** (non-Javadoc)
     * @see com.calnevel.cpr.comw.proxy.xml.XmlReader#readAllItems()
     */    
    @Override
    public synchronized java.util.List <VertexColReadOnlyInterface>  readAllItems()
    throws ReadException, AoCreationException {
       // Only the first call reads the file. Later calls, from any instance and whatever path it
       // was built with, return that same list.
       synchronized (VertexColXMLReader.class) {
           if (!isInitialized) {
               VertexColXMLReader.items = super.readAllItems();
               isInitialized = true;
           }     
       
           return VertexColXMLReader.items;
       }
       
    } 
}
