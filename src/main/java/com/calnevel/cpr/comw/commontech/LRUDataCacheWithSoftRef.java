package com.calnevel.cpr.comw.commontech;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

/**
 *  Implementation of an DataCache use LRU technique to remove old data from
 *  cache.  The type of the data managed by the cache is D.
 * <br> Each entry points toward an item of the cache, which holds a soft
 * reference to the data.
 *
 *  Simulation of a cache where cached data are removed according to
 *  the LRU (Least Recently Used) technique.
 * <br> The items are stored in a list that is maintained with the most
 * recently used data first.
 *
 * @param <D> type of the cached data
 */

public class LRUDataCacheWithSoftRef<D> extends AbstractDataCache<D> {
	////////////
	// Fields //
	////////////
	/**
	 * Number of accesses that found an item holding a reference on a data
	 */
	protected int refInCacheNb = 0;

	/**
	 * Simulation of a cache 
	 */
	protected List<LRUDataCacheWithSoftRef<D>.DataCacheItem> cache =
		new LinkedList<LRUDataCacheWithSoftRef<D>.DataCacheItem>();

	/**
	 * Each entry of this auto-indexed list points toward an item in the cache.
	 */
	protected AutoIndexedArrayList<LRUDataCacheWithSoftRef<D>.DataCacheItem> entries;	

	private static final String THE_ENTRY_MATCHING_THE_INDEX = "The entry matching the index ";
	private static final String INDEX = "index=";

	///////////
	// Types //
	///////////
	/**
	 * Structure used to store data in the cache
	 */ 
	protected class DataCacheItem{

		/**
		 * Soft reference to a data
		 */
		private SoftReference<D> refOnData;

		/**
		 * Index of the entry of this item
		 */
		private int entryIndex;

		///////////////////////////////
		// Constructors, destructors //
		///////////////////////////////

		public DataCacheItem(int entryIdx,D aData){
			entryIndex = entryIdx;
			// The data is held only softly. The garbage collector may clear it under memory
			// pressure, and the item then stays in the list and still counts toward size.
			refOnData = new SoftReference<D>(aData);
		}

		//////////////////////////////
		//Accessors and modifiers   //
		//////////////////////////////

		public int getEntryIndex(){
			return entryIndex;
		}

		// Set methods
		public void setEntryIndex(int entryInd){
			entryIndex = entryInd;
		}

		public SoftReference<D> getRefOnData(){
			return refOnData;
		}

		public void setRefOnData(SoftReference<D> refOnDat){
			refOnData = refOnDat;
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
	public LRUDataCacheWithSoftRef(String instanceIdentifier, int size)
	throws BadParameterException {
		
		// Construction, thanks to the super class constructor
		super(instanceIdentifier,size);

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "size=" + size);

		entries = new
		AutoIndexedArrayList<DataCacheItem>(instanceIdentifier);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}         

	///////////////////////////
	// Services of the cache //
	///////////////////////////

	public int addEntry(){
		int result = -1; 

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		result = entries.addEntry();

		Logger.CDMW_DEBUG_5(logger, new Object[]{"The entry having ", result, " as index has been added"});

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
		return result;
	}  

	public void removeEntry(int index) 
	throws BadIndexException {

		LRUDataCacheWithSoftRef<D>.DataCacheItem item ;

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "index=" + index);

		item = entries.getVal(index);
		if (item != null){
			cache.remove(item);
		}
		entries.removeEntry(index);

		Logger.CDMW_DEBUG_5(logger, new Object[]{"The entry having ", index, " as index has been removed"});

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}


	public void storeInCache(int index, D data)
	throws BadIndexException {
		DataCacheItem item,olderItem;

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "index=" + index);

		item = entries.getVal(index);

		if (item == null){ // The entry is free ...

			// But the cache is full
			if (cache.size() >= size){
				// The least recently used item is evicted whether or not its referent has been
				// cleared, and its entry is set to null.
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
			// A fresh SoftReference replaces the old one, so data cleared earlier is reachable
			// again.
			item.setRefOnData(new SoftReference<D>(data));

			Logger.CDMW_DEBUG_7(logger, new Object[]{"The entry matching the index ", index, " has a data in cache, it is replaced" });    
		}

		// The data is inserted in the cache slot
		cache.add(0,item);
		Logger.CDMW_DEBUG_5(logger, new Object[]{"The data having ", index, " as index has been set"});

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * Get the data associated to an entry. Returns null if there is no data
	 * associated to the entry or if its soft reference has been cleared.
	 */
	public D getData(int index)
	throws BadIndexException {

		DataCacheItem item;
		D result = null;

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "index=" + index);

		// Try to get the entry
		item = entries.getVal(index);
		this.accessesNb ++;

		if (item != null ){

			// refInCacheNb counts items found, while cacheHitsNb counts only those whose referent
			// is still present.
			if (null != item.getRefOnData()){
				refInCacheNb ++;

				// get() is read once into result, so the referent cannot be cleared between the
				// null test and the return.
				result = item.getRefOnData().get();
				if (null != result){
					this.cacheHitsNb ++;
				}
			}
			// We consider that an access was done, LRU follows a ranking policy, but not memory strategy

			// Update LRU rankings
			cache.remove(item);
			// The item moves to the front even when its referent is cleared, so a cleared item
			// keeps its slot until it ages out.
			cache.add(0,item);
		}

		if (item != null){
			// This message is also logged when the referent was cleared and null is returned.
			Logger.CDMW_DEBUG_5(logger, new Object[]{"The entry matching the index ", index, " has a data in cache"});
		}
		else{
			Logger.CDMW_DEBUG_5(logger, new Object[]{"The entry matching the index ", index, " has NO data in cache, NULL pointer is returned"});
		}

		if (0 == (this.accessesNb % STAT_PERIOD)){
			// For example, 1000 accesses with 800 items found and 700 hits report 200 misses and
			// 100 cleared references.
			int cacheMissesNb = accessesNb - refInCacheNb;
			int refMissesNb = refInCacheNb - cacheHitsNb;
			
			CommonDefs.COMW_PERFO_PROFILING(logger, "On " + accessesNb + 
					" accesses, there was : " + cacheHitsNb + " cache hits, "+ refMissesNb +
					" cleared weak references, "  + cacheMissesNb + " cache misses");
		}


		// Account for int overflow
		if (Integer.MAX_VALUE == this.accessesNb){
			// All three counters reset together so the derived miss and cleared counts stay
			// non-negative.
			this.accessesNb = 0;
			this.cacheHitsNb = 0;
			this.refInCacheNb = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
		return result;
	}           

}
