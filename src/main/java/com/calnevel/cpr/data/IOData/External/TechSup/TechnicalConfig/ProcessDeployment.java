/*
 * Records one placement of a process on a node, together with an integer id and an ATSU reference
 * named for a translator role. Deployments are keyed by that id. Node, process and ATSU are shared
 * references stored unchanged.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * @stereotype SystemData
 *
 */
public class ProcessDeployment implements ProcessDeploymentReadOnlyInterface {
    private final Integer id;
    /**
	 * @aggregation shared
	 */
    private final NodeStaticTechReadOnlyInterface theNode;
    /**
	 * @aggregation shared
	 */
    private final ProcessStaticReadOnlyInterface theProcess;
    /**
	 * @aggregation shared
	 */
    private final ATSUReadOnlyInterface translatorATSU;

    /**
     * The int id is boxed into an Integer, so getId and getKey never return null. The process
     * argument comes before the node, unlike the field order.
     */
    public ProcessDeployment(final int Id,
    		final ProcessStaticReadOnlyInterface theProcess,
    		final NodeStaticTechReadOnlyInterface theNode, 
    		final ATSUReadOnlyInterface translatorATSU)
    {
        this.id = Id;
        this.theProcess = theProcess;
        this.theNode = theNode;
        this.translatorATSU = translatorATSU;
    }

    public Integer getId()
    {
        return id;
    }

	public Integer getKey()
	{
		return  getId();
	}

	public NodeStaticTechReadOnlyInterface getTheNode() {
		return theNode;
	}

	public ProcessStaticReadOnlyInterface getTheProcess() {
		return theProcess;
	}

	public ATSUReadOnlyInterface getTranslatorATSU() {
		return translatorATSU;
	}

}
