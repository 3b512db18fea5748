/*
 * Builds the flight-plan lifecycle tuning object from a DOM element and keeps each built object in
 * a static map keyed by that object's getKey value. buildAO reads thirty child elements through
 * unit-specific readers (hours, minutes, nautical miles, feet, unsigned short), reads seven
 * boolean attributes, and resolves one reference by name through ResponsibilityXMLReader. It then
 * constructs the object and registers it. getAO, getAllInstances and readAllItems only consult
 * that map, so they see nothing until buildAO has run, for example when called from
 * SFPLLifeCycleTuningColXMLReader. No file is read by this class itself.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SFPLLifeCycleTuningXMLReader implements ConstValuesReader<SFPLLifeCycleTuningReadOnlyInterface> {
	/**
	 * A Boolean key allows at most three distinct entries: true, false and null, which HashMap
	 * accepts. Building another object with an existing key replaces the earlier entry.
	 */
	private static Map<Boolean, SFPLLifeCycleTuningReadOnlyInterface /*AO*/> map = new HashMap<Boolean, SFPLLifeCycleTuningReadOnlyInterface>();
	
	/**
	 * Returns null when nothing has been registered under the key yet.
	 */
	public final static SFPLLifeCycleTuningReadOnlyInterface getAO(Boolean key) {
		return map.get(key);
	}

	/**
	 * Returns the map object itself rather than a copy, so callers also see entries registered
	 * later.
	 */
	public final static Map<Boolean, SFPLLifeCycleTuningReadOnlyInterface> getAllInstances() {
		return map;
	}
	
 	/**
 	 * Reads every value in a fixed order and registers the object only after construction
 	 * succeeds, so a failure anywhere leaves the map unchanged. Most values follow one pattern:
 	 * take the first descendant with the tag, then pass it to a unit reader, which receives null
 	 * when the tag is absent.
 	 */
 	public final static SFPLLifeCycleTuningReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (null == element) {
			throw new AoCreationException(" SFPLLifeCycleTuningXMLReader : element parameter is null ");
	    }
		SFPLLifeCycleTuningReadOnlyInterface ao = null;
		Element elem = element;
		
		SPDurationHoursReadOnlyInterface timeBeforeSFPLDelation = null;
		SPDurationMinutesReadOnlyInterface pointAPLTermTimeout = null;
		SPDurationMinutesReadOnlyInterface departureRegressionDelay = null;
		SPDurationMinutesReadOnlyInterface preActivationTime = null;
		SPDurationMinutesReadOnlyInterface postActivationAfterETA = null;
		SPDurationMinutesReadOnlyInterface regressionDelayAPPACC = null;
		SPDurationMinutesReadOnlyInterface afterLeaveAOITime = null;
		SPDurationMinutesReadOnlyInterface activeStateTimeout = null;
		SPDurationMinutesReadOnlyInterface passiveStateTimeout = null;
		SPDurationMinutesReadOnlyInterface preActiveStateTimeout = null;
		SPDurationMinutesReadOnlyInterface afterDecorrelationTime = null;
		SPDurationMinutesReadOnlyInterface timeBeforeAOIEntry = null;
		SPDistanceNmReadOnlyInterface distanceBeforeAOIEntry = null;
		SPDurationMinutesReadOnlyInterface postActiveTimeAfterTransitionPoint = null;
		SPDurationMinutesReadOnlyInterface postActiveTimeAfterAOR = null;
		SPDurationMinutesReadOnlyInterface postActiveTimeAfterATAInput = null;
		SPDurationMinutesReadOnlyInterface defaultDeparturePreActivationTime = null;
		SPDistanceNmReadOnlyInterface defaultDecorrelationADESDistance = null;
		// These true initial values never reach the constructor. Each boolean is reassigned from
		// parseBoolean before use, and a missing attribute yields false.
		boolean defaultReassessingPreActiveStateAfterRegression = true;
		SPFeetReadOnlyInterface ELOECLStabilityThreshold = null;
		SPDurationMinutesReadOnlyInterface defaultDeIcingDuration = null;
		SPDurationMinutesReadOnlyInterface defaultPushbackDuration = null;
		SPDurationMinutesReadOnlyInterface defaultTaxiDurationToDeicingStand = null;
		SPDistanceNmReadOnlyInterface distanceOfBackwardATDComputation = null;
		boolean OATFlightNotReqIFPS = true; 
		SPDurationMinutesReadOnlyInterface relativeTimeATOInput = null; 
		ResponsibilityReadOnlyInterface defaultInitialResponsibilityOfAPL = null;
		SPDurationMinutesReadOnlyInterface delayInPastForDepartInput = null;
		SPDurationMinutesReadOnlyInterface delayFromSUSPENDEDToDONE = null;
		boolean preActivationOnABIPACReception = true;
		boolean unassumedInsteadOfTransferredOnDirectAssume = true;
		boolean autoComputationETOTAfterManualCancel = true;
		boolean useOfINCERFAIndicator = true;
		SPUnsignedShortReadOnlyInterface totalFlightsNb = null;
		SPUnsignedShortReadOnlyInterface SFPLSaturationThreshold = null;
		SPUnsignedShortReadOnlyInterface SFPLDesaturationThreshold = null;
		SPDistanceNmReadOnlyInterface ECLStabilityDistanceFromTransitionPoint = null;
		boolean dummyKey = true;
		
		try {
			
			// getElementsByTagName looks at every depth in document order, so item(0) is the first
			// matching descendant, not necessarily a direct child.
			elem = (Element)element.getElementsByTagName("timeBeforeSFPLDelation").item(0);
			// This is the only duration read through the hours reader; every other duration here
			// uses the minutes reader.
			timeBeforeSFPLDelation = SPDurationHoursXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("pointAPLTermTimeout").item(0);
			pointAPLTermTimeout = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("departureRegressionDelay").item(0);
			departureRegressionDelay = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("preActivationTime").item(0);
			preActivationTime = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("postActivationAfterETA").item(0);
			postActivationAfterETA = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("regressionDelayAPPACC").item(0);
			regressionDelayAPPACC = SPDurationMinutesXMLReader.buildAO(elem); 
			 
			elem = (Element)element.getElementsByTagName("afterLeaveAOITime").item(0);
			afterLeaveAOITime = SPDurationMinutesXMLReader.buildAO(elem); 
			 
			elem = (Element)element.getElementsByTagName("activeStateTimeout").item(0);
			activeStateTimeout = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("passiveStateTimeout").item(0);
			passiveStateTimeout = SPDurationMinutesXMLReader.buildAO(elem); 
			 
			elem = (Element)element.getElementsByTagName("preActiveStateTimeout").item(0);
			preActiveStateTimeout = SPDurationMinutesXMLReader.buildAO(elem); 
			 
			elem = (Element)element.getElementsByTagName("afterDecorrelationTime").item(0);
			afterDecorrelationTime = SPDurationMinutesXMLReader.buildAO(elem); 
			 
			elem = (Element)element.getElementsByTagName("timeBeforeAOIEntry").item(0);
			timeBeforeAOIEntry = SPDurationMinutesXMLReader.buildAO(elem); 
			 
			elem = (Element)element.getElementsByTagName("distanceBeforeAOIEntry").item(0);
			// One of four nautical-mile distances, alongside defaultDecorrelationADESDistance,
			// distanceOfBackwardATDComputation and ECLStabilityDistanceFromTransitionPoint, all
			// read through SPDistanceNmXMLReader.
			distanceBeforeAOIEntry = SPDistanceNmXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("postActiveTimeAfterTransitionPoint").item(0);
			postActiveTimeAfterTransitionPoint = SPDurationMinutesXMLReader.buildAO(elem); 
			 
			elem = (Element)element.getElementsByTagName("postActiveTimeAfterAOR").item(0);
			postActiveTimeAfterAOR = SPDurationMinutesXMLReader.buildAO(elem); 
			 
			elem = (Element)element.getElementsByTagName("postActiveTimeAfterATAInput").item(0);
			postActiveTimeAfterATAInput = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("defaultDeparturePreActivationTime").item(0);
			defaultDeparturePreActivationTime = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("defaultDecorrelationADESDistance").item(0);
			defaultDecorrelationADESDistance = SPDistanceNmXMLReader.buildAO(elem); 
			
			// The boolean flags are attributes of this element, not child elements. parseBoolean
			// is true only for "true" in any case, so "True" gives true and "1", "yes" or an
			// absent attribute gives false.
			defaultReassessingPreActiveStateAfterRegression = Boolean.parseBoolean(element.getAttribute("defaultReassessingPreActiveStateAfterRegression"));
		
			elem = (Element)element.getElementsByTagName("ELOECLStabilityThreshold").item(0);
			// The only value read in feet.
			ELOECLStabilityThreshold = SPFeetXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("defaultDeIcingDuration").item(0);
			defaultDeIcingDuration = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("defaultPushbackDuration").item(0);
			defaultPushbackDuration = SPDurationMinutesXMLReader.buildAO(elem); 
			 
			elem = (Element)element.getElementsByTagName("defaultTaxiDurationToDeicingStand").item(0);
			defaultTaxiDurationToDeicingStand = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("distanceOfBackwardATDComputation").item(0);
			distanceOfBackwardATDComputation = SPDistanceNmXMLReader.buildAO(elem);
			
			OATFlightNotReqIFPS  = Boolean.parseBoolean(element.getAttribute("OATFlightNotReqIFPS"));

			elem = (Element)element.getElementsByTagName("relativeTimeATOInput").item(0);
			relativeTimeATOInput = SPDurationMinutesXMLReader.buildAO(elem); 
			
			// The responsibility is not built here. Only the text of the first name element under
			// the first ref-defaultInitialResponsibilityOfAPL is taken and looked up. If either
			// the ref element or its name child is missing, the field stays null and no error is
			// raised.
			NodeList defaultInitialResponsibilityOfAPLNodeList = element.getElementsByTagName("ref-defaultInitialResponsibilityOfAPL");
			if (defaultInitialResponsibilityOfAPLNodeList.getLength() > 0)
	        {  
				NodeList keyList = ((Element)defaultInitialResponsibilityOfAPLNodeList.item(0)).getElementsByTagName("name");
				if(keyList.getLength() > 0) {
					RespNameReadOnlyInterface key = null;
					elem = (Element)keyList.item(0);
					// getTextContent is not trimmed, so whitespace around the name becomes part of
					// the key. It is also a DOM call that can raise DOMException, which the
					// handler below wraps.
					String keyValue = keyList.item(0).getTextContent();
					key = new RespName(keyValue);
					defaultInitialResponsibilityOfAPL = ResponsibilityXMLReader.getAO(key);
					// An unresolved name stops the build, so the referenced responsibility must
					// already be obtainable from ResponsibilityXMLReader. This AoCreationException
					// matches neither catch below and reaches the caller unchanged.
					if (null == defaultInitialResponsibilityOfAPL) {
						throw new AoCreationException(" SFPLLifeCycleTuningXMLReader : defaultInitialResponsibilityOfAPL [key= " + keyValue + "] can not be resolved by ResponsibilityXMLReader ");
					}
				}
			}
				
			elem = (Element)element.getElementsByTagName("delayInPastForDepartInput").item(0);
			delayInPastForDepartInput = SPDurationMinutesXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("delayFromSUSPENDEDToDONE").item(0);
			delayFromSUSPENDEDToDONE = SPDurationMinutesXMLReader.buildAO(elem); 
			
			preActivationOnABIPACReception = Boolean.parseBoolean(element.getAttribute("preActivationOnABIPACReception"));
			 
			unassumedInsteadOfTransferredOnDirectAssume = Boolean.parseBoolean(element.getAttribute("unassumedInsteadOfTransferredOnDirectAssume"));
			
			autoComputationETOTAfterManualCancel = Boolean.parseBoolean(element.getAttribute("autoComputationETOTAfterManualCancel"));
			
			useOfINCERFAIndicator = Boolean.parseBoolean(element.getAttribute("useOfINCERFAIndicator"));

			// The three unsigned-short counts. A NumberFormatException escaping a nested reader is
			// wrapped by the handler below.
			elem = (Element)element.getElementsByTagName("totalFlightsNb").item(0);
			totalFlightsNb = SPUnsignedShortXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("SFPLSaturationThreshold").item(0);
			SFPLSaturationThreshold = SPUnsignedShortXMLReader.buildAO(elem); 
			 
			elem = (Element)element.getElementsByTagName("SFPLDesaturationThreshold").item(0);
			SFPLDesaturationThreshold = SPUnsignedShortXMLReader.buildAO(elem); 
			
			elem = (Element)element.getElementsByTagName("ECLStabilityDistanceFromTransitionPoint").item(0);
			ECLStabilityDistanceFromTransitionPoint = SPDistanceNmXMLReader.buildAO(elem); 
			 
			dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));

			// Arguments are positional, and many neighbours share a type: the minute durations,
			// the four distances and the seven booleans. A swapped pair would still compile, so
			// this order must follow the SFPLLifeCycleTuning constructor exactly.
			ao = new SFPLLifeCycleTuning
					(timeBeforeSFPLDelation, pointAPLTermTimeout, departureRegressionDelay,
			 		preActivationTime, postActivationAfterETA, regressionDelayAPPACC, 
			 		afterLeaveAOITime,
					activeStateTimeout, passiveStateTimeout, preActiveStateTimeout,
					afterDecorrelationTime, timeBeforeAOIEntry, distanceBeforeAOIEntry,
					postActiveTimeAfterTransitionPoint, postActiveTimeAfterAOR, postActiveTimeAfterATAInput,
					defaultDeparturePreActivationTime, defaultDecorrelationADESDistance, 
					defaultReassessingPreActiveStateAfterRegression, 
					ELOECLStabilityThreshold, defaultDeIcingDuration, defaultPushbackDuration,
					defaultTaxiDurationToDeicingStand, distanceOfBackwardATDComputation, OATFlightNotReqIFPS, 
					relativeTimeATOInput, 
					defaultInitialResponsibilityOfAPL, 
					delayInPastForDepartInput, delayFromSUSPENDEDToDONE, 
					preActivationOnABIPACReception, unassumedInsteadOfTransferredOnDirectAssume,
					autoComputationETOTAfterManualCancel, useOfINCERFAIndicator,  
					totalFlightsNb, SFPLSaturationThreshold, SFPLDesaturationThreshold,
					ECLStabilityDistanceFromTransitionPoint,
					dummyKey); 
						
			// Registered under the object's own getKey value. A later element producing the same
			// key overwrites this entry, and getAO and getAllInstances then return only the newer
			// object.
			map.put(ao.getKey(), ao);	  
			
		} catch (DOMException ex) {
			// On either failure, the object is neither returned nor put in the map, and the
			// original exception is kept as the cause.
			throw new AoCreationException(" SFPLLifeCycleTuningXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" SFPLLifeCycleTuningXMLReader : NumberFormatException ", ex);
		}
		// Reached only after the put above, so a returned object was also registered.
		return ao;
	}

	/**
	 * Delegates to the static builder, so building through an instance also registers the result
	 * in the shared map.
	 */
	public SFPLLifeCycleTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

    public String getInstanceIdentifier() {
        return "SFPLLifeCycleTuning";
    }

	/**
	 * Copies the current map values into a new list, giving a snapshot that later registrations do
	 * not change. The list is empty if buildAO has not run yet and holds at most three items
	 * because of the Boolean key.
	 */
	public List<SFPLLifeCycleTuningReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<SFPLLifeCycleTuningReadOnlyInterface> collection = getAllInstances().values();
        return new ArrayList<SFPLLifeCycleTuningReadOnlyInterface>(collection);
	}

    /**
     * There is nothing to configure because this reader never parses a file; it only works on
     * elements handed to buildAO.
     */
    public void setParser() throws BadParameterException {
        // just to implement ConstValuesReader 
    }

}
