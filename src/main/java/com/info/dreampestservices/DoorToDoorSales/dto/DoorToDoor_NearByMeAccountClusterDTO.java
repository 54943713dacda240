/*
 * Pairs one nearby account with a fixed map position, so a map clustering library can group the
 * account and label it with the contact name as its title.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class DoorToDoor_NearByMeAccountClusterDTO implements ClusterItem {

	private  String Contactname;

	private D2D_AccountDTO accountdto;

	public DoorToDoor_NearByMeAccountClusterDTO(double lat, double lng, String Contactname, D2D_AccountDTO accountdto) {
		this.Contactname=Contactname;
		mPosition=new LatLng(lat,lng);
		this.accountdto=accountdto;

	}

	/**
	 * Set only in the constructor and has no setter, so moving an item means creating a new one.
	 */
	private final LatLng mPosition;

	/**
	 * getName/setName and getContactname/setContactname read and write the same Contactname field
	 * that getTitle returns.
	 */
	public String getName() {
		return Contactname;
	}

	public void setName(String name) {
		this.Contactname = name;
	}

	@Override
	public LatLng getPosition() {
		return mPosition;
	}

	@Override
	public String getTitle() {

		return Contactname;
	}

	@Override
	public String getSnippet() {
		return "";
	}

	public String getContactname() {
		return Contactname;
	}

	public void setContactname(String contactname) {
		Contactname = contactname;
	}

	public LatLng getmPosition() {
		return mPosition;
	}

	/**
	 * Returns accountdto, the object the constructor received unless setContactdto has replaced
	 * it.
	 */
	public D2D_AccountDTO getContactdto() {
		return accountdto;
	}

	public void setContactdto(D2D_AccountDTO account_dto) {
		this.accountdto = account_dto;
	}
}
