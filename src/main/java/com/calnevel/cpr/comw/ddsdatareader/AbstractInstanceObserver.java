package com.calnevel.cpr.comw.ddsdatareader;

/**
 * <p>
 * Observes changes for an instance.
 * </p>
 * 
 */
public interface AbstractInstanceObserver<T> {
	
    /**
     * <p>
     * Notifies about data update.
     * </p>
     * @param dataUpdateEvent "How" was managed data update.
     * @param instanceHandle Corresponding instance handle
     * @param data Data corresponding to distributed value
     */
    public void onDataUpdate(final DataUpdateEvent dataUpdateEvent,
                                 final Long instanceHandle, final T data);

    /**
     * <p>
     * Notifies about all data disposed.
     * </p>
     */
    public void onAllDataDisposed();

}
