package com.calnevel.cpr.env.conf.proxy;

import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Lookup of the single next mapping of a MappingPartition. The stamp goes to the DCPS proxy, which
 * may reject it. The implementation reports that as ENVBadStampException.
 */
public interface NextMappingAccess 
{
/**
*Operation getNext
*@param theMappingPartition the name of the MappingPartition
*@param theStamp the stamp
*@return the next mapping of the MappingPartition
*/
	public AOMappingReadOnlyInterface getNext(MappingPartitionNameReadOnlyInterface theMappingPartition, StampInterface theStamp)
            throws ENVProxyException;
}
