package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Description of a vertex collection.<br>
 * 
 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexColReadOnlyInterface VertexColReadOnlyInterface
 */
public class VertexCol implements VertexColReadOnlyInterface
{
	private ReadOnlyList<VertexReadOnlyInterface> vertices = null;
	
	/**
	 * Constructeur.
	 * @param vertices list of vertices
	 */
	public VertexCol(ReadOnlyList<VertexReadOnlyInterface> vertices)
	{
		// The list is held by reference, not copied. The getter name getVertice is fixed by the
		// interface, so renaming it touches every implementer.
		this.vertices = vertices;
	}

	/**
	 * @return list of vertex.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexColReadOnlyInterface#getVertice()
	 */
	@Override
	public ReadOnlyList<VertexReadOnlyInterface> getVertice()
	{
		return vertices;
	}
}
