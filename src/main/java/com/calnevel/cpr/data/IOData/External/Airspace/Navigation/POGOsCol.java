package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * POGO class that contains complete description of the  POGO collection
 */
public class POGOsCol implements POGOsColReadOnlyInterface
{
	//********  State Associations ********
	
	/*
	 * reference to the POGOs
	 */
	private ReadOnlyList <POGOReadOnlyInterface> pOGOs = null;
	
	//******** Constructor ********
	
	public POGOsCol(ReadOnlyList <POGOReadOnlyInterface> POGOs)
	{
		// The POGO list is stored as given and returned unchanged by getPOGOs.
		this.pOGOs = POGOs;
	}
	
	//******** Public Methods ********

    @Override
    public ReadOnlyList <POGOReadOnlyInterface> getPOGOs()
    {
       return this.pOGOs;
    }
    
    /**
     * The key is constant, so all POGOsCol instances share one key.
     */
    @Override
	public Boolean getKey()
	{
		return true;
	}
}
