/*
 * Shows the device's surroundings on a map with clustered markers for nearby contacts, fetched
 * from a web service. onCreate reads the company and employee keys, wires the category radio
 * buttons, requests the map asynchronously and loads default lead and opportunity status names
 * from two local tables. When the map is ready, onMapReady centres the camera, creates the cluster
 * manager and calls getContacts. getContacts posts the location, distance and status filters; each
 * response row becomes a cluster item whose taps open list or detail dialogs. getContacts reads
 * mClusterManager, googleMapobj and both status lists, so those must be set before it runs.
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
import android.view.MenuInflater;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_NearByMeContacts extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, CompoundButton.OnCheckedChangeListener {
    Button NearBySearch;
    RadioButton Contacts;
    RadioButton Company;
    RadioButton Opportunity;
    RadioButton Lead;
    /**
     * Active lead status names from the local table, minus Complete and Completed; getContacts
     * sends them when no saved lead status filter exists.
     */
    ArrayList<String> lead_status;
    /**
     * Active web lead status names, minus Converted and Void; used as the default opportunity
     * filter in getContacts.
     */
    ArrayList<String> opportunity_status;
    Activity mcontext;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * Stays null until onMapReady; getContacts' custom-map branch and the cluster click handler
     * both check it before use.
     */
    GoogleMap googleMapobj =  null;
    DpsFunctionFlow db;
    /**
     * Created in onMapReady and read without a null check by addPersonItems and the response
     * callback, so a request must not complete before the map is ready.
     */
    private ClusterManager<NearByMeContactsClusterDTO> mClusterManager;
    Toolbar mToolbar;
    /**
     * Last device coordinates copied from the locator by getLocationCoordinate and by the search
     * button handler.
     */
    double latdouble;
    double lngdouble;
    /**
     * Read once from shared preferences in onCreate and sent unchanged with every nearby-contacts
     * request.
     */
    String companyKey,employeeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_nearbymecontact);
        mcontext = Tab_NearByMeContacts.this;
        db = new DpsFunctionFlow(mcontext);
        // The locator is bound to this activity; onResume and onStop forward their lifecycle calls
        // to it.
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        NearBySearch = (Button) findViewById(R.id.NearBySearch);
        NearBySearch.setOnClickListener(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // The toolbar becomes the action bar only when the layout contains it; the Up arrow
            // enabled here is handled in onOptionsItemSelected.
            Tab_NearByMeContacts.this.setSupportActionBar(mToolbar);
            Tab_NearByMeContacts.this.getSupportActionBar().setHomeButtonEnabled(true);
            Tab_NearByMeContacts.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Tab_NearByMeContacts.this.getSupportActionBar().setTitle("Nearby Me");

        Contacts = (RadioButton) findViewById(R.id.Contacts);
        Company = (RadioButton) findViewById(R.id.Company);
        Opportunity = (RadioButton) findViewById(R.id.Opportunity);
        Lead = (RadioButton) findViewById(R.id.Lead);
        // All four radio buttons share one listener, onCheckedChanged, which tells them apart by
        // identity.
        Contacts.setOnCheckedChangeListener(this);
        Company.setOnCheckedChangeListener(this);
        Opportunity.setOnCheckedChangeListener(this);
        Lead.setOnCheckedChangeListener(this);

        // Refreshes the stored coordinates before the map exists; the returned list is not used.
        getLocationCoordinate();

        //Google Map Api
        createGoogleMap();

        // Fills the two default status lists that getContacts falls back on when no status filter
        // has been saved.
        getLeadandOpportunityStatus();

    }

    private void getLeadandOpportunityStatus(){
        lead_status = new ArrayList<String>();
        // Rows come from the local table as a JSON array and are mapped by Gson onto the status
        // DTO list by field name.
        JSONArray status_json = db.getAllTableData("table_lead_detail_status");
        Gson gson = new Gson();
        List<LeadMastersDTO.LeadStatusMasters> status_list = gson.fromJson(status_json.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
        }.getType());
        for (int i = 0; i < status_list.size(); i++) {
            // isActive is compared as text, ignoring case, so "true" and "TRUE" both count as
            // active. For example, an active "New" is kept, an inactive "New" is dropped, and an
            // active "Completed" is dropped.
            if(status_list.get(i).getIsActive().equalsIgnoreCase("true")) {
                String status_id = CommonFunction.checkString(status_list.get(i).getStatusName(), "");
                // An active status with an empty name is skipped, and the remaining lead
                // statuses are still read.
                if (status_id.equals(""))
                    continue;
                else if (status_id.equalsIgnoreCase("Complete") ||
                        status_id.equalsIgnoreCase("Completed")) {
                } else {
                    lead_status.add(status_id);
                }
            }
        }
        // Opportunity statuses come from the web lead status table, which has its own DTO with a
        // Name field rather than StatusName.
        JSONArray web_status_json = db.getAllTableData("table_web_lead_detail_status");
        Gson gson1 = new Gson();
        List<WebLeadStatusDto> list = gson1.fromJson(web_status_json.toString(), new TypeToken<List<WebLeadStatusDto>>() {
        }.getType());
        opportunity_status = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getIsActive().equalsIgnoreCase("true")) {
                String status_id = CommonFunction.checkString(list.get(i).getName(), "");
                // An empty active name is skipped, and the remaining opportunity statuses
                // are still read.
                if (status_id.equals(""))
                    continue;
                else if (status_id.equalsIgnoreCase("Converted") ||
                        status_id.equalsIgnoreCase("Void")) {
                } else {
                    opportunity_status.add(status_id);
                }
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // UI settings and the my-location layer are applied before the camera moves to the device
        // position.
        setupMap(googleMap);
        final double latitude = getLocationLatitudeLongitude.getLatitude();
        final double longitude = getLocationLatitudeLongitude.getLongitude();
        // Zoom 18 is street level; cluster taps add five zoom levels from wherever the camera
        // sits.
        googleMap.moveCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(latitude, longitude), 18));
        // The cluster manager becomes the map's camera-idle, marker-click and info-window
        // listener, so it re-clusters whenever the camera stops moving.
        mClusterManager = new ClusterManager<NearByMeContactsClusterDTO>(this, googleMap);
        googleMap.setOnCameraIdleListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        googleMap.setOnInfoWindowClickListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        // Swaps the default renderer for MarkerClusterRenderer, which draws each contact with the
        // contact icon.
        mClusterManager.setRenderer(new MarkerClusterRenderer(Tab_NearByMeContacts.this, googleMap, mClusterManager));
        // The map is stored before getContacts so its custom-map branch and the click handlers can
        // reach it.
        googleMapobj = googleMap;
        getContacts(false);
    }


    /**
     * Turns each response DTO into a cluster item and appends it to the manager without clearing
     * earlier items. The caller must run cluster() afterwards for the markers to appear.
     */
    private void addPersonItems(List<NearByContactsDTO> nearbymelist) {

        for(int i = 0; i< nearbymelist.size(); i++) {
            // Missing coordinates fall back to the text "0" before parsing, which puts such a
            // contact at 0,0.
            double lat = Double.parseDouble(CommonFunction.checkString(nearbymelist.get(i).getLatitude(),"0"));
            double lng = Double.parseDouble(CommonFunction.checkString(nearbymelist.get(i).getLongitude(),"0"));
            // Name parts are joined first, last, middle with spaces and then trimmed. For example,
            // "Ann", "Lee" and "" give "Ann Lee " and then "Ann Lee".
            String title = CommonFunction.checkString(nearbymelist.get(i).getFirstName(),"")+" "+
                    CommonFunction.checkString(nearbymelist.get(i).getLastName(),"")+" "+
                    CommonFunction.checkString(nearbymelist.get(i).getMiddleName(),"");
            NearByMeContactsClusterDTO offsetItem = new NearByMeContactsClusterDTO(lat, lng, title.trim(), nearbymelist.get(i));
            mClusterManager.addItem(offsetItem);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts, because unchecking also fires this listener with
        // isChecked false. Contacts reloads here, while the other three open their own nearby
        // screens and close this one.
        if(buttonView==Contacts && isChecked){
            getContacts(false);
        } else if(buttonView==Company && isChecked){
            startActivity(new Intent(mcontext,Tab_NearByMeCompany.class));
            finish();
        } else if(buttonView==Opportunity && isChecked){
            startActivity(new Intent(mcontext,Tab_NearByMeOpportunity.class));
            finish();
        } else if(buttonView==Lead && isChecked){
            startActivity(new Intent(mcontext,Tab_NearByMeLead.class));
            finish();
        }
    }

    /**
     * Builds a JSON body with company, employee, search point, distance and status filters. It
     * posts the body when online and loads the returned contacts onto the map. customMap picks the
     * centre of the visible map instead of the device position.
     */
    private void getContacts(boolean customMap) {
        // Refreshes the stored coordinates; the request below reads the locator directly.
        getLocationCoordinate();
        String requrl = Const.getNearByContacts(mcontext);
        // Parsing and rebuilding the URI gives back the URL from Const as a string.
        Uri builtUri = Uri.parse(requrl).buildUpon().build();
        requrl =  builtUri.toString();
        try {
            // The saved search radius defaults to "2" when no preference exists and is sent as
            // AerialDistance.
            String distanceKm = PreferenceConnector.readString(mcontext,"NEARBY_DISTANCE_MILES","2");
            JSONObject nearbymecontactobj = new JSONObject();
            nearbymecontactobj.put("CompanyKey",companyKey);
            nearbymecontactobj.put("EmployeeId",employeeId);
            if(customMap){
                double lat = 0;
                double lng = 0;
                // With no map yet, the custom search sends 0,0. Custom coordinates are sent as
                // strings, while device coordinates go in as numbers.
                if(googleMapobj!=null){
                    LatLngBounds bounds = googleMapobj.getProjection().getVisibleRegion().latLngBounds;
                    LatLng searchcoordinate = bounds.getCenter();
                     lat = searchcoordinate.latitude;
                     lng = searchcoordinate.longitude;
                }
                nearbymecontactobj.put("Latitude",""+lat);
                nearbymecontactobj.put("Longitude",""+lng);
            } else {
                nearbymecontactobj.put("Latitude",getLocationLatitudeLongitude.getLatitude());
                nearbymecontactobj.put("Longitude",getLocationLatitudeLongitude.getLongitude());
            }
            nearbymecontactobj.put("AerialDistance",distanceKm);

            Set<String> userSets = PreferenceConnector.readset(mcontext,"NEARBY_OPPORTUNITY_STATUS", null);
            List<String> oppstatlist = new ArrayList<String>();
            // Three cases: no saved set uses the default opportunity list, an empty saved set
            // sends an empty list, and a non-empty set sends exactly the saved names. For example,
            // a never-saved filter sends every name in opportunity_status.
            if(userSets!=null) {
                if (userSets.size() > 0) {
                    oppstatlist.addAll(userSets);
                }
            }else{
                oppstatlist.addAll(opportunity_status);
            }
            String oppStatusList = CommonFunction.ListtoString(oppstatlist);

            userSets = PreferenceConnector.readset(mcontext,"NEARBY_LEAD_STATUS", null);
            List<String> leadstatlist = new ArrayList<String>();
            // The same three-way rule applies to lead statuses, using lead_status as the default.
            if(userSets!=null) {
                if (userSets.size() > 0) {
                    leadstatlist.addAll(userSets);
                }
            }else{
                leadstatlist.addAll(lead_status);
            }
            String leatStatusList = CommonFunction.ListtoString(leadstatlist);

            nearbymecontactobj.put("OpportunityStatus",oppStatusList);
            nearbymecontactobj.put("LeadStatus",leatStatusList);
            // Without a connection no request is made and the map is left as it is.
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aQuery = new AQuery(mcontext);
                AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray res, AjaxStatus status) {
                        Log.e("--", "getContacts Url--->" + url);
                        Log.e("--", "getContacts Res--->" + res);
                        // A null result, such as a failed call, leaves the map unchanged.
                        if (res != null) {
                            Log.e("getContacts","----->"+res);
                            List<NearByContactsDTO> contactsRes = new ArrayList<NearByContactsDTO>();
                            Gson gson = new Gson();
                            contactsRes = gson.fromJson(res.toString(), new TypeToken<List<NearByContactsDTO>>() {
                            }.getType());
                            addPersonItems(contactsRes);
                            // New items only show up after cluster() recomputes the groups.
                            mClusterManager.cluster();
                            // The click listeners are set again after every successful response,
                            // replacing the previous ones.
                            mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<NearByMeContactsClusterDTO>() {
                                @Override
                                public boolean onClusterClick(final Cluster<NearByMeContactsClusterDTO> cluster) {
                                    if(googleMapobj!=null) {
                                        float mcurrentZoomLevel = googleMapobj.getCameraPosition().zoom;
                                        // At the map's maximum zoom, a cluster cannot split
                                        // further, so its members are listed in a dialog.
                                        if (mcurrentZoomLevel == googleMapobj.getMaxZoomLevel()) {
                                            List<NearByMeContactsClusterDTO> nearbymeclusterlist = (List<NearByMeContactsClusterDTO>) cluster.getItems();
                                            showHistoryAlert(nearbymeclusterlist);
                                        } else {
                                            // Otherwise the camera zooms five levels in around its
                                            // current target; for example, 13 becomes 18, and the
                                            // map clamps any value above its maximum.
                                            double newZoom = googleMapobj.getCameraPosition().zoom + 5;
                                            CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(googleMapobj.getCameraPosition().target, (float) newZoom);
                                            googleMapobj.moveCamera(zoom);
                                        }
                                    } else {
                                        List<NearByMeContactsClusterDTO> nearbymeclusterlist = (List<NearByMeContactsClusterDTO>) cluster.getItems();
                                        showHistoryAlert(nearbymeclusterlist);
                                    }
                                    // Returning false lets the map's default marker-click handling
                                    // run after this handler.
                                    return false;
                                }
                            });
                            mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<NearByMeContactsClusterDTO>() {
                                @Override
                                public boolean onClusterItemClick(NearByMeContactsClusterDTO item) {
                                    // A single contact marker opens the bottom-sheet detail view
                                    // for that contact's DTO.
                                    showDetailsAlert(item.getContactdto());
                                    return false;
                                }
                            });

                        }
                    }
                };
                // Adds the basic auth header from Const and sets an expiry of 300000 ms, which is
                // five minutes.
                cb.headers(Const.getBasicHeader(mcontext)).expire(300000L);
                // A "Please wait..." dialog shows while the POST runs; the response is expected as
                // a JSON array.
                aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).post(requrl,nearbymecontactobj, JSONArray.class, cb);
            }
        } catch(
                Exception e
                )

        {
            // Any exception thrown while building the body is printed and the search is dropped
            // without feedback.
            e.printStackTrace();
        }
    }

    /**
     * Copies the locator's latitude and longitude into the two double fields and returns them as
     * strings. Callers here use only the field updates, not the returned list.
     */
    private List<String> getLocationCoordinate() {
        List<String> latandlng = new ArrayList<String>();
        String latitude = "" + getLocationLatitudeLongitude.getLatitude();
        String longitude =  "" + getLocationLatitudeLongitude.getLongitude();
        latdouble = getLocationLatitudeLongitude.getLatitude();
        lngdouble = getLocationLatitudeLongitude.getLongitude();
        // When the latitude text equals "0", the method calls itself to read the locator again.
        // The list returned holds this call's strings, not the retried values.
        if(latitude.equals("0")){
            getLocationCoordinate();
        }
        latandlng.add(latitude);
        latandlng.add(longitude);
        return latandlng;
    }

    @Override
    public void onClick(View view) {
        // The search button only refreshes the stored coordinates and does not start a request.
        if(view==NearBySearch){
            latdouble = getLocationLatitudeLongitude.getLatitude();
            lngdouble = getLocationLatitudeLongitude.getLongitude();
        }
    }

    private void createGoogleMap() {
        // Assumes the layout holds a SupportMapFragment with id map; the async call leads to
        // onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    protected void setupMap(GoogleMap googleMap) {
        // Turns on the buildings, indoor and traffic layers plus every zoom, scroll, tilt and
        // rotate gesture before any permission check.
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

        // The my-location layer needs fine or coarse location permission, and enabling it without
        // either throws a SecurityException. Returning early keeps the rest of the map working.
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        googleMap.setMyLocationEnabled(true);
        // The centre of the visible region is computed into local variables only.
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        LatLng searchcoordinate = bounds.getCenter();
        double lat = searchcoordinate.latitude;
        double lng = searchcoordinate.longitude;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Lets the locator resume location updates together with the activity; onStop stops them.
        getLocationLatitudeLongitude.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Adds the filter action to the toolbar; its selection opens the search settings screen.
        menuInflater.inflate(R.menu.nearbyme_filter_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
// Respond to the action bar's Up/Home button
            case android.R.id.home:
                Tab_NearByMeContacts.this.finish();
                break;
            case R.id.action_filter:
                // The settings screen is started without expecting a result.
                Intent filterIntent = new Intent(mcontext, Tab_NearByMeSearchSetting.class);
                startActivity(filterIntent);
                break;
        }
        // Both handled items still pass through to the superclass, whose return value is what the
        // menu receives.
        return super.onOptionsItemSelected(item);
    }

    private void showDetailsAlert(final NearByContactsDTO nearbymedto) {
        // Bottom sheet for one contact: it shows name, company, email and phones, and offers a
        // link to the full contact screen.
        final Dialog dialog = new BottomSheetDialog(Tab_NearByMeContacts.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_nearbydetail_contact_row);
        TextView ContactName = (TextView) dialog.findViewById(R.id.ContactName);
        TextView CompanyName = (TextView) dialog.findViewById(R.id.CompanyName);
        TextView Email = (TextView) dialog.findViewById(R.id.Email);
        TextView PrimaryPhone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        TextView CellNo = (TextView) dialog.findViewById(R.id.CellNo);
        ImageView cancel = (ImageView)dialog.findViewById(R.id.cancel);
        Button MoreAction = (Button)dialog.findViewById(R.id.MoreAction);

        // Built in the same first, last, middle order as the marker titles and trimmed the same
        // way.
        String name = CommonFunction.checkString(nearbymedto.getFirstName(),"")+" "+
                CommonFunction.checkString(nearbymedto.getLastName(),"")+" "+
                CommonFunction.checkString(nearbymedto.getMiddleName(),"");

        ContactName.setText(name.trim());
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
            public void onClick(View view) {
                // Copies the nearby DTO field by field into the DTO type the detail screen reads
                // from the "Details" extra. A field left out here will not reach that screen.
                ContactsListDTO contdto = new ContactsListDTO();
                contdto.setCompanyKey(nearbymedto.getCompanyKey());
                contdto.setCityName(nearbymedto.getCityName());
                contdto.setOpportunityCount(nearbymedto.getOpportunityCount());
                contdto.setCompanyName(nearbymedto.getCompanyName());
                contdto.setSecondaryEmail(nearbymedto.getSecondaryEmail());
                contdto.setLastName(nearbymedto.getLastName());
                contdto.setZipCode(nearbymedto.getZipCode());
                contdto.setCellPhone1(nearbymedto.getCellPhone1());
                contdto.setPrimaryPhone(nearbymedto.getPrimaryPhone());
                contdto.setMiddleName(nearbymedto.getMiddleName());
                contdto.setAddress2(nearbymedto.getAddress2());
                contdto.setCrmContactId(nearbymedto.getCrmContactId());
                contdto.setAddress1(nearbymedto.getAddress1());
                contdto.setStateId(nearbymedto.getStateId());
                contdto.setLeadCount(nearbymedto.getLeadCount());
                contdto.setCountryId(nearbymedto.getCountryId());
                contdto.setFirstName(nearbymedto.getFirstName());
                contdto.setCountyName(nearbymedto.getCountyName());
                contdto.setSchoolDistrict(nearbymedto.getSchoolDistrict());
                contdto.setSecondaryPhone(nearbymedto.getSecondaryPhone());
                contdto.setPrimaryEmail(nearbymedto.getPrimaryEmail());
                contdto.setCompanyDetail(nearbymedto.getIsCompanyDetail());
                contdto.setCrmCompanyId(nearbymedto.getCrmCompanyId());
                contdto.setProfileImage(nearbymedto.getProfileImage());

                Intent intetn = new Intent(mcontext,Tab_ContactDetail.class);
                intetn.putExtra("Details",contdto);
                startActivity(intetn);
                // The sheet closes after the detail screen is started, so Back returns to the map.
                dialog.dismiss();
            }
        });

        dialog.show();
        // Window attributes are copied and changed only after show(), so the sheet fills the
        // screen width and wraps its content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Lists every contact in a cluster that can no longer split. Tapping a row replaces this
     * dialog with the detail sheet for that contact.
     */
    private void showHistoryAlert(final List<NearByMeContactsClusterDTO> nearbymelist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_nearbyme_clusteritems_dialog);
        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        // The adapter receives the same list the click handler indexes, so row i maps to
        // nearbymelist.get(i).
        Tab_NearByMeContacts_Adapter picturesadapter = new Tab_NearByMeContacts_Adapter(mcontext,nearbymelist);
        picturesadapter.notifyDataSetChanged();
        listofdocument.setAdapter(picturesadapter);
        listofdocument.invalidate();
        Button cancel = (Button) dialog.findViewById(R.id.Cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes the cluster list directly, which holds only while the
                // adapter shows items in list order.
                NearByMeContactsClusterDTO nearbyitem = nearbymelist.get(i);
                showDetailsAlert(nearbyitem.getContactdto());
                dialog.dismiss();
            }
        });

        dialog.show();
        // As with the detail sheet, full width is applied after show() by copying and changing the
        // window attributes.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the locator's updates while the activity is hidden; onResume starts them again.
        getLocationLatitudeLongitude.onStop();
    }


    /**
     * A cluster renderer that labels each contact marker with its name. onMapReady installs
     * MarkerClusterRenderer, not this class.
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
        protected void onBeforeClusterItemRendered(NearByMeContactsClusterDTO person, MarkerOptions markerOptions) {
            // The marker title is set before the superclass applies its own item settings.
            markerOptions.title(person.getName());
            super.onBeforeClusterItemRendered(person, markerOptions);
        }
    }


    /**
     * Draws each single contact with the contact drawable instead of the default pin; clusters
     * keep the library's default look.
     */
    public class MarkerClusterRenderer extends DefaultClusterRenderer<NearByMeContactsClusterDTO> {
        public MarkerClusterRenderer(Context context, GoogleMap map,
                                     ClusterManager<NearByMeContactsClusterDTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(NearByMeContactsClusterDTO item, MarkerOptions markerOptions) {
            // The drawable is loaded and scaled again for every marker rendered, to a fixed 100 by
            // 100 pixels without filtering.
            BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.contact_marker);
            Bitmap b = bitmapdraw.getBitmap();
            Bitmap smallMarker = Bitmap.createScaledBitmap(b, 100, 100, false);
            // The superclass method is not called, so only the icon is set on the marker options
            // here.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
        }
    }
}
