/*
 * Carries one note entry tied to a lead, with its reference id and type, author, author name and
 * creation date, as plain string properties. Every field starts as null, and each accessor reads
 * or replaces one field directly. toString renders the values as a single line of text.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

public class ContactNoteHistoryDTO implements Serializable {
	
	private String LeadNoteId;
	private String RefId;
	private String RefType;
	private String CreatedDate;
    private String CreatedBy;
    private String LeadNumber;
    private String Note;
    /**
     * LeadId and OpportunityNumber share one declaration, and both start as null like the other
     * fields.
     */
    private String LeadId,OpportunityNumber;
    private String CreatedByName;
    
    
    
	public String getOpportunityNumber() {
		return OpportunityNumber;
	}

	public void setOpportunityNumber(String opportunityNumber) {
		OpportunityNumber = opportunityNumber;
	}

	public String getCreatedByName() {
		return CreatedByName;
	}

	public void setCreatedByName(String createdByName) {
		CreatedByName = createdByName;
	}

	public String getLeadId() {
		return LeadId;
	}

	public void setLeadId(String leadId) {
		LeadId = leadId;
	}

	public String getRefId() {
		return RefId;
	}

	public void setRefId(String refId) {
		RefId = refId;
	}

	public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (String CreatedBy)
    {
        this.CreatedBy = CreatedBy;
    }

    public String getLeadNumber ()
    {
        return LeadNumber;
    }

    public void setLeadNumber (String LeadNumber)
    {
        this.LeadNumber = LeadNumber;
    }

    public String getNote ()
    {
        return Note;
    }

    public void setNote (String Note)
    {
        this.Note = Note;
    }

    public String getLeadNoteId ()
    {
        return LeadNoteId;
    }

    public void setLeadNoteId (String LeadNoteId)
    {
        this.LeadNoteId = LeadNoteId;
    }
    
    public String getRefType() {
		return RefType;
	}

	public void setRefType(String refType) {
		RefType = refType;
	}

	/**
	 * Concatenates the fields into a "ClassPojo [...]" string, printing null as "null".
	 * OpportunityNumber is not part of the output, so two notes that differ only there print the
	 * same.
	 */
	@Override
    public String toString()
    {
        return "ClassPojo [CreatedByName = "+CreatedByName+", LeadId = "+LeadId+", RefId = "+RefId+", CreatedDate = "+CreatedDate+", CreatedBy = "+CreatedBy+", LeadNumber = "+LeadNumber+", Note = "+Note+", LeadNoteId = "+LeadNoteId+", RefType = "+RefType+"]";
    }

}
