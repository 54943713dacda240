/*
 * Lets the user draw over an image and save the result. onCreate shows a local file if one exists,
 * or downloads the image from the service or sales server, and records that source in
 * Local_Service_Sales. onClick reads that value on Save to choose where the screenshot of
 * captured_screen is written. The new file names are recorded through DpsFunctionFlow and the
 * appointment is flagged for sync. Termite jobs in California, or NPMA termite jobs, also get a
 * WDO_SALES_ copy linked to the related lead. Toolbar menu items set pen size and colour, and the
 * buttons drive PaintView's tools and undo/redo.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.paint.interfaces.PaintViewCallBack;
import com.info.dreampestservices.paint.utils.BitMapUtils;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class Tab_ImageEditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this activity; onCreate replaces it each time
     * with a helper built on the newest activity.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    private Activity ctx;
    private PaintView mPaintView;
    private Button btnUndo, btnPencil, btnErasor, btnRedo, btnClear, btnSave;

    private Toolbar toolbar;
    private RelativeLayout captured_screen;
    private ImageView background_image;
    /**
     * Image name taken from the intent; it is used to find the local file, to build the download
     * URL and to name the saved output.
     */
    String ImageName;
    File imageFile;
    /**
     * Holds "Local", "Service" or "Sales", set in onCreate from where the image came from, and
     * read by the Save handler to pick a save path.
     */
    String Local_Service_Sales = "";

    /**
     * Built only when the image has to be downloaded.
     */
    private DisplayImageOptions options;
    String WO_lead_id;

    /**
     * Passed unchanged to the database updates, and compared with GRAPH_IMAGE_TYPE to choose the
     * toolbar title.
     */
    String IMAGE_TYPE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_image_edit_activity);
        ctx = this;
        dpsFunctionFlow = new DpsFunctionFlow(ctx);
        mPaintView = findViewById(R.id.paintView);
        btnPencil = findViewById(R.id.btnPencil);
        btnErasor = findViewById(R.id.btnErasor);
        btnUndo = findViewById(R.id.btnUndo);
        btnRedo = findViewById(R.id.btnRedo);
        btnClear = findViewById(R.id.btnClear);
        btnSave = findViewById(R.id.btnSave);
        captured_screen = findViewById(R.id.captured_screen);
        background_image = findViewById(R.id.background_image);

        toolbar = findViewById(R.id.toolbar);
        /**
         * Setting toolbar as the ActionBar with setSupportActionBar() call
         */
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        try {
            // When the IMAGE_TYPE extra is absent the title is left unchanged; any exception while
            // reading it is only printed.
            if (getIntent().hasExtra("IMAGE_TYPE")) {
                if (getIntent().getExtras().getString("IMAGE_TYPE").equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
                    getSupportActionBar().setTitle("Edit Graph");
                } else {
                    getSupportActionBar().setTitle("Edit Image");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnPencil.setOnClickListener(this);
        btnErasor.setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        btnRedo.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();

        ImageName = bundle.getString("ImageName", "");
        String from = bundle.getString("From", "");
        // The second argument is the default, so missing keys give empty strings rather than null.
        IMAGE_TYPE = bundle.getString("IMAGE_TYPE", "");
        Log.e("-----", "------>" + ImageName);
        // The local path for this name; whether it exists decides between showing the file
        // directly and downloading it.
        imageFile = CommonFunction.getFileLocation(ctx, ImageName);

        WO_lead_id = getIntent().getExtras().getString(ParameterUtill.lead_id);
        // A local copy wins: it is shown without any network call, and Save then overwrites this
        // same file.
        if (imageFile.exists()) {
            background_image.setImageURI(Uri.fromFile(imageFile));
            background_image.setVisibility(View.VISIBLE);
            Local_Service_Sales = "Local";

        } else {
            String imageUrl = "";
            // Only the exact tag "SERVICE" selects the service server; any other value, including
            // the empty default, uses the sales server's upload folder.
            if (from.equals("SERVICE")) {
                imageUrl = Const.serviceAutomationBaseURL(ctx) + ImageName;
                Local_Service_Sales = "Service";
            } else {
                imageUrl = Const.salesAutomationBaseURL_Base(ctx) + "\\Documents\\UploadImages\\" + ImageName;
                Local_Service_Sales = "Sales";
            }

            // Empty-URI and failure drawables act as placeholders; images are cached on disk,
            // decoded as RGB_565 (2 bytes per pixel) and faded in over 300 ms.
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error)
                    .resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();

            final ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading_bar);

            // Loading runs asynchronously: the progress bar is shown when loading starts and
            // hidden again on failure or completion.
            ImageLoader.getInstance().displayImage(imageUrl, background_image, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @SuppressWarnings("deprecation")
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // Maps the loader's failure type to toast text; types not listed leave message
                    // null.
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
                        default:
                            break;
                    }

                    Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

                @SuppressWarnings("deprecation")
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progressBar.setVisibility(View.GONE);

                }
            }, new ImageLoadingProgressListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {

                    // Converts bytes into a percentage, e.g. current 512 of total 2048 gives
                    // round(25.0) = 25.
                    progressBar.setProgress(Math.round(100.0f * current / total));
                }
            });
        }
        // Registered after the image setup so that drawing events update the undo/redo state.
        initCallBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPencil:
                onClickButtonPencil();
                break;
            case R.id.btnErasor:
                onClickButtonEraser();
                break;
            case R.id.btnUndo:
                onClickButtonUndo();
                break;
            case R.id.btnRedo:
                onClickButtonRedo();
                break;
            case R.id.btnClear:
                mPaintView.clearAll(false);
                break;
            case R.id.btnSave:
                // The save path depends on the image source recorded in onCreate.
                if (Local_Service_Sales.equals("Local")) {
                    // Captures the whole captured_screen layout as a bitmap and writes it over the
                    // original local file.
                    Bitmap bitmap = BitMapUtils.getScreenShot(captured_screen);
                    BitMapUtils.saveToSdCard(imageFile.getPath(), bitmap);
                    Log.e("---", "---->" + imageFile.getPath());
                    dpsFunctionFlow.updateWorkOrderImages_Path(WO_lead_id, IMAGE_TYPE, ImageName, imageFile.getName());

                    try {
                        AppointmentInfoDto single_wo_dto = null;
                        // Reloads the appointment by its trimmed id, then finds the lead through
                        // the appointment's related opportunity number.
                        single_wo_dto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(WO_lead_id.trim()));
                        String lead_id = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(single_wo_dto.getRelatedOpportunityNo());

                        // Requires department "Termite" together with either state "California" or
                        // the NPMA termite flag; for example "Termite"/"California" qualifies, and
                        // "Termite" in another state qualifies only with the flag set.
                        if ((single_wo_dto.getDepartmentType().equals("Termite") && single_wo_dto.getServiceState().equals("California"))
                                || (single_wo_dto.getDepartmentType().equals("Termite") && single_wo_dto.isNPMATermite()))
                        {
                            // Takes a fresh screenshot and stores it under a WDO_SALES_ prefix, so
                            // "a.jpg" becomes "WDO_SALES_a.jpg", and records that copy against the
                            // lead.
                            Bitmap bitmap1 = BitMapUtils.getScreenShot(captured_screen);
                            File file2 = CommonFunction.getFileLocation(ctx, "WDO_SALES_" + ImageName);
                            BitMapUtils.saveToSdCard(file2.getPath(), bitmap1);

                            dpsFunctionFlow.updateLeadImages_Path(lead_id, IMAGE_TYPE, "WDO_SALES_" + ImageName, "WDO_SALES_" + imageFile.getName());
                        }

                        if (single_wo_dto != null) {
                            // Stamps the modification time and sets "notSynced" so the appointment
                            // is picked up for upload later.
                            single_wo_dto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                            single_wo_dto.setSyncedToServer("notSynced");
                            dpsFunctionFlow.updateServiceAppointmentDetail(single_wo_dto);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Local_Service_Sales.equals("Service")) {
                    // Keeps only the part after the last '/', so "UploadImages/abc.jpg" gives
                    // "abc.jpg"; a name without a slash gives -1 + 1 = 0 and is kept whole.
                    String z_WO_Image = ImageName.substring(ImageName.lastIndexOf('/') + 1);
                    File imageFile2 = CommonFunction.getFileLocation(ctx, z_WO_Image);

                    Bitmap bitmap = BitMapUtils.getScreenShot(captured_screen);
                    BitMapUtils.saveToSdCard(imageFile2.getPath(), bitmap);
                    Log.e("---", "---->" + imageFile2.getPath());

                    dpsFunctionFlow.updateWorkOrderImages_Path(WO_lead_id, IMAGE_TYPE, z_WO_Image, imageFile.getName());

                    try {
                        AppointmentInfoDto single_wo_dto = null;
                        single_wo_dto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(WO_lead_id.trim()));
                        String lead_id = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(single_wo_dto.getRelatedOpportunityNo());

                        if ((single_wo_dto.getDepartmentType().equals("Termite") && single_wo_dto.getServiceState().equals("California"))
                                || (single_wo_dto.getDepartmentType().equals("Termite") && single_wo_dto.isNPMATermite()))
                        {
                            File file2 = CommonFunction.getFileLocation(ctx, "WDO_SALES_" + z_WO_Image);
                            // Writes the same bitmap again as the WDO_SALES_ copy instead of
                            // taking a second screenshot.
                            BitMapUtils.saveToSdCard(file2.getPath(), bitmap);

                            dpsFunctionFlow.updateLeadImages_Path(lead_id, IMAGE_TYPE, "WDO_SALES_" + z_WO_Image, file2.getName());
                        }

                        if (single_wo_dto != null) {
                            single_wo_dto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                            single_wo_dto.setSyncedToServer("notSynced");
                            dpsFunctionFlow.updateServiceAppointmentDetail(single_wo_dto);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Local_Service_Sales.equals("Sales")) {

                }

                // Closes the editor after whichever save branch ran.
                finish();
                break;

            default:
                break;
        }
    }

    private void onClickButtonPencil() {
        // Type 1 is the value the pencil button passes to PaintView.
        mPaintView.setCurrentPainterType(1);
    }

    private void onClickButtonEraser() {
        // Type 2 is the value the eraser button passes to PaintView.
        mPaintView.setCurrentPainterType(2);
    }

    private void onClickButtonRedo() {
        mPaintView.redo();
        // Refreshes the button state after the history changes, because each undo or redo changes
        // what can be undone and redone.
        upDateUndoRedo();
    }

    private void onClickButtonUndo() {
        mPaintView.undo();
        upDateUndoRedo();
    }

    /**
     * Asks PaintView whether undo and redo are possible and routes each answer to the matching
     * enable or disable helper.
     */
    private void upDateUndoRedo() {
        if (mPaintView.canUndo()) {
            enableUndoButton();
        } else {
            disableUndoButton();
        }
        if (mPaintView.canRedo()) {
            enableRedoButton();
        } else {
            disableRedoButton();
        }
    }

    private void enableUndoButton() {

    }

    private void disableUndoButton() {

    }

    private void enableRedoButton() {

    }

    private void disableRedoButton() {

    }

    private void initCallBack() {
        // A new stroke makes undo possible and clears the redo history, so undo is enabled and
        // redo disabled.
        mPaintView.setCallBack(new PaintViewCallBack() {
            @Override
            public void onHasDraw() {

                enableUndoButton();
                disableRedoButton();
            }

            @Override
            public void onTouchDown() {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.paint_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the editor without saving.
            case android.R.id.home:
                finish();
                return true;
            // Three pen widths: small 4, medium 8, big 12.
            case R.id.size_small:
                mPaintView.setPenSize(4);
                return true;
            case R.id.size_med:
                mPaintView.setPenSize(8);
                return true;
            case R.id.size_big:
                mPaintView.setPenSize(12);
                return true;
            // Each colour item sets the pen colour to the matching android.graphics.Color
            // constant.
            case R.id.black:
                mPaintView.setPenColor(Color.BLACK);
                return true;
            case R.id.dkgray:
                mPaintView.setPenColor(Color.DKGRAY);
                return true;
            case R.id.gray:
                mPaintView.setPenColor(Color.GRAY);
                return true;
            case R.id.ltgray:
                mPaintView.setPenColor(Color.LTGRAY);
                return true;
            case R.id.white:
                mPaintView.setPenColor(Color.WHITE);
                return true;
            case R.id.red:
                mPaintView.setPenColor(Color.RED);
                return true;
            case R.id.green:
                mPaintView.setPenColor(Color.GREEN);
                return true;
            case R.id.blue:
                mPaintView.setPenColor(Color.BLUE);
                return true;
            case R.id.yellow:
                mPaintView.setPenColor(Color.YELLOW);
                return true;
            case R.id.cyan:
                mPaintView.setPenColor(Color.CYAN);
                return true;
            case R.id.magenta:
                mPaintView.setPenColor(Color.MAGENTA);
                return true;

            default:
                // Items not handled here are passed to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
