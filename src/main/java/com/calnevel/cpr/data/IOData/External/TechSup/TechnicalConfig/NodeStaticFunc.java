package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class NodeStaticFunc
	implements NodeStaticFuncReadOnlyInterface {

	/**
	* Name of the object.
	* parameter <code>name</code> may not be <code>null</code>.
	*/
	private final TechObjectNameReadOnlyInterface name;

	/**
	 * Stored as given. Equality, hashing, key and ordering all derive from this name.
	 */
	public NodeStaticFunc(TechObjectNameReadOnlyInterface name) {
		this.name = name;
	}

	/**
	 * @return name
	 */
	@Override
	public TechObjectNameReadOnlyInterface getName() {
		return this.name;
	}

	@Override
	public TechObjectNameReadOnlyInterface getKey() {
		return this.getName();
	}

	/**
     * Compares the key of this data to the key of the supplied data.
     * <p>
     * This comparison must be in something similar to natural or alphabetical order.
     *
     * @param   o   The data to be compared.
     *
     * @return  A negative integer, zero, or a positive integer as this object
     *          is less than, equal to, or greater than the specified object.
     */
    @Override
    public int compareTo(NodeStaticFuncReadOnlyInterface o) {
        int result = 0;

        // Delegates to the name's own ordering. A null name on either side throws
        // NullPointerException.
        result = this.getKey().compareTo(o.getKey());

        return result;
    }

	/**
     * Equality of data objects. Must be redefined for non primitive keys.
     *
     * @param obj  The object to compare this one with.
     *
     * @return <code>boolean</code> Value indicating success.
     */
    @Override
    public boolean equals(final Object obj) {
        boolean ret = true;

        if (this == obj) {
          ret = true;
        } else if ((obj == null) || (getClass() != obj.getClass())) {
          ret = false;
        } else {
            final NodeStaticFunc other = (NodeStaticFunc) obj;
            // Two objects whose names are both null count as equal.
            if ((this.name == null) ? (other.name != null)
                    : !this.name.equals(other.name)) {
            ret = false;
          }
        }

        return ret;
    }

    @Override
  public int hashCode() {
    final int PRIME = 31;
    int result = 1;

    // Matches equals by hashing the name alone. For example, a null name gives 31 * 1 + 0 = 31.
    result = (PRIME * result) + ((this.name == null) ? 0 : this.name.hashCode());

    return result;
  }
}
