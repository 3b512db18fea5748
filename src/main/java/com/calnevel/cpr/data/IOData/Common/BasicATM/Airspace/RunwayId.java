/*
 * Immutable pair of runway name and aerodrome name that identifies a runway and orders it by name
 * first.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class RunwayId implements RunwayIdReadOnlyInterface
{
  private final AirportNameReadOnlyInterface aerodrome;
  private final RunwayNameReadOnlyInterface name;
  
  /**
   * Arguments come name first, aerodrome second, the reverse of the field order.
   */
  public RunwayId(
                  final RunwayNameReadOnlyInterface name,
                  final AirportNameReadOnlyInterface aerodrome
                 )
  {
      this.name = name;
      this.aerodrome = aerodrome;
  }
  @Override
  public	int	compareTo(final RunwayIdReadOnlyInterface o)
  {
    // A null argument gives 1, placing it before this one. Otherwise the names decide, and only a
    // tie, such as the same runway name at two aerodromes, moves on to comparing aerodromes.
    int	result	= o == null ? 1 : this.name.compareTo(o.getName());
    if (result == 0)
    {
      result	= this.aerodrome.compareTo(o.getAerodrome());
    }
    
    return result;
  }
  @Override
  public AirportNameReadOnlyInterface getAerodrome()
  {
      return aerodrome;
  }
  @Override
  public RunwayNameReadOnlyInterface getName()
  {
      return name;
  }
}
