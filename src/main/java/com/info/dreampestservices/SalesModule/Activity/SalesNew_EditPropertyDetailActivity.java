/*
 * Lets a user review and edit the property details of a sales appointment and hands the edited
 * values back to the screen that opened it. The appointment object arrives as an intent extra and
 * pre-fills the form. Text watchers keep two derived fields current: turf area is recalculated
 * whenever lot size, shrub size, area or storeys change, and linear feet are looked up whenever
 * area or storeys change. A lookup button posts the service address to the Melissa property
 * service and writes the first returned record into the form, which fires the same watchers. Save
 * checks the year and returns every value with RESULT_OK; the toolbar back arrow returns
 * RESULT_CANCELED.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LinearSqFtMasterExtServiceDcDTO;
import com.info.dreampestservices.dto.MellisiaResponseDTO;
import com.info.dreampestservices.dto.MellissiaRequestDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Form screen whose only output is the result intent built on Save; it writes nothing back to the
 * appointment object itself.
 */
public class SalesNew_EditPropertyDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView toolbarcustomtitle;
    private Toolbar toolbar;
    /**
     * Same instance as this activity, used as the Context for dialogs, toasts, preferences and the
     * request queue.
     */
    private Activity mcontext;
    private Button Save_btn;
    /**
     * Local data helper that supplies the storey multiplier for the turf calculation and the
     * linear-footage lookup.
     */
    private DpsFunctionFlow dpsFunctionFlow;
    private EditText NumberofBedrooms_edtxt, NumberofBathrooms_edtxt, YearBuilt_edtxt, NumberofStorys_edtxt,
            TurfSizeSqFt_edtxt, ShrubSizeSqFt_edtxt, LotSize_edtxt, SpousesName_edtxt, LinearFt_edtxt, AreaSqFt_edtxt;
    private Spinner USDAHardinessZone_spn;
    private CheckBox IsVegetableGarden_chx, IsChemicalAllergies_chx, IsAnimalsintheBackyard_chx;
    private Button GetPropertyInfo_btn;
    /**
     * Used to parse the lookup response; the request body is built with its own Gson instance.
     */
    private Gson gson;
    /**
     * Created on the first property lookup and kept for later ones; it stays null if the lookup
     * button is never used.
     */
    private RequestQueue requestQueue;
    /**
     * Supplies the initial field values, the service address for the lookup, and the fallback turf
     * area when lot size is blank.
     */
    AppointmentInfoDtoSales appointmentInfoDtoSales;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default uncaught-exception handler for every thread in the process that has
        // no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        // Resizes the window when the keyboard opens, so lower form fields can still be scrolled
        // into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.salesnew_editpropertydetail_activity);
        mcontext = SalesNew_EditPropertyDetailActivity.this;
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        toolbar = findViewById(R.id.toolbar);
        toolbarcustomtitle = toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            SalesNew_EditPropertyDetailActivity.this.setSupportActionBar(toolbar);
            SalesNew_EditPropertyDetailActivity.this.getSupportActionBar().setHomeButtonEnabled(true);
            SalesNew_EditPropertyDetailActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");
        toolbarcustomtitle.setText("Edit Property Detail");
        // initViews must run first: it reads the appointment object that setdata needs and
        // attaches the watchers that setdata's setText calls then fire.
        initViews();
        setdata();
    }

    /**
     * Copies stored values into the form, using an empty string for missing ones; each setText
     * fires the watchers on that field, so turf and linear values are computed while this runs.
     */
    private void setdata() {
        AreaSqFt_edtxt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getArea(),""));
        NumberofBedrooms_edtxt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNoofBedroom(),""));
        NumberofBathrooms_edtxt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNoofBathroom(),""));
        YearBuilt_edtxt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getYearBuilt(),""));
        NumberofStorys_edtxt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNoOfStory(),""));
        LotSize_edtxt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getLotSizeSqFt(),""));
        TurfSizeSqFt_edtxt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getTurfArea(),""));
        // Setting the shrub field reruns the turf calculation with lot, area, storeys and shrub
        // all filled in, so the turf value written on the line above ends up replaced by the
        // computed one.
        ShrubSizeSqFt_edtxt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getShrubArea(),""));
        // Written last, so the stored linear footage is what remains: the area and storeys lines
        // above already ran the linear lookup, which may have replaced or cleared this field.
        LinearFt_edtxt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getLinearSqFt(),""));
    }

    /**
     * Reads the appointment extra, looks up the views, and attaches the input filters and
     * watchers; it has to run before any field text is set.
     */
    private void initViews() {
        Bundle extras = getIntent().getExtras();
        // Expects the extra to be present; a missing bundle or key leaves this null, and setdata
        // then fails.
        appointmentInfoDtoSales = (AppointmentInfoDtoSales) extras.getSerializable("appointmentInfoDtoSales");

        USDAHardinessZone_spn = findViewById(R.id.USDAHardinessZone_spn);

        GetPropertyInfo_btn = findViewById(R.id.GetPropertyInfo_btn);
        GetPropertyInfo_btn.setOnClickListener(this);
        Save_btn = findViewById(R.id.Save_btn);
        Save_btn.setOnClickListener(this);

        IsVegetableGarden_chx = findViewById(R.id.IsVegetableGarden_chx);
        IsChemicalAllergies_chx = findViewById(R.id.IsChemicalAllergies_chx);
        IsAnimalsintheBackyard_chx = findViewById(R.id.IsAnimalsintheBackyard_chx);

        AreaSqFt_edtxt = findViewById(R.id.AreaSqFt_edtxt);
        // Same decimal filter, with arguments 6 and 2, as on linear feet, turf, shrub and lot
        // size.
        AreaSqFt_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        // Area has two watchers: this one recalculates turf, and the one added below recomputes
        // linear feet.
        AreaSqFt_edtxt.addTextChangedListener(new CustomTextWatcher(AreaSqFt_edtxt));

        LinearFt_edtxt = findViewById(R.id.LinearFt_edtxt);
        LinearFt_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        NumberofBedrooms_edtxt = findViewById(R.id.NumberofBedrooms_edtxt);
        NumberofBathrooms_edtxt = findViewById(R.id.NumberofBathrooms_edtxt);
        YearBuilt_edtxt = findViewById(R.id.YearBuilt_edtxt);
        NumberofStorys_edtxt = findViewById(R.id.NumberofStorys_edtxt);
        // Storeys has no input filter; its text is passed as is to the multiplier and linear
        // lookups.
        NumberofStorys_edtxt.addTextChangedListener(new CustomTextWatcher(NumberofStorys_edtxt));

        TurfSizeSqFt_edtxt = findViewById(R.id.TurfSizeSqFt_edtxt);
        TurfSizeSqFt_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        ShrubSizeSqFt_edtxt = findViewById(R.id.ShrubSizeSqFt_edtxt);
        ShrubSizeSqFt_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        // Turf and linear feet have no watchers, so the calculations that write to them never
        // trigger each other.
        ShrubSizeSqFt_edtxt.addTextChangedListener(new CustomTextWatcher(ShrubSizeSqFt_edtxt));
        LotSize_edtxt = findViewById(R.id.LotSize_edtxt);
        LotSize_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        LotSize_edtxt.addTextChangedListener(new CustomTextWatcher(LotSize_edtxt));
        SpousesName_edtxt = findViewById(R.id.SpousesName_edtxt);

        // Shares its logic with the storeys watcher below, so editing either field refreshes
        // linear feet.
        AreaSqFt_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both area and storeys must be non-empty; if either is blank, linear feet is
                // cleared.
                if (!CommonFunction.checkString(AreaSqFt_edtxt.getText().toString(), "").equalsIgnoreCase("") &&
                        !CommonFunction.checkString(NumberofStorys_edtxt.getText().toString(), "").equalsIgnoreCase("")) {

                    // Looks up linear footage for the pair of raw strings; a null result, meaning
                    // no match, clears the field instead of leaving an outdated value.
                    LinearSqFtMasterExtServiceDcDTO linearsqft = dpsFunctionFlow.getLinearsqft(AreaSqFt_edtxt.getText().toString(), NumberofStorys_edtxt.getText().toString());
                    if (linearsqft != null) {
                        LinearFt_edtxt.setText(linearsqft.getLinearSqFt());
                    } else {
                        LinearFt_edtxt.setText("");
                    }
                } else {
                    LinearFt_edtxt.setText("");
                }
            }
        });

        // Same as the area watcher above; both are needed because the lookup depends on both
        // fields.
        NumberofStorys_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!CommonFunction.checkString(AreaSqFt_edtxt.getText().toString(), "").equalsIgnoreCase("") &&
                        !CommonFunction.checkString(NumberofStorys_edtxt.getText().toString(), "").equalsIgnoreCase("")) {

                    LinearSqFtMasterExtServiceDcDTO linearsqft = dpsFunctionFlow.getLinearsqft(AreaSqFt_edtxt.getText().toString(), NumberofStorys_edtxt.getText().toString());
                    if (linearsqft != null) {
                        LinearFt_edtxt.setText(linearsqft.getLinearSqFt());
                    } else {
                        LinearFt_edtxt.setText("");
                    }
                } else {
                    LinearFt_edtxt.setText("");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only a queue made by a lookup exists to stop; stopping it ends the queue's dispatcher
        // threads along with the screen.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        // Save gathers every text field, trimmed, and the three check boxes; the spinner value is
        // not included in the result.
        if (view == Save_btn) {
            String AreaSqFt = AreaSqFt_edtxt.getText().toString().trim();
            String LinearFt = LinearFt_edtxt.getText().toString().trim();
            String NumberofBedrooms = NumberofBedrooms_edtxt.getText().toString().trim();
            String NumberofBathrooms = NumberofBathrooms_edtxt.getText().toString().trim();
            String YearBuilt = YearBuilt_edtxt.getText().toString().trim();
            String NumberofStorys = NumberofStorys_edtxt.getText().toString().trim();
            String TurfSizeSqFt = TurfSizeSqFt_edtxt.getText().toString().trim();
            String ShrubSizeSqFt = ShrubSizeSqFt_edtxt.getText().toString().trim();
            String LotSize = LotSize_edtxt.getText().toString().trim();
            String SpousesName = SpousesName_edtxt.getText().toString().trim();
            boolean IsVegetableGarden = IsVegetableGarden_chx.isChecked();
            boolean IsChemicalAllergies = IsChemicalAllergies_chx.isChecked();
            boolean IsAnimalsintheBackyard = IsAnimalsintheBackyard_chx.isChecked();

            // Blank is allowed; otherwise the text must be exactly four characters. For example,
            // 199 shows the message and keeps the screen open, while 1998 passes.
            if (!YearBuilt.equals("") && YearBuilt.length() != 4) {
                CommonFunction.showMessage("Please enter a valid Year Built.", mcontext);
                return;
            }

            // Values go back under these key names as strings, and the three flags as booleans;
            // the caller reads them from the result intent.
            Intent intent = new Intent();
            intent.putExtra("AreaSqFt", AreaSqFt);
            intent.putExtra("LinearFt", LinearFt);
            intent.putExtra("NumberofBedrooms", NumberofBedrooms);
            intent.putExtra("NumberofBathrooms", NumberofBathrooms);
            intent.putExtra("YearBuilt", YearBuilt);
            intent.putExtra("NumberofStorys", NumberofStorys);
            intent.putExtra("TurfSizeSqFt", TurfSizeSqFt);
            intent.putExtra("ShrubSizeSqFt", ShrubSizeSqFt);
            intent.putExtra("LotSize", LotSize);
            intent.putExtra("SpousesName", SpousesName);
            intent.putExtra("IsVegetableGarden", IsVegetableGarden);
            intent.putExtra("IsChemicalAllergies", IsChemicalAllergies);
            intent.putExtra("IsAnimalsintheBackyard", IsAnimalsintheBackyard);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view == GetPropertyInfo_btn) {
            // A new dialog is made on each click; the lookup shows it and its callbacks dismiss
            // it.
            SpotsDialog progressDialog = new SpotsDialog(mcontext, "Please wait...");
            getMellissiaInfo(progressDialog);
        }
    }

    // textwatcher class
    private class CustomTextWatcher implements TextWatcher {
        /**
         * The field whose edits this watcher follows; its id chooses the switch case.
         */
        private View view;

        private CustomTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Only the id of the edited field matters; the calculation reads the current text of all
         * four inputs rather than the edited text alone.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString().trim();
            switch (view.getId()) {
                case R.id.LotSize_edtxt:
                case R.id.ShrubSizeSqFt_edtxt:
                case R.id.AreaSqFt_edtxt:
                case R.id.NumberofStorys_edtxt:
                    // Lot, shrub, area and storeys all lead to the same full recalculation of turf
                    // area.
                    calculateTurfArea(LotSize_edtxt.getText().toString(), AreaSqFt_edtxt.getText().toString(), NumberofStorys_edtxt.getText().toString(), ShrubSizeSqFt_edtxt.getText().toString());
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow ends the screen with RESULT_CANCELED and an intent that has no extras,
            // so the caller gets no edited values.
            case android.R.id.home: // Toolbar contract "Back arrow"
            {
                Intent intent = new Intent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a single-record address lookup, posts it with Volley, and fills the form from the
     * reply. The dialog is dismissed by whichever callback runs, and every failure path shows the
     * same not-found toast.
     */
    private void getMellissiaInfo(AlertDialog progressDialog) {
        try {
            String state = "";
            // Only these two full state names are turned into two-letter codes; any other stored
            // value is sent as it is. A null state throws here, the outer catch reports it, and
            // the dialog is never shown.
            if (appointmentInfoDtoSales.getServiceState().equalsIgnoreCase("california")) {
                state = "CA";
            } else if (appointmentInfoDtoSales.getServiceState().equalsIgnoreCase("texas")) {
                state = "TX";
            } else {
                state = appointmentInfoDtoSales.getServiceState();
            }
            MellissiaRequestDTO mellissiaDTO = new MellissiaRequestDTO();

            // The customer id is read from shared preferences under MELISSA_KEY and sent inside
            // the request body.
            mellissiaDTO.setCustomerId(SharedPreferencesUtility.getStringPreferences(mcontext, "MELISSA_KEY"));
            mellissiaDTO.setTransmissionReference("Property V4 - LookupProperty");
            // Declares one record, matching the one-element record list built below, and asks for
            // the GrpAll column group.
            mellissiaDTO.setTotalRecords("1");
            mellissiaDTO.setColumns("GrpAll");

            ArrayList<MellissiaRequestDTO.RecordsList> records = new ArrayList<>();
            MellissiaRequestDTO.RecordsList recordsList = new MellissiaRequestDTO.RecordsList();
            recordsList.setAddressLine1(appointmentInfoDtoSales.getServicesAddress1());
            recordsList.setCity(appointmentInfoDtoSales.getServiceCity());
            recordsList.setState(state);
            recordsList.setPostalCode(appointmentInfoDtoSales.getServiceZipcode());
            records.add(recordsList);
            mellissiaDTO.setRecords(records);
            // The DTO goes through a JSON string because the request takes a JSONObject body; a
            // JSONException here is handled by the outer catch.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(mellissiaDTO));
            Log.e("jsonObject", jsonObject.toString());

            // Shown only after the body is built, so a failure while building it never leaves a
            // dialog open.
            progressDialog.show();

            JsonRequest<JSONObject> jsonObjRequest = new JsonObjectRequest(
                    Request.Method.POST, "https://property.melissadata.net/v4/WEB/LookupProperty/", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog is dismissed before parsing, so it closes even if the
                            // reply cannot be read.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Process the JSON
                            if (response != null) {
                                try {
                                    Log.e("RESPONSE: ", response + "");
                                    MellisiaResponseDTO mellisiaResponseDTO = gson.fromJson(response.toString(), MellisiaResponseDTO.class);
                                    // Only the first record is used. A missing record or missing
                                    // nested group throws, the catch shows the not-found toast,
                                    // and fields set before the failure keep their new values.
                                    AreaSqFt_edtxt.setText(mellisiaResponseDTO.getRecords().get(0).getPropertySize().getAreaBuilding());
                                    NumberofBedrooms_edtxt.setText(mellisiaResponseDTO.getRecords().get(0).getIntRoomInfo().getBedroomsCount());
                                    NumberofBathrooms_edtxt.setText(mellisiaResponseDTO.getRecords().get(0).getIntRoomInfo().getBathCount());
                                    YearBuilt_edtxt.setText(mellisiaResponseDTO.getRecords().get(0).getPropertyUseInfo().getYearBuilt());
                                    LotSize_edtxt.setText(mellisiaResponseDTO.getRecords().get(0).getPropertySize().getAreaLotSF());
                                    // Storeys is written last, so at this point the linear lookup
                                    // runs with both the new area and the new storeys, and turf is
                                    // recalculated again.
                                    NumberofStorys_edtxt.setText(mellisiaResponseDTO.getRecords().get(0).getIntRoomInfo().getStoriesCount());
                                } catch (Exception e) {
                                    Toast.makeText(mcontext, "No information found on Melissa for service address.", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    },

                    // The final parameter overrides the method onErrorResponse() and passes VolleyError
                    //as a parameter
                    new Response.ErrorListener() {
                        // Network errors and timeouts also show the not-found message before the
                        // dialog closes.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Handle error
                            Toast.makeText(mcontext, "No information found on Melissa for service address.", Toast.LENGTH_LONG).show();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }) {
            };

            // One request queue is created on the first lookup and reused afterwards.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(mcontext);
            }
            final RequestQueue MyRequestQueue = requestQueue;
            // Each attempt may take up to 60000 ms; retries and backoff use Volley's defaults.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MyRequestQueue.add(jsonObjRequest);
        } catch (Exception e) {
            // Catches failures while building or queueing the request, such as a null service
            // state, before any network call is made.
            Toast.makeText(mcontext, "No information found on Melissa for service address.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Turf is derived as lot size minus usable area, where usable area is the area times the
     * storey multiplier, less the shrub size.
     */
    private void calculateTurfArea(String lotsize, String areasqft, String storeys, String shrubsize) {
        double Lotsize = 0;
        try {
            // Each input is parsed, rounded to two decimals and parsed again; blank or non-numeric
            // text becomes 0.
            Lotsize = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(lotsize), 2));
        } catch (NumberFormatException e) {
            Lotsize = 0;
        }
        double Areasqft = 0;
        try {
            Areasqft = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(areasqft), 2));
        } catch (NumberFormatException e) {
            Areasqft = 0;
        }
        double Storyes = 0;
        try {
            Storyes = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(storeys), 2));
        } catch (NumberFormatException e) {
            Storyes = 0;
        }
        double Shrubsize = 0;
        try {
            Shrubsize = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(shrubsize), 2));
        } catch (NumberFormatException e) {
            Shrubsize = 0;
        }
        // The multiplier is looked up with the raw storeys text, not the parsed value; a result of
        // zero or less is treated as 1.
        double storeymultiplier = Double.valueOf(dpsFunctionFlow.getStoreyMultiplier(storeys));
        if (storeymultiplier <= 0) {
            storeymultiplier = 1;
        }
        // Example: area 1500 with multiplier 1 gives 1500; with shrub 200, the usable area is
        // 1300.
        double BuildingArea = Areasqft * storeymultiplier;
        double UsaibaleArea = BuildingArea - Shrubsize;
        // A blank lot field, not one that parses to 0, restores the appointment's stored turf
        // area, rounded to two decimals.
        if (lotsize.equalsIgnoreCase("")) {
            TurfSizeSqFt_edtxt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(appointmentInfoDtoSales.getTurfArea()), "00.00")), 2) + "");
        } else {
            // With lot 5000 and usable 1300, a is 3700, which takes the else branch and gives turf
            // 3700.00.
            double a = Lotsize - UsaibaleArea;
            if (a <= 0) {
                // With lot 1000 and usable 1300, a is -300, and turf is set to the usable area,
                // 1300.00.
                if (Lotsize <= UsaibaleArea) {
                    TurfSizeSqFt_edtxt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(UsaibaleArea), "00.00")), 2) + "");
                } else {
                    TurfSizeSqFt_edtxt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(appointmentInfoDtoSales.getTurfArea()), "00.00")), 2) + "");
                }
            } else {
                // When the lot is larger than the usable area, the remainder becomes the turf
                // size, formatted to two decimals.
                TurfSizeSqFt_edtxt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(a), "00.00")), 2) + "");
            }
        }
    }
}
