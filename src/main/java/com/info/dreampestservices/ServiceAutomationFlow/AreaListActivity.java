/*
 * Drives a work order's service-area inspection screen. It reads the appointment for the work
 * order named in the launching intent, shows a header, and lists the areas stored locally for that
 * work order one nesting level at a time. Tapping an area row pushes it onto a breadcrumb list,
 * reloads that area's children and refreshes the tiles for devices, products, pests, conditions,
 * comments and documents; each tile opens its own screen keyed by the selected area id. Add and
 * edit actions start other activities for a result, and onActivityResult and onResume reload the
 * visible level and counts so changes show on return. Toolbar icons fetch documents and account
 * notes from the server when online, replacing the local cache, or read that cache when offline.
 * The save button validates inspection before moving to the next wizard step.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ServiceAreasDTO;
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.WOServiceAreasDTO;
import com.info.dreampestservices.dto.WOServiceDevicesDTO;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Navigation state lives in three pieces that must stay in step: headerSelectedAreaList holds the
 * breadcrumb DTOs, areaNameLout holds one crumb TextView per DTO at the same index, and
 * Selected_ParentAddressAreaId/Name hold the area the tiles act on.
 */
public class AreaListActivity extends AppCompatActivity implements OnClickListener {

	Context mcontext;
	private LinearLayout areaListLout_root,deviceLout, materialsLout, pestsLout, conditionsLout, commentLout, documentLout, areaNameLout;
	private String workOrderID;
	private AppointmentInfoDto appointmentInfoDto;
	private ArrayList<ServiceAreasDTO> parentAreaList;
	/**
	 * Request codes for the add and edit screens. Only AREA_REQUEST_CODE results trigger a reload
	 * in onActivityResult; after a device is added, only the tile counts are refreshed, by
	 * onResume.
	 */
	public static int AREA_REQUEST_CODE = 10079;
	public static int DEVICE_REQUEST_CODE = 10081;
	FloatingActionButton fbtnAddActivity;
	CheckBox CheckboxIsInspected;
	private TextView txtSelectedAreaName;
	ImageView imgEditArea, imgDeleteArea;
	/**
	 * Breadcrumb stack. Index 0 is an empty ServiceAreasDTO for the root "Area > " crumb, so
	 * size() > 1 means an area is open and the last element is that area.
	 */
	private ArrayList<ServiceAreasDTO> headerSelectedAreaList;
	ServiceAreasDTO SelectedServiceAreaDto;
	Toolbar toolbar;
	TextView toolbarcustomtitle;
	Button btnsaveandcontinue;
	private ImageView GraphImage_Icon, AddImage_Icon, Document_Icon, History_Icon, Notes_Icon;
	private AQuery aq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_list_activity);
		mcontext=this;
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbarcustomtitle =(TextView) toolbar.findViewById(R.id.toolbar_title);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		// uiinitialization must run first because it reads the work order id from the intent and
		// binds the views. setHeaderInfo then reloads appointmentInfoDto from that id, and
		// loadAreaList("") builds the root crumb and the headerSelectedAreaList that the click
		// handlers read.
		uiinitialization();
		setHeaderInfo();
		setViewForCompleteWorkorder();
		loadAreaList(appointmentInfoDto.getServiceAddressId(),"");
	}

	protected DpsFunctionFlow dpsFunctionFlow;
	Gson gson;
	
	/**
	 * Loads the local appointment record for workOrderID into appointmentInfoDto and replaces
	 * dpsFunctionFlow with a fresh instance before building the toolbar title.
	 */
	public String setHeaderInfo(){
		dpsFunctionFlow = new DpsFunctionFlow(this);
		appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
		String customerName="",headerTitle="";

		customerName = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName();
		if(customerName != null && !customerName.equals("")){
			customerName = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName();
		}else{
			customerName=CommonFunction.Check_Null_Value(appointmentInfoDto.getCompanyName());
		}
		if(!customerName.equals("")){
			headerTitle +=  customerName + ", ";
		}

		String Acc_id;
		// The title shown and returned is the account and work-order line. The third-party account
		// number is used when checkString reports it non-empty, otherwise the internal account
		// number, e.g. "Acc #: 1042, WO #: 77".
		if(CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")){
			Acc_id = "Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: " +appointmentInfoDto.getWorkOrderNo();
			headerTitle=Acc_id;
		}else{
			Acc_id = "Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: " +appointmentInfoDto.getWorkOrderNo();
			headerTitle=Acc_id;
		}
		toolbarcustomtitle.setText(headerTitle);
		return headerTitle;
	}

	/**
	 * Rebuilds the work order's area links from the areas saved for the service address. Existing
	 * rows in TABLE_WORKORDER_SERVICE_AREAS for this work order are deleted first, so repeated
	 * calls replace links instead of stacking duplicates. Then one link per area is inserted,
	 * carrying both the server id and the mobile-side id. An address with no areas leaves the work
	 * order with no area links.
	 */
	private void addServiceAreasForWorkOrder(String serviceAddressId){
		JSONArray arealist=dpsFunctionFlow.getAllAreaBy_ServiceAddressId(serviceAddressId);
		ArrayList<ServiceAreasDTO> areaList = new ArrayList<ServiceAreasDTO>();
		Gson gson = new Gson();
		Type listType = new TypeToken<List<ServiceAreasDTO>>() {}.getType();
		areaList = (ArrayList<ServiceAreasDTO>)gson.fromJson(arealist.toString(), listType);
		dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_AREAS", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
		for(int i=0;i<areaList.size();i++){
			WOServiceAreasDTO woServiceAreas = new WOServiceAreasDTO();
			woServiceAreas.setWorkOrderId(appointmentInfoDto.getWorkorderId());
			woServiceAreas.setServiceAreaId(areaList.get(i).getAddressAreaId());
			woServiceAreas.setMobileServiceAreaId(areaList.get(i).getMobileAddressAreaId());
			dpsFunctionFlow.addWOServiceArea(woServiceAreas);
		}
	}
	/**
	 * Same replace-then-insert pattern as the area links, applied to
	 * TABLE_WORKORDER_SERVICE_DEVICES. Each device contributes its server device id and its mobile
	 * device id.
	 */
	private void addServiceDevicesForWorkOrder(String serviceAddressId){
		JSONArray devicelist=dpsFunctionFlow.getAllDeviceBy_ServiceAddressId(serviceAddressId);
		ArrayList<ServiceDevicesDTO> deviceList = new ArrayList<ServiceDevicesDTO>();
		Gson gson = new Gson();
		Type listType = new TypeToken<List<ServiceDevicesDTO>>() {}.getType();
		deviceList = (ArrayList<ServiceDevicesDTO>)gson.fromJson(devicelist.toString(), listType);

		dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_DEVICES", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
		for(int i=0;i<deviceList.size();i++){
			WOServiceDevicesDTO woServiceDevices = new WOServiceDevicesDTO();
			woServiceDevices.setWorkOrderId(appointmentInfoDto.getWorkorderId());
			woServiceDevices.setServiceDeviceId(deviceList.get(i).getDeviceId());
			woServiceDevices.setMobileServiceDeviceId(deviceList.get(i).getMobileDeviceId());
			dpsFunctionFlow.addWOServiceDevice(woServiceDevices);
		}
	}
	/**
	 * Selected_ParentAddressAreaId is the open area's server id, or its mobile id when the server
	 * id is empty. It is "" at the root, and that empty string is what the tiles and counts
	 * receive there. From, AddressAreaId and MobileAddressAreaId hold the matching intent extras.
	 */
	String From="", AddressAreaId = "", MobileAddressAreaId = "", Selected_ParentAddressAreaId = "", Selected_ParentAddressAreaName = "";
	/**
	 * doc_final_list is the working list the document adapter displays; it is refilled from the
	 * full list each time the type spinner changes.
	 */
	private ArrayList doc_final_list,notes_final_list;
	TextView txtdevicecount,txtdocumentcount,txtcommentcount,txtconditioncount,txtpestcount,txtmaterialscount;
	/**
	 * Reads the intent extras, then binds every view and listener. With no extras, workOrderID
	 * stays null and the later appointment and area lookups are given null.
	 */
	private void uiinitialization() {

		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		gson = new Gson();
		aq = new AQuery(mcontext);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			workOrderID = b.getString(ParameterUtill.WorkorderId);
			From = b.getString(ParameterUtill.From);
			appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
			AddressAreaId =  b.getString(ParameterUtill.AddressAreaId);
			MobileAddressAreaId =  b.getString(ParameterUtill.MobileAddressAreaId);
		}
		areaNameLout = (LinearLayout) findViewById(R.id.areaNameLout);
		txtSelectedAreaName = (TextView) findViewById(R.id.txtSelectedAreaName);
		areaListLout_root = (LinearLayout) findViewById(R.id.areaListLout_root);
		deviceLout = (LinearLayout) findViewById(R.id.deviceLout);
		materialsLout = (LinearLayout)findViewById(R.id.materialsLout);
		pestsLout = (LinearLayout) findViewById(R.id.pestsLout);
		conditionsLout = (LinearLayout) findViewById(R.id.conditionsLout);
		commentLout = (LinearLayout) findViewById(R.id.commentLout);
		documentLout = (LinearLayout) findViewById(R.id.documentLout);
		CheckboxIsInspected = (CheckBox) findViewById(R.id.CheckboxIsInspected);
		btnsaveandcontinue = (Button) findViewById(R.id.btnsaveandcontinue);

		materialsLout.setOnClickListener(this);
		deviceLout.setOnClickListener(this);
		pestsLout.setOnClickListener(this);
		conditionsLout.setOnClickListener(this);
		commentLout.setOnClickListener(this);
		documentLout.setOnClickListener(this);
		
		fbtnAddActivity = (FloatingActionButton)findViewById(R.id.fbtnAddActivity);
		fbtnAddActivity.setOnClickListener(this);
		// setChecked fires this listener whenever the state changes, so the calls made from code
		// in loadAreaList and in the area-row tap also write to the database. At the root the list
		// holds only the placeholder (size 1), so nothing is written. Inside an area, the last
		// breadcrumb entry is the area whose inspected flag is stored, located by its service
		// address id, server id and mobile id.
		CheckboxIsInspected.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {
				SelectedServiceAreaDto =  headerSelectedAreaList.get(headerSelectedAreaList.size()-1);
				if (SelectedServiceAreaDto != null && headerSelectedAreaList.size() > 1) {
					if(ischeck){
						dpsFunctionFlow.updateInspectedAreaById(true,SelectedServiceAreaDto.getServiceAddressId(),SelectedServiceAreaDto.getAddressAreaId(),SelectedServiceAreaDto.getMobileAddressAreaId());
					}else{
						dpsFunctionFlow.updateInspectedAreaById(false,SelectedServiceAreaDto.getServiceAddressId(),SelectedServiceAreaDto.getAddressAreaId(),SelectedServiceAreaDto.getMobileAddressAreaId());
					}
				}
			}
		});
		btnsaveandcontinue.setOnClickListener(this);
		GraphImage_Icon = (ImageView) findViewById(R.id.GraphImage_Icon);
		GraphImage_Icon.setOnClickListener(this);
		AddImage_Icon = (ImageView) findViewById(R.id.AddImage_Icon);
		AddImage_Icon.setOnClickListener(this);
		Document_Icon = (ImageView) findViewById(R.id.Document_Icon);
		Document_Icon.setOnClickListener(this);
		History_Icon = (ImageView) findViewById(R.id.History_Icon);
		History_Icon.setOnClickListener(this);
		Notes_Icon = (ImageView) findViewById(R.id.Notes_Icon);
		Notes_Icon.setOnClickListener(this);

		txtdevicecount = (TextView) findViewById(R.id.txtdevicecount);
		txtdocumentcount = (TextView) findViewById(R.id.txtdocumentcount);
		txtcommentcount = (TextView) findViewById(R.id.txtcommentcount);
		txtconditioncount = (TextView) findViewById(R.id.txtconditioncount);
		txtpestcount = (TextView) findViewById(R.id.txtpestcount);
		txtmaterialscount = (TextView) findViewById(R.id.txtmaterialscount);
	}

	@Override
	public void onClick(View view) {

		// Each tile passes the open area as AssociationId with type "Area". At the root that id is
		// "", so the target screens get an empty association.
		if(view ==deviceLout){
			Intent iad = new Intent(mcontext, DeviceListActivity.class);		
			iad.putExtra(ParameterUtill.WorkorderId, workOrderID);
			iad.putExtra(ParameterUtill.AddressAreaId, Selected_ParentAddressAreaId);
			iad.putExtra(ParameterUtill.AddressAreaName, Selected_ParentAddressAreaName);
			startActivity(iad);
		}else if(view ==materialsLout){
			Intent intent = new Intent(mcontext, ShowMaterialActivity.class);
			intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
			intent.putExtra(ParameterUtill.AssociationId, Selected_ParentAddressAreaId);
			intent.putExtra(ParameterUtill.AssociationType, "Area");
			startActivity(intent);
		}else if(view ==pestsLout){
			// Pests also receive empty device ids because this association is an area rather than
			// a device.
			Intent intent = new Intent(mcontext, ShowPestActivity.class);
			intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
			intent.putExtra(ParameterUtill.AssociationId, Selected_ParentAddressAreaId);
			intent.putExtra(ParameterUtill.AssociationType, "Area");
			intent.putExtra(ParameterUtill.DeviceId, "");
			intent.putExtra(ParameterUtill.MobileDeviceId, "");
			startActivity(intent);
		}else if(view ==conditionsLout){
			Intent intent = new Intent(mcontext, ShowConductiveConditions.class);
			intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
			intent.putExtra(ParameterUtill.AssociationId, Selected_ParentAddressAreaId);
			intent.putExtra(ParameterUtill.AssociationType, "Area");
			startActivity(intent);
		}else if(view ==commentLout){
			Intent intent = new Intent(mcontext, ShowCommentActivity.class);
			intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
			intent.putExtra(ParameterUtill.AssociationId, Selected_ParentAddressAreaId);
			intent.putExtra(ParameterUtill.AssociationType, "Area");
			startActivity(intent);
		}else if(view ==documentLout){
			Log.e("document", "document");
			Intent intent = new Intent(mcontext, ShowDocumentActiviy.class);
			intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
			intent.putExtra(ParameterUtill.AssociationId, Selected_ParentAddressAreaId);
			intent.putExtra(ParameterUtill.AssociationType, "Area");
			startActivity(intent);
		}
		else if(view ==imgEditArea){
			Intent intent = new Intent(mcontext, AddAreaActivity.class);
			startActivity(intent);
		}
		else if(view ==imgDeleteArea){

			AlertDialog.Builder alert = new AlertDialog.Builder(AreaListActivity.this);
			alert.setTitle("Delete ");
			alert.setMessage("Do you want to delete Location/Area?");
			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							if (CommonFunction
									.haveInternet(mcontext)) {

								dialog.cancel();

							} else {
								CommonFunction
										.messageBox(
												"Please connect to Internet",
												mcontext);
							}
						}
					});

			alert.setNegativeButton(
					"No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					});
			alert.show();
		}
		else if(view ==fbtnAddActivity){
			showAddArea_DeviceDialog();
		}
		else if(view ==btnsaveandcontinue){
			// Open work orders must pass the area and device inspection check. An empty message
			// means it passed and the flow continues; otherwise the message is shown in a Yes/No
			// prompt. Completed work orders skip the check entirely.
			if(!appointmentInfoDto.getWorkorderStatus().equals("Completed")){
				String alertMessage 	= CommonFunction.validationForArea_DeviceInspection(this, dpsFunctionFlow, workOrderID);
				if(alertMessage.equalsIgnoreCase("")){
					completeServiceDetail_GoNextStep();
				}else{
					AlertforMoveNextWithoutInspectedArea_Detail(alertMessage);
				}

			}else{
				completeServiceDetail_GoNextStep();
			}

		} 
		else if (view == GraphImage_Icon) {
			// Both image icons open the same screen for this work order and differ only in
			// ImageType (graph versus before). Nothing happens while the appointment is null.
			if (appointmentInfoDto != null) {
				Intent intent = new Intent(mcontext, BeforeAfterImages.class);
				intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
				intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
				intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
				startActivity(intent);
			}

		}
		else if (view == AddImage_Icon) {
			if (appointmentInfoDto != null) {
				Intent intent = new Intent(mcontext, BeforeAfterImages.class);
				intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
				intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
				intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
				startActivity(intent);
			}
		} else if (view == Document_Icon) {
			// Online, documents are refetched and the local cache is replaced. Offline, the cached
			// service_documents rows for the stored CompanyKey and account number are shown, or a
			// message appears when there are none.
			if(CommonFunction.haveInternet(mcontext)){
				getDocument();
			}else{
				String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
				JSONArray document = dpsFunctionFlow.getAllServiceDocument(CompanyKey, appointmentInfoDto.getAccountNo());
				Log.e("-", "document----->" + document);
				Gson gson=new Gson();
				Type listType = new TypeToken<List<Document_Service_DTO>>() {}.getType();
				List<Document_Service_DTO> documentslist = (List<Document_Service_DTO>) gson.fromJson(document.toString(), listType);
				if(document!=null && document.length()>0){

					showDocumentAlert(documentslist);

				}else{
					CommonFunction.showMessage("No Document Available", mcontext);
				}
			}

			} else if (view == History_Icon) {
			// History needs a connection; offline, only a message is shown.
			if(CommonFunction.haveInternet(mcontext)){
				Intent in = new Intent(mcontext,ServiceHistory.class);
				in.putExtra(ParameterUtill.WorkorderId, workOrderID);
				startActivity(in);
			}else{
				CommonFunction.showMessage("No History Available", mcontext);
			}
		} else if (view == Notes_Icon) {
			// Notes follow the same online/offline pattern as documents, reading the cached
			// account notes when there is no connection.
			if(CommonFunction.haveInternet(mcontext)){
				getAccountNotes();
			}else{
				String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
				JSONArray notes = dpsFunctionFlow.getAllAccountNotes(CompanyKey, appointmentInfoDto.getAccountNo());
				Log.e("-", "document----->" + notes);
				Gson gson=new Gson();
				Type listType = new TypeToken<List<AccountNotesDTO>>() {}.getType();
				List<AccountNotesDTO> notelist = (List<AccountNotesDTO>) gson.fromJson(notes.toString(), listType);
				if(notes!=null && notes.length()>0){
					showAccountNotesAlert(notelist);
				}else{
					CommonFunction.showMessage("No Notes Available", mcontext);
				}
			}
		} 

	}
	/**
	 * Offers adding an area or a device from a bottom sheet. Either choice dismisses the sheet
	 * first, then starts the add screen for a result.
	 */
	private void showAddArea_DeviceDialog(){
		BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(mcontext, R.layout.add_area_device_dialog, null);
		dialog.setContentView(view);

		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView txtAddArea = (TextView) dialog.findViewById(R.id.txtAddArea);
		txtAddArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent iad = new Intent(mcontext, AddAreaActivity.class);
				iad.putExtra(ParameterUtill.WorkorderId, workOrderID);
				iad.putExtra(ParameterUtill.From, "Add Area");
				// A new area is created under the open area (the last breadcrumb entry, with both
				// of its ids) when one is open. Empty ids mean a top-level area.
				if(headerSelectedAreaList.size() > 1){

					ServiceAreasDTO serviceAreasDTO=headerSelectedAreaList.get(headerSelectedAreaList.size()-1);
					iad.putExtra(ParameterUtill.AddressAreaId, serviceAreasDTO.getAddressAreaId());
					iad.putExtra(ParameterUtill.MobileAddressAreaId, serviceAreasDTO.getMobileAddressAreaId());
				}else{
					iad.putExtra(ParameterUtill.AddressAreaId, "");
					iad.putExtra(ParameterUtill.MobileAddressAreaId, "");
				}
				startActivityForResult(iad, AREA_REQUEST_CODE);
			}
		});
		TextView txtAddDevice = (TextView) dialog.findViewById(R.id.txtAddDevice);
		txtAddDevice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent iad = new Intent(mcontext, AddDeviceActivity.class);
				iad.putExtra(ParameterUtill.WorkorderId, workOrderID);
				iad.putExtra(ParameterUtill.From, "Add Device");
				// A new device is attached to the selected area by id and name, or to no area at
				// the root. Device id, mobile id and barcode are sent empty to mark it as new.
				if(headerSelectedAreaList.size() > 1){
					iad.putExtra(ParameterUtill.AddressAreaId, Selected_ParentAddressAreaId);
					iad.putExtra(ParameterUtill.AddressAreaName, Selected_ParentAddressAreaName);
				}else{
					iad.putExtra(ParameterUtill.AddressAreaId, "");
					iad.putExtra(ParameterUtill.AddressAreaName, "");
				}
				iad.putExtra(ParameterUtill.DeviceId, "");
				iad.putExtra(ParameterUtill.MobileDeviceId, "");
				iad.putExtra(ParameterUtill.Barcode, "");
				startActivityForResult(iad, DEVICE_REQUEST_CODE);
			}
		});

		// After show, the content view's parent container is given a transparent background, so
		// only the inflated layout's own background is drawn.
		dialog.show();
		((View)view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}
	/**
	 * Rebuilds the visible list for one level: parentAddressAreaId "" means the root, and any
	 * other value lists the direct children of that area for this work order. Only the root call
	 * resets the breadcrumb, the selected area and the checkbox. A child call leaves them as the
	 * caller set them, so callers push or trim the breadcrumb before calling.
	 */
	private void loadAreaList(String serviceAddressId, String parentAddressAreaId) {
		parentAreaList =new ArrayList<>();
		areaListLout_root.removeAllViews();
		areaListLout_root.invalidate();

		if(parentAddressAreaId.equals("")){
			Selected_ParentAddressAreaId = "";
			Selected_ParentAddressAreaName = "";
			// The reset creates the placeholder DTO at index 0 together with the "Area > " crumb
			// at view index 0, keeping both lists aligned.
			headerSelectedAreaList = new ArrayList<>();

			areaNameLout.removeAllViews();
			areaNameLout.invalidate();
			TextView txt = new TextView(mcontext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
			txt.setGravity(Gravity.CENTER);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			txt.setLayoutParams(params);
			headerSelectedAreaList.add(new ServiceAreasDTO());
			txt.setTag(new ServiceAreasDTO());
			txt.setText("Area > ");
			areaNameLout.addView(txt);
			txt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Trims every crumb after the root from both lists, from the end down to index
					// 1. loadAreaList("") then rebuilds the root state anyway.
					for(int i=headerSelectedAreaList.size()-1;i> 0;i--){
						headerSelectedAreaList.remove(i);
						areaNameLout.removeViewAt(i);
					}
					int Count = headerSelectedAreaList.size();
					loadAreaList(serviceAddressId, "");
				}
			});
			txtSelectedAreaName.setText("Area");	
			CheckboxIsInspected.setChecked(false);
			// At the root there is no area to mark inspected, so the checkbox is cleared and
			// hidden. Clearing it writes nothing because the breadcrumb holds only the
			// placeholder.
			CheckboxIsInspected.setVisibility(View.GONE);
		}

		// Counts are taken for the level being shown; at the root they use the empty parent id.
		Showdevice_otherCount(parentAddressAreaId);
		/*Get selected area by parentaddressId*/
		JSONArray arealist = dpsFunctionFlow.getAllAreaBy_WOId_ParentAddressId(workOrderID, parentAddressAreaId);
		Gson gson = new Gson();
		Type listType = new TypeToken<List<ServiceAreasDTO>>() {}.getType();
		// Gson builds an ArrayList for a List type token, so the cast holds. An empty JSON array
		// yields an empty list and no rows.
		parentAreaList = (ArrayList<ServiceAreasDTO>)gson.fromJson(arealist.toString(), listType);

		for(int i=0;i<parentAreaList.size();i++){
			// Each row gets its index so that the last row can hide its divider.
			addAreaToView(parentAreaList.get(i), i, areaListLout_root, parentAreaList);
		}

	}

	/**
	 * Inflates one area row, fills in its name and summary counts, and wires the edit icon and the
	 * row tap, then appends the row to the given container. The local imgEditArea is this row's
	 * own icon, separate from the field with the same name.
	 */
	private void addAreaToView(ServiceAreasDTO serviceAreasDTO, final int pos, LinearLayout IssueHiddenLout_root, ArrayList<ServiceAreasDTO> arealist) {
		View repairview = LayoutInflater.from(this.mcontext).inflate(R.layout.area_list_row, null);
		Log.e("view added", "...."+serviceAreasDTO.getAddressAreaName());
		TextView txtAreaName = (TextView) repairview.findViewById(R.id.txtAreaName);
		ImageView imgEditArea = (ImageView) repairview.findViewById(R.id.imgEditArea);
		View viewDivider = repairview.findViewById(R.id.viewDivider);
		TextView txtTotalCount = (TextView)repairview.findViewById(R.id.txtTotalCount);

		txtAreaName.setText(serviceAreasDTO.getAddressAreaName());
		/*Show count of area,device,conditions*/

		/*Use the mobileaddressareaid when the addressareaid is empty*/
		if(serviceAreasDTO.getAddressAreaId().equals("")){
			ShowAreaCount(serviceAreasDTO.getMobileAddressAreaId(), txtTotalCount);
		}else{
			ShowAreaCount(serviceAreasDTO.getAddressAreaId(), txtTotalCount);
		}

		// With three areas, only pos 2 equals size()-1, so only the last row hides its divider.
		if(pos==arealist.size()-1){
			viewDivider.setVisibility(View.GONE);
		}else{
			viewDivider.setVisibility(View.VISIBLE);
		}

		// The tag list is read back by position in both click handlers: 0 is the DTO, 1 the row
		// view, 2 the container.
		ArrayList pos_row = new ArrayList();
		pos_row.add(serviceAreasDTO);
		pos_row.add(repairview);
		pos_row.add(IssueHiddenLout_root);

		imgEditArea.setTag(pos_row);
		imgEditArea.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ArrayList ar = (ArrayList) v.getTag();
				Log.e("posjson", "--" + ar.get(0));
				Log.e("repairview", "--" + ar.get(1));
				Log.e("IssueHidden_lout", "--" + ar.get(2));
				try {
					ServiceAreasDTO json = (ServiceAreasDTO) ar.get(0);
					View repairview = (View) ar.get(1);
					LinearLayout IssueHidden_lout = (LinearLayout) ar.get(2);
					// Both ids are passed because an area saved only on the device has an empty
					// server id. The result arrives in onActivityResult, which reloads the current
					// level.
					Intent iad = new Intent(mcontext, AddAreaActivity.class);
					iad.putExtra(ParameterUtill.WorkorderId, workOrderID);
					iad.putExtra(ParameterUtill.From, "Edit Area");
					iad.putExtra(ParameterUtill.AddressAreaId, json.getAddressAreaId());
					iad.putExtra(ParameterUtill.MobileAddressAreaId, json.getMobileAddressAreaId());
					startActivityForResult(iad, AREA_REQUEST_CODE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		LinearLayout lout = (LinearLayout) repairview.findViewById(R.id.areaLout);
		lout.setTag(pos_row);
		lout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList ar = (ArrayList) v.getTag();

				final ServiceAreasDTO json = (ServiceAreasDTO) ar.get(0);
				View repairview = (View) ar.get(1);
				LinearLayout IssueHidden_lout = (LinearLayout) ar.get(2);

				// Drilling in makes this area the selection, using its mobile id when the server
				// id is empty.
				if (json.getAddressAreaId().equals("")) {
					Selected_ParentAddressAreaId = json.getMobileAddressAreaId();
				}else {
					Selected_ParentAddressAreaId = json.getAddressAreaId();
				}
				Selected_ParentAddressAreaName = json.getAddressAreaName();

				TextView txt = new TextView(mcontext);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				txt.setText(json.getAddressAreaName().toString()+" > ");
				txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
				txt.setGravity(Gravity.CENTER);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				txt.setLayoutParams(params);
				// The DTO is appended to the breadcrumb here and its crumb view is appended to
				// areaNameLout further down, so both lists grow at the same index.
				headerSelectedAreaList.add(json);
				txt.setTag(json);
				// Tapping a crumb trims everything after it. Example: with breadcrumb [root, A, B,
				// C], a tap on B finds index 2 and the loop removes index 3 (C) from both lists.
				// The size is then 3 > 1, so B's children are reloaded. The tag is the same json
				// object, so the id checks on json and on selectedListJson agree.
				txt.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ServiceAreasDTO selectedListJson = (ServiceAreasDTO) v.getTag();

						if (json.getAddressAreaId().equals("")) {
							Selected_ParentAddressAreaId = selectedListJson.getMobileAddressAreaId();
						}else {
							Selected_ParentAddressAreaId = selectedListJson.getAddressAreaId();
						}
						Selected_ParentAddressAreaName = selectedListJson.getAddressAreaName();
						int index = headerSelectedAreaList.indexOf(selectedListJson);

						for(int i=headerSelectedAreaList.size()-1;i> 0+index;i--){
							headerSelectedAreaList.remove(i);
							areaNameLout.removeViewAt(i);
						}
						int Count = headerSelectedAreaList.size();
						if(headerSelectedAreaList.size()>1){
							txtSelectedAreaName.setText(selectedListJson.getAddressAreaName());
							if (selectedListJson.getAddressAreaId().equals("")) {
								loadAreaList(appointmentInfoDto.getServiceAddressId(), selectedListJson.getMobileAddressAreaId());
							}else {
								loadAreaList(appointmentInfoDto.getServiceAddressId(), selectedListJson.getAddressAreaId());
							}

						}else{
							loadAreaList(appointmentInfoDto.getServiceAddressId(), "");
						}
					}
				});
				txtSelectedAreaName.setText(json.getAddressAreaName());
				areaNameLout.addView(txt);
				// loadAreaList runs after the push, so the child level is drawn while the
				// breadcrumb already ends with this area. Because a non-empty parent id is passed,
				// the breadcrumb is not reset.
				if (json.getAddressAreaId().equals("")) {
					loadAreaList(appointmentInfoDto.getServiceAddressId(), json.getMobileAddressAreaId());
				}else {
					loadAreaList(appointmentInfoDto.getServiceAddressId(), json.getAddressAreaId());
				}

				// The checkbox is set only once the breadcrumb holds this area, so its listener
				// writes to this area's record. On the first visit to an area flagged as
				// first-time, it is marked inspected and the flag is cleared; later visits show
				// the stored inspected state instead.
				CheckboxIsInspected.setVisibility(View.VISIBLE);

				/*check for inspectedfirsttime*/
				if(json.getisInspectingFirstTime()){
					CheckboxIsInspected.setChecked(true);
					dpsFunctionFlow.updateInspectedAreaById(true, json.getServiceAddressId(), json.getAddressAreaId(), json.getMobileAddressAreaId());
					dpsFunctionFlow.updateInspectedFirstTimeAreaById(false, json.getServiceAddressId(), json.getAddressAreaId(), json.getMobileAddressAreaId());
				}else{
					CheckboxIsInspected.setChecked(json.getIsInspected());
				}
			}
		});

		IssueHiddenLout_root.addView(repairview);
	}
	/**
	 * Builds a row summary from three local counts for the given area id. For example, 2 child
	 * areas, 5 devices and 0 conditions give "2 Area, 5 Device, 0 Conditions".
	 */
	private void ShowAreaCount(String parentId, TextView txtTotalCount){
		int areacount = dpsFunctionFlow.getAreaCountBy_WOId_ParentAddressId(workOrderID, parentId);
		int devicecount = dpsFunctionFlow.getDeviceCountBy_WOId_AddressAreaId(workOrderID, parentId);
		int conditionscount = dpsFunctionFlow.getConditionCountBy_AddressAreaId(workOrderID, parentId);
		String totalCount = areacount+" Area, "+devicecount+" Device, "+conditionscount+" Conditions";
		txtTotalCount.setText(totalCount);
	}

	/**
	 * Fills the tile counts for the open area, or for the root when parentId is "". Materials,
	 * pests and comments are counted for the "Area" association type only, and labels use fixed
	 * text, e.g. 3 materials show "3 Products".
	 */
	private void Showdevice_otherCount(String parentId){
		int devicecount = dpsFunctionFlow.getDeviceCountBy_WOId_AddressAreaId(workOrderID, parentId);
		txtdevicecount.setText(devicecount+" Device");
		int conditionscount = dpsFunctionFlow.getConditionCount(workOrderID, parentId);
		int materialscount = dpsFunctionFlow.getMaterialCount(workOrderID, parentId, "Area");
		int pestCount = dpsFunctionFlow.getPestCount(workOrderID, parentId, "Area");
		int documentCount = dpsFunctionFlow.getDocumentCount(workOrderID, parentId);
		int commentscount = dpsFunctionFlow.getCommentCount(workOrderID, parentId, "Area");

		txtconditioncount.setText(conditionscount+" Conditions");
		txtmaterialscount.setText(materialscount+" Products");
		txtpestcount.setText(pestCount+" Pest");
		txtdocumentcount.setText(documentCount+" Document");
		txtcommentcount.setText(commentscount+" Comment");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful area add or edit triggers a reload. The current level is the last
		// breadcrumb entry (its mobile id when the server id is empty), or the root when only the
		// placeholder is left, so the user stays where they were.
		if (requestCode == AREA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			if(headerSelectedAreaList.size() > 1){
				ServiceAreasDTO serviceAreasDTO=headerSelectedAreaList.get(headerSelectedAreaList.size()-1);
				if (serviceAreasDTO.getAddressAreaId().equals("")) {
					loadAreaList(appointmentInfoDto.getServiceAddressId(), serviceAreasDTO.getMobileAddressAreaId());
				}else {
					loadAreaList(appointmentInfoDto.getServiceAddressId(), serviceAreasDTO.getAddressAreaId());
				}
			}else{
				loadAreaList(appointmentInfoDto.getServiceAddressId(), "");
			}
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar up arrow closes this screen.
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Fetches the account's documents from the service-automation base URL stored in preferences.
	 * CompanyKey and AccountNo are added as query parameters, and the headers come from
	 * Const.getBasicHeader.
	 */
	private void getDocument() {
		String SECOND_LEGGER_URL = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl");
		String URL = SECOND_LEGGER_URL + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
		String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		Uri GET_ALL_LEAD_URL_URI = Uri.parse(URL).buildUpon()
				.appendQueryParameter("CompanyKey", CompanyKey)
				.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
				.build();

		URL = GET_ALL_LEAD_URL_URI.toString();
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {

				Log.e("getDocument Url", "--->" + url);
				Log.e("getDocument ", "Response--->" + json);
				Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

				// A null response shows nothing. getJSONArray throws when CustomerDocuments is
				// missing, which lands in the catch before the cache is touched. Otherwise
				// service_documents is cleared before any insert, so the cache mirrors the latest
				// response; an empty array leaves the cache empty and shows a message.
				if (json != null) {
					try {
						JSONArray DocumentArray = json.getJSONArray("CustomerDocuments");
						dpsFunctionFlow.deleteAllTableData("service_documents");
						Gson gson =new Gson();
						Type listType = new TypeToken<List<Document_Service_DTO>>(){}.getType();
						List<Document_Service_DTO> documentslist = (List<Document_Service_DTO>) gson.fromJson(DocumentArray.toString(), listType);
						if(DocumentArray!=null && DocumentArray.length()>0){
							dpsFunctionFlow.insertMultipleRecords(
									DocumentArray, "service_documents");
							showDocumentAlert(documentslist);

						}else{
							CommonFunction.showMessage("No Document Available", mcontext);
						}
					} catch (Exception e) {
						e.printStackTrace();
						CommonFunction.showMessage("No Document Available", mcontext);
					}

				}

			}
		};
		cb.headers(Const.getBasicHeader(this));
		// The request runs through AQuery with the "Please wait..." dialog from Utility.GetDialog
		// as its progress indicator.
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(URL, JSONObject.class, cb);
	}
	/**
	 * Shows documents in a dialog with a type filter. documentslist stays the full source, and
	 * doc_final_list is the working copy the adapter reads.
	 */
	private void showDocumentAlert(List<Document_Service_DTO> documentslist) {

		Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_document_service_dialog);
		doc_final_list = new ArrayList<>();
		doc_final_list.addAll(documentslist);

		Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
		// Spinner entries are "All" followed by each distinct type in first-seen order. For
		// example, types Agreement, Invoice, Agreement give ["All", "Agreement", "Invoice"].
		ArrayList docTypes = new ArrayList();
		docTypes.add("All");
		for(int i=0;i<documentslist.size();i++) {
			if (! docTypes.contains(documentslist.get(i).getDocType())) {
				docTypes.add(documentslist.get(i).getDocType());
			}
		}

		Button btnOk = (Button) dialog.findViewById(R.id.btnOk_doc);
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// OK also starts an unsigned-document sync when a work order number is stored
				// under UNSIGNED_DOCUMENT_WO_NUMBER and the device is online. An empty stored
				// value skips the sync.
				String mCurrentWONumber = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
				if(!mCurrentWONumber.equals("")){
					if( CommonFunction.haveInternet(mcontext)) {
						GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, mCurrentWONumber);
					}
				}
			}
		});

		ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
		img_doc_sync.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sync icon closes this dialog and refetches; getDocument opens a fresh dialog
				// when documents arrive. Offline, nothing happens.
				dialog.dismiss();
				if( CommonFunction.haveInternet(mcontext)) {
					getDocument();
				}
			}
		});
		ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
		
		final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext, doc_final_list);
		mAdapter.notifyDataSetChanged();
		listofdocument.setAdapter(mAdapter);
		listofdocument.invalidate();
		ArrayAdapter<String> spinnerArrayAdapter =new ArrayAdapter(mcontext,R.layout.simple_spinner_item, docTypes);
		document_spinner.setAdapter(spinnerArrayAdapter);
		document_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
									   long id) {
				// Position 0 restores the full list. Any other position keeps only documents whose
				// type equals the selected text exactly. The working list is changed in place, so
				// the existing adapter only needs notifyDataSetChanged.
				if(pos==0){
					doc_final_list.clear();
					doc_final_list.addAll(documentslist);
					mAdapter.notifyDataSetChanged();
				}else{
					doc_final_list.clear();
					for(int i=0;i<documentslist.size();i++) {
						if(documentslist.get(i).getDocType().equals(document_spinner.getSelectedItem().toString())){
							doc_final_list.add(documentslist.get(i));
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		listofdocument.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
									long id) {
				// The position indexes the filtered list shown by the adapter.
				Document_Service_DTO det =(Document_Service_DTO) doc_final_list.get(pos);
				// Signed agreements are downloaded through the system DownloadManager from the URL
				// held in getFileName, over Wi-Fi or mobile data, with a notification on
				// completion. Every other document opens its signature link in an external viewer,
				// and a null link does nothing.
				if(det.getDocType().equalsIgnoreCase("Agreement")&& det.getIsAgreementSigned().equalsIgnoreCase("true")) {
					direct = new File(Environment.getExternalStorageDirectory() + "/dps");
					if (!direct.exists()) {
						direct.mkdirs();
					}

					String url = det.getFileName();
					DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
					Uri downloadUri = Uri.parse(url);
					DownloadManager.Request request = new DownloadManager.Request(
							downloadUri);

					request.setAllowedNetworkTypes(
							DownloadManager.Request.NETWORK_WIFI
									| DownloadManager.Request.NETWORK_MOBILE);
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

					mgr.enqueue(request);
				}else{
					Log.e("-", "----->"+det.getSignatureLinkforAgree());
					if (det.getSignatureLinkforAgree() == null) {
						return;
					}
					Intent dialogIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(det.getSignatureLinkforAgree()));
					startActivity(dialogIntent);
				}


			}

		});
		dialog.show();
		// Window attributes are applied after show so the dialog spans the full screen width while
		// keeping its content height.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}


	/**
	 * Fetches service history for the account from the URL given by Const.getHistory.
	 * TABLE_MECHANICAL_SERVICE_HISTORY is replaced with the response before the list is shown.
	 * Here the company query key is spelled "Companykey".
	 */
	private void getHistory() {
		String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		String URL = Const.getHistory(mcontext);
		Uri GET_ALL_LEAD_URL_URI = Uri.parse(URL).buildUpon()
				.appendQueryParameter("Companykey", CompanyKey)
				.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();
		URL = GET_ALL_LEAD_URL_URI.toString();
		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray json, AjaxStatus status) {

				Log.e("getHistory Url", "--->" + url);
				Log.e("getHistory ", "Response--->" + json);
				Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

				if (json != null) {
					try {
						dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");

						Gson gson =new Gson();
						Type listType = new TypeToken<List<ServiceHistoryDTO>>(){}.getType();
						List<ServiceHistoryDTO> documentslist = (List<ServiceHistoryDTO>) gson.fromJson(json.toString(), listType);
						if(json!=null && json.length()>0){
							dpsFunctionFlow.insertMultipleRecords(
									json, "TABLE_MECHANICAL_SERVICE_HISTORY");
							showHistoryAlert(documentslist);

						}else{
							CommonFunction.showMessage("No History Available", mcontext);
						}
					} catch (Exception e) {
						// Here a parsing or storage failure is only printed; no message is shown.
						e.printStackTrace();
					}
				}

			}
		};
		cb.headers(Const.getBasicHeader(this));
		// AQuery may reuse a cached response for up to 300000 ms (five minutes) instead of calling
		// the server again.
		cb.expire(300000L);
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(URL, JSONArray.class, cb);
	}

	/**
	 * Lists history entries with an address filter and downloads an entry's invoice when it is
	 * tapped.
	 */
	private void showHistoryAlert(List<ServiceHistoryDTO> documentslist) {

		Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_history_service_dialog);

		Spinner address_spn = (Spinner) dialog.findViewById(R.id.address_spn);

		ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
		final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, documentslist);
		mAdapter.notifyDataSetChanged();
		listofdocument.setAdapter(mAdapter);
		listofdocument.invalidate();
		ArrayList<String> address=new ArrayList<>();
		final ArrayList<ServiceHistoryDTO> addressDtoList=new ArrayList<>();
		address.add("All");
		for(int k=0;k<documentslist.size();k++){
			ServiceHistoryDTO serviceHistoryDTO = documentslist.get(k);
			// Each entry's address key joins five fields with ", ". addressDtoList keeps the first
			// entry for each new key, so its index is the spinner position minus one; for example,
			// spinner position 1 uses addressDtoList.get(0).
			String add=
					serviceHistoryDTO.getServicesAddress1()+", "
					+serviceHistoryDTO.getServiceCity()+", "
					+serviceHistoryDTO.getServiceState()+", "
					+serviceHistoryDTO.getServiceCountry()+", "
					+serviceHistoryDTO.getServiceZipcode();
			if(!address.contains(add)){
				address.add(add);
				addressDtoList.add(serviceHistoryDTO);
			}

		}
		ArrayAdapter<String> spinnerArrayAdapter =new ArrayAdapter(mcontext,R.layout.simple_spinner_item, address);
		address_spn.setAdapter(spinnerArrayAdapter);
		address_spn.setOnItemSelectedListener(new OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

				// Position 0 passes a null filter to CommonFunction.list_filter. Other positions
				// pass the first history entry at the picked address.
				if(pos==0){

					List<ServiceHistoryDTO> list_filter =CommonFunction.list_filter(documentslist, null) ;
					mAdapter.setFilter(list_filter);


				}else{
					ServiceHistoryDTO	serviceHistoryDTO= addressDtoList.get(pos-1);
					List<ServiceHistoryDTO> list_filter =CommonFunction.list_filter(documentslist, serviceHistoryDTO) ;
					mAdapter.setFilter(list_filter);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		listofdocument.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long id) {
				// The item comes from the adapter, so the position refers to the filtered list
				// currently shown.
				ServiceHistoryDTO det =mAdapter.getItem(pos);
				direct = new File(Environment.getExternalStorageDirectory()+"/dps");
				if(!direct.exists())
				{ direct.mkdirs();
				}
				String invoicePath="";
				invoicePath=CommonFunction.checkString(det.getInvoicePath(), "");

				// The regex "\\\\" matches a single backslash, so a stored path like
				// Files\Inv\12.pdf becomes Files/Inv/12.pdf before being appended to the base URL.
				String url=Const.serviceAutomationBaseURL(mcontext)+invoicePath.replaceAll("\\\\", "/");


				Log.e("-----", "-->"+url);
				DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri downloadUri = Uri.parse(url);
				DownloadManager.Request request = new DownloadManager.Request(
						downloadUri);

				request.setAllowedNetworkTypes(
						DownloadManager.Request.NETWORK_WIFI
								| DownloadManager.Request.NETWORK_MOBILE);
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

				mgr.enqueue(request);
			}

		});
		dialog.show();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	/**
	 * The /dps folder on external storage, created if missing before a download is queued.
	 */
	private File direct;
	/**
	 * Builds the notes URL from the preference stored under "Session" plus a path that starts with
	 * "/", unlike getDocument, whose path has no leading slash.
	 */
	private void getAccountNotes() {
		String SECOND_LEGGER_URL = SharedPreferencesUtility.getStringPreferences(mcontext, "Session");
		String URL = SECOND_LEGGER_URL + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
		String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		Uri GET_ALL_LEAD_URL_URI = Uri.parse(URL).buildUpon()
				.appendQueryParameter("CompanyKey", CompanyKey)
				.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
				.build();
		URL = GET_ALL_LEAD_URL_URI.toString();
		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray json, AjaxStatus status) {

				Log.e("getNotes Url", "--->" + url);
				Log.e("getNotes ", "Response--->" + json);
				Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

				// Same replace-then-show pattern as the documents, using TABLE_ACCOUNT_NOTES.
				// Failures are only printed, and a null response shows nothing.
				if (json != null) {
					try {
						dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

						Gson gson =new Gson();
						Type listType = new TypeToken<List<AccountNotesDTO>>(){}.getType();
						List<AccountNotesDTO> documentslist = (List<AccountNotesDTO>) gson.fromJson(json.toString(), listType);
						if(json!=null && json.length()>0){
							dpsFunctionFlow.insertMultipleRecords(
									json, "TABLE_ACCOUNT_NOTES");
							showAccountNotesAlert(documentslist);

						}else{
							CommonFunction.showMessage("No Notes Available", mcontext);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		};

		cb.headers(Const.getBasicHeader(this));
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(URL, JSONArray.class, cb);
	}
	/**
	 * Shows the account notes in a full-width list dialog closed by its cancel button; the list
	 * adapter is built from dtoList.
	 */
	private void showAccountNotesAlert(List<AccountNotesDTO> dtoList) {
		Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.account_notes_dialog);
		notes_final_list = new ArrayList<>();
		notes_final_list.addAll(dtoList);

		Button btnOk = (Button) dialog.findViewById(R.id.btnCancel_notes);
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ListView listofnotes = (ListView) dialog.findViewById(R.id.listofnotes);
		final Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(mcontext, dtoList);
		mAdapter.notifyDataSetChanged();
		listofnotes.setAdapter(mAdapter);
		listofnotes.invalidate();
		listofnotes.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {

			}

		});
		dialog.show();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}
	/**
	 * A completed work order cannot get new areas or devices because the add button is disabled,
	 * though the area list stays browsable.
	 */
	private void setViewForCompleteWorkorder(){
		if(appointmentInfoDto.getWorkorderStatus().equals("Completed")){
			fbtnAddActivity.setEnabled(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the tile counts each time the screen comes back to the front, e.g. after
		// adding a device or editing pests. The null check skips this if the views are not yet
		// bound.
		if(txtdevicecount!=null) {
			Showdevice_otherCount(Selected_ParentAddressAreaId);
		}
	}

	/**
	 * A prompt that cannot be cancelled. Yes continues despite the validation message, and No
	 * keeps the user on this screen.
	 */
	private void AlertforMoveNextWithoutInspectedArea_Detail(String message){
		AlertDialog.Builder alert = new AlertDialog.Builder(mcontext);
		alert.setTitle("Alert!");
		alert.setMessage(message).setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int id) {
						dialog.cancel();
						completeServiceDetail_GoNextStep();

					}
				})

				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
		alert.create().show();



	}

	private void completeServiceDetail_GoNextStep(){
		Intent iad = new Intent(this, Service_Pest_WizardStepFour.class);
		iad.putExtra(ParameterUtill.WorkorderId, workOrderID);
		startActivity(iad);
		// finish() removes this screen from the back stack, so pressing back in step four does not
		// return here.
		finish();
	}
}
