package com.info.dreampestservices.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for an appointment that shows a document in a WebView, the payment method sheet, the
 * clock icon, account notes and the sold service list grouped into bundles.
 */
public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback, View.OnClickListener,
        Express.Listener, CRM_VolleyCallback {

    String paymentmethod = "";
    private Toolbar toolbar;
    AQuery aq;


    DpsFunctionFlow dpsFunctionFlow;
    private ProgressBar progress;
    TextView toolbarcustomtitle;
    TextView txt_cancel, txt_done;
    RadioGroup rg_d2d_paymentmethod;
    RadioButton rb_d2d_cash, rb_d2d_check, rb_d2d_cerditcard, rb_d2d_autochargecustomer, rb_d2d_collect, rb_d2d_invoice;

    // Total maintenance discount
    private double intTotalMaintenanceDiscount = 0.00;
    private double intInitialPriceMaintenance = 0.00;
    private double intMaintenancePriceMaintenance = 0.00;
    Button btn_paymentmethod;

    WebView webView_review;
    /**
     * Removes the first element with role="toolbar" from the viewer page. This only runs because
     * showPdfFile enables JavaScript before loading.
     */
    private String removePdfTopIcon = "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()";

    private int i = 0;
    private AppointmentInfoDtoSales appointmentInfoDtoSales;

    private Uri mCapturedImageURI = null;

    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private ArrayList notes_final_list;




    /**
     * Writes sBody into mydir under the app's internal files directory and replaces any existing
     * file with the same name. Failures are only printed.
     */
    public void wrtieFileOnInternalStorage(Context mcoContext, String sFileName, String sBody) {
        File file = new File(mcoContext.getFilesDir(), "mydir");
        if (!file.exists()) {
            file.mkdir();
        }

        try {
            File gpxfile = new File(file, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the document through the Google Docs viewer with embedded=true. The client below is
     * attached after loadUrl, and its onPageStarted flag starts false.
     */
    private void showPdfFile(String imageString) {
        showProgress();
        webView_review.invalidate();
        webView_review.getSettings().setJavaScriptEnabled(true);
        webView_review.getSettings().setSupportZoom(true);
        webView_review.loadUrl("http://docs.google.com/gview?embedded=true&url=" + imageString);
        webView_review.setWebViewClient(new WebViewClient() {
            boolean checkOnPageStartedCalled = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                checkOnPageStartedCalled = true;
            }

            // If a page finishes with no matching start seen by this client, the whole viewer is
            // loaded again. That reload installs a fresh client whose flag is false again. Once a
            // start has been seen, the toolbar is removed by script and the progress bar is
            // hidden.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (checkOnPageStartedCalled) {
                    webView_review.loadUrl(removePdfTopIcon);
                    hideProgress();
                } else {
                    showPdfFile(imageString);
                }
            }
        });
    }


    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }


    private void openbottomsheet() {

        final Dialog dialog = new BottomSheetDialog(SplashWebViewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(this, R.layout.d2d_paymentmethods, null);
        dialog.setContentView(sheetView);
        rg_d2d_paymentmethod = (RadioGroup) sheetView.findViewById(R.id.rg_d2d_paymentmethod);
        rg_d2d_paymentmethod.setOnCheckedChangeListener(new OnRadioChange());
        rb_d2d_cash = (RadioButton) sheetView.findViewById(R.id.rb_d2d_cash);
        rb_d2d_check = (RadioButton) sheetView.findViewById(R.id.rb_d2d_check);
        rb_d2d_cerditcard = (RadioButton) sheetView.findViewById(R.id.rb_d2d_cerditcard);
        rb_d2d_autochargecustomer = (RadioButton) sheetView.findViewById(R.id.rb_d2d_autochargecustomer);
        rb_d2d_collect = (RadioButton) sheetView.findViewById(R.id.rb_d2d_collect);
        rb_d2d_invoice = (RadioButton) sheetView.findViewById(R.id.rb_d2d_invoice);


        txt_done = (TextView) sheetView.findViewById(R.id.txt_done);
        txt_cancel = (TextView) sheetView.findViewById(R.id.txt_cancel);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The paid amount row is shown only for Cash, Credit Card or Check, matched
                // case-insensitively. Every other value hides it, including an empty string when
                // nothing was picked. The button then shows that same value, even if it is empty.
                if (paymentmethod.equalsIgnoreCase("Cash")) {
                    tblrowPaidAmount.setVisibility(View.VISIBLE);

                } else if (paymentmethod.equalsIgnoreCase("Credit Card")) {
                    tblrowPaidAmount.setVisibility(View.VISIBLE);

                } else if (paymentmethod.equalsIgnoreCase("Check")) {
                    tblrowPaidAmount.setVisibility(View.VISIBLE);

                } else {
                    tblrowPaidAmount.setVisibility(View.GONE);
                }
                btn_paymentmethod.setText(paymentmethod);
                dialog.dismiss();
            }
        });
        dialog.show();
        // make background color transparent
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }


    LinearLayout tblrowPaidAmount;


    /**
     * Menu items are looked up again on every prepare. This must happen before setClockIcon, which
     * uses action_clock.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        action_sync_sales = menu.findItem(R.id.action_sync_sales);
        action_clock = menu.findItem(R.id.action_clock);
        view_audio = menu.findItem(R.id.view_audio);
        setClockIcon();
        return true;
    }

    MenuItem action_sync_sales, view_audio, action_clock;

    /**
     * Icon rules: no current entry leaves the icon unchanged, and an id of 0 or less shows white.
     * During working time, an empty TimeOut shows green and a set TimeOut shows red. Break time
     * shows orange. Any other status, or a missing key that throws JSONException, leaves the icon
     * as it was.
     */
    private void setClockIcon() {
        JSONObject mobj = dpsFunctionFlow.getCurrentWorkingTimeEntry();
        if (mobj != null) {
            try {
                if (mobj.getInt(ParameterUtill.EmployeeClockInOutId) > 0) {
                    String mstatus = mobj.getString("WorkingStatus");
                    if (mstatus.equals(ParameterUtill.WorkingTime)) {
                        String mtimeout = CommonFunction.checkString(mobj.getString(ParameterUtill.TimeOut), "");
                        if (mtimeout.equals("")) {
                            action_clock.setIcon(R.drawable.green_clock);
                        } else {
                            action_clock.setIcon(R.drawable.red_clock);
                        }
                    } else if (mstatus.equals(ParameterUtill.BreakTime)) {
                        action_clock.setIcon(R.drawable.orange_clock);
                    }
                } else {
                    action_clock.setIcon(R.drawable.white_clock);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sales_wizard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true for every item, so no selection falls through to the superclass. The clock
     * screen is started with request code 9001.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_clock) {
            Intent mIntent = new Intent(SplashWebViewActivity.this, ClockInOutActivity.class);
            startActivityForResult(mIntent, 9001);

        }

        return true;
    }

    private void settoolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setHeaderInfo();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title is cleared because the header text is shown in toolbarcustomtitle instead.
        getSupportActionBar().setTitle("");
    }


    /**
     * Permission is only checked through PackageManager and never requested here. If it is not
     * granted, or the check throws, the user only gets a toast.
     */
    private void selectImage() {
        try {
            PackageManager pm = getPackageManager();
            int hasPerm = pm.checkPermission(
                    Manifest.permission.CAMERA,
                    getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {

                final CharSequence[] options = {"Take Photo",
                        "Choose From Gallery", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();

                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PestreamFormBuilder");

                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            // The file name uses the current time in milliseconds, for example
                            // IMG_1700000000000.jpg. The URI is kept in a field because, with
                            // EXTRA_OUTPUT, the camera writes the photo to that file instead of
                            // returning it in the result intent.
                            File imagefile = new File(file + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");  //your target save file path and file name
                            mCapturedImageURI = Uri.fromFile(imagefile);

                            // create Intent to take a picture and return control to the calling application
                            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);

                            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            galleryIntent.setType("image/*");

                            //Create a chooser intent to select the source to get image from.The source can be camera's (ACTION_IMAGE_CAPTURE) or gallery's (ACTION_GET_CONTENT).
                            Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");

                            //Add the camera intent
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
                            // The chooser offers gallery apps plus the camera as an extra initial
                            // intent. Both paths share request code 1001.
                            startActivityForResult(chooserIntent, 1001);


                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            galleryIntent.setType("image/*");
                            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                            chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
                            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                            startActivityForResult(chooserIntent, 1001);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            } else {
                Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * Uses the customer name if it is set, otherwise the company name. Uses the third-party
     * account number if it is non-empty, otherwise AccountNo. The result looks like "<name>\nOpp
     * #: 123, Acc #: 456". Any exception, including a null appointmentInfoDtoSales, leaves the
     * title unchanged.
     */
    public void setHeaderInfo() {

        try {
            String mcustomerfullname = "";

            if (appointmentInfoDtoSales.getCustomerName() != null && !appointmentInfoDtoSales.getCustomerName().equals("")) {
                mcustomerfullname = appointmentInfoDtoSales.getCustomerName();
            } else {
                mcustomerfullname = CommonFunction.Check_Null_Value(appointmentInfoDtoSales.getCompanyName());
            }


            String mthirdpartyaccountNo = CommonFunction.checkString(appointmentInfoDtoSales.getThirdPartyAccountNo(), "");
            if (mthirdpartyaccountNo.equals("")) {
                String str = mcustomerfullname + "\n" + "Opp #: " + appointmentInfoDtoSales.getLeadNumber() + ", Acc #: " + appointmentInfoDtoSales.getAccountNo();
                toolbarcustomtitle.setText(str);
            } else {
                String str = mcustomerfullname + "\n" + "Opp #: " + appointmentInfoDtoSales.getLeadNumber() + ", Acc #: " + appointmentInfoDtoSales.getThirdPartyAccountNo();
                toolbarcustomtitle.setText(str);
            }


        } catch (Exception e) {
        }
    }


    private void showdocumentDetail_Dialog() {

        final Dialog dialog = new BottomSheetDialog(SplashWebViewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(this, R.layout.sales_addselection, null);
        dialog.setContentView(sheetView);

        Button dismisbtn = (Button) dialog.findViewById(R.id.btndismiss);

        dismisbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        LinearLayout addDocument = (LinearLayout) dialog.findViewById(R.id.AddDocument);
        // Both actions need appointmentInfoDtoSales and pass its LeadId. The sheet is dismissed
        // either way.
        addDocument.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                if (appointmentInfoDtoSales != null) {
                    Intent iDocuments = new Intent(SplashWebViewActivity.this, AddDocument_Sales.class);
                    iDocuments.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    startActivity(iDocuments);
                }

                dialog.dismiss();
            }
        });
        LinearLayout AddImage_lout = (LinearLayout) dialog.findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                if (appointmentInfoDtoSales != null) {
                    Intent iDocuments = new Intent(SplashWebViewActivity.this, BeforeAfterImages_Sales.class);
                    iDocuments.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    iDocuments.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    iDocuments.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(iDocuments);
                }
                dialog.dismiss();
            }
        });
        dialog.show();

        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }


    /**
     * Requests notes for the appointment's account as
     * <Session>/api/LeadNote/GetLeadNotesByAccountNoForMobile?CompanyKey=..&AccountNo=.., using
     * the basic auth headers.
     */
    private void getAccountNotes() {
        String baseUrl = SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "Session");
        String url = baseUrl + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String mComapnyKey = SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey");

        Uri buildURL = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", mComapnyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDtoSales.getAccountNo()).build();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray responseJson, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + responseJson);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());


                // A null response changes nothing. Any non-null response first clears the local
                // notes table, even an empty one, so stale notes never remain. Notes are then
                // inserted and shown, or the user is told none exist.
                if (responseJson != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Gson gson = new Gson();
                        List<AccountNotesDTO> listEmployeeProduction = gson.fromJson(responseJson.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());

                        if (responseJson != null && responseJson.length() > 0) {

                            dpsFunctionFlow.insertMultipleRecords(responseJson, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(listEmployeeProduction);
                        } else {
                            CommonFunction.showMessage("No Notes Available", SplashWebViewActivity.this);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        cb.headers(Const.getBasicHeader(SplashWebViewActivity.this));

        aq.progress(Utility.GetDialog("Please wait...", SplashWebViewActivity.this)).ajax(buildURL.toString(), JSONArray.class, cb);
    }

    /**
     * Keeps a copy of the notes in notes_final_list, while the adapter gets the list that was
     * passed in.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> listNotes) {

        final Dialog dialog = new Dialog(SplashWebViewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        this.notes_final_list = new ArrayList<>();
        this.notes_final_list.addAll(listNotes);


        Button btnCancel = dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ListView listviewnotes = dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter adapter = new Account_Notes_Adapter(SplashWebViewActivity.this, listNotes);
        adapter.notifyDataSetChanged();
        listviewnotes.setAdapter(adapter);
        listviewnotes.invalidate();


        listviewnotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {


            }
        });

        dialog.show();

        // The width and height are set after show(), on the shown dialog's window attributes, so
        // the dialog spans the full screen width.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);

    }


    /**
     * Totals are reset before every recompute, so calling this again does not accumulate old
     * values. The list is regrouped and flagged before the discount calculation runs, so that
     * calculation always sees the new order.
     */
    private void setAgreementMaintananceService() {
        intInitialPriceMaintenance = 0.00;
        intMaintenancePriceMaintenance = 0.00;

        intTotalMaintenanceDiscount = 0.00;

        // Get All sold service information
        JSONArray jsonMyOrders = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
        Gson gson = new Gson();
        listSoldServiceStandardDTOs = gson.fromJson(jsonMyOrders.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());
        setStandardSoldServiceBundleHeader();
        calculateMaintenanceServiceDiscount_prices();
    }

    /**
     * Rebuilds listSoldServiceStandardDTOs in place so that all unbundled services come first,
     * then bundled services grouped by bundle id. Bundles appear in the order their id was first
     * seen. The DTO instances are reused, so the header, footer and total fields set here stay on
     * the objects the list holds afterwards.
     */
    private void setStandardSoldServiceBundleHeader() {
        boolean isSingleService = true;
        List<String> listBundleId = new ArrayList<>();
        List<SoldServiceStandardDTO> listSingleService = new ArrayList<>();
        List<SoldServiceStandardDTO> listFinalServices = new ArrayList<>();

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {

            // An empty or "0" bundle id means the service is unbundled. Only the first such
            // service gets the maintenance header. For example, with services A(no bundle),
            // B(bundle 5), C(no bundle), the order becomes A(header), C, then B.
            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("")
                    || CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("0")) {
                SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);

                if (isSingleService) {
                    soldServiceStandardDTO.setMaintenanceHeader(true);
                    isSingleService = false;
                } else {
                    soldServiceStandardDTO.setMaintenanceHeader(false);
                }
                listSingleService.add(soldServiceStandardDTO);
            } else {
                // bundle section
                if (!listBundleId.contains(listSoldServiceStandardDTOs.get(i).getBundleId())) {
                    listBundleId.add(listSoldServiceStandardDTOs.get(i).getBundleId());
                }
            }
        }

        // The bundle header is set only on the first bundled service; each bundle gets its own sub header
        Boolean isBundleStart = true;
        for (int j = 0; j < listBundleId.size(); j++) {

            double mBundleTotalInitialPrice = 0.00;
            double mBundleTotalMainTenancePrice = 0.00;


            Boolean isBundleStartInner = true;

            for (int x = 0; x < listSoldServiceStandardDTOs.size(); x++) {
                if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(x).getBundleId(), "").equals(listBundleId.get(j))) {
                    SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(x);
                    soldServiceStandardDTO.setBundleHeader(isBundleStart);
                    soldServiceStandardDTO.setBundleSubHeader(isBundleStartInner);
                    soldServiceStandardDTO.setBundleFooter(false);

                    // TBD services only add positive prices, so zero or negative prices are
                    // skipped. Other services add their price as it is. A missing price falls back
                    // to "00.00", which parses as 0.0. Any other non-numeric price makes
                    // Double.parseDouble throw NumberFormatException, and nothing here catches it.
                    if (CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(x).getIsTBD(), "").equals("true")) {

                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")) > 0) {
                            mBundleTotalInitialPrice = mBundleTotalInitialPrice + (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")));
                        }
                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")) > 0) {
                            mBundleTotalMainTenancePrice = mBundleTotalMainTenancePrice + (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")));
                        }

                    } else {
                        mBundleTotalInitialPrice = mBundleTotalInitialPrice + (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")));
                        mBundleTotalMainTenancePrice = mBundleTotalMainTenancePrice + (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")));

                    }




                    if (isBundleStart) {
                        isBundleStart = false;
                    }

                    if (isBundleStartInner) {
                        isBundleStartInner = false;
                    }

                    listFinalServices.add(soldServiceStandardDTO);

                }
            }

            // Every id in listBundleId came from an entry in this same list, so the inner loop has
            // just added at least one service. The last element is therefore this bundle's final
            // service. It carries the footer and the bundle totals, passed through round_string
            // with 2. For example, initial prices 10.50 and 4.25 give a total of 14.75.
            listFinalServices.get(listFinalServices.size() - 1).setBundleFooter(true);
            listFinalServices.get(listFinalServices.size() - 1).setBundleTotalInitialPrice(CommonFunction.round_string(mBundleTotalInitialPrice, 2));
            listFinalServices.get(listFinalServices.size() - 1).setBundleTotalMainTenancePrice(CommonFunction.round_string(mBundleTotalMainTenancePrice, 2));
        }

        // Clearing is safe here because listSingleService and listFinalServices are separate lists
        // holding the same objects. Single services must be added before bundled ones to keep the
        // header order set above.
        listSoldServiceStandardDTOs.clear();
        listSoldServiceStandardDTOs.addAll(listSingleService);
        listSoldServiceStandardDTOs.addAll(listFinalServices);
    }


}
