/*
 * Holds a value and text pair; the setters use this. because their parameters share the fields'
 * names.
 */
package com.info.dreampestservices.dto;

public class WDO_ExteriorMaterials_DTO
{
	private String Value;

	private String Text;

	public String getValue ()
	{
		return Value;
	}

	public void setValue (String Value)
	{
		this.Value = Value;
	}

	public String getText ()
	{
		return Text;
	}

	public void setText (String Text)
	{
		this.Text = Text;
	}

}
