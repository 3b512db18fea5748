package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Each constant's name is the two-letter leg code itself, with its meaning in the row comment
 * beside it. Declaration order fixes the ordinal and the natural order, so reordering constants
 * changes compareTo results.
 */
public enum ProcedureLegType {	

	  AF, /** <ROW><CEURO>AF</CEURO><Meaning>Arc to Fix</Meaning></ROW> */
	  CA, /** <ROW><CEURO>CA</CEURO><Meaning>Course to Vertical Altitude</Meaning></ROW> */
	  CD, /** <ROW><CEURO>CD</CEURO><Meaning>Course to Distance</Meaning></ROW> */
	  CF, /** <ROW><CEURO>CF</CEURO><Meaning>Course to Fix</Meaning></ROW> */
	  CI, /** <ROW><CEURO>CI</CEURO><Meaning>Course to Intercept</Meaning></ROW> */
	  CR, /** <ROW><CEURO>CR</CEURO><Meaning>Course to Radial termination</Meaning></ROW> */
	  DF, /** <ROW><CEURO>DF</CEURO><Meaning>Direct to Fix</Meaning></ROW> */
	  FA, /** <ROW><CEURO>FA</CEURO><Meaning>Fix to Altitude</Meaning></ROW> */
	  FC, /** <ROW><CEURO>FC</CEURO><Meaning>Track from Fix for a Distance</Meaning></ROW> */
	  FD, /** <ROW><CEURO>FD</CEURO><Meaning>Track from Fix to DME distance</Meaning></ROW> */
	  TF, /** <ROW><CEURO>TF</CEURO><Meaning>Track from Fix to Fix</Meaning></ROW> */
	  VA, /** <ROW><CEURO>VA</CEURO><Meaning>Heading to Altitude</Meaning></ROW> */
	  VD, /** <ROW><CEURO>VD</CEURO><Meaning>Heading to DME distance</Meaning></ROW> */
	  VI, /** <ROW><CEURO>VI</CEURO><Meaning>Heading to Intercept</Meaning></ROW> */
	  VR; /** <ROW><CEURO>VR</CEURO><Meaning>Heading to Radial termination</Meaning></ROW> */
} // end definition
