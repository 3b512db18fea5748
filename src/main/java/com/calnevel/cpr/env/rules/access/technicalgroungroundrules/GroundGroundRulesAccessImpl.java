/*
 * Answers ground-to-ground message exchange questions from rule tables held in constant-value
 * proxies. These cover the AFTN address of an ATSU, addressing rules, send and receive conditions
 * for AFTN, ETFMS and IFPP messages, OLDI eligibility and format for ATSU pairs, and OLDI
 * transmission delays. One lazily created instance serves every caller, and each query is a
 * separate lookup or linear scan over proxies from RULESConstValuesProxyFactory, with nothing kept
 * between calls. Where a query has a default answer (refused, never transmitted, false, an empty
 * list or a freshly built record) it returns it when no rule matches; queries that need configured
 * data throw ENVDataNotFoundException through one shared helper.
 */
package com.calnevel.cpr.env.rules.access.technicalgroungroundrules;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.MessageFormat;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIEnvMessageTitle;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDISfplMessageTitle;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSeconds;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AddresseesForCriteriaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAddressAtsuCorrespReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAtsEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAtsMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAtsMsgSendingRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnEtfmsSfplMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnIfppMsgEligPerProviderReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnIfppMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiEnvMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiSfplMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.IFPPPerTrafficCategoryColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.IFPPPerTrafficCategoryReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.OldiEnvMsgElig;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.OldiEnvMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.OldiSfplMsgElig;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.OldiSfplMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.ReceiveCondition;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.ReceiveConditionAftnEtfms;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.SendCondition;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRulesColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.proxy.GroundGroundRulesAccess;

/**
 * This class implements the component GroundGroundRulesAccess.
 */
public class GroundGroundRulesAccessImpl
        implements GroundGroundRulesAccess
{
    /**
     * The unique instance of the class to comply with singleton pattern.
     */
    private static GroundGroundRulesAccessImpl instance;

    /**
     * The Logger of the component.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Constructor.
     */
    private GroundGroundRulesAccessImpl()
    {

    }

    /**
     * Captured once, when the singleton is constructed, because field initializers run as part of
     * the constructor. Only getTheIFPPList reads this field; every other method asks
     * RULESConstValuesProxyFactory.getInstance() on each call.
     */
    private final RULESConstValuesProxyFactory constValuesProxyFactory = RULESConstValuesProxyFactory.getInstance();


    // /////////////////////////////////////////////
    // GroundGroundRules operations
    // /////////////////////////////////////////////

    /**
     * {@inheritDoc}
     * 
     */
    public AFTNAddressReadOnlyInterface getAftnAddressOfAtsu(ATSUNameReadOnlyInterface theATSU) throws ENVProxyException
    {
        // Assigned only after both lookups below succeed; each failed lookup throws before this
        // variable is read.
        AFTNAddressReadOnlyInterface result = null;

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // get the corresponding ATSU
        final ATSUReadOnlyInterface atsuDef = RULESConstValuesProxyFactory.getInstance()
                .getATSUConstValuesProxyIndexedByName().getItemNoThrow(theATSU);

        // The name index is queried with getItemNoThrow, so an unknown ATSU name comes back as
        // null rather than as an exception, and this check turns that null into
        // ENVDataNotFoundException carrying the designator.
        if (atsuDef == null)
        {
            String message = "No ATSU defined for the given ATSU Name: ";
            // throwEnvDataNotFound never returns normally, so the next lookup is never reached
            // with a null atsuDef.
            throwEnvDataNotFound(message, theATSU.getDesignator());
        }

        // get the corresponding AFTN address
        final AftnAddressAtsuCorrespReadOnlyInterface itemFromProxy = RULESConstValuesProxyFactory.getInstance()
                .getAftnAddressAtsuCorrespConstValuesProxy().getItemNoThrow(atsuDef);

        // The correspondence proxy is keyed by the ATSU definition found above, not by the name,
        // so an ATSU that is defined but has no address entry fails here instead.
        if (itemFromProxy == null)
        {
            String message = "No ATSU Address defined for the given ATSU Name: ";
            throwEnvDataNotFound(message, theATSU.getDesignator());
        }

        // Both lookups have succeeded at this point, so itemFromProxy is known to be non-null.
        result = itemFromProxy.getTheAFTNAddress();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public ReadOnlyList<AddresseesForCriteriaReadOnlyInterface> getAftnAtsMsgSendingRule(AFTNSfplMessageTitle theMessage)
    {
        // Sending rules are not fetched by key; the whole collection is read and scanned in list
        // order.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        final ReadOnlyList<AftnAtsMsgSendingRulesReadOnlyInterface> result = RULESConstValuesProxyFactory.getInstance()
                .getAftnAtsMsgSendingRulesConstValuesProxy().getAllItems();

        final ReadOnlyIterator<AftnAtsMsgSendingRulesReadOnlyInterface> iter = result.readOnlyIterator();
        // Null means no usable rule found yet, and it is also the loop's stop signal.
        ReadOnlyList<AddresseesForCriteriaReadOnlyInterface> addressingRule = null;

        // The scan ends at the first entry whose key is the same title object (an == comparison)
        // and whose addressing rule is non-null. An entry that matches but holds a null rule does
        // not stop the loop, so a later entry with the same key can still supply the rule.
        while (iter.hasNext() && addressingRule == null)
        {
            final AftnAtsMsgSendingRulesReadOnlyInterface rules = iter.next();
            if (rules.getKey() == theMessage)
            {
                addressingRule = rules.getAddressingRule();
            }
        }
        // A title with no rule yields a new empty list instead of null, so callers can iterate the
        // result without a check; for example, a title absent from the table returns a list of
        // size zero.
        if (addressingRule == null)
        {
            addressingRule = new ArrayList<AddresseesForCriteriaReadOnlyInterface>();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return addressingRule;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public SendCondition getAftnEtfmsSfplMsgTransmissionElig(AFTNSfplMessageTitle theMessage)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Default used when the title has no ETFMS eligibility entry: the message is never
        // transmitted.
        SendCondition result = SendCondition.NEVER_TRANSMITTED;

        // One ETFMS eligibility entry per title carries both the transmission and the reception
        // condition; the reception query below and isIFPP read the same table.
        final AftnEtfmsSfplMsgEligReadOnlyInterface itemFromProxy = RULESConstValuesProxyFactory.getInstance()
                .getAftnEtfmsSfplMsgEligConstValuesProxy().getItemNoThrow(theMessage);

        if (itemFromProxy != null)
        {
            // A configured entry replaces the default with whatever transmission condition it
            // holds.
            result = itemFromProxy.getTransmissionCondition();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public ReceiveConditionAftnEtfms getAftnEtfmsSfplMsgReceptionElig(AFTNSfplMessageTitle theMessage)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // The reception default is the refusing value, matching the transmission default in the
        // method above.
        ReceiveConditionAftnEtfms result = ReceiveConditionAftnEtfms.ALWAYS_REFUSED;

        final AftnEtfmsSfplMsgEligReadOnlyInterface itemFromProxy = RULESConstValuesProxyFactory.getInstance()
                .getAftnEtfmsSfplMsgEligConstValuesProxy().getItemNoThrow(theMessage);

        if (itemFromProxy != null)
        {
            result = itemFromProxy.getReceptionCondition();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public ReceiveCondition getAftnIfppMsgReceptionElig(AFTNSfplMessageTitle theMessage, AFTNAddressReadOnlyInterface sender)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Returned when the sender has no provider entry, and also when the provider's list has no
        // entry for this title.
        ReceiveCondition result = ReceiveCondition.ALWAYS_REFUSED;

        // Keyed by the sender's AFTN address. The provider entry found there holds the per-title
        // conditions for that one sender.
        final AftnIfppMsgEligPerProviderReadOnlyInterface aftnIME = RULESConstValuesProxyFactory.getInstance()
                .getAftnIfppMsgEligPerProviderConstValuesProxy().getItemNoThrow(sender);

        if (null != aftnIME)
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "AFTN IME found");

            final ReadOnlyIterator<AftnIfppMsgEligReadOnlyInterface> iter = aftnIME.getAftnIfppMsgEligList().readOnlyIterator();
            while (iter.hasNext())
            {
                final AftnIfppMsgEligReadOnlyInterface def = iter.next();

                // Titles are compared by identity; the first match wins and break stops the scan,
                // so any duplicate title later in the list is ignored.
                if (def.getTheMsgTitle() == theMessage)
                {
                    Logger.CDMW_DEBUG_NOALERT(LOGGER, "Reception condition of AftnIfppMesg found");

                    result = def.getReceptionCondition();
                    break;
                }
            }

        }
        else
        {
            // Only logs; the refusing default set above is still the value returned.
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "No ExchangeCondition for the given AftnIfppMesg : " + sender.getAddress());
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public SendCondition getAftnIfppMsgTransmissionElig(AFTNSfplMessageTitle theMessage, AFTNAddressReadOnlyInterface sender)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Same lookup path as the reception query, but both the default and the value read are
        // transmission conditions.
        SendCondition result = SendCondition.NEVER_TRANSMITTED;

        final AftnIfppMsgEligPerProviderReadOnlyInterface aftnIME = RULESConstValuesProxyFactory.getInstance()
                .getAftnIfppMsgEligPerProviderConstValuesProxy().getItemNoThrow(sender);

        if (null != aftnIME)
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "AFTN IME found");

            final ReadOnlyIterator<AftnIfppMsgEligReadOnlyInterface> iter = aftnIME.getAftnIfppMsgEligList().readOnlyIterator();
            while (iter.hasNext())
            {
                final AftnIfppMsgEligReadOnlyInterface def = iter.next();

                // The first entry with the requested title decides, as in the reception variant.
                if (def.getTheMsgTitle() == theMessage)
                {
                    Logger.CDMW_DEBUG_NOALERT(LOGGER, "Transmission condition of AftnIfppMesg found");
                    result = def.getTransmissionCondition();
                    break;
                }
            }
        }
        else
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "No ExchangeCondition for the given AftnIfppMesg : " + sender.getAddress());
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

    /**
     * Returns the IFPP list of the single IFPP-per-traffic-category collection and requires that
     * exactly one such collection exists. A null or empty result throws ENVDataNotFoundException,
     * and two or more collections throw ENVProxyException with DATA_NOT_UNIQUE. For example, a
     * proxy holding two collections fails at the uniqueness check instead of yielding the first
     * one, which is what getMessageInfoRules would do.
     */
    public IFPPPerTrafficCategoryReadOnlyInterface getTheIFPPList() throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        final ConstValuesProxyIndexedByUniqueKey<Boolean, IFPPPerTrafficCategoryColReadOnlyInterface> iFPPPerTrafficCategoryColConstValuesProxy = constValuesProxyFactory.getIFPPPerTrafficCategoryConstValuesProxy();

        ReadOnlyList<IFPPPerTrafficCategoryColReadOnlyInterface> iFPPPerTrafficCategoryCol = 
                iFPPPerTrafficCategoryColConstValuesProxy.getAllItems();
        // Null is tested along with emptiness, so both cases report missing data rather than
        // failing on the isEmpty call.
        if (iFPPPerTrafficCategoryCol == null || iFPPPerTrafficCategoryCol.isEmpty())
        {
            final String MESSAGE =
                    "No iFPPPerTrafficCategory collection available in RULES proxy.";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get IFPPGAT parameters");
            final ENVDataNotFoundException exc =
                    new ENVDataNotFoundException(MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
            
        }
        
        // Check uniqueness
        if (iFPPPerTrafficCategoryCol.size() != 1)
        {
            // Reached only when the size is at least one, so size() != 1 here means two or more
            // collections.
            final String MESSAGE =
                    "iFPPPerTrafficCategory collection not unique in Rules proxy.";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get IFPPGAT parameters");
            final ENVProxyException exc =
                    new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // return the IFPP list of the single collection
        final IFPPPerTrafficCategoryReadOnlyInterface retValue = iFPPPerTrafficCategoryCol.get(0).getTheIFPPList();

        // With exactly one collection present, index 0 was the only candidate.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return retValue;
    }

    /**
     * Return the unique instance to comply with singleton pattern.
     * 
     * @return the unique instance
     */
    static public GroundGroundRulesAccessImpl getInstance()
    {
        // Creation is lazy: the first call builds the instance, which also fetches the factory for
        // the constValuesProxyFactory field, and later calls return that same object.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        if (instance == null)
        {
            instance = new GroundGroundRulesAccessImpl();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return instance;
    }

    /**
     * Returns the first message-information rules collection from its proxy, and throws
     * ENVDataNotFoundException when the proxy holds none. Unlike getTheIFPPList it does not check
     * uniqueness: with three collections, index 0 is returned and the other two are ignored.
     */
    public MessageInformationRulesColReadOnlyInterface getMessageInfoRules()
    {
        MessageInformationRulesColReadOnlyInterface retValue = null;

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        final ConstValuesProxyIndexedByPrimaryKey<Boolean, MessageInformationRulesColReadOnlyInterface> messageInformationRulesColConstValuesProxy = RULESConstValuesProxyFactory.getInstance()
                .getMessageInformationRulesColConstValuesProxy();
        final ReadOnlyList<MessageInformationRulesColReadOnlyInterface> col = messageInformationRulesColConstValuesProxy.getAllItems();

        // A list size cannot be negative, so this test catches only the empty case.
        if (col.size() <= 0)
        {
            String message = "No DefaultAllotmentPlanCol defined";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);

            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;

        }

        // The empty case has already thrown, so index 0 exists.
        retValue = col.get(0);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return retValue;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public OldiEnvMsgEligReadOnlyInterface getOldiEnvMsgElig(PairOfAtsuNamesReadOnlyInterface atsusPair, OLDIEnvMessageTitle theMessage)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Fallback returned when the pair has no entry, or has no entry for this title. It is a
        // record for the requested title with an empty list and both flags false. This object is
        // built on every call, even when a configured entry then replaces it.
        OldiEnvMsgEligReadOnlyInterface o = new OldiEnvMsgElig(new ArrayList(), false, theMessage, false);

        final AtsusOldiEnvMsgEligReadOnlyInterface itemFromProxy = RULESConstValuesProxyFactory.getInstance()
                .getAtsusOldiEnvMsgEligConstValuesProxy().getItemNoThrow(atsusPair);

        if (itemFromProxy != null)
        {
            // The two ATSU designators are read here only to build the log text.
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "OldiMsgElig found for the given AtsuPair : " + atsusPair.getAtsu1().getDesignator() + " " + atsusPair.getAtsu2().getDesignator());

            final ReadOnlyList<OldiEnvMsgEligReadOnlyInterface> oldiList = itemFromProxy.getOldiEnvMsgEligList();
            for (int i = 0; i < oldiList.size(); i++)
            {
                final OldiEnvMsgEligReadOnlyInterface msg = oldiList.get(i);
                // Titles are compared by identity; the first matching entry in list order is
                // returned and break ends the scan.
                if (msg.getTheMsgTitle() == theMessage)
                {
                    o = msg;
                    break;
                }
            }
        }
        else
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "No OldiMsgElig for the given AtsuPair : " + atsusPair.getAtsu1().getDesignator() + " " + atsusPair.getAtsu2().getDesignator());
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return o;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public OldiEnvMsgEligReadOnlyInterface getOldiEnvMsgEligFromAliases(PairOfAtsuAliasesReadOnlyInterface atsusPairAliases, OLDIEnvMessageTitle theMessage)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Same algorithm and same fallback as getOldiEnvMsgElig, but the table is reached through
        // the alias-indexed proxy and keyed by the pair of ATSU aliases.
        OldiEnvMsgEligReadOnlyInterface o = new OldiEnvMsgElig(new ArrayList(), false, theMessage, false);

        final AtsusOldiEnvMsgEligReadOnlyInterface itemFromProxy = RULESConstValuesProxyFactory.getInstance()
                .getAtsusOldiEnvMsgEligConstValuesProxyFromAliases().getItemNoThrow(atsusPairAliases);

        if (itemFromProxy != null)
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "OldiMsgElig found for the given AtsuAliasesPair : " + atsusPairAliases.getAliasOfATSU1().getDesignator() + " " + atsusPairAliases.getAliasOfATSU2().getDesignator());

            final ReadOnlyList<OldiEnvMsgEligReadOnlyInterface> oldiList = itemFromProxy.getOldiEnvMsgEligList();
            for (int i = 0; i < oldiList.size(); i++)
            {
                final OldiEnvMsgEligReadOnlyInterface msg = oldiList.get(i);
                // First identity match in list order wins, as in the name-keyed variant.
                if (msg.getTheMsgTitle() == theMessage)
                {
                    o = msg;
                    break;
                }
            }
        }
        else
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "No OldiMsgElig for the given AtsuAliasesPair : " + atsusPairAliases.getAliasOfATSU1().getDesignator() + " " + atsusPairAliases.getAliasOfATSU2().getDesignator());
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return o;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public OldiSfplMsgEligReadOnlyInterface getOldiSfplMsgElig(PairOfAtsuNamesReadOnlyInterface atsusPair, OLDISfplMessageTitle theMessage)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // SFPL fallback for the requested title. Its constructor argument order differs from the
        // ENV record: the title comes first, then two false flags, then the empty list.
        OldiSfplMsgEligReadOnlyInterface o = new OldiSfplMsgElig(theMessage, false, false, new ArrayList());

        final AtsusOldiSfplMsgEligReadOnlyInterface itemFromProxy = RULESConstValuesProxyFactory.getInstance()
                .getAtsusOldiSfplMsgEligConstValuesProxy().getItemNoThrow(atsusPair);

        if (itemFromProxy != null)
        {
            // The per-pair entry holds one eligibility record per SFPL title, searched in list
            // order.
            final ReadOnlyList<OldiSfplMsgEligReadOnlyInterface> oldiList = itemFromProxy.getOldiSfplMsgEligList();

            for (int i = 0; i < oldiList.size(); i++)
            {
                final OldiSfplMsgEligReadOnlyInterface msg = oldiList.get(i);

                if (msg.getTheMsgTitle() == theMessage)
                {
                    // Unlike the ENV variant, this logs on a title match; the missing-pair branch
                    // logs the two designators instead.
                    Logger.CDMW_DEBUG_NOALERT(LOGGER, "OldiMsgElig found for given OLDISfplMessageTitle : " + theMessage);

                    o = msg;
                    break;
                }
            }

        }
        else
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "No OldiMsgElig for the given AtsuPair : " + atsusPair.getAtsu1().getDesignator() + " " + atsusPair.getAtsu2().getDesignator());
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return o;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public OldiSfplMsgEligReadOnlyInterface getOldiSfplMsgEligFromAliases(PairOfAtsuAliasesReadOnlyInterface atsusPairAliases, OLDISfplMessageTitle theMessage)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Alias-keyed counterpart of getOldiSfplMsgElig, with the same fallback record and the
        // same first-match rule.
        OldiSfplMsgEligReadOnlyInterface o = new OldiSfplMsgElig(theMessage, false, false, new ArrayList());

        final AtsusOldiSfplMsgEligReadOnlyInterface itemFromProxy = RULESConstValuesProxyFactory.getInstance()
                .getAtsusOldiSfplMsgEligConstValuesProxyFromAliases().getItemNoThrow(atsusPairAliases);

        if (itemFromProxy != null)
        {
            final ReadOnlyList<OldiSfplMsgEligReadOnlyInterface> oldiList = itemFromProxy.getOldiSfplMsgEligList();
            for (int i = 0; i < oldiList.size(); i++)
            {
                final OldiSfplMsgEligReadOnlyInterface msg = oldiList.get(i);
                if (msg.getTheMsgTitle() == theMessage)
                {
                    // The configured record replaces the fallback, and break keeps later
                    // duplicates from overriding it.
                    o = msg;
                    break;
                }
            }

        }
        else
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "No OldiMsgElig for the given AtsuAliasesPair : " + atsusPairAliases.getAliasOfATSU1().getDesignator() + " " + atsusPairAliases.getAliasOfATSU2().getDesignator());
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return o;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public boolean isAftnAtsMsgReceptionEligible(AFTNSfplMessageTitle theMessage, AFTNAddressReadOnlyInterface sender)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Boxed Booleans: the loop conditions unbox them, and result is unboxed again when
        // returned as the primitive boolean.
        Boolean result = false;
        Boolean found = false;

        // The sender table is scanned in full rather than looked up by key.
        final ReadOnlyList<AftnAtsEligReadOnlyInterface> senderlist = RULESConstValuesProxyFactory.getInstance().getAftnAtsEligConstValuesProxy().getAllItems();
        final ReadOnlyIterator<AftnAtsEligReadOnlyInterface> senderIter = senderlist.readOnlyIterator();

        // Stops after the first sender entry whose key compares equal; later entries with an equal
        // key are never examined.
        while (senderIter.hasNext() && !found)
        {
            final AftnAtsEligReadOnlyInterface senderELig = senderIter.next();

            // Keys are matched with compareTo returning 0, not with equals.
            if (senderELig.getKey().compareTo(sender) == 0)
            {
                final ReadOnlyList<AftnAtsMsgEligReadOnlyInterface> msgList = senderELig.getMsgsElig();
                final ReadOnlyIterator<AftnAtsMsgEligReadOnlyInterface> msgIterator = msgList.readOnlyIterator();

                // The inner scan stops only once result becomes true. A matching title whose
                // reception flag is false leaves result false and the scan goes on, so if the list
                // holds the same title twice, first false and then true, the answer is true.
                while (msgIterator.hasNext() && !result)
                {
                    final AftnAtsMsgEligReadOnlyInterface msgElig = msgIterator.next();

                    if (msgElig.getTheMessageTitle() == theMessage)
                    {
                        result = msgElig.isReceptionIsEligible();
                    }
                }

                // Set whether or not the title was found, so an unknown title for a known sender
                // answers false without visiting any other sender entry.
                found = true;
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public boolean isAftnAtsMsgTransmissionEligible(AFTNSfplMessageTitle theMessage, AFTNAddressReadOnlyInterface sender)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Transmission counterpart of the reception check: same scan, reading the transmission
        // flag.
        Boolean result = false;
        Boolean found = false;

        final ReadOnlyList<AftnAtsEligReadOnlyInterface> senderList = RULESConstValuesProxyFactory.getInstance().getAftnAtsEligConstValuesProxy().getAllItems();
        final ReadOnlyIterator<AftnAtsEligReadOnlyInterface> senderIter = senderList.readOnlyIterator();

        while (senderIter.hasNext() && !found)
        {
            final AftnAtsEligReadOnlyInterface senderElig = senderIter.next();

            if (senderElig.getKey().compareTo(sender) == 0)
            {
                final ReadOnlyList<AftnAtsMsgEligReadOnlyInterface> msgList = senderElig.getMsgsElig();
                final ReadOnlyIterator<AftnAtsMsgEligReadOnlyInterface> msgIter = msgList.readOnlyIterator();

                // As in the reception check, a false flag does not end the scan; only a true one
                // does.
                while (msgIter.hasNext() && !result)
                {
                    final AftnAtsMsgEligReadOnlyInterface def = msgIter.next();

                    if (def.getTheMessageTitle() == theMessage)
                    {
                        result = def.isTransmissionIsEligible();
                    }
                }

                // Marks the sender as handled, so the outer loop ends after this entry.
                found = true;
            }

        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isIFPP(final AFTNAddressReadOnlyInterface theAFTNAddress, final AFTNSfplMessageTitle msgTitle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // False unless the address is found among the IFPP providers.
        boolean result = false;

        final RULESConstValuesProxyFactory proxyFactory = RULESConstValuesProxyFactory.getInstance();

        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "isIFPP - check AFTN address");

        // check if theAFTNAddress is in the AftnIfppMsgEligPerProvider
        // collection
        final ReadOnlyList<AftnIfppMsgEligPerProviderReadOnlyInterface> theAftnIfppMsgEligPerProviders = proxyFactory.getAftnIfppMsgEligPerProviderConstValuesProxy().getAllItems();
        final ReadOnlyIterator<AftnIfppMsgEligPerProviderReadOnlyInterface> iter = theAftnIfppMsgEligPerProviders.readOnlyIterator();
        // Scans every provider entry until one key compares equal to the address; a true result
        // here means the address belongs to an IFPP provider.
        while (iter.hasNext() && !result)
        {
            final AftnIfppMsgEligPerProviderReadOnlyInterface theAftnIfppMsgEligPerProvider = iter.next();
            if (theAftnIfppMsgEligPerProvider.getKey().compareTo(theAFTNAddress) == 0)
            {
                // TheAFTNAddress
                // belongs
                // to
                // IFPP.
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "isIFPP - AFTN address belongs to AftnIfppMsgEligPerProvider collection.");
                result = true; // TheAFTNAddress
                                // belongs
                                // to IFPP.
            }
        }

        // if msgTitle was given, we check if the message belongs to
        // AftnEtfmsSfplMsgElig collection.
        if (null != msgTitle)
        {
            // A null title skips this stage, so the answer then rests on the address alone.
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "isIFPP - check message title");

            // The ETFMS table is read only when the address matched; an address that is not listed
            // stays false whatever the title is.
            if (result)
            {
                final ReadOnlyList<AftnEtfmsSfplMsgEligReadOnlyInterface> theAftnEtfmsSfplMsgElig = proxyFactory.getAftnEtfmsSfplMsgEligConstValuesProxy().getAllItems();
                final ReadOnlyIterator<AftnEtfmsSfplMsgEligReadOnlyInterface> iter_msgTitle = theAftnEtfmsSfplMsgElig.readOnlyIterator();
                while (iter_msgTitle.hasNext() && result)
                {
                    final AftnEtfmsSfplMsgEligReadOnlyInterface theAftnEtfmsSfplMsgEligItem = iter_msgTitle.next();
                    // For example, an IFPP address with a title that has an ETFMS eligibility
                    // entry ends false, and the loop stops on that entry. The same address with a
                    // title that has no such entry stays true, because the loop runs to the end
                    // without a match.
                    if (theAftnEtfmsSfplMsgEligItem.getKey().compareTo(msgTitle) == 0)
                    {
                        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "isIFPP - Message title belongs to AftnEtfmsSfplMsgElig collection.");
                        result = false; // The
                                        // message
                                        // does
                                        // not
                                        // belong
                                        // to
                                        // IFPP
                                        // even
                                        // though
                                        // its
                                        // address
                                        // does.
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public MessageFormat getAtsusOldiFormat(PairOfAtsuNamesReadOnlyInterface atsuPair)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Left null only on the path that throws; each other branch assigns a format.
        MessageFormat result = null;
        final RULESConstValuesProxyFactory proxyFactory = RULESConstValuesProxyFactory.getInstance();

        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "getAtsusOldiFormat - check in AtsusOldiSfplMsgElig");

        // check in AtsusOldiSfplMsgElig collection
        final AtsusOldiSfplMsgEligReadOnlyInterface oldiSfpl = proxyFactory.getAtsusOldiSfplMsgEligConstValuesProxy().getItemNoThrow(atsuPair);
        // The SFPL table takes precedence: when the pair has entries in both tables, the SFPL
        // format is returned and the ENV table is never read.
        if (oldiSfpl == null)
        {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "getAtsusOldiFormat - check in AtsusOldiEnvMsgElig");

            // check in AtsusOldiEnvMsgElig collection
            final AtsusOldiEnvMsgEligReadOnlyInterface oldiEnv = proxyFactory.getAtsusOldiEnvMsgEligConstValuesProxy().getItemNoThrow(atsuPair);

            if (oldiEnv == null)
            {
                final String message = "No OldiMsgElig (SFPL or ENV) for the given AtsuPair : ";
                // Throws when the pair appears in neither table, so no null format is returned by
                // this path.
                throwEnvDataNotFound(message, atsuPair.getAtsu1().getDesignator() + " " + atsuPair.getAtsu2().getDesignator());
            }
            else
            {
                result = oldiEnv.getFormat();
            }
        }
        else
        {
            result = oldiSfpl.getFormat();
        }

        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "getAtsusOldiFormat - MessageFormat = " + result);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;

    }

    /**
     * A function grouping common operations when throwing ENVDataNotFoundException
     * 
     * @param mainMessage
     * @param subMessage
     */
    private void throwEnvDataNotFound(String mainMessage, String subMessage)
    {
        // The two parts are joined with no separator, so callers end mainMessage with ": " or a
        // space; for example, "No ATSU defined for the given ATSU Name: " followed by the
        // designator.
        final ENVDataNotFoundException exc = new ENVDataNotFoundException(mainMessage + subMessage);

        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, mainMessage + subMessage);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        // Always throws, so callers can put code that dereferences the value they just checked
        // straight after the call. The exception type must be unchecked, because this method
        // declares no throws clause.
        throw exc;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public SPDurationSeconds getTransmissionDelayAfterIFPSMsg(PairOfAtsuNamesReadOnlyInterface atsusPair)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Only the SFPL table is consulted, so a pair configured only in the ENV table fails here.
        final AtsusOldiSfplMsgEligReadOnlyInterface itemFromProxy = RULESConstValuesProxyFactory.getInstance()
                .getAtsusOldiSfplMsgEligConstValuesProxy().getItemNoThrow(atsusPair);

        if (itemFromProxy == null)
        {
            final String message = "No OldiMsgElig for the given AtsuPair : ";
            // This call cannot return normally, so itemFromProxy is non-null on the next line.
            throwEnvDataNotFound(message, atsusPair.getAtsu1().getDesignator() + " " + atsusPair.getAtsu2().getDesignator());
        }

        final SPDurationSeconds result = itemFromProxy.getTransmissionDelayAfterIFPSMsg();

        // A pair that is configured but has no delay is reported as missing data instead of
        // returning null.
        if (result == null)
        {
            final String message = "No transmission delay after IFPS found for the given AtsuPair : ";
            throwEnvDataNotFound(message, atsusPair.getAtsu1().getDesignator() + " " + atsusPair.getAtsu2().getDesignator());
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public SPDurationSeconds getTransmissionDelayAfterMacMsg(PairOfAtsuNamesReadOnlyInterface atsusPair)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Same two-stage check as the IFPS delay, reading the MAC delay from the same SFPL entry.
        final AtsusOldiSfplMsgEligReadOnlyInterface itemFromProxy = RULESConstValuesProxyFactory.getInstance()
                .getAtsusOldiSfplMsgEligConstValuesProxy().getItemNoThrow(atsusPair);

        if (itemFromProxy == null)
        {
            final String message = "No OldiMsgElig for the given AtsuPair : ";
            throwEnvDataNotFound(message, atsusPair.getAtsu1().getDesignator() + " " + atsusPair.getAtsu2().getDesignator());
        }

        final SPDurationSeconds result = itemFromProxy.getTransmissionDelayAfterMAC();

        // A missing MAC delay throws, so a returned value is never null.
        if (result == null)
        {
            final String message = "No transmission delay after MAC found for the given AtsuPair : ";
            throwEnvDataNotFound(message, atsusPair.getAtsu1().getDesignator() + " " + atsusPair.getAtsu2().getDesignator());
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

}
