/*
 * Table of shared size limits, each declared as a short constant. Interface fields are implicitly
 * public, static and final, so any implementing class, Constants included, reaches them by simple
 * name without qualification. Every value shown, up to 2500, fits within the short range of 32767,
 * so widening to int never changes a value. Changing a constant here changes every class that
 * reads it through this interface.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface ConstantsReadOnlyInterface
{
    public final static short MAX_PROCESS_TYPE      = 1000;
    public final static short MAX_TEST_CONTEXTS = 16;    
    public final static short MAX_TRAINING_CONTEXTS = 16;    
    public final static short MAX_NODE_RED_DEPLOYMENT = 100;
    public final static short MAX_ADJACENT_ATSU = 50;
    public final static short MAX_APPL_DEPLOYED = 100;
    public final static short MAX_ATSU_PER_SYSTEM_INSTANCE = 25;
    public final static short MAX_COMP_GRP_LIST = 50;
    public final static short MAX_DEPLOYMENT_SCHEMES  = 20;
    public final static short MAX_INYERNAL_ATSUS_COMMS  = 2500;
    public final static short MAX_NODES         = 100;
    public final static short MAX_NODES_TYPE  = 20;
    public final static short MAX_PROCESS = 20;
    public final static short MAX_REF_PROC_LIST = 60;
    public final static short MAX_STATIC_APPL_LIST = 100;
    public final static short MAX_SURV_SYST_TOTAL = 100;
    public final static short MAX_SURVEILLANCE_SYSTEMS = 6;
    public final static short MAX_SYSTEM_STATE      = 3;
    public final static short MAX_LENGTH_FMTP_ID = 32;
}
