package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * This class represent a criteria kind
 * 
 */
public enum CriteriaKind {
	/**
	 * OPERATOR carries an operator. Every other kind carries ordered items instead.
	 */
	CONTROL_RESPONSIBILITY_CRITERIA, ENV_CRITERIA, INFORMED_RESPONSIBILITY_CRITERIA, OPERATOR, SFPL_CRITERIA, SFPL_SEGMENT_CRITERIA, TRAJECTORY_POINT_CRITERIA;
}
