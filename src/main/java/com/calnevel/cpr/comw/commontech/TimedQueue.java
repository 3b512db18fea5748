package com.calnevel.cpr.comw.commontech;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps each element for a fixed delay after its push. Expired elements are dropped lazily when
 * push, read or pop is called, not by a timer. Those three methods each run under one lock.
 */
public class TimedQueue <T extends Comparable<T>>{

	private static final String COMMONTECH_TIMEDQUEUE = "CommonTech_TimedQueue";
	private class TimedData {
		public T data;
		public long expirationDate;

		public TimedData(T inputData, long expDate) {
			data = inputData;
			expirationDate = expDate;
		}

		public T getData() {
			return data;
		}

		public long getExpirationDate()	{
			return expirationDate;
		}

		public void setData(T inputData) {
			data = inputData;
		}

		public void setExpirationDate(long expDate)	{
			expirationDate = expDate;
		}
	}

	private List<TimedData> dataQueue = new LinkedList<TimedData>(); // used to store data

	private final long delayInMilliSeconds ; // delay in ms to keep the data.

	private final ReentrantLock mutexOnQueue; // mutex used to make sure a thread will have the exclusive access to the queue.

	private Logger logger = Logger.Get_Logger(COMMONTECH_TIMEDQUEUE);

	public TimedQueue(long aDelayInMilliSeconds) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		mutexOnQueue = new ReentrantLock();
		delayInMilliSeconds = aDelayInMilliSeconds;
		dataQueue = new ArrayList<TimedData>();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
	}

	public long getDelayInMilliSeconds() {
		return delayInMilliSeconds;
	}

	// push data at the end of the queue
	public void push(T aData){

		if (logger==null)
			logger = Logger.Get_Logger(COMMONTECH_TIMEDQUEUE);

		// Update the expiration date:
		long currentTimeInMs = 0;
		long expirationDate = 0;
		TimedData newData = null;

		mutexOnQueue.lock();
		try {
			// Get current date:
			currentTimeInMs = System.currentTimeMillis();

			// Clean-up the previous events which have expired:
			expire(currentTimeInMs);

			// Calculate the expiration date for the new data:
			expirationDate = currentTimeInMs + this.delayInMilliSeconds;

			// Add the new data at the end:
			newData = new TimedData(aData, expirationDate);
			dataQueue.add(newData);

		} finally {
			mutexOnQueue.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
	}

	public T read(T aData){
		if (logger==null)
			logger = Logger.Get_Logger(COMMONTECH_TIMEDQUEUE);

		long currentTimeInMs = 0;
		boolean dataFound = false;
		T theData = null;

		mutexOnQueue.lock();
		try {
			// Get current date:
			currentTimeInMs = System.currentTimeMillis();

			// Clean-up the previous events which have expired:
			expire(currentTimeInMs);

			// Check all the events present in the queue (from the last received to the oldest one)
			// and return the first one matching the given data:
			int i = dataQueue.size();
			// Searches from newest to oldest and returns the stored element, not the argument, for
			// the first compareTo match. It returns null if no element matches. aData must not be
			// null.
			while ((i>0) && ! dataFound) {
				TimedData currentData = dataQueue.get(i-1);

				if (0 == aData.compareTo(currentData.getData())) {
					theData = currentData.getData();
					dataFound = true;
				}

				i--;
			}

		} finally {
			mutexOnQueue.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
		return theData;
	}

	// return the vector and clear the queue
	public List<T> pop(){
		if (logger==null)
			logger = Logger.Get_Logger(COMMONTECH_TIMEDQUEUE);

		// Returns the elements that are still live, oldest first, and leaves the queue empty.
		List<T> dataToReturn = new ArrayList<T>();
		Iterator<TimedData> iterator = null;

		mutexOnQueue.lock();
		try {
			// Clean-up the previous events which have expired:
			expire();

			// Copy the clean-up queue to the one to return:
			iterator = dataQueue.iterator();
			while (iterator.hasNext()) {
				TimedData currentData = iterator.next();

				dataToReturn.add(currentData.getData());
			}

			// Clear the data queue:
			clear();

		} finally {
			mutexOnQueue.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");

		return dataToReturn;
	}

	// Use the current time to remove the old events:
	private void expire() {
		// Get current date:
		long currentTimeInMs = System.currentTimeMillis();

		// Remove the old data:
		expire(currentTimeInMs);
	}

	// Use the given date to remove the old events:
	public void expire(long anExpirationDate) {
		// Takes no lock itself. push, read and pop call it while holding mutexOnQueue.
		if (logger==null)
			logger = Logger.Get_Logger(COMMONTECH_TIMEDQUEUE);

		boolean stopCleaning = false;
		Iterator<TimedData> iterator = dataQueue.iterator();
		while (! stopCleaning && iterator.hasNext()) {
			TimedData currentData = iterator.next();

			// This stops at the first element that has not expired. That is enough only because
			// push appends in time order with the same delay, so expiration dates never decrease
			// along the list. An element whose date equals the given time is kept. With a 500 ms
			// delay, an element pushed at 1000 is kept at 1500 and removed at 1501.
			if (0 < (anExpirationDate - currentData.getExpirationDate())) {
				iterator.remove();
			} else {
				stopCleaning = true;
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
	}

	/**
	 * Takes no lock itself. pop calls it while holding mutexOnQueue.
	 */
	public void clear() {
		if (logger==null)
			logger = Logger.Get_Logger(COMMONTECH_TIMEDQUEUE);

		Iterator<TimedData> iterator = dataQueue.iterator();
		while (iterator.hasNext()) {
			iterator.next();
			iterator.remove();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
	}
}
