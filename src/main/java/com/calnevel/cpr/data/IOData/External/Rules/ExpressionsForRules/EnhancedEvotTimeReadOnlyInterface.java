package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;

/**
 * Un temps pouvant être fourni en minutes, en HHMM ou en date
 * 
 */
public interface EnhancedEvotTimeReadOnlyInterface {

	/**
	 * Fournir le temps mesuré en nombre de minutes
	 * @return
	 * 		Les minutes
	 */
	public long toMinutes();

	/**
	 * Fournir le temps sous une forme HH:MM
	 * @return
	 * 		Les heures et minutes
	 */
	public HHMMReadOnlyInterface toHHMM();

	/**
	 * Fournir le temps mesuré en date
	 * @return
	 * 		La date
	 */
	public DateReadOnlyInterface toDate();

	/**
	 * Fournir le temps sous la forme d'une chaîne de caractères
	 * @return
	 * 		Le temps en chaîne de caractères
	 */
	@Override
	public String toString();

}
