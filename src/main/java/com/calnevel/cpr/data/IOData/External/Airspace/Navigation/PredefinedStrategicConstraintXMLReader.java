/*
 * Turns one DOM element describing a predefined strategic constraint into a read-only object and
 * records it in a static map shared by every instance of this class. buildAO reads the scalar
 * attributes itself and hands child elements to the matching readers for speed or level, target
 * segment, rule, directional flow and application point. The responsibility is looked up rather
 * than built, so ResponsibilityXMLReader must already hold it. getAO, getAllInstances and
 * readAllItems only read the map, so they see nothing until buildAO has run for the wanted
 * elements.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintTargetType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.SpeedOrLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.SpeedOrLevelXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.StrategicConstraintRules.StrategicConstraintRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.StrategicConstraintRules.StrategicConstraintRuleXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class contains implementation of methods used to build AO from XML file.
 * 
 * 
 */
public class PredefinedStrategicConstraintXMLReader
        implements
        ConstValuesReader<PredefinedStrategicConstraintReadOnlyInterface> {


    /**
     * Filled only by buildAO and never cleared here. Building a second constraint with an equal
     * key replaces the first entry.
     */
    private static Map<StrategicConstraintNameReadOnlyInterface, PredefinedStrategicConstraintReadOnlyInterface> map =

    new HashMap<StrategicConstraintNameReadOnlyInterface, PredefinedStrategicConstraintReadOnlyInterface>();


    public final static PredefinedStrategicConstraintReadOnlyInterface getAO(
            StrategicConstraintNameReadOnlyInterface key) {
        // Returns null when no constraint with this key has been built yet.
        return map.get(key);
    }

    public final static Map<StrategicConstraintNameReadOnlyInterface, PredefinedStrategicConstraintReadOnlyInterface> getAllInstances() {
        // Hands out the live static map rather than a copy, so a caller that changes it changes
        // what getAO and readAllItems see.
        return map;
    }

    /**
     * Builds the predefinedStrategicConstraint AO from the domElement.
     * 
     * @param element
     * 
     * @return the built predefinedStrategicConstraint AO
     * 
     * @exception AoCreationException
     *                if an unexpected exception occurred.
     */
    public final static PredefinedStrategicConstraintReadOnlyInterface buildAO(
            Element element) throws AoCreationException {

        // Fails at once instead of letting the first getAttribute call throw a
        // NullPointerException, which none of the catch blocks below would convert.
        if (element == null) {

            throw new AoCreationException(
                    " PredefinedStrategicConstraintXMLReader : element parameter is null ");

        }

        //
        // Local members initialization
        //
        PredefinedStrategicConstraintReadOnlyInterface ao = null;
        Element elem = element;
        StrategicConstraintNameReadOnlyInterface strategicConstraintName =
                null;
        ConstraintTargetType targetType = null;
        ConstraintMode mode = null;
        SpeedOrLevelReadOnlyInterface speedOrLevel =
                null;
        ConstraintPhase theConstraintPhase = null;
        ConstraintType theConstraintType = null;
        PredefinedTargetSegmentReadOnlyInterface targetSegment = null;
        StrategicConstraintRuleReadOnlyInterface rule =
                null;
        ResponsibilityReadOnlyInterface constraintResp =
                null;
        OrientedDirectionalFlowReadOnlyInterface directionalFlow =
                null;
        PredefinedConstraintPointReadOnlyInterface theApplicationPoint =
                null;
        boolean isActivatedByDefault = false;
        try {
            // attributes management

            String designatorName = null;
            designatorName = element.getAttribute("name");
            StrategicConstraintName name =
                new StrategicConstraintName(designatorName);

            // if value of "targetType" attribute is missing or null an Ao
            // creation exception is thrown

            if (element.getAttribute("targetType").equals("")) {
                throw new AoCreationException(
                        " PredefinedStrategicConstraintXMLReader : targetType can not be resolved (no specified value) ");
            }

            // valueOf needs the exact constant name, case included. For example, targetType="xyz"
            // with no such constant raises IllegalArgumentException, which the last catch turns
            // into an AoCreationException reporting an unknown value.
            targetType =
                ConstraintTargetType.valueOf(element.getAttribute("targetType"));


            // check the attribute value is not null ; if yes then no action is performed and the value remains null

            if (!element.getAttribute("mode").equals("")) {
                // Optional attribute: when it is absent, mode stays null and is passed to the
                // constructor as null.
                mode = ConstraintMode.valueOf(element.getAttribute("mode"));
            }

            // agregation management

            elem = (Element) element.getElementsByTagName("speedOrLevel").item(0);
            // getElementsByTagName searches all descendants, so item(0) is the first speedOrLevel
            // element in document order, even one nested deeper. Unlike the optional children
            // further down, elem is passed on without a null check.
            speedOrLevel = SpeedOrLevelXMLReader.buildAO(elem);


            // check the attribute value is not null ; if yes then no action is performed and the value remains null

            if (!element.getAttribute("theConstraintPhase").equals("")) {
                theConstraintPhase =
                    ConstraintPhase.valueOf(element.getAttribute("theConstraintPhase"));
            }

            // if value of "theConstraintType" attribute is missing or null an AoCreationException is thrown

            if (element.getAttribute("theConstraintType").equals("")) {
                throw new AoCreationException(
                        " PredefinedStrategicConstraintXMLReader : theConstraintType can not be resolved (no specified value) ");
            }

            theConstraintType =
                ConstraintType.valueOf(element.getAttribute("theConstraintType"));

            // agregation management

            elem =
                    (Element) element.getElementsByTagName("targetSegment").item(0);

            // Optional child: with no targetSegment element, targetSegment stays null.
            if (elem != null) {

                targetSegment =
                        PredefinedTargetSegmentXMLReader.buildAO(elem);
            }

            elem = (Element) element.getElementsByTagName("rule").item(0);

            if (elem != null) {

                rule = StrategicConstraintRuleXMLReader.buildAO(elem);
            }

            //
            // Association management
            //
            NodeList constraintRespNodeList =
                    element.getElementsByTagName("ref-constraintResp");

            // The responsibility is referenced, not embedded: the text of the first name element
            // under ref-constraintResp is the key of a responsibility built earlier. When
            // ref-constraintResp or its name child is absent, constraintResp silently stays null.
            if (constraintRespNodeList.getLength() > 0) {

                NodeList keyList =
                        ((Element) constraintRespNodeList.item(0)).getElementsByTagName("name");

                if (keyList.getLength() > 0) {

                    RespNameReadOnlyInterface key = null;
                    elem = (Element) keyList.item(0);

                    // get the Node value

                    String keyValue =
                        keyList.item(0).getTextContent();

                    // The text content is used exactly as read, with no trimming, so whitespace
                    // around the name becomes part of the key.
                    key = new RespName(keyValue);

                    constraintResp =
                            ResponsibilityXMLReader.getAO(key);
                    // A reference that names a responsibility ResponsibilityXMLReader has not
                    // built is rejected. Responsibilities must therefore be read before the
                    // constraints that point to them.
                    if (constraintResp == null) {

                        throw new AoCreationException(
                                " PredefinedStrategicConstraintXMLReader : constraintResp [key= "
                                        + keyValue
                                        +
                                        "] can not be resolved by ResponsibilityXMLReader ");
                    }
                }
            }

           
            elem = (Element) element.getElementsByTagName("directionalFlow").item(0);

            if (elem != null) {

                directionalFlow = OrientedDirectionalFlowXMLReader.buildAO(elem);
            }


            elem = (Element) element.getElementsByTagName("theApplicationPoint").item(0);

            if (elem != null) {

                theApplicationPoint = PredefinedConstraintPointXMLReader.buildAO(elem);
            }

            // parseBoolean yields true only for "true" in any letter case. A missing attribute or
            // any other text gives false.
            isActivatedByDefault = Boolean.parseBoolean(element.getAttribute("isActivatedByDefault"));

            ao =

                    new PredefinedStrategicConstraint(
                        name,
                        isActivatedByDefault,
                        targetType,
                        mode,
                        speedOrLevel,
                        theConstraintPhase,
                        theConstraintType,
                        targetSegment,
                        rule,
                        constraintResp,
                        directionalFlow,
                        theApplicationPoint);

            // Registration happens only after every step above has succeeded, so a failed build
            // leaves the map untouched.
            map.put (ao.getKey(), ao);

            return ao;

        } catch (DOMException ex) {

            throw new AoCreationException(
                    " PredefinedStrategicConstraintXMLReader : DOMException : DOMString overloaded ",
                    ex);

        } catch (NumberFormatException ex) {

            // This catch must come before the IllegalArgumentException one, because
            // NumberFormatException is a subclass of it. In the reverse order, this block could
            // never be reached and would not compile.
            throw new AoCreationException(
                    " PredefinedStrategicConstraintXMLReader : NumberFormatException ", ex);
        } catch (IllegalArgumentException ex) {
            // Catches the valueOf failures for targetType, mode, theConstraintPhase and
            // theConstraintType.
            throw new AoCreationException(" PredefinedStrategicConstraintXMLReader : IllegalArgumentException : unknown value ", ex);
        }
    }


    /**
     * Instance entry point that delegates to the static builder, so it registers in the same
     * shared map.
     */
    public PredefinedStrategicConstraintReadOnlyInterface buildAOFromDomElement(
            Element element) throws AoCreationException {

        return PredefinedStrategicConstraintXMLReader.buildAO(element);
    }


    @Override
    public String getInstanceIdentifier() {

        return "PredefinedStrategicConstraint";
    }

    @Override
    public List<PredefinedStrategicConstraintReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {

        // Builds nothing itself. It copies whatever buildAO has registered into a new list, empty
        // if nothing has been built yet. The order follows HashMap iteration, not document order.
        Collection<PredefinedStrategicConstraintReadOnlyInterface> collection =
                getAllInstances().values();

        return new ArrayList<PredefinedStrategicConstraintReadOnlyInterface>(
                        collection);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#setParser()
     */
    @Override
    public void setParser() throws BadParameterException {
        // nothing to do
    }

}
