/*
 * Wraps one lead, its opportunity and its account as a map cluster item, with a fixed position and
 * the contact name as the marker title.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

public class D2D_lead_account_opportunity_DTO implements ClusterItem,Serializable {

	private  String Contactname;
	private D2DOpportunityAllDetailDto opportunitydto;
	private D2D_AccountDTO accountdto;
	private D2DWebLeadAllDetailDto contactdto;


	/**
	 * The position is built once from lat and lng, and the crm_contact_dto argument is stored as
	 * contactdto.
	 */
	public D2D_lead_account_opportunity_DTO(double lat, double lng, String Contactname, D2DWebLeadAllDetailDto crm_contact_dto, D2DOpportunityAllDetailDto opportunitydto, D2D_AccountDTO accountdto) {
		mPosition=new LatLng(lat,lng);
		this.Contactname=Contactname;
		this.contactdto=crm_contact_dto;
		this.opportunitydto=opportunitydto;
		this.accountdto=accountdto;

	}

	/**
	 * This field is final and transient. Java deserialization skips this constructor, so a
	 * deserialized copy returns null from getPosition and getmPosition. Serializing also requires
	 * the non-null nested DTOs to be Serializable, or it fails with NotSerializableException.
	 */
	private final transient LatLng mPosition;
	private transient LatLng mLocation;


	@Override
	public LatLng getPosition() {
		return mPosition;
	}

	@Override
	public String getTitle() {

		return Contactname;
	}

	/**
	 * Returns an empty string rather than null, so callers can use the snippet without a null
	 * check.
	 */
	@Override
	public String getSnippet() {
		return "";
	}

public LatLng getmPosition() {
		return mPosition;
	}

	public String getContactname() {
		return Contactname;
	}

	public void setContactname(String contactname) {
		Contactname = contactname;
	}

	public D2DWebLeadAllDetailDto getContactdto() {
		return contactdto;
	}

	public void setContactdto(D2DWebLeadAllDetailDto contactdto) {
		this.contactdto = contactdto;
	}

	public D2DOpportunityAllDetailDto getOpportunitydto() {
		return opportunitydto;
	}

	public void setOpportunitydto(D2DOpportunityAllDetailDto opportunitydto) {
		this.opportunitydto = opportunitydto;
	}

	public D2D_AccountDTO getAccountdto() {
		return accountdto;
	}

	public void setAccountdto(D2D_AccountDTO accountdto) {
		this.accountdto = accountdto;
	}

}
