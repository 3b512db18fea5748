/*
 * Re-indexes the items of another proxy under a secondary key that must be unique, storing them in
 * the inherited sorted map and serving lookups through the inherited methods. The constructor
 * checks both arguments, asks the base proxy for all its items and stores each one under the key
 * the SecKeyFactory derives. It fails on the first repeated key.
 */
package com.calnevel.cpr.comw.proxy.constvalues;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;

public class ConstValuesProxyIndexedBySecondaryUniqueKey<tSecKey extends Comparable<tSecKey>,tAO> extends ConstValuesProxyIndexedByUniqueKey<tSecKey,tAO>
{

    public ConstValuesProxyIndexedBySecondaryUniqueKey(ConstValuesProxy<tAO> baseProxy, SecKeyFactory<tSecKey,tAO> keyFact) throws BadParameterException, ProxyInitException
    {
        // test if baseProxy is not null
        // test BEFORE calling the parent-class constructor (which uses the baseProxy objet)
        super(null != baseProxy ? baseProxy.getInstanceIdentifier() : "");

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        ReadOnlyList<tAO> aoList = null;
        ReadOnlyIterator<tAO> it = null;

        if (null == baseProxy)
        {
            BadParameterException e = new BadParameterException("The baseProxy parameter is null");
            Logger.CDMW_ERROR(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            throw e;
        }

        if (null == keyFact)
        {
            BadParameterException e = new BadParameterException("The keyFact parameter is null");
            Logger.CDMW_ERROR(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            throw e;
        }

        aoList = baseProxy.getAllItems();


        // put en SortedMap
        it = aoList.readOnlyIterator();
        while (it.hasNext())
        {
            tAO anAO = it.next();
            tSecKey secKey = keyFact.getSecKey(anAO);
            // Unlike the not-unique variant, a null key is passed to put as is rather than
            // skipped. A repeated key, for example two items both mapping to 7, makes put return
            // the first item and aborts construction.
            if (this.items.put(secKey, anAO) != null)
            {
                ProxyInitException e = new ProxyInitException("Two data have the same secondary key: '" + secKey + "'");
                Logger.CDMW_ERROR(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "This proxy manages " + this.items.size() + " items");
    }


}
