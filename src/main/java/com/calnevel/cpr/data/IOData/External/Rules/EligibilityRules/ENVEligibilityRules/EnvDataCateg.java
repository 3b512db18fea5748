package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules;

/**
 * The categories of ENV data, one per ENV proxy (broker) that serves them. An ENV eligibility
 * rule is indexed by one category. The XML readers take the constant from the theIndex
 * attribute with valueOf, so the attribute holds the constant name.
 */
public enum EnvDataCateg
{
	/**
	 * Configuration data (CONF proxy).
	 **/
	CONF,
	/**
	 * Parameter data (PARAM proxy).
	 **/
	PARAM,
	/**
	 * Rules data (RULES proxy).
	 **/
	RULES,
	/**
	 * Aircraft data (ACR proxy).
	 **/
	ACR,
	/**
	 * Airspace data (ASP proxy).
	 **/
	ASP,
	/**
	 * Meteo data (METEO proxy).
	 **/
	METEO;
}
