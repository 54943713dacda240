/*
 * Shows the user's nearby leads as clustered markers on a Google Map and lets them open a lead's
 * details or switch to other nearby screens. onCreate loads the active lead and opportunity status
 * names from local tables and requests the map; onMapReady then creates the cluster manager and
 * calls getLeads. getLeads posts the company, employee, position, distance and status filters to
 * the server and replaces every cluster item with the returned leads. Tapping a single marker
 * opens a detail sheet; tapping a cluster at maximum zoom lists its leads. getLeads falls back to
 * the status lists filled in onCreate, so they must be loaded before the map-ready callback runs.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.info.dreampestservices.CRM.Lead.CRM_NearByMeOpportunity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.dto.NearByMeLeadClusterDTO;
import com.info.dreampestservices.leadNow.adapter.NearByMeLead_Adapter;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.WebLeadAllDetailDTO;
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

public class NearByMeLead extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback
		,CompoundButton.OnCheckedChangeListener{
	/**
	 * Created only in onMapReady, so it is null until the map is ready; getLeads' response handler
	 * replaces all of its items on each successful call.
	 */
	private ClusterManager<NearByMeLeadClusterDTO> mClusterManager;
	RadioButton Opportunity,Lead,Company,Contacts;
	Activity mcontext;
	Button NearBySearch;
	Toolbar mToolbar;
	GetLocationLatitudeLongitude getLocationLatitudeLongitude;
	/**
	 * Hold the last location read by getLocationCoordinate or the search button.
	 */
	double latdouble, lngdouble;
	/**
	 * Null until onMapReady runs; getLeads and the cluster click handler check it before reading
	 * the camera.
	 */
	GoogleMap googleMapobj = null;
	String companyKey,employeeId;
	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Active lead status names, sent as the lead filter when no lead status set has been saved in
	 * preferences.
	 */
	ArrayList<String> lead_status;
	/**
	 * Active opportunity status names, used the same way for the opportunity filter.
	 */
	ArrayList<String> opportunity_status;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearbymelead);
		mcontext = this;
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
		// Both values are sent in the body of every nearby-leads request.
		companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
		NearBySearch = (Button)findViewById(R.id.NearBySearch);
		NearBySearch.setOnClickListener(this);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getSupportActionBar().setTitle("Nearby Me");
		Contacts= (RadioButton)findViewById(R.id.Contacts);
		Company= (RadioButton)findViewById(R.id.Company);
		Opportunity= (RadioButton)findViewById(R.id.Opportunity);
		Lead= (RadioButton)findViewById(R.id.Lead);
		Contacts.setOnCheckedChangeListener(this);
		Company.setOnCheckedChangeListener(this);
		Opportunity.setOnCheckedChangeListener(this);
		Lead.setOnCheckedChangeListener(this);
		// Refreshes latdouble and lngdouble from the location helper before the map exists.
		getLocationCoordinate();
		// Only requests the map; leads are fetched later, from onMapReady.
		createGoogleMap();
		getLeadandOpportunityStatus();
	}

	/**
	 * Builds lead_status and opportunity_status from two local tables, each read as a JSON array
	 * and mapped with Gson.
	 */
	private void getLeadandOpportunityStatus() {
		lead_status = new ArrayList<String>();
		JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
		Gson gson = new Gson();
		Type type = new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
		}.getType();
		List<LeadMastersDTO.LeadStatusMasters> list = gson.fromJson(jsonArray.toString(), type);
		for (int i = 0; i < list.size(); i++) {
			// A lead status is kept only if IsActive is "true" in any letter case, its name is not
			// empty, and it is not Complete or Completed. For example, active Open, active
			// Complete and inactive Lost give lead_status = [Open].
			if (list.get(i).getIsActive().equalsIgnoreCase("true")) {
				String status = CommonFunction.checkString(list.get(i).getStatusName(), "");
				if (status.equals("")) {
					// An active status with an empty name is skipped, and loading goes on with the
					// statuses after it.
					continue;
				}
				if (status.equalsIgnoreCase("Complete") || status.equalsIgnoreCase("Completed")) {
					continue;
				} else {
					lead_status.add(status);
				}
			}
		}

		// The opportunity list follows the same rules, but excludes Converted and Void instead.
		JSONArray webLeadStatusData = dpsFunctionFlow.getAllTableData("table_web_lead_detail_status");
		List<WebLeadStatusDto> webLeadStatusData_list = gson.fromJson(webLeadStatusData.toString(),
				new TypeToken<List<WebLeadStatusDto>>() {
				}.getType());

		opportunity_status = new ArrayList<String>();
		for (int i = 0; i < webLeadStatusData_list.size(); i++) {
			if (webLeadStatusData_list.get(i).getIsActive().equalsIgnoreCase("true")) {
				String status = CommonFunction.checkString(webLeadStatusData_list.get(i).getName(), "");
				if (status.equals("")) {
					continue;
				}
				if (status.equalsIgnoreCase("Converted") || status.equalsIgnoreCase("Void")) {
					continue;
				} else {
					opportunity_status.add(status);
				}
			}
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		setupMap(googleMap);
		// Centres on the device location at zoom 18, close street level, before any leads are
		// loaded.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(getLocationLatitudeLongitude.getLatitude(),getLocationLatitudeLongitude.getLongitude()), 18.0f));
		mClusterManager = new ClusterManager<NearByMeLeadClusterDTO>(this, googleMap);
		// The cluster manager takes camera idle and marker events, so it re-clusters after each
		// pan or zoom and routes taps to the cluster and item listeners set in getLeads.
		googleMap.setOnCameraIdleListener(mClusterManager);
		googleMap.setOnMarkerClickListener(mClusterManager);
		googleMap.setOnInfoWindowClickListener(mClusterManager);
		googleMap.setOnMarkerClickListener(mClusterManager);
		// Draws every lead with the scaled lead icon instead of the default pin.
		mClusterManager.setRenderer(new MarkerClusterRenderer(this, googleMap, mClusterManager));
		googleMapobj = googleMap;
		// First load uses the device location, not the map centre.
		getLeads(false);
	}

	/**
	 * Turns each lead into a cluster item; the caller must clear old items first and call
	 * cluster() afterwards to redraw.
	 */
	private void addPersonItems(List<WebLeadAllDetailDTO> leads_list) {
		for (int i = 0; i < leads_list.size(); i++) {
			// "0" is passed to checkString as the fallback for a missing coordinate. A value that
			// Double.parseDouble cannot read throws, which stops the loop; the caller's catch then
			// skips cluster().
			double latitude = Double.parseDouble(CommonFunction.checkString( leads_list.get(i).getLatitude(),"0"));
			double longitude =Double.parseDouble(CommonFunction.checkString( leads_list.get(i).getLongitude(),"0"));
			// The title is first, last and middle name joined by spaces and trimmed; for example
			// "Ann", "Lee", "" gives "Ann Lee".
			String title = (CommonFunction.checkString( leads_list.get(i).getFirstName(),"")+" "+
					CommonFunction.checkString( leads_list.get(i).getLastName(),"")+" "+
					CommonFunction.checkString( leads_list.get(i).getMiddleName(),"")).trim();
			NearByMeLeadClusterDTO offsetItem = new NearByMeLeadClusterDTO(latitude,longitude, title,leads_list.get(i));
			mClusterManager.addItem(offsetItem);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// Only a change to checked acts, so the unchecking events from the other radio buttons are
		// ignored.
		if(compoundButton == Contacts && b == true ){
			// Before opening the door-to-door map, its filter preferences are reset: statuses,
			// address and coordinates are cleared, the radius is set to "4.0", and all three
			// switches are turned on. This activity stays on the back stack.
			SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
			SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
			SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");

			SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address", "");
			SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles", "4.0");

			SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude", "");
			SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude", "");

			SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account", "true");
			SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead", "true");
			SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity", "true");
			startActivity(new Intent(mcontext,D2D_Nearbymeactivity.class));
		}
		else if(compoundButton == Company && b == true){
			// Company and Opportunity replace this screen, so Back does not return here.
			startActivity(new Intent(mcontext,NearByMeCompany.class));
			finish();
		}
		else if(compoundButton == Opportunity && b == true){
			startActivity(new Intent(mcontext,CRM_NearByMeOpportunity.class));
			finish();
		}
		else if(compoundButton == Lead && b == true){
			// Lead is this screen's own mode, so it only reloads around the device location.
			getLeads(false);
		}
	}

	/**
	 * Fetches nearby leads and redraws the markers. isMapCenter true searches around the visible
	 * map centre; false searches around the device location.
	 */
	private void getLeads(final boolean isMapCenter) {
		getLocationCoordinate();
		String url = Const.getNearByLeadsV2(mcontext);
		Uri builtUri = Uri.parse(url).buildUpon()
				.build();
		url = builtUri.toString();
		try {
			// The search radius in miles comes from preferences, or "2" if none is saved.
			String distance = PreferenceConnector.readString(mcontext,"NEARBY_DISTANCE_MILES","2");
			JSONObject json = new JSONObject();
			json.put("CompanyKey",companyKey);
			json.put("EmployeeId",employeeId);
			if(isMapCenter){
				double lat = 0,lang =0;
				// Without a map the centre stays 0,0, so that point is sent.
				if(googleMapobj != null){
					LatLngBounds bound = googleMapobj.getProjection().getVisibleRegion().latLngBounds;
					LatLng latLng = bound.getCenter();
					lat = latLng.latitude;
					lang = latLng.longitude;
				}

				// The centre is sent as text, built by string concatenation.
				json.put("Latitude", ""+lat);
				json.put("Longitude", ""+lang);
			}else{
				json.put("Latitude", getLocationLatitudeLongitude.getLatitude());
				json.put("Longitude", getLocationLatitudeLongitude.getLongitude());
			}
			json.put("AerialDistance",distance);
			// A null set means no filter was ever saved, so every active status from onCreate is
			// sent. A saved but empty set sends an empty list. A non-empty set is sent as saved.
			Set<String> opportunityStatus = PreferenceConnector.readset(mcontext,"NEARBY_OPPORTUNITY_STATUS",null);
			List<String> oppStatus_list = new ArrayList<>();
			if(opportunityStatus != null){
				if(opportunityStatus.size() > 0){
					oppStatus_list.addAll(opportunityStatus);
				}
			}else{
				oppStatus_list.addAll(opportunity_status);
			}
			// This local String shadows the opportunity_status field from here to the end of the
			// try block; the field is read only on the line before it.
			String opportunity_status = CommonFunction.ListtoString(oppStatus_list);

			Set<String> leadStatus = PreferenceConnector.readset(mcontext,"NEARBY_LEAD_STATUS",null);
			List<String> leadStatus_list = new ArrayList<>();
			if(leadStatus != null){
				if(leadStatus.size() > 0){
					leadStatus_list.addAll(leadStatus);
				}
			}else{
				leadStatus_list.addAll(lead_status);
			}
			// Likewise shadows the lead_status field.
			String lead_status = CommonFunction.ListtoString(leadStatus_list);
			json.put("OpportunityStatus",opportunity_status);
			json.put("LeadStatus",lead_status);
			// With no connection no request is made and the markers on the map stay unchanged.
			if (CommonFunction.haveInternet(mcontext)) {
				AQuery aq = new AQuery(mcontext);

				AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json, AjaxStatus status) {
						Log.e("--", "getLeads Url--->" + url);
						Log.e("--", "getLeads Res--->" + json);
						if (json != null) {
							Log.e("getLeads", "----->" + json);
							try {
								// A response without a "Leads" array throws to the outer catch,
								// which leaves the existing markers in place.
								JSONArray leads_JsonArray = json.getJSONArray("Leads");
								// List fields are stored as their JSON text so they map onto string DTO fields
								for (int i = 0; i < leads_JsonArray.length(); i++) {
									try {
										// A missing or non-array value throws here, and the catch
										// stores "[]" instead, so showDetailsAlert always finds
										// text it can parse as an array.
										JSONArray BranchSysNames = leads_JsonArray.getJSONObject(i).getJSONArray("BranchesSysNames");
										leads_JsonArray.getJSONObject(i).put("BranchesSysNames", "" + BranchSysNames);
									} catch (Exception e) {
										e.printStackTrace();
										JSONArray BranchSysNames = new JSONArray();
										leads_JsonArray.getJSONObject(i).put("BranchesSysNames", "" + BranchSysNames);
									}
									try {
										JSONArray WebLeadSourceId = leads_JsonArray.getJSONObject(i).getJSONArray("WebLeadSourceId");
										leads_JsonArray.getJSONObject(i).put("WebLeadSourceId", "" + WebLeadSourceId);
									} catch (Exception e) {
										e.printStackTrace();
										JSONArray WebLeadSourceId = new JSONArray();
										leads_JsonArray.getJSONObject(i).put("WebLeadSourceId", "" + WebLeadSourceId);
									}
								}
								Gson gson = new Gson();
								List<WebLeadAllDetailDTO> leads_list = new ArrayList<>();
								leads_list = gson.fromJson(leads_JsonArray.toString(), new TypeToken<List<WebLeadAllDetailDTO>>() {
								}.getType());
								// Clearing before adding replaces the previous search's markers
								// rather than adding to them; cluster() then redraws.
								mClusterManager.clearItems();
								addPersonItems(leads_list);
								mClusterManager.cluster();
								// The click listeners are set again on every successful response
								// and replace the previous ones.
								mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<NearByMeLeadClusterDTO>() {

									@Override
									public boolean onClusterClick(Cluster<NearByMeLeadClusterDTO> cluster) {
										if(googleMapobj != null) {
											// Only at exactly the map's maximum zoom are a
											// cluster's leads listed. Below that the camera zooms
											// in by 5 around the current camera target, not around
											// the cluster: for example, zoom 14 becomes 19.
											if (googleMapobj.getCameraPosition().zoom == googleMapobj.getMaxZoomLevel()) {
												List<NearByMeLeadClusterDTO> items = (List<NearByMeLeadClusterDTO>) cluster.getItems();
												showHistoryAlert(items);
											} else {
												double zoom = googleMapobj.getCameraPosition().zoom + 5;
												CameraUpdate update = CameraUpdateFactory
														.newLatLngZoom(googleMapobj.getCameraPosition().target, (float) zoom);
												googleMapobj.moveCamera(update);
											}
										}else{
											List<NearByMeLeadClusterDTO> items = (List<NearByMeLeadClusterDTO>) cluster.getItems();
											showHistoryAlert(items);
										}
										// Returns false, so the click is not reported as consumed.
										return false;
									}
								});


								mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<NearByMeLeadClusterDTO>() {

									@Override
									public boolean onClusterItemClick(NearByMeLeadClusterDTO item) {
										// A single lead opens its detail sheet directly.
										showDetailsAlert(item.getContactdto());
										return false;
									}
								});

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				};
				cb.headers(Const.getBasicHeader(mcontext));
				// AQuery takes the expiry in milliseconds: 5 * 60 * 1000 = 300,000, or five
				// minutes.
				cb.expire(5 * 60 * 1000);
				// A "Please wait..." progress dialog is shown while the POST runs; the callback is
				// handled on the main thread, where it updates the map.
				aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, json, JSONObject.class, cb);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the helper's coordinates into latdouble and lngdouble and returns them as a two-item
	 * text list [latitude, longitude]. Callers in this class ignore the list. When the latitude
	 * text equals "0", it calls itself again to read the helper once more.
	 */
	private List<String> getLocationCoordinate(){
		List<String> latLon = new ArrayList<>();
		String latitude = ""+getLocationLatitudeLongitude.getLatitude();
		String longitude = ""+getLocationLatitudeLongitude.getLongitude();
		latdouble = getLocationLatitudeLongitude.getLatitude();
		lngdouble = getLocationLatitudeLongitude.getLongitude();
		if(latitude.equals("0")){
			getLocationCoordinate();
		}
		latLon.add(latitude);
		latLon.add(longitude);
		return latLon;
	}
	@Override
	public void onClick(View view) {
		// The search button searches around whatever the user has panned the map to.
		if(view == NearBySearch){
			latdouble = getLocationLatitudeLongitude.getLatitude();
			lngdouble = getLocationLatitudeLongitude.getLongitude();
			getLeads(true);
		}
	}
	private void createGoogleMap() {
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		// The map is delivered asynchronously to onMapReady.
		mapFragment.getMapAsync(this);
	}
	/**
	 * Turns on buildings, indoor maps, traffic, and all zoom, compass and gesture controls.
	 */
	protected void setupMap(GoogleMap googleMap) {
		googleMap.setBuildingsEnabled(true);
		googleMap.setIndoorEnabled(true);
		googleMap.setTrafficEnabled(true);

		UiSettings uiSettings = googleMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setCompassEnabled(true);
		uiSettings.setMyLocationButtonEnabled(true);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setTiltGesturesEnabled(true);
		uiSettings.setRotateGesturesEnabled(true);
		// The my-location layer needs fine or coarse location permission; when both are denied the
		// method returns early and the layer stays off.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		googleMap.setMyLocationEnabled(true);
		LatLngBounds bound = googleMap.getProjection().getVisibleRegion().latLngBounds;
		LatLng latLng = bound.getCenter();
		double lat = latLng.latitude;
		double lang = latLng.longitude;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The location helper is resumed here and stopped in onStop, so the two calls stay paired
		// with the activity's visible lifetime.
		getLocationLatitudeLongitude.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.nearbyme_filter_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen. Filter opens NearByMeSearchSetting; onResume does not reload
		// leads, so new filters apply only on the next getLeads call.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.action_filter:
				startActivity(new Intent(mcontext,NearByMeSearchSetting.class));
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows one lead in a bottom sheet. More Action copies the lead into a ContactLeadDTO and
	 * opens ContactsLeadList with it as a Serializable extra under
	 * "leadDetail_from_ManageLeadTab".
	 */
	private void showDetailsAlert(final WebLeadAllDetailDTO nearbymedto) {
		final Dialog dialog = new BottomSheetDialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.nearbydetail_lead_row);
		TextView LeadNo = (TextView) dialog.findViewById(R.id.LeadNo);
		TextView LeadName = (TextView) dialog.findViewById(R.id.LeadName);
		TextView CompanyName = (TextView) dialog.findViewById(R.id.CompanyName);
		TextView Tech = (TextView) dialog.findViewById(R.id.Tech);
		TextView Stage = (TextView) dialog.findViewById(R.id.Stage);

		ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
		Button MoreAction = (Button) dialog.findViewById(R.id.MoreAction);

		LeadNo.setText(nearbymedto.getLeadNumber());
		LeadName.setText(nearbymedto.getLeadName());
		CompanyName.setText(nearbymedto.getCompanyName());
		Tech.setText(nearbymedto.getAssignedToName());
		Stage.setText(nearbymedto.getStatusName());

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		MoreAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle lead_dto = new Bundle();
				Intent i = new Intent(mcontext, ContactsLeadList.class);
				ContactLeadDTO leadDetailDTO_FinalValue = new ContactLeadDTO();
				WebLeadAllDetailDTO leadAllDetailDTO = nearbymedto;

				leadDetailDTO_FinalValue.setLeadId(leadAllDetailDTO.getLeadId());
				leadDetailDTO_FinalValue.setCityName(leadAllDetailDTO.getCityName());
				leadDetailDTO_FinalValue.setSecondaryEmail(leadAllDetailDTO.getSecondaryEmail());
				leadDetailDTO_FinalValue.setLastName(leadAllDetailDTO.getLastName());
				leadDetailDTO_FinalValue.setAssignedToName(leadAllDetailDTO.getAssignedToName());
				leadDetailDTO_FinalValue.setZipcode(leadAllDetailDTO.getZipcode());
				leadDetailDTO_FinalValue.setPrimaryPhone(leadAllDetailDTO.getPrimaryPhone());
				leadDetailDTO_FinalValue.setAddress2(leadAllDetailDTO.getAddress2());
				leadDetailDTO_FinalValue.setAddress1(leadAllDetailDTO.getAddress1());
				leadDetailDTO_FinalValue.setStateId(leadAllDetailDTO.getStateId());
				leadDetailDTO_FinalValue.setIndustryId(leadAllDetailDTO.getIndustryId());

				// getLeads stored branch names as JSON text, so they are parsed back into a list
				// here; for example ["A","B"] gives [A, B]. A missing value falls back to "[]",
				// and a parse error leaves the list as far as it was filled.
				ArrayList<String> BranchesSysNames = new ArrayList<String>();
				try {
					String bannch = CommonFunction.checkString(leadAllDetailDTO.getBranchesSysNames(), "[]");
					JSONArray BranchSysNames = new JSONArray(bannch);
					for (int j = 0; j < BranchSysNames.length(); j++) {
						BranchesSysNames.add(BranchSysNames.get(j).toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				leadDetailDTO_FinalValue.setBranchesSysNames(BranchesSysNames);
				// Web lead source ids are turned back from JSON text the same way.
				ArrayList<String> WebLeadSourceId = new ArrayList<String>();
				try {
					String sourceId = CommonFunction.checkString(leadAllDetailDTO.getWebLeadSourceId(), "[]");
					JSONArray WebLeadSourceIds = new JSONArray(sourceId);
					for (int j = 0; j < WebLeadSourceIds.length(); j++) {
						WebLeadSourceId.add(WebLeadSourceIds.get(j).toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				leadDetailDTO_FinalValue.setWebLeadSourceId(WebLeadSourceId);

				leadDetailDTO_FinalValue.setFirstName(leadAllDetailDTO.getFirstName());
				leadDetailDTO_FinalValue.setLeadNumber(leadAllDetailDTO.getLeadNumber());
				leadDetailDTO_FinalValue.setStatusName(leadAllDetailDTO.getStatusName());
				leadDetailDTO_FinalValue.setSchoolDistrict(leadAllDetailDTO.getSchoolDistrict());
				leadDetailDTO_FinalValue.setAssignedToId(leadAllDetailDTO.getAssignedToId());
				leadDetailDTO_FinalValue.setPrimaryEmail(leadAllDetailDTO.getPrimaryEmail());
				leadDetailDTO_FinalValue.setLeadName(leadAllDetailDTO.getLeadName());
				leadDetailDTO_FinalValue.setFlowType(leadAllDetailDTO.getFlowType());
				leadDetailDTO_FinalValue.setModifiedBy(leadAllDetailDTO.getModifiedBy());
				leadDetailDTO_FinalValue.setAssignedType(leadAllDetailDTO.getAssignedType());
				leadDetailDTO_FinalValue.setCompanyName(leadAllDetailDTO.getCompanyName());
				leadDetailDTO_FinalValue.setCellPhone1(leadAllDetailDTO.getCellPhone1());
				leadDetailDTO_FinalValue.setModifiedDate(leadAllDetailDTO.getModifiedDate());
				leadDetailDTO_FinalValue.setMiddleName(leadAllDetailDTO.getMiddleName());
				leadDetailDTO_FinalValue.setCreatedBy(leadAllDetailDTO.getCreatedBy());
				leadDetailDTO_FinalValue.setCreatedDate(leadAllDetailDTO.getCreatedDate());
				leadDetailDTO_FinalValue.setCountryId(leadAllDetailDTO.getCountryId());
				leadDetailDTO_FinalValue.setCountyName(leadAllDetailDTO.getCountyName());
				leadDetailDTO_FinalValue.setCrmContactId(leadAllDetailDTO.getCrmContactId());
				leadDetailDTO_FinalValue.setSecondaryPhone(leadAllDetailDTO.getSecondaryPhone());

				lead_dto.putSerializable("leadDetail_from_ManageLeadTab", leadDetailDTO_FinalValue);
				i.putExtras(lead_dto);
				startActivity(i);
				// The sheet is dismissed once the next screen has started.
				dialog.dismiss();
			}
		});
		dialog.show();
		// The window size is changed after show(), making the sheet full width with height that
		// fits its content.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		window.setAttributes(lp);
	}

	/**
	 * Lists a cluster's leads in a dialog; tapping a row opens that lead's detail sheet and closes
	 * the list.
	 */
	private void showHistoryAlert(final List<NearByMeLeadClusterDTO> nearbymelist) {
		final Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.nearbyme_clusteritems_dialog);

		ListView imageListView = (ListView) dialog.findViewById(R.id.listofdocument);
		NearByMeLead_Adapter nearbymeLeadAdapter = new NearByMeLead_Adapter(mcontext,nearbymelist);
		nearbymeLeadAdapter.notifyDataSetChanged();
		imageListView.setAdapter(nearbymeLeadAdapter);
		imageListView.invalidate();

		Button Cancel = (Button) dialog.findViewById(R.id.Cancel);

		Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		imageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes the same list the adapter was built from, so it picks
				// the lead that was tapped.
				NearByMeLeadClusterDTO dto = nearbymelist.get(position);
				showDetailsAlert(dto.getContactdto());
				dialog.dismiss();
			}
		});

		dialog.show();

		// As in showDetailsAlert, the dialog is widened to full width after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		window.setAttributes(lp);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the onResume call on the location helper.
		getLocationLatitudeLongitude.onStop();
	}


	/**
	 * Renders each lead as the lead marker icon scaled to 100x100.
	 */
	public class MarkerClusterRenderer extends DefaultClusterRenderer<NearByMeLeadClusterDTO> {

		public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<NearByMeLeadClusterDTO> clusterManager) {
			super(context, map, clusterManager);
		}


		@Override
		protected void onBeforeClusterItemRendered(NearByMeLeadClusterDTO item, MarkerOptions markerOptions) {
			// The lead icon is loaded and scaled for every item rendered; the cast needs the
			// drawable to be a bitmap drawable. Clusters keep the default rendering.
			Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.lead_marker)).getBitmap();
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
					Bitmap.createScaledBitmap(icon, 100, 100, false)));
		}
	}

	/**
	 * Sets each marker's title to the item's name and then uses the default look. onMapReady
	 * installs MarkerClusterRenderer, not this renderer.
	 */
	private class RenderClusterInfoWindow extends DefaultClusterRenderer<NearByMeLeadClusterDTO> {
		RenderClusterInfoWindow(Context context, GoogleMap map, ClusterManager<NearByMeLeadClusterDTO> clusterManager) {
			super(context, map, clusterManager);
		}

		@Override
		protected void onClusterRendered(Cluster<NearByMeLeadClusterDTO> cluster, Marker marker) {
			super.onClusterRendered(cluster, marker);
		}

		@Override
		protected void onBeforeClusterItemRendered(NearByMeLeadClusterDTO item, MarkerOptions markerOptions) {
			// The title is set before calling the default implementation, so the options that
			// reach the marker already carry the name.
			markerOptions.title(item.getName());
			super.onBeforeClusterItemRendered(item, markerOptions);

		}
	}
}
