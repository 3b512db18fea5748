package com.calnevel.cpr.comw.commontech;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

/**
 * Base for fixed-size caches addressed by the int index that addEntry returns. Subclasses own size
 * and the hit statistics; the statistics fields are not used here.
 */
public abstract class AbstractDataCache<D> {
	protected int size;
	protected Logger logger;//	Logger utility
	protected int accessesNb = 0;
	protected int cacheHitsNb = 0;
	/**
	 * The statistics period counts accesses. Only subclasses read it.
	 */
	protected final int STAT_PERIOD=100;
	
	
	
	//	^^^^^^^^^^^^^^^ Constructor ^^^^^^^^^^^^^^^
	
	/**
	 * Creates a new DataCache
	 * @param scopeName, The name of the scope (used for the logs).
	 * @param size, The size of the Cache
	 */
	public AbstractDataCache(String scopeName, int size) throws BadParameterException{
//		Init the Logger
		logger = Logger.Get_Logger("CommonTech_DataCache", scopeName);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "size=" + size);
//		Check parameter value
		if (1>size){
			// Rejects sizes below 1, so a cache always holds at least one slot. The error is
			// logged before it is thrown.
			BadParameterException e = new BadParameterException("The size of the DataCache cannot be less than 1");
			Logger.CDMW_ERROR(logger, e.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			throw e;
		}else{
			this.size = size;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}
	
//	^^^^^^^^^^^^^^^ Public methods ^^^^^^^^^^^^^^^
	/**
	 * Adds a new entry to the cache for further use
	 * The index returned is the one to use to store and get data from the cache
	 * @return the index of the new entry in the cache
	 */
	public abstract int addEntry();
	
	/**
	 * Removes an existing entry from the Cache
	 * All of the data associated with this entry will be lost
	 * To use this entry again use the addEntry method
	 * @param entryIndex, The index of the entry to remove from the cache
	 * @throws BadIndexException If the entryIndex doesn't exists
	 * @see #addEntry()
	 */
	public abstract void removeEntry(int entryIndex) throws BadIndexException;
	
	/**
	 * Saves a pointer to the data in the cache for further use
	 * If this pointer was already saved then the previous one will be replaced by this one
	 * @param entryIndex, The index of the entry to use to store the data
	 * @param data, The data to store
	 * @throws BadIndexException, If the index doesn't exists
	 */
	public abstract void storeInCache(int entryIndex, D data) throws BadIndexException;
	
	/**
	 * Gets the given data from the cache if exists or null
	 * @param entryIndex, The index of the data to get
	 * @throws BadIndexException If the entryIndex doesn't exist
	 */
	public abstract D getData(int entryIndex) throws BadIndexException;
	
}
