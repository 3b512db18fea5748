package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Implementation for immutable Data of an associates vertex with an order.
 */
public class OrderedVertexData implements OrderedVertexDataReadOnlyInterface
{
	/**
	 * Unlike OrderedVertex, order is a short starting at 0, so values stop at 32767. The >= 0 rule
	 * is not checked here.
	 */
	private final short order;
	private final VertexDataReadOnlyInterface vertex;

	/**
	 * Constructeur.
	 * @param order ordre de la vertex >=0.
	 * @param vertex vertex (non null).
	 */
	public OrderedVertexData(short order, VertexDataReadOnlyInterface vertex)
	{
		this.order = order;
		this.vertex = vertex;
	}

	/**
	 * @return order >=0
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OrderedVertexDataReadOnlyInterface#getOrder()
	 */
	@Override
	public short getOrder()
	{
		return order;
	}

	/**
	 * @return not null
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OrderedVertexDataReadOnlyInterface#getVertex()
	 */
	@Override
	public VertexDataReadOnlyInterface getVertex()
	{
		return vertex;
	} 
	

}
