package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.External.Params.DistribTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleListReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read-only access to distribution settings. Priorities are returned as plain ints, and the point
 * reason is returned as a String. getRoleCorrespondence is keyed on a role name rather than on a
 * stamp. Every lookup may throw ENVProxyException.
 */
public interface DistribParamAccess {

	/**
	 * Get all distribution parameters
	 * @param stamp
	 * @return parameters
	 * @throws ENVProxyException
	 */
	DistribTuningReadOnlyInterface getTuningParams(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get automation point priority
	 * @param stamp
	 * @return pointPriority
	 * @throws ENVProxyException
	 */
	int getPointPriority(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get automation point reason
	 * @param stamp
	 * @return pointReason
	 * @throws ENVProxyException
	 */
	String getPointReason(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get consultation point priority
	 * @param stamp
	 * @return consultPriority
	 * @throws ENVProxyException
	 */
	int getConsultationPriority(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get external duplication distribution point priority
	 * @param stamp
	 * @return distribPriority
	 * @throws ENVProxyException
	 */
	int getExternalDupliPriority(CollectionStampInterface stamp) throws ENVProxyException;

	/**
	 * Get role correspondence according to AC role
	 * @param roleName roleName
	 * @return roleCorrespondance
	 * @throws ENVProxyException
	 */
	public RoleListReadOnlyInterface getRoleCorrespondence(RoleNameReadOnlyInterface roleName) throws ENVProxyException;
}
