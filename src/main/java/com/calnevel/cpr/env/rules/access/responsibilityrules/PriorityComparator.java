package com.calnevel.cpr.env.rules.access.responsibilityrules;

import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRuleReadOnlyInterface;

import java.util.Comparator;

/**
 * 
 * <pre>Name : PriorityComparator
 * <p>
 * Description:
 * This is a customized class used to compare 2 Control Responsibility Rules with theirs priority 
 * 
 * <pre>
 */
public class PriorityComparator implements
		Comparator<ControlRespRuleReadOnlyInterface> {

    
	/**
	 * <p>
	 *  Compares the priorities of the two rules; equal priorities are
	 *  ordered by rule designator.
	 * @param obj1
	 * @param obj2
	 * @return the difference of the priorities, or the designator comparison if equal
	 */
	@Override
	public int compare(ControlRespRuleReadOnlyInterface obj1, ControlRespRuleReadOnlyInterface obj2) {
		// Lower priority values sort first. Both shorts are widened to int before the subtraction,
		// so the difference stays within -65535..65535 and cannot overflow. For example,
		// priorities 2 and 5 give -3, so the rule with priority 2 comes first.
		short PRIORITY1 = obj1.getPriority();
		short PRIORITY2 = obj2.getPriority();
		int res = PRIORITY1 - PRIORITY2;

		// special case (we have to got a clear defined array)
		// if both priority are equal we have to compare ControlResponsibilityRuleName
		if (res == 0) {
			// Equal priorities fall back to the designator. Two rules then compare as 0 only when
			// their designators also match, so the sorted order is fixed.
			res = obj1.getTheIndex().getDesignator().compareTo(
					obj2.getTheIndex().getDesignator());
		}
		return(res);
	}
	
   
/**
 * <p>
 * Compares this object with the object passed as parameter. 
 * Always returns false.
 *
 * 
 * @param obj object to compare
 * @return false <br>
 *
 */
@Override
public boolean equals(Object obj) {
  boolean RES = false; 
  return(RES);
}



/**
 * <p>
 * Hash code.
 *
 * @return hash value of the object
 *
 */
@Override
public int hashCode() {
  return super.hashCode();
  
}
}
