/*
 * Read-only view of a procedure leg type, in which getKind returns the discriminator and each of
 * the fifteen leg getters belongs to the ProcedureLegType value with the same letters. In
 * ProcLegPreDefType only the getter matching getKind returns; the others throw
 * UnsupportedOperationException.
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
public interface ProcLegPreDefTypeReadOnlyInterface {

	ProcedureLegType getKind();

	AFLegPreDefReadOnlyInterface getAFProc();

	CALegReadOnlyInterface getCAProc();

	CDLegPreDefReadOnlyInterface getCDProc();

	CFLegPreDefReadOnlyInterface getCFProc();

	CILegReadOnlyInterface getCIProc();

	CRLegPreDefReadOnlyInterface getCRProc();

	DFLegPreDefReadOnlyInterface getDFProc();

	FALegPreDefReadOnlyInterface getFAProc();

	FCLegPreDefReadOnlyInterface getFCProc();

	FDLegPreDefReadOnlyInterface getFDProc();

	TFLegPreDefReadOnlyInterface getTFProc();

	VALegReadOnlyInterface getVAProc();

	VDLegPreDefReadOnlyInterface getVDProc();

	VILegReadOnlyInterface getVIProc();

	VRLegPreDefReadOnlyInterface getVRProc();

}
