/*
 * Turns one DOM element holding correlation tuning settings into a CorrelationTuning object and
 * keeps every object it builds in a static map keyed by that object's own key. buildAO reads the
 * boolean flags from the element's attributes. It reads the typed quantities (seconds, nautical
 * miles, degrees, feet, unsigned shorts) from the first descendant element of each name, handing
 * each one to its own static reader. Once built, the object is registered, and getAO,
 * getAllInstances and readAllItems only look into that map, so they return nothing until buildAO
 * has run. The instance methods required by ConstValuesReader forward to the static ones.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.CorrelationData.APLAutomaticCorrelation;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Every reader object shares the one static map with the static methods, so all of them see the
 * same registered parameters.
 */
public class CorrelationTuningXMLReader
        implements ConstValuesReader<CorrelationTuningReadOnlyInterface> {

    /**
     * Class-wide registry filled by buildAO and read by getAO, getAllInstances and readAllItems;
     * with Boolean keys it can hold at most two non-null entries, and a later build under the same
     * key replaces the earlier object.
     */
    private static Map<Boolean, CorrelationTuningReadOnlyInterface> map = new HashMap<>();

    /**
     * return the AO instance associated with instance identifier
     * 
     * @param instanceIdentifier
     * @return CorrelationTuning
     */
    public static final CorrelationTuningReadOnlyInterface getAO(Boolean instanceIdentifier)
    {
        // Plain HashMap lookup: gives null when buildAO has not yet registered an object under
        // this key.
        return map.get(instanceIdentifier);
    }

    /**
     * return the map of AO instances
     *
     * @return
     */
    public static final Map<Boolean, CorrelationTuningReadOnlyInterface> getAllInstances()
    {
        // Hands out the registry itself rather than a copy, so callers see objects registered
        // later, and any change they make also reaches getAO and readAllItems.
        return map;
    }

    /**
     * Build AO instance for CorrelationTuning from DOM node
     * 
     * @param the
     *            DOM element containing the data to be loaded in AO instance
     * @return CorrelationTuning
     * @exception AoCreationException
     */
    public static final CorrelationTuningReadOnlyInterface buildAO(
            final Element element) throws AoCreationException
    {
        // Rejects a null element before any lookup, so the failure carries this class's message
        // instead of a NullPointerException from the first getElementsByTagName call.
        if(element == null ) {
            throw new AoCreationException(
                    " CorrelationTuningXMLReader : element parameter is null ");
        }
        // Stays null until construction succeeds; every failing path throws, so the method never
        // returns null.
        CorrelationTuningReadOnlyInterface ao = null;

        Element elem = element;

        SPDurationSecondsReadOnlyInterface correlationTimeOut = null;
        // The initial true of these boolean locals never reaches the object: each is overwritten
        // unconditionally by parseBoolean, which yields false for an absent attribute.
        boolean manualCorrelationCheck = true;
        SPDurationSecondsReadOnlyInterface SFPLAutomaticCorrelationEligibility = null;
        boolean geographicalTemporalCheckGAT = true;
        boolean geographicalTemporalCheckOAT = true;
        boolean geographicalTemporalCheckVFR = true;
        SPDistanceNmReadOnlyInterface tracksMinDistanceMultiAssignment = null;
        SPDurationSecondsReadOnlyInterface timeoutAfterFPMRecovery = null;
        boolean postCorrelationStatus = true;
        boolean distributeUsingAsterixMiniFlightPlan = true;
        boolean geographicalTemporalChecksToApplyForCorrelation = true;
        SPDurationSecondsReadOnlyInterface timePeriodDetectionDegradationSurveillanceSystem = null;
        boolean correlationVolumeCriteria = true;
        SPDurationSecondsReadOnlyInterface timePostCorrelation = null;
        SPDurationSecondsReadOnlyInterface depTemporalThreshold = null;
        SPDurationSecondsReadOnlyInterface geoTempCheckArrFlights = null;
        SPDurationSecondsReadOnlyInterface arrTemporalThreshold = null;
        SPDurationSecondsReadOnlyInterface dynTemporalThreshold = null;
        SPDistanceNmReadOnlyInterface geoCritCorrel = null;
        SPDurationSecondsReadOnlyInterface tempCritCorrel = null;
        SPDurationSecondsReadOnlyInterface inbMinimumTemporalThreshold = null;
        SPDurationSecondsReadOnlyInterface inbTemporalThreshold = null;
        SPDegreesReadOnlyInterface angularThreshold = null;
        SPDistanceNmReadOnlyInterface defaultRadiusAerodromeCorrelationVolume = null;
        SPFeetReadOnlyInterface defaultHeightAerodromeCorrelationVolume = null;
        boolean dummyKey = true;
        SPUnsignedShortReadOnlyInterface userTrackNumber = null;
        SPUnsignedShortReadOnlyInterface nbEndOfBatchCat65 = null;
        SPDurationSecondsReadOnlyInterface timeToReceiveNbEndOfBatchCat65 = null;
        APLAutomaticCorrelation automaticCorrelationForAPL = null;
        boolean autoCorrelationOnFlightIdAndGeoTemp = true;
        boolean noAutoCorrelationWithAmbiguity = true;
        boolean autoCorrelationWithSFPLNotModeSEquipped = true;
        boolean trackNumber16bit = false;

        // DOMException, NumberFormatException and IllegalArgumentException (as from valueOf) are
        // wrapped into AoCreationException. Any other runtime exception from the nested readers
        // leaves this method as it is.
        try {
        {
            //********************************* Analysing <correlationTimeOut>
            elem = (Element) element.getElementsByTagName("correlationTimeOut")
                    .item(0);

            // getElementsByTagName searches all descendants in document order, not just direct
            // children, so a same-named element nested deeper still counts and only the first
            // match is used; when none exists, item(0) gives null and that null is passed on to
            // the nested reader.
            correlationTimeOut = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            // Flags come from attributes of this element itself; parseBoolean is true only for the
            // text true in any letter case, so "TRUE" gives true while "yes", "1" or a missing
            // attribute give false.
            manualCorrelationCheck = Boolean.parseBoolean(element
                    .getAttribute("manualCorrelationCheck"));
        }

        {
            //********************************* Analysing <SFPLAutomaticCorrelationEligibility>
            elem = (Element) element.getElementsByTagName(
                    "SFPLAutomaticCorrelationEligibility").item(0);

            SFPLAutomaticCorrelationEligibility = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            geographicalTemporalCheckGAT = Boolean.parseBoolean(element
                    .getAttribute("geographicalTemporalCheckGAT"));
        }

        {
            geographicalTemporalCheckOAT = Boolean.parseBoolean(element
                    .getAttribute("geographicalTemporalCheckOAT"));
        }

        {
            geographicalTemporalCheckVFR = Boolean.parseBoolean(element
                    .getAttribute("geographicalTemporalCheckVFR"));
        }

        {
            //********************************* Analysing <tracksMinDistanceMultiAssignment>
            elem = (Element) element.getElementsByTagName(
                    "tracksMinDistanceMultiAssignment").item(0);

            // The nested reader chosen fixes the unit and type handed to the constructor (nautical
            // miles here, seconds for the duration fields), so changing a parameter's unit means
            // changing both the local's declared type and this call.
            tracksMinDistanceMultiAssignment = SPDistanceNmXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <timeoutAfterFPMRecovery>
            elem = (Element) element.getElementsByTagName(
                    "timeoutAfterFPMRecovery").item(0);

            timeoutAfterFPMRecovery = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            postCorrelationStatus = Boolean.parseBoolean(element
                    .getAttribute("postCorrelationStatus"));
        }

        {
            distributeUsingAsterixMiniFlightPlan = Boolean.parseBoolean(element.getAttribute("distributeUsingAsterixMiniFlightPlan"));
        }

        {
            geographicalTemporalChecksToApplyForCorrelation = 
                Boolean.parseBoolean(element
                    .getAttribute("geographicalTemporalChecksToApplyForCorrelation"));
        }

        {
            //********************************* Analysing <timePeriodDetectionDegradationSurveillanceSystem>
            elem = (Element) element.getElementsByTagName(
                    "timePeriodDetectionDegradationSurveillanceSystem").item(0);

            timePeriodDetectionDegradationSurveillanceSystem = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            correlationVolumeCriteria = Boolean.parseBoolean(element
                    .getAttribute("correlationVolumeCriteria"));
        }

        {
            //********************************* Analysing <timePostCorrelation>
            elem = (Element) element.getElementsByTagName("timePostCorrelation")
                    .item(0);

            timePostCorrelation = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <depTemporalThreshold>
            elem = (Element) element
                    .getElementsByTagName("depTemporalThreshold").item(0);

            depTemporalThreshold = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <geoTempCheckArrFlights>
            elem = (Element) element.getElementsByTagName(
                    "geoTempCheckArrFlights").item(0);

            geoTempCheckArrFlights = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <arrTemporalThreshold>
            elem = (Element) element
                    .getElementsByTagName("arrTemporalThreshold").item(0);

            arrTemporalThreshold = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <dynTemporalThreshold>
            elem = (Element) element
                    .getElementsByTagName("dynTemporalThreshold").item(0);

            dynTemporalThreshold = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <geoCritCorrel>
            elem = (Element) element.getElementsByTagName(
                    "geoCritCorrel").item(0);

            geoCritCorrel = SPDistanceNmXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <tempCritCorrel>
            elem = (Element) element.getElementsByTagName(
                    "tempCritCorrel").item(0);

            tempCritCorrel = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <inbMinimumTemporalThreshold>
            elem = (Element) element
                    .getElementsByTagName("inbMinimumTemporalThreshold").item(0);

            inbMinimumTemporalThreshold = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <inbTemporalThreshold>
            elem = (Element) element.getElementsByTagName(
                    "inbTemporalThreshold").item(0);

            inbTemporalThreshold = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <angularThreshold>
            elem = (Element) element.getElementsByTagName("angularThreshold")
                    .item(0);

            // The only angle among these parameters, read through the degrees reader.
            angularThreshold = SPDegreesXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <defaultRadiusAerodromeCorrelationVolume>
            elem = (Element) element.getElementsByTagName(
                    "defaultRadiusAerodromeCorrelationVolume").item(0);

            defaultRadiusAerodromeCorrelationVolume = SPDistanceNmXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <defaultHeightAerodromeCorrelationVolume>
            elem = (Element) element.getElementsByTagName(
                    "defaultHeightAerodromeCorrelationVolume").item(0);

            // The only value in feet, read through its own reader.
            defaultHeightAerodromeCorrelationVolume = SPFeetXMLReader.buildAO(elem);
        }

        {
            // The registry key comes from ao.getKey(), computed inside CorrelationTuning; this
            // method never uses dummyKey itself as the key.
            dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));
        }

        {
            //********************************* Analysing <userTrackNumber>
            elem = (Element) element.getElementsByTagName("userTrackNumber")
                    .item(0);

            // userTrackNumber and nbEndOfBatchCat65 are the two values read through the unsigned
            // short reader.
            userTrackNumber = SPUnsignedShortXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <nbEndOfBatchCat65>
            elem = (Element) element.getElementsByTagName("nbEndOfBatchCat65")
                    .item(0);

            nbEndOfBatchCat65 = SPUnsignedShortXMLReader.buildAO(elem);
        }

        {
            //********************************* Analysing <timeToReceiveNbEndOfBatchCat65>
            elem = (Element) element
                    .getElementsByTagName("timeToReceiveNbEndOfBatchCat65")
                    .item(0);

            timeToReceiveNbEndOfBatchCat65 = SPDurationSecondsXMLReader.buildAO(elem);
        }

        {

            // getAttribute returns an empty string both when the attribute is missing and when it
            // is written empty, so this one test covers both cases and reports them with a
            // specific message rather than letting valueOf fail.
            if (element.getAttribute("automaticCorrelationForAPL").equals(
                    "")) {
                throw new AoCreationException(
                        " CorrelationTuningXMLReader : automaticCorrelationForAPL can not be resolved (no specified value) ");
            }

            // valueOf matches the constant name exactly, case included. An unknown value throws
            // IllegalArgumentException, which the last catch clause below converts.
            automaticCorrelationForAPL = APLAutomaticCorrelation
                    .valueOf(element
                            .getAttribute("automaticCorrelationForAPL"));
        }

        {
            autoCorrelationOnFlightIdAndGeoTemp = Boolean.parseBoolean(element
                    .getAttribute("autoCorrelationOnFlightIdAndGeoTemp"));
        }

        {
            noAutoCorrelationWithAmbiguity = Boolean.parseBoolean(element
                    .getAttribute("noAutoCorrelationWithAmbiguity"));
        }

        {
            autoCorrelationWithSFPLNotModeSEquipped = Boolean.parseBoolean(element.getAttribute("autoCorrelationWithSFPLNotModeSEquipped"));

        }

        {
            // Optional attribute: keeps false when absent
            if (element.hasAttribute("trackNumber16bit")) {
                trackNumber16bit = Boolean.parseBoolean(element
                    .getAttribute("trackNumber16bit"));
            }
        }

        // Arguments are positional and many adjacent ones are boolean, so swapping two flags here
        // still compiles; the order has to follow the CorrelationTuning constructor exactly.
        ao = new CorrelationTuning(
                correlationTimeOut,
                manualCorrelationCheck,
                SFPLAutomaticCorrelationEligibility,
                geographicalTemporalCheckGAT,
                geographicalTemporalCheckOAT,
                geographicalTemporalCheckVFR,
                tracksMinDistanceMultiAssignment,
                timeoutAfterFPMRecovery,
                postCorrelationStatus,
                distributeUsingAsterixMiniFlightPlan,
                geographicalTemporalChecksToApplyForCorrelation,
                timePeriodDetectionDegradationSurveillanceSystem,
                correlationVolumeCriteria,
                timePostCorrelation,
                depTemporalThreshold,
                geoTempCheckArrFlights,
                arrTemporalThreshold,
                dynTemporalThreshold,
                geoCritCorrel,
                tempCritCorrel,
                inbMinimumTemporalThreshold,
                inbTemporalThreshold,
                angularThreshold,
                defaultRadiusAerodromeCorrelationVolume,
                defaultHeightAerodromeCorrelationVolume,
                dummyKey,
                userTrackNumber,
                nbEndOfBatchCat65,
                timeToReceiveNbEndOfBatchCat65,
                automaticCorrelationForAPL,
                autoCorrelationOnFlightIdAndGeoTemp,
                noAutoCorrelationWithAmbiguity,
                autoCorrelationWithSFPLNotModeSEquipped,
                trackNumber16bit);

        // Registration comes only after every field has been parsed and the object built, so a
        // failing element leaves the registry as it was; putting an object whose key is already
        // present replaces the earlier one.
        map.put(ao.getKey(), ao);

        return ao;
        } catch (DOMException ex) {
            // Keeps the DOM failure as the cause, so its details stay available to whoever handles
            // the AoCreationException.
            throw new AoCreationException(
                    " CorrelationTuningXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            // NumberFormatException extends IllegalArgumentException, so this clause has to stay
            // ahead of the next one; with the order swapped, this clause becomes unreachable and
            // the code no longer compiles.
            throw new AoCreationException(
                    " CorrelationTuningXMLReader : NumberFormatException ", ex);
        } catch (IllegalArgumentException ex) {
            // Being broader, this clause also converts any other IllegalArgumentException subclass
            // thrown by the nested readers, not only the one from valueOf.
            throw new AoCreationException(
                    " CorrelationTuningXMLReader : IllegalArgumentException ", ex);
        }
    } //    end of buildAO

    /**
     * Nothing to configure: all parsing goes through the static buildAO, so this interface hook
     * does nothing.
     */
    @Override
    public void setParser() throws BadParameterException{
    }

    /**
     * Instance entry point that only forwards to the static buildAO, so objects built this way
     * land in the same shared registry.
     */
    public CorrelationTuningReadOnlyInterface buildAOFromDomElement(
            final Element element) throws AoCreationException {

        return buildAO(element);
    }

    @Override
    public String getInstanceIdentifier() {
        // Yields "CorrelationTuning", the simple name of the built class, not this reader's name.
        return CorrelationTuning.class.getSimpleName();
    }

    @Override
    public List<CorrelationTuningReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
        // Reads nothing from XML: it copies whatever buildAO has registered so far into a new
        // list, so later map changes do not touch the result; order follows HashMap iteration, and
        // the list is empty if nothing has been built yet.
        Collection<CorrelationTuningReadOnlyInterface> collection = getAllInstances().values();
        return new ArrayList<>(collection);
    }

}
