/*
 * Base class for warning types that holds a name, text, priority and domain, all fixed at
 * construction. Identity rests only on the warning name, because getKey, compareTo, equals and
 * hashCode all use it.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

@SuppressWarnings("SameReturnValue")
public abstract class AbstractWarningType implements AbstractWarningTypeReadOnlyInterface{
	private final WarningNameReadOnlyInterface theWarningName;
	private final String text;
	private final WarningPriority thePriority;
	private final WarningDomain theDomain;
	
	public AbstractWarningType(final WarningNameReadOnlyInterface theWarningName,
									 final String text,
									 final WarningPriority thePriority,
									 final WarningDomain theDomain) {
		super();
		this.theWarningName = theWarningName;
		this.text = text;
		this.thePriority = thePriority;
		this.theDomain = theDomain;
	}
	public WarningNameReadOnlyInterface getTheWarningName() {
		return theWarningName;
	}
	public String getText() {
		return text;
	}
	public WarningPriority getThePriority() {
		return thePriority;
	}
	public WarningDomain getTheDomain() {
		return theDomain;
	}
	
	@Override
	public WarningNameReadOnlyInterface getKey() {
		return getTheWarningName();
	}
	
	/**
	 * Orders by warning name alone and ignores text, priority and domain. Sorted collections
	 * therefore treat two warnings with the same name as duplicates.
	 */
	@Override
	public int compareTo(final AbstractWarningTypeReadOnlyInterface o) {
		int result = 0;
		final AbstractWarningTypeReadOnlyInterface comparable = o;
		if (result == 0) {
			result = theWarningName.compareTo(comparable.getTheWarningName());
		}
		return result;
	}
	/**
	 * Accepts only AbstractWarningType instances, so another implementation of the read-only
	 * interface with the same name is unequal even though compareTo returns zero.
	 */
	@Override
	public boolean equals(final Object obj) {
		return this == obj || obj instanceof AbstractWarningType && this.compareTo((AbstractWarningType) obj) == 0;
	}
	
	/**
	 * Hashes the key, which is the warning name, so objects that are equal hash alike.
	 */
	@Override
	public int hashCode(){
		return getKey().hashCode();
	}
	
}
