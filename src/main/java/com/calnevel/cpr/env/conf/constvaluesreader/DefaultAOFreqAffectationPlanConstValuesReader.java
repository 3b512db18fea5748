/*
 * Produces the default AO frequency affectation plans by reading all predefined plans through a
 * new PreDefFreqAffectationPlanXMLReader and converting only those flagged as default. For each
 * default plan, every affectation becomes an AORespFreq pair of frequency and responsibility. The
 * free frequencies are the qualification area's available frequencies with each affected frequency
 * removed. Each produced plan gets a fresh stamp built from the constant -2, isUpdated set to
 * false, and a null second constructor argument. setParser does nothing, so the reader needs no
 * setup before readAllItems.
 */
package com.calnevel.cpr.env.conf.constvaluesreader;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOFreqAffectationPlan;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AORespFreq;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AORespFreqReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefFreqAffectationPlanXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefRespFreqReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;

import java.util.List;

/**
 * Builds the default frequency affectation plans from the predefined ones.
 */
public class DefaultAOFreqAffectationPlanConstValuesReader
           implements ConstValuesReader<AOFreqAffectationPlanReadOnlyInterface> {

    /** Static attributes for logger. */
    private static Logger LOGGER =
                        Logger.Get_Logger("COMW_ENV");


    /**
     * Return the unique identifier for this XML proxy
     *
	 *
     * @return The identifier
     */
    public String getInstanceIdentifier() {
        // Every instance returns the same string, the simple class name.
        return getClass().getSimpleName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<AOFreqAffectationPlanReadOnlyInterface> readAllItems()
    	throws ReadException, AoCreationException
    {
        // Entry log paired with the return log at the end; if reading throws, the exception
        // propagates and that return log is never written.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // The project's read-only-collections ArrayList is used here and returned as a java.util
        // List.
        List<AOFreqAffectationPlanReadOnlyInterface> allDefaultAOFreqAffectationPlan = new ArrayList<AOFreqAffectationPlanReadOnlyInterface>();
        StampReadOnlyInterface techStamp;
        PreDefFreqAffectationPlanXMLReader preDefFreqAffectationPlanXMLReader;
        boolean isDefault;
        boolean isUpdated;
        QualificationAreaReadOnlyInterface uid;
        ArrayList<FrequencyReadOnlyInterface> freeFreq;
        ArrayList<AORespFreqReadOnlyInterface> affectedFreqList;
        ReadOnlyList<PreDefRespFreqReadOnlyInterface> affectedFreqs;
        PreDefRespFreqReadOnlyInterface anAffectedFreq;
        AORespFreqReadOnlyInterface anAOAffectedFreq;
        FreqAffectationNameReadOnlyInterface name;

        // A new XML reader is created on every call, so each call reads the predefined plans
        // again; its ReadException or AoCreationException passes straight to the caller.
        preDefFreqAffectationPlanXMLReader = new PreDefFreqAffectationPlanXMLReader();
        List<PreDefFreqAffectationPlanReadOnlyInterface> preDefFreqAffectationPlans =
            preDefFreqAffectationPlanXMLReader.readAllItems();
        for (PreDefFreqAffectationPlanReadOnlyInterface aPreDefFreqAffectationPlan : preDefFreqAffectationPlans) {
            // Non-default plans are dropped, so the result is empty when no predefined plan is
            // default.
            if (aPreDefFreqAffectationPlan.isIsDefault()) {
                // Each plan gets its own new Stamp rather than a shared instance.
                techStamp = new Stamp(-2, new CollectionStamp(-2));
                // Inside this branch the flag is always true.
                isDefault = aPreDefFreqAffectationPlan.isIsDefault();
                isUpdated = false;
                // Despite its name, uid holds the qualification area taken from the plan's uid. It
                // is both the source of the available frequencies and the value passed in the uid
                // position of the new plan.
                uid = aPreDefFreqAffectationPlan.getUid().getQualArea();
                // Frequencies not affected to any responsibility remain free
                freeFreq = new ArrayList<FrequencyReadOnlyInterface>(uid.getAvailFreqs());
                affectedFreqs = aPreDefFreqAffectationPlan.getAffectations();
                affectedFreqList = new ArrayList<AORespFreqReadOnlyInterface>();
                // Example: an area offering f1, f2 and f3 with affectations (f1, r1) and (f3, r2)
                // yields affectedFreqList [(f1, r1), (f3, r2)] and freeFreq [f2].
                for (int i=0; i<affectedFreqs.size(); i++) {
                    anAffectedFreq = affectedFreqs.get(i);
                    anAOAffectedFreq = new AORespFreq(anAffectedFreq.getFreq(), anAffectedFreq.getResp());
                    affectedFreqList.add(anAOAffectedFreq);
                    // Removing inside the same loop that builds the pairs leaves freeFreq holding
                    // only the frequencies no affectation uses.
                    freeFreq.remove(anAffectedFreq.getFreq());
                }
                // The plan keeps the name from the predefined plan's uid.
                name = aPreDefFreqAffectationPlan.getUid().getName();
                // The order of arguments must match the AOFreqAffectationPlan constructor; the
                // second one is null for every default plan built here.
                AOFreqAffectationPlanReadOnlyInterface anAOFreqAffectationPlan =
                    new AOFreqAffectationPlan(techStamp,
                									   null,
                									   freeFreq,
                									   isDefault,
                									   isUpdated,
                									   uid,
                									   affectedFreqList,
                									   name);
                allDefaultAOFreqAffectationPlan.add(anAOFreqAffectationPlan);
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        // The list holds one plan per default predefined plan, in the reader's order.
        return allDefaultAOFreqAffectationPlan;
    }

    /**
     * Does nothing.
     */
    public void setParser() {
    }

}
