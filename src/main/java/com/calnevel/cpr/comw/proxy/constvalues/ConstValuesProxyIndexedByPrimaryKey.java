/*
 * Builds a lookup table of items keyed by each item's own key, filling it once in the constructor
 * from everything a reader loads. The parent constructor creates the sorted map and logger. This
 * class then checks the reader, reads all items and inserts them, and fails on a read error or on
 * a repeated key.
 */
package com.calnevel.cpr.comw.proxy.constvalues;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;

import java.util.ArrayList;
import java.util.List;

public class ConstValuesProxyIndexedByPrimaryKey<tKey extends Comparable<tKey>, tAO extends DataWithKey<tKey>> extends ConstValuesProxyIndexedByUniqueKey<tKey,tAO>
{

    public ConstValuesProxyIndexedByPrimaryKey(ConstValuesReader<tAO> reader) throws BadParameterException, AoCreationException, ProxyInitException
    {
        // test if reader is not null
        // test BEFORE calling the parent-class constructor (which uses the reader objet)
        super(null != reader ? reader.getInstanceIdentifier() : "");
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        List<tAO> aoList = new ArrayList<tAO>();
        if (null == reader)
        {
            BadParameterException e = new BadParameterException("The reader parameter is null");
            Logger.CDMW_ERROR(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            throw e;
        }

        try
        {
            // An AoCreationException from the reader is not caught and propagates as declared;
            // only a ReadException is turned into a ProxyInitException carrying its message text.
            aoList = reader.readAllItems();
        }
        catch (ReadException re)
        {
            ProxyInitException e = new ProxyInitException("An exception has occured while reading: " + re.getMessage());
            Logger.CDMW_ERROR(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            throw e;
        }

        // create container
        for (tAO anAO : aoList)
        {
            // put returns the value already stored under the key, so a non-null result means a
            // duplicate; for example, two items with key 5 make the second put return the first
            // item and abort construction.
            if (this.items.put(anAO.getKey(), anAO) != null)
            {
                ProxyInitException e = new ProxyInitException("Two data have the same key: '" + anAO.getKey() + "'");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "This proxy manages " + this.items.size() + " items");
    }


}
