/*
 * Runs the tablet service wizard for one work order, showing each wizard step as a fragment in a
 * single container. onItemClick maps a step index to a fragment and updates the title, step image
 * and header banner. onBackStackChanged reads whichever fragment ends up in the container after a
 * push or pop, sets the same header again and keeps the shared static pos in step with it. The
 * toolbar home button and the save button both work from pos. The document menu loads the
 * account's customer documents, either from the server or from the local cache when offline, and
 * lists them in a dialog that can be filtered by type. Signed agreements are downloaded; other
 * documents open their signature link.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.SaveAndContinue;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Ducument_Service_Adapter;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.tablet.fragment.Tab_FloridaInspectionFragment;
import com.info.dreampestservices.tablet.fragment.Tab_ServiceWizardStepEquipmentFragments;
import com.info.dreampestservices.tablet.fragment.Tab_ServiceWizardStepOneFragments;
import com.info.dreampestservices.tablet.fragment.Tab_ServiceWizardStepThreeFragment;
import com.info.dreampestservices.tablet.fragment.Tab_ServiceWizardStepTwoFragment;
import com.info.dreampestservices.tablet.fragment.Tab_TermiteInspectionFragment;
import com.info.dreampestservices.tablet.fragment.Tab_TermiteInspectionMainFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_ServiceWizardActivity extends AppCompatActivity implements SaveAndContinue, FragmentManager.OnBackStackChangedListener {
    /**
     * Only read in this class, by onActivityResult. Only the values "1", "2", "3",
     * "TermiteInspectionFragment" and "FloridaInspectionFragment" forward a result to a fragment.
     * Any other value, including the initial empty string, forwards to none.
     */
    public static String currentfrag = "";
    /**
     * Static, so it outlives this activity instance. getDocument only ever sets it to true and
     * nothing here resets it. While it is true, every menu built by onCreateOptionsMenu shows the
     * red document icon.
     */
    public static boolean unsignedAvailable;
    AQuery aq;
    /**
     * Static, and replaced with a new instance on every onCreate. Every database read and write in
     * this class goes through the instance made by the latest activity.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    ImageView imageViewstepImage;
    EditText edtearlieststarttime, edtlateststarttime, edtdrivetime;
    private String workorderId;
    private Menu menu;
    Activity mcontext;
    LinearLayout relativeLay;
    /**
     * Set only by setHeaderInfo, which runs only when the launching intent carries extras.
     * getDocument, the offline document branch and the lead-number check all read it.
     */
    private static AppointmentInfoDto appointmentInfoDto;
    /**
     * Index of the step on screen, in onItemClick's numbering from 0 to 6. onCreate sets it to 0
     * and onBackStackChanged resets it. onItemClick never writes it. The home button finishes the
     * activity only while it is 0.
     */
    static int pos;

    private File direct;
    /**
     * Backing list of the document dialog's adapter. The type spinner clears and refills it in
     * place, so the adapter and the item-click handler always see the filtered contents.
     */
    private ArrayList doc_final_list;
    MenuItem action_clock;
    public static TextView Acc_WO_Name_TV, VersionDate_TV;
    /**
     * Read once in onCreate from a preference, defaulting to false. Only when it is true does
     * getDocument check for unsigned agreements and colour the document icon red.
     */
    private boolean IsSignedAgreementRequired = false;
    /**
     * Static helper for device location, held for the activity's lifetime. onResume and onStop
     * pass the lifecycle on to it.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    Toolbar toolbar;
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the default handler for uncaught exceptions on every thread in the process, not
        // just this activity's thread.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_activity_service_wizard);

        mcontext = Tab_ServiceWizardActivity.this;
        aq = new AQuery(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        imageViewstepImage = (ImageView) findViewById(R.id.imageViewstepImage);
        Acc_WO_Name_TV = (TextView) findViewById(R.id.Acc_WO_Name_TV);
        VersionDate_TV = (TextView) findViewById(R.id.VersionDate_TV);
        relativeLay = (LinearLayout) findViewById(R.id.relativeLay);
        VersionDate_TV.setText("Version Date: " + getResources().getString(R.string.version_date));
        // Read before the first document fetch, so the unsigned-agreement check uses the value
        // saved when the wizard opened.
        IsSignedAgreementRequired = PreferenceConnector.readBoolean(mcontext, "KEY_NOCHEMICAL_SERVICEAUTO", false);

        // Without extras, workorderId stays null and setHeaderInfo is skipped, so
        // appointmentInfoDto is never loaded.
        Bundle mbun = getIntent().getExtras();
        if (mbun != null) {
            workorderId = mbun.getString(ParameterUtill.WorkorderId);
            setHeaderInfo();
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Enabling the home button makes taps on the toolbar arrow reach onOptionsItemSelected as
        // android.R.id.home.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Button btnSaveandCount = (Button) findViewById(R.id.btnSaveAndCount);
        // Passes the current pos unchanged, so the button shows the step already on screen again
        // as a new fragment instance. For pos 1 to 6 this also pushes another back stack entry.
        btnSaveandCount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemClick(pos);
            }
        });

        getSupportActionBar().setTitle("Service Wizard - Step 1 of 3");
        // Set here by hand because step one is placed without a back stack entry, so
        // onBackStackChanged does not run for it.
        pos = 0;
        onItemClick(0);
        // Registered after the first step is requested. From here on, every push or pop sets the
        // header and pos from the fragment in the container.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);

    }

    public void setScrollView() {
        // scrolls the wizard back to the top
        scrollView.fullScroll(0);
    }

    /**
     * Index map: 0 step one, 1 step two, 2 equipment, 3 step three, 4 termite main, 5 termite
     * inspection, 6 Florida inspection. Indices 2, 4, 5 and 6 all show the "Step 2 of 3" title and
     * banner. The header changes at once, but the transaction is committed asynchronously, so the
     * fragment attaches afterwards.
     */
    public void onItemClick(int pos) {
        Fragment objFragment = null;
        FragmentManager fm = getSupportFragmentManager();
        switch (pos) {
            case 0:
                objFragment = new Tab_ServiceWizardStepOneFragments();
                // Steps one and two and the termite main step get arguments: the activity's own extras, including WorkorderId.
                Bundle bundle = getIntent().getExtras();
                objFragment.setArguments(bundle);
                // Step one is placed with no back stack entry, so it is the root that popBackStack
                // returns to. Calling this with 0 again replaces the current step one fragment
                // instead of adding a second one to the container.
                fm.beginTransaction().replace(R.id.fragmentParentViewGroup,
                        objFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_1_tab);

                View view = LayoutInflater.from(this).inflate(R.layout.tab_service_step1_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(view);
                relativeLay.invalidate();

                getSupportActionBar().setTitle("Step 1 of 3");

                break;
            case 1:
                objFragment = new Tab_ServiceWizardStepTwoFragment();
                objFragment.setArguments(getIntent().getExtras());
                FragmentTransaction ft = fm.beginTransaction();
                // Each step from 1 to 6 is pushed under its own ParameterUtill tag, so one
                // popBackStack returns to the step that was shown before it.
                ft.addToBackStack(ParameterUtill.SERVICE_DETAIL_FRAGMENT);
                ft.replace(R.id.fragmentParentViewGroup,
                        objFragment).commit();
                imageViewstepImage.setBackgroundResource(R.drawable.service_wizard_02_tab);
                View vieww = LayoutInflater.from(this).inflate(R.layout.tab_service_step2_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(vieww);
                relativeLay.invalidate();
                getSupportActionBar().setTitle("Step 2 of 3");
                break;

            case 2:
                // Unlike steps 0, 1 and 4, this fragment and the ones for indices 3, 5 and 6 get
                // no arguments.
                objFragment = new Tab_ServiceWizardStepEquipmentFragments();
                fm.beginTransaction().addToBackStack(ParameterUtill.SERVICE_EQUIPMENT_FRAGMENT).replace(R.id.fragmentParentViewGroup,
                        objFragment).commit();
                imageViewstepImage.setBackgroundResource(R.drawable.service_wizard_02_tab);
                View viewww = LayoutInflater.from(this).inflate(R.layout.tab_service_step2_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(viewww);
                relativeLay.invalidate();
                getSupportActionBar().setTitle("Step 2 of 3");
                break;

            case 3:
                objFragment = new Tab_ServiceWizardStepThreeFragment();
                fm.beginTransaction().addToBackStack(ParameterUtill.SERVICE_THIRD_FRAGMENT).replace(R.id.fragmentParentViewGroup,
                        objFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_3_tab);

                View wiew = LayoutInflater.from(this).inflate(R.layout.tab_service_step3_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(wiew);
                relativeLay.invalidate();
                getSupportActionBar().setTitle("Step 3 of 3");
                break;

            case 4:
                objFragment = new Tab_TermiteInspectionMainFragment();
                objFragment.setArguments(getIntent().getExtras());
                fm.beginTransaction().addToBackStack(ParameterUtill.TERMITE_MAIN_FRAGMENT).replace(R.id.fragmentParentViewGroup,
                        objFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_02_tab);

                View wieww = LayoutInflater.from(this).inflate(R.layout.tab_service_step2_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(wieww);
                relativeLay.invalidate();
                getSupportActionBar().setTitle("Step 2 of 3");
                break;

            case 5:
                objFragment = new Tab_TermiteInspectionFragment();
                fm.beginTransaction().addToBackStack(ParameterUtill.TERMITE_INSPECTION_FRAGMENT).replace(R.id.fragmentParentViewGroup,
                        objFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_02_tab);

                View wiewww = LayoutInflater.from(this).inflate(R.layout.tab_service_step2_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(wiewww);
                relativeLay.invalidate();
                getSupportActionBar().setTitle("Step 2 of 3");
                break;

            case 6:
                objFragment = new Tab_FloridaInspectionFragment();
                fm.beginTransaction().addToBackStack(ParameterUtill.FLORIDA_INSPECTION_FRAGMENT).replace(R.id.fragmentParentViewGroup,
                        objFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_02);

                View wieeww = LayoutInflater.from(this).inflate(R.layout.tab_service_step2_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(wieeww);
                relativeLay.invalidate();
                getSupportActionBar().setTitle("Step 2 of 3");
                break;
            // Any index outside 0 to 6 leaves the container and header as they are.
            default:
                break;

        }
    }

    /**
     * Sends the result to each top-level fragment in this manager whose class matches currentfrag.
     * For example, with currentfrag "2" only a Tab_ServiceWizardStepTwoFragment receives it.
     * Indices 2 and 4 have no branch here. Each forward has its own try, so an exception from one
     * fragment does not stop the loop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            try {
                if (currentfrag.equals("1")) {
                    if (fragment instanceof Tab_ServiceWizardStepOneFragments) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag.equals("2")) {
                    if (fragment instanceof Tab_ServiceWizardStepTwoFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag.equals("3")) {
                    if (fragment instanceof Tab_ServiceWizardStepThreeFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag.equals("TermiteInspectionFragment")) {
                    if (fragment instanceof Tab_TermiteInspectionFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag.equals("FloridaInspectionFragment")) {
                    if (fragment instanceof Tab_FloridaInspectionFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs after both pushes and pops, so it also repeats the header work onItemClick did on a
     * push. It is the only place that sets pos for indices 1 to 6. Example: popping back from step
     * three to the equipment fragment sets "Step 2 of 3" and pos 2.
     */
    @Override
    public void onBackStackChanged() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentParentViewGroup);

        if (fragment instanceof Tab_ServiceWizardStepOneFragments) {
            getSupportActionBar().setTitle("Step 1 of 3");
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_1_tab);

            View view = LayoutInflater.from(this).inflate(R.layout.tab_service_step1_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(view);
            relativeLay.invalidate();
            pos = 0;
        }
        if (fragment instanceof Tab_ServiceWizardStepTwoFragment) {
            getSupportActionBar().setTitle("Step 2 of 3");
            imageViewstepImage.setBackgroundResource(R.drawable.service_wizard_02_tab);
            View view = LayoutInflater.from(this).inflate(R.layout.tab_service_step2_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(view);
            relativeLay.invalidate();
            pos = 1;
            // Sent whenever step two becomes the fragment in the container, whether it was just
            // pushed or returned to by a pop.
            sendBroadcast(new Intent(ParameterUtill.UPDATE_TECHCOMMENT_OFFICENOTE_ACTION));
        }

        if (fragment instanceof Tab_ServiceWizardStepEquipmentFragments) {
            getSupportActionBar().setTitle("Step 2 of 3");
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_02_tab);

            View view = LayoutInflater.from(this).inflate(R.layout.tab_service_step2_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(view);
            relativeLay.invalidate();
            pos = 2;
        }
        if (fragment instanceof Tab_ServiceWizardStepThreeFragment) {
            getSupportActionBar().setTitle("Step 3 of 3");
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_3_tab);

            View view = LayoutInflater.from(this).inflate(R.layout.tab_service_step3_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(view);
            relativeLay.invalidate();
            pos = 3;
        }

        if (fragment instanceof Tab_TermiteInspectionMainFragment) {
            getSupportActionBar().setTitle("Step 2 of 3");
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_02_tab);

            View view = LayoutInflater.from(this).inflate(R.layout.tab_service_step2_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(view);
            relativeLay.invalidate();
            pos = 4;
        }
        if (fragment instanceof Tab_TermiteInspectionFragment) {
            getSupportActionBar().setTitle("Step 2 of 3");
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_02_tab);

            View view = LayoutInflater.from(this).inflate(R.layout.tab_service_step2_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(view);
            relativeLay.invalidate();
            pos = 5;
        }
        if (fragment instanceof Tab_FloridaInspectionFragment) {
            getSupportActionBar().setTitle("Step 2 of 3");
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_02);

            View view = LayoutInflater.from(this).inflate(R.layout.tab_service_step2_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(view);
            relativeLay.invalidate();
            pos = 6;
        }
    }

    /**
     * Looks up the appointment by workorderId in the local database. The third-party account
     * number is shown when checkString gives a non-empty value; otherwise the regular account
     * number is shown. If the lookup yields null, the resulting exception is caught and printed,
     * and the header keeps its old text.
     */
    public void setHeaderInfo() {
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workorderId);
        try {
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo());
            } else {
                Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_service_documents, menu);
        this.menu = menu;
        if (unsignedAvailable) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.document_red));
        } else {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.document_white));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            if (pos == 0) {
                this.finish();
            } else {
                getSupportFragmentManager().popBackStack();

            }
        } else if (id == R.id.action_clock) {
            startActivity(new Intent(Tab_ServiceWizardActivity.this, Tab_PunchInOutActivity.class));
            finish();
        } else if (id == R.id.action_document) {
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument(true);
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsArr = dpsFunctionFlow.getAllServiceDocument(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsArr);
                List<Document_Service_DTO> list = new Gson().fromJson(jsArr.toString(), new TypeToken<List<Document_Service_DTO>>() {
                }.getType());
                // When the cache is empty, nothing is shown and no message appears, unlike the
                // online path.
                if (jsArr != null && jsArr.length() > 0) {
                    showDocumentAlert(list);
                }
            }
        }
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        action_clock = menu.findItem(R.id.action_clock);
        JSONObject jsndata = dpsFunctionFlow.getCurrentWorkingTimeEntry();
        if (jsndata != null) {
            try {
                if (jsndata.getInt(ParameterUtill.EmployeeClockInOutId) > 0) {
                    String workingstatus = jsndata.getString("WorkingStatus");
                    if (workingstatus.equals(ParameterUtill.WorkingTime)) {
                        if (CommonFunction.checkString(jsndata.getString(ParameterUtill.TimeOut), "").equals("")) {
                            action_clock.setIcon(R.drawable.green_clock);
                        } else {
                            action_clock.setIcon(R.drawable.red_clock);
                        }
                    } else if (workingstatus.equals(ParameterUtill.BreakTime)) {
                        action_clock.setIcon(R.drawable.orange_clock);
                    }
                } else {
                    action_clock.setIcon(R.drawable.white_clock);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    /**
     * Builds the request URL by appending the API path to the stored base URL, then adds
     * CompanyKey and AccountNo as query parameters. The base must end with a slash or the path
     * runs straight into it. With show_alert false, only the cache and the document icon are
     * refreshed and no dialog opens.
     */
    private void getDocument(final boolean show_alert) {
        String serviceautourl = SharedPreferencesUtility
                .getStringPreferences(mcontext, "ServiceAutoServiceUrl");
        serviceautourl += "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri.Builder builder = Uri.parse(serviceautourl).buildUpon();
        builder.appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());

        String url = builder.build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null response, such as from a failed request, changes nothing; the status is
                // only logged.
                if (json != null) {
                    try {
                        // The cache is emptied only after CustomerDocuments is read. A response
                        // without that array leaves the cache as it was.
                        JSONArray jsArr = json.getJSONArray("CustomerDocuments");
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        List<Document_Service_DTO> list = new Gson().fromJson(jsArr.toString(), new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());

                        if (jsArr != null && jsArr.length() > 0) {
                            // The cache is rewritten only when the server returns a non-empty
                            // list. An empty list leaves the service_documents table empty after
                            // the delete above.
                            dpsFunctionFlow.insertMultipleRecords(jsArr, "service_documents");

                            //  ------To set red icon if an agreement for this lead is still unsigned----
                            if (IsSignedAgreementRequired) {
                                // Matches on both the unsigned flag and the appointment's lead
                                // number, and stops at the first match. Once set, the red icon
                                // stays even if later fetches find everything signed.
                                for (int k = 0; k < list.size(); k++) {
                                    if ("false".equalsIgnoreCase(list.get(k).getIsAgreementSigned()) &&
                                            appointmentInfoDto.getLeadNumber().equals(list.get(k).getLeadNumber())) {
                                        unsignedAvailable = true;
                                        if (menu != null) {
                                            if (unsignedAvailable) {
                                                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.document_red));
                                            } else {
                                                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.document_white));
                                            }
                                        }
                                        break;
                                    }
                                }
                            }

                            if (show_alert) {
                                showDocumentAlert(list);
                            }
                        } else {
                            // Shown even when show_alert is false, so the OK button's silent
                            // refresh can still show this message.
                            CommonFunction.showMessage("No Document Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        };
        // Both the authentication headers and the progress dialog attach to this one request.
        // AQuery shows the dialog while the call runs.
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...",
                mcontext)).ajax(url, JSONObject.class, cb);
    }


    /**
     * Builds a dialog each time it is called. The list it receives is never modified: filtering
     * works on the copy in doc_final_list. OK dismisses the dialog and silently refreshes the
     * cache. Sync dismisses it and fetches again, which opens a new dialog with the fresh list.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_document_service_dialog);

        doc_final_list = new ArrayList();
        doc_final_list.addAll(documentslist);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk_doc);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(getApplicationContext())) {
                    getDocument(false);
                }
            }
        });

        ImageView img_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        img_sync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(getApplicationContext())) {
                    getDocument(true);
                }
            }
        });
        final ListView lv = (ListView) dialog.findViewById(R.id.listofdocument);
        final Ducument_Service_Adapter mAdapter = new Ducument_Service_Adapter(mcontext, doc_final_list);
        mAdapter.notifyDataSetChanged();
        lv.setAdapter(mAdapter);
        lv.invalidate();

        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
        //-------getting doctype of document ----
        final ArrayList doctype_list = new ArrayList();
        doctype_list.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!doctype_list.contains(documentslist.get(i).getDocType())) {
                doctype_list.add(documentslist.get(i).getDocType());
            }
        }


        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, doctype_list);
        document_spinner.setAdapter(adp);

        document_spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < documentslist.size(); i++) {
                        if (documentslist.get(i).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documentslist.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });

        // The position indexes the filtered doc_final_list, which is what the adapter shows. A
        // signed Agreement is queued with the system DownloadManager, over Wi-Fi or mobile data,
        // with a notification when it completes. Any other document opens its signature link in a
        // viewing app, and a null link does nothing.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Document_Service_DTO dto = (Document_Service_DTO) doc_final_list.get(position);

                if (dto.getDocType().equalsIgnoreCase("Agreement") &&
                        dto.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }

                    String fileUrl = dto.getFileName();
                    // An empty or missing file URL gives a message instead of a download request.
                    if (CommonFunction.checkString(fileUrl, "").equals("")) {
                        CommonFunction.showMessage("Document not present", mcontext);
                    } else {
                        DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);

                        Uri downloadUri = Uri.parse(fileUrl);
                        DownloadManager.Request request = new DownloadManager.Request(
                                downloadUri);

                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                                | DownloadManager.Request.NETWORK_MOBILE);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        mgr.enqueue(request);

                    }
                } else {
                    Log.e("-", "----->" + dto.getSignatureLinkforAgree());
                    if (dto.getSignatureLinkforAgree() == null) return;
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(dto.getSignatureLinkforAgree()));
                    startActivity(i);
                }

            }
        });

        // The window attributes are copied and changed after show(). The dialog then fills the
        // screen width while its height stays wrapped to its content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the location helper whenever the activity stops being visible.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the location helper each time the activity comes back to the foreground.
        getLocationLatitudeLongitude.onResume();
    }

    @Override
    public void saveBtn() {

    }
}
