/*
 * Builds TODRemindersTuning values from TODReminders elements and keeps each one in a static map
 * keyed by the value's getKey result. buildAO reads the dummyKey, TODReminderEnabling and
 * TODReminderDefaultText attributes and the first TODReminderDistance and TODReminderTime
 * descendants, creates the TODRemindersTuning, and stores it in the map before returning it.
 * getAO, getAllInstances and readAllItems only read that map. They see nothing until buildAO has
 * run, for example through TODRemindersTuningColXMLReader, because this class never opens a file
 * itself.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPTODReminderDistanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPTODReminderDistanceXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ReminderReason;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ReminderReasonReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TODRemindersTuningXMLReader implements
    ConstValuesReader<TODRemindersTuningReadOnlyInterface> {

    /**
     * Shared by all callers of this class. Because the key is a Boolean, a later build with a key
     * already present replaces the earlier entry.
     */
    static private Map<Boolean, TODRemindersTuningReadOnlyInterface> map = new HashMap<Boolean,
        TODRemindersTuningReadOnlyInterface> ();

    /**
     * Returns null when no tuning has been stored under the key.
     */
    public static final TODRemindersTuningReadOnlyInterface getAO(Boolean
        key) {
        return map.get(key);
    }

    /**
     * Returns the live map rather than a copy, so entries added by later buildAO calls show up
     * through it.
     */
    public static final Map<Boolean, TODRemindersTuningReadOnlyInterface>
        getAllInstances() {
        return map;
    }

    /**
     * string exception label
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " TODRemindersTuningXMLReader : element parameter is null ";

    /**
     * string exception label
     */
    private static final String DOM_EXCEPTION_MESSAGE = " TODRemindersTuningXMLReader : DOMException : DOMString overloaded ";

    /**
     * string exception label
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
        " TODRemindersTuningXMLReader : NumberFormatException ";

    /** XML Constant attribute name */
    private static final String DUMMY_KEY_XML_READER_CONST = "dummyKey";

    /** XML Constant element name */
    private static final String TOD_REMINDER_MAX_DISTANCE_XML_READER_CONST =
        "TODReminderDistance";

    /** XML Constant element name */
    private static final String TOD_REMINDER_MAX_TIME_XML_READER_CONST =
        "TODReminderTime";

    /** XML Constant attribute name */
    private static final String TOD_REMINDER_ENABLE_XML_READER_CONST =
        "TODReminderEnabling";

    /** XML Constant attribute name */
    private static final String TOD_REMINDER_DEFAULT_TEXT_XML_READER_CONST =
        "TODReminderDefaultText";

    static public final TODRemindersTuningReadOnlyInterface buildAO(
        Element element) throws
        AoCreationException {

        // A null element fails with its own message before any DOM access.
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        TODRemindersTuningReadOnlyInterface ao = null;

        Element elem = element;

        boolean dummyKey = true;
        
        SPTODReminderDistanceReadOnlyInterface tODReminderDistance = null;
        SPDurationSecondsReadOnlyInterface tODReminderTime = null;
        
        boolean tODReminderEnabling = true;
        ReminderReasonReadOnlyInterface tODReminderDefaultText = null;

        // A DOMException or NumberFormatException from any step, nested readers included, leaves
        // the map untouched, because the map is updated only at the end.
        try {

            //dummyKey
            dummyKey = Boolean.parseBoolean(
                element.getAttribute(DUMMY_KEY_XML_READER_CONST));

			
			//TODReminderDistance
			elem = (Element)element.getElementsByTagName(TOD_REMINDER_MAX_DISTANCE_XML_READER_CONST).
			item(0);
			// Like the time lookup below, this takes the first matching descendant at any depth;
			// if nothing matches, the nested reader is given null.
			tODReminderDistance = SPTODReminderDistanceXMLReader.buildAO(elem);

			//TODReminderTime
			elem = (Element)element.getElementsByTagName(TOD_REMINDER_MAX_TIME_XML_READER_CONST).
			item(0);
			tODReminderTime = SPDurationSecondsXMLReader.buildAO(elem);


			//TODReminderEnabling
			tODReminderEnabling = Boolean.parseBoolean(element.
			                                                        getAttribute(
			                                                            TOD_REMINDER_ENABLE_XML_READER_CONST));

			//TODReminderDefaultText
			String reasonText = null;
			// The default text is wrapped in a ReminderReason as it stands, with no presence
			// check. The enabling flag read just above is true only when its attribute holds true
			// in any letter case, so a missing attribute gives false.
			reasonText =
			    element.getAttribute(TOD_REMINDER_DEFAULT_TEXT_XML_READER_CONST);
			tODReminderDefaultText = new ReminderReason(reasonText);
            
            //create and return the object built from XML properties.
			ao = new TODRemindersTuning(
					dummyKey,
					tODReminderDistance,
					tODReminderTime,
					tODReminderEnabling,
					tODReminderDefaultText);
			
            // The map is updated only after construction succeeds, so it never holds a partial
            // value. A tuning whose key matches an earlier one overwrites that entry.
            map.put(ao.getKey(), ao);
			
			return ao;

        } catch (DOMException ex) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE,
                                                   ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE,
                                                   ex);
        }
    }

    public TODRemindersTuningReadOnlyInterface buildAOFromDomElement(
        Element element) throws
        AoCreationException {
        return buildAO(element);
    }

    public String getInstanceIdentifier() {
        return "TODRemindersTuning";
    }

    /**
     * Returns all instances built so far.
     * 
     * @return List
     * @exception ReadException
     */
    public List<TODRemindersTuningReadOnlyInterface> readAllItems() throws
        ReadException, AoCreationException {
        // Copies the map values into a new ArrayList, so the caller gets a snapshot that later
        // builds do not change. Its order follows HashMap iteration, not build order.
        Collection<TODRemindersTuningReadOnlyInterface> collection =
            getAllInstances().values();

        return new ArrayList<TODRemindersTuningReadOnlyInterface> (collection);
    }

    public void setParser() throws
        BadParameterException {
    }
}
