package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * ICPs class that contains complete description of the  predefined icps collection
 */
public class ICPsCol implements ICPsColReadOnlyInterface
{
	//********  State Associations ********
	
	/*
	 * reference to the icps
	 */
	private ReadOnlyList <PredefinedICPReadOnlyInterface> iCPs = null;
	
	//******** Constructor ********
	
	public ICPsCol(ReadOnlyList <PredefinedICPReadOnlyInterface> iCPs)
	{
		// The ICP list is held by reference and returned unchanged by getICPs.
		this.iCPs = iCPs;
	}
	
	//******** Public Methods ********

    @Override
    public ReadOnlyList <PredefinedICPReadOnlyInterface> getICPs()
    {
       return this.iCPs;
    }
    
    /**
     * The key is constant, so every ICPsCol instance has the same key.
     */
    @Override
	public Boolean getKey()
	{
		return true;
	}
}
