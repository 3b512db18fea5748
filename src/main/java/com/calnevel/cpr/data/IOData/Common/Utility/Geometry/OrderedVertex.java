package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Vertex with order in a Vertex list.
 */
public class OrderedVertex implements OrderedVertexReadOnlyInterface
{
	private final int order;
	private final VertexReadOnlyInterface vertex;

	/**
	 * Constructeur.
	 * @param order >= 1.
	 * @param vertex not null.
	 */
	public OrderedVertex(int order,VertexReadOnlyInterface vertex)
	{
		// The order >= 1 and non-null vertex rules are not checked here.
		this.order = order;
		this.vertex = vertex;
	}

	/**
	 * @return >= 1
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OrderedVertexReadOnlyInterface#getOrder()
	 */
	@Override
	public int getOrder()
	{
		return order;
	}

	/**
	 * @return not null
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OrderedVertexReadOnlyInterface#getVertex()
	 */
	@Override
	public VertexReadOnlyInterface getVertex()
	{
		return vertex;
	}
	
	/**
	 * Comparateur for ordered vertex.  
	 * @param left First Ordered Vertex to compare.
	 * @param right Second Ordered Vertex to compare.
	 * @return comparison of both order in straight order.
	 */
	public static int orderComparator(OrderedVertexReadOnlyInterface left,OrderedVertexReadOnlyInterface right)
	{
		// Ascending by order: orders 3 and 1 give a positive result, so 1 sorts first. Equal
		// orders give 0, so a stable sort keeps their input order. Usable as
		// OrderedVertex::orderComparator.
		return Integer.valueOf(left.getOrder()).compareTo(Integer.valueOf(right.getOrder()));
	}
}
