package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Local class for reading from ExternalDialogParams XML file.
 */
public class ExternalDialogParamsColXMLReader extends XmlReader<ExternalDialogParamsColReadOnlyInterface> {

	//*******************************************************
	// Class methods
	//*******************************************************



	/**
	 * Information that the attribute <i>items</i> have been already initialized.
     */
	private static boolean isInitialized = false;

	/**
	 * All extracted instances.
     */
	private static List<ExternalDialogParamsColReadOnlyInterface> items = null;


	/**
	 * Constructor that passes the element name, the XML file path and the XPath to the base class.
	 *
	 * @param XMLFilePath
	 *            XML file path
	 * @throws BadParameterException from base class.
	 */
	public ExternalDialogParamsColXMLReader(String XMLFilePath) throws BadParameterException {
		// The XPath union matches ExternalDialogParamsCol either as the document root or as a
		// direct child of the root.
		super("ExternalDialogParamsCol", XMLFilePath,
				"/ExternalDialogParamsCol|/*/ExternalDialogParamsCol");
	}


	/**
	 * Creating ExternalDialogParamsCol instance.
	 * 
	 * @param element
	 *            Element node
	 * @return ExternalDialogParamsColReadOnlyInterface.
	 */
	public static final ExternalDialogParamsColReadOnlyInterface buildAO(Element element) throws AoCreationException {

		final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ExternalDialogParamsColXMLReader : element parameter is null ";

		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		final ExternalDialogParamsColReadOnlyInterface ao;

		Element elem = element;

		ExternalDialogParamsReadOnlyInterface theExternalDialogParams = null;

		try {

			// Getting element matching <theExternalDialogParams>.
			elem = (Element) element.getElementsByTagName("theExternalDialogParams").item(0);

			// A missing theExternalDialogParams element is accepted, and the collection is then
			// built holding null. The search covers all descendants and takes the first match in
			// document order.
			if (elem != null) {
				theExternalDialogParams = ExternalDialogParamsXMLReader.buildAO(elem);
			}

			// The result is not registered in any map. It is kept only through the readAllItems
			// cache.
			ao = ExternalDialogParamsColReadOnlyInterface.class.cast(new ExternalDialogParamsCol(theExternalDialogParams));

			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(" ExternalDialogParamsColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" ExternalDialogParamsColXMLReader : NumberFormatException ", ex);
		}
	}

	@Override
	public ExternalDialogParamsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		final ExternalDialogParamsColReadOnlyInterface ao;

		ao = buildAO(element);

		return ao;
	}

	/**
	 * This method is used to extract instances of ExternalDialogParamsColReadOnlyInterface from XML file
	 * and put them into list. The method caches the results so that read attempts next time will returns the items.
	 *
	 * @return the list of the instances.
	 * @throws ReadException from base class.
	 * @throws AoCreationException from base class.
	 */
	synchronized public List<ExternalDialogParamsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// The cache is static, so the first successful read is shared by every instance, whatever
		// XMLFilePath each one was given. The flag is set only after super.readAllItems returns,
		// so a failed read is retried on the next call.
		synchronized (ExternalDialogParamsColXMLReader.class) {
			if(!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			// Every call after the first returns the same list instance.
			return items;
		}
	}
}
