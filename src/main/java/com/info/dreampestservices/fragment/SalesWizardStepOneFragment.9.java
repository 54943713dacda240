package com.info.dreampestservices.fragment;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.ipaulpro.afilechooser.utils.FileUtils;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {

    private AppointmentInfoDtoSales appointmentInfoDto;
    private Button btnBeforeImages;
    private String createdBy;
    private String docFilePath;
    private DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;
    private String leadID;
    ScrollView rootScroll;
    private TextView txtTaxCode;

    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();

    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    private String beforeImages, graphImages;

    /**
     * The viewer opens only when imageName is non-empty; appointmentInfoDto must already be set,
     * since its status is passed along.
     */
    public void previewImages(String imageName, int position, String image_type) {
        Log.e("imageName....", imageName + "..." + beforeImages);
        if (!CommonFunction.checkString(imageName, "").equals("")) {
            Intent in = new Intent(getActivity(), ImagePagerFragment.class);
            in.putExtra(ParameterUtill.file_name, imageName);
            in.putExtra(ParameterUtill.lead_id, leadID);
            in.putExtra("title", "Image 2");
            in.putExtra("From", "SALES");
            in.putExtra("position", position);
            in.putExtra("Status", appointmentInfoDto.getStatusSysName());
            in.putExtra("IMAGE_TYPE", image_type);
            startActivity(in);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    CameraIntentHelper mCameraIntentHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the camera helper first, including file picker results, before the
        // request codes are checked here.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            // Request code 104 files the picture as a before image and 303 as a graph image; the
            // caption dialog appears unless the preference is set to false, and it defaults to
            // true.
            if (requestCode == 104) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }

            if (requestCode == 303) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data,ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "",ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }

            // 6384 is the request code sent by showChooser.
            if (requestCode == 6384) { // File Attachment
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Get the Uri of the selected file
                        Uri uri = data.getData();
                        Log.e("FileChooser", "Uri = " + uri.toString());
                        try {
                            // Get the file path from the URI
                            docFilePath = FileUtils.getPath(getActivity(), uri);
                            Log.e("FileChooser", "docFilePath = " + docFilePath);

                            // The size check and insert run later on the main thread, after
                            // onActivityResult has returned.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Size is bytes divided by 1024 twice, so 3,145,728 bytes
                                    // gives 3072 KB and exactly 3.0 MB, which still passes because
                                    // only values strictly above 3.0 are refused.
                                    double fileLength = new File(docFilePath).length() / 1024.;
                                    double fileLengthInMB = fileLength / 1024.;
                                    if (fileLengthInMB > 3.0) {
                                        CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit",getActivity());
                                    } else {
                                        // Clearing first means the loop below inserts only the
                                        // document just picked, not rows added earlier.
                                        documentDetailList.clear();
                                        DocumentsDetailSalesDTO document = new DocumentsDetailSalesDTO();
                                        document.setLeadDocumentId("0");

                                        document.setAccountNo(appointmentInfoDto.getAccountNo());
                                        document.setCreatedDate(CommonFunction.getCurrentDateTime());
                                        document.setCreatedBy(createdBy);

                                        document.setModifiedBy("Mobile");
                                        document.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

                                        document.setDescription("");
                                        document.setDocType("Other");
                                        // The file name is the text after the last slash, so
                                        // "/sdcard/docs/plan.pdf" gives "plan.pdf"; a path with no
                                        // slash gives lastIndexOf -1 + 1 = 0 and keeps the whole
                                        // path.
                                        document.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/") + 1));
                                        document.setFilePath(docFilePath);
                                        document.setLeadId(leadID);
                                        document.setScheduleStartDate("");
                                        document.setTitle("");
                                        documentDetailList.add(document);

                                        for (int i = 0; i < documentDetailList.size(); i++) {
                                            DocumentsDetailSalesDTO chemicalDTO = documentDetailList.get(i);
                                            try {
                                                if (!CommonFunction.checkString(chemicalDTO.getFileName(), "").equals("")) {
                                                    JSONObject insertDocument = new JSONObject(gson.toJson(chemicalDTO));
                                                    Log.e("", "Inserted Document----->" + dpsFunctionFlow.addRecordInTable(insertDocument, "appointment_listInfoSales_document"));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    Log.e("docFilePath", " size in MB--->" + fileLengthInMB);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("FileSelrTestActivity", "File select error", e);
                        }
                    }
                }
            }
        }
        // This runs for every result, including cancelled ones and ones with other request codes.
        btnBeforeImages.setFocusable(true);
    }

    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, "Attach Document");
        try {
            // If no app can handle the chooser, the exception is swallowed and nothing is
            // attached.
            startActivityForResult(intent, 6384);
        } catch (ActivityNotFoundException e) {
        }
    }


    private ArrayList<String> taxSysNameList, taxNameList;
    private void getNewTaxPercentageValue() {
        final AlertDialog progressDialog = new SpotsDialog(getActivity(), "Please wait...");
        progressDialog.show();

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        String webUrl = Const.getTaxByTaxCode(getActivity());

        // The tax sys name is picked by the position of the shown tax name in taxNameList, so
        // taxSysNameList and taxNameList must stay parallel and the text in txtTaxCode must be one
        // of the names, or get(-1) throws.
        String url = Uri.parse(webUrl).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"))
                .appendQueryParameter("taxSysName", taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString())))
                .build().toString();

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("---", "--->"+response);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The raw response body is stored as the tax value as it is, then saved
                        // before moving on to step two.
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
                // On a network error the wizard still moves to step two, but the tax value and the
                // database are left unchanged.
                gotoStepSecond();
            }
        });
        queue.add(stringRequest);
    }


    public void addImage(String imagePath, String caption, String description) {
        // Clearing first means only this image is inserted; Refresh_Images then reloads the full
        // list from the database.
        imagesDetailList.clear();

        String imageName=imagePath.substring(imagePath.lastIndexOf('/') + 1);
        // This append is temporary, because Refresh_Images rebuilds beforeImages from the database
        // rows.
        beforeImages += imageName+",";
        Log.e("BRFORE IMAGES....", imageName + "..." + beforeImages);

        ImagesDetailSalesDTO leadImageInsert = new ImagesDetailSalesDTO();
        leadImageInsert.setCreatedBy(createdBy);
        leadImageInsert.setCreatedDate(CommonFunction.getCurrentDateTime());
        leadImageInsert.setModifiedBy("Mobile");
        leadImageInsert.setLeadImageId(0);
        leadImageInsert.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        // Images added here are always stored with the before-image type.
        leadImageInsert.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        leadImageInsert.setLeadImagePath(imageName);
        leadImageInsert.setLeadId(leadID);
        leadImageInsert.setLeadImageCaption(caption);
        leadImageInsert.setDescription(description);
        // Latitude and longitude come from the static location holder on SalesWizardActivity at
        // the moment of saving.
        leadImageInsert.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        leadImageInsert.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(leadImageInsert);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO chemicalDTO = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(chemicalDTO.getLeadImagePath(), "").equals("")) {
                    JSONObject insertChemical = new JSONObject((new Gson()).toJson(chemicalDTO));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(insertChemical, "appointment_listInfoSales_image"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Refresh_Images();
        // new Handler() binds to the looper of the calling thread, and the scroll to the bottom
        // runs 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);
    }

    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray list = dpsFunctionFlow.getLeadImages(leadID,ParameterUtill.BEFORE_IMAGE_TYPE);
        // The cleared list is replaced by a new list parsed from the database rows for this lead.
        imagesDetailList = gson.fromJson(list.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {}.getType());
        // Both strings are rebuilt as comma-separated names with a trailing comma, such as
        // "a.png,b.png,"; rows with an empty path are skipped, and no rows give "".
        beforeImages = "";
        String image = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                image = imagesDetailList.get(i).getLeadImagePath();
                beforeImages += image + ",";
            }
        }

        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");


        JSONArray list_graph = dpsFunctionFlow.getLeadImages(leadID,ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(list_graph.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {}.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                image = graphImagesDetailList.get(i).getLeadImagePath();
                graphImages += image + ",";
            }
        }
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }


    /**
     * Set up Camera helper for compatibility
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);

                if (bitmap != null) {
                    Bitmap shrunkBitmap = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);
                    String imageName = Constant.createImageName();
                    File file = CommonFunction.getFileLocation(getActivity(), imageName);

                    // Returning here leaves the original capture in place and adds no image.
                    if (file == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        // The watermark holds the capture time; the quality value 100 is ignored
                        // for lossless PNG.
                        Bitmap waterMarkBitmap = CommonFunction.watermark(shrunkBitmap, CommonFunction.getCurrentDateTimeForWatermark());

                        FileOutputStream fos = new FileOutputStream(file);
                        waterMarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                    }
                    // With captions on, the dialog decides when the image is added; otherwise it
                    // is added at once with an empty caption and description.
                    if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(file.getPath());
                    } else {
                        addImage(file.getPath(), "", "");
                    }

                    // The original capture is deleted only after the watermarked copy has been
                    // written to the new file.
                    try {
                        File fdelete = new File(photoUri.getPath());
                        if (fdelete.exists()) {
                            boolean isDeleted = fdelete.delete();
                            Log.e("Captured image deleted", "-->" + isDeleted);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int selectedFileType) {

            }
        });
    }


    /**
     * For compatible mode, the activity needs to save the state, see {@link CameraIntentHelper}.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The helper keeps its own state across recreation; it is saved here and restored in
        // onActivityCreated.
        mCameraIntentHelper.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns null on any parser, structure or I/O error, so callers must check for null before
     * use.
     */
    public static final Document XMLfromString(String xml){

        Document doc = null;

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Refuse DOCTYPE declarations so external entities are never resolved; ignored where unsupported
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {

            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);

        } catch (ParserConfigurationException e) {
            System.out.println("XML parse error: " + e.getMessage());
            return null;
        } catch (SAXException e) {
            System.out.println("Wrong XML file structure: " + e.getMessage());
            return null;
        } catch (IOException e) {
            System.out.println("I/O exeption: " + e.getMessage());
            return null;
        }

        return doc;

    }

    /**
     * The tag must exist in the element and have at least one child node; otherwise item(0)
     * returns null and the next call throws NullPointerException.
     */
    private static String getValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodes.item(0);
        return node.getNodeValue();
    }
}
