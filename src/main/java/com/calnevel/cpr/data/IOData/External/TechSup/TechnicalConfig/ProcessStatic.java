/*
 * Immutable description of a process kind: a technical name, three role flags and the node types
 * it may be deployed on. Identity rests on the name alone: getKey returns it, compareTo compares
 * keys, and equals and hashCode look only at the name. Two instances with the same name but
 * different flags or node lists therefore count as equal and hash alike.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * @stereotype SystemData
 *
 */
public class ProcessStatic implements ProcessStaticReadOnlyInterface {
    /**
	 * @aggregation shared
	 */
    private final TechObjectNameReadOnlyInterface name;
    private final boolean isDataWriter;
    private final boolean isLineManager;
    private final boolean isTranslator;
    private ReadOnlyList<NodeTypeReadOnlyInterface> canBeDeployedOn = null;

    public ProcessStatic(final TechObjectNameReadOnlyInterface name, final boolean isDataWriter,
    		final boolean isLineManager, final boolean isTranslator,
    		final ReadOnlyList<NodeTypeReadOnlyInterface> canBeDeployedOn)    {
        this.name = name;
        this.isDataWriter = isDataWriter;
        this.isLineManager = isLineManager;
        this.isTranslator = isTranslator;
        this.canBeDeployedOn = canBeDeployedOn;

    }

	public TechObjectNameReadOnlyInterface getName() {
		return name;
	}

	public boolean isIsDataWriter() {
		return isDataWriter;
	}

	public boolean isIsLineManager() {
		return isLineManager;
	}

	public boolean isIsTranslator() {
		return isTranslator;
	}

	public ReadOnlyList<NodeTypeReadOnlyInterface> getCanBeDeployedOn() {
		return canBeDeployedOn;
	}

	public TechObjectNameReadOnlyInterface getKey() {
		return  getName();
	}

	public int compareTo(ProcessStaticReadOnlyInterface o) {
        int result = 0;
        result = this.getKey().compareTo(o.getKey());
        return result;
    }

	public boolean equals (final Object obj)
	{
		boolean ret = true;
		if (this == obj)
   			ret = true;
  		else {
   			// Only another object of exactly this runtime class can match, so a subclass instance
   			// or null gives false; names are compared null-safely, with two null names counted as
   			// equal.
   			if ( (obj != null) && (getClass() == obj.getClass()))
   			{
   				ProcessStatic other = (ProcessStatic)obj;
				if ((this.name == null) ? (other.name != null) :
					!this.name.equals(other.name))
					ret = false;
   			}
  			else
    				ret=false;
  		}
		return ret;
 	}

	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
			// For a name whose hash is h, the result is 31 + h, and a null name gives 31.
			result = PRIME * result + ((name == null) ? 0 : name.hashCode());
			return result;
	}
}
