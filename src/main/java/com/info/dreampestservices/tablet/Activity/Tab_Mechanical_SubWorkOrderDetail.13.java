package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.Tab_MechanicalEquipmentDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.ipaulpro.afilechooser.utils.FileUtils;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    TextView txt_doc_name;
    private File direct;
    private String docFilePath;
    public static int SCANNER_REQUEST_CODE = 107;
    ArrayList<String> MandatoryList;
    CharSequence[] charSequenceItems;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes this activity handles itself, plus 1, are kept from the camera helper; every other
        // code goes to it. This runs before the RESULT_OK check, so the helper also sees cancelled
        // results.
        if (requestCode != 306 && requestCode != 104 && requestCode != 309 && requestCode != SCANNER_REQUEST_CODE && requestCode != 6384 && requestCode != 1) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }
        // Only successful results are acted on below. Cancelled or failed results for the
        // activity's own codes are dropped silently.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 104) {// take photo
                // If the preference was never set, it defaults to true, so the caption prompt is
                // shown.
                if (PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data);
                } else {
                    Loadimage(data, "", "");
                }
            } else if (requestCode == 306) {
                // The add-part and add-labor screens both write this one field, so whichever
                // returns last wins.
                issuerepairId_fromAddPart_Labor = data.getStringExtra("issuerepairId_fromAddpart");
                Log.e("repair id_2", issuerepairId_fromAddPart_Labor);
            } else if (requestCode == 309) {
                issuerepairId_fromAddPart_Labor = data.getStringExtra("issuerepairId_fromAddlabor");
                Log.e("repair id_2", issuerepairId_fromAddPart_Labor);
            } else if (requestCode == SCANNER_REQUEST_CODE) {
                if (resultCode == RESULT_OK && data != null) {
                    String scannedPartCode = data.getStringExtra("scanResult");
                    setScanedequipmentDetail(scannedPartCode);
                    Log.e("scanned_part_code", "." + scannedPartCode);
                }
            } else if (requestCode == 6384) {
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    try {
                        // Get the file path from the URI
                        final String path = FileUtils.getPath(mcontext, uri);
                        docFilePath = path;
                        // txt_doc_name is only assigned once uploadDocumentAlert() has run, so a
                        // result arriving without the dialog skips the label.
                        if (txt_doc_name != null) {
                            // Shows the text after the last slash, e.g. "/storage/docs/report.pdf"
                            // gives "report.pdf". A path with no slash gives lastIndexOf -1, so
                            // substring(0) shows the whole path.
                            txt_doc_name.setText(path.substring(path.lastIndexOf("/") + 1));
                        }
                        Log.e("FileChooser", "docFilePath = " + docFilePath);
                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }
            }
        }
    }

    private Activity mcontext;
    CameraIntentHelper mCameraIntentHelper1;


    // services Equipment and replaced
    private Spinner addissuedialog_equipment_spn;
    List<Tab_MechanicalEquipmentDTO> mechanicalEquipmentList;

    /**
     * Selects the spinner row whose item number equals the scanned code. Index 0 is never matched,
     * so it is also the fallback when the list is null or nothing matches. With duplicate item
     * numbers, the first match from index 1 wins. addissuedialog_equipment_spn must already be
     * set.
     */
    private void setScanedequipmentDetail(String scannedPartCode) {
        int position = 0;
        if (mechanicalEquipmentList != null) {
            for (int i = 0; i < mechanicalEquipmentList.size(); i++) {
                if (i > 0 && mechanicalEquipmentList.get(i).getItemNo().equals(scannedPartCode)) {
                    position = i;
                    break;
                }
            }
        }
        addissuedialog_equipment_spn.setSelection(position);
    }


    private DpsFunctionFlow dpsFunctionFlow;
    private String companyKey;
    private AppointmentInfoDto appointmentInfoDto;
    private Gson gson;
    private String issuerepairId_fromAddPart_Labor;
    int slot_width = 0, slot_height = 0;


    /**
     * Picks row slot sizes from the screen's pixel width, with height only used in the middle
     * band. E.g. 800 wide gives 170x85. 1200x1800 gives 230x120, 1200x1920 gives 230x95, and a
     * width of exactly 1300 gives 240x100.
     */
    void getScreenDimension() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        if (width < 900) {
            slot_width = 170;
            slot_height = 85;
        } else if (width < 1300) {
            slot_width = 230;
            if (height < 1900)
                slot_height = 120;
            else
                slot_height = 95;
        } else {
            slot_width = 240;
            slot_height = 100;
        }
    }

    /*
     * loadDocumentList(...)
	 *
	 * to show all service documents in a list
	 *
	 * "listofotherdocument" is a linearlayout
	 */
    private void loadDocumentList(ArrayList otherdocumentList, LinearLayout listofotherdocument) {

        // Clearing first lets this be called again without duplicating rows.
        listofotherdocument.removeAllViews();
        listofotherdocument.invalidate();

        for (int i = 0; i < otherdocumentList.size(); i++) {

            Document_Service_DTO document_DTO = (Document_Service_DTO) otherdocumentList.get(i);
            LayoutInflater inflater = LayoutInflater.from(mcontext);
            View view = inflater.inflate(R.layout.tab_document_service_dialog_item, null);
            view.setBackgroundResource(R.drawable.product_item_background);

            Log.e("view added", "...." + new Gson().toJson(document_DTO, Document_Service_DTO.class));

            TextView textDocument = (TextView) view.findViewById(R.id.textDocument);
            TextView textScheduledStartDate = (TextView) view.findViewById(R.id.textScheduledStartDate);

            // A row shows its title only for a signed Agreement; every other row shows the
            // signature prompt. getDocType() must be non-null, and getIsAgreementSigned() must be
            // too for Agreement rows. Both are compared case-insensitively.
            if (document_DTO.getDocType().equalsIgnoreCase("Agreement") && document_DTO.getIsAgreementSigned().equalsIgnoreCase("true")) {
                textDocument.setText(document_DTO.getTitle());
                textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(document_DTO.getScheduleStartDate()));
            } else {
                textDocument.setText("Get Customer Signature On Agreement");
                textDocument.setTextColor(Color.parseColor("#5F9BD1"));
                textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(document_DTO.getScheduleStartDate()));

            }

            // The DTO rides on the view so the click handler reads this row's item, not a loop
            // variable.
            view.setTag(document_DTO);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        Document_Service_DTO tag = (Document_Service_DTO) v.getTag();
                        Log.e("view click", "...." + new Gson().toJson(tag, Document_Service_DTO.class));
                        // Same test as the row text: signed agreements are downloaded, all others
                        // open their signature link.
                        if (tag.getDocType().equalsIgnoreCase("Agreement") && tag.getIsAgreementSigned().equalsIgnoreCase("true")) {
                            // The request below sets no destination, so the download goes to
                            // DownloadManager's default location, not this folder.
                            direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                            if (!direct.exists()) {
                                direct.mkdirs();
                            }

                            String url = tag.getFileName();
                            DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);

                            Uri downloadUri = Uri.parse(url);
                            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                            // The download may run over Wi-Fi or mobile data.
                            request.setAllowedNetworkTypes(
                                    DownloadManager.Request.NETWORK_WIFI
                                            | DownloadManager.Request.NETWORK_MOBILE);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            mgr.enqueue(request);

                        } else {

                            Log.e("-", "----->" + tag.getSignatureLinkforAgree());
                            // Rows without a signature link do nothing on click.
                            if (tag.getSignatureLinkforAgree() == null) {
                                return;
                            }

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tag.getSignatureLinkforAgree()));
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            listofotherdocument.addView(view);
            listofotherdocument.invalidate();
        }

    }

    /**
     * Builds the work order's other-document rows. Clicking a row downloads its file; the delete
     * icon asks for confirmation first. Both layouts are passed on to deleteWODocument so it can
     * refresh them.
     */
    private void loadOtherDocumentList(List<MechanicalWOOtherDocument_DTO> otherdocumentList, final LinearLayout listofotherdocument, final LinearLayout layout_ofotherdocument) {

        listofotherdocument.removeAllViews();
        listofotherdocument.invalidate();

        for (int i = 0; i < otherdocumentList.size(); i++) {

            final MechanicalWOOtherDocument_DTO document_DTO = otherdocumentList.get(i);
            LayoutInflater inflater = LayoutInflater.from(mcontext);
            View view = inflater.inflate(R.layout.tab_document_service_dialog_item, null);
            view.setBackgroundResource(R.drawable.product_item_background);

            Log.e("view added", "...." + new Gson().toJson(document_DTO, MechanicalWOOtherDocument_DTO.class));

            TextView textDocument = (TextView) view.findViewById(R.id.textDocument);
            TextView textScheduledStartDate = (TextView) view.findViewById(R.id.textScheduledStartDate);
            TextView textScheduledStartDate_label = (TextView) view.findViewById(R.id.textScheduledStartDateLable);

            RelativeLayout layoutDeleteDocument = (RelativeLayout) view.findViewById(R.id.layoutDeleteDocument);
            final ImageView imgDeleteDocument = (ImageView) view.findViewById(R.id.imgDeleteDocument);

            // Only other-document rows offer deletion. The shared item layout is reused with the
            // delete button made visible.
            layoutDeleteDocument.setVisibility(View.VISIBLE);


            textScheduledStartDate_label.setText("Created Date: ");
            textDocument.setTextColor(Color.parseColor("#5F9BD1"));
            textDocument.setText(document_DTO.getWOOtherDocTitle());
            textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(document_DTO.getCreatedDate()));

            view.setTag(document_DTO);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        MechanicalWOOtherDocument_DTO tag = (MechanicalWOOtherDocument_DTO) v.getTag();
                        Log.e("view click", "...." + new Gson().toJson(tag, MechanicalWOOtherDocument_DTO.class));
                        direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                        if (!direct.exists()) {
                            direct.mkdirs();
                        }

                        String url = tag.getWOOtherDocPath();
                        DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);

                        Uri downloadUri = Uri.parse(url);
                        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                        request.setAllowedNetworkTypes(
                                DownloadManager.Request.NETWORK_WIFI
                                        | DownloadManager.Request.NETWORK_MOBILE);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                        mgr.enqueue(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            imgDeleteDocument.setTag(document_DTO);
            imgDeleteDocument.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon carries the same DTO as its row, so this is the item for this row.
                    final MechanicalWOOtherDocument_DTO tag = (MechanicalWOOtherDocument_DTO) imgDeleteDocument.getTag();

                    AlertDialog.Builder builder = new AlertDialog.Builder(Tab_Mechanical_SubWorkOrderDetail.this);
                    builder.setTitle("Delete Document");
                    builder.setMessage("Do you want to delete Document?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletion is only started with a connection. Offline, the user just
                            // gets a message.
                            if (CommonFunction.haveInternet(mcontext)) {
                                deleteWODocument(tag, listofotherdocument, layout_ofotherdocument);
                                dialog.cancel();
                            } else {
                                CommonFunction.messageBox("Please connect to Internet", mcontext);
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                }
            });


            listofotherdocument.addView(view);
            listofotherdocument.invalidate();
        }

    }

    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, "Attach Document");
        try {
            // 6384 must match the FileChooser branch in onActivityResult. If no app can handle the
            // chooser, nothing opens and nothing is shown.
            startActivityForResult(intent, 6384);
        } catch (ActivityNotFoundException e) {
        }
    }


    private void uploadDocumentAlert() {

        // Resetting the path stops a file picked in an earlier dialog from being uploaded from
        // this one.
        docFilePath = "";

        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_upload_document_dialog);
        EditText title_ed_text = (EditText) dialog.findViewById(R.id.title_ed_text);
        EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);

        // Kept in a field so onActivityResult can show the picked file's name in this dialog.
        txt_doc_name = (TextView) dialog.findViewById(R.id.txt_doc_name);
        Button btnCacel = (Button) dialog.findViewById(R.id.btnCacel_doc);
        btnCacel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        Button btn = (Button) dialog.findViewById(R.id.btnUpload_doc);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The checkString call is compared with "", so an empty path blocks upload with a
                // prompt to pick a document.
                if (!CommonFunction.checkString(docFilePath, "").equals("")) {

                    File docFile = new File(docFilePath);
                    // Bytes to MB: 3,145,728 bytes gives 3.0 and is rejected. The test is strictly
                    // greater than 2, so exactly 2,097,152 bytes passes.
                    double lengthInMb = docFile.length() / 1024.0 / 1024.0;
                    boolean isFileuploadable = true;
                    // Every check runs before deciding, so all problems are listed together rather
                    // than one at a time.
                    MandatoryList = new ArrayList<>();
                    if (lengthInMb > 2) {
                        MandatoryList.add("Attachment size(Max 2MB) exceeds the allowable limit");
                        isFileuploadable = false;
                    }
                    if (title_ed_text.getText().toString().equals("")) {
                        MandatoryList.add("Please Enter Title");
                        isFileuploadable = false;
                    }

                    if (isFileuploadable) {
                        // The dialog closes only once the upload starts. Offline, it stays open
                        // with its inputs so the user can retry.
                        if (CommonFunction.haveInternet(mcontext)) {
                            uploadWorkOrderDocument(docFilePath, title_ed_text.getText().toString(), Description_ed_text.getText().toString());
                            dialog.dismiss();
                        } else {
                            CommonFunction.messageBox("Please connect to Internet", mcontext);

                        }
                    } else {
                        // The collected messages become the item list of the "Required
                        // Information" dialog.
                        charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems);

                    }

                    // file size in MB if greater than 2 MB (dont allow upload)
                    Log.e("docFilePath", " size in MB--->" + lengthInMb);


                } else {
                    CommonFunction.messageBox("Please Select Document", mcontext);

                }
            }


        });

        Button btnSelect = (Button) dialog.findViewById(R.id.btnSelect_doc);
        btnSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showChooser();
            }
        });


        dialog.show();
		
		/*
         * SET CUSTOM WIDTH AND HEIGHT TO DIALOG
		 */
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Widens the dialog to full screen width with content height. This is done after show() so
        // the window attributes are applied to the shown window.
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * The item and OK listeners are empty. The list is only informational, and any tap closes the
     * dialog.
     */
    private final Dialog createMessageList(CharSequence[] items) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });
        AlertDialog alert = builder.show();
        return alert;
    }


    /**
     * Sends the document metadata as JSON plus the file. A File value in the AQuery params map
     * makes the request a multipart upload. The id "0" marks the document as new.
     */
    public void uploadWorkOrderDocument(String filePath, String title, String description) {

        MechanicalWOOtherDocument_DTO woOtherDocument_DTO = new MechanicalWOOtherDocument_DTO();
        woOtherDocument_DTO.setWOOtherDocId("0");
        woOtherDocument_DTO.setWorkOrderId(appointmentInfoDto.getWorkorderId());
        woOtherDocument_DTO.setWorkOrderNo(appointmentInfoDto.getWorkOrderNo());
        woOtherDocument_DTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        woOtherDocument_DTO.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
        woOtherDocument_DTO.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
        woOtherDocument_DTO.setModifiedDate(CommonFunction.getCurrentDateTime());
        woOtherDocument_DTO.setWOOtherDocTitle(title);
        woOtherDocument_DTO.setWoOtherDocDescription(description);
        woOtherDocument_DTO.setCreatedByDevice("Mobile");
        woOtherDocument_DTO.setCompanyKey(companyKey);

        String docString = new Gson().toJson(woOtherDocument_DTO, MechanicalWOOtherDocument_DTO.class);

        String url = Const.getWorkOrderOtherDoc(mcontext);
        Map<String, Object> params = new HashMap<>();
        params.put("woOtherDocExtSerDc", docString);
        File docFile = new File(filePath);
        params.put("document_image", docFile);
        Log.e("----", "---->" + docFile.exists() + docFile.length());

        AQuery androidQuery = new AQuery(mcontext);
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // A null JSON body covers network and server failures, which all show the same
                // retry toast.
                if (json != null) {
                    try {
                        // Parsing uses the gson field, so it must be set before any upload
                        // response arrives.
                        MechanicalWOOtherDocument_DTO woOtherDocument_DTO2 = gson.fromJson(json + "", MechanicalWOOtherDocument_DTO.class);
                        // Only a response carrying a real, non-"0" id is saved locally. A "0" id
                        // shows no message at all, and getWOOtherDocId() must be non-null.
                        if (!woOtherDocument_DTO2.getWOOtherDocId().equals("0")) {
                            dpsFunctionFlow.addWorkOrderOtherDocument(woOtherDocument_DTO2);
                            Toast.makeText(getApplicationContext(), "Document Uploaded Successfully.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();
                }

            }

        };
        // The header from Const.getBasicHeader1 is attached to the request. The progress dialog
        // stays up while the request runs.
        cb.headers(Const.getBasicHeader1(mcontext));
        androidQuery.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, params, JSONObject.class, cb);

    }


}
