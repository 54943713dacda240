/*
 * Shows, and lets the user add, the photos attached to one job, in one of four modes picked by the
 * ImageType extra: before, after or graph images of a work order, or target images of a sales
 * lead. onCreate reads the extras and loads the matching appointment record. LoadImages then reads
 * the stored image rows into a RecyclerView. The toolbar add action either opens a
 * camera-or-gallery chooser or, in graph mode, a graph editor. Each new picture comes back through
 * onActivityResult or the camera helper callback, may get a caption dialog, and is written as a
 * row through DpsFunctionFlow, after which LoadImages rebuilds the list.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.BeforeAfterImagesAdapter;
import com.info.dreampestservices.adapter.TargetImagesAdapter;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.TargetImageDetailExtDcDTO;
import com.info.dreampestservices.tablet.Activity.Tab_GraphImageEditActivity;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The mode fixed in onCreate by ImageType decides which DTO list, adapter, path string, menu item
 * and storage table are used for the rest of the activity's life.
 */
public class BeforeAfterImages extends AppCompatActivity {
    /**
     * Request code for the before/after/target gallery flow; onActivityResult handles results with
     * this code itself rather than passing them to the camera helper.
     */
    protected static final int CAMERA_REQUEST_CODE = 104;
    /**
     * Results with this code are also kept away from the camera helper in onActivityResult.
     */
    protected static final int GALLERY_REQUEST_CODE = 1;
    /**
     * Used when launching the graph editor; onActivityResult treats its result like a gallery pick
     * and stores the returned file name as a graph row.
     */
    protected static final int GRPAH_CAMERA_REQUEST_CODE = 303;
    /**
     * Request code used by the target-image gallery pick; its result goes to the target caption
     * dialog or straight to LoadTargetimage.
     */
    protected static final int TARGETIMAGECAMERA_REQUEST_CODE = 403;

    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Comma-joined file names of the images on screen, each followed by a comma, for example
     * "a.png,b.png,"; the add actions split them to count the current images. beforeImages is
     * filled for all three work-order modes, not only the before mode.
     */
    String beforeImages = "", graphImages = "", targetImages = "";
    /**
     * Rebuilt from the database on every LoadImages call; in target mode it stays an empty list.
     */
    ArrayList<ImagesDetailDTO> BeforeAfterImageList;
    /**
     * Only assigned in target mode; in the work-order modes it stays null.
     */
    ArrayList<TargetImageDetailExtDcDTO> targetImageList;
    private Activity mContext;
    private String WorkOrderID = "" , ImageType = "" ,ModuleType ="";
    public AQuery aq;
    private Toolbar toolbar;
    Gson gson;
    /**
     * Static so that one location helper instance is shared; onCreate replaces it each time the
     * activity is created, and onResume and onStop forward to it.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * leadId comes from the extras in target mode and is looked up from the work order's related
     * opportunity number otherwise. The two target ids are only set in target mode and tag every
     * target row written.
     */
    String leadId = "" , companyKey , employeeNo, LeadCommercialTargetId = "" , MobileTargetId = "";
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Set only in the work-order modes; the add and graph menu branches and addImage/Loadimage
     * read its status, department and state.
     */
    private AppointmentInfoDto appointmentInfoDto;
    /**
     * Set only in target mode; onOptionsItemSelected uses whether it is null to tell the target
     * flow from the work-order flow.
     */
    private AppointmentInfoDtoSales appointmentInfoDtosales;
    private String createdBy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_nonbillabletimelist);
        mContext =this;
        gson = new Gson();
        aq=new AQuery(mContext);
        dpsFunctionFlow = new DpsFunctionFlow(mContext);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        employeeNo = SharedPreferencesUtility.getStringPreferences(mContext, "EmployeeNumber");
        companyKey = SharedPreferencesUtility.getStringPreferences(mContext, "CompanyKey");
        createdBy = SharedPreferencesUtility.getStringPreferences(mContext, "CreatedBy");
        // The launching Intent must carry extras with ImageType, otherwise getString throws on the
        // null bundle or the comparison below fails on a null string.
        Bundle extras = getIntent().getExtras();
        ImageType = extras.getString("ImageType");
        // Target mode reads the lead and target ids from the extras and loads the sales
        // appointment by lead id; WorkOrderID stays empty.
        if(ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type)){
            leadId = extras.getString("LeadId");
            ModuleType = extras.getString("ModuleType");
            appointmentInfoDtosales= dpsFunctionFlow.getSalesDTODetail(leadId) ;
            LeadCommercialTargetId =  extras.getString("LeadCommercialTargetId");
            MobileTargetId =  extras.getString("MobileTargetId");
        }else {
            // Work-order mode loads the service appointment for the trimmed WorkOrderID, then
            // resolves the lead id through its related opportunity number so termite images can
            // also be copied to the lead.
            WorkOrderID = extras.getString("WorkOrderID");
            ModuleType = extras.getString("ModuleType");
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(WorkOrderID.trim()));
            leadId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());
        }
        // The layout may lack a toolbar; the titles set below still assume an action bar exists.
        if(toolbar!=null)
        {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Titles are matched case-insensitively to the same ImageType constants used everywhere
        // else; an unmatched value leaves the default title.
        if(ImageType.equalsIgnoreCase(ParameterUtill.BEFORE_IMAGE_TYPE))
        {
            getSupportActionBar().setTitle("Before Image");
        }
        else if(ImageType.equalsIgnoreCase(ParameterUtill.AFTER_IMAGE_TYPE))
        {
            getSupportActionBar().setTitle("After Image");
        }
        else if(ImageType.equalsIgnoreCase(ParameterUtill.GRAPH_IMAGE_TYPE))
        {
            getSupportActionBar().setTitle("Graph Image");
        }
        else if(ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type))
        {
            getSupportActionBar().setTitle("Target Image");
        }
        // LoadImages runs here and again in onResume, so on first start the list is built twice;
        // the camera helper must exist before any menu action can start a capture.
        LoadImages();
        setupCameraIntentHelper();
    }

    /**
     * Rebuilds the list for the current mode from the database each call. The three work-order
     * types share one query with the type as filter, and target mode queries by lead, the literal
     * type "Target" and both target ids. GraphImageList is reset here but not filled.
     */
    private void LoadImages() {
        BeforeAfterImageList = new ArrayList<ImagesDetailDTO>();
        GraphImageList = new ArrayList<ImagesDetailDTO>();

        if(ImageType.equalsIgnoreCase(ParameterUtill.BEFORE_IMAGE_TYPE) || ImageType.equalsIgnoreCase(ParameterUtill.AFTER_IMAGE_TYPE) ||
                ImageType.equalsIgnoreCase(ParameterUtill.GRAPH_IMAGE_TYPE)){

            // Starts as an empty array so the Gson parse below yields an empty list if no branch
            // assigns it.
            JSONArray Images = new JSONArray();

            if(ImageType.equalsIgnoreCase(ParameterUtill.BEFORE_IMAGE_TYPE)){
                Images = dpsFunctionFlow.getWorkOrderImages(WorkOrderID,ParameterUtill.BEFORE_IMAGE_TYPE);
            }
            else if(ImageType.equalsIgnoreCase(ParameterUtill.AFTER_IMAGE_TYPE)){
                Images = dpsFunctionFlow.getWorkOrderImages(WorkOrderID,ParameterUtill.AFTER_IMAGE_TYPE);
            }
            else if(ImageType.equalsIgnoreCase(ParameterUtill.GRAPH_IMAGE_TYPE)){
                Images = dpsFunctionFlow.getWorkOrderImages(WorkOrderID,ParameterUtill.GRAPH_IMAGE_TYPE);
            }

            // Gson maps each JSON object of the array onto an ImagesDetailDTO through an anonymous
            // TypeToken, keeping the generic List type at runtime.
            BeforeAfterImageList = gson.fromJson(Images.toString(), new TypeToken<List<ImagesDetailDTO>>() {
            }.getType());

            // Rows with a null or empty path are skipped, so the string counts only real files;
            // with paths "a.png", "" and "b.png" it becomes "a.png,b.png,".
            beforeImages = "";
            for(int k = 0; k < BeforeAfterImageList.size(); k++)
            {
                if(!CommonFunction.checkString(BeforeAfterImageList.get(k).getWoImagePath(),"").equals(""))
                {
                    beforeImages = beforeImages+BeforeAfterImageList.get(k).getWoImagePath()+",";
                }
            }

            setAdapter_(BeforeAfterImageList,beforeImages);
        }

        // Separate if rather than else, but the work-order branch and this one never both run
        // because ImageType matches only one constant.
        if(ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type)){

            JSONArray Images = new JSONArray();
            Images = dpsFunctionFlow.getTargetImages(leadId,"Target",LeadCommercialTargetId,MobileTargetId);

            targetImageList = gson.fromJson(Images.toString(), new TypeToken<List<TargetImageDetailExtDcDTO>>() {
            }.getType());

            // Built like beforeImages and passed to showSelectImageDialog to cap the number of
            // target images.
            targetImages = "";
            for(int k = 0; k < targetImageList.size(); k++)
            {
                if(!CommonFunction.checkString(targetImageList.get(k).getLeadImagePath(),"").equals(""))
                {
                    targetImages = targetImages+targetImageList.get(k).getLeadImagePath()+",";
                }
            }

            setAdapter_targetimage(targetImageList,targetImages);
        }
    }

    /**
     * Looks up the shared RecyclerView each call and installs a fresh adapter, so every reload
     * replaces the previous adapter with one built from the new list and path string.
     */
    private void setAdapter_(ArrayList<ImagesDetailDTO> BeforeAfterImageList, String images) {

        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycler_divider));
        // LoadImages runs many times; without this check each call would stack another divider on
        // the same view.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        // The click listener is empty, so item taps are handled, if at all, inside the adapter,
        // which also receives the mode, path string and work-order appointment.
        recyclerView.setAdapter(new BeforeAfterImagesAdapter(BeforeAfterImageList, new BeforeAfterImagesAdapter.OnItemClickListener() {
            @Override public void onItemClick(ImagesDetailDTO item, View v) {
            }
        }, mContext,ModuleType,images,ImageType,appointmentInfoDto));
    }

    /**
     * Same setup as setAdapter_, but with the target adapter and the sales appointment record.
     */
    private void setAdapter_targetimage(ArrayList<TargetImageDetailExtDcDTO> targetImageList, String images) {

        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycler_divider));
        if (recyclerView.getItemDecorationCount() == 0) {
            // Guards against adding a second divider when the list is rebuilt after each new
            // image.
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        recyclerView.setAdapter(new TargetImagesAdapter(targetImageList, new TargetImagesAdapter.OnItemClickListener() {
            @Override public void onItemClick(TargetImageDetailExtDcDTO item, View v) {
            }
        }, mContext,ModuleType,images,ImageType,appointmentInfoDtosales));
    }

    /**
     * Exactly one of the two add actions is visible: the general add item for before, after and
     * target, the graph item for graph mode. Any other ImageType leaves the menu as inflated.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(ImageType.equalsIgnoreCase(ParameterUtill.BEFORE_IMAGE_TYPE) ||ImageType.equalsIgnoreCase(ParameterUtill.AFTER_IMAGE_TYPE) ||ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type)){
            MenuItem addbeforetem = menu.findItem(R.id.action_add_graphimage);
            addbeforetem.setVisible(false);

            MenuItem addGraphitem = menu.findItem(R.id.action_add_beforeafterimage);
            addGraphitem.setVisible(true);
        }

        if(ImageType.equalsIgnoreCase(ParameterUtill.GRAPH_IMAGE_TYPE)){
            MenuItem addbeforetem = menu.findItem(R.id.action_add_graphimage);
            addbeforetem.setVisible(true);

            MenuItem addGraphitem = menu.findItem(R.id.action_add_beforeafterimage);
            addGraphitem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_beforeafterimage_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case finishes without setting a result, unlike onBackPressed; every case still
        // falls through to the superclass call at the end.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
            case R.id.action_add_beforeafterimage:
                // A non-null sales record means target mode. Adding is blocked once the lead
                // status is "Complete", and is only offered when GPS is on so the new row can
                // carry coordinates; otherwise the location helper is asked to prompt for location
                // settings.
                if(appointmentInfoDtosales!=null){

                    if(!appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete")){
                        if(ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type)){
                            if (CommonFunction.CheckGpsStatus(mContext)) {
                                showSelectImageDialog(TARGETIMAGECAMERA_REQUEST_CODE,mContext,targetImages);
                                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                            } else {
                                LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");

                                //Enabling Location setting on/off
                                getLocationLatitudeLongitude.checkLocationSettings();
                            }
                        }

                    }
                }else {
                    // Work-order path: adding is refused when the status matches "Completed",
                    // "CompletePending" or ParameterUtill.Complete, ignoring case; the chooser
                    // then checks the count against beforeImages.
                    if(!(appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed")
                            || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")
                            || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase((ParameterUtill.Complete)) ) )  {

                        if (CommonFunction.CheckGpsStatus(mContext)) {
                            showSelectImageDialog(CAMERA_REQUEST_CODE,mContext,beforeImages);
                            LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                        } else {
                            LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");

                            //Enabling Location setting on/off
                            getLocationLatitudeLongitude.checkLocationSettings();
                        }
                    }
                }

                break;
            case R.id.action_add_graphimage:
                // The graph action uses the same completed-status check as the work-order add
                // action.
                if(!(appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed")
                        || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")
                        || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase((ParameterUtill.Complete)) ) )
                {
                    // Graph images are capped at five: with beforeImages "g1,g2,g3,g4,g5," the
                    // split gives 5, so a sixth is refused. split drops the trailing empty piece,
                    // so the count equals the number of names.
                    if (!CommonFunction.checkString(beforeImages, "").equals("")	&& beforeImages.split(",").length >= 5){
                        Toast.makeText(mContext, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        if (CommonFunction.CheckGpsStatus(mContext)) {
                            LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                            // The graph editor receives a fresh name with a "graph_" prefix and
                            // returns the saved file name, which onActivityResult stores under
                            // GRPAH_CAMERA_REQUEST_CODE.
                            String imagename = "graph_"+Constant.createImageName();

                            Intent i = new Intent(mContext, Tab_GraphImageEditActivity.class);
                            i.putExtra("ImageName", imagename);
                            i.putExtra("From", "");
                            i.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                            i.putExtra(ParameterUtill.lead_id, WorkOrderID);
                            startActivityForResult(i, GRPAH_CAMERA_REQUEST_CODE);
                        } else {
                            LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");

                            //Enabling Location setting on/off
                            getLocationLatitudeLongitude.checkLocationSettings();
                        }
                    }
                }
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The result has to be set before super.onBackPressed finishes the activity; back therefore
     * always reports RESULT_OK with an empty Intent.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        super.onBackPressed();
        return;
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every result except the two gallery codes, including the graph editor's, is passed to
        // the camera helper, which reports a capture through the callback set up in
        // setupCameraIntentHelper.
        if (requestCode!=CAMERA_REQUEST_CODE && requestCode!=GALLERY_REQUEST_CODE){
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, intent);
        }

        // Cancelled or failed results store nothing here; only RESULT_OK results are turned into
        // image rows.
        if (resultCode == RESULT_OK) {

            if (requestCode == FILTER_REQUEST_CODE) {
                String FromDate = intent.getStringExtra("FromDate");
                String ToDate = intent.getStringExtra("ToDate");

            }else if(requestCode == CAMERA_REQUEST_CODE){

                // The "ServiceAutoImageCaption" preference defaults to true, so unless it is
                // switched off each new image first gets the caption dialog before it is stored.
                boolean b = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("ServiceAutoImageCaption", true);
                if(b){
                    showCaptionAlert(intent, ParameterUtill.BEFORE_IMAGE_TYPE);
                }else{
                    Loadimage(intent,"","");
                }

            }else if(requestCode == GRPAH_CAMERA_REQUEST_CODE){
                boolean b = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("ServiceAutoImageCaption", true);
                if(b){
                    showCaptionAlert(intent, ParameterUtill.GRAPH_IMAGE_TYPE);
                }else{
                    Loadimage(intent,"","");
                }

            }else if(requestCode == TARGETIMAGECAMERA_REQUEST_CODE){
                boolean b = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("ServiceAutoImageCaption", true);
                if(b){
                    showCaptionAlert(intent, ParameterUtill.Target_Image_Type);
                }else{
                    LoadTargetimage(intent,"","");
                }
            }
        }
    }

    /**
     * Offers camera or gallery for the given request code. imagenumber is the comma-joined path
     * string for the current mode, and both choices refuse to start once it already holds ten or
     * more names.
     */
    public void showSelectImageDialog(final int requestcode,final Activity context, final String imagenumber) {

        final CharSequence[] items = { "Capture New", "Gallery" };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Capture New")) {

                    // With ten names the split gives 10 and the capture is refused; with nine it
                    // proceeds, so a mode holds at most ten images through this chooser.
                    if (!CommonFunction.checkString(imagenumber, "").equals("") && imagenumber.split(",").length >= 10){
                        Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // The camera result returns through onActivityResult to the helper and
                        // then to onPhotoUriFound, not through the request code passed to this
                        // method.
                        if (mCameraIntentHelper1 != null) {
                            mCameraIntentHelper1.startCameraIntent();
                        }
                    }

                } else if (items[item].equals("Gallery")) {
                    if (!CommonFunction.checkString(imagenumber, "").equals("") && imagenumber.split(",").length >= 10){
                        Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    }
                    else{
                        // CaptureImage gets the request code both as an extra and as the result
                        // code, so its reply lands in the matching onActivityResult branch
                        // carrying the file name extra.
                        Intent i = new Intent(context, CaptureImage.class);
                        i.putExtra(ParameterUtill.requestCode, requestcode);
                        i.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY,ParameterUtill.GALLERY);
                        startActivityForResult(i, requestcode);
                    }

                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards the lifecycle call so the location helper can manage its own updates while the
        // activity is hidden.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
        // Reloading here makes the list reflect rows added or changed while another screen was in
        // front, such as the caption dialog's results or the graph editor.
        LoadImages();
    }

    public static int FILTER_REQUEST_CODE = 121;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the bundle to the camera helper so its capture state is saved with the activity,
        // and restored below if the activity is recreated while the camera app is open.
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Builds the camera helper whose callback handles a finished capture: it reads the photo,
     * shrinks and rotates it, stamps the current date-time as a watermark, saves it as PNG under a
     * new name, then stores a row and deletes the camera's own file.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(mContext, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // A photo that cannot be decoded returns null and is silently ignored; nothing is
                // stored.
                Bitmap photo = BitmapHelper.readBitmap(mContext, photoUri);
                if (photo != null) {
                    // Shrinks to a 1024 limit and applies the rotation reported by the helper so
                    // the saved image is upright.
                    final Bitmap rotateBitmap = BitmapHelper.shrinkBitmap(photo, 1024, rotateXDegrees,photoUri);

                    final String picUrl = Constant.createImageName();

                    Log.d("--", "File name in millisec " + picUrl);

                    // A null file means no storage location could be created; the method returns
                    // before writing, so no row is added.
                    final File mediaFile= CommonFunction.getFileLocation(mContext, picUrl);

                    if (mediaFile == null) {
                        Log.d("--","Error creating media file, check storage permissions: " );
                        return;
                    }
                    // A failed write is logged and nothing is recorded for this path.
                    try {
                        // The watermark is drawn on the rotated bitmap, and the PNG is written at
                        // quality 100; PNG is lossless, so the quality value has no effect.
                        final Bitmap watermark1= CommonFunction.watermark(rotateBitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(mediaFile);
                        watermark1.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--","File not found: " + e.getMessage());
                        Log.d("--","File not found: " + e.getMessage());
                        return;
                    }


                    // With captions on, the caption dialog decides target versus work-order
                    // storage; with captions off the mode is chosen here.
                    boolean b = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("ServiceAutoImageCaption", true);
                    if(b){
                        showCaptionAlert_camera(mediaFile.getPath());
                    }else if(ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type)){
                        LoadTargetimage_Camera(mediaFile.getPath(),"","");
                    }else{
                        addImage(mediaFile.getPath(),"","");
                    }

                    // The camera app's original file is removed only after the processed copy is
                    // saved; a failure to delete is printed and ignored.
                    try {
                        File file = new File(photoUri.getPath());
                        if (file.exists()) {
                            boolean isdeleted=file.delete();
                            Log.e("Captured image deleted","-->"+isdeleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriNotFound() {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // Lets the helper remove a partly created photo through BitmapHelper.
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mContext);
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.warning_camera_intent_canceled), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int i) {

            }
        });
    }

    /**
     * Caption dialog for a photo saved by the camera callback. It cannot be dismissed by tapping
     * outside, so the user must choose Save or Cancel.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption,edtxt_description;
        Button Savebtn,Cancelbtn;

        edtxt_caption=(EditText)dialog.findViewById(R.id.edtxt_caption);
        edtxt_description=(EditText)dialog.findViewById(R.id.edtxt_description);
        Savebtn=(Button)dialog.findViewById(R.id.Savebtn);
        Cancelbtn=(Button)dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Save needs a caption or a description; with both blank a message is shown and
                // the dialog stays open.
                if(edtxt_caption.getText().toString().trim().equals("")&&edtxt_description.getText().toString().trim().equals("")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("Please enter something to add");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.show();
                }else{
                    // Target mode writes a target row; all other modes write a work-order row from
                    // the full file path.
                    if(ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type)){
                        LoadTargetimage_Camera(filepath, edtxt_caption.getText().toString().trim(),edtxt_description.getText().toString().trim());
                    }else{
                        addImage(filepath, edtxt_caption.getText().toString().trim(),edtxt_description.getText().toString().trim());
                    }
                    dialog.dismiss();
                }
            }
        });

        // Cancel still stores the image, only with an empty caption and description; the photo
        // file already exists on disk at this point.
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type)){
                    LoadTargetimage_Camera(filepath,"","");
                }else{
                    addImage(filepath,"","");
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Stores a camera photo for the work order. The Image_Info row uses the current ImageType, a
     * zero id, the stripped file name and the current coordinates; termite jobs also get a copy in
     * the sales image table under the lead.
     */
    private void addImage(String path, String caption, String description) {
        LoggerUtil.e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude() );
        // Keeps only the text after the last '/', so "/storage/app/IMG_1.png" becomes "IMG_1.png";
        // a path with no '/' gives lastIndexOf -1 and the whole string.
        String picurl = path.substring(path.lastIndexOf('/') + 1);
        ImagesDetailDTO imagesDetail = new ImagesDetailDTO();
        imagesDetail.setCreatedBy(0);
        imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetail.setModifiedBy("Mobile");
        imagesDetail.setWoImageId(0);
        imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetail.setWoImageType(ImageType);
        imagesDetail.setWoImagePath(picurl);
        imagesDetail.setWorkorderId(WorkOrderID);
        imagesDetail.setImageCaption(caption);
        imagesDetail.setImageDescription(description);
        imagesDetail.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetail.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        // Rows with an empty name are not inserted; any exception during JSON conversion or the
        // insert is printed and the reload still runs.
        try {
            if (!CommonFunction.checkString(imagesDetail.getWoImagePath(), "").equals("")) {
                JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetail));
                Log.e("","Inserted Images----->"+dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // && binds tighter than ||, so this reads (Termite and California) or (Termite and NPMA
        // termite); a Termite job in Texas with the NPMA flag set copies, a non-Termite job in
        // California never does.
        if (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.getServiceState().equals("California") || (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite())) {
            ImagesDetailSalesDTO imagesDetailSales = new ImagesDetailSalesDTO();
            imagesDetailSales.setCreatedBy(createdBy);
            imagesDetailSales.setCreatedDate(CommonFunction.getCurrentDateTime());
            imagesDetailSales.setModifiedBy("Mobile");
            imagesDetailSales.setLeadImageId(0);
            imagesDetailSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            imagesDetailSales.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
            imagesDetailSales.setLeadImagePath(picurl);
            imagesDetailSales.setLeadId(leadId);
            imagesDetailSales.setLeadImageCaption(caption);
            imagesDetailSales.setDescription(description);
            imagesDetailSales.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
            imagesDetailSales.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));

            try {
                if (!CommonFunction.checkString(imagesDetailSales.getLeadImagePath(),"").equals("")) {
                    JSONObject LeadImageObject = new JSONObject(new Gson().toJson(imagesDetailSales));
                    Log.e("","Inserted Images----->"+dpsFunctionFlow.addRecordInTable(LeadImageObject, "appointment_listInfoSales_image"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rebuilds the list and path string so the new image appears and counts toward the upload
        // limit.
        LoadImages();
    }

    /**
     * Caption dialog for images returned by the gallery or graph editor; the Intent carries the
     * file name extra read by Loadimage and LoadTargetimage.
     */
    private void showCaptionAlert(final Intent data, final String imageType) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption,edtxt_description;
        Button Savebtn,Cancelbtn;

        edtxt_caption=(EditText)dialog.findViewById(R.id.edtxt_caption);
        edtxt_description=(EditText)dialog.findViewById(R.id.edtxt_description);
        Savebtn=(Button)dialog.findViewById(R.id.Savebtn);
        Cancelbtn=(Button)dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as the camera dialog: at least one of caption or description must be
                // non-blank to save.
                if(edtxt_caption.getText().toString().trim().equals("")&&edtxt_description.getText().toString().trim().equals("")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("Please enter something to add");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.show();
                }else{
                    // The storage path is picked from the activity's ImageType field, not from the
                    // imageType argument.
                    if(ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type)){
                        LoadTargetimage(data,edtxt_caption.getText().toString().trim(),edtxt_description.getText().toString().trim());
                    }else{
                        Loadimage(data,edtxt_caption.getText().toString().trim(),edtxt_description.getText().toString().trim());
                    }

                    dialog.dismiss();
                }
            }
        });

        // Cancel stores the returned image without caption or description rather than discarding
        // it.
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type)){
                    LoadTargetimage(data,"","");
                }else{
                    Loadimage(data,"","");
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    ArrayList<ImagesDetailDTO> GraphImageList;

    /**
     * Same record building as addImage, but the file name comes directly from the returned Intent
     * instead of being cut from a full path. A null extra gives a null path, which the empty check
     * below skips.
     */
    private void Loadimage(Intent intent, String caption, String description) {
        LoggerUtil.e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude() );
        // getExtras must not be null here; the gallery screen and graph editor are expected to
        // return the file name extra.
        String picurl = intent.getExtras().getString(ParameterUtill.file_name);
        ImagesDetailDTO imagesDetail = new ImagesDetailDTO();
        imagesDetail.setCreatedBy(0);
        imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetail.setModifiedBy("Mobile");
        imagesDetail.setWoImageId(0);
        imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetail.setWoImageType(ImageType);
        imagesDetail.setWoImagePath(picurl);
        imagesDetail.setWorkorderId(WorkOrderID);
        imagesDetail.setImageCaption(caption);
        imagesDetail.setImageDescription(description);
        imagesDetail.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetail.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        try {
            if (!CommonFunction.checkString(imagesDetail.getWoImagePath(), "").equals("")) {
                JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetail));
                Log.e("","Inserted Images----->"+dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same termite rule as addImage: only Termite jobs in California or marked NPMA termite
        // get the extra lead image row.
        if (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.getServiceState().equals("California") || (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite())) {
            ImagesDetailSalesDTO imagesDetailSales = new ImagesDetailSalesDTO();
            imagesDetailSales.setCreatedBy(createdBy);
            imagesDetailSales.setCreatedDate(CommonFunction.getCurrentDateTime());
            imagesDetailSales.setModifiedBy("Mobile");
            imagesDetailSales.setLeadImageId(0);
            imagesDetailSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            imagesDetailSales.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
            imagesDetailSales.setLeadImagePath(picurl);
            imagesDetailSales.setLeadId(leadId);
            imagesDetailSales.setLeadImageCaption(caption);
            imagesDetailSales.setDescription(description);
            imagesDetailSales.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
            imagesDetailSales.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
            try {
                if (!CommonFunction.checkString(imagesDetailSales.getLeadImagePath(),"").equals("")) {
                    JSONObject LeadImageObject = new JSONObject(new Gson().toJson(imagesDetailSales));
                    Log.e("","Inserted Images----->"+dpsFunctionFlow.addRecordInTable(LeadImageObject, "appointment_listInfoSales_image"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LoadImages();
    }

    /**
     * Writes a target image row from a gallery result, linking it to the lead and to both target
     * ids read in onCreate.
     */
    private void LoadTargetimage(Intent intent, String caption, String description) {
        LoggerUtil.e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude() );
        String picurl = intent.getExtras().getString(ParameterUtill.file_name);
        TargetImageDetailExtDcDTO imagesDetail = new TargetImageDetailExtDcDTO();
        // An empty detail id together with a freshly generated mobile image id identifies the row
        // locally until it has a server id.
        imagesDetail.setTargetImageDetailId("");
        imagesDetail.setLeadCommercialTargetId(LeadCommercialTargetId);
        imagesDetail.setLeadId(leadId);
        imagesDetail.setLeadImagePath(picurl);
        imagesDetail.setLeadImageCaption(caption);
        imagesDetail.setDescriptionImageDetail(description);
        imagesDetail.setLeadImageType("Target");
        imagesDetail.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetail.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        // New rows are marked not deleted and flagged for sync so they are picked up for upload.
        imagesDetail.setDelete(false);
        imagesDetail.setSync(true);
        imagesDetail.setMobileTargetId(MobileTargetId);
        imagesDetail.setMobileTargetImageId(CommonFunction.getUniqueID());
        imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetail.setModifiedBy("Mobile");
        imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

        try {
            if (!CommonFunction.checkString(imagesDetail.getLeadImagePath(), "").equals("")) {
                JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetail));
                Log.e("","Inserted Images----->"+dpsFunctionFlow.addRecordInTable(jsonObject, "TABLE_COMMERCIAL_TARGET_IMAGE_FINAL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Refreshes the target list and targetImages so the next add sees the new count.
        LoadImages();
    }

    /**
     * Camera counterpart of LoadTargetimage; it differs only in taking a full file path and
     * keeping the name after its last '/'.
     */
    private void LoadTargetimage_Camera(String imageurl, String caption, String description) {
        LoggerUtil.e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude() );
        // Same stripping as addImage: "/dir/sub/IMG_9.png" gives "IMG_9.png".
        String picurl = imageurl.substring(imageurl.lastIndexOf('/') + 1);
        TargetImageDetailExtDcDTO imagesDetail = new TargetImageDetailExtDcDTO();
        imagesDetail.setTargetImageDetailId("");
        imagesDetail.setLeadCommercialTargetId(LeadCommercialTargetId);
        imagesDetail.setLeadId(leadId);
        imagesDetail.setLeadImagePath(picurl);
        imagesDetail.setLeadImageCaption(caption);
        imagesDetail.setDescriptionImageDetail(description);
        imagesDetail.setLeadImageType("Target");
        imagesDetail.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetail.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        imagesDetail.setDelete(false);
        imagesDetail.setSync(true);
        imagesDetail.setMobileTargetId(MobileTargetId);
        imagesDetail.setMobileTargetImageId(CommonFunction.getUniqueID());
        imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetail.setModifiedBy("Mobile");
        imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

        try {
            if (!CommonFunction.checkString(imagesDetail.getLeadImagePath(), "").equals("")) {
                JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetail));
                Log.e("","Inserted Images----->"+dpsFunctionFlow.addRecordInTable(jsonObject, "TABLE_COMMERCIAL_TARGET_IMAGE_FINAL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloads so the new target image shows and counts toward the ten-image cap.
        LoadImages();
    }
}
