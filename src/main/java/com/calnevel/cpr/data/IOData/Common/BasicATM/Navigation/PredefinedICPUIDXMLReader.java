package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Class PredefinedICPUIDXMLReader from the IOData component
 *  <p>
 *  Class for build the PredefinedICPUID AO from a XML file
 */
public class PredefinedICPUIDXMLReader {
    
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " PredefinedICPUIDXMLReader : element parameter is null "; //$NON-NLS-1$
    private static final String DOM_EXCEPTION_MESSAGE = " PredefinedICPUIDXMLReader : DOMException : DOMString overloaded "; //$NON-NLS-1$
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " PredefinedICPUIDXMLReader : NumberFormatException "; //$NON-NLS-1$
    
    private static final String POSITION_XML_READER_CONST = "position";
    private static final String THE_ICAO_NAME_XML_READER_CONST = "theIcaoName";
    private static final String THE_FULL_TEXT_NAME_XML_READER_CONST = "theFullTextName";
    private static final String AERODROME_THE_AERODROME_ID_XML_READER_CONST = "Aerodrome.theAerodromeId";
    private static final String NAME_XML_READER_CONST = "name";
    private static final String SIGNIFICANT_POINTUID_XML_READER_CONST = "significantPointUID";
    private static final String REF_THE_RUNWAY_XML_READER_CONST = "ref-theRunway";
    private static final String REF_ICF_XML_READER_CONST = "ref-ICF";    
    private static final String DESIGNATOR_XML_READER_CONST = "designator";
    
    
    /** buildAO
     *  Builds an AO PredefinedICPUID from a Dom element describing the PredefinedICPUID.
     *  @param element The DOM element representing a PredefinedICPUID.
     *  @return An AO PredefinedICPUID.  
     *  @throws AoCreationException
     *   - In case the given element is null.
     *   - In case of unexpected internal exception from DOMAPI.
     *   - In case of wrong data in the xml file for identification attribute. 
     */
    public static final PredefinedICPUIDReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // A null element is rejected before any DOM access.
        if (element == null) {
            throw new AoCreationException( NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        PredefinedICPUIDReadOnlyInterface ao = null;
        Element elem = element;
        ICPNameReadOnlyInterface designator = null;
        SignificantPointReadOnlyInterface icf = null;
        RunwayReadOnlyInterface theRunway = null;
        try {
            String designatorValue = null;
            // 1. Get the key
            designatorValue = element.getAttribute(DESIGNATOR_XML_READER_CONST);
            // getAttribute returns an empty string when the attribute is absent. A missing
            // designator therefore still builds an ICPName instead of failing here.
            ICPName name = new ICPName(designatorValue);
            // 2. Get the ICF SignificantPoint pointed by ICF
            NodeList icfNodeList = element.getElementsByTagName(REF_ICF_XML_READER_CONST);
            // The ICF reference is optional. If there is no ref-ICF element, or no
            // significantPointUID inside it, icf stays null and the AO is still built.
            if (icfNodeList.getLength() > 0) {
                NodeList keyList = ((Element) icfNodeList.item(0))
                .getElementsByTagName(SIGNIFICANT_POINTUID_XML_READER_CONST);
                if (keyList.getLength() > 0) {
                    SignificantPointKeyReadOnlyInterface significantPointKey = null;
                    elem = (Element) keyList.item(0);
                    // 2.1. Get the key
                    String keyValue = elem.getAttribute(NAME_XML_READER_CONST);
                    // 2.2. Get the key attributes
                    SignificantPointNameReadOnlyInterface icfName = null;
                    // An absent or empty name attribute leaves the name null, so the key relies on
                    // the position alone. If both name and position are missing, the key holds two
                    // nulls.
                    if(!elem.getAttribute(NAME_XML_READER_CONST).equals("")){
                        icfName = new SignificantPointName(elem.getAttribute(NAME_XML_READER_CONST)); 
                    }
                    GeoPoint2DReadOnlyInterface icfPosition = null;
                    
                    // 2.3. As the key is a choice key we have to check if the value to be searched is the position
                    if (elem.getElementsByTagName(POSITION_XML_READER_CONST).getLength() > 0) {
                        // Only the first position element under the key is read, found at any
                        // depth.
                        icfPosition = GeoPoint2DXMLReader.buildAO((Element) elem.getElementsByTagName(POSITION_XML_READER_CONST).item(0));
                    }
                    significantPointKey = new SignificantPointKey(icfName, icfPosition);
                    // 3. Get the AO SignificantPoint for the PredefinedICPUID
                    icf = SignificantPointXMLReader.getAO(significantPointKey);
                    // A reference that is present but cannot be resolved aborts the build, whereas
                    // an absent reference does not. The message shows the name attribute, which is
                    // empty for a key that uses only a position.
                    if (icf == null) {
                        String MESSAGE = " PredefinedICPUIDXMLReader : ICF [key= " + keyValue
                        + "] can not be resolved by SignificantPointXMLReader ";
                        throw new AoCreationException(MESSAGE);
                    }
                }
            }
            // 4. Get the Runway pointed by theRunway
            NodeList theRunwayNodeList = element.getElementsByTagName(REF_THE_RUNWAY_XML_READER_CONST);
            AirportUIDReadOnlyInterface airportUid = null;
            // The runway reference is also optional. Without it, both airportUid and theRunway
            // stay null.
            if (theRunwayNodeList.getLength() > 0) {
            
                // 4.1. Get first the Aerodrome uid to get the AO airport for the PredefinedICPUID
                NodeList keyList = ((Element) theRunwayNodeList.item(0))
                .getElementsByTagName(AERODROME_THE_AERODROME_ID_XML_READER_CONST);
                if (keyList.getLength() > 0) {
                    elem = (Element) keyList.item(0);
                    // 4.1.1. Get the Aerodrome airportUid key attributes
                    AirportNameReadOnlyInterface icaoNameRunway = null;
                    // The same empty-means-absent rule applies to both airport name forms, so
                    // either may be null in the UID.
                    if(!elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST).equals("")){
                        icaoNameRunway = new AirportName(elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST)); 
                    }
                    AirportFullTextNameReadOnlyInterface fullTextNameRunway = null;
                    if(!elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST).equals("")){
                        fullTextNameRunway = new AirportFullTextName(elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST)); 
                    }
                    // airportUid is kept and passed to the AO even when no runway name element
                    // follows. In that case theRunway stays null.
                    airportUid = new AirportUID( icaoNameRunway, fullTextNameRunway);
                    // 4.1.2. Get the Runway name
                    keyList = ((Element) theRunwayNodeList.item(0))
                        .getElementsByTagName(NAME_XML_READER_CONST);
                    // 4.1.2.1. Once got the Runway name to get the AO identification for the PredefinedICPUID
                    if (keyList.getLength() > 0) {
                        RunwayReadOnlyInterface testedAo = null;
                        RunwayNameReadOnlyInterface runwayNameRo = null;
                        String runwayNameText = keyList.item(0).getTextContent();
                        RunwayName runwayName = new RunwayName(runwayNameText);
                        // An aerodrome that cannot be resolved aborts the build. The message
                        // carries the runway name text.
                        AerodromeReadOnlyInterface aoRoi = AerodromeXMLReader.getAO(airportUid);        
                        if (aoRoi == null) {
                            String MESSAGE = " PredefinedICPUIDXMLReader: Aerodrome [key=" + runwayNameText
                            + "] can not be resolved by AerodromeXMLReader ";
                            throw new AoCreationException(MESSAGE);
                        }
                        ReadOnlyList<RunwayReadOnlyInterface> aoRoiList = aoRoi.getRunways();
                        // The loop does not stop at a match, so if several runways share the name,
                        // the last one wins. If nothing matches, theRunway stays null and no error
                        // is raised.
                        for (int j = 0; j < aoRoiList.size(); j++) {
                            testedAo = aoRoiList.get(j);
                            RunwayNameReadOnlyInterface relativeTestedAo = testedAo.getName();
                            // Runways without a name are skipped rather than compared.
                            if (relativeTestedAo != null && relativeTestedAo.equals(runwayName)) {
                                theRunway = testedAo;
                            }
                        }
                    }
                }
            }
            ao = new PredefinedICPUID(name, icf, theRunway, airportUid);
            
        } catch (DOMException ex) {
            // DOM and number-parsing failures, including those from GeoPoint2DXMLReader, are
            // rewrapped so callers only have to handle AoCreationException.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
        return ao;
    }
    
    /** buildAOFromDomElement
     *  Builds an AO PredefinedICPUID from a Dom element describing the PredefinedICPUID.
     *  @param element The DOM element representing a PredefinedICPUID.
     *  @return An AO PredefinedICPUID.  
     *  @throws AoCreationException
     *   - In case the given element is null.
     *   - In case of unexpected internal exception from DOMAPI.
     *   - In case of wrong data in the xml file for identification attribute. 
     */
    public PredefinedICPUIDReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        // Same contract as buildAO, including the rejection of a null element.
        return buildAO(element);
    }
}
