package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages.SFPLErroneousMsgTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.FDO.FDOMessages.FDOMessagePrioritiesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters.PredefinedSFPLSurvFiltersColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FDOTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read-only access to FDO settings. None of these lookups takes a stamp. getFDOMessagePriority is
 * keyed on an erroneous message type, and getProcessingDelay is keyed on a raw int process id. The
 * processing delay is in minutes, while the unlock delay is in seconds, so the two must not be
 * compared directly. Every lookup may throw ENVProxyException.
 */
public interface FDOParamAccess
{
	/**
	 * Retourne le container de toutes les priorités associées aux messages FDO caractérisés par leur destinataire et le type du message émis.
	 * @return messageList messageList
	 * @throws ENVProxyException
	 */
	public FDOMessagePrioritiesColReadOnlyInterface getFDOMessagesPriorities() throws ENVProxyException;

	/**
	 * Renvoyer la priorité associée au message erroné de type donné.
	 * @param errorMsgType message type id
	 * @return priority priority
	 * @throws ENVProxyException
	 */
	public int getFDOMessagePriority(SFPLErroneousMsgTypeReadOnlyInterface errorMsgType) throws ENVProxyException;

	/**
	 * Retourne la duree de processing assujettie au process identifié donné 
	 * @param processId processId
	 * @return delay
	 * @throws ENVProxyException
	 */
	public DurationMinutesReadOnlyInterface getProcessingDelay(int processId) throws ENVProxyException;

	/**
	 * Retourne les parametres FDO
	 * @return fdoParams
	 * @throws ENVProxyException
	 */
	public FDOTuningReadOnlyInterface getFDOParams() throws ENVProxyException;

	/***
	 * Get all pre-defined SFPL filters
	 * @return filters
	 * @throws ENVProxyException
	 */
	public PredefinedSFPLSurvFiltersColReadOnlyInterface getPredefinedSFPLSurvFiltersCol() throws ENVProxyException;

	/**
	 * Get the injected FDO data unlock delay (in seconds)
	 * @return injDataLockDelay
	 * @throws ENVProxyException
	 */
	public DurationSecondsReadOnlyInterface getUnlockDelay() throws ENVProxyException;
}
