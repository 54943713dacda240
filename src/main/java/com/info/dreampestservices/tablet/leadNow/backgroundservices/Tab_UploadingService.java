/*
 * Uploads leads saved on the device to the server one at a time, then removes each lead the server
 * answered from local storage. SyncLeadmethod runs from onCreate, loads the pending master entries
 * into mList and starts at index 0. For each entry, myRecursiveMethod builds a lead object with
 * its account, contact, addresses, services and media, and requestLead posts it as JSON. The next
 * entry starts only from callback_method, after the response for the current one arrives, so
 * aVariable, max, localId_new and autoId_new carry the cursor and the in-flight lead between
 * calls. Media files go out as separate Volley uploads that the lead post does not wait for, and
 * the service stops itself when there is no network, nothing to send, or the last entry has been
 * answered.
 */
package com.info.dreampestservices.tablet.leadNow.backgroundservices;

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
import com.info.dreampestservices.leadNow.Service.MasterControllerClass;
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.leadNow.dto.LeadMediaDto;
import com.info.dreampestservices.leadNow.dto.LeadServicesDto1;
import com.info.dreampestservices.leadNow.dto.MasterDto;
import com.info.dreampestservices.leadNow.dto.SelectedServiceDto;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_OutBoxActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.PhotoMultipartRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_UploadingService extends Service {

	private static final String TAG = Tab_UploadingService.class
			.getSimpleName();

	/**
	 * Created in onCreate and cancelled in onDestroy.
	 */
	private Timer timer;
	/**
	 * Pending master entries loaded by SyncLeadmethod and indexed by aVariable across the request
	 * and callback chain; reloading it mid-chain would shift which entry each index refers to.
	 */
	ArrayList<MasterDto> mList;
	/**
	 * Local id and auto id of the lead whose request is in flight. requestLead sets them and
	 * callback_method reads them to delete exactly that lead's rows, which works only because one
	 * request is outstanding at a time.
	 */
	int localId_new = -1;
	String autoId_new = "";
	/**
	 * aVariable is the index of the entry being sent and max is the last valid index. For three
	 * pending entries max is 2, and the callback advances aVariable to 1, 2 and then 3, which
	 * exceeds max and stops the service.
	 */
	int aVariable, max;

	private TimerTask updateTask = new TimerTask() {
		@Override
		public void run() {
			synchronized (this) {
				SyncLeadmethod();
			}
		}
	};

	/**
	 * Without a connection the service stops at once. The first loop gathers every selected
	 * service of every pending entry only to find out whether there is anything to upload at all.
	 */
	private void SyncLeadmethod() {
		if (CommonFunction.haveInternet(getApplicationContext())) {
			selectedServiceControllerObject = new SelctedServiceControllerClass(
					getApplicationContext());
			TotalSelectedServicesList = new ArrayList<SelectedServiceDto>();
			mList = new MasterControllerClass(getApplicationContext())
					.getAllMasterEntryForUploading();
			Log.e("mList size is", "mList size is " + mList.size());
			for (int i = 0; i < mList.size(); i++) {
				String autoI = mList.get(i).getAuto_id();
				ArrayList<SelectedServiceDto> sList = selectedServiceControllerObject
						.getAllSelectedServicesForUploading(autoI);
				for (SelectedServiceDto temp : sList) {
					TotalSelectedServicesList.add(temp);
				}
			}
			// stopSelf does not return from this method, so the steps below still run.
			if (TotalSelectedServicesList.size() == 0) {
				stopSelf();
			}

			// Chooses external storage when the SD card check passes, otherwise the app's internal
			// files directory.
			if (CommonFunction.isSdPresent()) {
				root = Environment.getExternalStorageDirectory();
			} else {
				root = this.getBaseContext().getFilesDir();
			}
			// Starts the chain at the first entry; later entries are sent from callback_method,
			// not from a loop here.
			if (mList.size() > 0) {
				aVariable = 0;
				max = mList.size() - 1;
				myRecursiveMethod(aVariable, max, selectedServiceControllerObject);
			}
		} else {
			stopSelf();
		}
	}

	int iValue;
	SelctedServiceControllerClass selectedServiceControllerObject;
	ArrayList<SelectedServiceDto> TotalSelectedServicesList;
	LeadAddressDTO addressDto;
	File root = null;
	static String addressForGeocode;

	/**
	 * Builds and posts the lead for mList entry i and returns 0. Which entry comes next is decided
	 * in callback_method through aVariable and max, not by this method's parameters.
	 */
	public int myRecursiveMethod(int i, int listSize,
			SelctedServiceControllerClass selectedServiceControllerObject) {
		System.out.println(i);
		Log.e("DataBase Zip Code", mList.get(i).getZipcode() + "--");

		// Send data to server
		LeadDTONew1 leadDco = new LeadDTONew1();

		// The employee id becomes CreatedBy, and the company key and company user name read below
		// select which stored addresses belong to this lead.
		String employeeId = SharedPreferencesUtility.getStringPreferences(
				getApplicationContext(), "EmployeeId");
		String companyKey = SharedPreferencesUtility.getStringPreferences(
				getApplicationContext(), "CompanyKey");
		String userId = SharedPreferencesUtility.getStringPreferences(
				getApplicationContext(), "UserId");
		leadDco.setDescription(mList.get(i).getAcomment());
		leadDco.setCreatedBy(employeeId);

		AccountDTONew accountDco = new AccountDTONew();

		accountDco.setAccountNo(mList.get(i).getAccNo());
		accountDco.setMobileAccountId(mList.get(i).getMobileAccountId());
		leadDco.setAccount(accountDco);

		String companyUser = PreferenceConnector.readString(
				getApplicationContext(), "COMPANY_USERNAME",
				"");

		JSONArray jArray = null;
		DpsFunctionFlow dpsFunctionFlowObject = new DpsFunctionFlow(
				getApplicationContext());

		// An empty account number means the addresses are looked up by the mobile account id
		// instead of the server account number.
		if (mList.get(i).getAccNo().equalsIgnoreCase("")) {
			jArray = dpsFunctionFlowObject.getAllLeadAddressByMobileAccountNo(
					mList.get(i).getMobileAccountId(), companyKey, companyUser);
		} else {
			jArray = dpsFunctionFlowObject.getAllLeadAddress(
					mList.get(i).getAccNo(), companyKey, companyUser);
		}

		// Stored addresses come back as a JSON array and are converted to LeadAddressDTO objects
		// through Gson with a TypeToken, since a generic List type cannot be passed as a plain
		// class. When the lookup returns null, the lead is sent without new addresses.
		if (jArray != null) {
			Gson gson = new Gson();
			java.lang.reflect.Type type = new TypeToken<List<LeadAddressDTO>>() {
			}.getType();
			List<LeadAddressDTO> SDList = gson.fromJson(
					jArray.toString() + "", type);
			leadDco.setNewAddresses(SDList);
		}

		// AccountContactDTO
		AccountContactDTO accountContactDco = new AccountContactDTO();
		accountContactDco.setFirstName(mList.get(i).getFname());
		accountContactDco.setMiddleName("");
		accountContactDco.setLastName(mList.get(i).getLname());
		accountContactDco.setPrimaryEmail(mList.get(i).getEmail_id());
		accountContactDco.setPrimaryPhone(mList.get(i).getPhno());
		accountContactDco.setAddress1(mList.get(i).getAddress());
		accountContactDco.setAddress2("");
		accountContactDco.setCityName(mList.get(i).getCityName());
		accountContactDco.setZipCode(mList.get(i).getZipcode());
		accountContactDco.setStateId(mList.get(i).getStateId());
		accountContactDco.setCountryId(mList.get(i).getCountryId());
		accountContactDco.setCounty(mList.get(i).getCounty());
		accountContactDco.setSchoolDistrict(mList.get(i).getSchoolDistrict());
		leadDco.setAccountContact(accountContactDco);

		// AccountCompanyDTO
		AccountCompanyDTO accountCompanyDco = new AccountCompanyDTO();
		accountCompanyDco.setName(mList.get(i).getCompanyName());
		leadDco.setAccountCompany(accountCompanyDco);

		List<LeadServicesDto1> listDco = new ArrayList<LeadServicesDto1>();

		String selectedService_auto_id = mList.get(i).getAuto_id();

		// The shared list is cleared and refilled with only this entry's services, discarding the
		// totals gathered in SyncLeadmethod.
		TotalSelectedServicesList.clear();
		ArrayList<SelectedServiceDto> sList = selectedServiceControllerObject
				.getAllSelectedServicesForUploading(selectedService_auto_id);
		for (SelectedServiceDto temp : sList) {
			TotalSelectedServicesList.add(temp);
		}
		if (TotalSelectedServicesList.size() == 0) {
			stopSelf();
		}

		// Each selected service becomes one LeadServicesDto1, and only the first one in list order
		// is marked primary.
		for (int j = 0; j < TotalSelectedServicesList.size(); j++) {
			LeadServicesDto1 leadServicesDco = new LeadServicesDto1();
			leadServicesDco
					.setServiceSysName(TotalSelectedServicesList.get(j)
							.getServiceSysName());

			DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(
					getApplicationContext());
			dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
			leadServicesDco.setUrgencySysName(TotalSelectedServicesList.get(j)
					.getUrgency());

			leadServicesDco.setComment(TotalSelectedServicesList.get(j)
					.getComment());
			leadServicesDco.setServiceId(TotalSelectedServicesList.get(j)
					.getService_Id());
			leadServicesDco
					.setScheduleStartDate(TotalSelectedServicesList.get(j).getScheduleStartDate());
			leadServicesDco.setScheduleEndDate(TotalSelectedServicesList
					.get(j).getScheduleEndDate());
			
			leadServicesDco.setFieldSalesPerson(TotalSelectedServicesList
					.get(j).getFieldSalesPerson());
			
			leadServicesDco.setScheduleServiceAddressId(TotalSelectedServicesList
					.get(j).getScheduleServiceAddressId());
			
			leadServicesDco.setScheduleServiceAddressMobileId(TotalSelectedServicesList.get(j).getScheduleServiceAddressMobileId());
			leadServicesDco.setFlowType(TotalSelectedServicesList.get(j).getFlowType());

			if (j == 0)
				leadServicesDco.setIsPrimary("true");
			else
				leadServicesDco.setIsPrimary("false");
			// Media is attached when an image name is present or an audio name is non-empty.
			if (TotalSelectedServicesList.get(j).getImageName() != null ||
					!TotalSelectedServicesList.get(j).getAudioName().equalsIgnoreCase("")) {

				// Image names are stored comma separated
				String[] arr = CommonFunction.checkString(TotalSelectedServicesList.get(j).getImageName(), "").split(",");
				
				List<LeadMediaDto> leadMediaExtDcs= new ArrayList<LeadMediaDto>();

				// For an image name of a.jpg,,b.jpg the split gives three parts; the empty middle
				// part is skipped, so two Image media entries are added and two uploads are
				// queued.
				for(int i1=0;i1<arr.length;i1++){
					
					if (!arr[i1].toString().equalsIgnoreCase("") && i1 != arr.length) {
					
					LeadMediaDto leadMediaDto =new LeadMediaDto();
					
					leadMediaDto.setMediaTypeSysName("Image");
					leadMediaDto.setName(arr[i1].toString());
					leadMediaDto.setDocTypeSysName("Other");
					leadMediaDto.setMediaSourceSysName("LeadNow");
				
					// Each file upload is queued independently of the lead post and its result is
					// only logged, so the lead can reach the server even when a file does not.
					uploadLeadImages(arr[i1].toString(), SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "Session") + "/api/File/UploadAsync");
				
					leadMediaExtDcs.add(leadMediaDto);	
				}
			}
					
				// A recording adds at most one Audio media entry and goes through the same upload
				// path as the images.
				if (TotalSelectedServicesList.get(j).getAudioName() != null && !TotalSelectedServicesList.get(j).getAudioName().equalsIgnoreCase("")) {
					
					LeadMediaDto leadMediaDto =new LeadMediaDto();

					leadMediaDto.setMediaTypeSysName("Audio");
					leadMediaDto.setName(TotalSelectedServicesList.get(j).getAudioName());
					leadMediaDto.setDocTypeSysName("Other");
					leadMediaDto.setMediaSourceSysName("LeadNow");
					
					uploadLeadImages(TotalSelectedServicesList.get(j).getAudioName().toString(),SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "Session") + "/api/File/UploadAsync");					
					
					leadMediaExtDcs.add(leadMediaDto);
				}	
				leadServicesDco.setLeadMediaExtDcs(leadMediaExtDcs);
			}
			listDco.add(leadServicesDco);

			selectedServiceControllerObject = new SelctedServiceControllerClass(
					getApplicationContext());
		}
		leadDco.setLeadServices(listDco);

		// serializeNulls writes unset fields as explicit JSON nulls instead of leaving them out.
		Gson gson = new GsonBuilder().serializeNulls().create();
		String json = gson.toJson(leadDco);
		Log.e("----json overview", "->" + json);

		// Hands off to requestLead, which records this entry's ids for the callback.
		requestLead(json, mList.get(i).get_id(), mList.get(i).getAuto_id());
		return 0;
	}

	/**
	 * AQuery invokes this method by name, as registered with weakHandler in requestLead, so
	 * renaming it or changing its parameters breaks the chain. On a usable response it replaces
	 * the locally stored addresses for the account with the ServiceAddresses the server returned,
	 * deletes the uploaded lead and its services locally, and notifies the outbox screen.
	 */
	public void callback_method(String url, JSONObject json, AjaxStatus status) {
		Log.e("--", "Sync Lead Url--->" + url);
		Log.e("--", "Sync Lead Res--->" + json);

		try {

			DpsFunctionFlow dpsFunctionFlowObject = new DpsFunctionFlow(
					getApplicationContext());

			try {
				// LeadAddressDto Start code
				
				String CompanyUser = PreferenceConnector.readString(
						getApplicationContext(),
						"COMPANY_USERNAME", "");

				// A null or malformed response throws here. The inner catch only logs it, so the
				// local lead is kept and the chain still moves on to the next entry.
				String accountNo = json.getString("AccountNo");
				String cKey = json.getString("CompanyKey");
				String MobileAccountId = json.getString("MobileAccountId");

				// Old address rows are removed under the account number and also, when present,
				// under the mobile account id.
				dpsFunctionFlowObject.deleteLeadAddress(accountNo, cKey,
						CompanyUser);
				
				if (!CommonFunction.checkString(MobileAccountId, "").equals("")) {
					dpsFunctionFlowObject.deleteLeadAddress(MobileAccountId,
							cKey, CompanyUser);
				}
				
				// LeadAddressDto

				JSONArray modifiedJArray = json.getJSONArray("ServiceAddresses");

				// Each returned address is tagged with the account number, company key and user
				// before insertion, and its mobile account number is set to empty.
				for (int i = 0; i < modifiedJArray.length(); i++) {

					JSONObject modifiedJObj = modifiedJArray.getJSONObject(i);
					modifiedJObj.put(ParameterUtill.AccountNo, accountNo);
					modifiedJObj.put(ParameterUtill.CompanyKey, cKey);
					modifiedJObj.put(ParameterUtill.UserName, CompanyUser);
					modifiedJObj.put(ParameterUtill.MobileAccountNo, "");
				}

				dpsFunctionFlowObject.insertMultipleRecords(modifiedJArray,
						"TABLE_LEAD_ADDRESS");

				Log.e("response", json.toString());

				// Deletion relies on the ids that requestLead saved for the current request.
				new MasterControllerClass(getApplicationContext())
						.deleteMasterRecordMethod(localId_new);
				new SelctedServiceControllerClass(getApplicationContext())
						.deleteRecordMethod(autoId_new);

				// Sends an explicit broadcast to the outbox activity's receiver class after the
				// local data has changed.
				sendBroadcast(new Intent(Tab_UploadingService.this,
						Tab_OutBoxActivity.Tab_OutBoxReciever.class));

			} catch (Exception exception) {
				exception.printStackTrace();
			}
			
			// Runs whether or not the response was stored, so one failing lead does not block the
			// rest.
			aVariable += 1;
			if (aVariable > max) {
				stopSelf();
			} else {
				myRecursiveMethod(aVariable, max,
						selectedServiceControllerObject);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 /**
	  * Records the ids for callback_method, then posts the lead JSON with the app's request
	  * headers to the session base URL. If the JSON cannot be parsed, the failure is only logged;
	  * since no callback then fires, the chain ends there.
	  */
	 public void requestLead(String json, int localId, String auto_id)
	    {
		 AQuery aq=new AQuery(getApplicationContext());
		 
		localId_new = localId;
		autoId_new = auto_id;
		
		try {
			JSONObject jsonObj = new JSONObject(json);
			
			String url = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "Session") + "/api/LeadNowAppToSalesProcess/AddLeadWithDirectScheduleOption";
		
			Map<String, String> headers = Const.getHeadersMap(getApplicationContext());	
		
			AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();

			// weakHandler keeps only a weak reference to the service, and AQuery calls the named
			// method with the url, result and status when the request finishes.
			cb.weakHandler(this, "callback_method");
			cb.headers(headers);
			
			Log.e("--","getHandler--->"+cb.getHandler());

			aq.post(url, jsonObj, JSONObject.class, cb);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Resolves the stored file name to a file and queues a multipart Volley upload only when the
	 * file exists and the URL is non-empty; otherwise nothing is sent and no error is reported.
	 */
	protected void uploadLeadImages(final String leadImage, String url) {

		ArrayList<File> imagePathArray = new ArrayList<File>();
		ArrayList<String> keyNames = new ArrayList<String>();
		
		final File imgFile = CommonFunction.getFileLocation(getApplicationContext(), leadImage);
		
		if (imgFile != null && imgFile.exists()) {
			imagePathArray.add(imgFile);
			keyNames.add(ParameterUtill.CustomerSignaturePath);
		}

		if (imagePathArray.size() > 0 && !CommonFunction.checkString(url, "").equals("")) {
			try {

				PhotoMultipartRequest customProfilePhotoMultiPartReqObj1 = new PhotoMultipartRequest(url,
					
						new Response.ErrorListener() {
							
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								Log.e("Image Not Uploaded", "" + volleyError);								
							}
						},
						new Response.Listener<JSONArray>() {
							
							@Override
							public void onResponse(JSONArray jsonArray) {
								Log.e("Image Uploaded", "" + jsonArray);
								
								}
						},
						imagePathArray

				);

				AppController.getInstance().addToRequestQueue(customProfilePhotoMultiPartReqObj1);
			} catch (Exception e) {
				Log.e("Exception", e.toString());
			}
		}
	}

	/**
	 * Sync starts directly when the service is created, so further startService calls on an
	 * already running instance do not begin another sync.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "Service creating");
		timer = new Timer("PestControlWebService");
		SyncLeadmethod();

	}

	/**
	 * Cancels the timer; any exception from cancelling is ignored.
	 */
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

	/**
	 * Binding is not supported; the service is used only through startService.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
