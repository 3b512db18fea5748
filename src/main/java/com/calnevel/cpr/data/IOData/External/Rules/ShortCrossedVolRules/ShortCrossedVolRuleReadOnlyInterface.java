package com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MilesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleOrderReadOnlyInterface;

/**
 * Interface for getting the data of the elements in the short crossed volumes set
 *
 */
public interface ShortCrossedVolRuleReadOnlyInterface extends DataWithKey<RuleKeyNameReadOnlyInterface>,Comparable< ShortCrossedVolRuleReadOnlyInterface>
{
	/**
	 * maximum of volumes per rule 
	 */
	public static final short MAX_VOL_PER_SC_RULE = 10;

	/**
	 * Getter for the kind of index defining the element
	 * @return the index  
	 */
	public RuleKeyNameReadOnlyInterface getTheIndex();

	/**
	 * Getter for the time for computing data
	 * @return the time
	 */
	public DurationSecondsReadOnlyInterface getShortCrossingTime();

	/**
	 * Getter for the volumes restricted by the short crossing volume considering the direction of the traffic
	 * @return the volumes restricted by the volume
	 */
	public ReadOnlyList<ControlVolumeReadOnlyInterface> getAssociatedVolumes();

	/**
	 * Getter for the list of the rules of short crossing volume
	 * @return the list of the rules
	 */
	public ReadOnlyList<ShortCrossedVolRuleDataReadOnlyInterface> getRules();

	/**
	 * Getter for the order defining where the rule is mapped in the GUI
	 * @return the order
	 */
	public RuleOrderReadOnlyInterface getOrder();

	/**
	 * Getter for the horizontal distance in NM for computing short crossing rules, 
	 * short crossing volumes of the same or different entry rules are counted together
	 * @return horizontal distance
	 */
	public MilesReadOnlyInterface getShortCrossingHorizontalDistance();

	/**
	 * Getter for the vertical distance in Ft for computing short crossing rules, 
	 * short crossing volumes of the same or different entry rules are counted together
	 * @return the vertical distance
	 */
	public FeetReadOnlyInterface getShortCrossingVerticalDistance();

	/**
	 * Getter for the indication of Downstream or Upstream
	 * @return the indication
	 */
	public UpDownIndication getUpOrDown();
}
