package com.calnevel.cpr.comw.commontech;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 *  Implementation of an AbstractDataCache use LRU technique to remove data from
 *  cache.
 * <br> An auto-indexed list of entries is stored to be able to return data.
 *
 *  Simulation of a cache where cached data are removed according to
 *  the LRU (Least Recently Used) technique.
 * 
 *  A new concrete DataCache class has to be written in order to change
 *  the removing technique.
 *
 * @param <D> type of the cached data
 */

public class LRUDataCache<D> extends AbstractDataCache<D> {
	////////////
	// Fields //
	////////////
	/**
	 * Simulation of a cache where cached data are removed according to
	 * the LRU (Least Recently Used) technique.
	 * The cache contains references to "DataCacheItem"s, where are stored the
	 * data. They are stored in the list starting from the most recently used
	 */
	protected List<LRUDataCache<D>.DataCacheItem> cache =
		new LinkedList<LRUDataCache<D>.DataCacheItem>();

	/**
	 * Each entry of this auto-indexed list points toward an item in the cache.
	 */
	protected AutoIndexedArrayList<LRUDataCache<D>.DataCacheItem> entries;	

	private static final String THE_ENTRY_MATCHING_THE_INDEX = "The entry matching the index ";
	private static final String INDEX = "index=";

	///////////
	// Types //
	///////////
	/**
	 * Structure used to store data in the cache
	 */ 
	protected class DataCacheItem{

		public D data;

		/**
		 * Must equal the index this item is stored under in entries. Eviction uses it to clear
		 * that entry.
		 */
		public int entryIndex;

		public DataCacheItem(int entryIdx,D aData){
			entryIndex = entryIdx;data = aData;
		}

		public D getData(){
			return data;
		}

		public int getEntryIndex(){
			return entryIndex;
		}

		// Set methods
		public void setData(D aData){
			data = aData;
		}
		public void setEntryIndex(int entryInd){
			entryIndex = entryInd;
		}
	}  

	//////////////////////
	// Con/Destructeurs //
	//////////////////////

	/**
	 * 
	 * Constructor
	 *
	 * @exception BadParameterException
	 */  
	public LRUDataCache(String instanceIdentifier, int aSize)
	throws BadParameterException{
		
		// Construction with the super class constructor
		super(instanceIdentifier,aSize);

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "size=" + aSize);

		entries = new
		AutoIndexedArrayList<DataCacheItem>(instanceIdentifier);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}         

	///////////////////////////
	// Services of the cache //
	///////////////////////////

	/**
	 *  Add a new entry in the cache.  The entry is empty, i.e. it has
	 * no data associated.    
	 *
	 * @return the index of the entry
	 */
	public int addEntry(){
		int result = -1; 
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// The returned index may be one freed by an earlier removeEntry.
		result = entries.addEntry();

		Logger.CDMW_DEBUG_5(logger, new Object[]{"The entry having ", result, " as index has been added"});

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
		return result;
	}  

	/**
	 *  Remove an entry from the cache.  If there is a data associated
	 *  to the entry in the cache, it is also removed.  The index of the
	 *  entry can be re-used, i.e. a new entry could be created with the
	 * same index. 
	 *
	 * @exception BadIndexException if no entry has this index
	 */
	public void removeEntry(int index) 
	throws BadIndexException {

		LRUDataCache<D>.DataCacheItem item ;

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "index=" + index);

		// A null item means the entry exists but holds no data, either never stored or evicted.
		// The item is taken out of the LRU list before the entry goes, so a later eviction cannot
		// clear an index that has been reused.
		item = entries.getVal(index);
		if (item != null){
			cache.remove(item);
		}
		entries.removeEntry(index);

		Logger.CDMW_DEBUG_5(logger, new Object[]{"The entry having ", index, " as index has been removed"});

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}



	/**
	 *  Add the data corresponding to an entry; the data is stored in
	 * the cache and is associated to the entry.  
	 * <br> If the cache is full, the least recently used data is removed
	 * from the cache.
	 * <br> Attach a given object with the associated entry. If the entry already
	 * has an object attached to it, then it is replaced by the given object.
	 *
	 * @exception BadIndexException if no entry has this index
	 */
	public void storeInCache(int index, D data)
	throws BadIndexException {
		DataCacheItem item,olderItem;

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "index=" + index);

		item = entries.getVal(index);

		if (item == null){ // The entry is free ...

			// But the cache is full
			if (cache.size() >= size){
				// The last element is the least recently used, because every store and every hit
				// reinserts at position 0. The entry stays valid but is set to null, so a later
				// getData on it returns null instead of throwing.
				olderItem = cache.remove(cache.size() -1);
				entries.setVal(olderItem.getEntryIndex(),null);
				Logger.CDMW_DEBUG_7(logger, new Object[]{"The cache is full, the less recently used data is replaced (its index was ", olderItem.getEntryIndex(), ")" });
			}

			// Add the data to the entry
			item = new DataCacheItem(index,data);
			entries.setVal(index,item);
		}
		else{
			// Remove, then add to have a correct ranking
			cache.remove(item);
			// The existing item is reused, so its entryIndex is unchanged and the list size stays
			// the same. Only a new item can trigger eviction, which keeps the list at no more than
			// size items.
			item.setData(data);

			Logger.CDMW_DEBUG_7(logger, new Object[]{"The entry matching the index ", index, " has a data in cache, it is replaced" });    
		}

		// The data is inserted in the cache slot
		cache.add(0,item);
		Logger.CDMW_DEBUG_5(logger, new Object[]{"The data having ", index, " as index has been set"});

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 *  Get the data associated to a entry.  If there is no data associated
	 * to the entry, returns null.
	 *
	 * @exception BadIndexException if no entry has this index
	 */
	public D getData(int index)
	throws BadIndexException {

		DataCacheItem item;
		D result = null;

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "index=" + index);

		// Try to get the entry
		item = entries.getVal(index);
		// Every call is counted, misses included.
		this.accessesNb ++;

		if (item != null){
			cacheHitsNb ++;
			result = item.getData();

			// Update LRU rankings
			cache.remove(item);
			cache.add(0,item);
		}

		if (item != null){
			Logger.CDMW_DEBUG_5(logger, new Object[]{"The entry matching the index ", index, " has a data in cache"});
		}
		else{
			Logger.CDMW_DEBUG_5(logger, new Object[]{"The entry matching the index ", index, " has NO data in cache, NULL pointer is returned"});
		}

		// STAT_PERIOD must be non-zero or this modulo throws ArithmeticException.
		if (0 == (this.accessesNb % STAT_PERIOD)){
			// For example, 1000 accesses with 750 hits report 250 misses.
			int cacheMissesNb = accessesNb - cacheHitsNb;
			
			CommonDefs.COMW_PERFO_PROFILING(logger, "On " + accessesNb + " accesses, there was : " +
					cacheHitsNb + " cache hits, " + cacheMissesNb + " cache misses");
		}

		// Account for int overflow
		if (Integer.MAX_VALUE == this.accessesNb){
			// Both counters reset together when accesses reach Integer.MAX_VALUE, so the next
			// increment cannot wrap negative and misses never go below zero.
			this.accessesNb = 0;
			this.cacheHitsNb = 0;
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
		return result;
	}           

}
