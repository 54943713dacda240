package com.info.dreampestservices.tablet.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.tablet.adapter.Tab_Account_Notes_Adapter;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * First step of the sales wizard for one lead. It captures and captions before and graph images
 * for the lead, stores them locally and shows the account notes fetched from the server.
 */
public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener,OnResponse<String> {

    AQuery aq;
    protected DpsFunctionFlow dpsFunctionFlow;
    LinearLayout bottomsheet_lout_addimage,bottomsheet_lout_graphimage;
    private String beforeImages;
    private String graphImages;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
    private AppointmentInfoDtoSales appointmentInfoDto;
    private Gson gson;
    private ArrayList notes_final_list = null;

    private String leadID;
    private String createdBy;
    ScrollView rootScroll;


    /**
     * Reloads both image lists for leadID from local storage and rebuilds the comma-joined path
     * strings shown in the two bottom-sheet strips. For example, paths "a.png" and "b.png" give
     * "a.png,b.png," with a trailing comma after every entry.
     */
    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray beforeImages_result = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        // Replaces the list with a freshly parsed one, so the clear() above only empties the list
        // this call drops.
        imagesDetailList = gson.fromJson(beforeImages_result.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() { }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            // Rows with a null or empty path are left out of the joined string.
            if (!(CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction function = new CommonFunction();
        function.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");

        JSONArray graphImages_result = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(graphImages_result.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() { }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        function.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    CameraIntentHelper mCameraIntentHelper;

    private void setupCameraIntentHelper() {

        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap photo = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (photo != null) {
                    // The photo is shrunk with a 1024 limit and rotated by the reported degrees
                    // before it is watermarked.
                    Bitmap finalBitmap = BitmapHelper.shrinkBitmap(photo, 1024, rotateXDegrees, photoUri);

                    String name = Constant.createImageName();
                    File mediaFile = CommonFunction.getFileLocation(getActivity(), name);
                    if (mediaFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        Bitmap watermarked = CommonFunction.watermark(finalBitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(mediaFile);
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // written file.
                        watermarked.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                    }

                    SharedPreferences sharedPref  = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // Defaults to true, so the caption dialog appears when the preference has
                    // never been set.
                    boolean is_auto_caption = sharedPref.getBoolean("ServiceAutoImageCaption",true);
                    if(is_auto_caption == true)
                    {
                        showCaptionAlert_camera(mediaFile.getPath());
                    }else {
                        addImage(mediaFile.getPath(), "", "");
                    }

                    // Once the watermarked copy is handled, the file at the original capture URI
                    // is deleted. When mediaFile is null, the method returns earlier and that file
                    // is kept.
                    try {
                        File itemImage = new File(photoUri.getPath());
                        if (itemImage.exists()) {
                            boolean deleted = itemImage.delete();
                            Log.e("Captured image deleted",""+"-->"+deleted);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees,int size) {
            }

            @Override
            public void onPhotoUriNotFound() { }

            @Override
            public void onCanceled() { }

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
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }
        });

    }

    /**
     * Hands the camera helper's pending-capture state to the bundle so a capture started before
     * recreation can still be matched. mCameraIntentHelper must already be set when this runs.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores what onSaveInstanceState stored. mCameraIntentHelper must already be set here
        // too.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Parses an XML string into a DOM Document. It returns null on any configuration, structure or
     * I/O failure, so callers must check for null.
     */
    public static final Document XMLfromString(String xml){

        Document doc = null;

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            // external entities resolve to nothing, so no outside content is read
            db.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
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
     * Returns the text of the first child of the first element named tag. For example, tag "name"
     * on <r><name>Bob</name></r> gives "Bob". The tag must be present and have a child node,
     * otherwise item(0) yields null and this throws.
     */
    private static String getValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = (Node) nodes.item(0);
        return node.getNodeValue();
    }


    /**
     * Stores one new image row for the lead, built from the file name in the intent extras, then
     * reloads both strips.
     */
    private void Loadimage(Intent data, String caption,String description, String From) {
        // Clearing first leaves only the new image in the list, so the loop below inserts just
        // that row and never re-inserts earlier ones.
        imagesDetailList.clear();
        String filename = data.getExtras().getString(ParameterUtill.file_name);
        // Refresh_Images at the end rebuilds beforeImages from storage, which replaces this
        // appended value.
        beforeImages = beforeImages + filename + ",";
        Log.e("BRFORE IMAGES....", filename + "..." + beforeImages);

        ImagesDetailSalesDTO image = new ImagesDetailSalesDTO();
        image.setCreatedBy(createdBy);
        // The created date uses getCurrentDateTime while the modified date uses the UTC variant.
        image.setCreatedDate(CommonFunction.getCurrentDateTime());
        image.setModifiedBy("Mobile");
        // An id of 0 marks a row created on the device.
        image.setLeadImageId(0);
        image.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        image.setLeadImageType(From);
        image.setLeadImagePath(filename);
        image.setLeadId(leadID);
        image.setLeadImageCaption(caption);
        image.setDescription(description);
        // Coordinates come from the static location holder on Tab_SalesWizardActivity at the
        // moment of saving.
        image.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        image.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(image);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO images = imagesDetailList.get(i);
            JSONObject image_obj = null;
            try {
                // Rows without a path are not inserted.
                if (!(CommonFunction.checkString(images.getLeadImagePath(), "").equals(""))) {
                    image_obj = new JSONObject(gson.toJson(images));
                    final String Insert_tableImages = "appointment_listInfoSales_image";
                    long flag = dpsFunctionFlow.addRecordInTable(image_obj, Insert_tableImages);
                    Log.e("", "Inserted Images----->" + flag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The one-second delay lets the refreshed strip lay out before the scroll view jumps to
        // the bottom.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                rootScroll.fullScroll(View.FOCUS_DOWN);

            }
        }, 1000);
        Refresh_Images();

    }


    /**
     * Asks for a caption and description before saving an image picked through an intent. The
     * dialog cannot be dismissed by back or an outside tap, so one of its two buttons always
     * decides.
     */
    private void showCaptionAlert(final Intent data, final String From) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnsave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btnskip = (Button) dialog.findViewById(R.id.Cancelbtn);

        // For graph images the skip button is relabelled, but it still saves the image with an
        // empty caption and description.
        if (From.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            btnskip.setText("Cancel & Save Graph");
        }

        btnsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Save needs at least one non-blank field. When both are blank, a notice is shown
                // and the dialog stays open.
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals(""))
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) { }
                    });
                    alertDialogBuilder.show();
                } else {

                    Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim(), From);
                    dialog.dismiss();
                }
            }
        });
        btnskip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", From);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Same flow as showCaptionAlert, but for a camera photo already written to filepath, saved
     * through addImage.
     */
    private void showCaptionAlert_camera(final String filepath) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnsave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btncancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        btnsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((text.getText().toString().trim().equals("")) && edtxt_description.getText().toString().trim().equals(""))
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) { }
                    });
                    alertDialogBuilder.show();
                } else {

                    addImage(filepath, text.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel still saves the photo, only without a caption or description.
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the account's notes from the session server, caches them locally and shows them in a
     * dialog.
     */
    private void getAccountNotes() {

        String Account_Notes_url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session")
                + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String Company_key = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        // appendQueryParameter encodes the company key and account number, so they are sent as
        // plain query values.
        Uri.Builder builder = Uri.parse(Account_Notes_url).buildUpon();
        builder.appendQueryParameter("CompanyKey", Company_key);
        builder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());
        String account_notes_Url = builder.build().toString();

        AjaxCallback<JSONArray> ajaxCallback_account_notes = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {

                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null result, from a failed request or unparsable response, leaves the cached
                // notes table as it was.
                if (json != null) {
                    try {
                        // The table is wiped before the check below, so an empty array clears the
                        // cache and only shows the no-notes message.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

                        List<AccountNotesDTO> notes = new Gson().fromJson(json.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(notes);

                        }else{
                            CommonFunction.showMessage("No Notes Available",getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Every request carries the basic header from Const, and the progress dialog stays up
        // until the call finishes.
        ajaxCallback_account_notes.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(account_notes_Url, JSONArray.class, ajaxCallback_account_notes);
    }


    /**
     * Shows the notes in a list dialog and keeps a copy of them in notes_final_list.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> token) {


        final Dialog dialog1 = new Dialog(getActivity());
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.tab_account_notes_dialog);

        notes_final_list = new ArrayList();
        notes_final_list.addAll(token);

        Button btncancel = (Button) dialog1.findViewById(R.id.btnCancel_notes);
        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        ListView listview_address = (ListView) dialog1.findViewById(R.id.listofnotes);

        Tab_Account_Notes_Adapter customAdapter = new Tab_Account_Notes_Adapter(getActivity(), token);
        customAdapter.notifyDataSetChanged();
        listview_address.setAdapter(customAdapter);
        listview_address.invalidate();
        listview_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

            }
        });


        dialog1.show();
        // Window attributes are set after show(), so the full width replaces the dialog's default
        // size. The height follows the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * When any watched view gains focus, both image bottom sheets are hidden so they do not cover
     * the input. Losing focus changes nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == true) {
            if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_graphimage.setVisibility(View.GONE);
            }
            if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_addimage.setVisibility(View.GONE);
            }
        }
    }
}
