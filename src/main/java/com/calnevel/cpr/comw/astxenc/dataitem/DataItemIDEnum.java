package com.calnevel.cpr.comw.astxenc.dataitem;

/**
 * aterix message DataItemId
 * 
 * an enum to express all data item in asterix message and a method to get its id 
 *
 */
public enum DataItemIDEnum
{
	/**
	 * Identifiers do not follow declaration order, e.g. DI_032_020 has 5 and DI_032_035 has 4, so
	 * ordinal() cannot stand in for identifier().
	 */
	DI_032_010(1,true), 
	DI_032_015(2,true), 
	DI_032_020(5,true),
	DI_032_035(4,true),
	DI_032_040(6,true),
	DI_032_050(7,false),
	DI_032_060(8,true),
	DI_032_400(9,true),
	DI_032_410(10,false),
	DI_032_430(16,false),
	DI_032_435(17,false),
	DI_032_440(12,false),
	DI_032_450(13,false),
	DI_032_460(18,false),
	DI_032_480(14,false),
	DI_032_490(15,false),
	DI_032_500(19,false);

	private int identifier;
	private boolean mandatory;
	
	DataItemIDEnum(int aIdent, boolean aMandatory)
	{
		this.identifier = aIdent;
		this.mandatory = aMandatory;
	}

	/**
	 * each id fo a dataItem
	 * @return this is the DIxxx_xxx id.
	 */
	public int identifier()
	{
		return this.identifier;
	}

	public boolean isMandatory()
	{
		return this.mandatory;
	}
}
