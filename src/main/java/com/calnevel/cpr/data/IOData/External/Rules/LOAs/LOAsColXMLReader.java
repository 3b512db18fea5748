package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the LOAsCol element of an XML file. Each LOA built is also registered in LOAXMLReader's
 * shared map.
 */
public class LOAsColXMLReader extends XmlReader<LOAsColReadOnlyInterface>
{
	/**
	 * Flag used to avoid to parse the XML file twice the Items can be read when the first "readAllItems" method is invoked.
	 * After, items reference is returned.
	 */
	private static boolean isInitialized = false;
	/**
	 * List containing all LOAsCol items read by this reader
	 */
	private static List<LOAsColReadOnlyInterface> items = null;

	//
	// --------------------
	// - Parser/reader related methods -
  // --------------------
  /**
   * Constructor.
   * @param XMLFilePath String containing the path of the XML file
   * @throws BadParameterException 
   */
  public LOAsColXMLReader (String XMLFilePath) throws BadParameterException
  {
    // The path matches LOAsCol either as the root element or as a direct child of the root.
    super ("LOAsCol", XMLFilePath, "/LOAsCol|/*/LOAsCol");
  }

	/**
	 * Builds an LOAsCol AO. The element parameter only contains lettersOfAgreement elements indeed.
	 * <br>
	 * See DTD file for further details about the expected format.
	 * @param element Node extracted from the XML file containing the definition of an LOAsCol.
	 * @return an LOAsCol
	 * @throws AoCreationException if any inconsistency has been identified.
	 */
	static public final LOAsColReadOnlyInterface buildAO (Element element) throws AoCreationException
	{

		if (element == null)
		{
			throw new AoCreationException (" LOAsColXMLReader : element parameter is null ");
		}
		LOAsColReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;
		ArrayList<LOAReadOnlyInterface> listlettersOfAgreement = new ArrayList<LOAReadOnlyInterface> ();			
		LOAReadOnlyInterface lettersOfAgreement = null;

		try
		{
			//---- lettersOfAgreement
			elements = element.getElementsByTagName ("lettersOfAgreement");
    	// Matches at any depth are returned, so only direct children are turned into LOAs.
    	for (int index = 0; index < elements.getLength (); index++)
    	{    		
    		elem = (Element) elements.item (index);
    		// ensure that the element is a direct child of the parent
    		if (element.equals (elem.getParentNode ()))
    		{
	    		// Also stores the LOA in LOAXMLReader's static map. Reading the same LOA twice
	    		// replaces the earlier entry there.
	    		lettersOfAgreement = LOAXMLReader.buildAO (elem);
	    		listlettersOfAgreement.add (lettersOfAgreement);
    		}
    	}	    
		  ao = new LOAsCol (listlettersOfAgreement);
		}
		catch (DOMException ex)
		{
			throw new AoCreationException (" LOAsColXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex)
		{
			throw new AoCreationException (" LOAsColXMLReader : NumberFormatException ", ex);
		}



		return ao;
	}

	@Override
	public LOAsColReadOnlyInterface buildAOFromDomElement (Element element) throws AoCreationException
	{
		return buildAO (element);
	}

	/**
   * Returns a list containing all Items.
   * @return A list containing all Items.
	 * @throws AoCreationException if any inconsistency has been identified.
	 * @throws ReadException if the file does not exist or is not accessible.
	 */
	@Override
  public synchronized List<LOAsColReadOnlyInterface> readAllItems () 
  		throws ReadException, AoCreationException  
  {
		// If super.readAllItems throws, the flag stays false and the next call parses again. The
		// class lock keeps two callers, even on different instances, from parsing at once.
		synchronized (LOAsColXMLReader.class)
		{
		if (! isInitialized)
		{
  		items = super.readAllItems ();
  		isInitialized = true;
		}
  	return items;
		}
  }
}
