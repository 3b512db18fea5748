package com.calnevel.cpr.comw.ddsdatareader;

/**
 * <p>
 * AbstractDataReader interface.
 * </p>
 * 
 */
public interface AbstractDataReader<T> extends BasicDataReaderInterface {

    /**
     * <p>
     * Reads synchronously an instance, and returns the result of
     * reading for a given instance, aimed by given instance handle.
     * </p>
     * @param instanceHandle Given instance handle. Null or notAlive
     * value means that instance handle is not used.
     * @return the result a reading
     * @exception DataReaderException is thrown if a problem occus with
     * reading
     */
    public T readInstance(final Long instanceHandle) throws DataReaderException;
 
    /**
     * <p>
     * Closes data reader.
     * </p>
     */
    public void close();

    /**
     * <p>
     * Adds an observer for topic.
     * </p>
     * @param observer Given observer
     * @exception DataReaderException is thrown if a problem
     * occurs with adding a topic observer
     */
    public void addObserver (final AbstractTopicObserver<T> observer)
    throws DataReaderException;

    /**
     * <p>
     * Adds an observer for instance.
     * </p>
     * @param observer Given observer
     * @exception DataReaderException is thrown if a problem
     * occurs with adding an instance observer
     */
    public void addObserver(final AbstractInstanceObserver<T> observer)
    throws DataReaderException;

    /**
     * <p>
     * Deletes an observer for topic.
     * </p>  
     * @param observer Given observer
     */
    public void deleteObserver(final AbstractTopicObserver<T> observer);
    
    /**
     * <p>
     * Deletes an observer for instance.
     * </p>  
     * @param observer Given observer
     */
    public void deleteObserver(final AbstractInstanceObserver<T> observer);

    /**
     * <p>
     * Deletes all observers for topic and instance.
     * </p>  
     */
    public void deleteObservers();

    /**
     * <p>
     * Returns maximum instances number.
     * </p>
     * @return maximum instances number
     */
    public int getMaxInstancesNumber();

}
