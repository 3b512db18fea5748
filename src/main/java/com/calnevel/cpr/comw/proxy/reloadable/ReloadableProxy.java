package com.calnevel.cpr.comw.proxy.reloadable;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.commontech.readonlycollections.LinkedList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class is a proxy giving
 * -read-only access to sorted technical data which may change dynamically
 * -access by key to those data
 */
public class ReloadableProxy<tKey extends Comparable<tKey>, tAO extends DataWithKey<tKey>>
{
    private static final String AN_EXCEPTION_HAS_OCCURED_WHILE_READING = "An exception has occured while reading: "; 
    private static final String REQUESTED_ITEM_STAMP = "Requested item stamp ("; 
    private static final String IS_OBSOLETE_VERSION = ") is OBSOLETE_VERSION";
    private static final String RETRIEVING_AN_ITEM = "Retrieving an item (key="; 
    private static final String THERE_IS_NO_DATA_HAVING_THE_KEY = "There is no data having the key '"; 

    ///
    /// Operations of ReloadableProxy
    ///
    /**
     * This constructor builds a ReloadableProxy instance using the XmlReader
     * @param reader is the class used to parse data sources
     * @param stamp is the initial stamp; OBSOLETE_VERSION means the stamp is not initialised yet
     * throws BadParameterException when the reader is null
     * throws AoCreationException when the reader fails to create an AO
     * throws ProxyInitException when the initialisation went wrong because of the data (ao list read)
     */
    @SuppressWarnings("unchecked")
	public ReloadableProxy(ConstValuesReader<tAO> reader, int stamp) throws BadParameterException, AoCreationException, ProxyInitException
    {
        // The logger is fetched first because even the null-reader path logs through it.
        logger = Logger.Get_Logger("TechnicalProxy");
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Init local variables
        List<tAO> aoList = new ArrayList<tAO>();

        // The reader is rejected here before any parsing because the same instance is kept for
        // every later reload.
        if(null == reader)
        {
            BadParameterException e = new BadParameterException("The reader parameter is null");
            Logger.CDMW_ERROR(logger, e.getMessage());
	         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            throw e;
        }
        xmlReader = reader;

        // Parsing the XML datasource
        try
        {
            // Only ReadException is wrapped into ProxyInitException; an AoCreationException from
            // this call leaves the constructor unchanged.
            aoList = reader.readAllItems();
        }
        catch(ReadException re)
        {
            ProxyInitException e = new ProxyInitException(AN_EXCEPTION_HAS_OCCURED_WHILE_READING + re.getMessage());
            Logger.CDMW_ERROR(logger, e.getMessage());
	         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            throw e;
        }

        // TreeMap.put returns the previous value for that key, so a non-null result means two
        // items compare equal by compareTo; construction then fails and no proxy is returned.
        for(tAO anAO : aoList)
        {
            //cannot have twice the same key value
            if(items.put(anAO.getKey(),anAO)!=null)
            {
                ProxyInitException e = new ProxyInitException("Two data have the same key: '"+anAO.getKey()+"'");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
        }

        // A stamp of OBSOLETE_VERSION leaves the proxy uninitialised, and getItem, getItemNoThrow
        // and getAllItems throw BadStampException while the proxy stamp is still OBSOLETE_VERSION.
        proxyStamp = stamp;
        proxyStampInitialized = (stamp != CommonDefs.OBSOLETE_VERSION);
        // Created only after the items are loaded; every read, reload and initStamp serialises on
        // this one mutex.
        reloadInProgressLock = new Mutex();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "This proxy manages "+items.size()+" items");
    }


    /**
     * resynchronise the cache of AO with the XML sources
     * @param newProxyStamp is the new stamp for this structure
     * throws ReloadFailedException when an exception occurred during reloading
     */
    public void reloadXmlData(int newProxyStamp) throws ReloadFailedException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_NOALERT(logger, "Reload of XML data requested. Access to current items are locked.");

        //  Data to store what is read in new XML data
        List<tAO> aoList = new ArrayList<tAO>();

        // Parse XML data
        reloadInProgressLock.lock();
        // The try starts right after lock so the finally releases the mutex whatever exception
        // leaves the reload.
        try
        {
            // A reload to the current stamp is refused, so each reload must bring a stamp value
            // different from the current one.
            if (proxyStamp == newProxyStamp)
            {
                ReloadFailedException e = new ReloadFailedException("The new stamp is not different from the proxy stamp : " + getProxyStamp());
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            // Store items in ordered map
            SortedMap<tKey, tAO> newItems = new TreeMap<tKey, tAO>();
            Logger.CDMW_DEBUG_NOALERT(logger, "ItemList : " + newItems.size());
            try
            {
                // The parser of the reader kept from construction is reset before the sources are
                // read again.
                xmlReader.setParser();
            }
            catch(BadParameterException ex)
            {
                ReloadFailedException e = new ReloadFailedException("An exception has occured while parsing: " + ex.getMessage());
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            try 
            {
                aoList = xmlReader.readAllItems();
            }
            catch(ReadException re)
            {
                ReloadFailedException e = new ReloadFailedException(AN_EXCEPTION_HAS_OCCURED_WHILE_READING + re.getMessage());
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            catch(AoCreationException re)
            {
                ReloadFailedException e = new ReloadFailedException(AN_EXCEPTION_HAS_OCCURED_WHILE_READING + re.getMessage());
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            Logger.CDMW_DEBUG_NOALERT(logger, "AoList : " + aoList.size());
            // Same duplicate-key rule as in the constructor, reported as ReloadFailedException
            // instead of ProxyInitException.
            for(tAO anAO : aoList)
            {
                //cannot have twice the same key value
                if(newItems.put(anAO.getKey(),anAO)!=null)
                {
                    ReloadFailedException e = new ReloadFailedException("Two data have the same key: '"+anAO.getKey()+"'");
                    Logger.CDMW_ERROR(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
                Logger.CDMW_DEBUG_NOALERT(logger, "NewItemList : " + newItems.size());
            }   
            // The items and the stamp are replaced only once the whole reload succeeded, so a
            // failed reload keeps the previous items and stamp.
            items = newItems;
            proxyStamp = newProxyStamp;

        }
        finally
        {
            reloadInProgressLock.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "This proxy manages " + items.size() + " items after reload, its stamp is : " + proxyStamp);
    }

    /**
     * @return the stamp of the field structure managed in the proxy
     */
    public int getProxyStamp()
    {
        return proxyStamp;
    }


    /**
     *
     * @exception DataNotFoundException when no data have the requested key
     * @exception BadStampException when the requested stamp is OBSOLETE_VERSION or different from the proxy stamp
     */
    public tAO getItemWithStampCheck(tKey aKey, int aStamp)  throws BadStampException, DataNotFoundException
    {
        tAO result = null;

        // Held across the stamp check and the lookup so a concurrent reloadXmlData cannot swap the
        // items or the stamp between the two.
        reloadInProgressLock.lock();
        try
        {
            // Stamp check out
            if(CommonDefs.OBSOLETE_VERSION == aStamp)
            {
                BadStampException e = new BadStampException(REQUESTED_ITEM_STAMP + aStamp + IS_OBSOLETE_VERSION);
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // ANY_VERSION requests the item without stamp check
            if(CommonDefs.ANY_VERSION == aStamp)
            {
                Logger.CDMW_DEBUG_NOALERT(logger, RETRIEVING_AN_ITEM + aKey + ") without stamp check");
            }
            else if (proxyStamp != aStamp)
            {
                BadStampException e = new BadStampException(REQUESTED_ITEM_STAMP + aStamp + ") is different from current proxy stamp (" + proxyStamp + ")");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            else
            {
                Logger.CDMW_DEBUG_NOALERT(logger, RETRIEVING_AN_ITEM + aKey + ") with stamp check: stamp is correct");
            }

            // Search item
            result = items.get(aKey);

            // A missing key is logged at debug level only and then reported as
            // DataNotFoundException.
            if(null == result)
            {
                DataNotFoundException e = new DataNotFoundException(THERE_IS_NO_DATA_HAVING_THE_KEY + aKey +"'");
                Logger.CDMW_DEBUG_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
        }
        finally
        {
            reloadInProgressLock.unlock();
        }


        return result;
    }


    /**
     *
     * @return null when no data have the requested key
     * @exception BadStampException when the requested stamp is OBSOLETE_VERSION or different from the proxy stamp
     */
    public tAO getItemWithStampCheckNoThrow(tKey aKey, int aStamp)  throws BadStampException
    {
        // Same checks as getItemWithStampCheck, except that a missing key returns null instead of
        // throwing.
        tAO result = null;


        reloadInProgressLock.lock();
        try
        {
            // Stamp check out
            if(CommonDefs.OBSOLETE_VERSION == aStamp)
            {
                BadStampException e = new BadStampException(REQUESTED_ITEM_STAMP + aStamp + IS_OBSOLETE_VERSION);
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // ANY_VERSION requests the item without stamp check
            if(CommonDefs.ANY_VERSION == aStamp)
            {
                Logger.CDMW_DEBUG_NOALERT(logger, RETRIEVING_AN_ITEM + aKey + ") without stamp check");
            }
            else if (proxyStamp != aStamp)
            {
                BadStampException e = new BadStampException(REQUESTED_ITEM_STAMP + aStamp + ") is different from current proxy stamp (" + proxyStamp + ")");
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            else
            {
                Logger.CDMW_DEBUG_NOALERT(logger, RETRIEVING_AN_ITEM + aKey + ") with stamp check: stamp is correct");
            }

            // Search item

           	result = items.get(aKey);

            // A missing key is not an error here; null is returned to the caller.
            if(null == result)
            {
                Logger.CDMW_DEBUG_NOALERT(logger, THERE_IS_NO_DATA_HAVING_THE_KEY + aKey +"'");
            }
        }
        finally
        {
            reloadInProgressLock.unlock();
        }


        return result;
    }


    /*
    * @exception DataNotFoundException when no data have the requested key
    * @exception BadStampException when the proxy stamp is OBSOLETE_VERSION
    */
    public tAO getItem(tKey key) throws DataNotFoundException, BadStampException
    {
        // No caller stamp is compared here; only a proxy stamp still at OBSOLETE_VERSION is refused.
        tAO ao = null;

        reloadInProgressLock.lock();
        try
        {
            if(CommonDefs.OBSOLETE_VERSION == proxyStamp)
            {
                BadStampException e = new BadStampException(REQUESTED_ITEM_STAMP + proxyStamp + IS_OBSOLETE_VERSION);
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            ao = items.get(key);

            if(null == ao)
            {
                DataNotFoundException e = new DataNotFoundException(THERE_IS_NO_DATA_HAVING_THE_KEY + key +"'");
                Logger.CDMW_DEBUG_NOALERT(logger, e.getMessage());
               FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
        }
        finally
        {
            reloadInProgressLock.unlock();
        }

        return ao;
    }


    /*
    * @return null when no data have the requested key
    * @exception BadStampException when the proxy stamp is OBSOLETE_VERSION
    */
    public tAO getItemNoThrow(tKey key) throws BadStampException
    {
        // Same as getItem, except that a missing key returns null instead of throwing.
        tAO ao = null;

        reloadInProgressLock.lock();
        try
        {
            if(CommonDefs.OBSOLETE_VERSION == proxyStamp)
            {
                BadStampException e = new BadStampException(REQUESTED_ITEM_STAMP + proxyStamp + IS_OBSOLETE_VERSION);
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            ao = items.get(key);

            if(null == ao)
            {
                Logger.CDMW_DEBUG_NOALERT(logger, THERE_IS_NO_DATA_HAVING_THE_KEY + key +"'");
            }
        }
        finally
        {
            reloadInProgressLock.unlock();
        }

        return ao;
    }


    /*
    * @return all the items of this proxy
    * @exception BadStampException when the proxy stamp is OBSOLETE_VERSION
     */
    @SuppressWarnings("unchecked")
	public LinkedList<tAO> getAllItems() throws BadStampException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "getAllItems");
        LinkedList<tAO> aoList = null;

        reloadInProgressLock.lock();
        try
        {
            if(CommonDefs.OBSOLETE_VERSION == proxyStamp)
            {
                BadStampException e = new BadStampException(REQUESTED_ITEM_STAMP + proxyStamp + IS_OBSOLETE_VERSION);
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }   
		    // Values come out in ascending key order because items is a TreeMap, and the list is
		    // built under the lock so it reflects a single reload.
		    aoList = new LinkedList<tAO>(items.values());
	}
       finally
        {
            reloadInProgressLock.unlock();
       }
        return aoList;
    }


	/*
	* @return the initialisation state of the stamp
	*/
	public boolean getProxyStampInitialized()
	{
		return proxyStampInitialized;
	}


    /*
	*@exception BadStampException when the stamp is already initialized
	*
    */
	public void initStamp(int newStamp) throws BadStampException
	{
		// The stamp can be set here only once; when it is already initialised, whether by a
		// constructor stamp other than OBSOLETE_VERSION or an earlier call, this throws BadStampException.
		reloadInProgressLock.lock();
		try
		{
			if(proxyStampInitialized)
			{
               BadStampException e = new BadStampException(REQUESTED_ITEM_STAMP + proxyStamp + IS_OBSOLETE_VERSION);
               Logger.CDMW_ERROR(logger, e.getMessage());
               FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
               throw e;
			}
			// reloadXmlData can still change proxyStamp later; this only supplies the first value.
			proxyStamp = newStamp;
			proxyStampInitialized = true;
		}
		finally
		{
			reloadInProgressLock.unlock();
		}
	}


    ///
    /// Attributes of ReloadableProxy
    ///

	/**
	 * used to parse the xml files
	 */
	private ConstValuesReader<tAO> xmlReader;

    /**
    * The tracing log object
    */
    protected Logger logger;

    /**
     * the data structure (must be sorted and therefore is a TreeMap) contains the items
     * Nota: is initialised at construction then only updatable through the use of reloadXmlData
     */
    protected SortedMap<tKey, tAO> items = new TreeMap<tKey, tAO>();
    

    /**
     * a revision number of all the items.
     */ 
    private int proxyStamp;


    /**
     * lock the ability to reload data
     */
    private Mutex reloadInProgressLock;
    

    /**
     * Set from the constructor stamp and by initStamp only; reloadXmlData never changes it.
     */
    private boolean proxyStampInitialized;

   
}
