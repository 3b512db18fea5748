package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * This interface defines all the capacities of the CPR system
 */
public interface SystemCapacitiesValueReadOnlyInterface {

	static final short SC_0150 = 0x0010;

	static final short SC_0209 = 0x0064;

	static final short SC_0377 = 0x0032;

	static final short SC_0419 = 0x03E8;

	static final short SC_0450 = 0x000A;

	static final short SC_0467 = 0x0005;

	static final short SC_0604 = 0x0064;

	static final short SC_0605 = 0x01F4;

	static final int SC_0606 = 0x07D0;

	static final short SC_0609 = 0x01F4;

	static final short SC_0612 = 0x000A;

	static final short SC_0613 = 0x00C8;

	static final short SC_10213 = 0x2328;

	static final int SC_10214 = 0xC350;

	static final short SC_10215 = 0x0064;

	static final short SC_10218 = 0x0ED8;

	static final short SC_1401 = 0x0064;

	static final short SC_1402 = 0x0005;

	static final short SC_1508 = 0x0005;

	static final short SC_1511 = 0x07D0;

	static final short SC_1515 = 0x0064;

	static final short SC_1516 = 0x0004;

	static final short SC_1517 = 4;

	static final short SC_1522 = 0x0032;

	static final short SC_3005 = 0x01E0;

	static final short SC_3006 = 0x0019;

	static final short SC_3007 = 0x0050;

	static final short SC_3008 = 0x029E;

	static final short SC_3009 = 0x001E;

	static final short SC_3011 = 0x0006;

	static final short SC_3012 = 0x0005;

	static final short SC_3013 = 0x0005;

	static final short SC_3014 = 0x0020;

	static final short SC_3015 = 0x0190;

	static final short SC_3016 = 0x0096;

	static final short SC_3017 = 0x0096;

	static final short SC_3018 = 0x000A;

	static final short SC_3019 = 0x0032;

	static final short SC_3021 = 0x0032;

	static final short SC_3022 = 0x03E8;

	static final short SC_3023 = 0x03E8;

	static final short SC_3024 = 0x01A4;

	static final short SC_3025 = 0x00E6;

	static final short SC_3026 = 0x00C8;

	static final short SC_3027 = 0x07F8;

	static final short SC_3028 = 0x0A34;

	static final short SC_3029 = 0x0834;

	static final short SC_3030 = 0x0A8C;

	static final short SC_3031 = 0x0294;

	static final short SC_3032 = 0x2328;

	static final short SC_3033 = 0x0794;

	static final short SC_3034 = 0x09c4;

	static final short SC_3035 = 0x0006;

	static final short SC_3036 = 0x01A4;

	static final short SC_3037 = 0x0BB8;

	static final int SC_3038 = 0xC350;

	static final short SC_3039 = 0x000F;

	static final short SC_3040 = 0x001E;

	static final short SC_3041 = 0x0003;

	static final short SC_3042 = 0x0010;

	static final short SC_3043 = 0x0064;

	static final short SC_3045 = 0x03E8;

	static final short SC_3046 = 0x0096;

	static final short SC_3047 = 0x0005;

	static final short SC_3048 = 0x0014;

	static final short SC_3049 = 0x0064;

	static final short SC_3050 = 0x03E8;

	static final short SC_3052 = 0x000A;

	static final short SC_3054 = 0x02EE;

	static final short SC_3057 = 0x0005;

	static final short SC_3058 = 0x0064;

	static final short SC_3059 = 0x0BB8;

	static final short SC_3060 = 0x0BB8;

	static final short SC_3061 = 0x0BB8;

	static final short SC_3062 = 0x01F4;

	static final short SC_3063 = 0x0064;

	static final short SC_3064 = 0x0BB8;

	static final short SC_3066 = 0x0032;

	static final short SC_3067 = 0x00FA;

	static final short SC_3068 = 0x000A;

	static final short SC_3072 = 0x0BB8;

	static final short SC_3073 = 0x000A;

	static final short SC_3075 = 0x0020;

	static final short SC_3076 = 0x0020;

	static final short SC_3080 = 0x0005;

	static final short SC_4004 = 0x0064;

	static final short SC_4006 = 0x000A;

	static final short SC_4008 = 0x0019;

	static final short SC_4009 = 0x000A;

	static final short SC_4010 = 0x0005;

	static final short SC_4502 = 0x0018;

	static final short SC_5017 = 0x0005;

	static final short SC_5505 = 0x0005;

	static final short SC_5506 = 0x01C2;

	static final short SC_5507 = 0x0190;

	static final short SC_5508 = 0x00C8;

	static final short SC_5525 = 0x012C;

	static final short SC_6510 = 0x0010;

	static final short SC_6512 = 0x0005;

	/**
	 * 0x186a0 is 100000, beyond the short range, so SC_6603 and SC_6604 have to be int. SC_6605 to
	 * SC_6607 (120, 25600 and 1440) would fit in a short but are also declared int.
	 */
	static final int SC_6603 = 0x186a0;

	static final int SC_6604 = 0x186a0;

	static final int SC_6605 = 0x0078;

	static final int SC_6606 = 0x6400;

	static final int SC_6607 = 0x05A0;

	static final short SC_6610 = 0x007D;

}
