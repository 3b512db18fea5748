package com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Class containing the data for the short crossing volume rule
 *
 */
public class ShortCrossedVolRuleData  implements ShortCrossedVolRuleDataReadOnlyInterface
{
		/**
		 * The criteria of the short crossing rule
		 */
		private final RuleItemReadOnlyInterface multiCriteria;
		
		/**
		 * Basic constructor
		 * @param multiCriteria
		 */
		public ShortCrossedVolRuleData(RuleItemReadOnlyInterface multiCriteria)
		{
			// The criteria is stored as passed, with no null check. getMultiCriteria returns the
			// same reference.
			this.multiCriteria = multiCriteria;
		}
		/* (non-Javadoc)
		 * @see com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleDataReadOnlyInterface#getMultiCriteria()
		 */
		@Override
		public RuleItemReadOnlyInterface getMultiCriteria()
		{
			return multiCriteria;
		}

}
