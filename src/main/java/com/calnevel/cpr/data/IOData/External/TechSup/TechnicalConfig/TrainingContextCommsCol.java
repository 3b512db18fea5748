/*
 * Same shape as TestContextCommsCol: it stores the given list of context communication entries,
 * returns it unchanged, and reports a constant key of 1.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class TrainingContextCommsCol implements TrainingContextCommsColReadOnlyInterface {
    
    /**
     * "0..*"
     */
    private ReadOnlyList<ContextCommsReadOnlyInterface> theContextsComms = null;
  
    public TrainingContextCommsCol(ReadOnlyList<ContextCommsReadOnlyInterface> theContextsComms) {
	this.theContextsComms = theContextsComms;
    }
    
    @Override
    public ReadOnlyList<ContextCommsReadOnlyInterface> getTheContextsComms() {
	return theContextsComms;
    }

    @Override
    public Integer getKey() {
        // Each call returns a new Integer object, so two keys from this method are equal by equals
        // but not by ==.
        return new Integer(1);
    }
}
