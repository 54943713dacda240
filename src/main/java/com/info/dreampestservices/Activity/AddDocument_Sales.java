/*
 * Lists the "Other" documents stored locally for one sales lead and lets the user open them,
 * delete them, flag a PDF as an addendum or add new ones. onCreate reads the lead id from the
 * launching intent, loads that lead's record and calls setDocuments. setDocuments runs again on
 * every resume and after each delete or insert. It reads the rows from the local database, maps
 * them to DTOs with Gson and inflates one row per document through showFileName. Each row opens
 * the local copy when the file exists and otherwise builds a remote URL from the sales base URL.
 * When the lead's status is Complete and its stage is Won, the add menu item is hidden and each
 * row's delete and addendum controls are disabled, while Loadimage enforces a 3 MB limit on new
 * files, picks a format type from the path, inserts the row and refreshes the list.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Lead.CRM_ImageZoomView;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Must be started with an intent carrying a "LeadId" string extra, since onCreate reads it
 * straight from the extras bundle and every query on this screen is keyed by it.
 */
public class AddDocument_Sales extends AppCompatActivity {


    private Activity mContext;
    Gson gson;
    Toolbar toolbar;
    AQuery aq;
    /**
     * Request code sent with the file chooser in showChooser, so its result can be told apart from
     * other activity results.
     */
    private static final int REQUEST_CODE = 6384;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Holds the DTOs from the last setDocuments load; Loadimage clears it and reuses it as a
     * one-item batch for inserting, after which setDocuments replaces it again.
     */
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<DocumentsDetailSalesDTO>();
    LinearLayout layout__attach_file;
    /**
     * Creator id read from shared preferences under "CreatedBy" and stamped on each document this
     * screen adds.
     */
    private String createdBy;
    private DisplayImageOptions options;

    /**
     * Lead record loaded once in onCreate; its status and stage decide whether documents may still
     * be added, deleted or flagged. onResume rebuilds the list but does not reload this record.
     */
    private AppointmentInfoDtoSales appointmentInfoDtosales;
    private String leadID;

    /**
     * Static field built in onCreate with this activity and set back to null in onDestroy, so the
     * object does not stay reachable through the class after the screen is gone.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddocument_sales);
        mContext = AddDocument_Sales.this;
        gson = new Gson();
        aq = new AQuery(mContext);
        dpsFunctionFlow = new DpsFunctionFlow(mContext);
        layout__attach_file = (LinearLayout) findViewById(R.id.layout__attach_file);
        // The extras bundle and the "LeadId" key must both be present; this id keys the lead
        // lookup, the document query and each new document.
        leadID = getIntent().getExtras().getString("LeadId");
        appointmentInfoDtosales = dpsFunctionFlow.getSalesDTODetail(leadID);
        createdBy = SharedPreferencesUtility.getStringPreferences(mContext, "CreatedBy");

        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title and up arrow are set only when the layout actually contains a toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Add Document");
        }
        // Display options for loading remote document thumbnails
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // Builds the list once here; onResume calls setDocuments again right after, and the
        // removeAllViews in setDocuments keeps the rows from doubling.
        setDocuments();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The inflated menu holds action_add_document, whose visibility onPrepareOptionsMenu sets.
        getMenuInflater().inflate(R.menu.add_document_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen without setting a result, unlike the back button.
            case android.R.id.home:
                this.finish();
                break;
            case R.id.action_add_document:
                // Opens the add screen unless the lead is both Complete and Won, the same case in
                // which onPrepareOptionsMenu hides the item; both comparisons ignore case, so
                // "complete" and "WON" also match.
                if (!appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete")
                        || !appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {
                    Intent intent_add_document = new Intent(AddDocument_Sales.this, AddAllDocument.class);
                    intent_add_document.putExtra("LeadId", appointmentInfoDtosales.getLeadId());
                    startActivity(intent_add_document);
                }
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Reloads from the database each time the screen returns, so rows written while another
        // screen was in front appear on return.
        setDocuments();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        getLocationLatitudeLongitude = null;
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Evaluated each time the menu is prepared; Complete and Won together lock the lead, and
        // any other pair of values shows the add item.
        if (appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete")
                && appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {
            menu.findItem(R.id.action_add_document).setVisible(false);
        } else {
            menu.findItem(R.id.action_add_document).setVisible(true);
        }
        return true;
    }

    /**
     * Show a file chooser
     */
    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(target, "Attach Document");
        // The result comes back under REQUEST_CODE; if no app can handle the chooser, the
        // exception is caught and the tap has no effect.
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty intent when leaving by back, so a caller that started
        // this screen for a result sees success on that path.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    private void setDocuments() {
        // Fetches the lead's rows of document type "Other" from the local database as a JSON
        // array.
        JSONArray jArray = dpsFunctionFlow.getLeadDocuments_Others(leadID, "Other");
        // Gson maps each JSON object to a DTO by field name; the TypeToken keeps the element type
        // so the list holds DTOs rather than generic maps.
        documentDetailList = (ArrayList<DocumentsDetailSalesDTO>) gson.fromJson(jArray.toString(),
                new TypeToken<List<DocumentsDetailSalesDTO>>() {
                }.getType());

        // Both branches clear the container first, so each call rebuilds the list from scratch
        // instead of appending to the old rows.
        if (jArray.length() > 0) {
            layout__attach_file.removeAllViews();
            for (int i = 0; i < documentDetailList.size(); i++) {
                // Rows whose file name checks out as blank get no view, since every action on a
                // row depends on the file name.
                if (!CommonFunction.checkString(documentDetailList.get(i).getFileName(), "").equals("")) {
                    showFileName(documentDetailList.get(i));
                }
            }
        } else {
            layout__attach_file.removeAllViews();
        }
    }

    /**
     * Inflates one row for a document, wires its open, delete and addendum controls, and adds it
     * to layout__attach_file; the listeners capture this DTO, so each row acts on its own record.
     */
    void showFileName(final DocumentsDetailSalesDTO documentsDetailSalesDTO) {
        final View viewFile = LayoutInflater.from(mContext).inflate(R.layout.document_item,
                null);
        TextView Caption = (TextView) viewFile.findViewById(R.id.Caption);
        TextView Description = (TextView) viewFile.findViewById(R.id.Description);

        TextView textdesc = (TextView) viewFile.findViewById(R.id.textdesc);
        // Rows show only the caption; the description label and its text view are hidden, although
        // the text is still set further down.
        textdesc.setVisibility(View.GONE);
        Description.setVisibility(View.GONE);


        final ImageView txv_attach_file_name = (ImageView) viewFile.findViewById(R.id.txt_attach_file_name);
        ImageView delete_document = (ImageView) viewFile.findViewById(R.id.delete_document);
        CheckBox chkaddemdum = (CheckBox) viewFile.findViewById(R.id.checkaddemdum);
        final ProgressBar progress = (ProgressBar) viewFile.findViewById(R.id.progress);
        // Once the lead is Complete and Won, the disabled controls keep the delete and addendum
        // listeners from firing for this row; tapping the icon to open the file still works.
        if (appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete")
                && appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {
            delete_document.setEnabled(false);
            chkaddemdum.setEnabled(false);
        }

        // Picks a viewer by DocFormatType; a format type other than Doc, Audio, Video or Image
        // does nothing on tap.
        txv_attach_file_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remote files are addressed as the sales base URL + "\\Documents\\" + file name.
                // Every type prefers the local copy: Doc and Audio hand it to a viewer app, Video
                // and Image pass only the file name as "Path", and the remote URL is passed as an
                // extra only when there is no local file.
                if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Doc")) {
                    File file = CommonFunction.getFileLocation(AddDocument_Sales.this,
                            documentsDetailSalesDTO.getFileName());
                    // For a Doc with no local copy, the URL goes to any app that handles
                    // ACTION_VIEW; if none does, the exception is printed and the tap does
                    // nothing.
                    if (!file.exists()) {
                        String path = Const
                                .salesAutomationBaseURL_Base(AddDocument_Sales.this)
                                + "\\Documents\\"
                                + documentsDetailSalesDTO.getFileName();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(path));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // FileProvider turns the local file into a content URI under this
                            // authority, which has to match the provider the app declares; the
                            // read grant lets the outside viewer app open it.
                            intent.setDataAndType(FileProvider.getUriForFile(AddDocument_Sales.this, "com.info.dreampestservices.provider", file), FileUtils.getMimeType(file));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Audio")) {
                    File file = CommonFunction.getFileLocation(AddDocument_Sales.this,
                            documentsDetailSalesDTO.getFileName());
                    // Audio follows the same two paths as Doc: a remote URL when the file is
                    // missing, a FileProvider URI when it exists.
                    if (!file.exists()) {
                        String path = Const
                                .salesAutomationBaseURL_Base(AddDocument_Sales.this)
                                + "\\Documents\\"
                                + documentsDetailSalesDTO.getFileName();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(path));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(FileProvider.getUriForFile(AddDocument_Sales.this, "com.info.dreampestservices.provider", file), FileUtils.getMimeType(file));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Video")) {

                    File file = CommonFunction.getFileLocation(AddDocument_Sales.this,
                            documentsDetailSalesDTO.getFileName());
                    // An empty "video" extra marks a local copy; otherwise that extra carries the
                    // remote URL built below.
                    if (file.exists()) {

                        Intent intent = new Intent(AddDocument_Sales.this, VideoViewActivity.class);
                        intent.putExtra("Path", documentsDetailSalesDTO.getFileName());
                        intent.putExtra("video", "");
                        startActivity(intent);
                    } else {
                        String path = Const
                                .salesAutomationBaseURL_Base(AddDocument_Sales.this)
                                + "\\Documents\\"
                                + documentsDetailSalesDTO.getFileName();
                        Intent intent = new Intent(AddDocument_Sales.this, VideoViewActivity.class);
                        intent.putExtra("Path", documentsDetailSalesDTO.getFileName());
                        intent.putExtra("video", path);
                        startActivity(intent);
                    }

                } else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Image")) {
                    File file = CommonFunction.getFileLocation(AddDocument_Sales.this, documentsDetailSalesDTO.getFileName());
                    if (file.exists()) {
                        Intent intent = new Intent(AddDocument_Sales.this, CRM_ImageZoomView.class);
                        intent.putExtra("Path", documentsDetailSalesDTO.getFileName());
                        startActivity(intent);
                    } else {
                        String path = Const
                                .salesAutomationBaseURL_Base(AddDocument_Sales.this)
                                + "\\Documents\\"
                                + documentsDetailSalesDTO.getFileName();

                        Intent intent = new Intent(AddDocument_Sales.this, CRM_ImageZoomView.class);
                        intent.putExtra("Path", documentsDetailSalesDTO.getFileName());
                        intent.putExtra("Url", path);
                        startActivity(intent);
                    }
                }
            }
        });
        delete_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming deletes the row by its LeadDocumentId and rebuilds the whole list;
                // there is no negative button, so the dialog is otherwise dismissed with back or
                // an outside tap.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(AddDocument_Sales.this);
                builder1.setTitle("Delete Service");
                builder1.setMessage("Are you sure you want to delete this Service?");
                builder1.setIcon(android.R.drawable.ic_dialog_alert);
                builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dpsFunctionFlow.delete_document(documentsDetailSalesDTO.getLeadDocumentId());
                        setDocuments();
                    }

                });
                builder1.show();
            }
        });
        // The row is added before its checkbox state is restored and before the checkbox listener
        // is attached.
        layout__attach_file.addView(viewFile);
        // The saved flag is restored before the listener is set at the end of this method, so
        // loading a row never writes to the database.
        if (CommonFunction.checkStringisNull(documentsDetailSalesDTO.getIsAddendum(), "").equalsIgnoreCase("true")) {
            chkaddemdum.setChecked(true);
        } else {
            chkaddemdum.setChecked(false);
        }
        Caption.setText(documentsDetailSalesDTO.getTitle());
        Description.setText(documentsDetailSalesDTO.getDescription());
        // Doc, Audio and Video rows get fixed icon drawables, while an Image row shows the picture
        // itself.
        if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Doc")) {

            txv_attach_file_name.setImageResource(R.drawable.document);

        } else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Audio")) {
            txv_attach_file_name.setImageResource(R.drawable.audio);
        } else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Video")) {
            txv_attach_file_name.setImageResource(R.drawable.video);
        } else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Image")) {
            // A local image is shown straight from its file URI; otherwise the image loader
            // fetches it from the remote path using the options built in onCreate, with disk
            // caching.
            File file = CommonFunction.getFileLocation(this, documentsDetailSalesDTO.getFileName());
            if (file.exists()) {
                txv_attach_file_name.setImageURI(Uri.fromFile(file));
            } else {
                String path = Const
                        .salesAutomationBaseURL_Base(this)
                        + "\\Documents\\"
                        + documentsDetailSalesDTO.getFileName();
                ImageLoader.getInstance().displayImage(path, txv_attach_file_name, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The progress bar is reset to zero and shown for the length of each
                        // remote load.
                        progress.setProgress(0);
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        String message = null;
                        // Maps the failure type to a short toast message, then hides the progress
                        // bar.
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                message = "";
                                break;
                            case DECODING_ERROR:
                                message = "Image can't be decoded";
                                break;
                            case NETWORK_DENIED:
                                message = "Downloads are denied";
                                break;
                            case OUT_OF_MEMORY:
                                message = "Out Of Memory error";
                                break;
                            case UNKNOWN:
                                message = "Unknown error";
                                break;
                        }
                        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progress.setVisibility(View.GONE);
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Turns bytes read into a percentage: 512 of 2048 gives 100 × 512 / 2048 =
                        // 25, and 2 of 3 gives 66.7, which rounds to 67.
                        progress.setProgress(Math.round(100.0f * current / total));
                    }
                });
            }
        }
        // Only PDFs can be flagged as an addendum; the flag is saved on the DTO and on the
        // database row matched by lead id, doc type and file path.
        chkaddemdum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // This is a case-sensitive substring match on the file name, so "report.pdf"
                // passes while "REPORT.PDF" does not.
                if (documentsDetailSalesDTO.getFileName().contains(".pdf")) {
                    if (isChecked) {
                        documentsDetailSalesDTO.setIsAddendum("true");
                        dpsFunctionFlow.updatesalesdocument_Addemdum(documentsDetailSalesDTO.getLeadId(), documentsDetailSalesDTO.getDocType(), documentsDetailSalesDTO.getFilePath(), "true");
                    } else {
                        documentsDetailSalesDTO.setIsAddendum("false");
                        dpsFunctionFlow.updatesalesdocument_Addemdum(documentsDetailSalesDTO.getLeadId(), documentsDetailSalesDTO.getDocType(), documentsDetailSalesDTO.getFilePath(), "false");
                    }


                } else if (isChecked) {
                    // Unchecking here calls this listener again with isChecked false, which takes
                    // neither branch; the box then stays disabled for this row until the list is
                    // rebuilt.
                    chkaddemdum.setChecked(false);
                    chkaddemdum.setEnabled(false);
                    CommonFunction.AlertBox("Only pdf can be add for Addendum document", AddDocument_Sales.this);
                }
            }
        });
    }

    /**
     * Asks for a caption and a description for a picked file before it is stored; the dialog
     * cannot be cancelled, so it ends only through Save or Cancel.
     */
    private void showCaptionAlert(final String nativePath) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText captionText = (EditText) dialog
                .findViewById(R.id.edtxt_caption);
        final EditText descriptionEdit = (EditText) dialog
                .findViewById(R.id.edtxt_description);


        Button savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Save needs a caption or a description: with both blank it shows an alert and
                // keeps the dialog open; otherwise both texts are passed on as typed, without
                // trimming.
                if (captionText.getText().toString().trim().equals("")) {
                    if (descriptionEdit.getText().toString().trim().equals("")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                mContext);
                        builder.setMessage("Please enter something to add");
                        builder.setCancelable(false);// so that alertbox
                        // cant be cancelled
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int id) {

                                    }
                                });
                        builder.show();
                    } else {
                        Loadimage(nativePath, captionText.getText().toString(), descriptionEdit.getText().toString());

                        dialog.dismiss();
                    }
                } else {
                    Loadimage(nativePath, captionText.getText().toString(), descriptionEdit.getText().toString());

                    dialog.dismiss();
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel still stores the file, using the last path segment as the title and an
                // empty description, so "/sdcard/Download/plan.pdf" gets the title "plan.pdf".
                Loadimage(nativePath, nativePath.substring(nativePath.lastIndexOf("/") + 1), "");
                dialog.dismiss();

            }
        });

        dialog.show();

    }

    // Stores the picked file as an "Other" document of this lead
    private void Loadimage(final String docFilePath, final String title, final String description) {

        // The work is posted to the main looper, so it runs on the UI thread once the current
        // event, such as the dialog click, has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Size in megabytes from the byte length: 3,200,000 bytes is about 3.05 and is
                // rejected, while exactly 3,145,728 bytes is 3.0 and passes. A path with no file
                // behind it reports length 0 and also passes.
                double docFilePathSize = (((double) (new File(docFilePath)).length() / 1024 / 1024));
                if (docFilePathSize > 3) {
                    CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit", mContext);
                } else {
                    // Reuses the shared list as a one-item batch, so the loop below inserts only
                    // this new document.
                    documentDetailList.clear();
                    DocumentsDetailSalesDTO documentsDetailDTO = null;

                    documentsDetailDTO = new DocumentsDetailSalesDTO();

                    // The fresh unique id becomes the LeadDocumentId that the delete action later
                    // uses.
                    documentsDetailDTO.setLeadDocumentId(CommonFunction.getUniqueID());
                    documentsDetailDTO.setAccountNo(appointmentInfoDtosales.getAccountNo());
                    documentsDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    documentsDetailDTO.setCreatedBy(createdBy);
                    documentsDetailDTO.setModifiedBy("Mobile");
                    // CreatedDate comes from getCurrentDateTime, while ModifiedDate comes from the
                    // UTC variant.
                    documentsDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                    documentsDetailDTO.setDescription(description);
                    // "Other" is the type setDocuments queries for, so the new row shows up on
                    // this screen.
                    documentsDetailDTO.setDocType("Other");
                    // The file name is the part after the last slash; with no slash, lastIndexOf
                    // gives -1, so the whole path is kept.
                    documentsDetailDTO.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/") + 1));
                    documentsDetailDTO.setFilePath(docFilePath);
                    documentsDetailDTO.setLeadId(leadID);
                    documentsDetailDTO.setScheduleStartDate("");
                    documentsDetailDTO.setTitle(title);
                    documentsDetailDTO.setIsSync("true");

                    // The first matching substring wins, and it is matched anywhere in the path,
                    // not only at the end. ".docx" is always caught by ".doc", and ".mp3" is
                    // tested before ".mp4". A ".gif" is stored as Image. A folder name such as
                    // "/a.pdf.d/x.png" makes the file a Doc, and anything unmatched falls back to
                    // Doc.
                    if (docFilePath.contains(".doc") || docFilePath.contains(".docx")) {
                        // Word document
                        documentsDetailDTO.setDocFormatType("Doc");
                    } else if (docFilePath.contains(".pdf")) {
                        // PDF file
                        documentsDetailDTO.setDocFormatType("Doc");
                    } else if (docFilePath.contains(".ppt") || docFilePath.contains(".pptx")) {
                        // Powerpoint file
                        documentsDetailDTO.setDocFormatType("Doc");
                    } else if (docFilePath.contains(".xls") || docFilePath.contains(".xlsx")) {
                        // Excel file
                        documentsDetailDTO.setDocFormatType("Doc");
                    } else if (docFilePath.contains(".zip") || docFilePath.contains(".rar")) {
                        // Archive file
                        documentsDetailDTO.setDocFormatType("Doc");
                    } else if (docFilePath.contains(".rtf")) {
                        // RTF file
                        documentsDetailDTO.setDocFormatType("Doc");
                    } else if (docFilePath.contains(".wav") || docFilePath.contains(".mp3")) {
                        // Audio file
                        documentsDetailDTO.setDocFormatType("Audio");
                    } else if (docFilePath.contains(".gif")) {
                        // GIF file
                        documentsDetailDTO.setDocFormatType("Image");
                    } else if (docFilePath.contains(".jpg") || docFilePath.contains(".jpeg") || docFilePath.contains(".png")) {
                        // Image file
                        documentsDetailDTO.setDocFormatType("Image");
                    } else if (docFilePath.contains(".txt")) {
                        // Text file
                        documentsDetailDTO.setDocFormatType("Doc");
                    } else if (docFilePath.contains(".3gp") || docFilePath.contains(".mpg") || docFilePath.contains(".mpeg") || docFilePath.contains(".mpe") || docFilePath.contains(".mp4") || docFilePath.contains(".avi")) {
                        // Video files
                        documentsDetailDTO.setDocFormatType("Video");
                    } else {
                        documentsDetailDTO.setDocFormatType("Doc");
                    }
                    documentDetailList.add(documentsDetailDTO);
                    for (int i = 0; i < documentDetailList.size(); i++) {
                        DocumentsDetailSalesDTO documentsDetailSalesDTOLocal = documentDetailList.get(i);
                        try {
                            if (!CommonFunction.checkString(documentsDetailSalesDTOLocal.getFileName(), "").equals("")) {
                                // Serializes the DTO with Gson and inserts it into
                                // appointment_listInfoSales_document; if this row fails, the error
                                // is printed and the loop moves on.
                                JSONObject data = new JSONObject(gson.toJson(documentsDetailSalesDTOLocal));
                                Log.e("", "Inserted Document----->" + dpsFunctionFlow.addRecordInTable(data, "appointment_listInfoSales_document"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reloads from the database, which replaces documentDetailList and shows the
                    // newly inserted row.
                    setDocuments();
                }

                // Logs the computed size whether the file was accepted or rejected.
                Log.e("docFilePath", " size in MB--->" + docFilePathSize);
            }
        });


    }


}
