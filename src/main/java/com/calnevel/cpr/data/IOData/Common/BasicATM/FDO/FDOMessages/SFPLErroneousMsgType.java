/*
 * Describes an erroneous message as either an external title or an internal message type, and kind
 * chooses which one counts. getExternalMessageType and getInternalMsgType each return their field
 * only for the matching kind and throw UnsupportedOperationException otherwise. equals and
 * hashCode check kind first and then use only the matching field, so the unused field never
 * affects them.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.SfplMessageTitleReadOnlyInterface;

public class SFPLErroneousMsgType implements SFPLErroneousMsgTypeReadOnlyInterface{

    private final SFPLErroneousMsgOrigin kind;
    private final SfplMessageTitleReadOnlyInterface externalMessageType;
    private final InternalErroneousMsgType internalMsgType;


    /**
     * Both candidates are stored as passed; only the one matching kind is read later, so the other
     * may be null.
     */
    public SFPLErroneousMsgType(
            SFPLErroneousMsgOrigin kind,
            SfplMessageTitleReadOnlyInterface externalMessageType,
            InternalErroneousMsgType internalMsgType
    ) {
        this.kind = kind;
        this.externalMessageType = externalMessageType;
        this.internalMsgType = internalMsgType;
    }

    @Override
    public SFPLErroneousMsgOrigin getKind() {
        return kind;
    }

    @Override
    public SfplMessageTitleReadOnlyInterface getExternalMessageType() {
        switch( this.kind ) {
            case EXTERNAL:
                return externalMessageType;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public InternalErroneousMsgType getInternalMsgType() {
        switch( this.kind ) {
            case INTERNAL:
                return internalMsgType;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean equals( final Object obj ) {
        boolean res = false;
        if ( obj == this ) {
            res = true;
        } else if ( obj != null && obj instanceof SFPLErroneousMsgTypeReadOnlyInterface ) {
            final SFPLErroneousMsgTypeReadOnlyInterface compare = (SFPLErroneousMsgTypeReadOnlyInterface) obj;
            // Comparing kinds first keeps the later getter calls from throwing;
            // SFPLErroneousMsgOrigin has only EXTERNAL and INTERNAL, so each non-null kind reaches
            // a named case.
            if ( compare.getKind().compareTo( getKind() ) == 0 ) {
                switch ( getKind() ) {
                    case EXTERNAL :
                        // External titles count as equal when compareTo returns 0, which for
                        // SfplMessageTitle means the same kind and a title that ties under that
                        // title's own ordering.
                        if( compare.getExternalMessageType().compareTo( getExternalMessageType() ) == 0 ) {
                            res = true;
                        }
                        break;
                    case INTERNAL :
                        // Enum compareTo returns 0 only for the same constant.
                        if( compare.getInternalMsgType().compareTo( getInternalMsgType() ) == 0 ) {
                            res = true;
                        }
                        break;
                    default :
                        break;
                }
            }
        }
        return res;
    }

    @Override
    public int hashCode() {
        int retval = 0;
        switch ( getKind() ) {
            case EXTERNAL :
                retval = getExternalMessageType().hashCode();
                break;
            case INTERNAL :
                retval = getInternalMsgType().hashCode();
                break;
            default :
                break;
        }
        return retval;
    }
}
