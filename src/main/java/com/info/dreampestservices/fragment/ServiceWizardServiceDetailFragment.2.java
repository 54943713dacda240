package com.info.dreampestservices.fragment;

import android.text.InputFilter;
import android.text.InputType;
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
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.InputFilterMinMax;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.math.BigDecimal;

/**
 * Service-detail step of the service wizard. Each button and icon given `this` as its listener is
 * routed to this fragment's onClick.
 */
public class ServiceWizardServiceDetailFragment extends Fragment implements View.OnClickListener {


    /*Views*/
    private LinearLayout llInspectionDetail;
    private LinearLayout llChemicalList;
    private LinearLayout llChemicalList_other;


    private RadioGroup radioGroup1;
    private RadioButton radioCash, radioCheck, radioCreditcard, radioBill, radioNocharge, radioAutoCharge, radiopaymentPending;


    private Spinner spnServiceJobDescTitle;

    private EditText edtServiceJobDescription;
    private EditText edtOtherProductTitle, edtEPAReg_Other, edtPercenetage_Other, edtAmount_Other;


    private ImageView Document_Icon, History_Icon, Notes_Icon, AddImage_Icon, btnCamera,GraphImage_Icon,HideBottomView,btnGraphCamera_bottonsheet,HideBottomView_graph;
    private Button  btnAddEquipment, btnAddOtherProduct;

    private LinearLayout drivinglicence,ServiceJobDescription_root,Chemicals_root;
    private LinearLayout AddOtherProduct_Lout;

    private Spinner spnUnit_Other, spnMethod_Other;

    private String createdby;

    AppointmentInfoDto appointmentInfoDto;

    //images
    HorizontalListView listBeforeImages,listAfterImages,listGraphImages_bottomsheet;
    /**
     * Both start empty, and each item click passes the current value on to previewImages.
     */
    String beforeImages = "",graphImages="";

    //Table Row
    private LinearLayout tramount, trcheckno, trexpirationDate,trFrontBackImage;

    private LinearLayout bottomsheet_lout,bottomsheet_lout_graphimage;


    TextView OtherMethods_ID_tview,OtherMethods_tview,OtherTargets_ID_tview,OtherTargets_tview;


    /**
     * Created with the fragment, so it is never null in initializePaymentMode, though its getters
     * may return null.
     */
    PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();



    public void initializeViews(View view) {
        bottomsheet_lout=(LinearLayout)view.findViewById(R.id.bottomsheet_lout);
        bottomsheet_lout_graphimage=(LinearLayout)view.findViewById(R.id.bottomsheet_lout_graphimage);


        btnAddEquipment = (Button) view.findViewById(R.id.btnAddEquipment);
        btnAddEquipment.setOnClickListener(this);
        // The add-equipment button appears only when the IS_COMMERCIALSERVICE preference is true.
        // A missing preference counts as false and hides it.
        if (PreferenceConnector.readBoolean(getActivity(), "IS_COMMERCIALSERVICE", false)) {
            btnAddEquipment.setVisibility(View.VISIBLE);
        } else {
            btnAddEquipment.setVisibility(View.GONE);
        }

        HideBottomView_graph=(ImageView)view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);


        btnGraphCamera_bottonsheet=(ImageView)view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        GraphImage_Icon=(ImageView)view.findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);

        AddImage_Icon=(ImageView)view.findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);

        HideBottomView=(ImageView)view.findViewById(R.id.HideBottomView);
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
        // Let the description field scroll by itself instead of the parent, until the finger is lifted
        edtServiceJobDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (v.getId() == R.id.edtServiceJobDescription) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits, so ACTION_UP is still recognised
                    // during multi-touch.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event to the EditText, so cursor placement and its
                // own scrolling keep working.
                return false;
            }
        });

        //Image List

        btnCamera = (ImageView) view.findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);
        listGraphImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // graphImages is read when the item is clicked, not when the listener is created,
                // so later reassignments of the field are seen.
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });


        listBeforeImages = (HorizontalListView) view.findViewById(R.id.listBeforeImages_service_one);
        listBeforeImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Same as above: beforeImages is read at click time.
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        OtherTargets_ID_tview = (TextView)view. findViewById(R.id.OtherTargets_ID_tview);
        OtherTargets_tview = (TextView)view. findViewById(R.id.OtherTargets_tview);
        OtherTargets_tview.setOnClickListener(this);

        OtherMethods_ID_tview = (TextView)view. findViewById(R.id.OtherMethods_ID_tview);
        OtherMethods_tview = (TextView) view.findViewById(R.id.OtherMethods_tview);
        OtherMethods_tview.setOnClickListener(this);

        AddOtherProduct_Lout = (LinearLayout)view. findViewById(R.id.AddOtherProduct_Lout);
        edtOtherProductTitle = (EditText)view. findViewById(R.id.edtOtherProductTitle);
        edtEPAReg_Other = (EditText) view.findViewById(R.id.edtEPAReg_Other);
        edtPercenetage_Other = (EditText) view.findViewById(R.id.edtPercenetage_Other);
        edtPercenetage_Other.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The input type allows digits with a decimal point. The filter is given bounds of 1 and
        // 100.
        edtPercenetage_Other.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, 100.0F)});
        edtAmount_Other = (EditText) view.findViewById(R.id.edtAmount_Other);
        spnUnit_Other = (Spinner) view.findViewById(R.id.spnUnit_Other);
        spnMethod_Other = (Spinner) view.findViewById(R.id.spnMethod_Other);
        btnAddOtherProduct = (Button) view.findViewById(R.id.btnAddOtherProduct);
        btnAddOtherProduct.setOnClickListener(this);


        //payment------------------
        drivinglicence = (LinearLayout) view.findViewById(R.id.drivinglicence);
        // Value stored under the "CreatedBy" preference key, read once when the views are set up.
        createdby = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");


        llInspectionDetail = (LinearLayout) view.findViewById(R.id.llInspectionDetail);

        llChemicalList = (LinearLayout) view.findViewById(R.id.llChemicalList);

        llChemicalList_other = (LinearLayout) view.findViewById(R.id.llChemicalList_other);

        listAfterImages=(HorizontalListView)view.findViewById(R.id.listAfterImages);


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
        view.findViewById(R.id.btnsaveandcontinue).setOnClickListener(this);
        view.findViewById(R.id.btnFrontImage).setOnClickListener(this);
        view.findViewById(R.id.btnBackImage).setOnClickListener(this);


        // Registered after every payment row and radio button has been looked up.
        radioGroup1.setOnCheckedChangeListener(new OnRadioChange());
    }

    /**
     * Needs initializeViews to have run and appointmentInfoDto to be set, since both are
     * dereferenced here. The radio setChecked calls below fire the group's OnRadioChange listener
     * registered there.
     */
    public void initializePaymentMode() {



        if (!CommonFunction.checkStringisNull(paymentInfoDTO.getDrivingLicenseNo(), "").equals("")) {

            getEdtDrivingLicence().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(paymentInfoDTO.getDrivingLicenseNo(), "00.00")), 2));

        }
        getEdtInvoiceAmount().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getInvoiceAmount()), "00.00")), 2));

        getEdtProductAmount().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getProductionAmount()), "00.00")), 2));

        getEdtPriviousBanance().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getPreviousBalance()), "00.00")), 2));

        if (!CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("")) {
            getEdtTax().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")), 2));
        } else {
            getEdtTax().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")), 2));
        }


        // total due
        try {

            // Total due is invoice amount plus tax, rounded to 2 places, e.g. 100 + 8.25 = 108.25.
            // If either value fails to parse, the catch below skips setText, so the field keeps
            // its earlier text.
            float totalDue = CommonFunction.roundFloat(Float.valueOf(appointmentInfoDto.getInvoiceAmount()) + Float.valueOf(appointmentInfoDto.getTax()), 2);
            getEdtTotalDue().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(totalDue), "00.00")), 2));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // A missing paid amount defaults to "0" and is shown with 2 decimals.
        getEdtPaidAmount().setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(paymentInfoDTO.getPaidAmount()), "0")), 2));
        getEdtCheckNo().setText(paymentInfoDTO.getCheckNo());

        // An empty or missing expiration date leaves the field untouched, but the picker is still
        // attached below.
        if (!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals("")) {

            // A value containing "T" is converted with getDateStringFromString. Any other value is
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
            public void onClick(final View v) {

                final com.info.dreampestservices.utills.DatePickerFragment dpf = new com.info.dreampestservices.utills.DatePickerFragment();
                dpf.setDatePickerFragment(getEdtExpirationDate());
                // Shown through the activity's platform fragment manager rather than the support
                // one, so DatePickerFragment has to be the matching dialog type.
                dpf.show(getActivity().getFragmentManager(), "Date Picker");

            }
        });


        String paymentMode = paymentInfoDTO.getPaymentMode();

        // Matching is exact and case-sensitive. A null or unrecognised mode checks no button and
        // leaves the group as it was. The names are distinct, so at most one branch runs.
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
     * Rounds half-up at the given number of decimals. It goes through Float.toString so BigDecimal
     * starts from the float's shortest decimal text, not its binary expansion. For example, 2.675f
     * becomes 2.68 this way, while new BigDecimal(2.675f) holds 2.67499… and would give 2.67. NaN
     * or infinity makes the BigDecimal constructor throw NumberFormatException.
     */
    public static float round(float value, int precision) {
        BigDecimal bd = new BigDecimal(Float.toString(value));
        bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

}
