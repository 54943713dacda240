/*
 * Holds one structured description option as a value and its display text, both unchecked Strings.
 */
package com.info.dreampestservices.dto;

public class WDO_StructuredDescriptions_DTO {
	private String Value;
	private String Text;

	public String getValue() {
		return Value;
	}

	public void setValue(String Value) {
		this.Value = Value;
	}

	public String getText() {
		return Text;
	}

	public void setText(String Text) {
		this.Text = Text;
	}
}
