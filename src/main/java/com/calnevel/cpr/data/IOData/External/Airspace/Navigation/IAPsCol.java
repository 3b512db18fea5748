package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Class that contains complete description of predefined iaps collection read only interface
 */
public class IAPsCol implements IAPsColReadOnlyInterface
{
	//********  State Associations ********
	
	/*
	 * reference to the iaps
	 */
	private ReadOnlyList <PredefinedIAPReadOnlyInterface> iAPs = null;
	
	//******** Constructor ********
	
	public IAPsCol(ReadOnlyList <PredefinedIAPReadOnlyInterface> IAPs)
	{
		// The list is kept by reference, and getIAPs returns that same instance.
		this.iAPs = IAPs;
	}
	
	//******** Public Methods ********

    @Override
    public ReadOnlyList <PredefinedIAPReadOnlyInterface> getIAPs()
    {
       return this.iAPs;
    }
    
    /**
     * The key is always true, so any two IAPsCol instances share one key.
     */
    @Override
	public Boolean getKey()
	{
		return true;
	}
}
