package com.calnevel.cpr.env.meteo.ConstValuesReader;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoDataReadOnlyInterface;

import java.util.List;

public class MeteoDataConstValuesReader
	implements ConstValuesReader<MeteoDataReadOnlyInterface> {

    //
    // Logger to use in the class
    //
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Initialise the parser
     */
    public void setParser() {
    }

    /**
     * Get the data on which the reader works
     *
     * @return Designation of the Data
     */
    public String getInstanceIdentifier() {
	// Fixed identifier of the data this reader serves; it is the only value ever returned.
	return "MeteoData";
    }

    /**
     * Instantiate the list of Read Only AO's
     *
     * @return List of Read only Interface AO's
     */
    @Override
    public List<MeteoDataReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// Always returns an empty list: no constant meteo values are read, and no ReadException or
	// AoCreationException is thrown here.
	List<MeteoDataReadOnlyInterface> meteoData = new ArrayList<MeteoDataReadOnlyInterface>();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return meteoData;
    }
}
