package com.calnevel.cpr.env.rules.access;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;
import com.calnevel.cpr.env.common.notification.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** 
 * It represents the set of the keys of the active rules. The set is kept
 * up to date through the creation, update and deletion notifications of
 * the rules.
 * @param <RuleType> the type of the rules put into the rule set 
 */
public class ActiveRulesSet<RuleType extends AbstractRuleReadOnlyInterface>
                                                  implements Observer<RuleType, RuleKeyNameReadOnlyInterface>
{
    /**
     * The set of rules assigned to this object
     */
    private final Set<RuleKeyNameReadOnlyInterface> activeRules;
    
    /**
     * the mutex protecting the active rules set 
     */
    private final Object mutex = new Object();

    /**
     * Logger for CPR processes
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    /**
     * The default constructor creates the rules set.
     */
    public ActiveRulesSet()
    {
        // Create a set of rules
        Set<RuleKeyNameReadOnlyInterface> set = new HashSet<RuleKeyNameReadOnlyInterface>();

        // Wrap the set for synchronized access
        activeRules = Collections.synchronizedSet(set);
    }
    
    /**
     * The  constructor creates the rules set.
     * @param initialSet the initial set of rules.
     */
    public ActiveRulesSet(ReadOnlyList<RuleType> initialSet)
    {
        // Create a set of rules
        Set<RuleKeyNameReadOnlyInterface> set = new HashSet<RuleKeyNameReadOnlyInterface>();

        // Wrap the set for synchronized access
        activeRules = Collections.synchronizedSet(set);
        
        // The initialSet must not be null; an empty list leaves the set empty. Keys are added to
        // the backing set directly, bypassing the wrapper and the mutex, while no other reference
        // to this object exists yet.
        if (initialSet.size() > 0) {
            ReadOnlyIterator<RuleType> iter = initialSet.readOnlyIterator();
            while (iter.hasNext()) {
                RuleType item = iter.next();
                set.add(item.getTheIndex());
            }
        }
    }

    
    /*
     * Each time a rule is created it is added to the active rules set if its
     * status is active.
     */
    @Override
    public void onCreation(RuleType item)
    {
        try
        {
            // A rule whose status or key cannot be read is not added. The Throwable is logged at
            // debug level and never reaches the notifier. Adding a key already present changes
            // nothing.
            if (item.getStatus() == RuleStatus.ACTIVE)
            {
                synchronized (mutex)
                {
                    activeRules.add(item.getTheIndex());
                }
            }
        }
        catch (Throwable exc)
        {    
            Logger.CDMW_DEBUG_NOALERT(LOGGER, exc.getMessage());
        }
    }

    /*
     * Each time a rule is modified, it is added to the active rules set if
     * its status is active, or removed from it otherwise.
     */
    @Override
    public void onUpdate(RuleType item)
    {
        try
        {
            // An update can move a rule either way, so a rule that is no longer ACTIVE loses its
            // key. Removing a key that is absent changes nothing.
            if (item.getStatus() == RuleStatus.ACTIVE)
            {
                synchronized (mutex)
                {
                    activeRules.add(item.getTheIndex());
                }
            }
            else
            {
                synchronized (mutex)
                {
                    activeRules.remove(item.getTheIndex());
                }
            }
        }
        catch (Throwable exc)
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, exc.getMessage());
        }
    }

    /*
     * Each time a rule is deleted from the proxy it is removed from the active rules
     * set.
     */
    @Override
    public void onDeletion(RuleKeyNameReadOnlyInterface key)
    {   
        try
        {
            synchronized (mutex)
            {
                // A key that is not in the set is ignored.
                activeRules.remove(key);
            }
        }
        catch (Throwable exc)
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, exc.getMessage());
        }
    }
    
    /**
     * Gives a copy of the set of the keys of the active rules.
     * @return a copy of the set of the keys of the active rules.
     */
    public Set<RuleKeyNameReadOnlyInterface> getActiveRuleKeys()
    {
        // Copy all rules in the set
        Set<RuleKeyNameReadOnlyInterface> copyActiveRules;

        // The copy is made under the same mutex that guards every change, so the set cannot change
        // while the copy iterates it. Later notifications leave the returned set untouched.
        synchronized (mutex)
        {
            copyActiveRules = new HashSet<RuleKeyNameReadOnlyInterface>(activeRules);
        }
        
        return copyActiveRules;
    }

    /**
     * Removes all keys from the active rules set when all data in the Proxy
     * have been deleted.
     */
    public void onAllDataDeletion()
    {
        try
        {
            synchronized (mutex)
            {
             // Build the list to remove
                List<RuleKeyNameReadOnlyInterface> keysToRemove = new ArrayList<RuleKeyNameReadOnlyInterface>();
                // Keys are first copied to a list and then removed one at a time, so the set is
                // never changed while its own iterator is in use. Changing it there would raise
                // ConcurrentModificationException. The set ends empty.
                Iterator<RuleKeyNameReadOnlyInterface> keysIterator = activeRules.iterator();
                while(keysIterator.hasNext())
                {
                    keysToRemove.add(keysIterator.next());
                }
 
                // Remove the keys
                Iterator<RuleKeyNameReadOnlyInterface> keysToRemoveIterator =  keysToRemove.iterator();
                while(keysToRemoveIterator.hasNext())
                {
                    activeRules.remove(keysToRemoveIterator.next());
                }
            }
        }
        catch (Throwable exc)
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, exc.getMessage());
        }    
    }

}
