package com.calnevel.cpr.env.conf.factory;

import com.calnevel.cpr.env.common.factory.ENVXmlProxyFactory;

/**
 * Abstract factory class of the CONF Proxy.
 */
abstract class CONFProxyFactory extends ENVXmlProxyFactory
{
	/**
	 * Constructor
	 */
	protected CONFProxyFactory(String fileName)
	{
		// The file name is handed unchanged to ENVXmlProxyFactory.
		super(fileName);
	}
}
