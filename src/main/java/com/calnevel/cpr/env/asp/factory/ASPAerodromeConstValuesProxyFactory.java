/*
 * Builds the constant-value proxies for aerodromes, aerodrome groups and distant aerodrome sets
 * from XML files named in a Properties object, and hands them out from one eagerly created shared
 * instance. The ASPProxyFactory hook initXMLReaders runs four steps in a fixed order: aerodromes,
 * aerodrome groups, the group index by airport name, then distant aerodrome sets. Most steps first
 * read a whole collection file with readAllItems and then wrap a per-item XML reader in a
 * primary-key proxy. Two secondary indexes keyed by airport name are layered over those
 * primary-key proxies. Every getter calls checkInit before returning its field.
 */
package com.calnevel.cpr.env.asp.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.DistantAerodromesSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.DistantAerodromesSetXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.DistantAerodromesSetsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.DistantAerodromesSetsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARsColXMLReader;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.AerodromeAirportNameMultipleKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.AerodromeGroupAirportNameMultipleKeyFactory;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;

import java.util.Properties;

/**
 * Create all the Aerodrome data proxies.
 * 
 */
public class ASPAerodromeConstValuesProxyFactory
        extends ASPProxyFactory {

    /**
     * ConstValuesProxy of {@link AerodromeReadOnlyInterface}, indexed by Primary Key AirportUID ({@link AirportUIDReadOnlyInterface}).
     */
    private ConstValuesProxyIndexedByPrimaryKey<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface> aerodromeConstValuesProxy;

    /**
     * ConstValuesProxy of {@link AerodromeReadOnlyInterface} indexed by AirportName
     */
    private ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface, AerodromeReadOnlyInterface> aerodromeConstValuesProxyIndexedByAirportName;

    /**
     * ConstValuesProxy of {@link AerodromeGroupReadOnlyInterface}, indexed by Primary Key AerodromeGroupName ({@link AerodromeGroupNameReadOnlyInterface}).
     */
    private ConstValuesProxyIndexedByPrimaryKey<AerodromeGroupNameReadOnlyInterface, AerodromeGroupReadOnlyInterface> aerodromeGroupConstValuesProxy;

    /**
     * ConstValuesProxy of {@link AerodromeGroupReadOnlyInterface} indexed by {@link AirportNameReadOnlyInterface}
     */
    private ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface, AerodromeGroupReadOnlyInterface> aerodromeGroupIndexedByAirportNameConstValuesProxy;

    /**
     * ConstValuesProxy of {@link DistantAerodromesSetReadOnlyInterface}, indexed by Primary Key AirportName ({@link AirportNameReadOnlyInterface}).
     */
    private ConstValuesProxyIndexedByPrimaryKey<AirportNameReadOnlyInterface, DistantAerodromesSetReadOnlyInterface> distantAerodromeSetConstValuesProxy;

    /**
     * Factory instance
     */
    private static ASPAerodromeConstValuesProxyFactory instance = new ASPAerodromeConstValuesProxyFactory();

    /**
     * The logger to use
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Class constructor
     */
    private ASPAerodromeConstValuesProxyFactory() {
        // The superclass receives this class's fully qualified name.
        super(ASPAerodromeConstValuesProxyFactory.class.getName());

        // Static fields are initialized in textual order, and instance is created before LOGGER's
        // own initializer runs, so LOGGER is still null here when the singleton is built; this
        // fetch gives the constructor a logger to write to.
        if (LOGGER == null)
            LOGGER = Logger.Get_Logger("COMW_ENV");

        // Get logger for this instance
        if (LOGGER == null)
            LOGGER = Logger.Get_Logger("COMW_ENV");

        // The entry and return trace calls are paired, as in every method here, so the log shows
        // the constructor as one bracketed call even though it does nothing between them.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * @return the AerodromeReadOnlyInterface ConstValuesProxy
     */
    public ConstValuesProxyIndexedByPrimaryKey<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface> getAerodromeConstValuesProxy()
            throws ENVProxyException {
        // The check comes before the return in each getter, so a caller cannot get this field
        // without passing checkInit first.
        checkInit();
        return aerodromeConstValuesProxy;
    }

    /**
     * @return the AerodromeReadOnlyInterface ConstValuesProxy Indexed By AirportName
     */
    public ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface, AerodromeReadOnlyInterface> getAerodromeConstValuesProxyIndexedByAirportName()
            throws ENVProxyException {
        // This is the airport-name index built over the aerodrome primary-key proxy in
        // initAerodrome.
        checkInit();
        return aerodromeConstValuesProxyIndexedByAirportName;
    }

    /**
     * @return the AerodromeGroupReadOnlyInterface ConstValuesProxy Indexed By PK
     */
    public ConstValuesProxyIndexedByPrimaryKey<AerodromeGroupNameReadOnlyInterface, AerodromeGroupReadOnlyInterface> getAerodromeGroupConstValuesProxy()
            throws ENVProxyException {
        // This field is assigned in initAerodromeGroup and is also the base for the group index by
        // airport name.
        checkInit();
        return aerodromeGroupConstValuesProxy;
    }

    /**
     * @return the AerodromeGroupReadOnlyInterface ConstValuesProxy Indexed By
     *         AirportName
     */
    public ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface, AerodromeGroupReadOnlyInterface> getAerodromeGroupConstValuesProxyIndexedByAirportName()
            throws ENVProxyException {
        // This field is assigned in initAerodromeGroupIndexedByAirportUID, which despite its name
        // builds an index keyed by airport name.
        checkInit();
        return aerodromeGroupIndexedByAirportNameConstValuesProxy;
    }

    /**
     * @return the DistantAerodromesSetReadOnlyInterface ConstValuesProxy
     */
    public ConstValuesProxyIndexedByPrimaryKey<AirportNameReadOnlyInterface, DistantAerodromesSetReadOnlyInterface> getDistantAerodromeSetConstValuesProxy()
            throws ENVProxyException {
        // This field is assigned by the last init step, initDistantAerodromeSet.
        checkInit();
        return distantAerodromeSetConstValuesProxy;
    }

    /**
     * @return the factory instance
     */
    public static ASPAerodromeConstValuesProxyFactory getInstance() {
        // The instance is created when the class is loaded, so this returns the same object on
        // every call and never builds a new one.
        return instance;
    }

    /**
     * @see com.calnevel.cpr.env.asp.factory.ASPProxyFactory#initXMLReaders(java.util.Properties)
     * @param props
     *            all properties
     */
    @Override
    protected void initXMLReaders(Properties props) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // The order matters: initAerodromeGroupIndexedByAirportUID reads
        // aerodromeGroupConstValuesProxy, so it must run after initAerodromeGroup. Aerodromes come
        // first and distant sets last.
        initAerodrome(props);
        initAerodromeGroup(props);
        // This step takes no properties because it only builds an index over a proxy that already
        // exists.
        initAerodromeGroupIndexedByAirportUID();
        initDistantAerodromeSet(props);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Initialize Aerodrome Proxy.
     * 
     * @param props
     *            all properties
     * @throws ENVProxyException
     */
    private void initAerodrome(Properties props) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        try {
            // The file path comes from the given properties under this key; the collection reader
            // is created for that file alone.
            final ConstValuesReader<AerodromesColReadOnlyInterface> aerodromesColXMLReader = new AerodromesColXMLReader(props.getProperty("asp.AerodromesCols.XMLFilePath"));
            // The whole aerodrome collection is read here, before the per-item proxy below is
            // created.
            aerodromesColXMLReader.readAllItems();

            // The per-item proxy is created with a raw type, so its key and value types are fixed
            // only by the field it is assigned to.
            aerodromeConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(new AerodromeXMLReader());

            // The airport-name index wraps the primary-key proxy assigned just above, so it must
            // be built second. Its keys come from AerodromeAirportNameMultipleKeyFactory.
            aerodromeConstValuesProxyIndexedByAirportName = new ConstValuesProxyIndexedByUniqueMultipleKey(aerodromeConstValuesProxy,
                    new AerodromeAirportNameMultipleKeyFactory());
        } catch (BadParameterException e) {
            // All four catch clauses pass the same message to proxyInitFailed along with the
            // caught exception, so the exception type is the only thing that tells the failure
            // causes apart.
            proxyInitFailed("Error during Aerodrome proxy initialization.", e);
        } catch (AoCreationException e) {
            proxyInitFailed("Error during Aerodrome proxy initialization.", e);
        } catch (ProxyInitException e) {
            proxyInitFailed("Error during Aerodrome proxy initialization.", e);
        } catch (ReadException e) {
            proxyInitFailed("Error during Aerodrome proxy initialization.", e);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Initialize Aerodrome Group Proxy.
     * 
     * @param props
     *            all properties
     * @throws ENVProxyException
     */
    private void initAerodromeGroup(Properties props) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Aerodrome Group Proxy creation.
        try {
            // This superclass helper runs first with the same properties, ahead of the SID, STAR
            // and group collection reads.
            initProcLegsPreDefColXMLReaders(props);

            // The SID collection file is read in full before the STAR file and the group
            // collection.
            final ConstValuesReader<SIDsColReadOnlyInterface> sidsColXMLReader = new SIDsColXMLReader(props.getProperty("asp.SIDCols.XMLFilePath"));
            sidsColXMLReader.readAllItems();

            // The STAR collection is read next, after the SIDs and before the aerodrome groups.
            final ConstValuesReader<STARsColReadOnlyInterface> starsColXMLReader = new STARsColXMLReader(props.getProperty("asp.STARCols.XMLFilePath"));
            starsColXMLReader.readAllItems();

            // The group collection file is the last one read in this step, just before the group
            // proxy is built.
            final ConstValuesReader<AerodromeGroupsColReadOnlyInterface> aerodromeGroupsColXMLReader = new AerodromeGroupsColXMLReader(props.getProperty("asp.AerodromeGroupsCols.XMLFilePath"));
            aerodromeGroupsColXMLReader.readAllItems();

            // The proxy is built over a new AerodromeGroupXMLReader only after all three
            // collection files have been read.
            aerodromeGroupConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(new AerodromeGroupXMLReader());
        } catch (BadParameterException e) {
            // The same message is used for every failure type in this step, whether it comes from
            // the procedure-leg, SID, STAR or group reads, or from building the proxy.
            proxyInitFailed("Error during Aerodrome group proxy initialization.", e);
        } catch (AoCreationException e) {
            proxyInitFailed("Error during Aerodrome group proxy initialization.", e);
        } catch (ProxyInitException e) {
            proxyInitFailed("Error during Aerodrome group proxy initialization.", e);
        } catch (ReadException e) {
            proxyInitFailed("Error during Aerodrome group proxy initialization.", e);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Initialize Aerodrome Group Proxy indexed by Airport Name.
     */
    private void initAerodromeGroupIndexedByAirportUID() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Create a proxy ConstValues of Aerodrome Groups indexed by
        // airport name.
        try {
            // This wraps the group proxy that initAerodromeGroup assigned, keyed through
            // AerodromeGroupAirportNameMultipleKeyFactory. Because it depends on that field, the
            // step is called after initAerodromeGroup in initXMLReaders.
            aerodromeGroupIndexedByAirportNameConstValuesProxy = new ConstValuesProxyIndexedByUniqueMultipleKey(aerodromeGroupConstValuesProxy,
                    new AerodromeGroupAirportNameMultipleKeyFactory());
        } catch (BadParameterException e) {
            // Only two exception types are caught here because this step reads no files and
            // creates no per-item reader.
            proxyInitFailed("Error during Aerodrome group - AirportName proxy initialization.", e);
        } catch (ProxyInitException e) {
            proxyInitFailed("Error during Aerodrome group - AirportName proxy initialization.", e);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Initialize Distant Aerodrome proxy.
     * 
     * @param props
     *            all properties
     * @throws ENVProxyException
     */
    private void initDistantAerodromeSet(Properties props) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        try {
            // The distant aerodrome sets collection file is located through its own property key
            // and read in full.
            final ConstValuesReader<DistantAerodromesSetsColReadOnlyInterface> distantAerodromesSetsColXMLReader = new DistantAerodromesSetsColXMLReader(props.getProperty("asp.DistantAerodromesSetsCols.XMLFilePath"));
            distantAerodromesSetsColXMLReader.readAllItems();

            // This primary-key proxy is keyed by airport name; no secondary index is built over
            // it.
            distantAerodromeSetConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(new DistantAerodromesSetXMLReader());
        } catch (BadParameterException e) {
            // The failure handling follows the same pattern as the other steps, with a message
            // specific to distant aerodromes.
            proxyInitFailed("Error during Distant Aerodromes proxy initialization.", e);
        } catch (AoCreationException e) {
            proxyInitFailed("Error during Distant Aerodromes proxy initialization.", e);
        } catch (ProxyInitException e) {
            proxyInitFailed("Error during Distant Aerodromes proxy initialization.", e);
        } catch (ReadException e) {
            proxyInitFailed("Error during Distant Aerodromes proxy initialization.", e);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
}
