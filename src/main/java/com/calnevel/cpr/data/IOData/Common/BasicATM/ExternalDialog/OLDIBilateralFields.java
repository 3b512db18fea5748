package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

/**
 * Declaration order is not strictly alphabetical: ATOT sits after COM, and ADESOLD follows ADES.
 * Code that needs sorted names must sort values() itself rather than rely on ordinals. valueOf
 * matches exact constant names only, so ADES and ADESOLD are distinct fields. ALTRNT1 and ALTRNT2
 * are two separate constants, not one indexed field. The trailing comma after WKTRC is legal and
 * adds no constant.
 */
public enum OLDIBilateralFields
{
    /**
     * The field Aerodrome of departure (ADEP)
     */
    ADEP,
    /**
     * The field Aerodrome of destination (ADES)
     */
    ADES,
    /**
     * The field ADES from OLDI messages BFD and COF. This value represents airport as defied by OLDI. It is not necessary
     * defined in IOP
     */
    ADESOLD,
    /**
     * The field Aircraft Ground Parameters (AGP)
     */
    AGP,
    /**
     * The field AGP Confirmation field, inside AGP TLV block
     */
    AGPCONF,
    /**
     * The field Ahead (AHEAD)
     */
    AHEAD,
    /**
     * The field Alternative (ALTRNT1)
     */
    ALTRNT1,
    /**
     * The second field Alternative (ALTRNT2)
     */
    ALTRNT2,
    /**
     * The field ARCADDR
     */
    ARCADDR,
    /**
     * The field ARCID
     */
    ARCID,
    /**
     * The field ARCTYP
     */
    ARCTYP,
    /**
     * The field Aircraft Arrival sequence number (ARRSEQNUMBER)
     */
    ARRSEQNUMBER,
    /**
     * The field ASPEED
     */
    ASPEED,
    /**
     * The field ATSRT
     */
    ATSRT,
    /**
     * The field Cleared flight level (CFL)
     */
    CFL,
    /**
     * The field Change rules (CHGRUL)
     */
    CHGRUL,
    /**
     * The field COM
     */
    COM,
    /**
     * The field Actual take off (ATOT)
     */
    ATOT,
    /**
     * The field Coordination data (COORDATA)
     */
    COORDATA,
    /**
     * The field COP
     */
    COP,
    /**
     * The field CSTAT
     */
    CSTAT,
    /**
     * The field CTO
     */
    CTO,
    /**
     * The field DAT
     */
    DAT,
    /**
     * The field Direct (DCT)
     */
    DCT,
    /**
     * The field DEPZ
     */
    DEPZ,
    /**
     * The field DESTZ
     */
    DESTZ,
    /**
     * The field ECL
     */
    ECL,
    /**
     * The field Estimated off block time (EOBT)
     */
    EOBT,
    /**
     * The field EQCST
     */
    EQCST,
    /**
     * The field Estimated take off (ETOT)
     */
    ETOT,
    /**
     * The field Flight Rules (FLTRUL)
     */
    FLTRUL,
    /**
     * The field Flight type (FLTTYP)
     */
    FLTTYP,
    /**
     * The field Radio frequency (FREQ)
     */
    FREQ,
    /**
     * The field Mach number (MACH)
     */
    MACH,
    /**
     * The field MFX
     */
    MFX,
    /**
     * The field Message reference (MSGREF)
     */
    MSGREF,
    /**
     * The field NAV
     */
    NAV,
    /**
     * The field NBARC
     */
    NBARC,
    /**
     * The field Next SSR code (NEXTSSRCODE)
     */
    NEXTSSRCODE,
    /**
     * The field OPR
     */
    OPR,
    /**
     * The field PBN capability (PBN)
     */
    PBN,
    /**
     * The field Performance class (PER)
     */
    PER,
    /**
     * The field PLANNED_POSITION
     */
    PLANNED_POSITION,
    /**
     * The field PLNID
     */
    PLNID,
    /**
     * The field PNTSECTOR
     */
    PNTSECTOR,
    /**
     * The field Position (POSITION)
     */
    POSITION,
    /**
     * The field Previous SSR code (PREVSSRCODE)
     */
    PREVSSRCODE,
    /**
     * The field Proposed flight level (PROPFL)
     */
    PROPFL,
    /**
     * The field RATE
     */
    RATE,
    /**
     * The field RATELIMIT
     */
    RATELIMIT,
    /**
     * The field Reason (REASON)
     */
    REASON,
    /**
     * The field Registration (REG)
     */
    REG,
    /**
     * The field RELEASE
     */
    RELEASE,
    /**
     * The field REMRESP
     */
    REMRESP,
    /**
     * The field RFL
     */
    RFL,
    /**
     * The field Remark (RMK)
     */
    RMK,
    /**
     * The field Route (ROUTE)
     */
    ROUTE,
    /**
     * The field Route points (RTEPTS)
     */
    RTEPTS,
    /**
     * The field Runway of Departure (RWYDEP)
     */
    RWYDEP,
    /**
     * The field Sector (SECTOR)
     */
    SECTOR,
    /**
     * The field Standard Instrumental Departure (SID)
     */
    SID,
    /**
     * The field Speed (SPEED)
     */
    SPEED,
    /**
     * The field SPEEDLIMIT
     */
    SPEEDLIMIT,
    /**
     * The field SSR Code (SSRCODE)
     */
    SSRCODE,
    /**
     * The field STAY
     */
    STAY,
    /**
     * The field STAYINFO
     */
    STAYINFO,
    /**
     * The field STS
     */
    STS,
    /**
     * The field SUREQPT
     */
    SUREQPT,
    /**
     * The field Time of message (TOM)
     */
    TOM,
    /**
     * The field TRACK
     */
    TRACK,
    /**
     * The field TTG
     */
    TTG,
    /**
     * The field TTL
     */
    TTL,
    /**
     * The field TYPZ
     */
    TYPZ,
    /**
     * The field WKTRC
     */
    WKTRC,
}
