/*
 * Holds one message title that is either the AFTN or the OLDI variant, and kind decides which of
 * the two stored title fields counts. Each variant getter returns its field only when kind matches
 * and otherwise throws UnsupportedOperationException, so callers read getKind() first. equals,
 * hashCode and compareTo switch on kind and then look only at the matching title, so the other
 * field never affects their results.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public class SfplMessageTitle implements SfplMessageTitleReadOnlyInterface {

    /**
     * Enum value that every switch in this class branches on; a null kind makes those switches
     * throw NullPointerException.
     */
    private final ProtocolType kind;
    private final AFTNSfplMessageTitle theAFTNSfplMessageTitle;
    private final OLDISfplMessageTitle theOLDISfplMessageTitle;

    private final boolean dummy;


    /**
     * Both titles are stored as passed, but only the one matching kind is ever read afterwards, so
     * the other may hold anything, including null.
     */
    public SfplMessageTitle (
            final ProtocolType kind,
            final AFTNSfplMessageTitle theAFTNSfplMessageTitle,
            final OLDISfplMessageTitle theOLDISfplMessageTitle ) {
        this.kind = kind;
        this.theAFTNSfplMessageTitle = theAFTNSfplMessageTitle;
        this.theOLDISfplMessageTitle = theOLDISfplMessageTitle;

        // Every instance built by this constructor holds a real title, so isDummy() reports false.
        this.dummy = false;
    }

    @Override
    public AFTNSfplMessageTitle getTheAFTNSfplMessageTitle() {
        switch( this.kind ) {
            case AFTN:
                return theAFTNSfplMessageTitle;
            default:
                throw new UnsupportedOperationException();
        }
    }
    @Override
    public OLDISfplMessageTitle getTheOLDISfplMessageTitle() {
        switch( this.kind ) {
            case OLDI:
                return theOLDISfplMessageTitle;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public ProtocolType getKind() {
        return kind;
    }

    @Override
    public boolean isDummy() {
        return dummy;
    }

    @Override
    public boolean equals( final Object obj ) {
        boolean res = false;
       if ( obj == this ) {
           res = true;
       } else if ( obj != null && obj instanceof SfplMessageTitleReadOnlyInterface ) {
           final SfplMessageTitleReadOnlyInterface compare = (SfplMessageTitleReadOnlyInterface) obj;
           if ( compare.getKind().compareTo( getKind() ) == 0 ) {
               switch ( getKind() ) {
                   case AFTN :
                       // The titles are matched with ==, so two wrappers are equal only when they
                       // hold the very same title object.
                       if( compare.getTheAFTNSfplMessageTitle() == getTheAFTNSfplMessageTitle() ) {
                           res = true;
                       }
                       break;
                   case OLDI :
                       if( compare.getTheOLDISfplMessageTitle() == getTheOLDISfplMessageTitle() ) {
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
        // Hashes only the title chosen by kind; any other kind hashes to 0.
        switch ( getKind() ) {
            case AFTN :
                retval = theAFTNSfplMessageTitle.hashCode();
                break;
            case OLDI :
                retval = theOLDISfplMessageTitle.hashCode();
                break;
            default :
                break;
        }
        return retval;
    }

    @Override
    public int compareTo(final SfplMessageTitleReadOnlyInterface o) {
        int result = 0;
        final SfplMessageTitleReadOnlyInterface comparable = o;
        if ( result == 0 ) {
            // Orders by kind first, in ProtocolType declaration order, and only on a tie by the
            // held title's own compareTo.
            result = kind.compareTo( comparable.getKind() );
            if ( result == 0 ) {
                switch ( kind ) {
                case AFTN :
                    result = theAFTNSfplMessageTitle.compareTo( comparable.getTheAFTNSfplMessageTitle() );
                    break;
                case OLDI :
                    result = theOLDISfplMessageTitle.compareTo( comparable.getTheOLDISfplMessageTitle() );
                    break;
                default :
                    break;
                }
            }
        }
        return result;
    }

}
