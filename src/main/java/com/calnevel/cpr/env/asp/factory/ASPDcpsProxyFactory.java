package com.calnevel.cpr.env.asp.factory;

import com.calnevel.cpr.env.common.factory.ENVDcpsProxyFactory;

/**
 * This class is the base class for sub factories of the ENVDcpsProxyFactory
 * factory for all Dcps proxies of the ASP module.
 * @stereotype factory 
 */
abstract class ASPDcpsProxyFactory extends ENVDcpsProxyFactory {
    
    /** 
     * Constructor of the ASPDcpsProxyFactory. 
     */
    protected ASPDcpsProxyFactory(String factoryName) {
        // Only passes the name on; subclasses give their own class name.
        super(factoryName);
    }

}
