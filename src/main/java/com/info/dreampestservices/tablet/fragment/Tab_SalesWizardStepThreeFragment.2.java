package com.info.dreampestservices.tablet.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.tablet.Activity.Tab_AddDocument_Sales;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages_Sales;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {


    LinearLayout layoutCoupon_main_stepthree;
    EditText edtCouponBox;
    LinearLayout layoutAppliedCouponDetails;
    TextView txtApplyCoupon, txtOtherDiscountAmount;
    private ImageView HideBottomView, btnGraphCamera_bottonsheet, btnCamera_bottonsheet, HideBottomView_graph;
    private HorizontalListView listGraphImages_bottomsheet, listAddImages_bottomsheet;
    LinearLayout renewable_linear;
    LinearLayout bottomsheet_lout_graphimage, bottomsheet_lout_addimage;
    private DpsFunctionFlow dpsFunctionFlow;
    private ImageView AfterImage_Icon, graph_Icon, document_Icon, Notes_Icon, ChemicalSensitiveIcon;
    LinearLayout rootofsalesthree;
    FloatingActionsMenu fabMenu;

    AQuery aq;
    private String leadID, leadStatus, leadStage, createdBy, branchSysName, graphImages, beforeImages;

    private FloatingActionButton fab_plus_service = null;

    RadioButton btnNonStandardService, btnStandardService;
    Button btnSaveAndContinue, btnsendproposal, btnMarkasLost_sales_three, btnCancel;

    private RadioGroup rgStdNonstd;

    RecyclerView recyclerViewStandard, recyclerViewNonStandard;
    LinearLayout RenewzbleHeader_threeStd;

    private Gson gson;

    private ArrayList<String> bill_frequencyNameList;
    private ArrayList<String> bill_frequencySysNameList;
    private ArrayList<String> service_frequencyNameList;
    private ArrayList<String> service_frequencySysNameList;

    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();

    private ArrayList<FrequenciesDTO> listBillingFreq;

    private FloatingActionButton fab_bundle;

    ArrayList<CategoriesDTO> categoriesDtoArrayList = new ArrayList<>();

    private ArrayList<String> categoriesNameList, categoriesSysNameList, categoriesServiceMasterNameList;

    private AppointmentInfoDtoSales appointmentInfoDto;

    View view = null;

    /**
     * Rebuilds every dropdown list and service list from local tables, so calling it again
     * replaces earlier data instead of appending to it.
     */
    private void setUpScreen() {
        categoriesDtoArrayList = new ArrayList<>();
        categoriesNameList = new ArrayList<>();
        // Index 0 is a placeholder with no matching sys name or DTO, so entry i of the name list
        // pairs with entry i-1 of categoriesSysNameList and categoriesDtoArrayList.
        categoriesNameList.add("Select Category");
        categoriesSysNameList = new ArrayList<>();
        categoriesServiceMasterNameList = new ArrayList<>();

        String loginDataJson = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        JSONArray CategoriesArray = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", loginDataJson);
        if (CategoriesArray.length() > 0) {
            try {
                // Only the first row is used. Its "Categories" column holds the category array as
                // a JSON string, so it is parsed a second time.
                JSONObject jsonObject = CategoriesArray.getJSONObject(0);

                JSONArray jsonArray = new JSONArray(jsonObject.getString("Categories"));

                JSONArray Department_Master_Array = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", branchSysName);
                // keep only active categories whose department is active in this branch
                for (int j = 0; j < Department_Master_Array.length(); j++) {
                    // Departments form the outer loop, so a category is added once for each active
                    // department row whose SysName matches. A SysName listed twice in the
                    // department table adds the category twice.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        CategoriesDTO categoriesDto = new CategoriesDTO();
                        JSONObject jsonObjectData = jsonArray.getJSONObject(i);

                        // Both IsActive flags must be the exact string "true". Any other value,
                        // including "True", excludes the category.
                        if (Department_Master_Array.getJSONObject(j).getString("SysName").equals(jsonObjectData.getString("DepartmentSysName")) &&
                                Department_Master_Array.getJSONObject(j).getString("IsActive").equals("true") && jsonObjectData.getString("IsActive").equals("true")) {

                            categoriesDto.setCategoryId(jsonObjectData.getString("CategoryId"));
                            categoriesDto.setCompanyId(jsonObjectData.getString("CompanyId"));
                            categoriesDto.setName(jsonObjectData.getString("Name"));
                            categoriesDto.setSysName(jsonObjectData.getString("SysName"));
                            categoriesDto.setServices(jsonObjectData.getJSONArray("Services"));
                            categoriesDtoArrayList.add(categoriesDto);
                        }
                    }
                }

                // Sorting after the department loop gives one alphabetical list across all
                // departments, comparing case-insensitively, so "ants" comes before "Bees".
                Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                    public int compare(CategoriesDTO v1, CategoriesDTO v2) {
                        return v1.getName().compareToIgnoreCase(v2.getName());
                    }
                });

                for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                    categoriesNameList.add(categoriesDtoArrayList.get(i).getName());
                    categoriesSysNameList.add(categoriesDtoArrayList.get(i).getSysName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray jsFreOBJ = dpsFunctionFlow.getAllFrequencyName_Master("table_sales_automation_master_frequencies");
        Gson FreqGson = new Gson();
        // An empty frequency table gives an empty list, so only the two placeholder entries are
        // added below.
        listBillingFreq = (FreqGson.fromJson(jsFreOBJ.toString(), new TypeToken<List<FrequenciesDTO>>() {
        }.getType()));


        Collections.sort(listBillingFreq, new Comparator<FrequenciesDTO>() {
            public int compare(FrequenciesDTO v1, FrequenciesDTO v2) {
                return v1.getFrequencyName().compareToIgnoreCase(v2.getFrequencyName());
            }
        });


        bill_frequencyNameList = new ArrayList<>();
        bill_frequencySysNameList = new ArrayList<>();

        service_frequencyNameList = new ArrayList<>();
        service_frequencySysNameList = new ArrayList<>();

        // Same placeholder offset as the category lists: name index i maps to sys-name index i-1
        // in the matching sys-name list.
        bill_frequencyNameList.add("Select Billing Frequency");
        service_frequencyNameList.add("Select Frequency");
        // A frequency typed "Both" goes into both the billing and the service lists, and the type
        // match ignores case. A frequency with any other type appears in neither list.
        for (int i = 0; i < listBillingFreq.size(); i++) {
            if (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Billing") || (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Both"))) {
                bill_frequencyNameList.add(listBillingFreq.get(i).getFrequencyName());
                bill_frequencySysNameList.add(listBillingFreq.get(i).getSysName());
            }
            if (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Service") || (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Both"))) {
                service_frequencyNameList.add(listBillingFreq.get(i).getFrequencyName());
                service_frequencySysNameList.add(listBillingFreq.get(i).getSysName());
            }
        }


        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewStandard.setLayoutManager(layoutManager);

        JSONArray jsonArray = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        listSoldServiceStandardDTOs = (new Gson()).fromJson(jsonArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        setupStandardService();

        setupRenewabledata();

        // Non-standard services are loaded and shown after the standard ones and the renewable
        // data.
        JSONArray jsonArrayNonStandard = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
        listSoldServiceNonStandardDTOs = (new Gson()).fromJson(jsonArrayNonStandard.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());
        setupNonStandard();
    }


    /**
     * Binds widgets and loads lead state from the fragment arguments. It must run before
     * setUpScreen, which relies on dpsFunctionFlow, leadID, branchSysName and recyclerViewStandard
     * being set here.
     */
    private void initializeComponents(View view) {
        aq = new AQuery(getActivity());

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());

        leadID = getArguments().getString("salesDetailData");
        leadStatus = getArguments().getString("statusSysName");
        branchSysName = getArguments().getString("BranchSysName");

        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        // getSalesDTODetail must return a record for this lead here, because the stage is read
        // without a null check.
        leadStage = appointmentInfoDto.getStageSysName();

        gson = new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");

        recyclerViewStandard = view.findViewById(R.id.recycler_view_standard);

        rgStdNonstd = (RadioGroup) view.findViewById(R.id.rgStdNonstd);
        rgStdNonstd.setOnCheckedChangeListener(new OnRadioChange());

        btnStandardService = (RadioButton) view.findViewById(R.id.btnStandardServices_salesThree);
        btnNonStandardService = (RadioButton) view.findViewById(R.id.btnNonStandardServices_salesThree);

        recyclerViewNonStandard = view.findViewById(R.id.recycler_view_non_standard);

        btnSaveAndContinue = view.findViewById(R.id.btnsaveandcontinue_sales_three);
        btnSaveAndContinue.setOnClickListener(this);

        btnsendproposal = view.findViewById(R.id.btnsendproposal);
        btnsendproposal.setOnClickListener(this);

        btnMarkasLost_sales_three = view.findViewById(R.id.btnMarkasLost_sales_three);
        btnMarkasLost_sales_three.setOnClickListener(this);

        btnCancel = view.findViewById(R.id.btnCancel_sales_three);
        btnCancel.setOnClickListener(this);

        // Reads from the view field rather than the parameter, so the field must already hold this
        // fragment's inflated layout before this method is called, or these lookups fail.
        fabMenu = (FloatingActionsMenu) this.view.findViewById(R.id.fab_menu);
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                CommonFunction.hideSoftKeyboard(getActivity());
                // While the menu is open, the root is dimmed to alpha 240 of 255. Any touch on it
                // collapses the menu and is consumed, so taps do not reach the views underneath.
                rootofsalesthree.getBackground().setAlpha(240);
                rootofsalesthree.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        fabMenu.collapse();
                        return true;
                    }
                });

            }

            @Override
            public void onMenuCollapsed() {
                // Clearing the listener on collapse returns normal touch handling to the root.
                // Otherwise every later tap would try to collapse a menu that is already closed.
                rootofsalesthree.getBackground().setAlpha(0);

                rootofsalesthree.setOnTouchListener(null);
            }
        });

        FloatingActionButton fab_service = this.view.findViewById(R.id.fab_service);
        fab_service.setOnClickListener(this);

        fab_bundle = this.view.findViewById(R.id.fab_bundle);
        fab_bundle.setOnClickListener(this);

        fab_plus_service = this.view.findViewById(R.id.fab_plus_service);
        fab_plus_service.setOnClickListener(this);

        listGraphImages_bottomsheet = (HorizontalListView) this.view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // graphImages is read when the item is clicked, not when the listener is set, so
                // the preview uses whatever value the field holds at that moment.
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });
        listAddImages_bottomsheet = (HorizontalListView) this.view.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads beforeImages at click time, like the graph list above.
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        HideBottomView = this.view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);

        HideBottomView_graph = this.view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        btnGraphCamera_bottonsheet = this.view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        btnCamera_bottonsheet = this.view.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);

        layoutAppliedCouponDetails = this.view.findViewById(R.id.layoutAppliedCouponDetails);
        layoutCoupon_main_stepthree = this.view.findViewById(R.id.layoutCoupon_main_stepthree);

        bottomsheet_lout_addimage = this.view.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = this.view.findViewById(R.id.bottomsheet_lout_graphimage);

        AfterImage_Icon = (ImageView) this.view.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);

        graph_Icon = (ImageView) this.view.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        document_Icon = (ImageView) this.view.findViewById(R.id.document_Icon);
        document_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) this.view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        ChemicalSensitiveIcon = (ImageView) this.view.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);

        txtApplyCoupon = (TextView) this.view.findViewById(R.id.txtApplyCoupon);
        txtApplyCoupon.setOnClickListener(this);

        txtOtherDiscountAmount = this.view.findViewById(R.id.txtOtherDiscountAmount);

        edtCouponBox = this.view.findViewById(R.id.edtCouponBox);
        renewable_linear = (LinearLayout) this.view.findViewById(R.id.renewable_linear);
        RenewzbleHeader_threeStd = view.findViewById(R.id.RenewzbleHeader_threeStd);
    }


    /**
     * Bottom sheet offering two actions, adding a document or adding a before-image for the
     * current lead. Both open a separate activity and close the sheet.
     */
    private void showdocumentDetail_Dialog() {
        final Dialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View contentView = View.inflate(getActivity(), R.layout.sales_addselection, null);
        dialog.setContentView(contentView);

        final Button btndismiss = dialog.findViewById(R.id.btndismiss);

        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final LinearLayout AddDocument = dialog.findViewById(R.id.AddDocument);
        AddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no appointment record, the tap only closes the sheet and opens
                // nothing.
                if (appointmentInfoDto != null) {
                    Intent Document = new Intent(getActivity(), Tab_AddDocument_Sales.class);
                    Document.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    startActivity(Document);
                }
                dialog.dismiss();
            }
        });

        final LinearLayout AddImage_lout = dialog.findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentInfoDto != null) {
                    Intent Image = new Intent(getActivity(), Tab_BeforeAfterImages_Sales.class);
                    Image.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    // The image screen is told to use the before-image type and the sales module,
                    // so images are attached to this lead's sales record.
                    Image.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    Image.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(Image);
                }
                dialog.dismiss();
            }
        });


        dialog.show();

        // The content view's parent is the bottom-sheet container. Making it transparent lets only
        // the inflated layout's own background show.
        View parent = (View) contentView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

}
