package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.POGONameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;

/**
 * class that describes an pogo UID
 *
 */
public class POGOUID implements POGOUIDReadOnlyInterface
{
	//******** Attributes ********
	
	/**
	 * Identification name of the POGO
	 */
	private final POGONameReadOnlyInterface designator;
	
	/**
	 * Names identifying the departure aerodrome of the POGO
	 */
	private final AerodromeReadOnlyInterface aDEP;
	
	/**
	 * Names identifying the  Departure runway of the POGO
	 */
	private final RunwayReadOnlyInterface aDEPRunway;
	
	/**
	 * Names identifying the  destination aerodrome of the POGO
	 */
	private final AerodromeReadOnlyInterface aDES;
	
	/**
	 * Names identifying the  Arrival runway of the POGO
	 */
	private final RunwayReadOnlyInterface aDESRunway;
	
	//******** Constructor ********
	
	public POGOUID( POGONameReadOnlyInterface designator,
                    AerodromeReadOnlyInterface aDEP, RunwayReadOnlyInterface aDEPRunway,
                    AerodromeReadOnlyInterface aDES, RunwayReadOnlyInterface aDESRunway){

		this.designator = designator;
		this.aDEP = aDEP;
		this.aDEPRunway = aDEPRunway;
		this.aDES = aDES;
		this.aDESRunway = aDESRunway;
	}
	
	//******** Public Methods ********

	@Override
	public POGONameReadOnlyInterface getDesignator()
	{
		return this.designator;
	}

	@Override
	public AerodromeReadOnlyInterface getADEP()
	{
		return this.aDEP;
	}

	@Override
	public RunwayReadOnlyInterface getADEPRunway()
	{
		return this.aDEPRunway;
	}

	@Override
	public AerodromeReadOnlyInterface getADES()
	{
		return this.aDES;
	}

	@Override
	public RunwayReadOnlyInterface getADESRunway()
	{
		return this.aDESRunway;
	}
	
	/**
	 * Orders by designator, ADEP, ADEP runway, ADES, then ADES runway. Each field is consulted
	 * only on a tie. Unlike equals and hashCode, a null field in this object throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo( POGOUIDReadOnlyInterface o){
		int result=0;
		// compare the the Designator
		if(result == 0){
			result = designator.compareTo( o.getDesignator());
		}

		// compare the names of the ADEP
		if(result == 0){
			result = aDEP.compareTo( o.getADEP());
		}

		// compare the names of the runway
		if(result == 0){
			result = aDEPRunway.compareTo( o.getADEPRunway());
		}

		// compare the names of the ADES
		if(result == 0){
			result = aDES.compareTo( o.getADES());
		}

		// compare the names of the runway
		if(result == 0){
			result = aDESRunway.compareTo( o.getADESRunway());
		}
		
		return result;
	}

	@Override
	public boolean equals( Object obj)
	{
		// Every field check below only ever sets ret to false, so one mismatch is enough and later
		// checks cannot restore true.
		boolean ret = true;
		if ( this == obj )
		{
			ret = true;
		}
		else
		{
			// Requires the exact same runtime class, so an instance of a subclass is never equal
			// to a POGOUID.
			if ( (obj == null) || (this.getClass() != obj.getClass()) )
			{
				ret = false;
			}
			else
			{
				final POGOUID other = (POGOUID) obj;
				// Two null fields count as equal here. A null field and a non-null field do not.
				if ( (designator == null) ? (other.designator != null) : !designator.equals(other.designator ))
				{
					ret = false;
				}
				if ( (aDEP == null) ? (other.aDEP != null) : !aDEP.equals(other.aDEP) )
				{
					ret = false;
				}
				if ( (aDEPRunway == null) ? (other.aDEPRunway != null) : !aDEPRunway.equals(other.aDEPRunway) )
				{
					ret = false;
				}
				if ( (aDES == null) ? (other.aDES != null) : !aDES.equals(other.aDES) )
				{
					ret = false;
				}
				if ( (aDESRunway == null) ? (other.aDESRunway != null) : !aDESRunway.equals(other.aDESRunway) )
				{
					ret = false;
				}
			}
		}
		return ret;
	}

	@Override
	public int hashCode()
	{
		// Combines the same five fields as equals, so equal objects get equal hashes. A null field
		// contributes 0. With all five null the result is 31^5 = 28629151.
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((designator == null) ? 0 : designator.hashCode());
		result = PRIME * result + ((aDEP == null) ? 0 : aDEP.hashCode());
		result = PRIME * result + ((aDEPRunway == null) ? 0 : aDEPRunway.hashCode());
		result = PRIME * result + ((aDES == null) ? 0 : aDES.hashCode());
		result = PRIME * result + ((aDESRunway == null) ? 0 : aDESRunway.hashCode());
		return result;
	}
}
