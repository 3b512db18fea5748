/*
 * Immutable pairing of a technical object name with a node type, keyed and ordered by the name
 * alone. getKey returns the name, so keyed lookup and compareTo agree, and the node type plays no
 * part in either.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * @stereotype SystemData
 *
 */
public class NodeStaticTech implements NodeStaticTechReadOnlyInterface{
    /**
	 * @aggregation shared
	 */
	private final TechObjectNameReadOnlyInterface name;
    /**
	 * @aggregation shared
	 */
	private final NodeTypeReadOnlyInterface type;
	
	public NodeStaticTech (final TechObjectNameReadOnlyInterface name,
			final NodeTypeReadOnlyInterface type){
		this.name = name;
		this.type = type;
	}
	
	public TechObjectNameReadOnlyInterface getName(){
		return name;
	}

	public NodeTypeReadOnlyInterface getType() {
		return type;
	}

	public TechObjectNameReadOnlyInterface getKey() {
		return getName();
	}	
	
	public int compareTo(NodeStaticTechReadOnlyInterface o) {
		int result = 0;
		@SuppressWarnings("hiding")
		NodeStaticTechReadOnlyInterface comparable = o;
		
		if (result == 0) {
			// The result is whatever the name's own ordering gives, so two nodes whose names
			// compare as equal give zero even when their types differ.
			result = name.compareTo(comparable.getName());
		}
		return result;
    }
}
