/*
 * Reads a transmissionParams element into a TransmissionTuning made of two minute durations and a
 * dummyKey flag. The constructor locates such elements under TransmissionTuningCol.
 * buildAOFromDomElement reuses the static buildAO, which TransmissionTuningColXMLReader also calls
 * directly.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TransmissionTuningXMLReader extends XmlReader<TransmissionTuningReadOnlyInterface> {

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

	public TransmissionTuningXMLReader(			
			String XMLFilePath
	)throws BadParameterException {

		// Two alternatives joined by "|": transmissionParams under a TransmissionTuningCol that is
		// either the document root or a child of the root.
		super("TransmissionTuning", XMLFilePath, "/TransmissionTuningCol/transmissionParams|/*/TransmissionTuningCol/transmissionParams");

	}

	public final static TransmissionTuningReadOnlyInterface buildAO(
						Element element)
		throws AoCreationException {

		// Verifications
		if (element == null) {
			throw(new AoCreationException(" TransmissionTuningXMLReader" +
				" : element parameter is null "));
			}
		TransmissionTuningReadOnlyInterface ao = null;
		Element elem= element;
		SPDurationMinutesReadOnlyInterface transmitBuffCheckPeriod = null;
		SPDurationMinutesReadOnlyInterface transmitBuffCancellationTimeout = null;
		boolean dummyKey = true;

		try {

			// transmitBuffCheckPeriod
			elem = (Element) element.getElementsByTagName("transmitBuffCheckPeriod").item(0);
			transmitBuffCheckPeriod = SPDurationMinutesXMLReader.buildAO(elem);
			// transmitBuffCancellationTimeout
			elem = (Element) element.getElementsByTagName("transmitBuffCancellationTimeout").item(0);
			transmitBuffCancellationTimeout = SPDurationMinutesXMLReader.buildAO(elem);
			// dummyKey
			dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));


			// Both durations share one type, so swapping the check period and the cancellation
			// timeout would compile unnoticed. Their order must match the TransmissionTuning
			// constructor.
			ao = new TransmissionTuning(
				transmitBuffCheckPeriod,
				transmitBuffCancellationTimeout,
				dummyKey);


		} catch (DOMException ex) {
			throw(new AoCreationException(" TransmissionTuningXMLReader" +
				" : DOMException : DOMString overloaded ", ex));
		} catch (NumberFormatException ex){throw(new AoCreationException(" TransmissionTuningXMLReader" +
			" : NumberFormatException ", ex));
		}


		return ao;

	}

	@Override
	public TransmissionTuningReadOnlyInterface buildAOFromDomElement(
									Element element)
		throws AoCreationException {

		return this.buildAO(element);
	}
	/**
	 * The same literal as the name passed to the superclass constructor, so the two should be kept
	 * in step.
	 */
	public String getInstanceIdentifier() {
		return "TransmissionTuning";
	}
	
	
	
	}
