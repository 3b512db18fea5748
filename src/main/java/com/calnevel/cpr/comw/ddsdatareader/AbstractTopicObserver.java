package com.calnevel.cpr.comw.ddsdatareader;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Observes changes for a topic.
 * </p>
 * 
 */
public interface AbstractTopicObserver<T> {

    /**
     * <p>
     * Notifies about data update.
     * </p>
     * @param datasCreated Given data created
     * @param datasUpdated Given data updated
     * @param datasDeleted Given data deleted 
     * (instances handle)
     */
    public void onDataUpdate(final Map<Long, T> datasCreated,
                             final Map<Long, T> datasUpdated,
                             final List<Long> datasDeleted);

    /**
     * <p>
     * Notifies about all data disposed.
     * </p>
     */
    public void onAllDataDisposed();

}
