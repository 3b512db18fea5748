package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * The class is intended to represent the XML Reader for DefaultAllotmentPlanCol.
 */
public class DefaultAllotmentPlanColXMLReader extends XmlReader<DefaultAllotmentPlanColReadOnlyInterface>
{

	/**
	 * Static cache shared by all instances, whichever file path each instance was built with.
	 */
	private static boolean isInitialized = false;
    private static List<DefaultAllotmentPlanColReadOnlyInterface> items = null;
    /**
     * Remembers the path given to the most recent path constructor, for use by the no-argument
     * constructor.
     */
    private static String xmlFilePath = "";

    /**
     * Creates an instance of the Ao XML reader
     * 
     * @param XMLFilePath
     *            the file path
     * 
     * @exception BadParameterException
     */
    public DefaultAllotmentPlanColXMLReader (String XMLFilePath) throws BadParameterException
    {
        super("DefaultAllotmentPlanCol",XMLFilePath,"/DefaultAllotmentPlanCol|/*/DefaultAllotmentPlanCol");
        // Overwrites the path stored by any earlier instance.
        xmlFilePath = XMLFilePath;
    }

    /**
     * Creates an instance of the Ao XML reader using the file path given to the last instance created with one.
     * 
     * @exception BadParameterException
     */
    public DefaultAllotmentPlanColXMLReader () throws BadParameterException
    {
        // Reads the most recently stored path. If no instance was built with a path yet, it gets
        // the field's initial value.
        super("DefaultAllotmentPlanCol",xmlFilePath,"/DefaultAllotmentPlanCol|/*/DefaultAllotmentPlanCol");
    }

    
    /**
     * This static method builds an Application Object from the XML DOM element element.
     * 
     * @param element
     *          is the parameter which represents the DOM element containing
     *          the XML description of the Application Object to be built.
     * 
     * @return the Application Object that was build from the DOM element
     * 
     * @throws AoCreationException
     *             is raised during the creation of the requested Application Object
     */
    public static final DefaultAllotmentPlanColReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(
                " DefaultAllotmentPlanColXMLReader "
                +": element parameter is null ");
        }

        DefaultAllotmentPlanColReadOnlyInterface ao = null;

        Element elem = element;

        DefaultAllotmentPlanReadOnlyInterface defaultAllotmentPlan = null;

	    try {

            // parse optional composition association
        	elem = (Element)element.getElementsByTagName("defaultAllotmentPlan").item(0);
        	// Only the first defaultAllotmentPlan found at any depth is used. There is no
        	// direct-child check here. When the tag is absent, item(0) yields null and the
        	// collection is built with a null plan.
        	if(elem != null) {
				defaultAllotmentPlan = DefaultAllotmentPlanXMLReader.buildAO(elem);
        	}
            ao = new DefaultAllotmentPlanCol(defaultAllotmentPlan);
            
            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                " DefaultAllotmentPlanColXMLReader"
                +" : DOMException : DOMString overloaded ",
                ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                " DefaultAllotmentPlanColXMLReader"
                +" : NumberFormatException ",
                ex);
        }
    }

    /**
     * Creates a new Ao from an XML DOM element.
     * 
     * @param element - the XML element.
     * 
     * @exception AoCreationException
     *    is raised if it is not possible to build the Ao.
     * 
     * @return the newly created Ao
     */
    public DefaultAllotmentPlanColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
    {
        return buildAO(element);
    }
    
    
	/**
     * Reads all the items of an XML file as a list.
     * 
     * @return the list of items that are in the XML represented by an AO implementing ReadOnlyInterface.
     * 
     * @exception ReadException is raised if we have been unable to read the XML file.
     * @exception AoCreationException is raised if we have been unable to create Aos
     *            from DOM elements.
     *
     */
	public synchronized List<DefaultAllotmentPlanColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		  // The first successful read is cached for every instance. A failed read leaves the flag
		  // false so the next call retries.
		  synchronized (DefaultAllotmentPlanColXMLReader.class) {
			  if (!isInitialized) {
				  	items = super.readAllItems();
					isInitialized = true;
			  }
		  
			  return items;
		  }
	}

    
}
