/*
 * Shows and edits one lead's notes, preferred service months and tax code as a step of the sales
 * wizard. onCreateView loads the lead's appointment and payment records from the local database,
 * binds the views, fills them from those records and builds the tax dropdown. Each edit icon opens
 * a note editor activity for a result, and onActivityResult copies the returned text into the
 * matching TextView only. Save reads every view back into the two records, persists them, and for
 * a blank or "Residential" flow type replaces this fragment with step five.
 */
package com.info.dreampestservices.SalesModule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.Activity.SalesNew_EditNoteDescriptionActivity;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class SalesNewStepFourFragment_1 extends Fragment implements View.OnClickListener {

    View view;
    /**
     * Request codes tell onActivityResult which of the three notes came back, so the three values
     * must stay distinct from each other.
     */
    public static int EDIT_CUSTOMERNOTES_REQUEST_CODE = 12545;
    private ImageView CustomerNotesEdit_img;
    private TextView CustomerNotes_txt;


    /**
     * Appointment record for the lead, loaded in onCreateView and changed in place on Save; it
     * carries the proposal notes, internal notes, preferred months and tax code.
     */
    private AppointmentInfoDtoSales appointmentInfoDtoSales;

    private DpsFunctionFlow dpsFunctionFlow;
    private Activity mContext;
    private Gson gson;
    AQuery aq;
    private String leadID;
    public static int EDIT_INTERNALNOTES_REQUEST_CODE = 12325;
    private ImageView InternalNotesEdit_img;
    private TextView InternalNotes_txt;
    private Button Save_btn;
    public static int EDIT_PROPOSALNOTES_REQUEST_CODE = 19545;
    private ImageView ProposalNotesEdit_img;
    private TextView ProposalNotes_txt;
    /**
     * Payment record for the lead; its special instructions field holds what this screen shows as
     * customer notes.
     */
    private PaymentInfoSalesDTO paymentInfoDTONew;

    private CheckBox January_chx;
    private CheckBox February_chx;
    private CheckBox March_chx;
    private CheckBox April_chx;
    private CheckBox May_chx;
    private CheckBox June_chx;
    private CheckBox July_chx;
    private CheckBox August_chx;
    private CheckBox September_chx;
    private CheckBox October_chx;
    private CheckBox November_chx;
    private CheckBox December_chx;
    private Spinner TaxCode_spn;
    /**
     * Parallel lists: row i of the spinner shows taxNameList[i], and taxSysNameList[i] is the
     * value saved for it, with index 0 reserved for the "--Select--" placeholder and an empty
     * value.
     */
    private ArrayList<String> taxNameList;
    private ArrayList<String> taxSysNameList;
    private ArrayList<TaxMasterDTO> taxDtoArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Installs the process-wide default uncaught exception handler again every time this view
        // is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        view = inflater.inflate(R.layout.sales_new_step_four_fragment_1, container, false);
        // Records the current wizard step in a static field of SalesWizardActivity.
        SalesWizardActivity.currentfrag_sales = "2";
        mContext = getActivity();
        aq = new AQuery(mContext);
        gson = new Gson();


        dpsFunctionFlow = new DpsFunctionFlow(mContext);

        Bundle bundle = this.getArguments();

        // The fragment must be created with arguments holding the lead id, since the bundle is
        // used without a null check.
        leadID = bundle.getString(ParameterUtill.leadId);


        // Both records are fetched by lead id and later used without null checks, so the lead must
        // already have an appointment row and a payment row.
        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadID);
        paymentInfoDTONew = dpsFunctionFlow.getPaymentInfoSalesDetail(leadID);

        // Views must be bound first, because setData and the dropdown loader write into those
        // fields.
        initializeViews(view);

        setData();

        loadTaxtCodeDropdown();

        return view;
    }

    private void setData() {
        // Each note falls back to an empty string through checkString before it is displayed.
        CustomerNotes_txt.setText(CommonFunction.checkString(paymentInfoDTONew.getSpecialInstructions(), ""));
        ProposalNotes_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getProposalNotes(), ""));
        InternalNotes_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNotes(), ""));
        String temp = CommonFunction.checkString(appointmentInfoDtoSales.getPreferredMonths(), "");
        // Splits on commas with any surrounding whitespace, so "January, March" becomes
        // ["January", "March"]. Names must match exactly and with the same case. An empty value
        // yields a single empty item that matches no month. Boxes are only ever checked here,
        // never unchecked.
        List<String> items = Arrays.asList(temp.split("\\s*,\\s*"));
        if (items.contains("January")) {
            January_chx.setChecked(true);
        }
        if (items.contains("February")) {
            February_chx.setChecked(true);
        }
        if (items.contains("March")) {
            March_chx.setChecked(true);
        }
        if (items.contains("April")) {
            April_chx.setChecked(true);
        }
        if (items.contains("May")) {
            May_chx.setChecked(true);
        }
        if (items.contains("June")) {
            June_chx.setChecked(true);
        }
        if (items.contains("July")) {
            July_chx.setChecked(true);
        }
        if (items.contains("August")) {
            August_chx.setChecked(true);
        }
        if (items.contains("September")) {
            September_chx.setChecked(true);
        }
        if (items.contains("October")) {
            October_chx.setChecked(true);
        }
        if (items.contains("November")) {
            November_chx.setChecked(true);
        }
        if (items.contains("December")) {
            December_chx.setChecked(true);
        }
    }

    private void initializeViews(View view) {
        CustomerNotesEdit_img = view.findViewById(R.id.CustomerNotesEdit_img);
        CustomerNotesEdit_img.setOnClickListener(this);

        ProposalNotesEdit_img = view.findViewById(R.id.ProposalNotesEdit_img);
        ProposalNotesEdit_img.setOnClickListener(this);

        InternalNotesEdit_img = view.findViewById(R.id.InternalNotesEdit_img);
        InternalNotesEdit_img.setOnClickListener(this);
        CustomerNotes_txt = view.findViewById(R.id.CustomerNotes_txt);
        ProposalNotes_txt = view.findViewById(R.id.ProposalNotes_txt);
        InternalNotes_txt = view.findViewById(R.id.InternalNotes_txt);

        Save_btn = view.findViewById(R.id.Save_btn);
        Save_btn.setOnClickListener(this);
        January_chx = view.findViewById(R.id.January_chx);
        February_chx = view.findViewById(R.id.February_chx);
        March_chx = view.findViewById(R.id.March_chx);
        April_chx = view.findViewById(R.id.April_chx);
        May_chx = view.findViewById(R.id.May_chx);
        June_chx = view.findViewById(R.id.June_chx);
        July_chx = view.findViewById(R.id.July_chx);
        August_chx = view.findViewById(R.id.August_chx);
        September_chx = view.findViewById(R.id.September_chx);
        October_chx = view.findViewById(R.id.October_chx);
        November_chx = view.findViewById(R.id.November_chx);
        December_chx = view.findViewById(R.id.December_chx);

        TaxCode_spn = view.findViewById(R.id.TaxCode_spn);
    }

    @Override
    public void onClick(View v) {
        // Picks the action by comparing the clicked view's identity with the stored fields.
        if (v == CustomerNotesEdit_img) {
            Intent intent = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
            intent.putExtra(ParameterUtill.TITLE, "Customer Notes");
            // Passes the text currently shown, so the editor starts from any unsaved edit rather
            // than from the stored value.
            intent.putExtra(ParameterUtill.Text, CustomerNotes_txt.getText().toString());
            startActivityForResult(intent, EDIT_CUSTOMERNOTES_REQUEST_CODE);
        } else if (v == ProposalNotesEdit_img) {
            Intent intent = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
            intent.putExtra(ParameterUtill.TITLE, "Proposal Notes");
            intent.putExtra(ParameterUtill.Text, ProposalNotes_txt.getText().toString());
            startActivityForResult(intent, EDIT_PROPOSALNOTES_REQUEST_CODE);
        } else if (v == InternalNotesEdit_img) {
            Intent intent = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
            intent.putExtra(ParameterUtill.TITLE, "Internal Notes");
            intent.putExtra(ParameterUtill.Text, InternalNotes_txt.getText().toString());
            startActivityForResult(intent, EDIT_INTERNALNOTES_REQUEST_CODE);
        } else if (v == Save_btn) {

            // Notes are trimmed before saving; the displayed text keeps any surrounding
            // whitespace.
            String CustomerNotes = CustomerNotes_txt.getText().toString().trim();
            String ProposalNotes = ProposalNotes_txt.getText().toString().trim();
            String InternalNotes = InternalNotes_txt.getText().toString().trim();
            // Months are collected in calendar order whatever order they were ticked in.
            // ListtoString must produce comma-separated text for setData to read them back.
            ArrayList<String> preferredMonth = new ArrayList<>();
            if (January_chx.isChecked()) {
                preferredMonth.add("January");
            }
            if (February_chx.isChecked()) {
                preferredMonth.add("February");
            }
            if (March_chx.isChecked()) {
                preferredMonth.add("March");
            }
            if (April_chx.isChecked()) {
                preferredMonth.add("April");
            }
            if (May_chx.isChecked()) {
                preferredMonth.add("May");
            }
            if (June_chx.isChecked()) {
                preferredMonth.add("June");
            }
            if (July_chx.isChecked()) {
                preferredMonth.add("July");
            }
            if (August_chx.isChecked()) {
                preferredMonth.add("August");
            }
            if (September_chx.isChecked()) {
                preferredMonth.add("September");
            }
            if (October_chx.isChecked()) {
                preferredMonth.add("October");
            }
            if (November_chx.isChecked()) {
                preferredMonth.add("November");
            }
            if (December_chx.isChecked()) {
                preferredMonth.add("December");
            }
            String PreferredMonth = CommonFunction.ListtoString(preferredMonth);


            appointmentInfoDtoSales.setPreferredMonths(PreferredMonth);

            // Stores the tax code only when the dropdown was built and the position is in range.
            // Position 0 stores an empty value. If the list was never built, the record keeps its
            // previous tax code.
            int taxPosition = TaxCode_spn.getSelectedItemPosition();
            if (taxSysNameList != null && taxPosition >= 0 && taxPosition < taxSysNameList.size()) {
                appointmentInfoDtoSales.setTaxSysName(taxSysNameList.get(taxPosition));
            }


            appointmentInfoDtoSales.setProposalNotes(ProposalNotes);
            appointmentInfoDtoSales.setNotes(InternalNotes);
            // Marks the appointment "notSynced" before the update, so the stored row carries that
            // status with the new values.
            appointmentInfoDtoSales.setSyncedToServer("notSynced");
            dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales);

            paymentInfoDTONew.setSpecialInstructions(CustomerNotes);

            // Customer notes are written through a separate call keyed by lead id and payment
            // detail id; the setter just above keeps the in-memory record matching what was
            // stored.
            dpsFunctionFlow.updateProposalAdditionalNotes_Sales(paymentInfoDTONew.getLeadId(), paymentInfoDTONew.getLeadPaymentDetailId(), CustomerNotes);

            // Only the residential flow (or no flow type) continues to step five
            if (CommonFunction.checkString(appointmentInfoDtoSales.getFlowType(), "").equals("") ||
                    CommonFunction.checkString(appointmentInfoDtoSales.getFlowType(), "").equalsIgnoreCase("Residential")) {
                // Step five receives the lead id plus the status and branch system names taken
                // from the saved appointment.
                Bundle bundle = new Bundle();
                bundle.putSerializable(ParameterUtill.leadId, leadID);
                bundle.putSerializable("statusSysName", appointmentInfoDtoSales.getStatusSysName());
                bundle.putSerializable("BranchSysName", appointmentInfoDtoSales.getBranchSysName());
                Fragment fragment = new SalesNewStepFiveFragment();
                fragment.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentParentViewGroup, fragment);
                // Adds this transaction to the back stack, so Back returns to this step.
                ft.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                // Commits even after the activity has saved its state; in that case the
                // transaction can be lost if the activity is later restored.
                ft.commitAllowingStateLoss();

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK leaves the text unchanged. Returned text only updates the
        // screen and is not stored until Save is pressed.
        if (requestCode == EDIT_CUSTOMERNOTES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String CustomerNotes = data.getStringExtra(ParameterUtill.Text);
            CustomerNotes_txt.setText(CustomerNotes);
        } else if (requestCode == EDIT_PROPOSALNOTES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String ProposalNotes = data.getStringExtra(ParameterUtill.Text);
            ProposalNotes_txt.setText(ProposalNotes);
        } else if (requestCode == EDIT_INTERNALNOTES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String InternalNotes = data.getStringExtra(ParameterUtill.Text);
            InternalNotes_txt.setText(InternalNotes);
        }
    }

    /**
     * Builds the tax spinner from every row of the local tax master table, puts a placeholder
     * first, and preselects the lead's saved tax code.
     */
    private void loadTaxtCodeDropdown() {
        try {
            taxDtoArrayList = new ArrayList<>();
            JSONArray taxJsonArray = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            // Parses the table's JSON rows into TaxMasterDTO objects through Gson, using a
            // TypeToken to keep the list's element type.
            taxDtoArrayList = new Gson().fromJson(taxJsonArray.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());

            taxNameList = new ArrayList<>();
            taxNameList.add(("--Select--"));
            taxSysNameList = new ArrayList<>();
            taxSysNameList.add("");
            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, taxNameList);
            TaxCode_spn.setAdapter(adapter);

            if (!CommonFunction.checkString(appointmentInfoDtoSales.getTaxSysName(), "").equals("")) {
                // The placeholder shifts every table row down by one: a saved code found at table
                // row 2 is at index 3 here.
                int taxIndex = taxSysNameList.indexOf(appointmentInfoDtoSales.getTaxSysName());
                TaxCode_spn.setSelection(taxIndex);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener does nothing; the selected position is read only when Save is pressed.
        TaxCode_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
