/*
 * Builds and hands out, as one shared instance, read-only constant-value proxies for airspace
 * volumes, geometry pieces, ATSU airspace data and predefined ATSU PFL conditions, each filled
 * from an XML reader. initXMLReaders, given a Properties object, runs the private init steps in a
 * fixed order and stores each proxy in a field. Collection readers are set up before the element
 * proxies that sit beside them, and the secondary-key and multiple-key indexes are built by
 * wrapping a primary-key proxy made just before. Each proxy getter calls checkInit before
 * returning its field, and build failures inside the steps are passed to proxyInitFailed with a
 * step-specific message.
 */
package com.calnevel.cpr.env.asp.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAOIReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAOIXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeIdentifierAndKindReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePointIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePointXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlopeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlopeXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedATSUPFLConditionColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedATSUPFLConditionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedATSUPFLConditionXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.TPAreaColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.TPAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.TPAreaXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.UserVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.UserVolumeXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.ControlVolumeAirspaceNameSecKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.CylindricVolumeMultipleKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.InterestVolumeAirspaceNameSecKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.VolumeWithSlopeMultipleKeyFactory;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;

import java.util.Properties;

/**
 * Singleton: the constructor is private and the one instance is created eagerly in a static field,
 * so getInstance returns the same object to every caller, and all callers share its proxy fields.
 */
public class ASPVolumeConstValuesProxyFactory extends ASPProxyFactory {

    /**
     * Created during class initialization, before the LOGGER initializer further down has run,
     * because static fields are initialized in textual order; the constructor deals with the null
     * logger this causes.
     */
    private static ASPVolumeConstValuesProxyFactory instance
             = new ASPVolumeConstValuesProxyFactory();

    /**
     * ATSU AOI records keyed by airspace volume; set in initAirspaceVolume only after the ATSUs
     * collection readers have been initialized.
     */
    private ConstValuesProxyIndexedByPrimaryKey<
        AirspaceVolumeReadOnlyInterface,
        ATSUAOIReadOnlyInterface> atsuAOIConstValuesProxy;

    /**
     * Airspace volumes keyed by their name; the first proxy built in initAirspaceVolume.
     */
    private ConstValuesProxyIndexedByPrimaryKey<
        AirspaceVolumeNameReadOnlyInterface,
        AirspaceVolumeReadOnlyInterface> airspaceVolumeConstValuesProxy;

    /**
     * ATSU airspace records keyed by ATSU name, built in initAtsuAirspace with no collection step
     * of its own.
     */
    private ConstValuesProxyIndexedByPrimaryKey<
        ATSUNameReadOnlyInterface,
        ATSUAirspaceReadOnlyInterface> atsuAirspaceConstValuesProxy;

    /**
     * Control volumes keyed by airspace volume; this is the source proxy that
     * controlVolumeSecKeyConstValuesProxy wraps, so it must be set first.
     */
    private ConstValuesProxyIndexedByPrimaryKey<
        AirspaceVolumeReadOnlyInterface,
        ControlVolumeReadOnlyInterface> controlVolumeConstValuesProxy;

    /**
     * Second index over the same control volumes, looked up by airspace volume name, with keys
     * produced by ControlVolumeAirspaceNameSecKeyFactory.
     */
    private ConstValuesProxyIndexedBySecondaryUniqueKey<
        AirspaceVolumeNameReadOnlyInterface,
        ControlVolumeReadOnlyInterface> controlVolumeSecKeyConstValuesProxy;

    /**
     * Cylindric volumes looked up by elementary volume id; it wraps a proxy keyed by identifier
     * and kind that lives only as a local in initCylindricVolumes and is kept in no field here.
     */
    private ConstValuesProxyIndexedByUniqueMultipleKey<
        ElementaryVolumeIdReadOnlyInterface,
        CylindricVolumeReadOnlyInterface> cylindricVolumeConstValuesProxyIndexedById;

    /**
     * Keyed by Boolean, so it can hold at most two non-null keys; filled from the collection
     * reader returned by initCylindricVolumesColXMLReaders.
     */
    private ConstValuesProxyIndexedByPrimaryKey<
        Boolean,
        CylindricVolumesColReadOnlyInterface> cylindricVolumesColConstValuesProxy;

    /**
     * Interest volumes keyed by airspace volume; the source that
     * interestVolumeSecKeyConstValuesProxy wraps.
     */
    private ConstValuesProxyIndexedByPrimaryKey<
        AirspaceVolumeReadOnlyInterface,
        InterestVolumeReadOnlyInterface> interestVolumeConstValuesProxy;

    /**
     * Second index over the interest volumes, looked up by airspace volume name, with keys
     * produced by InterestVolumeAirspaceNameSecKeyFactory.
     */
    private ConstValuesProxyIndexedBySecondaryUniqueKey<
        AirspaceVolumeNameReadOnlyInterface,
        InterestVolumeReadOnlyInterface> interestVolumeSecKeyConstValuesProxy;

    /**
     * Slopes keyed by slope identifier, built from SlopeXMLReader in initSlope.
     */
    private ConstValuesProxyIndexedByPrimaryKey<
        SlopeIdentifierReadOnlyInterface,
        SlopeReadOnlyInterface> slopeConstValuesProxy;

    /**
     * Keyed by Boolean like the other collection proxies; built in initTPArea after initTPAreaCol
     * has passed the TPArea collection to initCollection.
     */
    private ConstValuesProxyIndexedByPrimaryKey<
        Boolean,
        TPAreaReadOnlyInterface> tpAreaConstValuesProxy;

    private ConstValuesProxyIndexedByPrimaryKey<
        AirspaceVolumeReadOnlyInterface,
        UserVolumeReadOnlyInterface> userVolumeConstValuesProxy;

    /**
     * Vertices keyed by vertex identifier.
     */
    private ConstValuesProxyIndexedByPrimaryKey<
        VertexIdentifierReadOnlyInterface,
        VertexReadOnlyInterface> verticesConstValuesProxy;

    private ConstValuesProxyIndexedByPrimaryKey<
        VolumePointIdReadOnlyInterface,
        VolumePointReadOnlyInterface> volumePointConstValuesProxy;

    /**
     * Volumes with slope looked up by elementary volume id, wrapping a local primary-key proxy
     * keyed by identifier and kind, the same layout as the cylindric volume index.
     */
    private ConstValuesProxyIndexedByUniqueMultipleKey<
        ElementaryVolumeIdReadOnlyInterface,
        VolumeWithSlopeReadOnlyInterface> volumeWithSlopeConstValuesProxyIndexedById;

    /**
     * Boolean-keyed collection proxy filled from the reader returned by
     * initVolumesWithSlopesColXMLReaders.
     */
    private ConstValuesProxyIndexedByPrimaryKey<
        Boolean,
        VolumesWithSlopesColReadOnlyInterface> volumesWithSlopesColConstValuesProxy;

    /**
     * Predefined ATSU PFL conditions keyed by ATSU; built only after its collection reader has
     * gone through initCollection.
     */
    private ConstValuesProxyIndexedByPrimaryKey<ATSUReadOnlyInterface,
        PredefinedATSUPFLConditionReadOnlyInterface> predefinedAtsuPflConditionConstValuesProxy; 

    /**
     * This initializer runs after instance has been built, so it assigns LOGGER again by the same
     * "COMW_ENV" name the constructor used.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Passes the class name up to ASPProxyFactory. When this runs from the instance initializer,
     * LOGGER is still null because its own initializer comes later in the class, so the logger is
     * fetched here as well.
     */
    private ASPVolumeConstValuesProxyFactory() {
	super(ASPVolumeConstValuesProxyFactory.class.getName());
        if(LOGGER == null) {
           LOGGER = Logger.Get_Logger("COMW_ENV");
        }
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        AirspaceVolumeReadOnlyInterface,
        ATSUAOIReadOnlyInterface> getATSUAOIConstValuesProxy()
        throws ENVProxyException {
        // checkInit runs before the field is read; the field holds null until initXMLReaders
        // assigns it, and checkInit, which may throw ENVProxyException, is the step between the
        // caller and that unset state. Every proxy getter below follows the same two steps.
        checkInit();
        return atsuAOIConstValuesProxy;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        ATSUNameReadOnlyInterface,
        ATSUAirspaceReadOnlyInterface> getATSUAirspaceConstValuesProxy() throws ENVProxyException
    {
        checkInit();
        return atsuAirspaceConstValuesProxy;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        AirspaceVolumeNameReadOnlyInterface,
        AirspaceVolumeReadOnlyInterface> getAirspaceVolumeConstValuesProxy()
        throws ENVProxyException {
        checkInit();
        return airspaceVolumeConstValuesProxy;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        AirspaceVolumeReadOnlyInterface,
        ControlVolumeReadOnlyInterface> getControlVolumeConstValuesProxy()
        throws ENVProxyException {
        checkInit();
        return controlVolumeConstValuesProxy;
    }

    public ConstValuesProxyIndexedBySecondaryUniqueKey<
        AirspaceVolumeNameReadOnlyInterface,
        ControlVolumeReadOnlyInterface> getControlVolumeSecKeyConstValuesProxy()
        throws ENVProxyException {
        // Returns the name-keyed index, which exists only if initControlVolumesSecProxy ran after
        // initControlVolumes.
        checkInit();
        return controlVolumeSecKeyConstValuesProxy;
    }

    public ConstValuesProxyIndexedByUniqueMultipleKey<
        ElementaryVolumeIdReadOnlyInterface,
        CylindricVolumeReadOnlyInterface> getCylindricVolumeConstValuesProxyIndexedById()
        throws ENVProxyException {
        // Lookups through this wrapper reach the identifier-and-kind proxy built in
        // initCylindricVolumes, which callers cannot get directly from this class.
        checkInit();
        return cylindricVolumeConstValuesProxyIndexedById;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        Boolean,
        CylindricVolumesColReadOnlyInterface> getCylindricVolumesColConstValuesProxy()
        throws ENVProxyException {
        checkInit();
        return cylindricVolumesColConstValuesProxy;
    }

    /**
     * Returns the eagerly created instance without calling checkInit; its proxy fields stay null
     * until initXMLReaders has run on it.
     */
    public static ASPVolumeConstValuesProxyFactory getInstance() {
        return instance;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        AirspaceVolumeReadOnlyInterface,
        InterestVolumeReadOnlyInterface> getInterestVolumeConstValuesProxy()
        throws ENVProxyException {
        checkInit();
        return interestVolumeConstValuesProxy;
    }

    public ConstValuesProxyIndexedBySecondaryUniqueKey<
        AirspaceVolumeNameReadOnlyInterface,
        InterestVolumeReadOnlyInterface> getInterestVolumeSecKeyConstValuesProxy()
        throws ENVProxyException {
        // Same checkInit-then-return pattern; the returned index is built over the interest volume
        // proxy from initInterestVolumes.
        checkInit();
        return interestVolumeSecKeyConstValuesProxy;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        SlopeIdentifierReadOnlyInterface,
        SlopeReadOnlyInterface> getSlopeConstValuesProxy()
        throws ENVProxyException, ENVProxyException {
        checkInit();
        return slopeConstValuesProxy;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        Boolean,
        TPAreaReadOnlyInterface> getTPAreaConstValuesProxy()
        throws ENVProxyException {
        checkInit();
        return tpAreaConstValuesProxy;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        AirspaceVolumeReadOnlyInterface,
        UserVolumeReadOnlyInterface> getUserVolumeConstValuesProxy()
        throws ENVProxyException {
        checkInit();
        return userVolumeConstValuesProxy;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        VertexIdentifierReadOnlyInterface,
        VertexReadOnlyInterface> getVertexConstValuesProxy()
        throws ENVProxyException {
        checkInit();
        // The getter name is singular while the field is plural; both refer to the same vertex
        // proxy set in initVertice.
        return verticesConstValuesProxy;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        VolumePointIdReadOnlyInterface,
        VolumePointReadOnlyInterface> getVolumePointConstValuesProxy()
        throws ENVProxyException {
        checkInit();
        return volumePointConstValuesProxy;
    }

    public ConstValuesProxyIndexedByUniqueMultipleKey<
        ElementaryVolumeIdReadOnlyInterface,
        VolumeWithSlopeReadOnlyInterface> getVolumeWithSlopesConstValuesProxyIndexedById()
        throws ENVProxyException {
        checkInit();
        // Returns the id-indexed wrapper; the underlying identifier-and-kind proxy is not exposed
        // by this class.
        return volumeWithSlopeConstValuesProxyIndexedById;
    }

    public ConstValuesProxyIndexedByPrimaryKey<
        Boolean,
        VolumesWithSlopesColReadOnlyInterface> getVolumesWithSlopesColConstValuesProxy()
        throws ENVProxyException {
        checkInit();
        return volumesWithSlopesColConstValuesProxy;
    }

    
    public ConstValuesProxyIndexedByPrimaryKey<ATSUReadOnlyInterface,
                       PredefinedATSUPFLConditionReadOnlyInterface> getPredefinedAtsuPflConditionConstValuesProxy() 
                       throws ENVProxyException { 
        checkInit();
        // Returns the ATSU-keyed proxy built in initPredefinedAtsuPflCondition after its
        // collection was initialized.
        return predefinedAtsuPflConditionConstValuesProxy;
    }

    /**
     * Runs each init step once, in a fixed order. The order is load-bearing:
     * initControlVolumesSecProxy and initInterestVolumesSecProxy wrap fields set by the step just
     * before each, so moving either one earlier would hand its constructor a null source proxy.
     * initTPAreaCol also comes ahead of initTPArea, and each step taking properties sets up its
     * own collection readers before building its proxies.
     */
    protected void initXMLReaders(Properties properties)
         throws ENVProxyException {
         FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
         // The ATSU airspace and significant points collection readers are initialized first,
         // ahead of every proxy built below.
         initATSUAirspaceColXMLReaders(properties);
         initSignificantPointsColXMLReader(properties);
         initTPAreaCol( properties );
         // Besides the airspace volume proxy, this step initializes the ATSUs collection readers
         // and builds the ATSU AOI proxy.
         initAirspaceVolume( properties );
         initAtsuAirspace();
         initControlVolumes();
         // Must stay after initControlVolumes, whose field it wraps.
         initControlVolumesSecProxy();
         initInterestVolumes();
         // Must stay after initInterestVolumes, whose field it wraps.
         initInterestVolumesSecProxy();
         initSlope();
         initTPArea();
         initVertice();
         initVolumePoint();
         // The last four steps take properties because each first prepares its own collection XML
         // readers and only then builds its element proxies.
         initUserVolumes( properties );
         initCylindricVolumes( properties );
         initVolumesWithSlope( properties );
         initPredefinedAtsuPflCondition(properties);
         FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Builds the airspace volume proxy, then initializes the ATSUs collection readers, then the
     * ATSU AOI proxy; both proxies report failures under the same airspace volume message.
     */
    private void initAirspaceVolume(Properties properties)
                              throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        final String message =
            "Error during Airspace Volume proxy initialization.";

        ConstValuesReader<AirspaceVolumeReadOnlyInterface> airspaceVolConstReader =
            new AirspaceVolumeXMLReader();
                
        airspaceVolumeConstValuesProxy = initCVPIBPK( airspaceVolConstReader
                                                    , message );
        // Sits between the two proxies so that the ATSUs collection readers are initialized before
        // the ATSU AOI proxy is built and after the airspace volume proxy exists.
        initATSUsColXMLReaders(properties);

        atsuAOIConstValuesProxy = initCVPIBPK(
            new ATSUAOIXMLReader(), message );

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    private void initAtsuAirspace()
                              throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER,"");

        final String message =
            "Error during ATSU Airspace proxy initialization.";

        ConstValuesReader<ATSUAirspaceReadOnlyInterface> atsuAirspaceConstReader =
            new ATSUAirspaceXMLReader();
        
        
        atsuAirspaceConstValuesProxy = initCVPIBPK( atsuAirspaceConstReader
                                                  , message );
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Builds the primary-key control volume proxy that the secondary index in
     * initControlVolumesSecProxy depends on.
     */
    private void initControlVolumes()
                              throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        final String message = "Error during Control Volume proxy initialization.";
        ConstValuesReader<ControlVolumeReadOnlyInterface> ctrlVolConstReader =
            new ControlVolumeXMLReader();
        
        controlVolumeConstValuesProxy = initCVPIBPK( ctrlVolConstReader, message );
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Wraps controlVolumeConstValuesProxy in a name-keyed index, so it reads that field and needs
     * initControlVolumes to have run. The constructor is the only call in the try, so both caught
     * exceptions come from it; each is handed to proxyInitFailed with the control volume message.
     */
    private void initControlVolumesSecProxy()
        throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER,"");
        try {
            controlVolumeSecKeyConstValuesProxy =
                new ConstValuesProxyIndexedBySecondaryUniqueKey<
                    AirspaceVolumeNameReadOnlyInterface,
                    ControlVolumeReadOnlyInterface>(controlVolumeConstValuesProxy
                                                   ,new ControlVolumeAirspaceNameSecKeyFactory());
        }
        catch( BadParameterException e ) {
            proxyInitFailed("Error during Control Volume proxy initialization.", e);
        }
        catch( ProxyInitException e ) {
            proxyInitFailed("Error during Control Volume proxy initialization.", e);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Builds two proxies from two readers and then an id index over the second. The Boolean-keyed
     * collection proxy is created from the reader returned by initCylindricVolumesColXMLReaders,
     * then an identifier-and-kind proxy from CylindricVolumeXMLReader, and finally the
     * multiple-key wrapper over that proxy. One message string is shared by all three stages, so a
     * failure report does not show which stage failed.
     */
    private void initCylindricVolumes(Properties properties)
                                throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER,"");
        final String message = "Error during Interest Volume proxy initialization.";
        try {
            // The collection readers are prepared inside the try, so a BadParameterException or
            // ProxyInitException raised while preparing them goes through the same proxyInitFailed
            // path as the proxy stages.
            XmlReader<CylindricVolumesColReadOnlyInterface> xml_reader =
                initCylindricVolumesColXMLReaders(properties);

            ConstValuesReader<CylindricVolumeReadOnlyInterface> cylindric_volume_xml_reader
                    = new CylindricVolumeXMLReader();

            // Held only as a local; after this method the identifier-and-kind proxy is reachable
            // only through the wrapper built below.
            ConstValuesProxyIndexedByPrimaryKey<
                        ElementaryVolumeIdentifierAndKindReadOnlyInterface,
                        CylindricVolumeReadOnlyInterface> proxy  = null;

            cylindricVolumesColConstValuesProxy = initCVPIBPK(xml_reader, message);
            
            // Built after the collection proxy, keeping the collection-first order used by the
            // other steps.
            proxy = initCVPIBPK(cylindric_volume_xml_reader, message);

            // CylindricVolumeMultipleKeyFactory supplies the keys for the id lookup over the
            // primary-key proxy built just above.
            cylindricVolumeConstValuesProxyIndexedById =
                new ConstValuesProxyIndexedByUniqueMultipleKey<
                ElementaryVolumeIdReadOnlyInterface,
                CylindricVolumeReadOnlyInterface>(proxy,
                new CylindricVolumeMultipleKeyFactory());
        }
        catch( BadParameterException e ) {
            proxyInitFailed(message, e);
        }
        catch( ProxyInitException e ) {
            proxyInitFailed(message, e);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Builds the primary-key interest volume proxy that initInterestVolumesSecProxy wraps next.
     */
    private void initInterestVolumes()
                              throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER,"");
        final String message = "Error during Interest Volume proxy initialization.";

        ConstValuesReader<InterestVolumeReadOnlyInterface> xml_reader =
            new InterestVolumeXMLReader();
        interestVolumeConstValuesProxy = initCVPIBPK(xml_reader, message);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Mirrors initControlVolumesSecProxy for interest volumes; it reads
     * interestVolumeConstValuesProxy and so depends on initInterestVolumes having run.
     */
    private void initInterestVolumesSecProxy()
        throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER,"");
        try {
            interestVolumeSecKeyConstValuesProxy =
                new ConstValuesProxyIndexedBySecondaryUniqueKey<
                    AirspaceVolumeNameReadOnlyInterface,
                    InterestVolumeReadOnlyInterface>(interestVolumeConstValuesProxy
                                                   ,new InterestVolumeAirspaceNameSecKeyFactory());
        }
        catch( BadParameterException e ) {
            proxyInitFailed("Error during Interest Volume proxy initialization.", e);
        }
        catch( ProxyInitException e ) {
            proxyInitFailed("Error during Interest Volume proxy initialization.", e);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    private void initSlope()
                     throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER,"");

        final String message = "Error during slope proxy initialization.";

        slopeConstValuesProxy = initCVPIBPK(new SlopeXMLReader(), message);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Builds the Boolean-keyed TPArea proxy; initXMLReaders runs it after initTPAreaCol has passed
     * the TPArea collection reader to initCollection.
     */
    private void initTPArea()
                     throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER,"");

        final String message = "Error during TPArea proxy initialization.";

        tpAreaConstValuesProxy = initCVPIBPK(new TPAreaXMLReader(), message);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Prepares the TPArea collection. The XML file path comes from the
     * "asp.TPAreaCols.XMLFilePath" property; Properties.getProperty returns null when that key is
     * absent, and that value is passed to the reader's constructor unchanged. Only
     * BadParameterException is caught here.
     */
    private void initTPAreaCol( Properties properties )
        throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        final String errorMessage = "Error during TPArea proxy initialization.";
        try {
            TPAreaColXMLReader tpArea = new TPAreaColXMLReader(
                properties.getProperty( "asp.TPAreaCols.XMLFilePath"));
            // Nothing is stored in a field here; the collection reader goes only to
            // initCollection.
            initCollection(tpArea, errorMessage);
        }
        catch( BadParameterException bpe ) {
            proxyInitFailed(errorMessage, bpe);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Initializes the user volume collection readers first, then builds the user volume proxy
     * keyed by airspace volume.
     */
    private void initUserVolumes(Properties properties)
                                 throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        final String message = "Error during Interest Volume proxy initialization.";

        initUserVolumesColXMLReaders(properties);
        
        userVolumeConstValuesProxy = initCVPIBPK(new UserVolumeXMLReader(), message);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Builds the vertex proxy; its failure message has the same text as the one in
     * initVolumePoint.
     */
    private void initVertice()
                     throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER,"");

        final String message = "Error during Volume point for control proxy initialization.";

        ConstValuesReader<VertexReadOnlyInterface> vertexConstReader =
                                                    new VertexXMLReader();
                
        verticesConstValuesProxy = initCVPIBPK(vertexConstReader, message);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Builds the volume point proxy keyed by volume point id; it has no collection step and takes
     * no properties.
     */
    private void initVolumePoint()
                     throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER,"");

        final String message = "Error during Volume point for control proxy initialization.";

        ConstValuesReader<VolumePointReadOnlyInterface> volumePointConstReader =
                                                         new VolumePointXMLReader();
        volumePointConstValuesProxy = initCVPIBPK(volumePointConstReader, message);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Same layout as initCylindricVolumes: a Boolean-keyed collection proxy from the reader
     * returned by initVolumesWithSlopesColXMLReaders, then an identifier-and-kind proxy, then an
     * id index over it. The message is shared by all stages.
     */
    private void initVolumesWithSlope(Properties properties)
                            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        final String message = "Error during Interest Volume proxy initialization.";
        try {
            // Both locals start as null and are assigned only after the collection proxy exists,
            // so the element reader is created only once the collection proxy has been built.
            ConstValuesReader<VolumeWithSlopeReadOnlyInterface>
                                                   volume_with_slope_xml_reader = null;

            ConstValuesProxyIndexedByPrimaryKey<
                        ElementaryVolumeIdentifierAndKindReadOnlyInterface,
                        VolumeWithSlopeReadOnlyInterface> proxy  = null;

            XmlReader<VolumesWithSlopesColReadOnlyInterface> xml_reader =
                initVolumesWithSlopesColXMLReaders(properties);

            volumesWithSlopesColConstValuesProxy = initCVPIBPK(xml_reader, message);

            volume_with_slope_xml_reader = new VolumeWithSlopeXMLReader();
            proxy = initCVPIBPK(volume_with_slope_xml_reader, message);

            // VolumeWithSlopeMultipleKeyFactory supplies the keys for the id lookup over the local
            // identifier-and-kind proxy.
            volumeWithSlopeConstValuesProxyIndexedById =
                new ConstValuesProxyIndexedByUniqueMultipleKey<
                ElementaryVolumeIdReadOnlyInterface,
                VolumeWithSlopeReadOnlyInterface>( proxy, new VolumeWithSlopeMultipleKeyFactory());
        }
        catch( BadParameterException e ) {
            proxyInitFailed(message, e);
        }
        catch( ProxyInitException e ) {
            proxyInitFailed(message, e);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

    /**
     * Reads the collection file path from the "asp.PredefinedATSUPFLConditionCol.XMLFilePath"
     * property, passes the collection reader to initCollection, and then builds the ATSU-keyed
     * element proxy. Only BadParameterException is caught in this method.
     */
    private void initPredefinedAtsuPflCondition(Properties properties)
        throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        final String message = "Error during Predefined Atsu Pfl proxy initialization.";

        try {
            String xmlPath = properties
                .getProperty( "asp.PredefinedATSUPFLConditionCol.XMLFilePath");
            PredefinedATSUPFLConditionColXMLReader predefinedATSUPFLCondition =
                new PredefinedATSUPFLConditionColXMLReader(xmlPath);
            ConstValuesReader<PredefinedATSUPFLConditionReadOnlyInterface>
                predefinedAtsuPflConditionReader =
                new PredefinedATSUPFLConditionXMLReader();

            // The collection goes through initCollection before the element proxy is built, the
            // same collection-first order that initTPAreaCol and initTPArea keep.
            initCollection(predefinedATSUPFLCondition, message);
            predefinedAtsuPflConditionConstValuesProxy =
                initCVPIBPK( predefinedAtsuPflConditionReader, message);
        }
        catch( BadParameterException e ) {
            proxyInitFailed(message, e);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    }

}
