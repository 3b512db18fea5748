package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reader for DefaultAllotmentPlan elements. Every plan built through buildAO, from any instance of
 * this class, lands in one static map keyed by getKey(). readAllItems only reports that map and
 * never reads a store itself.
 */
public class DefaultAllotmentPlanXMLReader implements ConstValuesReader<DefaultAllotmentPlanReadOnlyInterface> {

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " DefaultAllotmentPlanXMLReader : element parameter is null ";

    private static final String DOM_EXCEPTION_MESSAGE = " DefaultAllotmentPlanXMLReader : DOMException : DOMString overloaded ";

    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " DefaultAllotmentPlanXMLReader : NumberFormatException ";

    /**
     * the tags used for the XML and XML READER representation of the
     * DefaultAllotmentPlan class are declared
     */
    private static final String THE_ASSIGNMENT_AREA_XML_READER_CONST = "theAssignmentArea";

    private static final String THE_CONSPICUITY_CODE_XML_READER_CONST = "theConspicuityCode";

    private static final String NAME_XML_READER_CONST = "name";

    private static final String THE_SPECIAL_PURPOSE_CATEGORY_XML_READER_CONST = "theSpecialPurposeCategory";

    private static final String THE_MULTI_ASSIGN_SUB_FLOW_COUPLES_XML_READER_CONST = "theMultiAssignSubFlowCouples";

    private static final String LIST_OFSSR_CATEGORIES_XML_READER_CONST = "listOfSSRCategories";

    /**
     * this hash map stores the DefaultAllotmentPlan class objects built so
     * far, by key
     */
    private static Map<String, DefaultAllotmentPlanReadOnlyInterface> map = new HashMap<String, DefaultAllotmentPlanReadOnlyInterface>();

    /**
     * returns the already built instance of class
     * DefaultAllotmentPlanReadOnlyInterface which has the given key, if any
     * @param key object s key identifier
     * @return DefaultAllotmentPlanReadOnlyInterface instance, or null
     */
    public static final DefaultAllotmentPlanReadOnlyInterface getAO(String key) {
        // Returns null when no plan with this key has been built yet.
        return map.get(key);
    }

    /**
     * returns the map of all instances of class DefaultAllotmentPlan which
     * are built so far, keyed by each object's key
     * @return map of all instance objects
     */
    public static final Map<String, DefaultAllotmentPlanReadOnlyInterface> getAllInstances() {
        // This is the live static map, not a snapshot, so changes made through it are seen by
        // getAO and readAllItems.
        return map;
    }

    /**
     * constructs an object of class DefaultAllotmentPlanReadOnlyInterface from
     * the passed Element object which contains all the properties required for
     * such construction of an object
     * // @pre
     * the element Param is not null
     * @param element contains parameters of required object
     * @return DefaultAllotmentPlanReadOnlyInterface instance
     * @exception AoCreationException this is thrown when the passed parameter
     *            is null
     */
    public static final DefaultAllotmentPlanReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // checking null pointer
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        DefaultAllotmentPlanReadOnlyInterface ao = null;
        NodeList elements = null;
        Element elem = element;

        /**
         * the following attributes of the class are declared and constructed
         */
        SSRAllotmentPlanName name = null;
        ArrayList<SSRCategoryReadOnlyInterface> ssrCategories = new ArrayList<SSRCategoryReadOnlyInterface>();
        SSRCategoryReadOnlyInterface ssrCategory = null;
        AssignmentAreaReadOnlyInterface theAssignmentArea = null;
        SpecialPurposeCategoryReadOnlyInterface theSpecialPurposeCategory = null;
        ConspicuityCodeReadOnlyInterface theConspicuityCode = null;
        ArrayList<MultiAssignSubFlowCoupleReadOnlyInterface> theMultiAssignSubFlowCoupleList = new ArrayList<MultiAssignSubFlowCoupleReadOnlyInterface>();
        MultiAssignSubFlowCoupleReadOnlyInterface theMultiAssignSubFlowCouple = null;
        // The map is written only after every nested build has succeeded, so a failed element
        // leaves it unchanged. A plan whose key is already present replaces the earlier one.
        try {
            /**
             * the attributes are (re)initialized from the Element object
             */
            // name
            name = new SSRAllotmentPlanName(element.getAttribute(NAME_XML_READER_CONST));
            // getElementsByTagName matches at any depth, so the parent test keeps only direct
            // children and skips listOfSSRCategories that belong to deeper elements. Categories
            // keep document order, and having none gives an empty list.
            elements = element.getElementsByTagName(LIST_OFSSR_CATEGORIES_XML_READER_CONST);
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    ssrCategory = SSRCategoryXMLReader.buildAO(elem);
                    ssrCategories.add(ssrCategory);
                }
            }
            // item(0) is the first match in document order at any depth, and null when there is
            // none. The assignment area is optional and stays null then.
            elem = (Element) element.getElementsByTagName(THE_ASSIGNMENT_AREA_XML_READER_CONST).item(0);
            if (elem != null) {
                theAssignmentArea = AssignmentAreaXMLReader.buildAO(elem);
            }
            // Unlike the assignment area, there is no null test here, so a missing element reaches
            // the nested reader as null.
            elem = (Element) element.getElementsByTagName(THE_SPECIAL_PURPOSE_CATEGORY_XML_READER_CONST).item(0);
            theSpecialPurposeCategory = SpecialPurposeCategoryXMLReader.buildAO(elem);
            // theConspicuityCode
            elem = (Element) element.getElementsByTagName(THE_CONSPICUITY_CODE_XML_READER_CONST).item(0);
            theConspicuityCode = ConspicuityCodeXMLReader.buildAO(elem);
            // Couples use the same direct-child filtering as categories, and having none gives an
            // empty list.
            elements = element.getElementsByTagName(THE_MULTI_ASSIGN_SUB_FLOW_COUPLES_XML_READER_CONST);
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    theMultiAssignSubFlowCouple = MultiAssignSubFlowCoupleXMLReader.buildAO(elem);
                    theMultiAssignSubFlowCoupleList.add(theMultiAssignSubFlowCouple);
                }
            }
            //generating the DefaultAllotmentPlan class object
            ao = new DefaultAllotmentPlan(name, ssrCategories, theAssignmentArea, theSpecialPurposeCategory,
                    theConspicuityCode, theMultiAssignSubFlowCoupleList);
            /*
             * after creation, the entire read DefaultAllotmentPlan is stored in
             * hash map
             */
            map.put(ao.getKey(), ao);
            return ao;
        } catch (DOMException ex) {
            // DOM calls made here or in the nested readers can raise DOMException. Both kinds of
            // failure surface as AoCreationException with the cause kept.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    ////////////////////////////ConstValuesReader interface :BEGIN

    /**
     * Builds an object of type
     * <code>DefaultAllotmentPlanReadOnlyInterface</code> from the element.
     * //@pre
     * the passed parameter is not null.
     * @param element Element object which contains parameters for constructing
     *                an object of type <code>DefaultAllotmentPlan</code>.
     * @return <code>DefaultAllotmentPlanReadOnlyInterface</code> instance.
     * @throws AoCreationException this is thrown when the passed
     *                                                  parameter is null
     */
    public DefaultAllotmentPlanReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        // This is the instance entry point, but it fills the same static map that getAO reads.
        return buildAO(element);
    }

    /**
     * This method returns the unique Class identifier for each Class.
     * @return <code>String</code> which is the unique identifier of each Class.
     */
    @Override
    public String getInstanceIdentifier() {
        return "DefaultAllotmentPlan";
    }

    /**
     * Does nothing; this reader needs no parser.
     * @throws BadParameterException declared by the interface.
     */
    @Override
    public void setParser() throws BadParameterException {
        // Not implemented.
    }

    /**
     * This method returns all instances of object of type
     * <code>DefaultAllotmentPlanReadOnlyInterface</code>. In the case when no
     * objects are created, the method returns an empty list.
     * @return <code>List</code> containing objects of type
     * <code>DefaultAllotmentPlanReadOnlyInterface</code>.
     * @throws ReadException       This exception is thrown whenever an
     *                             inappropriate value is read from conststore.
     * @throws AoCreationException This exception is thrown whenever the value
     *                             read val from the conststore cannot be
     *                             converted to the corresponding constant
     */
    @Override
    public List<DefaultAllotmentPlanReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // Order follows HashMap iteration, not the order the plans were read. The list is empty
        // until buildAO has stored something, and this body never throws ReadException.
        Collection<DefaultAllotmentPlanReadOnlyInterface> collection = DefaultAllotmentPlanXMLReader.getAllInstances().values();
        return new ArrayList<DefaultAllotmentPlanReadOnlyInterface>(collection);
    }
    ////////////////////////////ConstValuesReader interface :END
    ///////////////////////////////////////////////////////////////////////////

}
