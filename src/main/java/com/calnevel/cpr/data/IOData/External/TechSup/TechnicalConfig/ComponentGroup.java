/*
 * Immutable holder for one component group: its type, its replica count and its process, all fixed
 * by the constructor and returned unchanged. The replica count is stored exactly as passed, so
 * zero or negative values are kept as given.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.CompoGroupType;

public class ComponentGroup implements ComponentGroupReadOnlyInterface
{
    private final CompoGroupType type;
    private final int nbReplica;
    private final ProcessStaticReadOnlyInterface theProcess;
    
    
    public ComponentGroup(CompoGroupType type, int nbReplica,
                          ProcessStaticReadOnlyInterface theProcess)
    {
        super();
        this.type = type;
        this.nbReplica = nbReplica;
        this.theProcess = theProcess;
    }


    @Override
    public CompoGroupType getType()
    {
        return type;
    }


    @Override
    public int getNbReplica()
    {
        return nbReplica;
    }


    @Override
    public ProcessStaticReadOnlyInterface getTheProcess()
    {
        return theProcess;
    }
}
