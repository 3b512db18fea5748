/*
 * Reads warning reference data from PARAM constant-values proxies. getStaticWarningData looks up
 * the warning type for a warning name and returns a new WarningType built from it; when the stored
 * text is missing, it uses the name's designator instead. getFreeTextServedOEs requires the
 * free-text served OE collection to hold exactly one item and returns it. Both methods use the
 * factory captured at construction, and every failure is logged before an ENVProxyException or one
 * of its subtypes is thrown.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FreeTextServedOEsReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.WarningDataAccess;

/**
 * Implementation of the ENV data access component to Params.
 * 
 */

public class WarningDataAccessImpl implements WarningDataAccess {

    // LOGGER
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * The factory is fetched once in the constructor, so both lookups go through the same factory
     * instance for the life of this object.
     */
    private final PARAMConstValuesProxyFactory constValuesProxyFactory;

    /**
     * 
     * Default constructor
     * 
     */
    public WarningDataAccessImpl() {
        // LOGGER is already set by its static initializer; this only asks for the logger again if
        // that first call gave null.
        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
        constValuesProxyFactory = PARAMConstValuesProxyFactory.getInstance();
    }

    /**
     * Get warning type data for a warning name in input.
     * 
     * @param name
     *            the warning name
     * @return WarningTypeReadOnlyInterface the warning type corresponding to
     *         the warning name in input.
     * @throws ENVDataNotFoundException
     *             when no warning type found for the warning name in input.
     */
    @Override
    public WarningTypeReadOnlyInterface getStaticWarningData(
            final WarningNameReadOnlyInterface name) throws ENVProxyException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // check if input is OK
        if (name == null) {
            // A null name is reported as data not found, so callers see the same exception type as
            // for a name with no entry.
            final String MESSAGE = "NULL parameter given to getStaticWarningData method.";
            final ENVDataNotFoundException exc = new ENVDataNotFoundException(
                    MESSAGE);

            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get static warning data",
                    exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        ConstValuesProxyIndexedByUniqueKey<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface> staticWarningDataConstValuesProxy = constValuesProxyFactory
                .getStaticWarningDataConstValuesProxy();

        WarningType returnedType = null;
        // A null result from this NoThrow lookup is turned into ENVDataNotFoundException just
        // below, with the name's designator in the message.
        WarningTypeReadOnlyInterface searchedWarningType = staticWarningDataConstValuesProxy
                .getItemNoThrow(name);

        if (searchedWarningType == null) {
            final String MESSAGE = "No warning type found for [WarningName]=["
                    + name.getDesignator() + "].";
            final ENVDataNotFoundException exc = new ENVDataNotFoundException(
                    MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE, exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;

        }

        // without a text, the warning designator is used as text
        if (searchedWarningType.getText() == null
                || "".equals(searchedWarningType.getText())) {
            // A new WarningType is built in both branches and only its text differs. For example,
            // a stored text of null or "" gives the designator as text, while a text of a single
            // space is kept, because only the empty string is tested.
            returnedType = new WarningType(searchedWarningType
                    .getTheWarningName(), searchedWarningType
                    .getTheWarningName().getDesignator(), searchedWarningType
                    .getThePriority(), searchedWarningType.getTheDomain(),
                    searchedWarningType.getFamily());

        } else {
            // The name, priority, domain and family are copied unchanged from the stored entry.
            returnedType = new WarningType(searchedWarningType
                    .getTheWarningName(), searchedWarningType.getText(),
                    searchedWarningType.getThePriority(), searchedWarningType
                    .getTheDomain(), searchedWarningType.getFamily());

        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return returnedType;
    }

    @Override
    public FreeTextServedOEsReadOnlyInterface getFreeTextServedOEs()
            throws ENVProxyException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        ConstValuesProxyIndexedByUniqueKey<Boolean, FreeTextServedOEsReadOnlyInterface> freeTextServedOEsConstValuesProxy = constValuesProxyFactory
                .getFreeTextServedOEsConstValuesProxy();

        ReadOnlyList<FreeTextServedOEsReadOnlyInterface> freeTextServedOEs = freeTextServedOEsConstValuesProxy
                .getAllItems();

        // check if no data
        if (freeTextServedOEs == null || freeTextServedOEs.isEmpty()) {

            // The same rules as the other single-record reads apply: an empty or null collection
            // is not found, and two or more items is DATA_NOT_UNIQUE.
            final String MESSAGE = "No free text served OE collection available in PARAM proxy.";

            Logger.CDMW_DEBUG_NOALERT(LOGGER,
                    "Unable to get free test served operational entities");

            final ENVDataNotFoundException exc = new ENVDataNotFoundException(
                    MESSAGE);

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // check that data is unique
        else if (freeTextServedOEs.size() != 1) {

            final String MESSAGE = "Free text served OE collection not unique in PARAM proxy.";

            Logger.CDMW_DEBUG_NOALERT(LOGGER,
                    "Unable to get free test served operational entities");

            final ENVProxyException exc = new ENVProxyException(
                    ENVExceptionType.DATA_NOT_UNIQUE,
                    MESSAGE);

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // Exactly one item is present here, so index 0 is its only element.
        FreeTextServedOEsReadOnlyInterface retValue = freeTextServedOEs.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;

    }

}
