package com.calnevel.cpr.comw.proxy.dcps;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;
import cdmw.ossupport.ReadWriteLock;

import com.calnevel.cpr.comw.commontech.AbstractDataCache;
import com.calnevel.cpr.comw.commontech.BadIndexException;
import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.LRUDataCache;
import com.calnevel.cpr.comw.commontech.LRUDataCacheWithSoftRef;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class is the facade of this technical proxy. The proxy users can register themselves in order to be notified when the data collection is modified,
 * this notification is done with onCreation, onUpdate, onDeletion or onAllDataDeletion calls in observers (Observer design pattern).
 * The user gives an ErrorHandler to be notified about errors (state errors or communication error for example).
 * 
 * 
 <p>
 ************************* COMPONENT OVERVIEW *************************
 <p>
 This proxy is the protocol/technical part of an AO proxy dedicated to access a DDS/RTI topic.
 The delivered proxy part gives the permanently extracted content of the topic provided by the AbstractDataReader instance.
 The proxy user is informed about the content evolution through the observer pattern.
 The use of an LRUDataCache gives fast access to extracted data.
 <br>
 The technical proxy is built with the relevant AbstractDataReader instance of each specific protocol.
 As mentioned above the technical proxy is independent from the DDS dependent part, this decoupling is made by means of this AbstractDataReader instance.
 As the proxy is generic, a converter
 from DDS structures to the relevant AO is required, it is given to the constuctor too.
 <br>
 Raising an exception during a proxy service execution or AOs observer notification is not allowed.
 Therefore an ErrorHandler is attributed to handle these kind of received exceptions.
 A such exception is not accepted during the proxy construction.
 <br>
 The registerItemObservers service is associated to AOs and then AOs have to maintain an observer specific collection.
 This is why a ProxyObject closely attributes an AO instance with an observer specific collection.
 <p>
 ****************** PROXY SERVICE CONTRACT AND STATE MACHINE ******************
<pre>
    ====================================================================
    Initial state =&gt; Uninitialized
    ====================================================================
                ===============================
                Service or trigger =&gt; creator
                ===============================
    ------------------------------------------------------------------------------------------------------
    Pre-condition  :
         - given dataReader is not null
         - given converter is not null
         - given anErrorHandler is not null
    Post-condition :
         - CofDataReader observer is registered
    Exception: BadParameterException in case of pre-condition violation
               ProxyInitException in case of failure while registering as CofDataReader observer
               AoCreationException in case of converter exception during collection initialization
    ------------------------------------------------------------------------------------------------------


    ==================================================================================================
    Trigger =&gt; CofDataReader onDataUpdate()
    Should be registered as CofDataReader observer
    ==================================================================================================
         - obsLock.readLock().lock() then mapLock.writeLock().lock()
         - delete: for each in deleted: update collectionKey/collectionHandle
         - create: for each in created: build AO, update collectionKey/collectionHandle
         - update: for each in updated: build AO, update the ProxyObject
         - mapLock.writeLock().unlock()
         - notifyObservers (obsLock still hold), then obsLock.readLock().unlock()



    =======================================================================
    Trigger =&gt; CofDataReader onAllDataDisposed()
    Should be registered as CofDataReader observer
    -----------------------------------------------------------------------
         ^   lock hold mapLock
         |   all AOs have to be deleted:             _______
         |            clear collectionKey            create and update
         |            clear collectionHandle         don't have to be run
         |   ->deletionObservers.onAllDataDeletion()
         |             ___________________________
         |------------ during all this time mapLock
                       is hold
     
    
    ======================================== 
    (proxy stable state under trigger)
       =&gt; proxy user services call
    ---------------------------------------------------------------------------------------------------------------------------
    Proxy user services :
    - unregisterObserversAndProxy : unregister from Cof DataReader
    Post-condition :
         All list have been cleaned, they don't contain any more proxy user objects.
    - registerCollectionObservers : add specified observers in the list (then specified)
    Post-condition :
         New observers are in the list.
    - unregisterCollectionCreationObserver : remove specified observer from the list
    Post-condition :
         Specified observer is not in the list (then omitted)
    - unregisterCollectionUpdateObserver : remove specified observer from the list
    Post-condition :
         Specified observer is not in the list (then omitted)
    - unregisterCollectionDeletionObserver : remove specified observer from the list
    Post-condition :
         Specified observer is not in the list (then omitted)
    - registerItemObservers : add specified observers in the specified AO specific list (then specified)
    Pre-condition :
         Key of the specified item exists in the list.
    Exception: DataNotFoundException in case of pre-condition violatio
    - unregisterItemUpdateObserver : remove specified observer from the specified AO specific list
    Post-condition :
         Specifed observer is not in the specified AO specific list (then omitted).
    Pre-condition :
         Key of the specified item exists in the list.
    Exception: DataNotFoundException in case of pre-condition violation
    - unregisterItemDeletionObserver : remove specified observer from the specified AO specific list
    Post-condition :
         Specifed observer is not in the specified AO specific list (then omitted).
    Pre-condition :
         keyKey of the specified item exists in the list.
    Exception: DataNotFoundException in case of pre-condition violation
    - getItem : return the specified AO
    Pre-condition :
         Key of the specified item exists in the list.
    Exception: DataNotFoundException in case of pre-condition violation
    - getItemStamp : return the stamp of the specified AO
    Pre-condition : key of the specified item exists in the list.
    Exception: DataNotFoundException in case of pre-condition violation
    - getCollectionStamp : return the current version of the collection
     
     
</pre>
 <p>
 ********************** AO CALL-BACKS INTERNAL NOTIFICATION CONSTRAINTS **********************
 <p>
 Collection observer notifications of onDataUpdate don't hold the mapLock (the obsLock read lock is hold).
 A particular attention must be given to the potential interlocking. This risk is high due to recursive calls.
 At this time the constraints that must be respected in the steady state are:
 1) AO is required to run a proxy get service and set the result as content of events sent to AO observers in this event call-back,
 2) AO is required NOT to run a proxy management service during the onCreation call-back.

 */
public class DcpsProxy<// class parameters
                       // DDS DataType
                       tDdsDataType,
                       // key
                       tKey extends Comparable<tKey>,
                       // AO type
                       tAO extends StampedDataWithKey<tKey>>
                                                            implements
                                                            AbstractTopicObserver<tDdsDataType>
{
    /**
     * Name of the system property enabling the soft reference data cache.
     */
    protected final static String USE_SOFT_REF_KEY   = "calnevel.technicalproxy.usesoftref";

    /**
     * Defines the only one valid default value of this property.
     */
    protected final static String USE_SOFT_REF_VALUE = "true";

    /**
     * Message strings used in log traces
     */
    private final static String   DCPSPROXY_GETITEM_LOCK_CALLED    = "DcpsProxy.getItem: mapLock.readLock().lock() called.";
    private final static String   DCPSPROXY_GETITEM_LOCK_DONE      = "DcpsProxy.getItem: mapLock.readLock().lock() done.";
    private final static String   DCPSPROXY_GETITEM_UNLOCK_DONE    = "DcpsProxy.getItem: mapLock.readLock().unlock() done.";
    private final static String   THE_ITEM_HAVING                  = "The item having ";
    private final static String   AS_KEY_HAS_BEEN_GOT              = " as key has been got";
    private final static String   ITEMS_DELETED                    = " item(s) deleted";
    private final static String   FROM_THE_DATA_MATCHING_HANDLE    = "from the data matching handle '";

    /**
     * Purpose:
     * <p>
     * This error handler is used only during proxy creation, the proxy registers it as error handler in the CofDataReader in order to register itself as CofDataReader observer.
     * <p>
     * This handle raises an exception during second proxy creation step (initSecondStep call).
     * <p>
     * The first error(s) (may be both) triggers the exception:
     * <p>
     * - AoCreationException: an exception has occurred while creating an Application Object from a data
     * <p>
     * - ProxyInitException: any other reported error
     */
    protected class InitErrorHandler
                                    implements
                                    ErrorHandler,
                                    com.calnevel.cpr.comw.ddsdatareader.ErrorHandler
    {
        // this flag is set to true if onProxyError called with AoCreationException
        protected boolean shallRaiseAoCreationException;

        // this flag is set to true if onProxyError called with no AoCreationException
        protected boolean shallRaiseProxyInitException;

        // the error message
        protected String  error;

        // the logger
        protected Logger  log;

        /**
         * Constructor of internal class InitErrorHandler
         * 
         * @param logger the logger
         */
        public InitErrorHandler(
                                   Logger logger)
        {
            // initialise
            this.shallRaiseAoCreationException = false;
            // Both flags start false. If no error is reported during attachment,
            // raiseExceptionIfNeeded returns without throwing.
            this.shallRaiseProxyInitException = false;
            this.error = "";

            // store the input logger
            this.log = logger;
        }

        // ================================================================
        // ErrorHandler callback operations
        // ================================================================
        /**
         * Captures errors while extracting a set of DDS structures from the DDS cache.
         * 
         * @param topicName The DDS topic name.
         * @param message An explanatory message.
         */
        @Override
        public void onReadError(
                                   String topicName,
                                   String message)
        {
            FunctionLogger.CDMW_LOG_FUNCTION(this.log, "message='" + message + "'");

            // Only the first error is kept. A read error arriving after any recorded error,
            // including an AoCreationException, leaves the flags and message unchanged.
            if (this.shallRaiseAoCreationException || this.shallRaiseProxyInitException)
            {
                // an error has yet been registered, the current error is omitted
            }
            else
            {
                // OK, the 1st error is checked in order to --potentially-- raise a proxy exception
                // this and only this error is just raised when reported by the CofDataReader
                this.shallRaiseProxyInitException = true;
                this.error = message;
            }

            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.log, "");
        }

        /**
         * Captures proxy errors during deletion/update/creation process.
         * 
         * @param type The error type
         * @param message An explanatory message
         */
        @Override
        public void onProxyError(
                                    ErrorHandler.ProxyErrorType type,
                                    String message)
        {
            FunctionLogger.CDMW_LOG_FUNCTION(this.log, "errorType=" + type.toString() + ", message='" + message + "'");

            // This handler serves both as the reader error handler and as the proxy errorHandler
            // during initialization. onProxyError calls made by onDataUpdate while the proxy
            // attaches therefore land here.
            if (type == ErrorHandler.ProxyErrorType.AoCreationException)
            {
                // an exception has occurred while creating an Application Object from a data
                // AoCreationException is raised whatever shallRaiseProxyInitException
                if (this.shallRaiseAoCreationException)
                {
                    // an AoCreationException has yet been registered, the current error is omitted
                }
                else
                {
                    // the 1st such error isthe only one error taken into account
                    this.shallRaiseAoCreationException = true;
                    // An AoCreationException takes priority. It overwrites the message of an
                    // earlier ProxyInitException error. Example: a read error "A" followed by an
                    // AO creation error "B" raises AoCreationException("B").
                    this.error = message;
                }
            }
            else if (!this.shallRaiseAoCreationException)
            {
                // here, type is different from AoCreationException
                // OK, shallRaiseProxyInitException is firstly checked
                if (!this.shallRaiseProxyInitException)
                {
                    // 1st such error (any other one than an AoCreationException)
                    // (shallRaiseAoCreationException is also false)
                    // this and only this error is just raised when reported by the CofDataReader
                    this.shallRaiseProxyInitException = true;
                    // A non-AoCreation error is recorded only if no error of either kind was
                    // recorded before. Later ones are ignored.
                    this.error = message;
                }
            }

            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.log, "");
        }

        /**
         * Raises the exception relevant to the first captured error during the proxy creation i.e. AoCreationException or ProxyInitException.
         * <p>
         * This method has to be called when an error has potentially occurred during the
         * observer creation process of the proxy.
         * The priority is given to an AoCreationException.
         * Just an error should be raised.
         * 
         * @exception AoCreationException
         * @exception ProxyInitException
         */
        public void raiseExceptionIfNeeded()
            throws ProxyInitException,
                   AoCreationException
        {
            FunctionLogger.CDMW_LOG_FUNCTION(this.log, "");

            // raise AoCreationException in priority
            if (this.shallRaiseAoCreationException)
            {
                // Only one exception is raised, even when both flags are set; AoCreationException
                // wins.
                Logger.CDMW_ERROR(this.log, this.error);
                AoCreationException exp = new AoCreationException(this.error);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.log, exp);
                throw exp;
            }
            else if (this.shallRaiseProxyInitException)
            {
                Logger.CDMW_ERROR(this.log, this.error);
                ProxyInitException exp = new ProxyInitException(this.error);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.log, exp);
                throw exp;
            }
            // no exception to forward
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.log,
                                                    "There was no exception to forward handled during the proxy has registered itself as CofDataReader observer");
        }
    }

    /**
     * Forwards any CofDataReader reported read errors to the proxy user.
     */
    protected class RunTimeErrorHandler
                                       implements
                                       com.calnevel.cpr.comw.ddsdatareader.ErrorHandler
    {
        // the logger
        protected Logger       log;

        // the proxy user error handler
        protected ErrorHandler errHandler;

        /**
         * Constructor of internal class RunTimeErrorHandler
         * <p>
         * Requires not null arguments.
         * 
         * @param logger the logger
         * @param proxyUserErrorHandler proxy user error handler
         */
        public RunTimeErrorHandler(
                                      Logger logger,
                                      ErrorHandler proxyUserErrorHandler)
        {
            // initialise
            // store the input logger
            this.log = logger;

            // store the proxy user error handler
            this.errHandler = proxyUserErrorHandler;
        }

        // ================================================================
        // ErrorHandler callback operations
        // ================================================================
        /**
         * Captures errors while extracting a set of DDS structures from the DDS cache.
         * 
         * @param topicName The DDS topic name.
         * @param message An explanatory message.
         */
        @Override
        public void onReadError(
                                   String topicName,
                                   String message)
        {
            FunctionLogger.CDMW_LOG_FUNCTION(this.log, "message='" + message + "'");

            // =================================================================
            // just forward the received error to the proxy user
            // =================================================================
            String error = "The proxy forwards a caught DDS read error from the CofDataReader to the proxy user: " + "': " + message + "'";
            Logger.CDMW_ERROR(this.log, error);
            // The topic name is not part of the forwarded message; only the reader message is
            // passed on.
            errHandler.onProxyError(ErrorHandler.ProxyErrorType.DDSReadError, error);

            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.log, "");
        }
    }

    ////////////////// protected members //////////////////
    /**
     * The dataReader giving the topic instances used to build AOs/stamps.
     */
    protected AbstractDataReader<tDdsDataType>    dataReader;

    /**
     * This cache optimizes least recently used data access.
     */
    protected AbstractDataCache<tAO>              dataCache;

    /**
     * The common (with DataReader) logger for trace and errors.
     */
    protected Logger                              logger;

    /**
     * This converter is used to create AOs from DDS structures.
     * It is specific to the AO intereface.
     */
    protected DdsDataTypeToAoConverter<tDdsDataType, tAO> converter;

    /**
     * This collection maintains couple of AO and a relevant key and observers lists.
     * <p>
     * The key must not be null, this key is extracted from the DCPS topic.
     */
    protected SortedMap<tKey, ProxyObject<tKey, tAO>>                                collectionKey        = new TreeMap<tKey, ProxyObject<tKey, tAO>>();

    /**
     * This collection maintains couple of AO and a relevant Handle and observers lists.
     * <p>
     * The handle must not be null, this handle is extracted from the DCPS topic.
     */
    protected SortedMap<Long, ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO>> collectionHandle     = new TreeMap<Long, ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO>>();

    /**
     * The observers list keeping trace of collection creation observers.
     */
    protected Set<CreationObserver<tAO>>                                            creationObservers    = new HashSet<CreationObserver<tAO>>();

    /**
     * The observers list keeping trace of collection update observers.
     */
    protected Set<UpdateObserver<tAO>>                                              updateObservers      = new HashSet<UpdateObserver<tAO>>();

    /**
     * The observers list keeping trace of collection deletion observers.
     */
    protected Set<DeletionObserver<tKey>>                                           deletionObservers    = new HashSet<DeletionObserver<tKey>>();

    /**
     * Mutex protecting the collection.
     */
    protected ReadWriteLock                       mapLock;

    /**
     * Mutex protecting all observer lists.
     */
    protected ReadWriteLock                       obsLock;

    /**
     * The current collection version.
     * <p>
     * At the end of the proxy initialization it is set to the given initial stamp.
     */
    protected int                                 collectionVersion;

    /**
     * The error handler used to give feedback about proxy execution and AO initialization errors.
     * During the initialisation, the internal InitErrorHandler is used, then the field is set with the given user error handler.
     * A null user ErrorHandler raises BadParameterException.
     */
    protected ErrorHandler                        errorHandler;

    /**
     * Mutex protecting the collectionVersion.
     */
    protected Mutex                               collectionVersionMutex;

    /**
     * Mutex protecting the dataCache.
     */
    protected Mutex                               cacheLock;

    /**
     * The initErrorHandler is used only during proxy creation, the proxy registers it as error handler in the CofDataReader in order to register itself as CofDataReader observer.
     * @see InitErrorHandler
     */
    protected InitErrorHandler                    initErrorHandler;

    /**
     * The runTimeErrorHandler is used to forward the CofDataReader reported read errors to the proxy
     * user's error handler during execution.
     * @see RunTimeErrorHandler
     */
    protected com.calnevel.cpr.comw.ddsdatareader.ErrorHandler runTimeErrorHandler = null;

    /**
     * This flag indicates to store instances in the DataCache while notifying the data creation to the proxy observers
     * <p>
     * It is only set while the proxy registers itself as data reader observer.
     */
    protected boolean                             storeAoInCacheOnCreationNotification;

    ////////////////// protected methods //////////////////

    /**
     * Constructor for subclass which can't perform the init first step now.
     */
    protected
        DcpsProxy()
    {
    }

    ////////////////// public methods //////////////////

    /**
     * Constructor.
     * <p>
     * All non-constant shared members are initialized at creation.
     * <p>
     * Initialize mutex for notification service and dataReader.
     * Data cache is also created as soon as possible.
     * 
     * @param aDataReader To be attached to receive topic instances.
     * @param cacheSize The number of elements kept in the cache.
     * @param aConverter DDS data type to AO converter.
     * @param anErrorHandler An User ErrorHandler.
     * @exception ProxyInitException in case of failure while registering as CofDataReader observer
     * @exception AoCreationException in case of converter exception during collection initialization
     * @exception BadParameterException in case of dataReader, converter or anErrorHandler null
     */
    public
        DcpsProxy(
                     AbstractDataReader<tDdsDataType> aDataReader,
                     int cacheSize,
                     DdsDataTypeToAoConverter<tDdsDataType, tAO> aConverter,
                     ErrorHandler anErrorHandler)
            throws ProxyInitException,
                   BadParameterException,
                   AoCreationException
    {
        // proxy generality is ensured
        initFirstStep(aDataReader, cacheSize, aConverter, anErrorHandler);

        // proxy generality is ensured
        initSecondStep(anErrorHandler);

    }

    /**
     * Constructor with versionning and initialization stamp.
     * <p>
     * All non-constant shared members are initialized at creation.
     * <p>
     * Initialize mutex for notification service and dataReader.
     * Data cache is also created as soon as possible.
     * 
     * @param aDataReader To be attached to receive topic instances.
     * @param cacheSize The number of elements kept in the cache.
     * @param aConverter DDS data type to AO converter.
     * @param anErrorHandler An User ErrorHandler.
     * @param initStamp The initial collection version (i.e. the version of created collection).
     * @exception ProxyInitException in case of failure while registering as CofDataReader observer
     * @exception AoCreationException in case of converter exception during collection initialization
     * @exception BadParameterException in case of dataReader, converter or anErrorHandler null
     */
    public
        DcpsProxy(
                     AbstractDataReader<tDdsDataType> aDataReader,
                     int cacheSize,
                     DdsDataTypeToAoConverter<tDdsDataType, tAO> aConverter,
                     ErrorHandler anErrorHandler,
                     int initStamp)
            throws ProxyInitException,
                   BadParameterException,
                   AoCreationException
    {
        // proxy generality is ensured
        initFirstStep(aDataReader, cacheSize, aConverter, anErrorHandler);

        // proxy generality is ensured
        initSecondStep(anErrorHandler, initStamp);

    }

    /**
     * Constructor taking the collection observers as argument.
     * <p>
     * All obsevers are registered before the proxy is attached to the data reader.
     * <p>
     * This constructor doesn't deal with versionning.
     * <p>
     * See other constructor description.
     * 
     * @param aDataReader To be attached to receive topic instances.
     * @param cacheSize The number of elements kept in the cache.
     * @param aConverter DDS data type to AO converter.
     * @param anErrorHandler An User ErrorHandler.
     * @param cObs A creation observer.
     * @param uObs An update observer.
     * @param dObs A deletion observer.
     * @exception ProxyInitException in case of failure while registering as CofDataReader observer
     * @exception AoCreationException in case of converter exception during collection initialization
     * @exception BadParameterException in case of dataReader, converter or anErrorHandler null
     */
    public
        DcpsProxy(
                     AbstractDataReader<tDdsDataType> aDataReader,
                     int cacheSize,
                     DdsDataTypeToAoConverter<tDdsDataType, tAO> aConverter,
                     ErrorHandler anErrorHandler,
                     CreationObserver<tAO> cObs,
                     UpdateObserver<tAO> uObs,
                     DeletionObserver<tKey> dObs)
            throws ProxyInitException,
                   BadParameterException,
                   AoCreationException
    {
        // proxy generality is ensured
        initFirstStep(aDataReader, cacheSize, aConverter, anErrorHandler);

        // initializing observers
        registerCollectionObservers(cObs, false, uObs, dObs);

        // proxy generality is ensured
        initSecondStep(anErrorHandler);

    }

    /**
     * Constructor taking the collection observers and the initialization stamp as argument.
     * <p>
     * All obsevers are registered before the proxy is attached to the data reader.
     * <p>
     * See other constructor description.
     * 
     * @param aDataReader To be attached to receive topic instances.
     * @param cacheSize The number of elements kept in the cache.
     * @param aConverter DDS data type to AO converter.
     * @param anErrorHandler An User ErrorHandler.
     * @param cObs A creation observer.
     * @param uObs An update observer.
     * @param dObs A deletion observer.
     * @param initStamp The initial collection version (i.e. the version of created collection).
     * @exception ProxyInitException in case of failure while registering as CofDataReader observer
     * @exception AoCreationException in case of converter exception during collection initialization
     * @exception BadParameterException in case of dataReader, converter or anErrorHandler null
     */
    public
        DcpsProxy(
                     AbstractDataReader<tDdsDataType> aDataReader,
                     int cacheSize,
                     DdsDataTypeToAoConverter<tDdsDataType, tAO> aConverter,
                     ErrorHandler anErrorHandler,
                     CreationObserver<tAO> cObs,
                     UpdateObserver<tAO> uObs,
                     DeletionObserver<tKey> dObs,
                     int initStamp)
            throws ProxyInitException,
                   BadParameterException,
                   AoCreationException
    {
        // proxy generality is ensured
        initFirstStep(aDataReader, cacheSize, aConverter, anErrorHandler);

        // initializing observers
        registerCollectionObservers(cObs, false, uObs, dObs);

        // some work is done by 2nd proxy life step
        initSecondStep(anErrorHandler, initStamp);

    }

    /**
     * Destructor.
     */
    @Override
    protected void finalize() throws Throwable
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // The reader is detached here as well, in case unregisterObserversAndProxy was never
        // called.
        this.dataReader.deleteObserver(this);
        this.dataReader.deleteErrorHandler(this.runTimeErrorHandler);
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Unregister this proxy as data reader observer");

        // The superclass finalizer runs before the final log line.
        super.finalize();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Returns a stamped deep copy of the item corresponding to the key.
     * <p>
     * Deprecated: may raise exception
     * 
     * @param key The key.
     * @return The searched element.
     * @exception DataNotFoundException The item doesn't exist
     * @exception DataReaderException in case of get service failure
     */
    @Deprecated
    public tAO getItem(
                          tKey key)
        throws DataNotFoundException,
               DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_4(this.logger, "key=", key);
        // a mutex is required to have a safe atomic getter
        Logger.CDMW_DEBUG_4(this.logger, DCPSPROXY_GETITEM_LOCK_CALLED);
        // The read lock keeps the entry from being removed by onDataUpdate while the ProxyObject
        // is looked up and read.
        this.mapLock.readLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, DCPSPROXY_GETITEM_LOCK_DONE);
        tAO result;
        try
        {
            // findProxyObject throws for an absent key. That exception and reader failures are
            // logged and rethrown; the finally block still releases the lock.
            result = findProxyObject(key).getItem(true);
        }
        catch (DataReaderException ex)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        catch (DataNotFoundException ex)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally
        {
            this.mapLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, DCPSPROXY_GETITEM_UNLOCK_DONE);
        }
        Logger.CDMW_DEBUG_3(this.logger, THE_ITEM_HAVING, key, AS_KEY_HAS_BEEN_GOT);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }

    /**
     * Returns a stamped deep copy of the item corresponding to the key.
     * <p>
     * This method is the the safe alternative of getItem: it returns
     * null instead of raising DataNotFoundException.
     * 
     * @param key The key.
     * @return a reference on the obtain AO, or a null reference if the item doesn't exist.
     * @exception DataReaderException in case of get service failure
     */
    public tAO getItemNoThrow(
                                 tKey key)
        throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_4(this.logger, "key=", key);
        // a mutex is required to have a safe atomic getter
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItemNoThrow: mapLock.readLock().lock() called.");
        this.mapLock.readLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItemNoThrow: mapLock.readLock().lock() done.");
        tAO result = null;

        try
        {
            // An absent key gives null instead of throwing; only reader failures propagate.
            ProxyObject<tKey, tAO> proxyObject = findProxyObjectNoThrow(key);
            if (proxyObject != null)
            {
                // The NoThrow getter is used for the read itself.
                result = proxyObject.getItemNoThrow(true);
            }
        }
        catch (DataReaderException ex)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            // if dataReader problem occurs, exception is raised
            throw ex;
        }
        finally
        {
            this.mapLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItemNoThrow: mapLock.readLock().unlock() done.");
        }
        Logger.CDMW_DEBUG_3(this.logger, THE_ITEM_HAVING, key, AS_KEY_HAS_BEEN_GOT);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }

    //**********************************************************************

    /**
     * Returns a stamped deep copy of the item corresponding to the key.
     * <p>
     * Deprecated: may raise exception
     * <p>
     * Compared to the getItem, the getForcedItem uses the value recorded
     * during the last onDataUpdate.
     * 
     * @param key The key.
     * @return The searched element.
     * @exception DataNotFoundException The item doesn't exist.
     * @exception DataReaderException in case of get service failure.
     */
    @Deprecated
    public tAO getForcedItem(
                                tKey key)
        throws DataNotFoundException,
               DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_4(this.logger, "key=", key);
        // a mutex is required to have a safe atomic getter
        Logger.CDMW_DEBUG_4(this.logger, DCPSPROXY_GETITEM_LOCK_CALLED);
        this.mapLock.readLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, DCPSPROXY_GETITEM_LOCK_DONE);
        tAO result;
        try
        {
            // This uses the value recorded at the last onDataUpdate rather than getItem's source.
            result = findProxyObject(key).getForcedItem(true);
        }
        catch (DataReaderException ex)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        catch (DataNotFoundException ex)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally
        {
            this.mapLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, DCPSPROXY_GETITEM_UNLOCK_DONE);
        }

        Logger.CDMW_DEBUG_3(this.logger, THE_ITEM_HAVING, key, AS_KEY_HAS_BEEN_GOT);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }

    /**
     * Returns a stamped deep copy of the item corresponding to the key.
     * <p>
     * Safe alternative of getForcedItem that returns null when the item doesn't exist.
     * <p>
     * Compared to the getItemNoThrow, the getForcedItemNoThrow uses the value recorded
     * during the last onDataUpdate.
     * 
     * @param key The key.
     * @return The searched element.
     * @exception DataReaderException in case of get service failure.
     */
    public tAO getForcedItemNoThrow(
                                       tKey key)
        throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_4(this.logger, "key=", key);
        // a mutex is required to have a safe atomic getter
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItem: mapLock.readLock().lock() called.");
        this.mapLock.readLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItem: mapLock.readLock().lock() done.");
        tAO result = null;
        try
        {
            ProxyObject<tKey, tAO> proxyObject = findProxyObjectNoThrow(key);
            if (proxyObject != null)
            {
                result = proxyObject.getForcedItemNoThrow(true);
            }
        }
        catch (DataReaderException ex)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally
        {
            this.mapLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItem: mapLock.readLock().unlock() done.");
        }
        Logger.CDMW_DEBUG_3(this.logger, THE_ITEM_HAVING, key, AS_KEY_HAS_BEEN_GOT);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }

    /**
     * Returns the number of items stored in the repository.
     * <p>
     * This method is not thread safe.
     * 
     * @return The number of items stored in the Technical proxy.
     */
    public int getNbItems()
    {
        // used to get the collection size, without protection
        int result = 0;

        // The field is initialized at its declaration, so it is non-null unless a subclass sets it
        // to null. It is read without mapLock, so the count may already be stale when returned.
        if (this.collectionKey != null)
        {
            result = this.collectionKey.size();
        }

        return result;
    }

    //**********************************************************************

    /**
     * Returns a stamped deep copy of the item corresponding to the key if stamp matches.
     * <p>
     * if the stamp comitted as argument doesn't match the stored stamps for the
     * item designated by key, an exception is generated.
     * A version equal to -3 in the comitted stamp is not checked.
     * 
     * @param key The key.
     * @param stamp The comitted stamp.
     * @return The searched element.
     * @exception DataNotFoundException The item doesn't exist
     * @exception BadStampException The checked stamps don't match.
     */
    public tAO getItem(
                          tKey key,
                          StampInterface stamp)
        throws DataNotFoundException,
               BadStampException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger,
                            "key=",
                            key,
                            ", stamp.itemVersion=",
                            stamp.getItemVersion(),
                            ", stamp.collectionVersion=",
                            stamp.getCollectionVersion());
        // getItem throws DataNotFoundException for an absent key before any stamp is compared. The
        // collection version below is read after the map lock has been released.
        tAO result = getItem(key);
        // the requested item doesn't exist, it is notified by DataNotFoundException
        int cv = getCollectionVersion();
        Logger.CDMW_DEBUG_9(this.logger,
                            "item.itemVersion=",
                            result.getStamp().getItemVersion(),
                            ", proxy.collectionVersion=",
                            cv);
        // A value of -3 on either side of the stamp disables that check. Example: the proxy is at
        // version 12 and the caller passes (-3, 12). The check succeeds while the proxy stays at
        // 12 and raises BadStampException once it moves to 13.
        if (CommonDefs.ANY_VERSION == stamp.getItemVersion()
            || result.getStamp().getItemVersion() == stamp.getItemVersion())
        {
            if (CommonDefs.ANY_VERSION == stamp.getCollectionVersion() || cv == stamp.getCollectionVersion())
            {
                Logger.CDMW_DEBUG_3(this.logger, "The stamp item having ", key, " as key has been checked: it is OK");
            }
            else
            {
                BadStampException exp = new BadStampException("The given stamp doesn't match the current stamp of the data having the '"
                                                              + key
                                                              + "' as key. IN stamp version="
                                                              + stamp.getItemVersion()
                                                              + ", item stamp="
                                                              + result.getStamp().getItemVersion()
                                                              + ", IN stamp collection="
                                                              + stamp.getCollectionVersion()
                                                              + ", CURRENT stamp version=" + cv);
                Logger.CDMW_INFO_NOALERT(this.logger, exp.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, exp);
                throw exp;
            }
        }
        else
        {
            BadStampException exp = new BadStampException("The given stamp doesn't match the current stamp of the data having the '"
                                                          + key
                                                          + "' as key. IN stamp version="
                                                          + stamp.getItemVersion()
                                                          + ", item stamp="
                                                          + result.getStamp().getItemVersion()
                                                          + ", IN stamp collection="
                                                          + stamp.getCollectionVersion()
                                                          + ", CURRENT stamp version=" + cv);
            Logger.CDMW_INFO_NOALERT(this.logger, exp.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, exp);
            throw exp;
        }
        // On success the caller's stamp is overwritten with the current item and collection
        // versions, so it can be passed straight back in a later call.
        stamp.setItemVersion(result.getStamp().getItemVersion());
        stamp.setCollectionVersion(cv);
        Logger.CDMW_DEBUG_3(this.logger, "itemVerion=", stamp.getItemVersion(), ", collectionVersion=", cv);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }

    /**
     * Returns a stamped deep copy of the item corresponding to the key if stamp matches.
     * <p>
     * if the stamp comitted as argument doesn't match the stored stamps for the
     * item designated by key, an exception is generated.
     * A version equal to -3 in the comitted stamp is not checked.
     * 
     * @param key The key.
     * @param stamp The comitted stamp.
     * @return The searched element if it exists, or a null reference otherwise
     * @exception BadStampException The checked stamps don't match.
     */
    public tAO getItemNoThrow(
                                 tKey key,
                                 StampInterface stamp)
        throws BadStampException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger,
                            "key=",
                            key,
                            ", stamp.itemVersion=",
                            stamp.getItemVersion(),
                            ", stamp.collectionVersion=",
                            stamp.getCollectionVersion());
        tAO result = getItemNoThrow(key);
        // An absent key returns null and leaves the caller's stamp untouched. A stamp mismatch on
        // an existing item still throws BadStampException.
        if (result != null)
        {
            int cv = getCollectionVersion();

            Logger.CDMW_DEBUG_9(this.logger,
                                "item.itemVersion=",
                                result.getStamp().getItemVersion(),
                                ", proxy.collectionVersion=",
                                cv);
            if (CommonDefs.ANY_VERSION == stamp.getItemVersion()
                || result.getStamp().getItemVersion() == stamp.getItemVersion())
            {
                if (CommonDefs.ANY_VERSION == stamp.getCollectionVersion() || cv == stamp.getCollectionVersion())
                {
                    Logger.CDMW_DEBUG_3(this.logger, "The stamp item having ", key, " as key has been checked: it is OK");
                }
                else
                {
                    BadStampException exp = new BadStampException("The given stamp doesn't match the current stamp of the data having the '"
                                                                  + key
                                                                  + "' as key. IN stamp version="
                                                                  + stamp.getItemVersion()
                                                                  + ", item stamp="
                                                                  + result.getStamp().getItemVersion()
                                                                  + ", IN stamp collection="
                                                                  + stamp.getCollectionVersion()
                                                                  + ", CURRENT stamp version=" + cv);
                    Logger.CDMW_INFO_NOALERT(this.logger, exp.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, exp);
                    throw exp;
                }
            }
            else
            {
                BadStampException exp = new BadStampException("The given stamp doesn't match the current stamp of the data having the '"
                                                              + key
                                                              + "' as key. IN stamp version="
                                                              + stamp.getItemVersion()
                                                              + ", item stamp="
                                                              + result.getStamp().getItemVersion()
                                                              + ", IN stamp collection="
                                                              + stamp.getCollectionVersion()
                                                              + ", CURRENT stamp version=" + cv);
                Logger.CDMW_INFO_NOALERT(this.logger, exp.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, exp);
                throw exp;
            }

            stamp.setItemVersion(result.getStamp().getItemVersion());
            stamp.setCollectionVersion(cv);
            Logger.CDMW_DEBUG_3(this.logger, "itemVerion=", stamp.getItemVersion(), ", collectionVersion=", cv);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }

    //**********************************************************************

    /**
     * Returns a stamp of the item corresponding to the key.
     * <p>
     * Deprecated: may raise exception.
     * 
     * @param key The key.
     * @return The stamp.
     * @exception DataNotFoundException The item doesn't exist
     */
    @Deprecated
    public StampInterface getItemStamp(
                                          tKey key)
        throws DataNotFoundException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "key=" + key);
        Stamp result = new Stamp();
        // protected for a safe getter
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItemStamp: mapLock.readLock().lock() called.");
        this.mapLock.readLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItemStamp: mapLock.readLock().lock() done.");
        int itemVersion;
        try
        {
            // Only the item version is filled in from the ProxyObject.
            itemVersion = findProxyObject(key).getItemVersion();
            result.setItemVersion(itemVersion);
        }
        catch (DataNotFoundException ex)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally
        {
            this.mapLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItemStamp: mapLock.readLock().unlock() done.");
        }
        Logger.CDMW_DEBUG_3(this.logger,
                            "The stamp of the item having ",
                            key,
                            AS_KEY_HAS_BEEN_GOT + ". itemVerion :",
                            itemVersion);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }

    /**
     * Returns a stamp of the item corresponding to the key.
     * <p>
     * The item version is -1 if the item doesn't exist.
     * 
     * @param key The key.
     * @return The stamp.
     */
    public StampInterface getItemStampNoThrow(
                                                 tKey key)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "key=" + key);
        Stamp result = new Stamp();
        // -1 is returned as the item version when the key is absent.
        int itemVersion = -1;

        // protected for a safe getter
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItemStampNoThrow: mapLock.readLock().lock() called.");
        this.mapLock.readLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItemStampNoThrow: mapLock.readLock().lock() done.");
        try
        {
            ProxyObject<tKey, tAO> proxyObject = findProxyObjectNoThrow(key);
            if (proxyObject != null)
            {
                itemVersion = proxyObject.getItemVersion();
                Logger.CDMW_DEBUG_3(this.logger,
                                    "The stamp of the item having ",
                                    key,
                                    AS_KEY_HAS_BEEN_GOT + ". itemVerion :",
                                    itemVersion);
            }
            result.setItemVersion(itemVersion);
        }
        finally
        {
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItemStampNoThrow: mapLock.readLock().unlock() called.");
            this.mapLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.getItemStampNoThrow: mapLock.readLock().unlock() done.");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }

    /**
     * Returns the collection stamp.
     * <p>
     * No lock or protection is required because it maintains 
     * collectionVersion in protecting it by mutex.
     * 
     * @return The collection stamp (itemVersion is always -3, i.e. not checked).
     */
    public StampInterface getCollectionStamp()
    {
        // The -3 item version means that using this stamp with getItem(key, stamp) checks only the
        // collection version.
        return new Stamp(CommonDefs.ANY_VERSION, getCollectionVersion());
    }

    /**
     * Transmit and perform an operation on each item collected data in the data collection cache.
     * <p>
     * This method is typically used to initialize the values of AO (secondary index update for example).
     * <p>
     * If a data not found exception occurs during the method, it is ignored.
     * 
     * @param performer The performer.
     * @exception DataReaderException in case of get service failure
     */
    public void forEachItem(
                               ProcessPerformer<tAO> performer)
        throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // protection is necessary during the iterator initialization until release, it must be done OUT of the sub calls
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.forEachItem: mapLock.readLock().lock() called.");
        // The read lock is held for the whole loop. The performer therefore runs while collection
        // updates wait, and should not block on anything an onDataUpdate caller holds.
        this.mapLock.readLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.forEachItem: mapLock.readLock().lock() done.");
        try
        {
            tAO item = null;
            // for each ProxyObject with DCPS getItem()
            for (ProxyObject<tKey, tAO> po : this.collectionKey.values())
            {
                try
                {
                    // The whole-collection walks pass false to getItem, while the single-key
                    // getters pass true.
                    item = po.getItem(false);
                    try
                    {
                        // Performer exceptions are logged and swallowed, and iteration continues
                        // with the next item.
                        performer.performProcess(item);
                    }
                    catch (Throwable t)
                    {
                        Logger.CDMW_ERROR(this.logger,
                                          "The processPerformer has raised the following unexpected exception during notification :"
                                                  + t.getMessage());
                    }
                }
                catch (DataReaderException ex)
                {
                    // A reader failure stops the iteration and propagates; the finally block still
                    // releases the read lock.
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
                    throw ex;
                }
                catch (DataNotFoundException ex)
                {
                    // ignore the exception
                }
            }
        }
        finally
        {
            this.mapLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.forEachItem: mapLock.readLock().unlock() done.");
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger, "A process has been succefully performed on each item");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Unregister the proxy from the data reader oberver list.
     * <p>
     * Desactivation of the proxy service.
     * <p>
     * All the observer sets are cleared.
     */
    public void unregisterObserversAndProxy()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // The write lock waits for any notification in progress, which holds the read lock. Once
        // this returns, no further collection callback reaches the removed observers.
        this.obsLock.writeLock().lock();
        try
        {
            // clear all the observers sets:
            this.creationObservers.clear();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "creationObservers set was cleared");

            this.updateObservers.clear();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "updateObservers set was cleared");

            this.deletionObservers.clear();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "deletionObservers set was cleared");
        }
        finally
        {
            this.obsLock.writeLock().unlock();
        }

        // unregister the proxy as cofDataReaderObserver:
        this.dataReader.deleteObserver(this);
        // Detaching from the reader happens outside obsLock. Observers registered on individual
        // items inside ProxyObjects are not cleared here.
        this.dataReader.deleteErrorHandler(this.runTimeErrorHandler);
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Unregister this proxy as data reader observer");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Register the specified observers to this proxy's collection observer sets
     * <p>
     * During this set modifications, the registered creation observer is notified about the
     * proxy's current collection if required thanks to existingNotif boolean.
     * 
     * @param cObs a CreationObserver
     * @param existingNotif indicates the proxy to notice or not to notice the given observer
     *            about existing objects in the collection at the time of the registration
     * @param uObs a UpdateObserver
     * @param dObs a DeletionObserver
     */
    public void registerCollectionObservers(
                                               CreationObserver<tAO> cObs,
                                               boolean existingNotif,
                                               UpdateObserver<tAO> uObs,
                                               DeletionObserver<tKey> dObs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsLock.writeLock().lock();
        try
        {
            // if cObs not null
            if (cObs != null)
            {
                // insert new cObs reference in set
                // isNotAlrealdyRegistered is true if the observer is not already in the set
                boolean isNotAlreadyRegistered = this.creationObservers.add(cObs);

                // check if a notification must took place (if observing existing elements)
                // check if the observer is already registered to avoid a useless complete notification
                if (isNotAlreadyRegistered && existingNotif)
                {
                    // a mutex is required to ensure a safe complete notification of initial items
                    Logger.CDMW_DEBUG_4(this.logger,
                                        "DcpsProxy.registerCollectionObservers: mapLock.readLock().lock() called.");
                    // Existing items are replayed to the new observer while obsLock is write-held
                    // and mapLock is read-held. No onDataUpdate can run in between, so the
                    // observer sees neither a missed nor a doubled creation. onCreation must not
                    // call a registration service (constraint 2).
                    this.mapLock.readLock().lock();
                    Logger.CDMW_DEBUG_4(this.logger,
                                        "DcpsProxy.registerCollectionObservers: mapLock.readLock().lock() done.");
                    try
                    {
                        tAO item = null;
                        // for each ProxyObject with DCPS getItem()
                        for (ProxyObject<tKey, tAO> po : this.collectionKey.values())
                        {
                            try
                            {
                                item = po.getItem(false);
                                try
                                {
                                    // Exceptions from the observer are logged and reported as
                                    // DDSReadError, and the replay continues with the next item.
                                    cObs.onCreation(item);
                                }
                                catch (Throwable t)
                                {
                                    String result = t.getMessage();
                                    if (t.getMessage() == null)
                                    {
                                        // When the throwable has no message, the top stack frame
                                        // is used as the description instead.
                                        result = t.getStackTrace()[0].toString();
                                        t.printStackTrace();
                                    }
                                    String message = "A creationObserver has raised the following exception during notification :"
                                                     + result;
                                    Logger.CDMW_ERROR(this.logger, message);
                                    // notify the error handler of this error
                                    this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.DDSReadError, message);
                                }

                            }
                            catch (DataReaderException ex)
                            {
                                // remove cObs from the set
                                this.creationObservers.remove(cObs);
                                // A reader failure aborts the replay, and the observer is removed
                                // just before this line so it is not left half-notified. uObs and
                                // dObs are not registered in that case, because the exception
                                // leaves before they are handled.
                                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
                                throw ex;
                            }
                            catch (DataNotFoundException ex)
                            {
                                // ignore the exception
                            }
                        }
                    }
                    finally
                    {
                        this.mapLock.readLock().unlock();
                        Logger.CDMW_DEBUG_4(this.logger,
                                            "DcpsProxy.registerCollectionObservers: mapLock.readLock().unlock() done.");
                    }
                    Logger.CDMW_DEBUG_NOALERT(this.logger,
                                              "A creationObserver was registered and notified about already created items");
                }
                else if (!isNotAlreadyRegistered)
                {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                                             "A creationObserver was NOT registered because it was already registered before");
                }
                else
                {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                                             "A creationObserver was registered but, as asked, NOT notified about already created items");
                }
            }

            // HashSet.add returns false for an observer that is already registered. A duplicate is
            // then only logged, and no existing-item replay happens.
            if (uObs != null)
            {
                // insert new uObs reference in set
                if (this.updateObservers.add(uObs))
                {
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "An updateObserver was registered");
                }
                else
                {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                                             "An updateObserver was NOT registered because it was already registered before");
                }
            }

            if (dObs != null)
            {
                // insert new dObs reference in set
                if (this.deletionObservers.add(dObs))
                {
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "An deletionObserver was registered");
                }
                else
                {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                                             "An deletionObserver was NOT registered because it was already registered before");
                }
            }
        }
        finally
        {
            this.obsLock.writeLock().unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Remove the given observer reference from the set of CreationObserver.
     * <p>
     * During this set modification, the unregistered observer is NOT notified about the proxy's last collection state.
     * 
     * @param obs
     */
    public void unregisterCollectionCreationObserver(
                                                        CreationObserver<tAO> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsLock.writeLock().lock();
        try
        {
            // Null is never in the set, since registration skips null. Removing null or an absent
            // observer is a silent no-op.
            if (this.creationObservers.remove(obs))
            {
                Logger.CDMW_DEBUG_NOALERT(this.logger, "A creationObserver was unregistered");
            }
        }
        finally
        {
            this.obsLock.writeLock().unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Remove the given observer reference from the set of UpdateObserver.
     * <p>
     * During this set modification, the unregistered observer is NOT notified about the proxy's last collection state.
     * 
     * @param obs
     */
    public void unregisterCollectionUpdateObserver(
                                                      UpdateObserver<tAO> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsLock.writeLock().lock();
        try
        {
            if (this.updateObservers.remove(obs))
            {
                Logger.CDMW_DEBUG_NOALERT(this.logger, "An updateObserver was unregistered");
            }
        }
        finally
        {
            this.obsLock.writeLock().unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Remove the given observer reference from the set of DeletionObserver.
     * <p>
     * During this set modification, the unregistered observer is NOT notified about the proxy's last collection state.
     * 
     * @param obs
     */
    public void unregisterCollectionDeletionObserver(
                                                        DeletionObserver<tKey> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsLock.writeLock().lock();
        try
        {
            if (this.deletionObservers.remove(obs))
            {
                Logger.CDMW_DEBUG_NOALERT(this.logger, "A deletionObserver was unregistered");
            }
        }
        finally
        {
            this.obsLock.writeLock().unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Register the specified DeletionObserver and UpdateObserver to the specified item AO observer lists
     * 
     * @param key The key
     * @param uObs an UpdateObserver.
     * @param dObs a DeletionObserver.
     * @exception DataNotFoundException The item doesn't exist.
     */
    public void registerItemObservers(
                                         tKey key,
                                         UpdateObserver<tAO> uObs,
                                         DeletionObserver<tKey> dObs)
        throws DataNotFoundException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "key=" + key);
        // protection used to avoid the removal of the searched item
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.registerItemObservers: mapLock.readLock().lock() called.");
        this.mapLock.readLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.registerItemObservers: mapLock.readLock().lock() done.");
        try
        {
            // A read lock is enough here because the map itself is only read. The lock keeps the
            // ProxyObject in the collection while its observers change.
            findProxyObject(key).registerObservers(uObs, dObs);
        }
        catch (DataNotFoundException ex)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally
        {
            this.mapLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.registerItemObservers: mapLock.readLock().unlock() done.");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Remove the given observer reference from the set of UpdateObserver corresponding to the specified item AO observer lists
     * <p>
     * During this set modification, the unregistered observer is NOT notified about the proxy's last collection state.
     * 
     * @param key The key
     * @param obs an UpdateObserver.
     * @exception DataNotFoundException The item doesn't exist.
     */
    public void unregisterItemUpdateObserver(
                                                tKey key,
                                                UpdateObserver<tAO> obs)
        throws DataNotFoundException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "key=" + key);
        // protection used to avoid the removal of the searched item
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.unregisterItemUpdateObserver: mapLock.readLock().lock() called.");
        this.mapLock.readLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.unregisterItemUpdateObserver: mapLock.readLock().lock() done.");
        try
        {
            findProxyObject(key).unregisterUpdateObserver(obs);

        }
        catch (DataNotFoundException ex)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally
        {
            this.mapLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.unregisterItemUpdateObserver: mapLock.readLock().unlock() done.");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Remove the given observer reference from the set of DeletionObserver corresponding to the specified item AO observer lists
     * <p>
     * During this set modification, the unregistered observer is NOT notified about the proxy's last collection state.
     * 
     * @param key The key
     * @param obs a DeletionObserver
     * @exception DataNotFoundException The item doesn't exist.
     */
    public void unregisterItemDeletionObserver(
                                                  tKey key,
                                                  DeletionObserver<tKey> obs)
        throws DataNotFoundException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "key=" + key);
        // protection used to avoid the removal of the searched item
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.unregisterItemDeletionObserver: mapLock.readLock().lock() called.");
        this.mapLock.readLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.unregisterItemDeletionObserver: mapLock.readLock().lock() done.");
        try
        {
            findProxyObject(key).unregisterDeletionObserver(obs);
        }
        catch (DataNotFoundException ex)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally
        {
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.unregisterItemDeletionObserver: mapLock.readLock().unlock() called.");
            this.mapLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.unregisterItemDeletionObserver: mapLock.readLock().unlock() done.");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Update the collection version according to the specified new sample stamp.
     * 
     * @param newSampleStamp The stamp of the item added or updated in the collection.
     */
    public void updateCollectionVersion(
                                           StampReadOnlyInterface newSampleStamp)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "newItemVersion=" + newSampleStamp.getItemVersion()
                                                      + ", newCollectionVersion="
                                                      + newSampleStamp.getCollectionVersion());

        // this.collectionVersion is updated according the new collection version if it is more recent
        this.collectionVersionMutex.lock();
        try
        {
            // The version is replaced only when isMoreRecent accepts the new value, so an older
            // sample cannot move it backwards. This is called with mapLock write-held, so the lock
            // order here is mapLock, then collectionVersionMutex.
            if (CommonDefs.isMoreRecent(this.collectionVersion, newSampleStamp.getCollectionVersion()))
            {
                this.collectionVersion = newSampleStamp.getCollectionVersion();
            }
        }
        finally
        {
            this.collectionVersionMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Implements AbstractTopicObserver update services.
     * <p>
     * After collection update, notifies observers according to operations
     * positively occured.
     * 
     * @param created The created instances.
     * @param updated The updated instances.
     * @param deleted The deleted instances.
     */
    public void onDataUpdate(
                                Map<Long, tDdsDataType> created,
                                Map<Long, tDdsDataType> updated,
                                List<Long> deleted)
    {

        // All three arguments must be non-null. Their sizes are read here, before any lock is
        // taken.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, +created.size()
                                                      + " item(s) created, "
                                                      + updated.size()
                                                      + " item(s) updated, "
                                                      + deleted.size()
                                                      + " item(s) deleted");

        // local list used for observer notification
        List<tAO> createdItems = new LinkedList<tAO>();
        // local list used for observer notification
        List<tAO> updatedItems = new LinkedList<tAO>();
        // local list used for observer notification
        List<ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO>> updatedPo = new ArrayList<ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO>>();
        // local list used for observer notification
        List<ProxyObject<tKey, tAO>> deletedPo = new ArrayList<ProxyObject<tKey, tAO>>();

        // ==================================
        // update phase and operations catch
        // observers execution blocked by mutexes
        // ==================================
        // the observer sets are protected until the end of the notifications
        this.obsLock.readLock().lock();

        // a mutex is required to have a safe updates
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.onDataUpdate: mapLock.writeLock().lock() called.");
        // The map write lock is taken only after the observer read lock.
        // registerCollectionObservers uses the same order: obsLock, then mapLock. Keeping one
        // acquisition order means neither path can hold the lock the other one is waiting for.
        this.mapLock.writeLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.onDataUpdate: mapLock.writeLock().lock() done.");
        try
        {
            // Do deletions first
            for (Long dataHandle : deleted)
            {
                // Deletions run before creations and updates. A handle or key freed here can then
                // be reused by a creation in the same batch without being rejected as a duplicate
                // by createProxyObject.
                ProxyObject<tKey, tAO> po = deleteProxyObject(dataHandle);
                if (null != po)
                {
                    // deletion confirmed => insert ProxyObject reference in relevant list
                    deletedPo.add(po);
                }
            }

            // then creations
            for (Map.Entry<Long, tDdsDataType> entry : created.entrySet())
            {
                Long dataHandle = entry.getKey();
                tDdsDataType dcpsData = entry.getValue();

                // Creations run before updates. If a handle appears in both maps of one batch, the
                // update then finds the ProxyObject just created instead of reporting
                // DdsHandleMismatch.
                try
                {
                    // 1st build AO from DDS value
                    tAO item = this.converter.buildAOFromDataType(dcpsData);
                    // Test if the AO build is correct (no exception and all member not set to null)
                    if (null == item)
                    {
                        throw new AoCreationException("The AO build from the DDS structure is null");
                    }
                    // A null key is rejected here because it would be inserted into the TreeMap
                    // collectionKey. A null stamp is rejected because createProxyObject passes it
                    // to updateCollectionVersion.
                    if (null == item.getKey())
                    {
                        throw new AoCreationException("The key of the AO build from the DDS structure is null");
                    }
                    if (null == item.getStamp())
                    {
                        throw new AoCreationException("The stamp of the AO build from the DDS structure is null");
                    }

                    // 2nd create a ProxyObjectWithDcpsValue from the last data and insert it in local collection
                    if (createProxyObject(dataHandle, item))
                    {
                        // insert new Ao reference in relevant list
                        createdItems.add(item);
                    }
                }
                catch (AoCreationException e)
                {
                    String message = "An exception has occurred while creating an Application Object from the data matching handle '"
                                     + dataHandle + "': " + e.getMessage();
                    Logger.CDMW_ERROR(this.logger, message);
                    e.printStackTrace();
                    // notify the error handler of this error
                    this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.AoCreationException, message);
                }
                catch (java.lang.Throwable e)
                {
                    // Any converter failure is reported as an AoCreationException error, whatever
                    // its type. Only this entry is skipped; the rest of the batch is still
                    // processed.
                    String message = "An unexpected exception has occurred while creating an Application Object from the data matching handle '"
                                     + dataHandle + "': " + e.getMessage();
                    Logger.CDMW_ERROR(this.logger, message);
                    e.printStackTrace();
                    // notify the error handler of this error
                    this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.AoCreationException, message);
                }
            }

            // and updates at the end
            for (Map.Entry<Long, tDdsDataType> entry : updated.entrySet())
            {
                Long dataHandle = entry.getKey();
                tDdsDataType dcpsData = entry.getValue();

                // An update is matched by DDS handle, not by key. An unknown handle is reported as
                // DdsHandleMismatch and nothing is notified for it.
                ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO> po = this.collectionHandle.get(dataHandle);
                if (po != null)
                {
                    try
                    {
                        // 1st build AO from DDS value
                        tAO item = this.converter.buildAOFromDataType(dcpsData);
                        // Test if the AO build is correct (no exception and all member not set to null)
                        if (null == item)
                        {
                            throw new AoCreationException("The AO build from the DDS structure is null");
                        }
                        if (null == item.getKey())
                        {
                            throw new AoCreationException("The key of the AO build from the DDS structure is null");
                        }
                        if (null == item.getStamp())
                        {
                            throw new AoCreationException("The stamp of the AO build from the DDS structure is null");
                        }

                        // 2nd detect warning if the updated key is different
                        if (po.getKey().equals(item.getKey()))
                        {
                            // 3rd apply update onto the ProxyObjectWithDcpsValue
                            po.update(item);
                            // 4th updtate collection version
                            updateCollectionVersion(item.getStamp());
                            // insert new Ao reference in relevant list
                            updatedItems.add(item);
                            // insert new po reference in relevant list
                            updatedPo.add(po);
                        }
                        else
                        { // different key of the data found
                            // log a warning and consider AO as a deletion followed by a creation
                            String message = "The proxy has recieved an update event with a know DDS handle('" + dataHandle
                                             + "'), but a different key";
                            // A key change under a known handle is handled as a deletion of the
                            // old ProxyObject followed by a creation under the same handle. It is
                            // not added to the update lists, so updatedItems and updatedPo keep
                            // the same length.
                            Logger.CDMW_WARN_NOALERT(this.logger, message);

                            // delete the old ProxyObject, it is notified to the deletion observers
                            if (null != deleteProxyObject(dataHandle))
                            {
                                // insert new po reference in relevant list
                                deletedPo.add(po);
                            }

                            // create a new ProxyObject with the same handle
                            if (createProxyObject(dataHandle, item))
                            {
                                // insert new Ao reference in relevant list
                                createdItems.add(item);
                            }
                        }

                    }
                    catch (AoCreationException e)
                    {
                        String message = "An exception has occured while creating an Application Object: " + e.getMessage();
                        Logger.CDMW_ERROR(this.logger, message);
                        e.printStackTrace();
                        // notify the error handler of this error
                        this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.AoCreationException, message);
                    }
                    catch (java.lang.Throwable e)
                    {
                        String message = "An unexpected exception has occurred while creating an Application Object from the data matching handle '"
                                         + dataHandle + "': " + e.getMessage();
                        Logger.CDMW_ERROR(this.logger, message);
                        e.printStackTrace();
                        // notify the error handler of this error
                        this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.AoCreationException, message);
                    }
                }
                else
                {
                    // The handle is missing only from this batch's lookup. The error handler is
                    // told, but the batch continues with the next entry.
                    String message = "There is no data matching handle: ': " + dataHandle
                                     + "', the proxy may have lost an instance creation event";
                    Logger.CDMW_ERROR(this.logger, message);
                    this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.DdsHandleMismatch, message);
                }
            }
        }
        catch (java.lang.Throwable e)
        {
            String result = "An unexpected exception has occurred during onDataUpdate call: " + e.getMessage();
            e.printStackTrace();
            Logger.CDMW_ERROR(this.logger, result);
            // notify the error handler of this error
            this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.DDSReadError, result);
            // The return still runs the finally block. The write lock is released, and observers
            // are notified of whatever was gathered in the local lists before the failure.
            return;
        }
        finally
        {
            // The map lock is released before notification, while obsLock stays read-held.
            // Observers can therefore call the proxy getters, which take mapLock in read mode
            // (constraint 1 in the class comment). Observer sets cannot change until notification
            // ends.
            this.mapLock.writeLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.onDataUpdate: mapLock.writeLock().unlock() done.");
            try
            {
                // observers notifications
                notifyObservers(createdItems, updatedItems, updatedPo, deletedPo);
            }
            finally
            {
                // The observer read lock is released even if a notification throws. Otherwise
                // register and unregister calls, which need the write lock, would block forever.
                this.obsLock.readLock().unlock();
            }

            // the traces and notifications are executed out of the mapLock
            Logger.CDMW_DEBUG_4(this.logger,
                                "Data update notification received, observers was notified :  ",
                                created.size(),
                                " item(s) created, ",
                                updated.size(),
                                " item(s) updated, ",
                                deleted.size(),
                                ITEMS_DELETED);
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        }
    }

    /**
     * Implements AbstractTopicObserver update services.
     * <p>
     * Assume that all collection elements are removed from map.
     * After map clean, notifies deletion observers about remove all data operation.
     */
    public void onAllDataDisposed()
    {

        // The map size is read before any lock is taken, so it is only a logging figure.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Topic becomes empty: " + this.collectionHandle.size() + ITEMS_DELETED);

        // protection of the observer sets during the notification
        this.obsLock.readLock().lock();

        // a mutex is required to have a safe updates
        Logger.CDMW_DEBUG_4(this.logger, "mapLock.writeLock().lock() called.");
        this.mapLock.writeLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "mapLock.writeLock().lock() done.");

        try
        {
            // all items have been deleted
            this.collectionHandle.clear();
            // Both maps are cleared together so that collectionKey and collectionHandle never
            // disagree. Unlike deleteProxyObject, ProxyObjects are dropped without clean(), and
            // item-level deletion observers are not called. Collection deletion observers get a
            // single onAllDataDeletion instead of one onDeletion per key. The collection version
            // is left unchanged.
            this.collectionKey.clear();

            // no ProxyObject are needed here
            for (DeletionObserver<tKey> obs : this.deletionObservers)
            {
                try
                {
                    // Deletion observers run here while mapLock is still write-held. This differs
                    // from onDataUpdate, which notifies after releasing the map lock.
                    obs.onAllDataDeletion();
                }
                catch (Throwable t)
                {
                    String result = t.getMessage();
                    if (t.getMessage() == null)
                    {
                        result = t.getStackTrace()[0].toString();
                        t.printStackTrace();
                    }
                    String message = "A deletionObserver has raised the following exception during notification :" + result;
                    Logger.CDMW_ERROR(this.logger, message);
                    // notify the error handler of this error
                    this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.DDSReadError, message);
                }
            }
        }
        finally
        {
            // Locks are released in reverse order of acquisition: the map write lock first, then
            // the observer read lock.
            this.mapLock.writeLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "mapLock.writeLock().unlock() done.");
            this.obsLock.readLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "mapLock.writeLock().unlock() done.");
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    ////////////////// protected methods //////////////////

    /**
     * First step of initialization method of constructors.
     * <p>
     * Initialize mutex for notification service and dataReader.
     * Data cache is also created here.
     * <p>
     * Register the proxy as dataReader error handler (InitErrorHandler callback) in order to
     * register (step2) itself as dataReader observer (onDataUpdate callback).
     * There may also be an exception raised by the InitErrorHandler (step2).
     * 
     * @param aDataReader The dataReader giving the topic instances used to build AOs/stamps.
     * @param cacheSize The cache size.
     * @param aConverter DDS data type to AO converter.
     * @param anErrorHandler The user error handler.
     * @exception ProxyInitException not raised by this step
     * @exception AoCreationException not raised by this step
     * @exception BadParameterException in case of aDataReader, aConverter or anErrorHandler null
     */
    protected void initFirstStep(
                                    AbstractDataReader<tDdsDataType> aDataReader,
                                    int cacheSize,
                                    DdsDataTypeToAoConverter<tDdsDataType, tAO> aConverter,
                                    ErrorHandler anErrorHandler)
            throws ProxyInitException,
                   BadParameterException,
                   AoCreationException
    {
        // check the given dataReader pointer is not null
        if (null == aDataReader)
        {
            // if null then create a temporary logger
            this.logger = Logger.Get_Logger("TechnicalProxy");

            // The reader is null, so there is no instance identifier to name the logger after.
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
            BadParameterException exp = new BadParameterException("The dataReader parameter is null");
            Logger.CDMW_ERROR(this.logger, exp.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, exp);
            throw exp;
        }

        //   ===================
        // <- initialize logger
        this.logger = Logger.Get_Logger("TechnicalProxy", aDataReader.getInstanceIdentifier());
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "cacheSize=" + cacheSize);

        // store dataReader in proxy
        this.dataReader = aDataReader;

        // Checking the converter is not null, BadParameterException is raised in this case
        if (null == aConverter)
        {
            // The reader has already been stored by this point, but it has not yet been given any
            // error handler.
            BadParameterException exp = new BadParameterException("The converter parameter is null");
            Logger.CDMW_ERROR(this.logger, exp.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, exp);
            throw exp;
        }

        // store converter
        this.converter = aConverter;

        // Checking the proxy error handler is not null, BadParameterException is raised in this case
        if (null == anErrorHandler)
        {
            // The arguments are checked in order: reader, converter, then handler. A
            // BadParameterException leaves locks, cache and error handlers uncreated.
            BadParameterException exp = new BadParameterException("The errorHandler parameter is null");
            Logger.CDMW_ERROR(this.logger, exp.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, exp);
            throw exp;
        }

        //   ===================================
        // <- create mutexes & natural monitors
        // create the mutex proteting the collection
        this.mapLock = new ReadWriteLock(true);
        // create the mutex proteting multiple observer lists list
        this.obsLock = new ReadWriteLock();
        // Monitor creation for data cache locking
        this.cacheLock = new Mutex();
        // Used to protect collectionVersion attribute
        this.collectionVersionMutex = new Mutex();

        //   ===================================
        // <- inialize collectionVersion
        this.collectionVersion = -3;

        // Allow to use SoftReference for the LRUDataCache. By default (or if not "true" value), the LRUDataCache will be used
        if (USE_SOFT_REF_VALUE.equals(System.getProperty(USE_SOFT_REF_KEY)))
        {
            // The data cache uses SoftReference so that created Objects can be GCed when necessary
            this.dataCache = new LRUDataCacheWithSoftRef<tAO>(this.dataReader.getInstanceIdentifier(), cacheSize);
        }
        else
        {
            // Data cache creation with the specified size. Beware of -Xmx JVM parameter to avoid any OutOfMemoryError
            this.dataCache = new LRUDataCache<tAO>(this.dataReader.getInstanceIdentifier(), cacheSize);
        }

        //   ======================================================
        // <- register initErrorHandler as dataReader error handler
        // create the internal error handler
        this.initErrorHandler = new InitErrorHandler(this.logger);
        // register the internal error handler (to raise exception at the end of step2)
        this.dataReader.addErrorHandler(this.initErrorHandler);

        // use the internal error handler until the end of step2
        this.errorHandler = this.initErrorHandler;
    }

    /**
     * Second step of initialization method of constructors (without version initialization value).
     * <p>
     * The initial collection version is -1.
     * 
     * @param anErrorHandler An Errorhandler.
     * @exception ProxyInitException in case of failure while registering as CofDataReader observer
     * @exception AoCreationException in case of converter exception during collection initialization
     * @exception BadParameterException not raised by this step
     */
    protected void initSecondStep(
                                     ErrorHandler anErrorHandler)
            throws ProxyInitException,
                   BadParameterException,
                   AoCreationException
    {
        Logger.CDMW_DEBUG_NOALERT(this.logger, "DcpsProxy.initSecondStep initStamp not given, it will be INIT_VERSION.");
        // -1 is used as the initial collection version when no stamp is given.
        initSecondStep(anErrorHandler, CommonDefs.INIT_VERSION);
    }

    /**
     * Second step of initialization method of constructors called by "collection version" based constructors.
     * <p>
     * Attach the proxy as dataReader observer, raise any error captured by the InitErrorHandler
     * during this attachment, then register the run time error handler and set the collection
     * version to the given initial stamp.
     * 
     * @param anErrorHandler An Errorhandler.
     * @param initStamp The initialization collection version (i.e. version just after proxy initialization).
     * @exception ProxyInitException in case of failure while registering as CofDataReader observer
     * @exception AoCreationException in case of converter exception during collection initialization
     * @exception BadParameterException not raised by this step
     */
    protected void initSecondStep(
                                     ErrorHandler anErrorHandler,
                                     int initStamp)
            throws ProxyInitException,
                   BadParameterException,
                   AoCreationException
    {
        Logger.CDMW_DEBUG_NOALERT(this.logger, "DcpsProxy.initSecondStep initStamp=" + initStamp);
        //   ==================================
        // <- Attach the proxy as dataReader observer
        try
        {
            // add this proxy as dataReader observer
            this.storeAoInCacheOnCreationNotification = true;
            // The flag is raised before attaching, so ProxyObjects created by any onDataUpdate
            // delivered while addObserver runs are built with it set to true. It is reset to false
            // at the end of this step.
            this.dataReader.addObserver(this);
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Register this proxy as data reader observer");
        }
        catch (DataReaderException ex)
        {
            // raise the proxy exception that initialization fails
            ProxyInitException exp = new ProxyInitException("The proxy can't register itself as data reader observer, it can't be created : '"
                                                            + ex.getMessage());
            // Registration failure is turned into ProxyInitException, and the reader exception
            // message is kept in the new message.
            Logger.CDMW_ERROR(this.logger, exp.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, exp);
            throw exp;
        }

        //   ==============================
        // <- Register definitive error handler
        // unregister initErrorHandler
        this.dataReader.deleteErrorHandler(this.initErrorHandler);
        // if an InitErrorHandler exception handled: detach from the dataReader, then raise it
        if (this.initErrorHandler.shallRaiseAoCreationException || this.initErrorHandler.shallRaiseProxyInitException)
        {
            this.dataReader.deleteObserver(this);
        }
        this.initErrorHandler.raiseExceptionIfNeeded();

        // By this point the init handler has been detached, and any error it captured has been
        // thrown as AoCreationException or ProxyInitException. The swap to the user handler below
        // is only reached when no such error was recorded.
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.initSecondStep: mapLock.writeLock().lock() called.");
        // The error handler swap happens under the map write lock. An onDataUpdate update phase,
        // which also holds this lock, therefore never runs while the handler is being replaced.
        this.mapLock.writeLock().lock();
        Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.initSecondStep: mapLock.writeLock().lock() done.");
        try
        {
            // set the user error handler
            this.errorHandler = anErrorHandler;

            // register the run time error handler
            this.runTimeErrorHandler = new RunTimeErrorHandler(this.logger, this.errorHandler);
            // The run-time handler wraps the user handler. From here on, reader read errors reach
            // the user as DDSReadError.
            this.dataReader.addErrorHandler(this.runTimeErrorHandler);

            // at the end of initSecondStep initialize collectionVersion at initStamp i.e. the version of initial collection
            setCollectionVersion(initStamp);

            // From here on, newly created ProxyObjects are built with the flag false.
            this.storeAoInCacheOnCreationNotification = false;
        }
        catch (Throwable ex)
        {
            // Failures here are only logged. The constructor does not fail at this stage, and the
            // lock is still released in the finally block.
            String result = "Unexpected exception caught during initSecondStep: " + ex;
            Logger.CDMW_ERROR(this.logger, result);
        }
        finally
        {
            this.mapLock.writeLock().unlock();
            Logger.CDMW_DEBUG_4(this.logger, "DcpsProxy.initSecondStep: mapLock.writeLock().unlock() done.");
        }

        // Explicitly requests a garbage collection once initial population is done.
        System.gc();
    }

    /**
     * Sets the proxy collection version.
     * 
     * @param newVersion the new version to set
     */
    public void setCollectionVersion(
                                        int newVersion)
    {
        this.collectionVersionMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, "setCollectionVersion : " + newVersion);
        try
        {
            // This is an unconditional overwrite. Unlike updateCollectionVersion, it can move the
            // version backwards.
            this.collectionVersion = newVersion;
        }
        catch (Throwable e)
        {
            Logger.CDMW_ERROR(this.logger, "Unexpected exception caught during setCollectionVersion: " + e);
        }
        finally
        {
            this.collectionVersionMutex.unlock();
        }
    }

    /**
     * Gets the collection version.
     * 
     * @return the collection version
     */
    protected int getCollectionVersion()
    {
        // 0 is only a placeholder; it is always replaced while the mutex is held.
        int result = 0;
        this.collectionVersionMutex.lock();
        try
        {
            result = this.collectionVersion;
        }
        finally
        {
            this.collectionVersionMutex.unlock();
        }
        return result;
    }

    /**
     * Enter item into cache.
     * 
     * @param aIndex The cache index.
     * @param anItem The item.
     */
    protected void storeItemInCache(
                                        int aIndex,
                                        tAO anItem)
    {
        this.cacheLock.lock();
        try
        {
            // cacheLock is independent of mapLock and guards only dataCache.
            this.dataCache.storeInCache(aIndex, anItem);
        }
        catch (BadIndexException ex)
        {
            String message = "The proxy has tried to access a bad data cache area: index=" + aIndex;
            Logger.CDMW_ERROR(this.logger, message);
            // A bad index is reported as CacheIndexMismatch instead of being thrown to the caller.
            this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.CacheIndexMismatch, message);
        }
        catch (java.lang.Throwable ex)
        {
            String message = "Unexpected exception: " + ex;
            Logger.CDMW_ERROR(this.logger, message);
            this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.CacheIndexMismatch, message);
        }
        finally
        {
            this.cacheLock.unlock();
        }
    }

    /**
     * Get an item from cache.
     * 
     * @param aIndex The cache index.
     * @return The correspondin AO if it is in cache, a null reference otherwise
     */
    protected tAO getItemFromCache(
                                      int aIndex)
    {
        tAO result = null;
        this.cacheLock.lock();
        try
        {
            result = this.dataCache.getData(aIndex);
        }
        catch (BadIndexException ex)
        {
            String message = "The proxy has tried to access a bad data cache area: index=" + aIndex;
            Logger.CDMW_ERROR(this.logger, message);
            // On any failure the result stays null, which looks the same to the caller as a cache
            // miss.
            this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.CacheIndexMismatch, message);
        }
        catch (java.lang.Throwable ex)
        {
            String message = "Unexpected exception: " + ex;
            Logger.CDMW_ERROR(this.logger, message);
            this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.CacheIndexMismatch, message);
        }
        finally
        {
            this.cacheLock.unlock();
        }
        return result;
    }

    /**
     * Add the element in the proxy collections (collectionKey, collectionHandle).
     * <p>
     * During this update, the collection version is updated according the added item
     * version (isMoreRecent(..)).
     * 
     * @param handle Handle reference of the dds element.
     * @param item The item.
     * @return true if a object creation is a successfull operation.
     */
    protected boolean createProxyObject(
                                           Long handle,
                                           tAO item)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "handle=" + handle);

        boolean result = false;

        // The ProxyObject captures the current storeAoInCacheOnCreationNotification value. This
        // value is true only while initSecondStep attaches the proxy.
        ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO> po = new ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO>(this,
                                                                                                                     item,
                                                                                                                     handle,
                                                                                                                     this.storeAoInCacheOnCreationNotification);
        // A handle that is already present is reported as DdsHandleMismatch, and false is
        // returned. A false result keeps the item out of the creation notifications.
        if (this.collectionHandle.put(handle, po) == null)
        {
            // A key collision with another handle is reported as DuplicatedAoKey, and the handle
            // entry inserted just above is rolled back.
            if (this.collectionKey.put(item.getKey(), po) == null)
            {
                // The collection version moves only on a successful insert into both maps.
                updateCollectionVersion(item.getStamp());
                result = true;
            }
            else
            {
                this.collectionHandle.remove(handle);
                String message = "Two data have the same key: '" + item.getKey() + "', handle " + handle
                                 + " removed, the proxy may have lost an instance deletion event";
                Logger.CDMW_ERROR(this.logger, message);
                // notify the error handler of this error
                this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.DuplicatedAoKey, message);
            }
        }
        else
        {
            String message = "Two data have the same handle: '" + handle
                             + "', the proxy may have lost an instance deletion event";
            Logger.CDMW_ERROR(this.logger, message);
            // notify the error handler of this error
            this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.DdsHandleMismatch, message);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "result=" + result);
        return result;
    }

    /**
     * Delete the associated item.
     * <p>
     * Remove the registered ProxyObject from the collections and clean it.
     * During this update, the collection version isn't updated.
     * 
     * @param dataHandle The dds handle.
     * @return The proxy object refered by dataHandle (null if no object match).
     */
    protected ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO> deleteProxyObject(
                                                                                     Long dataHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "handle = " + dataHandle);

        // An unknown handle is only logged, not reported to the error handler. The null result
        // tells callers to skip the notification.
        ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO> po = this.collectionHandle.get(dataHandle);
        if (po == null)
        {
            String message = "There is no data matching handle: ': " + dataHandle
                             + "', the proxy may have lost an instance creation event";
            Logger.CDMW_ERROR(this.logger, message);
        }
        else
        {
            // remove the ProxyObjectwithDCPS value from the local collection
            this.collectionHandle.remove(dataHandle);
            // remove the ProxyObject reference from the local collection
            this.collectionKey.remove(po.getKey());
            // clean the ProxyObject
            po.clean();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        // On success, the returned ProxyObject has already been removed from both maps and
        // cleaned. Callers use it only to notify observers.
        return po;
    }

    /**
     * Search and return the element keeping trace of a specific item.
     * <p>
     * The search is done in the collection key map.
     * 
     * @param key The item's key.
     * @return A reference on the Proxy Object.
     * @exception DataNotFoundException
     */
    protected ProxyObject<tKey, tAO> findProxyObject(
                                                        tKey key)
        throws DataNotFoundException
    {
        // Absence is logged at debug level only, because callers use this as an ordinary lookup
        // and decide themselves whether it is an error.
        ProxyObject<tKey, tAO> result = this.collectionKey.get(key);
        if (result == null)
        {
            DataNotFoundException exp = new DataNotFoundException("There is no item having '" + key + "' as key");
            Logger.CDMW_DEBUG_NOALERT(this.logger, exp.getMessage());
            throw exp;
        }
        return result;
    }

    /**
     * Search and return the element keeping trace of a specific item.
     * <p>
     * The search is done in the collection key map.
     * 
     * @param key The item's key.
     * @return A reference on the Proxy Object if exists, null reference otherwise.
     */
    protected ProxyObject<tKey, tAO> findProxyObjectNoThrow(
                                                               tKey key)
    {
        ProxyObject<tKey, tAO> result = this.collectionKey.get(key);
        if (result == null)
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "There is no item having '" + key + "' as key");
        }

        return result;
    }

    /**
     * Notifies collection observers according to operation.
     * <p>
     * updatedItems and updatedPo are walked together, they must have the same size.
     * 
     * @param createdItems List of created items.
     * @param updatedItems List of updated items.
     * @param updatedPo List of updated ProxyObjects.
     * @param deletedPo List of deleted ProxyObjects.
     */
    protected void notifyObservers(
                                      List<tAO> createdItems,
                                      List<tAO> updatedItems,
                                      List<ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO>> updatedPo,
                                      List<ProxyObject<tKey, tAO>> deletedPo)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // ===================================
        // manage the couple {observer call-back, error handle} for creation observers
        for (tAO item : createdItems)
        {
            // Notification order is creations, then updates, then deletions. A throwing observer
            // is logged and reported as DDSReadError, and the remaining observers are still
            // called.
            for(CreationObserver<tAO> obs : this.creationObservers)
            {
                try
                {
                    // observer notified about recently created element
                    obs.onCreation(item);
                }
                catch (Throwable t)
                {
                    String result = t.getMessage();
                    if (t.getMessage() == null)
                    {
                        result = t.getStackTrace()[0].toString();
                        t.printStackTrace();
                    }
                    String message = "A creationObserver has raised the following exception during notification :" + result;
                    Logger.CDMW_ERROR(this.logger, message);
                    // notify the error handler of this error
                    this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.DDSReadError, message);
                }
            }
        }
        // ===================================
        // manage the couple {observer call-back, error handle} for update observers
        // 1st a call-back is done
        // 2nd the ProxyObject notification is run
        Iterator<ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO>> poIt = updatedPo.iterator();
        // Each updated item is delivered to every collection update observer before the next item
        // is handled.
        for (tAO item : updatedItems)
        {
            for(UpdateObserver<tAO> obs : this.updateObservers)
            {
                try
                {
                    // observer notified about recently updated element
                    obs.onUpdate(item);
                }
                catch (Throwable t)
                {
                    String result = t.getMessage();
                    if (t.getMessage() == null)
                    {
                        result = t.getStackTrace()[0].toString();
                        t.printStackTrace();
                    }
                    String message = "An updateObserver has raised the following exception during notification :" + result;
                    Logger.CDMW_ERROR(this.logger, message);
                    // notify the error handler of this error
                    this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.DDSReadError, message);
                }
            }

            // notify the ProxyObject specific update observers
            ProxyObjectWithDcpsValue<tDdsDataType, tKey, tAO> po = poIt.next();
            // updatedPo is walked in step with updatedItems. The two lists must have the same
            // length, or next() runs out of elements. Item-specific observers are notified after
            // all collection update observers for that item.
            po.notifyUpdateObservers(item);
        }
        // ===================================
        // manage the couple {observer call-back, error handle} for deletion observers
        for (ProxyObject<tKey, tAO> dpo : deletedPo)
        {
            // For each deleted object, collection deletion observers receive its key first; its
            // own item-level deletion observers are notified next.
            for(DeletionObserver<tKey> obs : this.deletionObservers)
            {
                try
                {
                    // observer notified about recently deleted elements
                    obs.onDeletion(dpo.key);
                }
                catch (Throwable t)
                {
                    String result = t.getMessage();
                    if (t.getMessage() == null)
                    {
                        result = t.getStackTrace()[0].toString();
                        t.printStackTrace();
                    }
                    String message = "A deletionObserver has raised the following exception during notification :" + result;
                    Logger.CDMW_ERROR(this.logger, message);
                    // notify the error handler of this error
                    this.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.DDSReadError, message);
                }
            }
            // notify the ProxyObject specific deletion observers
            dpo.notifyDeletionObservers();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }
}
