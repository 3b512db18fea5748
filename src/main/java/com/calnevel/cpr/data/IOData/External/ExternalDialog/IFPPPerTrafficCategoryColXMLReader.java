package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**This class reads the values of a instance from an XML file.
*
*/
public class IFPPPerTrafficCategoryColXMLReader extends XmlReader<IFPPPerTrafficCategoryColReadOnlyInterface>{
	
	private static boolean isInitialized = false;
	private static List<IFPPPerTrafficCategoryColReadOnlyInterface> items = null;

	/**Construction.
	* @param XMLFilePath The path (onto the classpath) to the xml file used to reading Values Objects
	*/
	public IFPPPerTrafficCategoryColXMLReader(String XMLFilePath) throws BadParameterException {
		// The expression selects the element either as the document root or as a direct child of
		// the root.
		super("IFPPPerTrafficCategoryCol", XMLFilePath,"/IFPPPerTrafficCategoryCol|/*/IFPPPerTrafficCategoryCol");
	}


	/** Builds  AO 
		@param element Element from where create the AO
		@return the created AO
	*/
	public final static IFPPPerTrafficCategoryColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" IFPPPerTrafficCategoryColXMLReader : element parameter is null ");
		}
		IFPPPerTrafficCategoryColReadOnlyInterface ao = null;
		
		// --  -- Initialization --  -- //
		
		Element elem = element;
		
		IFPPPerTrafficCategoryReadOnlyInterface theIFPPList = null;
		
		
		// ## ## Parsing ## ## //
		try {
			
			// Read element
			elem = (Element)element.getElementsByTagName("theIFPPList").item(0);
			// getElementsByTagName searches all descendants, so the first theIFPPList at any depth
			// is used. With none, null is passed to the constructor.
			if (elem !=null) {
				theIFPPList = IFPPPerTrafficCategoryXMLReader.buildAO(elem);
			}
			
			
			return new IFPPPerTrafficCategoryCol(theIFPPList
			                     
			);
			
		} catch (DOMException ex) {
			throw new AoCreationException(" IFPPPerTrafficCategoryColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" IFPPPerTrafficCategoryColXMLReader : NumberFormatException ", ex);
		}
	} // End method


	@Override
	public IFPPPerTrafficCategoryColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{		
		return buildAO(element);
	}

	
	@Override
	public synchronized List<IFPPPerTrafficCategoryColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
		// The cache is static: the first call reads through the superclass, and every later call,
		// from any instance, returns that same list.
		synchronized (IFPPPerTrafficCategoryColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;			
			}
			return items;
		}
	}
}
