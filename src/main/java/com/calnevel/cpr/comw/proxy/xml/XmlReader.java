/*
 * Reads items from an XML file by selecting DOM elements with an XPath expression and turning each
 * one into a tAO through the subclass hook buildAOFromDomElement. The constructor checks the
 * instance id and element path and normalizes the path. The parser is created on the first
 * readAllItems call, or earlier by setParser, and is then kept in the field. A failed or empty
 * selection is reported as a ReadException.
 */
package com.calnevel.cpr.comw.proxy.xml;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.xml.Parser;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public abstract class XmlReader<tAO> implements ConstValuesReader<tAO> {

    protected Logger logger;
    protected String instanceId;
    protected String xmlFilePath;
    protected String xPathExpression;
    protected Parser parser;

    public XmlReader(String anInstanceId, String XMLFilePath, String elementXPath)
            throws BadParameterException {
        // The instance id is checked first: if it is null or empty, the logger has no instance id
        // and elementXPath is never checked.
        if ((anInstanceId != null) && (!anInstanceId.equals(""))) {
            this.logger = Logger.Get_Logger("TechnicalProxy", anInstanceId);
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "instanceId=" + anInstanceId + "XMLFilePath=" + XMLFilePath + ", elementXPath=" + elementXPath);
            if ((elementXPath == null) || (elementXPath.equals(""))) {
                BadParameterException e = new BadParameterException(
                        "elementXPath parameter is null, or is an empty string");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            this.instanceId = anInstanceId;
            // The file is not opened here; opening waits for the first read or for setParser.
            this.parser = null;
            xmlFilePath = XMLFilePath;
            // A bare element name is searched anywhere in the document
            if ((elementXPath.contains("/")) || (elementXPath.contains("|"))) {
                // For example "config/item" or "a|b" is kept as given, while "item" becomes
                // "//item".
                this.xPathExpression = elementXPath;
            } else {
                this.xPathExpression = ("//" + elementXPath);
            }
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        } else {
            this.logger = Logger.Get_Logger("TechnicalProxy");
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "instanceId=" + anInstanceId + "XMLFilePath=" + XMLFilePath + ", elementXPath=" + elementXPath);
            BadParameterException e = new BadParameterException(
                    "instanceId parameter is null, or is an empty string");
            Logger.CDMW_ERROR(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            throw e;
        }
    }

    @Override
    public List<tAO> readAllItems()
            throws ReadException, AoCreationException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        List<Element> elements = new ArrayList<Element>();
        String message = null;
        List<tAO> aoList = new ArrayList<tAO>();
        try {
            // Later calls reuse the parser stored here.
            if (this.parser == null) {
                this.parser = new Parser(this.xmlFilePath);
            }
            elements = this.parser.getElements(this.xPathExpression);
            // An empty match is an error, so callers never receive an empty list.
            if (elements.isEmpty()) {
                message = "No element found for the given expression";
            }
        } catch (BadParameterException e) {
            // A BadParameterException from building the parser or from the query becomes the
            // message of a ReadException.
            message = "The given expression is wrong : " + e.getMessage();
        }

        if (null != message) {
            Logger.CDMW_ERROR(this.logger, message);
            ReadException e = new ReadException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            throw e;
        }
        // An AoCreationException from any element propagates at once, so the items already built
        // are dropped.
        for (Element element : elements) {
            aoList.add(buildAOFromDomElement(element));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, elements.size() + " items read");
        return aoList;
    }

    /**
     * Subclasses map one matched element to one item, or throw AoCreationException.
     */
    public abstract tAO buildAOFromDomElement(Element element)
            throws AoCreationException;

    @Override
    public String getInstanceIdentifier() {
        return this.instanceId;
    }

    @Override
    public void setParser()
            throws BadParameterException {
        // Replaces any parser already held with a new one built from the same path.
        this.parser = new Parser(xmlFilePath);
    }
}
