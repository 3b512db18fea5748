package com.calnevel.cpr.comw.kinematics.utility;

/**
 * This class implements the static methods used to compare values with a tolerance.
 */
public final class DataManager
{
    private DataManager()
    {
        // prevent instantiation
    }

    /**
     * Compare three couples of items.
     *
     * @param leftOperandFirstItem is the first argument of the comparison operation on the first couple of values.
     * @param rightOperandFirstItem is the second argument of the comparison operation on the first couple of values.
     * @param errorFirstItem is the values used to perform the comparison between the two first couple of values
     * @param leftOperandSecondItem is the first argument of the comparison operation on the second couple of values.
     * @param rightOperandSecondItem is the second argument of the comparison operation on the second couple of values.
     * @param errorSecondItem is the values used to perform the comparison between the two second couple of values
     * @param leftOperandThirdItem is the first argument of the comparison operation on the third couple of values.
     * @param rightOperandThirdItem is the second argument of the comparison operation on the third couple of values.
     * @param errorThirdItem is the values used to perform the comparison between the two third couple of values
     * @param message is the messagge to use for write internal debug traces.
     * @return true if all couples are considered equals.
     */
    public static boolean areItemsEqual (double leftOperandFirstItem, double rightOperandFirstItem, double errorFirstItem,
        double leftOperandSecondItem, double rightOperandSecondItem, double errorSecondItem,
        double leftOperandThirdItem, double rightOperandThirdItem, double errorThirdItem,
        String message)
    {
        // All three comparisons are evaluated before they are combined, so the trace reports each
        // result even when an earlier one fails.
        boolean result = false;
        boolean DISTANCE = false;
        boolean ALTITUDE = false;
        boolean TIME = false;
        // evaluate the distance difference
        DISTANCE = isEqualTo (leftOperandFirstItem, rightOperandFirstItem, errorFirstItem);
        // evaluate the altitude difference
        ALTITUDE = isEqualTo (leftOperandSecondItem, rightOperandSecondItem , errorSecondItem);
        // evaluate the time difference
        TIME = isEqualTo (leftOperandThirdItem, rightOperandThirdItem, errorThirdItem);
        
        // The trace is written on every call whatever the result. The message is used as a prefix
        // with no separator added.
        TraceAccess.getInstance ().debugInternal (message+"Distance " + DISTANCE +
        		" Altitude " + ALTITUDE +
        		" Time " + TIME+".");
        
        // if the position and the time differences are within the tolerance,
        // then the trajectory points in this index are equals
        result = DISTANCE &&
        ALTITUDE &&
        TIME;

        return result;
    }
    
    /**
     * Compare two values.
     *
     * @param leftOperand is the first argument of the comparison operation.
     * @param rightOperand is the second argument of the comparison operation.
     * @param error is the values used to perform the comparison between the two values
     * @return true if the leftOperand is equal to the rightOperand.
     */
    public static boolean isEqualTo (double leftOperand, double rightOperand, double error)
    {
        boolean result          = false;
        // initialize the error tolerance value with the absolute value of the input error value
        double  ERROR_THRESHOLD = Math.abs (error);

        // The bound is inclusive: a difference exactly equal to the tolerance counts as equal. A
        // NaN operand or NaN error always gives false. A zero error matches identical values only.
        if (Math.abs (leftOperand - rightOperand) <= ERROR_THRESHOLD)
        {
            // if the value is equal to the reference, then the result is true
            result = true;
        }

        return result;
    }
    
    /**
     * Compare two values.
     *
     * @param leftOperand is the first argument of the comparison operation.
     * @param rightOperand is the second argument of the comparison operation.
     * @param error is the values used to perform the comparison between the two values
     * @return true if the leftOperand is equal to the rightOperand.
     */
    public static boolean isEqualTo (float leftOperand, float rightOperand, float error)
    {
        boolean result          = false;
        // initialize the error tolerance value with the absolute value of the input error value
        float  ERROR_THRESHOLD = Math.abs (error);

        // The subtraction is done in float, so differences below float precision vanish before the
        // tolerance test.
        if (Math.abs (leftOperand - rightOperand) <= ERROR_THRESHOLD)
        {
            // if the value is equal to the reference, then the result is true
            result = true;
        }

        return result;
    }

    /**
     * Compare two values.
     *
     * @param leftOperand is the first argument of the comparison operation.
     * @param rightOperand is the second argument of the comparison operation.
     * @param error is the values used to perform the comparison between the two values
     * @return true if the leftOperand is less than the rightOperand.
     */
    public static boolean isLessThan (double leftOperand, double rightOperand, double error)
    {
        boolean result          = false;
        // initialize the error tolerance value with the absolute value of the input error value
        double  ERROR_THRESHOLD = Math.abs (error);

        // The test is strict beyond the tolerance. With error 1, 9.5 is not less than 10 because
        // 9.5 ≥ 9, but 8.9 is. Values inside the tolerance band are equal, never less.
        if ((leftOperand < (rightOperand - ERROR_THRESHOLD)))
        {
            // if the value is less than the reference, then the result is true
            result = true;
        }

        return result;
    }
    
    /**
     * Compare two values.
     *
     * @param leftOperand is the first argument of the comparison operation.
     * @param rightOperand is the second argument of the comparison operation.
     * @param error is the values used to perform the comparison between the two values
     * @return true if the leftOperand is less than the rightOperand.
     */
    public static boolean isLessThan (float leftOperand, float rightOperand, float error)
    {
        boolean result          = false;
        // initialize the error tolerance value with the absolute value of the input error value
        float  ERROR_THRESHOLD = Math.abs (error);

        // Same rule as the double overload, evaluated in float precision.
        if ((leftOperand < (rightOperand - ERROR_THRESHOLD)))
        {
            // if the value is less than the reference, then the result is true
            result = true;
        }

        return result;
    }
    
    /**
     * Compare two values.
     *
     * @param leftOperand is the first argument of the comparison operation.
     * @param rightOperand is the second argument of the comparison operation.
     * @param error is the values used to perform the comparison between the two values
     * @return true if the leftOperand is less or equal to the rightOperand.
     */
    public static boolean isLessEqualTo (double leftOperand, double rightOperand, double error)
    {
        boolean result      = false;
        boolean isEqual     = false;
        boolean isLess      = false;
        // initialize the error tolerance value with the absolute value of the input error value
        double  ERROR_THRESHOLD = Math.abs (error);

        // Together the two tests amount to left <= right + |error|. The equality test covers the
        // band around right, and the less test covers everything below it.
        isEqual = isEqualTo (leftOperand, rightOperand, ERROR_THRESHOLD);
        isLess = isLessThan (leftOperand, rightOperand, ERROR_THRESHOLD);

        if (isEqual || isLess)
        {
            result = true;
        }

        return result;
    }

    /**
     * Compare two values.
     *
     * @param leftOperand is the first argument of the comparison operation.
     * @param rightOperand is the second argument of the comparison operation.
     * @param error is the values used to perform the comparison between the two values
     * @return true if the leftOperand is greater than the rightOperand.
     */
    public static boolean isGreaterThan (double leftOperand, double rightOperand, double error)
    {
        boolean result          = false;
        // initialize the error tolerance value with the absolute value of the input error value
        double  ERROR_THRESHOLD = Math.abs (error);

        // This mirrors isLessThan. With error 1, 10.5 is not greater than 10, but 11.5 is.
        if ((leftOperand > (rightOperand + ERROR_THRESHOLD)))
        {
            // if the value is greater than the reference, then the result is true
            result = true;
        }

        return result;
    }

    /**
     * Compare two values.
     *
     * @param leftOperand is the first argument of the comparison operation.
     * @param rightOperand is the second argument of the comparison operation.
     * @param error is the error tolerance to use in the comparison among the values
     * @return true if the leftOperand is greater or equal to the rightOperand.
     */
    public static boolean isGreaterEqualTo (double leftOperand, double rightOperand, double error)
    {
        boolean result      = false;
        boolean isEqual     = false;
        boolean isGreater   = false;

        // The error is passed through unchanged. Both callees take its absolute value, so a
        // negative error behaves like a positive one.
        isEqual     = isEqualTo (leftOperand, rightOperand, error);
        isGreater   = isGreaterThan (leftOperand, rightOperand, error);

        if (isEqual || isGreater)
        {
            result = true;
        }

        return result;
    }

}
