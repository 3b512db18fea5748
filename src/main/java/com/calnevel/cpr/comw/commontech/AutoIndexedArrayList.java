package com.calnevel.cpr.comw.commontech;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * List whose indices stay stable for as long as an entry lives. A removed index goes onto a free
 * queue and is handed out again, oldest first, before the list grows. For example, remove 3 then
 * remove 1, and the next two adds return 3 and then 1. There is no capacity limit here.
 */
public class AutoIndexedArrayList<T> {

	// ^^^^^^^^^^^^^^^^^^^^^^^ Members ^^^^^^^^^^^^^^^^^^^^^^^
	
	protected class Entry{
		/**
		 * The wrapper lets a stored null value be told apart from a removed slot. A live slot
		 * holds an Entry whose ptr may be null; a removed slot holds a null Entry.
		 */
		public T ptr;
		
		public Entry(T typedPtr){
			ptr=typedPtr;
		}
		public T getPtr(){
			return ptr;
		}
	}
	
	//	Array containing the informations stored in this data cache
	protected List<Entry> entries;
	//	Array which keeps track of deallocated entries' indexes
	protected List<Integer> freeEntries;
		
	
	protected Logger logger;//	Logger utility

	
	// ^^^^^^^^^^^^^^^^^^^ Log messages ^^^^^^^^^^^^^^^^^^^^
	private final static String ENTRYINDEX = "entryIndex=";
	private final static String THE_ENTRY_HAVING = "The entry having ";

	
	
	//	^^^^^^^^^^^^^^^ Constructor ^^^^^^^^^^^^^^^
	/**
	 * This constructor creates an empty AutoIndexedArrayList
	 * @param scopeName, The name of the scope (used for the logs)
	 */
	public AutoIndexedArrayList(String scopeName){
//		Init the members
		entries = new ArrayList<Entry>();
		// Free indices are always taken from the head with remove(0). A linked list keeps that
		// constant time.
		freeEntries = new LinkedList<Integer>();
//		Init the Logger
		logger = Logger.Get_Logger("CommonTech_AutoIndexArrayList", scopeName);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}
		
	//	^^^^^^^^^^^^^^^ Public methods ^^^^^^^^^^^^^^^
	
	/**
	 * Creates a new entry and initialize it to null, in other words this method can be seen as an "add new NULL pointer"
	 * @return The index of the new entry
	 * @see #addEntry(Object)
	 */
	public int addEntry(){
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
//		Add a new Null entry
		int result = addEntry(null);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "added entry index=" + result);
		return result;
	}
	
	/**
	 * Creates a new entry and initialize it with the given pointer.
	 * The new entry has a new index which is also returned (So the after this call, all following operations on this (new) entry will be done using this index)
	 * @param pointer, The ptr which will be set in the new entry, it can be set to null.
	 * @return The index of the new entry
	 */
	public int addEntry(T pointer){
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result=0; 
//		Construct the new entry
		Entry newEntry = new Entry(pointer);
		// A freed slot is reused only when one is queued; otherwise the list grows by one and the
		// new index is the old size.
		if (freeEntries.size()==0){//	No free entry available
//			Add this entry
			entries.add(newEntry);
//			Get this entry's index
			result = entries.size()-1;
//			Log what we did
			Logger.CDMW_DEBUG_8(logger, new Object[]{"No free entry available : create a new one having ", result, " as index"});
		}else{//	Re-use a free entry
//			Get the new entry index
			result =  freeEntries.remove(0);
//			Put the new entry pointer to the given one
			entries.set(result, newEntry);
//			Log what we did
			Logger.CDMW_DEBUG_8(logger, new Object[]{"Re-use of the free entry having ", result, " as index"});
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "Added entry index="+result);
		return result;
	}
		
	/**
	 * Removes an existing entry from the AutoIndexedArrayList
	 * All of the data associated with this entry will be lost
	 * To use this entry again use the addEntry(T) method
	 * @param entryIndex, The index of the entry to remove from the cache
	 * @throws BadIndexException If the entryIndex doesn't exists
	 * @see #addEntry()
	 * @see #addEntry(Object)
	 */
	public void removeEntry(int entryIndex) throws BadIndexException{
		// checkIndex runs before the slot is freed. Removing an index twice therefore throws,
		// instead of queuing the same index twice and later handing it to two owners.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, ENTRYINDEX+entryIndex);
//		Check the index
		checkIndex(entryIndex);
//		Deallocate the entry
		entries.set(entryIndex, null);
//		Add this entry in the freeEntries list
		freeEntries.add((Integer)entryIndex);
//		Log : What we did
		Logger.CDMW_DEBUG_8(logger, new Object[]{THE_ENTRY_HAVING, entryIndex, " as index has been removed"});
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}
	
	/**
	 * Gets the given entry's value from the AutoIndexedArrayList
	 * @param entryIndex, The index of the data to get
	 * @return the given entry's value
	 * @throws BadIndexException, If the entryIndex doesn't exists 
	 */
	public T getVal(int entryIndex) throws BadIndexException{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, ENTRYINDEX+entryIndex);
		// The result can still be null for a live entry that was added or set with a null value.
		T result = null;
//		Check the index
		checkIndex(entryIndex);
//		Get the entry ptr from the entries array
		result = entries.get(entryIndex).getPtr();
//		Log : What we did
		Logger.CDMW_DEBUG_9(logger, new Object[]{THE_ENTRY_HAVING, entryIndex, " as index has been read"});
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
		return result;
	}
	
	/**
	 * Replaces the given entry's value with the supplied val.
	 * The replaced value, if any, is just lost.
	 * @param entryIndex, The index of the data to replace
	 * @param val, The new value to replace the old one with
	 * @throws BadIndexException, If the entryIndex doesn't exists
	 */
	public void setVal(int entryIndex, T val) throws BadIndexException{
		// Only a live entry can be set. A removed index throws and cannot be revived here; it must
		// come back through addEntry.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, ENTRYINDEX+entryIndex);
//		Check the index
		checkIndex(entryIndex);
//		Replace the value
		Entry newEntry = new Entry(val);
		// The slot gets a fresh Entry rather than a changed ptr. An Entry object is never shared
		// between indices.
		entries.set(entryIndex, newEntry);
//		Log : What we did
		Logger.CDMW_DEBUG_9(logger, new Object[]{THE_ENTRY_HAVING, entryIndex, " as index has been set"});
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}
	
//	^^^^^^^^^^^^^^ Protected methods ^^^^^^^^^^^^^^^
	
	/**
	 * Checks if the given index is OK if not throws a BadIndexException
	 * Notice that if the given index exists but its entry hasn't been allocated 
	 * a BadIndexException exception will be thrown.
	 * @param entryIndex, The index to check
	 * @throws BadIndexException
	 */
	protected void checkIndex(int entryIndex) throws BadIndexException{

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "entryIndex=" + entryIndex);
		// The index is valid only if it is within bounds and its slot is not null. A removed slot
		// fails in the same way as an out-of-range index, with a different message.
		if (entryIndex>=0 && entryIndex<entries.size()){
			if (entries.get(entryIndex) == null){//	The index is OK but the entry isn't allocated
				BadIndexException e = new BadIndexException("The entry #" + entryIndex + " isn't allocated");
				Logger.CDMW_ERROR(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "The index " + entryIndex + " is OK");
		}else{
			BadIndexException e = new BadIndexException("The index '"+entryIndex+"' is out of bounds");
			Logger.CDMW_ERROR(logger, e.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			throw e;
		}
	}
}
