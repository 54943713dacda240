package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityMain_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskMainActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.Interface.OnItemClickListener;
import com.info.dreampestservices.DoorToDoorSales.adapter.D2D_Show_nearby_adapter;
import com.info.dreampestservices.DoorToDoorSales.adapter.D2D_Visit_Status_Adapter;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2DGetEmployeeGeoFencingAreaByEmployeeId;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_AccountList_Sync;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_OpportunityList_Sync;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_WebLeadList_Sync;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DOpportunityAllDetailDto;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DWebLeadAllDetailDto;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_AccountDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_lead_account_opportunity_DTO;
import com.info.dreampestservices.DoorToDoorSales.utils.D2D_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.VisitStatusDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Door-to-door "Map" screen: the accounts, opportunities and web leads within the filtered
 * distance of the filter position, as clustered markers and as one list. Which kinds are loaded,
 * the statuses, the position and the distance are the KEY_D2D_* preferences that the callers reset
 * and D2D_FilterActivity edits. Tapping an item asks for the visit status, then opens the visit log.
 */
public class D2D_Nearbymeactivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback,
        DoorToDoor_VolleyCallback, D2D_Show_nearby_adapter.OnItemClickListener_Recycler {

    /**
     * Visit status of the item whose status dialog is open; D2D_Visit_Status_Adapter checks its row.
     */
    public static String str_visit_status_id = "";

    static final int FILTER_REQUEST = 101;
    static final int VISIT_LOG_REQUEST = 102;

    Context context = D2D_Nearbymeactivity.this;
    DpsFunctionFlow dpsFunctionFlow;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    ImageView BackBtn, img_filter, img_add;
    TextView txt_title, txt_map, txt_list;
    EditText edt_search;
    RecyclerView recycler_nearby;
    View map_lout;
    TabLayout salesTabs;

    GoogleMap googleMapobj;
    ClusterManager<D2D_lead_account_opportunity_DTO> mClusterManager;

    /**
     * What was downloaded, and the rows shown: the adapter's search narrows the shown lists.
     */
    ArrayList<D2D_AccountDTO> accounts = new ArrayList<>(), doortodoor_accountlist = new ArrayList<>();
    ArrayList<D2DOpportunityAllDetailDto> opportunities = new ArrayList<>(), doortodoor_opportunitylist = new ArrayList<>();
    ArrayList<D2DWebLeadAllDetailDto> webleads = new ArrayList<>(), doortodoor_webleadlist = new ArrayList<>();
    /**
     * One cluster item per listed row, rebuilt whenever the lists change.
     */
    ArrayList<D2D_lead_account_opportunity_DTO> nearbyItems = new ArrayList<>();
    D2D_Show_nearby_adapter nearby_adapter;
    List<LeadMastersDTO.LeadStatusMasters> statusList = new ArrayList<>();
    List<LeadMastersDTO.LeadStageMasters> stageList = new ArrayList<>();
    Dialog visit_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.d2d_nearbyme_activity);
        dpsFunctionFlow = new DpsFunctionFlow(this);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        statusList = new Gson().fromJson(dpsFunctionFlow.getAllTableData("table_lead_detail_status").toString(),
                new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
                }.getType());
        stageList = new Gson().fromJson(dpsFunctionFlow.getAllTableData("table_lead_detail_stages").toString(),
                new TypeToken<List<LeadMastersDTO.LeadStageMasters>>() {
                }.getType());
        initialize();
        setTabs();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        // The employee's assigned area, which the filter offers as a centre.
        if (CommonFunction.haveInternet(context)) {
            D2DGetEmployeeGeoFencingAreaByEmployeeId.D2DLoad_GetEmployeeGeoFencingAreaByEmployeeId(this, this);
        }
        loadNearby();
    }

    private void initialize() {
        BackBtn = findViewById(R.id.BackBtn);
        img_filter = findViewById(R.id.img_filter);
        img_add = findViewById(R.id.img_add);
        txt_title = findViewById(R.id.txt_title);
        txt_map = findViewById(R.id.txt_map);
        txt_list = findViewById(R.id.txt_list);
        edt_search = findViewById(R.id.edt_search);
        map_lout = findViewById(R.id.map_lout);
        recycler_nearby = findViewById(R.id.recycler_nearby);
        recycler_nearby.setLayoutManager(new LinearLayoutManager(this));
        txt_title.setText("Nearby");
        BackBtn.setOnClickListener(this);
        img_filter.setOnClickListener(this);
        img_add.setOnClickListener(this);
        txt_map.setOnClickListener(this);
        txt_list.setOnClickListener(this);
        // The search narrows the list and the markers alike.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (nearby_adapter != null) {
                    nearby_adapter.filter(s.toString());
                    buildNearbyItems();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The same sales tabs as the lead, opportunity, task and schedule screens, with "Map" selected.
     */
    private void setTabs() {
        salesTabs = findViewById(R.id.salesTabs);
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Lead")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Opportunity")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Map")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Task")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Activity")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "View Schedule")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Signed Agreement")));
        salesTabs.getTabAt(2).select();
        salesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        startActivity(new Intent(context, CRM_LeadActivity.class));
                        finish();
                        break;
                    case 1:
                        startActivity(new Intent(context, CRM_OpportunityActivity.class));
                        finish();
                        break;
                    case 3:
                        startActivity(new Intent(context, CRM_TaskMainActivity.class));
                        finish();
                        break;
                    case 4:
                        startActivity(new Intent(context, CRM_LeadActivityMain_Activity.class));
                        finish();
                        break;
                    case 5:
                        startActivity(new Intent(context, D2D_View_Schedule_Activity.class));
                        salesTabs.getTabAt(2).select();
                        break;
                    case 6:
                        startActivity(new Intent(context, SignedAgreement.class));
                        salesTabs.getTabAt(2).select();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Clears what is shown and downloads each kind whose switch is on. Without a saved filter
     * position the current location becomes the centre.
     */
    void loadNearby() {
        accounts.clear();
        opportunities.clear();
        webleads.clear();
        showList();
        if (CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Latitude"), "").equals("")) {
            SharedPreferencesUtility.putStringPreferences(context, "Filter_D2D_Latitude", String.valueOf(getLocationLatitudeLongitude.getLatitude()));
            SharedPreferencesUtility.putStringPreferences(context, "Filter_D2D_Longitude", String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        }
        if (!CommonFunction.haveInternet(context)) {
            Toast.makeText(context, "Connect to Internet", Toast.LENGTH_LONG).show();
            return;
        }
        String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        if (isSwitchOn("KEY_D2D_Switch_Account")) {
            D2D_AccountList_Sync.downloadAllAccount(this, companyKey, this);
        }
        if (isSwitchOn("KEY_D2D_Switch_Opportunity")) {
            D2D_OpportunityList_Sync.downloadAllOpportunity(this, "", this);
        }
        if (isSwitchOn("KEY_D2D_Switch_lead")) {
            D2D_WebLeadList_Sync.downloadAllWebLead(this, "", this);
        }
    }

    private boolean isSwitchOn(String key) {
        return CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, key), "").equalsIgnoreCase("true");
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions, JSONObject jo) {
        if (!result || jo == null) {
            return;
        }
        try {
            switch (setupActions) {
                case D2DAccountDownload:
                    accounts.addAll((List<D2D_AccountDTO>) new Gson().fromJson(jo.getJSONArray("Accounts").toString(),
                            new TypeToken<List<D2D_AccountDTO>>() {
                            }.getType()));
                    break;
                case D2DOpportunityDownload:
                    JSONArray opportunityRows = jo.getJSONArray("Opportunities");
                    for (int i = 0; i < opportunityRows.length(); i++) {
                        arrayToText(opportunityRows.getJSONObject(i), "SourceIdsList");
                    }
                    opportunities.addAll((List<D2DOpportunityAllDetailDto>) new Gson().fromJson(opportunityRows.toString(),
                            new TypeToken<List<D2DOpportunityAllDetailDto>>() {
                            }.getType()));
                    D2D_DpsFunctionFlow.removeduplicates_opp(opportunities);
                    break;
                case D2DWebleadDownload:
                    JSONArray leads = jo.getJSONArray("Leads");
                    for (int i = 0; i < leads.length(); i++) {
                        arrayToText(leads.getJSONObject(i), "BranchesSysNames");
                        arrayToText(leads.getJSONObject(i), "WebLeadSourceId");
                        arrayToText(leads.getJSONObject(i), "ObjectionIds");
                    }
                    webleads.addAll((List<D2DWebLeadAllDetailDto>) new Gson().fromJson(leads.toString(),
                            new TypeToken<List<D2DWebLeadAllDetailDto>>() {
                            }.getType()));
                    D2D_DpsFunctionFlow.removeduplicates_weblead(webleads);
                    break;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showList();
    }

    /**
     * The DTOs hold these array fields as their JSON text; a missing or non-array value becomes "[]".
     */
    private static void arrayToText(JSONObject row, String key) throws org.json.JSONException {
        JSONArray array = row.optJSONArray(key);
        row.put(key, "" + (array == null ? new JSONArray() : array));
    }

    /**
     * Shows all that was downloaded in a new adapter, then applies the search text again.
     */
    private void showList() {
        doortodoor_accountlist = new ArrayList<>(accounts);
        doortodoor_opportunitylist = new ArrayList<>(opportunities);
        doortodoor_webleadlist = new ArrayList<>(webleads);
        nearby_adapter = new D2D_Show_nearby_adapter(context, statusList, stageList, doortodoor_accountlist,
                doortodoor_opportunitylist, doortodoor_webleadlist, this);
        recycler_nearby.setAdapter(nearby_adapter);
        String search = edt_search.getText().toString();
        if (search.length() > 0) {
            nearby_adapter.filter(search);
        }
        buildNearbyItems();
    }

    /**
     * One cluster item per shown row. A row whose coordinates are missing or not numbers has no
     * place on the map and is left off it.
     */
    void buildNearbyItems() {
        nearbyItems.clear();
        for (D2D_AccountDTO account : doortodoor_accountlist) {
            addNearbyItem(account.getLatitude(), account.getLongitude(), account.getAccountName(), null, null, account);
        }
        for (D2DOpportunityAllDetailDto opportunity : doortodoor_opportunitylist) {
            addNearbyItem(opportunity.getLatitude(), opportunity.getLongitude(), opportunity.getOpportunityName(), null, opportunity, null);
        }
        for (D2DWebLeadAllDetailDto lead : doortodoor_webleadlist) {
            String full_name = CommonFunction.checkString(lead.getFirstName(), "") + " " + CommonFunction.checkString(lead.getLastName(), "") + " " + CommonFunction.checkString(lead.getMiddleName(), "");
            addNearbyItem(lead.getLatitude(), lead.getLongitude(), full_name.trim(), lead, null, null);
        }
        showMarkers();
    }

    private void addNearbyItem(String lat, String lng, String name, D2DWebLeadAllDetailDto lead, D2DOpportunityAllDetailDto opportunity, D2D_AccountDTO account) {
        try {
            nearbyItems.add(new D2D_lead_account_opportunity_DTO(Double.parseDouble(lat), Double.parseDouble(lng), name, lead, opportunity, account));
        } catch (Exception e) {
            Log.e("D2D_Nearbymeactivity", "no position for " + name);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMapobj = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        mClusterManager = new ClusterManager<>(this, googleMap);
        mClusterManager.setRenderer(new NearbyClusterRenderer(this, googleMap, mClusterManager));
        googleMap.setOnCameraIdleListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                openNewLead(latLng.latitude, latLng.longitude);
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<D2D_lead_account_opportunity_DTO>() {
            @Override
            public boolean onClusterItemClick(D2D_lead_account_opportunity_DTO item) {
                showVisitStatusDialog(item);
                return true;
            }
        });
        // A cluster opens into the area its items cover.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<D2D_lead_account_opportunity_DTO>() {
            @Override
            public boolean onClusterClick(Cluster<D2D_lead_account_opportunity_DTO> cluster) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (D2D_lead_account_opportunity_DTO item : cluster.getItems()) {
                    builder.include(item.getPosition());
                }
                googleMapobj.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                return true;
            }
        });
        try {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    Double.parseDouble(SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Latitude")),
                    Double.parseDouble(SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Longitude"))), 14));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showMarkers();
    }

    private void showMarkers() {
        if (mClusterManager == null) {
            return;
        }
        mClusterManager.clearItems();
        mClusterManager.addItems(nearbyItems);
        mClusterManager.cluster();
    }

    /**
     * Leads, opportunities and accounts each get their own marker.
     */
    public class NearbyClusterRenderer extends DefaultClusterRenderer<D2D_lead_account_opportunity_DTO> {
        public NearbyClusterRenderer(Context context, GoogleMap map, ClusterManager<D2D_lead_account_opportunity_DTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(D2D_lead_account_opportunity_DTO item, MarkerOptions markerOptions) {
            int marker = item.getContactdto() != null ? R.drawable.lead_marker
                    : item.getOpportunitydto() != null ? R.drawable.opportunity_marker : R.drawable.company_marker;
            Bitmap icon = ((BitmapDrawable) getResources().getDrawable(marker)).getBitmap();
            markerOptions.title(item.getTitle());
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(icon, 100, 100, false)));
        }
    }

    /**
     * A list row: the position is within the list of its kind.
     */
    @Override
    public void onItemClick(View view, int position, String keytype) {
        for (D2D_lead_account_opportunity_DTO item : nearbyItems) {
            if ((keytype.equals("account") && item.getAccountdto() == doortodoor_accountlist.get(position))
                    || (keytype.equals("opportunity") && item.getOpportunitydto() == doortodoor_opportunitylist.get(position))
                    || (keytype.equals("lead") && item.getContactdto() == doortodoor_webleadlist.get(position))) {
                showVisitStatusDialog(item);
                return;
            }
        }
        CommonFunction.showMessage("This address has no location.", context);
    }

    static String kindOf(D2D_lead_account_opportunity_DTO item) {
        if (item.getContactdto() != null) return "lead";
        if (item.getOpportunitydto() != null) return "opportunity";
        return "account";
    }

    /**
     * Asks how the visit went; the chosen status is what the visit log starts with.
     */
    void showVisitStatusDialog(final D2D_lead_account_opportunity_DTO item) {
        final String from = kindOf(item);
        str_visit_status_id = from.equals("lead") ? CommonFunction.checkString(item.getContactdto().getVisitStatusId(), "") : "";
        List<VisitStatusDTO> visitStatusList = new ArrayList<>();
        List<VisitStatusDTO> allStatus = new Gson().fromJson(dpsFunctionFlow.getAllTableData("TABLE_LEAD_DETAIL_VISITSTATUS_MASTER").toString(),
                new TypeToken<List<VisitStatusDTO>>() {
                }.getType());
        for (VisitStatusDTO status : allStatus) {
            if (CommonFunction.checkString(status.getIsActive(), "").equalsIgnoreCase("true")) {
                visitStatusList.add(status);
            }
        }
        visit_dialog = new Dialog(context);
        visit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        visit_dialog.setContentView(R.layout.d2d_visit_status_dialog);
        ((TextView) visit_dialog.findViewById(R.id.txt_title)).setText(item.getTitle());
        RecyclerView recycler_visit_status = visit_dialog.findViewById(R.id.recycler_visit_status);
        recycler_visit_status.setLayoutManager(new LinearLayoutManager(context));
        recycler_visit_status.setAdapter(new D2D_Visit_Status_Adapter(item, visitStatusList, statusList, stageList, context, new OnItemClickListener() {
            @Override
            public void onItemClick(String visitStatusId, String visitStatusName) {
                SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_VisitStatusId, visitStatusId);
                SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_VisitStatusName, visitStatusName);
                visit_dialog.dismiss();
                openVisitLog(item, from);
            }
        }, from));
        // An activity can be logged for any kind; a quote is made for a lead.
        visit_dialog.findViewById(R.id.btn_log_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visit_dialog.dismiss();
                Intent intent = new Intent(context, D2D_Log_Activity.class);
                intent.putExtra("D2D_lead_account_opportunity_DTO", item);
                startActivityForResult(intent, VISIT_LOG_REQUEST);
            }
        });
        View btn_get_quote = visit_dialog.findViewById(R.id.btn_get_quote);
        btn_get_quote.setVisibility(from.equals("lead") ? View.VISIBLE : View.GONE);
        btn_get_quote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visit_dialog.dismiss();
                Intent intent = new Intent(context, D2DGetQuoteActivity.class);
                intent.putExtra("D2D_lead_account_opportunity_DTO", item);
                startActivity(intent);
            }
        });
        visit_dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visit_dialog.dismiss();
            }
        });
        visit_dialog.show();
    }

    void openVisitLog(D2D_lead_account_opportunity_DTO item, String from) {
        // The visit log's form starts from the door's details in the D2d_* preferences.
        if (item.getContactdto() != null) {
            D2DWebLeadAllDetailDto lead = item.getContactdto();
            putVisitPreferences(lead.getFirstName(), lead.getLastName(), lead.getPrimaryEmail(),
                    CommonFunction.checkString(lead.getCellPhone1(), CommonFunction.checkString(lead.getPrimaryPhone(), "")),
                    lead.getAddress1(), lead.getCityName(), lead.getStateId(), lead.getZipcode(),
                    lead.getNoofBathroom(), lead.getNoofBedroom(), lead.getArea(), lead.getNoofStory(), item);
        } else if (item.getOpportunitydto() != null) {
            D2DOpportunityAllDetailDto opportunity = item.getOpportunitydto();
            D2DOpportunityAllDetailDto.ServiceAddressDTO address = opportunity.getServiceAddress();
            putVisitPreferences(opportunity.getFirstName(), opportunity.getLastName(), opportunity.getPrimaryEmail(), opportunity.getPrimaryPhone(),
                    address.getAddress1(), address.getCityName(), String.valueOf(address.getStateId()), address.getZipcode(),
                    address.getNoofBathroom(), address.getNoofBedroom(), address.getArea(), address.getNoofStory(), item);
        } else {
            D2D_AccountDTO account = item.getAccountdto();
            D2D_AccountDTO.ServiceAddress address = account.getServiceAddress();
            putVisitPreferences(account.getFirstName(), account.getLastName(), account.getPrimaryEmail(), account.getPrimaryPhone(),
                    address.getAddress1(), address.getCityName(), address.getStateId(), address.getZipcode(),
                    address.getNoofBathroom(), address.getNoofBedroom(), address.getArea(), address.getNoofStory(), item);
        }
        Intent intent = new Intent(context, VisitLogActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("where", "Nearby");
        intent.putExtra("address", item.getTitle());
        intent.putExtra("D2D_lead_account_opportunity_DTO", item);
        startActivityForResult(intent, VISIT_LOG_REQUEST);
    }

    /**
     * The address goes in as the visit log writes it: "street,city,state,zip".
     */
    private void putVisitPreferences(String firstName, String lastName, String email, String phone, String address1, String city,
                                     String stateId, String zip, String bathrooms, String bedrooms, String area, String stories,
                                     D2D_lead_account_opportunity_DTO item) {
        String state = CommonFunction.checkString(stateId, "").equals("") ? "" : StateHelper.getStateNameByID(context, stateId);
        String[][] values = {{ParameterUtill.D2d_First_name, firstName}, {ParameterUtill.D2d_Last_name, lastName},
                {ParameterUtill.D2d_Email, email}, {ParameterUtill.D2d_Contact, phone},
                {ParameterUtill.D2d_AddressLine1, CommonFunction.checkString(address1, "") + "," + CommonFunction.checkString(city, "") + "," + state + "," + CommonFunction.checkString(zip, "")},
                {ParameterUtill.D2d_CityName, city}, {ParameterUtill.D2d_state, state}, {ParameterUtill.D2d_zip, zip},
                {ParameterUtill.D2d_No_of_batroom, bathrooms}, {ParameterUtill.D2d_No_of_bedroom, bedrooms},
                {ParameterUtill.D2d_sq_ft, area}, {ParameterUtill.D2d_story, stories},
                {ParameterUtill.D2d_Latitude, String.valueOf(item.getPosition().latitude)},
                {ParameterUtill.D2d_Longitude, String.valueOf(item.getPosition().longitude)}};
        for (String[] value : values) {
            SharedPreferencesUtility.putStringPreferences(context, value[0], CommonFunction.checkString(value[1], ""));
        }
    }

    /**
     * A new lead at a place: the visit log starts from the coordinates saved here.
     */
    void openNewLead(double latitude, double longitude) {
        for (String key : new String[]{ParameterUtill.D2d_First_name, ParameterUtill.D2d_Last_name, ParameterUtill.D2d_Email,
                ParameterUtill.D2d_Contact, ParameterUtill.D2d_AddressLine1, ParameterUtill.D2d_CityName, ParameterUtill.D2d_state,
                ParameterUtill.D2d_zip, ParameterUtill.D2d_No_of_batroom, ParameterUtill.D2d_No_of_bedroom, ParameterUtill.D2d_sq_ft,
                ParameterUtill.D2d_story}) {
            SharedPreferencesUtility.putStringPreferences(context, key, "");
        }
        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_Latitude, String.valueOf(latitude));
        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_Longitude, String.valueOf(longitude));
        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_VisitStatusId, "");
        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_VisitStatusName, "");
        Intent intent = new Intent(context, VisitLogActivity.class);
        intent.putExtra("from", "newlead");
        intent.putExtra("where", "Nearby");
        startActivityForResult(intent, VISIT_LOG_REQUEST);
    }

    private void showMapOrList(boolean list) {
        recycler_nearby.setVisibility(list ? View.VISIBLE : View.GONE);
        map_lout.setVisibility(list ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackBtn:
                finish();
                break;
            case R.id.img_filter:
                startActivityForResult(new Intent(context, D2D_FilterActivity.class), FILTER_REQUEST);
                break;
            case R.id.img_add:
                openNewLead(Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Latitude"), "0")),
                        Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Longitude"), "0")));
                break;
            case R.id.txt_map:
                showMapOrList(false);
                break;
            case R.id.txt_list:
                showMapOrList(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved filter or a saved visit changes what is near: load again.
        if ((requestCode == FILTER_REQUEST || requestCode == VISIT_LOG_REQUEST) && resultCode == RESULT_OK) {
            loadNearby();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    public void onSuccess(boolean result) {
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions) {
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions, boolean reloadd2dData) {
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions, JSONArray ja, String string) {
    }

    @Override
    public void customOnSuccess(boolean result) {
    }
}
