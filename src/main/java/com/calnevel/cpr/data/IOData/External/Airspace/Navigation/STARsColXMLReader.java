package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class extends class <b>XmlReader</b> in order to read a STARsCol.
 *
 */
public class STARsColXMLReader extends XmlReader<STARsColReadOnlyInterface> {
	
	/**
	 * Static, so the cached list is shared by every instance whatever file path it was created
	 * with.
	 */
	private static boolean isInitialized = false;
	private static List<STARsColReadOnlyInterface> items = null;

        /**
         * Initializes all the tools required to read  meaningful information.
         *
         * @param XMLFilePath The absolute path of the XML file that contains
         *                    the information.
         *
         * @throws BadParameterException Thrown if some of the information is
         *                               unavailable/corrupted.
         */
        public STARsColXMLReader(String XMLFilePath)
	            throws BadParameterException {
	        // Accepts STARsCol as the document root or as a child of the root.
	        super("STARsCol", XMLFilePath, "/STARsCol|/*/STARsCol");
    }

    /**
     * Build an STARsCol from its DOM Element description.
     *
     * @param element DOM Element tags corresponding to the root element of a
     *                STARsCol.
     *
     * @return Returns an STARsColReadOnlyInterface representing an STARsCol.
     *
     * @throws AoCreationException
     */
    public static final STARsColReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(" STARsColXMLReader : element parameter is null ");
        }

        //Name, type and value of the main class attribute
        STARsColReadOnlyInterface ao = null;

        //Name and type of local variables
        Element elem = element;
        NodeList elements = null;
        ArrayList<STARReadOnlyInterface> listSTARs = new ArrayList<STARReadOnlyInterface>();
        STARReadOnlyInterface  star = null;

        try {
                // Read any other member attribute
                //STARs
                elements = element.getElementsByTagName("STARs");

                // Only direct "STARs" children are read. STAR elements nested deeper are ignored.
                for (int starIndex = 0; starIndex < elements.getLength(); starIndex++) {
					elem = (Element) elements.item(starIndex);
					if (element.equals(elem.getParentNode())) {
						// Each STAR is also registered in STARXMLReader's map. If one fails, the
						// collection is not built, but STARs built before it stay registered.
						star = STARXMLReader.buildAO(elem);
						listSTARs.add(star);
					}
                }
                
               // to sort the list of STARs by increasing order
                Collections.sort(listSTARs, new Comparator<STARReadOnlyInterface>(){
        	    public int compare(STARReadOnlyInterface o1, STARReadOnlyInterface o2) {
        	        return STAR.orderCompartor(o1, o2);
        	    }
        	});
                
						
                    ao = new STARsCol(listSTARs);
                    return ao;
             }

             catch (DOMException ex) {
                     throw new AoCreationException(
					 " STARsColXMLReader : DOMException : DOMString overloaded ",
					 ex);
            }

        catch (NumberFormatException ex) {
                throw new AoCreationException(" STARsColXMLReader : NumberFormatException ", ex);
        }
    }

    /**
     * (C.f. the description of method <b>buildAO(Element element)</b>)
      @see #buildAO( Element )
     */
    @Override
    public STARsColReadOnlyInterface buildAOFromDomElement(Element element)
            throws AoCreationException {
        return buildAO(element);
    }
	
	 /**
     * Get all initialized items.
     *
     * @return Returns all initialized items.
     */
    @Override
    public synchronized List<STARsColReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {
        // The file is read on the first call only. Later calls return the same list. If the read
        // throws, the flag stays false and the next call reads again.
        synchronized (STARsColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }
}
