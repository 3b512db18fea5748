/*
 * Turns a coordParams DOM element into a read-only CoordTuning. buildAO first parses the dummyKey
 * and skipOnTypoChange attributes as booleans. It then reads ten child elements, each through the
 * static builder for its unit (distance, flight level or duration), and passes everything to a
 * single constructor call. DOMException and NumberFormatException raised along the way become
 * AoCreationException, with the original as cause. The XmlReader instance method
 * buildAOFromDomElement delegates to the same static builder.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * XMLReader class file. XMLReader for Class CoordTuning.
 */
public class CoordTuningXMLReader extends XmlReader< CoordTuningReadOnlyInterface>
{
	//constants var init
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CoordTuningXMLReader : element parameter is null ";

	/**
	 * Used with the caught DOMException as cause, so the underlying DOM error stays reachable.
	 */
	private static final String DOM_EXCEPTION_MESSAGE = " CoordTuningXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CoordTuningXMLReader : NumberFormatException ";

	/**
	 * These strings are the exact, case-sensitive attribute and tag names expected in the XML;
	 * changing one changes the input vocabulary the reader accepts.
	 */
	private static final String AUTOMATIC_SKIP_THRESHOLD_XML_READER_CONST= "automaticSkipThreshold";
	private static final String DELAY_OVER_AUTO_UNSKIP_XML_READER_CONST= "delayOverAutoUnskip";
	private static final String DUMMY_KEY_XML_READER_CONST= "dummyKey";
	private static final String SKIP_ON_TYPO_CHANGE_XML_READER_CONST= "skipOnTypoChange";
	private static final String LEVEL_THRESHOLD_REVISEDINF_XML_READER_CONST= "levelThresholdRevisedINF";
	private static final String LEVEL_MARGIN_OVER_DEFAULTXFL_XML_READER_CONST= "levelMarginOverDefaultXFL";
	private static final String AUTOMATIC_UN_SKIP_THRESHOLD_XML_READER_CONST= "automaticUnSkipThreshold";
	private static final String LATERAL_DIFFERENCE_OVER_AUTO_UNSKIP_XML_READER_CONST= "lateralDifferenceOverAutoUnskip";
	private static final String TIME_THRESHOLD_REVISEDINF_XML_READER_CONST= "timeThresholdRevisedINF";
	private static final String LAT_DEVIATION_NON_STANDARD_COORD_XML_READER_CONST= "latDeviationNonStandardCoord";
	private static final String LEVEL_THRESHOLD_CFD_XML_READER_CONST= "levelThresholdCFD";
	private static final String TIME_THRESHOLD_CFD_XML_READER_CONST= "timeThresholdCFD";
	
	/**
	 * base constructor for XmlReader instance having a fixed pathOffset.
	 * 
	 * @param XMLFilePath : path of the XML file
	 * @throws BadParameterException : raised by the base constructor
	 */
	public CoordTuningXMLReader(String XMLFilePath) throws BadParameterException
	{
		// The path offset is an XPath union: it matches coordParams under a root CoordTuningCol,
		// or under a CoordTuningCol one level below any root element.
		super("CoordTuning", XMLFilePath,
				"/CoordTuningCol/coordParams" + "|/*/CoordTuningCol/coordParams" );
	}

	/**
	 * Static Object builder : build a CoordTuning from the element input element.
	 * 
	 * @param element
	 * @return the created and initialised CoordTuning
	 * @throws AoCreationException, raised if any exception occurs during the object creation
	 */
	public final static CoordTuningReadOnlyInterface buildAO(Element element) throws AoCreationException
	{
		//check input parameter(s)
		if (element == null)
		{
			// Checked before the try block because a null element would throw NullPointerException
			// on the first getAttribute call, which the catch clauses do not wrap.
			throw new AoCreationException( NULL_ELEMENT_EXCEPTION_MESSAGE );
		}

		//current class declaration
		CoordTuning ao = null;
		Element elem = element;
		
		// Both flags are always replaced by the attribute parses at the start of the try block, so
		// these initial true values never reach the built object.
		boolean dummyKey = true;
		boolean skipOnTypoChange = true;

		// Each unit value stays null until its child element is read; because any caught failure
		// ends in a throw, a partly filled CoordTuning is never returned.
		SPDistanceNmReadOnlyInterface latDeviationNonStandardCoord = null;
		
		SPFlightLevelReadOnlyInterface levelMarginOverDefaultXFL = null;
		
		SPDurationSecondsReadOnlyInterface delayOverAutoUnskip = null;
		
		SPDistanceNmReadOnlyInterface lateralDifferenceOverAutoUnskip = null;
		
		SPDurationSecondsReadOnlyInterface timeThresholdRevisedINF = null;
		SPFlightLevelReadOnlyInterface levelThresholdRevisedINF = null;
		SPDistanceNmReadOnlyInterface automaticSkipThreshold = null;
		SPDistanceNmReadOnlyInterface automaticUnSkipThreshold = null;
		SPFlightLevelReadOnlyInterface levelThresholdCFD = null;
		SPDurationSecondsReadOnlyInterface timeThresholdCFD = null;

		try
		{
			// get & create dummyKey
			String sDummyKey = element.getAttribute( DUMMY_KEY_XML_READER_CONST );
			// Boolean.parseBoolean yields true only for "true" in any letter case; every other
			// value, including a missing attribute, yields false.
			dummyKey = Boolean.parseBoolean(sDummyKey);
			
			// get & create skipOnTypoChange
			String sSkipOnTypoChange = element.getAttribute( SKIP_ON_TYPO_CHANGE_XML_READER_CONST );
			// Same rule: only "true", in any case, enables skipOnTypoChange.
			skipOnTypoChange = Boolean.parseBoolean(sSkipOnTypoChange);
			
			
			// Get & create latDeviationNonStandardCoord
			elem = (Element) element.getElementsByTagName("latDeviationNonStandardCoord").item(0);
			// getElementsByTagName looks at all descendants in document order, so item(0) is the
			// first match at any depth; without a match it is null, and null is what reaches the
			// builder.
			latDeviationNonStandardCoord = SPDistanceNmXMLReader.buildAO(elem);
			
			// Get & create levelMarginOverDefaultXFL
			elem = (Element) element.getElementsByTagName("levelMarginOverDefaultXFL").item(0);
			levelMarginOverDefaultXFL = SPFlightLevelXMLReader.buildAO(elem);
			
			// Get & create delayOverAutoUnskip
			elem = (Element) element.getElementsByTagName(DELAY_OVER_AUTO_UNSKIP_XML_READER_CONST).item(0);
			delayOverAutoUnskip = SPDurationSecondsXMLReader.buildAO(elem);
			
			// Get & create lateralDifferenceOverAutoUnskip
			elem = (Element) element.getElementsByTagName("lateralDifferenceOverAutoUnskip").item(0);
			lateralDifferenceOverAutoUnskip = SPDistanceNmXMLReader.buildAO(elem);
			
			// get & create timeThresholdRevisedINF
			elem = (Element) element.getElementsByTagName(TIME_THRESHOLD_REVISEDINF_XML_READER_CONST).item(0);
			// The revised INF thresholds come as a pair: a duration here and a flight level on the
			// next read.
			timeThresholdRevisedINF = SPDurationSecondsXMLReader.buildAO(elem);

			// get & create levelThresholdRevisedINF
			elem = (Element) element.getElementsByTagName(LEVEL_THRESHOLD_REVISEDINF_XML_READER_CONST).item(0);
			levelThresholdRevisedINF = SPFlightLevelXMLReader.buildAO(elem);          
				
			// get & create automaticSkipThreshold
			elem = (Element) element.getElementsByTagName(AUTOMATIC_SKIP_THRESHOLD_XML_READER_CONST).item(0);
			// The skip and unskip thresholds are both read as distances through the same builder.
			automaticSkipThreshold = SPDistanceNmXMLReader.buildAO(elem);          
				
			// get & create automaticUnSkipThreshold
			elem = (Element) element.getElementsByTagName(AUTOMATIC_UN_SKIP_THRESHOLD_XML_READER_CONST).item(0);
			automaticUnSkipThreshold = SPDistanceNmXMLReader.buildAO(elem);          

			// get & create levelThresholdCFD
			elem = (Element) element.getElementsByTagName( LEVEL_THRESHOLD_CFD_XML_READER_CONST).item(0);
			// The CFD thresholds are read the same way, as a flight level here and a duration
			// next.
			levelThresholdCFD = SPFlightLevelXMLReader.buildAO(elem);          
			
			// get & create timeThresholdCFD
			elem = (Element) element.getElementsByTagName( TIME_THRESHOLD_CFD_XML_READER_CONST).item(0);
			timeThresholdCFD = SPDurationSecondsXMLReader.buildAO(elem);          
				
			// Arguments are positional and several share a type (four distances, three flight
			// levels, three durations), so reordering compiles yet swaps values; unlike
			// ConstraintTuning, the two booleans come first.
			ao = new CoordTuning(dummyKey, skipOnTypoChange, latDeviationNonStandardCoord,
					levelMarginOverDefaultXFL , delayOverAutoUnskip, lateralDifferenceOverAutoUnskip,
					timeThresholdRevisedINF, levelThresholdRevisedINF, automaticSkipThreshold, 
					automaticUnSkipThreshold, levelThresholdCFD, timeThresholdCFD);
			return ao;
		}
		catch (DOMException ex)
		{
			throw new AoCreationException( DOM_EXCEPTION_MESSAGE, ex);
		}
		catch (NumberFormatException ex2)
		{
			// Only DOMException and NumberFormatException are wrapped here; other runtime
			// exceptions from the unit builders leave this method unchanged.
			throw new AoCreationException( NUMBER_FORMAT_EXCEPTION_MESSAGE, ex2);
		}
	}

	/**
	 * Overriding method, purpose : interface implementation.
	 * 
	 * @see XmlReader#buildAOFromDomElement(Element)
	 */
	@Override
	public CoordTuningReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException
	{
		// Delegates to the static builder so instance-based reading and direct static calls share
		// one parsing path.
		return CoordTuningXMLReader.buildAO(element);
	}

	
	/**
	 * method to build virtual hierachical instance identifier
	 * 
	 * @return instance identifier string
	 */
	public String getInstanceIdentifier()
	{
		// Matches the name given as the first argument to XmlReader in the constructor.
		return "CoordTuning";
	}
}
