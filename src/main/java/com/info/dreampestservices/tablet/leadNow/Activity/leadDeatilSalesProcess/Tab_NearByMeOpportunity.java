/*
 * Shows open opportunities near the user as clustered markers on a Google Map and lets the user
 * open any of them in the lead detail screen. onCreate reads the company key and employee id,
 * wires the radio buttons and the map fragment, and loads the active lead and opportunity status
 * names from local tables. When the map is ready, the camera moves to the device location, a
 * ClusterManager is installed, and getContacts posts the search. The "Leads" array in the reply
 * becomes the cluster items. mClusterManager and googleMapobj are set in onMapReady and read by
 * the response and click handlers. Tapping a cluster either zooms in or lists its items. Tapping
 * an item opens a bottom sheet whose More Action button starts LeadDetailView.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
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
import com.info.dreampestservices.dto.AccountCompanyDTO;
import com.info.dreampestservices.dto.AccountDTO;
import com.info.dreampestservices.dto.LeadContactDTO;
import com.info.dreampestservices.dto.NearByMeOpportunityClusterDTO;
import com.info.dreampestservices.dto.PrimaryReasonForCallDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.ServiceLocationDcDTO;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_NearByMeOpportunity_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadDetailView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click, map-ready and radio-change listener, so each of those callbacks
 * compares the event source with the fields below to choose its branch.
 */
public class Tab_NearByMeOpportunity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback,CompoundButton.OnCheckedChangeListener {

    Button NearBySearch;
    /**
     * Created in onMapReady and holds the markers for the current result set; each successful
     * response with at least one lead clears and refills it.
     */
    private ClusterManager<NearByMeOpportunityClusterDTO> mClusterManager;
    /**
     * Stays null until onMapReady runs; the search branch of getContacts and the cluster click
     * handler check for null and fall back to a centre of 0,0 or to the item list.
     */
    GoogleMap googleMapobj = null;
    RadioButton Contacts, Company, Opportunity, Lead;
    Toolbar mToolbar;
    /**
     * Read once from shared preferences in onCreate and sent in every request body.
     */
    String companyKey, employeeId;
    Activity mcontext;
    /**
     * Supplies the device latitude and longitude; onResume and onStop forward the activity
     * lifecycle to it.
     */
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    DpsFunctionFlow dpsFunctionFlow;


    Gson gson;
    /**
     * Default filters: all active status names, used when the user has never saved a status
     * selection; filled by getLeadandOpportunityStatus.
     */
    ArrayList<String> lead_status;
    ArrayList<String> opportunity_status;
    /**
     * Created on the first request and reused for later ones; onDestroy stops it.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_nearbymeopportunity);
        mcontext = this;
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(Tab_NearByMeOpportunity.this);
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");


        NearBySearch = (Button) findViewById(R.id.NearBySearch);
        NearBySearch.setOnClickListener(this);
        mToolbar = findViewById(R.id.toolbar);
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

        // These listeners also fire when a button is unchecked, which is why onCheckedChanged also
        // tests the checked flag.
        Contacts.setOnCheckedChangeListener(this);
        Company.setOnCheckedChangeListener(this);
        Opportunity.setOnCheckedChangeListener(this);
        Lead.setOnCheckedChangeListener(this);
        // getMapAsync only asks for the map; onMapReady, and with it the first getContacts call,
        // arrives as a later callback, after the status lists below are filled.
        createGoogleMap();

        getLeadandOpportunityStatus();


    }

    /**
     * Builds the default status lists from two local tables. Only rows whose IsActive text equals
     * "true", in any letter case, are kept. Terminal statuses are dropped. For example, lead rows
     * Open/true, Complete/true and Lost/false give lead_status = ["Open"].
     */
    private void getLeadandOpportunityStatus() {
        lead_status = new ArrayList<>();
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
        List<LeadMastersDTO.LeadStatusMasters> tagList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
        }.getType());
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).getIsActive().equalsIgnoreCase("true")) {
                String StatusCode = CommonFunction.checkString(tagList.get(i).getStatusName(), "");
                // Names that come out empty are skipped, so the joined filter string never carries
                // blank entries.
                if (StatusCode.equals("")) {
                    continue;
                }
                // Both spellings, Complete and Completed, are excluded in any letter case.
                if (!(StatusCode.equalsIgnoreCase("Complete") || StatusCode.equalsIgnoreCase("Completed"))) {
                    lead_status.add(StatusCode);
                }
            }

        }


        JSONArray jsonstatusArray = dpsFunctionFlow.getAllTableData("table_web_lead_detail_status");
        List<WebLeadStatusDto> statusList = new Gson().fromJson(jsonstatusArray.toString(), new TypeToken<List<WebLeadStatusDto>>() {
        }.getType());
        opportunity_status = new ArrayList<>();
        for (int i = 0; i < statusList.size(); i++) {
            if (statusList.get(i).getIsActive().equalsIgnoreCase("true")) {
                String StatusCode = CommonFunction.checkString(statusList.get(i).getName(), "");
                if (StatusCode.equals("")) {
                    continue;
                }
                // Opportunities that are Converted or Void are left out of the default filter, so
                // by default only open work is shown.
                if (!(StatusCode.equalsIgnoreCase("Converted") || StatusCode.equalsIgnoreCase("Void"))) {
                    opportunity_status.add(StatusCode);

                }
            }
        }
    }

    /**
     * The camera starts at the device location at zoom 18. The ClusterManager then becomes the
     * camera-idle, marker-click and info-window listener. That lets it re-cluster as the camera
     * stops moving and route taps to the listeners that getContacts sets.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        setupMap(googleMap);
        CameraUpdate cUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude()), 18);
        googleMap.moveCamera(cUpdate);

        mClusterManager = new ClusterManager<>(this, googleMap);
        googleMap.setOnCameraIdleListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        googleMap.setOnInfoWindowClickListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        // Installs the renderer that draws single items with the opportunity icon.
        mClusterManager.setRenderer(new MarkerClusterRenderer(this, googleMap, mClusterManager));


        // Stored so that search requests and cluster clicks can read the current camera and
        // visible region.
        googleMapobj = googleMap;
        // The first load is centred on the device location, not on the map view.
        getContacts(false);


    }

    /**
     * Adds one cluster item per lead at its service location, so each lead must carry a service
     * location. A missing coordinate falls back to "0", which places the item at that zero
     * latitude or longitude rather than skipping it. A value that is not a number throws
     * NumberFormatException. That goes to the response handler's catch after clearItems has
     * already run and before cluster is called.
     */
    private void addPersonItems(List<LeadAllDetailDTO> list) {
        for (int i = 0; i < list.size(); i++) {
            ServiceLocationDcDTO servicedto = list.get(i).getServiceLocationDc();
            double lat = Double.parseDouble(CommonFunction.checkString(servicedto.getLatitude(), "0"));
            double lng = Double.parseDouble(CommonFunction.checkString(servicedto.getLongitude(), "0"));
            NearByMeOpportunityClusterDTO offsetItem = new NearByMeOpportunityClusterDTO(lat, lng, CommonFunction.checkString(list.get(i).getName(), ""), list.get(i));
            mClusterManager.addItem(offsetItem);
        }
    }


    /**
     * Only the newly checked button acts. Moving from Opportunity to Lead fires an unchecked event
     * for Opportunity, which is ignored, then a checked one for Lead. Contacts, Company and Lead
     * each open their own nearby screen and finish this one; Opportunity reloads around the device
     * location.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton == Contacts && b) {
            Intent intent = new Intent(mcontext, Tab_NearByMeContacts.class);
            startActivity(intent);
            finish();
        } else if (compoundButton == Company && b) {
            Intent intent = new Intent(mcontext, Tab_NearByMeCompany.class);
            startActivity(intent);
            finish();
        } else if (compoundButton == Lead && b) {
            Intent intent = new Intent(mcontext, Tab_NearByMeLead.class);
            startActivity(intent);
            finish();
        } else if (compoundButton == Opportunity && b) {
            getContacts(false);
        }
    }


    /**
     * Builds the search body, shows a blocking spinner and posts the request with Volley.
     * isOnSearch false sends the device location as numbers. isOnSearch true sends the centre of
     * the visible map region as strings, so the user can pan the map and then search there.
     */
    private void getContacts(final boolean isOnSearch) {

        getLocationCoordinate();
        final Uri.Builder builder = Uri.parse(Const.getNearByOpportunity(mcontext)).buildUpon();
        String url = builder.build().toString();

        try {
            // The distance is read again on every call; if it was never saved, "2" is sent.
            String AerialDistance = PreferenceConnector.readString(mcontext, "NEARBY_DISTANCE_MILES", "2");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CompanyKey", companyKey);
            jsonObject.put("EmployeeId", employeeId);
            if (!isOnSearch) {
                jsonObject.put("Latitude", getLocationLatitudeLongitude.getLatitude());
                jsonObject.put("Longitude", getLocationLatitudeLongitude.getLongitude());
            } else {
                double centerLatitude = 0;
                double centerLongitude = 0;
                // Before the map is ready there is no region to read, so the search centre stays
                // at 0,0.
                if (googleMapobj != null) {
                    LatLngBounds bounds = googleMapobj.getProjection().getVisibleRegion().latLngBounds;
                    LatLng centerbounds = bounds.getCenter();
                    centerLatitude = centerbounds.latitude;
                    centerLongitude = centerbounds.longitude;
                }
                jsonObject.put("Latitude", centerLatitude + "");
                jsonObject.put("Longitude", centerLongitude + "");
            }

            jsonObject.put("AerialDistance", AerialDistance);


            // Three cases. A preference that was never saved (null) sends every default status. A
            // saved but empty set sends no statuses. A non-empty set sends exactly the user's
            // choice. For example, a saved set {Open, Won} ignores opportunity_status entirely.
            Set<String> selectedOpportunityStatusList = PreferenceConnector.readset(mcontext, "NEARBY_OPPORTUNITY_STATUS", null);
            List<String> OpportunityList = new ArrayList<>();
            if (selectedOpportunityStatusList != null) {
                if (selectedOpportunityStatusList.size() > 0) {
                    OpportunityList.addAll(selectedOpportunityStatusList);
                }
            } else {
                OpportunityList.addAll(opportunity_status);
            }
            // The list is flattened into one string by CommonFunction.ListtoString before it goes
            // into the body.
            final String OpportunityStatus = CommonFunction.ListtoString(OpportunityList);
            Set<String> selectedLeadStatusList = PreferenceConnector.readset(mcontext, "NEARBY_LEAD_STATUS", null);
            List<String> LeadList = new ArrayList<>();
            if (selectedLeadStatusList != null) {
                if (selectedLeadStatusList.size() > 0) {
                    LeadList.addAll(selectedLeadStatusList);
                }
            } else {
                LeadList.addAll(lead_status);
            }
            // The lead status filter follows the same null, empty and non-empty rules as the
            // opportunity filter above.
            final String LeadStatus = CommonFunction.ListtoString(LeadList);


            jsonObject.put("OpportunityStatus", OpportunityStatus);
            jsonObject.put("LeadStatus", LeadStatus);


            // Without a connection the method returns before the spinner is created, so no dialog
            // is left showing and the current markers stay.
            if (!CommonFunction.haveInternet(mcontext)) {
                return;
            }

            AQuery aQuery = new AQuery(mcontext);

            // The spinner cannot be dismissed by the user; both the success and error listeners
            // close it.
            AlertDialog progressDialog = new SpotsDialog(mcontext, "Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            final AlertDialog finalProgressDialog = progressDialog;

            final String finalUrl = url;
            final JsonRequest<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, finalUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("--", "getContacts Url--->" + finalUrl);
                    Log.e("--", "getContacts Res--->" + response);

                    if (finalProgressDialog != null && finalProgressDialog.isShowing()) {
                        finalProgressDialog.dismiss();
                    }
                    // Every failure inside this block, including a missing "Leads" key, lands in
                    // the catch below and leaves the markers from the previous search on the map.
                    if (response != null) {
                        Log.e("getContacts", "----->" + response);
                        try {
                            JSONArray contactArray = new JSONArray();
                            contactArray = response.getJSONArray("Leads");


                            // SourceIdsList is rewritten as JSON text. An absent array becomes
                            // "[]" and a present one becomes its string form, so Gson meets a
                            // string rather than an array for this key when it builds
                            // LeadAllDetailDTO.
                            for (int i = 0; i < contactArray.length(); i++) {
                                JSONArray sourceIds = contactArray.getJSONObject(i).optJSONArray("SourceIdsList");
                                if (sourceIds == null) {
                                    contactArray.getJSONObject(i).put("SourceIdsList", "[]");
                                } else {
                                    contactArray.getJSONObject(i).put("SourceIdsList", "" + sourceIds);
                                }
                            }

                            // An empty result skips this block entirely. The old markers are
                            // neither cleared nor replaced, and the listeners keep their previous
                            // setup.
                            if (contactArray.length() > 0) {
                                List<LeadAllDetailDTO> contactList = new ArrayList<>();
                                contactList = new Gson().fromJson(contactArray.toString(),
                                        new TypeToken<List<LeadAllDetailDTO>>() {
                                        }.getType());
                                // Clearing before adding makes a new search replace the old
                                // markers. cluster() forces the redraw with the new items.
                                mClusterManager.clearItems();
                                addPersonItems(contactList);
                                mClusterManager.cluster();
                                // The click listeners are set again on every non-empty response;
                                // each call replaces the previous listener.
                                mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<NearByMeOpportunityClusterDTO>() {
                                    @Override
                                    public boolean onClusterClick(Cluster<NearByMeOpportunityClusterDTO> cluster) {
                                        if (googleMapobj != null) {
                                            // At maximum zoom a cluster cannot split any further,
                                            // so its items are listed instead. Otherwise the zoom
                                            // grows by 5 around the current camera target. For
                                            // example, zoom 14 becomes 19, so repeated taps reach
                                            // full zoom and then open the list.
                                            if (googleMapobj.getCameraPosition().zoom == googleMapobj.getMaxZoomLevel()) {
                                                List<NearByMeOpportunityClusterDTO> nearlist = (List<NearByMeOpportunityClusterDTO>) cluster.getItems();
                                                showHistoryAlert(nearlist);
                                            } else {
                                                double newZoom = (double) googleMapobj.getCameraPosition().zoom + 5;
                                                CameraUpdate newCamPos = CameraUpdateFactory.newLatLngZoom(googleMapobj.getCameraPosition().target, (float) newZoom);
                                                googleMapobj.moveCamera(newCamPos);
                                            }
                                        } else {
                                            List<NearByMeOpportunityClusterDTO> nearlist = (List<NearByMeOpportunityClusterDTO>) cluster.getItems();
                                            showHistoryAlert(nearlist);
                                        }

                                        // Returning false tells the ClusterManager the click was
                                        // not consumed, so the map's default marker-click handling
                                        // still runs.
                                        return false;
                                    }
                                });
                                mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<NearByMeOpportunityClusterDTO>() {
                                    @Override
                                    public boolean onClusterItemClick(NearByMeOpportunityClusterDTO nearByMeContactsClusterDTO) {
                                        // Each cluster item carries the full LeadAllDetailDTO it
                                        // was built from, so the details sheet needs no further
                                        // lookup.
                                        showDetailsAlert(nearByMeContactsClusterDTO.getContactdto());
                                        return false;
                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("onErrorResponse", "  " + error);
                    if (finalProgressDialog != null && finalProgressDialog.isShowing()) {
                        finalProgressDialog.dismiss();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Every request carries the shared header map from Const.getHeadersMap.
                    Map<String, String> headers = Const.getHeadersMap(mcontext);
                    return headers;
                }
            };

            if (queue == null)
                queue = Volley.newRequestQueue(mcontext);
            // Each attempt may wait 600000 ms, which is 10 minutes. With one retry and backoff
            // multiplier 1.0, Volley doubles the timeout for the retry to 20 minutes, so one
            // search can take up to about 30 minutes before the error listener runs.
            int socketTimeout = 600000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonRequest.setRetryPolicy(policy);
            queue.add(jsonRequest);


            final JsonRequest<JSONObject> finalJsonRequest = jsonRequest;
            // Cancelling the dialog cancels the request as well. Volley then delivers neither the
            // response nor the error to the listeners above.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                    Log.e("Dialog cancel", "Dialog cancel");

                    finalJsonRequest.cancel();


                }
            });


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns the helper's current latitude and longitude as strings, latitude first, in a
     * two-element list.
     */
    private List<String> getLocationCoordinate() {

        List<String> list = null;
        list = new ArrayList<>();

        String lat = "" + getLocationLatitudeLongitude.getLatitude();
        String lang = "" + getLocationLatitudeLongitude.getLongitude();

        if (lat.equals("0"))
            getLocationCoordinate();
        list.add(lat);
        list.add(lang);
        return
                list;
    }


    @Override
    public void onClick(View view) {

        // The search button queries around the visible map centre rather than the device location.
        if (view == NearBySearch) {
            getContacts(true);
        }

    }

    /**
     * The layout must contain a SupportMapFragment with id map; onMapReady receives the map later.
     */
    private void createGoogleMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }


    /**
     * Enables traffic, buildings, indoor maps and all gestures and controls. The my-location layer
     * is enabled only when fine or coarse location permission is granted, because
     * setMyLocationEnabled throws SecurityException without it. Without permission the other
     * settings still apply.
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

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
    }

    /**
     * Forwards resume to the location helper; onStop forwards the matching stop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nearbyme_filter_menu, menu);
        return true;
    }

    /**
     * Home finishes the screen. Filter opens Tab_NearByMeSearchSetting. The distance and status
     * preferences are read again each time getContacts builds a body, so a change takes effect on
     * the next search or reload.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        switch (id) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_filter:
                startActivity(new Intent(mcontext, Tab_NearByMeSearchSetting.class));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills a bottom sheet from one opportunity. Contact and account lines are filled only when
     * those objects exist; otherwise the layout's own text stays.
     */
    private void showDetailsAlert(final LeadAllDetailDTO nearbymedto) {

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_nearbydetail_opportunity_row);

        TextView Opportunity = (TextView) dialog.findViewById(R.id.Opportunity);
        TextView Customer = (TextView) dialog.findViewById(R.id.Customer);
        TextView AccountNo = (TextView) dialog.findViewById(R.id.AccountNo);
        TextView Tech = (TextView) dialog.findViewById(R.id.Tech);
        TextView Stage = (TextView) dialog.findViewById(R.id.Stage);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
        Button MoreAction = (Button) dialog.findViewById(R.id.MoreAction);
        TextView PrimaryReasonforCall = (TextView) dialog.findViewById(R.id.PrimaryReasonforCall);
        TextView OpportunityValue = (TextView) dialog.findViewById(R.id.OpportunityValue);
        TextView SalesPerson = (TextView) dialog.findViewById(R.id.SalesPerson);
        TextView InsideSalesPerson = (TextView) dialog.findViewById(R.id.InsideSalesPerson);
        TextView Address = (TextView) dialog.findViewById(R.id.Address);


        // The title reads as name then lead number in parentheses. For example, "Termite job" with
        // number 1042 shows "Termite job (1042)".
        Opportunity.setText(CommonFunction.checkString(nearbymedto.getName(), "") + " (" + CommonFunction.checkString(nearbymedto.getLeadNumber(), "") + ")");

        LeadContactDTO contactdto = nearbymedto.getLeadContact();
        if (contactdto != null)
        Customer.setText((CommonFunction.checkString(contactdto.getFirstName(), "") + " " +
                CommonFunction.checkString(contactdto.getLastName(), "") + " " +
                CommonFunction.checkString(contactdto.getMiddleName(), "")).trim());

        AccountDTO accountdto = nearbymedto.getAccount();
        if (accountdto != null)
        AccountNo.setText(CommonFunction.checkString(accountdto.getAccountNo(), "") + " (" + CommonFunction.checkString(accountdto.getFullName(), "") + ")");

        try {
            // The primary reason is looked up in the Categories JSON of the first row of the
            // company's category table. If there is no row or the JSON is bad, the catch leaves
            // the field empty and the rest of the sheet is still filled.
            JSONObject json = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", companyKey).getJSONObject(0);
            String catgJson = json.getString("Categories");

            List<PrimaryReasonForCallDTO> list = new ArrayList<>();
            list = new Gson().fromJson(catgJson.toString(), new TypeToken<List<PrimaryReasonForCallDTO>>() {
            }.getType());


            String Value = "";
            // The loop does not stop at the first match, so the last category whose id matches, in
            // any letter case, wins.
            for (int i = 0; i < list.size(); i++) {
                if (CommonFunction.checkString(nearbymedto.getServiceCategoryId(), "").equalsIgnoreCase(CommonFunction.checkString(list.get(i).getCategoryId(), ""))) {
                    Value = CommonFunction.checkString(list.get(i).getName(), "");
                }

            }
            PrimaryReasonforCall.setText(Value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        OpportunityValue.setText(nearbymedto.getLeadValue());
        // Employee ids are turned into display names by dpsFunctionFlow.getEmployeeById.
        SalesPerson.setText(dpsFunctionFlow.getEmployeeById(nearbymedto.getFieldSalesPerson()));
        InsideSalesPerson.setText(dpsFunctionFlow.getEmployeeById(nearbymedto.getInsideSalesPerson()));


        ServiceLocationDcDTO servicedto = nearbymedto.getServiceLocationDc();

        // The service location must be non-null here; its five address parts are joined by
        // CommonFunction.getFormatedAddress_RemoveComma.
        Address.setText(CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(servicedto.getAddress1(), ""),
                CommonFunction.checkString(servicedto.getAddress2(), ""),
                CommonFunction.checkString(servicedto.getCityName(), ""),
                CommonFunction.checkString(servicedto.getStateName(), ""),
                CommonFunction.checkString(servicedto.getZipcode(), "")));

        AccountCompanyDTO comapnydto = nearbymedto.getAccountCompany();
        // Tech first gets the submitter's full name. When an account company exists its primary
        // phone is set afterwards, so the phone replaces the name.
        if(nearbymedto.getSubmittedByDetailExtDc()!=null){
            Tech.setText(CommonFunction.checkStringisNull(nearbymedto.getSubmittedByDetailExtDc().getFullName(),""));
        }

        if (comapnydto != null)
        Tech.setText(comapnydto.getPrimaryPhone());

        Stage.setText(nearbymedto.getStage());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // More Action copies the flat fields into a LeadAllDetailDTOC. Nested objects are stored
        // as JSON strings from gson. The result is passed to LeadDetailView as a Serializable
        // extra, and this sheet is then closed.
        MoreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final LeadAllDetailDTOC leadguidc = new LeadAllDetailDTOC();


                leadguidc.setLeadId(nearbymedto.getLeadId());
                leadguidc.setLeadCode(nearbymedto.getLeadCode());
                leadguidc.setCompanyId(nearbymedto.getCompanyId());
                leadguidc.setName(nearbymedto.getName());
                leadguidc.setDescription(nearbymedto.getDescription());
                leadguidc.setCustomerId(nearbymedto.getCustomerId());
                leadguidc.setPocId(nearbymedto.getPocId());
                leadguidc.setAssignedToStr(nearbymedto.getAssignedToStr());
                leadguidc.setCompanyKey(nearbymedto.getCompanyKey());
                leadguidc.setServiceLocationId(nearbymedto.getServiceLocationId());
                leadguidc.setBillingLocationId(nearbymedto.getBillingLocationId());
                leadguidc.setLeadValue(nearbymedto.getLeadValue());
                leadguidc.setCloseDate(nearbymedto.getCloseDate());
                leadguidc.setConfidence(nearbymedto.getConfidence());
                leadguidc.setStatusId(nearbymedto.getStageId());
                leadguidc.setStageId(nearbymedto.getStageId());
                leadguidc.setSubmittedBy(nearbymedto.getSubmittedBy());
                leadguidc.setSubmittedDate(nearbymedto.getSubmittedDate());
                leadguidc.setPrimaryServiceId(nearbymedto.getPrimaryServiceId());
                leadguidc.setUrgencyId(nearbymedto.getUrgencyId());
                leadguidc.setTags(nearbymedto.getTags());
                leadguidc.setOpenedBy(nearbymedto.getOpenedBy());
                leadguidc.setFieldSalesPerson(nearbymedto.getFieldSalesPerson());
                leadguidc.setInsideSalesPerson(nearbymedto.getInsideSalesPerson());
                leadguidc.setDateGrabbed(nearbymedto.getDateGrabbed());
                leadguidc.setFollowUpDate(nearbymedto.getFollowUpDate());
                leadguidc.setSalesAppDate(nearbymedto.getSalesAppDate());
                leadguidc.setProposedAmount(nearbymedto.getProposedAmount());
                leadguidc.setFinalAmount(nearbymedto.getFinalAmount());
                leadguidc.setLeadTypeId(nearbymedto.getLeadTypeId());
                leadguidc.setIndustryId(nearbymedto.getIndustryId());
                leadguidc.setSizeId(nearbymedto.getSizeId());
                leadguidc.setScheduleStartDate(nearbymedto.getScheduleStartDate());
                leadguidc.setScheduleEndDate(nearbymedto.getScheduleEndDate());
                leadguidc.setEstimatedValue(nearbymedto.getEstimatedValue());
                leadguidc.setServiceGroupId(nearbymedto.getServiceGroupId());
                leadguidc.setPriorityId(nearbymedto.getPriorityId());
                leadguidc.setIsInspectionCompleted(nearbymedto.getIsInspectionCompleted());
                leadguidc.setInspectionCompletedTime(nearbymedto.getInspectionCompletedTime());
                leadguidc.setBranchId(nearbymedto.getBranchId());
                leadguidc.setIsAgreementGenerated(nearbymedto.getIsAgreementGenerated());
                leadguidc.setCollectedAmount(nearbymedto.getCollectedAmount());
                leadguidc.setBilledAmount(nearbymedto.getBilledAmount());
                leadguidc.setTechNote(nearbymedto.getTechNote());
                leadguidc.setLeadSources(nearbymedto.getLeadSources());
                leadguidc.setStage(nearbymedto.getStage());
                leadguidc.setStatus(nearbymedto.getStatus());
                leadguidc.setSourceId(nearbymedto.getSourceId());
                leadguidc.setCreatedDate(nearbymedto.getCreatedDate());
                leadguidc.setModifiedDate(nearbymedto.getModifiedDate());

                leadguidc.setLeadNumber(nearbymedto.getLeadNumber());

                // Nested objects that are null are left unset rather than serialised as the text
                // "null".
                if (nearbymedto.getLeadMediaDcs() != null)
                    leadguidc.setLeadMediaDcs(gson.toJson(nearbymedto.getLeadMediaDcs()));

                if (nearbymedto.getLeadContact() != null)
                    leadguidc.setLeadContact(gson.toJson(nearbymedto.getLeadContact()));

                if (nearbymedto.getAccountContact() != null)
                    leadguidc.setAccountContact(gson.toJson(nearbymedto.getAccountContact()));

                if (nearbymedto.getAccountCompany() != null)
                    leadguidc.setAccountCompany(gson.toJson(nearbymedto.getAccountCompany()));

                if (nearbymedto.getAccount() != null)
                    leadguidc.setAccount(gson.toJson(nearbymedto.getAccount()));

                if (nearbymedto.getCustomerExtDc() != null)
                    leadguidc.setCustomerExtDc(gson.toJson(nearbymedto.getCustomerExtDc()));

                if (nearbymedto.getCustomerPocExtDc() != null)
                    leadguidc.setCustomerPocExtDc(gson.toJson(nearbymedto.getCustomerPocExtDc()));

                if (nearbymedto.getServiceLocationDc() != null)
                    leadguidc.setServiceLocationDc(gson.toJson(nearbymedto.getServiceLocationDc()));

                if (nearbymedto.getBillingLocationDc() != null)
                    leadguidc.setBillingLocationDc(gson.toJson(nearbymedto.getBillingLocationDc()));

                if (nearbymedto.getSubmittedByDetailExtDc() != null)
                    leadguidc.setSubmittedByDetailExtDc(gson.toJson(nearbymedto.getSubmittedByDetailExtDc()));


                Bundle bundle = new Bundle();
                Intent intent = new Intent(mcontext, LeadDetailView.class);
                // "leadAllDetail" is the extra key the detail screen must read to get this object
                // back.
                bundle.putSerializable("leadAllDetail", leadguidc);

                intent.putExtras(bundle);


                startActivity(intent);
                dialog.dismiss();
            }
        });

        // The window is resized after show, stretching the sheet to full width and content height.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


    }

    /**
     * Lists every opportunity in a tapped cluster. The row position indexes straight into
     * nearbymelist, so the adapter must show items in list order. Choosing a row opens its details
     * sheet and closes this list.
     */
    private void showHistoryAlert(final List<NearByMeOpportunityClusterDTO> nearbymelist) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_nearbyme_clusteritems_dialog);

        ListView listofhistory = (ListView) dialog.findViewById(R.id.listofdocument);
        Tab_NearByMeOpportunity_Adapter listadapter = new Tab_NearByMeOpportunity_Adapter(mcontext, nearbymelist);
        listadapter.notifyDataSetChanged();
        listofhistory.setAdapter(listadapter);
        listofhistory.invalidate();


        Button Cancel = (Button) dialog.findViewById(R.id.Cancel);
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        listofhistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

                NearByMeOpportunityClusterDTO contactdto = nearbymelist.get(position);
                showDetailsAlert(contactdto.getContactdto());
                dialog.dismiss();
            }
        });


        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


    }


    /**
     * A renderer that gives each single-item marker the item name as its title and keeps the
     * default icon.
     */
    private class RenderClusterInfoWindow extends DefaultClusterRenderer<NearByMeOpportunityClusterDTO> {


        RenderClusterInfoWindow(Context context, GoogleMap map, ClusterManager<NearByMeOpportunityClusterDTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onClusterRendered(Cluster<NearByMeOpportunityClusterDTO> cluster, Marker marker) {
            super.onClusterRendered(cluster, marker);
        }

        @Override
        protected void onBeforeClusterItemRendered(NearByMeOpportunityClusterDTO item, MarkerOptions markerOptions) {
            markerOptions.title(item.getName());
            super.onBeforeClusterItemRendered(item, markerOptions);
        }

    }

    /**
     * The renderer installed in onMapReady. It sets a custom icon for every single item and does
     * not call the superclass, so these markers get no title.
     */
    public class MarkerClusterRenderer extends DefaultClusterRenderer<NearByMeOpportunityClusterDTO> {

        public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<NearByMeOpportunityClusterDTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(NearByMeOpportunityClusterDTO item, MarkerOptions markerOptions) {
            // Opportunity marker icon, scaled to 100x100.

            BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.opportunity_marker);
            Bitmap b = bitmapdraw.getBitmap();
            Bitmap smallMarker = Bitmap.createScaledBitmap(b, 100, 100, false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Matches the onResume call, so the location helper is active only while the activity is
        // started.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the lazily created queue; when no request was ever made, queue is null and this is
        // skipped.
        if (queue != null)
            queue.stop();
        super.onDestroy();
    }


}
