package com.calnevel.cpr.env.param.factory;

import com.calnevel.cpr.env.common.factory.ENVXmlReloadableProxyFactory;

/**
 * Base class for reloadable proxy factories of the PARAM proxy.
 *
 */
abstract class PARAMReloadableProxyFactory extends ENVXmlReloadableProxyFactory {

	/**
	 * Protected standard constructor.
	 * @param factoryName the name of the factory
	 */
	protected PARAMReloadableProxyFactory(final String factoryName) {
		// Passes the factory name on unchanged; only classes in this package can extend this
		// class.
		super(factoryName);
	}

}
