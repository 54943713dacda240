/*
 * Lets the user edit a work order's service contact emails, phone numbers and service address
 * photo, and stores the changes in the local database. During onCreate, the appointment is loaded
 * using the work order id from the intent, the fields are filled in, and phone formatters are
 * attached. Save checks the two email formats. It then writes the field values, device details and
 * version details onto that same appointment object, marks it as not synced, updates the database
 * and finishes with RESULT_OK. The image link opens a bottom sheet that starts CaptureImage for
 * the camera or the gallery. Its result sets the image path on the appointment and shows a
 * downscaled bitmap. The camera helper's callbacks also save a watermarked PNG copy of a captured
 * photo.
 */
package com.info.dreampestservices.ServiceAutomationFlow.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Service_Pest_EditCustomerInfoActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn_save;
    EditText edt_service_contact_first_name, edt_service_contact_last_name, edt_service_contact_middle_name, edt_cell_phone, edt_customer_name;
    EditText edt_Primary_email, edt_Primary_phone, edt_secondary_email, edt_secondary_phone;
    ImageView img_Service_Address;
    TextView txt_edit_image;
    private Gson gson;
    private Activity mcontext;
    private String createdBy;
    String workOrderID;
    /**
     * Created in setupCameraIntentHelper; onActivityResult and onSaveInstanceState both use it, so
     * it must exist before either runs.
     */
    CameraIntentHelper mCameraIntentHelper1;
    TextView Titletxt;
    private CharSequence[] charSequenceItems;
    private AppointmentInfoDto appointmentInfoDto;
    private DpsFunctionFlow dpsFunctionFlow;
    private EditText objectFocus;
    private boolean isValidate = false;
    int is_updated = 0;
    /**
     * Holds the messages from the latest isValidate call; they become the items of the Required
     * Field dialog.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_pest_edit_customer_info_activity);
        mcontext = Service_Pest_EditCustomerInfoActivity.this;
        setToolbar();

        // setToolbar runs first because setData writes Titletxt. initialize runs before setData
        // because it supplies workOrderID and the views.
        initialize();
        setData();
        setupCameraIntentHelper();

    }

    private void setToolbar() {

        Titletxt = (TextView) findViewById(R.id.Titletxt);

        ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    public void initialize() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        Bundle splashBundle = getIntent().getExtras();

        if (splashBundle != null) {
            try {
                if (splashBundle.containsKey(ParameterUtill.WorkorderId)) {
                    workOrderID = splashBundle.getString(ParameterUtill.WorkorderId).toString();
                }
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }

        }

        Log.e("splashBundle", "" + splashBundle);
        edt_customer_name = (EditText) findViewById(R.id.edt_customer_name);
        edt_Primary_email = (EditText) findViewById(R.id.edt_Primary_email);
        edt_secondary_email = (EditText) findViewById(R.id.edt_secondary_email);
        edt_Primary_phone = (EditText) findViewById(R.id.edt_Primary_phone);
        edt_secondary_phone = (EditText) findViewById(R.id.edt_secondary_phone);
        edt_cell_phone = (EditText) findViewById(R.id.edt_cell_phone);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        txt_edit_image = (TextView) findViewById(R.id.txt_edit_image);
        txt_edit_image.setOnClickListener(this);
        img_Service_Address = (ImageView) findViewById(R.id.img_Service_Address);
    }

    private void setData() {
        // The appointment is looked up by the trimmed id. If it comes back null, every field stays
        // blank and the title keeps its layout text.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto + "----" + String.valueOf(appointmentInfoDto));
        if (appointmentInfoDto != null) {
            Titletxt.setText("Work Order #" + appointmentInfoDto.getWorkOrderNo());

            // The full name is built only for display; updateValueInDatabase never writes it back.
            // removenull keeps a missing middle name from showing up as text.
            edt_customer_name.setText("" + appointmentInfoDto.getFirstName() + " " + CommonFunction.removenull(appointmentInfoDto.getMiddleName()) + " " + appointmentInfoDto.getLastName());

            edt_Primary_email.setText(appointmentInfoDto.getServicePrimaryEmail());
            edt_secondary_email.setText(appointmentInfoDto.getServiceSecondaryEmail());

            edt_cell_phone.setText(appointmentInfoDto.getServiceCellNo());
            // Each phone field gets its own formatter. On save, the text is passed through
            // getValidPhoneNo rather than stored as shown.
            edt_cell_phone.addTextChangedListener(new PhoneNumber_Formater(edt_cell_phone));


            edt_Primary_phone.setText(appointmentInfoDto.getServicePrimaryPhone());
            edt_Primary_phone.addTextChangedListener(new PhoneNumber_Formater(edt_Primary_phone));
            edt_secondary_phone.setText(appointmentInfoDto.getServiceSecondaryPhone());
            edt_secondary_phone.addTextChangedListener(new PhoneNumber_Formater(edt_secondary_phone));

            setServiceAddressImage();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            // is_updated keeps the update result, but gotoNextSecond does not look at it, so
            // RESULT_OK is returned even when the update reports 0.
            if (isValidate()) {
                is_updated = updateValueInDatabase();
                gotoNextSecond();
            } else {
                // The collected messages are turned into an array for the dialog's item list.
                charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                createMessageList(charSequenceItems, objectFocus);
            }
        } else if (id == R.id.txt_edit_image) {
            // SERVICE_ADDRESS_IMAGE must match the request code checked in onActivityResult().
            showSelectImageDialog(ParameterUtill.SERVICE_ADDRESS_IMAGE, mcontext);
        }
    }


    private void gotoNextSecond() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();

    }

    /**
     * Reads the charSequenceItems field rather than its own parameter; at the only call both hold
     * the same array. Tapping an item or OK just closes the dialog.
     */
    private final Dialog createMessageList(CharSequence[] charSequences,
                                           final EditText objectToFocus) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int item) {
                    }
                });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.show();
    }

    /**
     * Blank emails pass. A non-blank email must match eMailValidation, and both messages can be
     * collected in one run.
     */
    private boolean isValidate() {
        isValidate = true;
        MandatoryList.clear();

        if (!edt_Primary_email.getText().toString().trim().equals("")) {
            if (!eMailValidation(edt_Primary_email.getText().toString().trim())) {
                MandatoryList.add("Service POC Primary Email Id in Wrong Format");
                isValidate = false;
            }
        }

        if (!edt_secondary_email.getText().toString().trim().equals("")) {
            if (!eMailValidation(edt_secondary_email.getText().toString().trim())) {
                MandatoryList.add("Service POC Secondary Email Id in Wrong Format");
                isValidate = false;
            }
        }

        return isValidate;
    }

    public static boolean eMailValidation(String emailstring) {
        Pattern pattern;
        Matcher matcher;

        final String EMAIL_PATTERN = ".+@.+\\.[a-zA-Z]+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(emailstring);
        return matcher.matches();
    }


    /**
     * Returns whatever updateServiceAppointmentDetail returns, or 0 when any step throws.
     */
    private int updateValueInDatabase() {
        int isSaved = 0;

        try {


            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If the package lookup failed, pInfo is null here, and the outer catch makes the
            // method return 0.
            String pNameStr = pInfo.versionName;
            int pNameCode = pInfo.versionCode;

            String versiondate = getResources().getString(R.string.version_date);
            int androidOS = android.os.Build.VERSION.SDK_INT;


            String deviceName = android.os.Build.MODEL;
            appointmentInfoDto.setVersionDate(versiondate);
            appointmentInfoDto.setVersionNumber(pNameStr);
            appointmentInfoDto.setDeviceName(deviceName);
            appointmentInfoDto.setDeviceVersion("" + androidOS);

            // The email is saved as typed, without the trim that isValidate applies when checking
            // it.
            appointmentInfoDto.setServicePrimaryEmail(edt_Primary_email.getText().toString());
            appointmentInfoDto.setServiceSecondaryEmail("" + edt_secondary_email.getText().toString());
            appointmentInfoDto.setServiceCellNo(CommonFunction.getValidPhoneNo(edt_cell_phone.getText().toString()));
            appointmentInfoDto.setServicePrimaryPhone(CommonFunction.getValidPhoneNo(edt_Primary_phone.getText().toString()));
            appointmentInfoDto.setServiceSecondaryPhone(CommonFunction.getValidPhoneNo(edt_secondary_phone.getText().toString()));


            appointmentInfoDto.setCreatedBy(createdBy);
            appointmentInfoDto.setModifiedBy(createdBy);
            // The modified time, the MobileApp medium and the notSynced flag record this edit as a
            // local change.
            appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
            appointmentInfoDto.setOperateMedium("MobileApp");
            appointmentInfoDto.setSyncedToServer("notSynced");

            isSaved = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
            Log.e("UPDATE..", "Long ...." + isSaved);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSaved;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The camera helper sees every result first; only request SERVICE_ADDRESS_IMAGE with
        // RESULT_OK is handled below, and then the intent must carry file_name.
        mCameraIntentHelper1.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == ParameterUtill.SERVICE_ADDRESS_IMAGE) {
            // CaptureImage must return file_name, or getExtras()/getString fails here.
            String name = intent.getExtras().getString(ParameterUtill.file_name);
            //Set Image Name...
            appointmentInfoDto.setServiceAddressImagePath(name);
            // A null bitmap, from an empty name or a missing file, clears the image view.
            Bitmap bitmap = getBimapByName(name);
            img_Service_Address.setImageBitmap(bitmap);
        }

    }


    /**
     * Resolves the name through CommonFunction.getFileLocation and decodes it; returns null for a
     * null or empty name or a file that does not exist.
     */
    public Bitmap getBimapByName(String fileName) {
        Bitmap image = null;
        try {
            if (fileName != null && !fileName.equals("")) {

                Log.e("Image Name in refresh", fileName);

                File fileLocation = CommonFunction.getFileLocation(mcontext, fileName);

                if (!fileLocation.exists()) {
                    return null;
                } else {
                    Uri path = Uri.fromFile(fileLocation);

                    image = decodeUri(path);
                }
            }
        } catch (FileNotFoundException exp) {
            exp.printStackTrace();
        }

        return image;
    }

    /**
     * Decodes in two passes: first only the size, then the pixels with a sample size. A new stream
     * is opened for each pass because the first pass uses up its stream.
     */
    private Bitmap decodeUri(Uri path) throws FileNotFoundException {

        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        InputStream boundsStream = getContentResolver().openInputStream(path);
        try {
            BitmapFactory.decodeStream(boundsStream, null, o);
        } finally {
            closeQuietly(boundsStream);
        }

        // The new size we want to scale to
        final int REQUIRED_SIZE = 800;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        // The sizes are halved while both halves stay at least 800. For 4000x3000, the first step
        // gives 2000x1500 with scale 2, then 750 is below 800, so the loop stops and the image
        // decodes at about 2000x1500. Any side under 1600 keeps scale at 1.
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE
                    || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;


        InputStream pixelStream = getContentResolver().openInputStream(path);
        try {
            return BitmapFactory.decodeStream(pixelStream, null, o2);
        } finally {
            closeQuietly(pixelStream);
        }
    }

    /**
     * Errors from close are ignored so the finally blocks cannot replace the decoded result with
     * an exception.
     */
    private static void closeQuietly(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * The saved image is loaded from the server URL made of the Session preference plus
     * "Documents/" plus the path; images picked in this screen are instead read from local files.
     */
    private void setServiceAddressImage() {
        String name = CommonFunction.checkString(appointmentInfoDto.getServiceAddressImagePath(), "");
        if (!name.equals("")) {
            String session = SharedPreferencesUtility.getStringPreferences(mcontext, "Session");
            String URL = session + "Documents/" + appointmentInfoDto.getServiceAddressImagePath();
            CommonFunction.loadImages_fullurl(URL, img_Service_Address, mcontext);

        }
    }

    /**
     * When a photo is found, it is read, shrunk to 1024 with the given rotation, stamped with the
     * current date and time, and written as a PNG under a newly generated name. The name is kept
     * only inside the callback. The original capture file is then deleted.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted,
                                        Uri photoUri, int rotateXDegrees) {
                Bitmap bitmap = BitmapHelper.readBitmap(mcontext, photoUri);

                if (bitmap != null) {
                    Bitmap rotatedBitmap = BitmapHelper.shrinkBitmap(bitmap, 1024,
                            rotateXDegrees, photoUri);

                    // Get the output image file from file path and write bitmap in it
                    String imageName = Constant.createImageName();
                    File pictureFile = CommonFunction.getFileLocation(mcontext, imageName);

                    if (pictureFile == null) {
                        Log.d("--",
                                "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        Bitmap bitmap1 = CommonFunction.watermark(rotatedBitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(pictureFile);
                        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();

                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                    }
                    try {
                        // The original capture is deleted whether or not the watermarked copy was
                        // written.
                        File imgFile = new File(photoUri.getPath());
                        if (imgFile.exists()) {
                            boolean isDeleted = imgFile.delete();
                            Log.e("Captured image deleted", "" + "-->" + isDeleted);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(
                        mcontext.getApplicationContext(),
                        getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(
                        mcontext.getApplicationContext(),
                        getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriNotFound() {


            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void logException(Exception e) {

                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void onPhotoUriFoundCheckImage(
                    Date dateCameraIntentStarted, Uri REQUEST_CROP_PHOTO,
                    int rotateXDegrees, int REQUEST_CHECK_PHOTO) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the camera helper add its own state to the bundle alongside the activity's.
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }


    /**
     * Both options start CaptureImage with the same request code plus a camera or gallery flag, so
     * the result returns to onActivityResult under requestCode; context is used only to build the
     * intent.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context) {

        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(mcontext, R.layout.sales_select_image_layout, null);
        dialog.setContentView(contentView);

        Button btn_cancel = (Button) dialog.findViewById(R.id.btnCancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout camera_lout = (LinearLayout) dialog.findViewById(R.id.CameraLout);
        camera_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(context, CaptureImage.class);
                in.putExtra(ParameterUtill.requestCode, requestCode);
                String USING_CAMERA_OR_GALLERY = ParameterUtill.CAMERA;
                in.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, USING_CAMERA_OR_GALLERY);
                startActivityForResult(in, requestCode);
                dialog.dismiss();

            }
        });

        LinearLayout Gallery_lout = (LinearLayout) dialog.findViewById(R.id.GalleryLout);
        Gallery_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(context, CaptureImage.class);
                in.putExtra(ParameterUtill.requestCode, requestCode);
                String USING_CAMERA_OR_GALLERY = ParameterUtill.GALLERY;
                in.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, USING_CAMERA_OR_GALLERY);
                startActivityForResult(in, requestCode);
                dialog.dismiss();

            }
        });

        // After the sheet is shown, its container view's background is set to transparent.
        dialog.show();

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

}
