package com.calnevel.cpr.comw.proxy.dcps;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;
import cdmw.ossupport.ReadWriteLock;

import com.calnevel.cpr.comw.commontech.AbstractDataCache;
import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.LRUDataCache;
import com.calnevel.cpr.comw.commontech.LRUDataCacheWithSoftRef;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * tKey must be Comparable because keys index the TreeMaps defaultValues, defaultValuesCopy and
 * collectionKeyCopy; tAO exposes the key and stamp that onDataUpdate checks for null before
 * storing an object.
 */
public class DcpsProxyWithDefaultValues<tDdsDataType,tKey extends Comparable<tKey>,
tAO extends StampedDataWithKey<tKey> >
extends DcpsProxy<tDdsDataType,tKey,tAO>{
    /**
     * Debug messages logged just before and after each lock and unlock of
     * provideDefaultValuesMutex and the mapLock write lock, so a log shows which lock a thread
     * last waited on.
     */
    private static final String WAITING_DEFAULTVALUESMUTEX_LOCK="Waiting for this.provideDefaultValuesMutex.lock()";
    private static final String DONE_DEFAULTVALUESMUTEX_LOCK="Done: this.provideDefaultValuesMutex.lock()";
    private static final String WAITING_DEFAULTVALUESMUTEX_UNLOCK="Waiting for this.provideDefaultValuesMutex.unlock()";
    private static final String DONE_DEFAULTVALUESMUTEX_UNLOCK="Done: this.provideDefaultValuesMutex.unlock()";
    private static final String WAITING_MAPLOCK_UNLOCK="Waiting for this.mapLock.writeLock().unlock()";
    private static final String DONE_MAPLOCK_UNLOCK="Done: this.mapLock.writeLock().unlock()";

	/**
	 * Mutually exclusive acess for the variable provideDefaultValue.
	 */
	protected Mutex provideDefaultValuesMutex;

	/**
	 * The proxy provides either the default values, either the values read
	 * from the DDS.
	 */
	protected boolean provideDefaultValues;

	/**
	 * Indicate if an observer is currently being added or not.
	 */
	protected boolean addObserverInProgress;

	/**
	 * Indicate if a switch need to be done when finishing
	 * to add the observer.
	 */
	protected boolean needSwitchAtInit;

	/**
	 * List of keys corresponding to data needing a default-value.
	 */
	protected Set<tKey> defValKeys;

	/**
	 * Thread performing the switch between default values and DCPS values.
	 */
	protected Thread switchThread;

	/**
	 * True: value need to be switch from default to dcps
	 * False: Have to switch from dcps to default-values.
	 */
	protected boolean way;

	/**
	 * Default objects by key, filled once by initFirstStep and not changed afterwards in this
	 * class; switchToDcpsValuesProvidingMode uses it to find which defaults a DCPS key replaces,
	 * and switchToDefaultValuesProvidingMode rebuilds collectionKey from it.
	 */
	protected SortedMap<tKey,ProxyObjectWithDefaultValue<tKey,tAO> > defaultValues; 
    
	/**
	 * Runs one mode change on its own thread. Because run() reads way only when the thread gets to
	 * it, each caller sets way just before start(). The second test of provideDefaultValues makes
	 * a switch toward the mode already in force a no-op, for example onAllDataDisposed while
	 * defaults are already served.
	 */
	protected class Switcher extends Thread{
	    public void run(){
		if (way){
		    if (provideDefaultValues){
		        switchToDcpsValuesProvidingMode();
		    }
		}else{
		    if (!provideDefaultValues){
		        switchToDefaultValuesProvidingMode();
		    }
		}
	    }
	    
	}
    /**
     * Builds a proxy with no observers and INIT_VERSION as initial collection version, through the
     * one-argument initSecondStep. Every constructor sets up these fields before initFirstStep,
     * which fills defaultValues.
     */
    public DcpsProxyWithDefaultValues(
            AbstractDataReader<tDdsDataType> aDataReader,
            int cacheSize,
            DdsDataTypeToAoConverter<tDdsDataType,tAO> aConverter,
            ErrorHandler anErrorHandler,
            ConstValuesReader<tAO> defaultValuesReader)
    throws ProxyInitException, BadParameterException,
    AoCreationException
    {
	defaultValues = new TreeMap<tKey,ProxyObjectWithDefaultValue<tKey,tAO>>();
        defValKeys =  new HashSet<tKey>();
	addObserverInProgress = false;
	needSwitchAtInit = false;
	
	initFirstStep(aDataReader,cacheSize,aConverter,anErrorHandler,defaultValuesReader);
        initSecondStep(anErrorHandler);
    }

    /**
     * The three observers are registered after initFirstStep has loaded the defaults but before
     * initSecondStep attaches the proxy to the reader, so they are in place before any DDS data
     * can reach the proxy.
     */
    public DcpsProxyWithDefaultValues(
            AbstractDataReader<tDdsDataType> aDataReader,
            int cacheSize,
            DdsDataTypeToAoConverter<tDdsDataType,tAO> aConverter,
            ErrorHandler anErrorHandler,
            ConstValuesReader<tAO> defaultValuesReader,
            CreationObserver<tAO>  cObs,
            UpdateObserver<tAO>    uObs,
            DeletionObserver<tKey> dObs)
    throws ProxyInitException, BadParameterException,
    AoCreationException
    {
	defaultValues = new TreeMap<tKey,ProxyObjectWithDefaultValue<tKey,tAO>>();
	defValKeys =  new HashSet<tKey>();
	addObserverInProgress = false;
	needSwitchAtInit = false;

	initFirstStep(aDataReader,cacheSize,aConverter,anErrorHandler,defaultValuesReader);
        registerCollectionObservers(cObs,true,uObs,dObs);
        initSecondStep(anErrorHandler);
    }
   
    /**
     * Same as the first constructor, but initSecondStep sets the collection version to initStamp
     * instead of INIT_VERSION.
     */
    public DcpsProxyWithDefaultValues(
            AbstractDataReader<tDdsDataType> aDataReader,
            int cacheSize,
            DdsDataTypeToAoConverter<tDdsDataType,tAO> aConverter,
            ErrorHandler anErrorHandler,
            ConstValuesReader<tAO> defaultValuesReader,
            int initStamp)
    throws ProxyInitException, BadParameterException,
    AoCreationException
    {
	defaultValues = new TreeMap<tKey,ProxyObjectWithDefaultValue<tKey,tAO>>();
	defValKeys =  new HashSet<tKey>();
	addObserverInProgress = false;
	needSwitchAtInit = false;

	initFirstStep(aDataReader,cacheSize,aConverter,anErrorHandler,defaultValuesReader);
        initSecondStep(anErrorHandler,initStamp);
    }
   
    
    /**
     * Combines observer registration with a caller-chosen initial stamp; the three init calls keep
     * the same order as in the other constructors.
     */
    public DcpsProxyWithDefaultValues(
            AbstractDataReader<tDdsDataType> aDataReader,
            int cacheSize,
            DdsDataTypeToAoConverter<tDdsDataType,tAO> aConverter,
            ErrorHandler anErrorHandler,
            ConstValuesReader<tAO> defaultValuesReader,
            CreationObserver<tAO>  cObs,
            UpdateObserver<tAO>    uObs,
            DeletionObserver<tKey> dObs,
            int                    initStamp)
    throws ProxyInitException, BadParameterException,
    AoCreationException
    {
	defaultValues = new TreeMap<tKey,ProxyObjectWithDefaultValue<tKey,tAO>>();
	defValKeys =  new HashSet<tKey>();
	addObserverInProgress = false;
	needSwitchAtInit = false;

	initFirstStep(aDataReader,cacheSize,aConverter,anErrorHandler,defaultValuesReader);
        registerCollectionObservers(cObs,true,uObs,dObs);
        initSecondStep(anErrorHandler,initStamp);
    }
    
    /**
     * Returns a new Stamp on each call, so a caller may change it without touching the proxy's
     * state.
     */
    public StampInterface getCollectionStamp(){
	Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_LOCK);
	provideDefaultValuesMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_LOCK);
	StampInterface result;
	try {
	   if (provideDefaultValues){
	       // In default mode the collection version is always XML_VERSION. In DDS mode it is the live
	       // collection version. The item version is ANY_VERSION in both cases.
	       result = new Stamp(CommonDefs.ANY_VERSION,
                       CommonDefs.XML_VERSION);       
           }else{
               result = new Stamp(CommonDefs.ANY_VERSION,
	               getCollectionVersion()
	       );
           }
	}finally
	{
	    Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_UNLOCK);
	    provideDefaultValuesMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_UNLOCK);
	}
	return result;
    }

    /**
     * Looks the item up before checking the stamp, so in default mode an unknown key raises
     * DataNotFoundException from getItem(key) even when the stamp is also wrong. On success the
     * caller's stamp object is rewritten in place; in DDS mode both lookup and stamp handling are
     * left to DcpsProxy.getItem.
     */
    public tAO getItem(tKey key, StampInterface stamp)
    throws DataNotFoundException, BadStampException{

	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	Logger.CDMW_DEBUG_9(logger, new Object[]{
		"key=",key,
		", stamp.itemVersion=",
		Integer.valueOf(stamp.getItemVersion()),
		", stamp.collectionVersion=",
		Integer.valueOf(stamp.getCollectionVersion())});
	tAO result;
	Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_LOCK);
	provideDefaultValuesMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_LOCK);
	try{
	   if (provideDefaultValues){
	       result= getItem(key);
	       Logger.CDMW_DEBUG_9(logger, new Object[]{
		                "item.itemVersion=",
		                Integer.valueOf(CommonDefs.XML_VERSION),
		                ", proxy.collectionVersion=",
		                Integer.valueOf(CommonDefs.XML_VERSION)});
	       // In default mode, a stamp is accepted only if both its item and collection versions
	       // are ANY_VERSION or XML_VERSION. Both are then rewritten to XML_VERSION. For example,
	       // (ANY_VERSION,ANY_VERSION) becomes (XML_VERSION,XML_VERSION), while (7,XML_VERSION) throws
	       // BadStampException.
	       if ((CommonDefs.ANY_VERSION == stamp.getItemVersion()
			    ||CommonDefs.XML_VERSION == stamp.getItemVersion())
		       &&(CommonDefs.ANY_VERSION == stamp.getCollectionVersion()
			    ||CommonDefs.XML_VERSION == stamp.getCollectionVersion())){
			    Logger.CDMW_DEBUG_3(logger, new Object[]{
				    "The stamp item having ",key," as key has been checked: it is OK"});
	               // After the rewrite the same stamp passes this test again on the next call,
	               // since XML_VERSION is one of the two accepted values.
	               stamp.setItemVersion(CommonDefs.XML_VERSION);
	               stamp.setCollectionVersion(CommonDefs.XML_VERSION);
	        }else{
		    // The exception is thrown inside the try, so the finally still releases
		    // provideDefaultValuesMutex before it reaches the caller.
		    BadStampException e =
			new BadStampException("The given stamp doesn't match the current "
						+ "stamp of the data having the '" + key + "' as key");
		    Logger.CDMW_INFO_NOALERT(logger, e.getMessage());
		    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
		    throw e;
		}
            }else{
	           result = super.getItem(key,stamp);
           }
	}finally
	{
	    Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_UNLOCK);
	    provideDefaultValuesMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_UNLOCK);
	}
	// Logged after the lock is released, showing the rewritten values in default mode.
	Logger.CDMW_DEBUG_3(logger, new Object[]{
		"itemVerion=",stamp.getItemVersion(),
		", collectionVersion=",stamp.getCollectionVersion()});
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
	return result;
    }
    
    /**
     * Unlike getItem, a key not found in default mode returns null without the stamp being
     * checked, so a bad stamp on a missing key yields null rather than BadStampException, and the
     * stamp is left unchanged.
     */
    public tAO getItemNoThrow(tKey key, StampInterface stamp)
    throws BadStampException{

	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	Logger.CDMW_DEBUG_9(logger, new Object[]{"key=",key,
		", stamp.itemVersion=",
		Integer.valueOf(stamp.getItemVersion()),
		", stamp.collectionVersion=",
		Integer.valueOf(stamp.getCollectionVersion())});
	tAO result = null;
	Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_LOCK);
	provideDefaultValuesMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_LOCK);
	try{
	   if (provideDefaultValues){
	       result= getItemNoThrow(key);
	       Logger.CDMW_DEBUG_9(logger, new Object[]{
		                "item.itemVersion=",
		                Integer.valueOf(CommonDefs.XML_VERSION),
		                ", proxy.collectionVersion=",
		                Integer.valueOf(CommonDefs.XML_VERSION)});
	       if (result != null){
	           if ((CommonDefs.ANY_VERSION == stamp.getItemVersion()
			       ||CommonDefs.XML_VERSION == stamp.getItemVersion())
		             &&(CommonDefs.ANY_VERSION == stamp.getCollectionVersion()
			       ||CommonDefs.XML_VERSION == stamp.getCollectionVersion())){
			       Logger.CDMW_DEBUG_3(logger, new Object[]{"The stamp item having ",key," as key has been checked: it is OK"});
	               stamp.setItemVersion(CommonDefs.XML_VERSION);
	               stamp.setCollectionVersion(CommonDefs.XML_VERSION);
	           }else{
		       BadStampException e = new BadStampException("The given stamp doesn't match the current stamp of the data having the '" + key + "' as key");
		       Logger.CDMW_INFO_NOALERT(logger, e.getMessage());
		       FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
		       throw e;
	           }
	       }
	   }else{
	       result = super.getItemNoThrow(key,stamp);
	   }
	}finally
	{
	    Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_UNLOCK);
	    provideDefaultValuesMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_UNLOCK);
	}
	Logger.CDMW_DEBUG_3(logger, new Object[]{
		"itemVerion=",stamp.getItemVersion(),
		", collectionVersion=",stamp.getCollectionVersion()});
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
	return result;
    }
    
    /**
     * Called by the data reader with one batch of created, updated and deleted DDS instances keyed
     * by handle. In default mode the batch only builds ProxyObjectWithDcpsValue objects in
     * collectionHandle and observers are not told; in DDS mode it goes to DcpsProxy.onDataUpdate
     * unless it empties the collection, in which case a switch back to defaults takes its place.
     */
    public void onDataUpdate(Map<Long,tDdsDataType> created,
            Map<Long,tDdsDataType> updated,
	    List<Long> deleted){
	FunctionLogger.CDMW_LOG_FUNCTION(logger,"" + created.size());
	Logger.CDMW_DEBUG_9(logger,
		Integer.valueOf(created.size()), new Object[]{" item(s) created, ",
		Integer.valueOf(updated.size())," item(s) updated, ",
		Integer.valueOf(deleted.size())," item(s) deleted"}
	);
	// A switch started by an earlier update ends before this update reads the mode: read before
	// it, the mode would be the one being left and this update's items never told.
	Thread previousSwitch = switchThread;
	if (previousSwitch != null){
	    try{
		previousSwitch.join();
	    }catch (InterruptedException ie){
		// The interrupt flag is restored and the update goes on, even though the previous switch
		// may still be running.
		Thread.currentThread().interrupt();
	    }
	}
	/**
	 * Lock the value provideDefaultValues first; the mapLock
	 * is locked afterwards.
	 */
	Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_LOCK);
	provideDefaultValuesMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_LOCK);
	try{
	    if (provideDefaultValues){
    	Logger.CDMW_DEBUG_NOALERT(logger,"Waiting for this.mapLock.writeLock().lock()");
    	// The write lock keeps a Switcher, which needs the same lock, out while collectionHandle
    	// and defValKeys change.
    	mapLock.writeLock().lock();
    	Logger.CDMW_DEBUG_NOALERT(logger,"Done: this.mapLock.writeLock().lock()");
    	try{

    	    // Deletions run before creations so that a handle deleted and created again in the
    	    // same batch is free when createProxyObject puts it, instead of being reported as a
    	    // duplicate handle.
    	    Iterator<Long> deletedIt = deleted.iterator();
    	    while (deletedIt.hasNext()){
    		long handle = deletedIt.next();
    		deleteProxyObject(handle);
    	    }
    	    	    
    	    Iterator<Entry<Long,tDdsDataType>> createdIt = created.entrySet().iterator();
    	    while (createdIt.hasNext()){
    		Entry<Long,tDdsDataType> entry = createdIt.next();
		Long handle = entry.getKey();
		tDdsDataType createdData = entry.getValue();
		tAO item;
    		// Each item is checked and created on its own: a conversion failure or a null item,
    		// key or stamp is reported to errorHandler and the loop moves on to the next handle,
    		// so one bad sample does not stop the batch.
    		try{
    		    item = converter.buildAOFromDataType(createdData);
    		    if (null==item) 
    			throw new AoCreationException("The AO build from the DDS structure is null");
    		    if (null==item.getKey())
    			throw new AoCreationException("The key of the AO build from the DDS structure is null");
    		    if (null==item.getStamp())
    			throw new AoCreationException("The stamp of the AO build from the DDS structure is null");
    			
    		    // In default mode this stores the object by handle only and removes its key from
    		    // defValKeys.
    		    createProxyObject(handle,item);
    		}catch(AoCreationException e){
		    String errorMessage = "An exception has occured while creating an "
		    			+ "Application Object from the data matching handle '"
						+ handle + "': " + e.getMessage();
		    Logger.CDMW_ERROR(logger,errorMessage);
		    errorHandler.onProxyError(
		    		ErrorHandler.ProxyErrorType.AoCreationException,
		    		errorMessage);	    		    
    		}catch(Throwable e){
		    String errorMessage = "An unexpected exception has occurred while creating an Application Object from the data matching handle '"
						+ handle + "': " + e.getMessage();
		    Logger.CDMW_ERROR(logger,errorMessage);
		    errorHandler.onProxyError(
		    		ErrorHandler.ProxyErrorType.AoCreationException,
		    		errorMessage);	    		    
    		}
    	    }
    	    Iterator<Entry<Long,tDdsDataType>> updatedIt = updated.entrySet().iterator();
    	    while (updatedIt.hasNext()){
    		Entry<Long, tDdsDataType> entry = updatedIt.next();
    		Long handle = entry.getKey();
    		tDdsDataType updatedData = entry.getValue();
		
		// An update for an unknown handle is reported as DdsHandleMismatch and skipped; no object
		// is created for it.
		ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> po =
		    collectionHandle.get(handle);
		if (po != null){
		    tAO item;
		    try{
			item = converter.buildAOFromDataType(entry.getValue());
    		    if (null==item) 
    			throw new AoCreationException("The AO build from the DDS structure is null");
    		    if (null==item.getKey())
    			throw new AoCreationException("The key of the AO build from the DDS structure is null");
    		    if (null==item.getStamp())
    			throw new AoCreationException("The stamp of the AO build from the DDS structure is null");
		    // Same key: the object is updated in place and the collection version follows the
		    // item's stamp. Different key: the handle now carries another instance, so the old
		    // object is dropped and a new one created, which also removes the new key from
		    // defValKeys.
		    if (po.getKey().equals(item.getKey())){
			po.update(item);
			updateCollectionVersion(item.getStamp());
		    }else{
		        String errMessage = "The proxy has recieved an update event with a known"
		            + "DDS handle ('"+ entry.getKey()
			    + "'), but a different key";
		        Logger.CDMW_WARN_NOALERT(logger,errMessage);
			deleteProxyObject(entry.getKey());
    			createProxyObject(entry.getKey(),item);
		    }
		    }catch(AoCreationException e){
			String errorMessage = "An exception has occured while creating an Application Object: "
			    + e.getMessage();
			    Logger.CDMW_ERROR(logger,errorMessage);
			    errorHandler.onProxyError(
				  ErrorHandler.ProxyErrorType.AoCreationException,
				  errorMessage);	    		    
		    }catch(Throwable e){
			String errorMessage = "An unexpected exception has occurred while creating an Application Object from the data matching handle '"
						    + handle + "': " + e.getMessage();
			Logger.CDMW_ERROR(logger,errorMessage);
			errorHandler.onProxyError(
			      ErrorHandler.ProxyErrorType.AoCreationException,
			      errorMessage);	    		    
		    }
		}else{
		    String error = "There is no data matching handle: ': "
			+ updatedData + "', the proxy may have lost an instance creation event";
		    Logger.CDMW_ERROR(logger,error);
		    errorHandler.onProxyError(
			    ErrorHandler.ProxyErrorType.DdsHandleMismatch,
			    error);
		}
    	    }    
    	    // Switch test, traced: defaults with keys A and B start with defValKeys {A,B}; a batch
    	    // creating A leaves {B} and nothing happens; a later batch creating B empties it and
    	    // the switch starts. Creating a key with no default leaves the set unchanged.
    	    if (defValKeys.isEmpty()){
    			// While initSecondStep is still inside dataReader.addObserver, only the need is
    			// recorded; initSecondStep runs and joins the switch itself once registration
    			// returns.
    			if (addObserverInProgress){
    			    needSwitchAtInit = true;
    			}else{
    			    way = true;
    			    // The switch is not joined here, so this update returns without waiting. It
    			    // runs once this method releases mapLock, because the switch needs the write
    			    // lock too; the next update waits for it.
    			    switchThread = new Switcher();
    			    switchThread.start();
    			}
    	    }
    	}catch(Throwable e){
    	    // Any other failure is reported as DDSReadError; the finally below still releases the
    	    // write lock so a pending Switcher can take it.
    	    String errorMessage = "An unexpected exception has occurred during onDataUpdate call: "
    			+ e.getMessage();
    	    Logger.CDMW_ERROR(logger,errorMessage);
    	    errorHandler.onProxyError(
                ErrorHandler.ProxyErrorType.DDSReadError,
                errorMessage);
    	}
    	finally{
    	    Logger.CDMW_DEBUG_NOALERT(logger,"Waiting for this.mapLock.writeLock().unlock()");
    	    mapLock.writeLock().unlock();
    	    Logger.CDMW_DEBUG_NOALERT(logger,"Done: this.mapLock.writeLock().unlock()");
    	}
    	Logger.CDMW_DEBUG_4(logger, new Object[]{
    		"Data update notification received, observers was NOT notified :  ",
    		Integer.valueOf(created.size())," item(s) created, ",
    		Integer.valueOf(updated.size())," item(s) updated, ",
    		Integer.valueOf(deleted.size())," item(s) deleted"}
    	    );
	    }else{
                /*
                  Some instances remain after the deletions: just process the update
                */
                if (collectionHandle.size() > deleted.size() && collectionHandle.size() > 0){
                    // More instances are held than this batch deletes (for example 3 held, 2
                    // deleted), so DcpsProxy handles the batch as a plain update.
                    super.onDataUpdate(created,updated,deleted);
                    
                }else{
                    // Example: 3 held, the batch deletes those 3 handles and creates none, so the
                    // switch back to defaults starts; its deletions are not applied one by one,
                    // because the switch clears collectionHandle and reports each DCPS object
                    // without a default as deleted. An empty batch while no instance is held also
                    // takes this branch, since containsAll of an empty key set is true. A batch
                    // that also creates instances goes to DcpsProxy.
                    if (created.isEmpty() && deleted.containsAll(collectionHandle.keySet())){
                        way = false;
    	                // Not joined here; the next onDataUpdate or onAllDataDisposed joins it
    	                // before acting.
    	                switchThread = new Switcher();
    	                switchThread.start();
                    }else{
                        super.onDataUpdate(created,updated,deleted);
                    }
                }
	    }
	}finally
	{
	    Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_UNLOCK);
	    provideDefaultValuesMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(logger,"Done this.provideDefaultValuesMutex.unlock()");
	}
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
    }

    /**
     * Unlike the switch started from onDataUpdate, this one is joined, so when the method returns
     * the defaults are served unless a join is interrupted; on that path the error goes to
     * errorHandler and the finally still releases the mutex. Holding the mutex across the join
     * keeps onDataUpdate, which locks it after its own join, waiting until the switch is done.
     */
    public void onAllDataDisposed(){
	FunctionLogger.CDMW_LOG_FUNCTION(logger,"AllDataDisposed on this topic, switch back to default values.");
	Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_LOCK);
	provideDefaultValuesMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_LOCK);
	try{
	     /*
	       Switch to value-by-default producing
	     */
	    // A switch started by an earlier update ends first, so two switches never act on the
	    // same mode.
	    Thread previousSwitch = switchThread;
	    if (previousSwitch != null){
		try{
		    previousSwitch.join();
		}catch (InterruptedException ie){
		    Thread.currentThread().interrupt();
		    String message = "The switch thread has been interrupted on all data disposed";
		    Logger.CDMW_ERROR(logger,message);
		    errorHandler.onProxyError(
			    ErrorHandler.ProxyErrorType.DDSReadError,
			    message);
		    return;
		}
	    }
	    way = false;
	    switchThread = new Switcher();
	    switchThread.start();
	    try{
		switchThread.join();
	    	}catch (InterruptedException ie){
			String message = "The switch thread has been interrupted on all data disposed";
			Logger.CDMW_ERROR(logger,message);
			errorHandler.onProxyError(
				ErrorHandler.ProxyErrorType.DDSReadError,
				message);	
			return;
	    	}
	}finally
	{
	    Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_UNLOCK);
	    provideDefaultValuesMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_UNLOCK);
	}
    }

    /**
     * Checks the arguments, creates the locks and the cache, and loads the default values into
     * defaultValues, collectionKey and defValKeys, leaving the proxy in default mode. A null
     * aDataReader is logged through a logger without instance identifier, since none can be read
     * from a null reader. The error handler is only checked for null here; initSecondStep installs
     * it.
     */
    protected void initFirstStep(
            AbstractDataReader<tDdsDataType> aDataReader,
            int cacheSize,
            DdsDataTypeToAoConverter<tDdsDataType,tAO> aConverter,
            ErrorHandler anErrorHandler,
            ConstValuesReader<tAO> defaultValuesReader)
    throws ProxyInitException, BadParameterException,
        AoCreationException{
    	if(null==aDataReader) {
		    	logger = Logger.Get_Logger(
		    			"TechnicalProxy");
			 FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
			 BadParameterException e = new BadParameterException(
			    "The dataReader parameter is null");
			 Logger.CDMW_ERROR(logger,e.getMessage());
			 FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
			 throw e;
    	}
    	logger = Logger.Get_Logger(
    			"TechnicalProxy",
                aDataReader.getInstanceIdentifier());
	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    	dataReader = aDataReader;
    	if(null==aConverter) {
    		BadParameterException e = new BadParameterException(
    				"The converter parameter is null"
    		);
    		Logger.CDMW_ERROR(logger,e.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
    		throw e;
    	}
    	converter = aConverter;
    	if(null==anErrorHandler) {
    		BadParameterException e = new BadParameterException(
    					"The errorHandler parameter is null"
    			);
    		Logger.CDMW_ERROR(logger,e.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
    		throw e;
    	}
    	if(null==defaultValuesReader) {
            	BadParameterException e = new BadParameterException(
                        		"The defaultValuesReader parameter is null"
                	);
            	Logger.CDMW_ERROR(logger,e.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
            	throw e;
        }
	    // Locks, mode flags and the cache exist before initSecondStep attaches the proxy to the
	    // reader, so the first notification finds them ready.
	    mapLock = new ReadWriteLock();
	    obsLock = new ReadWriteLock();
	    cacheLock = new Mutex();
	    collectionVersionMutex = new Mutex();
	    collectionVersion = -3;

	    defValKeys = new HashSet<tKey>();

	    provideDefaultValuesMutex = new Mutex();
	    provideDefaultValues = true;

	    this.switchThread = null;
	    way = true;
	    
        // The soft-reference cache is chosen only when the system property named by
        // USE_SOFT_REF_KEY equals USE_SOFT_REF_VALUE; an unset property selects LRUDataCache.
        if(USE_SOFT_REF_VALUE.equals(System.getProperty(USE_SOFT_REF_KEY)))
            this.dataCache = (AbstractDataCache) new LRUDataCacheWithSoftRef(
                dataReader.getInstanceIdentifier(),
                cacheSize);
        else
            this.dataCache = (AbstractDataCache) new LRUDataCache(
                dataReader.getInstanceIdentifier(),
                cacheSize);


		List<tAO> defaultValuesList = null;
		try {
			defaultValuesList = defaultValuesReader.readAllItems();
		} catch (ReadException re) {
		    ProxyInitException e = new ProxyInitException(
		    		"An exception has occured while reading: " + re.getMessage()
		    		);
		    Logger.CDMW_ERROR(logger,e.getMessage());
		    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
		    throw e;
		}

		int nbOfDataInDataset = defaultValuesList.size();
		int maxInstancesInDds = aDataReader.getMaxInstancesNumber();
		// A maximum of -1 disables the check; for example 12 default values against a maximum of
		// 10 fails construction, while the same 12 against -1 pass.
		if (nbOfDataInDataset > maxInstancesInDds
			&& -1 != maxInstancesInDds) {
		    String message = "the number of data to handle in the "
			+ "dataset (" + nbOfDataInDataset + ") is higher than "
			+ "the ones handled in DDS (" + maxInstancesInDds + ")";
		    ProxyInitException e = new ProxyInitException(message);
		    Logger.CDMW_ERROR(logger,message);
		    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
		    throw e;
		}
		
		Iterator<tAO> defValIt = defaultValuesList.iterator();
		while (defValIt.hasNext()) {
		    tAO defaultValue = defValIt.next();
		    ProxyObjectWithDefaultValue<tKey,tAO> po = new ProxyObjectWithDefaultValue<tKey,tAO>(logger,defaultValue);
		    // A non-null result from put means two defaults share a key; construction fails
		    // instead of keeping either.
		    if (defaultValues.put(po.getKey(),po) != null){
		        ProxyInitException e = new ProxyInitException("Two default values have the same key: '"
					                + po.getKey());
	                Logger.CDMW_ERROR(logger, e.getMessage());
	        	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
	        	throw e;
            }
		}

		// Defaults are served at once through collectionKey, and every default key starts out in
		// defValKeys as still waiting for a DDS instance.
		collectionKey.putAll(defaultValues);
		defValKeys.addAll(collectionKey.keySet());
		// Until initSecondStep removes it, the init handler is the proxy's errorHandler, so errors
		// raised while registering are recorded in it and become constructor exceptions instead of
		// reaching the caller's handler.
		initErrorHandler = new DcpsProxy.InitErrorHandler(logger);
		dataReader.addErrorHandler(initErrorHandler);
        errorHandler=initErrorHandler;
    }
    
    protected void initSecondStep(ErrorHandler errHandler)
    throws ProxyInitException, BadParameterException,
        AoCreationException
    {
    	// INIT_VERSION is passed as the initial stamp for the constructors that take none.
    	initSecondStep(errHandler,CommonDefs.INIT_VERSION);
    }

    /**
     * Sets the init flags before dataReader.addObserver so that notifications delivered during
     * registration are handled in init mode, then runs any switch they called for, checks the init
     * handler and lastly installs the caller's handler and the initial collection version.
     */
    protected void initSecondStep(ErrorHandler errHandler, int initStamp)
    throws ProxyInitException, BadParameterException,
        AoCreationException
    {
    	try {
    		storeAoInCacheOnCreationNotification = true;
    		// While true, onDataUpdate sets needSwitchAtInit instead of starting a Switcher.
    		addObserverInProgress = true;
    		dataReader.addObserver(this);
		Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_LOCK);
		provideDefaultValuesMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_LOCK);
		try{
		    // Joined so that the constructor returns in DDS mode when registration already
		    // delivered an instance for every default key.
		    if (needSwitchAtInit){
		        way=true;
			switchThread = new Switcher();
			switchThread.start();
			try{
			    switchThread.join();
			}catch (InterruptedException ie){
				ProxyInitException e = new ProxyInitException(
	    			    "The switch thread has been interrupted"
	                        );
				Logger.CDMW_ERROR(logger,e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
				throw e;
			}
		    }
		    needSwitchAtInit = false;
		    addObserverInProgress = false;
		}finally{
		    Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_UNLOCK);
		    provideDefaultValuesMutex.unlock();
		    Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_UNLOCK);
		}
		Logger.CDMW_DEBUG_NOALERT(logger,
			"Register this proxy as data reader observer"
		);
    	} catch (DataReaderException ex) {
	    ProxyInitException e = new ProxyInitException(
			    "The proxy can't register itself as data reader observer"
			    + ", it can't be created : '" + ex.getMessage()
	   		);
	    Logger.CDMW_ERROR(logger,e.getMessage());
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
	    throw e;
    	}

	// Run the garbage collector, then check whether the init error handler
	// has recorded an error during proxy creation
	System.gc();
    	// The init handler is removed before its flags are checked, so later reader errors no
    	// longer reach it.
    	dataReader.deleteErrorHandler(initErrorHandler);
	// Errors recorded during registration are raised here as exceptions from the constructor,
	// once the proxy is detached from the dataReader.
	if (initErrorHandler.shallRaiseAoCreationException || initErrorHandler.shallRaiseProxyInitException){
	    dataReader.deleteObserver(this);
	}
	initErrorHandler.raiseExceptionIfNeeded();
    	
	Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_LOCK);
    	provideDefaultValuesMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_LOCK);
    	try{
    	    // The caller's handler replaces the init handler as errorHandler and is passed to a
    	    // new RunTimeErrorHandler registered with the reader.
    	    errorHandler = errHandler;
    	    runTimeErrorHandler = new DcpsProxy.RunTimeErrorHandler(
    		    logger,
    		    errorHandler);
    	    dataReader.addErrorHandler(runTimeErrorHandler);
            setCollectionVersion(initStamp);
    	    if (provideDefaultValues){
    		    Logger.CDMW_DEBUG_NOALERT(logger,"The proxy is providing default values");
    	    }
    
    	    // Reset last, so creations delivered during registration passed true to the
    	    // ProxyObjectWithDcpsValue constructor and later ones pass false.
    	    storeAoInCacheOnCreationNotification = false;
    	}finally{
    	    Logger.CDMW_DEBUG_NOALERT(logger,WAITING_DEFAULTVALUESMUTEX_UNLOCK);
    	    provideDefaultValuesMutex.unlock();
    	    Logger.CDMW_DEBUG_NOALERT(logger,DONE_DEFAULTVALUESMUTEX_UNLOCK);
    	}
    }
    
    /**
     * Runs on a Switcher thread. Rebuilds collectionKey from the DCPS objects in collectionHandle
     * and works out the notification: with defaults {A,B,C} and DCPS keys {A,B,D}, D is reported
     * created, A and B updated with their DCPS objects in updatedPo, and the default object for C
     * deleted. provideDefaultValues is cleared only when every DCPS object yields an item.
     */
    protected void switchToDcpsValuesProvidingMode(){
	    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	    List<tAO> createdItems	= new LinkedList<tAO>();
	    List<tAO> updatedItems = new LinkedList<tAO>();
	    List<ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> > updatedPo = new ArrayList<ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> >();
	    List<ProxyObject<tKey,tAO>> deletedPo 	= new ArrayList<ProxyObject<tKey,tAO>>();
	    // Temporary copy
	    Map<tKey,ProxyObjectWithDefaultValue<tKey,tAO>> defaultValuesCopy = new TreeMap<tKey,ProxyObjectWithDefaultValue<tKey,tAO>>();
	    
	    Logger.CDMW_DEBUG_NOALERT(logger,"Waiting for this.obsLock.readLock()");
	    obsLock.readLock().lock();
	    Logger.CDMW_DEBUG_NOALERT(logger,"Done: this.obsLock.readLock()");
	    Logger.CDMW_DEBUG_NOALERT(logger,"Waiting for this.mapLock.writeLock()");
	    this.mapLock.writeLock().lock();
	    Logger.CDMW_DEBUG_NOALERT(logger,"Done: this.mapLock.writeLock()");
	    try{
	    	defaultValuesCopy.putAll(defaultValues);
		collectionKey.clear();
		Iterator<Entry <Long, ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> > > dcpsValuesIt = this.collectionHandle.entrySet().iterator();
		while (dcpsValuesIt.hasNext()){
		    Entry<Long, ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> > entry = dcpsValuesIt.next();
		    ProxyObject<tKey,tAO> defVal = null;
		    tAO ao	= null;
		    String error	= "";
    		ErrorHandler.ProxyErrorType errorType	= null;
		    ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> po = entry.getValue();
		    tKey key = po.getKey();
		    // A non-null result from put means two handles share a key; ao stays null and the
		    // rollback below runs.
		    if (collectionKey.put(key,po) == null){
			defVal = defaultValuesCopy.get(key);
			try{
			    ao = po.getItem(false);
			}catch (DataReaderException ex){
			    error = "The proxy forwards a caught DDS read error "
				+ "from the CofDataReader to the proxy user: ': "
				+ ex.getMessage() + "'";
    			    errorType = ErrorHandler.ProxyErrorType.DDSReadError;
			}catch (DataNotFoundException e){
			    error = "The proxy may have lost an instance deletion event";
    			    errorType = ErrorHandler.ProxyErrorType.DdsHandleMismatch;
			}
		    }else{
			error = "Two data have the same key: '" + key 
			+ "', the proxy may have lost an instance deletion event";
	    		errorType = ErrorHandler.ProxyErrorType.DuplicatedAoKey;
		    }
		    // Rollback: collectionKey gets the defaults back and the lists are emptied, so the
		    // notification in the finally carries nothing; deletedPo is still empty because it is
		    // filled after the loop, and provideDefaultValues stays true.
		    if (null == ao){
			collectionKey.clear();
			collectionKey.putAll(defaultValues);
			createdItems.clear();
			updatedItems.clear();
			updatedPo.clear();
	    		Logger.CDMW_ERROR(logger,error);
	    		errorHandler.onProxyError(
	    	    	    errorType,
	    		error);
	    		return;
		    }
                    
		    if (null == defVal){
		        createdItems.add(ao);
		    }else{
		        // dupObsLists is called with the default object before the DCPS object is listed
		        // as updated; the key then leaves the copy, so only defaults with no DCPS match
		        // remain for deletedPo.
		        po.dupObsLists(defVal);
		        updatedItems.add(ao);
		        updatedPo.add(po);
		        defaultValuesCopy.remove(key);
		    }
		}
		deletedPo.addAll(defaultValuesCopy.values());
		provideDefaultValues = false;
    	    	Logger.CDMW_DEBUG_NOALERT(logger,"The proxy is providing DDS values");
	    }finally{
		/**
		 * Execute the registered observers
		 */
	    	Logger.CDMW_DEBUG_NOALERT(logger,"Waiting for this.mapLock.writeLock().unlock()");
	    	// mapLock is released before notifyObservers while obsLock stays read-locked until
	    	// notification ends, so map users are not held up by observer code.
	    	mapLock.writeLock().unlock();
	    	Logger.CDMW_DEBUG_NOALERT(logger,"Done: this.mapLock.writeLock().unlock()");
    		try{
    		    notifyObservers(createdItems,updatedItems,updatedPo, deletedPo);
    		}finally{
		    Logger.CDMW_DEBUG_NOALERT(logger,"Waiting for this.obsLock.readLock().unlock()");
		    obsLock.readLock().unlock();
		    Logger.CDMW_DEBUG_NOALERT(logger,"Done: this.obsLock.readLock().unlock()");
		}
	    }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
    }
    
    /**
     * Runs on a Switcher thread. Maps the current DCPS objects by key, rebuilds collectionKey from
     * defaultValues and reports the change: with defaults {A,B} and DCPS keys {A,D}, default B is
     * created, default A updated with the old DCPS A in updatedPo, and DCPS D deleted. defValKeys
     * is refilled with every default key, so the next switch to DDS waits for all of them again.
     */
    protected void switchToDefaultValuesProvidingMode(){
	    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	    List<tAO> createdItems	= new LinkedList<tAO>();
	    List<tAO> updatedItems = new LinkedList<tAO>();
	    List<ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> > updatedPo = new ArrayList<ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> >();
	    List<ProxyObject<tKey,tAO> > deletedPo 	= new ArrayList<ProxyObject<tKey,tAO> >();
	    Map<tKey,ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> > collectionKeyCopy = new TreeMap<tKey,ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> >();
	    Map<tKey,ProxyObject<tKey,tAO> > collectionKeyBackupForRollBack = new TreeMap<tKey,ProxyObject<tKey,tAO> >();
	    Logger.CDMW_DEBUG_NOALERT(logger,"Waiting for this.obsLock.readLock().lock()");
	    obsLock.readLock().lock();
	    Logger.CDMW_DEBUG_NOALERT(logger,"Done: this.obsLock.readLock().lock()");
	    Logger.CDMW_DEBUG_NOALERT(logger,"Waiting for this.mapLock.writeLock().lock()");
	    this.mapLock.writeLock().lock();
	    Logger.CDMW_DEBUG_NOALERT(logger,"Done: this.mapLock.writeLock().lock()");
	    try{
		Iterator<ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> > collHandleIt = collectionHandle.values().iterator();
		while (collHandleIt.hasNext()){
		    ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> aPo = collHandleIt.next();
		    // If two DCPS objects share a key, the one iterated later is kept in the copy.
		    collectionKeyCopy.put(aPo.getKey(),aPo);
		}
		collectionKeyBackupForRollBack.putAll(collectionKey);
		collectionKey.clear();
		Iterator <Entry <tKey, ProxyObjectWithDefaultValue<tKey,tAO> > > defaultValueIt = this.defaultValues.entrySet().iterator();
		while (defaultValueIt.hasNext()){
		    Entry<tKey, ProxyObjectWithDefaultValue<tKey,tAO> > entry = defaultValueIt.next();
		    ProxyObjectWithDefaultValue<tKey,tAO> po = entry.getValue();
		    tKey key = entry.getKey();
		    tAO defVal = null;		
		    try{
		        // A default that yields no item is still listed, as null, in createdItems or
		        // updatedItems.
		        defVal = po.getItem(false);
		    }catch (DataNotFoundException e){
		        // ignored: defVal stays null
		    }
		    // On a repeated key, collectionKey is restored from the backup and the return skips
		    // the clean loops below, though the finally still notifies with the lists built so
		    // far.
		    if (collectionKey.put(key,po) != null){
			collectionKey.clear();
			collectionKey.putAll(collectionKeyBackupForRollBack);
			String error = "Two default values have the same key: '" + key;
	    		Logger.CDMW_ERROR(logger,error);
	    		errorHandler.onProxyError(
	    	    	    ErrorHandler.ProxyErrorType.DuplicatedAoKey,
	    		    error);
	    		return;
		    }

                    ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> oldPo = collectionKeyCopy.get(key);
		    if (null == oldPo){
			createdItems.add(defVal);
		    }else{
			po.dupObsLists(oldPo);
			updatedItems.add(defVal);
			updatedPo.add(oldPo);
                	collectionKeyCopy.remove(key);
		    }
		}
		deletedPo.addAll(collectionKeyCopy.values());
		this.provideDefaultValues = true;
		// Cleared so that later DDS creations start from no handles; the DCPS objects dropped here
		// are cleaned after notification below.
		collectionHandle.clear();
		Logger.CDMW_DEBUG_NOALERT(logger,"The proxy is providing Default values");
                defValKeys.addAll(collectionKey.keySet());
	    }finally{
		/**
		 * Execute the registered observers
		 */
	    	Logger.CDMW_DEBUG_NOALERT(logger,"Waiting for this.mapLock.writeLock().unlock()");
	    	mapLock.writeLock().unlock();
	    	Logger.CDMW_DEBUG_NOALERT(logger,"Done: this.mapLock.writeLock().unlock()");
	    	try{
	    	    notifyObservers(createdItems,updatedItems,updatedPo,deletedPo);
	    	}finally{
		    Logger.CDMW_DEBUG_NOALERT(logger,"Waiting for this.obsLock.readLock().unlock()");
		    obsLock.readLock().unlock();
		    Logger.CDMW_DEBUG_NOALERT(logger,"Done: this.obsLock.readLock().unlock()");
		}
	    }
	    // Clean the replaced proxy objects only after the observers
	    // have been notified.
	    Iterator<ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> > dPoIt = collectionKeyCopy.values().iterator();
	    while (dPoIt.hasNext()){
		ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> dPo = dPoIt.next();
		dPo.clean();
	    }
	    Iterator<ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> > uPoIt = updatedPo.iterator();
	    while (uPoIt.hasNext()){
		ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> uPo = uPoIt.next();
		uPo.clean();
	    }
         FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
    }
    
    /**
     * In default mode the new DCPS object goes into collectionHandle only, not collectionKey; its
     * key leaves defValKeys and the collection version follows the item's stamp. A repeated handle
     * returns false and is reported as DdsHandleMismatch, although put has already replaced the
     * earlier object under that handle. In DDS mode DcpsProxy does the work.
     */
    protected boolean createProxyObject(Long handle, tAO item){
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "handle=" + handle);
    	boolean result = false;
    	if (provideDefaultValues){
    	    ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> po = 
    		new ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO>(
    			this,item,handle,storeAoInCacheOnCreationNotification);
    	    if (collectionHandle.put(handle,po) == null){
	    	updateCollectionVersion(item.getStamp());
    		defValKeys.remove(item.getKey());
		result = true;
	    }else{
		String message = "Two data have the same handle: '" + handle 
		+ "', the proxy may have lost an instance deletion event";
	    	Logger.CDMW_ERROR(logger,message);
	    	errorHandler.onProxyError(
	    	    	ErrorHandler.ProxyErrorType.DdsHandleMismatch,
	    	    	message);
	    }
    	}else{
    	    result = super.createProxyObject(handle,item);
    	}
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "result=" + result);
    	return result;
    }

    /**
     * In default mode the object is removed by handle and returned, or null with an error log, and
     * no error handler call, when the handle is unknown. defValKeys is left as is, so a key once
     * covered by a DCPS instance stays counted as covered until switchToDefaultValuesProvidingMode
     * refills the set.
     */
    protected ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO> deleteProxyObject(Long handle){
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "handle=" + handle);
    	ProxyObjectWithDcpsValue<tDdsDataType,tKey,tAO>  po = null;
    	if (provideDefaultValues){
    	    po = collectionHandle.get(handle);
    	    if (po == null){
    		String message = "There is no data matching handle: ': "
    		    + handle + "', the proxy may have lost an instance creation event";
	    	Logger.CDMW_ERROR(logger,message);
    	    }
    	    collectionHandle.remove(handle);
    	}else{
    	    po=super.deleteProxyObject(handle);
    	}
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    	return po;
    }

}
