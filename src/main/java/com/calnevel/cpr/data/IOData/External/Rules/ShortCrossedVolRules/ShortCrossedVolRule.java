package com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MilesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleOrderReadOnlyInterface;

/**
 * Class defining the element for short crossed volume rules set
 *
 */
public class ShortCrossedVolRule implements ShortCrossedVolRuleReadOnlyInterface
{
	/**
	 * index defining the element  
	 */
	private final RuleKeyNameReadOnlyInterface theIndex;
	/**
	 * order defining where the rule is mapped in the GUI
	 */
	private final RuleOrderReadOnlyInterface order;
	/**
	 * Duration of time for computing short crossing rules,
	 * short crossing volumes of the same or different entry rules are counted together
	 */
	private final DurationSecondsReadOnlyInterface shortCrossingTime;
	/**
	 * Horizontal distance for computing short crossing rules, 
	 * short crossing volumes of the same or different entry rules are counted together
	 */
	private final MilesReadOnlyInterface shortCrossingHorizontalDistance;
	/**
	 * Vertical distance in Feet for computing short crossing rules, 
	 * short crossing volumes of the same or different entry rules are counted together
	 */
	private final FeetReadOnlyInterface shortCrossingVerticalDistance;
	/**
	 * For Downstream, short crossing rules are computed considering the previous crossed volumes
	 * For Upstream, short crossing rules are computed considering the next crossed volumes
	 */
	private final UpDownIndication upOrDown;
	/**
	 * List of volume restricted by the short crossing volume considering the direction of the traffic
	 */
	private ReadOnlyList<ControlVolumeReadOnlyInterface> associatedVolumes = null;
	/**
	 * The list of the rules of the short crossing volume
	 */
	private ReadOnlyList<ShortCrossedVolRuleDataReadOnlyInterface> rules = null;
	
	/**
	 * Basic constructor 
	 * @param theIndex index defining the element
	 * @param order
	 * @param shortCrossingTime
	 * @param shortCrossingHorizontalDistance
	 * @param shortCrossingVerticalDistance
	 * @param upOrDown
	 * @param associatedVolumes
	 * @param rules  
	 */
	public ShortCrossedVolRule(
								RuleKeyNameReadOnlyInterface theIndex,
								RuleOrderReadOnlyInterface order,
								DurationSecondsReadOnlyInterface shortCrossingTime,
								MilesReadOnlyInterface shortCrossingHorizontalDistance,
								FeetReadOnlyInterface shortCrossingVerticalDistance,
								UpDownIndication upOrDown,
								ReadOnlyList<ControlVolumeReadOnlyInterface> associatedVolumes,
								ReadOnlyList<ShortCrossedVolRuleDataReadOnlyInterface> rules
							  )
	{
		// No argument is validated. Every field is final except the two lists, and neither list
		// has a setter, so the rule is fixed once built.
		this.theIndex = theIndex;
		this.order = order;
		this.shortCrossingTime = shortCrossingTime;
		this.shortCrossingHorizontalDistance = shortCrossingHorizontalDistance;
		this.shortCrossingVerticalDistance = shortCrossingVerticalDistance;
		this.upOrDown = upOrDown;
		// Both lists are stored by reference and not checked, so a null list reaches callers of
		// the getters unchanged. The interface limit of MAX_VOL_PER_SC_RULE (10) associated
		// volumes is not enforced here.
		this.associatedVolumes = associatedVolumes;
		this.rules = rules;
	}
	
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.common.DataWithKey#getKey()
	 */
	@Override
	public RuleKeyNameReadOnlyInterface getKey()
	{
		// The key is the index itself, so keyed lookup and compareTo both identify a rule by its
		// index alone.
		return getTheIndex();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface#getTheIndex()
	 */
	@Override
	public RuleKeyNameReadOnlyInterface getTheIndex()
	{
		return theIndex;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface#getShortCrossingTime()
	 */
	@Override
	public DurationSecondsReadOnlyInterface getShortCrossingTime()
	{
		return shortCrossingTime;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface#getAssociatedVolumes()
	 */
	@Override
	public ReadOnlyList<ControlVolumeReadOnlyInterface> getAssociatedVolumes()
	{
		// This is the list given to the constructor, possibly null, not a copy.
		return associatedVolumes;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface#getOrder()
	 */
	@Override
	public RuleOrderReadOnlyInterface getOrder()
	{
		return order;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface#getShortCrossingHorizontalDistance()
	 */
	@Override
	public MilesReadOnlyInterface getShortCrossingHorizontalDistance()
	{
		return shortCrossingHorizontalDistance;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface#getShortCrossingVerticalDistance()
	 */
	@Override
	public FeetReadOnlyInterface getShortCrossingVerticalDistance()
	{
		return shortCrossingVerticalDistance;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface#getUpOrDown()
	 */
	@Override
	public UpDownIndication getUpOrDown()
	{
		return upOrDown;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface#getRules()
	 */
	@Override
	public ReadOnlyList<ShortCrossedVolRuleDataReadOnlyInterface> getRules()
	{
		// This is the list given to the constructor, possibly null. Each element wraps one
		// criteria expression.
		return rules;
	}	
	
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(ShortCrossedVolRuleReadOnlyInterface o)
	{
		int result = 0;
		
		ShortCrossedVolRuleReadOnlyInterface comparable = o;

		if ( result == 0 )
		{
			// Ordering depends only on the index. Two rules with the same index compare as 0 even
			// if their distances, time, direction or lists differ. A null index, or a null
			// argument, throws NullPointerException.
			result = theIndex.compareTo(comparable.getTheIndex());
		}
		
		return result;
	}

}
