/*
 * Reads the FPM tuning parameter set from an XML file and turns one parameter element into a
 * read-only tuning object. The constructor hands the base XmlReader a reader name, the file path
 * and a path expression for the parameter elements. buildAOFromDomElement forwards each element to
 * the static buildAO. buildAO finds each named child tag, passes it to the matching per-unit
 * reader's buildAO, reads one boolean attribute, and passes all fifty values to the FPMTuning
 * constructor. Only DOMException and NumberFormatException are rewrapped as AoCreationException,
 * and no state is kept between calls.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * The FPMTuningXMLReader class is used to read tuning params from xml file.<br>
 * 
 */
public class FPMTuningXMLReader extends XmlReader<FPMTuningReadOnlyInterface> {
    
    /**
     * Prefix for the AoCreationException raised when buildAO receives a null element, before any
     * lookup runs.
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " FPMTuningXMLReader : element parameter is null ";
    /**
     * Message for a DOMException raised during any lookup or nested build; the original exception
     * is kept as the cause.
     */
    private static final String DOM_EXCEPTION_MESSAGE = " FPMTuningXMLReader : DOMException : DOMString overloaded ";
    /**
     * Message for a NumberFormatException escaping any nested reader's parsing; the original
     * exception is kept as the cause.
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " FPMTuningXMLReader : NumberFormatException ";

    /**
     * Tag names searched for under the parameter element. DOM tag matching is case-sensitive, so
     * each string must appear exactly so in the file, mixed capitals included.
     */
    private static final String DELAY_DIST_SPEEDVRCD_XML_READER_CONST = "delayDistSpeedVRCD";
    private static final String DIST_MAX_OVERFLIGHT_CONST_XML_READER_CONST = "distMaxOverflightConst";
    private static final String TRAJ2D_TH_PAR_XML_READER_CONST = "traj2DThPar";
    private static final String HOLD_STACKAMA_EXIT_DELAY_PAR2_XML_READER_CONST = "holdStackAMAExitDelayPar2";
    private static final String HEAD_NON_CONF_PAR1_XML_READER_CONST = "headNonConfPar1";
    private static final String CLIMB_DESCCFL_TIME_THRESHOLD_XML_READER_CONST = "climbDescCFLTimeThreshold";
    private static final String HOLD_STACKAMA_POSIT_INSIDE_PAR1_XML_READER_CONST = "holdStackAMAPositInsidePar1";
    private static final String HEAD_NON_CONF_PAR2_XML_READER_CONST = "headNonConfPar2";
    private static final String HOLD_STACKAMA_EXIT_DELAY_PAR1_XML_READER_CONST = "holdStackAMAExitDelayPar1";
    private static final String GROUND_TRACK_VAL_XML_READER_CONST = "groundTrackVal";
    private static final String DEV_VERT_RATE_PAR2_XML_READER_CONST = "devVertRatePar2";
    private static final String SFPL_VALIDITY_AFTERFDPS_FAILURE_XML_READER_CONST = "SFPLValidityAfterFDPSFailure";
    private static final String CUMUL_VERT_DEV1_XML_READER_CONST = "cumulVertDev1";
    private static final String DEV_VERT_RATE_PAR1_XML_READER_CONST = "devVertRatePar1";
    private static final String PRE_ACTIVE_PERIOD_XML_READER_CONST = "preActivePeriod";
    private static final String IAF_PAR_XML_READER_CONST = "IAFPar";
    private static final String DIST_DESCENT_XML_READER_CONST = "distDescent";
    private static final String DEV_LONG_PAR1_XML_READER_CONST = "devLongPar1";
    private static final String TEMP_DIST_VAL_XML_READER_CONST = "tempDistVal";
    private static final String VERT_DIST_VAL_XML_READER_CONST = "vertDistVal";
    private static final String DEV_GROUND_TRACK_PAR1_XML_READER_CONST = "devGroundTrackPar1";
    private static final String CIRCULAR_TH_PAR2_XML_READER_CONST = "circularThPar2";
    private static final String CIRCULAR_TH_PAR1_XML_READER_CONST = "circularThPar1";
    private static final String NOT_USABLE_PP_NON_CONF_PERIOD_XML_READER_CONST = "notUsablePPNonConfPeriod";
    private static final String DEV_TACTICAL_PERIOD_XML_READER_CONST = "devTacticalPeriod";
    private static final String FAF_PAR_XML_READER_CONST = "FAFPar";
    private static final String DEV_SPEED_PAR1_XML_READER_CONST = "devSpeedPar1";
    private static final String DEV_SPEED_PAR2_XML_READER_CONST = "devSpeedPar2";
    /**
     * Unlike the other names here, this one is read as an attribute of the parameter element
     * itself, not as a child tag.
     */
    private static final String DUMMY_KEY_XML_READER_CONST = "dummyKey";
    private static final String CFL_NON_CONF_DIR_PAR1_XML_READER_CONST = "CFLNonConfDirPar1";
    private static final String CFL_NON_CONF_DIR_PAR2_XML_READER_CONST = "CFLNonConfDirPar2";
    private static final String OTHER_PERIOD_XML_READER_CONST = "otherPeriod";
    private static final String VERT_RATE_NON_CONF_PAR2_XML_READER_CONST = "vertRateNonConfPar2";
    private static final String VERT_RATE_NON_CONF_PAR1_XML_READER_CONST = "vertRateNonConfPar1";
    private static final String SPEED_NON_CONF_PAR1_XML_READER_CONST = "speedNonConfPar1";
    private static final String SPEED_NON_CONF_PAR2_XML_READER_CONST = "speedNonConfPar2";
    private static final String CL_PAR_XML_READER_CONST = "CLPar";
    private static final String AMBIGUITY_CHECK_THRESHOLD_XML_READER_CONST = "ambiguityCheckThreshold";
    private static final String CIRCULAR_TH_VAL_XML_READER_CONST = "circularThVal";
    private static final String DEV_LAT_PAR1_XML_READER_CONST = "devLatPar1";
    private static final String DELTA_TIME_HOLDAMA_PAR_XML_READER_CONST = "deltaTimeHoldAMAPar";
    private static final String DELTA_TIME_HOLD_STACK_PAR_XML_READER_CONST = "deltaTimeHoldStackPar";
    private static final String DEV_LAT_PAR2_XML_READER_CONST = "devLatPar2";
    private static final String INICL_XML_READER_CONST = "iniCL";
    private static final String DEV_GROUND_TRACK_PAR2_XML_READER_CONST = "devGroundTrackPar2";
    private static final String DEV_VERT_PAR1_XML_READER_CONST = "devVertPar1";
    private static final String CFL_NON_CONF_LEVEL_PAR1_XML_READER_CONST = "CFLNonConfLevelPar1";
    private static final String CFL_NONCONF_LEVEL_PAR2_XML_READER_CONST = "CFLNonCONFLevelPar2";
      
    /**
     * Tag for the active dynamic period, read as a duration in seconds.
     */
    private static final String ACTIVE_DYNAMIC_PERIOD_XML_READER_CONST = "activeDynamicPeriod";
    /**
     * The constant's name and its string value spell the word differently. Only the string value
     * is matched against the XML.
     */
    private static final String LATERAL_DEVIATION_TUNING_POINT_DISTANCE_XML_READER_CONST = "lateralDeviationTurningPointDistance"; 

    /**
     * Creates a new FPMTuningXMLReader instance.
     * 
     * @param XMLFilePath the file path for the fpmtuning file
     * @throws BadParameterException if the reader cannot be created with the given parameters.
     */
    public FPMTuningXMLReader(String XMLFilePath) throws BadParameterException {
        // The third argument is an XPath union. It matches FPMParams under FPMTuningCol when
        // FPMTuningCol is the document root, or when it sits directly under a root element of any
        // name. The name "FPMTuning" is the same value getInstanceIdentifier returns.
        super("FPMTuning", XMLFilePath, "/FPMTuningCol/FPMParams|/*/FPMTuningCol/FPMParams");
    }

    /**
     * Builds a FPMTuning Application Object reading all needed param from the given DOM element.
     * 
     * @param element the given DOM element
     * @return a new read only FPMTuning object
     * @throws AoCreationException if something wrong happens during the creation process
     */
    public static final FPMTuningReadOnlyInterface buildAO(Element element)
            throws AoCreationException {
        
        // This guard runs before any DOM call, so a null argument gives AoCreationException rather
        // than a NullPointerException from getElementsByTagName.
        if (element == null) {
            // Can't go on the creation process. Throw exception.
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        // Stays null unless every lookup and nested build succeeds. An exception leaves the method
        // before the return, so a partly filled object is never handed back.
        FPMTuningReadOnlyInterface ao = null;
        // Holds the current child element for each lookup. The first assignment in the try
        // replaces the starting value before it is used.
        Element elem = element;

        // Each parameter is held in a local of the type its reader returns, declared before the
        // try so the constructor call can gather them all. Many share one type, such as the four
        // flight-level-for-all-phases values.
        SPFlightLevelForAllPhasesReadOnlyInterface CFLNonCONFLevelPar2 = null;
        SPFlightLevelForAllPhasesReadOnlyInterface CFLNonConfDirPar1 = null;
        SPFlightLevelForAllPhasesReadOnlyInterface CFLNonConfDirPar2 = null;
        SPFlightLevelForAllPhasesReadOnlyInterface CFLNonConfLevelPar1 = null;
        SPFlightLevelReadOnlyInterface CLPar = null;
        SPFeetReadOnlyInterface FAFPar = null;
        SPFlightLevelReadOnlyInterface IAFPar = null;
        SPDurationMinutesReadOnlyInterface SFPLValidityAfterFDPSFailure = null;
        SPDistanceNmReadOnlyInterface ambiguityCheckThreshold = null;
        SPDistanceNMForAllPhasesReadOnlyInterface circularThPar1 = null;
        SPDistanceNMForAllPhasesReadOnlyInterface circularThPar2 = null;
        SPDistanceNmReadOnlyInterface circularThVal = null;
        SPDurationSecondsReadOnlyInterface climbDescCFLTimeThreshold = null;
        SPDurationSecondsReadOnlyInterface preActivePeriod = null;
        SPUnsignedShortReadOnlyInterface cumulVertDev1 = null;
        SPDistanceNMForAllPhasesReadOnlyInterface delayDistSpeedVRCD = null;
        SPDurationMinutesReadOnlyInterface deltaTimeHoldAMAPar = null;
        SPDurationMinutesReadOnlyInterface deltaTimeHoldStackPar = null;
        SPDegreesForAllPhasesReadOnlyInterface devGroundTrackPar1 = null;
        SPDegreesForAllPhasesReadOnlyInterface devGroundTrackPar2 = null;
        SPDurationSecondsReadOnlyInterface devTacticalPeriod = null;
        SPDistanceNMForAllPhasesReadOnlyInterface devLatPar1 = null;
        SPDistanceNMForAllPhasesReadOnlyInterface devLatPar2 = null;
        SPDurationSecondsForAllPhasesReadOnlyInterface devLongPar1 = null;
        SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface devSpeedPar1 = null;
        SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface devSpeedPar2 = null;
        SPFlightLevelForAllPhasesReadOnlyInterface devVertPar1 = null;
        SPFeetPerMinuteForAllPhasesReadOnlyInterface devVertRatePar1 = null;
        SPFeetPerMinuteForAllPhasesReadOnlyInterface devVertRatePar2 = null;
        SPDistanceNmReadOnlyInterface distDescent = null;
        SPDistanceNmReadOnlyInterface distMaxOverflightConst = null;
        boolean dummyKey = true;
        SPDegreesReadOnlyInterface groundTrackVal = null;
        SPDegreesForAllPhasesReadOnlyInterface headNonConfPar1 = null;
        SPDegreesForAllPhasesReadOnlyInterface headNonConfPar2 = null;
        SPDurationSecondsForAllPhasesReadOnlyInterface holdStackAMAExitDelayPar1 = null;
        SPDurationSecondsForAllPhasesReadOnlyInterface holdStackAMAExitDelayPar2 = null;
        SPDurationSecondsReadOnlyInterface holdStackAMAPositInsidePar1 = null;
        SPFeetReadOnlyInterface iniCL = null;
        SPDurationSecondsReadOnlyInterface notUsablePPNonConfPeriod = null;
        SPDurationSecondsReadOnlyInterface otherPeriod = null;
        SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface speedNonConfPar1 = null;
        SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface speedNonConfPar2 = null;
        SPDurationMinutesReadOnlyInterface tempDistVal = null;
        SPDistanceNmReadOnlyInterface traj2DThPar = null;
        SPFlightLevelReadOnlyInterface vertDistVal = null;
        SPFeetPerMinuteForAllPhasesReadOnlyInterface vertRateNonConfPar1 = null;
        SPFeetPerMinuteForAllPhasesReadOnlyInterface vertRateNonConfPar2 = null;
        SPDurationSecondsReadOnlyInterface activeDynamicPeriod = null;
        SPDistanceNmReadOnlyInterface lateralDeviationTurningPointDistance = null;
        
        // The steps below all follow one pattern. getElementsByTagName searches every descendant,
        // not just direct children, and item(0) takes the first match in document order. When the
        // tag is absent, item(0) returns null and that null is passed on to the nested buildAO.
        try {
                        
            // The cast works because getElementsByTagName returns only Element nodes. Each lookup
            // starts again from element, not from the previous elem, so the lookups do not depend
            // on each other and their order does not change the result.
            elem = (Element) element.getElementsByTagName(CFL_NONCONF_LEVEL_PAR2_XML_READER_CONST).item(0);
            // An AoCreationException thrown by a nested reader is not caught below. It propagates
            // unchanged, which buildAO's throws clause allows.
            CFLNonCONFLevelPar2 = SPFlightLevelForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(CFL_NON_CONF_DIR_PAR1_XML_READER_CONST).item(0);
            CFLNonConfDirPar1 = SPFlightLevelForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(CFL_NON_CONF_DIR_PAR2_XML_READER_CONST).item(0);
            CFLNonConfDirPar2 = SPFlightLevelForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(CFL_NON_CONF_LEVEL_PAR1_XML_READER_CONST).item(0);
            CFLNonConfLevelPar1 = SPFlightLevelForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(CL_PAR_XML_READER_CONST).item(0);
            // Single-value readers, such as this flight-level one, are used for parameters without
            // a per-phase variant. The For-All-Phases readers are used for the rest.
            CLPar = SPFlightLevelXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(FAF_PAR_XML_READER_CONST).item(0);
            FAFPar = SPFeetXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(IAF_PAR_XML_READER_CONST).item(0);
            IAFPar = SPFlightLevelXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(SFPL_VALIDITY_AFTERFDPS_FAILURE_XML_READER_CONST).item(0);
            // Durations are read in minutes or in seconds depending on the parameter.
            // SFPLValidityAfterFDPSFailure, deltaTimeHoldAMAPar, deltaTimeHoldStackPar and
            // tempDistVal use the minutes reader.
            SFPLValidityAfterFDPSFailure = SPDurationMinutesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(AMBIGUITY_CHECK_THRESHOLD_XML_READER_CONST).item(0);
            ambiguityCheckThreshold = SPDistanceNmXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(CIRCULAR_TH_PAR1_XML_READER_CONST).item(0);
            circularThPar1 = SPDistanceNMForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(CIRCULAR_TH_PAR2_XML_READER_CONST).item(0);
            circularThPar2 = SPDistanceNMForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(CIRCULAR_TH_VAL_XML_READER_CONST).item(0);
            circularThVal = SPDistanceNmXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(CLIMB_DESCCFL_TIME_THRESHOLD_XML_READER_CONST).item(0);
            climbDescCFLTimeThreshold = SPDurationSecondsXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(PRE_ACTIVE_PERIOD_XML_READER_CONST).item(0);
            preActivePeriod = SPDurationSecondsXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(CUMUL_VERT_DEV1_XML_READER_CONST).item(0);
            // This is the only parameter read with the unsigned-short reader.
            cumulVertDev1 = SPUnsignedShortXMLReader.buildAO(elem);           
          
            elem = (Element) element.getElementsByTagName(DELAY_DIST_SPEEDVRCD_XML_READER_CONST).item(0);
            delayDistSpeedVRCD = SPDistanceNMForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DELTA_TIME_HOLDAMA_PAR_XML_READER_CONST).item(0);
            deltaTimeHoldAMAPar = SPDurationMinutesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DELTA_TIME_HOLD_STACK_PAR_XML_READER_CONST).item(0);
            deltaTimeHoldStackPar = SPDurationMinutesXMLReader.buildAO(elem);           
           
            elem = (Element) element.getElementsByTagName(DEV_GROUND_TRACK_PAR1_XML_READER_CONST).item(0);
            devGroundTrackPar1 = SPDegreesForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DEV_GROUND_TRACK_PAR2_XML_READER_CONST).item(0);
            devGroundTrackPar2 = SPDegreesForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DEV_TACTICAL_PERIOD_XML_READER_CONST).item(0);
            devTacticalPeriod = SPDurationSecondsXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DEV_LAT_PAR1_XML_READER_CONST).item(0);
            devLatPar1 = SPDistanceNMForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DEV_LAT_PAR2_XML_READER_CONST).item(0);
            devLatPar2 = SPDistanceNMForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DEV_LONG_PAR1_XML_READER_CONST).item(0);
            devLongPar1 = SPDurationSecondsForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DEV_SPEED_PAR1_XML_READER_CONST).item(0);
            devSpeedPar1 = SPSpeedTenthsOfKnotsForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DEV_SPEED_PAR2_XML_READER_CONST).item(0);
            devSpeedPar2 = SPSpeedTenthsOfKnotsForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DEV_VERT_PAR1_XML_READER_CONST).item(0);
            devVertPar1 = SPFlightLevelForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DEV_VERT_RATE_PAR1_XML_READER_CONST).item(0);
            devVertRatePar1 = SPFeetPerMinuteForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DEV_VERT_RATE_PAR2_XML_READER_CONST).item(0);
            devVertRatePar2 = SPFeetPerMinuteForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DIST_DESCENT_XML_READER_CONST).item(0);
            distDescent = SPDistanceNmXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(DIST_MAX_OVERFLIGHT_CONST_XML_READER_CONST).item(0);
            distMaxOverflightConst = SPDistanceNmXMLReader.buildAO(elem);
            
            // Boolean.parseBoolean returns true only for the text "true" in any letter case. Any
            // other attribute text gives false, so only that exact word switches the flag on.
            dummyKey = Boolean.parseBoolean(element.getAttribute(DUMMY_KEY_XML_READER_CONST));
            
            elem = (Element) element.getElementsByTagName(GROUND_TRACK_VAL_XML_READER_CONST).item(0);
            // The single-value degrees reader is used here, while the heading and ground-track
            // deviation pairs use the per-phase degrees reader.
            groundTrackVal = SPDegreesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(HEAD_NON_CONF_PAR1_XML_READER_CONST).item(0);
            headNonConfPar1 = SPDegreesForAllPhasesXMLReader.buildAO(elem);

            elem = (Element) element.getElementsByTagName(HEAD_NON_CONF_PAR2_XML_READER_CONST).item(0);
            headNonConfPar2 = SPDegreesForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(HOLD_STACKAMA_EXIT_DELAY_PAR1_XML_READER_CONST).item(0);
            holdStackAMAExitDelayPar1 = SPDurationSecondsForAllPhasesXMLReader.buildAO(elem);
                               
            elem = (Element) element.getElementsByTagName(HOLD_STACKAMA_EXIT_DELAY_PAR2_XML_READER_CONST).item(0);
            holdStackAMAExitDelayPar2 = SPDurationSecondsForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(HOLD_STACKAMA_POSIT_INSIDE_PAR1_XML_READER_CONST).item(0);
            holdStackAMAPositInsidePar1 = SPDurationSecondsXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(INICL_XML_READER_CONST).item(0);
            iniCL = SPFeetXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(NOT_USABLE_PP_NON_CONF_PERIOD_XML_READER_CONST).item(0);
            notUsablePPNonConfPeriod = SPDurationSecondsXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(OTHER_PERIOD_XML_READER_CONST).item(0);
            otherPeriod = SPDurationSecondsXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(SPEED_NON_CONF_PAR1_XML_READER_CONST).item(0);
            speedNonConfPar1 = SPSpeedTenthsOfKnotsForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(SPEED_NON_CONF_PAR2_XML_READER_CONST).item(0);
            speedNonConfPar2 = SPSpeedTenthsOfKnotsForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(TEMP_DIST_VAL_XML_READER_CONST).item(0);
            tempDistVal = SPDurationMinutesXMLReader.buildAO(elem);
           
            elem = (Element) element.getElementsByTagName(TRAJ2D_TH_PAR_XML_READER_CONST).item(0);
            traj2DThPar = SPDistanceNmXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(VERT_DIST_VAL_XML_READER_CONST).item(0);
            // vertDistVal is read as a flight level, not in feet.
            vertDistVal = SPFlightLevelXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(VERT_RATE_NON_CONF_PAR1_XML_READER_CONST).item(0);
            vertRateNonConfPar1 = SPFeetPerMinuteForAllPhasesXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(VERT_RATE_NON_CONF_PAR2_XML_READER_CONST).item(0);
            vertRateNonConfPar2 = SPFeetPerMinuteForAllPhasesXMLReader.buildAO(elem);    
               
            elem = (Element) element.getElementsByTagName(ACTIVE_DYNAMIC_PERIOD_XML_READER_CONST).item(0);
            // activeDynamicPeriod and lateralDeviationTurningPointDistance are read last, but they
            // are also the last two constructor arguments, so the read order need not match the
            // argument order elsewhere.
            activeDynamicPeriod = SPDurationSecondsXMLReader.buildAO(elem);
            
            elem = (Element) element.getElementsByTagName(LATERAL_DEVIATION_TUNING_POINT_DISTANCE_XML_READER_CONST).item(0);
            lateralDeviationTurningPointDistance = SPDistanceNmXMLReader.buildAO(elem);            

            // Arguments are matched to the FPMTuning constructor by position. Neighbours often
            // share a type, such as the four flight-level-for-all-phases values or the two
            // circularThPar values. A swap would still compile and silently store a value under
            // the wrong parameter, so any new parameter must go in the same place in both lists.
            ao = new FPMTuning(CFLNonCONFLevelPar2,
                               CFLNonConfDirPar1,
                               CFLNonConfDirPar2,
                               CFLNonConfLevelPar1,
                               CLPar,
                               FAFPar,
                               IAFPar,
                               SFPLValidityAfterFDPSFailure,
                               ambiguityCheckThreshold,
                               circularThPar1,
                               circularThPar2,
                               circularThVal,
                               climbDescCFLTimeThreshold,
                               preActivePeriod,
                               cumulVertDev1,
                               delayDistSpeedVRCD,
                               deltaTimeHoldAMAPar,
                               deltaTimeHoldStackPar,
                               devGroundTrackPar1,
                               devGroundTrackPar2,                               
                               devTacticalPeriod,
                               devLatPar1,
                               devLatPar2,
                               devLongPar1,
                               devSpeedPar1,
                               devSpeedPar2,
                               devVertPar1,
                               devVertRatePar1,
                               devVertRatePar2,
                               distDescent,
                               distMaxOverflightConst,
                               dummyKey,
                               groundTrackVal,
                               headNonConfPar1,
                               headNonConfPar2,
                               holdStackAMAExitDelayPar1,
                               holdStackAMAExitDelayPar2,
                               holdStackAMAPositInsidePar1,
                               iniCL,
                               notUsablePPNonConfPeriod,
                               otherPeriod,
                               speedNonConfPar1,
                               speedNonConfPar2,
                               tempDistVal,
                               traj2DThPar,
                               vertDistVal,
                               vertRateNonConfPar1,
                               vertRateNonConfPar2,                               
                               activeDynamicPeriod,
                               lateralDeviationTurningPointDistance);
            
        } catch (DOMException ex) {
            // A DOMException from any lookup is wrapped, keeping the original as the cause, so
            // callers see only AoCreationException for DOM failures.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            // A NumberFormatException escaping any nested reader is turned into
            // AoCreationException here. The first bad value stops the whole build, and no values
            // after it are read.
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
        
        return ao;
    }

    /**
     * Builds a FPMTuning application object, reading all needed param from the given DOM element.
     * 
     * @param element the given DomElement
     * @return a new read only FPMTuning object
     * @throws AoCreationException if something wrong happens during the creation process
     */
    @Override
    public FPMTuningReadOnlyInterface buildAOFromDomElement(Element element)
            throws AoCreationException {

        // The instance method delegates to the static buildAO, so the base reader and direct
        // static callers follow the same path, null check included.
        return buildAO(element);
    }

    /**
     * Returns the same name that the constructor passes as the first argument to XmlReader.
     */
    public String getInstanceIdentifier() {
        return "FPMTuning";
    }
} // end class FPMTuningXMLReader
