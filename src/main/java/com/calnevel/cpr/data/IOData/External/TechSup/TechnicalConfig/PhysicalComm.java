/*
 * Immutable description of one physical communication link: its technical name, its
 * reestablishment settings and the name of the connected system instance. The name serves as both
 * key and sort order. getKey and compareTo therefore treat two links with names comparing as equal
 * as the same, ignoring the other two fields.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;

/**
 * @stereotype SystemData
 *
 */
public class PhysicalComm implements PhysicalCommReadOnlyInterface{

    /**
	 * @aggregation shared
	 */
    private final TechObjectNameReadOnlyInterface name;
    /**
	 * @aggregation shared
	 */
    private final CommReestablishmentReadOnlyInterface reestablishmentInfo;
    /**
	 * @aggregation shared
	 */
    private final SystemInstanceNameReadOnlyInterface connectedSystemName;

    public PhysicalComm(final TechObjectNameReadOnlyInterface name,
    		final CommReestablishmentReadOnlyInterface reestablishmentInfo,
    		final SystemInstanceNameReadOnlyInterface connectedSystemName)
    {
        this.name = name;
        this.reestablishmentInfo = reestablishmentInfo;
        this.connectedSystemName = connectedSystemName;
    }

	public CommReestablishmentReadOnlyInterface getReestablishmentInfo()
	{
		return reestablishmentInfo;
	}

	public SystemInstanceNameReadOnlyInterface getConnectedSystemName() {
		return connectedSystemName;
	}

	public TechObjectNameReadOnlyInterface getName() {
		return name;
	}


    public TechObjectNameReadOnlyInterface getKey()
    {
        return  getName();
    }

    /**
     * The sign comes straight from the name comparison. For example, two links with equal names
     * but different connected systems give zero.
     */
    public int compareTo(PhysicalCommReadOnlyInterface o) {
        int result = 0;
        @SuppressWarnings("hiding")
		PhysicalCommReadOnlyInterface comparable = o;
        if (result == 0) {
            result = name.compareTo(comparable.getName());
        }
        return result;
    }
}
