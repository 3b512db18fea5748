/*
 * Reads a TransmissionTuningCol element into a TransmissionTuningCol that wraps at most one
 * transmissionParams entry. That entry is built by the static TransmissionTuningXMLReader.buildAO.
 * The constructor points the inherited XmlReader at the collection element, whether it is the
 * document root or a child of the root.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TransmissionTuningColXMLReader extends XmlReader<TransmissionTuningColReadOnlyInterface> {

	/**
	 * Constructs from the nameArea of its instanciations and the path of the
	 * file.
	 * 
	 * @param XMLFilePath
	 * 
	 * @throws BadParameterException -
	 * Raised if nameArea = null or "" or if XMLFileName and ConstValuesAnchor
	 * are not valid
	 */

	public TransmissionTuningColXMLReader(			
			String XMLFilePath
	)throws BadParameterException {

		super("TransmissionTuningCol", XMLFilePath, "/TransmissionTuningCol|/*/TransmissionTuningCol");

	}

	public final static TransmissionTuningColReadOnlyInterface buildAO(
						Element element)
		throws AoCreationException {

		// Verifications
		if (element == null) {
			throw(new AoCreationException(" TransmissionTuningColXMLReader" +
				" : element parameter is null "));
			}
		TransmissionTuningColReadOnlyInterface ao = null;
		Element elem= element;
		TransmissionTuningReadOnlyInterface transmissionParams = null;


		try {

			// transmissionParams (optional)
			elem = (Element) element.getElementsByTagName("transmissionParams").item(0);
			// When the tag is absent, the collection is built with null rather than failing.
			if (elem != null) {
				transmissionParams = TransmissionTuningXMLReader.buildAO(elem);
			}
			

			ao = new TransmissionTuningCol(
				transmissionParams);


		} catch (DOMException ex) {
			// Wraps the DOM or number-format failure with the cause kept. Failures thrown by
			// TransmissionTuningXMLReader.buildAO arrive already as AoCreationException and pass
			// straight through.
			throw(new AoCreationException(" TransmissionTuningColXMLReader" +
				" : DOMException : DOMString overloaded ", ex));
		} catch (NumberFormatException ex){throw(new AoCreationException(" TransmissionTuningColXMLReader" +
			" : NumberFormatException ", ex));
		}


		return ao;

	}

	@Override
	public TransmissionTuningColReadOnlyInterface buildAOFromDomElement(
									Element element)
		throws AoCreationException {

		return this.buildAO(element);
	}
	
	
	
	}
