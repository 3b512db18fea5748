/*
 * Turns the data-exchange tuning parameters in an XML file into one read-only object. The
 * constructor gives the superclass an instance name, the file path and a path expression that
 * locates each dataExchParams element. buildAO converts one such element: each duration child goes
 * to the minutes or seconds reader, and two boolean flags come from attributes. DOM and
 * number-format failures are rethrown as AoCreationException with the original exception as the
 * cause.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SFPLDataExchTuningXMLReader extends XmlReader<SFPLDataExchTuningReadOnlyInterface> {
	public SFPLDataExchTuningXMLReader(String XMLFilePath) throws BadParameterException {
		// The '|' union matches dataExchParams both when SFPLDataExchTuningCol is the document
		// root and when it is a child of any root element.
		super("SFPLDataExchTuning", XMLFilePath, 
			 		"/SFPLDataExchTuningCol/dataExchParams|" +
									"/*/SFPLDataExchTuningCol/dataExchParams");
	}
	 
		
 	public final static SFPLDataExchTuningReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (null == element) {
			throw new AoCreationException(" SFPLDataExchTuningXMLReader : element parameter is null ");
	    }
		SFPLDataExchTuningReadOnlyInterface ao = null;
		Element elem = element;
		
		SPDurationMinutesReadOnlyInterface timeToRequestFPLBeforeCTOT = null; 
		SPDurationSecondsReadOnlyInterface ETOChangeLimit = null;
		
		SPDurationSecondsReadOnlyInterface RQPAnswerTimeLimit = null;
		SPDurationMinutesReadOnlyInterface aftnCHTransmissionFrequency = null;
		SPDurationMinutesReadOnlyInterface aftnCHReceptionFrequency = null;
		boolean dummyKey = true;
		boolean IAFPRouteRFLChangeCondition = false;
		
		try {
			
			// getElementsByTagName searches all descendants in document order, so item(0) is the
			// first match at any depth. When the tag is absent, item(0) is null, and that null is
			// what the nested reader receives.
			elem = (Element)element.getElementsByTagName("timeToRequestFPLBeforeCTOT").item(0);
			timeToRequestFPLBeforeCTOT = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("ETOChangeLimit").item(0);
			ETOChangeLimit = SPDurationSecondsXMLReader.buildAO(elem);
			
			elem = (Element)element.getElementsByTagName("RQPAnswerTimeLimit").item(0);
			RQPAnswerTimeLimit = SPDurationSecondsXMLReader.buildAO(elem);
			
			elem = (Element)element.getElementsByTagName("aftnCHTransmissionFrequency").item(0);
			aftnCHTransmissionFrequency = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("aftnCHReceptionFrequency").item(0);
			aftnCHReceptionFrequency = SPDurationMinutesXMLReader.buildAO(elem); 
			
			// parseBoolean gives true only for "true" in any letter case. So "TRUE" gives true,
			// while "yes" or a missing attribute gives false, and the initial true is always
			// overwritten.
			dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));
			
			IAFPRouteRFLChangeCondition = Boolean.parseBoolean(element.getAttribute("IAFPRouteRFLChangeCondition"));
			
			return (new SFPLDataExchTuning(timeToRequestFPLBeforeCTOT, ETOChangeLimit, RQPAnswerTimeLimit, 
						aftnCHTransmissionFrequency, aftnCHReceptionFrequency, IAFPRouteRFLChangeCondition, dummyKey));
					  
		} catch (DOMException ex) {
			// Callers only have to handle AoCreationException, and the DOM failure stays reachable
			// through the cause.
			throw new AoCreationException(" SFPLDataExchTuningXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" SFPLDataExchTuningXMLReader : NumberFormatException ", ex);
		}
	}

	/**
	 * Delegates to the static buildAO, so building through an instance and building statically
	 * give identical results.
	 */
	public SFPLDataExchTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	
    
    /**
     * Matches the instance name passed to the superclass constructor.
     */
    public String getInstanceIdentifier() {
        return "SFPLDataExchTuning";
    }
	

}
