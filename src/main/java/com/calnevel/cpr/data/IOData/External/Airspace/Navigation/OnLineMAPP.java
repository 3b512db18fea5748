package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

/**
 * Class that describes the on line mapp linked with one iap 
 *
 */
public class OnLineMAPP implements OnLineMAPPReadOnlyInterface
{
	//******** Attributes ********
	
	/**
	 * Identification name of the on line mapp
	 */
	private String mapp;
	
	/**
	 * flag to indicate that this mapp is the default one for this iap
	 */
	private boolean isDefault;
	
	//******** Constructor ********
	
	public OnLineMAPP( String mapp, boolean isDefault){
		// Unlike the other navigation types here, this one is mutable.
		this.mapp = mapp;
		this.isDefault = isDefault;
	}
	
	
	
	//******** Setters ********	
	
	/**
	 * sets mapp
	 * 
	 * @param mapp
	 */
	public void setMapp( String mapp){
		// The setters change this object in place. Holders of the read-only interface see the new
		// values.
		this.mapp = mapp;
	}
	
	/**
	 *sets isDefault
	 *
	 */
	public void setDefault( boolean isDefault){
		this.isDefault = isDefault;
	}
	
	//******** Getters ********
	
	@Override
	public String getMapp()
	{
		return this.mapp;
	}

	@Override
	public boolean getIsDefault()
	{
		return this.isDefault;
	}
}
