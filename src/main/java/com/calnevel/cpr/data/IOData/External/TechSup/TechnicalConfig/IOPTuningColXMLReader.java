package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * This class read the AO IOPTuningColDataInterface from a XML file
 *
 * @see IOPTuningColDataInterface
 */
public class IOPTuningColXMLReader extends XmlReader<IOPTuningColReadOnlyInterface> {

	/**
	 * Static, so the cached list is shared by every instance of this reader whatever file path it
	 * was given. The first successful readAllItems fixes the contents for all later calls.
	 */
	private static boolean isInitialized=false;
	
	// items read once and cached for later calls
	private static List<IOPTuningColReadOnlyInterface> items = null;

	public IOPTuningColXMLReader(String XMLFilePath) throws BadParameterException {
		// The path expression matches an IOPTuningCol root element or one directly under the root.
		super("IOPTuningCol", XMLFilePath,"/IOPTuningCol|/*/IOPTuningCol"); 	
	}
	
	
	/**
	 * Data reader for the AO.
	 * @param in_oElement : The XML document element to create the AO from
	 * @return An initialized instance of the AO.
	 * @exception AoCreationException
	 */
	public static final IOPTuningColReadOnlyInterface buildAO(Element in_oElement) throws AoCreationException {
		if( in_oElement == null ) {
			throw new AoCreationException(" IOPTuningColXMLReader : element parameter is null ");
		}	

		IOPTuningColReadOnlyInterface ao = null;
		Element elem = in_oElement;

		// parameters for the AO initialization
		 IOPTuningReadOnlyInterface params = null;

		
		try {

			{
				// params is optional. If the tag is missing, null is passed to IOPTuningCol. When
				// present, IOPTuningXMLReader.buildAO also registers the parsed IOPTuning in that
				// reader's map.
				elem = (Element) in_oElement.getElementsByTagName("params").item(0);
				if( elem != null ) {
					params = IOPTuningXMLReader.buildAO( elem );
				}
			}

			ao = new IOPTuningCol( params );

		} catch (DOMException ex) {
			throw new AoCreationException( " IOPTuningColXMLReader : DOMException : DOMString overloaded ", ex);

		}catch (NumberFormatException ex) {
			throw new AoCreationException( " IOPTuningColXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}

	/**
	 * Overriding the inherited method,
	 * Data reader for the AO.
	 *
	 * @param in_oElement : The XML document element to create the AO from
	 * @return An initialized instance of the AO.
	 * @exception AoCreationException
	 */
	@Override
	public IOPTuningColReadOnlyInterface buildAOFromDomElement( Element in_oElement) throws AoCreationException {
		return IOPTuningColXMLReader.buildAO(in_oElement);
	}


	@Override
	public synchronized List<IOPTuningColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {

		
		 // The flag is set only after super.readAllItems returns. If that call throws, the next
		 // call tries the read again.
		synchronized (IOPTuningColXMLReader.class) {
		 if (!isInitialized) {
		 
		 	items = super.readAllItems();
		 	isInitialized=true;
		 }	 
		return items;
		}
		
	}


	

	

}
