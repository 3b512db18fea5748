/*
 * Translates between an IDL enum class and a Java enum by matching constant names through
 * reflection. Each method's second argument only tells it the target class; a lookup failure
 * inside the try block is logged at debug level and rethrown as AoCreationException.
 */
package com.calnevel.cpr.env.common.converter;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.lang.reflect.Field;

public class EnumConverter <T_CFL, T_CPR extends Enum<T_CPR>>
	{
	
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	public T_CPR enumCflToCpr (T_CFL enumCfl, T_CPR enumCpr) throws AoCreationException
	{
		String enumCflClassName  = enumCfl.getClass().getName();
		String[] enumCflClassPath = enumCflClassName.split("\\.");
		enumCflClassName = enumCflClassPath[enumCflClassPath.length-1];
		
		String enumCflToString  = enumCfl.toString();
 		// Strips the simple class name plus one separator character from toString, so a class
 		// KindOfPeriodicity printing KindOfPeriodicity_PERIODINWEEK yields PERIODINWEEK; this runs
 		// outside the try block, so a shorter string throws StringIndexOutOfBoundsException
 		// unwrapped.
 		String enumCprString = enumCflToString.substring(enumCflClassName.length() + 1, enumCflToString.length());
		
 		T_CPR retval = null;

 		try{
			retval = (T_CPR) Enum.valueOf( enumCpr.getClass(), enumCprString );
		}
		catch(Exception e)
		{
			String message = "The Enum Converter could not convert between the types " + enumCflClassName
					+ " and " + enumCpr.getClass().getName() + " because of:" + e.getMessage();
			Logger.CDMW_DEBUG_NOALERT ( LOGGER , message , e); 
			throw new AoCreationException(message,e);
		}
		
		return retval;
	}
	
	public T_CFL enumCprToCfl (T_CPR enumCpr, T_CFL enumCfl) throws AoCreationException
	{
		String enumCprClassName  = enumCpr.getClass().getName();
		String[] enumCprClassPath = enumCprClassName.split("\\.");
		// The field name is the Java enum's simple name, an underscore, then its constant text, so
		// DayInWeek.FRI gives DayInWeek_FRI.
		String r = enumCprClassPath[enumCprClassPath.length-1] + "_";
		
		String enumCflString = r + enumCpr.toString();
		
 		T_CFL result = null;

 		try{
			Field f =  enumCfl.getClass().getField(enumCflString);
			result = (T_CFL) f.get(enumCfl);
		}
		catch(Exception e)
		{
			String message = "The Enum Converter could not convert between the types " + enumCprClassName
					+ " and " + enumCfl.getClass().getName() + " because of:" + e.getMessage();
			Logger.CDMW_DEBUG_NOALERT ( LOGGER , message , e); 
			throw new AoCreationException(message,e);
		}
		
		return result;
	}
	}
