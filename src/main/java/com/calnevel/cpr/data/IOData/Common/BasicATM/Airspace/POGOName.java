/*
 * Immutable name whose identity rests entirely on its designator string. compareTo uses String
 * natural order, and equals and hashCode agree on the designator value for instances of exactly
 * this class.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**	
 * A name for a Pilot Ground-air dataLink Operation(POGO).
 */

public class POGOName implements POGONameReadOnlyInterface
{
  private final String designator;
  
  public POGOName(final String designator)
  {
    this.designator = designator;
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
  public int compareTo(final POGONameReadOnlyInterface o)
  {
    // Lexicographic String comparison; a null designator on either side raises
    // NullPointerException.
    return designator.compareTo(o.getDesignator());
  }

  @Override
  public boolean equals(Object obj)
  {
    boolean ret = true;

    if (this != obj) 
    {
      if (obj == null || getClass() != obj.getClass())
      {
        ret = false;
      }
      else
      {
        final POGOName other = (POGOName) obj;
        // The first test catches exactly one null designator, the second catches unequal non-null
        // strings, so two null designators count as equal.
        if (
          (designator == null ? true : false) != (other.designator == null ? true : false) || 
          (designator != null && !designator.equals(other.designator))
          )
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
    final int PRIME	= 31;
    
    int result = 1;
    
    // Gives 31 plus the designator hash, or 31 for null; for example "AB" hashes to 2081, giving
    // 2112.
    result = PRIME * result + ((designator == null) ? 0 : designator.hashCode());
    
    return result;
  }
}
