/*
 * Turns one DOM element into a coordination-correlation parameter object made of two durations in
 * seconds and one angle in degrees. buildAO parses three attributes, wraps each value and passes
 * them to the CoordinationCorrelParam constructor. A null element or an unparsable number comes
 * back as an AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSeconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class CoordinationCorrelParamXMLReader {

	public final static CoordinationCorrelParamReadOnlyInterface buildAO(Element element) throws AoCreationException {
	
	if (element == null) {
				throw new AoCreationException(" CoordinationCorrelParamXMLReader : element parameter is null ");
	}
	
		// variables used to build
		CoordinationCorrelParamReadOnlyInterface ao = null;

		// attributes
		DurationSecondsReadOnlyInterface inbMinimumTemporalThreshold  = null;
		DurationSecondsReadOnlyInterface inbTemporalThreshold  = null;
		AngleDegreesReadOnlyInterface angularThreshold  = null;
		
		
		try {
			
			// The -1 is overwritten at once by the parse; if parseInt throws, control leaves
			// through the catch below and the -1 is never used.
			int  inbMinimumTemporalThresholdSeconds = -1;
			// Accepts signed decimal text within int range: "30" gives a 30-second duration, while
			// "3.5" or "2147483648" throws NumberFormatException.
			inbMinimumTemporalThresholdSeconds = Integer.parseInt(element.getAttribute("InbMinimumTemporalThreshold"));
			inbMinimumTemporalThreshold = new DurationSeconds(inbMinimumTemporalThresholdSeconds);
			 
			int  inbTemporalThresholdSeconds = -1;
			inbTemporalThresholdSeconds = Integer.parseInt(element.getAttribute("InbTemporalThreshold"));
			inbTemporalThreshold = new DurationSeconds(inbTemporalThresholdSeconds);
			 
			short angularThresholdValue = -1;
			// The short range is -32768 to 32767, so "45" is accepted but "40000" throws and ends
			// up as an AoCreationException.
			angularThresholdValue = Short.parseShort(element.getAttribute("AngularThreshold"));
			angularThreshold = new AngleDegrees(angularThresholdValue);
			
			
		
			ao = new CoordinationCorrelParam(  inbMinimumTemporalThreshold,inbTemporalThreshold,angularThreshold );
		} catch (DOMException ex) {
			throw new AoCreationException(" CoordinationCorrelParamXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" CoordinationCorrelParamXMLReader : NumberFormatException ", ex);
		} 
		return ao;
	}

	

	/**
	 * Instance form of buildAO for callers that hold a reader object instead of calling the static
	 * method.
	 */
	public CoordinationCorrelParamReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}
	
}
