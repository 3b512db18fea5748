package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 * Implementation for Data of a vertex identifier. 
 */
public class VertexIdentifier implements VertexIdentifierReadOnlyInterface
{
	private final String identifier;

	/**
	 * matches() needs the whole string to fit, so "AB 1" or an accented letter fails. The pattern
	 * is compiled once and shared by all instances.
	 */
	private static final Pattern ALPHANUMERIC = Pattern.compile("[A-Za-z0-9]*");
	
	/**
	 * Constructeur. 
	 * @param identifier vertex identifier, expected length in [0; {@value #MAX_LENGTH_VOL_VERTEX_ID}]
	 * characters and matching [A-Za-z0-9]. 
	 */
	public VertexIdentifier(String identifier) throws AoCreationException
	{
		// A null identifier makes length() below throw NullPointerException, so construction
		// fails.
		this.identifier = identifier;

		// The validation exceptions below are thrown as AoCreationException.
		if(identifier.length() > MAX_LENGTH_VOL_VERTEX_ID)
		{ 
			throw new AoCreationException("the string dedicatedCodeForRequest is too long : length = " + identifier.length()
					+ " > " + MAX_LENGTH_VOL_VERTEX_ID);
		}
		Matcher test = ALPHANUMERIC.matcher(identifier);
		if(!test.matches())
		{
			throw new AoCreationException("the string dedicatedCodeForRequest is not composed by [A-Za-z0-9]");
		}
	}
	
	/**
	 * @return vertex identifier (different from null).
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexIdentifierReadOnlyInterface#getIdentifier()
	 */
	@Override
	public String getIdentifier()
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
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexIdentifierReadOnlyInterface#compareTo(com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexIdentifierReadOnlyInterface)
	 */
	@Override
	public int compareTo(VertexIdentifierReadOnlyInterface o)
	{
		// String.compareTo orders by UTF-16 code units, so uppercase sorts before lowercase and
		// "10" before "9".
		// Comparaison de l'indicatif
		return this.getIdentifier().compareTo(o.getIdentifier());
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		return this.identifier.hashCode();
	}
	
	/* (non-Javadoc)
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Only VertexIdentifier instances can be equal. hashCode uses the same string, so equal
		// objects hash alike.
		return this == obj ? true : 
				(obj instanceof VertexIdentifier ? 
						this.identifier.equals( ((VertexIdentifier)obj).getIdentifier() )
						: 
						false);
	}
}
