package com.info.dreampestservices.tablet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.ipaulpro.afilechooser.utils.FileUtils;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {

    private AppointmentInfoDtoSales appointmentInfoDto;
    private String beforeImages;
    private Button btnBeforeImages;
    private String createdBy;
    private String docFilePath;
    protected DpsFunctionFlow dpsFunctionFlow;
    private EditText editTurf_sales_one;
    private Gson gson;
    private LinearLayout layout__attach_file;
    private String leadID;
    CameraIntentHelper mCameraIntentHelper;
    ScrollView rootScroll;
    private ArrayList<String> taxNameList;
    private ArrayList<String> taxSysNameList;
    private TextView txtTaxCode;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();

    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageData) {

        // Every result is forwarded to the camera helper first, whatever its request code or
        // result code.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, imageData);

        if (resultCode == Activity.RESULT_OK) {

            // before image captured
            if (requestCode == 104) {
                // When the preference has never been set, the caption dialog is shown.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(imageData, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(imageData, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }
            // graph image captured
            if (requestCode == 303) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(imageData, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(imageData, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }
            // document picked from the file chooser
            if (requestCode == 6384)
            {
                if (resultCode == Activity.RESULT_OK) {
                    if (imageData != null)
                    {
                        Uri uri = imageData.getData();
                        Log.e("FileChooser", "Uri = " + uri.toString());
                        try
                        {
                            docFilePath = FileUtils.getPath(getActivity(), uri);
                            Log.e("FileChooser", "docFilePath = " + docFilePath);
                            // The work runs later on the main thread and reads the docFilePath
                            // field at that time, not at the time of posting.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    //these lines calculate the size of the selected file in MB.
                                    File file = new File(docFilePath);
                                    long sizeInBytes = file.length();
                                    // Bytes are converted to MB by dividing by 1024 twice. For
                                    // example, 3,200,000 bytes is about 3.05 MB and is rejected,
                                    // while the 3 MB limit is 3,145,728 bytes. File.length()
                                    // returns 0 for a missing file, so such a path passes the
                                    // limit.
                                    double sizeInKb=((double)sizeInBytes/1024);
                                    double sizeInMB = sizeInKb / 1024;

                                    if (sizeInMB > 3.00) {
                                        CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit", getActivity());
                                    }
                                    else {
                                        // Clearing first means the loop below inserts only the
                                        // document just picked. setDocuments then reloads the full
                                        // list from the database.
                                        documentDetailList.clear();
                                        DocumentsDetailSalesDTO document_detail = new DocumentsDetailSalesDTO(); //initialize the DTO class

                                        document_detail.setLeadDocumentId("0");
                                        document_detail.setAccountNo(appointmentInfoDto.getAccountNo());
                                        document_detail.setCreatedDate(CommonFunction.getCurrentDateTime());
                                        document_detail.setCreatedBy(createdBy);
                                        document_detail.setModifiedBy("Mobile");
                                        document_detail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                        document_detail.setDescription("");
                                        document_detail.setDocType("Other");
                                        // The name is the text after the last '/'. For example,
                                        // "/storage/emulated/0/Download/a.pdf" gives "a.pdf", and
                                        // a path without '/' is kept whole.
                                        document_detail.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/") + 1));
                                        document_detail.setFilePath(docFilePath);
                                        document_detail.setLeadId(leadID);
                                        document_detail.setScheduleStartDate("");
                                        document_detail.setTitle("");
                                        documentDetailList.add(document_detail);

                                        for (int i = 0; i < documentDetailList.size(); i++) {
                                            DocumentsDetailSalesDTO documentDetailSalesDTO = documentDetailList.get(i);
                                            try {
                                                // Entries with an empty file name are not written to
                                                // the table.
                                                if (!CommonFunction.checkString(documentDetailSalesDTO.getFileName(), "").equals("")){
                                                    JSONObject jsonObjectAppointment = new JSONObject(gson.toJson(documentDetailSalesDTO));
                                                    Log.e("", "Inserted Document----->" + dpsFunctionFlow.addRecordInTable(jsonObjectAppointment,"appointment_listInfoSales_document"));
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                        setDocuments();
                                    }

                                    Log.e("docFilePath", " size in MB--->" + sizeInMB);
                                }
                            });
                        }
                        catch (Exception e)
                        {
                            Log.e("FileSelrTestActivity", "File select error", e);
                        }
                    }
                }
            }
        }
        // This runs for every result, including cancelled ones.
        btnBeforeImages.setFocusable(true);
    }

    /**
     * Adds one document row to layout__attach_file. Tapping the name opens the file, and the
     * remove icon deletes its record by lead and file name before dropping the row.
     */
    void showFileName(String filename, final String strDocPath) {

        //1. GET THE LAYOUT VIEW
        final View layout = LayoutInflater.from(getActivity()).inflate(R.layout.tab_document_item, null);
        final TextView txtLabelFileName = (TextView) layout.findViewById(R.id.txt_attach_file_name);
        ImageView image_btn_remove = (ImageView) layout.findViewById(R.id.img_remove_attach_file);


        //2. SET THE LAYOUT PARAMS FOR YOUR NEW VIEW.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        //3. ADD YOUR VIEW TO MAIN LAYOUT
        layout__attach_file.addView(layout, lp);

        //4.ADD TEXT TO YOUR TEXT VIEW OR BUTTON
        txtLabelFileName.setText(filename);

        //5. ATTACH CLICK LISTENER TO YOUR BUTTON
        txtLabelFileName.setOnClickListener(new View.OnClickListener() {

            public Uri uri;

            @Override
            public void onClick(View v) {
                Log.e("strDocPath", "strDocPath = " + strDocPath + "-----");
                // A path containing "storage" or "cache" is opened as a local file. Any other path
                // is treated as a URL and needs an internet connection.
                if (strDocPath.contains("storage") || strDocPath.contains("cache")) {
                    Log.e("strDocPath", "strDocPath = " + strDocPath + "-----");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    uri = Uri.fromFile(new File(strDocPath));
                    Log.e("URI", "URI = " + uri + "-----");

                    if (docFilePath.contains(".doc") || docFilePath.contains(".docx")) {
                        // Word document
                        intent.setDataAndType(uri, "application/msword");
                    } else if (docFilePath.contains(".pdf")) {
                        // PDF file
                        intent.setDataAndType(uri, "application/pdf");
                    } else if (docFilePath.contains(".ppt") || docFilePath.contains(".pptx")) {
                        // Powerpoint file
                        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                    } else if (docFilePath.contains(".xls") || docFilePath.contains(".xlsx")) {
                        // Excel file
                        intent.setDataAndType(uri, "application/vnd.ms-excel");
                    } else if (docFilePath.contains(".zip") || docFilePath.contains(".rar")) {
                        // Archive file
                        intent.setDataAndType(uri, "application/x-wav");
                    } else if (docFilePath.contains(".rtf")) {
                        // RTF file
                        intent.setDataAndType(uri, "application/rtf");
                    } else if (docFilePath.contains(".wav") || docFilePath.contains(".mp3")) {
                        // Audio file
                        intent.setDataAndType(uri, "audio/x-wav");
                    } else if (docFilePath.contains(".gif")) {
                        // GIF file
                        intent.setDataAndType(uri, "image/gif");
                    } else if (docFilePath.contains(".jpg") || docFilePath.contains(".jpeg") || docFilePath.contains(".png")) {
                        // Image file
                        intent.setDataAndType(uri, "image/jpeg");
                    } else if (docFilePath.contains(".txt")) {
                        // Text file
                        intent.setDataAndType(uri, "text/plain");
                    } else if (docFilePath.contains(".3gp") || docFilePath.contains(".mpg") || docFilePath.contains(".mpeg") || docFilePath.contains(".mpe") || docFilePath.contains(".mp4") || docFilePath.contains(".avi")) {
                        // Video files
                        intent.setDataAndType(uri, "video/*");
                    } else {
                        intent.setDataAndType(uri, "*/*");
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (CommonFunction.haveInternet(getActivity())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(strDocPath));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Internet Connection required", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        //6. ATTACH CLICK LISTENER TO YOUR BUTTON
        image_btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position in layout__attach_file is used as the index into
                // documentDetailList, so rows must be added in the same order as the list and one
                // row per list entry.
                DocumentsDetailSalesDTO document_dto = documentDetailList.get(((ViewGroup) layout.getParent()).indexOfChild(layout));
                dpsFunctionFlow.deleteDocumentByName("appointment_listInfoSales_document", leadID, document_dto.getFileName());
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
        });
    }

    /**
     * Reloads the lead's "Other" documents from the database, replaces documentDetailList and
     * rebuilds the rows.
     */
    private void setDocuments() {
        JSONArray jsonArrayLeadName = dpsFunctionFlow.getLeadDocuments(leadID, "Other");
        documentDetailList = gson.fromJson(jsonArrayLeadName.toString(), new TypeToken<List<DocumentsDetailSalesDTO>>() {}.getType());
        // Existing rows are cleared only when the database returns at least one document. With an
        // empty result the container keeps whatever rows it had.
        if (jsonArrayLeadName.length() > 0) {
            layout__attach_file.removeAllViews();
            for (int i = 0; i < documentDetailList.size(); i++) {
                // The docFilePath field is overwritten for every row, so after the loop it holds
                // the last shown row's path.
                docFilePath = documentDetailList.get(i).getFileName();
                if (!CommonFunction.checkString(docFilePath, "").equals("")) {
                    String fileName;
                    // File names containing a backslash come from the server. They are opened
                    // through SalesAutoServiceUrl + "Documents/" + name and shown by the text
                    // after the last backslash. For example, "Lead\12\a.pdf" is displayed as
                    // "a.pdf".
                    if (!docFilePath.contains("\\")){ //checking file downloaded from server or not
                        fileName = docFilePath;
                        docFilePath = documentDetailList.get(i).getFilePath();
                    }
                    else{
                        docFilePath = SharedPreferencesUtility.getStringPreferences(getActivity(), "SalesAutoServiceUrl") + "Documents/" + docFilePath;
                        fileName = docFilePath.substring(docFilePath.lastIndexOf("\\") + 1);
                    }
                    showFileName(fileName, docFilePath);
                }
            }
        }
    }

    /**
     * The chosen file comes back to onActivityResult with request code 6384.
     */
    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(target, "Attach Document");
        try {
            // The request code must match the 6384 branch in onActivityResult, or the picked file
            // is ignored.
            startActivityForResult(intent, 6384);
        } catch (ActivityNotFoundException e) {
        }
    }

    private void calculateTurfArea(String surfaceArea, String livingArea, String noStorey, String exclude) {
        // Each input that fails to parse as a number counts as 0. Parsed values are rounded to 2
        // decimals first.
        double surfaceArea_double = 0;
        try {
            surfaceArea_double = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(surfaceArea), 2));
        } catch (NumberFormatException ignored) {
        }

        double livingArea_double = 0;
        try {
            livingArea_double = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(livingArea), 2));
        } catch (NumberFormatException ignored) {
        }

        try {
            Double.parseDouble(CommonFunction.round_string(Double.parseDouble(noStorey), 2));
        } catch (NumberFormatException ignored) {
        }

        double exclude_double = 0;
        try {
            exclude_double = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(exclude), 2));
        } catch (NumberFormatException ignored) {
        }

        // The multiplier comes from the database for the storey value. Zero or a negative result
        // is replaced by 1, so living area is never zeroed by it.
        double noStorey_double = Double.valueOf(dpsFunctionFlow.getStoreyMultiplier(noStorey));
        noStorey_double = noStorey_double > 0 ? noStorey_double : 1;

        // total area = living area * storey multiplier - excluded area
        double totalArea = (livingArea_double * noStorey_double) - exclude_double;

        // An empty surface area shows the appointment's stored turf area, with "00.00" used when
        // that value is empty.
        if (surfaceArea.equalsIgnoreCase("")) {
            editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getTurfArea()), "00.00")), 2));
            return;
        }

        // Example: surface 5000, living 1200, storey multiplier 2 and exclude 300 give a total of
        // 2100 and a deduction of 2900, so 2900.00 is shown. With surface 2000 the deduction is
        // -100, so the total 2100.00 is shown instead.
        double deductionDouble = surfaceArea_double - totalArea;

        if (deductionDouble > 0) {
            editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(deductionDouble), "00.00")), 2));
        } else {
            if (surfaceArea_double <= totalArea) {
                editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(totalArea), "00.00")), 2));
            } else {
                editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getTurfArea()), "00.00")), 2));
            }
        }
    }

    /*  < ---------------- webservice for get new tax percent------------------> */
    private void getNewTaxPercentageValue() {
        final AlertDialog progressDialog;
        progressDialog = new SpotsDialog(getActivity(), "Please wait...");
        progressDialog.show();

        final RequestQueue queue = AppController.getInstance().getRequestQueue();
        String listApi = Const.getTaxByTaxCode(getActivity());
        Uri.Builder builder = Uri.parse(listApi).buildUpon();
        builder.appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
        // taxNameList and taxSysNameList are parallel lists: the shown tax name's position selects
        // the system name. If the text is not in taxNameList, indexOf gives -1 and get(-1) throws.
        builder.appendQueryParameter("taxSysName", taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString())));
        final String url = builder.build().toString();

        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("---", "--->" + response);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The raw response body is stored as the tax. On an error response the wizard
                // still moves to step two, with the tax left at its previous value.
                appointmentInfoDto.setTax(response);
                updateValueInDatabase();
                gotoStepSecond();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                gotoStepSecond();
            }
        });
        queue.add(request);
    }

    /**
     * Saves one captured image for this lead and refreshes the image list. The image type is
     * always BEFORE_IMAGE_TYPE.
     */
    public void addImage(String path, String compine_data, String comment) {

        // Clearing first means only this image is inserted by the loop below.
        imagesDetailList.clear();
        String imageName_without_slash = path.substring(path.lastIndexOf('/') + 1);
        // beforeImages grows as a comma-terminated list. For example, "a.jpg," becomes
        // "a.jpg,b.jpg,".
        beforeImages += imageName_without_slash + ",";
        Log.e("BRFORE IMAGES....", imageName_without_slash + "..." + beforeImages);
        ImagesDetailSalesDTO image_detail = new ImagesDetailSalesDTO(); //initialize the DTO class

        //setup values
        image_detail.setCreatedBy(createdBy);
        image_detail.setCreatedDate(CommonFunction.getCurrentDateTime());
        image_detail.setModifiedBy("Mobile");
        image_detail.setLeadImageId(0);
        image_detail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        image_detail.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        image_detail.setLeadImagePath(imageName_without_slash);
        image_detail.setLeadId(leadID);
        image_detail.setLeadImageCaption(compine_data);
        image_detail.setDescription(comment);
        // The location is read from the static holder on Tab_SalesWizardActivity at the time of
        // capture.
        image_detail.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        image_detail.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(image_detail);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imageSetupDetail_Images = imagesDetailList.get(i);

            try {
                if (!CommonFunction.checkString(imageSetupDetail_Images.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObjectImages = new JSONObject(new Gson().toJson(imageSetupDetail_Images));
                    String imageid = "" + dpsFunctionFlow.addRecordInTable(jsonObjectImages, "appointment_listInfoSales_image");
                    Log.e("", "Inserted Images----->" + imageid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Refresh_Images();

        // The one-second delay lets Refresh_Images lay out the new image before scrolling to the
        // bottom so it is in view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);

    }
}
