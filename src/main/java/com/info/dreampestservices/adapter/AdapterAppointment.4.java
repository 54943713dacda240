package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.SendNoEmailRequest;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.OtherDocumentsWorkorderDto;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterAppointment extends BaseAdapter {

	private ArrayList<AppointmentInfoDto> AppointmentItemjbjects = new ArrayList<AppointmentInfoDto>();
	
	Activity context;
	private String COMPANYKEY, UsernName;
	
	DpsFunctionFlow dpsFunctionFlow;
	private AQuery aq;
	/**
	 * This is a single holder for the whole adapter. The status texts set in setDispatchStatus and
	 * setOnRouteStatus go to whatever row views it currently references.
	 */
	ViewHolder viewHolder = new ViewHolder();
	
	/**
	 * The status is saved locally first and the server is called only when online. Offline, the
	 * item stays at Dispatch and never chains to OnRoute, because only the server callback does
	 * that when isDoingOnRoute is true.
	 */
	private void setDispatchStatus(final SubWorkOrderDetailDTO subwodetaildto, final String Latitude, final String Longitude, boolean isDoingOnRoute, int position) {
		//Update worrkorder status as Dispatch 
		subwodetaildto.setSubWOStatus("Dispatch");
		dpsFunctionFlow.updateSubWOStatus(subwodetaildto);
		
		
		//Server Call
		 if(CommonFunction.haveInternet(context))
			 updateSubWOStatus(subwodetaildto, Latitude, Longitude, isDoingOnRoute, position);
		
		viewHolder.txtSubworkStatus.setText("Received");
		viewHolder.StatusActionBtn.setText("On My Way");
		notifyDataSetChanged();
	
	}
	
	/**
	 * Saves OnRoute locally and records a time-in row with a new unique id and empty TimeOut. A
	 * later OnRoute server reply deletes and replaces that row.
	 */
	private void setOnRouteStatus(final SubWorkOrderDetailDTO subwodetaildto, final String Latitude, final String Longitude, int position) {
		//Update worrkorder status as OnRoute 
		subwodetaildto.setSubWOStatus("OnRoute");
		dpsFunctionFlow.updateSubWOStatus(subwodetaildto);
		
		//Add subworkorder actual hour as TimeIn
					SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsDTO = new SubWorkOrderActualHoursDcsDTO();
					subWorkOrderActualHoursDcsDTO.setWorkorderId(AppointmentItemjbjects.get(position).getWorkorderId());
					subWorkOrderActualHoursDcsDTO.setSubWorkOrderId(subwodetaildto.getSubWorkOrderId());
					subWorkOrderActualHoursDcsDTO.setSubWOActualHourId(CommonFunction.getUniqueID());
					subWorkOrderActualHoursDcsDTO.setSubWOActualHourNo("");
					subWorkOrderActualHoursDcsDTO.setSubWorkOrderNo(subwodetaildto.getSubWorkOrderNo());
					subWorkOrderActualHoursDcsDTO.setReason("");
					subWorkOrderActualHoursDcsDTO.setStatus("OnRoute");
					subWorkOrderActualHoursDcsDTO.setActHrsDescription("");
					subWorkOrderActualHoursDcsDTO.setTimeIn(CommonFunction.getCurrentDateTime());
					subWorkOrderActualHoursDcsDTO.setTimeOut("");
					subWorkOrderActualHoursDcsDTO.setMobileTimeIn(CommonFunction.getCurrentDateTime());
					subWorkOrderActualHoursDcsDTO.setMobileTimeOut("");
					subWorkOrderActualHoursDcsDTO.setIsActive(true);
					subWorkOrderActualHoursDcsDTO.setCompanyKey(COMPANYKEY);
					subWorkOrderActualHoursDcsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
					subWorkOrderActualHoursDcsDTO.setCreatedBy(UsernName);
					subWorkOrderActualHoursDcsDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
					subWorkOrderActualHoursDcsDTO.setModifiedBy(UsernName);
					subWorkOrderActualHoursDcsDTO.setCreatedByDevice("Mobile");
					subWorkOrderActualHoursDcsDTO.setLatitude(Latitude);
					subWorkOrderActualHoursDcsDTO.setLongitude(Longitude);
					// A failure to build or store the actual-hours row is only logged. The status
					// update and server call still go ahead.
					try {
			Gson gson = new Gson();
			String actualhrs_json = gson.toJson(subWorkOrderActualHoursDcsDTO, SubWorkOrderActualHoursDcsDTO.class);
			// The insert runs inside the log argument, so deleting or trimming this log line also
			// drops the local actual-hours row.
			Log.e("----", "---addMechanical_SubWO_ActualHours---->" + dpsFunctionFlow.addMechanical_SubWO_ActualHours(context, new  JSONObject(actualhrs_json)));
			Log.e("----", "---actualhrs_json---->" + actualhrs_json);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		   
		
		//Server Call
		 if(CommonFunction.haveInternet(context))
			 updateSubWOStatus(subwodetaildto, Latitude, Longitude, false, position);
		
		viewHolder.txtSubworkStatus.setText("OnRoute");
		viewHolder.StatusActionBtn.setText("Arrive");
		notifyDataSetChanged();
	}

	public void updateSubWOStatus(final SubWorkOrderDetailDTO subwodetaildto, final String lat, final String lng, final boolean isdoingonroute, final int position) {
		String Companykey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
		String url = Uri.parse(Const.getMechanicalUpdateStatusURL(context))
				.buildUpon().appendQueryParameter("CompanyKey", Companykey)
				.appendQueryParameter("subWorkOrderId", subwodetaildto.getSubWorkOrderId())
				.appendQueryParameter("userName", UsernName)
				.appendQueryParameter("status", subwodetaildto.getSubWOStatus())
				.appendQueryParameter("mobileTimeIn",CommonFunction.getCurrentDateTime())
				.appendQueryParameter("Latitude", ""+lat)
				.appendQueryParameter("Longitude", ""+lng)
				.build().toString();

		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			public void callback(String url2, JSONObject object,AjaxStatus status) {
				Log.e("updateSubWOStatus Url","--->" + url2);
				Log.e("updateSubWOStatus ","Response--->" + object);
				Log.e("updateSubWOStatus ","status--->" + status.getMessage()+"---"+status.getCode());
				// A null response changes nothing. The local status and any local time-in row
				// written before the request stay as they are.
				if(object!=null){
					
					try {
						// The status is read when the response arrives, from the same DTO that
						// setOnRouteStatus changes. The first reply (Dispatch) only chains. The
						// second reply (OnRoute) swaps the locally created actual-hours rows for
						// the server's copy, tagged with WorkorderId.
						if(subwodetaildto.getSubWOStatus().equals("OnRoute")){
							dpsFunctionFlow.deleteActualHours(subwodetaildto.getWorkorderId(), subwodetaildto.getSubWorkOrderId());
							object.put(ParameterUtill.WorkorderId, subwodetaildto.getWorkorderId());
							// The nested SubWoEmployeeWorkingTimeExtSerDcs entry is dropped before
							// the response is written as a table row.
							object.remove("SubWoEmployeeWorkingTimeExtSerDcs");
							dpsFunctionFlow.addRecordInTable(object, "TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS");
						}
						if(isdoingonroute)
							setOnRouteStatus(subwodetaildto, lat, lng, position);
						
					} catch (Exception e) {
						e.printStackTrace();
					}		
				}
			}
		};
		cb.headers(Const.getBasicHeader(context));
		aq.progress(Utility.GetDialog("Please wait...", context)).ajax(url, JSONObject.class, cb);
	}
	
	/**
	 * Message 0 is the only one handled. It shows the alert that the custom message has not been
	 * set.
	 */
	Handler updateUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				CommonFunction.AlertBox("Save custom message in settings before sending notification.", context);
			}
		}
	};

	
	private void createEmailAlert(final String AuditId,
			final String CompanyKey, final String WOID) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The labels are swapped on purpose. The positive button reads "No" and only cancels,
		// while the negative button reads "Yes" and sends. Keep the text and the action paired if
		// either is moved.
		builder.setMessage("Email To Customer ?").setCancelable(false).setPositiveButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.setNegativeButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The email request goes out before the on-my-way details are recorded.
				new SendNoEmailRequest(context, "remindersms",false).sendEmail(AuditId, CompanyKey);
				//Inserting OnMyWay details
				sendOnMyWayDetails(WOID);
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	
	private void createMessageAlert(final String Tech_phoneNumber, final String Customername, 
			final String technicianname, final String cprofileURL, final String arrivalTime, 
			final String Address,final String WO_ID, final int Position) {
		// With location turned off, no dialog appears. The activity is asked to prompt for
		// location settings instead.
		if(CommonFunction.CheckGpsStatus(context)){
			LoggerUtil.e("Location Setting is enabled","Location setting is enabled");
		AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
		builder1.setMessage("Are you sure you want to Send Text?")
				.setCancelable(false)
				.setPositiveButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								 dialog.cancel();
							}
						});
		builder1.setNegativeButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					String companyprofile = SharedPreferencesUtility
					.getStringPreferences(context, "EmployeeEprofile");
				if(CommonFunction.checkString(companyprofile, "").equals("")){
					companyprofile="http://company-profile.example/";
				}
						
						 String alr_message = PreferenceConnector.readString(context, "CUSTOM_MESSAGE", "");
						 Log.e("message","--"+alr_message);
						 // A null, empty or blank custom message opens no SMS and records no time.
						 // The handler shows the alert instead.
						 if(alr_message == null || alr_message.toString().equalsIgnoreCase("") || alr_message.toString().trim().length() == 0){
							 updateUIHandler.sendEmptyMessage(0);
						 }else{
							 try{
								 Log.e("customerName","--"+Customername);
								 Log.e("techName","--"+technicianname);
								 Log.e("time","--"+arrivalTime);
								 Log.e("cprofileURL","--"+companyprofile);
								 Log.e("address","--"+Address);
								 
								 // Each placeholder is replaced literally, and both ##Address##
								 // and ##ServiceAddress## take Address. For example, "Hi
								 // ##CustomerName##" with Customername "Customer A" becomes "Hi
								 // Customer A".
								 alr_message = alr_message.replace("##CustomerName##", CommonFunction.Check_Null_Value(Customername));
								 alr_message = alr_message.replace("##TechName##", CommonFunction.Check_Null_Value(technicianname));
								 alr_message = alr_message.replace("##Time##",CommonFunction.Check_Null_Value(arrivalTime));
								 alr_message = alr_message.replace("##EprofileUrl##", CommonFunction.Check_Null_Value(companyprofile));
								 alr_message = alr_message.replace("##Address##", CommonFunction.Check_Null_Value(Address));
								 alr_message = alr_message.replace("##ServiceAddress##", CommonFunction.Check_Null_Value(Address));
								 
								
						     // This opens the messaging app with the text prefilled. The on-my-way
						     // time below is stored once that app starts, whether or not the text
						     // is actually sent.
						     Uri uri = Uri.parse("smsto:"+Tech_phoneNumber); 
						     Intent it = new Intent(Intent.ACTION_SENDTO, uri);
						     it.putExtra("sms_body", alr_message); 
						     context.startActivity(it);
						     
						  //Update onmyway details
						     if(AppointmentItemjbjects.get(Position).getServices() == null)
						    	 dpsFunctionFlow.update_Lead_OnMyWaySentSMSTime(WO_ID, CommonFunction.getCurrentLocalDateTime(), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLatitude()), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLongitude()));
						     else
						    	 dpsFunctionFlow.update_WO_OnMyWaySentSMSTime(WO_ID,CommonFunction.getCurrentLocalDateTime(), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLatitude()), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLongitude()));
						 }catch(Exception e) {  
						      // Any failure here, including no app able to handle smsto, ends in
						      // this toast, and no time is stored.
						      Log.e("Exception",e.toString());  
						      Toast.makeText(context, "Your Device is not compatible", Toast.LENGTH_LONG).show();  
						 }  
						}
						dialog.cancel();
					}
				});
		AlertDialog alert11 = builder1.create();
		alert11.show();
		}else{
			LoggerUtil.e("Location Setting is disabled","Location setting is disabled");
			AppointmentActivity.getLocationLatitudeLongitude.checkLocationSettings();
		}
	}
	
	
	
	Dialog sendEmailDialog;
	private void showSendEmailDailog_service(final int pos, final String from){
		sendEmailDialog = new Dialog(context);
		sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		sendEmailDialog.setContentView(R.layout.send_email_doc_dialog_serviceauto);
		

		Button btnSendEmail = (Button) sendEmailDialog.findViewById(R.id.btnSendEmail);
		if(AppointmentItemjbjects.get(pos).getWorkorderStatus().equals("Completed")) btnSendEmail.setText("Re-send Email");
		Button btnAdd = (Button) sendEmailDialog.findViewById(R.id.btnAdd);
		Button btnCancel = (Button) sendEmailDialog.findViewById(R.id.btnCancel);
		Button btnBeginSurvey = (Button) sendEmailDialog.findViewById(R.id.btnBeginSurvey_serviceAuto);
		final LinearLayout lstDocList = (LinearLayout) sendEmailDialog.findViewById(R.id.lstDocList);
		final LinearLayout lstEmailList = (LinearLayout) sendEmailDialog.findViewById(R.id.lstEmailList);
		
		// The survey button is hidden if the customer was not present, there is no survey id, the
		// integration flag is "false", or the survey is already complete.
		if(AppointmentItemjbjects.get(pos).isCustomerNotPresent() || CommonFunction.checkString(AppointmentItemjbjects.get(pos).getSurveyID(), "").equals("") 
				|| SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated").equals("false") || AppointmentItemjbjects.get(pos).getSurveyStatus().equalsIgnoreCase("Complete"))
			btnBeginSurvey.setVisibility(View.GONE);
		
		TextView txtFrom = (TextView) sendEmailDialog.findViewById(R.id.txtFrom);
		
		String employemail = SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL");
		
		// The sender shown is the report email when the type is CompanyEmail. Otherwise it is the
		// employee email, falling back to the company email.
		if(PreferenceConnector.readString(context, "SERVICE_REPORT_TYPE", "").equalsIgnoreCase("CompanyEmail")){
			txtFrom.setText(CommonFunction.checkString(PreferenceConnector.readString(context, "SERVICE_REPORT_EMAIL", ""),""));
		}else{
			if(!CommonFunction.checkString(employemail, "").equals("")){
				txtFrom.setText(CommonFunction.checkString(employemail,""));
			}else{
				txtFrom.setText(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "key_company_email"),""));
			}				
		}		
		
		final EditText edtEmailAddress = (EditText) sendEmailDialog.findViewById(R.id.edtemailAddress);
		
		String primaryEmail = "";
		if(CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServicePrimaryEmail(), "").equals("") && CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServiceSecondaryEmail(), "").equals(""))
			primaryEmail = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getPrimaryEmail(), "")+","+CommonFunction.checkString(AppointmentItemjbjects.get(pos).getSecondaryEmail(), "");
		else
			primaryEmail = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServicePrimaryEmail(), "")+","+CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServiceSecondaryEmail(), "");
		
		String[] emails = primaryEmail.split(",");
		// Existing default entries are cleared first so reopening the dialog does not add the same
		// addresses twice.
		dpsFunctionFlow.deleteWorkOrderIsDefaultEmail(AppointmentItemjbjects.get(pos).getWorkorderId(), "true");
		for(int i1 = 0; i1 < emails.length; i1++)
		{
			if(!CommonFunction.checkString(emails[i1], "").equals(""))
				addEmailAddress_serviceauto(emails[i1], true, false, pos);
		}
		
		ArrayList<DPServiceMasters.DefaultEmailsDTO> defaultEmailsMaster = DpsFunctionFlow.getDefaultEmailsMaster();
		for (int i = 0; i < defaultEmailsMaster.size(); i++) {
			String emailId = defaultEmailsMaster.get(i).getEmailId();
			// The ##EmployeeEmail## master entry is replaced by this employee's address and added
			// with true like the work order's own addresses. Other master addresses are added with
			// false.
			if(emailId.equals("##EmployeeEmail##")){
				addEmailAddress_serviceauto(employemail, true, false, pos);
			}else{
				addEmailAddress_serviceauto(emailId, false, false, pos);
			}
		}
		int count = emails.length;
		setEmailAddressList_serviceauto(lstEmailList, pos);
		JSONArray arr = dpsFunctionFlow.getAllRecordByWorkOrderId("table_wo_other_document", ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
		Gson gson = new Gson();
		  ArrayList<OtherDocumentsWorkorderDto> otherdocworkorderdtos =
			      (ArrayList<OtherDocumentsWorkorderDto>)
			        gson.fromJson(arr.toString(),
			        	new TypeToken<List<OtherDocumentsWorkorderDto>>(){}.getType());
		  for(int i=0;i<otherdocworkorderdtos.size();i++){
			   View view= LayoutInflater.from(context).inflate(R.layout.row_other_doc_layout, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				String path = otherdocworkorderdtos.get(i).getOtherDocumentPath();
				
				final TextView txtDocName = (TextView) view.findViewById(R.id.listview_TeamWins);
				txtDocName.setText(otherdocworkorderdtos.get(i).getTitle());
				
				CheckBox chkDocument = (CheckBox) view.findViewById(R.id.chkemailAddress);
				chkDocument.setChecked(otherdocworkorderdtos.get(i).isDefault());
				
				chkDocument.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean checkstatus) {
						if(checkstatus){
							//insert into document selected
							dpsFunctionFlow.updateWODocumentStatus(AppointmentItemjbjects.get(pos).getWorkorderId(), "true", txtDocName.getText().toString());
						}else{
							//remove from document selected
							dpsFunctionFlow.updateWODocumentStatus(AppointmentItemjbjects.get(pos).getWorkorderId(), "false", txtDocName.getText().toString());
						}
					}
				});
	           lstDocList.addView(view, params);
		  }
		btnSendEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before saving, so it is gone even if the save does not
				// finish.
				sendEmailDialog.dismiss();
				saveFinalData_Serviceauto(pos, from);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmailDialog.dismiss();
			}
		});
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String emailAddress = edtEmailAddress.getText().toString();
				boolean isValidEmail = CommonFunction.eMailValidation(emailAddress);
				if(isValidEmail){
					addEmailAddress_serviceauto(emailAddress, true, true, pos);
					setEmailAddressList_serviceauto(lstEmailList, pos);
					edtEmailAddress.setText("");
				}else{
					CommonFunction.messageBox("Please enter valid Email Address", context);
				}
				
			}
		});
		
		// This does the same save as Send Email but only when online. Offline, the dialog stays
		// open and explains why.
		btnBeginSurvey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(CommonFunction.haveInternet(context)){
				sendEmailDialog.dismiss();
				saveFinalData_Serviceauto(pos, from);
				}else{
					AlertDialog.Builder alertbuilder = new AlertDialog.Builder(context);
					alertbuilder.setMessage("Please connect to internet to take survey");
					alertbuilder.setCancelable(false);
					alertbuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alertbuilder.show();
				}
			}
		});
		sendEmailDialog.show();
	}

}
