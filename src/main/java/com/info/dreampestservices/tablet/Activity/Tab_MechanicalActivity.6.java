package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.PrimaryEmailAdapter;
import com.info.dreampestservices.adapter.PrimaryEmail_DividerItemDecoration;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.tablet.fragment.Tab_ImagePagerFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.tagsedittext.TagsEditText;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tablet screen for a mechanical work order. Primary and secondary emails are kept as comma-joined
 * text in two fields and edited through dialogs. Before-images are stored as Image_Info rows and
 * shown in a horizontal list.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener,View.OnTouchListener {
  private EditText edtPrimaryEmail,edtSecondaryEmail;
    private PrimaryEmailAdapter mAdapter;
    private ArrayList<String> primaryemail_list;
    CameraIntentHelper mCameraIntentHelper1;
    private String workorderId;
    private String beforeImages = "";
    private HorizontalListView listBeforeImages;
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    Activity mcontext;
    /**
     * Static, so this is shared by every instance of the activity and outlives any one of them.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    private Gson gson;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;



    /**
     * Lists the emails of one field in a dialog. A type of "Primary" picks the primary field; any
     * other value picks the secondary field.
     */
    private void showPrimaryEmailDialog(final String type) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.primaryemail_dialog);


        TextView txt = (TextView) dialog.findViewById(R.id.email_dialog_title);
        String emailstr="";
        if (type.equals("Primary")) {
            emailstr=edtPrimaryEmail.getText().toString();
            txt.setText("Primary Email");
        } else {
            emailstr=edtSecondaryEmail.getText().toString();
            txt.setText("Secondary Email");
        }

        // Semicolons or colons are treated as comma separators
        if(emailstr.contains(";")) {
            emailstr=emailstr.replaceAll(";",",");
        } else if(emailstr.contains(":")) {
            // Colons are converted only when no semicolon is present, so text holding both keeps
            // its colons.
            emailstr=emailstr.replaceAll(":",",");
        }

        String email_arr[];


        if(emailstr.contains(",")) {
            email_arr = emailstr.split(",");
        } else {
            email_arr = emailstr.split(",");
        }

        // Rebuilt from the field text each time the dialog opens. The adapter and the add dialog
        // both work on this same list.
        primaryemail_list = new ArrayList<>();

        if(email_arr.length>1){
            List<String> items = Arrays.asList(email_arr);
            primaryemail_list.addAll(items);
        } else if(email_arr.length==1 && !email_arr[0].equals("")) {
            List<String> items = Arrays.asList(email_arr);
            primaryemail_list.addAll(items);
        }


        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);

        // A Completed or CompletePending work order is read-only: the adapter gets this flag and
        // Add New is hidden.
        boolean iscompleted=appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed")||appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")?true:false;
        setEmailAdapter(recyclerView,type,iscompleted,dialog);

        Button Donebtn = (Button) dialog.findViewById(R.id.Donebtn);

        Button AddNewbtn = (Button) dialog.findViewById(R.id.AddNewbtn);
        if(appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed")||appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
            AddNewbtn.setVisibility(View.GONE);
        }

        Donebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AddNewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add dialog checks duplicates against this list. This dialog closes, and it
                // is rebuilt from the field text when it next opens.
                showAddEmailDialog(primaryemail_list, type);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Creates a new adapter over primaryemail_list on every call. It is called again after a
     * delete so the rows match the shortened list.
     */
    private void setEmailAdapter(final RecyclerView recyclerView, final String type,final boolean iscompleted, final Dialog emaildialog) {
        mAdapter = new PrimaryEmailAdapter(primaryemail_list,
                iscompleted,
                new PrimaryEmailAdapter.IMyViewHolderClicks() {
                    public void deleteViewOnClick(View caller, final int position) {
                        // The email text is read here, before confirmation, so the Yes handler
                        // removes the row that was tapped.
                        final String movie = primaryemail_list.get(position);
                        new android.app.AlertDialog.Builder(mcontext)
                                .setMessage("Are you sure you want to remove this email?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        if (type.equals("Primary")) {
                                            String primary_str = CommonFunction.remove_commafrom_startend(edtPrimaryEmail.getText().toString());
                                            primary_str = primary_str.replace(movie, "");
                                            String[] temp_arr = primary_str.split(",");
                                            ArrayList<String> temp_list = new ArrayList<String>();
                                            for (int ind = 0; ind < temp_arr.length; ind++) {
                                                if(!temp_arr[ind].trim().equals("")){
                                                    temp_list.add(temp_arr[ind].trim());
                                                }
                                            }
                                            primary_str = CommonFunction.ListtoString(temp_list);
                                            primary_str = CommonFunction.remove_commafrom_startend(primary_str);
                                            edtPrimaryEmail.setText(primary_str);
                                        } else {
                                            String secondary_str = CommonFunction.remove_commafrom_startend(edtSecondaryEmail.getText().toString());
                                            secondary_str = secondary_str.replace(movie, "");
                                            String[] temp_arr = secondary_str.split(",");
                                            ArrayList<String> temp_list = new ArrayList<String>();
                                            for (int ind = 0; ind < temp_arr.length; ind++) {
                                                if(!temp_arr[ind].trim().equals("")){
                                                    temp_list.add(temp_arr[ind].trim());
                                                }
                                            }
                                            secondary_str = CommonFunction.ListtoString(temp_list);
                                            secondary_str = CommonFunction.remove_commafrom_startend(secondary_str);
                                            edtSecondaryEmail.setText(secondary_str);
                                        }
                                        // The field text is rewritten first; only then is the list
                                        // entry removed and the adapter rebuilt over it.
                                        primaryemail_list.remove(position);
                                        setEmailAdapter(recyclerView,type,iscompleted,emaildialog);
                                        // This closes the confirmation dialog only; the email list
                                        // dialog stays open.
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }

                    // Closes the list dialog and opens the edit dialog for the tapped email.
                    public void wholerowViewOnClick(View caller, int position) {
                        if (!appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed")||appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
                            emaildialog.dismiss();
                            String currentemial = primaryemail_list.get(position);
                            showEditPrimaryEmail(currentemial, type);
                        }

                    }
                });


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerView.addItemDecoration(new PrimaryEmail_DividerItemDecoration(mcontext, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    // Shows the add email dialog, used for both primary and secondary type
    private void showAddEmailDialog(final List<String> primaryemail_list, final String type) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addemail_dialog);
        final EditText edtxt_email = (EditText) dialog.findViewById(R.id.edtxt_email);

        TextView emailids = (TextView) dialog.findViewById(R.id.emailids);
        if (type.equals("Primary")) {
            emailids.setText(edtPrimaryEmail.getText().toString());
        } else {
            emailids.setText(edtSecondaryEmail.getText().toString());
        }
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);


        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = edtxt_email.getText().toString().trim();
                if (email.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(email)) {
                        // Exact, case-sensitive match against the list built when the email dialog
                        // opened.
                        if (primaryemail_list.contains(email)) {
                            CommonFunction.showMessage("Email already exist.",mcontext);
                        } else {
                            String finalemailstr = "";
                            if (type.equals("Primary")) {
                                finalemailstr = edtPrimaryEmail.getText().toString() + "," + email;
                            } else {
                                finalemailstr = edtSecondaryEmail.getText().toString() + "," + email;
                            }
                            if (finalemailstr.startsWith(",")) {
                                finalemailstr = finalemailstr.substring(1);
                            }
                            if (finalemailstr.endsWith(",")) {
                                finalemailstr = (finalemailstr).substring(0, finalemailstr.length() - 1);
                            }
                            if (type.equals("Primary")) {
                                edtPrimaryEmail.setText(finalemailstr);
                            } else {
                                edtSecondaryEmail.setText(finalemailstr);
                            }
                            dialog.dismiss();
                        }
                    } else {
                        CommonFunction.showMessage("Please enter valid email.",mcontext);
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.",mcontext);
                }

            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    // Shows the edit email dialog, used for both primary and secondary type
    private void showEditPrimaryEmail(final String currentemial, final String type) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.editemail_dialog);
        final EditText edtxt_email = (EditText) dialog.findViewById(R.id.edtxt_email);

        edtxt_email.setText(currentemial);
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);


        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = edtxt_email.getText().toString().trim();
                if (email.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(email)) {

                        String finalemailstr = "";
                        if (type.equals("Primary")) {
                            finalemailstr = edtPrimaryEmail.getText().toString();
                        } else {
                            finalemailstr = edtSecondaryEmail.getText().toString();
                        }
                        // Changes the field text, not the list. Every occurrence of the old text
                        // in the field is replaced.
                        finalemailstr=finalemailstr.replace(currentemial, email);

                        if (type.equals("Primary")) {
                            edtPrimaryEmail.setText(finalemailstr);
                        } else {
                            edtSecondaryEmail.setText(finalemailstr);
                        }



                        dialog.dismiss();
                    } else {
                        CommonFunction.showMessage("Please enter valid email.",mcontext);
                    }

                } else {
                    CommonFunction.showMessage("Please enter email.",mcontext);
                }
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Offers camera or gallery. imageName is the comma-joined list of attached image names, capped
     * at 10. Trailing empty parts are dropped by split, so "a.jpg,b.jpg," counts as 2.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {
        CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if (!CommonFunction.checkString(imageName, "").equals("")) {
                        String[] selctTed_images = imageName.split(",");
                        if (selctTed_images.length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            // The camera starts only when the helper exists; otherwise choosing
                            // Capture New does nothing.
                            if (mCameraIntentHelper1 != null) {
                                mCameraIntentHelper1.startCameraIntent();
                            }
                        }
                    } else {
                        if (mCameraIntentHelper1 != null) {
                            mCameraIntentHelper1.startCameraIntent();
                        }
                    }
                } else if (item == 1) {
                    if (!CommonFunction.checkString(imageName, "").equals("")) {
                        String[] selctTed_images = imageName.split(",");
                        if (selctTed_images.length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            Intent photoPickerIntent = new Intent(context, Tab_CaptureImage.class);
                            photoPickerIntent.putExtra(ParameterUtill.requestCode, requestCode);
                            photoPickerIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            // Gallery picking goes through Tab_CaptureImage, and the result comes
                            // back to this activity under requestCode.
                            mcontext.startActivityForResult(photoPickerIntent, requestCode);
                        }
                    } else {
                        Intent photoPickerIntent = new Intent(context, Tab_CaptureImage.class);
                        photoPickerIntent.putExtra(ParameterUtill.requestCode, requestCode);
                        photoPickerIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                        mcontext.startActivityForResult(photoPickerIntent, requestCode);
                    }
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Getting Before images
     */
    private void getBeforeImages() {
        // Loads the list only; the on-screen images are not refreshed here.
        imagesDetailList = new ArrayList<>();

        JSONArray images = dpsFunctionFlow.getWorkOrderImages(workorderId, ParameterUtill.BEFORE_IMAGE_TYPE);
        Type types = new TypeToken<List<ImagesDetailDTO>>() {
        }.getType();
        imagesDetailList = gson.fromJson(images.toString(), types);

    }

    /**
     * Preview Before images
     */
    private void previewBeforeImages() {
        JSONArray images = dpsFunctionFlow.getWorkOrderImages(workorderId, ParameterUtill.BEFORE_IMAGE_TYPE);
        Type types = new TypeToken<List<ImagesDetailDTO>>() {
        }.getType();
        imagesDetailList = gson.fromJson(images.toString(), types);
        // Rebuilt from the stored paths, keeping the part after the last '/' with a comma after
        // each. Paths ".../a.jpg" and ".../b.jpg" give "a.jpg,b.jpg,". A path ending in '/' gives
        // an empty name, which is skipped. A path with no '/' is used whole.
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            String path_name = imagesDetailList.get(i).getWoImagePath();
            String result = path_name.substring(path_name.lastIndexOf('/') + 1);
            if (!CommonFunction.checkString(result, "").equals("")) {
                beforeImages += result + ",";
            }
        }
        new CommonFunction().loadImagesForAppointments(mcontext, beforeImages, listBeforeImages, "SERVICE");
    }

    /**
     * @param file_name
     * @param position  For preview images
     */
    public void previewImages(final String file_name, final int position) {
        // Opens the pager only when a file name is given; an empty or missing name shows a toast
        // instead.
        if (!CommonFunction.checkString(file_name, "").equals("")) {
            Intent i = new Intent(mcontext, Tab_ImagePagerFragment.class);
            i.putExtra(ParameterUtill.file_name, file_name);
            i.putExtra("title", "Image 2");
            i.putExtra(ParameterUtill.lead_id, workorderId);
            i.putExtra("From", "SERVICE");
            i.putExtra("position", position);
            i.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            i.putExtra("IMAGE_TYPE", ParameterUtill.BEFORE_IMAGE_TYPE);
            i.putExtra("FORWITCH", ParameterUtill.MECHANICAL);
            startActivity(i);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the bundle to the camera helper, so its state survives recreation of this activity
        // while the camera is open.
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }
    /**
     * Asks for a caption and description for a captured image. Both buttons store the image.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(filepath,edtxt_caption.getText().toString().trim(),edtxt_description.getText().toString().trim());
                dialog.dismiss();
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel still stores the image, without caption and description
                addImage(filepath,"","");
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void addImage(String filePath,String caption,String description) {
        // Cleared first, so the loop below inserts only the record built in this call and never
        // re-inserts earlier images.
        imagesDetailList.clear();
        // The work order is marked notSynced before the image row is written.
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
        // Only the file name is kept and joined onto the relative path. "/storage/x/img1.jpg"
        // becomes MECHANICAL_IMAGE_RELATIVEPATH + "img1.jpg".
        String result = filePath.substring(filePath.lastIndexOf('/') + 1);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        // The created date comes from getCurrentDateTime, while the modified date below comes from
        // getUTCCurrentDateTime.
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());//UTC
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + result);
        imagesDetailDTO.setWorkorderId(workorderId);
        imagesDetailDTO.setImageCaption(caption);
        imagesDetailDTO.setImageDescription(description);
        imagesDetailDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetailDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO iDetailDTO = imagesDetailList.get(i);
            // A failed insert is only printed. The preview below still runs, so the display shows
            // whatever rows the database holds.
            try {
                if (!CommonFunction.checkString(iDetailDTO.getWoImagePath(), "").equals("")) {
                    JSONObject workOrderObject = new JSONObject(gson.toJson(iDetailDTO));
                    String error = dpsFunctionFlow.addRecordInTable(workOrderObject, "Image_Info");
                    Log.e("", "Inserted Images----->" + error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reloads from the database so beforeImages and the list include the new row.
        previewBeforeImages();
    }
}
