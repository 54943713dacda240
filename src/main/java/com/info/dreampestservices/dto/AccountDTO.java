/*
 * Carries one account record as 16 fields, five of them Integer ids and the rest text, each with a
 * plain getter and setter and no validation or derived values. Getters return exactly what was
 * last set, so unset fields read as null. toString renders every field except FullName on one
 * line.
 */
package com.info.dreampestservices.dto;

public class AccountDTO {

    private String FullName;

    private String Description;

    /**
     * The Integer ids are boxed and may be null. Assigning a getter result to an int unboxes it
     * and throws NullPointerException when nothing was set.
     */
    private Integer ContactTypeId;

    private Integer CompanyId;

    /**
     * ModifiedBy and CreatedBy are Integer here but String in AccountCompanyDTO and
     * AccountContactDTO.
     */
    private Integer ModifiedBy;

    /**
     * TotalValue is text, so no number format or currency rule is enforced and callers parse it
     * themselves.
     */
    private String TotalValue;

    private String ModifiedDate;

    private String Tags;

    /**
     * AccountId is a numeric id, while AccountNo below is separate text, and neither is derived
     * from the other.
     */
    private Integer AccountId;

    /**
     * Both ratings, this one and FeedbackRating, are kept as strings with no range check.
     */
    private String CustomerRating;

    private String IsActive;

    private String Username;

    private Integer CreatedBy;

    private String CreatedDate;

    private String AccountNo;

    private String FeedbackRating;

    public String getFullName ()
    {
        return FullName;
    }

    public void setFullName (String FullName)
    {
        this.FullName = FullName;
    }

    public String getDescription ()
    {
        return Description;
    }

    public void setDescription (String Description)
    {
        this.Description = Description;
    }

    public Integer getContactTypeId ()
    {
        return ContactTypeId;
    }

    public void setContactTypeId (Integer ContactTypeId)
    {
        this.ContactTypeId = ContactTypeId;
    }

    public Integer getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (Integer CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public Integer getModifiedBy ()
    {
        return ModifiedBy;
    }

    public void setModifiedBy (Integer ModifiedBy)
    {
        this.ModifiedBy = ModifiedBy;
    }

    public String getTotalValue ()
    {
        return TotalValue;
    }

    public void setTotalValue (String TotalValue)
    {
        this.TotalValue = TotalValue;
    }

    public String getModifiedDate ()
    {
        return ModifiedDate;
    }

    public void setModifiedDate (String ModifiedDate)
    {
        this.ModifiedDate = ModifiedDate;
    }

    public String getTags ()
    {
        return Tags;
    }

    public void setTags (String Tags)
    {
        this.Tags = Tags;
    }

    public Integer getAccountId ()
    {
        return AccountId;
    }

    public void setAccountId (Integer AccountId)
    {
        this.AccountId = AccountId;
    }

    public String getCustomerRating ()
    {
        return CustomerRating;
    }

    public void setCustomerRating (String CustomerRating)
    {
        this.CustomerRating = CustomerRating;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getUsername ()
    {
        return Username;
    }

    public void setUsername (String Username)
    {
        this.Username = Username;
    }

    public Integer getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (Integer CreatedBy)
    {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getAccountNo ()
    {
        return AccountNo;
    }

    public void setAccountNo (String AccountNo)
    {
        this.AccountNo = AccountNo;
    }

    public String getFeedbackRating ()
    {
        return FeedbackRating;
    }

    public void setFeedbackRating (String FeedbackRating)
    {
        this.FeedbackRating = FeedbackRating;
    }

    /**
     * Joins the fields by string concatenation, so null Integers and Strings print as null, for
     * example AccountId = null. FullName is the only field left out, and a new field shows here
     * only if it is added to this string.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Description = "+Description+", ContactTypeId = "+ContactTypeId+", CompanyId = "+CompanyId+", ModifiedBy = "+ModifiedBy+", TotalValue = "+TotalValue+", ModifiedDate = "+ModifiedDate+", Tags = "+Tags+", AccountId = "+AccountId+", CustomerRating = "+CustomerRating+", IsActive = "+IsActive+", Username = "+Username+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", AccountNo = "+AccountNo+", FeedbackRating = "+FeedbackRating+"]";
    }
}
