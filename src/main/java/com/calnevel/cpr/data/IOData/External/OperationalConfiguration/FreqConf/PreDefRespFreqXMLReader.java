package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Frequency;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A factory from Element which helps building concrete PreDefRespFreqReadOnlyInterface AO's.
 */
public class PreDefRespFreqXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " PreDefRespFreqXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " PreDefRespFreqXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " PreDefRespFreqXMLReader : NumberFormatException ";
	private static final String REF_RESP_XML_READER_CONST = "ref-resp";
	private static final String NAME_XML_READER_CONST = "name";
	private static final String FREQ_XML_READER_CONST = "freq";
	
	/**
	 * builds a PreDefRespFreqReadOnlyInterface AO from a Element element. The
	 * frequency is read from the "freq" attribute; the responsibility, if
	 * referenced, is resolved through ResponsibilityXMLReader.
	 *
	 * @param  element  a Element populated by the readAllItems method of its owner (course of a xml file extraction)
	 * @return          build an AO according to  Element
	 */
	public static final PreDefRespFreqReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		PreDefRespFreqReadOnlyInterface ao = null;
		// XML doc nodes
		Element elem = element;
		NodeList keyList = null;
		Frequency frequency = null;
		NodeList respNodeList = null;
		// fields
		FrequencyReadOnlyInterface freq = null;
		ResponsibilityReadOnlyInterface resp = null;

		try {
			int valueFreq = -1;
			// The "freq" attribute is required and must be a plain integer. A missing attribute,
			// or a value such as "1.5", throws NumberFormatException, which is reported as
			// AoCreationException below. No range is checked here.
			valueFreq = Integer.parseInt(element.getAttribute(FREQ_XML_READER_CONST));
			frequency = new Frequency(valueFreq);
			
			//Extracting nodes related to Resp
			respNodeList = element.getElementsByTagName(REF_RESP_XML_READER_CONST);  
    		// The responsibility is optional. Without "ref-resp", or without a "name" under it,
    		// resp stays null. Only the first match at any depth is used.
    		if (respNodeList.getLength()>0) {
    			// the node exists  
    			
    			keyList= ((Element)respNodeList.item(0)).getElementsByTagName(NAME_XML_READER_CONST);
    			
    			// get the name from its node
    			if (keyList.getLength()>0) {
    				RespNameReadOnlyInterface key = null; 
    				String keyValue;
    				elem = (Element)keyList.item(0);
    				// The text is taken untrimmed and includes any nested text, so whitespace
    				// becomes part of the name.
    				keyValue = elem.getTextContent();
    				key = new RespName(keyValue);
    				
    				// Get a refence on the corresponding Resp by using the ResponsibilityXMLReader
    				resp = ResponsibilityXMLReader.getAO(key);  
    				// A name that is given but cannot be resolved fails the build. It does not
    				// produce an entry without a responsibility, so ResponsibilityXMLReader must
    				// already hold it.
    				if (resp==null) {
    					String MESSAGE = " PreDefRespFreqXMLReader : resp [key= "+keyValue+"] can not be resolved by ResponsibilityXMLReader ";
	    				throw new AoCreationException(MESSAGE);
    				}
    			}
    			
    		}
				

			// Instantiate the AO
			ao = new PreDefRespFreq(frequency, resp);

			return ao;
		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			// Covers the freq parse above; other runtime exceptions are not wrapped.
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}

	}

	/**
	 * Build a new Object according to an XML element.
	 * @param element a Element populated by the readAllItems method of its owner (course of a xml file extraction)
	 * @return the built AO.
	 */
	public PreDefRespFreqReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return (buildAO(element));
	}


}
