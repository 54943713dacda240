/*
 * Pairs a document path with its title as two String fields, stored and returned as given with no
 * path checks.
 */
package com.info.dreampestservices.dto;

public class PrintDocumentSalesDTO {

	private String DocumentPath;
	private String Title;
	
	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDocumentPath() {
		return DocumentPath;
	}

	public void setDocumentPath(String documentPath) {
		DocumentPath = documentPath;
	}
	

}
