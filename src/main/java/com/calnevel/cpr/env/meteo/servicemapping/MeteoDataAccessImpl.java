package com.calnevel.cpr.env.meteo.servicemapping;

import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION;
import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION;
import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN;
import static cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT;
import static cdmw.logging.Logger.CDMW_DEBUG_2;
import static cdmw.logging.Logger.CDMW_DEBUG_NOALERT;

import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Meteo.MeteoData;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyListIterator;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.Octant;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.OctantId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.OctantReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Pressure;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.TemperatureCelsius;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.TemperatureCelsiusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfile;
import com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfileCouple;
import com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfileCoupleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfileReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoCell;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoCellReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoDefaultValues;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoDefaultValuesCol;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoPredictionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoProvisionFlightLayer;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoTuningColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.util.ENVUtilDate;
import com.calnevel.cpr.env.common.util.PointUtil;
import com.calnevel.cpr.env.meteo.factory.METEOConstValuesProxyFactory;
import com.calnevel.cpr.env.meteo.factory.METEODcpsProxyFactory;
import com.calnevel.cpr.env.meteo.proxy.MeteoDataAccess;

import java.util.Map;

/**
 * Serves meteo reads from the DCPS MeteoData proxy. A point is mapped to an octant, a prediction
 * is chosen by octant and time, a cell by position and a profile by flight layer. When the time
 * falls before the first or after the last forecast, standard values are returned instead.
 */
public class MeteoDataAccessImpl implements MeteoDataAccess {
    /**
     * Singleton pattern.
     */
    private static MeteoDataAccessImpl instance = new MeteoDataAccessImpl();

    /**
     * Source of the median FL used by computeTemperature and of the map returned by
     * getMeteoDefaultValues.
     */
    private final MeteoDefaultValuesCol meteoDefaultValues = new MeteoDefaultValuesCol();

    /**
     * Static fields initialize in textual order, so the singleton is built before LOGGER is
     * assigned. The constructor and instance field initializers must therefore never log.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    // ------//
    // Flight layers bottom altitudes
	// ------//
    private static final short FROM_465 = 465;
    private static final short FROM_420 = 420;
    private static final short FROM_365 = 365;
    private static final short FROM_320 = 320;
    private static final short FROM_270 = 270;
    private static final short FROM_210 = 210;
    private static final short FROM_140 = 140;
    private static final short FROM_75 = 75;

    /**
     * Used to shift octant longitude bounds by one full turn, so bounds expressed in either
     * longitude convention still match.
     */
    private static final float MAX_LONGITUDE = 360.0f;
    /**
     * 3600 * 1000 = 3,600,000 milliseconds of arc per degree, which a float holds exactly.
     */
    private static final float NB_MILLISECOND_IN_A_DEGREE = 3600 * 1000;

    // ------//
    // Standard temperature values by flight layers
	// ------//
    private static final short STD_TEMPERATURE_ABOVE_465 = -57;
    private static final short STD_TEMPERATURE_FROM_420_TO_465 = -57;
    private static final short STD_TEMPERATURE_FROM_365_TO_420 = -57;
    private static final short STD_TEMPERATURE_FROM_320_TO_365 = -52;
    private static final short STD_TEMPERATURE_FROM_270_TO_320 = -44;
    private static final short STD_TEMPERATURE_FROM_210_TO_270 = -33;
    private static final short STD_TEMPERATURE_FROM_140_TO_210 = -21;
    private static final short STD_TEMPERATURE_FROM_75_TO_140 = -5;
    private static final short STD_TEMPERATURE_BELOW_75 = 5;

    // ------//
    // Standard wind values
	// ------//
    private static final short STD_WIND_DIR = 0;
    private static final int STD_WIND_SPEED = 0;

    /**
     * Empty constructor.
     */
    public MeteoDataAccessImpl() {

    }

    /***
     * Get Collection of MeteoData from proxy
     * @param thePeriodId MeteoData period id (MeteoData are numbered from 1 to 7 in the proxy)
	 * @param collectionStamp : MeteoData CollectionStamp for which MeteoData are requested
	 * @throws ENVProxyException :
	 *  - ENVDataNotFoundException if MeteoData not accessible
	 *  - ENVBadStampException if the collection stamp is invalid
     * @return Returns MeteoData
     */
    @Override
    public MeteoDataReadOnlyInterface getMeteoData(short thePeriodId, CollectionStampInterface collectionStamp)
        throws ENVProxyException {
        final String METHOD_NAME = "";
        MeteoDataReadOnlyInterface retval = null;

        CDMW_LOG_FUNCTION(LOGGER, METHOD_NAME);

        try {
            CDMW_DEBUG_1_NOALERT(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoData/Asked periodId = " + thePeriodId);

            DcpsProxyWithDefaultValues<MeteoData, Short, MeteoDataReadOnlyInterface> meteoDataDcpsProxy =
                METEODcpsProxyFactory.getInstance().getMeteoDataDcpsProxy();

            // The result of getItemNoThrow is checked for null below, so a missing period surfaces
            // as ENVDataNotFoundException rather than a proxy error.
            Stamp wildStamp = new Stamp(-3, collectionStamp.getTheStamp());

            // Request the instance of MeteoData on a wild function stamp
            retval = meteoDataDcpsProxy.getItemNoThrow(thePeriodId, wildStamp);
            // This exception is thrown inside the try but is not a BadStampException, so it passes
            // straight to the caller.
            if (retval == null) {
                String message = "No MeteoData defined.";
                ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
                CDMW_DEBUG_1_NOALERT(LOGGER, message);
                CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
        } catch (BadStampException e) {
            // Guards the message only, so building the error text cannot fail on a null stamp.
            String stampAsStr = (collectionStamp == null) ? "null" : ("" + collectionStamp.getTheStamp());
            String message = "Invalid Meteo CollectionStamp :  [" + stampAsStr + "]";
            ENVBadStampException exc = new ENVBadStampException(message, e);
            CDMW_DEBUG_1_NOALERT(LOGGER, message, e);
            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        CDMW_LOG_FUNCTION_RETURN(LOGGER, METHOD_NAME);
        return retval;
    }

    /**
     * Computes a temperature for the given altitude from the given temperature
     * and the median FL of the altitude's flight layer
     * @param altitudeFl - altitude at which to compute temperature 
     * @param temp0 - temperature used for the computation 
     * @return Returns the computing temperature
     */
    private TemperatureCelsiusReadOnlyInterface computeTemperature(AltitudeFLReadOnlyInterface altitudeFl,
            TemperatureCelsiusReadOnlyInterface temp0) {
        MeteoProvisionFlightLayer meteoPfl = findMeteoFlightLevel(altitudeFl);
        // Flight levels are hundreds of feet, so FL 300 becomes 30000 ft.
        int medianFlInFeet = meteoDefaultValues.getDefaultMedianFL(meteoPfl) * 100;
        int altInFeet = altitudeFl.getValue() * 100;

        // Adds 1.98 degrees per 1000 ft that the altitude lies below the layer median. Example:
        // temp0 = -44, median FL 300, altitude FL 340 gives (30000 - 34000) / 1000 = -4, so -44 -
        // 7.92 = -51.92, rounded to -52. Math.round returns a long that is narrowed to short.
        short t = (short) (Math.round(temp0.getValue() + 1.98 * ((medianFlInFeet - altInFeet) / 1000d)));
        return (new TemperatureCelsius(t));
    }

    /***
     * Get MeteoData from a Point
	 *
	 * @param thePoint : Asked meteo point
	 * @param theAltitude : Asked altitude of the point
	 * @param theTime : Asked time for the meteo
	 * @throws ENVProxyException with type ENVSDataNotFound :
	 *  - if MeteoData not accessible because the time exceed the max time in the DDS
     *  - if MeteoData not found for the point given
     *  - if MeteoData not accessible : not currently managed by DDS
     * @return Returns MeteoData from the given point and time
     */
	@Override
	public AirMeteoProfileReadOnlyInterface getMeteoDataOnPoint(PointReadOnlyInterface thePoint,
		AltitudeWithUnitReadOnlyInterface theAltitude, DateTimeReadOnlyInterface theTime,
		CollectionStampInterface collectionStamp) throws ENVProxyException {
		final String METHOD_NAME = "";
		AirMeteoProfileReadOnlyInterface retval = null;
		// Initialization
		OctantId theGeoOctant = null;
		AltitudeFLReadOnlyInterface theAltitudeFL = null;
		GeoPoint2DReadOnlyInterface theGeoPoint = null;
		MeteoPredictionReadOnlyInterface theMeteoPrediction = null;

		CDMW_LOG_FUNCTION(LOGGER, METHOD_NAME);
		// ------//
        // Parameter check
		// ------//
		CDMW_DEBUG_1_NOALERT(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint");
		// Null arguments are rejected with BAD_PARAMETER before any proxy is read.
		checkParamInForGetMeteoDataOnPoint(thePoint, theAltitude, theTime);

		// ------//
        // Get Geocoordinates
		// ------//
		theGeoPoint = new PointUtil(thePoint).getGeoCoordinates();

		// ------//
        // First computed the Asked Octant
		// ------//
		theGeoOctant = getOctantIdOfPoint(theGeoPoint);

		// ------//
        // Asked Altitude
		// ------//
		theAltitudeFL = getAltitude(theAltitude);

		// ------//
        // Find the prediction to get meteo data
		// ------//
		theMeteoPrediction = getTheMeteoPrediction(theGeoOctant, theTime, collectionStamp);
		
		// ------//
        // returned value is default value if prediction is null
		// ------//
		if (theMeteoPrediction == null) {
			// Reached when the time lies outside the forecast range. Standard values are never
			// null.
			retval = getDefaultValue(theAltitudeFL);
		} else { 
			// ------//
	        // Find the cells, and the associated AirMeteoData regarding the point
			// ------//
			retval = getAirMeteoProfileFromPrediction(theMeteoPrediction, theGeoPoint, theAltitudeFL);
		}

		// Null only when a prediction was found but no containing cell carried the asked layer.
		if (retval != null) {

			// compareTo follows enum declaration order. If the enum is declared from ABOVE_465
			// down to BELOW_75, as the stdTemp table assumes, this recomputes FROM_320_TO_365 and
			// every layer below it, and returns higher layers as stored.
			if (findMeteoFlightLevel(theAltitudeFL).compareTo(MeteoProvisionFlightLayer.FROM_320_TO_365) >= 0) {
				TemperatureCelsiusReadOnlyInterface computedTemp = computeTemperature(theAltitudeFL, retval
						.getTemperature());
				// A new profile is built, so the profile held by the prediction is left as it was.
				retval = new AirMeteoProfile(computedTemp, retval.getWind(), retval.getAltRange());
			}

			// ------//
            // log2 for result
			// ------//
			CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Result : altRange "
					+ (retval.getAltRange() != null ? retval.getAltRange().toString() : "null") + " - Temp = "
					+ (retval.getTemperature() != null ? (retval.getTemperature().getValue() + " deg C") : "null")
					+ " - Wind = "
					+ (retval.getWind() != null ? retval.getWind().getDirection().getValue()
							+ " deg " + retval.getWind().getSpeed().getValue() + " tenths of knots" : "null"));
			
			CDMW_LOG_FUNCTION_RETURN(LOGGER, METHOD_NAME);
			return retval;
		}

        String message = "No MeteoData defined for the given point and time.";
		ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
		CDMW_DEBUG_1_NOALERT(LOGGER, message);
		CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
		throw exc;
	}

    /**
     * Returns default value for the given altitude fl
     * 
     * @exception None
     */
	private AirMeteoProfileReadOnlyInterface getDefaultValue(AltitudeFLReadOnlyInterface theAltitudeFL) {
		// FL 0 and any negative FL map to BELOW_75, which gives 5 degrees C with zero wind.
		MeteoProvisionFlightLayer aFL = findMeteoFlightLevel(theAltitudeFL);
		// Indexed by ordinal, so entries must follow the enum declaration order of
		// MeteoProvisionFlightLayer. Reordering either one silently mismatches temperatures.
		short[] stdTemp = {STD_TEMPERATURE_ABOVE_465,
				STD_TEMPERATURE_FROM_420_TO_465, STD_TEMPERATURE_FROM_365_TO_420,
				STD_TEMPERATURE_FROM_320_TO_365, STD_TEMPERATURE_FROM_270_TO_320, 
				STD_TEMPERATURE_FROM_210_TO_270, STD_TEMPERATURE_FROM_140_TO_210,
				STD_TEMPERATURE_FROM_75_TO_140, STD_TEMPERATURE_BELOW_75};
		return (new AirMeteoProfile(stdTemp[aFL.ordinal()],
				STD_WIND_DIR, STD_WIND_SPEED, aFL));
	}
    
    /**
     * Find the Meteo flight level regarding to the given altitude
     * 
     * @exception None
     */
    private MeteoProvisionFlightLayer findMeteoFlightLevel(AltitudeFLReadOnlyInterface theAltitudeFL) {
        // Every branch below overwrites this value.
        MeteoProvisionFlightLayer theAltRange = MeteoProvisionFlightLayer.ABOVE_465;
        short theAltValue = theAltitudeFL.getValue();
        
        // Each layer's lower bound is inclusive. FL 320 falls in FROM_320_TO_365 and FL 319 in
        // FROM_270_TO_320.
        if (theAltValue >= FROM_465) {
			theAltRange = MeteoProvisionFlightLayer.ABOVE_465;
		} else if (theAltValue >= FROM_420) {
			theAltRange = MeteoProvisionFlightLayer.FROM_420_TO_465;
		} else if (theAltValue >= FROM_365) {
			theAltRange = MeteoProvisionFlightLayer.FROM_365_TO_420;
		} else if (theAltValue >= FROM_320) {
			theAltRange = MeteoProvisionFlightLayer.FROM_320_TO_365;
		} else if (theAltValue >= FROM_270) {
			theAltRange = MeteoProvisionFlightLayer.FROM_270_TO_320;
		} else if (theAltValue >= FROM_210) {
			theAltRange = MeteoProvisionFlightLayer.FROM_210_TO_270;
		} else if (theAltValue >= FROM_140) {
			theAltRange = MeteoProvisionFlightLayer.FROM_140_TO_210;
		} else if (theAltValue >= FROM_75) {
			theAltRange = MeteoProvisionFlightLayer.FROM_75_TO_140;
		} else {
			theAltRange = MeteoProvisionFlightLayer.BELOW_75;
		}
        return theAltRange;
    }

    /***
     * Get MeteoCell from a Point
	 *
     * @param thePoint : Asked meteo point
	 * @param theTime : Asked time for the meteo
	 * @throws ENVProxyException with type ENVSDataNotFound :
	 *  - if MeteoData not accessible because the time exceed the max time in the DDS
     *  - if MeteoData not found for the point given
     *  - if MeteoData not accessible : not currently managed by DDS
     * @return the MeteoCell from the given point and time.
     */
	@Override
	public MeteoCellReadOnlyInterface getMeteoCell(PointReadOnlyInterface thePoint, DateTimeReadOnlyInterface theTime,
			CollectionStampInterface collectionStamp) throws ENVProxyException {
		final String METHOD_NAME = "";
		MeteoCellReadOnlyInterface retval = null;
		// Initialization
		OctantId theGeoOctant = null;
		MeteoPredictionReadOnlyInterface theMeteoPrediction = null;
		GeoPoint2DReadOnlyInterface theGeoPoint = null;
		
		CDMW_LOG_FUNCTION(LOGGER, METHOD_NAME);
		
		// ------//
        // Parameter check
		// ------//
		CDMW_DEBUG_1_NOALERT(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnCell");
		checkParamInForGetMeteoCell(thePoint, theTime);

		// ------//
        // Get Geocoordinates
		// ------//
		theGeoPoint = new PointUtil(thePoint).getGeoCoordinates();

		// ------//
        // First computed the Asked Octant
		// ------//
		theGeoOctant = getOctantIdOfPoint(theGeoPoint);

		// ------//
        // Find the prediction to get meteo data
		// ------//
		theMeteoPrediction = getTheMeteoPrediction(theGeoOctant, theTime, collectionStamp);
		
		// ------//
        // returned cell is default values if no meteo prediction
		// ------//
		if (theMeteoPrediction == null) {
			ArrayList<AirMeteoProfileReadOnlyInterface> defaultCellPrediction
					= new ArrayList<AirMeteoProfileReadOnlyInterface>();
			// The default cell holds a single BELOW_75 profile. Its origin and opposite corners
			// are the same point.
			defaultCellPrediction.add(getDefaultValue(new AltitudeFL((short)0)));
			retval = new MeteoCell(theGeoPoint, theGeoPoint, defaultCellPrediction);
		} else {
			// ------//
	        // Find the cells, and the associated AirMeteoData regarding the point
			// ------//
			retval = getMeteoCellFromPrediction(theMeteoPrediction, theGeoPoint);
		}
		// Never null on the default path. Otherwise null when no cell contains the point.
		if (retval != null) {
			ArrayList<AirMeteoProfileReadOnlyInterface> newCellPrediction
					= new ArrayList<AirMeteoProfileReadOnlyInterface>();
			// Only BELOW_75 profiles change. They are recomputed at FL 0, which includes the
			// default cell's profile.
			for (int i = 0; i < retval.getCellPrediction().size(); i++) {
				// Find Meteo FL index reg. to the altitude of the point
				AirMeteoProfileReadOnlyInterface airMeteoProfil
						= retval.getCellPrediction().get(i);
				MeteoProvisionFlightLayer indexFL = airMeteoProfil.getAltRange();
				
				if (indexFL == MeteoProvisionFlightLayer.BELOW_75) {
					AltitudeFLReadOnlyInterface theGrdAltitudeFL = new AltitudeFL((short)0);
					TemperatureCelsiusReadOnlyInterface computedTemp = computeTemperature(theGrdAltitudeFL, airMeteoProfil.getTemperature());
					airMeteoProfil = new AirMeteoProfile(computedTemp, airMeteoProfil.getWind(), airMeteoProfil.getAltRange());
					// Log2 fr results for the AirMeteoProfile at asked altitude :
					CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Result Asked FL : "
							+ "altRange " + (airMeteoProfil.getAltRange() != null
							? airMeteoProfil.getAltRange().toString() : "null") + " - Temp = "
							+ (airMeteoProfil.getTemperature() != null
							? (airMeteoProfil.getTemperature().getValue() + " deg C") : "null") + " - Wind = "
							+ (airMeteoProfil.getWind() != null ? airMeteoProfil.getWind().getDirection().getValue()
							+ " deg " + airMeteoProfil.getWind().getSpeed().getValue() + " tenths of knots" : "null"));
				}
				newCellPrediction.add(airMeteoProfil);
			}
			// Rebuilt with the same corners, so the cell held by the prediction is not altered.
			retval = new MeteoCell(retval.getOriginPt(), retval.getOppositePt(), newCellPrediction);
			return retval;
		}
        String message = "No MeteoData defined for the given point and time.";
		ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
		CDMW_DEBUG_1_NOALERT(LOGGER, message);
		CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
		throw exc;
	}
    
    /***
     * Get Couple MeteoData from a Point and a grond level reference (with altitude set to 0)
	 *
	 * @param thePoint : Asked meteo point
	 * @param theAltitude : Asked altitude of the point
	 * @param theTime : Asked time for the meteo
	 * @throws ENVProxyException with type ENVSDataNotFound :
	 *  - if MeteoData not accessible because the time exceed the max time in the DDS
     *  - if MeteoData not found for the point given
     *  - if MeteoData not accessible : not currently managed by DDS
     * @return Returns Couple MeteoData from the given point and time
     */
	 @Override
    public AirMeteoProfileCoupleReadOnlyInterface getMeteoDataOnPointAndGround(PointReadOnlyInterface thePoint,
	    AltitudeWithUnitReadOnlyInterface theAltitude, DateTimeReadOnlyInterface theTime,
		CollectionStampInterface collectionStamp) throws ENVProxyException {
        final String METHOD_NAME = "";
		AirMeteoProfileCoupleReadOnlyInterface retval = null;
		// Initialization
	    OctantId theGeoOctant = null;
		AltitudeFLReadOnlyInterface theAltitudeFL = null;
		MeteoPredictionReadOnlyInterface theMeteoPrediction = null;
		GeoPoint2DReadOnlyInterface theGeoPoint = null;

		CDMW_LOG_FUNCTION(LOGGER, METHOD_NAME);
		// ------//
        // Parameter check
		// ------//
	    CDMW_DEBUG_1_NOALERT(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPointAndGround");
		checkParamInForGetMeteoDataOnPoint(thePoint, theAltitude, theTime);

		// ------//
        // Get Geocoordinates
		// ------//
        theGeoPoint = new PointUtil(thePoint).getGeoCoordinates();

		// ------//
        // First computed the Asked Octant
		// ------//
		theGeoOctant = getOctantIdOfPoint(theGeoPoint);

		// ------//
        // Asked Altitude
		// ------//
		theAltitudeFL = getAltitude(theAltitude);

		// ------//
        // Find the prediction to get meteo data
		// ------//
		theMeteoPrediction = getTheMeteoPrediction(theGeoOctant, theTime, collectionStamp);
		
		// ------//
        // returned couple of AirMeteoProfile (one to the asked fl and the 
		// other at ground level) is default values if no meteo prediction
		// ------//
	   	if (theMeteoPrediction == null) {
	   		// The ground entry always uses FL 0, hence BELOW_75.
	   		retval = new AirMeteoProfileCouple(getDefaultValue(theAltitudeFL),
	   				getDefaultValue(new AltitudeFL((short)0)));
		} else {
			// ------//
	        // Find the cells, and the associated AirMeteoData regarding the point
			// ------//
	   		retval = getAirMeteoProfileCoupleFromPrediction(theMeteoPrediction, theGeoPoint, theAltitudeFL);
		}
	   	
		// The couple built from a prediction is never null, though either profile in it may be
		// null.
		if (retval != null){
			AirMeteoProfileReadOnlyInterface amp = retval.getTheAirMeteoProfile();
			AirMeteoProfileReadOnlyInterface gamp = retval.getTheGroundAirMeteoProfile();
			if (amp != null ){
				// Same layer-order rule as in getMeteoDataOnPoint: only layers ordered at or after
				// FROM_320_TO_365 are recomputed.
				if (findMeteoFlightLevel(theAltitudeFL).compareTo(MeteoProvisionFlightLayer.FROM_320_TO_365) >= 0) {
					TemperatureCelsiusReadOnlyInterface computedTemp = computeTemperature(theAltitudeFL, amp
								.getTemperature());
					amp = new AirMeteoProfile(computedTemp, amp.getWind(), amp.getAltRange());
				}

		    	// ------//
		        // log2 for result at asked altitude : 
				// ------//
				CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Result Asked FL : "
						+ "altRange " + (amp.getAltRange() != null
						? amp.getAltRange().toString() : "null") + " - Temp = "
						+ (amp.getTemperature() != null
						? (amp.getTemperature().getValue() + " deg C") : "null") + " - Wind = "
						+ (amp.getWind() != null ? amp.getWind().getDirection().getValue()
						+ " deg " + amp.getWind().getSpeed().getValue() + " tenths of knots" : "null"));
			} else {
				// log2 for result at asked altitude : null
				CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Result Asked FL : null");
			}
			if (gamp != null){
				AltitudeFLReadOnlyInterface theGrdAltitudeFL = new AltitudeFL((short)0);
				// The ground profile is always recomputed at FL 0, whatever layer it was stored
				// under.
				TemperatureCelsiusReadOnlyInterface computedTemp = computeTemperature(theGrdAltitudeFL, gamp.getTemperature());
				gamp = new AirMeteoProfile(computedTemp, gamp.getWind(), gamp.getAltRange());

				// ------//
		        // log2 for result : at ground level
				// ------//
				CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Result Ground FL : "
						+ "altRange " + (gamp.getAltRange() != null
						? gamp.getAltRange().toString() : "null") + " - Temp = "
						+ (gamp.getTemperature() != null
						? (gamp.getTemperature().getValue() + " deg C") : "null") + " - Wind = "
						+ (gamp.getWind() != null ? gamp.getWind().getDirection().getValue()
						+ " deg " + gamp.getWind().getSpeed().getValue() + " tenths of knots" : "null"));
			} else {
				// Log2 for result at ground level : null
				CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Result Ground FL : null");
			}
			 retval = new AirMeteoProfileCouple(amp, gamp);
			 return retval;
		}

        String message = "No MeteoData defined for the given point and time.";
		ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
		CDMW_DEBUG_1_NOALERT(LOGGER, message);
		CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
		throw exc;
	}
    
    /**
     * Check parameters is not null for getMeteoDataOnPoint method
     * 
     * @exception ENVProxyException if null parameter
     */
    private void checkParamInForGetMeteoDataOnPoint(PointReadOnlyInterface thePoint,
    	AltitudeWithUnitReadOnlyInterface theAltitude, DateTimeReadOnlyInterface theTime) throws ENVProxyException {
		// Any single null argument fails the whole call, and the message lists all three values.
		if (thePoint == null || theAltitude == null || theTime == null) {
            final String MESSAGE = "All Parameters must be non null: "
                    + "thePoint = " + String.valueOf(thePoint)
                    + " , theAltitude = " + String.valueOf(theAltitude)
                    + " , theTime = " + String.valueOf(theTime);
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.BAD_PARAMETER, MESSAGE);
            CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
            CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
    }
    
    /**
     * Check parameters is not null for getMeteoCell method
     * 
     * @exception ENVProxyException if null parameter
     */
	private void checkParamInForGetMeteoCell(PointReadOnlyInterface thePoint, DateTimeReadOnlyInterface theTime)
			throws ENVProxyException {
		if (thePoint == null || theTime == null) {
			final String MESSAGE = "All Parameters must be non null: " + "thePoint = " + String.valueOf(thePoint)
					+ " , theTime = " + String.valueOf(theTime);
			final ENVProxyException exc = new ENVProxyException(ENVExceptionType.BAD_PARAMETER, MESSAGE);
			CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
			CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}
    /**
     * return Octant ID from Geographic point
     * 
     * @exception None
     */
    private OctantId getOctantIdOfPoint(GeoPoint2DReadOnlyInterface theGeoPoint) {
		// Logs the octant's name, so findOctant must never return null.
		OctantId theGeoOctant = findOctant(theGeoPoint.getLatitude(), theGeoPoint.getLongitude());
		// ------//
        // log2 for asked point
		// ------//
    	CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Asked Point : "
				+ "lat=" + theGeoPoint.getLatitude().getValue() + " / long="
				+ theGeoPoint.getLongitude().getValue() + ", octant " + theGeoOctant.name());
    	return theGeoOctant;
    }
    
    /**
     * Get altitude at standard FL reference from a random unit altitude 
     * @exception None
     */
    private AltitudeFLReadOnlyInterface getAltitude(AltitudeWithUnitReadOnlyInterface theAltitude) {
    	// Applied to both metric kinds. The cast to short truncates toward zero: a value of 10
    	// gives 3.28, stored as 3.
    	double TENS_OF_METERS_TO_HUNDREDS_OF_FEET = 3.048;
		AltitudeFLReadOnlyInterface theAltitudeFL = null;
		short altFL = -1;
		switch(theAltitude.getKind()) {
			case M : {
			   	altFL = (short)(theAltitude.getValueMeters().getValue() / TENS_OF_METERS_TO_HUNDREDS_OF_FEET);
		    	break;
		    }
			case S : {   
			   	altFL = (short)(theAltitude.getValueMetricLevel().getValue() / TENS_OF_METERS_TO_HUNDREDS_OF_FEET);
		    	break;
		    }
			case A : {
		    	altFL = theAltitude.getValueHundredFeets().getValue();
		    	break;
		    }
			case F : {
		    	altFL = theAltitude.getValueFlightLevel().getValue();
		    	break;
		    }
			// Any other kind keeps FL -1, which findMeteoFlightLevel places in BELOW_75.
			default : {
			}
		}
		theAltitudeFL = new AltitudeFL(altFL);
		// ------//
        // log2 for asked altitude 
		// ------//
		CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Asked Altitude : "
				+ altFL + " hundreds of feet.");
		return theAltitudeFL;
    }

    /**
     * Get the MeteoPrediction with enclosing time and octant Id
	 *
     * @param theOctant - Octant ID
	 * @param theTime - time
	 * @throws ENVProxyException with type ENVSDataNotFound :
	 *  - if no prediction with the octant and time range is found
     *  - if MeteoData not accessible : not currently managed by DDS
     * @return Return the prediction regarding the octant Id and the time,
     *  or null if the time is before the first or after the last prediction
     */
    private MeteoPredictionReadOnlyInterface getTheMeteoPrediction(OctantId theOctant,
    		 DateTimeReadOnlyInterface theTime, CollectionStampInterface collectionStamp) throws ENVProxyException {
        // Ends the period scan once the time is placed, or once it is known to lie outside the
        // forecast range.
        boolean stop = false;
		// Set only when the time is before the first forecast or after the last one. This turns
		// the miss into a null result instead of an exception.
		boolean notInPeriodId = false;

		MeteoPredictionReadOnlyInterface result = null;
		// Period ids run from 1 to 7, one proxy read per period, in order. Every call may read all
		// seven periods.
		for (int i = 1; i <= 7 && !stop; i++) {
			// Find the MeteoData regarding to the asked time
			MeteoDataReadOnlyInterface meteoData = null;

			boolean stop_octantFound = false;
			try{
				meteoData = getMeteoData((short) i, collectionStamp);
			}catch (ENVDataNotFoundException e){
		        String MESSAGE = "No meteo data available in the DDS.";
				ENVDataNotFoundException exc =  new ENVDataNotFoundException(MESSAGE);
				CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
				CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			}
			// getMeteoData never returns null, so meteoData is set here.
			ReadOnlyListIterator<MeteoPredictionReadOnlyInterface> iter = meteoData.getTheMeteoPrediction()
					.readOnlyListIterator();

			// Only the first prediction for the octant in each period is examined. A period
			// without that octant is skipped.
			while (iter.hasNext() && !stop_octantFound) {
				MeteoPredictionReadOnlyInterface theMeteoPrediction = iter.next();
				if (theMeteoPrediction.getTheOctantId().equals(theOctant)) {
					stop_octantFound = true;
					CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Asked Time : "
							+ ENVUtilDate.toString(theTime) + " computed to forecast " + i + " ("
							+ ENVUtilDate.toString(theMeteoPrediction.getValidityPeriod().getBegin())
							+ " - " + ENVUtilDate.toString(theMeteoPrediction.getValidityPeriod().getEnd())
							+ " )");
					// Only period 1 can declare the time too early. The caller then falls back to
					// standard values.
					if (1 == i && theTime.compareTo(theMeteoPrediction.getValidityPeriod().getBegin()) < 0) {
						CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Time is in passed");
						notInPeriodId = true;
						stop = true;
					}
					// True only for i == 7, the last period, so a time after its end also falls
					// back to standard values.
					if (6 == i - 1 && theTime.compareTo(theMeteoPrediction.getValidityPeriod().getEnd()) > 0) {
						CDMW_DEBUG_2(LOGGER,
								"METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Time exceed the max prediction.");
						notInPeriodId = true;
						stop = true;
					}
					// Both bounds are inclusive. A time exactly equal to an end shared with the
					// next period's begin matches this earlier period.
					if (theTime.compareTo(theMeteoPrediction.getValidityPeriod().getBegin()) >= 0
							&& theTime.compareTo(theMeteoPrediction.getValidityPeriod().getEnd()) <= 0) {
						CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/Time is in forecast "
								+ i);
						CDMW_DEBUG_2(LOGGER, "METEOPROXY/MeteoDataAccess/getMeteoDataOnPoint/"
								+ "A Meteo Prediction with required octant and time range has been found.");

						// octant and time conditions found
						result = theMeteoPrediction;
						stop = true;
					}
				}
			}
		}
		// The out-of-range case overrides anything found. Any other miss is an error.
		if (notInPeriodId){
			result = null;
		}else if (result == null) {
			String MESSAGE = "No meteo Prediction with required octant and time range has been found.";
			ENVDataNotFoundException exc =  new ENVDataNotFoundException(MESSAGE);
			CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
			CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		return result;
	}

    /***
     * Get MeteoTuning collection from proxy
	 *
	 * @throws ENVProxyException :
	 *  - ENVDataNotFoundException if MeteoTuning not accessible
	 *  - with type DATA_NOT_UNIQUE if MeteoTuning not unique
     * @return MeteoTuning collection
     */
	@Override
	public MeteoTuningColReadOnlyInterface getMeteoTuningCol() {
		// Declared without a throws clause while throwing ENVProxyException, so that exception
		// type is unchecked.
		ConstValuesProxyIndexedByUniqueKey<Boolean, MeteoTuningColReadOnlyInterface> meteoTuningColConstValuesProxy = null;
		ReadOnlyList<MeteoTuningColReadOnlyInterface> meteoTuningCol = null;
		MeteoTuningColReadOnlyInterface retValue = null;
		
		CDMW_LOG_FUNCTION(LOGGER, "");
		
		// ------//
		// Get MeteoTuning collection from ENV Param proxy factory
		// ------//
		meteoTuningColConstValuesProxy = METEOConstValuesProxyFactory.getInstance()
				.getMeteoTuningColConstValuesProxy();
		// ------//
		// Get MeteoTuning collection
		// ------//
		meteoTuningCol = meteoTuningColConstValuesProxy.getAllItems();

		// ------//
		// Check meteo tuning object is available
		// ------//
		if (meteoTuningCol != null && !meteoTuningCol.isEmpty()) {
			// ------//
			// Check meteo tuning object is unique
			// ------//
			if (meteoTuningCol.size() != 1) {
				String MESSAGE = "Meteo tuning collection not unique in PARAM proxy.";
				ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);

				CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
				CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			} else {
				// Safe index, since size is exactly 1 here.
				retValue = meteoTuningCol.get(0);
			}
		} else {
			// ------//
			// Throw ENVDataNotFoundException if there is no meteo tuning object
			// ------//
			String MESSAGE = "No meteo tuning collection available in PARAM proxy.";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);

			CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
			CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return retValue;
	}

    /**
     * Get the only instance of MeteoDataAccess
     */
	public static MeteoDataAccessImpl getInstance() {
        return instance;
    }

	/**
     * Get the stamp of dcps MeteoData proxy
     */
	@Override
	public CollectionStampReadOnlyInterface getStampMeteo() {
		final String METHOD_NAME = "";

		CDMW_LOG_FUNCTION(LOGGER, METHOD_NAME);
		CollectionStampReadOnlyInterface stampMETEO = new CollectionStamp((METEODcpsProxyFactory.getInstance()
				.getMeteoDataDcpsProxy()).getCollectionStamp().getCollectionVersion());
		CollectionStampReadOnlyInterface storedStamp = METEODcpsProxyFactory.getInstance().getInitStamp();
		// A proxy version of -1 is replaced by the factory's init stamp when one is stored.
		// Otherwise the -1 stamp is returned.
		if (stampMETEO.getTheStamp() == -1 && storedStamp != null) {
			stampMETEO = storedStamp;
		}
		CDMW_LOG_FUNCTION_RETURN(LOGGER, METHOD_NAME);
		return stampMETEO;
	}

    /**
     * Get the airMeteoProfile from the given meteoPrediction for the given point and altitude.
     * If no matching airmeteoprofile is found, null is returned.
     */
	private AirMeteoProfileReadOnlyInterface getAirMeteoProfileFromPrediction(
    		MeteoPredictionReadOnlyInterface thePrediction, GeoPoint2DReadOnlyInterface theGeoPoint,
    		AltitudeFLReadOnlyInterface theAltitude) {
    	AirMeteoProfileReadOnlyInterface retval = null;
    	ReadOnlyListIterator<MeteoCellReadOnlyInterface> iter
    			= thePrediction.getCells().readOnlyListIterator();
		boolean cellFound = false;
		MeteoProvisionFlightLayer theAltRange = MeteoProvisionFlightLayer.ABOVE_465;

		// ------//
		// Find Meteo FL index reg. to the altitude of the point
		// ------//
		theAltRange = findMeteoFlightLevel(theAltitude);
				
		// ------//
        // Find the Air Meteo Profile related to the altitude
		// ------//
		while (iter.hasNext() && !cellFound) {
			MeteoCellReadOnlyInterface aCell = iter.next();
			// ------//
            // Find the cell with the required point
			// ------//
			if (((int) Math.signum(theGeoPoint.getLatitude().compareTo(aCell.getOriginPt().getLatitude())))
					!= ((int) Math.signum(theGeoPoint.getLatitude().compareTo(aCell.getOppositePt().getLatitude())))
						&&
				((int) Math.signum(theGeoPoint.getLongitude().compareTo(aCell.getOriginPt().getLongitude())))
					!= ((int) Math.signum(theGeoPoint.getLongitude().compareTo(aCell.getOppositePt().getLongitude())))
				) {
				// The loop runs to the end, so if a cell lists the layer twice, the last match
				// wins.
				for (int i = 0; i < aCell.getCellPrediction().size(); i++) {
					if (theAltRange.equals(aCell.getCellPrediction().get(i)
							.getAltRange())) {
						cellFound = true;
						retval = aCell.getCellPrediction().get(i);
					}
				}
			}
		}
        return retval;
	}
    
    /**
     * Get the cell from the meteo prediction object for the given point
     * 
     * @exception None
     */
	private MeteoCellReadOnlyInterface getMeteoCellFromPrediction(
			MeteoPredictionReadOnlyInterface thePrediction, GeoPoint2DReadOnlyInterface theGeoPoint) {
		ReadOnlyListIterator<MeteoCellReadOnlyInterface> iter
				= thePrediction.getCells().readOnlyListIterator();
		MeteoCellReadOnlyInterface aCell = null;
		// Same containment test as in getAirMeteoProfileFromPrediction. The first containing cell
		// is returned, and null if none contains the point.
		while (iter.hasNext()) {
			aCell = iter.next();
			// ------//
            // Find the cell with the required point
			// ------//
			if (((int) Math.signum(theGeoPoint.getLatitude().compareTo(aCell.getOriginPt().getLatitude())))
					!= ((int) Math.signum(theGeoPoint.getLatitude().compareTo(aCell.getOppositePt().getLatitude())))
						&&
				((int) Math.signum(theGeoPoint.getLongitude().compareTo(aCell.getOriginPt().getLongitude())))
					!= ((int) Math.signum(theGeoPoint.getLongitude().compareTo(aCell.getOppositePt().getLongitude())))
				) {
				// ------//
	            // Return the find cell
				// ------//
				return aCell;
			}
		}
		return null;
	}

    /**
     * Get the couple of airMeteoProfile comprising the airMeteoProfile for the given altitude
     * and the airMeteoProfile for the ground level from the given meteoPrediction
     * for the given point.
     * Profiles not found are null in the returned couple.
     */
	private AirMeteoProfileCoupleReadOnlyInterface getAirMeteoProfileCoupleFromPrediction
			(MeteoPredictionReadOnlyInterface thePrediction, GeoPoint2DReadOnlyInterface theGeoPoint,
					AltitudeFLReadOnlyInterface theAltitude) {
		AirMeteoProfileReadOnlyInterface meteoAskedFL = null;
		AirMeteoProfileReadOnlyInterface meteoGroundFL = null;
		
    	ReadOnlyListIterator<MeteoCellReadOnlyInterface> iter
    			= thePrediction.getCells().readOnlyListIterator();
		boolean cellsFound = false;
		boolean cellFoundAskedFL = false;
		boolean cellFoundGroundFL = false;
		MeteoProvisionFlightLayer theAltRange = MeteoProvisionFlightLayer.ABOVE_465;

		// ------//
		// Find Meteo FL index reg. to the altitude of the point
		// ------//
		theAltRange = findMeteoFlightLevel(theAltitude);
		
		// The scan ends once both layers have been seen, possibly in different containing cells.
		while (iter.hasNext() && !cellsFound) {
			MeteoCellReadOnlyInterface aCell = iter.next();
			// ------//
            // Find the cell with the required point
			// ------//
			if (((int) Math.signum(theGeoPoint.getLatitude().compareTo(aCell.getOriginPt().getLatitude())))
					!= ((int) Math.signum(theGeoPoint.getLatitude().compareTo(aCell.getOppositePt().getLatitude())))
						&&
				((int) Math.signum(theGeoPoint.getLongitude().compareTo(aCell.getOriginPt().getLongitude())))
					!= ((int) Math.signum(theGeoPoint.getLongitude().compareTo(aCell.getOppositePt().getLongitude())))
				) {
				// ------//
	            // Find the Air Meteo Profile related to the altitude
				// ------//
				for (int i = 0; i < aCell.getCellPrediction().size(); i++) {
					MeteoProvisionFlightLayer indexFL = aCell.getCellPrediction()
					.get(i).getAltRange();
					// Enum constants are singletons, so == is equivalent to equals.
					if (indexFL == theAltRange) {
						cellFoundAskedFL = true;
						meteoAskedFL = aCell.getCellPrediction().get(i);
					}
					// Not exclusive with the check above. When the asked layer is BELOW_75, the
					// same profile fills both entries.
					if (indexFL == MeteoProvisionFlightLayer.BELOW_75) {
						meteoGroundFL = aCell.getCellPrediction().get(i);
					    cellFoundGroundFL = true;
					}
			        // Both flags persist across cells, so the asked and ground profiles may come
			        // from two different cells that contain the point.
			        cellsFound = cellFoundAskedFL && cellFoundGroundFL;
				}
			}
		}
		// Missing profiles stay null in the couple. The caller logs them as null and keeps them.
		return new AirMeteoProfileCouple(meteoAskedFL, meteoGroundFL);
	}
    
    /**
     * Compute and return the octant id from the latitude and longitude values of the point
     * 
     * @exception None
     */
    private static OctantId findOctant(LatMillisecondsReadOnlyInterface latitude,
    		LongMillisecondsReadOnlyInterface longitude) {
		boolean found = false;
		OctantReadOnlyInterface theOctant = null;
		// Octants are tried in values() order. A point on a shared boundary goes to the first
		// octant that matches.
		for (OctantId theOctantId : OctantId.values()) {
			if (!found) {
				theOctant = new Octant(theOctantId);
				
				// lat0 is treated as the upper and lat1 as the lower latitude bound, both
				// inclusive. Longitude is tested as given and shifted by -360 and +360 degrees, so
				// octants crossing the antimeridian still match.
				if (latitude.getValue() <= theOctant.getLat0() * NB_MILLISECOND_IN_A_DEGREE
						&& latitude.getValue() >= theOctant.getLat1() * NB_MILLISECOND_IN_A_DEGREE
						&& ((longitude.getValue() >= theOctant.getLong0() * NB_MILLISECOND_IN_A_DEGREE
						&& longitude.getValue() <= theOctant.getLong1() * NB_MILLISECOND_IN_A_DEGREE)
							|| (longitude.getValue() >= (theOctant.getLong0() - MAX_LONGITUDE)
							* NB_MILLISECOND_IN_A_DEGREE
							&& longitude.getValue() <= (theOctant.getLong1() - MAX_LONGITUDE)
							* NB_MILLISECOND_IN_A_DEGREE)
							|| (longitude.getValue() >= (theOctant.getLong0() + MAX_LONGITUDE)
							* NB_MILLISECOND_IN_A_DEGREE
							&& longitude.getValue() <= (theOctant.getLong1() + MAX_LONGITUDE)
							* NB_MILLISECOND_IN_A_DEGREE)
							)
				) {
					found = true;
				}
			}
		}
		// If no octant matched, theOctant still holds the last one from values(), and its id is
		// returned.
		return theOctant.getTheId();
    }
    
    /**
	 * Get the MeteoDefaultValuesCol
	 */
	@Override
	public Map<Pressure, MeteoDefaultValues> getMeteoDefaultValues() {
    	if (null != meteoDefaultValues) {
    		return meteoDefaultValues.getDefaultValues();
    	}
    	return null;
    }
}
