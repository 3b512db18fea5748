/*
 * Carries a fixed set of twenty-five speed-related values for one aircraft. The constructor stores
 * each argument in a final field, and each getter hands back that same field, so callers read the
 * values through SpeedThreasholdsReadOnlyInterface. Two values are bare floats, vHold4 is a
 * MachsReadOnlyInterface, and the other twenty-two are SpeedTenthsOfKnotsReadOnlyInterface
 * objects. Nothing is validated, converted or copied on the way in or out, so a null argument
 * comes back as null from its getter.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MachsReadOnlyInterface;

public class SpeedThreasholds implements SpeedThreasholdsReadOnlyInterface {

	/**
	 * Arguments are matched to fields purely by position, and twenty-two of them share one type.
	 * Passing vCl3 where vCl4 belongs, or vDes values in the vCl slots, therefore compiles and
	 * runs without any error, so call sites must follow this exact parameter order.
	 */
	public SpeedThreasholds(final float cVMin, final float cVMinTo, final SpeedTenthsOfKnotsReadOnlyInterface vCl1, 
			final SpeedTenthsOfKnotsReadOnlyInterface vCl2, final SpeedTenthsOfKnotsReadOnlyInterface vCl3, final SpeedTenthsOfKnotsReadOnlyInterface vCl4, 
			final SpeedTenthsOfKnotsReadOnlyInterface vCl5, final SpeedTenthsOfKnotsReadOnlyInterface vCl6, final SpeedTenthsOfKnotsReadOnlyInterface vCl7, 
			final SpeedTenthsOfKnotsReadOnlyInterface vCl8, final SpeedTenthsOfKnotsReadOnlyInterface vDes1, final SpeedTenthsOfKnotsReadOnlyInterface vDes2, 
			final SpeedTenthsOfKnotsReadOnlyInterface vDes3, final SpeedTenthsOfKnotsReadOnlyInterface vDes4, final SpeedTenthsOfKnotsReadOnlyInterface vDes5, 
			final SpeedTenthsOfKnotsReadOnlyInterface vDes6, final SpeedTenthsOfKnotsReadOnlyInterface vDes7, final SpeedTenthsOfKnotsReadOnlyInterface vHold1, 
			final SpeedTenthsOfKnotsReadOnlyInterface vHold2, final SpeedTenthsOfKnotsReadOnlyInterface vHold3, final MachsReadOnlyInterface vHold4, 
			final SpeedTenthsOfKnotsReadOnlyInterface vBacktrack, final SpeedTenthsOfKnotsReadOnlyInterface vTaxi, 
			final SpeedTenthsOfKnotsReadOnlyInterface vApron, final SpeedTenthsOfKnotsReadOnlyInterface vGate) {

		super();
		// Every field is final, so each one must be assigned here exactly once or the class will
		// not compile. Adding a value means adding a parameter, a field and an assignment
		// together.
		this.cVMin = cVMin;
		this.cVMinTo = cVMinTo;
		this.vCl1 = vCl1;
		this.vCl2 = vCl2;
		this.vCl3 = vCl3;
		this.vCl4 = vCl4;
		this.vCl5 = vCl5;
		this.vCl6 = vCl6;
		this.vCl7 = vCl7;
		this.vCl8 = vCl8;
		this.vDes1 = vDes1;
		this.vDes2 = vDes2;
		this.vDes3 = vDes3;
		this.vDes4 = vDes4;
		this.vDes5 = vDes5;
		this.vDes6 = vDes6;
		this.vDes7 = vDes7;
		this.vHold1 = vHold1;
		this.vHold2 = vHold2;
		this.vHold3 = vHold3;
		// vHold4 is the one value stored as a MachsReadOnlyInterface rather than a tenths-of-knots
		// speed. Its slot in the argument list takes a different type from its neighbours vHold3
		// and vBacktrack.
		this.vHold4 = vHold4;
		this.vBacktrack = vBacktrack;
		this.vTaxi = vTaxi;
		this.vApron = vApron;
		this.vGate = vGate;
	}
	
	/**
	 * cVMin and cVMinTo are plain floats with no unit type attached, unlike every other value held
	 * here, and the class applies no range check to them.
	 */
	private final float		cVMin;
	@Override
	public float getCVMin() {
		return cVMin;
	}

	private final float		cVMinTo;
	@Override
	public float getCVMinTo() {
		return cVMinTo;
	}
	
	/**
	 * final fixes which object the field points to, not that object's contents. Whether the speed
	 * behind vCl1 and the other reference fields can change depends on its own class.
	 */
	private final SpeedTenthsOfKnotsReadOnlyInterface		vCl1;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVCl1() {
		return vCl1;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vCl2;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVCl2() {
		return vCl2;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vCl3;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVCl3() {
		return vCl3;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vCl4;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVCl4() {
		return vCl4;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vCl5;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVCl5() {
		return vCl5;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vCl6;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVCl6() {
		return vCl6;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vCl7;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVCl7() {
		return vCl7;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vCl8;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVCl8() {
		return vCl8;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vDes1;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVDes1() {
		return vDes1;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vDes2;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVDes2() {
		return vDes2;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vDes3;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVDes3() {
		return vDes3;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vDes4;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVDes4() {
		return vDes4;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vDes5;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVDes5() {
		return vDes5;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vDes6;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVDes6() {
		return vDes6;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vDes7;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVDes7() {
		return vDes7;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vHold1;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVHold1() {
		return vHold1;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vHold2;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVHold2() {
		return vHold2;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vHold3;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVHold3() {
		return vHold3;
	}
	
	private final MachsReadOnlyInterface		vHold4;
	@Override
	public MachsReadOnlyInterface getVHold4() {
		return vHold4;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vBacktrack;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVBacktrack() {
		return vBacktrack;
	}
	
	private final SpeedTenthsOfKnotsReadOnlyInterface		vTaxi;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVTaxi() {
		return vTaxi;
	}

	private final SpeedTenthsOfKnotsReadOnlyInterface		vApron;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVApron() {
		return vApron;
	}

	private final SpeedTenthsOfKnotsReadOnlyInterface		vGate;
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getVGate() {
		return vGate;
	}
	
}
