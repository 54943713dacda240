/*
 * Shows nearby companies as clustered markers on a Google map and lets the user open their
 * details. onCreate reads the company key and employee id from preferences and builds the lead and
 * opportunity status defaults from local tables. It then requests the map, and onMapReady creates
 * the cluster manager and runs the first query around the device location. getContacts posts
 * location, radius and status filters to the server and replaces all cluster items with the reply.
 * Cluster and marker clicks open a list dialog or a bottom sheet, and the radio buttons switch to
 * the other nearby screens.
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
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.info.dreampestservices.CRM.Lead.CRM_NearByMeLead;
import com.info.dreampestservices.CRM.Lead.CRM_NearByMeOpportunity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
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
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the search button, its own map-ready callback and its
 * own checked-change listener for the four radio buttons, so each of those handlers tells the
 * source apart by comparing the view with a field.
 */
public class NearByMeCompany extends AppCompatActivity implements View.OnClickListener,
        OnMapReadyCallback, CompoundButton.OnCheckedChangeListener {

    Toolbar mToolbar;
    Activity mcontext;
    Button NearBySearch;
    /**
     * Created only in onMapReady and null before it; getContacts clears and refills it on every
     * successful reply, so it always holds just the latest result set.
     */
    private ClusterManager<NearByMeContactsClusterDTO> mClusterManager;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * Set in onMapReady. getContacts reads it to find the visible-region centre for a search, and
     * the cluster click handler reads it to check zoom; both handle null.
     */
    GoogleMap googleMapobj = null;
    String companyKey;
    String employeeId;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Default lead status names sent when no lead status filter has been saved; filled by
     * getLeadandOpportunityStatus in onCreate.
     */
    ArrayList<String> lead_status;
    /**
     * Default opportunity status names sent when no opportunity status filter has been saved;
     * filled together with lead_status.
     */
    ArrayList<String> opportunity_status;


    RadioButton Company;
    RadioButton Contacts, Lead, Opportunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearbymecompany);

        mcontext = NearByMeCompany.this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(NearByMeCompany.this);
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        NearBySearch = (Button) findViewById(R.id.NearBySearch);
        NearBySearch.setOnClickListener(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // This runs even when no toolbar is found, so the layout must supply the toolbar or an
        // action bar must already exist.
        getSupportActionBar().setTitle("Nearby Me");

        Contacts = (RadioButton) findViewById(R.id.Contacts);
        Company = (RadioButton) findViewById(R.id.Company);
        Opportunity = (RadioButton) findViewById(R.id.Opportunity);
        Lead = (RadioButton) findViewById(R.id.Lead);

        Contacts.setOnCheckedChangeListener(this);
        Company.setOnCheckedChangeListener(this);
        Opportunity.setOnCheckedChangeListener(this);
        Lead.setOnCheckedChangeListener(this);

        // The map loads asynchronously, so the first contact query runs from onMapReady and not
        // here.
        createGoogleMap();

        //call to get lead and opportunity status
        getLeadandOpportunityStatus();
    }

    /**
     * Builds both default status lists from two local tables, parsed with Gson. A row is kept only
     * if IsActive is "true" in any case and its name is not blank. Lead rows named Complete or
     * Completed and opportunity rows named Converted or Void are also dropped, so rows with
     * statuses {New, Complete, Quoted} give lead_status = [New, Quoted]. Each call replaces both
     * lists.
     */
    private void getLeadandOpportunityStatus() {
        lead_status = new ArrayList<>();
        JSONArray jarray;
        // getAllTableData returns the whole table as a JSON array, which is mapped onto
        // LeadStatusMasters objects by field name.
        jarray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
        final List<LeadMastersDTO.LeadStatusMasters> statusMastersList = new Gson().fromJson(jarray.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
        }.getType());


        for (int i = 0; i < statusMastersList.size(); i++) {
            // getIsActive is compared as a string, so a row with a null IsActive would throw here.
            if (statusMastersList.get(i).getIsActive().equalsIgnoreCase("true")) {
                // checkString is given "" as the fallback for a missing name, and the next check
                // skips any row whose name comes back empty.
                String lead_status_name = CommonFunction.checkString(statusMastersList.get(i).getStatusName(), "");
                if (lead_status_name.equals(""))
                    continue;

                if (!lead_status_name.equalsIgnoreCase("Complete") &&
                        !lead_status_name.equalsIgnoreCase("Completed"))
                    lead_status.add(lead_status_name);
            }
        }

        //opportunity status
        jarray = dpsFunctionFlow.getAllTableData("table_web_lead_detail_status");
        // Same pattern as the lead table, but opportunity names come from getName rather than
        // getStatusName.
        final List<WebLeadStatusDto> web_lead_statusMastersList = new Gson().fromJson(jarray.toString(), new TypeToken<List<WebLeadStatusDto>>() {
        }.getType());

        opportunity_status = new ArrayList<>();
        for (int i = 0; i < web_lead_statusMastersList.size(); i++) {
            if (web_lead_statusMastersList.get(i).getIsActive().equalsIgnoreCase("true")) {
                String opportunity_status_name = CommonFunction.checkString(web_lead_statusMastersList.get(i).getName(), "");

                if (opportunity_status_name.equals(""))
                    continue;

                if (!opportunity_status_name.equalsIgnoreCase("Converted") &&
                        !opportunity_status_name.equalsIgnoreCase("Void"))
                    opportunity_status.add(opportunity_status_name);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Features and gestures are set up before the camera moves, so the first frame already has
        // them.
        setupMap(googleMap);
        // Centres on the device location at zoom 18, close enough to show street-level markers. If
        // the location helper has no fix yet, the map starts wherever the coordinates it returns
        // point.
        googleMap.moveCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(getLocationLatitudeLongitude.getLatitude(),
                        getLocationLatitudeLongitude.getLongitude()), 18f));

        // The cluster manager must be the camera-idle, marker-click and info-window listener so it
        // can recluster on each pan or zoom and route clicks to its own item and cluster
        // listeners.
        mClusterManager = new ClusterManager<NearByMeContactsClusterDTO>(this, googleMap);
        googleMap.setOnCameraIdleListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        googleMap.setOnInfoWindowClickListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        // MarkerClusterRenderer gives each single item the company icon. RenderClusterInfoWindow
        // is not the renderer used here.
        mClusterManager.setRenderer(new MarkerClusterRenderer(this, googleMap, mClusterManager));
        googleMapobj = googleMap;

        // The first load uses the device location, not the camera centre.
        getContacts(false);
    }

    /**
     * Wraps each server contact in a cluster item that keeps its position, a display name and the
     * full DTO for the detail dialog. A missing latitude or longitude falls back to "0" and is
     * parsed as 0.0, while any other non-numeric text makes parseDouble throw. The name is first,
     * last and middle joined by spaces and trimmed at both ends only. So first "Ann", no last name
     * and middle "Kay" gives "Ann  Kay" with two spaces.
     */
    private void addPersonItems(List<NearByContactsDTO> contactDTOS) {
        double lat, lng;
        String employeeName;

        for (int i = 0; i < contactDTOS.size(); i++) {
            lat = Double.parseDouble(CommonFunction.checkString(contactDTOS.get(i).getLatitude(), "0"));
            lng = Double.parseDouble(CommonFunction.checkString(contactDTOS.get(i).getLongitude(), "0"));
            employeeName = CommonFunction.checkString(contactDTOS.get(i).getFirstName(), "") + " " +
                    CommonFunction.checkString(contactDTOS.get(i).getLastName(), "") + " " +
                    CommonFunction.checkString(contactDTOS.get(i).getMiddleName(), "");
            employeeName = employeeName.trim();

            NearByMeContactsClusterDTO nearbyme = new NearByMeContactsClusterDTO(lat, lng, employeeName, contactDTOS.get(i));
            mClusterManager.addItem(nearbyme);
        }

    }

    /**
     * Reacts only to the button that became checked; the unchecked event from the button losing
     * selection falls through every branch.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Before opening the door-to-door screen, its filter preferences are reset: no status or
        // address filters, no fixed latitude or longitude, radius "4.0", and account, lead and
        // opportunity switches all "true". This activity stays open underneath.
        if (buttonView == Contacts && isChecked) {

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
            startActivity(new Intent(mcontext, D2D_Nearbymeactivity.class));

        } else if (buttonView == Company && isChecked) {
            getContacts(false);
        } else if (buttonView == Opportunity && isChecked) {
            startActivity(new Intent(mcontext, CRM_NearByMeOpportunity.class));
            finish();
        } else if (buttonView == Lead && isChecked) {
            startActivity(new Intent(mcontext, CRM_NearByMeLead.class));
            finish();
        }

    }

    /**
     * A renderer that sets each single marker's title to the item name before the default
     * rendering. onMapReady installs MarkerClusterRenderer instead.
     */
    private class RenderClusterInfoWindow extends DefaultClusterRenderer<NearByMeContactsClusterDTO> {
        RenderClusterInfoWindow(Context context, GoogleMap map, ClusterManager<NearByMeContactsClusterDTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onClusterRendered(Cluster<NearByMeContactsClusterDTO> cluster, Marker marker) {
            // No extra work after a cluster marker is drawn; only the default rendering runs.
            super.onClusterRendered(cluster, marker);

        }

        @Override
        protected void onBeforeClusterItemRendered(NearByMeContactsClusterDTO person, MarkerOptions markerOptions) {
            markerOptions
                    .title(person.getName());
            super.onBeforeClusterItemRendered(person, markerOptions);

        }


    }

    /**
     * Posts one nearby-company query and replaces the map items with the reply. IsSearch true
     * centres the query on the middle of the visible map, and false centres it on the device
     * location. The request body carries the company key, employee id, latitude, longitude, radius
     * and comma-joined status lists. Nothing is sent when there is no network, and any exception
     * while building the request is only printed.
     */
    private void getContacts(final boolean IsSearch) {

        // The coordinate list this returns is not used; the location values are read again below.
        getLocationCoordinate();
        String url = Uri.parse(Const.getNearByCompany(mcontext)).buildUpon().build().toString();

        try {

            // Radius in miles from the saved search settings, "2" when none is saved.
            String AerialDistanceMiles = PreferenceConnector.readString(mcontext, "NEARBY_DISTANCE_MILES", "2");

            // Create json object and put parameter in json object
            JSONObject jo = new JSONObject();
            jo.put("CompanyKey", companyKey);
            jo.put("EmployeeId", employeeId);

            if (IsSearch) {
                // If the map is still null, the search is sent centred on 0.0, 0.0.
                double cameralatitude = 0.0, cameralongitude = 0.0;
                if (googleMapobj != null) {
                    // The centre of the visible bounds is used, so a search after panning finds
                    // companies around where the user is looking, not where the device is.
                    VisibleRegion visibleRegion = googleMapobj.getProjection().getVisibleRegion();
                    LatLngBounds latLngBounds = visibleRegion.latLngBounds;

                    LatLng center = latLngBounds.getCenter();
                    cameralatitude = center.latitude;
                    cameralongitude = center.longitude;
                }

                // Camera coordinates are sent as strings here, while the non-search branch puts
                // the helper's values as they are.
                jo.put("Latitude", "" + cameralatitude);
                jo.put("Longitude", "" + cameralongitude);

            } else {
                jo.put("Latitude", getLocationLatitudeLongitude.getLatitude());
                jo.put("Longitude", getLocationLatitudeLongitude.getLongitude());
            }
            jo.put("AerialDistance", AerialDistanceMiles);

            // A null set means no filter has ever been saved, so the active defaults are sent. A
            // saved but empty set sends an empty list, which clears the filter rather than falling
            // back. For example, a saved {Open} sends just Open.
            Set<String> opportunityStatusSet = PreferenceConnector.readset(mcontext, "NEARBY_OPPORTUNITY_STATUS", null);

            List<String> opportunity_status_list = new ArrayList<>();
            if (opportunityStatusSet != null) {
                if (opportunityStatusSet.size() > 0) {
                    opportunity_status_list.addAll(opportunityStatusSet);
                }
            } else {
                opportunity_status_list.addAll(opportunity_status);
            }


            String opportunityStatusStringList = CommonFunction.ListtoString(opportunity_status_list);

            // Lead statuses follow the same rule as opportunity statuses: null falls back to
            // lead_status, and empty stays empty.
            Set<String> leadStatusSet = PreferenceConnector.readset(mcontext, "NEARBY_LEAD_STATUS", null);

            List<String> lead_status_list = new ArrayList<>();
            if (leadStatusSet != null) {
                if (leadStatusSet.size() > 0) {
                    lead_status_list.addAll(leadStatusSet);
                }
            } else {
                lead_status_list.addAll(lead_status);
            }


            String leadStatusStringList = CommonFunction.ListtoString(lead_status_list);

            jo.put("OpportunityStatus", opportunityStatusStringList);
            jo.put("LeadStatus", leadStatusStringList);


            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aq = new AQuery(mcontext);
                // Runs when the POST completes; AQuery shows the wait dialog given below during
                // the request.
                AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray json, AjaxStatus status) {
                        Log.e("--", "getContacts Url--->" + url);
                        Log.e("--", "getContacts Res--->" + json);

                        // A null reply, as on a failed request, leaves the current markers on the
                        // map unchanged.
                        if (json != null) {
                            Log.e("getContacts", "----->" + json);

                            final List<NearByContactsDTO> responseList = new Gson().fromJson(json.toString(), new TypeToken<List<NearByContactsDTO>>() {
                            }.getType());

                            // Earlier results are cleared before the new items are added.
                            mClusterManager.clearItems();
                            addPersonItems(responseList);
                            // cluster() must follow the item changes, because the manager does not
                            // redraw just from addItem.
                            mClusterManager.cluster();

                            // Both click listeners are set again after each successful reply,
                            // replacing the previous ones.
                            mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<NearByMeContactsClusterDTO>() {
                                @Override
                                public boolean onClusterClick(Cluster<NearByMeContactsClusterDTO> cluster) {
                                    if (googleMapobj != null) {
                                        // At maximum zoom the cluster can't split further, so its
                                        // items are listed in a dialog. Otherwise each click zooms
                                        // 5 levels in around the current camera target, not the
                                        // cluster's own position. From zoom 15 the next level is
                                        // 20.
                                        if (googleMapobj.getCameraPosition().zoom == googleMapobj.getMaxZoomLevel()) {
                                            List<NearByMeContactsClusterDTO> nearbymelist = (List<NearByMeContactsClusterDTO>) cluster.getItems();

                                            showHistoryAlert(nearbymelist);
                                        } else {
                                            double zoom = googleMapobj.getCameraPosition().zoom + 5;
                                            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(googleMapobj.getCameraPosition().target, (float) zoom);
                                            googleMapobj.moveCamera(cu);
                                        }


                                    } else {
                                        // Without a map reference the zoom check can't run, so the
                                        // list is shown directly.
                                        List<NearByMeContactsClusterDTO> nearbymelist = (List<NearByMeContactsClusterDTO>) cluster.getItems();
                                        showHistoryAlert(nearbymelist);
                                    }

                                    // Returning false leaves the click unconsumed, so the map's
                                    // default marker handling still runs after this code.
                                    return false;
                                }
                            });

                            mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<NearByMeContactsClusterDTO>() {
                                @Override
                                public boolean onClusterItemClick(NearByMeContactsClusterDTO nearbyme) {
                                    // A single marker opens its contact's details in a bottom
                                    // sheet.
                                    showDetailsAlert(nearbyme.getContactdto());
                                    return false;
                                }
                            });

                        }
                    }
                };
                Map<String, String> header = Const.getBasicHeader(mcontext);
                // Requests carry the app's basic headers from Const.
                cb.headers(header);
                // AQuery may serve a cached reply for the same request for up to 300000 ms, that
                // is 5 minutes.
                cb.expire(300000L);
                aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, jo, JSONArray.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the device latitude and longitude as strings, in that order. A "0" latitude triggers
     * one more read whose result is dropped, and the values already read are the ones returned.
     */
    private List<String> getLocationCoordinate() {
        List<String> values = new ArrayList<>();
        String lat = "" + getLocationLatitudeLongitude.getLatitude();
        String lng = "" + getLocationLatitudeLongitude.getLongitude();
        if (lat.equals("0")) {
            getLocationCoordinate();
        }
        values.add(lat);
        values.add(lng);
        return values;
    }

    @Override
    public void onClick(View v) {
        // The search button queries around the visible map centre rather than the device location.
        if (v == NearBySearch) {
            getContacts(true);
        }
    }

    private void createGoogleMap() {
        SupportMapFragment mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The layout must contain a SupportMapFragment with id map; onMapReady is called on this
        // activity once the map exists.
        mMapFragment.getMapAsync(this);

    }

    /**
     * Turns on buildings, indoor maps, traffic, zoom controls, compass and all gestures. The
     * my-location layer and button work only when location permission was granted.
     */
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


        // setMyLocationEnabled needs fine or coarse location permission. With neither, the method
        // returns without requesting one, so the map works without the blue dot.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the location helper so it can restart updates; onStop does the
        // matching stop.
        getLocationLatitudeLongitude.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nearbyme_filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            // Opens the search settings screen. getContacts reads its radius and status filters
            // from preferences each time it runs, so the next query uses whatever is saved there.
            case R.id.action_filter:
                startActivity(new Intent(mcontext, NearByMeSearchSetting.class));
                break;

        }
        // Both handled cases fall through to the superclass, so its result is returned even after
        // finish.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the company name, primary email, primary phone and first cell number in a bottom
     * sheet. More Action copies the contact's fields into a ContactsListDTO, opens ContactDetail
     * with it as the "Details" extra and closes the sheet. The layout must supply each view id
     * used here, or the setText and listener calls will fail.
     */
    private void showDetailsAlert(final NearByContactsDTO nearbymedto) {

        final Dialog dialog = new BottomSheetDialog(NearByMeCompany.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nearbydetail_company_row);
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
                // The DTO getter is getIsCompanyDetail while the setter is setCompanyDetail; both
                // carry the same flag.
                contactsListDTO.setCompanyDetail(nearbymedto.getIsCompanyDetail());
                contactsListDTO.setCrmCompanyId(nearbymedto.getCrmCompanyId());
                contactsListDTO.setProfileImage(nearbymedto.getProfileImage());


                Intent i = new Intent(mcontext, ContactDetail.class);
                // The DTO travels as an intent extra, so ContactDetail gets its own copy and
                // changes there do not reach this list.
                i.putExtra("Details", contactsListDTO);

                startActivity(i);
                dialog.dismiss();
            }
        });

        dialog.show();

        // The window is sized after show(): full screen width and as tall as its content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * Lists the items of a cluster that can't be split further. Tapping a row opens that item's
     * detail sheet and closes the list, and Cancel just closes it. Positions in the list match
     * nearbymelist because the adapter is built from the same list.
     */
    private void showHistoryAlert(final List<NearByMeContactsClusterDTO> nearbymelist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nearbyme_clusteritems_dialog);
        ListView listof = (ListView) dialog.findViewById(R.id.listofdocument);
        NearByMeContacts_Adapter mcompanyadapter = new NearByMeContacts_Adapter(mcontext, nearbymelist);
        // The adapter is new and not yet attached, so this refresh has no visible effect;
        // setAdapter fills the list.
        mcompanyadapter.notifyDataSetChanged();
        listof.setAdapter(mcompanyadapter);
        listof.invalidate();

        Button cancel = (Button) dialog.findViewById(R.id.Cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        listof.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                NearByMeContactsClusterDTO nearbyme = nearbymelist.get(position);
                showDetailsAlert(nearbyme.getContactdto());
                dialog.dismiss();
            }
        });

        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * Renderer used by the cluster manager. Each single company is drawn with the company_marker
     * drawable scaled to 100 by 100 pixels. The superclass method is not called, so no title is
     * set on these markers.
     */
    public class MarkerClusterRenderer extends DefaultClusterRenderer<NearByMeContactsClusterDTO> {

        public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<NearByMeContactsClusterDTO> clusterManager) {
            super(context, map, clusterManager);

        }

        @Override
        protected void onBeforeClusterItemRendered(NearByMeContactsClusterDTO item, MarkerOptions markerOptions) {
            // The drawable must be a bitmap drawable or the cast fails. It is decoded and scaled
            // again for every item rendered.
            Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.drawable.company_marker)).getBitmap();
            // false selects nearest-neighbour scaling, without filtering.
            Bitmap resized = Bitmap.createScaledBitmap(b, 100, 100, false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resized));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the location helper while the screen is hidden; onResume restarts it.
        getLocationLatitudeLongitude.onStop();
    }
}
