/*
 * Read-only view of a component group, giving its type, replica count and process.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.CompoGroupType;

public interface ComponentGroupReadOnlyInterface
{
    public CompoGroupType getType();


    public int getNbReplica();


    public ProcessStaticReadOnlyInterface getTheProcess();
}
