package com.calnevel.cpr.env.meteo.factory;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.meteo.proxy.MeteoDataAccess;

import org.omg.Components.SessionContext;

/**
 * ENV Meteo factory interface.
 * 
 */
public interface METEOProxy {

	/**
	 * Initializes the ENV given the SessionContext and the time stamp values.
	 * This method must be called once (generally from a ContainerComponent).
	 * 
	 * @param sessionContext
	 *                  The SessionContext.
	 * @param theDomainId
	 *                  The DDS domain identifier.
	 * @param stampValues
	 *                  The time stamp values.
	 * @exception ENVProxyException
	 *                      Raised if the ENV cannot be initialized.
	 */
	public void init(SessionContext sessionContext, int theDomainId, CollectionStampReadOnlyInterface stampValues)
			throws ENVProxyException;
	
	/**
     * Initializes the ENV given the SessionContext and the DDS domain identifier.
     * This method must be called once (generally from a ContainerComponent).
     * 
     * @param sessionContext
     *                           The SessionContext.
     * @param theDomainId 
     * 			             The DDS domain identifier.
     * @exception ENVProxyException 
     *                            Raised if the ENV cannot be initialized.
     */
    public void init(SessionContext sessionContext, int theDomainId)
                    throws ENVProxyException;


	/**
	 * Returns the accessor of the Meteo data proxy : to provide read service mapping.
	 * 
	 * @return the MeteoDataAccess of the Meteo data.
	 */
	public MeteoDataAccess getMeteoDataAccess();



}
