package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.InvoiceForm_MechanicalDTO;
import com.info.dreampestservices.tablet.fragment.Tab_ImagePagerFragment;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tablet screen for a mechanical sub work order. It captures or picks before-images, stores them
 * with caption and location, and edits multi-select form values.
 */
public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();

    private Activity mcontext;

    CameraIntentHelper mCameraIntentHelper1;

    private DpsFunctionFlow dpsFunctionFlow;

    private Gson gson;

    private AlertDialog.Builder alertdialogbuilder;

    ArrayList<InvoiceForm_MechanicalDTO> invoiceMasterList;


    private AppointmentInfoDto appointmentInfoDto;



    private HorizontalListView listBeforeImages;

    private String beforeImages = "";

    GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    private void set_textsize(TextView tv) {
        TextViewCompat.setTextAppearance(tv, android.R.style.TextAppearance_Medium);
    }


    /**
     * Returns the labels of email controls whose value is non-empty but not a valid email. The
     * same label can appear more than once.
     */
    public ArrayList<String> checkIncpectionEmailValidation(String InspectionForm) {

        ArrayList<String> list_invalid = new ArrayList<>();

        Gson gson = new Gson();
        // This replaces invoiceMasterList with a fresh parse. Values set earlier through
        // ShowMultiSelect live in the old list and are not carried over.
        invoiceMasterList = gson.fromJson(InspectionForm.toString(), new TypeToken<List<InvoiceForm_MechanicalDTO>>() {
        }.getType());


        for (int i = 0; i < invoiceMasterList.size(); i++) {

            ArrayList<InvoiceForm_MechanicalDTO.Section> sections = invoiceMasterList.get(i).getSections();


            CommonFunction.createVerticalLinearLayout(1000 + i, 0, mcontext);


            for (int j = 0; j < sections.size(); j++) {

                ArrayList<InvoiceForm_MechanicalDTO.Section.Control> controls = sections.get(j).getControls();

                InvoiceForm_MechanicalDTO.Section.Control control;

                for (int k = 0; k < controls.size(); k++) {

                    control = controls.get(k);


                    control.getOptions();


                    GridLayout gridLayout = CommonFunction.createGridLayoutLayout(3000 + k, mcontext);
                    gridLayout.setPadding(15, 15, 15, 15);
                    gridLayout.setColumnCount(1);


                    String element = control.getElement();
                    String value = CommonFunction.Check_Null_Value(control.getValue());


                    String Model_label = control.getLabel();

                    if (element.equalsIgnoreCase("el-email")) {
                        // A blank email field is treated as not filled in and is not validated.
                        if (!value.equals("")) {
                            if (!CommonFunction.isValidEmail(value)) {
                                list_invalid.add(Model_label);
                            }

                        }
                    }


                }
            }

        }


        return list_invalid;
    }


    /**
     * Shows a multi-choice dialog over items. OptionValues must be index-aligned with items,
     * because the chosen values are stored and the names are displayed.
     */
    protected void ShowMultiSelect(final String[] items, final boolean[] Selectedtruefalse, final TextView textview, final int i, final int j, final int k, final String[] OptionValues) {

        alertdialogbuilder = new AlertDialog.Builder(mcontext);


        List<String> ItemsnameIntoList = Arrays.asList(items);

        final List<String> ItemsvalueIntoList = Arrays.asList(OptionValues);


        // The dialog writes each toggle back into Selectedtruefalse, and the OK handler reads that
        // array, so this listener has nothing to do. The caller's array keeps the ticks between
        // openings of the dialog.
        alertdialogbuilder.setMultiChoiceItems(items, Selectedtruefalse, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton, boolean Checked) {

            }
        });


        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");


        alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                ArrayList<String> SelectedItemsValue = new ArrayList<>();

                ArrayList<String> SelectedItemsName = new ArrayList<>();

                for (int i = 0; i < Selectedtruefalse.length; i++) {

                    if (Selectedtruefalse[i]) {

                        // Options are de-duplicated by value, not by name. For example, with
                        // values ["a","b","a"] all ticked, the stored values are "a","b", and only
                        // the first two names are shown.
                        if (!SelectedItemsValue.contains(ItemsvalueIntoList.get(i))) {

                            SelectedItemsValue.add(ItemsvalueIntoList.get(i));
                            SelectedItemsName.add(ItemsnameIntoList.get(i));
                        }
                    }
                }

                String values = CommonFunction.ListtoString(SelectedItemsValue);
                String names = CommonFunction.ListtoString(SelectedItemsName);


                Log.e("true name--->", ">>" + names);
                Log.e("true value--->", ">>" + values);


                textview.setText(names);

                // The values go into the parsed form. i, j and k index the form, section and
                // control, so invoiceMasterList must already hold the form they came from.
                invoiceMasterList.get(i).getSections().get(j).getControls().get(k).setValue(values);

                if (!Arrays.asList(Selectedtruefalse).contains(true)) {

                    textview.setText("");
                    textview.invalidate();

                }
                // Drops one trailing comma if the joined names end with one.
                if (names.endsWith(",")) {
                    names = names.substring(0, names.length() - 1);
                }
                textview.setText(names.trim());
                // When nothing is selected, the field is left empty and shows the tap hint.
                if (names.length() == 0) {
                    textview.setHint("Tap here...");

                }
                dialog.cancel();
            }
        });

        alertdialogbuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertdialogbuilder.create();
        alertDialog.show();


    }

    /**
     * Lets the user choose camera or gallery, refusing when image_count already lists 10 or more
     * images.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context,
                                      final String image_count) {
        final CharSequence[] items = {"Capture New", "Gallery"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        //---- capture new image
                        if (!CommonFunction.checkString(image_count, "").equals("")) {
                            // image_count is a comma-joined list of file names. split drops
                            // trailing empty pieces, so "a.png,b.png," counts as 2. At 10 or more,
                            // no capture is started.
                            int cnt = image_count.split(",").length;
                            if (cnt >= 10) {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                // The camera is only started once setupCameraIntentHelper has run.
                                if (mCameraIntentHelper1 != null)
                                    mCameraIntentHelper1.startCameraIntent();

                            }

                        } else {
                            if (mCameraIntentHelper1 != null)
                                mCameraIntentHelper1.startCameraIntent();
                        }

                        break;
                    case 1:
                        //---- from gallery
                        if (!CommonFunction.checkString(image_count, "").equals("")) {
                            int cnt = image_count.split(",").length;
                            if (cnt >= 10) {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                final Intent galleryIntent = new Intent(context, Tab_CaptureImage.class);
                                galleryIntent.putExtra(ParameterUtill.requestCode, requestCode);
                                galleryIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                // The result comes back to mcontext under the same requestCode,
                                // and the screen is told to run in gallery mode.
                                mcontext.startActivityForResult(galleryIntent, requestCode);
                            }
                        } else {
                            final Intent galleryIntent = new Intent(context, Tab_CaptureImage.class);
                            galleryIntent.putExtra(ParameterUtill.requestCode, requestCode);
                            galleryIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            mcontext.startActivityForResult(galleryIntent, requestCode);
                        }
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Opens the pager at position for before-images of this work order. An empty name only shows a
     * toast.
     */
    public void previewImages(final String image_name, int position) {
        if (!CommonFunction.checkString(image_name, "").equals("")) {
            final Intent previewImage = new Intent(mcontext, Tab_ImagePagerFragment.class);
            previewImage.putExtra(ParameterUtill.file_name, image_name);
            previewImage.putExtra("title", "Image 2");
            previewImage.putExtra(ParameterUtill.lead_id, appointmentInfoDto.getWorkorderId());
            previewImage.putExtra("From", "SERVICE");
            previewImage.putExtra("position", position);
            previewImage.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            previewImage.putExtra("IMAGE_TYPE", ParameterUtill.BEFORE_IMAGE_TYPE);
            previewImage.putExtra("FORWITCH", ParameterUtill.MECHANICAL);
            startActivity(previewImage);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Saves an image returned in data's file_name extra as a before-image of the work order.
     */
    private void Loadimage(Intent data, String strcaption, String description) {
        // The list is emptied first, so the loop below inserts only the one new record.
        // previewBeforeImages then reloads the list from the database.
        imagesDetailList.clear();
        // The work order is marked notSynced before the image row is written, so the new image is
        // picked up by the next sync.
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                CommonFunction.getESTCurrentDateTime());

        String image_url = data.getExtras().getString(ParameterUtill.file_name);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + image_url);
        imagesDetailDTO.setWorkorderId(appointmentInfoDto.getWorkorderId());
        imagesDetailDTO.setImageCaption(strcaption);
        imagesDetailDTO.setImageDescription(description);
        imagesDetailDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));


        imagesDetailList.add(imagesDetailDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailDTO1 = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imagesDetailDTO1.getWoImagePath(), "").equals("")) {
                    JSONObject jsonObjectImages = new JSONObject(gson.toJson(imagesDetailDTO1));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObjectImages,
                            "Image_Info"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        previewBeforeImages();

    }


    private void previewBeforeImages() {
        // Only before-type images of this work order are listed, and the list field is replaced by
        // the database contents.
        JSONArray beforeImagesArray = dpsFunctionFlow
                .getWorkOrderImages(appointmentInfoDto.getWorkorderId(), ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(beforeImagesArray.toString(),
                new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());


        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {

            String WoImagePath = imagesDetailList.get(i).getWoImagePath();
            // Keeps only the part after the last '/'. A path with no '/' is kept whole, because
            // lastIndexOf returns -1 and -1 + 1 is 0.
            WoImagePath = WoImagePath.substring(WoImagePath.lastIndexOf('/') + 1);

            if (!CommonFunction.checkString(WoImagePath, "").equals("")) {
                // Builds a comma-joined list with a trailing comma. For example, paths "x/a.png"
                // and "x/b.png" give "a.png,b.png,".
                beforeImages = beforeImages + WoImagePath + ",";
            }
        }

        new CommonFunction().loadImagesForAppointments(mcontext, beforeImages, listBeforeImages,
                "SERVICE");


    }

    private void showCaptionAlert(final Intent data) {
        final Dialog dialog = new Dialog(mcontext);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by back or by an outside tap. Both buttons store the
        // image, and Cancel stores it with an empty caption and description.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);

        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);

        Button save = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim());
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel still saves the picked image and only leaves out the caption text.
                Loadimage(data, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Wires camera results. A found photo is watermarked, saved as PNG, captioned or stored
     * directly, and then the original is removed.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {
            @Override

            public void onPhotoUriNotFound() {
            }

            @Override

            public void onSdCardNotMounted() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.warning_camera_intent_canceled),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {

                // If the photo cannot be read, nothing is saved, and the captured file is not
                // deleted.
                Bitmap photo = BitmapHelper.readBitmap(mcontext, photoUri);

                if (photo != null) {

                    Bitmap minifiedPhoto = BitmapHelper.shrinkBitmap(photo, 1024, rotateXDegrees, photoUri);

                    String imageName = Constant.createImageName();

                    File photoFile = CommonFunction.getFileLocation(mcontext, imageName);

                    // Returning here also skips deleting the captured original.
                    if (photoFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");

                        return;
                    }

                    FileOutputStream fos;

                    try {

                        // image stamp text bind on caputred image
                        minifiedPhoto = CommonFunction.watermark(minifiedPhoto,
                                CommonFunction.getCurrentDateTimeForWatermark());
                        fos = new FileOutputStream(photoFile);
                        // PNG is lossless, so the quality value of 100 is ignored by the
                        // compressor.
                        minifiedPhoto.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();

                    } catch (FileNotFoundException e) {
                        Log.d("--", "File not found: " + e.getMessage());

                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());

                    }

                    SharedPreferences storedValues = PreferenceManager.getDefaultSharedPreferences(mcontext);
                    // The caption dialog is shown unless the preference is explicitly false. When
                    // it is absent, the default is true.
                    boolean captionOption = storedValues.getBoolean("ServiceAutoImageCaption", true);

                    if (captionOption) {
                        showCaptionAlert_camera(photoFile.getPath());

                    } else {
                        addImage(photoFile.getPath(), "", "");
                    }

                    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< delete caputred image starts    <<<<<<<<<<<<<<<<<<<

                    try {
                        // The watermarked copy now lives at photoFile, so the camera's original at
                        // photoUri is removed. This runs right after the caption dialog is shown,
                        // without waiting for it.
                        File file = new File(photoUri.getPath());
                        if (file.exists()) {
                            boolean deleted = file.delete();
                            Log.e("Captured image deleted", "-->" + deleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< delete caputred image end  <<<<<<<<<<<<<<<<<<<<

                }

            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees,
                                                  int previevwWidth) {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mCameraIntentHelper1 must already be set, because the helper's own state is stored in
        // the same bundle.
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This restores the helper state saved in onSaveInstanceState. The helper must exist
        // before the activity is restored.
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(mcontext);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is the same non-cancelable caption flow as showCaptionAlert, but it works on a
        // local file path instead of a result intent.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);

        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);

        Button save = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filepath, text.getText().toString().trim(),
                        edtxt_description.getText().toString().trim());
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void addImage(String imagepath, String imagecaption, String description) {
        // Same steps as Loadimage. The list holds only the new record, so exactly one row is
        // inserted before the reload.
        imagesDetailList.clear();
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                CommonFunction.getESTCurrentDateTime());
        // Only the file name is stored, under the mechanical relative path. For example,
        // "dir/IMG_1.png" is stored as MECHANICAL_IMAGE_RELATIVEPATH + "IMG_1.png".
        String image_url = imagepath.substring(imagepath.lastIndexOf('/') + 1);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        // Id 0 marks a record created on the device.
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + image_url);
        imagesDetailDTO.setWorkorderId(appointmentInfoDto.getWorkorderId());
        imagesDetailDTO.setImageCaption(imagecaption);
        imagesDetailDTO.setImageDescription(description);
        imagesDetailDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));


        imagesDetailList.add(imagesDetailDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailDTO1 = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imagesDetailDTO1.getWoImagePath(), "").equals("")) {
                    JSONObject jsonObjectImages = new JSONObject(gson.toJson(imagesDetailDTO1));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObjectImages,
                            "Image_Info"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        previewBeforeImages();
    }


}
