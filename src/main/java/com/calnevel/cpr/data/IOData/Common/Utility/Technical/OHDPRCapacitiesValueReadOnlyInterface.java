package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * This class defines all the capacities of the CPR related to the OHD PR
 * data
 */
public interface OHDPRCapacitiesValueReadOnlyInterface {

	/**
	 * Values are hexadecimal literals: 0x0020 is 32 and 0x0100 is 256. As interface constants they
	 * are implicitly public, static and final, and are inlined into callers at compile time, so
	 * callers must be recompiled after a change.
	 */
	static final short OC_0010 = 0x0020;

	static final short OC_0020 = 0x0008;

	static final short OC_0030 = 0x0014;

	static final short OC_0040 = 0x000C;

	static final short OC_0050 = 0x0014;

	static final short OC_0060 = 0x000A;

	static final short OC_0070 = 0x000A;

	static final short OC_0080 = 0x000A;

	static final short OC_0090 = 0x0007;

	static final short OC_0100 = 0x0004;

	// OC_0110 doesn't exist

	static final short OC_0120 = 0x0007;

	static final short OC_0130 = 0x0010;

	static final short OC_0140 = 0x0032;

	static final short OC_0150 = 0x0007;

	static final short OC_0160 = 0x0004;

	static final short OC_0170 = 0x000A;

	static final short OC_0180 = 0x0100;

	/**
	 * 0x0102 is 258, two more than OC_0180 (0x0100, 256).
	 */
	static final short OC_0190 = 0x0102;

	static final short OC_0200 = 0x00F0;

	static final short OC_0210 = 0x0014;

	static final short OC_0220 = 0x0014;

	// OC_0230 doesn't exist

	static final short OC_0240 = 0x0014;

	static final short OC_0250 = 0x0014;

	static final short OC_0260 = 0x0005;

	static final short OC_0270 = 0x000A;

	static final short OC_0280 = 0x0014;

	/**
	 * OC_0290 is the only int in this interface. Its value 0x000A is 10, but code that assigns it
	 * to a short needs a cast.
	 */
	static final int OC_0290 = 0x000A;

	static final short OC_0300 = 0x0014;

	static final short OC_0310 = 0x001E;

	static final short OC_0320 = 0x000A;

	static final short OC_0330 = 0x0006;

	// OC_0340 doesn't exist

	static final short OC_0350 = 0x0032;

	static final short OC_0360 = 0x0020;

	static final short OC_0370 = 0x0100;

	static final short OC_0380 = 0x0008;

	static final short OC_0390 = 0x0100;

	/**
	 * 0x012C is 300.
	 */
	static final short OC_0400 = 0x012C;

	static final short OC_0410 = 0x0010;

	static final short OC_0420 = 0x0010;

	static final short OC_0430 = 0x0100;

	static final short OC_0440 = 0x0010;

	/**
	 * 0x0258 is 600.
	 */
	static final short OC_0450 = 0x0258;

	static final short OC_0460 = 0x0080;

	static final short OC_0470 = 0x0019;

	static final short OC_0480 = 0x0019;

	static final short OC_0490 = 0x00C8;

	// OC_0500 doesn't exist

	static final short OC_0510 = 0x000A;

	static final short OC_0520 = 0x000A;

	static final short OC_0530 = 0x03E8;

	static final short OC_0540 = 0x0010;

	static final short OC_0550 = 0x0040;

	/**
	 * 0x1388 is 5000.
	 */
	static final short OC_0560 = 0x1388;

	static final short OC_0570 = 0x000F;

	static final short OC_0580 = 0x0014;

	static final short OC_0590 = 0x0006;

	static final short OC_0600 = 0x000A;

	static final short OC_0610 = 0x0032;

	static final short OC_0620 = 0x0032;

	static final short OC_0630 = 0x0096;

	static final short OC_0640 = 0x000A;

	static final short OC_0650 = 0x000A;

	/**
	 * 0x00FA is 250.
	 */
	static final short OC_0660 = 0x00FA;

	static final short OC_0670 = 0x0014;

	static final short OC_0680 = 0x0005;

	static final short OC_0690 = 0x001E;

	static final short OC_0700 = 0x0064;

	// OC_0710 doesn't exist

	// OC_0720 doesn't exist

	// OC_0730 doesn't exist

	// OC_0740 doesn't exist

	// OC_0750 doesn't exist

	// OC_0760 doesn't exist

	// OC_0770 doesn't exist

	// OC_0771 doesn't exist

	// OC_0780 doesn't exist

	// OC_0790 doesn't exist

	static final short OC_0810 = 0x0032;

	static final short OC_0820 = 0x000B;

	// OC_0830 doesn't exist

	static final short OC_0840 = 0x004B;

	static final short OC_0850 = 0x000A;

	static final short OC_0860 = 0x0064;

	static final short OC_0870 = 0x0014;

	static final short OC_0880 = 0x0032;

	static final short OC_0890 = 0x0014;

	static final short OC_0900 = 0x000A;

	static final short OC_0910 = 0x000A;

	static final short OC_0920 = 0x0010;

	static final short OC_0930 = 0x0014;

	static final short OC_0940 = 0x0010;

	static final short OC_0950 = 0x0014;

	static final short OC_0960 = 0x001E;

	// OC_0970 doesn't exist

	// OC_0980 doesn't exist

	static final short OC_0990 = 0x0064;

	static final short OC_1000 = 0x0014;

	static final short OC_1010 = 0x0064;

	static final short OC_1020 = 0x0005;

	static final short OC_1030 = 0x0005;

	static final short OC_1040 = 0x001E;

	static final short OC_1050 = 0x0064;

	static final short OC_1060 = 0x0032;

	static final short OC_1070 = 0x001E;

	static final short OC_1080 = 0x0049;

	static final short OC_1090 = 0x0014;

	static final short OC_1100 = 0x000A;

	// OC_1110 doesn't exist

	// OC_1120 doesn't exist

	// OC_1130 doesn't exist

	// OC_1140 doesn't exist

	// OC_1150 doesn't exist

	// OC_1160 doesn't exist

	static final short OC_1170 = 0x000A;

	static final short OC_1180 = 0x000A;

	static final short OC_1190 = 0x0005;

	// OC_1200 doesn't exist

	// OC_1210 doesn't exist

	// OC_1220 doesn't exist

	static final short OC_1230 = 0x0014;

	// OC_1240 doesn't exist

	static final short OC_1250 = 0x0014;

	static final short OC_1260 = 0x0004;

	// OC_1270 doesn't exist

	// OC_1280 doesn't exist

	static final short OC_1290 = 0x0BB8;

	// OC_1300 doesn't exist

	static final short OC_1310 = 0x000A;

	// OC_1320 doesn't exist

	static final short OC_1330 = 0x0FA0;

	static final short OC_1340 = 0x001E;

	static final short OC_1350 = 0x001E;

	static final short OC_1360 = 0x001E;

	/**
	 * 0x05DC is 1500.
	 */
	static final short OC_1370 = 0x05DC;

	static final short OC_1380 = 0x0064;

	/**
	 * 0x2710 is 10000, the largest value here and still below the short maximum 0x7FFF (32767).
	 * Anything larger would need an int field like OC_0290.
	 */
	static final short OC_1390 = 0x2710;

	// OC_1400 doesn't exist

	static final short OC_1410 = 0x0032;

	static final short OC_1420 = 0x0032;

	static final short OC_1430 = 0x0032;

	static final short OC_1440 = 0x0032;

	// OC_1450 doesn't exist

	static final short OC_1460 = 0x000A;

	static final short OC_1470 = 0x001E;

	static final short OC_1480 = 0x000A;

	// OC_1490 doesn't exist

	static final short OC_1500 = 0x001E;

}
