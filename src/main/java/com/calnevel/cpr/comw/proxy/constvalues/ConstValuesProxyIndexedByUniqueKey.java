package com.calnevel.cpr.comw.proxy.constvalues;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.LinkedList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A proxy is a data container which manages all data provided by the files.
 * No class uses the files direcly: they use proxies to access data stored in the files.
 *
 * When a proxy is built, all files are read.
 * At the end of this operation (during the first one), it checks the unique key integrity
 * and raise ProxyInitException if it is not good.
 *
 */
public abstract class ConstValuesProxyIndexedByUniqueKey<tKey extends Comparable<tKey>, tAO> implements ConstValuesProxy<tAO>
{

    /**
     * Only creates an empty sorted map and the logger. Subclasses fill items in their own
     * constructors, so the identifier here is an empty string when their argument was null.
     */
    protected ConstValuesProxyIndexedByUniqueKey(String anInstanceId)
    {
        this.items = new TreeMap<tKey,tAO> ();
        this.logger = Logger.Get_Logger("TechnicalProxy", anInstanceId);

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "instanceId=" + anInstanceId);
        this.instanceId = anInstanceId;
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /*******************************protected ******************/


    /**
     * SLogger
     */
    protected Logger logger;

    /**
     * The instance identifier
     */
    protected String instanceId;

    /**
     * The data container
     */
    protected SortedMap<tKey,tAO> items;



    /***************************public **************************/

    /**
     * Access the Application Object having a particular primary key.
     *
     * <b>Warning</b> the link between Exception names and type names is obscure.
     */
    @Deprecated
    public tAO getItem(tKey key) throws DataNotFoundException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "key=" + key);
        // A null key makes TreeMap.get throw NullPointerException rather than
        // DataNotFoundException. Subclasses never store a null value, so null here always means
        // the key is absent.
        tAO result = this.items.get(key);
        if (result == null)
        {
            DataNotFoundException e = new DataNotFoundException("There is no data having the key '" + key + "'");
            Logger.CDMW_DEBUG_NOALERT(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            throw e;
        }

        Logger.CDMW_DEBUG_4(this.logger, new Object[]{"The item having ", key, " as key has been got"});
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }
    /**
     * if the data object corresponding to the key does not exist, return null instead of throwing the DataNotFoundException.
     *
     */
    public tAO getItemNoThrow(tKey key)
    {
        // Returns null when the key is absent. Unlike getItem, nothing is logged in that case.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "key=" + key);
        tAO result = this.items.get(key);
        if (result != null)
        {
            Logger.CDMW_DEBUG_4(this.logger, new Object[]{"The item having ", key, " as key has been got"});
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }

    /**
     * Access all the Application Objects managed by this proxy.
     *
     * @return A list containing all data managed by this proxy.
     */
    @Override
    public final ReadOnlyList<tAO> getAllItems()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        LinkedList<tAO> aoList = new LinkedList<tAO>();
        // Values come out in ascending key order. The method is final, so subclasses cannot change
        // this order. The list is built fresh on each call.
        for (tAO anAO : this.items.values())
        {
            aoList.add(anAO);
        }
        Logger.CDMW_DEBUG_4(this.logger, "All items have been got");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");

        return aoList;
    }

    /**
     * Access the instance identifier of the proxy.
     * @return The instance identifier.
     */
    @Override
    public String getInstanceIdentifier()
    {
        // Fixed at construction; subclasses pass the identifier of their reader or base proxy.
        return this.instanceId;
    }

}
