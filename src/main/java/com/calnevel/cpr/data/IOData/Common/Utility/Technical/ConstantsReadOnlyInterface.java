/*
 * Fixed limits and counts, each an interface field that is implicitly public static final. The
 * short ones must lie within -32768 to 32767 or they will not compile. Being compile-time
 * constants, they are copied into classes that read them, which keep the old value until
 * recompiled.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public interface ConstantsReadOnlyInterface {

    short DAF_ITEM_MAX_LENGTH = 300;

    short MAX_ASSOCIATED_SFPL = 20;

    short MAX_ATS_RECIPIENTS = 100;

    short MAX_CTR_RESP_LIST = 10;

    short MAX_EXPRESSION_ITEMS = 50;


    short MAX_FDO_CONNECTED_SI = 5;

    short MAX_LENGTH_ADDRESSEES = 90;

    short MAX_LENGTH_FTP_ADDRESS = 32;

    short MAX_LENGTH_FTP_LOGIN = 32;

    short MAX_LENGTH_FTP_PASSWORD = 32;

    int MAX_LENGTH_PCV_ACTIVATION_DESCRIPTION = 10000;

    short MAX_LENGTH_UNIT_NAME = 50;

    short MAX_NUM_TRJ_PHASES = 13;

    short MAX_POINTS_IN_PLAN_BEHAV = 10;

    short MAX_SYSTEM_INSTANCE = 50;

    short NB_CORLM_COMMANDS = 2;

    /**
     * Equals the number of CORLMAndFPMServiceType constants but is a separate literal, so adding
     * an enum constant leaves it at 4.
     */
    short NB_CORLM_FPM_COMMANDS = 4;

    short NB_ENV_COMMANDS = 63;

    short NB_FDO_COMMANDS_REPLICATED_IN_TST = 5;

    short NB_GGDC_COMMANDS = 1;

    short NB_SFPL_COMMANDS = 181;

    short NB_SFPL_COMMANDS_REPLICATED_IN_TST = 140;

    short NB_SFPL_FIELDS = 50;

    short NB_TSUP_COMMANDS = 59;


    short STRING_MAX_LENGTH = 50;

    short MAX_SSR_CODES_UPDATES = 60;

    short MAX_LENGTH_HTTP_ADDRESS = 1024;

    short MAX_LENGTH_HTTP_LOGIN = 32;

    short MAX_LENGTH_HTTP_PASSWORD = 32;

    short MAX_EAMI_MSG_LENGHT = 10240;

    short MAX_LENGTH_SDPS_STATUS = 30;

    short MAX_LENGTH_KEYSTORE_FILE_NAME = 40;

    short NB_MODE_S_CAPABILITIES = 2;

    short NB_OLDI_MSGS_REPLICATED_IN_TST = 29;

    /**
     * Shares its name with DeviceIdReadOnlyInterface.MAX_LENGTH (64). A type implementing both
     * interfaces gets a compile error if it uses the simple name MAX_LENGTH, because the reference
     * is ambiguous.
     */
    short MAX_LENGTH = 50;

    /**
     * A compile-time String constant, inlined into the classes that read it in the same way as the
     * numbers above.
     */
    String VERSION_NAME = "V4.2.5.0-DM204.4.1";
}
