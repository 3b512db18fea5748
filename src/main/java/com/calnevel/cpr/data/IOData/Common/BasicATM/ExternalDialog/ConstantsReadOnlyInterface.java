package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

/**
 * External Dialog definitions.
 */
public interface ConstantsReadOnlyInterface {

    /**
     * Max length for MessageFreeText.
     */
    int MAX_LENGTH_MESSAGE = 2500;

    /**
     * Max length for MFL-ReasonTag
     */
    short MAX_UPDATE_REASON_LENGTH = 80;

    /**
     * Max number of Pairs of ATSUs in the IOLPP configuration.
     */
    short MAX_PAIRS_OF_OLDI_ATSUS = 4000;

    /**
     * Max. number of airport, for which an AFTN eligibility can be defined.
     */
    short MAX_AFTN_ELIG = 30;

    /**
     * Max. number of airports, for which an IFPS eligibility can be defined.
     */
    short MAX_IFPS_ELIG = 40;

    /**
     * Max. number of airports, for which an ETFMS eligibility can be defined.
     */
    short MAX_ETFMS_ELIG = 40;

    /**
     * Max. number of AFTN eligibility items.
     */
    short MAX_AFTN_ELIGIBILITY_ITEMS = 34;

    /**
     * Max. number of itemized ATS addresses not connected to IFPS within a rule.
     */
    short MAX_AFTN_ATS_NOT_CONNECTED_TO_IFPS = 20;

    /**
     * Max. number of Recipient rules.
     */
    short MAX_AFTN_RECIPIENT_RULES = 10;

    /**
     * Maximum number of overflying states
     */
    short MAX_NB_REGUL = 10;

    /**
     * Maximum number of change rules
     */
    short MAX_NB_CHGRUL = 10;

    /**
     * Maximum number of AFTN SFPL messages between two given AFTN addresses (pair of AFTN addresses) inside the same SFPL
     * transition
     */
    short MAX_MSG_TRANSITION_SFPL = 20;

    /**
     * Maximal number of message reference variables used in a SFPL transition
     */
    short MAX_MSG_ENTIRE_SFPL = 50;

    /**
     * Maximum number of OLDI message types per pair of ATSUs.
     */
    short MAX_OLDI_MSG_TYPES = 60;

    /**
     * Maximal number of OLDI TLV items per OLDI message
     */
    short MAX_OLDI_ITEMS = 100;

    /**
     * Maximal number of ICAO route element updates inside one GRI
     */
    short MAX_ICAOROUTE_UPDATES = 10;

    /**
     * Max size of list of IFPP address.
     */
    short MAX_IFPP_LIST = 3;

    /**
     * Maximal number of airports in the list of recipient airports of a rule
     */
    short MAX_AFTN_ATS_RECIPIENTS = 100;

    /**This specifies the maximum number of ASPs that can be in an FPR message.*/
    short MAX_NB_ASP = 120;

    /**
     * Maximum number of addresses.
     */
    short MAX_NB_ADDRESSES = 10;
}
