package com.info.dreampestservices.leadNow.dto;

/** One customer entry of a lead kept in tbl_MASTER_TABLE until it is sent; fields are named as the columns. */
public class MasterDto {
	private int _id;
	private String fname;
	private String lname;
	private String phno;
	private String email_id;
	private String auto_id;
	private String accNo;
	private String status;
	private String SendDate;
	private String acomment;
	private String UserName;
	private String Zipcode;
	private String CityName;
	private String stateId;
	private String countryId;
	private String customerTypeId;
	private String companyName;
	private String MobileAccountId;
	private String County;
	private String SchoolDistrict;
	private String address;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getPhno() {
		return phno;
	}

	public void setPhno(String phno) {
		this.phno = phno;
	}

	public String getEmail_id() {
		return email_id;
	}

	public void setEmail_id(String email_id) {
		this.email_id = email_id;
	}

	public String getAuto_id() {
		return auto_id;
	}

	public void setAuto_id(String auto_id) {
		this.auto_id = auto_id;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSendDate(String SendDate) {
		this.SendDate = SendDate;
	}

	public String getAcomment() {
		return acomment;
	}

	public void setAcomment(String acomment) {
		this.acomment = acomment;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getZipcode() {
		return Zipcode;
	}

	public void setZipcode(String Zipcode) {
		this.Zipcode = Zipcode;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String CityName) {
		this.CityName = CityName;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setCustomerTypeId(String customerTypeId) {
		this.customerTypeId = customerTypeId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getMobileAccountId() {
		return MobileAccountId;
	}

	public void setMobileAccountId(String MobileAccountId) {
		this.MobileAccountId = MobileAccountId;
	}

	public String getCounty() {
		return County;
	}

	public void setCounty(String County) {
		this.County = County;
	}

	public String getSchoolDistrict() {
		return SchoolDistrict;
	}

	public void setSchoolDistrict(String SchoolDistrict) {
		this.SchoolDistrict = SchoolDistrict;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
