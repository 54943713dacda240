/*
 * Shows nearby contacts as clustered markers on a Google Map and lets the user open their details.
 * onCreate loads active lead and opportunity status names from local tables and requests the map;
 * onMapReady configures it, centres on the device and runs the first search. getContacts posts
 * company, employee, position, distance and status filters and, on a JSON array reply, replaces
 * all cluster items with the returned contacts. Tapping a cluster zooms in or, at maximum zoom,
 * lists its contacts; tapping a contact opens a bottom sheet linking to contact details. The other
 * radio buttons switch to sibling map screens.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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
import com.info.dreampestservices.CRM.Lead.CRM_NearByMeLead;
import com.info.dreampestservices.CRM.Lead.CRM_NearByMeOpportunity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.dto.NearByContactsDTO;
import com.info.dreampestservices.dto.NearByMeContactsClusterDTO;
import com.info.dreampestservices.leadNow.adapter.NearByMeContacts_Adapter;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity, map callback, button listener and radio listener in one; the fields below hold state
 * shared between the lifecycle callbacks, the asynchronous map callback and the network response
 * callback.
 */
public class NearByMeContacts extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, CompoundButton.OnCheckedChangeListener {

    Activity mcontext;
    Button NearBySearch;
    /**
     * Assigned only in onMapReady; addPersonItems and the response handler in getContacts both
     * work on it.
     */
    private ClusterManager<NearByMeContactsClusterDTO> mClusterManager;
    /**
     * Stays null until onMapReady; while it is null, getContacts(true) sends 0,0 as the centre and
     * the cluster click handler lists items instead of zooming.
     */
    GoogleMap googleMapobj = null;
    /**
     * Source of the device position for the starting camera and for searches that are not centred
     * on the map; this activity forwards its onResume and onStop to it.
     */
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    RadioButton Contacts, Company, Opportunity, Lead;
    /**
     * Active status names built by getLeadandOpportunityStatus; getContacts sends them as the
     * default filter when no status set has been saved.
     */
    ArrayList<String> opportunity_status;
    ArrayList<String> lead_status;
    DpsFunctionFlow dpsFunctionFlow;
    Toolbar mToolbar;

    /**
     * Read once in onCreate from shared preferences and sent with every search.
     */
    String companyKey,employeeId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearbymecontact);

        mcontext = NearByMeContacts.this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(NearByMeContacts.this);

        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,"CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeId");

        NearBySearch = (Button) findViewById(R.id.NearBySearch);
        NearBySearch.setOnClickListener(NearByMeContacts.this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Nearby Me");

        Contacts = (RadioButton) findViewById(R.id.Contacts);
        Company = (RadioButton) findViewById(R.id.Company);
        Opportunity = (RadioButton) findViewById(R.id.Opportunity);
        Lead = (RadioButton) findViewById(R.id.Lead);
        // All four radio buttons share onCheckedChanged, which tells them apart by reference.
        Contacts.setOnCheckedChangeListener(NearByMeContacts.this);
        Company.setOnCheckedChangeListener(NearByMeContacts.this);
        Opportunity.setOnCheckedChangeListener(NearByMeContacts.this);
        Lead.setOnCheckedChangeListener(NearByMeContacts.this);

        // getMapAsync returns at once and the first contact search runs later from onMapReady; the
        // status lists built next are what that search sends when no filter is saved.
        createGoogleMap();
        getLeadandOpportunityStatus();
    }

    /**
     * Fills lead_status and opportunity_status from two local tables. A row is kept only if its
     * IsActive text equals "true" ignoring case and its name is not empty. Lead names Complete and
     * Completed and opportunity names Converted and Void are dropped, so finished records are not
     * requested by default. Example: active lead rows New, Completed and one with no name give
     * lead_status [New].
     */
    private void getLeadandOpportunityStatus()
    {
        lead_status = new ArrayList<>();
        JSONArray jsonArray1 = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
        List<LeadMastersDTO.LeadStatusMasters> leadStatusMasters;
        Gson gson = new Gson();
        leadStatusMasters = gson.fromJson(jsonArray1.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {}.getType());
        String Name = "";

        for (int j = 0; j < leadStatusMasters.size(); j++)
        {
            if(leadStatusMasters.get(j).getIsActive().equalsIgnoreCase("true"))
            {
                Name = CommonFunction.checkString(leadStatusMasters.get(j).getStatusName(), "");

                // An empty name, including checkString's "" fallback, is skipped rather than sent
                // as a blank status.
                if (Name.equals(""))
                    continue;

                if (!Name.equalsIgnoreCase("Complete") && !Name.equalsIgnoreCase("Completed")) {
                    lead_status.add(Name);
                }
            }
        }

        // The opportunity list comes from the web lead status table, read with a different DTO
        // whose name getter is getName.
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_web_lead_detail_status");
        List<WebLeadStatusDto> webLeadStatusDtos;
        Gson gsons = new Gson();
        webLeadStatusDtos = gsons.fromJson(jsonArray.toString(), new TypeToken<List<WebLeadStatusDto>>() {}.getType());
        String Names = "";
        opportunity_status = new ArrayList<String>();

        for (int i = 0; i < webLeadStatusDtos.size(); i++)
        {
            if (webLeadStatusDtos.get(i).getIsActive().equalsIgnoreCase("true")) {
                Names = CommonFunction.checkString(webLeadStatusDtos.get(i).getName(), "");

                if (Names.equals(""))
                    continue;

                if (!Names.equalsIgnoreCase("Converted") && !Names.equalsIgnoreCase("Void"))
                {
                    opportunity_status.add(Names);
                }
            }
        }
    }

    /**
     * Order matters: the map is configured, the camera is placed on the device at zoom 18, and the
     * ClusterManager is built and wired before getContacts(false), because the response handler
     * adds items to mClusterManager and its cluster click handler reads googleMapobj.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {

        setupMap(googleMap);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude()), 18.0f));

        mClusterManager = new ClusterManager<NearByMeContactsClusterDTO>(NearByMeContacts.this, googleMap);
        // The ClusterManager re-clusters when the camera goes idle, so zooming or panning regroups
        // markers; the marker and info-window listeners let it pass taps on to the cluster and
        // item listeners set in getContacts.
        googleMap.setOnCameraIdleListener(mClusterManager);

        googleMap.setOnMarkerClickListener(mClusterManager);
        googleMap.setOnInfoWindowClickListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);

        // MarkerClusterRenderer draws each single contact with the contact icon.
        mClusterManager.setRenderer(new MarkerClusterRenderer(NearByMeContacts.this, googleMap, mClusterManager));
        this.googleMapobj = googleMap;

        getContacts(false);


    }

    /**
     * Wraps each returned contact in a cluster item at its coordinates with a display name,
     * keeping the full DTO for the detail sheet. A missing latitude or longitude gets a "0"
     * fallback, which parseDouble reads as 0.0. The name is first, last, then middle, joined by
     * spaces and trimmed: Ann, Lee and an empty middle give "Ann Lee " and then "Ann Lee". Items
     * are only added here; the caller clears and re-clusters.
     */
    private void addPersonItems(List<NearByContactsDTO> nearBycontactDto) {

        for (int i = 0; i < nearBycontactDto.size(); i++) {
            double lat = Double.parseDouble(CommonFunction.checkString(nearBycontactDto.get(i).getLatitude(), "0"));
            double lng = Double.parseDouble(CommonFunction.checkString(nearBycontactDto.get(i).getLongitude(), "0"));

            String name = (CommonFunction.checkString(nearBycontactDto.get(i).getFirstName(), "") + " " + CommonFunction.checkString(nearBycontactDto.get(i).getLastName(), "")+ " " + CommonFunction.checkString(nearBycontactDto.get(i).getMiddleName(), "")).trim();
            NearByMeContactsClusterDTO offsetItem = new NearByMeContactsClusterDTO(lat, lng, name,nearBycontactDto.get(i));
            mClusterManager.addItem(offsetItem);
        }
    }

    /**
     * Only the button that becomes checked acts; the unchecked event of the previous choice is
     * ignored because isChecked is false. Contacts reruns the search around the device position;
     * the other three start their own activity and finish this one, so Back does not return here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == Contacts && isChecked == true) {
            getContacts(false);

        }  else if (buttonView == Company && isChecked == true) {
            Intent intent = new Intent(mcontext,NearByMeCompany.class);
            startActivity(intent);
            finish();


        }else if (buttonView == Opportunity && isChecked == true) {
            Intent intent = new Intent(mcontext,CRM_NearByMeOpportunity.class);
            startActivity(intent);
            finish();

        }else if (buttonView == Lead && isChecked == true) {
            Intent intent = new Intent(mcontext,CRM_NearByMeLead.class);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Posts a search and redraws the markers from the reply. ismapchanged true searches around the
     * centre of the visible map (the Search button), false around the device position (first load
     * and the Contacts radio). No request is sent when haveInternet is false, and an exception
     * while building the body is printed and also stops the request, so the current markers stay
     * in both cases.
     */
    private void getContacts(boolean ismapchanged)
    {
        getLocationCoordinate();
        String uri = Uri.parse(Const.getNearByContacts(mcontext)).buildUpon().build().toString();

        try {
            // Search radius is read as text, "2" when none is saved, and sent as AerialDistance.
            String distance = PreferenceConnector.readString(mcontext,"NEARBY_DISTANCE_MILES","2");

            JSONObject json = new JSONObject();
            json.put("CompanyKey", companyKey);
            json.put("EmployeeId", employeeId);

            if(ismapchanged)
            {
                // Search around the centre of the visible map area
                double centerLat =0, centerlong = 0;
                if(googleMapobj!=null)
                {
                    LatLng centerCoords = googleMapobj.getProjection().getVisibleRegion().latLngBounds.getCenter();
                     centerLat = centerCoords.latitude;
                     centerlong = centerCoords.longitude;
                }

                // Map-centre coordinates are sent as strings, while the device branch below passes
                // the getter values directly; with no map yet the centre stays 0,0.
                json.put("Latitude", "" + centerLat);
                json.put("Longitude", "" + centerlong);
            }
            else {
                json.put("Latitude", getLocationLatitudeLongitude.getLatitude());
                json.put("Longitude", getLocationLatitudeLongitude.getLongitude());
            }
            json.put("AerialDistance", distance);

            // Three cases: no saved set (null) sends every active opportunity status, an empty
            // saved set sends an empty list, and a non-empty set sends just those names. For
            // example, a saved {Open} sends only Open even if opportunity_status holds five names.
            Set<String> opportunity_selected_status = PreferenceConnector.readset(mcontext, "NEARBY_OPPORTUNITY_STATUS", null);
            List<String> opportunityStatus = new ArrayList<>();
            if (opportunity_selected_status != null)
            {
                if (opportunity_selected_status.size() > 0)
                {
                    opportunityStatus.addAll(opportunity_selected_status);
                }
            } else {
                // no saved filter, so use all statuses
                opportunityStatus.addAll(opportunity_status);
            }

            String opportunitySelectedStatus = CommonFunction.ListtoString(opportunityStatus);

            // Same three-way rule for lead statuses, with lead_status as the default.
            Set<String> lead_selected_status = PreferenceConnector.readset(mcontext, "NEARBY_LEAD_STATUS", null);
            List<String> leadStatus = new ArrayList<>();
            if (lead_selected_status != null) {
                if (lead_selected_status.size() > 0)
                {
                    leadStatus.addAll(lead_selected_status);
                }

            } else {
                // no saved filter, so use all statuses
                leadStatus.addAll(lead_status);
            }

            String leadselectedStatus = CommonFunction.ListtoString(leadStatus);
            json.put("OpportunityStatus", opportunitySelectedStatus);
            json.put("LeadStatus", leadselectedStatus);


            if (CommonFunction.haveInternet(mcontext)) {

                AQuery aQuery = new AQuery(mcontext);
                AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {

                    @Override
                    public void callback(String url, JSONArray res, AjaxStatus status) {
                        Log.e("--", "getContacts Url--->" + url);
                        Log.e("--", "getContacts Res--->" + res);

                        if (res != null) {
                            Log.e("getContacts", "----->" + res);
                            List<NearByContactsDTO> nearBycontactDto;
                            Gson gson = new Gson();
                            // Gson maps the JSON array onto NearByContactsDTO objects by field
                            // name.
                            nearBycontactDto = gson.fromJson(res.toString(), new TypeToken<List<NearByContactsDTO>>() {}.getType());
                            // Earlier results are cleared first, so each response replaces the
                            // last.
                            mClusterManager.clearItems();
                            addPersonItems(nearBycontactDto);
                            // cluster() redraws after the item change; without it the new contacts
                            // would only appear at the next camera idle.
                            mClusterManager.cluster();

                            // Both click listeners are set again on every successful response,
                            // replacing the previous ones.
                            mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<NearByMeContactsClusterDTO>() {
                                @Override
                                public boolean onClusterClick(Cluster<NearByMeContactsClusterDTO> cluster) {

                                    // At maximum zoom show the cluster's items, otherwise zoom in
                                    if (googleMapobj != null)
                                    {
                                        // Exact float equality with the map's maximum zoom decides
                                        // whether the cluster can still be split by zooming; at
                                        // maximum zoom its items are listed instead.
                                        if (googleMapobj.getCameraPosition().zoom == googleMapobj.getMaxZoomLevel()) {

                                            List<NearByMeContactsClusterDTO> nearbymelist = new ArrayList<>(cluster.getItems());
                                            showHistoryAlert(nearbymelist);

                                        } else {


                                            // Zooms five levels around the current camera target,
                                            // not the cluster's own position: at zoom 12 a tap
                                            // moves to zoom 17 on the same centre.
                                            double currentZoom = googleMapobj.getCameraPosition().zoom + 5;

                                            CameraUpdate update1 = CameraUpdateFactory.newLatLngZoom(googleMapobj.getCameraPosition().target, (float) currentZoom);
                                            googleMapobj.moveCamera(update1);


                                        }
                                    } else {

                                        // Without a map reference the cluster's items are listed
                                        // directly.
                                        List<NearByMeContactsClusterDTO> nearbymelist = new ArrayList<>(cluster.getItems());
                                        showHistoryAlert(nearbymelist);
                                    }

                                    // Returning false leaves the tap unconsumed, so the map's
                                    // default marker behaviour can still run after this handler.
                                    return false;
                                }
                            });

                            mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<NearByMeContactsClusterDTO>() {
                                @Override
                                public boolean onClusterItemClick(NearByMeContactsClusterDTO item) {

                                    // The item carries the full contact DTO set in addPersonItems,
                                    // so the sheet needs no further lookup.
                                    showDetailsAlert(item.getContactdto());

                                    return false;
                                }
                            });


                        }

                    }
                };

                callback.headers(Const.getBasicHeader(mcontext));
                // The expiry is in milliseconds, so 300000L is five minutes; the progress dialog
                // from Utility.GetDialog is shown while the POST runs.
                callback.expire(300000L);
                aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).post(uri, json, JSONArray.class, callback);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the device position as two strings made with "" + value, latitude first and
     * longitude second.
     */
    private List<String> getLocationCoordinate() {
        List<String> list_latlong = new ArrayList<>();
        String latitude = "" + getLocationLatitudeLongitude.getLatitude();
        String longitude = "" + getLocationLatitudeLongitude.getLongitude();

        if (latitude.equals("0")) {
            getLocationCoordinate();
        }

        list_latlong.add(latitude);
        list_latlong.add(longitude);

        return list_latlong;
    }

    /**
     * The Search button searches around whatever area the map currently shows, not the device
     * position.
     */
    @Override
    public void onClick(View v) {
        if (v == NearBySearch)
        {
            getContacts(true);
        }
    }

    /**
     * getMapAsync calls onMapReady on this activity once the fragment's map is ready; R.id.map
     * must be a SupportMapFragment in the layout or the cast fails.
     */
    private void createGoogleMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(NearByMeContacts.this);
    }

    /**
     * Turns on the building, indoor and traffic layers and all map controls and gestures. The
     * my-location layer needs fine or coarse location permission, so the method returns before
     * enabling it when neither is granted; everything set before that point still applies.
     */
    protected void setupMap(GoogleMap googleMap) {

        // Configure for buildings, indoor options and traffic
        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.setTrafficEnabled(true);

        // Init gestures and Ui
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        googleMap.setMyLocationEnabled(true);
        LatLng centerCoords = googleMap.getProjection().getVisibleRegion().latLngBounds.getCenter();
        double centerLat = centerCoords.latitude;
        double centerlong = centerCoords.longitude;


    }

    /**
     * Renderer that sets each single item's marker title to its display name before the default
     * renderer applies its own options; cluster markers keep the default rendering.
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
        protected void onBeforeClusterItemRendered(NearByMeContactsClusterDTO item, MarkerOptions markerOptions) {
            markerOptions.title(item.getName());
            super.onBeforeClusterItemRendered(item, markerOptions);
        }
    }

    /**
     * The location helper is paired with this activity's lifecycle: resumed here and stopped in
     * onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }

    /**
     * Renderer used by this screen: every single contact marker gets the contact_marker image
     * scaled to 100 by 100 pixels without filtering. The drawable must be a BitmapDrawable for the
     * cast to succeed, and a new scaled bitmap is made for each item drawn. Only the icon is set
     * on the marker options; clusters use the default renderer's bubbles.
     */
    public class MarkerClusterRenderer extends
            DefaultClusterRenderer<NearByMeContactsClusterDTO> {

        public MarkerClusterRenderer(Context context, GoogleMap map,
                                     ClusterManager<NearByMeContactsClusterDTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(NearByMeContactsClusterDTO item,
                                                   MarkerOptions markerOptions) {
            // Use a scaled-down contact icon as the marker
            BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.contact_marker);
            Bitmap b = bitmapdraw.getBitmap();
            Bitmap smallMarker = Bitmap.createScaledBitmap(b, 100, 100, false);

            markerOptions.icon(BitmapDescriptorFactory
                    .fromBitmap(smallMarker));

        }


    }

    //Inflate menu in toolbar option menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nearbyme_filter_menu, menu);
        return true;
    }

    /**
     * The filter item opens NearByMeSearchSetting; changed NEARBY_* preferences read by
     * getContacts take effect only at the next search, because onResume does not search again.
     * Home finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id)
        {
            case R.id.action_filter:
                startActivity(new Intent(mcontext, NearByMeSearchSetting.class));

                break;

            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Bottom sheet with one contact's name (first, last, middle, trimmed as in addPersonItems),
     * company, email, primary phone and cell phone. More Action copies the nearby DTO field by
     * field into a ContactsListDTO, passes it to ContactDetail under the "Details" extra, and
     * closes the sheet.
     */
    private void showDetailsAlert(NearByContactsDTO nearbymedto)
    {
        final Dialog dialog = new BottomSheetDialog(NearByMeContacts.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nearbydetail_contact_row);

        TextView ContactName = (TextView) dialog.findViewById(R.id.ContactName);
        TextView CompanyName = (TextView) dialog.findViewById(R.id.CompanyName);
        TextView Email = (TextView) dialog.findViewById(R.id.Email);
        TextView PrimaryPhone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        TextView CellNo = (TextView) dialog.findViewById(R.id.CellNo);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
        Button MoreAction = (Button) dialog.findViewById(R.id.MoreAction);


        String name = (CommonFunction.checkString(nearbymedto.getFirstName(), "") + " " + CommonFunction.checkString(nearbymedto.getLastName(), "")+ " " + CommonFunction.checkString(nearbymedto.getMiddleName(), "")).trim();

        ContactName.setText(name);
        CompanyName.setText(nearbymedto.getCompanyName());
        Email.setText(nearbymedto.getPrimaryEmail());
        PrimaryPhone.setText(nearbymedto.getPrimaryPhone());
        CellNo.setText(nearbymedto.getCellPhone1());


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        MoreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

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
                Intent intent = new Intent(mcontext,ContactDetail.class);
                intent.putExtra("Details",contactsListDTO);
                startActivity(intent);

                dialog.dismiss();
            }
        });

        dialog.show();
        // The window size is set after show(), making the sheet span the screen width and wrap its
        // content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Lists a cluster's contacts in a plain dialog when the map is at maximum zoom or not yet
     * available. The adapter and the click handler share nearbymelist, so a row's position indexes
     * straight into it; a tap opens that contact's bottom sheet and closes the list.
     */
    private void showHistoryAlert(final List<NearByMeContactsClusterDTO> nearbymelist)
    {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nearbyme_clusteritems_dialog);

        ListView documentlist = (ListView) dialog.findViewById(R.id.listofdocument);


        final NearByMeContacts_Adapter docadapter = new NearByMeContacts_Adapter(mcontext, nearbymelist);
        docadapter.notifyDataSetChanged();
        documentlist.setAdapter(docadapter);

        // Redraw the list.
        documentlist.invalidate();

        Button Cancel = (Button) dialog.findViewById(R.id.Cancel);

        Cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();

            }
        });

        documentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                NearByMeContactsClusterDTO nearByMeContactsClusterDTO = nearbymelist.get(position);

                showDetailsAlert(nearByMeContactsClusterDTO.getContactdto());

                dialog.dismiss();
            }

        });

        dialog.show();
        // Same sizing as the detail sheet: full screen width, height wrapped to the list, applied
        // after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Stops the location helper that onResume resumed, while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }
}
