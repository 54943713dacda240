package com.info.dreampestservices.tablet.fragment;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.InputFilterMinMax;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Step two of the service wizard. Views are bound in initializeViews, and most of them use this
 * fragment as their click listener.
 */
public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {


    private LinearLayout ServiceJobDescription_root, Chemicals_root;
    private EditText edtServiceJobDescription, edtOtherProductTitle, edtEPAReg_Other, edtPercenetage_Other, edtAmount_Other;

    private Spinner spnServiceJobDescTitle, spnMethod_Other, spnUnit_Other;
    private Button btnAddOtherProduct, btnAddEquipment;
    private ImageView btnCamera, HideBottomView, GraphImage_Icon, btnGraphCamera_bottonsheet, Document_Icon, Notes_Icon, History_Icon, AddImage_Icon, HideBottomView_graph;
    HorizontalListView listBeforeImages, listGraphImages_bottomsheet;
    DpsFunctionFlow dpsFunctionFlow;
    private String createdby;
    private LinearLayout AddOtherProduct_Lout, bottomsheet_lout, bottomsheet_lout_graphimage;
    TextView OtherTargets_tview, OtherTargets_ID_tview, OtherMethods_tview, OtherMethods_ID_tview;

    private LinearLayout llChemicalList, llChemicalList_other;
    private HorizontalListView listAfterImages;
    private LinearLayout llInspectionDetail, drivinglicence;

    private RadioGroup radioGroup1;
    private RadioButton radioCash, radioCheck, radioCreditcard, radioBill, radioAutoCharge, radioNocharge, radiopaymentPending;
    PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();
    AppointmentInfoDto appointmentInfoDto;
    private LinearLayout tramount, trcheckno, trexpirationDate, trFrontBackImage;


    String beforeImages = "";
    String workOrderID, graphImages = "";
    Gson gson;

    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailDTO> graphImagesDetailList = new ArrayList<>();

    private AQuery aq;

    /**
     * Loads the before and graph images of the work order from local storage. Each set becomes a
     * comma-joined path string, which the list click handlers read by position. The strings are
     * rebuilt here, so call this again after images change.
     */
    private void previewBeforeImages() {
        JSONArray woImagesDetailArry = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(woImagesDetailArry.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());

        // Reset before rebuilding, or repeated calls would append the same paths again.
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            // Null or empty paths are skipped. Example: paths "a.jpg", "", "b.jpg" give
            // "a.jpg,b.jpg,", with a trailing comma. Positions in the string can therefore differ
            // from positions in imagesDetailList.
            if (!CommonFunction.checkString(imagesDetailList.get(i).getWoImagePath(), "").equals("")) {
                beforeImages = beforeImages + imagesDetailList.get(i).getWoImagePath() + ",";
            }
        }
        new CommonFunction().loadImagesForAppointments(getActivity(), beforeImages, listBeforeImages, "SERVICE");

        woImagesDetailArry = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(woImagesDetailArry.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());

        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getWoImagePath(), "").equals("")) {
                graphImages = graphImages + graphImagesDetailList.get(i).getWoImagePath() + ",";
            }
        }
        new CommonFunction().loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SERVICE");
    }


    private void GetDynamicFormDetail() {
        Log.e("DynamicFormDetail Url", "--->");
        // The stored base URL is prepended exactly as saved, so its form decides the final request
        // path.
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl")
                + "api/Mobiletoserviceauto/GetJsonFormsByCompanyId";

        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        // Uri.Builder encodes the query values. DepartmentId is turned into text by string
        // concatenation.
        url = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("WorkorderId", workOrderID)
                .appendQueryParameter("DepartmentId", appointmentInfoDto.getDepartmentId() + "")
                .build().toString();

        // A progress dialog is shown while the request runs. When the response is null, nothing is
        // stored or redrawn, and the earlier stored detail stays.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(url,
                JSONObject.class, new AjaxCallback<JSONObject>() {

                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("DynamicFormDetail Url", "--->" + url);
                        Log.e("DynamicFormDetail ", "Response--->" + json);
                        Log.e("DynamicFormDetail ", "status--->" + status.getMessage() + "---" + status.getCode());
                        if (json != null) {
                            try {
                                // The single response object is copied and stored as a one-element
                                // JSON array. The same array string is stored and passed to the
                                // invoice section.
                                JSONArray jsonArr = new JSONArray();
                                JSONObject json1 = new JSONObject(json.toString());
                                jsonArr.put(json1);

                                // The old detail is deleted before the insert, so each work order
                                // keeps one stored copy. Reversing the order would delete the new
                                // row.
                                dpsFunctionFlow.deleteSecondStepIncperctionDetail(workOrderID);
                                dpsFunctionFlow.insertServiceStepSecondDetail(workOrderID, jsonArr.toString(), "false");

                                // The UI is filled only after the response has been stored
                                // locally.
                                setInvoiceSection(jsonArr.toString());

                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    }
                }
        );

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void initializeViews(View view) {
        bottomsheet_lout = (LinearLayout) view.findViewById(R.id.bottomsheet_lout);

        bottomsheet_lout_graphimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_graphimage);
        btnAddEquipment = (Button) view.findViewById(R.id.btnAddEquipment);
        btnAddEquipment.setOnClickListener(this);

        // Add Equipment is shown only when the commercial-service flag is set. The flag defaults
        // to false when it is absent.
        if (PreferenceConnector.readBoolean(getActivity(), "IS_COMMERCIALSERVICE", false)) {
            btnAddEquipment.setVisibility(View.VISIBLE);
        } else {
            btnAddEquipment.setVisibility(View.GONE);
        }

        HideBottomView_graph = (ImageView) view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        btnGraphCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        GraphImage_Icon = (ImageView) view.findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);

        AddImage_Icon = (ImageView) view.findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);

        HideBottomView = (ImageView) view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);

        Document_Icon = (ImageView) view.findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);

        History_Icon = (ImageView) view.findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        ServiceJobDescription_root = (LinearLayout) view.findViewById(R.id.ServiceJobDescription_root);
        Chemicals_root = (LinearLayout) view.findViewById(R.id.Chemicals_root);

        spnServiceJobDescTitle = (Spinner) view.findViewById(R.id.spnServiceJobDescTitle);

        edtServiceJobDescription = (EditText) view.findViewById(R.id.edtServiceJobDescription);
        // Let the description field scroll on its own inside the scrolling parent
        edtServiceJobDescription.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down, the parent is told not to intercept, so drags scroll the
                // text. On ACTION_UP the parent may intercept again. ACTION_MASK strips the
                // pointer-index bits. Returning false keeps the EditText's own touch handling.
                if (v.getId() == R.id.edtServiceJobDescription) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });


        btnCamera = (ImageView) view.findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);

        listGraphImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                // Position indexes the comma-joined graphImages string, not graphImagesDetailList.
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }

        });

        listBeforeImages = (HorizontalListView) view.findViewById(R.id.listBeforeImages_service_one);
        listBeforeImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }

        });


        OtherTargets_ID_tview = (TextView) view.findViewById(R.id.OtherTargets_ID_tview);
        OtherTargets_tview = (TextView) view.findViewById(R.id.OtherTargets_tview);
        OtherTargets_tview.setOnClickListener(this);

        OtherMethods_ID_tview = (TextView) view.findViewById(R.id.OtherMethods_ID_tview);
        OtherMethods_tview = (TextView) view.findViewById(R.id.OtherMethods_tview);
        OtherMethods_tview.setOnClickListener(this);

        AddOtherProduct_Lout = (LinearLayout) view.findViewById(R.id.AddOtherProduct_Lout);
        edtOtherProductTitle = (EditText) view.findViewById(R.id.edtOtherProductTitle);
        edtEPAReg_Other = (EditText) view.findViewById(R.id.edtEPAReg_Other);
        edtPercenetage_Other = (EditText) view.findViewById(R.id.edtPercenetage_Other);
        // This is a number class without the signed flag, so no minus sign can be typed.
        edtPercenetage_Other.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The filter is built with bounds 1.0 and 100.0.
        edtPercenetage_Other.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, 100.0F)});

        edtAmount_Other = (EditText) view.findViewById(R.id.edtAmount_Other);

        spnUnit_Other = (Spinner) view.findViewById(R.id.spnUnit_Other);
        spnMethod_Other = (Spinner) view.findViewById(R.id.spnMethod_Other);

        btnAddOtherProduct = (Button) view.findViewById(R.id.btnAddOtherProduct);
        btnAddOtherProduct.setOnClickListener(this);

        drivinglicence = (LinearLayout) view.findViewById(R.id.drivinglicence);

        createdby = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");


        llInspectionDetail = (LinearLayout) view.findViewById(R.id.llInspectionDetail);
        llChemicalList = (LinearLayout) view.findViewById(R.id.llChemicalList);
        llChemicalList_other = (LinearLayout) view.findViewById(R.id.llChemicalList_other);
        listAfterImages = (HorizontalListView) view.findViewById(R.id.listAfterImages);

        radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);

        radioCash = (RadioButton) view.findViewById(R.id.radioCash);
        radioCheck = (RadioButton) view.findViewById(R.id.radioCheck);
        radioCreditcard = (RadioButton) view.findViewById(R.id.radioCreditcard);


        radioBill = (RadioButton) view.findViewById(R.id.radioBill);
        radioAutoCharge = (RadioButton) view.findViewById(R.id.radioAutoCharge);
        radiopaymentPending = (RadioButton) view.findViewById(R.id.radiopaymentPending);
        radioNocharge = (RadioButton) view.findViewById(R.id.radioNocharge);

        tramount = (LinearLayout) view.findViewById(R.id.tramount);
        trcheckno = (LinearLayout) view.findViewById(R.id.trcheckno);
        trexpirationDate = (LinearLayout) view.findViewById(R.id.trexpirationDate);
        trFrontBackImage = (LinearLayout) view.findViewById(R.id.trFrontBackImage);

        view.findViewById(R.id.btnGallery).setOnClickListener(this);
        view.findViewById(R.id.btnsaveandcontinue_serviceSecond).setOnClickListener(this);
        view.findViewById(R.id.btnCancel_serviceSecond).setOnClickListener(this);
        view.findViewById(R.id.btnFrontImage).setOnClickListener(this);
        view.findViewById(R.id.btnBackImage).setOnClickListener(this);

        // This is attached after all radio buttons are found. The setChecked calls in
        // initializePaymentMode then reach this listener.
        radioGroup1.setOnCheckedChangeListener(new OnRadioChange());
    }

    /**
     * Fills the payment fields from paymentInfoDTO and appointmentInfoDto. Call it after
     * initializeViews, because it uses the radio buttons, and with appointmentInfoDto set.
     */
    public void initializePaymentMode() {

        if (!CommonFunction.checkStringisNull(paymentInfoDTO.getDrivingLicenseNo(), "").equals("")) {
            // The value goes through Double.valueOf, so it must parse as a number. An empty value
            // falls back to "00.00", which is 0.
            getEdtDrivingLicence().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(paymentInfoDTO.getDrivingLicenseNo(), "00.00"))), 2));
        }

        // Each amount is converted to text, parsed, and shown rounded to 2 decimals. A missing
        // value falls back to "00.00", which is 0.
        getEdtInvoiceAmount().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(String.valueOf(appointmentInfoDto.getInvoiceAmount()), "00.00"))), 2));
        getEdtProductAmount().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(String.valueOf(appointmentInfoDto.getProductionAmount()), "00.00"))), 2));
        getEdtPriviousBanance().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(String.valueOf(appointmentInfoDto.getPreviousBalance()), "00.00"))), 2));

        if (!CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("")) {
            getEdtTax().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00"))), 2));
        } else {
            getEdtTax().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00"))), 2));
        }

        // Float.valueOf throws on a null or non-numeric tax. The catch then leaves Total Due as it
        // was. Example: invoice 100.0 and tax "8.25" give 108.25.
        try {
            float totalDueAmount = CommonFunction.roundFloat(appointmentInfoDto.getInvoiceAmount() + (Float.valueOf(appointmentInfoDto.getTax())), 2);
            getEdtTotalDue().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(String.valueOf(totalDueAmount), "00.00"))), 2));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        getEdtPaidAmount().setText(CommonFunction.round_string(Double.valueOf((CommonFunction.checkString(String.valueOf(paymentInfoDTO.getPaidAmount()), "00.00"))), 2));
        getEdtCheckNo().setText(paymentInfoDTO.getCheckNo());

        if (!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals("")) {
            // A value containing "T" is treated as a timestamp and reformatted. Any other value is
            // shown as stored.
            if (paymentInfoDTO.getExpirationDate().contains("T")) {
                getEdtExpirationDate().setText(CommonFunction.getDateStringFromString(paymentInfoDTO.getExpirationDate()));

            } else {
                getEdtExpirationDate().setText(paymentInfoDTO.getExpirationDate());
            }
        }

        getEdtExpirationDate().setClickable(true);
        getEdtExpirationDate().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment mDateFragment = new DatePickerFragment();
                mDateFragment.setDatePickerFragment(getEdtExpirationDate());
                // This uses the platform fragment manager of the activity, so the fragment must be
                // attached when the field is tapped.
                mDateFragment.show(getActivity().getFragmentManager(), "Date Picker");
            }
        });

        // Modes match exact, case-sensitive strings. A null or unknown mode leaves every radio
        // unchecked.
        String paymentMode = paymentInfoDTO.getPaymentMode();
        if (paymentMode != null) {

            if (paymentMode.equals("Cash")) {
                radioCash.setChecked(true);
            }
            if (paymentMode.equals("Check")) {
                radioCheck.setChecked(true);
            }
            if (paymentMode.equals("CreditCard")) {
                radioCreditcard.setChecked(true);
            }
            if (paymentMode.equals("Bill")) {
                radioBill.setChecked(true);
            }
            if (paymentMode.equals("NoCharge")) {
                radioNocharge.setChecked(true);
            }
            if (paymentMode.equals("AutoChargeCustomer")) {
                radioAutoCharge.setChecked(true);
            }
            if (paymentMode.equals("PaymentPending")) {
                radiopaymentPending.setChecked(true);
            }


        }
    }




    /**
     * The float goes through Float.toString before BigDecimal, so the rounding sees the short
     * decimal form. Example: 2.345f becomes "2.345", which rounds HALF_UP to 2.35. new
     * BigDecimal(2.345f) would hold 2.34499990940094 and round to 2.34.
     */
    public static float round(float d, int decimal) {
        return new BigDecimal(Float.toString(d)).setScale(decimal, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
