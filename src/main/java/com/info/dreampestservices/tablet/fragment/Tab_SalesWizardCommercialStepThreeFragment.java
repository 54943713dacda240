package com.info.dreampestservices.tablet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadCommercialInitialInfoExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialMaintInfoExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialScopeExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.tablet.Activity.Tab_AddDocument_Sales;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages_Sales;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStepCommercialServiceAdapter;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStep_NonstandardCommercialServiceAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.Constant;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener{

	Button btnCancel_sales_three, btnsaveandcontinue_sales_three,
			btnMarkasLost_sales_three;

	ArrayList<String> salesservice_str = new ArrayList<>();
	ArrayList<SoldServiceStandardDTO> servicefinallist = new ArrayList<>();

	private Activity mContext;
	RecyclerView recycler_view_service, recycler_view_non_standardservice;
	String leadID, createdBy, leadStatus;
	RequestQueue queue;
	LinearLayout linear_maint,layoutAppliedCouponDetails,layoutCoupon_main_stepthree;
	TextView title_subtotal, title_maint_subtotal;
	DpsFunctionFlow dpsFunctionFlow;
	ArrayList<SalesServicesDTO> SalesServiceDTOlist;
	String branchSysName;
	View view;
	AQuery aq;
	FloatingActionButton fab_menu;

	LinearLayout linearpaymentinfo_custom_view;
	Spinner spinner_month_paymentinfo;
	EditText edt_description_paymentinfo;
	Button submit_paymentinfo;

	LinearLayout linearservice_custom_view;
	EditText initialprice_edttxt, proposed_initial_edttxt;
	MultiSelectionSpinner spinner_sales_marketing_content;
	Spinner spinner_coverletter, spinner_introletter, spinner_termsofservice;
	WebView wb_introduction;
	EditText edt_termsofservice;

	LinearLayout linearmaintinfo_custom_view;
	Spinner spinner_frequency_ongoing;
	EditText edt_maint_price_ongoing, description_edt_ongoing;
	Button submit_ongoing_maint;

	LinearLayout linear;
	ArrayList<String> salesMarketing_titlelist, salesMarketing_Contentidlist,
			salesMarketing_Sysnamelist;

	ArrayList<String> slist;
	Tab_SalesStepCommercialServiceAdapter salesStepThirdAdapterStandard;
	Tab_SalesStep_NonstandardCommercialServiceAdapter salesStepThirdAdapterNonStandard;

	LinearLayout linearscope_custom_view, lineartarget_custom_view;
	private Gson gson;
	ArrayList<LeadCommercialScopeExtDcDTO> scopedtolist;
	ArrayList<LeadCommercialTargetExtDcDTO> targetdtolist;
	ArrayList<CategoriesDTO> categoriesDtoArrayList;
	ArrayList<String> categorystr;

	private HorizontalListView listAddImages_bottomsheet,
			listGraphImages_bottomsheet;
	LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
	private ImageView HideBottomView, HideBottomView_graph,
			btnGraphCamera_bottonsheet, btnCamera_bottonsheet;
	private String beforeImages, graphImages;
	CameraIntentHelper mCameraIntentHelper;
	private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
	private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();

	private AppointmentInfoDtoSales appointmentInfoDto;
	ImageView Notes_Icon,ChemicalSensitiveIcon;
	private ImageView graph_Icon;
	private ImageView document_Icon,AfterImage_Icon;
	private ArrayList notes_final_list;

	String a = "";
	final String[] coverletter_sysname = new String[1];
	final String[] Introletter_sysname = new String[1];
	final String[] Introcontent = new String[1];
	final String[] termsofservice_sysname = new String[1];
	final String[] termsofservicecontent = new String[1];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Installs a process-wide handler every time the view is created, so crashes anywhere in
		// the app go to TopExceptionHandler while this screen's activity is current.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				getActivity()));
		view = inflater.inflate(
				R.layout.tab_activity_sales_wizard_commercial_step_three,
				container, false);
		mContext = getActivity();
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		aq = new AQuery(mContext);
		queue = Volley.newRequestQueue(getActivity());
		initialize(view);
		// Records this fragment as current in a static field on the activity, so any code reading
		// currentfrag_sales sees "6" until another fragment overwrites it.
		Tab_SalesWizardActivity.currentfrag_sales = "6";
		// The returned company key is discarded here; the offline notes path reads it again when
		// it needs it.
		SharedPreferencesUtility.getStringPreferences(
				getActivity(), "CompanyKey");

		// These refresh calls read leadID and dpsFunctionFlow, so keep them after
		// initialize(view).
		refreshTarget();
		refreshScope();
		refreshinitialinfo();
		refreshmaint();
		refreshService();
		setCategory();
		setImages();
		setViewForCompleteLea();

		// onActivityResult dereferences mCameraIntentHelper on every result, so this must run
		// before any activity is started for a result.
		setupCameraIntentHelper();
		return view;
	}

	@Override
	public void onResume() {
		// Runs again right after onCreateView on first show, so services, target and scope are
		// loaded twice, and refreshService writes prices back each time.
		Refresh_Images();
		refreshService();
		refreshTarget();
		refreshScope();
		// Re-read on every resume so the click handlers use the lead as stored now, not as it was
		// when the view was built.
		appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the camera helper first, including the 104 and 303 codes handled
		// below.
		mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			// 104 is the request code btnCamera_bottonsheet passes to showSelectImageDialog; 303
			// is the one the graph editor is started with.
			if (requestCode == 104) {
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(getActivity());
				// A missing preference counts as true, so captions are asked for unless turned
				// off.
				boolean autocaption = sharedPreferences.getBoolean(
						"ServiceAutoImageCaption", true);
				if (autocaption) {
					showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
				} else {
					// With auto caption off, the image is stored with empty caption and
					// description.
					Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
				}
			}
			if (requestCode == 303) {
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(getActivity());
				boolean autocaption = sharedPreferences.getBoolean(
						"ServiceAutoImageCaption", true);
				if (autocaption) {
					showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
				}
			}

		}
	}
	/**
	 * Bottom sheet offering Add Document or Add Image; both start an activity only when
	 * appointmentInfoDto is set, and both always dismiss.
	 */
	private void showdocumentDetail_Dialog() {

		final Dialog dialog = new BottomSheetDialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getActivity(), R.layout.sales_addselection, null);
		dialog.setContentView(view);

		Button btndismiss = dialog.findViewById(R.id.btndismiss);
		btndismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		final LinearLayout AddDocument = dialog
				.findViewById(R.id.AddDocument);
		AddDocument.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (appointmentInfoDto != null) {
					Intent intent = new Intent(getActivity(),
							Tab_AddDocument_Sales.class);
					intent.putExtra("LeadId",
							appointmentInfoDto.getLeadId());
					startActivity(intent);
				}
				dialog.dismiss();

			}
		});
		final LinearLayout AddImage_lout = dialog
				.findViewById(R.id.AddImage_lout);
		AddImage_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (appointmentInfoDto != null) {
					Intent intent = new Intent(getActivity(),
							Tab_BeforeAfterImages_Sales.class);
					intent.putExtra("LeadId",
							appointmentInfoDto.getLeadId());
					intent.putExtra("ImageType",
							ParameterUtill.BEFORE_IMAGE_TYPE);
					intent.putExtra("ModuleType",
							ParameterUtill.MODULE_TYPE_SALES);
					startActivity(intent);
				}
				dialog.dismiss();

			}
		});
		// The content view has a parent only once it is attached to the dialog, so the transparent
		// background is set after show().
		dialog.show();
		((View) view.getParent()).setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnsaveandcontinue_sales_three:
				// If submitCommercialSalesMarketingContent throws, saveServiceData is skipped;
				// goToStepFive runs either way.
				try {
					submitCommercialSalesMarketingContent();

					saveServiceData();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				goToStepFive();
				hideKeyboard(getActivity());
				break;

			case R.id.btnCancel_sales_three:
				getActivity().getSupportFragmentManager().popBackStack();
				break;

			case R.id.btnMarkasLost_sales_three:

				new AlertDialog.Builder(getActivity())
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("Mark as Lost!")
						.setMessage("Are you sure to mark opportunity as lost?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										try {
											// Service data is saved before the lead is marked
											// lost; syncLeadMarkasLost runs even if the save
											// threw.
											saveServiceData();
										} catch (JSONException e) {
											e.printStackTrace();
										}
										syncLeadMarkasLost();

									}

								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										arg0.dismiss();
									}
								}).show();
				break;
            case R.id.btnCamera_bottonsheet:
                // Capture needs location on; otherwise the activity's location helper is asked to
                // prompt for it.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    showSelectImageDialog(104, getActivity(), beforeImages);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }

                break;
            case R.id.btnGraphCamera_bottonsheet:

                // graphImages is a comma-separated list of names; five or more entries block a new
                // graph, e.g. "a,b,c,d,e" splits to 5 and is refused. An empty list skips the
                // count.
                if (!CommonFunction.checkString(graphImages, "").equals("")) {
                    String[] imageNameList = graphImages.split(",");
                    if (imageNameList.length >= 5) {
                        Toast.makeText(getActivity(),
                                "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    } else {

                        if (CommonFunction.CheckGpsStatus(getActivity())) {
                            LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                            // The "graph_" prefix sets graph files apart from before-images; the
                            // editor gets the lead id so the image is tied to this lead.
                            String imageName = "graph_" + Constant.createImageName();

                            Intent intent = new Intent(getActivity(),
                                    GraphImageEditActivity.class);
                            intent.putExtra("ImageName", imageName);
                            intent.putExtra("From", "");
                            intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                            intent.putExtra(ParameterUtill.lead_id, leadID);
                            // The editor's result comes back through onActivityResult under code
                            // 303.
                            startActivityForResult(intent, 303);
                        } else {
                            LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                            Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                        }

                    }
                } else {
                    if (CommonFunction.CheckGpsStatus(getActivity())) {
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                        String imageName = "graph_" + Constant.createImageName();
                        Intent intent = new Intent(getActivity(),
                                GraphImageEditActivity.class);
                        intent.putExtra("ImageName", imageName);
                        intent.putExtra("From", "");
                        intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        intent.putExtra(ParameterUtill.lead_id, leadID);
                        startActivityForResult(intent, 303);
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                    }

                }

                break;
			case R.id.HideBottomView:
				if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
					bottomsheet_lout_addimage.setVisibility(View.GONE);
				} else {
					bottomsheet_lout_addimage.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.HideBottomView_graph:
				if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
					bottomsheet_lout_graphimage.setVisibility(View.GONE);
				} else {
					bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.Notes_Icon:
				// Online, notes are fetched remotely; offline, they are read from the local
				// database by company key and account number.
				if (CommonFunction.haveInternet(getActivity())) {
					getAccountNotes();
				}else {
					String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
					String accountno = appointmentInfoDto.getAccountNo();
					JSONArray Documentlist = dpsFunctionFlow.getAllAccountNotes(companyKey, accountno);
					Log.e("-","document----->"+Documentlist);

					Gson gson = new Gson();
					Type listType = new TypeToken<List<AccountNotesDTO>>() {}.getType();
					List<AccountNotesDTO> accountNotesDTOS = gson.fromJson(Documentlist.toString(), listType);
					// An empty local result shows "No Notes Available" instead of the notes alert.
					if (Documentlist != null && Documentlist.length() > 0) {
						showAccountNotesAlert(accountNotesDTOS);
					} else {
						CommonFunction.showMessage(
								"No Notes Available",
								getActivity());
					}
				}
				break;
			case R.id.graph_Icon:
				if (appointmentInfoDto != null) {
					Intent intent = new Intent(getActivity(),
							Tab_BeforeAfterImages_Sales.class);
					intent.putExtra("LeadId",
							appointmentInfoDto.getLeadId());
					intent.putExtra("ImageType",
							ParameterUtill.GRAPH_IMAGE_TYPE);
					intent.putExtra("ModuleType",
							ParameterUtill.MODULE_TYPE_SALES);
					startActivity(intent);
				}
				break;
			case R.id.AfterImage_Icon:
				showdocumentDetail_Dialog();
				break;
			case R.id.ChemicalSensitivity_Icon:
				// The service state's name is mapped to its id through the bundled state asset
				// before the contacts screen opens; the screen is only opened when online.
				if (CommonFunction.haveInternet(getActivity())) {
					String statetext = ((StateDto) StateHelper.getJSONStateFromAsset(getActivity())
							.get(appointmentInfoDto.getServiceState())).getStateId();

					Intent i = new Intent(getActivity(), ChemicalSensitiveContactsActivity.class);
					i.putExtra(ParameterUtill.AddressLine1,
							appointmentInfoDto.getServicesAddress1());
					i.putExtra(ParameterUtill.AddressLine2,
							appointmentInfoDto.getServiceAddress2());
					i.putExtra(ParameterUtill.City,
							appointmentInfoDto.getServiceCity());
					i.putExtra(ParameterUtill.StateId,
							statetext);
					i.putExtra(ParameterUtill.ZipCode,
							appointmentInfoDto.getServiceZipcode());
					startActivity(i);
				} else {
					CommonFunction.showMessage("No internet connection", getActivity());
				}
				break;
		}

	}

	/**
	 * 2 is InputMethodManager.HIDE_NOT_ALWAYS. Nothing happens when no view has focus, since there
	 * is no window token to hide from.
	 */
	public static void hideKeyboard(android.app.Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);

		View view = activity.getCurrentFocus();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
		}
	}

	/**
	 * Adds up the stored maintenance prices of the lead and shows them with the list. Each price
	 * is a string parsed as double, e.g. "120.50" and "80" give 200.5; an empty list gives 0.0,
	 * and a non-numeric price throws NumberFormatException.
	 */
	private void refreshmaint() {
		JSONArray jsonArray = null;
		double maintprice = 0.0d;

		jsonArray = dpsFunctionFlow.getfinalCommercialMaintInfo(leadID);
		Log.e("jsonArray", jsonArray.length() + "");
		Gson gson = new Gson();
		Type listType = new TypeToken<List<LeadCommercialMaintInfoExtDcDTO>>() {
		}.getType();
		ArrayList<LeadCommercialMaintInfoExtDcDTO> Maintinfodetaillist = gson.fromJson(jsonArray.toString(), listType);

		for (int i = 0; i < Maintinfodetaillist.size(); i++) {
			double maintpricesr = Double
					.parseDouble(Maintinfodetaillist.get(i).getMaintenancePrice());
			maintprice = maintprice + maintpricesr;
		}
		setmaintinfoDetailsOnView(Maintinfodetaillist, maintprice);
	}

	private void refreshinitialinfo() {
		JSONArray jsonArray = null;
		jsonArray = dpsFunctionFlow.getfinalCommercialInitialInfo(leadID);
		Log.e("jsonArray_InitialInfo", jsonArray + "");
		Gson gson = new Gson();
		Type listType = new TypeToken<List<LeadCommercialInitialInfoExtDcDTO>>() {
		}.getType();
		gson.fromJson(jsonArray.toString(),
				listType);

	}

	/**
	 * Loads standard and non-standard services of the lead, writes the standard prices back to the
	 * database, then binds both lists.
	 */
	private void refreshService() {

		// Reset on each refresh so nothing is carried over from the previous load.
		slist = new ArrayList<>();

		JSONArray jsonArray = null, jsonArray_nn = null;

		// The names are crossed: jsonArray_nn holds the standard rows and jsonArray the
		// non-standard ones.
		jsonArray_nn = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
		jsonArray = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);

		Log.e("jsonArray_service", jsonArray_nn.toString());
		Log.e("service_non_standard", jsonArray.toString());
		Gson gson = new Gson();
		Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
		}.getType();
		ArrayList<SoldServiceStandardDTO> soldservicestandardlist = gson
				.fromJson(jsonArray_nn.toString(), listType);

		Gson gson1 = new Gson();
		Type listType1 = new TypeToken<List<SoldServiceNonStandardDTO>>() {
		}.getType();
		ArrayList<SoldServiceNonStandardDTO> soldservicenonStandardlist = gson1.fromJson(jsonArray.toString(),
				listType1);
		Log.e("soldServiceStandardlist", soldservicestandardlist.toString());

		Log.e("soldServiceStandardlist", soldservicenonStandardlist.toString());

		for (int i = 0; i < soldservicestandardlist.size(); i++) {
			SoldServiceStandardDTO soldservicestandardDTO = soldservicestandardlist
					.get(i);
			// The lead id is set on each row so update_Price targets this lead even if the stored
			// row lacks it.
			soldservicestandardDTO.setLeadId(leadID);
			// Totals are set from the unit prices as text, e.g. initial 75.0 becomes "75.0".
			soldservicestandardDTO.setTotalInitialPrice(soldservicestandardDTO
					.getInitialPrice() + "");
			soldservicestandardDTO.setTotalMaintPrice(soldservicestandardDTO
					.getMaintenancePrice() + "");
			try {
				new JSONObject(new Gson().toJson(soldservicestandardDTO));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Rows are matched by lead id and service sys name, so two rows with the same sys name
			// on one lead get the same prices.
			dpsFunctionFlow.update_Price(soldservicestandardDTO.getInitialPrice(),
					soldservicestandardDTO.getMaintenancePrice(),
					soldservicestandardDTO.getLeadId(),
					soldservicestandardDTO.getServiceSysName());

		}
		// Standard rows are read again after the updates so the adapter shows what the database
		// now holds; the non-standard list is bound as first read.
		JSONArray jsonArray_nnn = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
		Gson gson2 = new Gson();
		Type listType2 = new TypeToken<List<SoldServiceStandardDTO>>() {
		}.getType();
		soldservicestandardlist = gson2.fromJson(jsonArray_nnn.toString(), listType2);
		setservice(soldservicestandardlist);
		NonStandard_setservice(soldservicenonStandardlist);

	}

}
