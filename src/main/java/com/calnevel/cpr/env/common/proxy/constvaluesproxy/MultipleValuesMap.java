package com.calnevel.cpr.env.common.proxy.constvaluesproxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.LinkedList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxy;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Implementation of a {@link ConstValuesProxy} that can store several Application Object for a given key.<br>
 * The values are stored in a SortedMap.<br>
 * The key can be of any type that implements the Comparable interface.<br>
 * <br>
 * <b>Iterator:</b><br>
 * The iterator returned by the method getAllItems(), returns in ascending order of keys, the values of this Proxy.
 * Application Objects that match a given key keep their insertion order.<br>
 * @param <tKey> Parameter specifying the key type used to retrieve the AO.
 * @param <tAO> Parameter specifying the Application Object type the proxy deals with.
 */
public class MultipleValuesMap< tKey extends Comparable<tKey> , tAO> implements ConstValuesProxy<tAO> {

    /** 
     * Logger.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * The application objects map where the key is a secondary key and the value is the list of application objects having this key.
     */
    protected SortedMap<tKey, LinkedList<tAO> > items = new TreeMap<tKey, LinkedList<tAO> >();

    /**
     * Creates an empty <code>MultipleValuesMap</code>.
     */
    public MultipleValuesMap() {
    }

    /**
     * Creates the map from an existing const values proxy.
     * 
     * @param baseProxy The base proxy.
     * @param keyFact Key factory interface.
     * 
     * @throws BadParameterException If baseProxy or keyFact are <code>null</code>.
     * @throws ProxyInitException If a new list of application objects could not be inserted in the map.
     */
    public MultipleValuesMap(final ConstValuesProxy<tAO> baseProxy, final MultipleKeysFactory<tKey, tAO> keyFact) throws BadParameterException, ProxyInitException {
        // Builds one list per secondary key; an AO with n keys is stored in n lists.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // checks the parameters
        if (null == baseProxy) {
            String message = new String("The baseProxy parameter is null");
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
            final BadParameterException exc = new BadParameterException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        if (null == keyFact) {
            String message = new String("The keyFact parameter is null");
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
            final BadParameterException exc = new BadParameterException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        final ReadOnlyList<tAO> baseProxyAoList = baseProxy.getAllItems();
        final ReadOnlyIterator<tAO> baseProxyListIterator = baseProxyAoList.readOnlyIterator();
        while (baseProxyListIterator.hasNext()) {
            final tAO anAO = baseProxyListIterator.next();
            final ReadOnlyList<tKey> secKeyList = keyFact.getMultipleKeys(anAO);
            final ReadOnlyIterator<tKey> keyIterator = secKeyList.readOnlyIterator();
            while(keyIterator.hasNext()) { // Key by key
                final tKey secKey = keyIterator.next();
                // Check if exits a list of application object for this key
                LinkedList<tAO> aoList = items.get(secKey);
                // The first AO seen for a key starts that key's list, so no list created here is
                // empty.
                if (aoList == null) { // No list find.        
                    aoList = new LinkedList<tAO>();
                    aoList.add(anAO);
                    // Insert the new list in the map
                    if (items.put(secKey, aoList) != null) {
                        String message = new String("An error occurs at inserting a new list of Application Objects in the Map");
                        Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
                        final ProxyInitException exc = new ProxyInitException(message);
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                        throw exc;
                    }
                } else { // If  AO isn't already in list.                   
                    // Skipping an AO already in the list keeps one entry when the factory returns
                    // the same key twice for one AO.
                    if ( !(aoList.contains(anAO)) ) {
                        aoList.add(anAO);
                    } 
                }
            } 
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }



    /**
     * Return <code>true</code> if this map contains a mapping for the specified key.
     * @param key Specified key in the map.
     * @return True if this map contains a mapping for the specified key.
     */
    public boolean containsKey(final tKey key) {
        // Same key rules as the constructor: matching by compareTo, and a null key throws
        // NullPointerException.
        return items.containsKey(key);
    }

    /** 
     * @return All items from this proxy.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ReadOnlyList<tAO> getAllItems() {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // A new list is built on each call; later changes to the map do not show in a list already
        // returned.
        final LinkedList<tAO> aoList = new LinkedList<tAO>();

        // values() follows ascending key order, so the result lists AOs by their smallest key.
        for (final LinkedList<tAO> aoListMatchingSameKey : this.items.values()) {
            for (final tAO applicationObject : aoListMatchingSameKey) {
                // An AO stored under several keys appears in several lists and is added once, at
                // its first position. Example: A under keys 2 and 5 and B under 3 give lists
                // 2:[A], 3:[B], 5:[A] and the result [A, B].
                if (!aoList.contains(applicationObject)) {
                    aoList.add(applicationObject);
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return aoList;
    }

    /** 
     * @return The instance identifier of this proxy.
     */
    @Override
    public String getInstanceIdentifier() {
        final String instanceId = this.getClass().getSimpleName();
        return(instanceId);
    }

    /**
     * Gets the list of objects matching specified secondary key.
     * 
     * @param key Secondary key.
     * @return The list of objects matching specified secondary key.
     * @throws ENVDataNotFoundException If there is no data which have the specified key.
     */
    @SuppressWarnings("unchecked")
    public ReadOnlyList<tAO> getItemsList(final tKey key) throws ENVDataNotFoundException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Same key rules as the constructor: compareTo decides matches, and a null key throws
        // NullPointerException.
        final LinkedList<tAO> result = items.get(key);
        // Check if key is find
        if (result == null) {
            String message = new String("There is no data having the key '" + key + "'");
            final ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;    
        }   

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        // The map's own list is returned, not a copy, so a later call for this key returns the
        // same instance.
        return result;
    }
}
