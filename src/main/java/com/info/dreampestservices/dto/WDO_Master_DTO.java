/*
 * Groups four lists of master records in one holder: terms of service, general terms and
 * conditions, letter templates, and sales and marketing content. The element type of each list is
 * one of the static nested classes declared below. The holder only stores and returns the lists;
 * it never creates, copies or filters them. Each list is therefore null until its setter runs, and
 * callers share the very list objects they pass in. Every nested class is a bean made only of
 * String fields, and three of the four define a toString that prints all their fields.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

/**
 * Each field has the same name as its element type. Java keeps type and variable names apart, so
 * the declarations compile, but inside this class a bare name such as TermsOfServiceMaster used in
 * an expression resolves to the field, while inside ArrayList<...> it resolves to the nested
 * class.
 */
public class WDO_Master_DTO 
{
	/**
	 * None of the four lists is initialised, so each getter returns null until the matching setter
	 * runs; a caller iterating a result must check for null first.
	 */
	private ArrayList<TermsOfServiceMaster> TermsOfServiceMaster;

	private ArrayList<MultipleGeneralTermsConditions> MultipleGeneralTermsConditions;
	
	private ArrayList<LetterTemplateMaster> LetterTemplateMaster;
	
	private ArrayList<SalesMarketingContentMaster> SalesMarketingContentMaster;


	/**
	 * Returns the stored list itself, not a copy, so adding or removing elements through the
	 * result changes what this holder contains.
	 */
	public ArrayList<TermsOfServiceMaster> getTermsOfServiceMaster() {
		return TermsOfServiceMaster;
	}
	/**
	 * Stores the passed reference as is: a null argument clears the list, and later changes the
	 * caller makes to its own list show up here. The lower-case parameter name does not shadow the
	 * field, so no this is needed.
	 */
	public void setTermsOfServiceMaster(ArrayList<TermsOfServiceMaster> termsOfServiceMaster) {
		TermsOfServiceMaster = termsOfServiceMaster;
	}
	public ArrayList<MultipleGeneralTermsConditions> getMultipleGeneralTermsConditions() {
		return MultipleGeneralTermsConditions;
	}
	public void setMultipleGeneralTermsConditions(
			ArrayList<MultipleGeneralTermsConditions> multipleGeneralTermsConditions) {
		MultipleGeneralTermsConditions = multipleGeneralTermsConditions;
	}
	public ArrayList<LetterTemplateMaster> getLetterTemplateMaster() {
		return LetterTemplateMaster;
	}
	public void setLetterTemplateMaster(
			ArrayList<LetterTemplateMaster> letterTemplateMaster) {
		LetterTemplateMaster = letterTemplateMaster;
	}
	public ArrayList<SalesMarketingContentMaster> getSalesMarketingContentMaster() {
		return SalesMarketingContentMaster;
	}
	public void setSalesMarketingContentMaster(
			ArrayList<SalesMarketingContentMaster> salesMarketingContentMaster) {
		SalesMarketingContentMaster = salesMarketingContentMaster;
	}
	
	
	
	
	/**
	 * Static, so it can be created as new WDO_Master_DTO.TermsOfServiceMaster() without an outer
	 * instance. All five fields are Strings that start null, including TermId, which is kept as
	 * text rather than a number.
	 */
	public static class TermsOfServiceMaster
	{
		private String SysName;

		private String Description;

		private String Title;

		private String BranchName;

		private String TermId;

		public String getSysName ()
		{
			return SysName;
		}

		public void setSysName (String SysName)
		{
			this.SysName = SysName;
		}

		public String getDescription ()
		{
			return Description;
		}

		public void setDescription (String Description)
		{
			this.Description = Description;
		}

		public String getTitle ()
		{
			return Title;
		}

		public void setTitle (String Title)
		{
			this.Title = Title;
		}

		public String getBranchName ()
		{
			return BranchName;
		}

		public void setBranchName (String BranchName)
		{
			this.BranchName = BranchName;
		}

		public String getTermId ()
		{
			return TermId;
		}

		public void setTermId (String TermId)
		{
			this.TermId = TermId;
		}

		/**
		 * Prints all five fields in declaration order under the label ClassPojo; a field that was
		 * never set prints as the text null.
		 */
		@Override
		public String toString()
		{
			return "ClassPojo [SysName = "+SysName+", Description = "+Description+", Title = "+Title+", BranchName = "+BranchName+", TermId = "+TermId+"]"; 
		}
	}


	/**
	 * IsActive and IsDefault are Strings here, not booleans, so callers test them by comparing
	 * text, and nothing limits them to two values. This class defines no toString, so printing an
	 * instance falls back to Object's class name and hash code instead of its fields.
	 */
	public static class MultipleGeneralTermsConditions
	{
		private String BranchName;

		private String TermsType;

		private String CompanyId;

		private String IsActive;

		private String TermsConditions;

		private String TermsTitle;

		private String IsDefault;

		private String BranchSysName;

		private String Id;

		public String getIsDefault ()
		{
			return IsDefault;
		}

		public void setIsDefault (String IsDefault)
		{
			this.IsDefault = IsDefault;
		}

		public String getTermsConditions ()
		{
			return TermsConditions;
		}

		public void setTermsConditions (String TermsConditions)
		{
			this.TermsConditions = TermsConditions;
		}

		public String getCompanyId ()
		{
			return CompanyId;
		}

		public void setCompanyId (String CompanyId)
		{
			this.CompanyId = CompanyId;
		}

		public String getTermsTitle ()
		{
			return TermsTitle;
		}

		public void setTermsTitle (String TermsTitle)
		{
			this.TermsTitle = TermsTitle;
		}

		public String getBranchSysName ()
		{
			return BranchSysName;
		}

		public void setBranchSysName (String BranchSysName)
		{
			this.BranchSysName = BranchSysName;
		}

		public String getIsActive ()
		{
			return IsActive;
		}

		public void setIsActive (String IsActive)
		{
			this.IsActive = IsActive;
		}

		public String getId ()
		{
			return Id;
		}

		public void setId (String Id)
		{
			this.Id = Id;
		}

		public String getBranchName ()
		{
			return BranchName;
		}

		public void setBranchName (String BranchName)
		{
			this.BranchName = BranchName;
		}

		public String getTermsType ()
		{
			return TermsType;
		}

		public void setTermsType (String TermsType)
		{
			this.TermsType = TermsType;
		}


	}

	/**
	 * Keeps a template as separate header, content, footer and subject strings; nothing here joins
	 * them or fills in values, so assembling a finished letter is left to the caller. IsActive is
	 * again a String.
	 */
	public static class LetterTemplateMaster
	{
		private String SysName;

		private String TemplateFooter;

		private String CompanyId;

		private String TemplateContent;

		private String IsActive;

		private String CompanyKey;

		private String BranchMasterId;

		private String LetterTemplateType;

		private String LetterTemplateId;

		private String TemplateHeader;

		private String TemplateName;

		private String BranchName;

		private String TemplateSubject;

		public String getSysName ()
		{
			return SysName;
		}

		public void setSysName (String SysName)
		{
			this.SysName = SysName;
		}

		public String getTemplateFooter ()
		{
			return TemplateFooter;
		}

		public void setTemplateFooter (String TemplateFooter)
		{
			this.TemplateFooter = TemplateFooter;
		}

		public String getCompanyId ()
		{
			return CompanyId;
		}

		public void setCompanyId (String CompanyId)
		{
			this.CompanyId = CompanyId;
		}

		public String getTemplateContent ()
		{
			return TemplateContent;
		}

		public void setTemplateContent (String TemplateContent)
		{
			this.TemplateContent = TemplateContent;
		}

		public String getIsActive ()
		{
			return IsActive;
		}

		public void setIsActive (String IsActive)
		{
			this.IsActive = IsActive;
		}

		public String getCompanyKey ()
		{
			return CompanyKey;
		}

		public void setCompanyKey (String CompanyKey)
		{
			this.CompanyKey = CompanyKey;
		}

		public String getBranchMasterId ()
		{
			return BranchMasterId;
		}

		public void setBranchMasterId (String BranchMasterId)
		{
			this.BranchMasterId = BranchMasterId;
		}

		public String getLetterTemplateType ()
		{
			return LetterTemplateType;
		}

		public void setLetterTemplateType (String LetterTemplateType)
		{
			this.LetterTemplateType = LetterTemplateType;
		}

		public String getLetterTemplateId ()
		{
			return LetterTemplateId;
		}

		public void setLetterTemplateId (String LetterTemplateId)
		{
			this.LetterTemplateId = LetterTemplateId;
		}

		public String getTemplateHeader ()
		{
			return TemplateHeader;
		}

		public void setTemplateHeader (String TemplateHeader)
		{
			this.TemplateHeader = TemplateHeader;
		}

		public String getTemplateName ()
		{
			return TemplateName;
		}

		public void setTemplateName (String TemplateName)
		{
			this.TemplateName = TemplateName;
		}

		public String getBranchName ()
		{
			return BranchName;
		}

		public void setBranchName (String BranchName)
		{
			this.BranchName = BranchName;
		}

		public String getTemplateSubject ()
		{
			return TemplateSubject;
		}

		public void setTemplateSubject (String TemplateSubject)
		{
			this.TemplateSubject = TemplateSubject;
		}

		/**
		 * Prints all 13 fields, including the full TemplateHeader, TemplateContent and
		 * TemplateFooter, so the result is at least as long as those strings combined.
		 */
		@Override
		public String toString()
		{
			return "ClassPojo [SysName = "+SysName+", TemplateFooter = "+TemplateFooter+", CompanyId = "+CompanyId+", TemplateContent = "+TemplateContent+", IsActive = "+IsActive+", CompanyKey = "+CompanyKey+", BranchMasterId = "+BranchMasterId+", LetterTemplateType = "+LetterTemplateType+", LetterTemplateId = "+LetterTemplateId+", TemplateHeader = "+TemplateHeader+", TemplateName = "+TemplateName+", BranchName = "+BranchName+", TemplateSubject = "+TemplateSubject+"]";
		}

	}

	/**
	 * Has the same shape as TermsOfServiceMaster, with CompanyId, IsActive and BranchMasterId
	 * added and ContentId in place of TermId; every field is a String that starts null.
	 */
	public static class SalesMarketingContentMaster
	{
		private String SysName;

		private String Description;

		private String CompanyId;

		private String IsActive;

		private String Title;

		private String ContentId;

		private String BranchMasterId;

		private String BranchName;

		public String getSysName ()
		{
			return SysName;
		}

		public void setSysName (String SysName)
		{
			this.SysName = SysName;
		}

		public String getDescription ()
		{
			return Description;
		}

		public void setDescription (String Description)
		{
			this.Description = Description;
		}

		public String getCompanyId ()
		{
			return CompanyId;
		}

		public void setCompanyId (String CompanyId)
		{
			this.CompanyId = CompanyId;
		}

		public String getIsActive ()
		{
			return IsActive;
		}

		public void setIsActive (String IsActive)
		{
			this.IsActive = IsActive;
		}

		public String getTitle ()
		{
			return Title;
		}

		public void setTitle (String Title)
		{
			this.Title = Title;
		}

		public String getContentId ()
		{
			return ContentId;
		}

		public void setContentId (String ContentId)
		{
			this.ContentId = ContentId;
		}

		public String getBranchMasterId ()
		{
			return BranchMasterId;
		}

		public void setBranchMasterId (String BranchMasterId)
		{
			this.BranchMasterId = BranchMasterId;
		}

		public String getBranchName ()
		{
			return BranchName;
		}

		public void setBranchName (String BranchName)
		{
			this.BranchName = BranchName;
		}

		/**
		 * Prints all eight fields in declaration order; unset fields appear as the text null.
		 */
		@Override
		public String toString()
		{
			return "ClassPojo [SysName = "+SysName+", Description = "+Description+", CompanyId = "+CompanyId+", IsActive = "+IsActive+", Title = "+Title+", ContentId = "+ContentId+", BranchMasterId = "+BranchMasterId+", BranchName = "+BranchName+"]";
		}
	}

}
