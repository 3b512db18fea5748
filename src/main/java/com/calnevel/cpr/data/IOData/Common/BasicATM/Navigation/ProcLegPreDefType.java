/*
 * Tagged union describing a predefined procedure leg, in which kind, a ProcedureLegType, selects
 * which one of fifteen payload fields is meaningful. The constructor stores every payload as
 * passed and does not check them against kind. Each getter switches on kind and returns its own
 * field only when kind equals its matching constant. Any other kind falls through the empty
 * default and throws UnsupportedOperationException, so callers read getKind first and then call
 * just the matching getter.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Predefined procedure leg type description
 * 
 * Functional Identifier : None
 * 
 * Mandatory fields
 * - kind : kind of procedure leg type
 * 
 */
public class ProcLegPreDefType implements
		ProcLegPreDefTypeReadOnlyInterface {

	/**
	 * The discriminator must be non-null, because every payload getter and compareTo dereference
	 * it, and a null kind throws NullPointerException.
	 */
	private final ProcedureLegType kind;

	// - Attribs depending on "kind" Discriminator:
	private final AFLegPreDefReadOnlyInterface aFProc; // - kind=AF
	private final CALegReadOnlyInterface cAProc; // - kind=CA
	private final CDLegPreDefReadOnlyInterface cDProc; // - kind=CD
	private final CFLegPreDefReadOnlyInterface cFProc; // - kind=CF
	private final CILegReadOnlyInterface cIProc; // - kind=CI
	private final CRLegPreDefReadOnlyInterface cRProc; // - kind=CR
	private final DFLegPreDefReadOnlyInterface dFProc; // - kind=DF
	private final FALegPreDefReadOnlyInterface fAProc; // - kind=FA
	private final FCLegPreDefReadOnlyInterface fCProc; // - kind=FC
	private final FDLegPreDefReadOnlyInterface fDProc; // - kind=FD
	private final TFLegPreDefReadOnlyInterface tFProc; // - kind=TF
	private final VALegReadOnlyInterface vAProc; // - kind=VA
	private final VDLegPreDefReadOnlyInterface vDProc; // - kind=VD
	private final VILegReadOnlyInterface vIProc; // - kind=VI
	private final VRLegPreDefReadOnlyInterface vRProc; // - kind=VR

	/**
	 * Takes kind followed by one argument per payload field in declaration order. Only the
	 * argument matching kind is ever returned later.
	 */
	public ProcLegPreDefType(
			final ProcedureLegType theKind,
			final AFLegPreDefReadOnlyInterface theAFProc,
			final CALegReadOnlyInterface theCAProc,
			final CDLegPreDefReadOnlyInterface theCDProc,
			final CFLegPreDefReadOnlyInterface theCFProc,
			final CILegReadOnlyInterface theCIProc,
			final CRLegPreDefReadOnlyInterface theCRProc,
			final DFLegPreDefReadOnlyInterface theDFProc,
			final FALegPreDefReadOnlyInterface theFAProc,
			final FCLegPreDefReadOnlyInterface theFCProc,
			final FDLegPreDefReadOnlyInterface theFDProc,
			final TFLegPreDefReadOnlyInterface theTFProc,
			final VALegReadOnlyInterface theVAProc,
			final VDLegPreDefReadOnlyInterface theVDProc,
			final VILegReadOnlyInterface theVIProc,
			final VRLegPreDefReadOnlyInterface theVRProc) {
		kind = theKind;
		aFProc = theAFProc;
		cAProc = theCAProc;
		cDProc = theCDProc;
		cFProc = theCFProc;
		cIProc = theCIProc;
		cRProc = theCRProc;
		dFProc = theDFProc;
		fAProc = theFAProc;
		fCProc = theFCProc;
		fDProc = theFDProc;
		tFProc = theTFProc;
		vAProc = theVAProc;
		vDProc = theVDProc;
		vIProc = theVIProc;
		vRProc = theVRProc;
	}

	@Override
	public AFLegPreDefReadOnlyInterface getAFProc() {

		// For example, with kind TF this switch falls to the default, so getAFProc throws
		// UnsupportedOperationException while getTFProc returns tFProc.
		switch (kind) {
		case AF:
			return this.aFProc;
		default:
		}

		// Reached for every kind except AF. The empty default only lets control leave the switch.
		throw new UnsupportedOperationException();

	}

	@Override
	public CALegReadOnlyInterface getCAProc() {

		switch (kind) {
		case CA:
			return this.cAProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public CDLegPreDefReadOnlyInterface getCDProc() {

		switch (kind) {
		case CD:
			return this.cDProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public CFLegPreDefReadOnlyInterface getCFProc() {

		switch (kind) {
		case CF:
			return this.cFProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public CILegReadOnlyInterface getCIProc() {

		switch (kind) {
		case CI:
			return this.cIProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public CRLegPreDefReadOnlyInterface getCRProc() {

		switch (kind) {
		case CR:
			return this.cRProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public DFLegPreDefReadOnlyInterface getDFProc() {

		switch (kind) {
		case DF:
			return this.dFProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public FALegPreDefReadOnlyInterface getFAProc() {

		switch (kind) {
		case FA:
			return this.fAProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public FCLegPreDefReadOnlyInterface getFCProc() {

		switch (kind) {
		case FC:
			return this.fCProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public FDLegPreDefReadOnlyInterface getFDProc() {

		switch (kind) {
		case FD:
			return this.fDProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public TFLegPreDefReadOnlyInterface getTFProc() {

		switch (kind) {
		case TF:
			return this.tFProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public VALegReadOnlyInterface getVAProc() {

		switch (kind) {
		case VA:
			return this.vAProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public VDLegPreDefReadOnlyInterface getVDProc() {

		switch (kind) {
		case VD:
			return this.vDProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public VILegReadOnlyInterface getVIProc() {

		switch (kind) {
		case VI:
			return this.vIProc;
		default:
		}

		throw new UnsupportedOperationException();

	}

	@Override
	public VRLegPreDefReadOnlyInterface getVRProc() {

		switch (kind) {
		case VR:
			return this.vRProc;
		default:
		}

		// This is the last of the fifteen getters, all with the same switch-then-throw shape.
		// Adding a leg kind therefore means adding a field, a constructor argument, an interface
		// method and a getter.
		throw new UnsupportedOperationException();

	}
	
	@Override
	public ProcedureLegType getKind() {
		return kind;		
	}

	/**
	 * Orders by kind alone, using the enum's natural order, which is its declaration order in
	 * ProcedureLegType. Payloads are ignored, so two types with the same kind compare as 0. The
	 * shown interface does not extend Comparable, so this method overrides nothing and is reached
	 * only through a ProcLegPreDefType reference.
	 */
	public int compareTo(final ProcLegPreDefTypeReadOnlyInterface o) {

		int result = 0;

		final ProcLegPreDefTypeReadOnlyInterface comparable = o;

		if (result == 0) {
			result = kind.compareTo(comparable.getKind());
		}
		return result;
	}
}
