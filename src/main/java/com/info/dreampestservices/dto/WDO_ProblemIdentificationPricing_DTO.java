/*
 * Holds the pricing figures for one problem identification: hours, cubic feet, the two linear-foot
 * quantities, materials, sub fee, discount amount, subtotal and total, all as text, plus boolean
 * flags for bid on request, active, discount and calculate. Nothing here computes totals; the
 * fields only carry values set elsewhere. Some booleans have two accessor pairs over the same
 * field, and the discount setter name is overloaded between the flag and the amount, so the
 * argument type decides which field is written.
 */
package com.info.dreampestservices.dto;

public class WDO_ProblemIdentificationPricing_DTO {
	private boolean IsBidOnRequest;
	private String Discount;
	private String CreatedBy;
	private String Hours;
	private String SubFee;
	private String CubicFt;
	private boolean IsActive;
	private String Materials;
	private String ModifiedDate;
	private String ModifiedBy;
	private String SubTotal;
	private String LinearFtDrilledConcrete;
	private String ProblemIdentificationPricingId;
	private String LinearFtSoilTreatment;
	private String Total;
	private String CreatedDate;
	private String ProblemIdentificationId;
	private boolean IsDiscount;

	private boolean IsCalculate;

	/**
	 * isBidOnRequest and setBidOnRequest are the only accessors of IsBidOnRequest, and likewise
	 * isCalculate and setCalculate for IsCalculate.
	 */
	public boolean isBidOnRequest() {
		return IsBidOnRequest;
	}

	public void setBidOnRequest(boolean bidOnRequest) {
		IsBidOnRequest = bidOnRequest;
	}

	/**
	 * isActive/setActive and getIsActive/setIsActive further down all read and write the one
	 * IsActive field, so a value set through either pair is seen by both getters.
	 */
	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean active) {
		IsActive = active;
	}

	public boolean isDiscount() {
		return IsDiscount;
	}

	/**
	 * setDiscount(boolean) sets the IsDiscount flag, while setDiscount(String) below sets the
	 * Discount amount; setDiscount(true) changes only the flag and setDiscount("10") only the
	 * amount. A bare null argument resolves to the String overload, since a primitive boolean
	 * cannot take null.
	 */
	public void setDiscount(boolean discount) {
		IsDiscount = discount;
	}

	public boolean isCalculate() {
		return IsCalculate;
	}

	public void setCalculate(boolean calculate) {
		IsCalculate = calculate;
	}


	/**
	 * getDiscount returns the amount text; the flag is read through isDiscount or getIsDiscount,
	 * which both return IsDiscount.
	 */
	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String Discount) {
		this.Discount = Discount;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String CreatedBy) {
		this.CreatedBy = CreatedBy;
	}

	public String getHours() {
		return Hours;
	}

	public void setHours(String Hours) {
		this.Hours = Hours;
	}

	public String getSubFee() {
		return SubFee;
	}

	public void setSubFee(String SubFee) {
		this.SubFee = SubFee;
	}

	public String getCubicFt() {
		return CubicFt;
	}

	public void setCubicFt(String CubicFt) {
		this.CubicFt = CubicFt;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean IsActive) {
		this.IsActive = IsActive;
	}

	public String getMaterials() {
		return Materials;
	}

	public void setMaterials(String Materials) {
		this.Materials = Materials;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String ModifiedDate) {
		this.ModifiedDate = ModifiedDate;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String ModifiedBy) {
		this.ModifiedBy = ModifiedBy;
	}

	public String getSubTotal() {
		return SubTotal;
	}

	public void setSubTotal(String SubTotal) {
		this.SubTotal = SubTotal;
	}

	public String getLinearFtDrilledConcrete() {
		return LinearFtDrilledConcrete;
	}

	public void setLinearFtDrilledConcrete(String LinearFtDrilledConcrete) {
		this.LinearFtDrilledConcrete = LinearFtDrilledConcrete;
	}

	public String getProblemIdentificationPricingId() {
		return ProblemIdentificationPricingId;
	}

	public void setProblemIdentificationPricingId(String ProblemIdentificationPricingId) {
		this.ProblemIdentificationPricingId = ProblemIdentificationPricingId;
	}

	public String getLinearFtSoilTreatment() {
		return LinearFtSoilTreatment;
	}

	public void setLinearFtSoilTreatment(String LinearFtSoilTreatment) {
		this.LinearFtSoilTreatment = LinearFtSoilTreatment;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String Total) {
		this.Total = Total;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String CreatedDate) {
		this.CreatedDate = CreatedDate;
	}

	public String getProblemIdentificationId() {
		return ProblemIdentificationId;
	}

	public void setProblemIdentificationId(String ProblemIdentificationId) {
		this.ProblemIdentificationId = ProblemIdentificationId;
	}

	public boolean getIsDiscount() {
		return IsDiscount;
	}

	public void setIsDiscount(boolean IsDiscount) {
		this.IsDiscount = IsDiscount;
	}

	@Override
	public String toString() {
		// The string runs from Discount to IsDiscount; IsBidOnRequest and IsCalculate are not
		// included, so those two flags never appear in logged output.
		return "ClassPojo [Discount = " + Discount + ", CreatedBy = " + CreatedBy + ", Hours = " + Hours + ", SubFee = " + SubFee + ", CubicFt = " + CubicFt + ", IsActive = " + IsActive + ", Materials = " + Materials + ", ModifiedDate = " + ModifiedDate + ", ModifiedBy = " + ModifiedBy + ", SubTotal = " + SubTotal + ", LinearFtDrilledConcrete = " + LinearFtDrilledConcrete + ", ProblemIdentificationPricingId = " + ProblemIdentificationPricingId + ", LinearFtSoilTreatment = " + LinearFtSoilTreatment + ", Total = " + Total + ", CreatedDate = " + CreatedDate + ", ProblemIdentificationId = " + ProblemIdentificationId + ", IsDiscount = " + IsDiscount + "]";
	}
}
