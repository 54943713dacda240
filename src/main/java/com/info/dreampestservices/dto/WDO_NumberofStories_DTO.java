/*
 * Holds one Value string and one Text string, both null until set, with plain getters and setters
 * and no other logic.
 */
package com.info.dreampestservices.dto;

public class WDO_NumberofStories_DTO 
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
