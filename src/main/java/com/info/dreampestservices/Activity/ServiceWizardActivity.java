/*
 * Runs a multi-step service wizard for one work order. onItemClick swaps the fragment for a step
 * index into fragmentParentViewGroup, sets the step image and title strip, and refreshes the
 * account/work-order header through setHeaderInfo. After every push or pop, onBackStackChanged
 * reads the fragment now shown and restores the same visuals and the static pos, which the save
 * button and the home button depend on. The options menu colours a clock icon from the local time
 * entry and opens a document list, fetched from the web service when online (replacing the local
 * service_documents cache) or read from that cache when offline.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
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
import com.info.dreampestservices.fragment.FloridaInspectionFragment;
import com.info.dreampestservices.fragment.ServiceWizardServiceDetailFragment;
import com.info.dreampestservices.fragment.ServiceWizardStepEquipmentFragments;
import com.info.dreampestservices.fragment.ServiceWizardStepOneFragments;
import com.info.dreampestservices.fragment.ServiceWizardStepThreeFragment;
import com.info.dreampestservices.fragment.ServiceWizardStepTwoFragment;
import com.info.dreampestservices.fragment.TermiteInspectionFragment;
import com.info.dreampestservices.fragment.TermiteInspectionMainFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceWizardActivity extends AppCompatActivity implements
        SaveAndContinue, FragmentManager.OnBackStackChangedListener {

    Toolbar toolbar;
    Activity mcontext;
    ImageView imageViewstepImage;
    /**
     * Static view references, written by every setHeaderInfo call, so they point at whichever
     * wizard instance last ran onCreate.
     */
    public static TextView Acc_WO_Name_TV;
    public static TextView VersionDate_TV;
    ScrollView scrollView;
    AQuery aq;
    LinearLayout relativeLay;
    TextView toolbarcustomtitle;
    private Menu menu;
    private List<Document_Service_DTO> doc_final_list;
    /**
     * Static and replaced on every setHeaderInfo call; onPrepareOptionsMenu and the document code
     * use it without creating one, so setHeaderInfo must have run first, as onCreate ensures
     * through onItemClick(0).
     */
    private static DpsFunctionFlow dpsFunctionFlow = null;
    /**
     * Appointment loaded for workorderId by the latest setHeaderInfo; its account number and lead
     * number drive the document lookups.
     */
    private static AppointmentInfoDto appointmentInfoDto = null;
    private String workorderId;
    private File direct;
    /**
     * Only ever set to true in this class, once getDocument finds an unsigned agreement for this
     * appointment's lead; onCreateOptionsMenu reads it to choose the red document icon.
     */
    public static boolean unsignedAvailable = false;
    /**
     * Gates the unsigned-agreement scan in getDocument; nothing in this class changes it from
     * true.
     */
    private boolean IsSignedAgreementRequired = true;
    /**
     * onActivityResult matches this against "1", "2", "3", "TermiteInspectionFragment",
     * "FloridaInspectionFragment" and "SERVICE_DETAIL"; this class only gives it its initial empty
     * value, and any unmatched value routes the result to no fragment.
     */
    public static String currentfrag = "";
    /**
     * Created in onCreate, then driven by onResume and onStop so that it follows the activity's
     * visibility.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * Index (0 to 7, matching the onItemClick cases) of the step now shown. onBackStackChanged
     * updates it; the save button re-enters onItemClick with it, and a value of 0 makes the home
     * button finish the activity.
     */
    static int pos;

    @Override
    protected void onCreate(Bundle savedInstateState) {
        super.onCreate(savedInstateState);
        // Installed before any view setup, so a crash during the rest of onCreate also reaches
        // this handler; it replaces the handler for every thread in the process.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_service_wizard);
        mcontext = this;
        aq = new AQuery(mcontext);
        imageViewstepImage = (ImageView) findViewById(R.id.imageViewstepImage);
        Acc_WO_Name_TV = (TextView) findViewById(R.id.Acc_WO_Name_TV);
        VersionDate_TV = (TextView)findViewById(R.id.VersionDate_TV);
        relativeLay = (LinearLayout) findViewById(R.id.relativeLay);
        VersionDate_TV.setText("Version Date: "+getResources().getString(R.string.version_date));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        // The extras carry the work order id used to load the header. The same extras are later
        // passed as arguments to steps 0, 1 and 7.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workorderId = bundle.getString(ParameterUtill.WorkorderId);
            setHeaderInfo();
        }

        Button btnSaveAndCount = (Button) findViewById(R.id.btnSaveAndCount);
        btnSaveAndCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows the step whose index is in pos when the button is tapped, so the step
                // chosen depends on what last set pos.
                onItemClick(pos);

            }
        });
        // pos is static, so it is reset before showing step one; otherwise a value left by an
        // earlier instance would carry over.
        pos = 0;
        onItemClick(pos);
        // From here on, every push or pop keeps pos, the step image and the header in step with
        // the visible fragment.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
    }

    /**
     * fullScroll treats any direction other than View.FOCUS_DOWN as upward, so 0 jumps to the top
     * of the scroll view.
     */
    public void setScrollView(){
        scrollView.fullScroll(0);
    }

    /**
     * Each case builds a new fragment, replaces the container, sets the step image and title
     * strip, then reloads the header. Cases 1 to 7 also push a named back-stack entry, and that
     * push fires onBackStackChanged, which sets pos. For example, position 3 shows
     * ServiceWizardStepThreeFragment with service_wizard_3 and the step-four title layout.
     */
    public void onItemClick(int position) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        switch (position) {
            case 0:

                Fragment fragmentS1 = new ServiceWizardStepOneFragments();
                fragmentS1.setArguments(getIntent().getExtras());
                // Step one is placed without a back-stack entry, so it always sits at the bottom
                // and every pop ends on it. With pos 0, the home button finishes the activity
                // instead of popping. Placing it again replaces the step one already shown.
                fragmentManager.beginTransaction().replace(
                        R.id.fragmentParentViewGroup, fragmentS1).commit();

                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_1);
                View serviceStep1RegularFlow = LayoutInflater.from(this)
                        .inflate(R.layout.service_step1_title_regularflow, null);
                // The strip is cleared before the new title view is added, so only one title shows
                // at a time.
                relativeLay.removeAllViews();
                relativeLay.addView(serviceStep1RegularFlow);
                relativeLay.invalidate();
                // Queries the local database again on each step switch, so header edits made in a
                // step appear on the next switch.
                setHeaderInfo();
                break;
            case 1:
                ServiceWizardStepTwoFragment layoutTwoFragment = new ServiceWizardStepTwoFragment();
                layoutTwoFragment.setArguments(getIntent().getExtras());
                FragmentTransaction transactionLayout = fragmentManager
                        .beginTransaction();
                // The name given to this entry identifies it on the back stack. A pop from here
                // returns to whatever step lay beneath.
                transactionLayout
                        .addToBackStack(ParameterUtill.SERVICE_DETAIL_FRAGMENT)
                        .replace(R.id.fragmentParentViewGroup,
                                layoutTwoFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_02);

                View serviceStep2RegularFlow = LayoutInflater.from(this)
                        .inflate(R.layout.service_step2_title_regularflow, null);

                relativeLay.removeAllViews();
                relativeLay.addView(serviceStep2RegularFlow);
                relativeLay.invalidate();
                setHeaderInfo();
                break;
            case 2:
                // Gets no intent extras, and reuses step two's image and title; it occupies pos 2.
                ServiceWizardStepEquipmentFragments slayoutEquipmentFragment = new ServiceWizardStepEquipmentFragments();
                FragmentTransaction ntransactionLayout = fragmentManager
                        .beginTransaction();
                ntransactionLayout
                        .addToBackStack(ParameterUtill.SERVICE_EQUIPMENT_FRAGMENT)
                        .replace(R.id.fragmentParentViewGroup,
                                slayoutEquipmentFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_02);

                View serviceStep2RegularFlow2 = LayoutInflater.from(this)
                        .inflate(R.layout.service_step2_title_regularflow, null);

                relativeLay.removeAllViews();
                relativeLay.addView(serviceStep2RegularFlow2);
                relativeLay.invalidate();
                setHeaderInfo();
                break;
            case 3:
                ServiceWizardStepThreeFragment layoutThreeFragment = new ServiceWizardStepThreeFragment();
                FragmentTransaction transactionLayoutThree = fragmentManager
                        .beginTransaction();
                transactionLayoutThree
                        .addToBackStack(ParameterUtill.SERVICE_THIRD_FRAGMENT)
                        .replace(R.id.fragmentParentViewGroup,
                                layoutThreeFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_3);

                View serviceStep4RegularFlow = LayoutInflater.from(this)
                        .inflate(R.layout.service_step4_title_regularflow, null);

                relativeLay.removeAllViews();
                relativeLay.addView(serviceStep4RegularFlow);
                relativeLay.invalidate();
                setHeaderInfo();
                break;

            case 4:
                // Cases 4, 5 and 6 are the inspection screens. None of them receives the intent
                // extras, and each reuses step two's image and title strip.
                TermiteInspectionMainFragment termiteInspectionMainFragment = new TermiteInspectionMainFragment();
                FragmentTransaction termiteMainstep = fragmentManager
                        .beginTransaction();
                termiteMainstep
                        .addToBackStack(ParameterUtill.TERMITE_MAIN_FRAGMENT)
                        .replace(R.id.fragmentParentViewGroup,
                                termiteInspectionMainFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_02);

                View termiteInspectionMainTitle = LayoutInflater.from(this)
                        .inflate(R.layout.service_step2_title_regularflow, null);

                relativeLay.removeAllViews();
                relativeLay.addView(termiteInspectionMainTitle);
                relativeLay.invalidate();
                setHeaderInfo();
                break;

            case 5:
                TermiteInspectionFragment termiteInspectionFragment = new TermiteInspectionFragment();
                FragmentTransaction termiteInspection = fragmentManager
                        .beginTransaction();
                termiteInspection
                        .addToBackStack(ParameterUtill.TERMITE_INSPECTION_FRAGMENT)
                        .replace(R.id.fragmentParentViewGroup,
                                termiteInspectionFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_02);

                View termiteInspectionTitle = LayoutInflater.from(this).inflate(
                        R.layout.service_step2_title_regularflow, null);

                relativeLay.removeAllViews();
                relativeLay.addView(termiteInspectionTitle);
                relativeLay.invalidate();
                setHeaderInfo();
                break;

            case 6:
                FloridaInspectionFragment floridaInspectionFragment = new FloridaInspectionFragment();
                FragmentTransaction floridaInspection = fragmentManager.beginTransaction();
                floridaInspection
                        .addToBackStack(ParameterUtill.FLORIDA_INSPECTION_FRAGMENT)
                        .replace(
                                R.id.fragmentParentViewGroup,
                                floridaInspectionFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_02);

                View floridaInspectionTitle = LayoutInflater.from(this).inflate(
                        R.layout.service_step2_title_regularflow, null);

                relativeLay.removeAllViews();
                relativeLay.addView(floridaInspectionTitle);
                relativeLay.invalidate();
                setHeaderInfo();
                break;

            case 7:
                // The service-detail step gets the intent extras and the step-three title layout,
                // but keeps step two's image; it is pos 7.
                ServiceWizardServiceDetailFragment serviceWizardServiceDetailFragment = new ServiceWizardServiceDetailFragment();
                serviceWizardServiceDetailFragment.setArguments(getIntent().getExtras());
                FragmentTransaction serviceDetail = fragmentManager
                        .beginTransaction();
                serviceDetail
                        .addToBackStack(ParameterUtill.SERVICE_SERVICEDETAIL_FRAGMENT)
                        .replace(
                                R.id.fragmentParentViewGroup,
                                serviceWizardServiceDetailFragment).commit();
                imageViewstepImage
                        .setBackgroundResource(R.drawable.service_wizard_02);

                View serviceDetailStepThreeRegularFlow = LayoutInflater.from(
                        this).inflate(
                        R.layout.service_step3_title_regularflow, null);

                relativeLay.removeAllViews();
                relativeLay.addView(serviceDetailStepThreeRegularFlow);
                relativeLay.invalidate();
                setHeaderInfo();
                break;

            // Any index outside 0 to 7 leaves the fragment, the visuals and pos as they were.
            default:
                break;
        }
    }

    /**
     * Required by SaveAndContinue; calls to it have no effect here.
     */
    @Override
    public void saveBtn() {

    }

    /**
     * After the superclass has dispatched, the result is also forwarded to every fragment whose
     * class matches currentfrag. For example, with currentfrag "3" and fragments [StepOne,
     * StepThree], only StepThree receives it. ServiceWizardStepEquipmentFragments and
     * TermiteInspectionMainFragment have no branch in this loop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {

            // Each fragment is handled in its own try, so a failure in one does not stop delivery
            // to the rest.
            try {
                if (currentfrag.equals("1")) {
                    if (fragment instanceof ServiceWizardStepOneFragments)
                        fragment.onActivityResult(requestCode, resultCode, data);
                } else if (currentfrag.equals("2")) {
                    if (fragment instanceof ServiceWizardStepTwoFragment)
                        fragment.onActivityResult(requestCode, resultCode, data);
                } else if (currentfrag.equals("3")) {
                    if (fragment instanceof ServiceWizardStepThreeFragment)
                        fragment.onActivityResult(requestCode, resultCode, data);
                } else if (currentfrag
                        .equals("TermiteInspectionFragment")) {
                    if (fragment instanceof TermiteInspectionFragment)
                        fragment.onActivityResult(requestCode, resultCode, data);
                } else if (currentfrag
                        .equals("FloridaInspectionFragment")) {
                    if (fragment instanceof FloridaInspectionFragment)
                        fragment.onActivityResult(requestCode, resultCode, data);
                } else if (currentfrag
                        .equals("SERVICE_DETAIL")) {
                    if (fragment instanceof ServiceWizardServiceDetailFragment)
                        fragment.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs after pushes as well as pops. The if blocks are independent, and a fragment of none of
     * these classes changes nothing. Example: popping from step three leaves StepTwo in the
     * container, which restores service_wizard_02 and the step-two title and sets pos to 1.
     */
    @Override
    public void onBackStackChanged() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(
                R.id.fragmentParentViewGroup);
        if (fragment instanceof ServiceWizardStepOneFragments) {

            setHeaderInfo();
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_1);
            View serviceStep1RegularFlow = LayoutInflater.from(this).inflate(
                    R.layout.service_step1_title_regularflow, null);
            relativeLay.removeAllViews();
            relativeLay.addView(serviceStep1RegularFlow);
            relativeLay.invalidate();
            // Back at the bottom entry, so the next home press finishes the activity instead of
            // popping.
            pos = 0;
        }

        if (fragment instanceof ServiceWizardStepTwoFragment) {
            setHeaderInfo();
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_02);
            View serviceStep2RegularFlow = LayoutInflater.from(this).inflate(
                    R.layout.service_step2_title_regularflow, null);
            relativeLay.removeAllViews();
            relativeLay.addView(serviceStep2RegularFlow);
            relativeLay.invalidate();
            pos = 1;
            /*For Update Technician Comment After Back on Service TAb*/
            sendBroadcast(new Intent(ParameterUtill.UPDATE_TECHCOMMENT_OFFICENOTE_ACTION));
        }
        if (fragment instanceof ServiceWizardStepEquipmentFragments) {
            setHeaderInfo();
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_02);
            View serviceStep2RegularFlow = LayoutInflater.from(this).inflate(
                    R.layout.service_step2_title_regularflow, null);
            relativeLay.removeAllViews();
            relativeLay.addView(serviceStep2RegularFlow);
            relativeLay.invalidate();
            pos = 2;

        }

        if (fragment instanceof ServiceWizardStepThreeFragment) {
            setHeaderInfo();
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_3);
            View serviceStep4RegularFlow = LayoutInflater.from(this).inflate(
                    R.layout.service_step4_title_regularflow, null);
            relativeLay.removeAllViews();
            relativeLay.addView(serviceStep4RegularFlow);
            relativeLay.invalidate();
            pos = 3;
        }

        if (fragment instanceof TermiteInspectionMainFragment) {
            setHeaderInfo();
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_02);
            View termiteInspectionMainTitle = LayoutInflater.from(this)
                    .inflate(R.layout.service_step2_title_regularflow, null);
            relativeLay.removeAllViews();
            relativeLay.addView(termiteInspectionMainTitle);
            relativeLay.invalidate();
            pos = 4;
        }
        if (fragment instanceof TermiteInspectionFragment) {
            setHeaderInfo();
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_02);

            View termiteInspectionTitle = LayoutInflater.from(this).inflate(
                    R.layout.service_step2_title_regularflow, null);

            relativeLay.removeAllViews();
            relativeLay.addView(termiteInspectionTitle);
            relativeLay.invalidate();
            pos = 5;
        }

        if (fragment instanceof FloridaInspectionFragment) {
            setHeaderInfo();
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_02);

            View floridaInspectionTitle = LayoutInflater.from(this).inflate(
                    R.layout.service_step2_title_regularflow, null);

            relativeLay.removeAllViews();
            relativeLay.addView(floridaInspectionTitle);
            relativeLay.invalidate();
            pos = 6;
        }

        if (fragment instanceof ServiceWizardServiceDetailFragment) {
            setHeaderInfo();
            imageViewstepImage
                    .setBackgroundResource(R.drawable.service_wizard_02);

            View serviceDetailStepThreeRegularFlow = LayoutInflater.from(this)
                    .inflate(R.layout.service_step3_title_regularflow, null);

            relativeLay.removeAllViews();
            relativeLay.addView(serviceDetailStepThreeRegularFlow);
            relativeLay.invalidate();
            pos = 7;
        }


    }

    /**
     * Assigned in onPrepareOptionsMenu and recoloured there from the current time entry.
     */
    MenuItem action_clock;

    /**
     * Reloads the appointment for workorderId into the static fields, builds the "Acc #: …, WO #:
     * …" title, writes it to both the header text and the toolbar title, and returns it.
     */
    public String setHeaderInfo() {
        String customerName = "";
        String accno = "";
        String woNo = "";
        String AccWONameTitle = "";

        dpsFunctionFlow = new DpsFunctionFlow(this);
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workorderId);

        // This is For Setting HEADER

        // Customer name from first and last name, otherwise the company name
        String CnameWord = appointmentInfoDto.getFirstName()+ " "
                + appointmentInfoDto.getLastName();
        if (CnameWord != null && !CnameWord.equals("")) {
            customerName = appointmentInfoDto.getFirstName() + " "
                    + appointmentInfoDto.getLastName();

        } else{
            customerName = CommonFunction.Check_Null_Value(appointmentInfoDto.getCompanyName());

        }

        if (!customerName.equals(""))
            customerName = customerName + ", ";

        // A non-empty third-party account number is preferred. For example, "TP9" with account
        // "1001" and work order "55" gives "Acc #: TP9, WO #: 55"; an empty third-party value
        // gives "Acc #: 1001, WO #: 55".
        String acno = CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(),"");
        if(acno.equals("")){
            accno = appointmentInfoDto.getAccountNo();
        } else {
            accno = appointmentInfoDto.getThirdPartyAccountNo();
        }
        woNo = appointmentInfoDto.getWorkOrderNo();

        AccWONameTitle = "Acc #: " + accno + ", WO #: " + woNo;

        Acc_WO_Name_TV.setText(AccWONameTitle);
        toolbarcustomtitle.setText(AccWONameTitle);

        return AccWONameTitle;

    }

    /**
     * Keeps the menu so getDocument can recolour item 0, the document icon, after an asynchronous
     * fetch.
     */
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

    /**
     * With a clock-in id above 0: WorkingTime shows green while TimeOut is empty and red once it
     * is set, and BreakTime shows orange. An id of 0 or less shows white. A null entry, or a JSON
     * read error, leaves the icon as it was. Returning true keeps the menu shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        action_clock = menu.findItem(R.id.action_clock);
        JSONObject current_time = dpsFunctionFlow.getCurrentWorkingTimeEntry();
        if (current_time != null) {
            try {
                if (current_time.getInt(ParameterUtill.EmployeeClockInOutId) > 0) {
                    String workingStaus = current_time.getString("WorkingStatus");

                    if (workingStaus.equals(ParameterUtill.WorkingTime)) {
                        String timeout = CommonFunction.checkString(current_time.getString(ParameterUtill.TimeOut),"");
                        if (timeout.equals(""))
                            action_clock.setIcon(R.drawable.green_clock);
                        else
                            action_clock.setIcon(R.drawable.red_clock);
                    } else if (workingStaus.equals(ParameterUtill.BreakTime))
                        action_clock.setIcon(R.drawable.orange_clock);
                } else
                    action_clock.setIcon(R.drawable.white_clock);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Every item returns true, including ones with no branch here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            // On step one, home closes the wizard. Otherwise it pops one step, and the pop's
            // onBackStackChanged then sets pos.
            if (pos == 0){
                finish();
            }
            else {
                getSupportFragmentManager().popBackStack();
            }
        } else if (id == R.id.action_clock) {
            // The wizard is finished after opening ClockInOutActivity, so going back from the
            // clock screen does not return here.
            startActivity(new Intent(mcontext, ClockInOutActivity.class));
            finish();
        } else if (id == R.id.action_document) {
            // Online, the list is fetched, cached and shown. Offline, the cached documents for the
            // stored company key and this appointment's account are used instead.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument(true);
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray array = dpsFunctionFlow.getAllServiceDocument(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-","document----->"+array);
                List<Document_Service_DTO> documents = new Gson().fromJson(array.toString(),
                        new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());

                // The dialog opens only when the cached array has at least one entry; otherwise a
                // message is shown.
                if (array != null && array.length() > 0) {
                    showDocumentAlert(documents);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);

                }
            }
        }
        return true;
    }

    /**
     * Asks the web service for the customer documents of this appointment's account. The path is
     * appended straight to the stored base URL, so the base must end with a slash. CompanyKey and
     * AccountNo are added as encoded query parameters. show_alert decides whether the list dialog
     * opens once the data arrives.
     */
    private void getDocument(final boolean show_alert) {
        String BaseUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl");
        String url = BaseUrl + "api/MobileToServiceAuto/" + "GetCustomerDocumentsByAccountNo";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        Uri.Builder builder = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());
        String url_loc = builder.build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject resp, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + resp);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null response, such as after a failed request, does nothing: there is no
                // message and the cache is unchanged.
                if (resp != null) {
                    try {
                        // The cached documents are deleted once CustomerDocuments is read, so a
                        // response without that array keeps them, and an empty array empties it.
                        JSONArray jDocument = resp.getJSONArray("CustomerDocuments");
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        List<Document_Service_DTO> documents = new Gson().fromJson(jDocument.toString(), new
                                TypeToken<List<Document_Service_DTO>>() {
                                }.getType());
                        // A non-empty list is saved as the new cache; an empty one shows "No
                        // Document Available" even when show_alert is false.
                        if (jDocument != null && jDocument.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jDocument, "service_documents");

                            // The scan stops at the first document whose IsAgreementSigned is
                            // "false" (in any letter case) and whose lead number equals the
                            // appointment's, then turns the document icon red if the menu exists
                            // yet.
                            if (IsSignedAgreementRequired) {
                                for (int i = 0; i < documents.size(); i++) {
                                    if ("false".equalsIgnoreCase(documents.get(i).getIsAgreementSigned())
                                            && appointmentInfoDto.getLeadNumber().equals(documents.get(i).getLeadNumber())) {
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
                            // The dialog's OK button passes false, which refreshes the cache and
                            // the unsigned flag without reopening the dialog.
                            if (show_alert) {
                                showDocumentAlert(documents);
                            }

                        } else {
                            CommonFunction.showMessage("No Document Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Basic request headers from Const are added before the call is sent.
        cb.headers(Const.getBasicHeader(mcontext));

        // Shows a "Please wait..." progress dialog while the request runs, and then calls cb with
        // the parsed JSON response.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url_loc, JSONObject.class, cb);
    }

    /**
     * Lists the documents in a dialog with a type filter. doc_final_list is a separate list that
     * backs the adapter, and the filter rebuilds it from the full documents list each time, so the
     * full list is never narrowed.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> documents) {
        final Dialog dialog = new Dialog(mcontext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.document_service_dialog);
        doc_final_list = new ArrayList<>();
        doc_final_list.addAll(documents);

        // OK closes the dialog and, when online, refreshes the data quietly.
        Button btn_doc = (Button) dialog.findViewById(R.id.btnOk_doc);
        btn_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(getApplicationContext())) {
                    getDocument(false);
                }
            }
        });

        // The sync icon closes the dialog and refetches. On a non-empty result a fresh dialog
        // opens with the new list.
        ImageView img_doc = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        img_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(getApplicationContext())) {
                    getDocument(true);
                }
            }
        });

        ListView listview = (ListView) dialog.findViewById(R.id.listofdocument);

        final Ducument_Service_Adapter mAdapter = new Ducument_Service_Adapter(mcontext, doc_final_list);
        mAdapter.notifyDataSetChanged();
        listview.setAdapter(mAdapter);
        listview.invalidate();

        Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
        // "All" comes first, then each distinct type in first-seen order. For example, Agreement,
        // Invoice, Agreement gives [All, Agreement, Invoice].
        List<String> spinnerArray = new ArrayList<>();
        spinnerArray.add("All");
        for (int i = 0; i < documents.size(); i++) {
            if (!spinnerArray.contains(documents.get(i).getDocType())) {
                spinnerArray.add(documents.get(i).getDocType());
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerArray);
        document_spinner.setAdapter(adapter);
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is "All" and restores every document; other positions keep only the
                // documents whose type equals the selected text.
                if (i == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documents);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int j = 0; j < documents.size(); j++) {
                        if (documents.get(j).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documents.get(j));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index comes from doc_final_list, the filtered list the adapter shows, not
                // from the full documents list.
                Document_Service_DTO dto = doc_final_list.get(i);
                // A signed agreement is downloaded. Anything else opens its signature link, and
                // nothing happens when that link is null.
                if (dto.getDocType().equalsIgnoreCase("Agreement")
                        && dto.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    String fileUrl = dto.getFileName();

                    // An empty or missing file name shows "Document not present" instead of
                    // starting a download.
                    if (!CommonFunction.checkString(fileUrl,"").equals("")) {
                        DownloadManager dm = (DownloadManager) mcontext.getSystemService(DOWNLOAD_SERVICE);
                        Uri downloadUri = Uri.parse(fileUrl);

                        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                        // The download may use Wi-Fi or mobile data and posts a notification that
                        // stays visible after it completes.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        dm.enqueue(request);

                    } else {
                        CommonFunction.showMessage("Document not present", mcontext);
                    }
                } else {
                    Log.e("-","----->"+dto.getSignatureLinkforAgree());

                    if (dto.getSignatureLinkforAgree() == null) {
                        return;
                    }

                    // ACTION_VIEW passes the link to whatever app handles that URI, usually a
                    // browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(dto.getSignatureLinkforAgree()));
                    startActivity(intent);
                }
            }
        });

        // The width is forced to match the parent once the dialog is shown; the height wraps its
        // content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Passes the stop on to the location helper while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    /**
     * Passes the resume on to the location helper when the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }

}
