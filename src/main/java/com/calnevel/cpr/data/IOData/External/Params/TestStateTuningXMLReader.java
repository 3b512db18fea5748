/*
 * Builds TestStateTuning objects from testStateParams elements and stores each one in a static map
 * keyed by the object's own key. buildAO fills the map as a side effect. The class implements
 * ConstValuesReader directly and opens no file: readAllItems returns only the map's contents,
 * which exist only after a caller such as TestStateTuningColXMLReader has run buildAO on the
 * elements. getAO then serves lookups by context id.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesOriginReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesOriginXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TestStateTuningXMLReader implements ConstValuesReader<TestStateTuningReadOnlyInterface>{
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " TestStateTuningXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " TestStateTuningXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " TestStateTuningXMLReader : NumberFormatException ";
    
    /**
     * Four of these names (the message-type and message-origin filters) are child element tags.
     * The others are attributes read from the testStateParams element itself.
     */
    private static final String ALIGN_COORDINATION_DATA_XML_READER_CONST = "alignCoordinationData";
    private static final String SYNCHRONISECSN_XML_READER_CONST = "synchroniseCSN";
    private static final String MESSAGE_ORIGIN_FILTER_STEADY_PHASE_XML_READER_CONST = "messageOriginFilterSteadyPhase";    
    private static final String MESSAGE_ORIGIN_FILTER_INIT_PHASE_XML_READER_CONST = "messageOriginFilterInitPhase";
    private static final String MESSAGE_TYPES_FILTER_STEADY_PHASE_XML_READER_CONST = "messageTypesFilterSteadyPhase";
    private static final String THE_CONTEXT_ID_XML_READER_CONST = "theContextId";
    private static final String ALIGNSSR_CODES_XML_READER_CONST = "alignSSRCodes";
    private static final String DISABLESSR_ASSIGN_FOR_TEST_XML_READER_CONST = "disableSSRAssignForTest";
    private static final String MESSAGE_TYPES_FILTER_INIT_PHASE_XML_READER_CONST = "messageTypesFilterInitPhase";	
    private static final String ALIGN_ASSUMED_RESPONSIBILITY_XML_READER_CONST = "alignAssumedResponsibility";
    private static final String SYNCHRONISEFDO_QUEUES_XML_READER_CONST = "synchroniseFDOQueues";
    private static final String SYNCHRONIZATION_BY_EFFECT_XML_READER_CONST = "synchronizationByEffect";
    /**
     * Shared by every caller for the life of the class, and nothing here removes entries. A second
     * element whose key is equal to an earlier one replaces it, because HashMap.put overwrites.
     */
    private static Map<ContextIdReadOnlyInterface, TestStateTuningReadOnlyInterface> map;


	static {
	    map= new HashMap<ContextIdReadOnlyInterface, TestStateTuningReadOnlyInterface>();

	}

	/**
	 * Returns null for a key that no buildAO call has stored. Matching relies on the key type's
	 * equals and hashCode.
	 */
	public final static TestStateTuningReadOnlyInterface getAO(
			ContextIdReadOnlyInterface key){
		return map.get(key);
	}


	public final static Map<ContextIdReadOnlyInterface, TestStateTuningReadOnlyInterface>
	getAllInstances() {
		// Returns the map object itself, not a copy, so callers see later additions and could
		// change its contents.
		return map;
	}

	/**
	 * Throws for a null element. On success, it registers the result in the map before returning
	 * it.
	 */
	public final static TestStateTuningReadOnlyInterface buildAO(Element element)
    throws AoCreationException {
        if (element == null) {
            throw(new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE));
        }
        
        TestStateTuningReadOnlyInterface ao = null;
		Element elem= element;
		TSTNotReplicatedMessagesReadOnlyInterface messageTypesFilterInitPhase = null;
		TSTNotReplicatedMessagesReadOnlyInterface messageTypesFilterSteadyPhase = null;
		TSTNotReplicatedMessagesOriginReadOnlyInterface messageOriginFilterInitPhase = null;
		TSTNotReplicatedMessagesOriginReadOnlyInterface messageOriginFilterSteadyPhase = null;
		boolean disableSSRAssignForTest = true;
		boolean synchroniseCSN = true;
		boolean synchroniseFDOQueues = true;
		boolean alignAssumedResponsibility = true;
		boolean alignCoordinationData = true;
		boolean alignSSRCodes = true;
		ContextIdReadOnlyInterface theContextId = null;
		boolean synchronizationByEffect = true;
	
	
		try {
			// messageTypesFilterInitPhase
			elem = (Element) element.getElementsByTagName(MESSAGE_TYPES_FILTER_INIT_PHASE_XML_READER_CONST).item(0);
			messageTypesFilterInitPhase = TSTNotReplicatedMessagesXMLReader.buildAO(elem);
			// messageTypesFilterSteadyPhase
			elem = (Element) element.getElementsByTagName(MESSAGE_TYPES_FILTER_STEADY_PHASE_XML_READER_CONST).item(0);
			messageTypesFilterSteadyPhase = TSTNotReplicatedMessagesXMLReader.buildAO(elem);
			// messageOriginFilterInitPhase
			elem = (Element) element.getElementsByTagName(MESSAGE_ORIGIN_FILTER_INIT_PHASE_XML_READER_CONST).item(0);
			messageOriginFilterInitPhase = TSTNotReplicatedMessagesOriginXMLReader.buildAO(elem);
			// messageOriginFilterSteadyPhase
			elem = (Element) element.getElementsByTagName(MESSAGE_ORIGIN_FILTER_STEADY_PHASE_XML_READER_CONST).item(0);
			messageOriginFilterSteadyPhase = TSTNotReplicatedMessagesOriginXMLReader.buildAO(elem);
			// disableSSRAssignForTest
			disableSSRAssignForTest = Boolean.parseBoolean(element.getAttribute(DISABLESSR_ASSIGN_FOR_TEST_XML_READER_CONST));
			// synchroniseCSN
			synchroniseCSN = Boolean.parseBoolean(element.getAttribute(SYNCHRONISECSN_XML_READER_CONST));
			// synchroniseFDOQueues
			synchroniseFDOQueues = Boolean.parseBoolean(element.getAttribute(SYNCHRONISEFDO_QUEUES_XML_READER_CONST));
			// alignAssumedResponsibility
			alignAssumedResponsibility = Boolean.parseBoolean(element.getAttribute(ALIGN_ASSUMED_RESPONSIBILITY_XML_READER_CONST));
			// alignCoordinationData
			alignCoordinationData = Boolean.parseBoolean(element.getAttribute(ALIGN_COORDINATION_DATA_XML_READER_CONST));
			// alignSSRCodes
			alignSSRCodes = Boolean.parseBoolean(element.getAttribute(ALIGNSSR_CODES_XML_READER_CONST));
			// theContextId
			short theContextIdValue = -1;
			// theContextId is required in effect. A missing attribute gives "", and
			// Short.parseShort throws NumberFormatException, which is wrapped below. Values
			// outside -32768..32767, such as "40000", also throw. The -1 initial value is either
			// replaced or never used.
			theContextIdValue = Short.parseShort(element.getAttribute(THE_CONTEXT_ID_XML_READER_CONST));
			theContextId = new ContextId(theContextIdValue);
			// synchronizationByEffect
			synchronizationByEffect = Boolean.parseBoolean(element.getAttribute(SYNCHRONIZATION_BY_EFFECT_XML_READER_CONST));

            ao =
	                new TestStateTuning(
	                		messageTypesFilterInitPhase,
	                        messageTypesFilterSteadyPhase,
	                        messageOriginFilterInitPhase,
	                        messageOriginFilterSteadyPhase,
	                        disableSSRAssignForTest,
	                        synchroniseCSN,
	        	            synchroniseFDOQueues,
	                        alignAssumedResponsibility,
	                        alignCoordinationData,
	                        alignSSRCodes,
	                        theContextId,
	                        synchronizationByEffect);

            // Registration happens only after the constructor has succeeded, so an element that
            // fails leaves the map unchanged.
            map.put(ao.getKey(), ao);


        } catch (DOMException ex) {
            throw(new AoCreationException(DOM_EXCEPTION_MESSAGE, ex));
		} catch (NumberFormatException ex){
            throw(new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex));
		}


        return ao;
    }


    public TestStateTuningReadOnlyInterface buildAOFromDomElement(
        Element element)
        throws AoCreationException {

        // Calls the static buildAO, so building through an instance also updates the shared map.
        return this.buildAO(element);
    }

    public String getInstanceIdentifier() {
    	return "TestStateTuning";
    }


    /**
     * Empty, because this reader has no file parser to configure.
     */
    public void setParser() throws BadParameterException {
    }


	public List<TestStateTuningReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// Returns every instance built so far by buildAO
		Collection<TestStateTuningReadOnlyInterface> collection = getAllInstances().values();
		// The list follows HashMap iteration order, not the order of the XML document.
		return new ArrayList<TestStateTuningReadOnlyInterface>(collection);
	}	
}
