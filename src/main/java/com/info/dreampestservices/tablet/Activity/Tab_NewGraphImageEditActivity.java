/*
 * Lets the user edit a lead's graph drawing in a WebView-hosted JavaScript editor, then saves it
 * as an XML file plus a rendered image and records it as a lead image row. onCreate reads the
 * image name and lead id from the intent and the employee settings from preferences, then calls
 * loadGraph. loadGraph reopens any stored graph XML in the editor once the page has loaded.
 * Choosing Save runs save, which asks the editor for XML and then for an image, and writes both.
 * saveImageFromBaseString then opens showCaptionAlert, whose buttons call Loadimage to insert the
 * database row and close the screen.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_NewGraphImageEditActivity extends AppCompatActivity {
    WebView WebViewWithJavaScript;
    private Toolbar toolbar;

    private Activity mContext;
    float dpHeight, dpWidth;
    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<ImagesDetailSalesDTO> GraphImageList;
    Gson gson;
    File imageFile;

    String openGraphXML = "";
    String xmlcontent_global = "";
    String graphimagename_global = "";
    String beforeImages = "";
    String graphImages = "";
    String targetImages = "";
    private String ImageType = "", ModuleType = "";
    private AppointmentInfoDtoSales appointmentInfoDtosales;
    String leadId = "";
    String graph_xml_file_name = "";
    String graph_image_file_name;
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    private GetLocationLatitudeLongitude locationHelper;
    String employeeNo, companyKey;
    private String createdBy;
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Holds the same activity as mContext; the JavaScript callbacks and file helpers use this one.
     */
    Activity mcontext = this;
    public AQuery aq;
    String ImageName = "", From = "", IMAGE_TYPE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before anything else so that a crash in the rest of onCreate is also caught by
        // TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_NewGraphImageEditActivity.this));

        setContentView(R.layout.activity_newgraph);
        mContext = this;
        gson = new Gson();
        aq = new AQuery(mContext);
        dpsFunctionFlow = new DpsFunctionFlow(mContext);
        // Stored in a static field because Loadimage reads coordinates from it; locationHelper
        // keeps a private reference so onDestroy can tell whether the static still points at this
        // instance's helper.
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(Tab_NewGraphImageEditActivity.this);
        locationHelper = getLocationLatitudeLongitude;

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        Bundle bundle = getIntent().getExtras();
        ImageName = bundle.getString("ImageName", "");
        From = bundle.getString("From", "");
        Log.e("-----", "------>" + ImageName);
        imageFile = CommonFunction.getFileLocation(mContext, ImageName);
        leadId = getIntent().getExtras().getString(ParameterUtill.lead_id);
        employeeNo = SharedPreferencesUtility.getStringPreferences(mContext,
                "EmployeeNumber");
        companyKey = SharedPreferencesUtility.getStringPreferences(mContext,
                "CompanyKey");

        createdBy = SharedPreferencesUtility.getStringPreferences(mContext,
                "CreatedBy");

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Screen size in density-independent units, e.g. 1600 px at density 2.0 gives 800 dp;
        // loadGraph turns dpHeight back into a pixel height for the WebView.
        dpHeight = metrics.heightPixels / metrics.density;
        dpWidth = metrics.widthPixels / metrics.density;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Graph Image");
        }
        loadGraph();
    }

    private void loadGraph() {
        WebViewWithJavaScript = (WebView) findViewById(R.id.WebViewWithJavaScript);
        // WebView takes 75% of the screen height
        WebViewWithJavaScript.getLayoutParams().height = (CommonFunction.dpToPx(Tab_NewGraphImageEditActivity.this, dpHeight) * 75) / 100;

        WebViewWithJavaScript.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (v.getId() == R.id.WebViewWithJavaScript) {
                    // Stops the parent view from stealing the gesture while a finger is on the
                    // graph, so panning and zooming reach the editor; ACTION_UP hands interception
                    // back.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the WebView itself still process every touch event.
                return false;
            }
        });
        WebSettings ws = WebViewWithJavaScript.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);

        // Reset so that a lead with no stored graph evaluates an empty script and the editor
        // starts blank.
        openGraphXML = "";

        ImagesDetailSalesDTO salesdto = dpsFunctionFlow.getSales_New_GraphImageDTO(leadId, ParameterUtill.GRAPH_IMAGE_TYPE);
        if (salesdto != null) {
            xmlcontent_global = CommonFunction_2.readToFile(mcontext, salesdto.getLeadXmlPath());
            graphimagename_global = CommonFunction.checkString(salesdto.getLeadXmlPath(), "");
            // Builds the JavaScript call that hands the stored XML and its file path to the
            // editor; the XML text is embedded inside double quotes as it is.
            openGraphXML = "window.graphEditor.openGraphXML(\"" + xmlcontent_global + "\",'" + graphimagename_global + "');";
        }

        // Set to empty in case the file read produced null, so later string work on these fields
        // does not see null.
        if (xmlcontent_global == null) {
            xmlcontent_global = "";
        }
        if (graphimagename_global == null) {
            graphimagename_global = "";
        }

        WebViewWithJavaScript.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs only after the page has finished loading, because window.graphEditor exists
                // only once index.html and its scripts are loaded.
                WebViewWithJavaScript.evaluateJavascript(openGraphXML, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.e("callback--->", "-->" + s);
                    }
                });
                return;
            }
        });
        // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow inside the editor.
        WebViewWithJavaScript.setOverScrollMode(2);
        WebViewWithJavaScript.loadUrl("file:///android_asset/graphing/index.html?selectedCategory=catermite");
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static only if it still holds this instance's helper, so a newer
        // instance that replaced it keeps its own.
        if (getLocationLatitudeLongitude == locationHelper) {
            getLocationLatitudeLongitude = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow closes the editor without saving.
                finish();
                break;
            case R.id.action_save:
                save();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        // Loads every graph-type image row for the lead into GraphImageList by round-tripping the
        // JSONArray through Gson.
        GraphImageList = new ArrayList<ImagesDetailSalesDTO>();
        JSONArray jsonArray = new JSONArray();
        jsonArray = dpsFunctionFlow.getLeadImages(leadId, ParameterUtill.GRAPH_IMAGE_TYPE);
        GraphImageList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        // The current graph record, if any; its file names are reused so the new XML and image
        // take the old names, and it is final so the callback below can delete it.
        final ImagesDetailSalesDTO dto = dpsFunctionFlow.getSales_New_GraphImageDTO(leadId, ParameterUtill.GRAPH_IMAGE_TYPE);

        if (dto != null) {
            graph_xml_file_name = dto.getLeadXmlPath();
            graph_image_file_name = dto.getLeadImagePath();

        } else {
            graph_xml_file_name = "";
            graph_image_file_name = "";
        }

        // Asks the editor for its XML; the callback receives the result JSON-encoded, so a string
        // arrives wrapped in quotes with escapes.
        WebViewWithJavaScript.evaluateJavascript("window.graphEditor.saveGraphXML();", new ValueCallback<String>() {
            public void onReceiveValue(String s) {
                Log.e("callback--->", "-->" + s);
                // evaluateJavascript reports a JavaScript null or undefined as the text "null"; in
                // that case nothing is deleted or written and the user can retry.
                if (s == null || "null".equals(s)) {
                    Toast.makeText(mContext, "Graph is not ready, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dto != null) {
                    // The old XML and image files and the old database row are removed before the
                    // new ones are written, so the lead keeps one graph record.
                    CommonFunction_2.Delete_Sales_New_GraphXML_GraphImage(mcontext, dto);
                    dpsFunctionFlow.deletenewGraphImage(leadId, ParameterUtill.GRAPH_IMAGE_TYPE);
                }
                // Escape sequences are decoded first, then substring drops the first and last
                // characters, which are the JSON quotes, e.g. "<mxGraph/>" with its quotes becomes
                // <mxGraph/>.
                String justString = CommonFunction_2.decodeUnicodeStr(s);
                justString = justString.substring(1, justString.length() - 1);
                String xmlcontent = CommonFunction.checkString(justString, "");
                xmlcontent_global.equals(xmlcontent);
                // Writes the XML under the previous file name when one existed; the returned name
                // is passed on so the new database row points at this file.
                String xml_filename = CommonFunction_2.writeToFile(mcontext, justString, graph_xml_file_name);
                // Renders the current drawing as a data URL; this is requested only after the XML
                // is saved so both describe the same state.
                WebViewWithJavaScript.evaluateJavascript("window.graphEditor.convertToImage(false);", new ValueCallback<String>() {
                    public void onReceiveValue(String imageBaseImage) {
                        Log.e("callback--->", " convertToImage " + imageBaseImage);
                        saveImageFromBaseString(imageBaseImage, xml_filename, graph_image_file_name);
                    }
                });
            }
        });
    }

    private void saveImageFromBaseString(String imageBaseString, final String xml_filename, String existimagename) {
        // Removes the PNG or JPEG data-URL prefix so only Base64 text is left to decode.
        String base64Data = imageBaseString.replace("data:image/png;base64,", "");
        base64Data = base64Data.replace("data:image/jpeg;base64,", "");

        // Flag 0 is Base64.DEFAULT; decoding happens on the calling thread and only the file write
        // moves to the background task.
        final byte[] decodedBytes = Base64.decode(base64Data, 0);
        class SavePhotoTask extends AsyncTask<byte[], String, String> {

            @Override
            protected String doInBackground(byte[]... jpeg) {
                // The raw callback value, still in its JSON quotes, is compared with a fixed
                // literal; on a match nothing is written and an empty result is returned.
                if (!"\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"".equals(imageBaseString)) {
                    String imageCaption;
                    imageCaption = CommonFunction.checkString(existimagename, "");

                    if (imageCaption.equals("")) {
                        // With no previous image name a new one is generated with this prefix,
                        // otherwise the old name is reused.
                        imageCaption = "WDO_PROB_XML" + "_" + CommonFunction.createImageName();
                    }

                    File file = CommonFunction.getFileLocation(mcontext, imageCaption);

                    // Any existing file with the same name is deleted before the new bytes are
                    // written.
                    if (file.exists()) {
                        file.delete();
                    }

                    try (FileOutputStream fos = new FileOutputStream(file.getPath())) {
                        fos.write(jpeg[0]);
                    } catch (Exception e) {
                        Log.e("PictureDemo", "Exception in photoCallback", e);
                        return "";
                    }
                    // The caption is returned only after the write succeeded; a failed write
                    // returns an empty result.
                    return imageCaption;
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (!"\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"".equals(imageBaseString)) {

                    // An empty result, from a failed write or a skipped save, shows no dialog and
                    // leaves the editor open.
                    if (!result.equals("")) {
                        showCaptionAlert(result, xml_filename);
                    }
                }
            }
        }
        SavePhotoTask photoTask = new SavePhotoTask();
        photoTask.execute(decodedBytes);
    }

    /**
     * Builds a graph-type image record for the lead and inserts it into
     * appointment_listInfoSales_image, tagged with the current location and marked as synced and
     * new-graph.
     */
    private void Loadimage(String Imagename, String caption, String description, String graph_xml_file_name) {
        // Reads the static location helper, so this needs to run while onCreate's assignment is
        // still in place.
        LoggerUtil.e("Latitude ", "Latitude-->"
                + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->"
                + getLocationLatitudeLongitude.getLongitude());
        ImagesDetailSalesDTO imageDetailsDTO = new ImagesDetailSalesDTO();
        imageDetailsDTO.setCreatedBy(createdBy);
        imageDetailsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imageDetailsDTO.setModifiedBy("Mobile");
        Random r = new Random();
        // nextInt(89999) gives 0 to 89998, so the id falls between 10000 and 99998; collisions
        // with existing ids are not checked here.
        int i1 = r.nextInt(99999 - 10000) + 10000;
        imageDetailsDTO.setLeadImageId(i1);
        imageDetailsDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imageDetailsDTO.setLeadImageType(ParameterUtill.GRAPH_IMAGE_TYPE);
        imageDetailsDTO.setLeadImagePath(Imagename);
        imageDetailsDTO.setLeadId(leadId);
        imageDetailsDTO.setLeadImageCaption(caption);
        imageDetailsDTO.setDescription(description);
        imageDetailsDTO
                .setLatitude(String.valueOf(getLocationLatitudeLongitude
                        .getLatitude()));
        imageDetailsDTO
                .setLongitude(String.valueOf(getLocationLatitudeLongitude
                        .getLongitude()));
        imageDetailsDTO.setIsSync("true");
        imageDetailsDTO.setIsNewGraph("true");
        imageDetailsDTO.setLeadXmlPath(graph_xml_file_name);
        try {
            // A row is inserted only when an image path is present; an empty path, or an exception
            // during conversion or insertion, leaves the table unchanged.
            if (!CommonFunction.checkString(imageDetailsDTO.getLeadImagePath(),
                    "").equals("")) {

                // The DTO is converted to JSON with Gson so addRecordInTable receives field names
                // matching the DTO's properties.
                JSONObject jsonObject = new JSONObject(
                        new Gson().toJson(imageDetailsDTO));
                Log.e("",
                        "Inserted Images----->"
                                + dpsFunctionFlow.addRecordInTable(jsonObject,
                                "appointment_listInfoSales_image"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a caption and description for the saved image; the dialog cannot be dismissed by
     * Back or an outside tap, so one of its two buttons has to be pressed.
     */
    private void showCaptionAlert(final String filename, final String graph_xml_file_name) {
        final Dialog add_Catiption_dialog = new Dialog(mContext);
        add_Catiption_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_Catiption_dialog.setCancelable(false);
        add_Catiption_dialog.setContentView(R.layout.addcaption_dialog);
        final EditText caption = (EditText) add_Catiption_dialog
                .findViewById(R.id.edtxt_caption);
        final EditText desc = (EditText) add_Catiption_dialog
                .findViewById(R.id.edtxt_description);
        Button save = (Button) add_Catiption_dialog.findViewById(R.id.Savebtn);
        Button cancel = (Button) add_Catiption_dialog
                .findViewById(R.id.Cancelbtn);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save is refused only when both fields are blank after trimming; one filled field
                // is enough, and the untrimmed text is stored.
                if (caption.getText().toString().trim().equals("")
                        && desc.getText().toString().trim().equals("")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(
                            mContext);
                    dialog.setMessage("Please enter something to add");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface,
                                                    int which) {

                                }
                            });
                    dialog.show();
                } else {
                    Loadimage(filename,
                            caption.getText().toString(),
                            desc.getText().toString(),graph_xml_file_name);
                    add_Catiption_dialog.dismiss();
                    // After the row is written the editor closes and returns to the previous
                    // screen.
                    finish();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel still records the saved graph, just with an empty caption and
                // description.
                Loadimage(filename, "",
                        "",graph_xml_file_name);
                add_Catiption_dialog.dismiss();
                finish();
            }
        });
        add_Catiption_dialog.show();
    }
}
