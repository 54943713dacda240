/*
 * Holds a text template's id, name and content as package-access strings with plain getters and
 * setters.
 */
package com.info.dreampestservices.dto;

public class TextTemplatesSelectListDcsDTO {


  /**
   * These fields have no access modifier, so classes in this package can reach them directly.
   */
  String  TextTemplateId;
  String  TemplateName;
  String  TemplateContent;
	public String getTemplateContent() {
		return TemplateContent;
	}
	public void setTemplateContent(String templateContent) {
		TemplateContent = templateContent;
	}
	public String getTemplateName() {
		return TemplateName;
	}
	public void setTemplateName(String templateName) {
		TemplateName = templateName;
	}
	public String getTextTemplateId() {
		return TextTemplateId;
	}
	public void setTextTemplateId(String textTemplateId) {
		TextTemplateId = textTemplateId;
	}


  
}
