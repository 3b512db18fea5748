package com.calnevel.cpr.env.param.factory;

import com.calnevel.cpr.env.common.factory.ENVXmlProxyFactory;

/**
 * PARAM Proxy factory is the common base for PARAM factories. Here still empty but just to 
 * distinguish between PARAM proxy factory and others
 */

// classe abstraite
abstract class PARAMProxyFactory extends ENVXmlProxyFactory {

	/**
	 * Subclasses pass their own class name, which is handed on to ENVXmlProxyFactory.
	 */
	protected PARAMProxyFactory(String factoryName) {
		super(factoryName);		
	}
}
