package com.calnevel.cpr.comw.kinematics.utility;

/**
 * This class implements the static methods used to manage conversion of data.
 */
public final class DataConverter
{
    // the constats used for the conversions
    //This is the conversion value to obtain meters starting from feet
    public static final double  CONV_FT_TO_MT        = 0.3048;
    //This is the conversion value to obtain data in feet starting from Flight Level 
    public static final double  CONV_FL_TO_FT  = 100;
    //This is the conversion value to obtain meters starting from nautical miles.
    public static final int     CONV_NM_TO_MT        = 1852;
    /**
     * CONV_MSEC_TO_DEG is 1 / CONV_DEG_TO_MSEC, which is 1 / 3,600,000. CONV_EVOT_TO_MIN is 1 /
     * (60 * CONV_SEC_TO_EVOT), which is 1 / 600,000,000.
     */
    public static final double  CONV_DEG_TO_RAD      = Math.PI / (double)180; // Decimal Degrees
    public static final double  CONV_RAD_TO_DEG      = (double)180 / Math.PI; // Decimal Degrees
    public static final double  CONV_DEG_TO_MSEC     = (double)60 * (double)60 * (double)1000;
    public static final double  CONV_MSEC_TO_DEG     = 2.7777777777777776e-07;
    public static final double  CONV_EVOT_TO_SEC     = (double)1 / (double)10000000;
    public static final double  CONV_EVOT_TO_MIN     = 1.6666666666666665e-09;
    public static final double  CONV_HOUR_TO_SEC     = 3600;
    public static final long    CONV_SEC_TO_EVOT     = 10000000;
    public static final double  CONV_MSEC_TO_MT      = .0436;
    public static final double  CONV_MT_TO_DEG       = 6.3710499490316006e-06;
    public static final double  CONV_RAD_TO_MT       = 6378136.956382238;
    /**
     * CONV_MT_TO_RAD is the reciprocal of CONV_RAD_TO_MT, so converting a length to radians and
     * back returns close to the input.
     */
    public static final double  CONV_MT_TO_RAD       = 1.5678559536093953e-07;

    private DataConverter()
    {
        // prevent instantiation
    }

    /**
     * Converts a milliseconds angle into a Radians angle.
     * angleMillisec the asngle expressed in Millisec
     * @return the angle expressed in Radians.
     */
     public static double convMillisecToRad (int angleMillisec)
     {
        double radiant  = 0.0;
        // The int is widened to double before the multiplication, so no int overflow occurs.
        // Example: 3,600,000 ms is 1 degree, about 0.0174533 rad.
        radiant         = angleMillisec * CONV_MSEC_TO_DEG * CONV_DEG_TO_RAD;
        return radiant;
    }

    /**
     * Converts an angle expressed in Radians into an angle expressed in Millisec.
     * angleRad the asngle expressed in Radians
     * @return the angle expressed in Millisec.
     */
    public static int convRadToMillisec (double angleRad)
    {
        int degree  = 0;
        // Math.round returns a long, which the cast truncates to int. Results hold only while the
        // millisecond value fits in an int, that is within about ±596 degrees (about ±10.4 rad).
        // One full turn gives 1,296,000,000.
        degree      = (int)Math.round(angleRad * CONV_RAD_TO_DEG * CONV_DEG_TO_MSEC);
        return degree;
    }

    /**
     * Converts an angle expressed in Radians into an angle expressed in DecimalDegrees.
     * angleRad the angle expressed in Radians
     * @return the angle expressed in DecimalDegrees.
     */
    public static double convRadToDecDegree (double angleRad)
    {
        double degree   = 0.0;
        degree          = angleRad * CONV_RAD_TO_DEG;
        return degree;
    }

    /**
     * Converts a Length expressed in Nautical Miles into a Length expressed in meters.
     * lenghtNM the Length expressed in Nautical Miles
     * @return the Length expressed in Meters.
     */
    public static double convNMToMeter (double lenghtNM)
    {
        double meters   = 0.0;
        // The int constant is widened to double in the product. Example: 1 NM gives 1852 m.
        meters          = lenghtNM * CONV_NM_TO_MT;
        return meters;
    }

    /**
     * Converts a Length expressed in Meters into a Length expressed in NauticalMiles.
     * lenghtMt the Length expressed in Meters
     * @return the Length expressed in Nautical Miles.
     */
    public static double convMeterToNM (double lenghtMt)
    {
        double nauticalMiles    = 0.0;
        nauticalMiles           = lenghtMt / CONV_NM_TO_MT;
        return nauticalMiles;
    }

    /**
     * Converts a Length expressed in Meters into a Length expressed in Radians.
     * lenghtMt the Length expressed in Meters
     * @return the Length expressed in Radians.
     */
    public static double convMeterToRad (double lenghtMt)
    {
        double radiant  = 0.0;
        radiant         = lenghtMt * CONV_MT_TO_RAD;
        return radiant;
    }

    /**
     * Converts an area expressed in square Meters into an area expressed in square NauticalMiles.
     * lenghtMt2 the area expressed in square Meters
     * @return the area expressed in square Nautical Miles.
     */
    public static double convMeter2ToNM2 (double lenghtMt2)
    {
        double nauticalMiles    = 0.0;
        // Divides by 1852 squared, which is 3,429,904. The square is computed in int arithmetic
        // and fits.
        nauticalMiles           = lenghtMt2 / (CONV_NM_TO_MT*CONV_NM_TO_MT);
        return nauticalMiles;
    }

    /**
     * Converts an area expressed in square Meters into an area expressed in thousands of square NauticalMiles.
     * lenghtMt2 the area expressed in square Meters
     * @return the area expressed in thousands of square Nautical Miles.
     */
    public static double convMeter2ToNM2per1000 (double lenghtMt2)
    {
        double nauticalMiles    = 0.0;
        nauticalMiles           = convMeter2ToNM2(lenghtMt2) / (ConstantValues.CONST_1000);
        return nauticalMiles;
    }

    /**
     * Converts an area expressed in square NauticalMiles into an area expressed in square Meters.
     * lenghtNM the area expressed in square Nautical Miles
     * @return the area expressed in square Meters.
     */
    public static double convNM2ToMeter2 (double lenghtNM)
    {
        double meters    = 0.0;
        meters          = lenghtNM * (CONV_NM_TO_MT*CONV_NM_TO_MT);
        return meters;
    }

    /**
     * Converts a Length expressed in feets to a level expressed in Meters.
     * levelFeet the Length expressed in Feets
     * @return the Length expressed in Meters.
     */
    public static double convFeetToMeter (float levelFeet)
    {
        double  meters  = 0.0;
        // Going through the float's decimal text avoids widening artifacts. Widened directly, 0.1f
        // becomes 0.10000000149011612, while the string route gives 0.1, so 0.1 ft yields 0.1 *
        // 0.3048.
        double  levelD  = Double.parseDouble (Float.toString (levelFeet));
        meters          = levelD * CONV_FT_TO_MT;
        return meters;
    }

    /**
     * Converts a Length expressed in Meters into a Length expressed in Feets.
     * levelMt the Length expressed in Meters
     * @return the Length expressed in Feets.
     */
    public static float convMeterToFeet (double levelMt)
    {
        float feets = 0.0f;
        // The result is narrowed to float, which keeps about seven significant digits. Example:
        // 10668 m gives 35000 ft.
        feets       = (float)(levelMt / CONV_FT_TO_MT);
        return feets;
    }

    /**
     * Converts a level expressed in Flight Level to a Length expressed in Meters.
     * levelFL the level expressed in Flight Level
     * @return the Length expressed in Meters.
     */
    public static double convFlightLevelToMeter (int levelFL)
    {
        double meters   = 0.0;
        // Example: FL 350 is 35,000 ft, which is 10,668 m.
        meters          = levelFL*CONV_FL_TO_FT*CONV_FT_TO_MT;
        return meters;
    }

    /**
     * Converts a time expressed in Minutes into a time expressed in Evot.
     * minute the time expressed in Minutes.
     * @return the time expressed in Evot.
     */
    public static long convMinuteToEvot (int minute)
    {
        long time   = 0;
        // Dividing by the per-evot constant does not give an exact integer, so the result is
        // rounded. Example: 1 minute gives 600,000,000 evot.
        time        = Math.round(minute / CONV_EVOT_TO_MIN);
        return time;
    }

    /**
     * Converts a time expressed in Seconds into a time expressed in Evot.
     * seconds the time expressed in Seconds.
     * @return the time expressed in Evot.
     */
    public static long convSecondsToEvot (int seconds)
    {
        long time   = 0;
        // The int is promoted to long before multiplying, so the product never overflows int.
        // Example: 1 s gives 10,000,000 evot.
        time        = seconds * CONV_SEC_TO_EVOT;
        return time;
    }

    /**
     * Converts an horizontal speed expressed in Tenths Knot into an horizontal
     * speed expressed in Meters/Evot.
     * speed the horizontal speed expressed in Tenths Knot.
     * @return the horizontal speed expressed in Meters/Evot.
     */
    public static double convTenthsKnotToMeterEvot (int speed)
    {
        // The factor below is one tenth of a knot, 185.2 m per 3600 s (about 0.0514444 m/s),
        // divided by the 10,000,000 evot in a second.
        double speedMeterEvot   = 0.0;
        // meters per evot corresponding to one tenth of knot
        speedMeterEvot          = speed * 5.144444444444445e-09;
        return speedMeterEvot;
    }

    /**
     * Converts an horizontal speed expressed in Meters/Evot into an horizontal
     * speed expressed in Tenths Knot.
     * speed the horizontal speed expressed in Meters/Evot.
     * @return the horizontal speed expressed in Tenths Knot.
     */
    public static int convMeterEvotToTenthsKnot (double speed)
    {
        double  speedTenthsKnot = 0.0;
        int     speedRounded    = 0;
        // This is the inverse of convTenthsKnotToMeterEvot. Dividing by 1852 gives NM per evot,
        // dividing by CONV_EVOT_TO_SEC gives NM per second, 3600 gives knots, and 10 gives tenths.
        // Example: 5.1444e-9 m/evot gives 1.
        speedTenthsKnot         = (speed / CONV_NM_TO_MT)*CONV_HOUR_TO_SEC*10/ CONV_EVOT_TO_SEC;
        speedRounded            = (int)(Math.round (speedTenthsKnot));
        return speedRounded;
    }

    /**
     * Converts a vertical speed in Meters per Evot into a speed expressed in Feet per Minute.
     * speed the speed expressed in Meters per Evot.
     * @return the speed expressed in Feet per Minute.
     */
    public static float convMeterEvotToFeetMinute (double speed)
    {
        float speedFeetMinute   = 0.0f;
        // Dividing by minutes-per-evot turns feet per evot into feet per minute. Example: 0.3048 m
        // over 600,000,000 evot gives 1 ft/min.
        speedFeetMinute         = (float)((speed / CONV_FT_TO_MT) / (CONV_EVOT_TO_MIN));
        return speedFeetMinute;
    }

    /**
     * Converts an angle expressed as Tenths of degree integer, into a radian angle.
     * angleDegree the angle as Tenth Degree integer (ex. 456 value means 45.6 degree)
     * @return the angle expressed in radians.
     */
    public static double convTenthsDegreeToRad (int angleDegree)
    {
        double  result  = 0.0;
        // Dividing by a double avoids integer division, so 456 gives 45.6 degrees rather than 45.
        result          = (angleDegree / (double)10) * CONV_DEG_TO_RAD;
        return result;
    }

    /**
     * Converts a radian angle into a Tenth Degree integer angle.
     * angleRad the angle in radians
     * @return the angle expressed as a Tenth Degree integer (ex. 456 value means 45.6 degree)
     */
    public static int convRadToTenthsDegree (double angleRad)
    {
        int result  = 0;
        // Multiplying by 10 before rounding keeps one decimal of a degree. Example: 0.7959 rad
        // (45.6 degrees) gives 456.
        result      = (int)Math.round ((angleRad * CONV_RAD_TO_DEG) * 10);
        return result;
    }

    /**
     * This method converts a Radiant angle into a formatted string (Sesagesimal
     * format, absolute value) ex.: 00º 58' 31.683".
     *
     * @param angleRad the angle in radiant to convert.
     * @return a formatted string with the input angle in sesagesimal format and with
     *         the caracters: "º ' .".
     */
    public static String formatRadToString (double angleRad)
    {
        StringBuilder   result              = new StringBuilder();
        char            DEGCHAR             = '\u00ba';
        int[]           degree              = new int[1];
        short[]         minute              = new short[1];
        short[]         second              = new short[1];
        short[]         millisecond         = new short[1];
        double          angleDecDegree;

        // convert ROTATION angle from Rad to string format (degreeº Min' sec.msec")
        angleDecDegree  = convRadToDecDegree (angleRad);
        // The helper works on the absolute value, so a negative angle loses its sign in the
        // string. The single-element arrays carry the helper's four outputs back.
        convertDoubleToDMSM (angleDecDegree, degree, minute, second, millisecond);
        result.append (degree[0]);
        result.append(DEGCHAR).append (" ");
        result.append (minute[0]).append ("' ");
        result.append (second[0]).append (".");
        // Milliseconds are zero-padded to three digits, so 5 prints as .005 rather than .5.
        result.append (String.format ("%1$03d", millisecond[0])).append ("\"");
        return result.toString ();
    }

    /**
     * This method converts a value into Degree - Minutes - Seconds - thousands of seconds constituting
     * a sessegesimal angle.
     *
     * @param value specifies the value to convert.
     * @param degree is an integer rapresenting the integer degree of the converted angle.
     * @param minute is an integer rapresenting the Sessegesimal minutes
     *        component of the converted angle after the conversion of the input angle.
     * @param second is an integer rapresenting the Sessegesimal seconds
     *        component of the converted angle after the conversion of the input angle.
     * @param millisecond is an integer rapresenting the thousandths of seconds component
     *        of the converted angle after the conversion of the input angle.
     */
    private static void convertDoubleToDMSM (double value, int[] degree, short[] minute,
        short[] second, short[] millisecond)
    {
        // Degree, minute and second are truncated and only the millisecond part is rounded, so
        // only milliseconds can reach 1000; the carries below then ripple upward. Example:
        // 10.99999999 gives 10, 59, 59 and a millisecond value that rounds to 1000, which ends as
        // 11º 0' 0.000".
        double  angle;
        double  SEXAGESIMAL_LIMIT       = (double)60;
        double  MILLI                   = (double)1000;
        short   RANGE_LIMIT_MSEC        = 999;
        short   RANGE_LIMIT             = 59;
        //Gets the absolute value of the input angle
        angle = Math.abs (value);
        // gets the integer part of the decimal degree coordinate
        degree[0] = (int)angle;

        // gets the minutes expressing the decime part, of minute, of the decimal degrees
        minute[0] = (short)((angle - degree[0]) * SEXAGESIMAL_LIMIT);
        // gets the seconds expressing the decimal part, of second, of the decimal degrees
        second[0] = (short)((((angle - degree[0]) * SEXAGESIMAL_LIMIT) - minute[0]) * SEXAGESIMAL_LIMIT);
        // gets the thousandths of a second expressing the decimal part, of milli-second, of the decimal degrees
        millisecond[0] = (short)Math.round (((((angle - degree[0]) * SEXAGESIMAL_LIMIT) - minute[0]) * SEXAGESIMAL_LIMIT - second[0]) * MILLI);

        // verifies the milli available value
        if (millisecond[0] > RANGE_LIMIT_MSEC)
        {
            millisecond[0] = 0;
            // adjust the second value
            second[0]++;

            // verifies the second overflow
            if (second[0] > RANGE_LIMIT)
            {
                second[0] = 0;
                // adjust the minute value
                minute[0]++;

                // verifies the minute overflow
                if (minute[0] > RANGE_LIMIT)
                {
                    minute[0] = 0;
                    // adjust the degree value
                    degree[0]++;
                }
            }
        }
    }
}
