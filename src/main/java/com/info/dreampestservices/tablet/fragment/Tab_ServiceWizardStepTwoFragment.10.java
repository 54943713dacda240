package com.info.dreampestservices.tablet.fragment;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener{
	Activity mcontext;

	private EditText edtServiceJobDescription;

	private Spinner spnServiceJobDescTitle;

	private RadioButton radioCash, radioCheck;
	private RadioButton radioCreditcard, radioBill, radioAutoCharge,
			radiopaymentPending, radioNocharge;
	ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<>();
	private LinearLayout AddOtherProduct_Lout;
	private CharSequence[] charSequenceItems;
	private ImageView btnGraphCamera_bottonsheet;
	AlertDialog.Builder alertdialogbuilder;
	AppointmentInfoDto appointmentInfoDto;
	String workOrderID;
	DpsFunctionFlow dpsFunctionFlow;
	
	 CameraIntentHelper mCameraIntentHelper;
	// Joins the map's values into a comma separated string, emptying the map on the way
	public static String hastMapToString(HashMap map){
		String stringvalue = "";
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			stringvalue = CommonFunction.createCommaSeprateFileName(stringvalue,pairs.getValue().toString());
			// Removing through the iterator drops the entry without a
			// ConcurrentModificationException. The caller's map is always empty afterwards.
			it.remove();
		}
		return stringvalue;
	}
	/**
	 * Only the exact, case-sensitive status "Completed" locks the form. Any other status leaves
	 * the controls as they are and re-enables nothing.
	 */
	public void setViewForCompleteWorkOrder(){
		if(appointmentInfoDto.getWorkorderStatus().equals("Completed")){
			getEdtDrivingLicence().setEnabled(false);
			getEdtInvoiceAmount().setEnabled(false);
			getEdtProductAmount().setEnabled(false);
			getEdtPriviousBanance().setEnabled(false);
			getEdtTax().setEnabled(false);
			getEdtTotalDue().setEnabled(false);
			getEdtPaidAmount().setEnabled(false);
			getEdtCheckNo().setEnabled(false);
			getEdtExpirationDate().setEnabled(false);
			
			edtServiceJobDescription.setFocusable(false);
			spnServiceJobDescTitle.setEnabled(false);
			// The radio buttons keep showing their checked state but ignore taps.
			radioCash.setClickable(false);
			radioCheck.setClickable(false);
			radioCreditcard.setClickable(false);
			radioBill.setClickable(false);
			radioAutoCharge.setClickable(false);
			radiopaymentPending.setClickable(false);
			radioNocharge.setClickable(false);
			
			AddOtherProduct_Lout.setVisibility(View.GONE);
			btnGraphCamera_bottonsheet.setEnabled(false);
		}
	}
	
	
	/**
	 * requestCode goes both into the extras and into startActivityForResult, so the result comes
	 * back to this fragment's onActivityResult under the same code.
	 */
	public void showSelectImageDialog(final int requestCode,final Activity context,final String strImageName,final String strImageType) {
		final CharSequence[] items = {"Preview Image", "Capture New" ,
		"Gallery"};

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {

				case 0:
					previewImages(strImageName,strImageType);
					break;
				case 1:
					if ( appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") && !appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Reset"));
					else
					{
						
						if(!CommonFunction.checkString(strImageName,"").equals("") && strImageName.split(",").length>=1)
						{
							Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
						}
						else{
						Intent imgIntent = new Intent(context,
								Tab_CaptureImage.class);
						imgIntent.putExtra(ParameterUtill.requestCode,
								requestCode);
						imgIntent.putExtra(
								ParameterUtill.USING_CAMERA_OR_GALLERY,
								ParameterUtill.CAMERA);
						startActivityForResult(imgIntent, requestCode);
						}
					}
					break;
				case 2:
					if ( appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") && !appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Reset"));
					else
					{
						if(!CommonFunction.checkString(strImageName,"").equals("") && strImageName.split(",").length>=1)
						{
							Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
						}
						else{
						Intent imgIntent = new Intent(context,
								Tab_CaptureImage.class);
						imgIntent.putExtra(ParameterUtill.requestCode,
								requestCode);
						imgIntent.putExtra(
								ParameterUtill.USING_CAMERA_OR_GALLERY,
								ParameterUtill.GALLERY);
						startActivityForResult(imgIntent, requestCode);
					}
					}
					break;
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public  void previewImages(String imagename , String ImageType) {
		// A null or empty name list only shows a toast. Otherwise the whole comma separated list
		// is passed as is.
		if (!CommonFunction.checkString(imagename,"").equals("")) {
			Intent imgintent = new Intent(getActivity(),
					Tab_ImagePagerFragment.class);
			imgintent.putExtra(ParameterUtill.file_name, imagename);
			imgintent.putExtra("title", "Image 2");
			imgintent
					.putExtra(ParameterUtill.lead_id, workOrderID);
			imgintent.putExtra("From", "SERVICE");
			imgintent.putExtra("Status",appointmentInfoDto.getWorkorderStatus());
			imgintent.putExtra("IMAGE_TYPE", ImageType);
			startActivity(imgintent);
		} else {
			Toast.makeText(getActivity(),
					"No image to View", Toast.LENGTH_LONG)
					.show();
		}
	}
	
	/**
	 * Returns the labels of "el-email" controls (any letter case) whose value is filled in but
	 * fails isValidEmail. Empty values pass. A control with a null element throws a
	 * NullPointerException.
	 */
	public ArrayList<String> checkIncpectionEmailValidation(String InvoiceFormsJson)
	{
		ArrayList<String> errormessage=new ArrayList<>();
		Gson gson = new Gson();
		// This replaces the field, and ShowMultiSelect writes through formIndex, sectionIndex and
		// controlIndex into this list, so those indexes must come from the JSON parsed last.
		invoiceMasterList = gson.fromJson(InvoiceFormsJson.toString(),new TypeToken<List<InvoiceFormDTO>>() {}.getType());
		int intsection;
		for (int i = 0; i < invoiceMasterList.size(); i++) {
			InvoiceFormDTO objInvoiceFormDTO = invoiceMasterList.get(i);
			final ArrayList<InvoiceFormDTO.Section> secionArray = objInvoiceFormDTO.getSections();
			CommonFunction.createVerticalLinearLayout(i+1000, 0, mcontext);
			
			for (intsection = 0; intsection < secionArray.size(); intsection++) {
				final InvoiceFormDTO.Section secion = secionArray.get(intsection);
				final ArrayList<InvoiceFormDTO.Section.Control> controlArray = secion.getControls();
				int intcontrols;
				for (intcontrols = 0; intcontrols < controlArray.size(); intcontrols++) {
					InvoiceFormDTO.Section.Control control = controlArray.get(intcontrols);
					control.getOptions();
					GridLayout gridLayout = CommonFunction.createGridLayoutLayout(intcontrols+3000, mcontext);
					gridLayout.setPadding(15, 15, 15, 15);
					gridLayout.setColumnCount(1);
					String eleType = control.getElement();
					String value = CommonFunction.Check_Null_Value(control.getValue());
					String controlname = control.getLabel();
					if (eleType.equalsIgnoreCase("el-email")) {
						if (!value.equals("") && !CommonFunction.isValidEmail(value))
						{
							errormessage.add(controlname);
						}
					}
					}					
				
		               }
			
			
		}
		return errormessage;
	}
	
	/**
	 * Items holds the shown names and Others the stored values, index for index, and both must be
	 * at least as long as Selectedtruefalse. The dialog writes each tick straight into
	 * Selectedtruefalse, so ticks made before Cancel stay in that array.
	 */
	protected void ShowMultiSelect(String[] Items,final boolean[] Selectedtruefalse,final TextView textview,final int formIndex,final int sectionIndex,final int controlIndex,final String []Others){
		alertdialogbuilder=new AlertDialog.Builder(mcontext);
		final List ItemsnameIntoList = Arrays.asList(Items);
		final List ItemsvalueIntoList = Arrays.asList(Others);
		alertdialogbuilder.setMultiChoiceItems(Items, Selectedtruefalse, new DialogInterface.OnMultiChoiceClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				
			}
		});
		alertdialogbuilder.setCancelable(false);
		alertdialogbuilder.setTitle("Select here");
		alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				List<String> listtruename=new ArrayList<String>();
				List<String> listtruevalue=new ArrayList<String>();
				for(int i=0;i<Selectedtruefalse.length;i++){
					if(Selectedtruefalse[i]==true){
						// Duplicates are judged by stored value: with values {"a","a","b"} all
						// ticked, only indexes 0 and 2 are kept, giving "a,b,".
						if(!listtruename.contains(ItemsvalueIntoList.get(i))){
							listtruename.add((String) ItemsvalueIntoList.get(i));
							listtruevalue.add((String) ItemsnameIntoList.get(i));
						}
						
					}
				}
				String stringlistvalue=ListtoString(listtruename);
				String stringlistname=ListtoString(listtruevalue);
				Log.e("true name--->", ">>"+stringlistname);
				Log.e("true value--->", ">>"+stringlistvalue);
				textview.setText(stringlistname);
				// The stored value keeps ListtoString's trailing comma, e.g. "a,b,", while the
				// text shown below has it cut off.
				invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(stringlistvalue);
				
				
				
				List<boolean[]> listbooleanarray=Arrays.asList(Selectedtruefalse);
				if(!listbooleanarray.contains(true)){
					textview.setText("");
					textview.invalidate();
				}
				String strfinalstring = stringlistname;
				// Only the single trailing comma from ListtoString is removed, so "Pine,Oak,"
				// shows as "Pine,Oak".
				if(strfinalstring.endsWith(",")){
					strfinalstring=strfinalstring.substring(0, strfinalstring.length()-1);
				}
				textview.setText(strfinalstring.trim());
				
				// With nothing chosen, the text is empty and the hint takes its place.
				if (strfinalstring.length() == 0) {
					textview.setHint("Tap here...");
				}
				dialog.cancel();
			}
		});
		alertdialogbuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				
			}
		});
		 AlertDialog aleralertxt=alertdialogbuilder.create();
		 aleralertxt.show();
	}
	
	/**
	 * Every element is followed by a comma, so ["x","y"] gives "x,y," and an empty list gives "".
	 */
	private String ListtoString(List<String> list){
		StringBuilder builder=new StringBuilder();
		for(String str:list){
			builder.append(str).append(",");
		}
		 return builder.toString();
		}
	/**
	 * The "ServiceAutoServiceUrl" preference must end with a slash, because the path is appended
	 * directly. If the JSON does not parse, the exception is logged and nothing is sent. Without
	 * internet nothing is sent and no message is shown.
	 */
	public void UpdateDynamicFormDetail(String InvoiceFormsJson)
	{
		String WebURl=SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl")+"api/Mobiletoserviceauto/UpdateJsonFormsByCompanyId";
		Uri uri = Uri.parse(WebURl).buildUpon().build();
		String uridata=uri.toString();
		try {
			
			JSONObject obj = new JSONObject(InvoiceFormsJson);
			Log.e("FINAL ", "SERVICE INSPECTION JSON--->"+obj);
			if (CommonFunction.haveInternet(getActivity())) {
				
				final AQuery aq2 = new AQuery(getActivity());
				aq2.progress(Utility.GetDialog("Please wait...", getActivity())).post(uridata, obj, String.class, new AjaxCallback<String>() {
					
					@Override
					public void callback(String url, String json, AjaxStatus status) {
						Log.e("--", "Update Service InspectionFormsData Url--->"+url);
					    Log.e("--", "Update Service InspectionFormsData Res--->"+json);
					   
						// Only a non-null response marks step two's local status "false". The form
						// is reloaded whether or not the post succeeded.
						if (json != null) {
				    		
				    		dpsFunctionFlow.updateServiceStepSecondDetail_Status(workOrderID, "false");
				    		
				    		}
						
				    	GetDynamicFormDetail();
				}
				});
			}
			}
		catch(Exception e) {
			e.printStackTrace();
			}
	}
	private final Dialog createMessageList(final CharSequence[] optionarray,
			final EditText editControl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Required Field");
		builder.setItems(charSequenceItems,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {

					}
				});
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		return (builder.show());
	}
	
	/**
	 * The camera goes through mCameraIntentHelper and comes back in its onPhotoUriFound callback.
	 * The gallery goes through Tab_CaptureImage and comes back to this fragment's onActivityResult
	 * with requestCode. If the helper is null, Capture New does nothing.
	 */
	public void showSelectImageDialog(final int requestCode,final Activity context,final String strImageName) {
		final CharSequence[] items = {"Capture New",
		"Gallery"};

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {

				
				case 0:
					// A trailing comma does not count here, since split drops trailing empty
					// strings: "a,b," gives 2. Ten or more names block both sources.
					if(!CommonFunction.checkString(strImageName,"").equals("") && strImageName.split(",").length>=10)
					{
						Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
					}
					else{
					if (mCameraIntentHelper != null) {
                        mCameraIntentHelper.startCameraIntent();
                    }
				}
				break;
				case 1:
					if(!CommonFunction.checkString(strImageName,"").equals("") && strImageName.split(",").length>=10)
					{
						Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
					}
					else{
					Intent imgIntent = new Intent(context,
							Tab_CaptureImage.class);
					imgIntent.putExtra(ParameterUtill.requestCode,
							requestCode);
					imgIntent.putExtra(
							ParameterUtill.USING_CAMERA_OR_GALLERY,
							ParameterUtill.GALLERY);
					startActivityForResult(imgIntent, requestCode);
				}
			break;
				}
			}
			
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
            	Bitmap cameraBitmap= BitmapHelper.readBitmap(getActivity(), photoUri);
                if (cameraBitmap != null) {
                    Bitmap shrunkBitmap= BitmapHelper.shrinkBitmap(cameraBitmap,1024, rotateXDegrees,photoUri);
                    String filename=Constant.createImageName();
                    File mediaStorageDir = CommonFunction.getFileLocation(getActivity(), filename);
			    	  // Returning here skips the caption step and leaves the original camera file
			    	  // in place.
			    	  if (mediaStorageDir == null) {
			                Log.d("--", "Error creating media file, check storage permissions: ");
			                return;
			            }
			    	  try {
			    	         // If writing fails, the path is still handed on to the caption or
			    	         // addImage below, even though the file may be missing or incomplete.
			    	         FileOutputStream out = new FileOutputStream(mediaStorageDir);
			    	         // PNG is lossless, so the quality argument of 100 has no effect on
			    	         // the output.
			    	         shrunkBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			    	         out.close();
			    	  } catch (Exception e) {
			                Log.d("--", "File not found: " + e.getMessage());
			                Log.d("--", "File not found: " + e.getMessage());
			            }
			    	  SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
	                    // Captions are asked for unless the preference is explicitly false.
	                    Boolean showImageCaptionSharedPref = pref.getBoolean("ServiceAutoImageCaption", true);
	                    if (showImageCaptionSharedPref) {
	                        showCaptionAlert_camera(mediaStorageDir.getPath());
	                    } else {
	                        addImage(mediaStorageDir.getPath(), "", "");
	                    }
			    	try{
                    // The URI's path is treated as a file path. If no file exists there, nothing
                    // is deleted.
                    File cropfile = new File(photoUri.getPath());
                    if(cropfile.exists()){
                        boolean deleted = cropfile.delete();
                        Log.e("Captured image deleted",  "-->"  + deleted);
                    }
                    }    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int photoType) {
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onCouldNotTakePhoto() {
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }
        });
        
    }
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // mCameraIntentHelper must already be set when state is saved or restored, or this throws
        // a NullPointerException.
        mCameraIntentHelper.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }
	
	/**
	 * The dialog cannot be cancelled from outside. Save needs a caption or a description that is
	 * not blank, while Cancel still adds the image with empty texts, so each path adds the image
	 * once.
	 */
	private void showCaptionAlert_camera(final String filepathBitmap) {
		final Dialog addcaption_alert = new Dialog(getActivity());
		addcaption_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addcaption_alert.setCancelable(false);
		addcaption_alert.setContentView(R.layout.tab_addcaption_dialog);

		final EditText edtxtCaption = (EditText) addcaption_alert
				.findViewById(R.id.edtxt_caption);
		final EditText edtxt_description = (EditText) addcaption_alert
				.findViewById(R.id.edtxt_description);
		Button AddBtn = (Button) addcaption_alert.findViewById(R.id.Savebtn);
		Button Cancelbtn= (Button) addcaption_alert.findViewById(R.id.Cancelbtn);
		AddBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (edtxtCaption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else {
					addImage(filepathBitmap, edtxtCaption.getText()
							.toString().trim(), edtxt_description.getText()
							.toString().trim());
					addcaption_alert.dismiss();
				}
			}
		});
		Cancelbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addImage(filepathBitmap, "", "");
				addcaption_alert.dismiss();
			}
		});
		addcaption_alert.show();
	}
}
