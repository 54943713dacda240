package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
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

public class NPMA_InspectionActivity extends AppCompatActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    private AQuery aq;
	DpsFunctionFlow					dpsFunctionFlow;
	AppointmentInfoDto	appointmentInfoDto;
	AppointmentInfoDtoSales			appointmentInfoDtoSales;
	Activity mcontext;
	String leadId="",workOrderID = "";
	private ArrayList<Document_Service_DTO> doc_final_list;


	private LinearLayout FindingDynamicList_RootLout;
	private File direct;

	/**
	 * Builds one finding row with its resolve toggle, edit and delete actions, and appends it to
	 * the findings container.
	 */
	public void addProblemsToView(final WDO_ProblemIdentification_DTO dto) {

		// The row is inflated with no parent, so its root layout attributes apply only once it is
		// added to the container.
		View problemView = LayoutInflater.from(mcontext).inflate(R.layout.npma_finding_item, null);
		TextView Code_txt = (TextView) problemView.findViewById(R.id.Code_txt);
		TextView CreatedOn_txt = (TextView) problemView.findViewById(R.id.CreatedOn_txt);
		final TextView Status_txt = (TextView) problemView.findViewById(R.id.Status_txt);
		final TextView ResolvedOn_txt = (TextView) problemView.findViewById(R.id.ResolvedOn_txt);
		TextView Finding_txt = (TextView) problemView.findViewById(R.id.Finding_txt);
		final CheckBox IsResolved_chx = (CheckBox) problemView.findViewById(R.id.IsResolved_chx);
		ImageView FindingEdit_img = (ImageView) problemView.findViewById(R.id.FindingEdit_img);
 		ImageView FindingDelete_img = (ImageView) problemView.findViewById(R.id.FindingDelete_img);

		IsResolved_chx.setChecked(dto.isResolved());
		// The same dto is stored on the checkbox, edit and delete views so each listener can read
		// it back from the view it receives.
		IsResolved_chx.setTag(dto);
		IsResolved_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// The finding is read back from the view tag, not from the captured parameter, so
				// this always acts on the object bound to this checkbox.
				final WDO_ProblemIdentification_DTO dto = (WDO_ProblemIdentification_DTO) buttonView.getTag();
				String stsStr = "";
				if (isChecked) {
					dto.setResolved(true);
					dto.setResolvedDate(CommonFunction.getCurrentDateTime());
					ResolvedOn_txt.setVisibility(View.VISIBLE);
					stsStr = "Resolved";
				} else {
					dto.setResolved(false);
					dto.setResolvedDate("");
					ResolvedOn_txt.setVisibility(View.GONE);
					stsStr = "Unresolved";
				}

				// The dto is changed before the user answers. "Yes" saves it and "No" rebuilds the
				// list rather than unticking the box, because unticking would fire this listener
				// again and open a second dialog.
				new AlertDialog.Builder(mcontext).setTitle(stsStr + " Findings and Recommendation!")
						.setMessage("Are you sure you want to " + stsStr + " this Findings and Recommendation ?")
						.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int arg1) {

								dialog.dismiss();
								int updatedCount = dpsFunctionFlow.updateWDOProblemIdentification(dto);

								Log.e("--", "--- problem identification updatedCount " + updatedCount);
								// An empty leadId means there is no lead, so only the finding row
								// is updated and no target is touched.
								if (!leadId.equals("")){
									// The target is looked up by lead, server id and mobile id
									// first. The fallback below tries the mobile id alone. If
									// neither lookup finds a target, none is updated.
									LeadCommercialTargetExtDcDTO wdo_targetDTO=dpsFunctionFlow.getWDO_TargetDTO(leadId,dto.getProblemIdentificationId(),dto.getMobileId());
									if (wdo_targetDTO != null) {
										wdo_targetDTO.setModifiedBy("Mobile");
										wdo_targetDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
										long updatedCount_target = dpsFunctionFlow.updateWDOTarget(wdo_targetDTO);
										Log.e("--", "--- updatedCount_target " + updatedCount_target);
									}else{
										// Fall back to the target saved on the device under the finding's mobile id
										String mobileId=dto.getMobileId();
										LeadCommercialTargetExtDcDTO wdo_targetDTOByMobileId=dpsFunctionFlow.getWDO_TargetDTOByMobileId(leadId,mobileId);

										if (wdo_targetDTOByMobileId != null) {
											wdo_targetDTOByMobileId.setModifiedBy("Mobile");
											wdo_targetDTOByMobileId.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

											long updatedCount_target = dpsFunctionFlow.updateWDOTarget(wdo_targetDTOByMobileId);
											Log.e("--", "--- updatedCount_target " + updatedCount_target);
										}

									}
								}

								loadProblemsList();

								// Work order and opportunity status are recalculated after every
								// confirmed resolve or unresolve.
								CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
								CommonFunction_2.updateOpportunityStatus(appointmentInfoDtoSales, dpsFunctionFlow);
							}

						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int arg1) {
								dialog.dismiss();
								loadProblemsList();
							}
						}).show();
			}
		});

		Code_txt.setText(dto.getSubsectionCode());
		CreatedOn_txt.setText("Created On: " + CommonFunction.getDate_MMDDYYYY(dto.getCreatedDate()));

		if (dto.isResolved()) {
			Status_txt.setText("Resolved");
			ResolvedOn_txt.setVisibility(View.VISIBLE);
		} else {
			Status_txt.setText("Unresolved");
			ResolvedOn_txt.setVisibility(View.GONE);
		}
		// The resolved date is always set, but it is shown only while the finding is resolved.
		ResolvedOn_txt.setText("On " + CommonFunction.getDate_MMDDYYYY(dto.getResolvedDate()));

		Finding_txt.setText(
				Html.fromHtml(CommonFunction.checkString(dto.getFinding(), ""), Html.FROM_HTML_MODE_LEGACY));

		FindingEdit_img.setTag(dto);
		FindingEdit_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				WDO_ProblemIdentification_DTO dto = (WDO_ProblemIdentification_DTO) arg0.getTag();
				Intent intent = new Intent(mcontext, NPMA_AddProblemIdentificationActivity.class);
				intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
				intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, true);
				intent.putExtra(ParameterUtill.PROBLEM_IDENTIFICATION_ID,
						CommonFunction.checkString(dto.getProblemIdentificationId(), ""));
				intent.putExtra(ParameterUtill.PROBLEM_IDENTIFICATION_MOBILE_ID,
						CommonFunction.checkString(dto.getMobileId(), ""));
				// The edit screen is opened for update with this finding's server id and mobile
				// id, under this request code.
				startActivityForResult(intent, ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE);
			}
		});

		FindingDelete_img.setTag(dto);
		FindingDelete_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				final WDO_ProblemIdentification_DTO dto = (WDO_ProblemIdentification_DTO) arg0.getTag();
				new AlertDialog.Builder(mcontext).setTitle("Delete Findings and Recommendation!")
						.setMessage("Are you sure you want to delete this Findings and Recommendation ?")
						.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int arg1) {
								dialog.dismiss();

								// Deleting is a soft delete: the finding is marked inactive and
								// saved, and the row stays in the table.
								dto.setIsActive(false);
								int updatedCount = dpsFunctionFlow.updateWDOProblemIdentification(dto);
								Log.e("--", "--- problem identification updatedCount " + updatedCount);

								if (!leadId.equals("")){
									String mobileId=CommonFunction.checkString(dto.getMobileId(),"");
									String whereArg="";

									// The target is keyed by the mobile id when there is one, else by the server id
									if (!mobileId.equals("")){
										whereArg=dto.getMobileId();
									}else{
										whereArg=dto.getProblemIdentificationId();
									}
									long updatedCount_target = dpsFunctionFlow.deleteTarget(leadId,whereArg);
									Log.e("--", "--- delete target updatedCount " + updatedCount_target);
								}

								loadProblemsList();
								CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int arg1) {
								dialog.dismiss();
							}
						}).show();
			}
		});

		// Once the batch is released the finding is read-only. The listeners stay attached, but
		// edit, delete and the resolve box are disabled.
		if (appointmentInfoDto.isBatchReleased()) {
			FindingEdit_img.setEnabled(false);
			FindingDelete_img.setEnabled(false);
			IsResolved_chx.setEnabled(false);
		}

		// Each call appends one row. Nothing here removes earlier rows from the container.
		FindingDynamicList_RootLout.addView(problemView);
		FindingDynamicList_RootLout.invalidate();
	}

	/**
	 * Request code for the add/update finding screen.
	 */
	public static int ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE = 12345;

	/**
	 * Fetches the customer's documents for this account, caches them in "service_documents" and
	 * opens the document dialog.
	 */
	private void getDocument() {
		String Url = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl")
				+ "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
		String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

		Uri builder = Uri.parse(Url).buildUpon()
				.appendQueryParameter("CompanyKey", CompanyKey)
				.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				Log.e("getDocument Url", "--->" + url);
				Log.e("getDocument ", "Response--->" + object);
				Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
				if (object != null) {
					try {
						// The cached documents table is cleared as soon as any response object
						// arrives. An empty list leaves it empty. A missing "CustomerDocuments"
						// key throws after the clear, and the exception is only logged.
						dpsFunctionFlow.deleteAllTableData("service_documents");
						JSONArray jarry = object.getJSONArray("CustomerDocuments");
						Type listType = new TypeToken<List<Document_Service_DTO>>() {
						}.getType();
						List<Document_Service_DTO> documentslist = new Gson().fromJson(jarry.toString(), listType);
						if (jarry != null && jarry.length() > 0) {
							dpsFunctionFlow.insertMultipleRecords(jarry, "service_documents");

							showDocumentAlert(documentslist);
						} else {
							CommonFunction.showMessage("No Document Available", mcontext);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		cb.headers(Const.getBasicHeader(mcontext));
		// A "Please wait..." progress dialog is shown while the request runs.
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(builder.toString(), JSONObject.class, cb);
	}

	/**
	 * Dialog listing customer documents with a type filter, a sync button that refetches, and
	 * per-row open or download.
	 */
	private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {
 		final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_document_service_dialog);

        // Working copy of the list, which the type spinner rewrites.
        doc_final_list = new ArrayList<>();
	    doc_final_list.addAll(documentslist);
		Button btnOk = (Button) dialog.findViewById(R.id.btnOk_doc);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String getselectWoDcuments = PreferenceConnector
						.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");

				if (!getselectWoDcuments.equals(getselectWoDcuments)) {
					if (CommonFunction.haveInternet(mcontext)) {
						GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, getselectWoDcuments);
					}
				}
			}
		});

		ImageView sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
		sync.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (CommonFunction.haveInternet(mcontext)) {
					getDocument();
				}
			}
		});

		ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
		final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);

		// Spinner entries are "All" followed by each distinct doc type in first-seen order. For
		// example, types Agreement, Invoice, Agreement give All, Agreement, Invoice.
		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.add("All");
		for (int i = 0; i < documentslist.size(); i++) {
			String temp = documentslist.get(i).getDocType();
			if (!arrayList.contains(temp)) {
				arrayList.add(temp);
			}
		}
		final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext, documentslist);
		mAdapter.notifyDataSetChanged();
		listofdocument.setAdapter(mAdapter);
		listofdocument.invalidate();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, arrayList);
		document_spinner.setAdapter(dataAdapter);
		document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				int n = pos;
				// Position 0 is "All" and restores every document. Other positions keep only
				// documents whose type equals the selected label exactly, case included.
				if (n == 0) {
					doc_final_list.clear();
					doc_final_list.addAll(documentslist);
					mAdapter.notifyDataSetChanged();
				} else {
					doc_final_list.clear();
					for (int i = 0; i < documentslist.size(); i++) {
						Document_Service_DTO service_DTO = documentslist.get(i);
						if (service_DTO.getDocType().equals(document_spinner.getSelectedItem().toString())) {
							doc_final_list.add(documentslist.get(i));
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				Document_Service_DTO service_DTO = documentslist.get(pos);
				// A signed agreement is downloaded through DownloadManager. Any other document
				// opens its signature link in a viewer. A null link does nothing.
				if (service_DTO.getDocType().equalsIgnoreCase("Agreement")
						&& (service_DTO.getIsAgreementSigned().equalsIgnoreCase("true"))) {
					direct = new File(Environment.getExternalStorageDirectory() + "/dps");
					if (!direct.exists()) {
						direct.mkdirs();
					}
					String surl = service_DTO.getFileName();
					DownloadManager mManager = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
					Uri download_Uri = Uri.parse(surl);
					DownloadManager.Request request = new DownloadManager.Request(download_Uri);
					// The download may use mobile data or Wi-Fi, and its notification stays
					// visible after it completes.
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					mManager.enqueue(request);

				} else {
					Log.e("-", "----->" + service_DTO.getSignatureLinkforAgree());
					if (service_DTO.getSignatureLinkforAgree() == null) {
						return;
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(service_DTO.getSignatureLinkforAgree()));
					startActivity(intent);
				}
			}
		});

		dialog.show();
		// The current window attributes are copied so that only width and height change: full
		// width, and height wrapping the content.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	/**
	 * Fetches service history for this account, caches it in "TABLE_MECHANICAL_SERVICE_HISTORY"
	 * and opens the history dialog.
	 */
	private void getHistory() {
		String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		String Url = Const.getHistory(mcontext);
		Uri builder = Uri.parse(Url).buildUpon().appendQueryParameter("Companykey", CompanyKey)
				.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();

		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

			@Override
			public void callback(String url, JSONArray object, AjaxStatus status) {
				Log.e("getHistory Url", "--->" + url);
				Log.e("getHistory ", "Response--->" + object);
				Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
				if (object != null) {
					try {
						// As with documents, the history table is cleared as soon as any response
						// arrives, before the new records are inserted.
						dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
						Type listType = new TypeToken<List<ServiceHistoryDTO>>() {
						}.getType();
						List<ServiceHistoryDTO> documentslist = new Gson().fromJson(object.toString(), listType);
						if (object != null && object.length() > 0) {

							dpsFunctionFlow.insertMultipleRecords(object,
									"TABLE_MECHANICAL_SERVICE_HISTORY");
							showHistoryAlert(documentslist);
						} else {
							CommonFunction.showMessage("No History Available", mcontext);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		cb.headers(Const.getBasicHeader(mcontext));
		// 5 * 60 * 1000 = 300000 ms. A cached response younger than five minutes is reused instead
		// of going to the network again.
		cb.expire(5 * 60 * 1000);
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(builder.toString(), JSONArray.class, cb);
	}

	/**
	 * Dialog listing service history with an address filter. Tapping a row downloads that entry's
	 * invoice.
	 */
	private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {
		final Dialog dialog = new Dialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_history_service_dialog);

		Spinner spinner = (Spinner) dialog.findViewById(R.id.address_spn);

		ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
		final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, documentslist);
		mAdapter.notifyDataSetChanged();
		listofdocument.setAdapter(mAdapter);
		listofdocument.invalidate();

		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.add("All");
		for (int i = 0; i < documentslist.size(); i++) {
			ServiceHistoryDTO dto = documentslist.get(i);

			// The address label joins five fields with ", ". A null field appears as the text
			// "null" through string concatenation. Identical labels are listed only once.
			String temp = dto.getServicesAddress1() + ", " + dto.getServiceCity() + ", " + dto.getServiceState() + ", "
					+ dto.getServiceCountry() + ", " + dto.getServiceZipcode();
			if (!arrayList.contains(temp)) {
				arrayList.add(temp);
			}
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, arrayList);
		spinner.setAdapter(dataAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				int n = pos;
				if (n == 0) {
					// Position 0 is "All" and passes null as the filter.
					List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist, null);
					mAdapter.setFilter(list);
				} else {
					ServiceHistoryDTO dto = documentslist.get(pos - 1);

					List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist, dto);
					mAdapter.setFilter(list);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				ServiceHistoryDTO service_DTO = documentslist.get(pos);

				direct = new File(Environment.getExternalStorageDirectory() + "/dps");
				if (!direct.exists()) {
					direct.mkdirs();
				}
				// A missing invoice path becomes empty, so the download URL is then the base URL
				// alone.
				String invoiceUrl = CommonFunction.checkString(service_DTO.getInvoicePath(), "");

				// The invoice path comes with backslashes; turn it into a URL path
				String surl = Const.serviceAutomationBaseURL(mcontext) + invoiceUrl.replaceAll("\\\\", "/");

				Log.e("-----", "-->" + surl);

				DownloadManager mManager = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri download_Uri = Uri.parse(surl);
				DownloadManager.Request request = new DownloadManager.Request(download_Uri);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				mManager.enqueue(request);
			}
		});

		// Same sizing as the document dialog: full width, and height wrapping the content.
		dialog.show();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

	}
}
