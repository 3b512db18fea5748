/*
 * Groups the items of another proxy into lists under a secondary key that need not be unique, and
 * builds the groups once in the constructor. A SecKeyFactory gives each item's key. Items sharing
 * a key are appended to one list in the order the base proxy yields them, while items whose key is
 * null are logged and left out. Lookups return the list for one key and signal an absent key
 * either by throwing DataNotFoundException or by returning null. getAllItems joins every list in
 * ascending key order.
 */
package com.calnevel.cpr.comw.proxy.constvalues;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.LinkedList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;

import java.util.SortedMap;
import java.util.TreeMap;

public class ConstValuesProxyIndexedBySecondaryNotUniqueKey<tSecKey extends Comparable<tSecKey>,tAO> implements ConstValuesProxy<tAO>
{

    /*******************************Protected *********************/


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
    protected SortedMap<tSecKey,LinkedList<tAO > > items;
    // <s,l> pour tout x de l, keyfact.secKeyFromAO(x)
    // la liste l est non vide
    // pour tout x,x' de l, keyfact.secKeyFromAO(x) =  keyfact.secKeyFromAO(x')
    /********************************** Public **************************/


    public ConstValuesProxyIndexedBySecondaryNotUniqueKey(ConstValuesProxy<tAO> baseProxy, SecKeyFactory<tSecKey,tAO> keyFact) throws BadParameterException, ProxyInitException
    {
        // The map and logger are created before the null checks so that the error paths below can
        // log; a null baseProxy gives the logger an empty instance name.
        this.items = new TreeMap<tSecKey,LinkedList<tAO > >();
        this.logger = Logger.Get_Logger("TechnicalProxy", null != baseProxy ? baseProxy.getInstanceIdentifier() : "");

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        if (null == baseProxy)
        {
            BadParameterException e = new BadParameterException("The baseProxy parameter is null");
            Logger.CDMW_ERROR(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            throw e;
        }

        // The identifier is copied from the base proxy, so both proxies report the same instance.
        this.instanceId=baseProxy.getInstanceIdentifier();

        if (null == keyFact)
        {
            BadParameterException e = new BadParameterException("The keyFact parameter is null");
            Logger.CDMW_ERROR(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            throw e;
        }
        ReadOnlyList<tAO> baseProxyAoList = baseProxy.getAllItems();

        ReadOnlyIterator<tAO> it = baseProxyAoList.readOnlyIterator();
        while (it.hasNext())
        {
            tAO item = it.next();
            // The TreeMap compares keys through compareTo, so two keys that compare equal share
            // one list even when they are distinct objects.
            tSecKey secKey = keyFact.getSecKey(item);
            if (null != secKey)
            {
                // get the list.  If no list associated to this item secondary key create a new list
                LinkedList<tAO> aoList = this.items.get(secKey);
                // A missing list is created and registered before the item is added to it, so
                // every stored list holds at least one item, as the field comments require.
                if (aoList == null)
                {
                    aoList = new LinkedList<tAO>();
                    if (this.items.put(secKey, aoList) != null)
                    {
                        ProxyInitException e = new ProxyInitException("An error occurs at inserting a new list of Application Objects in the Map");
                        Logger.CDMW_ERROR(this.logger, e.getMessage());
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                        throw e;
                    }
                }
                // add the item in the list
                aoList.add(item);
            }
            else
            {
                // An item with a null key goes into no list, so getAllItems on this proxy can
                // return fewer items than the base proxy holds.
                String WARNING_MSG = "This proxy has detected an item with a secondary key equal to null.";
                Logger.CDMW_WARN_NOALERT(this.logger, WARNING_MSG);
            }
        }

        // The item count comes from the base proxy, not from the lists; for example, 10 base items
        // spread over 3 non-null keys log as 10 items via 3 secondary keys, even if some of the 10
        // had a null key.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "This proxy manages " + baseProxyAoList.size() + " items via " + this.items.size() + " secondary keys");
    }
    //See getItemsListNoThrow to ensure no exception occurs.

    /**
     * Access the Application Objects list having a particular secondary key.
     *
     * <b>Warning</b> the link between Exception names and type names is obscure.
     */
    @Deprecated
    public ReadOnlyList<tAO> getItemsList(tSecKey key) throws DataNotFoundException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // A key that was never stored, for example one whose items all had a null key, yields null
        // from get and so raises DataNotFoundException.
        LinkedList<tAO> result = this.items.get(key);
        if (result == null)
        {
            DataNotFoundException e = new DataNotFoundException("There is no data having the key '" + key + "'");
            Logger.CDMW_DEBUG_NOALERT(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            throw e;
        }
        Logger.CDMW_DEBUG_4(this.logger, new Object[]{"The ", Integer.valueOf(result.size()), " items having ", key, " as key have been got"});
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    }
    /**
     * Performs the same lookup as getItemsList but reports an absent key by returning null instead
     * of throwing, so callers must test the result.
     */
    public ReadOnlyList<tAO> getItemsListNoThrow(tSecKey key)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        LinkedList<tAO> result = this.items.get(key);
        if (result == null)
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "There is no data having the key '" + key + "'");
        }
        else
        {
            Logger.CDMW_DEBUG_4(this.logger, new Object[]{"The ", Integer.valueOf(result.size()), " items having ", key, " as key have been got"});
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        // The list returned is the one held in the map, not a copy.
        return result;
    }



    /**
     * Return all items managed by this proxy
     *
     */
    @Override
    public ReadOnlyList<tAO> getAllItems()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Each call builds a new list by concatenating the per-key lists in ascending key order,
        // keeping insertion order within a key; for example, B:[x] and A:[y,z] give [y,z,x].
        LinkedList<tAO> aoList = new LinkedList<tAO>();
        for (LinkedList<tAO> aoListMatchingSameKey : this.items.values())
        {
            aoList.addAll(aoListMatchingSameKey);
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
        return this.instanceId;
    }



}
