package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 *  class that contains complete description of a forbidden couples collection 
 */
public class ForbiddenCouplesCol implements ForbiddenCouplesColReadOnlyInterface
{
	//******** State Associations ********
	
	/*
	 *reference to the forbidden sequences collection 
	 */
	private ReadOnlyList <ForbiddenCoupleReadOnlyInterface> forbiddenCouples = null;
	
	//******** Constructor ********
	
	public ForbiddenCouplesCol(ReadOnlyList <ForbiddenCoupleReadOnlyInterface> forbiddenCouples)
	{
		// The list is stored as given, not copied, so later changes to it are seen through this
		// collection.
		this.forbiddenCouples = forbiddenCouples;
	}
	
	//******** Public Methods ********

    @Override
    public ReadOnlyList <ForbiddenCoupleReadOnlyInterface> getForbiddenCouples()
    {
       return this.forbiddenCouples;
    }
    
    /**
     * The key is a constant, so every instance of this collection has the same key.
     */
    @Override
	public Boolean getKey()
	{
		return true;
	}
}
