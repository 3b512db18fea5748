/*
 * Serves read-only airspace data (ATSU airspaces, airspace, control and interest volumes, the TP
 * area, volume points, slopes, elementary volumes and their collections) by asking the
 * const-values proxies that ASPVolumeConstValuesProxyFactory hands out on every call. Lookups by
 * key refuse a null key and turn a missing entry into an ENVDataNotFoundException, so a caller
 * never receives null from them. The list getters, except the user volume list, treat an empty or
 * absent result as a failure through serviceFailure, which logs and throws. getMagneticVariation
 * finds the single TP area and walks its magnetic variation grid to pick the cell that holds a
 * point. The only shared state is the static logger, and no call order is needed.
 */
package com.calnevel.cpr.env.asp.servicemapping;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAOIReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RangeBearingDescriptionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.AbstractElementaryVolume;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.AbstractElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePointIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlopeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.MagneticVariationCellReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.MagneticVariationGridReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.TPAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.UserVolumeReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPVolumeConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.proxy.VolumesAccess;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;

/**
 *  Class VolumesAccessImpl implements the ASP VolumesAccess interface.
 */
public class VolumesAccessImpl 
extends InterfaceImpl
implements VolumesAccess
{
    // to transform milliminutes of degree to degrees
    private static final int NB_MILLISECONDS_IN_ONE_MINUTE = 60000; 
    // PI (3.14) expressed in tenths of degree, the unit of a bearing
    private static final int PI_IN_TENTHS_OF_DEGREE = 1800;
    // number of minutes in PI (180 degrees)
    private static final int NB_MINUTE_IN_ONE_DEGREE = 10800; // 60 * 180;

    /**
     * One static logger under the "COMW_ENV" channel serves every instance; the calls written as
     * this.LOGGER reach this same static field.
     */
    private static Logger LOGGER =  Logger.Get_Logger("COMW_ENV");

    /**
     *  Purpose: Default constructor.
     */
    public VolumesAccessImpl()
    {
    	  // The constructor only logs entry and return; the class keeps no instance state, so each
    	  // method reads fresh data from the factory on every call.
    	  FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER ,"");
         
          FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
    }

    /**
     *  Implementation of the get ATSUAirspace method
     *
     *@param  atsuIdentifier  Identifier of ATSU for which an ATSUAirspace must be retrieved.
     *
     *@return           The ATSUAirspaceReadOnlyInterface corresponding to atsuIdentifier.
     */
    @Override
    public ATSUAirspaceReadOnlyInterface getATSUAirspace(ATSUNameReadOnlyInterface atsuIdentifier)
	throws ENVProxyException
    {
    	// Each public method opens with a function-entry log and ends with either a return log or
    	// an exception log, so the traces stay paired on both the success and the failure path.
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getATSUAirspace");
    	
        // The null check comes before the proxy lookup, so the not-found message built below can
        // call getDesignator on the key without a null dereference.
        if(atsuIdentifier == null)
        {
        	String MESSAGE = "NULL parameter given to getATSUAirspace method.";
        	
        	ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
        	
        	// Trace Debug logs
        	Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get ATSUAirspace value", exc);
        
        	FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
        	throw exc;
        }
        ATSUAirspaceReadOnlyInterface atsuAirspace = null;
        
        // The proxy comes from the factory singleton on every call rather than from a field, so
        // whatever the factory holds at call time is what is read.
        ConstValuesProxyIndexedByPrimaryKey<ATSUNameReadOnlyInterface, ATSUAirspaceReadOnlyInterface>  atsuAirspaceConstValuesProxy = ASPVolumeConstValuesProxyFactory.getInstance().getATSUAirspaceConstValuesProxy();
       
        // getItemNoThrow reports a miss as null instead of throwing; the check below turns that
        // null into an ENVDataNotFoundException that names the ATSU designator.
        atsuAirspace = atsuAirspaceConstValuesProxy.getItemNoThrow(atsuIdentifier);
        if (atsuAirspace == null)
        {
        	String message = "No ATSU defined for ATSUName=["+atsuIdentifier.getDesignator()+"].";
        	ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
		    		
		    		// Trace Debug logs
		    Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
		    FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
			throw exc;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        
        return atsuAirspace;
    }

	/**
     * Implementation of the getAirspaceVolume method
     *
     *@param airspVolIdentifier   Identifier of airspace volume for which 
     * an AirspaceVolume must be retrieved.
     *
     *@return  the corresponding AirspaceVolume. ENVDataNotFoundException if argument is null
     * or if no airspace volume is found.
     */
    @Override
    public AirspaceVolumeReadOnlyInterface getAirspaceVolume(AirspaceVolumeNameReadOnlyInterface airspVolIdentifier)
	throws ENVProxyException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getAirspaceVolume");
        
        // A null name is reported as data not found, the same exception type as a missing volume,
        // so a caller cannot tell the two cases apart by type.
        if(airspVolIdentifier == null)
        {
        	String MESSAGE = "NULL parameter given to getAirspaceVolume method.";
        	
        	ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
        	
        	// Trace Debug logs
        	Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get AirspaceVolume value", exc);
        
        	FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
        	throw exc;
        }
        
        AirspaceVolumeReadOnlyInterface airspaceVolume = null;
        
        // The airspace volume proxy is keyed by the volume name as its primary key, so a name
        // returns at most one volume.
        ConstValuesProxyIndexedByPrimaryKey<AirspaceVolumeNameReadOnlyInterface, AirspaceVolumeReadOnlyInterface>  airspaceVolumeConstValuesProxy = ASPVolumeConstValuesProxyFactory.getInstance().getAirspaceVolumeConstValuesProxy();
        
       
        // return one element for a query on the unique key (AirspaceVolumeName)
        airspaceVolume = airspaceVolumeConstValuesProxy.getItemNoThrow(airspVolIdentifier);
        // A name with no stored volume produces an exception whose message carries the designator,
        // and nothing is returned.
        if (airspaceVolume == null)
        {
        	String message = "No Airspace Volume defined for AirspaceVolumeName=["+airspVolIdentifier.getDesignator()+"].";
        	ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
		    		
		    		// Trace Debug logs
		    Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
		    FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
			throw exc;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        
        return airspaceVolume;
    }

    /**
     * Implementation of the getTPArea method
     *
     *@return  the unique TPArea. ENVDataNotFoundException if there is no unique TPArea.
     */
    @Override
    public TPAreaReadOnlyInterface getTPArea()
	throws ENVProxyException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
    	TPAreaReadOnlyInterface tpArea = null;
    	Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getTPArea");
    	
        // The TP area proxy is keyed by Boolean, and all of its items are fetched so that their
        // count can be checked.
        ConstValuesProxyIndexedByPrimaryKey<Boolean, TPAreaReadOnlyInterface> tpAreaConstValuesProxy = ASPVolumeConstValuesProxyFactory.getInstance().getTPAreaConstValuesProxy();
        
        ReadOnlyList<TPAreaReadOnlyInterface> tpAreas = tpAreaConstValuesProxy.getAllItems();
      
        // The area must exist exactly once and be non-null; a null list, an empty list, two or
        // more areas, or a single null entry all throw. For example, a list of size 2 fails the
        // size test even though get(0) would succeed.
        if (tpAreas == null ||
        	tpAreas.isEmpty() ||
        	tpAreas.size() != 1 ||
        	tpAreas.get(0) == null)
        {
        	String MESSAGE = "No Unique TP Area available in PARAM proxy.";
            
        	// Trace Debug logs
        	Logger.CDMW_DEBUG_NOALERT(this.LOGGER,"Unable to get tuning parameters");
        	
        	ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            
        	FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
        	
        	throw exc;
        }
        else
        {
        	tpArea = tpAreas.get(0);
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        return tpArea;
    }




    /**
	 * Implementation of the getControlVolume method
	 *
	 *@param controlVolumeId   Identifier of airspace volume for which 
	 * a ControlVolume must be retrieved.
	 *
	 *@return  the corresponding ControlVolume. ENVDataNotFoundException if argument is null
	 * or if no control volume is found.
	 */
	@Override
	public ControlVolumeReadOnlyInterface getControlVolume(AirspaceVolumeNameReadOnlyInterface controlVolumeId)
	throws ENVProxyException
    {

		FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getControlVolume");
        
		if(controlVolumeId == null)
        {
			String MESSAGE = "NULL parameter given to getControlVolume method.";
        	
        	ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
        	
        	// Trace Debug logs
        	Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get ControlVolume value", exc);
        
        	FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
        	throw exc;
        }
        

		// Control volumes are looked up by the airspace volume name used as a secondary unique
		// key, not by their own primary key, so one name matches at most one control volume.
		ConstValuesProxyIndexedBySecondaryUniqueKey<AirspaceVolumeNameReadOnlyInterface, ControlVolumeReadOnlyInterface> controlVolumeSecKeyConstValuesProxy = ASPVolumeConstValuesProxyFactory.getInstance().getControlVolumeSecKeyConstValuesProxy();
		    // return the item linked to the secondary key
		    ControlVolumeReadOnlyInterface controlVolume = controlVolumeSecKeyConstValuesProxy.getItemNoThrow(controlVolumeId);
        
			// A miss raises ENVDataNotFoundException with the designator in its message, the same
			// way the primary-key lookups do.
			if (controlVolume == null)
			{
				String message = "No Control Volume defined for AirspaceVolumeName=["+controlVolumeId.getDesignator()+"].";
				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
		    		
		    		// Trace Debug logs
		        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
		        FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
			    throw exc;
			}
			
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        
        return controlVolume;
    }
    
    

    /**
	 * Implementation of the getControlVolumesList method
	 *
	 *
	 *@return  the ControlVolumes list. ENVDataNotFoundException if the list is empty.
	 */
    @Override
    public ReadOnlyList<ControlVolumeReadOnlyInterface> getControlVolumesList()
	throws ENVProxyException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
    	
    	ReadOnlyList<ControlVolumeReadOnlyInterface> result = null;
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getControlVolumesList");
        
        // All control volumes are returned at once as a read-only list taken straight from the
        // proxy.
        result = ASPVolumeConstValuesProxyFactory.getInstance().getControlVolumeConstValuesProxy().getAllItems();

			// serviceFailure throws whenever it is given an exception, so an empty list never
			// reaches the caller; the list is returned only when it holds at least one volume.
			if( result.isEmpty())
	       {
	            String message ="Control volumes collection should not be empty";
	      	
	            // Trace Debug logs
	            this.serviceFailure("Control volumes collection is empty",
	  					null,
	  					new ENVDataNotFoundException(message) ,
	  					null
	  					);
	       }
	        
			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
		
			return result;
    }

    /**
     * Implementation of the getVolumePoint method
     *
     *@return  the corresponding VolumePoint. ENVDataNotFoundException if argument is null
     * or if no volume point is found.
     */
    @Override
    public VolumePointReadOnlyInterface getVolumePoint(VolumePointIdReadOnlyInterface pointIdentifier)
	throws ENVProxyException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
    	
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getVolumePoint");
        
        
		if(pointIdentifier == null)
		{
			// A null point identifier is reported as data not found before any proxy access.
			String MESSAGE = "NULL parameter given to getVolumePoint method.";
        	
        	ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
        	
        	// Trace Debug logs
        	Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get VolumePoint value", exc);
        
        	FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
        	throw exc;
        }
        
        // Volume points are keyed by their point identifier, the primary key of this proxy.
        ConstValuesProxyIndexedByPrimaryKey<VolumePointIdReadOnlyInterface, VolumePointReadOnlyInterface> volumePointConstValuesProxy = ASPVolumeConstValuesProxyFactory.getInstance().getVolumePointConstValuesProxy();
        
 			// return the item linked to the primaryKey
 		VolumePointReadOnlyInterface volumePoint = volumePointConstValuesProxy.getItemNoThrow(pointIdentifier);
        
 			if (volumePoint == null)
 			{
 				// The message uses getIdentifier on the key, which is safe here because null keys
 				// were rejected above.
 				String message = "No Volume Point defined for VolumePointId=["+pointIdentifier.getIdentifier()+"].";
 				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
 		    		
 		    		// Trace Debug logs
 		        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
 		            
 		        FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
 			    throw exc;
 			}
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        return volumePoint;
    }

    /**
     * Implementation of the getSlope method
     *
     *@return  the corresponding Slope. ENVDataNotFoundException if argument is null
     * or if no slope is found.
     */
    @Override
    public SlopeReadOnlyInterface getSlope(SlopeIdentifierReadOnlyInterface slopeIdentifier)
	throws ENVProxyException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getSlope");        
        
		// A null slope identifier is rejected before the proxy is touched, as in the other keyed
		// getters.
		if(slopeIdentifier == null)
		{
			String MESSAGE = "NULL parameter given to getSlope method.";
        	
        	ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
        	
        	// Trace Debug logs
        	Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get Slope value", exc);
        
        	FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
        	throw exc;
        }
        
        ConstValuesProxyIndexedByPrimaryKey<SlopeIdentifierReadOnlyInterface, SlopeReadOnlyInterface> slopeConstValuesProxy = ASPVolumeConstValuesProxyFactory.getInstance().getSlopeConstValuesProxy();

        // return the item linked to the primaryKey
 		SlopeReadOnlyInterface aSlope = slopeConstValuesProxy.getItemNoThrow(slopeIdentifier);
 		// A miss in the slope proxy becomes an exception naming the identifier, so a null slope is
 		// never returned.
 		if (aSlope == null)
 			{
 				String message = "No Slope defined for SlopeIdentifier=["+slopeIdentifier.getIdentifier()+"].";
 				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
 		    		
 		    		// Trace Debug logs
 		        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
 		            
 		        FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
 			    throw exc;
 			}

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        return aSlope;
    }
    
    /**
	 * Implementation of the getElementaryVolume method
	 *
	 *@return  the corresponding elementary volume. ENVDataNotFoundException if argument is null
	 * or if no elementary volume is found.
	 */
	@Override
	public AbstractElementaryVolumeReadOnlyInterface getElementaryVolume(ElementaryVolumeIdReadOnlyInterface elemVolIdentifier)
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
	    Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getElementaryVolume");        
	    
	    // A null elementary volume identifier is rejected first, so neither of the two proxies
	    // below is queried with null.
	    if(elemVolIdentifier == null)
		{
	    	String MESSAGE = "NULL parameter given to getElementaryVolume method.";        	
	    	ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);        	
	    	
	    	// Trace Debug logs
	    	Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get ElementaryVolume value", exc);
	    
	    	FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
	    	throw exc;
	    }
	    
		// search first in cylindric volumes then in volume with slopes
   		ConstValuesProxyIndexedByUniqueMultipleKey<ElementaryVolumeIdReadOnlyInterface, CylindricVolumeReadOnlyInterface> elemCylVolumeConstValuesProxy = ASPVolumeConstValuesProxyFactory.getInstance().getCylindricVolumeConstValuesProxyIndexedById(); 
   		// The cylindric volume proxy is tried first, so an identifier stored in both proxies
   		// resolves to its cylindric volume. The cast to AbstractElementaryVolume needs the stored
   		// object to extend that class, or a ClassCastException follows.
   		AbstractElementaryVolume elemVolume = (AbstractElementaryVolume)elemCylVolumeConstValuesProxy.getItemNoThrow(elemVolIdentifier);
   		if (elemVolume == null)
   		{
   			ConstValuesProxyIndexedByUniqueMultipleKey<ElementaryVolumeIdReadOnlyInterface, VolumeWithSlopeReadOnlyInterface> elemVolumeWithSlopeConstValuesProxy = ASPVolumeConstValuesProxyFactory.getInstance().getVolumeWithSlopesConstValuesProxyIndexedById(); 
   			// Only when the cylindric lookup misses is the volume-with-slopes proxy tried, with
   			// the same identifier and the same cast.
   			elemVolume = (AbstractElementaryVolume)elemVolumeWithSlopeConstValuesProxy.getItemNoThrow(elemVolIdentifier);
   			if (elemVolume == null)
   			{
   				// The exception is raised only after both proxies miss, and its message names the
   				// identifier.
   				String message = "No elementary Volume defined for ElementaryVolumeId=["+elemVolIdentifier.getIdentifier()+"].";
   				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
   		    		
   		    	// Trace Debug logs
   		        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);
   		            
   		        FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
   			    throw exc;
   			}
   		}
   		
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
	    return elemVolume;
	}

   
    /**
     * Implementation of the getInterestVolume method
     *
     *  Purpose: returns the interest volume matching the given airspace volume name.
     *
     *@return  the corresponding InterestVolume. ENVDataNotFoundException if none is found.
     */
    @Override
    public InterestVolumeReadOnlyInterface getInterestVolume(AirspaceVolumeNameReadOnlyInterface interestVolumeId)
    throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
    	
    	InterestVolumeReadOnlyInterface result = null;
    	
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getInterestVolume");
        
        // The interest volume is fetched through the secondary-key proxy, using the airspace
        // volume name as the key; the key is passed on without a null check of its own.
        result = ASPVolumeConstValuesProxyFactory.getInstance().getInterestVolumeSecKeyConstValuesProxy().getItemNoThrow(interestVolumeId);
        if (result == null)
        {
        	// The key is joined into the message through string concatenation, so a null key
        	// prints as "null" rather than causing an error while the message is built.
        	String message = "Unable to retreive interest volume with interestVolumeId=["+interestVolumeId+"]";
        	
        	// The exception passed in makes serviceFailure throw, so the method returns only a
        	// non-null interest volume.
        	this.serviceFailure(message,
					message,
					new ENVDataNotFoundException(message),
					null);
        }
         	
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        return result;
    }

    /**
     * Implementation of the getInterestVolumesList method
     *
     *  Purpose: returns the list of interest volumes.
     *
     *    ::InterestVolumesList
     *
     *@return  InterestVolumesList
     */
    @Override
    public ReadOnlyList<InterestVolumeReadOnlyInterface> getInterestVolumesList()
    throws ENVProxyException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
    	
    	ReadOnlyList<InterestVolumeReadOnlyInterface> result = null;
    	
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getInterestVolumesList");
        
        // The list of all interest volumes is taken straight from the proxy.
        result = ASPVolumeConstValuesProxyFactory.getInstance().getInterestVolumeConstValuesProxy().getAllItems();
   
        // An empty collection is a failure; serviceFailure throws, so only a non-empty list is
        // returned.
        if( result.isEmpty())
		{
			String message ="Interest volumes collection should not be empty";
	      	
			// Trace Debug logs
			this.serviceFailure("Interest volumes collection is empty",
			null,
				new ENVDataNotFoundException(message) ,
				null
				);
			}
	        
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
		return result;
    }

       
    /**
     * Implementation of the getATSUAOIList method
     *
     *  Purpose: returns the list of ATSU Areas Of Interest
     *
     *    ::ATSUAOIList
     *
     *@return The ATSU AOI List
     */
    @Override
    public ReadOnlyList<ATSUAOIReadOnlyInterface> getATSUAOIList()
    throws ENVProxyException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
    	
    	ReadOnlyList<ATSUAOIReadOnlyInterface> result = null;
    	
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getATSUAOIList");
        
        // The list of all ATSU areas of interest is taken straight from the proxy.
        result = ASPVolumeConstValuesProxyFactory.getInstance().getATSUAOIConstValuesProxy().getAllItems();
   
        // As with the other collections, an empty list makes serviceFailure throw instead of
        // returning.
        if( result.isEmpty())
		{
			String message ="ATSU Area Of Interest collection should not be empty";
	      	
			// Trace Debug logs
			this.serviceFailure("ATSU Area Of Interest collection is empty",
			null,
				new ENVDataNotFoundException(message) ,
				null
				);
			}
	        
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
		return result;
    }

    /**
     * Implementation of the getUserVolumeList method
     *
     *  Purpose: returns the user volume list
     *
     *    ::UserVolumeList
     *
     *@return The user volume list
     */
    @Override
    public ReadOnlyList<UserVolumeReadOnlyInterface> getUserVolumeList()
    throws ENVProxyException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
    	
    	ReadOnlyList<UserVolumeReadOnlyInterface> result = null;
    	
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getUserVolumeList");

        // Unlike the other list getters, this one does no emptiness check, so an empty user volume
        // list is returned to the caller as it is.
        result = ASPVolumeConstValuesProxyFactory.getInstance().getUserVolumeConstValuesProxy().getAllItems();
   	
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        return result;
    }

    /**
     * Implementation of the getCylindricVolumesList method
     *
     *  Purpose: returns the cylindric volume collection
     *
     *    ::CylindricVolumesCol
     *
     *@return The cylindric volume collection
     */
    @Override
    public CylindricVolumesColReadOnlyInterface getCylindricVolumesList()
    throws ENVProxyException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
    	
    	CylindricVolumesColReadOnlyInterface result = null;
    	
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getCylindricVolumesList");
        
        // The whole cylindric volume collection is stored as one item under the Boolean key true
        // (autoboxed here), so the lookup uses that key rather than any volume identifier.
        result = ASPVolumeConstValuesProxyFactory.getInstance().getCylindricVolumesColConstValuesProxy().getItemNoThrow(true);
        // A missing collection makes serviceFailure throw, so a caller never receives null.
        if (result == null)
        {
        	String message = "Unable to retreive cylindric volumes list";
        	
        	this.serviceFailure(message,
					message,
					new ENVDataNotFoundException(message),
					null);
        }
        	
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        return result;
    }
    
    /**
     * Implementation of the getVolumesWithSlopesList method
     *
     *  Purpose: returns the volume with slopes collection
     *
     *    ::VolumesWithSlopesCol
     *
     *@return The volume with slopes collection
     */
    @Override
    public VolumesWithSlopesColReadOnlyInterface getVolumesWithSlopesList()
    throws ENVProxyException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
    	
    	VolumesWithSlopesColReadOnlyInterface result = null;
    	
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getVolumesWithSlopesList");
        
        // The volumes-with-slopes collection is stored as one item under the key true, the same
        // scheme the cylindric collection uses.
        result = ASPVolumeConstValuesProxyFactory.getInstance().getVolumesWithSlopesColConstValuesProxy().getItemNoThrow(true);
        
        // A null result is turned into an ENVDataNotFoundException through serviceFailure.
        if (result == null)
        {
        	String message = "Unable to retreive volumes with slopes list";
        	
        	this.serviceFailure(message,
					message,
					new ENVDataNotFoundException(message),
					null);
        }
        	
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        return result;
    }
            
    /**
	 * Implementation of the getMagneticVariation method
	 *
	 *@param thePoint   point on TPArea on which the magnetic variation is wanted.
	 *
	 *@return  the corresponding AngleDegreesReadOnlyInterface. ENVDataNotFoundException if there is
	 * no unique TPArea or if no cell of the magnetic variation grid matches the point.
	 */
    @Override
    public AngleDegreesReadOnlyInterface getMagneticVariation(PointReadOnlyInterface thePoint)
	throws ENVProxyException
	{
    	FunctionLogger.CDMW_LOG_FUNCTION(VolumesAccessImpl.LOGGER , "");
    	
    	AngleDegreesReadOnlyInterface result = null;
    	
        Logger.CDMW_DEBUG_NOALERT(LOGGER,"ASP Proxy - Volume Access - getMagneticVariation");
   
        TPAreaReadOnlyInterface area = null;
        
        // The TP area is fetched again here, by the same route getTPArea uses, because the
        // magnetic variation grid belongs to the single area.
        ConstValuesProxyIndexedByPrimaryKey<Boolean, TPAreaReadOnlyInterface> tpAreaConstValuesProxy = ASPVolumeConstValuesProxyFactory.getInstance().getTPAreaConstValuesProxy();
        
        ReadOnlyList<TPAreaReadOnlyInterface> tpAreas = tpAreaConstValuesProxy.getAllItems();
      
        // This branch needs exactly one area; any other count throws from the else branch below.
        // Unlike getTPArea, it does not test whether that one entry is null.
        if (tpAreas != null &&
        	!tpAreas.isEmpty() &&
        	tpAreas.size() == 1)
        {
        	area = tpAreas.get(0);
        	MagneticVariationGridReadOnlyInterface grid = area.getMagneticVariationGrid();
        	// Cells are read by index further down, so their order must match the walk: row by row
        	// from north to south, and within a row from east to west.
        	ReadOnlyList<MagneticVariationCellReadOnlyInterface> cells = grid.getMagneticVariationCells();
        	if (cells != null &&
        			!cells.isEmpty())
        	{
        		short nx = 0;
        		short ny = 0;
        		int dx = 0;
        		int dy = 0;
        		int cellYBegin = 0;
        		int cellYFinish = 0;
        		int cellXBegin = 0;
        		int cellXFinish = 0;
        		int pointLat = 0;
        		int pointLong = 0;
        		boolean stop = false;
        		int comptCell = 0;
        		
        		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"ASP Proxy - Volume Access - getMagneticVariation - " + cells.size() + " cells in the grid");

        		// nx counts the cells along longitude and ny the cells along latitude; these bound
        		// the inner and outer loops.
        		nx = grid.getCellsNumberPerLong();
        		ny = grid.getCellsNumberPerLat();
        		// dx = (longMax - longMin) / nx
        		dx = grid.getNorthEastCorner().getKey().getPosition().getLongitude().getValue() -
        		grid.getSouthWestCorner().getKey().getPosition().getLongitude().getValue();
        		// Integer division gives each cell's width. For example, corners at longitudes
        		// 600000 and 0 with nx = 3 give dx = 200000; any remainder is dropped, so the last
        		// cell of a row may end short of the south-west corner.
        		dx = dx / nx;
        		// dy = (latMax - latMin) / ny
        		dy = grid.getNorthEastCorner().getKey().getPosition().getLatitude().getValue() -
    			grid.getSouthWestCorner().getKey().getPosition().getLatitude().getValue();
        		// The cell height is found the same way: a latitude span of 300000 with ny = 2
        		// gives dy = 150000.
        		dy = dy / ny;
        		
        		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"ASP Proxy - Volume Access - getMagneticVariation - dx = " + dx + " dy = " + dy);
           
        		// cells are walked from the north-east corner towards the south-west
        		cellYBegin = grid.getNorthEastCorner().getKey().getPosition().getLatitude().getValue();
        		// The first row band runs from the north-east latitude down by one cell height;
        		// each later row shifts both bounds down by dy.
        		cellYFinish = cellYBegin - dy;
        		cellXBegin = grid.getNorthEastCorner().getKey().getPosition().getLongitude().getValue();
				// The first column band runs from the north-east longitude westward by one cell
				// width.
				cellXFinish = cellXBegin - dx;
				
				// The point's latitude and longitude are brought into the same integer unit as the
				// grid corners, so the band comparisons below are direct.
				switch (thePoint.getKind())
				{
				case GEOGRAPHICAL:
					pointLat = thePoint.getGeoCoordinates().getLatitude().getValue();
					pointLong = thePoint.getGeoCoordinates().getLongitude().getValue();
					break;

				// A published point supplies its stored position, which is read straight into the
				// comparison variables.
				case PUBLISHED:
					// get the lat-long from the published point
					pointLat = thePoint.getPointId().getPosition().getLatitude().getValue();
					pointLong = thePoint.getPointId().getPosition().getLongitude().getValue();
					break;

				case RANGE_BEARING:
					// Calculate the lat-long of the range_bearing balise
					RangeBearingDescriptionReadOnlyInterface point = thePoint.getRangeBearingDesc();

					// Dividing by 60000 gives the reference latitude in minutes of arc; the
					// bearing, in tenths of a degree, becomes radians through PI/1800, and range
					// times cos(bearing) is added as a shift in minutes of latitude.
					double latDepMin = point.getReferencePoint().getPosition().getLatitude().getValue() / (double) NB_MILLISECONDS_IN_ONE_MINUTE;
					double latMin = latDepMin + point.getRange().getValue() * Math.cos(((double) point.getBearing().getValue())
					* Math.PI / PI_IN_TENTHS_OF_DEGREE);

					double longDepMin = point.getReferencePoint().getPosition().getLongitude().getValue() / (double) NB_MILLISECONDS_IN_ONE_MINUTE;

					// The longitude shift is range times sin(bearing), divided by the cosine of
					// the reference latitude, which is turned to radians through PI/10800 minutes.
					// For example, a bearing of 900 (east) gives cos = 0 and sin = 1, so latitude
					// is unchanged and longitude moves by range / cos(lat).
					double longMin = longDepMin + point.getRange().getValue() * Math.sin(((double) point.getBearing().getValue()) *
					Math.PI / PI_IN_TENTHS_OF_DEGREE) / Math.cos(latDepMin * Math.PI / NB_MINUTE_IN_ONE_DEGREE);

					// The cast applies after the multiplication, so the fractional part of latMin
					// and longMin is kept. For example, 2700.75 gives 2700.75 * 60000 = 162045000.
					pointLat = (int)(latMin * NB_MILLISECONDS_IN_ONE_MINUTE);
					pointLong = (int)(longMin * NB_MILLISECONDS_IN_ONE_MINUTE);
					break;

				// Any other point kind leaves pointLat and pointLong at 0, so the search runs for
				// the position at zero latitude and zero longitude.
				default:
					break;
				}

        		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASP Proxy - Volume Access - getMagneticVariation - latitude = " + pointLat + " longitude = " + pointLong);

				// Find the cell in which is the point
				for (int i = 0; i < ny && !stop; i++)
				{
	        		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASP Proxy - Volume Access - getMagneticVariation - checking latitude " + cellYFinish + " - " + cellYBegin);
					// Both band bounds are inclusive, so a point on the edge between two rows
					// matches the northern row, which is checked first.
					if (cellYFinish <= pointLat && pointLat <= cellYBegin)
					{
						for (int j = 0; j < nx && !stop; j++)
						{
			        		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASP Proxy - Volume Access - getMagneticVariation - checking longitude " + cellXFinish + " - " + cellXBegin);
		
							// Longitude bounds are inclusive too, so a point on the edge between
							// two cells takes the more eastern one.
							if (cellXFinish <= pointLong && pointLong <= cellXBegin)
							{
								// comptCell equals row * nx + column, counted from the north-east
								// corner. For example, with nx = 3, a point in the second row and
								// third column gives 1 * 3 + 2 = 5.
								result = cells.get(comptCell).getVariation();
				        		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASP Proxy - Volume Access - getMagneticVariation - magnetic variation found : " + result);		
								stop = true;
							}
							else
							{
								comptCell++;
								cellXBegin = cellXFinish;
								cellXFinish -= dx;
							}
						}
						// Once a latitude band has matched, the search ends even if no longitude
						// band held the point, and result then stays null.
						stop = true;
					}
					else
					{
						// Skipping a row jumps the cell index past that row's nx cells, so the
						// index stays aligned with the start of the next row.
						comptCell += nx;
						cellYBegin = cellYFinish;
						cellYFinish -= dy;
					}
				}
        	}
        	
        	// A null result covers both an empty or absent cell list and a point that fell outside
        	// every band; either way serviceFailure throws.
        	if (result == null)
        	{
    			String message = "Could not retrive magnetic declination for point [" + thePoint + "]";
                
    			this.serviceFailure(message,
    					"No cell does match the request point on the TPArea, or no cells are defined on the magnetic variation grid.",
    					new ENVDataNotFoundException(message, null),
    					null);
        	}
        }
        else
        {
        	// Reached when the TP area list is null, empty or holds more than one area; the
        	// message and exception match those of getTPArea.
        	String MESSAGE = "No Unique TP Area available in PARAM proxy.";
            
        	// Trace Debug logs
        	Logger.CDMW_DEBUG_NOALERT(this.LOGGER,"Unable to get tuning parameters");
        	
        	ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            
        	FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
        	
        	throw exc;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(VolumesAccessImpl.LOGGER , "");
        return result;
	}
    
	/**
	 * Logs logMessage when it is given, logs debugMessage together with the cause only when a
	 * cause is given, and throws raise when it is non-null. Every caller in this class passes a
	 * non-null raise and a null cause, so each call here throws without logging debugMessage.
	 */
	private void serviceFailure(String logMessage,String debugMessage,ENVProxyException raise,Throwable cause)
	throws ENVProxyException
	{
		if( logMessage != null)
		{
			Logger.CDMW_DEBUG_NOALERT(this.LOGGER,logMessage);
		}
		if (cause != null)
		{
			Logger.CDMW_DEBUG_1_NOALERT(this.LOGGER,debugMessage,cause );
		}
      	
		if( raise != null)
		{
			// The exception log runs before the throw so that the function trace records the
			// failure for the method that called this helper.
			FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,raise);
			throw raise;
		}
		else
		{
			// Returning without an exception happens only when raise is null; the callers shown
			// here never take this path.
			return;
		}
	}
}
