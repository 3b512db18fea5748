package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadableProxy;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.IdentificationIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.SystemState;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AFTNATSNotConnectedToIFPSColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AFTNATSNotConnectedToIFPSReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.ExternalDialogParamsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLDataExchTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ContextCommsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.IOPTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.OpeSystemCommsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TestContextCommsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TrainingContextCommsColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.GroundGroundParamAccess;

/**
 * Reads ground-ground parameters from the PARAM proxies. Single-item collections are checked for
 * presence and uniqueness before their first item is read. Each failure is logged at debug level
 * without alert and then thrown.
 */
public class GroundGroundParamAccessImpl implements GroundGroundParamAccess {
	private final PARAMConstValuesProxyFactory constValuesProxyFactory;
	private final PARAMGroundGroundConstValuesProxyFactory paramGroundGroundConstValuesProxyFactory;
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Build an object allowing to get parameters with a given line of collections
	 */
    public GroundGroundParamAccessImpl() {
		// The static logger is fetched again if class initialisation left it null, so the methods
		// below can log through it.
		if ( LOGGER==null ) LOGGER = Logger.Get_Logger("COMW_ENV");
		// These factories are taken once here. The SFPL tuning factory is instead fetched on every
		// call in getExchangeTuningParams.
		constValuesProxyFactory = PARAMConstValuesProxyFactory.getInstance();
		paramGroundGroundConstValuesProxyFactory=PARAMGroundGroundConstValuesProxyFactory.getInstance();
	}

	/**
	 * Both frequency getters go through getExchangeTuningParams, so they share its stamp check and
	 * its uniqueness and not-found failures.
	 */
	@Override
	public DurationMinutesReadOnlyInterface getAFTNCHReceptionFrequency(
			CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        DurationMinutesReadOnlyInterface retValue = getExchangeTuningParams(stamp).getAftnCHReceptionFrequency().getValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return retValue;
	}

	@Override
	public DurationMinutesReadOnlyInterface getAFTNCHTransmissionFrequency(
			CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        DurationMinutesReadOnlyInterface retValue = getExchangeTuningParams(stamp).getAftnCHTransmissionFrequency().getValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        return retValue;
	}

	/**
	 * Requires exactly one external dialog params item. None raises ENVDataNotFoundException, and
	 * more than one raises ENVProxyException with DATA_NOT_UNIQUE.
	 */
	@Override
	public AFTNAddressReadOnlyInterface getSystemAFTNAddress()
			throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        ConstValuesProxyIndexedByUniqueKey<Boolean, ExternalDialogParamsColReadOnlyInterface> externalDialogParamsColConstValuesProxy =
        		constValuesProxyFactory.getExternalDialogParamsColConstValuesProxy();
		ReadOnlyList<ExternalDialogParamsColReadOnlyInterface> externalDialogParamsCol =
				externalDialogParamsColConstValuesProxy.getAllItems();

		// there must be exactly one external Dialog Params Col in PARAM proxy
		if (externalDialogParamsCol == null || externalDialogParamsCol.isEmpty()) {
			final String MESSAGE = "No external Dialog Params collection available in PARAM proxy.";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
		}
		if (externalDialogParamsCol.size() != 1) {
			final String MESSAGE = "external Dialog Params collection not unique in PARAM proxy.";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
		}

		// get AFTNAddress
		AFTNAddressReadOnlyInterface retValue=externalDialogParamsCol.get(0).getTheExternalDialogParams().getSystemAFTNAddress();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return retValue;
	}

	/**
	 * Same uniqueness rules as getSystemAFTNAddress; only the address read from the single item
	 * differs.
	 */
	@Override
	public AFTNAddressReadOnlyInterface getEtfmsAFTNAddress()
			throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        ConstValuesProxyIndexedByUniqueKey<Boolean, ExternalDialogParamsColReadOnlyInterface> externalDialogParamsColConstValuesProxy =
        		constValuesProxyFactory.getExternalDialogParamsColConstValuesProxy();
		ReadOnlyList<ExternalDialogParamsColReadOnlyInterface> externalDialogParamsCol =
				externalDialogParamsColConstValuesProxy.getAllItems();

		// there must be exactly one external Dialog Params Col in PARAM proxy
		if (externalDialogParamsCol == null || externalDialogParamsCol.isEmpty()) {
			final String MESSAGE = "No external Dialog Params collection available in PARAM proxy.";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
		}
		if (externalDialogParamsCol.size() != 1) {
			final String MESSAGE = "external Dialog Params collection not unique in PARAM proxy.";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
		}

		// get AFTNAddress
		AFTNAddressReadOnlyInterface retValue=externalDialogParamsCol.get(0).getTheExternalDialogParams().getEtfmsAFTNAddress();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return retValue;
	}

	/**
	 * Scans every recipient of every collection item and does not stop at the first match, so the
	 * cost is the total number of recipients. theATS must be non-null, and every stored ATS must
	 * have a non-null address, since equals is called on it.
	 */
	@Override
	public boolean isNotConnectedToIFPS(AFTNAddressReadOnlyInterface theATS)
			throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        ConstValuesProxyIndexedByUniqueKey<Boolean, AFTNATSNotConnectedToIFPSColReadOnlyInterface> aFTNATSNotConnectedToIFPSColConstValuesProxy =
        		constValuesProxyFactory.getAFTNATSNotConnectedToIFPSColConstValuesProxy();
        ReadOnlyList<AFTNATSNotConnectedToIFPSColReadOnlyInterface> aFTNATSNotConnectedToIFPSCol =
        		aFTNATSNotConnectedToIFPSColConstValuesProxy.getAllItems();

		// there must be at least one AFTN ATS Not Connected To IFPS Col in PARAM proxy
		if (aFTNATSNotConnectedToIFPSCol == null || aFTNATSNotConnectedToIFPSCol.isEmpty()) {
			// An absent or empty collection is an error here, not a plain false answer: the caller
			// gets ENVDataNotFoundException.
			final String MESSAGE = "No AFTN ATS Not Connected To IFPS collection available in PARAM proxy.";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
		}

		// check if the theATS is exists in the list of NOT connected ATS
		boolean retValue = false;
		ReadOnlyIterator<AFTNATSNotConnectedToIFPSColReadOnlyInterface>	iter = aFTNATSNotConnectedToIFPSCol.readOnlyIterator();
		while (iter.hasNext())
		{
			AFTNATSNotConnectedToIFPSColReadOnlyInterface item = iter.next();
			ReadOnlyIterator<AFTNATSNotConnectedToIFPSReadOnlyInterface> iter2 = item.getTheATSRecipients().readOnlyIterator();
			while (iter2.hasNext())
			{
				AFTNATSNotConnectedToIFPSReadOnlyInterface	item2= iter2.next();
				if (item2.getTheATS().getAddress().equals(theATS.getAddress()))
				{
					retValue = true;
				}
			}
		}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return retValue;
	}

	/**
	 * Returns one Character per char of the id string, so an id of length 3 gives a list of 3
	 * elements. Any SystemState other than OPERATIONAL, TEST or TRAINING gives an empty list
	 * without any lookup.
	 */
	@Override
	public ReadOnlyList<Character> getAFTNTransmissionIdentification(
			SystemState systemState, ContextIdReadOnlyInterface context) {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        ArrayList<Character> result = new ArrayList<Character>();

        switch (systemState) {
            case OPERATIONAL:
                 // Get the AFTN Transmission Identification for the Ope system
                ConstValuesProxyIndexedByUniqueKey<Boolean, OpeSystemCommsReadOnlyInterface> opeSystemCommsReadOnlyInterface =
                        constValuesProxyFactory.getOpeSystemCommsColConstValuesProxy();
                ReadOnlyList<OpeSystemCommsReadOnlyInterface> opeSystemComms =
                		opeSystemCommsReadOnlyInterface.getAllItems();

        		// there must be exactly one Operational System Comms in PARAM proxy
        		if (opeSystemComms == null || opeSystemComms.isEmpty() || opeSystemComms.size() != 1) {
        			// Zero items and several items both raise ENVDataNotFoundException here, not
        			// the DATA_NOT_UNIQUE ENVProxyException used for the external dialog params.
        			final String MESSAGE = "No Unique Operational System Comms available in PARAM proxy.";
                    Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
        			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                    throw exc;
        		}

        		// retrieve ID string
        		IdentificationIdReadOnlyInterface idOpe = opeSystemComms.get(0).getTheAftnComm().getTransmissionIdentification();
        		String idOpeValue = idOpe.getId();

        		// translate this string into a readable list of character
        		for (int i = 0 ; i < idOpeValue.length(); i++) {
        			result.add(Character.valueOf(idOpeValue.charAt(i)));
        		}
                break;
            case TEST:
                // Get the AFTN Transmission Identification for the Test system
                ConstValuesProxyIndexedByUniqueKey<Integer, TestContextCommsColReadOnlyInterface> testSystemCommsCol =
                        constValuesProxyFactory.getTestContextCommsColConstValuesProxy();
                ReadOnlyList<TestContextCommsColReadOnlyInterface> testContextComms =
                		testSystemCommsCol.getAllItems();


        		// there must be exactly one Test Context Comms Col in PARAM proxy
        		if (testContextComms == null || testContextComms.isEmpty() || testContextComms.size() != 1) {
        			final String MESSAGE = "No Unique Test Context Comms available in PARAM proxy.";
                    Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
        			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                    throw exc;
        		}

        		// A context not found in the collection gives an empty list rather than an
        		// exception.
        		ReadOnlyIterator<ContextCommsReadOnlyInterface> iter = testContextComms.get(0).getTheContextsComms().readOnlyIterator();
        		// Stops at the first context whose key equals the given one. If that context's
        		// identification is an empty string, result stays empty and later contexts are
        		// still examined.
        		while (iter.hasNext() && result.size()==0)
        		{
        			ContextCommsReadOnlyInterface contextComm = iter.next();
        			if (contextComm.getKey().equals(context)) {
                		IdentificationIdReadOnlyInterface idTest = contextComm.getTheComms().getTheAftnComm().getTransmissionIdentification();
                		String idTestValue = idTest.getId();

                		// translate this string into a readable list of character
                		for (int i = 0 ; i < idTestValue.length(); i++) {
                			result.add(Character.valueOf(idTestValue.charAt(i)));
                		}
        			}
        		}

                break;
            case TRAINING:
                 // Get the AFTN Transmission Identification for the Training system
                ConstValuesProxyIndexedByUniqueKey<Integer, TrainingContextCommsColReadOnlyInterface> trainingSystemCommsCol =
                        constValuesProxyFactory.getTrainingContextCommsColConstValuesProxy();
                ReadOnlyList<TrainingContextCommsColReadOnlyInterface> trainingContextComms =
                        trainingSystemCommsCol.getAllItems();


        		// there must be exactly one Training Context Comms Col in PARAM proxy
        		if (trainingContextComms == null || trainingContextComms.isEmpty() ||
        				trainingContextComms.size() != 1) {
        			final String MESSAGE = "No Unique Training Context Comms available in PARAM proxy.";
                    Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
        			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                    throw exc;
        		}

        		// Same rule as the TEST branch: the first context with an equal key wins, and no
        		// match gives an empty list.
        		ReadOnlyIterator<ContextCommsReadOnlyInterface> iter2 = trainingContextComms.get(0).getTheContextsComms().readOnlyIterator();
        		while (iter2.hasNext() && result.size()==0)
        		{
        			ContextCommsReadOnlyInterface contextComm = iter2.next();
        			if (contextComm.getKey().equals(context)) {
                		IdentificationIdReadOnlyInterface idTest = contextComm.getTheComms().getTheAftnComm().getTransmissionIdentification();
                		String idTestValue = idTest.getId();

                		// translate this string into a readable list of character
                		for (int i = 0 ; i < idTestValue.length(); i++) {
                			result.add(Character.valueOf(idTestValue.charAt(i)));
                		}
        			}
        		}

                break;
            default:
                break;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return result;
	}

    /**
     * Fetches the SFPLDataExchTuningReadOnlyInterface matching with the given stamp.
     *
     * @param stamp the collection stamp for the SFPLDataExchTuningReadOnlyInterface
	 * @return the SFPLDataExchTuningReadOnlyInterface that fits with the given stamp
	 * @exception ENVDataNotFoundException When there is no
	 * 		SFPLDataExch tuning collection available in the PARAM Proxy
	 * 		or no SFPLDataExch Params are found.
	 * @exception ENVBadStampException when the stamp value does not match
	 * 		the current collection stamp.
	 * @exception ENVProxyException when
     *             the SFPLDataExch tuning collection in PARAM proxy
     *             does not contain 1 item.
	 */
	private SFPLDataExchTuningReadOnlyInterface getExchangeTuningParams(CollectionStampInterface stamp) throws ENVProxyException{
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        SFPLDataExchTuningReadOnlyInterface result = null;

		try {
			ReloadableProxy<Boolean, SFPLDataExchTuningReadOnlyInterface> dataExchProxy =
			PARAMSFPLTuningReloadableProxyFactory.getInstance().getSFPLDataExchTuningReloadableProxy();

			ReadOnlyList<SFPLDataExchTuningReadOnlyInterface> dataExchTuningCol =
					dataExchProxy.getAllItems();

		// there must be exactly one item in the SFPL tuning params collection
			if (dataExchTuningCol==null || dataExchTuningCol.isEmpty())
			{
				final String message="No SFPLDataExch tuning collection available in PARAM proxy.";
				Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
				throw exc;
			}
			// More than one item is a separate failure from none. It raises ENVProxyException of
			// type DATA_NOT_UNIQUE rather than ENVDataNotFoundException.
			if (dataExchTuningCol.size()!=1)
			{
				final String message="SFPLDataExch tuning collection not unique in PARAM proxy.";
				Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
				ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, message);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
				throw exc;
			}

			// look up the TRUE item first, then fall back to the FALSE one
			result = PARAMSFPLTuningReloadableProxyFactory.getInstance().getSFPLDataExchTuningReloadableProxy()
					.getItemWithStampCheckNoThrow(Boolean.TRUE, stamp.getTheStamp());

			// Only when no item under the TRUE key passes the stamp check is the FALSE key tried.
			// If both give null, ENVDataNotFoundException is raised: serviceFailure always throws
			// when given an exception, so a null result is never returned.
			if (result == null) {
				result = PARAMSFPLTuningReloadableProxyFactory.getInstance().getSFPLDataExchTuningReloadableProxy()
						.getItemWithStampCheckNoThrow(Boolean.FALSE, stamp.getTheStamp());
				if (result==null)
				{
					final String message = "No SFPLDataExch Params found";
					serviceFailure(message
							, message
							,new ENVDataNotFoundException(message)
							,null);

				}
			}

		} catch (BadStampException e) {
			// A stamp mismatch reaches here as BadStampException from the keyed lookups. It is
			// logged with its cause and rethrown as ENVBadStampException, so callers never see the
			// proxy's own exception type.
			final String message = "Bad stamp value on SFPLDataExch Params. It should be the current stamp value.";
			serviceFailure("Wrong stamp value for SFPLDataExch Params."
					, message
					,new ENVBadStampException(message)
					,e);
		}

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return result;
	}

    /**
     * Only a null result is checked. IOP tuning gets no collection, uniqueness or stamp check.
     */
    @Override
    public IOPTuningReadOnlyInterface getIOPParam() throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
    	IOPTuningReadOnlyInterface result = paramGroundGroundConstValuesProxyFactory.getIOPTuning();
		if (result==null) {
			final String message="No iop tuning available in PARAM proxy.";
			Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get IOP Tuning");
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
            throw exc;
		}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return result;
    }

	/**
	 * Execute the handling to be done when a service failure occurs. If a logMessage is provided
	 * then it is logged as a debug message without alert. If a cause is provided, then it represents
	 * the Throwable that caused the service failure and it is logged along with the debugMessage.
	 * Finally, the exception is thrown to the client if one is provided (not thrown if a NULL value
	 * is provided instead).
	 * @param logMessage, the message to log.
	 * @param debugMessage, the message logged together with the cause.
	 * @param raise, the exception to raise to the client.
	 * @param cause, the Throwable that caused the service failure
	 * @throws ENVProxyException the exception given as raise.
	 * 			(If a null value was passed, the function does not throw an exception.)
	 */
	private void serviceFailure(final String logMessage, final String debugMessage
			, final ENVProxyException raise, final Throwable cause) throws ENVProxyException
	{
		if (logMessage != null ) {
			Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage);
		}
		if (cause != null) {
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
		}
		// Callers rely on this throw. With a non-null raise this method never returns normally, so
		// their null result is never handed back.
		if (raise != null) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,raise);
			throw raise;
		}
	}

}
