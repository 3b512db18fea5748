package com.calnevel.cpr.env.common.proxy.constvaluesproxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxy;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;

/**
 * Implementation of an Const Values Proxy indexed by secondary key.
 * This class is a wrapper of an existing const values proxy.
 * @param <tMultipleKey> Parameter specifying the secondary key type
 * @param <tAO> Parameter specifying the Application Object type the proxy deals with
 */
public class ConstValuesProxyIndexedByUniqueMultipleKey<tMultipleKey extends Comparable<tMultipleKey>, tAO> extends ConstValuesProxyIndexedByUniqueKey<tMultipleKey, tAO> {

    /** 
     * Logger.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Create the ConstValuesProxyIndexedByUniqueMultipleKey.
     * 
     * @param baseProxy Base proxy.
     * @param keysFact Multiple keys factory.
     * 
     * @throws BadParameterException If baseProxy or keysFact is <code>null</code>.
     * @throws ProxyInitException If the base proxy has at least two elements that have the same secondary key.
     */
    public ConstValuesProxyIndexedByUniqueMultipleKey(final ConstValuesProxy<tAO> baseProxy, final MultipleKeysFactory<tMultipleKey, tAO> keysFact) throws BadParameterException, ProxyInitException {
        // super must come first, so a null baseProxy only gets a placeholder identifier here; the
        // explicit check below then throws BadParameterException.
        super((null != baseProxy ? baseProxy.getInstanceIdentifier() : ""));
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // checks the parameters
        if (null == baseProxy) {
            String message = new String("The baseProxy parameter is null");
            Logger.CDMW_DEBUG_NOALERT(logger, message);
            final BadParameterException exc = new BadParameterException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        if (null == keysFact) {
            String message = new String("The keysFact parameter is null");
            Logger.CDMW_DEBUG_NOALERT(logger, message);
            final BadParameterException exc = new BadParameterException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // Each AO may yield several keys, but each key must map to exactly one AO.
        ReadOnlyList<tAO> aoList = baseProxy.getAllItems();
        ReadOnlyIterator<tAO> aoIt = aoList.readOnlyIterator();
        while (aoIt.hasNext()) {
            final tAO anAO = aoIt.next();
            final ReadOnlyList<tMultipleKey> multipleKeys = keysFact.getMultipleKeys(anAO);
            final ReadOnlyIterator<tMultipleKey> keyIt = multipleKeys.readOnlyIterator();
            while (keyIt.hasNext()) {
                final tMultipleKey aKey = keyIt.next();
                // A non-null previous value means the key is already taken. This also fails when
                // one AO returns the same key twice, whereas MultipleValuesMap keeps a single
                // entry in that case.
                if (items.put(aKey, anAO) != null) {
                    String message = new String("Two data have the same secondary key: '" + aKey + "'");
                    Logger.CDMW_DEBUG_NOALERT(logger, message);
                    final ProxyInitException exc = new ProxyInitException(message);
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                    // The exception ends construction, so the caller gets no instance with a
                    // half-filled map.
                    throw exc;
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }  
}
