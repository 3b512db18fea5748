/*
 * Builds one aerodrome group configuration from a DOM element. It reads a name and a default flag,
 * the runway usages and local rules declared directly under the element, and the SIDs and STARs
 * listed as incompatible. Runways and local rules are built fresh by their own XML readers.
 * Incompatible SIDs and STARs are only looked up: a key is built from designator attributes, its
 * aerodrome is resolved through AerodromeXMLReader.getAO, and the procedure is then fetched from
 * SIDXMLReader.getAO or STARXMLReader.getAO. Those readers must already hold the referenced
 * aerodromes and procedures, because any failed lookup aborts the whole build with
 * AoCreationException. buildAOFromDomElement forwards to buildAO.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayUsageReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARName;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.LocalRules.LocalRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LocalRules.LocalRuleXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is the the XML reader manager and builder of AerodromeGroupConfiguration AggregationObjects.
 */
public class AerodromeGroupConfigurationXMLReader {

    /**
     * This static method builds an AO of type AerodromeGroupConfigurationReadOnlyInterface from
     * the XML DOM node given as parameter
     *
     * @param element An Aerodrome Group Configuration element from XML DOM model
     * @return A AerodromeGroupConfigurationReadOnlyInterface
     */
    public static final AerodromeGroupConfigurationReadOnlyInterface buildAO(
            final Element element)
            throws AoCreationException {

        // A null element is rejected at once, so every later DOM call can assume a real element.
        if (element == null) {
            throw new AoCreationException(" AerodromeGroupConfigurationXMLReader : "
                    + "element parameter is null ");
        }

        AerodromeGroupConfigurationReadOnlyInterface ao = null;

        // elem is reused as a scratch cursor for each child element visited below. Its starting
        // value is never read.
        Element elem = element;
        NodeList elements = null;
        AerodromeGroupConfigNameReadOnlyInterface configName = null;
        // The initial true is always overwritten. Boolean.parseBoolean returns true only for
        // "true" in any letter case, so a missing, empty or misspelled isDefault attribute yields
        // false, not true.
        boolean isDefault = true;

        // The lists are filled in document order and handed to the constructor even when empty. A
        // configuration with no runways, local rules or incompatible procedures is accepted.
        ArrayList<RunwayUsageReadOnlyInterface> listrunways = new ArrayList();
        RunwayUsageReadOnlyInterface runways = null;

        ArrayList<LocalRuleReadOnlyInterface> listlocalRules = new ArrayList();
        LocalRuleReadOnlyInterface localRules = null;

        ArrayList<SIDReadOnlyInterface> listinconpatibleSIDs = new ArrayList();
        SIDReadOnlyInterface inconpatibleSIDs = null;
        ArrayList<STARReadOnlyInterface> listinconpatibleSTARs = new ArrayList();
        STARReadOnlyInterface inconpatibleSTARs = null;

        try {
            String designatorName = null;
            // An absent name attribute reads as an empty string and is passed on as-is. No check
            // requires a name.
            designatorName = element.getAttribute(
                    "name");
            AerodromeGroupConfigName name
                    = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigName(
                    designatorName);

            isDefault = Boolean.parseBoolean(
                    element.getAttribute(
                            "isDefault"));

            // getElementsByTagName returns matching descendants at every depth, not just children.
            // The parent test below is what limits runway usages to those declared directly under
            // this element.
            elements = element.getElementsByTagName("runways");
            for (int index_runways = 0; index_runways < elements.getLength(); index_runways++) {
                elem = (Element) elements.item(index_runways);

                // This skips "runways" elements nested inside other children. For example, a
                // runways element inside a localRules block is not counted twice.
                if (element.equals((Element) elem.getParentNode())) {
                    runways = com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.
                            RunwayUsageXMLReader.buildAO(elem);
                    listrunways.add(runways);
                }
            }

            // Local rules use the same direct-child filter as the runways. A nested localRules
            // element is ignored.
            elements = element.getElementsByTagName("localRules");
            for (int index_localRules = 0; index_localRules < elements.getLength(); index_localRules++) {
                elem = (Element) elements.item(index_localRules);

                if (element.equals((Element) elem.getParentNode())) {
                    localRules = LocalRuleXMLReader.buildAO(elem);
                    listlocalRules.add(localRules);
                }
            }

            // gestion de inconpatibleSIDs
            NodeList inconpatibleSIDsNodeList = element.
                    getElementsByTagName("ref-inconpatibleSIDs");
            // Unlike runways and local rules, the incompatible SID and STAR references are not
            // restricted to direct children. A ref-inconpatibleSIDs element at any depth under
            // this element is processed.
            if (inconpatibleSIDsNodeList.getLength() > 0) {
                for (int i = 0; i < inconpatibleSIDsNodeList.getLength(); i++) {
                    // Only the first designator inside each reference is used. Extra designators
                    // in the same reference are ignored.
                    NodeList keyList
                            = ((Element) inconpatibleSIDsNodeList.item(i)).getElementsByTagName("designator");
                    // A reference with no designator is skipped silently instead of raising an
                    // error.
                    if (keyList.getLength() > 0) {
                        SIDKeyReadOnlyInterface sidKey = null;
                        elem = (Element) keyList.item(0);
                        // The designator's text content is used only to identify the failing key
                        // in error messages. The lookup key comes from the attributes.
                        String keyValue = keyList.item(0).getTextContent();
                        SIDName sidName = null;
                        // An absent or empty name attribute leaves sidName null, and that null
                        // goes into the SIDKey.
                        if (!(elem.getAttribute("name").equals(""))) {
                            sidName
                                    = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDName(
                                    elem.getAttribute("name"));
                        }
                        // Stays null when the designator has no ref-theAerodrome or that has no
                        // theAerodromeId, so the SID key is built without an aerodrome.
                        AerodromeReadOnlyInterface sidAerodrome = null;
                        NodeList aerodromeNodeList = elem.
                                getElementsByTagName("ref-theAerodrome");
                        if (aerodromeNodeList.getLength() > 0) {
                            NodeList aerodromeIdList = ((Element) aerodromeNodeList.item(0))
                                    .getElementsByTagName("theAerodromeId");
                            if (aerodromeIdList.getLength() > 0) {
                                AirportUIDReadOnlyInterface aerodromeKey = null;
                                // elem now points at the aerodrome id. The designator's name was
                                // already read, so nothing depends on the old value.
                                elem = (Element) aerodromeIdList.item(0);
                                AirportName icaoName = null;

                                if (!(elem.getAttribute(
                                        "theIcaoName").equals(""))) {
                                    icaoName = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.
                                            AirportName(
                                            elem.getAttribute(
                                                    "theIcaoName"));
                                }

                                AirportFullTextName fullTextName = null;
                                if (!(elem.getAttribute(
                                        "theFullTextName").equals(
                                        ""))) {
                                    fullTextName = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.
                                            AirportFullTextName(
                                            elem.getAttribute(
                                                    "theFullTextName"));
                                }
                                // Either part of the AirportUID may be null when its attribute is
                                // absent or empty.
                                aerodromeKey = new AirportUID(icaoName, fullTextName);
                                // A reference to an aerodrome that AerodromeXMLReader cannot
                                // supply fails the whole build rather than leaving the SID without
                                // an aerodrome.
                                sidAerodrome = AerodromeXMLReader.getAO(aerodromeKey);
                                if (sidAerodrome == null) {
                                    throw new AoCreationException(
                                            " AerodromeSFPLTuningXMLReader : aerodrome [key= " + keyValue + "]"
                                            + " can not be resolved by AerodromeXMLReader ");
                                }
                            }
                        }
                        // The SID is identified by its name together with its aerodrome. The same
                        // name at a different aerodrome gives a different key.
                        sidKey = new SIDKey(sidName, sidAerodrome);
                        // Resolution succeeds only when SIDXMLReader.getAO can supply a SID for
                        // this key. The SID is looked up, not built from this XML.
                        inconpatibleSIDs
                                = SIDXMLReader.getAO(sidKey);
                        if (inconpatibleSIDs == null) {
                            throw new AoCreationException(
                                    " AerodromeGroupConfigurationXMLReader : inconpatibleSIDs [key= " + keyValue + "]"
                                    + " can not be resolved by SIDXMLReader ");
                        }
                        // Each resolved reference adds one entry in document order.
                        listinconpatibleSIDs.add(inconpatibleSIDs);
                    }
                }
            }
            // end gestion of  inconpatibleSIDs

            // gestion de inconpatibleSTARs
            NodeList inconpatibleSTARsNodeList = element.
                    getElementsByTagName("ref-inconpatibleSTARs");
            // This STAR block repeats the SID logic step by step: first designator only, empty
            // names become null, and the aerodrome is resolved first.
            if (inconpatibleSTARsNodeList.getLength() > 0) {
                for (int i = 0; i < inconpatibleSTARsNodeList.getLength(); i++) {
                    NodeList keyList
                            = ((Element) inconpatibleSTARsNodeList.item(i)).getElementsByTagName("designator");
                    if (keyList.getLength() > 0) {
                        STARKeyReadOnlyInterface starKey = null;
                        // As in the SID block, elem is moved to the designator and later to the
                        // aerodrome id.
                        elem = (Element) keyList.item(0);
                        String keyValue = keyList.item(0).getTextContent();

                        STARName starName = null;
                        if (!(elem.getAttribute("name").equals(""))) {
                            starName
                                    = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARName(
                                    elem.getAttribute("name"));
                        }
                        AerodromeReadOnlyInterface starAerodrome = null;
                        NodeList aerodromeNodeList = elem.
                                getElementsByTagName("ref-theAerodrome");
                        if (aerodromeNodeList.getLength() > 0) {
                            NodeList aerodromeIdList = ((Element) aerodromeNodeList.item(0))
                                    .getElementsByTagName("theAerodromeId");
                            if (aerodromeIdList.getLength() > 0) {
                                AirportUIDReadOnlyInterface aerodromeKey = null;
                                elem = (Element) aerodromeIdList.item(0);
                                AirportName icaoName = null;

                                if (!(elem.getAttribute(
                                        "theIcaoName").equals(""))) {
                                    icaoName = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.
                                            AirportName(
                                            elem.getAttribute(
                                                    "theIcaoName"));
                                }

                                AirportFullTextName fullTextName = null;
                                if (!(elem.getAttribute(
                                        "theFullTextName").equals(
                                        ""))) {
                                    fullTextName = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.
                                            AirportFullTextName(
                                            elem.getAttribute(
                                                    "theFullTextName"));
                                }
                                // The AirportUID is built exactly as for SIDs, so a STAR and a SID
                                // at the same airport resolve the same aerodrome.
                                aerodromeKey = new AirportUID(icaoName, fullTextName);
                                starAerodrome = AerodromeXMLReader.getAO(aerodromeKey);
                                if (starAerodrome == null) {
                                    throw new AoCreationException(
                                            " AerodromeSFPLTuningXMLReader : aerodrome [key= " + keyValue + "]"
                                            + " can not be resolved by AerodromeXMLReader ");
                                }
                            }
                        }
                        // Built from a possibly null name and a possibly null aerodrome when those
                        // parts are absent in the XML.
                        starKey = new STARKey(starName, starAerodrome);
                        inconpatibleSTARs
                                = STARXMLReader.getAO(starKey);
                        // An unresolvable STAR aborts the build, like an unresolvable SID. The
                        // list is left unused.
                        if (inconpatibleSTARs == null) {
                            throw new AoCreationException(
                                    " AerodromeGroupConfigurationXMLReader : inconpatibleSTARs [key= " + keyValue + "]"
                                    + " can not be resolved by STARXMLReader ");
                        }
                        // Each resolved STAR reference adds one entry in document order.
                        listinconpatibleSTARs.add(inconpatibleSTARs);
                    }
                }
            }
            // end gestion of  inconpatibleSTARs

            ao = new
                    com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupConfiguration(
                    name, isDefault,
                    listrunways, listlocalRules, listinconpatibleSIDs, listinconpatibleSTARs);

        } catch (DOMException ex) {
            // Wraps the DOM failure with its cause. AoCreationException thrown by the nested
            // readers or the failed lookups is not caught here and reaches the caller unchanged.
            throw new AoCreationException(" AerodromeGroupConfigurationXMLReader : "
                    + "DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            // The NumberFormatException is rethrown as AoCreationException with the original kept
            // as the cause.
            throw new AoCreationException(" AerodromeGroupConfigurationXMLReader : "
                    + "NumberFormatException ", ex);
        }

        // Reached only after the constructor ran, so the returned object is never null.
        return ao;
    }

    /**
     * This method builds an AO of type AerodromeGroupConfigurationReadOnlyInterface from
     * the XML DOM node given as parameter
     *
     * @param element An Aerodrome Group Configuration element from XML DOM model
     * @return A AerodromeGroupConfigurationReadOnlyInterface
     */
    public AerodromeGroupConfigurationReadOnlyInterface buildAOFromDomElement(
            final Element element)
            throws AoCreationException {
        // Instance form of the static builder, with the same result and exceptions.
        return buildAO(element);
    }
}
