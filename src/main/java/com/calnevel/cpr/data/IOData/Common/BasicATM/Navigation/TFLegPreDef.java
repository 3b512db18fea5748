package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Leg 'Track to Fix' (TF) for defining the required path from a previous waypoint to a next one.
 */

public class TFLegPreDef extends DFLegPreDef implements TFLegPreDefReadOnlyInterface {
  private final SignificantPointReadOnlyInterface startFix;

  public SignificantPointReadOnlyInterface getStartFix() {
    return startFix;
  }

  /**
   * Construct a leg 'Track to Fix'.
   * 
   * @param directionOfTurn
   * @param endFix
   * @param typeOfTurn
   * @param startFix
   */
  public TFLegPreDef(TurnTypes typeOfTurn, SignificantPointReadOnlyInterface endFix, TurnDirection directionOfTurn, SignificantPointReadOnlyInterface startFix) {
    super(directionOfTurn, typeOfTurn, endFix);
    this.startFix=startFix;
  }
  
  @Override
  public int compareTo(LegReadOnlyInterface o) {
  	int result=0;
  	// When o is not a TF predefined leg, only the parent fields are compared. Parent fields are
  	// compared first, and the start fix only on a tie.
  	TFLegPreDefReadOnlyInterface comparable=(o instanceof TFLegPreDefReadOnlyInterface) ? (TFLegPreDefReadOnlyInterface) o : null;
  	// Compare parent
  	result=super.compareTo(o);
  	// Compare fields
  	if (result==0 && comparable!=null) 
  		result=this.startFix.compareTo(comparable.getStartFix());
  	return(result);
  }

  @Override  
  public boolean equals(Object obj) {
    // Equal exactly when compareTo gives 0, which covers the inherited fields and the start fix.
    return this==obj?true:obj instanceof TFLegPreDef?compareTo((TFLegPreDef)obj)==0:false;
  }
  
  @Override  
  public int hashCode() {
    return super.hashCode();
  }

}
