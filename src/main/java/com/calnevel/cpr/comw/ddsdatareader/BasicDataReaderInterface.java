package com.calnevel.cpr.comw.ddsdatareader;

/**
 * <p>
 * Basic Data Reader Interface.
 * </p>
 * 
 */
public interface BasicDataReaderInterface {
	
    /**
     * <p>
     * Adds an error handler.
     * </p>
     * @param errorHandler Error handler to be added
     */
    public void addErrorHandler(final ErrorHandler errorHandler);

    /**
     * <p>
     * Deletes an error handler.
     * </p>
     * @param errorHandler Error handler to be deleted
     */
    public void deleteErrorHandler(final ErrorHandler errorHandler);

    /**
     * <p>
     * Deletes all error handlers.
     * </p>
     */
    public void deleteErrorHandlers();

    /**
     * <p>
     * Returns instance identifier for a data reader.
     * </p>
     * @return Instance identifier string 
     */
    public String getInstanceIdentifier();

}
