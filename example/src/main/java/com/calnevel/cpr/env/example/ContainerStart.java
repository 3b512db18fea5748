/*
 * Builds one SessionContext and initialises six proxy singletons with it, one after another, all
 * inside a single try block. CONF, RULES, ASP and METEO also receive DOMAIN_ID, while PARAM and
 * ACR receive only the context. Once every init has returned, each proxy is queried through its
 * access objects and one line per proxy goes to standard output. An exception from any init or any
 * query ends up in the same catch.
 */
package com.calnevel.cpr.env.example;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceReadOnlyInterface;
import com.calnevel.cpr.env.acr.factory.ACRProxyImpl;
import com.calnevel.cpr.env.asp.factory.ASPProxy;
import com.calnevel.cpr.env.asp.factory.ASPProxyImpl;
import com.calnevel.cpr.env.conf.factory.CONFProxy;
import com.calnevel.cpr.env.conf.factory.CONFProxyImpl;
import com.calnevel.cpr.env.meteo.factory.METEOProxyImpl;
import com.calnevel.cpr.env.param.factory.PARAMProxy;
import com.calnevel.cpr.env.param.factory.PARAMProxyImpl;
import com.calnevel.cpr.env.rules.factory.RulesProxyImpl;

import org.omg.Components.SessionContext;

/**
 * Plays the component container's part: hands a session context to the six env proxies
 * (CONF, PARAM, RULES, ACR, ASP, METEO), initialises them on one DDS domain over the dataset
 * that DATASET_HOME points at, then prints one line per proxy with something it now serves.
 * Exits 0, or 1 with the error when an init fails.
 */
public final class ContainerStart {

    /** The DDS domain the env proxies subscribe on. */
    private static final int DOMAIN_ID = 0;

    /**
     * No instances are made; the class only serves as the entry point for main.
     */
    private ContainerStart() {
    }

    /**
     * @param args not used
     */
    public static void main(String[] args) {
        // A single context instance, shared by all six init calls below.
        SessionContext sessionContext = new SessionContext() { };
        try {
            CONFProxy conf = CONFProxyImpl.getInstance();
            // The inits run strictly in sequence, so a throw here skips every later init and all
            // of the printing.
            conf.init(sessionContext, DOMAIN_ID);
            PARAMProxy param = PARAMProxyImpl.getInstance();
            // PARAM's init takes no domain id, unlike CONF's.
            param.init(sessionContext);
            RulesProxyImpl rules = RulesProxyImpl.getInstance();
            rules.init(sessionContext, DOMAIN_ID);
            ACRProxyImpl acr = ACRProxyImpl.getInstance();
            acr.init(sessionContext);
            ASPProxy asp = ASPProxyImpl.getInstance();
            asp.init(sessionContext, DOMAIN_ID);
            METEOProxyImpl meteo = METEOProxyImpl.getInstance();
            meteo.init(sessionContext, DOMAIN_ID);

            System.out.println("CONF: controlled system instance "
                    + conf.getConfUnitAccess().getMySystemInstanceName().getDesignator() + ", "
                    + conf.getRoleAccess().getAllRoles().getRoles().size() + " roles");
            System.out.println("PARAM: correlation time-out "
                    + param.getCorrelationParamAccess().getCorrelationTimeOut().getSeconds() + " s");
            // The count printed is the size of what the rules access returns for the volume name
            // CV_N.
            System.out.println("RULES: "
                    + rules.getResponsibilityRulesAccess().getControlRespRulesFromCV(new AirspaceVolumeName("CV_N")).size()
                    + " control rules on control volume CV_N");
            // Asks the performances access for types matching the designator "*"; the next line
            // prints the size of the list that comes back.
            ReadOnlyList<AircraftPerformanceReadOnlyInterface> types =
                    acr.getPerfosAccess().getAircraftTypes(new ICAOAircraftTypeDesignator("*"));
            System.out.println("ACR: " + types.size() + " aircraft types with performances");
            ReadOnlyList<AirportNameReadOnlyInterface> aerodromes = asp.getAerodromeAccess().getAllAerodromeName();
            // Reads index 0 twice, so this line needs at least one aerodrome name; the second read
            // looks that name up again to reach its full text name.
            System.out.println("ASP: " + aerodromes.size() + " aerodromes, the first "
                    + aerodromes.get(0).getValue() + " ("
                    + asp.getAerodromeAccess().getAerodrome(aerodromes.get(0)).getTheAerodromeId().getTheFullTextName().getValue() + ")");
            System.out.println("METEO: consultation period "
                    + meteo.getMeteoDataAccess().getMeteoTuningCol().getMeteoParams().getConsultationPeriod().getValue().getHours()
                    + " h");
        } catch (Exception e) {
            // The message is the exception's toString, and it covers failures from the queries
            // above as well as from the inits.
            System.err.println("Init of the env proxies failed: " + e);
            System.exit(1);
        }
    }
}
