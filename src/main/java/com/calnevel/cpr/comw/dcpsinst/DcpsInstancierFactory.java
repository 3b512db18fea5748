package com.calnevel.cpr.comw.dcpsinst;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the one DcpsInstancier of each DDS domain id of the process.
 */
public final class DcpsInstancierFactory {

    /**
     * The factory.
     */
    private static DcpsInstancierFactory instance;

    /**
     * The logger.
     */
    private Logger logger = Logger.Get_Logger("DcpsInstancier", "DcpsInstancierFactory");

    /**
     * The instanciers made so far, by domain id.
     */
    private Map<Integer, DcpsInstancier> instanciers = new HashMap<Integer, DcpsInstancier>();

    private DcpsInstancierFactory() {
    }

    /**
     * @return the factory of the process
     */
    public static synchronized DcpsInstancierFactory GetInstance() {
        if (null == instance) {
            instance = new DcpsInstancierFactory();
        }
        return instance;
    }

    /**
     * Gives the DcpsInstancier of a domain, made on the first call for the domain.
     *
     * @param domainId the domain id
     * @return the domain's DcpsInstancier
     * @throws DcpsInstInitFailure if it can't be made
     */
    public synchronized DcpsInstancier getDcpsInstancier(int domainId) throws DcpsInstInitFailure {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "domainId " + domainId);
        DcpsInstancier dcpsInstancier = instanciers.get(domainId);
        if (null == dcpsInstancier) {
            dcpsInstancier = new DcpsInstancier(domainId);
            instanciers.put(domainId, dcpsInstancier);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dcpsInstancier;
    }
}
