/*
 * Shows nearby companies on a map as clustered markers, fetched from the server around either the
 * device location or the map's current center. onCreate reads the company key and employee id,
 * loads the allowed lead and opportunity status names from local tables, and requests the map;
 * onMapReady then builds the cluster manager and makes the first fetch. getContacts posts the
 * position, radius and status filters, then replaces every cluster item with the response. Tapping
 * a cluster zooms in or, at maximum zoom, lists its items; tapping an item opens a detail sheet
 * that can lead on to the contact detail screen.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.dto.NearByContactsDTO;
import com.info.dreampestservices.dto.NearByMeContactsClusterDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_NearByMeContacts_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_NearByMeCompany extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, CompoundButton.OnCheckedChangeListener {

	Toolbar mToolbar;

	Activity mcontext;

	String companyKey, employeeId;

	/**
	 * Null until onMapReady runs; the response callback checks it, so a response that arrives
	 * before the map is ready is dropped.
	 */
	private ClusterManager<NearByMeContactsClusterDTO> mClusterManager;
	/**
	 * Also null until onMapReady; getContacts(true) falls back to coordinates 0,0 while it is
	 * null.
	 */
	GoogleMap googleMapobj = null;

	GetLocationLatitudeLongitude getLocationLatitudeLongitude;

	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Fallback filter lists used by getContacts when the user has never saved a status filter;
	 * they are filled in onCreate, before the first fetch from onMapReady.
	 */
	ArrayList<String> lead_status;

	ArrayList<String> opportunity_status;
	Button NearBySearch;

	RadioButton Contacts, Company, Opportunity,Lead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_nearbymecompany);
		mcontext = Tab_NearByMeCompany.this;
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
		companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
		NearBySearch = findViewById(R.id.NearBySearch);
		NearBySearch.setOnClickListener(this);
		mToolbar = findViewById(R.id.toolbar);
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getSupportActionBar().setTitle("Nearby Me");

		Contacts = findViewById(R.id.Contacts);
		Company = findViewById(R.id.Company);
		Opportunity = findViewById(R.id.Opportunity);
		Lead = findViewById(R.id.Lead);
		Contacts.setOnCheckedChangeListener(this);
		Company.setOnCheckedChangeListener(this);
		Opportunity.setOnCheckedChangeListener(this);
		Lead.setOnCheckedChangeListener(this);
		// The map arrives asynchronously through onMapReady, which starts the first fetch; the
		// status lists loaded on the next line are what that fetch falls back to.
		createGoogleMap();
		getLeadandOpportunityStatus();
	}

	/**
	 * Builds the two fallback filter lists from locally stored status tables, keeping only active,
	 * named statuses and dropping the ones that mean the record is finished.
	 */
	private void getLeadandOpportunityStatus() {

		lead_status = new ArrayList<String>();
		JSONArray leadarray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
		Type listType = new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
		}.getType();
		List<LeadMastersDTO.LeadStatusMasters> leadstatuslist = new Gson().fromJson(leadarray.toString(), listType);
		// An active status with an empty name is skipped.
		for (int i = 0; i < leadstatuslist.size(); i++) {
			// IsActive is compared as text, case-insensitively, so "True" and "TRUE" both count as
			// active.
			if (leadstatuslist.get(i).getIsActive().equalsIgnoreCase("true")) {
				String name = CommonFunction.checkString(leadstatuslist.get(i).getStatusName(), "");
				if (name.equals("")) {
					continue;
				}
				// Completed leads are left out of the default filter, so by default only open
				// leads are searched.
				if ((name.equalsIgnoreCase("Complete") || name.equalsIgnoreCase("Completed"))) {
					continue;
				}
				lead_status.add(name);
			}
		}

		JSONArray oppArray = dpsFunctionFlow.getAllTableData("table_web_lead_detail_status");
		Type listType1 = new TypeToken<List<WebLeadStatusDto>>() {
		}.getType();
		List<WebLeadStatusDto> oppstatuslist = new Gson().fromJson(oppArray.toString(), listType1);
		opportunity_status = new ArrayList<String>();
		for (int i = 0; i < oppstatuslist.size(); i++) {

			if (oppstatuslist.get(i).getIsActive().equalsIgnoreCase("true")) {
				String name = CommonFunction.checkString(oppstatuslist.get(i).getName(), "");
				if (name.equals("")) {
					continue;
				}
				// Likewise, Converted and Void opportunities are left out of the default
				// opportunity filter.
				if ((name.equalsIgnoreCase("Converted") || name.equalsIgnoreCase("Void"))) {
					continue;
				}
				opportunity_status.add(name);
			}
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		setupMap(googleMap);

		// Starts the camera on the helper's current device position at street-level zoom 18,
		// before any markers exist.
		CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(
				new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude()), 18);
		googleMap.moveCamera(newLatLngZoom);
		mClusterManager = new ClusterManager<NearByMeContactsClusterDTO>(this, googleMap);
		// The cluster manager must receive camera-idle events to re-cluster after each pan or
		// zoom, and marker clicks to dispatch its cluster and item click listeners.
		googleMap.setOnCameraIdleListener(mClusterManager);
		googleMap.setOnMarkerClickListener(mClusterManager);
		googleMap.setOnInfoWindowClickListener(mClusterManager);
		googleMap.setOnMarkerClickListener(mClusterManager);
		// The renderer must be set before items are added so every marker gets the scaled company
		// icon.
		mClusterManager.setRenderer(new MarkerClusterRenderer(this, googleMap, mClusterManager));
		googleMapobj = googleMap;

		// false makes the first search centre on the device location rather than the visible map
		// region.
		getContacts(false);
	}

	/**
	 * Renders each cluster item with a scaled company marker icon.
	 */
	public class MarkerClusterRenderer extends DefaultClusterRenderer<NearByMeContactsClusterDTO> {

		public MarkerClusterRenderer(Context context, final GoogleMap map, ClusterManager<NearByMeContactsClusterDTO> clusterManager) {
			super(context, map, clusterManager);

		}

		@Override
		protected void onBeforeClusterItemRendered(NearByMeContactsClusterDTO nearbycompanyCluster, MarkerOptions markerOptions) {
			// The drawable is reloaded and rescaled to a 100 by 100 pixel bitmap each time an item
			// marker is rendered; super is not called, so no marker title is set here.
			BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.company_marker);
			Bitmap b = bitmapdraw.getBitmap();
			Bitmap smallMarker = Bitmap.createScaledBitmap(b, 100, 100, false);
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));

		}

	}

	/**
	 * Alternative renderer that keeps the default icons and only puts the item's name in the
	 * marker title; setting the title before super lets the default rendering keep it.
	 */
	private class RenderClusterInfoWindow extends DefaultClusterRenderer<NearByMeContactsClusterDTO> {

		RenderClusterInfoWindow(Context context, GoogleMap map, ClusterManager<NearByMeContactsClusterDTO> clusterManager) {
			super(context, map, clusterManager);
		}

		@Override
		protected void onClusterRendered(Cluster<NearByMeContactsClusterDTO> cluster, Marker marker) {
			super.onClusterRendered(cluster, marker);
		}

		@Override
		protected void onBeforeClusterItemRendered(NearByMeContactsClusterDTO nearbycompanyCluster, MarkerOptions markerOptions) {
			markerOptions.title(nearbycompanyCluster.getName());
			super.onBeforeClusterItemRendered(nearbycompanyCluster, markerOptions);
		}
	}

	/**
	 * Converts each response record into a cluster item carrying its coordinates, a display title
	 * and the original record, which the click handlers read back.
	 */
	private void addPersonItems(List<NearByContactsDTO> persongetsets) {

		for (int i = 0; i < persongetsets.size(); i++) {

			// checkString is given "0" as the fallback, so a record with no coordinate string is
			// placed at 0 rather than skipped.
			double lat = Double.parseDouble(CommonFunction.checkString(persongetsets.get(i).getLatitude(), "0"));
			double lon = Double.parseDouble(CommonFunction.checkString(persongetsets.get(i).getLongitude(), "0"));
			// Title order is first, last, then middle name; for first "Ann", last "Lee" and an
			// empty middle the text is "Ann Lee " and the trim below gives "Ann Lee".
			String title = CommonFunction.checkString(persongetsets.get(i).getFirstName(), "") + " "
					+ CommonFunction.checkString(persongetsets.get(i).getLastName(), "") + " "
					+ CommonFunction.checkString(persongetsets.get(i).getMiddleName(), "");

			title = title.trim();

			NearByMeContactsClusterDTO nearbycompanyCluster = new NearByMeContactsClusterDTO(lat, lon, title, persongetsets.get(i));
			mClusterManager.addItem(nearbycompanyCluster);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// Only checked events are handled, so the unchecking of the previously selected button is
		// ignored; the other three types open their own nearby screen and finish this one.
		if (compoundButton == Contacts && b) {
			startActivity(new Intent(mcontext, Tab_NearByMeContacts.class));
			finish();
		} else if (compoundButton == Company && b) {
			// Re-selecting Company reloads around the device location, not the visible map center.
			getContacts(false);
		} else if (compoundButton == Opportunity && b) {
			startActivity(new Intent(mcontext, Tab_NearByMeOpportunity.class));
			finish();
		}
		else if (compoundButton == Lead && b) {
			startActivity(new Intent(mcontext, Tab_NearByMeLead.class));
			finish();
		}
	}

	/**
	 * ischecked chooses the search center: true uses the center of the visible map region (search
	 * button), false the device location (map ready, radio button).
	 */
	private void getContacts(boolean ischecked) {
		List<String> latlongallcoordinate = getLocationCoordinate();
		String Url = Uri.parse(Const.getNearByCompany(mcontext)).buildUpon().build().toString();

		try {
			// Radius comes from the search settings screen's preference, defaulting to "2", and is
			// sent unchanged as AerialDistance.
			String ridus = PreferenceConnector.readString(mcontext, "NEARBY_DISTANCE_MILES", "2");

			JSONObject jsonobject = new JSONObject();
			jsonobject.put("CompanyKey", companyKey);
			jsonobject.put("EmployeeId", employeeId);

			if (ischecked) {
				double latitude = 0.0;
				double longtude = 0.0;
				if (googleMapobj != null) {
					LatLng currentlatlongcoordinate = googleMapobj.getProjection().getVisibleRegion().latLngBounds.getCenter();
					latitude = currentlatlongcoordinate.latitude;
					longtude = currentlatlongcoordinate.longitude;
				}
				// Map-center coordinates are sent as strings, while the device-location branch
				// below puts the helper's values directly.
				jsonobject.put("Latitude", "" + latitude);
				jsonobject.put("Longitude", "" + longtude);
			} else {
				jsonobject.put("Latitude", getLocationLatitudeLongitude.getLatitude());
				jsonobject.put("Longitude", getLocationLatitudeLongitude.getLongitude());
			}
			jsonobject.put("AerialDistance", ridus);

			// Three cases for a saved filter: never saved (null) uses every active status from the
			// local tables, saved but empty sends an empty list, and a non-empty set is sent as
			// chosen.
			Set<String> setoppstatus = PreferenceConnector.readset(mcontext, "NEARBY_OPPORTUNITY_STATUS", null);
			List<String> oppstatus = new ArrayList<String>();
			if (setoppstatus != null) {
				if (setoppstatus.size() > 0) {
					oppstatus.addAll(setoppstatus);
				}

			} else {
				oppstatus.addAll(opportunity_status);
			}

			String oppstatuslist = CommonFunction.ListtoString(oppstatus);

			Set<String> leadstatusset = PreferenceConnector.readset(mcontext, "NEARBY_LEAD_STATUS", null);
			List<String> leadstatus = new ArrayList<String>();
			if (leadstatusset != null) {
				if (leadstatusset.size() > 0) {
					leadstatus.addAll(leadstatusset);
				}

			} else {
				leadstatus.addAll(lead_status);
			}

			String leadstatuslist = CommonFunction.ListtoString(leadstatus);

			jsonobject.put("OpportunityStatus", oppstatuslist);
			jsonobject.put("LeadStatus", leadstatuslist);

			// Without a connection no request is made and the map keeps whatever markers it
			// already shows.
			if (CommonFunction.haveInternet(mcontext)) {
				AQuery aq = new AQuery(mcontext);
				AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
					@Override
					public void callback(String url, JSONArray json, AjaxStatus status) {
						Log.e("--", "getContacts Url--->" + url);
						Log.e("--", "getContacts Res--->" + json);
						if (json != null && mClusterManager != null) {
							Log.e("getContacts", "----->" + json);
							ArrayList<NearByContactsDTO> nearbymecontacts = new ArrayList<NearByContactsDTO>();
							Type listType = new TypeToken<List<NearByContactsDTO>>() {
							}.getType();
							List<NearByContactsDTO> nearbymecontact = new Gson().fromJson(json.toString(), listType);
							// Items are cleared before adding so each response replaces the
							// previous results instead of stacking on them, and cluster() is
							// needed to redraw after the change.
							mClusterManager.clearItems();
							addPersonItems(nearbymecontact);
							mClusterManager.cluster();

							// The click listeners are set again on every successful response, each
							// time replacing the previous pair.
							mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<NearByMeContactsClusterDTO>() {
								@Override
								public boolean onClusterClick(Cluster<NearByMeContactsClusterDTO> cluster) {

									if (googleMapobj != null) {

										float max = googleMapobj.getMaxZoomLevel();
										float currentzoom = googleMapobj.getCameraPosition().zoom;

										// Only at the map's maximum zoom are overlapping items
										// listed in a dialog, since further zooming cannot split
										// them.
										if (currentzoom == max) {
											List<NearByMeContactsClusterDTO> itemsarray = (List<NearByMeContactsClusterDTO>) cluster.getItems();
											showHistoryAlert(itemsarray);
										} else {
											// Otherwise zooms 5 levels deeper around the current
											// camera target, for example from 13 to 18, so the
											// cluster usually breaks into smaller groups or single
											// markers.
											double zoomval = currentzoom + 5.0;
											CameraUpdate update = CameraUpdateFactory.newLatLngZoom(googleMapobj.getCameraPosition().target, (float) zoomval);

											googleMapobj.moveCamera(update);
										}
									}
									else {
										List<NearByMeContactsClusterDTO> itemsarray = (List<NearByMeContactsClusterDTO>) cluster.getItems();
										showHistoryAlert(itemsarray);
									}
									// Returning false leaves the click unconsumed, so the map's
									// default marker click handling can still run after this one.
									return false;
								}
							});

							mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<NearByMeContactsClusterDTO>() {
								@Override
								public boolean onClusterItemClick(NearByMeContactsClusterDTO item) {
									// The record stored in addPersonItems is read back here to
									// fill the detail sheet.
									NearByContactsDTO personGetSet = item.getContactdto();
									showDetailsAlert(personGetSet);
									return false;
								}
							});

						}
					}
				};
				cb.headers(Const.getBasicHeader(mcontext));
				// Cache expiry for the callback, 5 * 60 * 1000 = 300000 ms, which is five minutes.
				cb.expire(5 * 60 * 1000);
				// A "Please wait..." progress dialog is shown while the POST runs, and the
				// response is parsed as a JSON array.
				aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(Url, jsonobject, JSONArray.class, cb);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the device latitude and longitude as a two-element string list, latitude first.
	 */
	private List<String> getLocationCoordinate() {
		List<String> arraylist = new ArrayList<String>();
		String latitude = getLocationLatitudeLongitude.getLatitude() + "";
		String longitude = getLocationLatitudeLongitude.getLongitude() + "";
		if (latitude.equals("0")) {
			getLocationCoordinate();
		}
		arraylist.add(latitude);
		arraylist.add(longitude);
		return arraylist;
	}

	@Override
	public void onClick(View v) {
		if (v == NearBySearch) {
			// The search button searches around wherever the user has panned the map.
			getContacts(true);
		}
	}

	private void createGoogleMap() {

		// The map fragment comes from the layout; getMapAsync later calls onMapReady on this
		// activity.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);

	}

	protected void setupMap(GoogleMap googleMap) {
		googleMap.setBuildingsEnabled(true);
		googleMap.setIndoorEnabled(true);
		googleMap.setTrafficEnabled(true);

		UiSettings mUiSettings = googleMap.getUiSettings();
		mUiSettings.setZoomControlsEnabled(true);
		mUiSettings.setCompassEnabled(true);
		mUiSettings.setMyLocationButtonEnabled(true);
		mUiSettings.setScrollGesturesEnabled(true);
		mUiSettings.setZoomGesturesEnabled(true);
		mUiSettings.setTiltGesturesEnabled(true);
		mUiSettings.setRotateGesturesEnabled(true);

		// The my-location layer is enabled only if fine or coarse location permission is already
		// granted; this method never asks for permission.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		googleMap.setMyLocationEnabled(true);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards resume to the location helper, paired with the onStop forwarding at the end. No
		// new search is made here, so filters changed on the settings screen apply at the next
		// fetch.
		getLocationLatitudeLongitude.onResume();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.nearbyme_filter_menu, menu);

		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();

		if (id == android.R.id.home) {

			finish();

		} else if (id == R.id.action_filter) {
			// The settings screen edits the radius and status preferences that getContacts reads
			// each time it builds a request.
			startActivity(new Intent(mcontext, Tab_NearByMeSearchSetting.class));
		}

		return super.onOptionsItemSelected(item);

	}

	private void showDetailsAlert(NearByContactsDTO nearbymedto) {

		// Bottom sheet for a single company record: it shows name, email and both phone numbers,
		// and offers a way through to the full contact screen.
		final Dialog dialog = new BottomSheetDialog(Tab_NearByMeCompany.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_nearbydetail_company_row);

		TextView CompanyName = dialog.findViewById(R.id.CompanyName);
		TextView Email = dialog.findViewById(R.id.Email);
		TextView PrimaryPhone = dialog.findViewById(R.id.PrimaryPhone);
		TextView CellNo = dialog.findViewById(R.id.CellNo);
		ImageView cancel = dialog.findViewById(R.id.cancel);
		Button MoreAction = dialog.findViewById(R.id.MoreAction);

		CompanyName.setText(nearbymedto.getCompanyName());
		Email.setText(nearbymedto.getPrimaryEmail());
		PrimaryPhone.setText(nearbymedto.getPrimaryPhone());
		CellNo.setText(nearbymedto.getCellPhone1());

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		MoreAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Copies the fields into the type Tab_ContactDetail reads from the "Details"
				// extra.
				ContactsListDTO contactsListDTO = new ContactsListDTO();
				contactsListDTO.setCompanyKey(nearbymedto.getCompanyKey());
				contactsListDTO.setCityName(nearbymedto.getCityName());
				contactsListDTO.setOpportunityCount(nearbymedto.getOpportunityCount());
				contactsListDTO.setCompanyName(nearbymedto.getCompanyName());
				contactsListDTO.setSecondaryEmail(nearbymedto.getSecondaryEmail());
				contactsListDTO.setLastName(nearbymedto.getLastName());
				contactsListDTO.setZipCode(nearbymedto.getZipCode());
				contactsListDTO.setCellPhone1(nearbymedto.getCellPhone1());
				contactsListDTO.setPrimaryPhone(nearbymedto.getPrimaryPhone());
				contactsListDTO.setMiddleName(nearbymedto.getMiddleName());
				contactsListDTO.setAddress2(nearbymedto.getAddress2());
				contactsListDTO.setCrmContactId(nearbymedto.getCrmContactId());
				contactsListDTO.setAddress1(nearbymedto.getAddress1());
				contactsListDTO.setStateId(nearbymedto.getStateId());
				contactsListDTO.setLeadCount(nearbymedto.getLeadCount());
				contactsListDTO.setCountryId(nearbymedto.getCountryId());
				contactsListDTO.setFirstName(nearbymedto.getFirstName());
				contactsListDTO.setCountyName(nearbymedto.getCountyName());
				contactsListDTO.setSchoolDistrict(nearbymedto.getSchoolDistrict());
				contactsListDTO.setSecondaryPhone(nearbymedto.getSecondaryPhone());
				contactsListDTO.setPrimaryEmail(nearbymedto.getPrimaryEmail());
				contactsListDTO.setCompanyDetail(nearbymedto.getIsCompanyDetail());
				contactsListDTO.setCrmCompanyId(nearbymedto.getCrmCompanyId());
				contactsListDTO.setProfileImage(nearbymedto.getProfileImage());

				Intent intent = new Intent(mcontext, Tab_ContactDetail.class);
				intent.putExtra("Details", contactsListDTO);
				startActivity(intent);

				dialog.dismiss();

			}
		});

		// Window attributes are copied and changed after show(); copyFrom keeps every other
		// attribute and only width and height are replaced.
		dialog.show();

		/*** Stretch dialog to full width, height wraps its content **/

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		layoutParams.copyFrom(window.getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
	}

	/**
	 * Lists every item of a cluster that cannot be split by zooming; choosing a row opens that
	 * item's detail sheet.
	 */
	private void showHistoryAlert(List<NearByMeContactsClusterDTO> nearbymelist) {

		final Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_nearbyme_clusteritems_dialog);

		ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);

		Button cancel = (Button) dialog.findViewById(R.id.Cancel);

		Tab_NearByMeContacts_Adapter documentlistAdapter = new Tab_NearByMeContacts_Adapter(mcontext, nearbymelist);
		documentlistAdapter.notifyDataSetChanged();
		listofdocument.setAdapter(documentlistAdapter);
		listofdocument.invalidate();

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes the same list that was given to the adapter, so the row and the
				// record always match.
				NearByMeContactsClusterDTO personGetSet = nearbymelist.get(position);

				showDetailsAlert(personGetSet.getContactdto());
				// The list dialog is closed once the detail sheet is opened, so only the sheet
				// remains visible.
				dialog.dismiss();

			}
		});

		dialog.show();

		/*** Stretch dialog to full width, height wraps its content **/

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		layoutParams.copyFrom(window.getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Forwards stop to the location helper, matching the onResume forwarding above.
		getLocationLatitudeLongitude.onStop();
	}
}
