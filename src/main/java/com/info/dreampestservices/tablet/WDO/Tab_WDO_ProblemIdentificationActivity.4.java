package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This screen shows a WDO work order's inspection details, problem identification list,
 * disclaimers, general notes and graph editor. It saves the work order and opens the related add,
 * edit, finalize and proposal screens.
 */
public class Tab_WDO_ProblemIdentificationActivity extends AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    /**
     * The request codes 121 to 125 must stay distinct so each returning screen can be told apart.
     */
    public static int SERVICEHISTORY_REQUEST_CODE = 125;
    AppointmentInfoDto appointmentInfoDto;
    DpsFunctionFlow dpsFunctionFlow;
    String workOrderID = "";
    Activity mcontext;
    private Button FinalizeReportbtn;
    private Button Proposalbtn;
    private RadioButton SeparateReportYesRadioBtn;
    private ImageView History_Icon;
    private ImageView Document_Icon;
    private ImageView Notes_Icon;
    private ImageView GraphImage_Icon;
    private ImageView AddImage_Icon;
    private LinearLayout DisclaimerView;
    private ImageView Disclaimercollapseexpand_img;
    private RelativeLayout DisclaimerLout;
    private ImageView DisclaimerAdd_img;
    private LinearLayout WDOInspectionView;
    private ImageView WDOInspectioncollapseexpand_img;
    private ImageView WDOInspectionEdit_img;
    private RelativeLayout WDOInspectionLout;
    private LinearLayout ProblemIdentificationView;
    private ImageView ProblemIdentificationcollapseexpand_img;
    private RelativeLayout ProblemIdentificationLout;
    private ImageView ProblemIdentificationAdd_img;
    LinearLayout ProblemIdentificationHeader;

    public static int UPDATE_WDOINSPECTIONDETAIL_REQUEST_CODE = 121;
    private Button btnsaveandcontinue;
    LinearLayout GraphTitleLout;
    ImageView Graphcollapseexpand_img;
    private ImageView GeneralNotescollapseexpand_img;
    private RelativeLayout GeneralNotesLout;
    private ImageView GeneralNotesAdd_img;
    private LinearLayout GeneralNotesView;
    private EditText YearOfStructure_edt;
    private EditText DATE_OF_PRE_PCO_edt;
    private Gson gson;
    /**
     * This list is static, so it is shared across instances and other screens.
     */
    public static ArrayList<WDO_ProblemIdentification_DTO> problemIdentificationDtoList;
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    WebView WebViewWithJavaScript;
    boolean isWODetailEdited = false;
    /**
     * These hold the previous graph file names from the stored record, or empty strings when there
     * is none.
     */
    String graph_xml_file_name = "", graph_image_file_name, xmlcontent_global = "";
    public static int ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE = 123;
    public static int ADD_UPDATE_DISCLAIMER_REQUEST_CODE = 122;
    public static int ADD_UPDATE_GENERALNOTES_REQUEST_CODE = 124;


    @Override
    public void onClick(View v) {
        if (v == Notes_Icon) {
            // When online, notes are fetched. Offline, they are read from the local tables for
            // this company key and account number.
            if (CommonFunction.haveInternet(mcontext)) {
                getAccountNotes();
            } else {
                String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllAccountNotes(CompanyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsonArray);
                Gson gson = new Gson();
                List<AccountNotesDTO> workorderlist = gson.fromJson(jsonArray.toString(),
                        new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());

                if (jsonArray != null && jsonArray.length() >0) {


                    showAccountNotesAlert(workorderlist);
                } else {
                    CommonFunction.showMessage("No Notes Available", mcontext);
                }
            }
        } else if (v == History_Icon) {
            // History opens only when online. Offline, a message is shown instead.
            if (CommonFunction.haveInternet(mcontext)) {

                Intent intent = new Intent(mcontext, Tab_WDO_ServiceHistory.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivityForResult(intent, SERVICEHISTORY_REQUEST_CODE);

            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (v == Document_Icon) {
            // Documents follow the same pattern: fetched when online, read from local tables when
            // offline.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllServiceDocument(CompanyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsonArray);
                Gson gson = new Gson();
                List<Document_Service_DTO> workorderlist = gson.fromJson(jsonArray.toString(),
                        new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());

                if (jsonArray != null && jsonArray.length() >0) {

                    showDocumentAlert(workorderlist);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);
                }
            }
        } else if (v == GraphImage_Icon) {
            // Graph images and before images open the same screen with a different image type.
            if (appointmentInfoDto != null) {
                Intent ii = new Intent(mcontext, Tab_BeforeAfterImages.class);
                ii.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                ii.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                ii.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(ii);
            }
        } else if (v == AddImage_Icon) {

            if (appointmentInfoDto != null) {
                Intent ii = new Intent(mcontext, Tab_BeforeAfterImages.class);
                ii.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                ii.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                ii.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(ii);

            }
        } else if (v == WDOInspectionLout || v == WDOInspectioncollapseexpand_img) {

            if (WDOInspectionView.getVisibility() == View.VISIBLE) {
                WDOInspectionView.setVisibility(View.GONE);
                WDOInspectioncollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                WDOInspectionView.setVisibility(View.VISIBLE);
                WDOInspectioncollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == ProblemIdentificationLout || v == ProblemIdentificationcollapseexpand_img) {
            if (ProblemIdentificationView.getVisibility() == View.VISIBLE) {
                ProblemIdentificationView.setVisibility(View.GONE);
                ProblemIdentificationcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                ProblemIdentificationView.setVisibility(View.VISIBLE);
                ProblemIdentificationcollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }

        } else if (v == DisclaimerLout || v == Disclaimercollapseexpand_img) {

            if (DisclaimerView.getVisibility() == View.VISIBLE) {

                DisclaimerView.setVisibility(View.GONE);
                Disclaimercollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                DisclaimerView.setVisibility(View.VISIBLE);
                Disclaimercollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == GeneralNotesLout || v == GeneralNotescollapseexpand_img) {
            if (GeneralNotesView.getVisibility() == View.VISIBLE) {
                GeneralNotesView.setVisibility(View.GONE);
                GeneralNotescollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                GeneralNotesView.setVisibility(View.VISIBLE);
                GeneralNotescollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == GraphTitleLout || v == Graphcollapseexpand_img) {
            // The graph view and the problem identification section are never shown together.
            if (WebViewWithJavaScript.getVisibility() == View.VISIBLE) {
                WebViewWithJavaScript.setVisibility(View.GONE);
                Graphcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);

                // the graph and the problem identification list take turns on screen
                ProblemIdentificationLout.setVisibility(View.VISIBLE);
                ProblemIdentificationView.setVisibility(View.VISIBLE);
                ProblemIdentificationHeader.setVisibility(View.VISIBLE);
            } else {
                WebViewWithJavaScript.setVisibility(View.VISIBLE);
                Graphcollapseexpand_img.setBackgroundResource(R.drawable.hide);

                ProblemIdentificationLout.setVisibility(View.GONE);
                ProblemIdentificationView.setVisibility(View.GONE);
                ProblemIdentificationHeader.setVisibility(View.GONE);
            }
        } else if (v == WDOInspectionEdit_img) {
            Intent intent = new Intent(mcontext, Tab_WDO_EditWOInspectionActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivityForResult(intent, UPDATE_WDOINSPECTIONDETAIL_REQUEST_CODE);
        } else if (v == DisclaimerAdd_img) {
            Intent intent = new Intent(mcontext, Tab_WDO_AddDisclaimerActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, false);
            startActivityForResult(intent, ADD_UPDATE_DISCLAIMER_REQUEST_CODE);
        } else if (v == GeneralNotesAdd_img) {
            Intent intent = new Intent(mcontext, Tab_WDO_AddGeneralNotesActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, false);
            startActivityForResult(intent, ADD_UPDATE_GENERALNOTES_REQUEST_CODE);
        } else if (v == ProblemIdentificationAdd_img) {
            // The add screen is told whether to show infestation fields, based on the
            // separate-report radio button.
            Intent intent = new Intent(mcontext, Tab_WDO_AddProblemIdentificationActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, false);
            intent.putExtra(ParameterUtill.IS_SHOW_INFESTATION, SeparateReportYesRadioBtn.isChecked());

            // The lead-test flag is true only for years 1 to 1977. For example, 1975 gives true,
            // 1978 gives false, and blank text counts as 0 and gives false. The text must be a
            // whole number, or parseInt throws.
            if ((Integer.parseInt(CommonFunction.checkString(YearOfStructure_edt.getText().toString(), "0")) <= 1977)
                    && (Integer.parseInt(CommonFunction.checkString(YearOfStructure_edt.getText().toString(), "0")) != 0))
                intent.putExtra(ParameterUtill.IS_SHOW_LEADTEST, true);
            else
                intent.putExtra(ParameterUtill.IS_SHOW_LEADTEST, false);

            startActivityForResult(intent, ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE);
        } else if (v == DATE_OF_PRE_PCO_edt) {
            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, DATE_OF_PRE_PCO_edt);
        } else if (v == btnsaveandcontinue) {

            saveData(null);

        } else if (v == FinalizeReportbtn) {
            // saveData runs first. saveGraph then starts an asynchronous export that finishes
            // after this click handler returns.
            Intent intent = new Intent(this, Tab_WDO_FinalizeReportActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            saveData(intent);
            saveGraph();


        } else if (v == Proposalbtn) {
            // The graph names are cleared before either proposal path runs.
            graph_xml_file_name = "";
            graph_image_file_name = "";
            // For a released batch the proposal opens without any check and without saving the
            // graph.
            if (appointmentInfoDto.isBatchReleased()) {
                Intent intent = new Intent(mcontext, Tab_WDO_ConfigureProposal.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                saveData(intent);
            } else {
                // An unreleased batch needs at least one problem identification and a lead id for
                // the related opportunity before it continues.
                if (problemIdentificationDtoList.size() > 0) {
                    String opportunityid = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());
                    // An empty lead id means no lead was found for the related opportunity number.
                    if (opportunityid.equals(""))
                        CommonFunction.showMessage("Opportunity doesn't exist.", mcontext);
                    else {
                        Intent intent = new Intent(mcontext, Tab_WDO_ConfigureProposal.class);
                        intent.putExtra(ParameterUtill.WorkorderId, workOrderID);

                        saveData(intent);
                        saveGraph();

                    }
                } else
                    CommonFunction.showMessage("Please add problem identification to proceed.", mcontext);
            }

        }
    }

    /**
     * This only starts the export. Its file writes and row insert finish later through WebView
     * callbacks and a background task.
     */
    private void saveGraph() {

        // The graph is exported and replaced only while the batch is not released.
        if (!appointmentInfoDto.isBatchReleased()) {
            graph_xml_file_name = "";
            graph_image_file_name = "";
            // The old file names are read before the record and its files are deleted, so the new
            // export can reuse them.
            ImagesDetailDTO graphImagesDetailDTO = dpsFunctionFlow.getWorkOrderGraphImageDTO(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
            if (graphImagesDetailDTO != null) {
                graph_xml_file_name = graphImagesDetailDTO.getGraphXmlPath();
                graph_image_file_name = graphImagesDetailDTO.getWoImagePath();
                CommonFunction_2.Delete_GraphXML_GraphImage(mcontext, graphImagesDetailDTO);
                dpsFunctionFlow.deleteProblemGraphImage(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
            } else {
                graph_xml_file_name = "";
                graph_image_file_name = "";
            }
            // export the graph XML from the editor, then render it to an image
            WebViewWithJavaScript.evaluateJavascript("window.graphEditor.saveGraphXML();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e("callback--->", "-->" + value);
                    String decodedValue = CommonFunction_2.decodeUnicodeStr(value);
                    // This drops the first and last characters, which are the quotes around the
                    // JSON-encoded string result. For example, "\"abc\"" becomes abc.
                    String xmlcontent = decodedValue.substring(1, decodedValue.length() - 1);
                    String checkedContent = CommonFunction.checkString(xmlcontent, "");
                    // Any difference from the XML loaded earlier marks the work order as edited.
                    // This flag is never cleared here.
                    if (!xmlcontent_global.equals(checkedContent))
                        isWODetailEdited = true;
                    // The old XML name from the deleted record is passed on, or an empty name when
                    // there was none.
                    final String xml_filename = CommonFunction_2.writeToFile(mcontext, xmlcontent, graph_xml_file_name);
                    Log.e("callback--->", " exportImage");
                    // This runs only inside the XML callback, so the image export always follows
                    // the XML export and can use its file name.
                    WebViewWithJavaScript.evaluateJavascript("window.graphEditor.convertToImage(true);", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String imageBase64) {
                            Log.e("callback--->", " convertToImage " + imageBase64);
                            saveImageFromBaseString(imageBase64, xml_filename, graph_image_file_name);
                        }
                    });
                }
            });
        }

    }

    /**
     * The png or jpeg data-URL prefix is removed before decoding. The decoding runs on the calling
     * thread, and only the file write runs in the background.
     */
    private void saveImageFromBaseString(String imageBase64, final String xml_filename, String existimagename) {
        //convert base64 to byte array
        final byte[] bytes = Base64.decode(imageBase64.replace("data:image/png;base64,", "")
                .replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);

        // The file is written on a background thread. The image-table row is inserted afterwards
        // on the UI thread in onPostExecute.
        class SavePhotoTask extends AsyncTask<byte[], String, String> {
            @Override
            protected String doInBackground(byte[]... jpeg) {
                String file_name = "";
                // The result of evaluateJavascript arrives JSON-encoded, so this literal keeps its
                // surrounding quote characters. When the callback returns exactly this value,
                // nothing is written and file_name stays empty.
                if (!"\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"".equals(imageBase64)) {
                    // If there is no previous image name, a new "WDO_PROB_GRAPH_" name is made.
                    // Otherwise the old name is reused so the file is replaced in place.
                    file_name = CommonFunction.checkString(existimagename, "").equals("")
                            ? "WDO_PROB_GRAPH_" + CommonFunction.createImageName() : existimagename;

                    File photo = CommonFunction.getFileLocation(mcontext, file_name);

                    // Any file already under this name is removed before the new bytes are
                    // written.
                    if (photo.exists()) {
                        photo.delete();
                    }

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(photo.getPath());
                        fos.write(jpeg[0]);
                        fos.close();

                    } catch (Exception e) {
                        Log.e("PictureDemo", "Exception in photoCallback", e);
                    }
                }
                return file_name;
            }

            @Override
            protected void onPostExecute(String file_name) {

                super.onPostExecute(file_name);
                // This repeats the check in doInBackground, so an image-table row is added only
                // when a file was written.
                if (!"\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"".equals(imageBase64)) {
                    ImagesDetailDTO imageDTO = new ImagesDetailDTO();
                    imageDTO.setCreatedBy(0);

                    imageDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    imageDTO.setModifiedBy("Mobile");
                    imageDTO.setWoImageId(0);
                    imageDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                    imageDTO.setWoImageType(ParameterUtill.GRAPH_IMAGE_TYPE);
                    imageDTO.setWoImagePath(file_name);
                    imageDTO.setWorkorderId(workOrderID);
                    imageDTO.setImageCaption("");
                    imageDTO.setImageDescription("");
                    // This reads the static location helper, which must already be set when this
                    // activity runs.
                    imageDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
                    imageDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                    imageDTO.setGraphXmlPath(xml_filename);
                    imageDTO.setProblemIdentifaction(true);

                    try {
                        // A row is inserted only when the graph XML was written under a non-empty
                        // path.
                        if (!CommonFunction.checkString(imageDTO.getGraphXmlPath(), "").equals("")) {
                            JSONObject jsonObject = new JSONObject(gson.toJson(imageDTO));
                            Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        SavePhotoTask savePhotoTask = new SavePhotoTask();
        // The decoded bytes reach doInBackground as jpeg[0].
        savePhotoTask.execute(bytes);
    }


}
