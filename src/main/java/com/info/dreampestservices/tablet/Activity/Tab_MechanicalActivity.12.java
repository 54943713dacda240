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
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.SendNoEmailRequest;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.tagsedittext.TagsEditText.TagsEditListener;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a mechanical work order. appointmentInfoDto, dpsFunctionFlow and subworkorderList are
 * static, so every instance of this activity shares them.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements OnClickListener,TagsEditListener,OnTouchListener {

	private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
	Activity mcontext;
	private static DpsFunctionFlow dpsFunctionFlow ;
	/**
	 * Index into subworkorderList of the chosen sub work order; -1 means none is selected and the
	 * status prompt is skipped.
	 */
	private int Selected_SubWorkOrder = -1;


	public static ArrayList<SubWorkOrderDetailDTO> subworkorderList;
	Handler updateUIHandler;
	private String companyKey;
	GetLocationLatitudeLongitude getLocationLatitudeLongitude;
	ArrayList<String> MandatoryList;
	CharSequence[] charSequenceItems;
	private File direct;
	private String docFilePath;
	TextView txt_doc_name;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.menu_equipmenthistory, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.view_equipment_history) {
			Intent i = new Intent(mcontext, Tab_MechanicalEquipmentHistory.class);
			i.putExtra(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
			startActivity(i);
			return true;

		} else if (itemId == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Asks before texting the customer. The button roles are crossed: the positive button is
	 * labelled No and only closes the dialog, and the negative button is labelled Yes and goes
	 * ahead.
	 */
	private void createMessageAlert(final String number, final String customerName, final String techName, final String addressLine, final String time, final String address, final String WO_ID)
	{
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
		// Setting Dialog Message
		alertDialog.setMessage("Are you sure you want to Send Text?").setCancelable(false)
				.setPositiveButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {


				// A follow-up prompt appears only for a selected sub work order still in New, Not
				// Started or Dispatch. In every other case the text goes out at once.
				if (Selected_SubWorkOrder != -1) {
					final SubWorkOrderDetailDTO subwo_obj = subworkorderList.get(Selected_SubWorkOrder);
					if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started") || subwo_obj.getSubWOStatus().equals("Dispatch")) {

						AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
						// Setting Dialog Message
						alertDialog.setMessage("Do you want to change sub work-order status to On My Way?").setCancelable(false)
								.setPositiveButton("No", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										sendSMS(customerName, techName, time, address, number, WO_ID);
										dialog.cancel();
									}
								});

						// Both answers send the text. Yes first changes the sub work order status
						// to On My Way, then sends.
						alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								changeSubWOStatus(subwo_obj, true);

								sendSMS(customerName, techName, time, address, number, WO_ID);
								dialog.cancel();

							}
						});
						// Showing Alert Message
						alertDialog.create().show();

					} else {
						sendSMS(customerName, techName, time, address, number, WO_ID);
					}
				} else {
					sendSMS(customerName, techName, time, address, number, WO_ID);
				}
				// This closes only the outer dialog. The follow-up prompt was shown separately and
				// stays open.
				dialog.cancel();
			}
		});
		// Showing Alert Message
		alertDialog.create().show();
	}

	/**
	 * Builds the customer text from the saved CUSTOM_MESSAGE template and opens the device SMS app
	 * with it filled in. It also records when and where the On My Way text was sent.
	 */
	private void  sendSMS(String customerName,String techName,String time,String address,String number, String WO_ID){

		String profileURL = "";
		if(CommonFunction.checkString( profileURL,"").equals("")){profileURL = "https://www.pestream.com/";}

		String message = PreferenceConnector.readString(mcontext, "CUSTOM_MESSAGE", "");
		Log.e("message","--"+message);
		// With no template, or only whitespace, message 0 goes to updateUIHandler. No SMS is
		// opened and no send time is stored.
		if (message == null || message.toString().equalsIgnoreCase("") || message.toString().trim().length() == 0) {
			updateUIHandler.sendEmptyMessage(0);

		} else {
			try {
				Log.e("customerName","--"+customerName);
				Log.e("techName","--"+techName);
				Log.e("time","--"+time);
				Log.e("cprofileURL","--"+profileURL);
				Log.e("address","--"+address);
				Log.e("address","--"+address);

				// Each ##...## placeholder is replaced in every place it appears. Both ##Address##
				// and ##ServiceAddress## get the same address.
				message = message.replace("##CustomerName##", CommonFunction.Check_Null_Value(customerName))
						.replace("##TechName##", CommonFunction.Check_Null_Value(techName))
						.replace("##Time##", CommonFunction.Check_Null_Value(time))
						.replace("##EprofileUrl##", CommonFunction.Check_Null_Value(profileURL))
						.replace("##Address##", CommonFunction.Check_Null_Value(address))
						.replace("##ServiceAddress##", CommonFunction.Check_Null_Value(address));

				// ACTION_SENDTO with an smsto: URI only fills in the composer. The user still has
				// to press send.
				final Uri smsUri = Uri.parse("smsto:" + number);
				Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
				intent.putExtra("sms_body", message);
				mcontext.startActivity(intent);
				// An appointment with no services is stored as a lead, so the send time goes to
				// the lead record; otherwise it goes to the work order.
				if (appointmentInfoDto.getServices() == null) {
					dpsFunctionFlow.update_Lead_OnMyWaySentSMSTime(WO_ID, CommonFunction.getCurrentLocalDateTime(), String.valueOf(getLocationLatitudeLongitude.getLatitude()), String.valueOf(getLocationLatitudeLongitude.getLongitude()));
				} else {
					dpsFunctionFlow.update_WO_OnMyWaySentSMSTime(WO_ID,CommonFunction.getCurrentLocalDateTime(), String.valueOf(getLocationLatitudeLongitude.getLatitude()), String.valueOf(getLocationLatitudeLongitude.getLongitude()));
				}
				sendOnMyWayDetails();

			} catch (Exception e) {
				// Any failure, including having no app to handle SMS, only logs the error and
				// shows the toast. In that case no send time is stored for the failed step.
				Log.e("Exception",e.toString());
				Toast.makeText(mcontext, "Your Device is not compatible", Toast.LENGTH_LONG).show();
			}


		}

	}



	/**
	 * Email version of createMessageAlert. It uses the same crossed button labels and the same On
	 * My Way status prompt.
	 */
	public void createEmailAlert(final String auditId,String customerEmail,final Activity activity) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		// Setting Dialog Message
		alertDialog.setMessage("Email To Customer ?").setCancelable(false)
				.setPositiveButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {


				if (Selected_SubWorkOrder != -1) {
					final SubWorkOrderDetailDTO subwo_obj = subworkorderList.get(Selected_SubWorkOrder);
					if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started") || subwo_obj.getSubWOStatus().equals("Dispatch")) {

						AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
						// Setting Dialog Message
						alertDialog.setMessage("Do you want to change sub work-order status to On My Way?").setCancelable(false)
								.setPositiveButton("No", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										sendTextMail(activity, auditId);
										dialog.cancel();
									}
								});

						alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								changeSubWOStatus(subwo_obj, true);
								sendTextMail(activity, auditId);
								dialog.cancel();

							}
						});
						// Showing Alert Message
						alertDialog.create().show();

					} else {
						sendTextMail(activity, auditId);
					}
				} else {
					sendTextMail(activity, auditId);
				}


				dialog.cancel();
			}
		});
		// Showing Alert Message
		alertDialog.create().show();
	}

	/**
	 * Sends the reminder request for the audit, then posts the On My Way details in the same way
	 * the SMS path does.
	 */
	private void sendTextMail(Activity activity, String auditId) {
		SendNoEmailRequest sendNoEmailRequest = new SendNoEmailRequest(activity, "remindersms", false);
		sendNoEmailRequest.sendEmail(auditId,companyKey);
		sendOnMyWayDetails();
	}


	/**
	 * Rebuilds the service document rows from the list. Clearing first means repeated calls do not
	 * stack up duplicate rows.
	 */
	private void loadDocumentList(ArrayList<Document_Service_DTO> documentDtoList, LinearLayout contentLayout) {
		contentLayout.removeAllViews();
		contentLayout.invalidate();
		for (int i = 0; i < documentDtoList.size(); i++) {
			final Document_Service_DTO document_service_dto = documentDtoList.get(i);
			final View menuView_objMenuItemSelected1 = LayoutInflater.from(mcontext).inflate(R.layout.tab_document_service_dialog_item, null);
			menuView_objMenuItemSelected1.setBackgroundResource(R.drawable.product_item_background);
			Log.e("view added","...."+new Gson().toJson(document_service_dto, Document_Service_DTO.class));
			TextView textDocument = (TextView) menuView_objMenuItemSelected1.findViewById(R.id.textDocument);
			TextView textScheduledStartDate = (TextView) menuView_objMenuItemSelected1.findViewById(R.id.textScheduledStartDate);
			// Only an agreement marked signed shows its own title. Every other row shows a blue
			// prompt asking for the customer's signature.
			if(document_service_dto.getDocType().equalsIgnoreCase("Agreement") && document_service_dto.getIsAgreementSigned().equalsIgnoreCase("true")) {
				textDocument.setText(document_service_dto.getTitle());
				textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(document_service_dto.getScheduleStartDate()));
			}else {
				textDocument.setText("Get Customer Signature On Agreement");
				textDocument.setTextColor(Color.parseColor("#5F9BD1"));
				textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(document_service_dto.getScheduleStartDate()));
			}
			// The DTO is stored on the row, so the click handler reads it back from the view
			// rather than from the loop variable.
			menuView_objMenuItemSelected1.setTag(document_service_dto);
			menuView_objMenuItemSelected1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Document_Service_DTO dto = (Document_Service_DTO) v.getTag();
						Log.e("view click","...."+new Gson().toJson(dto, Document_Service_DTO.class));
						// A tap on a signed agreement downloads its file. A tap on any other row
						// opens the signature link in a viewer.
						if(dto.getDocType().equalsIgnoreCase("Agreement") &&
								dto.getIsAgreementSigned().equalsIgnoreCase("true")) {

							direct = new File(
									Environment.getExternalStorageDirectory() + "/dps");

							if (!direct.exists()) {
								direct.mkdirs();
							}
							DownloadManager mgr = (DownloadManager) mcontext
									.getSystemService(Context.DOWNLOAD_SERVICE);
							Uri downloadUri = Uri.parse(dto.getFileName());
							DownloadManager.Request request = new DownloadManager.Request(
									downloadUri);
							// The download may run on Wi-Fi or mobile data, and its progress shows
							// as a notification.
							request.setAllowedNetworkTypes(
									DownloadManager.Request.NETWORK_WIFI
											| DownloadManager.Request.NETWORK_MOBILE);
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
							mgr.enqueue(request);
						}else {
							Log.e("-","----->"+dto.getSignatureLinkforAgree());
							// With no signature link, the tap does nothing.
							if(dto.getSignatureLinkforAgree()==null)
								return;
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dto.getSignatureLinkforAgree()));
							startActivity(intent);

						}

					} catch (Exception e) {
						e.printStackTrace();

					}
				}
			});
			contentLayout.addView(menuView_objMenuItemSelected1);
			contentLayout.invalidate();
		}
	}

	/**
	 * Rebuilds the other document rows. A tap downloads the file at the row's document path, and
	 * the icon deletes it after confirmation.
	 */
	private void loadOtherDocumentList(List<MechanicalWOOtherDocument_DTO> otherDocumentDtoList, final LinearLayout listofotherdocument, final LinearLayout layout_ofotherdocument) {
		listofotherdocument.removeAllViews();
		listofotherdocument.invalidate();
		for (int i = 0; i <otherDocumentDtoList.size(); i++) {
			final MechanicalWOOtherDocument_DTO document_service_dto = otherDocumentDtoList.get(i);
			final View menuView_objMenuItemSelected1 = LayoutInflater.from(mcontext).inflate(R.layout.tab_document_service_dialog_item, null);
			menuView_objMenuItemSelected1.setBackgroundResource(R.drawable.product_item_background);
			Log.e("view added","...."+new Gson().toJson(document_service_dto, MechanicalWOOtherDocument_DTO.class));
			TextView textDocument = (TextView) menuView_objMenuItemSelected1.findViewById(R.id.textDocument);
			TextView textCreatedDate = (TextView) menuView_objMenuItemSelected1.findViewById(R.id.textScheduledStartDate);
			TextView tabDocumentServiceDialogItemCreateDateLable = (TextView) menuView_objMenuItemSelected1.findViewById(R.id.textScheduledStartDateLable);
			RelativeLayout layoutDeleteDocument = (RelativeLayout) menuView_objMenuItemSelected1.findViewById(R.id.layoutDeleteDocument);
			final ImageView imgDeleteDocument = (ImageView) menuView_objMenuItemSelected1.findViewById(R.id.imgDeleteDocument);
			// Every row in this list can be deleted, so the delete control is always shown.
			layoutDeleteDocument.setVisibility(View.VISIBLE);
			tabDocumentServiceDialogItemCreateDateLable.setText("Created Date: ");
			textDocument.setText(document_service_dto.getWOOtherDocTitle());
			textDocument.setTextColor(Color.parseColor("#5F9BD1"));
			textCreatedDate.setText(CommonFunction.getDateStringFromString_AmPm(document_service_dto.getCreatedDate()));
			menuView_objMenuItemSelected1.setTag(document_service_dto);
			menuView_objMenuItemSelected1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						MechanicalWOOtherDocument_DTO dto = (MechanicalWOOtherDocument_DTO) v.getTag();
						Log.e("view click","...."+new Gson().toJson(dto, MechanicalWOOtherDocument_DTO.class));

						direct = new File(
								Environment.getExternalStorageDirectory() + "/dps");

						if (!direct.exists()) {
							direct.mkdirs();
						}
						DownloadManager mgr = (DownloadManager) mcontext
								.getSystemService(Context.DOWNLOAD_SERVICE);
						Uri downloadUri = Uri.parse(dto.getWOOtherDocPath());
						DownloadManager.Request request = new DownloadManager.Request(
								downloadUri);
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

			imgDeleteDocument.setTag(document_service_dto);
			imgDeleteDocument.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final MechanicalWOOtherDocument_DTO dto = (MechanicalWOOtherDocument_DTO) imgDeleteDocument.getTag();
					AlertDialog.Builder builder = new AlertDialog.Builder(Tab_MechanicalActivity.this);
					builder.setTitle("Delete Document");
					builder.setMessage("Do you want to delete Document?");
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Deletion needs a connection. When offline, only a message is shown
							// and the confirm dialog stays open.
							if (CommonFunction.haveInternet(mcontext)) {
								deleteWODocument(dto, listofotherdocument, layout_ofotherdocument);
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


			listofotherdocument.addView(menuView_objMenuItemSelected1);
			listofotherdocument.invalidate();
		}
	}

	/**
	 * Opens a document picker. Whatever handles the result must check the same request code, 6384.
	 * If no picker app exists, the exception is swallowed and nothing happens.
	 */
	private void showChooser() {
		// Use the GET_CONTENT intent from the utility class
		Intent target = FileUtils.createGetContentIntent();
		// Create the chooser Intent
		Intent intent = Intent.createChooser(target, "Attach Document");
		try {
			// request code for the document picker result
			startActivityForResult(intent, 6384);
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * Dialog for attaching a document with a title and a description to the work order.
	 */
	private void uploadDocumentAlert() {
		// Clears any earlier pick, so a new dialog starts with no document selected.
		docFilePath = "";
		final Dialog dialog = new Dialog(mcontext);
		// The dialog resizes when the keyboard appears, so the buttons stay reachable.
		dialog.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Android requires this call before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_mechanical_upload_document_dialog);

		final EditText title_ed_text = (EditText) dialog.findViewById(R.id.title_ed_text);
		final EditText Description_ed_text =(EditText) dialog.findViewById(R.id.Description_ed_text);
		// Kept in a field so the chosen file name can be shown after the picker returns.
		txt_doc_name = (TextView) dialog.findViewById(R.id.txt_doc_name);
		Button btnCacel_doc = (Button) dialog.findViewById(R.id.btnCacel_doc);
		btnCacel_doc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		Button btnUpload_doc = (Button) dialog.findViewById(R.id.btnUpload_doc);
		btnUpload_doc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty path means no document was picked yet.
				if (!CommonFunction.checkString(docFilePath, "").equals("")) {
					File file = new File(docFilePath);
					long size = file.length(); // size in bytes
					// Converts bytes to MB. For example, 3,145,728 bytes is 3.0 MB and is
					// rejected, while 2,097,152 bytes is exactly 2.0 MB and passes. A missing file
					// reports length 0 and passes.
					double fileSizeInMB = size / 1024.0 / 1024.0;
					MandatoryList = new ArrayList<String>();
					boolean isNextEnable = true;
					if (fileSizeInMB > 2) {
						MandatoryList.add("Attachment size(Max 2MB) exceeds the allowable limit");
						isNextEnable = false;
					}
					// The title is not trimmed, so a title of only spaces passes.
					if((title_ed_text.getText().toString()).equals("")){
						MandatoryList.add("Please Enter Title");
						isNextEnable = false;
					}
					if (isNextEnable) {
						// When offline, the dialog stays open so the user can retry without
						// choosing the file again.
						if (CommonFunction.haveInternet(mcontext)) {
							uploadWorkOrderDocument(docFilePath, title_ed_text.getText().toString(), Description_ed_text.getText().toString());
							dialog.dismiss();

						} else {
							CommonFunction.messageBox("Please connect to Internet", mcontext);
						}
					} else {
						// All failed checks are gathered and shown together in one list.
						charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
						createMessageList(charSequenceItems);
					}
					Log.e("docFilePath"," size in MB--->"+fileSizeInMB);
				}else {
					CommonFunction.messageBox("Please Select Document", mcontext);
				}
			}
		});
		Button btnSelect_doc = (Button) dialog.findViewById(R.id.btnSelect_doc);

		btnSelect_doc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showChooser();

			}
		});

		dialog.show();
		// Runs after show(), making the dialog full width with its height following the content.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

	}


}
