/*
 * Holds a user's login and company details as mutable fields, each with one getter and one setter.
 * Nothing is validated, copied or derived, so each getter returns exactly what the last setter
 * stored.
 */
package com.info.dreampestservices.leadNow.dto;

public class UserDto {

	/**
	 * The only primitive field, so it reads 0 rather than null before setUser_Info_Id is called;
	 * every other field starts as null.
	 */
	private int User_Info_Id;
	private String Company_Key;
	private String User_Name;
	/**
	 * Kept as an ordinary String and returned as stored by getPassword, so anything that reads
	 * this object through its getters also receives it.
	 */
	private String password;
	private String AD_Customer_Detail;
	private String AD_ZipCode;
	private String Company_Id;
	private String AD_Commnet;
	/**
	 * A String, not a boolean, so callers must agree on its text form; this class does not
	 * interpret the value.
	 */
	private String Keep_Me_Logged_In;
	private String handler;
	private String imageUploader;
	private String audioUploader;

	public String getAD_Customer_Detail() {
		return AD_Customer_Detail;
	}

	public void setAD_Customer_Detail(String aD_Customer_Detail) {
		AD_Customer_Detail = aD_Customer_Detail;
	}

	public String getCompany_Id() {
		return Company_Id;
	}

	public void setCompany_Id(String company_Id) {
		Company_Id = company_Id;
	}

	public String getAD_ZipCode() {
		return AD_ZipCode;
	}

	public void setAD_ZipCode(String aD_ZipCode) {
		AD_ZipCode = aD_ZipCode;
	}

	public String getAD_Commnet() {
		return AD_Commnet;
	}

	public void setAD_Commnet(String aD_Commnet) {
		AD_Commnet = aD_Commnet;
	}

	public int getUser_Info_Id() {
		return User_Info_Id;
	}

	public void setUser_Info_Id(int user_Info_Id) {
		User_Info_Id = user_Info_Id;
	}

	public String getCompany_Key() {
		return Company_Key;
	}

	public void setCompany_Key(String company_Key) {
		Company_Key = company_Key;
	}

	public String getUser_Name() {
		return User_Name;
	}

	public void setUser_Name(String user_Name) {
		User_Name = user_Name;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * this is required because the parameter shares the field's name; the handler, imageUploader
	 * and audioUploader setters work the same way.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getKeep_Me_Logged_In() {
		return Keep_Me_Logged_In;
	}

	public void setKeep_Me_Logged_In(String keep_Me_Logged_In) {
		Keep_Me_Logged_In = keep_Me_Logged_In;
	}

	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public String getImageUploader() {
		return imageUploader;
	}

	public void setImageUploader(String imageUploader) {
		this.imageUploader = imageUploader;
	}

	public String getAudioUploader() {
		return audioUploader;
	}

	public void setAudioUploader(String audioUploader) {
		this.audioUploader = audioUploader;
	}

}
