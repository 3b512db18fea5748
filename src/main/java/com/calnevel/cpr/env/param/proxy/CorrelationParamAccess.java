package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs.ATSUCorrelDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs.ATSUCorrelVolumeDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelDataColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelVolReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations.CoordinationCorrelParamReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.CorrelationTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface CorrelationParamAccess
{
	/**
	 * Retourne les parametres de correlation associes a un ATSU donne
	 * @param atsuName atsuName
	 * @return atsuCorrelData
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public ATSUCorrelDataReadOnlyInterface getATSUData(ATSUNameReadOnlyInterface atsuName) throws ENVProxyException;

	/**
	 * Retourne les volumes goegraphiques associes a un ATSU donne. Les volumes d'un AC ACUK doivent etre 
	 * definis apres les volumes normaux du meme AC.
	 * @param atsuName atsuName
	 * @return atsuCorrelVolList
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public ReadOnlyList<ATSUCorrelVolumeDataReadOnlyInterface> getATSUVol(ATSUNameReadOnlyInterface atsuName) throws ENVProxyException;

	/**
	 * Retourne les parametres de correlation associes a un aerodrome donne
	 * @param airportName airport
	 * @return aerodromeCorrelDataContainer
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public AerodromeCorrelDataReadOnlyInterface getAerodromeData(AirportNameReadOnlyInterface airportName) throws ENVProxyException;

	/**
	 * Retourne le volume geographique associes a un aerodrome
	 * @param airportName airport
	 * @return aerodromeCorrelVolume
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public AerodromeCorrelVolReadOnlyInterface getAerodromeVol(AirportNameReadOnlyInterface airportName) throws ENVProxyException;

	/**
	 * Get angular threshold
	 * @return angularThreshold 
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DegreesReadOnlyInterface getAngularThreshold() throws ENVProxyException;

	/**
	 * Retourne la duree d'entree du temporal threshold pour l'arrivee
	 * @return arrTempThreshold 
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public SPDurationSecondsReadOnlyInterface getArrTemporalThreshold() throws ENVProxyException;

	/***
	 * Renvoie les parametres de coordination associes à un couple de positions.
	 * Si un segment d'une position est caractérise par sendNDA = true, alors la ligne COR 
	 * correspondant exige un envoi d'un message NDA
	 * @param coupleOfResps respName
	 * @return coordinationCorrelParam
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public CoordinationCorrelParamReadOnlyInterface getCoordinationParam(
			CoupleOfRespsReadOnlyInterface coupleOfResps) throws ENVProxyException;

	/**
	 * getter on volumeList which must not be checked for correlation
	 * @return volumeList
	 */
	public ReadOnlyList<AirspaceVolumeReadOnlyInterface> getCorrelNoCheckVolumList();

	/**
	 * Get all correlation param
	 * @return correlParams
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public CorrelationTuningReadOnlyInterface getCorrelationParams() throws ENVProxyException;

	/**
	 * Get TOP correlation acknowledgement time out
	 * @return correlTimeOut
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getCorrelationTimeOut() throws ENVProxyException;

	/**
	 * Get correlation volume criteria
	 * @return volumeCriteria
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public boolean getCorrelationVolumeCriteria() throws ENVProxyException;

	/**
	 * Get default height of an aerodrome correlation volume
	 * @return aerodromeVolumeHeight
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public FeetReadOnlyInterface getDefaultHeightAerodromeCorrelationVolume() throws ENVProxyException;

	/**
	 * Get default radius of an aerodrome correlation volume
	 * @return aerodromeVolumeRadius
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DistanceNmReadOnlyInterface getDefaultRadiusAerodromeCorrelationVolume() throws ENVProxyException;

	/**
	 * Retourne la duree d'entree du temporal threshold pour le depart
	 * @return depTempThreshold 
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public SPDurationSecondsReadOnlyInterface getDepTemporalThreshold()  throws ENVProxyException;

	/**
	 * Get whether positions must be distributed from ASTERIX mini flight plan
	 * @return useMiniFp
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public boolean getDistributeUsingAsterixMiniFlightPlan() throws ENVProxyException;

	/**
	 * Retourne le temporal threshold pour le dynamic spatial and temporal overlap
	 * @return dynTemporalThreshold 
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getDynTemporalThreshold() throws ENVProxyException;

	/**
	 * Retourne le geographical threshold utilise pour la correlation
	 * @return geoCritCorrel
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DistanceNmReadOnlyInterface getGeoCritCorrel() throws ENVProxyException;

	/**
	 * Return the geographical temporal check threshold duration preset for ARR flights associated to an atsugroup
	 * @return geoTimeCheckThreshold
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public SPDurationSecondsReadOnlyInterface getGeoTempCheckArrFlights() throws ENVProxyException;

	/**
	 * Get whether the geographical temporal overlap check must be applied to civil GAT flights
	 * @return checkOnOverlap
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public boolean getGeographicalTemporalCheckGAT() throws ENVProxyException;

	/**
	 * Get whether the geographical temporal overlap check must be applied to OAT flights
	 * @return checkOnOverlap
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public boolean getGeographicalTemporalCheckOAT() throws ENVProxyException;

	/**
	 * Get whether the geographical temporal overlap check must be applied to VFR flights
	 * @return checkOnOverlap
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public boolean getGeographicalTemporalCheckVFR() throws ENVProxyException;

	/**
	 * Get whether the geographical temporal check for correlation criterion applies
	 * @return checkForCorrelation
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public boolean getGeographicalTemporalChecksToApplyForCorrelation() throws ENVProxyException;

	/**
	 * Get the minimum temporal threshold for INB DEP flights
	 * @return inbMinTempThreshold
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getInbMinimumTemporalThreshold() throws ENVProxyException;

	/**
	 * Get the temporal threshold for INB flights
	 * @return inbTempThreshold
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getInbTemporalThreshold() throws ENVProxyException;

	/**
	 * Get whether manual correlation checks (using threshold) must apply
	 * @return isManualCorrelationCheck
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public boolean getManualCorrelationCheck() throws ENVProxyException;

	/**
	 * Get post-correlation status
	 * @return isPostCorrelationEnabled
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public boolean getPostCorrelationStatus() throws ENVProxyException;

	/**
	 * Retourne la duree temporelle d'eligibilité de filed cars au process de correlation automatique
	 * @return sfplEligibilityDuration 
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getSFPLAutomaticCorrelationEligibility() throws ENVProxyException;

	/**
	 * Retourne le temporal threshold pour l'arrivee
	 * @return tempCritCorrel 
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getTempCritCorrel() throws ENVProxyException;

	/**
	 * Retourne la periode (en secondes) a laquelle on estime une degradation de la surveillance-systeme et joue l'automatisme de correlation associé
	 * @return timePeriod 
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getTimePeriodDetectionDegradationSurveillanceSystem() throws ENVProxyException;
	
	/**
	 * Retourne la duree de mise en attente du SFPL non correlé sur le post-correlation
	 * @return timePostCorrelation
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getTimePostCorrelation() throws ENVProxyException;

	/**
	 * Retourne la duree de timeout apres FPM recovery
	 * @return timeoutFPMRecovery
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public DurationSecondsReadOnlyInterface getTimeoutAfterFPMRecovery() throws ENVProxyException;

	/***
	 * Renvoie la distance minimale autorisant la multi-assignation de deux positions
	 * @return minDistance minDistance
	 * @throws ENVProxyException Exception signale par la methode 
	 */
	public SPDistanceNmReadOnlyInterface getTracksMinDistanceMultiAssignment() throws ENVProxyException;
	
	/**
	 * Retourne tous les parametres de correlation pour tous les aerodromes
	 * @return aerodromeCorrelDataCol
	 */
	public AerodromeCorrelDataColReadOnlyInterface getAllAerodromeCorrelData();

	/**
	 * Get the default temporal threshold for DEP flights
	 * @return depTempThreshold
	 */
	public DurationSecondsReadOnlyInterface getDefaultDepTempThreshold();

	/**
	 * Returns the default geographical temporal check threshold for ARR flights
	 * @return geoTimeCheckThreshold.
	 */
	public DurationSecondsReadOnlyInterface getDefaultGeoTempCheckArrFlights();
	
	/**
	 * Retourne la duree de temporal threshold par defaut pour l'arrivée
	 * @return arrTemporalThreshold
	 */
	public DurationSecondsReadOnlyInterface getDefaultArrTempThreshold();
}
