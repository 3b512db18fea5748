package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Implementation for Data of a slope identifier.
 */
public class SlopeIdentifier implements SlopeIdentifierReadOnlyInterface
{
	private final int identifier;
	
	/**
	 * Constructeur.
	 * @param identifier value (positive)
	 */
	public SlopeIdentifier(int identifier)
	{
		this.identifier = identifier;
	}

	/**
	 * @return slope identifier value.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeIdentifierReadOnlyInterface#getIdentifier()
	 */
	@Override
	public int getIdentifier()
	{
		return identifier;
	}

	//======================================================================================
	// COMPARABLE<CLASS> METHODS
	
	/**
	 * Compare this unit to another.
	 * The fields {@link #identifier} are used for the comparison.
	 * @param o not null
	 * @return &lt;=&gt; 0
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeIdentifierReadOnlyInterface#compareTo(com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeIdentifierReadOnlyInterface)
	 */
	@Override
	public int compareTo(SlopeIdentifierReadOnlyInterface o)
	{
		int result=0;
		SlopeIdentifierReadOnlyInterface comparable=o;
		if(0 == result)
		{
			// This uses an explicit three-way test instead of subtraction. With -2 and
			// Integer.MAX_VALUE, -2 - MAX_VALUE wraps to a positive value and would give the wrong
			// sign.
			result = this.identifier < comparable.getIdentifier() ? -1 : (this.identifier == comparable.getIdentifier() ? 0 : 1);
		}
		return result;
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Equal identifiers give equal hashes, matching equals.
		return this.identifier;
	}
	
	/* (non-Javadoc)
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Only SlopeIdentifier instances can be equal; another implementation of the interface
		// holding the same value is not.
		return this == obj ? true : 
				(obj instanceof SlopeIdentifier ? 
						this.identifier == ((SlopeIdentifier)obj).getIdentifier()
						: 
						false);
	}
	
	/* (non-Javadoc)
	 * @see Object#toString()
	 */
	@Override
	public String toString()
	{
		// This is the decimal text of the value, e.g. 42 gives "42".
		return (new Integer(this.identifier)).toString();
	}
}
