/*
 * Builds one SSRCodeTuning read-only object from a DOM element that holds SSR code assignment
 * settings. The static buildAO reads boolean and string settings from the element's attributes and
 * hands named child elements to the distance and duration readers. It also collects the repeated
 * protectionPeriods and saturationThresholds children into lists, then passes everything to the
 * SSRCodeTuning constructor. Instances go through the XmlReader base and reach buildAO via
 * buildAOFromDomElement, while SSRCodeTuningColXMLReader calls buildAO directly on its
 * SSRCodeParams child. DOMException and NumberFormatException are rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps no per-instance state of its own, so every result depends only on the element passed in.
 */
public class SSRCodeTuningXMLReader extends XmlReader<SSRCodeTuningReadOnlyInterface> {

	/**
	 * The XPath is a union: the first branch matches SSRCodeParams when SSRCodeTuningCol is the
	 * document root, and the second matches it when SSRCodeTuningCol sits one level under any root
	 * element.
	 */
	public SSRCodeTuningXMLReader(String XMLFilePath) throws BadParameterException
	{
		super("SSRCodeTuning", 
				XMLFilePath, 
				"/SSRCodeTuningCol/SSRCodeParams|/*/SSRCodeTuningCol/SSRCodeParams");                                   
    } 

	/**
	 * Each message starts with the class name so a wrapped failure shows which reader raised it.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE   = " SSRCodeTuningXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE            = " SSRCodeTuningXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE  = " SSRCodeTuningXMLReader : NumberFormatException ";

	// XML reader constants :
	private static final String DUMMY_KEY_XML_READER_CONST                                    = "dummyKey";
	/**
	 * The flag names and the two dedicated-code names are read as attributes of the element; the
	 * quantity names and the two list names are read as child tag names.
	 */
	private static final String CODE_REQUEST_TIMEOUT_XML_READER_CONST                         = "codeRequestTimeout";
	private static final String DEDICATED_CODE_FOR_REQUEST_XML_READER_CONST                   = "dedicatedCodeForRequest";
    private static final String VFR_MANUAL_ASSIGNMENT_FLAG_XML_READER_CONST                   = "VFRManualAssignmentFlag";
    private static final String OAT_FLIGHT_AUTO_CODE_ALLOC_XML_READER_CONST                   = "OATFlightAutoCodeAlloc";
    private static final String NEXTSSR_KEEP_TIME_XML_READER_CONST                            = "nextSSRKeepTime" ;
    private static final String PROTECTION_PERIODS_XML_READER_CONST                           = "protectionPeriods";
    private static final String SATURATION_THRESHOLDS_XML_READER_CONST                        = "saturationThresholds";
    private static final String PROTECTION_PERIOD_AUTO_ADAPT_XML_READER_CONST                 = "protectionPeriodAutoAdapt";
    private static final String AOR_EXPECT_CODE_CHANGE_MIN_DIST_XML_READER_CONST              = "AORExpectCodeChangeMinDist" ;
    private static final String STATUS_CODE_PROTECTION_XML_READER_CONST                       = "statusCodeProtection";     
	private static final String DEPARTURE_SEPARATION_TIME_XML_READER_CONST                    = "departureSeparationTime";
	private static final String DEDICATED__CODE_NONMODES_WARNING_XML_READER_CONST             = "dedicatedCodeNonModeSWarning" ;
	private static final String FLAG_MULTI_ASSIGNMENT_XML_READER_CONST                        = "flagMultiAssignment";
	private static final String NO_ALLOTMENT_PLAN_XML_READER_CONST                            = "noAllotmentPlan";
	private static final String TRANSITION_POINT_EXPECT_CODE_CHANGE_MAX_DIST_XML_READER_CONST = "transitionPointExpectCodeChangeMaxDist";
	private static final String TIME_AFTERETO_FOR_MIXED_SEGMENT_CODE_RELEASE_XML_READER_CONST = "timeAfterETOForMixedSegmentCodeRelease" ;
	private static final String ROUTE_SEPARATION_DISTANCE_FOR_MULTI_ASSIGNMENT_XML_READER_CONST = "routeSeparationDistanceForMultiAssignment";



	/***************************************************************************
	 * This method allows object (SSRCodeTuning) allocation and attributes initialization.
	 * 
	 * @param element : DomElement to use to set SSRCodeTuning attributes' values.
	 * @return an object (SSRCodeTuning) instantiation with its attributes' values initialized.
	 * @throws AoCreationException
	 **************************************************************************/

	public static final SSRCodeTuningReadOnlyInterface buildAO(final Element element) throws AoCreationException
	{
		
		// Rejected before any DOM call, so a missing SSRCodeParams element surfaces as
		// AoCreationException rather than a NullPointerException.
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		SSRCodeTuningReadOnlyInterface ao = null;
		
		NodeList elements = null;
		Element elem = element;
		// SSRCodeTuning attributes' declaration 
		boolean flagMultiAssignment = true;
		SPDistanceNmReadOnlyInterface routeSeparationDistanceForMultiAssignment = null;
		SPDurationMinutesReadOnlyInterface departureSeparationTime = null;
		SPDurationMinutesReadOnlyInterface nextSSRKeepTime = null ;
		boolean noAllotmentPlan = true;
		boolean protectionPeriodAutoAdapt = true;
		SPDistanceNmReadOnlyInterface aorExpectCodeChangeMinDist = null;
		SPDistanceNmReadOnlyInterface transitionPointExpectCodeChangeMaxDist = null ;
		// These true defaults never reach the constructor, because each flag is reassigned from
		// Boolean.parseBoolean, which gives false for an absent attribute or any text other than a
		// case-insensitive "true".
		boolean vfrManualAssignmentFlag = true;
		boolean oatFlightAutoCodeAlloc = true ;
		boolean statusCodeProtection = true;
		// Per the DOM contract, getAttribute returns an empty string for an absent attribute, so
		// these end up empty rather than null when the attribute is missing.
		String dedicatedCodeForRequest = null;
		String dedicatedCodeNonModeSWarning = null;
		SPDurationMinutesReadOnlyInterface timeAfterETOForMixedSegmentCodeRelease = null ;
		SPDurationSecondsReadOnlyInterface codeRequestTimeout = null ;
		boolean dummyKey = true ;
		// Both lists start empty and stay empty if the element has no direct children with the
		// matching tag; they are passed to the constructor either way.
		ArrayList<DurationMinutesReadOnlyInterface> protectionPeriodsList = new ArrayList<DurationMinutesReadOnlyInterface>();
		DurationMinutesReadOnlyInterface protectionPeriods = null;
		ArrayList<Short> saturationThresholdsList = new ArrayList<Short>();
		// Overwritten for each threshold entry, so -1 is never added to the list.
		short saturationThreshold = -1;
		
		
		// SSRCodeTuning attributes extraction
		try {

			flagMultiAssignment = Boolean.parseBoolean(element.getAttribute(FLAG_MULTI_ASSIGNMENT_XML_READER_CONST));
			// getElementsByTagName searches all descendants, and item(0) takes the first match in
			// document order, even one nested deeper; with no match it yields null, which goes
			// straight to the sub-reader.
			elem = (Element)(element.getElementsByTagName(ROUTE_SEPARATION_DISTANCE_FOR_MULTI_ASSIGNMENT_XML_READER_CONST).item(0));
			routeSeparationDistanceForMultiAssignment = SPDistanceNmXMLReader.buildAO(elem);
			elem = (Element)(element.getElementsByTagName(DEPARTURE_SEPARATION_TIME_XML_READER_CONST).item(0));
			departureSeparationTime = SPDurationMinutesXMLReader.buildAO(elem);
			elem = (Element)(element.getElementsByTagName(NEXTSSR_KEEP_TIME_XML_READER_CONST).item(0));
			nextSSRKeepTime = SPDurationMinutesXMLReader.buildAO(elem);
			noAllotmentPlan= Boolean.parseBoolean(element.getAttribute(NO_ALLOTMENT_PLAN_XML_READER_CONST));
			protectionPeriodAutoAdapt = Boolean.parseBoolean(element.getAttribute(PROTECTION_PERIOD_AUTO_ADAPT_XML_READER_CONST));
			elem = (Element)(element.getElementsByTagName(AOR_EXPECT_CODE_CHANGE_MIN_DIST_XML_READER_CONST).item(0));
			aorExpectCodeChangeMinDist = SPDistanceNmXMLReader.buildAO(elem);
			elem = (Element)(element.getElementsByTagName(TRANSITION_POINT_EXPECT_CODE_CHANGE_MAX_DIST_XML_READER_CONST).item(0));
			transitionPointExpectCodeChangeMaxDist = SPDistanceNmXMLReader.buildAO(elem);
			vfrManualAssignmentFlag = Boolean.parseBoolean(element.getAttribute(VFR_MANUAL_ASSIGNMENT_FLAG_XML_READER_CONST));
            oatFlightAutoCodeAlloc = Boolean.parseBoolean(element.getAttribute(OAT_FLIGHT_AUTO_CODE_ALLOC_XML_READER_CONST)) ;
			statusCodeProtection = Boolean.parseBoolean(element.getAttribute(STATUS_CODE_PROTECTION_XML_READER_CONST));
			// The code strings are passed on exactly as written, with no check of their format.
			dedicatedCodeForRequest = element.getAttribute(DEDICATED_CODE_FOR_REQUEST_XML_READER_CONST);
			dedicatedCodeNonModeSWarning = element.getAttribute(DEDICATED__CODE_NONMODES_WARNING_XML_READER_CONST);
			elem = (Element)(element.getElementsByTagName(TIME_AFTERETO_FOR_MIXED_SEGMENT_CODE_RELEASE_XML_READER_CONST).item(0));
			timeAfterETOForMixedSegmentCodeRelease = SPDurationMinutesXMLReader.buildAO(elem);
			elem = (Element)(element.getElementsByTagName(CODE_REQUEST_TIMEOUT_XML_READER_CONST).item(0));
			codeRequestTimeout = SPDurationSecondsXMLReader.buildAO(elem);
			dummyKey = Boolean.parseBoolean(element.getAttribute(DUMMY_KEY_XML_READER_CONST)) ;


			// protectionPeriods list
			elements = element.getElementsByTagName(PROTECTION_PERIODS_XML_READER_CONST);
			// getElementsByTagName also returns nested matches, so the parent test below keeps
			// only direct children; entries 5, 10 and 15 under the element give the list [5, 10,
			// 15] in that order.
			for (int i=0; i<elements.getLength(); i++) {
				elem = (Element)(elements.item(i));
				if (element.equals(elem.getParentNode())) {
					short protectionPeriodMinutes = -1 ;
					// Short.parseShort rejects surrounding whitespace and values outside
					// -32768..32767, so text such as " 5" or "40000" raises NumberFormatException
					// and fails the whole build.
					protectionPeriodMinutes = Short.parseShort(elem.getTextContent());		
					DurationMinutes minutes = new DurationMinutes(protectionPeriodMinutes);
					if(minutes != null) {
						protectionPeriodsList.add(minutes);
					}
				}
			}

			// saturationThresholds list
			elements = element.getElementsByTagName(SATURATION_THRESHOLDS_XML_READER_CONST);
			// Same direct-child filter as the protection periods, so thresholds belonging to a
			// nested element are not mixed in.
			for (int i=0; i<elements.getLength(); i++) {
				elem = (Element)(elements.item(i));
				if (element.equals(elem.getParentNode())) {
					saturationThreshold = Short.parseShort(elem.getTextContent());		
					saturationThresholdsList.add(Short.valueOf(saturationThreshold));
				}
			}


			// Mount the whole SSRCodeTuning AO
			ao = new SSRCodeTuning(flagMultiAssignment,
					routeSeparationDistanceForMultiAssignment,
					departureSeparationTime,
					nextSSRKeepTime,
					noAllotmentPlan,
					protectionPeriodAutoAdapt,
					aorExpectCodeChangeMinDist,
					transitionPointExpectCodeChangeMaxDist,
					vfrManualAssignmentFlag,
					oatFlightAutoCodeAlloc,
					statusCodeProtection,
					dedicatedCodeForRequest,
					dedicatedCodeNonModeSWarning,
					timeAfterETOForMixedSegmentCodeRelease,
					codeRequestTimeout,
					dummyKey,
					protectionPeriodsList,
					saturationThresholdsList);





		} catch (DOMException ex) {
			// Only these two exception types are wrapped here; an AoCreationException thrown by a
			// sub-reader passes through unchanged.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE,ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);
		}

		// Every path that reaches this return has assigned ao, because each failure leaves the
		// method by throwing.
		return ao;

	}

	/***************************************************************************
	 * @return a new Read Only object which is built from the content of the DOM
	 * element that was given in the constructor.
	 * @throws AoCreationException : if the underlying method according to the
	 * tag's content raised an exception
	 ***************************************************************************/
	@Override
	public SSRCodeTuningReadOnlyInterface buildAOFromDomElement( final Element element ) throws AoCreationException
	{
		// Lets the XmlReader base build objects through the same code path that the collection
		// reader uses.
		return buildAO(element);
	}

	/**
	 * Returns the same name that the constructor hands to the base class as its first argument.
	 */
	public  String getInstanceIdentifier()
	{
		return "SSRCodeTuning" ;
	
	}
}
