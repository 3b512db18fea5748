/*
 * Immutable route designator that is compared, tested for equality and hashed by its designator
 * string alone.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class RouteName implements RouteNameReadOnlyInterface
{
	private final String designator;
	
	public RouteName(final String designator)
	{
		this.designator	= designator;
	}
	
	/**
	 * @return the designator
	 */
	@Override
	public String getDesignator()
	{
		return designator;
	}

	@Override
	public int compareTo(final RouteNameReadOnlyInterface o)
	{
		int result = 0;
		
		final RouteNameReadOnlyInterface	comparable	= o;
		if (result == 0)
		{
			result	= this.designator.compareTo(comparable.getDesignator());
		}
		
		return result;
	}
  
  /**
   * a check of equality based on the standard compareTo() method.
   */
  @Override
  public	boolean	equals(final Object obj)
  {
  	boolean	result	=	false;
      
    if	(this == obj)
  	{
      result	= true;
  	}
    else	if (obj instanceof RouteName)
  	{
      // compareTo returns 0 only for equal strings, so this tests designator equality; subclasses
      // of RouteName also pass the instanceof test.
      result	= this.compareTo((RouteName) obj) == 0;
  	}
    else
  	{
      result	= false;
  	}
  	
    return result;
  }

  @Override
  public int hashCode()
  {
    // Consistent with equals because equal designators hash alike; a null designator throws
    // NullPointerException here.
    return this.designator.hashCode();
  }
}
