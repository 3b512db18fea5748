package com.calnevel.cpr.comw.proxy.constvalues;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;

import java.util.List;

/**
 * Supplies the items for ConstValuesProxyIndexedByPrimaryKey, which calls readAllItems once during
 * construction. There a ReadException becomes a ProxyInitException, while an AoCreationException
 * passes through unchanged. getInstanceIdentifier names both the proxy and its logger.
 */
public interface ConstValuesReader<tAO>
{
    /**
     * The readAllItems method must be implemented:
     *      if the implementation depends on a parser, instantiate the parser with the
     *      info got from int the configuration according there is only one parser or
     *      one parser per file source.
     * For each source, create a file reader, read the file.
     * Read the data as a list of strings, parse each string to get the list of values defined in the file.
     * Create an instance of the Application Object and initialise it from the previous list of values.
     * @return The list of the Application Objects created from the file reader.
     * @throw ReadException If the reading of the file fails.
     * @throw AoCreationException If the creation of an Application Object fails.
     */
    public List<tAO> readAllItems() throws ReadException, AoCreationException;

    /**
     * Return the instance identifier of the reader.
     * This will be the proxy instance identifier
     * @return The instance identifier of the reader.
     */
    public String getInstanceIdentifier();

    /**
     *
     * configure the parser of the reader
     *
     */
    public void setParser() throws BadParameterException ;

}
