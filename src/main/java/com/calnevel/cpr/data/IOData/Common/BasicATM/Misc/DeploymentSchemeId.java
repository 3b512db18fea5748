package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

/**
 * Class DeploymentSchemeId: the name of a deployment scheme.
 */
public class DeploymentSchemeId implements DeploymentSchemeIdReadOnlyInterface {

    /**
     * Field name.
     */
    private final String name;

    /**
     * Constructor for DeploymentSchemeId.
     * 
     * @param name
     *            String
     */
    public DeploymentSchemeId(String name) {
        this.name = name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.DeploymentSchemeIdReadOnlyInterface
     * #getName()
     */
    @Override
    public String getName() {
        return this.name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(DeploymentSchemeIdReadOnlyInterface o) {

        // Both values must be non-null; ordering is plain String comparison.
        return this.name.compareTo(o.getName());
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return (this.name == null) ? 0 : this.name.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {

        return o == this ? true : o != null && o instanceof DeploymentSchemeIdReadOnlyInterface ? ((DeploymentSchemeIdReadOnlyInterface) o)
                .compareTo(this) == 0 : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#toString()
     */
    @Override
    public String toString() {
        return this.name;
    }
}
