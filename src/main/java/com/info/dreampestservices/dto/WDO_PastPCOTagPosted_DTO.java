/*
 * Holds a Value string and a Text string, both null until their setters run; the class has no
 * other behaviour.
 */
package com.info.dreampestservices.dto;

public class WDO_PastPCOTagPosted_DTO 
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
