/*
 * Turns a statsParams XML element into a StatsTuning value that holds fifteen indicator periods
 * and a dummyKey flag. The constructor gives the base XmlReader an instance name, the file path
 * and an XPath that selects the elements to read, and buildAOFromDomElement passes each element to
 * the static buildAO. buildAO takes the first descendant with each indicator tag name, parses
 * eight of them as minute durations and seven as second durations, reads the dummyKey attribute,
 * and passes all sixteen values to StatsTuning in a fixed order. DOM and number-format failures
 * are rethrown as AoCreationException.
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

public class StatsTuningXMLReader extends XmlReader<StatsTuningReadOnlyInterface> {

	/**
	 * string exception label
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " StatsTuningXMLReader : element parameter is null ";

	/**
	 * string exception label
	 */
	private static final String DOM_EXCEPTION_MESSAGE = " StatsTuningXMLReader : DOMException : DOMString overloaded ";

	/**
	 * string exception label
	 */
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " StatsTuningXMLReader : NumberFormatException ";

	/** XML Constant attribute name */
	private static final String DUMMY_KEY_XML_READER_CONST = "dummyKey";

	/** XML Constant Element name */
	private static final String SWAP_INDICATOR_PERIOD_XML_READER_CONST = "swapIndicatorPeriod";

	/** XML Constant Element name */
	private static final String SFPL_STATES_INDICATOR_PERIOD_XML_READER_CONST = "SFPLStatesIndicatorPeriod";

	/** XML Constant Element name */
	private static final String NODECPU_INDICATOR_PERIOD_XML_READER_CONST = "nodeCPUIndicatorPeriod";

	/** XML Constant Element name */
	private static final String MESSAGES_INDICATOR_PERIOD_XML_READER_CONST = "messagesIndicatorPeriod";

	/** XML Constant Element name */
	private static final String NETWORK_INDICATOR_PERIOD_XML_READER_CONST = "networkIndicatorPeriod";

	/** XML Constant Element name */
	private static final String REQUEST_INDICATOR_PERIOD_XML_READER_CONST = "requestIndicatorPeriod";

	/** XML Constant Element name */
	private static final String CODES_INDICATOR_PERIOD_XML_READER_CONST = "codesIndicatorPeriod";

	/** XML Constant Element name */
	private static final String PAGE_FAULTS_INDICATOR_PERIOD_XML_READER_CONST = "pageFaultsIndicatorPeriod";

	/** XML Constant Element name */
	private static final String INTERNAL_SEGMENTS_INDICATOR_PERIOD_XML_READER_CONST = "internalSegmentsIndicatorPeriod";

	/** XML Constant Element name */
	private static final String COMMUNICATION_INDICATOR_PERIOD_XML_READER_CONST = "communicationIndicatorPeriod";

	/** XML Constant Element name */
	private static final String DISK_INDICATOR_PERIOD_XML_READER_CONST = "diskIndicatorPeriod";

	/** XML Constant Element name */
	private static final String SFPL_INDICATOR_PERIOD_XML_READER_CONST = "SFPLIndicatorPeriod";

	/** XML Constant Element name */
	private static final String EXTERNAL_SEGMENTS_INDICATOR_PERIOD_XML_READER_CONST = "externalSegmentsIndicatorPeriod";

	/** XML Constant Element name */
	private static final String PARTITION_INDICATOR_PERIOD_XML_READER_CONST = "partitionIndicatorPeriod";

	/** XML Constant Element name */
	private static final String WARNING_INDICATOR_PERIOD_XML_READER_CONST = "warningIndicatorPeriod";

    /**
     * The file path is only forwarded to XmlReader, so any BadParameterException here comes from
     * the base constructor unchanged.
     */
    public StatsTuningXMLReader(String XMLFilePath) throws
        BadParameterException {
        // The XPath union matches statsParams under StatsTuningCol in two cases: when
        // StatsTuningCol is the document root, and when it sits one level below a root of any
        // name.
        super("StatsTuning", XMLFilePath, "/StatsTuningCol/statsParams|/*/StatsTuningCol/statsParams");
    }

    /**
     * Creates a StatsTuning from an XML parent Element.
     * @param element
     * @return
     * @exception AoCreationException
     */
    static final public StatsTuningReadOnlyInterface buildAO(Element element) throws
        AoCreationException {

        // Rejecting null here keeps it away from the getElementsByTagName calls below, which would
        // otherwise throw NullPointerException.
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        StatsTuningReadOnlyInterface ao = null;

        Element elem = element;
        
        // These eight minute-based periods share one type, so their order must match the
        // StatsTuning constructor call below; a swapped pair would still compile.
        SPDurationMinutesReadOnlyInterface SFPLStatesIndicatorPeriod = null;
        SPDurationMinutesReadOnlyInterface internalSegmentsIndicatorPeriod = null;
        SPDurationMinutesReadOnlyInterface externalSegmentsIndicatorPeriod = null;
        SPDurationMinutesReadOnlyInterface codesIndicatorPeriod = null;
        SPDurationMinutesReadOnlyInterface requestIndicatorPeriod = null;
        SPDurationMinutesReadOnlyInterface messagesIndicatorPeriod = null;
        SPDurationMinutesReadOnlyInterface SFPLIndicatorPeriod = null;
        SPDurationMinutesReadOnlyInterface warningIndicatorPeriod = null;
    	
        // These seven seconds-based periods come after the minute-based ones in the constructor
        // call, in this same order.
        SPDurationSecondsReadOnlyInterface nodeCPUIndicatorPeriod = null;
        SPDurationSecondsReadOnlyInterface networkIndicatorPeriod = null;
        SPDurationSecondsReadOnlyInterface communicationIndicatorPeriod = null;
        SPDurationSecondsReadOnlyInterface diskIndicatorPeriod = null;
        SPDurationSecondsReadOnlyInterface partitionIndicatorPeriod = null;
        SPDurationSecondsReadOnlyInterface swapIndicatorPeriod = null;
        SPDurationSecondsReadOnlyInterface pageFaultsIndicatorPeriod = null;
    	
        boolean dummyKey = true;

        // All lookups and parses share one try. A DOMException or NumberFormatException from any
        // step, including the nested duration readers, aborts the whole build, so no partly filled
        // StatsTuning is returned.
        try {
            
        	//SFPLStatesIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(SFPL_STATES_INDICATOR_PERIOD_XML_READER_CONST).item(0);
        	// getElementsByTagName searches all descendants, not only direct children, and item(0)
        	// takes the first match in document order. For example, two SFPLStatesIndicatorPeriod
        	// elements at different depths give the one that appears first in the file. If no
        	// element has the tag, item(0) yields null, and that null is what the duration reader
        	// receives.
        	SFPLStatesIndicatorPeriod = SPDurationMinutesXMLReader.buildAO(elem);
        
        	//internalSegmentsIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(INTERNAL_SEGMENTS_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	internalSegmentsIndicatorPeriod = SPDurationMinutesXMLReader.buildAO(elem);

        	//externalSegmentsIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(EXTERNAL_SEGMENTS_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	externalSegmentsIndicatorPeriod = SPDurationMinutesXMLReader.buildAO(elem);

        	//codesIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(CODES_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	codesIndicatorPeriod = SPDurationMinutesXMLReader.buildAO(elem);

        	//requestIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(REQUEST_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	requestIndicatorPeriod = SPDurationMinutesXMLReader.buildAO(elem);

        	//messagesIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(MESSAGES_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	messagesIndicatorPeriod = SPDurationMinutesXMLReader.buildAO(elem);

        	//SFPLIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(SFPL_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	SFPLIndicatorPeriod = SPDurationMinutesXMLReader.buildAO(elem);

        	//warningIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(WARNING_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	warningIndicatorPeriod = SPDurationMinutesXMLReader.buildAO(elem);

        	//nodeCPUIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(NODECPU_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	// From here on the tags are read by SPDurationSecondsXMLReader, to match the
        	// seconds-typed variables they fill.
        	nodeCPUIndicatorPeriod= SPDurationSecondsXMLReader.buildAO(elem);

        	//networkIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(NETWORK_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	networkIndicatorPeriod = SPDurationSecondsXMLReader.buildAO(elem);

        	//communicationIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(COMMUNICATION_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	communicationIndicatorPeriod = SPDurationSecondsXMLReader.buildAO(elem);

        	//diskIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(DISK_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	diskIndicatorPeriod = SPDurationSecondsXMLReader.buildAO(elem);

        	//partitionIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(PARTITION_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	partitionIndicatorPeriod = SPDurationSecondsXMLReader.buildAO(elem);

        	//swapIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(SWAP_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	swapIndicatorPeriod = SPDurationSecondsXMLReader.buildAO(elem);

        	//pageFaultsIndicatorPeriod
        	elem = (Element)element.getElementsByTagName(PAGE_FAULTS_INDICATOR_PERIOD_XML_READER_CONST).
                item(0);
        	// After the last period, dummyKey is read from the statsParams element itself.
        	// Boolean.parseBoolean returns true only for the text true in any letter case, so a
        	// missing attribute or any other text makes the flag false and replaces the initial
        	// true.
        	pageFaultsIndicatorPeriod = SPDurationSecondsXMLReader.buildAO(elem);

            //dummyKey
            dummyKey = Boolean.parseBoolean(
                element.getAttribute(DUMMY_KEY_XML_READER_CONST));

            //create and return the object built from XML properties.
            return new StatsTuning(SFPLStatesIndicatorPeriod,
            		internalSegmentsIndicatorPeriod,
            		externalSegmentsIndicatorPeriod,
            		codesIndicatorPeriod,
            		requestIndicatorPeriod,
            		messagesIndicatorPeriod,
            		SFPLIndicatorPeriod,
            		warningIndicatorPeriod,
            		nodeCPUIndicatorPeriod,
            		networkIndicatorPeriod,
            		communicationIndicatorPeriod,
            		diskIndicatorPeriod,
            		partitionIndicatorPeriod,
            		swapIndicatorPeriod,
            		pageFaultsIndicatorPeriod,
                    dummyKey);

        } catch (DOMException ex) {
            // The DOMException is kept as the cause, so the original DOM error stays visible to
            // whoever handles the AoCreationException.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE,
                                                   ex);
        } catch (NumberFormatException ex) {
            // NumberFormatException is unchecked, so this catch also turns number errors thrown
            // inside the duration readers into the checked AoCreationException that buildAO
            // declares.
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE,
                                                   ex);
        }
    }

    /**
     * Instance entry point that only delegates to the static buildAO, so parsing behaves the same
     * whether it starts from a reader instance or from a static call.
     */
    public StatsTuningReadOnlyInterface buildAOFromDomElement(
        Element element) throws
        AoCreationException {
        return buildAO(element);
    }

    /**
     * Returns the same name that the constructor passes to XmlReader.
     */
    public String getInstanceIdentifier() {
        return "StatsTuning";
    }
}
