/*
 * Uploads locally saved leads to the server, one lead at a time. SyncLeadmethod loads the master
 * entries waiting for upload and starts myRecursiveMethod at index 0. myRecursiveMethod builds a
 * lead object from the entry, its stored addresses and its selected services, queues uploads of
 * attached image and audio files, and posts the lead JSON through requestLead. The reply lands in
 * callback_method. It replaces the local address rows with the returned ones, deletes the uploaded
 * master and service rows, and notifies the outbox. It then calls myRecursiveMethod for the next
 * index, or stops the service after the last one. The fields mList, aVariable, max,
 * TotalSelectedServicesList and localId_new carry this state between the asynchronous steps, so
 * the next lead is sent only after the previous reply.
 */
package com.info.dreampestservices.leadNow.backgroundservices;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AccountCompanyDTO;
import com.info.dreampestservices.dto.AccountContactDTO;
import com.info.dreampestservices.dto.AccountDTONew;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.dto.LeadDTONew1;
import com.info.dreampestservices.leadNow.Activity.OutBoxActivity;
import com.info.dreampestservices.leadNow.Service.MasterControllerClass;
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.leadNow.dto.LeadMediaDto;
import com.info.dreampestservices.leadNow.dto.LeadServicesDto1;
import com.info.dreampestservices.leadNow.dto.MasterDto;
import com.info.dreampestservices.leadNow.dto.SelectedServiceDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.PhotoMultipartRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadingService extends Service {

	/**
	 * Created in onCreate and cancelled in onDestroy.
	 */
	private Timer timer;
	File root = null;
	/**
	 * The master entries waiting for upload. They are indexed by aVariable across the asynchronous
	 * callbacks.
	 */
	ArrayList<MasterDto> mList;
	/**
	 * The index of the lead being uploaded, while max holds the last valid index. For example, 3
	 * entries give max 2: indexes 0, 1 and 2 are sent, and the service stops once aVariable
	 * reaches 3.
	 */
	int aVariable;
	int max;
	int iValue;
	/**
	 * In SyncLeadmethod this holds the services of all pending entries. myRecursiveMethod then
	 * refills it with only the current entry's services, which callback_method deletes after a
	 * successful reply.
	 */
	ArrayList<SelectedServiceDto> TotalSelectedServicesList;
	SelctedServiceControllerClass selectedServiceControllerObject;
	LeadAddressDTO addressDto;

	private TimerTask updateTask = new TimerTask() 
	{
		public void run() 
		{
			synchronized (this) 
			{
				SyncLeadmethod();
			}
		}
	};

	/**
	 * Gathers the pending work and starts the upload chain at the first master entry.
	 */
	private void SyncLeadmethod() {
		// Without connectivity the service stops itself straight away.
		if( CommonFunction.haveInternet(getApplicationContext() )){
			selectedServiceControllerObject= new SelctedServiceControllerClass(this.getApplicationContext());
			TotalSelectedServicesList = new ArrayList<SelectedServiceDto>();
			MasterControllerClass masterlistcontroller = new MasterControllerClass(
					getApplicationContext());
			mList = masterlistcontroller.getAllMasterEntryForUploading();
			Log.e("mList size is", "mList size is "+mList.size());
			for ( int itr=0; itr<mList.size(); itr++) {
				String auto_id = mList.get(itr).getAuto_id();
				ArrayList<SelectedServiceDto> serviceList = selectedServiceControllerObject.getAllSelectedServicesForUploading( auto_id );				
				for( SelectedServiceDto dtoObj : serviceList ){
					TotalSelectedServicesList.add(dtoObj);
				}
			}
			
			// IF ALL THE ADDED SERVICES HAVE BEEN UPLOADED THEN STOP SERVICE
			if(TotalSelectedServicesList.size()==0){
				stopSelf();
			}
			
			// FOR CHECKING SD CARD FOR IMAGES
			if(CommonFunction.isSdPresent()){
				root = Environment.getExternalStorageDirectory();
			}else{
				root = getBaseContext().getFilesDir();
			}

			// The chain starts only when at least one entry exists. max is size minus one.
			if (mList.size() > 0) {
				aVariable = 0;
				max = mList.size() - 1;
				myRecursiveMethod(aVariable, max, selectedServiceControllerObject);
			}
		}else {
			stopSelf();
		}

	}

	/**
	 * Builds and posts the lead at index i, which must lie between 0 and mList.size() minus one.
	 * The next index is not reached by recursion here but from callback_method once the server
	 * replies. It always returns 0.
	 */
	public int myRecursiveMethod(int i, int max, SelctedServiceControllerClass selectedServiceControllerObject) {
		System.out.println(i);
		Log.e("DataBase Zip Code", mList.get(i).getZipcode() +"--");
		LeadDTONew1 leadDto = new LeadDTONew1();
		
		
		/*Get Employee id , CompanyKey, UserName*/
		String empId = SharedPreferencesUtility.getStringPreferences(this.getApplicationContext(), "EmployeeId");
		String companyKey = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "CompanyKey");
		String userName= SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "UserId");
		
		leadDto.setDescription( mList.get(i).getAcomment() );
		leadDto.setCreatedBy( empId );

		AccountDTONew accountDTO = new AccountDTONew();
		accountDTO.setAccountNo(mList.get(i).getAccNo());
		accountDTO.setMobileAccountId(mList.get(i).getMobileAccountId());
		leadDto.setAccount(accountDTO);
		
		/*get all address*/
		String companyKeyTemp = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "CompanyKey");
		String loginName = PreferenceConnector.readString(getApplicationContext(), "COMPANY_USERNAME", "");
		DpsFunctionFlow dpsFun = new DpsFunctionFlow(getApplicationContext());
		JSONArray array = null;
		// An entry with an empty account number is looked up by its mobile account id. Otherwise
		// the account number is used.
		if( mList.get(i).getAccNo().equalsIgnoreCase("") ){
			array = dpsFun.getAllLeadAddressByMobileAccountNo(mList.get(i).getMobileAccountId(),companyKeyTemp,loginName);
		}else {
			array  = dpsFun.getAllLeadAddress(mList.get(i).getAccNo(),companyKeyTemp,loginName);
		}
		
		// When no addresses are found, newAddresses stays unset and is sent as null.
		if ( array != null ) {
			// The TypeToken carries the generic List type for Gson. The JSON array is parsed from
			// its string form.
			Type listType = new TypeToken<List<LeadAddressDTO>>() {}.getType();
			leadDto.setNewAddresses(( List<LeadAddressDTO>)new Gson().fromJson("" + array, listType ));
		}
		
		AccountContactDTO accountCotactDto = new AccountContactDTO();
		accountCotactDto.setFirstName(mList.get(i).getFname() );
		accountCotactDto.setMiddleName("");
		accountCotactDto.setLastName(mList.get(i).getLname());
		accountCotactDto.setPrimaryEmail(mList.get(i).getEmail_id());
		accountCotactDto.setPrimaryPhone(mList.get(i).getPhno());
		accountCotactDto.setAddress1(mList.get(i).getAddress());
		accountCotactDto.setAddress2("");
		accountCotactDto.setCityName(mList.get(i).getCityName() );
		accountCotactDto.setZipCode(mList.get(i).getZipcode() );
		accountCotactDto.setStateId(mList.get(i).getStateId() );
		accountCotactDto.setCountryId(mList.get(i).getCountryId());
		accountCotactDto.setCounty(mList.get(i).getCounty());
		accountCotactDto.setSchoolDistrict(mList.get(i).getSchoolDistrict());
		leadDto.setAccountContact(accountCotactDto);

		AccountCompanyDTO accountCompanyDto = new AccountCompanyDTO();
		accountCompanyDto.setName(mList.get(i).getCompanyName());
		leadDto.setAccountCompany( accountCompanyDto );

		/********************************* Creating LeadServices List *********************************************/
		List<LeadServicesDto1> leadServicesList = new ArrayList<LeadServicesDto1>();
		String auto_id = mList.get(i).getAuto_id();
		// Cleared and refilled with only this entry's services, so callback_method deletes exactly
		// these rows after the server accepts the lead.
		TotalSelectedServicesList.clear();
		ArrayList<SelectedServiceDto> services = selectedServiceControllerObject.getAllSelectedServicesForUploading( auto_id );
		for( SelectedServiceDto dtoObj : services ){
			TotalSelectedServicesList.add(dtoObj);
		}
		
		// IF ALL THE ADDED SERVICES HAVE BEEN UPLOADED THEN STOP SERVICE
		if(TotalSelectedServicesList.size()==0){
			stopSelf();
		}

		// Each selected service becomes one LeadServicesDto1. Only the first is marked primary, so
		// 3 services give "true", "false", "false" as strings.
		for (int j = 0; j < TotalSelectedServicesList.size(); j++) {
			LeadServicesDto1 leadServicesDtoo = new LeadServicesDto1();
			leadServicesDtoo.setServiceSysName(TotalSelectedServicesList.get(j).getServiceSysName());
			
			JSONArray statusData = new DpsFunctionFlow(getApplicationContext()).getAllTableData("tbl_Lead_Urgency");
			leadServicesDtoo.setUrgencySysName( TotalSelectedServicesList.get(j).getUrgency() );
			
			leadServicesDtoo.setComment( TotalSelectedServicesList.get(j).getComment() );
			leadServicesDtoo.setServiceId( TotalSelectedServicesList.get(j).getService_Id() );
			leadServicesDtoo.setScheduleStartDate(TotalSelectedServicesList.get(j).getScheduleStartDate());
			leadServicesDtoo.setScheduleEndDate(TotalSelectedServicesList.get(j).getScheduleEndDate());
			leadServicesDtoo.setFieldSalesPerson(TotalSelectedServicesList.get(j).getFieldSalesPerson());
			leadServicesDtoo.setScheduleServiceAddressId(TotalSelectedServicesList.get(j).getScheduleServiceAddressId());
			leadServicesDtoo.setScheduleServiceAddressMobileId(TotalSelectedServicesList.get(j).getScheduleServiceAddressMobileId());
			leadServicesDtoo.setFlowType(TotalSelectedServicesList.get(j).getFlowType());
			
			if(j == 0){
				leadServicesDtoo.setIsPrimary("true");
			}else{
				leadServicesDtoo.setIsPrimary("false");
			}
			
			/********************************* Header for Media Type *********************************************/
			if(TotalSelectedServicesList.get(j).getImageName()!= null
					|| (TotalSelectedServicesList.get(j).getAudioName()!= null && !TotalSelectedServicesList.get(j).getAudioName().equalsIgnoreCase("")) )
			{

				// A null imageName becomes "", which splits to a single empty piece and is
				// skipped. For "a.jpg,,b.jpg" the split gives "a.jpg", "" and "b.jpg", so two
				// image entries and two uploads result.
				String[] imageArray = (TotalSelectedServicesList.get( j ).getImageName() == null ? "" : TotalSelectedServicesList.get( j ).getImageName()).split(",");
				List<LeadMediaDto> dtoListPhoto = new ArrayList<LeadMediaDto>();

				for (int p = 0; p < imageArray.length; p++) {
					if( !imageArray[p].toString().equalsIgnoreCase("") ) {
						if (p== imageArray.length) {
						}else{
							LeadMediaDto dto1 = new LeadMediaDto();
							dto1.setMediaTypeSysName("Image");
							dto1.setName(imageArray[p].toString());
							dto1.setDocTypeSysName("Other");
							dto1.setMediaSourceSysName("LeadNow");
							// Each file upload is queued on its own. The lead only lists the media
							// names and does not wait for these uploads.
							uploadLeadImages(
									imageArray[p].toString(),
									SharedPreferencesUtility.getStringPreferences(this.getApplicationContext(), "Session") + "/api/File/UploadAsync"
							);
							dtoListPhoto.add(dto1);
						}
					}
				}

				/********************************* Media Sound In Service *************************************/
				if( TotalSelectedServicesList.get(j).getAudioName() != null && !TotalSelectedServicesList.get(j).getAudioName().equalsIgnoreCase("")){
					LeadMediaDto dto2 = new LeadMediaDto();
					dto2.setMediaTypeSysName("Audio");
					dto2.setName(TotalSelectedServicesList.get(j).getAudioName());
					dto2.setDocTypeSysName("Other");
					dto2.setMediaSourceSysName("LeadNow");
					uploadLeadImages( TotalSelectedServicesList.get(j).getAudioName().toString(),
							SharedPreferencesUtility.getStringPreferences(this.getApplicationContext(), "Session") + "/api/File/UploadAsync" );
					dtoListPhoto.add(dto2);
				}
				// The media list is set only inside this branch. Otherwise it stays null and is
				// sent as null.
				leadServicesDtoo.setLeadMediaExtDcs(dtoListPhoto);
			}

			leadServicesList.add(leadServicesDtoo);
			new SelctedServiceControllerClass(getApplicationContext());
		}
		leadDto.setLeadServices(leadServicesList);
		
		/*  Json Creation  */
		Gson gson =null;
		// serializeNulls makes unset fields appear as null in the JSON instead of being left out.
		gson = new GsonBuilder().serializeNulls().create();
		String json = gson.toJson( leadDto );
		Log.e("----json overview", "->"+ json );
		// The local _id and auto_id are passed along so requestLead can store them for
		// callback_method.
		requestLead(json, mList.get(i).get_id(), mList.get(i).getAuto_id());
		return 0;
	}

	/**
	 * Called by AQuery through weakHandler by method name, so the name and the (String,
	 * JSONObject, AjaxStatus) signature must stay as they are. Any exception in the inner block,
	 * such as a null json after a failed request or a missing key, skips the local deletes, yet
	 * the chain still moves on to the next lead.
	 */
	public void callback_method(String url, JSONObject json, AjaxStatus status) {
		Log.e("--", "Sync Lead Url--->" + url);
		Log.e("--", "Sync Lead Res--->" + json);
		
		try {
			String loginName;
			try {
				DpsFunctionFlow dpsFun = new DpsFunctionFlow(getApplicationContext());
				try {
					loginName = PreferenceConnector.readString(getApplicationContext(), "COMPANY_USERNAME", "");
					String accountNo = json.getString("AccountNo");
					String companyKey = json.getString("CompanyKey");
					String MobileAccountNo = json.getString("MobileAccountId");
				
					/*
					 * DELETE ADDRESS IF EXISTS WITH EITHER ACC NO OR MOB ACC
					 */
					dpsFun.deleteLeadAddress(accountNo, companyKey, loginName);
					if(!CommonFunction.checkString(MobileAccountNo, "").equals("")){
						dpsFun.deleteLeadAddress(MobileAccountNo, companyKey, loginName);
					}
					
					/*
					 * INSERT ADDRESSES THAT WERE RECIEVED FROM THIS ACCOUNT NO
					 */
					JSONArray addressArray = json.getJSONArray("ServiceAddresses");
					// Each returned address is tagged with the account number, company key, login
					// name and a blank mobile account number before the bulk insert, so later
					// lookups find it by account number.
					for (int q = 0; q < addressArray.length(); q++) {
						JSONObject itr = addressArray.getJSONObject(q);
						itr.put(ParameterUtill.AccountNo, accountNo);
						itr.put(ParameterUtill.CompanyKey, companyKey);
						itr.put(ParameterUtill.UserName, loginName);
						itr.put(ParameterUtill.MobileAccountNo, "");
					}
					dpsFun.insertMultipleRecords(addressArray, "TABLE_LEAD_ADDRESS");
					
					
					
					Log.e("response", json.toString());
					// localId_new was set by requestLead for this lead. TotalSelectedServicesList
					// still holds this entry's services.
					new MasterControllerClass(getApplicationContext()).deleteMasterRecordMethod(localId_new);
					for (SelectedServiceDto sent : TotalSelectedServicesList)
						new SelctedServiceControllerClass(getApplicationContext()).deleteRecordMethod(String.valueOf(sent.get_id()));
					// Notifies OutBoxActivity's OutBoxReciever that entries were uploaded.
					Intent intent = new Intent(this, OutBoxActivity.OutBoxReciever.class);
					sendBroadcast(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Moves to the next entry, or stops once the last index has been handled.
				aVariable++;
				if (aVariable > max) {
					stopSelf();
				} else {
					myRecursiveMethod(aVariable, max, selectedServiceControllerObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static String addressForGeocode;
	/**
	 * Stays -1 until the first requestLead call, then holds the local id of the lead in flight.
	 */
	int localId_new = -1;
	String autoId_new = "";

	/**
	 * Posts the lead JSON with the headers from Const, routing the reply to callback_method. If
	 * the JSON can't be parsed, the exception is caught, no request is sent and callback_method is
	 * never reached, so no further leads are processed in this pass.
	 */
	public void requestLead( String json, int refId, String autoId ) {
		AQuery aq = new AQuery(getApplicationContext());
		localId_new = refId;
		autoId_new = autoId;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);

			 String url = SharedPreferencesUtility.getStringPreferences(this.getApplicationContext(), "Session") + "/api/LeadNowAppToSalesProcess/AddLeadWithDirectScheduleOption";

			Map<String, String> headers = Const.getHeadersMap(getApplicationContext());

			AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
			cb.weakHandler(this, "callback_method");
			cb.headers(headers);
			Log.e("--", "getHandler--->" + cb.getHandler());
			aq.post(url, jsonObject, JSONObject.class, cb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the file through CommonFunction.getFileLocation and queues a multipart Volley
	 * request only when the file exists and the url is non-empty. The outcome is only logged.
	 */
	protected void uploadLeadImages(final String fileImage, String url) {
		ArrayList<File> file1 = null;
		file1 = new ArrayList<File>();
		List<String> parameterFileLocation = new ArrayList<String>();
		File audioFileMediaSound = CommonFunction.getFileLocation(getApplicationContext(), fileImage);
		Log.e("imagefile", audioFileMediaSound+"");
		if (audioFileMediaSound != null) {
			if (audioFileMediaSound.exists() == true) {
				file1.add(audioFileMediaSound);
				parameterFileLocation.add(ParameterUtill.CustomerSignaturePath);
			}
		}
		if (file1.size() > 0) {
			if (!CommonFunction.checkString(url, "").equals("")) {
				try {
					PhotoMultipartRequest mr = null;
					mr = new PhotoMultipartRequest(url,new Response.ErrorListener() {
												@Override
												public void onErrorResponse(VolleyError error) {
													Log.e("Image Not Uploaded", error + "");
												}
											}, new Response.Listener<JSONArray>() {
												@Override
												public void onResponse(JSONArray response) {
													Log.e("Image Uploaded", response + "");
												}
											}, file1);
					AppController.getInstance().addToRequestQueue(mr);
				} catch (Exception e) {
					Log.e("Exception", e.toString());
				}
			}
		}
	}

	private static final String TAG = UploadingService.class.getSimpleName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "Service creating");
		timer = new Timer("PestControlWebService");
		SyncLeadmethod();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "Service destroying");
		try {
			timer.cancel();
			timer = null;
		} catch (Exception e) {
		}
	}
}
