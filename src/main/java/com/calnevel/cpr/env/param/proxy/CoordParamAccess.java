package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.CoordTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.DataLinkTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.InterATSUCoordTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.OCMTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRulesColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read-only access to coordination settings. Two kinds of lookup appear here: most take a
 * CollectionStampInterface, while the pair-based ones take a PairOfAtsusReadOnlyInterface and no
 * stamp. getInterATSUCoordParams takes the two ATSUs as separate arguments rather than as a pair.
 * getMessageInfoRules takes no argument. Units are carried by the return type: DurationMinutes and
 * DurationSeconds must not be mixed, and distances are in nautical miles. isSkipOnTypoChange
 * returns a boxed Boolean, so a caller that unboxes a null result gets a NullPointerException.
 * Every lookup may throw ENVProxyException.
 */
public interface CoordParamAccess
{
	/**
	 * Returns the whole coordination tuning set for the given stamp. The single-value getters
	 * below are separate calls, each with its own stamp argument.
	 */
	public CoordTuningReadOnlyInterface getTuningParams(CollectionStampInterface stamp) throws ENVProxyException;

	/***
	 * Retourne les parametres atsuInterCoord entre un couple d'atsus
	 * @param atsu1 atsu1
	 * @param atsu2 atsu2
	 * @return interATSUCoordTuning
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public InterATSUCoordTuningReadOnlyInterface getInterATSUCoordParams(ATSUReadOnlyInterface atsu1, ATSUReadOnlyInterface atsu2) throws ENVProxyException;

	/**
	 * Returns the OCM tuning set for the given stamp. This is separate from the coordination
	 * tuning returned by getTuningParams.
	 */
	public OCMTuningReadOnlyInterface getOCMTuningParams(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Returns the data link tuning set for the given stamp.
	 */
	public DataLinkTuningReadOnlyInterface getDataLinkTuningParams(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Takes no stamp, unlike the tuning getters around it, so it cannot be used to pick the rules
	 * of a particular stamp.
	 */
	public MessageInformationRulesColReadOnlyInterface getMessageInfoRules() throws ENVProxyException;

	/**
	 * Returns a lateral deviation as a distance in nautical miles.
	 */
	public DistanceNmReadOnlyInterface getLatDeviationNonStandardCoord(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Returns a margin typed as a flight level rather than as a distance or height. Compare it
	 * with other flight level values, not with feet or nautical miles.
	 */
	public FlightLevelReadOnlyInterface getLevelMarginOverDefaultXFL(CollectionStampInterface stamp) throws ENVProxyException;
	
	/**
	 * Returns a delay in seconds. It is one of the few second-based durations here; the ROC, TIM,
	 * OCA, LOF and NDA timings are in minutes.
	 */
	public DurationSecondsReadOnlyInterface getDelayOverAutoUnskip(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Retourne la duree, en minutes, avant le TIM en fonction du couple d'ATSUs
	 * @param atsuPair couple d'atsus
	 * @return timeForTIM 
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationMinutesReadOnlyInterface getTIMTriggeringTime(PairOfAtsusReadOnlyInterface atsuPair) throws ENVProxyException;

	/**
	 * Retourne la distance, en nm, avant le TIM en fonction du couple d'ATSUs
	 * @param atsuPair couple d'atsus
	 * @return distanceForTIM 
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DistanceNmReadOnlyInterface getTIMTriggeringDistance(PairOfAtsusReadOnlyInterface atsuPair) throws ENVProxyException;

	/**
	 * Get the default transfer capability availability for atsuPair
	 * @param atsuPair ATSUs couple
	 * @return The default transfer capability availability for atsuPair
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public boolean getTransferCapaAvailable(PairOfAtsusReadOnlyInterface atsuPair) throws ENVProxyException;

	/**
	 * Get delay time in seconds after OR sending for OCA change 
	 * to L status, according to transfer capability on atsu1 and atsu2 for each OAT
	 * @param atsuPair ATSUs couple
	 * @return delay time in seconds
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getTimeoutTransferred(PairOfAtsusReadOnlyInterface atsuPair) throws ENVProxyException;

	/**
	 * Get safeguard delay time in seconds after OR ACK and TRANSFERRED status 
	 * according to transfer capability on atsu1 and atsu2 for each OAT
	 * @param atsuPair ATSUs couple
	 * @return delay time in seconds
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getTimeoutTransferSafeguard(PairOfAtsusReadOnlyInterface atsuPair) throws ENVProxyException;

	/**
	 * Retourne la duree, en minutes, apres le top and of correlation relative au ROC en fonction du couple d'ATSUs
	 * @param atsuPair couple d'atsus
	 * @return timeForROC
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationMinutesReadOnlyInterface getTimeForROC(PairOfAtsusReadOnlyInterface atsuPair) throws ENVProxyException;

	/**
	* Get the time limit for major OCA antechronological incoherence (duration in min.)
	* @param stamp stamp
	* @return ocaTime
	* @throws ENVProxyException Exception signale par la methode 
	*/
	public DurationMinutesReadOnlyInterface getMajorOCATimeInconsistency(CollectionStampInterface stamp) throws ENVProxyException;
	
	/**
	 * Get the time limit for minor OCA antechronological incoherence (duration in min.)
	 * @param stamp stamp
	 * @return ocaTime
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationMinutesReadOnlyInterface getMinorOCATimeInconsistency(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get the time limit after which an OCM has to be received, otherwise warning is issued (duration in min.)
	 * @param stamp stamp
	 * @return ocaTime
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationMinutesReadOnlyInterface getNoOCMReceivedTimeLimit(CollectionStampInterface stamp) throws ENVProxyException;
	
	/**
	 * Get the profondeur de marge de ROC permettant de définir le min dist OCA entry point
	 * @param stamp stamp
	 * @return distance
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DistanceNmReadOnlyInterface getMinDistOCAEntryPoint(CollectionStampInterface stamp) throws ENVProxyException;
	
	/**
	 * Get the time for sending LOF (min.)
	 * @param stamp stamp
	 * @return timeForLOF
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationMinutesReadOnlyInterface getTimeForLOFSending(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get the distance threshold for sending LOF (nm)
	 * @param stamp stamp
	 * @return distanceForLOF
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DistanceNmReadOnlyInterface getDistanceForLOFSending(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get the time for sending NDA (min.)
	 * @param stamp stamp
	 * @return timeForNDA
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationMinutesReadOnlyInterface getTimeForNDASending(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get the distance threshold for sending NDA (nm)
	 * @param stamp stamp
	 * @return distanceForNDA
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DistanceNmReadOnlyInterface getDistanceForNDASending(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get the time criteria for revised INF (seconds)
	 * @param stamp stamp
	 * @return revisedINF
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getTimeThresholdRevisedINF(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get the level criteria for revised INF
	 * @param stamp stamp
	 * @return levelRevisedINF
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public FlightLevelReadOnlyInterface getLevelThresholdRevisedINF(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get the time criteria for CFD (seconds)
	 * @param stamp stamp
	 * @return timeCFD
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getTimeThresholdCFD(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get the level criteria for CFD
	 * @param stamp stamp
	 * @return levelCFD
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public FlightLevelReadOnlyInterface getLevelThresholdCFD(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Getter de la distance de SKIP automatique (nm)
	 * @param stamp stamp
	 * @return distanceSKIP
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DistanceNmReadOnlyInterface getAutomaticSkipThreshold(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Getter de la distance de UNSKIP automatique (nm)
	 * @param stamp stamp
	 * @return distanceUnSKIP
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DistanceNmReadOnlyInterface getAutomaticUnSkipThreshold(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Retourne la duree avant le top and of correlation utilisee pour definir le point ou une CPDLC trigger HUMAN ONLY doit etre defini
	 * @param stamp stamp
	 * @return timeForTrigger
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationMinutesReadOnlyInterface getTimeForCPDLCTriggerSetting(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Retourne la difference laterale devant exister entre la position COORD et la position transmise pour accepter le changement
	 * Global distance used to detect position recovery criterion (nm)
	 * @param stamp stamp
	 * @return recoveryDistance
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DistanceNmReadOnlyInterface getLateralDifferenceOverAutoUnskip(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Check whether the TOP AC type must enforce SKIP on change
	 * @param stamp stamp
	 * @return enforceOnChange
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public Boolean isSkipOnTypoChange(CollectionStampInterface stamp) throws ENVProxyException;
}
