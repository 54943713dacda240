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
import com.info.dreampestservices.fragment.SalesWizardCommercialStepFourFragment;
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
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.info.dreampestservices.Activity.SelectServiceActivity;
import java.util.Collections;
import java.util.Comparator;
import android.os.Build;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import com.info.dreampestservices.Activity.Sales_EditdescriptionActivity;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.InputFilterClass;
import android.widget.RelativeLayout;
import com.info.dreampestservices.dto.ScopeMasterDTO;
import com.info.dreampestservices.dto.ServiceTargetDTO;
import com.info.dreampestservices.Activity.CaptureImage;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import androidx.fragment.app.FragmentTransaction;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.Utility;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import com.info.dreampestservices.dto.LeadcommercialDetailextDCDTO;
import com.info.dreampestservices.dto.LetterofTemplateMasterDTO;
import java.text.SimpleDateFormat;
import android.text.Spanned;
import com.info.dreampestservices.dto.LeadMarketingContentExtDc;
import com.info.dreampestservices.dto.SalesMarketingContentMasterDTO;
import com.info.dreampestservices.dto.TermsOfServiceMasterDTO;
import com.info.dreampestservices.utills.PreferenceConnector;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import static com.info.dreampestservices.utills.CommonFunction.checkStringisNull;

/**
 * Third step of the commercial sales wizard. It lists standard and non-standard sold services for
 * one lead and loads the lead's scope, target and category data from the local database.
 *
 * Shows the commercial wizard's third step: services, targets and scopes drawn as inflated rows.
 * Rows are locked for editing once the appointment's status is Complete and its stage is Won.
 *
 * Handles the commercial sales wizard screen that lists initial and maintenance price rows, takes
 * new price entries, and opens image previews and the date picker.
 *
 * Sales wizard step three for commercial leads: a picker dialog leads to dialogs that add one
 * target or one scope row for leadID, or opens service selection.
 *
 * Commercial step three screen of the sales wizard.
 *
 * Fragment that drives the commercial step three sales wizard: the terms of service spinner,
 * the sales marketing content selection, the placeholder text substitution, and a decimal input filter.
 */
public class Tab_SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener{

	/**
	 * Bound in initialize; all three send their clicks to onClick, and the mark-as-lost button is
	 * hidden for a lead that is Complete and Won.
	 */
	Button btnCancel_sales_three, btnsaveandcontinue_sales_three,
			btnMarkasLost_sales_three;

	/**
	 * Names of the active services of the category chosen in the category dialog, in the same
	 * sorted order as SalesServiceDTOlist, so spinner position i names the DTO at index i.
	 * Replaced with a new list on each category pick.
	 */
	ArrayList<String> salesservice_str = new ArrayList<>();
	/**
	 * Each standard service built by the category dialog's save button is appended here before it
	 * is written to the database.
	 */
	ArrayList<SoldServiceStandardDTO> servicefinallist = new ArrayList<>();

	/**
	 * Host activity captured in onCreateView; the AQuery instance is built on it.
	 */
	private Activity mContext;
	RecyclerView recycler_view_service, recycler_view_non_standardservice;
	/**
	 * leadID comes from the fragment arguments in initialize and is the key of every database read
	 * and write here, so initialize must run before any refresh method. branchSysName arrives the
	 * same way and is forwarded to SelectServiceActivity.
	 */
	String leadID, createdBy, leadStatus;
	/**
	 * Volley queue created in onCreateView for the host activity.
	 */
	RequestQueue queue;
	/**
	 * linear_maint wraps the maintenance rows and their subtotal; the two coupon layouts are bound
	 * in initialize.
	 */
	LinearLayout linear_maint,layoutAppliedCouponDetails,layoutCoupon_main_stepthree;
	/**
	 * title_maint_subtotal shows the rounded maintenance total, and saveServiceData copies its
	 * text into SubTotalMaintAmount; title_subtotal's text goes to SubTotalAmount the same way.
	 */
	TextView title_subtotal, title_maint_subtotal;
	/**
	 * Database gateway created in initialize; every list on this screen is read through it and
	 * every add, delete or sold toggle is written through it.
	 */
	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Active services of the chosen category, sorted by name ignoring case. Rebuilt on each
	 * category pick, and indexed by the service spinner's position directly, since that spinner
	 * has no placeholder row.
	 */
	ArrayList<SalesServicesDTO> SalesServiceDTOlist;
	String branchSysName;
	/**
	 * View for the Fragment
	 */
	View view;
	/**
	 * Used by getAccountNotes to run the notes request with a progress dialog.
	 */
	AQuery aq;
	/**
	 * Opens the chooser for adding a target, scope or service; disabled for a Complete and Won
	 * lead.
	 */
	FloatingActionButton fab_menu;

	/**
	 * Initial section: container for inflated initial-info rows, the recurring month spinner and
	 * the initial description field, which is also rewritten from slist when sold checkboxes
	 * change.
	 */
	LinearLayout linearpaymentinfo_custom_view;
	Spinner spinner_month_paymentinfo;
	EditText edt_description_paymentinfo;
	Button submit_paymentinfo;

	/**
	 * Container for the service rows drawn by setserviceDetailsOnView; the price and date fields
	 * below feed saveServiceData.
	 */
	LinearLayout linearservice_custom_view;
	EditText initialprice_edttxt, proposed_initial_edttxt;
	/**
	 * Multi-select spinner for marketing content; its selected item text is a comma-joined title
	 * list that submitCommercialSalesMarketingContent splits back into titles.
	 */
	MultiSelectionSpinner spinner_sales_marketing_content;
	Spinner spinner_coverletter, spinner_introletter, spinner_termsofservice;
	WebView wb_introduction;
	EditText edt_termsofservice;

	/**
	 * Maintenance section: container for inflated maintenance rows and the inputs that
	 * submitongoinginfo reads.
	 */
	LinearLayout linearmaintinfo_custom_view;
	Spinner spinner_frequency_ongoing;
	EditText edt_maint_price_ongoing, description_edt_ongoing;
	Button submit_ongoing_maint;

	/**
	 * Hidden by setinitialinfoDetailsOnView when there are no initial-info rows.
	 */
	LinearLayout linear;
	/**
	 * Three lists filled in step by putsharemarketingcontent; the same index in titles and sys
	 * names refers to one master content entry, which is how a chosen title is turned into its sys
	 * name on save.
	 */
	ArrayList<String> salesMarketing_titlelist, salesMarketing_Contentidlist,
			salesMarketing_Sysnamelist;

	/**
	 * Display names of services ticked as sold in the inflated service rows, joined with commas
	 * into both description fields. Reset in refreshService and cleared by the adapters' delete
	 * and sold callbacks.
	 */
	ArrayList<String> slist;
	/**
	 * Both adapters are rebuilt by setservice and NonStandard_setservice on each refreshService.
	 */
	Tab_SalesStepCommercialServiceAdapter salesStepThirdAdapterStandard;
	Tab_SalesStep_NonstandardCommercialServiceAdapter salesStepThirdAdapterNonStandard;

	/**
	 * Containers for inflated scope and target rows; each redraw removes all children first.
	 */
	LinearLayout linearscope_custom_view, lineartarget_custom_view;
	/**
	 * Shared Gson for image and detail conversions. It is created in initialize, so Refresh_Images
	 * and setImages rely on initialize having run.
	 */
	private Gson gson;
	/**
	 * Replaced with a new one-entry list right before each scope or target insert; that list is
	 * converted to the JSON array that insertMultipleRecords takes.
	 */
	ArrayList<LeadCommercialScopeExtDcDTO> scopedtolist;
	ArrayList<LeadCommercialTargetExtDcDTO> targetdtolist;
	/**
	 * Active categories sorted by name. categorystr holds "Select Category" at 0 followed by the
	 * same names, so category spinner position p maps to entry p - 1 here.
	 */
	ArrayList<CategoriesDTO> categoriesDtoArrayList;
	ArrayList<String> categorystr;

	/**
	 * Horizontal strips of before and graph image thumbnails; tapping an item previews the whole
	 * comma list, starting at that position.
	 */
	private HorizontalListView listAddImages_bottomsheet,
			listGraphImages_bottomsheet;
	/**
	 * Collapsible panels toggled by the HideBottomView icons.
	 */
	LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
	private ImageView HideBottomView, HideBottomView_graph,
			btnGraphCamera_bottonsheet, btnCamera_bottonsheet;
	/**
	 * Comma-separated image file names with a trailing comma, such as "a.png,b.png,". split(",")
	 * drops the trailing empty piece, so that string counts as two images for the upload limits.
	 */
	private String beforeImages, graphImages;
	/**
	 * Created in setupCameraIntentHelper; onActivityResult, onSaveInstanceState and
	 * onActivityCreated all pass through it.
	 */
	CameraIntentHelper mCameraIntentHelper;
	/**
	 * Before-image rows. Replaced by the list parsed in Refresh_Images and setImages, and used as
	 * a one-entry scratch list by addImage and Loadimage.
	 */
	private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
	private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();

	/**
	 * The lead's appointment record, loaded in initialize and reloaded in onResume. Its status and
	 * stage sys names decide locking throughout, and saveServiceData and syncLeadMarkasLost write
	 * it back.
	 */
	private AppointmentInfoDtoSales appointmentInfoDto;
	/**
	 * Header icons, each sent to onClick by its view id.
	 */
	ImageView Notes_Icon,ChemicalSensitiveIcon;
	private ImageView graph_Icon;
	private ImageView document_Icon,AfterImage_Icon;
	/**
	 * Copy of the notes last shown in the notes dialog.
	 */
	private ArrayList notes_final_list;

	/**
	 * Running comma-joined text of slist. It is reset to "" before each rebuild so old names do
	 * not stay in the description fields.
	 */
	String a = "";
	/**
	 * One-element arrays let the anonymous spinner listeners store the chosen cover letter, intro
	 * letter, intro content and terms, and saveServiceData reads them. Until a listener writes one
	 * it holds null, and the "" + concatenation there turns that into the text "null".
	 */
	final String[] coverletter_sysname = new String[1];
	final String[] Introletter_sysname = new String[1];
	final String[] Introcontent = new String[1];
	final String[] termsofservice_sysname = new String[1];
	final String[] termsofservicecontent = new String[1];
    /**
     * Reset to "" whenever a non-standard service's sold flag changes.
     */
    String serviceNote = "";

	/**
	 * Builds the screen in a fixed order: inflate, initialize, then refresh targets, scopes,
	 * initial info, maintenance, services, categories and images, then apply the lock state and
	 * create the camera helper. initialize must come first because it sets leadID,
	 * dpsFunctionFlow, appointmentInfoDto and every view the refresh methods draw into.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Installs TopExceptionHandler as the default handler for uncaught exceptions on any
		// thread that has none of its own, not only for this screen.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				getActivity()));
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(
				R.layout.tab_activity_sales_wizard_commercial_step_three,
				container, false);
		mContext = getActivity();
		// Resize mode shrinks the window when the soft keyboard opens, so the price and
		// description fields lower on the screen can scroll into view.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		aq = new AQuery(mContext);
		queue = Volley.newRequestQueue(getActivity());
		initialize(view);
		// Records this step's marker in the activity's static currentfrag_sales field.
		Tab_SalesWizardActivity.currentfrag_sales = "6";
		SharedPreferencesUtility.getStringPreferences(
				getActivity(), "CompanyKey");

		// Targets and scopes are drawn before services; setViewForCompleteLea runs after every
		// view is bound so it can disable buttons and fill the letter spinners.
		refreshTarget();
		refreshScope();
		refreshinitialinfo();
		refreshmaint();
		refreshService();
		setCategory();
		setImages();
		// Fills the cover, intro, terms and marketing spinners according to status and stage, and
		// locks controls for a Complete and Won lead.
		setViewForCompleteLea();

		// onActivityCreated restores this helper's state; onCreateView runs before it, so the
		// helper already exists then.
		setupCameraIntentHelper();
		return view;
	}

	/**
	 * Reloads what other screens can change: images, services (edited in SelectServiceActivity),
	 * and targets and scopes (edited in Sales_EditdescriptionActivity). appointmentInfoDto is
	 * reloaded after these redraws, so the rows drawn here use the copy held from before.
	 */
	@Override
	public void onResume() {
		Refresh_Images();
		refreshService();
		refreshTarget();
		refreshScope();
		// Fresh record for later clicks, such as the image dialogs and mark as lost.
		appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the camera helper first, including the BEFORE_IMAGE and GRAPH_IMAGE codes handled
		// below.
		mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);

		// Canceled or failed results reach only the camera helper; nothing is stored here.
		if (resultCode == Activity.RESULT_OK) {
			// BEFORE_IMAGE is the request code btnCamera_bottonsheet passes to showSelectImageDialog;
			// GRAPH_IMAGE is the one the graph editor is started with.
			if (requestCode == ParameterUtill.BEFORE_IMAGE) {
				// The ServiceAutoImageCaption preference defaults to true, so with no stored value
				// the caption dialog opens before the image row is saved.
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(getActivity());
				boolean autocaption = sharedPreferences.getBoolean(
						"ServiceAutoImageCaption", true);
				if (autocaption) {
					showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
				} else {
					// With captions off, the image is stored at once with empty caption and
					// description.
					Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
				}
			}
			// Graph results follow the same caption choice but are stored with GRAPH_IMAGE_TYPE.
			if (requestCode == ParameterUtill.GRAPH_IMAGE) {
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
	 * Bottom sheet with two actions for the lead: add a document, or open the before-image screen.
	 * Both need appointmentInfoDto to be loaded, and both close the sheet afterwards even when
	 * nothing was started.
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
					// The lead id is taken from the appointment record here, not from leadID.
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
							BeforeAfterImages_Sales.class);
					intent.putExtra("LeadId",
							appointmentInfoDto.getLeadId());
					// Same image screen the graph icon opens, but with BEFORE_IMAGE_TYPE.
					intent.putExtra("ImageType",
							ParameterUtill.BEFORE_IMAGE_TYPE);
					intent.putExtra("ModuleType",
							ParameterUtill.MODULE_TYPE_SALES);
					startActivity(intent);
				}
				dialog.dismiss();

			}
		});
		// The transparent background is set after show(), once the sheet has placed the inflated
		// view inside its own container.
		dialog.show();
		((View) view.getParent()).setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
	}

	/**
	 * Single click handler for the buttons and icons bound in initialize; the case is chosen by
	 * view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Order matters: marketing content is stored first, then initial info, appointment
			// fields and the commercial detail row. A JSONException from saveServiceData is only
			// logged, and goToStepFive still runs afterwards.
			case R.id.btnsaveandcontinue_sales_three:
				try {
					submitCommercialSalesMarketingContent();

					saveServiceData();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				goToStepFive();
				// Hides the keyboard after the fragment transaction has been committed.
				hideKeyboard(getActivity());
				break;

			case R.id.btnCancel_sales_three:
				// Pops the back stack, returning to the step that was added before this one.
				getActivity().getSupportFragmentManager().popBackStack();
				break;

			case R.id.btnMarkasLost_sales_three:

				// Asks first. On Yes the current inputs are saved before the lead is marked lost,
				// so typed prices are stored too.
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
											// Save errors are logged, and the lead is still marked
											// lost.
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
            // Before-image capture needs location services on, because each stored image carries
            // latitude and longitude. Otherwise the activity's location helper asks for them and
            // no dialog opens.
            case R.id.btnCamera_bottonsheet:
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    // beforeImages is passed so showSelectImageDialog can refuse once ten names
                    // are stored.
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }

                break;
            case R.id.btnGraphCamera_bottonsheet:

                // Graph images are capped at five: "g1,g2,g3,g4,g5," splits into five names, so a
                // sixth is refused with a toast.
                if (!CommonFunction.checkString(graphImages, "").equals("")) {
                    String[] imageNameList = graphImages.split(",");
                    if (imageNameList.length >= 5) {
                        Toast.makeText(getActivity(),
                                "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    } else {

                        if (CommonFunction.CheckGpsStatus(getActivity())) {
                            LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                            // Graph images are drawn in GraphImageEditActivity under a new
                            // "graph_" name.
                            String imageName = "graph_" + Constant.createImageName();

                            Intent intent = new Intent(getActivity(),
                                    GraphImageEditActivity.class);
                            intent.putExtra("ImageName", imageName);
                            intent.putExtra("From", "");
                            intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                            intent.putExtra(ParameterUtill.lead_id, leadID);
                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult with GRAPH_IMAGE.
                            startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                        } else {
                            LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                            Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                        }

                    }
                } else {
                    // With no graph images yet there is nothing to count, so only the location
                    // check applies.
                    if (CommonFunction.CheckGpsStatus(getActivity())) {
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                        String imageName = "graph_" + Constant.createImageName();
                        Intent intent = new Intent(getActivity(),
                                GraphImageEditActivity.class);
                        intent.putExtra("ImageName", imageName);
                        intent.putExtra("From", "");
                        intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        intent.putExtra(ParameterUtill.lead_id, leadID);
                        startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                    }

                }

                break;
			// Toggles the before-image panel between shown and gone.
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
			// Online, notes are fetched and cached by getAccountNotes. Offline, the cached rows
			// for the company key and the lead's account number are shown instead.
			case R.id.Notes_Icon:
				if (CommonFunction.haveInternet(getActivity())) {
					getAccountNotes();
				}else {
					String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
					String accountno = appointmentInfoDto.getAccountNo();
					JSONArray Documentlist = dpsFunctionFlow.getAllAccountNotes(companyKey, accountno);
					Log.e("-","document----->"+Documentlist);

					Gson gson = new Gson();
					Type listType = new TypeToken<List<AccountNotesDTO>>() {}.getType();
					// Gson maps each cached row to an AccountNotesDTO; the dialog opens only when
					// at least one row exists.
					List<AccountNotesDTO> accountNotesDTOS = gson.fromJson(Documentlist.toString(), listType);
					if (Documentlist != null && Documentlist.length() > 0) {
						showAccountNotesAlert(accountNotesDTOS);
					} else {
						CommonFunction.showMessage(
								"No Notes Available",
								getActivity());
					}
				}
				break;
			// Opens the image screen for graph images; nothing happens while appointmentInfoDto is
			// null.
			case R.id.graph_Icon:
				if (appointmentInfoDto != null) {
					Intent intent = new Intent(getActivity(),
							BeforeAfterImages_Sales.class);
					intent.putExtra("LeadId",
							appointmentInfoDto.getLeadId());
					intent.putExtra("ImageType",
							ParameterUtill.GRAPH_IMAGE_TYPE);
					intent.putExtra("ModuleType",
							ParameterUtill.MODULE_TYPE_SALES);
					startActivity(intent);
				}
				break;
			// Opens the add-document and add-image sheet.
			case R.id.AfterImage_Icon:
				showdocumentDetail_Dialog();
				break;
			// Needs internet. The lead's service state is looked up in the state map read from
			// assets; an unknown state sends "" as StateId, along with the service address parts.
			case R.id.ChemicalSensitivity_Icon:
				if (CommonFunction.haveInternet(getActivity())) {
					StateDto stateDto = StateHelper.getJSONStateFromAsset(getActivity())
							.get(appointmentInfoDto.getServiceState());
					String statetext = stateDto != null ? stateDto.getStateId() : "";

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
	 * Hides the soft keyboard for whichever view has focus in the given activity; with no focused
	 * view it does nothing.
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
	 * Reads the lead's final maintenance rows, sums their MaintenancePrice strings, and hands the
	 * list and the sum to setmaintinfoDetailsOnView. Example: prices "100.50" and "49.50" sum to
	 * 150.0, which is shown as the subtotal; no rows give 0.0.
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

	/**
	 * Reads and logs the lead's final initial-info rows and parses them with Gson.
	 */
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
	 * Reloads both service kinds for the lead and rebuilds both lists. Each standard row first
	 * gets its total prices copied from its initial and maintenance prices, and those prices are
	 * written back through update_Price, keyed by lead and service sys name. The rows are then
	 * read again, so the adapter shows exactly what the database holds after the update.
	 */
	private void refreshService() {

		// The sold-name list starts empty on every refresh; only later checkbox changes in
		// inflated service rows fill it again.
		slist = new ArrayList<>();

		JSONArray jsonArray = null, jsonArray_nn = null;

		// jsonArray_nn holds the standard rows and jsonArray holds the non-standard rows.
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
			soldservicestandardDTO.setLeadId(leadID);
			// The + "" turns each price into its string form before it is stored as a total.
			soldservicestandardDTO.setTotalInitialPrice(soldservicestandardDTO
					.getInitialPrice() + "");
			soldservicestandardDTO.setTotalMaintPrice(soldservicestandardDTO
					.getMaintenancePrice() + "");
			try {
				new JSONObject(new Gson().toJson(soldservicestandardDTO));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Writes the row's prices back, keyed by lead id and service sys name.
			dpsFunctionFlow.update_Price(soldservicestandardDTO.getInitialPrice(),
					soldservicestandardDTO.getMaintenancePrice(),
					soldservicestandardDTO.getLeadId(),
					soldservicestandardDTO.getServiceSysName());

		}
		// Second read after the updates. The non-standard list is not reread, because nothing
		// above changes it.
		JSONArray jsonArray_nnn = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
		Gson gson2 = new Gson();
		Type listType2 = new TypeToken<List<SoldServiceStandardDTO>>() {
		}.getType();
		soldservicestandardlist = gson2.fromJson(jsonArray_nnn.toString(), listType2);
		// Both adapters are rebuilt from scratch, which also drops any positions held by earlier
		// callbacks.
		setservice(soldservicestandardlist);
		NonStandard_setservice(soldservicenonStandardlist);

	}


    /**
     * Attaches a new vertical layout manager and a new standard-service adapter on every call. The
     * adapter gets the appointment's status and stage sys names and three callbacks: delete asks
     * first and removes the row by service id, the sold checkbox writes the flag by service id,
     * and edit opens SelectServiceActivity with case "Standard".
     */
    private void setservice(final ArrayList<SoldServiceStandardDTO> soldServiceStandardlist) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Lets the list measure itself to its items.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_view_service.setLayoutManager(linearLayoutManager);


        salesStepThirdAdapterStandard = new Tab_SalesStepCommercialServiceAdapter(soldServiceStandardlist, appointmentInfoDto.getStatusSysName(),
                appointmentInfoDto.getStageSysName(), getActivity(), new Tab_SalesStepCommercialServiceAdapter.BtnClickListener() {
            @Override
            public void onDeleteBtnClick(final int position) {


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Service");


                builder.setMessage("Are you sure you want to delete this Service?");

                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // Clearing slist means the next description rebuild starts empty.
                        slist.clear();


                        Log.e("deleteid", "" + soldServiceStandardlist.get(position).getServiceId() + "," + soldServiceStandardlist.get(position).getServiceName());

                        String SoldServiceStandardId = soldServiceStandardlist.get(position).getServiceId();
                        String ServiceSysName = soldServiceStandardlist.get(position).getServiceName();


                        // Deleted by ServiceId. refreshService then rereads and rebuilds, so the
                        // positions of this list are not reused afterwards.
                        dpsFunctionFlow.delete_servicelist_item(soldServiceStandardlist.get(position).getServiceId());

                        refreshService();

                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                AlertDialog alertDialog = builder.create();
                alertDialog.show();


            }

            @Override
            public void onCheckedBtnClick(final int position, boolean isSold) {


                // The flag is set on the in-memory DTO, so the adapter's list agrees with the
                // database without a reload.
                soldServiceStandardlist.get(position).setSold(isSold);
                Log.e("Service--", isSold + "" + position);
                soldServiceStandardlist.get(position).setSold(isSold);
                // Both branches write the new flag by service id and log the reloaded standard
                // rows; they differ only in the value written.
                if (isSold) {
                    dpsFunctionFlow.update_IsSoldServices(isSold, soldServiceStandardlist.get(position).getServiceId());
                    JSONArray jsonArray_service_true = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service_true.toString());
                } else {
                    dpsFunctionFlow.update_IsSoldServices(isSold, soldServiceStandardlist.get(position).getServiceId());
                    JSONArray jsonArray_service_true = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service_true.toString());
                }
                // Cleared after every toggle here, unlike the inflated rows, which add or remove
                // single names.
                slist.clear();

            }

            @Override
            public void onEditBtnClick(int position) {


                // Edit reuses SelectServiceActivity, naming the service by its sys name and the
                // kind by case "Standard"; onResume refreshes the list on return.
                Intent intent = new Intent(getActivity(), SelectServiceActivity.class);
                intent.putExtra("branchSysName", branchSysName);
                intent.putExtra("salesDetailData", leadID);
                intent.putExtra("id", soldServiceStandardlist.get(position).getServiceSysName());
                intent.putExtra("case", "Standard");
                startActivity(intent);

            }
        });
        recycler_view_service.setAdapter(salesStepThirdAdapterStandard);
        recycler_view_service.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterStandard.notifyDataSetChanged();


    }

    /**
     * Same wiring as setservice for non-standard services, except that delete and edit also
     * identify the row by SoldServiceNonStandardId and edit passes case "NonStandard".
     */
    private void NonStandard_setservice(final ArrayList<SoldServiceNonStandardDTO> soldServiceStandardlist) {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_view_non_standardservice.setLayoutManager(linearLayoutManager);


        salesStepThirdAdapterNonStandard = new Tab_SalesStep_NonstandardCommercialServiceAdapter(soldServiceStandardlist, appointmentInfoDto.getStatusSysName(),
                appointmentInfoDto.getStageSysName(), getActivity(), new Tab_SalesStep_NonstandardCommercialServiceAdapter.BtnClickListener() {
            @Override
            public void onDeleteBtnClick(final int position) {


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Service");


                builder.setMessage("Are you sure you want to delete this Service?");

                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // Removed by SoldServiceNonStandardId; refreshService then rebuilds both
                        // lists.
                        dpsFunctionFlow.delete_servicelist_item_nonstandard(soldServiceStandardlist.get(position).getSoldServiceNonStandardId());

                        refreshService();

                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                AlertDialog alertDialog = builder.create();
                alertDialog.show();


            }

            @Override
            public void onCheckedBtnClick(final int position, boolean isSold) {


                soldServiceStandardlist.get(position).setSold(isSold);
                Log.e("Service--", isSold + "" + position);
                soldServiceStandardlist.get(position).setSold(isSold);
                if (isSold) {
                    serviceNote = "";
                    // Non-standard services are marked sold by SoldServiceNonStandardId, as step four does.
                    dpsFunctionFlow.update_IsSoldServices_nonstandard(isSold, soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                    JSONArray jsonArray_service_true = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service_true.toString());
                } else {
                    serviceNote = "";
                    dpsFunctionFlow.update_IsSoldServices_nonstandard(isSold, soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                    JSONArray jsonArray_service_true = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service_true.toString());
                }
                slist.clear();

            }

            @Override
            public void onEditBtnClick(int position) {


                // Same screen as the standard edit, with the non-standard id and case
                // "NonStandard".
                Intent intent = new Intent(getActivity(), SelectServiceActivity.class);
                intent.putExtra("branchSysName", branchSysName);
                intent.putExtra("salesDetailData", leadID);
                intent.putExtra("id", soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                intent.putExtra("case", "NonStandard");
                startActivity(intent);

            }
        });
        recycler_view_non_standardservice.setAdapter(salesStepThirdAdapterNonStandard);
        recycler_view_non_standardservice.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterNonStandard.notifyDataSetChanged();


    }



    /**
     * Reads the lead's final scope rows and redraws them; the TypeToken gives the ArrayList the
     * view method expects.
     */
    private void refreshScope() {
        JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialScope(leadID);
        Log.e("jsonArray", "" + jsonArray.length());
        setscopeDetailsOnView(new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                }.getType()));
    }


    /**
     * Does the same as refreshScope for target rows.
     */
    private void refreshTarget() {
        JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialTarget(leadID);
        Log.e("jsonArray_target", "" + jsonArray.toString());
        settargetDetailsOnView(new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                }.getType()));
    }


    /**
     * Builds the category lists used by the category dialog. Only the first row of the categories
     * master table for the company key is read. Its "Categories" field is a JSON string parsed
     * into an array, and entries whose IsActive is exactly "true" are kept. An empty table leaves
     * both lists empty, without even the placeholder.
     */
    private void setCategory() {

        categoriesDtoArrayList = new ArrayList<>();
        categorystr = new ArrayList<>();

        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");


        JSONArray jsonArray_category_master = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", companyKey);
        if (jsonArray_category_master.length() > 0) {

            JSONObject jsonObject1 = null;
            try {
                jsonObject1 = jsonArray_category_master.getJSONObject(0);
                JSONArray jsonDetailsArray = new JSONArray(jsonObject1.getString("Categories"));
                for (int j = 0; j < jsonDetailsArray.length(); j++) {
                    CategoriesDTO categoriesDto = new CategoriesDTO();


                    JSONObject jsonObject = jsonDetailsArray.getJSONObject(j);
                    // A JSONException on any entry ends the loop, but the categories added before
                    // it are still sorted and listed.
                    if (jsonObject.getString("IsActive").equals("true")) {
                        categoriesDto.setCategoryId(jsonObject.getString("CategoryId"));
                        categoriesDto.setCompanyId(jsonObject.getString("CompanyId"));
                        categoriesDto.setName(jsonObject.getString("Name"));
                        categoriesDto.setSysName(jsonObject.getString("SysName"));
                        categoriesDto.setServices(jsonObject.getJSONArray("Services"));

                        categoriesDtoArrayList.add(categoriesDto);

                    }


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Case-insensitive sort by name: "termite", "Ants", "Bees" becomes "Ants", "Bees",
            // "termite".
            Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                @Override
                public int compare(CategoriesDTO lhs, CategoriesDTO rhs) {
                    return (lhs.getName().compareToIgnoreCase(rhs.getName()));
                }
            });


            // The placeholder at position 0 shifts every name by one, hence the p - 1 lookups in
            // the category dialog.
            categorystr.add("Select Category");
            for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                categorystr.add(categoriesDtoArrayList.get(i).getName());

            }

        }

    }

    /**
     * Draws one inflated row per standard service into linearservice_custom_view: the name looked
     * up from the sys name, the description, a sold checkbox and a delete icon. Sold changes write
     * to the database and rebuild the comma-joined description text from slist. Delete asks first,
     * removes the name from slist and the row from the database, then refreshes.
     */
    private void setserviceDetailsOnView(ArrayList<SoldServiceStandardDTO> soldservicelist) {
        Log.e("comeinview", "soldservicelist " + soldservicelist.size());
        // Removes earlier rows, so each call draws the list once.
        linearservice_custom_view.removeAllViews();
        for (int i = 0; i < soldservicelist.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewforservice, null);
            final CheckBox checkFlow = (CheckBox) view.findViewById(R.id.checkbox);
            final CheckBox checkFlow_sold = (CheckBox) view.findViewById(R.id.checkbox_isagreement);

            TextView service_head = (TextView) view.findViewById(R.id.service_sysname_head);
            // The header shows the display name looked up by sys name, not the DTO's own name.
            service_head.setText("" + dpsFunctionFlow.getServiceName(soldservicelist.get(i).getServiceSysName()));

            TextView description_head = (TextView) view.findViewById(R.id.description_head);
            if (!CommonFunction.checkStringisNull(soldservicelist.get(i).getServiceDescription(), "").equalsIgnoreCase(""))
                description_head.setText("" + soldservicelist.get(i).getServiceDescription());
            else
                description_head.setText("");
            ImageView deleteIcon = (ImageView) view.findViewById(R.id.delete_service);
            // A lead that is Complete and Won cannot delete services; the same test disables the
            // sold checkbox below.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                deleteIcon.setEnabled(false);
            } else {
                deleteIcon.setEnabled(true);
            }
            // The checkbox state is set before its listener is attached, so this initial
            // setChecked does not write to the database.
            if (soldservicelist.get(i).isSold()) {
                soldservicelist.get(i).setSold(true);
                checkFlow_sold.setChecked(true);
            } else {
                soldservicelist.get(i).setSold(false);
                checkFlow_sold.setChecked(false);
            }
            // Captured index for the listener; it refers to the list passed to this call.
            final int finalI = i;
            checkFlow_sold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                    Log.e("Service--",""+state+finalI);
                    soldservicelist.get(finalI).setSold(state);
                    // Ticking adds the display name to slist; unticking removes its first
                    // occurrence.
                    if (soldservicelist.get(finalI).isSold()) {


                        a = "";
                        dpsFunctionFlow.update_IsSoldServices(state, soldservicelist.get(finalI).getServiceId());
                        Log.e("jsonArray_service_true", "" + dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID).toString());
                        slist.add(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI).getServiceSysName()));
                    }else{
                        a="";
                        dpsFunctionFlow.update_IsSoldServices(state, soldservicelist.get(finalI).getServiceId());
                        Log.e("jsonArray_service_true", "" + dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID).toString());
                        slist.remove(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI).getServiceSysName()));
                    }
                    Log.e("size",""+slist.size());
                    // Example: slist "Ants", "Termite" gives a = "Ants,Termite," with a trailing
                    // comma, written to both the initial and maintenance description fields. An
                    // empty slist clears both fields.
                    if(slist.size()>0){
                        for(int j=0; j<slist.size();j++){
                            a=a+slist.get(j)+",";
                            edt_description_paymentinfo.setText(a);
                            description_edt_ongoing.setText(a);

                        }
                    }else {
                        edt_description_paymentinfo.setText("");
                        description_edt_ongoing.setText("");

                    }


                }
            });

            // This checkbox shows whether the service description was changed from the master
            // text.
            checkFlow.setChecked(soldservicelist.get(i).isChangeServiceDesc());
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                checkFlow_sold.setEnabled(false);
            } else {
                checkFlow_sold.setEnabled(true);
            }
            final int finalI1 = i;
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Service");
                    builder.setMessage("Are you sure you want to delete this Service?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // Removing the name first keeps the description text from naming a
                            // service that is about to be deleted.
                            if (slist.contains(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI1).getServiceSysName()))) {
                                slist.remove(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI1).getServiceSysName()));
                            }

                            // rebuild the joined service names from scratch
                            a = "";
                            if(slist.size()>0){
                                for(int k=0; k<slist.size();k++){
                                    a=a+slist.get(k)+",";
                                    edt_description_paymentinfo.setText(a);
                                    description_edt_ongoing.setText(a);

                                }
                            }else {
                                edt_description_paymentinfo.setText("");
                                description_edt_ongoing.setText("");

                            }

                            Log.e("deleteid", "" + soldservicelist.get(finalI1).getServiceId() + "," + soldservicelist.get(finalI1).getServiceName());
                            soldservicelist.get(finalI1).getServiceId();
                            soldservicelist.get(finalI1).getServiceName();
                            // Deleted by ServiceId; refreshService then rebuilds the recycler
                            // lists from the database.
                            dpsFunctionFlow.delete_servicelist_item(soldservicelist.get(finalI1).getServiceId());
                            refreshService();



                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
            });

            linearservice_custom_view.addView(view);
        }

    }

    /**
     * Draws one inflated row per target: the name, the HTML description, a changed-description
     * checkbox, and buttons for edit, images and delete. Edit and delete are disabled for a
     * Complete and Won lead; the image button stays enabled.
     */
    private void settargetDetailsOnView(ArrayList<LeadCommercialTargetExtDcDTO> targetlist) {
        Log.e("comeinview", "comeinview " + targetlist.size());
        lineartarget_custom_view.removeAllViews();
        for (int i = 0; i < targetlist.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewfortarget, null);
            TextView service_head = (TextView) view.findViewById(R.id.target_head);
            service_head.setText(targetlist.get(i).getName());

            Button targetimage = (Button) view.findViewById(R.id.targetimage);
            // Target rows make the images button visible; scope rows, drawn from the same layout,
            // leave it as the layout defines it.
            targetimage.setVisibility(View.VISIBLE);
            ImageView deleteIcon = (ImageView) view.findViewById(R.id.deleteicon);
            ImageView edit_icon = (ImageView) view.findViewById(R.id.edt_target);

            final int finalI = i;
            edit_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("targetname", targetlist.get(finalI).getName());

                    // The edit screen is told which kind of record it edits through "case" and
                    // which one through "id" (and "MobileTargetId"). Scope rows use the same screen with "Scope".
                    Intent myIntent = new Intent(getActivity(), Sales_EditdescriptionActivity.class);
                    myIntent.putExtra("Description",targetlist.get(finalI).getTargetDescription());
                    myIntent.putExtra("case","Target");
                    myIntent.putExtra("id",targetlist.get(finalI).getLeadCommercialTargetId());
                    myIntent.putExtra("MobileTargetId",targetlist.get(finalI).getMobileTargetId());
                    startActivity(myIntent);
                }
            });
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                deleteIcon.setEnabled(false);
                edit_icon.setEnabled(false);
            } else {
                deleteIcon.setEnabled(true);
                edit_icon.setEnabled(true);
            }
            TextView desc_head = (TextView) view.findViewById(R.id.description_head);
            // Html.fromHtml with FROM_HTML_MODE_LEGACY is the API 24+ form; older devices use the
            // one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                desc_head.setText(Html.fromHtml(targetlist.get(i).getTargetDescription(), Html.FROM_HTML_MODE_LEGACY));

            } else {
                desc_head.setText(Html.fromHtml(targetlist.get(i).getTargetDescription()));
            }
            final AppCompatCheckBox checkFlow_sold = (AppCompatCheckBox) view.findViewById(R.id.checkbox);

            // The flag is stored as a string, so only "true" (ignoring case) ticks the box.
            if (targetlist.get(i).getIsChangedTargetDesc().equalsIgnoreCase("true"))
                checkFlow_sold.setChecked(true);
            else
                checkFlow_sold.setChecked(false);
            final int finalI2 = i;
            targetimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appointmentInfoDto != null) {
                        // Newly added targets carry LeadCommercialTargetId "" and a generated
                        // MobileTargetId, so both ids go to the image screen along with the target
                        // image type.
                        Intent i = new Intent(getActivity(), Tab_BeforeAfterImages.class);
                        i.putExtra("LeadId", appointmentInfoDto.getLeadId());
                        i.putExtra("ImageType", ParameterUtill.Target_Image_Type);
                        i.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_TARGET_SALES);
                        i.putExtra("LeadCommercialTargetId", targetlist.get(finalI2).getLeadCommercialTargetId());
                        i.putExtra("MobileTargetId", targetlist.get(finalI2).getMobileTargetId());
                        startActivity(i);
                    }
                }
            });
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Target");
                    builder.setMessage("Are you sure you want to delete this Target?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            Log.e("deleteid", "" + targetlist.get(finalI2).getLeadCommercialTargetId() + "," + targetlist.get(finalI2).getName());
                            targetlist.get(finalI2).getLeadCommercialTargetId();
                            targetlist.get(finalI2).getName();
                            // Removal is keyed on the target's LeadCommercialTargetId, else its MobileTargetId.
                            dpsFunctionFlow.deleteAllLeadDetailByleadinfoid(targetlist.get(finalI2).getLeadCommercialTargetId(), targetlist.get(finalI2).getMobileTargetId());
                            // Redraws from the database, so the removed row disappears.
                            refreshTarget();


                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
            });
            lineartarget_custom_view.addView(view);
        }
    }

    /**
     * Draws scope rows with the target row layout: title, HTML description, changed-description
     * checkbox, edit and delete. Here only the delete icon follows the Complete and Won lock.
     */
    private void setscopeDetailsOnView(ArrayList<LeadCommercialScopeExtDcDTO> scopelist) {
        Log.e("comeinview", "comeinview " + scopelist.size());
        linearscope_custom_view.removeAllViews();
        for (int i = 0; i < scopelist.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewfortarget, null);
            TextView service_head = (TextView) view.findViewById(R.id.target_head);
            service_head.setText(scopelist.get(i).getTitle());
            ImageView editIcon = (ImageView) view.findViewById(R.id.edt_target);
            ImageView deleteIcon = (ImageView) view.findViewById(R.id.deleteicon);
            final int finalI5 = i;
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.e("targetname", scopelist.get(finalI5).getTitle());

                        // Edit passes case "Scope" and the LeadCommercialScopeId; unlike targets,
                        // no mobile id is sent.
                        Intent myIntent = new Intent(getActivity(), Sales_EditdescriptionActivity.class);
                        myIntent.putExtra("Description",scopelist.get(finalI5).getScopeDescription());
                        myIntent.putExtra("case", "Scope");
                        myIntent.putExtra("id",scopelist.get(finalI5).getLeadCommercialScopeId());
                        startActivity(myIntent);
                }
            });

            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                deleteIcon.setEnabled(false);
            } else {
                deleteIcon.setEnabled(true);
            }
            TextView desc_head = (TextView) view.findViewById(R.id.description_head);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                desc_head.setText(Html.fromHtml(scopelist.get(i).getScopeDescription(), Html.FROM_HTML_MODE_LEGACY));

            } else {
                desc_head.setText(Html.fromHtml(scopelist.get(i).getScopeDescription()));
            }
            final AppCompatCheckBox checkFlow_sold = (AppCompatCheckBox) view.findViewById(R.id.checkbox);

            if (scopelist.get(i).getIsChangedScopeDesc().equalsIgnoreCase("true"))
                checkFlow_sold.setChecked(true);
            else
                checkFlow_sold.setChecked(false);

            final int finalI6 = i;
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Scope");
                    builder.setMessage("Are you sure you want to delete this Scope?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            Log.e("deleteid", "" + scopelist.get(finalI6).getLeadCommercialScopeId() + "," + scopelist.get(finalI6).getTitle());
                            scopelist.get(finalI6).getLeadCommercialScopeId();
                            scopelist.get(finalI6).getTitle();
                            // Removed by LeadCommercialScopeId, then redrawn.
                            dpsFunctionFlow.delete_scopelist_item(scopelist.get(finalI6).getLeadCommercialScopeId());
                            refreshScope();


                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
            });
            linearscope_custom_view.addView(view);
        }
    }

    /**
     * Draws one inflated row per initial-info entry, with its description and a delete icon that
     * removes the entry by LeadCommInitialInfoId after a confirm. With no entries the whole
     * initial section, linear, is hidden; subtotal is only logged.
     */
    private void setinitialinfoDetailsOnView(final ArrayList<LeadCommercialInitialInfoExtDcDTO> initialinfolist, Double subtotal) {
        Log.e("comeinview","comeinview "+initialinfolist.size()+","+subtotal);
        linearpaymentinfo_custom_view.removeAllViews();
        if(initialinfolist.size()>0) {
            for(int i=0;i<initialinfolist.size();i++) {
                final View scopevv = (LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewforinitialinfo, null));
                TextView InitialPrice=(TextView)scopevv.findViewById(R.id.InitialPrice);
                TextView description_head=(TextView)scopevv.findViewById(R.id.description_head);
                description_head.setText(initialinfolist.get(i).getInitialDescription());
                ImageView img_delete=scopevv.findViewById(R.id.image_deleteinitial);
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

                    img_delete.setEnabled(false);
                } else  {

                    img_delete.setEnabled(true);
                }

                final int finalI = i;
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Delete Initial Price Detail");
                        builder.setMessage("Are you sure you want to delete this Price?");

                        // Set an icon for the alert dialog
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dpsFunctionFlow.delete_initialinfo_item(initialinfolist.get(finalI).getLeadCommInitialInfoId());

                            }
                        });

                        // Set a negative button and its click listener.
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }

                });

                linearpaymentinfo_custom_view.addView(scopevv);
            }


        }
        else{
            linear.setVisibility(View.GONE);
        }
    }

    /**
     * Draws one inflated row per maintenance entry: the price rounded to two decimals, the
     * description, the frequency name looked up by sys name, and a delete icon locked for Complete
     * and Won leads. Then the subtotal is shown.
     */
    private void setmaintinfoDetailsOnView(final ArrayList<LeadCommercialMaintInfoExtDcDTO> Maintinfolist, Double subtotal) {
        Log.e("comeinview","comeinview "+Maintinfolist.size()+","+subtotal);
        linearmaintinfo_custom_view.removeAllViews();
        if(Maintinfolist.size()>0) {
            for(int i=0;i<Maintinfolist.size();i++) {
                final View scopevv = (LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewformaintinfo, null));
                TextView maintPrice=(TextView)scopevv.findViewById(R.id.maintPrice);
                // MaintenancePrice is stored as text; it is parsed and passed to round_string with
                // 2 places.
                maintPrice.setText(""+ CommonFunction.round_string(Double.parseDouble(Maintinfolist.get(i).getMaintenancePrice()),2));
                TextView description_head=(TextView)scopevv.findViewById(R.id.description_head);
                description_head.setText(Maintinfolist.get(i).getMaintenanceDescription());
                TextView frequency_head=(TextView)scopevv.findViewById(R.id.frequency_head);
                // Rows store the frequency sys name; the displayed name comes from the frequency
                // table.
                frequency_head.setText(dpsFunctionFlow.getFrequencyname(Maintinfolist.get(i).getFrequencySysName()));
                ImageView img_delete=scopevv.findViewById(R.id.image_deletemaint);
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

                    img_delete.setEnabled(false);
                } else  {

                    img_delete.setEnabled(true);
                }

                final int finalI = i;
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Delete Maintainance Price Detail");
                        builder.setMessage("Are you sure you want to delete this Price?");

                        // Set an icon for the alert dialog
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e("deleteid",Maintinfolist.get(finalI).getLeadCommMaintInfoId()+","+Maintinfolist.get(finalI).getMaintenancePrice());
                                Maintinfolist.get(finalI).getLeadCommMaintInfoId();
                                Maintinfolist.get(finalI).getMaintenancePrice();
                                // Removed by LeadCommMaintInfoId.
                                dpsFunctionFlow.delete_maintinfo_item(Maintinfolist.get(finalI).getLeadCommMaintInfoId());

                            }
                        });

                        // Set a negative button and its click listener.
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }

                });

                linearmaintinfo_custom_view.addView(scopevv);
            }


        }
        else{
            linear_maint.setVisibility(View.GONE);
        }
        // Both branches make linear_maint visible and show the rounded subtotal, so the GONE set
        // above for an empty list does not last: with no rows the section shows a subtotal of 0.0,
        // rounded.
        if(subtotal>0.0){
            linear_maint.setVisibility(View.VISIBLE);
            title_maint_subtotal.setText(""+ CommonFunction.round_string(subtotal,2));
        }else{
            linear_maint.setVisibility(View.VISIBLE);
            title_maint_subtotal.setText(""+ CommonFunction.round_string(subtotal,2));
        }
    }

    /**
     * Opens the image pager for a comma list of file names, starting at the tapped position, and
     * passes the lead id, the appointment status and the image type. An empty list only shows a
     * toast.
     */
    public void previewImages(String imageName, int position, final String imageType) {

        Log.e("imageName....", imageName + "..." + beforeImages);
        if (!CommonFunction.checkString(imageName, "").equals("")) {

            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageName);
            intent.putExtra(ParameterUtill.lead_id, leadID);
            intent.putExtra("title", "Image 2");
            intent.putExtra("From", "SALES");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDto.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", imageType);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", 1).show();
        }

    }

    /**
     * Reads the arguments (leadId key, statusSysName, BranchSysName), creates the database gateway
     * and loads the appointment before anything uses them. It then binds every view and sets the
     * click listeners, the price input rules, the month and frequency spinners, the date picker
     * field and the fab.
     */
    private void initialize(View view) {
        leadID = getArguments().getString(ParameterUtill.leadId);
        leadStatus = getArguments().getString("statusSysName");
        branchSysName = getArguments().getString("BranchSysName");
        recycler_view_service = (RecyclerView) view.findViewById(R.id.recycler_view_service);
        // Created before getSalesDTODetail two lines below, which needs it.
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        gson = new Gson();
        // Stored as CreatedBy on new image rows and as ModifiedBy in saveServiceData.
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
        AfterImage_Icon = (ImageView) view.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);


        btnMarkasLost_sales_three = (Button) view.findViewById(R.id.btnMarkasLost_sales_three);
        btnMarkasLost_sales_three.setOnClickListener(this);

        btnsaveandcontinue_sales_three = (Button) view.findViewById(R.id.btnsaveandcontinue_sales_three);
        btnsaveandcontinue_sales_three.setOnClickListener(this);
        btnGraphCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        btnCancel_sales_three = (Button) view.findViewById(R.id.btnCancel_sales_three);
        btnCancel_sales_three.setOnClickListener(this);

        btnCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);

        HideBottomView = (ImageView) view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);

        HideBottomView_graph = (ImageView) view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        graph_Icon = (ImageView) view.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        ChemicalSensitiveIcon = (ImageView) view.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);

        recycler_view_non_standardservice = (RecyclerView) view.findViewById(R.id.recycler_view_non_standardservice);
        spinner_coverletter = (Spinner) view.findViewById(R.id.spinner_coverletter);
        spinner_introletter = (Spinner) view.findViewById(R.id.spinner_introletter);
        wb_introduction = (WebView) view.findViewById(R.id.editText_introduction);
        spinner_termsofservice = (Spinner) view.findViewById(R.id.spinner_termsofservice);
        spinner_sales_marketing_content = ( MultiSelectionSpinner) view.findViewById(R.id.spinner_sales_marketing_content);
        edt_termsofservice = (EditText) view.findViewById(R.id.edt_termsofservice);


        listGraphImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listGraphImages_bottomsheet);
        // Item taps preview the current comma list, so the position lines up with the order the
        // thumbnails were loaded in.
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });
        listAddImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        layoutAppliedCouponDetails = (LinearLayout) view.findViewById(R.id.layoutAppliedCouponDetails);
        layoutCoupon_main_stepthree = (LinearLayout) view.findViewById(R.id.layoutCoupon_main_stepthree);

        bottomsheet_lout_addimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_graphimage);
        linear = (LinearLayout) view.findViewById(R.id.linear);
        linear_maint = (LinearLayout) view.findViewById(R.id.linear_maint);
        title_subtotal=(TextView) view.findViewById(R.id.title_subtotal);
        fab_menu=(FloatingActionButton) view.findViewById(R.id.fab_plus_service);
        lineartarget_custom_view=(LinearLayout)view.findViewById(R.id.lineartarget_custom_view);
        linearscope_custom_view=(LinearLayout)view.findViewById(R.id.linearscope_custom_view);
        linearservice_custom_view=(LinearLayout)view.findViewById(R.id.linearservice_custom_view);
        linearpaymentinfo_custom_view=(LinearLayout)view.findViewById(R.id.linearpaymentinfo_custom_view);
        linearmaintinfo_custom_view=(LinearLayout)view.findViewById(R.id.linearmaintinfo_custom_view);
        description_edt_ongoing=(EditText)view.findViewById(R.id.description_edt_ongoing);
        edt_maint_price_ongoing=(EditText)view.findViewById(R.id.edt_maint_price_ongoing);
        edt_description_paymentinfo=(EditText)view.findViewById(R.id.edt_description_paymentinfo);
        initialprice_edttxt=(EditText)view.findViewById(R.id.initialprice_edttxt);
        proposed_initial_edttxt=(EditText)view.findViewById(R.id.proposed_initial_edttxt);
        spinner_frequency_ongoing=(Spinner) view.findViewById(R.id.spinner_frequency_ongoing);
        spinner_month_paymentinfo=(Spinner) view.findViewById(R.id.spinner_month_paymentinfo);
        submit_paymentinfo=(Button) view.findViewById(R.id.submit_paymentinfo);
        submit_ongoing_maint=(Button)view.findViewById(R.id.submit_ongoing_maint);
        title_maint_subtotal=(TextView) view.findViewById(R.id.title_maint_subtotal);
        // Both price fields use InputFilterClass.InputFilterDecimal_initialPrice with arguments 7
        // and 2. DigitsKeyListener.getInstance(true, true) accepts digits, a leading sign and a
        // decimal point, which is why a lone "-" can be left in the field.
        initialprice_edttxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_initialPrice(7, 2)});
        initialprice_edttxt.setKeyListener(DigitsKeyListener.getInstance(true,true));

        // Clears a lone minus sign when delete is pressed
        initialprice_edttxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
                    Log.e("<<",initialprice_edttxt.getText().toString());
                    if(initialprice_edttxt.getText().toString().equalsIgnoreCase("-")){
                        Log.e(">>",initialprice_edttxt.getText().toString());
                        initialprice_edttxt.setText("");
                           }
                }
                // Returning false lets the delete key reach the field's own handling as well.
                return false;
            }
        });
        edt_maint_price_ongoing.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_initialPrice(7, 2)});
        edt_maint_price_ongoing.setKeyListener(DigitsKeyListener.getInstance(true,true));

        edt_maint_price_ongoing.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
                    Log.e("<<",edt_maint_price_ongoing.getText().toString());
                    if(edt_maint_price_ongoing.getText().toString().equalsIgnoreCase("-")){
                        Log.e(">>",edt_maint_price_ongoing.getText().toString());
                        edt_maint_price_ongoing.setText("");
                    }
                }
                return false;
            }
        });

        // Month names come from the Months string array; saveServiceData stores the selected one
        // as RecurringServiceMonth.
        String[] months=getResources().getStringArray(R.array.Months);
        final ArrayAdapter<String> adapter_month=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,months);
        spinner_month_paymentinfo.setAdapter(adapter_month);

        // Frequency names come from the local frequency table; submitongoinginfo maps the chosen
        // name back to its sys name.
        JSONArray addressArray = dpsFunctionFlow.getFrequency();
        Gson gson = new Gson();
        ArrayList<FrequenciesDTO> frequencylist = gson.fromJson(addressArray.toString(), new TypeToken<List<FrequenciesDTO>>() {}.getType());
        ArrayList maintList=new ArrayList();

        for(int i=0;i<frequencylist.size();i++){
            maintList.add(frequencylist.get(i).getFrequencyName());
        }
        ArrayAdapter<String> adapter;
        // When there is at least one frequency, Monthly is moved to the front and "Bi-Annualy" is
        // appended: "Weekly", "Monthly", "Yearly" becomes "Monthly", "Weekly", "Yearly",
        // "Bi-Annualy". An empty table gives an empty spinner.
        if(maintList.size()>0){
            // Only the first matching Monthly entry is removed; Monthly is then inserted at index 0.
            maintList.remove("Monthly");
            maintList.add(0,"Monthly");
            maintList.add("Bi-Annualy");
        }
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,maintList);
        spinner_frequency_ongoing.setAdapter(adapter);
        // Selections are only logged; the current item is read when the maintenance row is
        // submitted.
        spinner_frequency_ongoing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("selected",""+parent.getItemAtPosition(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("notselected",""+"Monthly");

            }
        });

        // Tapping the date field opens DatePickerFragment, which writes the picked date into the
        // field; the activity's framework fragment manager shows it. saveServiceData stores the
        // text as InitialServiceDate.
        proposed_initial_edttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setDatePickerFragment(proposed_initial_edttxt);
                datePickerFragment.show(getActivity().getFragmentManager(), "Date Picker");
            }
        });

        // The fab opens the target, scope or service chooser.
        fab_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdilogtoselectoption();
            }
        });

    }

    /**
     * Non-cancelable chooser in which each choice dismisses the dialog. Target and scope open
     * their own dialogs here; service opens SelectServiceActivity.
     */
    private void showdilogtoselectoption() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addselectoption_dialog);

        TextView target_txt = (TextView) dialog.findViewById(R.id.target_txt);
        TextView scope_txt = (TextView) dialog.findViewById(R.id.scope_txt);
        TextView service_txt = (TextView) dialog.findViewById(R.id.service_txt);
        TextView dismiss = (TextView) dialog.findViewById(R.id.dismiss);


        target_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // add target to database

                showdialog_All_Select_Target();
                dialog.dismiss();
            }
        });


        scope_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //add scope to database

                showdialog_All_Select_Scope();

                dialog.dismiss();
            }
        });

        service_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Select Service
                Intent intent = new Intent(getActivity(), SelectServiceActivity.class);
                intent.putExtra("branchSysName", branchSysName);
                intent.putExtra("salesDetailData", leadID);
                // Empty id and case here, where the edit callbacks pass a service id and a kind.
                intent.putExtra("id", "");
                intent.putExtra("case", "");
                startActivity(intent);
                dialog.dismiss();

            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Dialog for adding one target to the lead. The spinner lists "Select Target" then the names
     * of active master targets; choosing one fills the description with the master text converted
     * from HTML to plain text. Save rejects an empty choice and a name already on the lead;
     * otherwise it inserts one row and redraws the target list.
     */
    private void showdialog_All_Select_Target() {

        // One-element arrays let the spinner listener hand its choice to the save listener.
        final String[] target_name = new String[1];
        final String[] Description_txt = new String[1];
        final String[] target_sysname = new String[1];
        final String[] target_id = new String[1];


        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_selectoption);
        RelativeLayout relative_category = (RelativeLayout) dialog.findViewById(R.id.relative_category);
        Spinner spinner_service = (Spinner) dialog.findViewById(R.id.spinner_service);

        final EditText editText_desc = (EditText) dialog.findViewById(R.id.editText_desc);

        Button save_btn = (Button) dialog.findViewById(R.id.save_btn);
        Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);

        editText_desc.setText("");
        relative_category.setVisibility(View.GONE);

        // get all targets


        JSONArray jsonArray = dpsFunctionFlow.getTarget();

        // Spinner texts; list1 collects the matching sys names alongside.
        final ArrayList<String> targetlist = new ArrayList<>();

        final ArrayList<String> list1 = new ArrayList<>();

        targetlist.add("Select Target");
        Gson gson = new Gson();
        final ArrayList<ServiceTargetDTO> ServiceTargetDTOlist = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<ServiceTargetDTO>>() {
                }.getType());
        for (int i = 0; i < ServiceTargetDTOlist.size(); i++) {

            // Only entries whose IsActive is not "false" (ignoring case) are listed.
            if (!ServiceTargetDTOlist.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetlist.add(ServiceTargetDTOlist.get(i).getName());
                list1.add(ServiceTargetDTOlist.get(i).getSysName());
            }
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, targetlist);
        spinner_service.setAdapter(arrayAdapter);

        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("Position", "" + i);

                // The placeholder clears every captured value, so save reports "Please Select
                // Target".
                if (i == 0) {
                    editText_desc.setText("");
                    target_name[0] = "";
                    Description_txt[0] = "";
                    target_sysname[0] = "";
                    target_id[0] = "";
                } else {
                    // Spinner position i reads ServiceTargetDTOlist entry i - 1. Description_txt
                    // keeps the master text so save can tell whether the user edited it.
                    if (!CommonFunction.checkString(ServiceTargetDTOlist.get(i - 1).getDescription(), "").equalsIgnoreCase("")) {
                        editText_desc.setText(Html.fromHtml(ServiceTargetDTOlist.get(i - 1).getDescription()).toString());
                        target_name[0] = targetlist.get(i);
                        target_sysname[0] = ServiceTargetDTOlist.get(i - 1).getSysName();
                        target_id[0] = ServiceTargetDTOlist.get(i - 1).getTargetId();
                        Description_txt[0] = Html.fromHtml(ServiceTargetDTOlist.get(i - 1).getDescription()).toString();
                    } else {
                        editText_desc.setText("");
                        target_name[0] = targetlist.get(i);
                        target_sysname[0] = ServiceTargetDTOlist.get(i - 1).getSysName();
                        target_id[0] = ServiceTargetDTOlist.get(i - 1).getTargetId();
                        Description_txt[0] = "";
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        final String[] ischange = {"false"};
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Duplicates are found by comparing names, ignoring case, against the targets already
        // saved for the lead.
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("txt", "" + editText_desc.getText().toString() + "," + target_name[0]);

                JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialTarget(leadID);
                Log.e("jsonArray", "" + jsonArray.length());
                Gson gson = new Gson();
                ArrayList<LeadCommercialTargetExtDcDTO> targetlist = gson.fromJson(jsonArray.toString(),
                        new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                        }.getType());
                String true_False = "";
                for (int i = 0; i < targetlist.size(); i++) {
                    if (targetlist.get(i).getName().equalsIgnoreCase(target_name[0])) {
                        Log.e("alearyadded", "alreadyadded");
                        true_False = "true";
                    }
                }


                // The empty check comes after the duplicate scan but takes priority over it.
                if (target_name[0].equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please Select Target", getActivity());
                    Log.e("Select Target Name", "Select Target Name");

                } else {
                    Log.e("true", true_False);
                    if (true_False.equalsIgnoreCase("")) {
                        targetdtolist = new ArrayList<>();
                        LeadCommercialTargetExtDcDTO leadCommercialTargetExtDcDTO = new LeadCommercialTargetExtDcDTO();

                        leadCommercialTargetExtDcDTO.setTargetDescription(editText_desc.getText().toString());
                        leadCommercialTargetExtDcDTO.setName(target_name[0]);
                        leadCommercialTargetExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                        leadCommercialTargetExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
                        leadCommercialTargetExtDcDTO.setLeadId(leadID);
                        // New targets get LeadCommercialTargetId "" and a fresh MobileTargetId
                        // from getUniqueID; the delete and image screens use both ids.
                        leadCommercialTargetExtDcDTO.setLeadCommercialTargetId("");
                        leadCommercialTargetExtDcDTO.setTargetSysName(target_sysname[0]);
                        // CreatedBy comes from the static ParameterUtill.created_by, not from the
                        // CreatedBy preference.
                        leadCommercialTargetExtDcDTO.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                        leadCommercialTargetExtDcDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        leadCommercialTargetExtDcDTO.setModifiedBy("");
                        leadCommercialTargetExtDcDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        leadCommercialTargetExtDcDTO.setMobileTargetId(CommonFunction.getUniqueID());
                        leadCommercialTargetExtDcDTO.setWdoProblemIdentificationId("");
                        leadCommercialTargetExtDcDTO.setModifiedDate(CommonFunction.getCurrentDateTime());

                        // Example: master text "Ants in kitchen" and user text "Ants in kitchen
                        // and pantry" give IsChangedTargetDesc "true"; unchanged text gives
                        // "false". This flag ticks the row checkbox in settargetDetailsOnView.
                        if (!Description_txt[0].equalsIgnoreCase(editText_desc.getText().toString())) {
                            ischange[0] = "true";
                        } else {
                            ischange[0] = "false";
                        }
                        leadCommercialTargetExtDcDTO.setIsChangedTargetDesc(ischange[0]);

                        targetdtolist.add(leadCommercialTargetExtDcDTO);

                        Log.e("targetlist", "" + targetdtolist.size());

                        try {

                            JSONArray array = new JSONArray(gson.toJson(targetdtolist));

                            Log.e("array", "" + array);


                            // The dialog is dismissed only after the insert and the redraw; a
                            // JSONException leaves it open.
                            dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(targetdtolist)), "TABLE_COMMERCIAL_TARGET_FINAL");
                            JSONArray jsonArray_temp = dpsFunctionFlow.getfinalCommercialTarget(leadID);
                            Log.e("jsonArray", "" + jsonArray_temp.toString());
                            Gson gson_temp = new Gson();
                            ArrayList<LeadCommercialTargetExtDcDTO> targetlist_temp = gson_temp.fromJson(jsonArray_temp.toString(),
                                    new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                                    }.getType());

                            settargetDetailsOnView(targetlist_temp);

                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // A duplicate closes the dialog before the alert, so the user starts again
                        // from the fab.
                        dialog.dismiss();
                        CommonFunction.AlertBox("Target already taken.", getActivity());
                        editText_desc.setText("");
                    }


                }
            }
        });
        dialog.show();

    }

    /**
     * Scope counterpart of the target dialog, listing active master scopes by title. The saved row
     * keeps the master ScopeId as LeadCommercialScopeId and has no mobile id; duplicates are found
     * by title.
     */
    private void showdialog_All_Select_Scope() {

        final String[] scope_title = new String[1];
        final String[] Description_txt = new String[1];

        final String[] scope_sysname = new String[1];
        final String[] scope_id = new String[1];

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_selectoption);
        RelativeLayout relative_category = (RelativeLayout) dialog.findViewById(R.id.relative_category);
        Spinner spinner_service = (Spinner) dialog.findViewById(R.id.spinner_service);

        final EditText editText_desc = (EditText) dialog.findViewById(R.id.editText_desc);

        Button save_btn = (Button) dialog.findViewById(R.id.save_btn);
        Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);

        editText_desc.setText("");
        relative_category.setVisibility(View.GONE);

        // get all scopes


        JSONArray jsonArray = dpsFunctionFlow.getScopeMaster();

        final ArrayList<String> scopelist = new ArrayList<>();
        final ArrayList<String> list1 = new ArrayList<>();
        scopelist.add("Select Scope");


        Gson gson = new Gson();
        final ArrayList<ScopeMasterDTO> ServiceScopeDTOlist = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<ScopeMasterDTO>>() {
                }.getType());
        for (int i = 0; i < ServiceScopeDTOlist.size(); i++) {
            // getIsActive() must be non-null here; only active entries are listed.
            if (!ServiceScopeDTOlist.get(i).getIsActive().equalsIgnoreCase("false")) {
                scopelist.add(ServiceScopeDTOlist.get(i).getTitle());
                list1.add(ServiceScopeDTOlist.get(i).getSysName());
            }
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, scopelist);
        spinner_service.setAdapter(arrayAdapter);

        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("Position", "" + i);

                // The placeholder clears the captured values, so save reports "Please Select
                // Scope".
                if (i == 0) {
                    editText_desc.setText("");
                    scope_title[0] = "";
                    Description_txt[0] = "";
                    scope_sysname[0] = "";
                    scope_id[0] = "";
                } else {
                    // Spinner position i reads ServiceScopeDTOlist entry i - 1.
                    if (!CommonFunction.checkString(ServiceScopeDTOlist.get(i - 1).getDescription(), "").equalsIgnoreCase("")) {
                        editText_desc.setText(Html.fromHtml(ServiceScopeDTOlist.get(i - 1).getDescription()).toString());
                        scope_title[0] = scopelist.get(i);
                        scope_sysname[0] = ServiceScopeDTOlist.get(i - 1).getSysName();
                        scope_id[0] = ServiceScopeDTOlist.get(i - 1).getScopeId();
                        Description_txt[0] = Html.fromHtml(ServiceScopeDTOlist.get(i - 1).getDescription()).toString();
                    } else {

                        // With no description, the title, sysname and id are kept, and the text
                        // field keeps whatever it held.
                        scope_title[0] = scopelist.get(i);
                        Description_txt[0] = "";
                        scope_sysname[0] = ServiceScopeDTOlist.get(i - 1).getSysName();
                        scope_id[0] = ServiceScopeDTOlist.get(i - 1).getScopeId();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        final String[] ischange = {"false"};
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("txt", "" + editText_desc.getText().toString() + "," + scope_title[0]);

                // Titles already saved for the lead, compared ignoring case.
                JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialScope(leadID);
                Log.e("jsonArray", "" + jsonArray.length());
                Gson gson = new Gson();
                ArrayList<LeadCommercialScopeExtDcDTO> targetlist = gson.fromJson(jsonArray.toString(),
                        new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                        }.getType());
                String true_False = "";
                for (int i = 0; i < targetlist.size(); i++) {
                    if (targetlist.get(i).getTitle().equalsIgnoreCase(scope_title[0])) {
                        Log.e("alearyadded", "alreadyadded");
                        true_False = "true";
                    }
                }


                if (scope_title[0].equalsIgnoreCase("")) {
                    Log.e("Select Target Name", "Select Target Name");
                    CommonFunction.AlertBox("Please Select Scope", getActivity());
                } else {
                    Log.e("true", true_False);
                    if (true_False.equalsIgnoreCase("")) {
                        scopedtolist = new ArrayList<>();

                        LeadCommercialScopeExtDcDTO leadCommercialScopeExtDcDTO = new LeadCommercialScopeExtDcDTO();

                        leadCommercialScopeExtDcDTO.setScopeDescription(editText_desc.getText().toString());
                        leadCommercialScopeExtDcDTO.setTitle(scope_title[0]);
                        leadCommercialScopeExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                        leadCommercialScopeExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));

                        leadCommercialScopeExtDcDTO.setScopeSysName(scope_sysname[0]);
                        // The master ScopeId is stored as the lead's scope id.
                        leadCommercialScopeExtDcDTO.setLeadCommercialScopeId(scope_id[0]);
                        leadCommercialScopeExtDcDTO.setLeadId(leadID);
                        leadCommercialScopeExtDcDTO.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                        leadCommercialScopeExtDcDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        leadCommercialScopeExtDcDTO.setModifiedBy("");
                        leadCommercialScopeExtDcDTO.setModifiedDate(CommonFunction.getCurrentDateTime());

                        // Same change test as for targets: the row is flagged "true" when the
                        // saved text differs from the master text.
                        if (!Description_txt[0].equalsIgnoreCase(editText_desc.getText().toString())) {
                            ischange[0] = "true";
                        } else {
                            ischange[0] = "false";
                        }
                        leadCommercialScopeExtDcDTO.setIsChangedScopeDesc(ischange[0]);

                        scopedtolist.add(leadCommercialScopeExtDcDTO);

                        Log.e("targetlist", "" + scopedtolist.size());

                        try {

                            JSONArray array = new JSONArray(gson.toJson(scopedtolist));

                            Log.e("array", "" + array);


                            // Inserted into the final scope table, then reread and redrawn; the
                            // dialog closes only on success.
                            dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(scopedtolist)), "TABLE_COMMERCIAL_SCOPE_FINAL");
                            JSONArray jsonArray_temp = dpsFunctionFlow.getfinalCommercialScope(leadID);
                            Log.e("jsonArray", "" + jsonArray_temp.length());
                            Gson gson_temp = new Gson();
                            ArrayList<LeadCommercialScopeExtDcDTO> targetlist_temp = gson_temp.fromJson(jsonArray_temp.toString(),
                                    new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                                    }.getType());

                            setscopeDetailsOnView(targetlist_temp);


                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {

                        dialog.dismiss();
                        CommonFunction.AlertBox("Scope already Taken.", getActivity());
                        editText_desc.setText("");
                    }


                }


            }
        });

        dialog.show();

    }

    // Holds the dialogs for choosing a category and service to sell, for choosing an image
    // source, and for adding a caption to an image.
    private void showdialog_All_Select_Category() {
        // Captured choices of the category dialog, written by the spinner listeners and read by
        // save. Picking a category fills the service spinner, picking a service fills the
        // description, and save adds one standard service row.
        final String[] category = new String[1];
        final String[] service = new String[1];
        final  String[] service_descr = new String[1];
        final  String[] service_name = new String[1];
        final  String[] service_sysname = new String[1];
        final  String[] service_id = new String[1];
        final String[] department_sysname = new String[1];
        final String[] termsConditions_sysname = new String[1];
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_selectoption);

        RelativeLayout relative_category = (RelativeLayout) dialog.findViewById(R.id.relative_category);
        final Spinner spinner_category = (Spinner) dialog.findViewById(R.id.spinner_category);
        final Spinner spinner_service =  (Spinner) dialog.findViewById(R.id.spinner_service);
        final EditText desc_txt = (EditText) dialog.findViewById(R.id.editText_desc);
        Button save_btn = (Button) dialog.findViewById(R.id.save_btn);
        Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);

        desc_txt.setText("");
        // Unlike the target and scope dialogs, this one shows the category row.
        relative_category.setVisibility(View.VISIBLE);
        Log.e("category",""+categorystr.size());
        ArrayAdapter arrayAdapter_category = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, categorystr);
        spinner_category.setAdapter(arrayAdapter_category);
        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Position", position + "," + categorystr.get(position));
                // Position 0 is the placeholder; category entry p - 1 matches spinner position p.
                if (position != 0) {
                    desc_txt.setText("");

                    JSONArray jsonArray_salesServices = categoriesDtoArrayList.get(position - 1).getServices();
                    Log.e("SalesServicesDTO", jsonArray_salesServices.toString());
                    try {
                        SalesServiceDTOlist = new ArrayList<>();
                        salesservice_str = new ArrayList<>();

                        for (int k = 0; k < jsonArray_salesServices.length(); k++) {
                            SalesServicesDTO salesServicesDTO = new SalesServicesDTO();
                            JSONObject object = jsonArray_salesServices.getJSONObject(k);

                            // Only services whose IsActive is exactly "true" are listed. getString
                            // and getBoolean throw JSONException for a missing key, which ends the
                            // loop and leaves the service spinner unchanged for that pick.
                            if (object.getString("IsActive").equals("true")) {
                                salesServicesDTO.setCategorySysName(object.getString("CategorySysName"));
                                salesServicesDTO.setCompanyId(object.getString("CompanyId"));
                                salesServicesDTO.setCompanyMasterDc(object.getString("CompanyMasterDc"));
                                salesServicesDTO.setEstimatedTimeReq(object.getString("EstimatedTimeReq"));
                                salesServicesDTO.setIsPlusService(object.getString("IsPlusService"));
                                salesServicesDTO.setParentId(object.getString("ParentId"));
                                salesServicesDTO.setParentSysName(object.getString("ParentSysName"));
                                salesServicesDTO.setName(object.getString("Name"));
                                salesServicesDTO.setServiceHelpDoc(object.getString("ServiceHelpDoc"));
                                salesServicesDTO.setServiceMasterId(object.getString("ServiceMasterId"));
                                salesServicesDTO.setServiceTypeId(object.getString("ServiceTypeId"));
                                salesServicesDTO.setSubCategorySysName(object.getString("SubCategorySysName"));
                                salesServicesDTO.setSysName(object.getString("SysName"));
                                salesServicesDTO.setTermsConditions(object.getString("TermsConditions"));
                                salesServicesDTO.setServicePackageDcs(object.getJSONArray("ServicePackageDcs"));
                                salesServicesDTO.setDescription(object.getString("Description"));
                                salesServicesDTO.setInitialEstimatedDuration(object.getString("InitialEstimatedDuration"));
                                salesServicesDTO.setInitialPrice(object.getString("InitialPrice"));
                                salesServicesDTO.setInitialServiceMasterId(object.getString("InitialServiceMasterId"));
                                salesServicesDTO.setInitialServiceSysName(object.getString("InitialServiceSysName"));
                                salesServicesDTO.setIsInitialService(object.getString("IsInitialService"));
                                salesServicesDTO.setPrice(object.getString("Price"));
                                salesServicesDTO.setDepartmentSysName(object.getString("DepartmentSysName"));
                                salesServicesDTO.setDepartmentId(object.getString("DepartmentId"));
                                salesServicesDTO.setTaxable(object.getBoolean("IsTaxable"));
                                salesServicesDTO.setResidentialTaxable(object.getBoolean("IsResidentialTaxable"));
                                salesServicesDTO.setCommercialTaxable(object.getBoolean("IsCommercialTaxable"));
                                salesServicesDTO.setUnitBasedService(object.getBoolean("IsUnitBasedService"));
                                salesServicesDTO.setParameterizedPriced(object.getBoolean("IsParameterizedPriced"));
                                SalesServiceDTOlist.add(salesServicesDTO);
                            }
                        }

                        // Services are sorted by name, ignoring case, before their names are
                        // copied, which keeps both lists in the same order.
                        Collections.sort(SalesServiceDTOlist, new Comparator<SalesServicesDTO>() {
                            @Override
                            public int compare(SalesServicesDTO em1, SalesServicesDTO em2) {
                                return em1.getName().compareToIgnoreCase(em2.getName());
                            }
                        });

                        for (int k = 0; k < SalesServiceDTOlist.size(); k++) {
                            salesservice_str.add(SalesServiceDTOlist.get(k).getName());
                        }


                        // A category with no active services clears every captured value, so save
                        // shows "Service Should not be blank".
                        if(salesservice_str.size()==0){
                            category[0] ="";
                            service[0] ="";
                            service_descr[0] ="";
                            service_name[0] ="";
                            service_sysname[0] ="";
                            service_id[0] ="";
                            department_sysname[0] ="";
                            termsConditions_sysname[0] ="";


                        }

                        ArrayAdapter arrayAdapter_service = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, salesservice_str);
                        spinner_service.setAdapter(arrayAdapter_service);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The service spinner has no placeholder, so the position is used directly as the
                // index into SalesServiceDTOlist.
                if (!(CommonFunction.checkString(SalesServiceDTOlist.get(position).getDescription(), "")).equalsIgnoreCase("")) {
                    desc_txt.setText(Html.fromHtml(SalesServiceDTOlist.get(position).getDescription()).toString());
                    service_sysname[0] = SalesServiceDTOlist.get(position).getSysName();
                    service_descr[0] =Html.fromHtml(SalesServiceDTOlist.get(position).getDescription()).toString();
                    service_name[0] = SalesServiceDTOlist.get(position).getName();
                    service_id[0] = SalesServiceDTOlist.get(position).getServiceMasterId();
                    department_sysname[0] = SalesServiceDTOlist.get(position).getDepartmentSysName();
                    termsConditions_sysname[0] = SalesServiceDTOlist.get(position).getTermsConditions();

                } else {
                    desc_txt.setText("");
                    service_sysname[0] = SalesServiceDTOlist.get(position).getSysName();
                    service_descr[0] = "";
                    service_name[0] = SalesServiceDTOlist.get(position).getName();
                    service_id[0] = SalesServiceDTOlist.get(position).getServiceMasterId();
                    service_descr[0] ="";
                    department_sysname[0] = SalesServiceDTOlist.get(position).getDepartmentSysName();
                    termsConditions_sysname[0] = SalesServiceDTOlist.get(position).getTermsConditions();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });





        final boolean[] ischange = new boolean[1];
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Two checks: a non-blank name, then a non-empty sys
                                            // name that is not already among the lead's standard
                                            // services.
                                            if ((CommonFunction.checkStringisNull(service_name[0], "")).equalsIgnoreCase("")) {
                                                Toast.makeText(getActivity(), "Service Should not be blank", Toast.LENGTH_LONG)
                                                        .show();
                                            } else {
                                                Log.e("txt",desc_txt.getText().toString());
                                                JSONArray salesStandard = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                                                List<SoldServiceStandardDTO> allSalesStandardlist = new Gson().fromJson(salesStandard.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {}.getType());
                                                String alreadyadded="";
                                                for (int i = 0; i < allSalesStandardlist.size(); i++) {
                                                    // Duplicates are matched by service sys name,
                                                    // ignoring case.
                                                    if ((allSalesStandardlist.get(i).getServiceSysName().equalsIgnoreCase(service_sysname[0]))) {
                                                        Log.e("alreadyadded","alreadyadded");
                                                        alreadyadded="true";

                                                    }
                                                }

                                                if (service_sysname[0].equalsIgnoreCase("")) {
                                                    Log.e("Select Sysname Name","Select Sysname Name");
                                                    CommonFunction.AlertBox("Please Select Service.", getActivity());
                                                } else {
                                                    Log.e("true",alreadyadded);

                                                    if (alreadyadded.equalsIgnoreCase("")) {
                                                        SoldServiceStandardDTO soldservice = new SoldServiceStandardDTO();
                                                        soldservice.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
                                                        soldservice.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                                                        soldservice.setLeadId(leadID);
                                                        soldservice.setServiceDescription(desc_txt.getText().toString());
                                                        soldservice.setServiceSysName(service_sysname[0]);
                                                        soldservice.setServiceName(service_name[0]);
                                                        soldservice.setServiceId(service_id[0]);
                                                        // New services start unsold; the sold checkbox sets
                                                        // the flag later.
                                                        soldservice.setSold(false);
                                                        soldservice.setDepartmentSysName(department_sysname[0]);
                                                        soldservice.setAdditionalParameterPriceDcs("");
                                                        soldservice.setServiceTermsConditions(termsConditions_sysname[0]);
                                                        // A description changed from the master text sets
                                                        // ChangeServiceDesc to true.
                                                        if(!service_descr[0].equalsIgnoreCase(desc_txt.getText().toString())){
                                                            ischange[0] =true;
                                                        }else {
                                                            ischange[0] =false;
                                                        }
                                                        soldservice.setChangeServiceDesc(ischange[0]);
                                                        servicefinallist.add(soldservice);
                                                        Log.e("servicefinallist", servicefinallist.size() + "");

                                                        try {
                                                            JSONObject soldserviceObj = new JSONObject(new Gson().toJson(soldservice));
                                                            // The bundle and maintenance-header keys are removed
                                                            // from the JSON before it goes to
                                                            // updateAllSalesSoldService, so those fields are not
                                                            // passed with the row.
                                                            soldserviceObj.remove("BundleTotalMainTenancePrice");
                                                            soldserviceObj.remove("BundleTotalInitialPrice");
                                                            soldserviceObj.remove("IsBundleHeader");
                                                            soldserviceObj.remove("IsBundleSubHeader");
                                                            soldserviceObj.remove("IsBundleFooter");
                                                            soldserviceObj.remove("IsMaintenanceHeader");
                                                            dpsFunctionFlow.updateAllSalesSoldService(soldserviceObj);

                                                            // Refreshes before dismissing; a JSONException
                                                            // leaves the dialog open.
                                                            refreshService();
                                                            dialog.dismiss();
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        dialog.dismiss();

                                                        CommonFunction.AlertBox("Service already taken.", getActivity());
                                                        desc_txt.setText("");
                                                    }

                                                }

                                            }
                                        }
                                    });


        dialog.show();
    }

    /**
     * Offers camera or gallery for the given request code. Either path is open only when the
     * status is not Complete, the stage is not Won, and the comma list imageName holds fewer than
     * ten names. Camera goes through the camera helper, whose result ends in onPhotoUriFound;
     * gallery starts CaptureImage for a result that returns to onActivityResult with requestCode.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {

        final CharSequence[] items = {"Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0:
                        // Both conditions must hold, so a lead that is Complete with any stage, or
                        // Won with any status, opens neither source.
                        if (!(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")) && !(appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))) {
                            // Example: "a,b,c," has three names and passes; a list of ten names is
                            // refused with a toast.
                            if(CommonFunction.checkString(imageName, "").equals("") || (imageName.split(",").length < 10)) {
                                // The helper is set up in onCreateView; this check guards only
                                // calls made before that.
                                if (mCameraIntentHelper != null) {
                                    mCameraIntentHelper.startCameraIntent();
                                }
                            } else {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                            }
                            break;
                        }
                        break;
                    case 1:
                        if (!(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")) && !(appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))) {
                            if(CommonFunction.checkString(imageName, "").equals("") || (imageName.split(",").length < 10)) {
                                // CaptureImage is told the request code and that it should use the
                                // gallery.
                                Intent intGallery = new Intent(context, CaptureImage.class);
                                intGallery.putExtra(ParameterUtill.requestCode, requestCode);
                                intGallery.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                // Started from the fragment, so the result reaches this fragment's
                                // onActivityResult.
                                startActivityForResult(intGallery, requestCode);
                            } else {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                            }
                            break;
                        }
                }

            }
        });
        AlertDialog ImageDialog = builder.create();
        ImageDialog.show();
    }

    /**
     * Caption dialog for images returned through onActivityResult. Save requires a caption or a
     * description; Cancel still stores the image, only without them. For graph images the Cancel
     * button is relabelled to say so.
     */
    private void showCaptionAlert(final Intent data, final String From) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        final Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        if (From.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            Cancelbtn.setText("Cancel & Save Graph");
        }

        Savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Blank means empty after trim, so text made only of whitespace counts as nothing.
                if (text.getText().toString().trim().equals("")&& edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder al = new AlertDialog.Builder(getActivity());
                    al.setMessage("Please enter something to add");
                    al.setCancelable(false);
                    al.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    al.show();
                } else {
                    // The trimmed caption and description are stored with the image row.
                    Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim(), From);
                    dialog.dismiss();
                }
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", From);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Caption dialog for a photo the camera helper has already written to disk; both buttons end
     * in addImage with the saved file path.
     */
    private void showCaptionAlert_camera(final String filepath) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (text.getText().toString().trim().equals("")&& edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder al = new AlertDialog.Builder(getActivity());
                    al.setMessage("Please enter something to add");
                    al.setCancelable(false);
                    al.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    al.show();
                } else {

                    addImage(filepath, text.getText().toString().trim(),edtxt_description.getText().toString().trim());

                    dialog.dismiss();
                }
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Stores one before-image row for a saved camera file. The row holds the file name after the
     * last slash, LeadImageId 0, the created date in local time and the modified date in UTC, the
     * caption and description, and the activity's current latitude and longitude. Refresh_Images
     * then rebuilds beforeImages and the strip from the database.
     */
    public void addImage(String filepath, String title, String annotation) {
        imagesDetailList.clear();
        // Example: "/files/Pictures/img_1.png" gives "img_1.png"; a path with no slash is kept
        // whole, since lastIndexOf returns -1.
        String file_name = filepath.substring(filepath.lastIndexOf('/') + 1);
        // This append is overwritten when Refresh_Images rebuilds the list from the stored rows.
        beforeImages += file_name + ",";
        Log.e("BRFORE IMAGES....", file_name + "..." + beforeImages);
        ImagesDetailSalesDTO imageDetailDtoArrayList = new ImagesDetailSalesDTO();
        imageDetailDtoArrayList.setCreatedBy(createdBy);
        imageDetailDtoArrayList.setCreatedDate(CommonFunction.getCurrentDateTime());
        imageDetailDtoArrayList.setModifiedBy("Mobile");
        imageDetailDtoArrayList.setLeadImageId(0);
        imageDetailDtoArrayList.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imageDetailDtoArrayList.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imageDetailDtoArrayList.setLeadImagePath(file_name);
        imageDetailDtoArrayList.setLeadId(leadID);
        imageDetailDtoArrayList.setLeadImageCaption(title);
        imageDetailDtoArrayList.setDescription(annotation);
        imageDetailDtoArrayList.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imageDetailDtoArrayList.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imageDetailDtoArrayList);
        for (int index = 0; index < imagesDetailList.size(); index++) {
            ImagesDetailSalesDTO image_dto = (imagesDetailList.get(index));
            try {
                // A row with a blank path is not inserted; insert errors are logged and the
                // refresh still runs.
                if (!CommonFunction.checkString(image_dto.getLeadImagePath(), "").equals("")) {
                    JSONObject saveObject = new JSONObject(new Gson().toJson(image_dto));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(saveObject, "appointment_listInfoSales_image"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Refresh_Images();
    }

    // reloads before and graph images of the lead from the local DB
    private void Refresh_Images() {
        // Clearing first keeps stale rows out when the query returns nothing.
        imagesDetailList.clear();
        JSONArray jsonArray_get_before_images = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(jsonArray_get_before_images.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        // Rebuilt from the rows: paths "a.png", "", "b.png" give "a.png,b.png,", since blank paths
        // are skipped.
        beforeImages = "";
        for (int index = 0; index < imagesDetailList.size(); index++) {
            if (!CommonFunction.checkString(imagesDetailList.get(index).getLeadImagePath(), "").equals("")) {
                beforeImages += imagesDetailList.get(index).getLeadImagePath() + ",";
            }
        }
        CommonFunction objCommonFunction = new CommonFunction();
        // Thumbnails are reloaded from the rebuilt list into the before-image strip.
        objCommonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");

        // Graph images are handled the same way with GRAPH_IMAGE_TYPE.
        JSONArray jsonArray_get_graph_images = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(jsonArray_get_graph_images.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int index = 0; index < graphImagesDetailList.size(); index++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(index).getLeadImagePath(), "").equals("")) {
                graphImages += graphImagesDetailList.get(index).getLeadImagePath() + ",";
            }
        }
        objCommonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    /**
     * Stores one image row for an activity result. The file name comes from the result's file_name
     * extra and the type from image_type, so both before and graph images pass through here.
     * Refresh_Images then rebuilds both comma lists, which replaces the name appended to
     * beforeImages here.
     */
    private void Loadimage(Intent data, String imageCaption, String annotation, String image_type) {
        imagesDetailList.clear();
        Bundle bundle = data.getExtras();
        String file_name = bundle.getString(ParameterUtill.file_name);
        beforeImages += file_name + ",";
        Log.e("BRFORE IMAGES....", file_name + "..." + beforeImages);
        ImagesDetailSalesDTO imageDetailDtoArrayList = new ImagesDetailSalesDTO();
        imageDetailDtoArrayList.setCreatedBy(createdBy);
        imageDetailDtoArrayList.setCreatedDate(CommonFunction.getCurrentDateTime());
        imageDetailDtoArrayList.setModifiedBy("Mobile");
        imageDetailDtoArrayList.setLeadImageId(0);
        imageDetailDtoArrayList.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imageDetailDtoArrayList.setLeadImageType(image_type);
        imageDetailDtoArrayList.setLeadImagePath(file_name);
        imageDetailDtoArrayList.setLeadId(leadID);
        imageDetailDtoArrayList.setLeadImageCaption(imageCaption);
        imageDetailDtoArrayList.setDescription(annotation);
        imageDetailDtoArrayList.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imageDetailDtoArrayList.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imageDetailDtoArrayList);
        for (int index = 0; index < imagesDetailList.size(); index++) {
            ImagesDetailSalesDTO image_dto = imagesDetailList.get(index);
            try {
                if (!CommonFunction.checkString(image_dto.getLeadImagePath(), "").equals("")) {
                    JSONObject saveObject = new JSONObject(gson.toJson(image_dto));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(saveObject, "appointment_listInfoSales_image"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Refresh_Images();
    }

    // camera capture
    private void setupCameraIntentHelper() {
        // Callback target for the camera helper. A found photo is read, shrunk with its rotation,
        // watermarked with the current date-time, and written as PNG to a new file. It is then
        // stored with or without a caption, and the original capture is deleted afterwards.
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // A bitmap that cannot be read stops the callback here, and nothing is stored.
                Bitmap originalCapturedImage_bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (originalCapturedImage_bitmap != null) {
                    Bitmap resizedCapturedImage_bitmap = BitmapHelper.shrinkBitmap(originalCapturedImage_bitmap, 1024, rotateXDegrees, photoUri);
                    //saving image_bitmap
                    String fileName = Constant.createImageName();
                    final File imageFile_oldServiceType = CommonFunction.getFileLocation(getActivity(), fileName);
                    // With no file location, nothing is written or stored.
                    if (imageFile_oldServiceType == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        //watermarking start
                        Bitmap bmp = CommonFunction.watermark(resizedCapturedImage_bitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(imageFile_oldServiceType);
                        // The watermarked bitmap is written as PNG; any write error returns before
                        // a row is stored.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                        //watermarking end
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }
                    //end saving image_bitmap code
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // Same ServiceAutoImageCaption preference, default true, as in
                    // onActivityResult.
                    if (prefs.getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(imageFile_oldServiceType.getPath());
                    } else {
                        addImage(imageFile_oldServiceType.getPath(), "", "");
                    }
                    try {
                        // The original capture at photoUri is removed once the watermarked copy
                        // exists; failures are only logged.
                        String fdelete = photoUri.getPath();
                        File file = new File(fdelete);
                        if (file.exists()) {
                            Boolean flag = file.delete();
                            Log.e("Captured image deleted", "-->" + flag);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int checkImagePref) {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // Deleting a photo is passed to BitmapHelper.
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void onCanceled() {
            }
        });
    }

    /**
     * Saves the helper's pending capture state, so a recreated fragment can finish the capture.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    // fetch account notes from the server and cache them in the local DB
    private void getAccountNotes() {
        // The URL is built from the Session preference plus the notes path, with CompanyKey and
        // the lead's account number as query parameters.
        String serviceUrl = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri.Builder builder = Uri.parse(serviceUrl)
                .buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());

        String url = builder.build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null json means the request failed, and nothing is shown then.
                if (json != null) {
                    try {
                        // The cache is wiped before the check, so an empty reply leaves it empty
                        // and shows "No Notes Available".
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> AccountNotesDtoList = new Gson().fromJson(json.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (json != null && json.length() > 0) {
                            // The fresh rows replace the cache, so the offline path in onClick
                            // shows what was last fetched.
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(AccountNotesDtoList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Basic headers from Const are attached before AQuery runs the request with a progress
        // dialog.
        cb.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(url, JSONArray.class, cb);
    }

    /**
     * Shows the notes in a list dialog through Account_Notes_Adapter; item taps do nothing.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> AccountNotesDtoList) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        notes_final_list = new ArrayList();
        notes_final_list.addAll(AccountNotesDtoList);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });
        ListView listview = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter accountNotesAdapter = new Account_Notes_Adapter(getActivity(), AccountNotesDtoList);
        accountNotesAdapter.notifyDataSetChanged();
        listview.setAdapter(accountNotesAdapter);
        listview.invalidate();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        dialog.show();
        // The window size is changed after show(): full width, with the height wrapping the list.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Marks the lead Complete and lost, stamps the UTC modified date, flags it notSynced, and
     * saves it. Only when updateSalesAppointmentDetail returns 1 does anything follow: online it
     * syncs the lead; offline it broadcasts a refresh, opens AppointmentActivity and finishes the
     * host activity.
     */
    private void syncLeadMarkasLost() {
        appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
        appointmentInfoDto.setStageSysName(ParameterUtill.lost);
        appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        appointmentInfoDto.setSyncedToServer("notSynced");
        int status = dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);
        if (status == 1) {
            if (CommonFunction.haveInternet(getContext())) {
                //call api
                SyncLeadOnServer("mark_as_lost");
            } else {
                // Broadcasts WO_LEAD_REFRESH_ACTIVITY_ACTION, then opens AppointmentActivity; both
                // device branches start the same screen.
                Intent in = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                getContext().sendBroadcast(in);
                if (CompatibilityUtil.isTablet(getActivity())) {
                    Intent i = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(i);
                }
                getActivity().finish();
            }
        }
    }

    /**
     * Uploads the lead's step-two form detail, then the lead with its images, through
     * SalesModuleDataSynch tagged with leadAction.
     */
    private void SyncLeadOnServer(final String leadAction) {
        SalesModuleDataSynch salesModuleDataSynch = new SalesModuleDataSynch(getActivity(), leadAction);
        salesModuleDataSynch.UploadDynamicFormDetail(dpsFunctionFlow.getSalesStepSecondDetail(leadID), leadID);
        salesModuleDataSynch.postLeadDetailWithImages(leadID);
    }

    // goes to the step four screen once at least one sold service exists
    private void goToStepFive() {
        // Standard rows are checked first; non-standard rows are read only when there are none.
        // The check counts rows, whatever their sold flag.
        JSONArray jsonArraysalesdetail = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        Log.e("jsonArray", "" + jsonArraysalesdetail.toString());
        List<SoldServiceStandardDTO> salesStandardDetailDtoList = new Gson().fromJson(jsonArraysalesdetail.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        if (salesStandardDetailDtoList.size() > 0) {
            if (salesStandardDetailDtoList.size() > 0) {
                // A blank initial-info row is inserted before moving on.
                submitinitialinfo();
                Bundle bundel = new Bundle();
                // The standard path passes the lead under the leadId key; the non-standard path
                // below uses "salesDetailData".
                bundel.putSerializable(ParameterUtill.leadId, leadID);
                bundel.putSerializable("request_type", "agreement");
                Fragment stepThreeFragment = new SalesWizardCommercialStepFourFragment();
                stepThreeFragment.setArguments(bundel);
                // replace plus addToBackStack under SALES_THREE_FRAGMENT, so Back returns to this
                // step.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentParentViewGroup, stepThreeFragment);
                transaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                transaction.commit();
            }
        } else {
            JSONArray jsonArraysalesdetaiforstan = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
            Log.e("jsonArray", "" + jsonArraysalesdetaiforstan.toString());
            List<SoldServiceNonStandardDTO> salesNonStandardDetailDtoList = new Gson().fromJson(jsonArraysalesdetaiforstan.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
            }.getType());

            if (salesNonStandardDetailDtoList.size() > 0) {
                if (salesNonStandardDetailDtoList.size() > 0) {
                    submitinitialinfo();
                    Bundle bundel = new Bundle();
                    bundel.putSerializable("salesDetailData", leadID);
                    bundel.putSerializable("request_type", "agreement");
                    Fragment stepThreeFragment = new SalesWizardCommercialStepFourFragment();
                    stepThreeFragment.setArguments(bundel);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragmentParentViewGroup, stepThreeFragment);
                    transaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                    transaction.commit();
                }
            } else {
                // With no services of either kind, the user stays on this step and sees an alert.
                CommonFunction.AlertBox("To Proceed, Please add atleast one service to the agreement.", getActivity());
            }
        }
    }

    /**
     * Inserts one initial-info row with empty description and price, a new id from
     * getUniqueID_WithAndroid, the lead id, the user name and the company key. The field values
     * logged first are not stored. In the save flow this runs after saveServiceData, so a save
     * adds this blank row after the filled one.
     */
    public void submitinitialinfo() {

        Log.e("initialprice", initialprice_edttxt.getText().toString() + "," + edt_description_paymentinfo.getText().toString());
        LeadCommercialInitialInfoExtDcDTO leadCommercialInitialInfoExtDcDTO = new LeadCommercialInitialInfoExtDcDTO();
        leadCommercialInitialInfoExtDcDTO.setInitialDescription("");
        leadCommercialInitialInfoExtDcDTO.setInitialPrice("");
        leadCommercialInitialInfoExtDcDTO.setLeadCommInitialInfoId(CommonFunction.getUniqueID_WithAndroid());
        leadCommercialInitialInfoExtDcDTO.setLeadId(leadID);
        leadCommercialInitialInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
        leadCommercialInitialInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
        Log.e("dto", "" + leadCommercialInitialInfoExtDcDTO);
        ArrayList<LeadCommercialInitialInfoExtDcDTO> leadcommercialinfolist = new ArrayList<>();
        leadcommercialinfolist.add(leadCommercialInitialInfoExtDcDTO);

        try {
            JSONArray jsonArray = new JSONArray(new Gson().toJson(leadcommercialinfolist));
            Log.e("array", "" + jsonArray);
            dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(leadcommercialinfolist)), "TABLE_Commercial_InitialInfo_final");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonArray", "" + dpsFunctionFlow.getfinalCommercialInitialInfo(leadID));
    }

    /**
     * Adds one maintenance row from the price, frequency and description inputs, then redraws the
     * maintenance list with a fresh total and clears the inputs. An empty price does nothing.
     */
    public void submitongoinginfo() {
        if (!edt_maint_price_ongoing.getText().toString().equalsIgnoreCase("")) {
            LeadCommercialMaintInfoExtDcDTO leadCommercialMaintInfoExtDcDTO = new LeadCommercialMaintInfoExtDcDTO();
            leadCommercialMaintInfoExtDcDTO.setMaintenancePrice(edt_maint_price_ongoing.getText().toString());
            // The spinner shows names; the stored value is the sys name looked up by that name.
            leadCommercialMaintInfoExtDcDTO.setFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(spinner_frequency_ongoing.getSelectedItem().toString()));
            leadCommercialMaintInfoExtDcDTO.setLeadId(leadID);
            leadCommercialMaintInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
            leadCommercialMaintInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
            leadCommercialMaintInfoExtDcDTO.setMaintenanceDescription(description_edt_ongoing.getText().toString());
            leadCommercialMaintInfoExtDcDTO.setLeadCommMaintInfoId(CommonFunction.getUniqueID_WithAndroid());

            Log.e("", "" + leadCommercialMaintInfoExtDcDTO);

            ArrayList<LeadCommercialMaintInfoExtDcDTO> list = new ArrayList<>();
            list.add(leadCommercialMaintInfoExtDcDTO);

            try {
                dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(list)), "TABLE_Commercial_Maint_Info_final");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialMaintInfo(leadID);
            Log.e("jsonArray", "" + jsonArray.length());
            double mainttotal = 0.0;

            ArrayList<LeadCommercialMaintInfoExtDcDTO> leadCommercialMaintInfoExtDcDTOArrayList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialMaintInfoExtDcDTO>>() {
            }.getType());
            try {
                // Example: stored prices "100" and "25.5" give 125.5. A price that is not a number
                // stops the sum there, keeping what was added so far.
                for (int i = 0; i < leadCommercialMaintInfoExtDcDTOArrayList.size(); i++) {
                    mainttotal = Double.parseDouble(leadCommercialMaintInfoExtDcDTOArrayList.get(i).getMaintenancePrice()) + mainttotal;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            setmaintinfoDetailsOnView(leadCommercialMaintInfoExtDcDTOArrayList, mainttotal);
            // The inputs are cleared only after the redraw.
            edt_maint_price_ongoing.setText("");
            description_edt_ongoing.setText("");

        }
    }

    /**
     * Skipped entirely when the stage is Won, whatever the status. Otherwise it stores an
     * initial-info row from the price and description inputs, copies the date, month and subtotals
     * onto the appointment record and saves it, and replaces the lead's commercial detail row with
     * the chosen letters and terms. JSONExceptions from the appointment and detail conversions go
     * to the caller.
     */
    private void saveServiceData() throws JSONException {
        if (!appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

            LeadCommercialInitialInfoExtDcDTO leadCommercialInitialInfoExtDcDTO = new LeadCommercialInitialInfoExtDcDTO();
            leadCommercialInitialInfoExtDcDTO.setInitialDescription(edt_description_paymentinfo.getText().toString());
            // The price text is stored as typed, so an empty field stores "".
            leadCommercialInitialInfoExtDcDTO.setInitialPrice(initialprice_edttxt.getText().toString());
            leadCommercialInitialInfoExtDcDTO.setLeadCommInitialInfoId(CommonFunction.getUniqueID_WithAndroid());
            leadCommercialInitialInfoExtDcDTO.setLeadId(leadID);
            leadCommercialInitialInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
            leadCommercialInitialInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));

            Log.e("dto", "" + leadCommercialInitialInfoExtDcDTO);

            ArrayList<LeadCommercialInitialInfoExtDcDTO> list = new ArrayList<>();
            list.add(leadCommercialInitialInfoExtDcDTO);

            try {
                Log.e("array", "" + new JSONArray(new Gson().toJson(list)));
                dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(list)), "TABLE_Commercial_InitialInfo_final");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialInitialInfo(leadID);
            Log.e("jsonArray", "" + jsonArray);

            Log.e("flowtype", "" + appointmentInfoDto.getFlowType());
            Log.e("InitialServiceDate", "" + proposed_initial_edttxt.getText().toString());
            Log.e("RecurringServiceMonth", "" + spinner_month_paymentinfo.getSelectedItem().toString());
            Log.e("SubTotalMaintAmount", "" + spinner_month_paymentinfo.getSelectedItem().toString());

            appointmentInfoDto.setModifiedBy(createdBy);
            appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            appointmentInfoDto.setFlowType(appointmentInfoDto.getFlowType());
            // Values come straight from the views: the picker's text, the selected month and the
            // two subtotal TextViews.
            appointmentInfoDto.setInitialServiceDate(proposed_initial_edttxt.getText().toString());
            appointmentInfoDto.setRecurringServiceMonth(spinner_month_paymentinfo.getSelectedItem().toString());
            appointmentInfoDto.setSubTotalMaintAmount(title_maint_subtotal.getText().toString());
            appointmentInfoDto.setSubTotalAmount(title_subtotal.getText().toString());
            // The whole appointment record is serialized and saved through addSalesAutoGeneralInfo
            // for this lead.
            dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);


            //lead commercial detail
            LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO = new LeadcommercialDetailextDCDTO();
            leadcommercialDetailextDCDTO.setLeadCommercialDetailId(CommonFunction.getUniqueID_WithAndroid());
            // Letter and terms choices come from the spinner listeners' one-element arrays.
            leadcommercialDetailextDCDTO.setCoverLetterSysName("" + coverletter_sysname[0]);
            leadcommercialDetailextDCDTO.setIntroSysName("" + Introletter_sysname[0]);
            leadcommercialDetailextDCDTO.setIntroContent("" + Introcontent[0]);
            leadcommercialDetailextDCDTO.setTermsOfServiceSysName("" + termsofservice_sysname[0]);
            leadcommercialDetailextDCDTO.setTermsOfServiceContent("" + termsofservicecontent[0]);
            leadcommercialDetailextDCDTO.setIsAgreementValidFor("");
            leadcommercialDetailextDCDTO.setValidFor("");
            leadcommercialDetailextDCDTO.setIsInitialTaxApplicable("");
            leadcommercialDetailextDCDTO.setIsMaintTaxApplicable("");
            leadcommercialDetailextDCDTO.setLeadId(leadID);
            leadcommercialDetailextDCDTO.setCreatedBy(String.valueOf(ParameterUtill.created_by));
            leadcommercialDetailextDCDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            leadcommercialDetailextDCDTO.setModifiedBy("");
            leadcommercialDetailextDCDTO.setModifiedDate(CommonFunction.getCurrentDateTime());

            Log.e("leadcommercialDetailextDCDTO", "" + leadcommercialDetailextDCDTO.toString());
            JSONObject leadcommJsonobj = new JSONObject(gson.toJson(leadcommercialDetailextDCDTO));

            // Delete then add, so this path keeps at most one commercial detail row per lead.
            dpsFunctionFlow.deleteSelectedTableData("appointment_lead_commercial_detaildcs", ParameterUtill.LeadId, leadID);
            dpsFunctionFlow.addRecordInTable(leadcommJsonobj, "appointment_lead_commercial_detaildcs");

        }
    }

    /**
     * Runs once from onCreateView: builds beforeImages and graphImages from the stored rows,
     * skipping blank paths, and loads both thumbnail strips. Refresh_Images does the same later,
     * on resume and after each added image.
     */
    private void setImages() {
        JSONArray JsonArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(JsonArray.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            String path = CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "");
            if (!path.equals("")) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        JSONArray JsonArraymedia = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(JsonArraymedia.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            String path = CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "");
            if (!path.equals("")) {
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");

    }

    /**
     * Three cases. Complete and Won: disable the image, submit and fab buttons, hide mark as lost,
     * and show read-only spinners holding the saved cover, intro and terms choices and the saved
     * marketing content. Complete with another stage: editable spinners that preselect the saved
     * choices when a detail row exists. Any other status: editable spinners with nothing
     * preselected.
     */
    private void setViewForCompleteLea() {
        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            btnMarkasLost_sales_three.setVisibility(View.GONE);
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
            submit_paymentinfo.setEnabled(false);
            submit_ongoing_maint.setEnabled(false);
            fab_menu.setEnabled(false);
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
            btnMarkasLost_sales_three.setVisibility(View.GONE);

            // The saved cover, intro and terms sys names come from the lead's commercial detail
            // row.
            LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO = dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadID);
            putcoverletter_letterof_template("Complete", leadcommercialDetailextDCDTO.getCoverLetterSysName());
            putIntroduction_letterof_template("Complete", leadcommercialDetailextDCDTO.getIntroSysName());
            putTerms_OF_service("Complete", leadcommercialDetailextDCDTO.getTermsOfServiceSysName());
            putsharemarketingcontent("Complete");
        } else if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")) {

            LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO = dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadID);
            if (leadcommercialDetailextDCDTO != null) {
                putcoverletter_letterof_template("NotComplete", leadcommercialDetailextDCDTO.getCoverLetterSysName());
                putIntroduction_letterof_template("NotComplete", leadcommercialDetailextDCDTO.getIntroSysName());
                putTerms_OF_service("NotComplete", leadcommercialDetailextDCDTO.getTermsOfServiceSysName());
                putsharemarketingcontent("NotComplete");
            } else {
                putcoverletter_letterof_template("NotComplete", "");
                putIntroduction_letterof_template("NotComplete", "");
                putTerms_OF_service("NotComplete", "");
                putsharemarketingcontent("NotComplete");
            }
        } else {
            putcoverletter_letterof_template("NotComplete", "");
            putIntroduction_letterof_template("NotComplete", "");
            putTerms_OF_service("NotComplete", "");
            putsharemarketingcontent("NotComplete");
        }
    }

    /**
     * Fills the cover-letter spinner. For "Complete" it holds one entry, the saved template's name
     * or the placeholder, with no listener, so coverletter_sysname is left as it was. Otherwise
     * entry 0 is the saved name or the placeholder, followed by every CoverLetter template, and
     * the listener records the chosen sys name.
     */
    public void putcoverletter_letterof_template(String completetype, final String templateID) {

        if (completetype.equalsIgnoreCase("Complete")) {
            ArrayList<String> arrayList = new ArrayList<String>();
            dpsFunctionFlow.getcovernameandIntroduction(templateID);
            if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                arrayList.add(dpsFunctionFlow.getcovernameandIntroduction(templateID));
            } else {
                arrayList.add("Select Cover Letter");
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, arrayList);
            spinner_coverletter.setAdapter(arrayAdapter);

        } else {

            JSONArray jsonCovertemplate = dpsFunctionFlow.getLetterofTemplateMaster();
            ArrayList<LetterofTemplateMasterDTO> letterofTemplateMasterDTOArrayListt = new Gson().fromJson(jsonCovertemplate.toString(), new TypeToken<List<LetterofTemplateMasterDTO>>() {
            }.getType());
            final ArrayList<String> arrayList = new ArrayList<String>();
            final ArrayList<String> coverlettersysnamelist = new ArrayList<String>();
            // Example: a saved template named "Standard" plus CoverLetter templates A and B gives
            // "Standard", "A", "B"; position 2 stores B's sys name.
            if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                arrayList.add(dpsFunctionFlow.getcovernameandIntroduction(templateID));
            } else {
                arrayList.add("Select Cover Letter");
            }
            for (int i = 0; i < letterofTemplateMasterDTOArrayListt.size(); i++) {
                if (letterofTemplateMasterDTOArrayListt.get(i).getLetterTemplateType().equalsIgnoreCase("CoverLetter")) {
                    arrayList.add(letterofTemplateMasterDTOArrayListt.get(i).getTemplateName());
                    coverlettersysnamelist.add(letterofTemplateMasterDTOArrayListt.get(i).getSysName());
                }
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, arrayList);
            spinner_coverletter.setAdapter(arrayAdapter);
            spinner_coverletter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.e("selected", "" + adapterView.getItemAtPosition(i));
                    // Position 0 keeps the saved template id when it has a name; otherwise it
                    // stores "".
                    if (i == 0) {
                        if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                            coverletter_sysname[0] = templateID;
                        } else {
                            coverletter_sysname[0] = "";
                        }
                    } else {
                        coverletter_sysname[0] = coverlettersysnamelist.get(i - 1);
                        Log.e("coverletter_sysname", "" + coverletter_sysname[0]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                    Log.e("notselected", "Monthly");
                }
            });


        }


    }

    /**
     * Fills the intro spinner from every template whose type is not CoverLetter. The listener
     * stores the chosen sys name and its content, with placeholders filled in by tags_html using
     * today's date in MM/dd/yyyy form. Position 0 restores the saved template's content the same
     * way, or "" when nothing is saved.
     */
    public void putIntroduction_letterof_template(String completetype, final String templateID) {

        if (completetype.equalsIgnoreCase("Complete")) {
            ArrayList<String> arrayList = new ArrayList<String>();
            dpsFunctionFlow.getcovernameandIntroduction(templateID);
            if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                arrayList.add(dpsFunctionFlow.getcovernameandIntroduction(templateID));
            } else {
                arrayList.add("Select Introduction Letter");
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, arrayList);
            spinner_introletter.setAdapter(arrayAdapter);
        } else {

            JSONArray jsonCovertemplate = dpsFunctionFlow.getLetterofTemplateMaster();
            ArrayList<LetterofTemplateMasterDTO> letterofTemplateMasterDTOArrayListt = new Gson().fromJson(jsonCovertemplate.toString(), new TypeToken<List<LetterofTemplateMasterDTO>>() {
            }.getType());

            // Kept in spinner order minus the first entry, so position i maps to index i - 1.
            final ArrayList<LetterofTemplateMasterDTO> letterofTemplateMasterDTOArrayListt_new = new ArrayList<LetterofTemplateMasterDTO>();

            final ArrayList<String> arrayList = new ArrayList<String>();
            if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                arrayList.add(dpsFunctionFlow.getcovernameandIntroduction(templateID));
            } else {
                arrayList.add("Select Introduction Letter");
            }

            for (int i = 0; i < letterofTemplateMasterDTOArrayListt.size(); i++) {
                if (!letterofTemplateMasterDTOArrayListt.get(i).getLetterTemplateType().equalsIgnoreCase("CoverLetter")) {
                    arrayList.add(letterofTemplateMasterDTOArrayListt.get(i).getTemplateName());
                    letterofTemplateMasterDTOArrayListt_new.add(letterofTemplateMasterDTOArrayListt.get(i));
                }
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, arrayList);
            spinner_introletter.setAdapter(arrayAdapter);
            spinner_introletter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.e("selected", "" + adapterView.getItemAtPosition(i));
                    if (i != 0) {
                        Introletter_sysname[0] = letterofTemplateMasterDTOArrayListt_new.get(i - 1).getSysName();
                        // Placeholders are filled at selection time, so the stored content carries
                        // the values current at that moment.
                        Introcontent[0] = letterofTemplateMasterDTOArrayListt_new.get(i - 1).getTemplateContent().toString();
                        Date datee = new Date();
                        // SimpleDateFormat with only a pattern uses the device's default locale
                        // and time zone.
                        String currentDate = new SimpleDateFormat("MM/dd/yyyy").format(datee);
                        Introcontent[0] = tags_html(Introcontent[0], currentDate);
                    } else {

                        if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                            Introletter_sysname[0] = templateID;
                            Introcontent[0] = dpsFunctionFlow.getcovernameandIntroduction_templatecontent(templateID);
                            Date datee = new Date();
                            String currentDate = new SimpleDateFormat("MM/dd/yyyy").format(datee);
                            Introcontent[0] = tags_html(Introcontent[0], currentDate);
                        } else {
                            Introletter_sysname[0] = "";
                            Introcontent[0] = "";
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                    Log.e("notselected", "Monthly");
                }
            });

        }


    }

    /**
     * user defined function for terms of services
     */
    public void putTerms_OF_service(String action, final String temId) {
        // "Complete" shows one entry, the saved terms title or the placeholder, without a
        // listener.
        if (action.equalsIgnoreCase("Complete")) {
            ArrayList<String> termsofService = new ArrayList<>();
            dpsFunctionFlow.getTermsofservice(temId);
            if (!dpsFunctionFlow.getTermsofservice(temId).equalsIgnoreCase("")) {
                termsofService.add(dpsFunctionFlow.getTermsofservice(temId));
            } else {
                termsofService.add("Select Terms Of Service");
            }
            ArrayAdapter<String> termsofServiceadpater = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1, termsofService);
            spinner_termsofservice.setAdapter(termsofServiceadpater);
        } else {
            // Otherwise entry 0 is the saved title or the placeholder, followed by every terms
            // master entry without filtering; position i maps to termsofserviceArrayListt index i
            // - 1.
            JSONArray jsonArray_termsofservice = dpsFunctionFlow.getTermsofServiceMaster();
            Gson gson = new Gson();
            final ArrayList<TermsOfServiceMasterDTO> termsofserviceArrayListt = gson.fromJson(jsonArray_termsofservice.toString(),
                    new TypeToken<List<TermsOfServiceMasterDTO>>() {
                    }.getType());
            ArrayList<String> termsofService = new ArrayList<>();
            if (!dpsFunctionFlow.getTermsofservice(temId).equalsIgnoreCase("")) {
                termsofService.add(dpsFunctionFlow.getTermsofservice(temId));
            } else {
                termsofService.add("Select Terms Of Service");
            }
            for (int i = 0; i < termsofserviceArrayListt.size(); i++) {
                termsofService.add(termsofserviceArrayListt.get(i).getTitle());
            }

            ArrayAdapter<String> termsofServiceadpater = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1, termsofService);
            spinner_termsofservice.setAdapter(termsofServiceadpater);
            spinner_termsofservice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.e("selected", "" + adapterView.getItemAtPosition(i));
                    if (i != 0) {
                        termsofservice_sysname[0] = termsofserviceArrayListt.get(i - 1).getSysName();
                        termsofservicecontent[0] = termsofserviceArrayListt.get(i - 1).getDescription();
                        // The description field shows the HTML as plain text, while
                        // termsofservicecontent keeps the HTML.
                        edt_termsofservice.setText(Html.fromHtml(termsofserviceArrayListt.get(i - 1).getDescription()).toString());
                    } else {
                        if (!dpsFunctionFlow.getTermsofservice(temId).equalsIgnoreCase("")) {
                            // Position 0 with saved terms restores the saved description and keeps
                            // temId as the sys name.
                            edt_termsofservice.setText(Html.fromHtml(dpsFunctionFlow.getTermsofservice_description(temId)));
                            termsofservice_sysname[0] = temId;
                            termsofservicecontent[0] = dpsFunctionFlow.getTermsofservice_description(temId);
                        } else {
                            edt_termsofservice.setText("");
                            termsofservice_sysname[0] = "";
                            termsofservicecontent[0] = "";
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Log.e("notselected", "Monthly");
                }
            });
        }
    }


    /**
     * this is basically use to replace html tag string from HTML file.
     *
     * @param content      is String for HTML containing the tags
     * @param currentdateStr is String type pass for set Date
     * @return String after replacing all the tag
     */
    private String tags_html(String content, String currentdateStr) {

        Log.e("currentdateStr", currentdateStr);

        // String.replace replaces every occurrence of each placeholder, in the order listed, so a
        // value inserted by one step can be matched by a later placeholder if it contains one.
        content = content.replace("[CurrentDate]", currentdateStr);
        content = content.replace("[AccountNo]", checkStringisNull(appointmentInfoDto.getAccountNo(), ""));
        content = content.replace("[LeadNo]", checkStringisNull(appointmentInfoDto.getLeadNumber(), ""));
        content = content.replace("[Customer]", checkStringisNull(appointmentInfoDto.getCustomerName(), ""));
        // Address parts are joined with commas even when empty, so missing parts leave runs of
        // commas such as ",,".
        content = content.replace("[ServiceAddress]", checkStringisNull(appointmentInfoDto.getServicesAddress1(), "") + "," + checkStringisNull(appointmentInfoDto.getServiceAddress2(), "") + "," + checkStringisNull(appointmentInfoDto.getServiceCity(), "") + "," + checkStringisNull(appointmentInfoDto.getServiceState(), "") + "," + checkStringisNull(appointmentInfoDto.getServiceZipcode(), ""));
        // This first OpportunityContactName replacement joins the three names with no separator;
        // once it has run, the spaced version further down has nothing left to match.
        content = content.replace("[OpportunityContactName]", checkStringisNull(appointmentInfoDto.getFirstName(), "") + "" + checkStringisNull(appointmentInfoDto.getMiddleName(), "") + "" + checkStringisNull(appointmentInfoDto.getLastName(), ""));
        content = content.replace("[EmailID]", checkStringisNull(appointmentInfoDto.getPrimaryEmail(), ""));
        content = content.replace("[CompanyAddress]", "");
        content = content.replace("[CompanyBusinessLicenseNo]", "");
        content = content.replace("[ServiceDateTime]", currentdateStr);
        content = content.replace("[BillingAddress]", checkStringisNull(appointmentInfoDto.getBillingAddress1(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingAddress2(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingCity(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingState(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingZipcode(), ""));
        // Billing contact names are joined with commas.
        content = content.replace("[BillingPOC]", checkStringisNull(appointmentInfoDto.getBillingFirstName(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingMiddleName(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingLastName(), ""));
        content = content.replace("[ServiceAddressName]", checkStringisNull(appointmentInfoDto.getServiceAddressName(), ""));
        content = content.replace("[BillingAddressName]", checkStringisNull(appointmentInfoDto.getBillingAddressName(), ""));
        content = content.replace("[CustomerCompanyName]", checkStringisNull(appointmentInfoDto.getCompanyName(), ""));
        content = content.replace("[OpportunityContactName]", checkStringisNull(appointmentInfoDto.getFirstName(), "") + " " + checkStringisNull(appointmentInfoDto.getMiddleName(), "") + " " + checkStringisNull(appointmentInfoDto.getLastName(), ""));
        content = content.replace("[PrimaryPhone]", checkStringisNull(appointmentInfoDto.getPrimaryPhone(), ""));
        content = content.replace("[SecondaryPhone]", checkStringisNull(appointmentInfoDto.getSecondaryPhone(), ""));
        content = content.replace("[CellPhone]", checkStringisNull(appointmentInfoDto.getCellNo(), ""));
        content = content.replace("[CellNumber]", checkStringisNull(appointmentInfoDto.getCellNo(), ""));
        content = content.replace("[InspectorEmail]", SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_EMAIL"));
        content = content.replace("[InspectorPrimaryPhone]", SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_EMAIL"));
        content = content.replace("[BranchLogo]", PreferenceConnector.readString(getActivity(), "EmployeeBranchLogoImagePath", ""));
        // The branch logo path is wrapped in an img tag 170px wide; [BranchLogo] above inserts the
        // bare path.
        content = content.replace("[BranchLogoImage]", "<img src=\"" + PreferenceConnector.readString(getActivity(), "EmployeeBranchLogoImagePath", "") + "\" style=\"width:170px\"/>");

        content = content.replace("[EmailID]", checkStringisNull(appointmentInfoDto.getPrimaryEmail(), ""));
        // The technician name is looked up by the appointment's sales rep id.
        content = content.replace("[Technician]", dpsFunctionFlow.getEmployeeById(appointmentInfoDto.getSalesRepId()));

        content = content.replace("[Logo]", PreferenceConnector.readString(getActivity(), "logo_image_path", ""));
        content = content.replace("[CustomerCompanyLogo]", checkStringisNull(appointmentInfoDto.getProfileImage(), ""));
        // The customer profile image is wrapped in an img tag like the branch logo.
        content = content.replace("[CustomerCompanyLogoImage]", "<img src=\"" + checkStringisNull(appointmentInfoDto.getProfileImage(), "") + "\" style=\"width:170px\"/>");
        content = content.replace("[Licenseno]", "");

        content = content.replace("[AccountManagerName]", checkStringisNull(appointmentInfoDto.getAccountManagerName(), ""));
        content = content.replace("[AccountManagerEmail]", checkStringisNull(appointmentInfoDto.getAccountManagerEmail(), ""));
        content = content.replace("[AccountManagerPrimaryPhone]", checkStringisNull(appointmentInfoDto.getAccountManagerPrimaryPhone(), ""));
        content = content.replace("[BillingPOCPrimaryPhone]", checkStringisNull(appointmentInfoDto.getBillingPrimaryPhone(), ""));
        content = content.replace("[BillingPOCSecondaryPhone]", checkStringisNull(appointmentInfoDto.getBillingSecondaryPhone(), ""));
        content = content.replace("[BillingPOCCell]", checkStringisNull(appointmentInfoDto.getBillingCellNo(), ""));
        content = content.replace("[BillingPOCEmailID]", checkStringisNull(appointmentInfoDto.getBillingPrimaryEmail(), ""));
        return content;
    }

    /**
     * function is using for fill the sales marketing content spinner
     * and select the content already saved for the lead
     * @param action "Complete" shows only the saved content
     */
    public void putsharemarketingcontent(String action) {
        // For "Complete", only titles saved for the lead are listed and selected, and with none
        // saved the spinner is disabled. The sys name and id lists stay empty in this branch.
        if (action.equalsIgnoreCase("Complete")) {
            ArrayList<String> valueSelected = new ArrayList<String>();

            JSONArray jsonArray_selected = dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
            JSONArray jsonArray_all_terms = dpsFunctionFlow.getSalesMarketingContentMasterDTO();
            Log.e("jsonArray_multipletermsandconditions", jsonArray_all_terms + "");
            salesMarketing_Contentidlist = new ArrayList<>();
            salesMarketing_Sysnamelist = new ArrayList<>();
            salesMarketing_titlelist = new ArrayList<>();
            // Nested scan: each saved ContentSysName is matched against every master SysName,
            // ignoring case, and each match adds the master title. The lone getString before the
            // inner loop only throws for a row without ContentSysName.
            for (int i = 0; i < jsonArray_selected.length(); i++) {
                try {
                    jsonArray_selected.getJSONObject(i).getString("ContentSysName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (int j = 0; j < jsonArray_all_terms.length(); j++) {
                    try {
                        if (jsonArray_selected.getJSONObject(i).getString("ContentSysName").equalsIgnoreCase(jsonArray_all_terms.getJSONObject(j).getString("SysName"))) {
                            salesMarketing_titlelist.add(jsonArray_all_terms.getJSONObject(j).getString("Title"));
                            valueSelected.add("" + jsonArray_all_terms.getJSONObject(j).getString("Title"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            String[] marketingList = new String[salesMarketing_titlelist.size()];
            marketingList = salesMarketing_titlelist.toArray(marketingList);

            if (marketingList.length > 0)
                spinner_sales_marketing_content.setItems(marketingList);

            if (valueSelected.size() > 0) {
                String[] valueArraySelect = valueSelected.toArray(new String[valueSelected.size()]);
                spinner_sales_marketing_content.setSelection(valueArraySelect);
                spinner_sales_marketing_content.setEnabled(true);
            } else {
                spinner_sales_marketing_content.setEnabled(false);
            }
        } else {
            // Otherwise every master entry fills the three parallel lists and the spinner, and
            // saved entries are then preselected by title.
            JSONArray jsonArray_selected = dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
            JSONArray jsonArray_all_terms = dpsFunctionFlow.getSalesMarketingContentMasterDTO();
            Log.e("jsonArray_multipletermsandconditions", jsonArray_all_terms + "");

            ArrayList<String> valueSelected = new ArrayList<String>();

            Gson gson = new Gson();
            ArrayList<SalesMarketingContentMasterDTO> salesMarketingcontent_DTO = gson.fromJson(jsonArray_all_terms.toString(),
                    new TypeToken<List<SalesMarketingContentMasterDTO>>() {
                    }.getType());
            salesMarketing_Contentidlist = new ArrayList<>();
            salesMarketing_Sysnamelist = new ArrayList<>();
            salesMarketing_titlelist = new ArrayList<>();
            // Index i of the three lists describes the same master entry.
            for (int i = 0; i < salesMarketingcontent_DTO.size(); i++) {
                salesMarketing_Contentidlist.add(salesMarketingcontent_DTO.get(i).getContentId());
                salesMarketing_Sysnamelist.add(salesMarketingcontent_DTO.get(i).getSysName());
                salesMarketing_titlelist.add(salesMarketingcontent_DTO.get(i).getTitle());
                Log.e("LeadCommercialTermsid", salesMarketingcontent_DTO.get(i).getContentId());
            }
            String[] marketingList = new String[salesMarketing_titlelist.size()];
            marketingList = salesMarketing_titlelist.toArray(marketingList);

            if (salesMarketing_titlelist.size() > 0)
                spinner_sales_marketing_content.setItems_new(salesMarketing_titlelist);
            for (int i = 0; i < jsonArray_selected.length(); i++) {
                try {
                    jsonArray_selected.getJSONObject(i).getString("ContentSysName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (int j = 0; j < jsonArray_all_terms.length(); j++) {
                    try {
                        if (jsonArray_selected.getJSONObject(i).getString("ContentSysName").equalsIgnoreCase(jsonArray_all_terms.getJSONObject(j).getString("SysName"))) {
                            // Matched titles are appended after the master titles. indexOf in
                            // submitCommercialSalesMarketingContent returns the first match, which
                            // lies within the master block, so a title still maps to its own sys
                            // name.
                            salesMarketing_titlelist.add(jsonArray_all_terms.getJSONObject(j).getString("Title"));
                            valueSelected.add("" + jsonArray_all_terms.getJSONObject(j).getString("Title"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (valueSelected.size() > 0) {
                String[] valueArraySelect = valueSelected.toArray(new String[valueSelected.size()]);
                spinner_sales_marketing_content.setSelection(valueArraySelect);
            }
        }
    }

    /**
     * method is using for save selected sales marketing content into table
     */
    private void submitCommercialSalesMarketingContent() {
        // Turns the spinner's comma-joined selection into one marketing content row per title.
        // Stored rows are replaced only when at least one row was built, so an empty selection
        // leaves them alone. Any exception, such as a title not found in the lists, is caught and
        // logged so saving continues.
        ArrayList<LeadMarketingContentExtDc> marketingContentList = new ArrayList<>();
        try {
            if (!checkStringisNull(spinner_sales_marketing_content.getSelectedItem().toString(), "").equals("")) {
                // Splits on commas with any surrounding spaces: "Flyer, Guide" gives "Flyer" and
                // "Guide".
                List<String> selectedTitles = Arrays.asList(spinner_sales_marketing_content.getSelectedItem().toString().split("\\s*,\\s*"));
                for (int i = 0; i < selectedTitles.size(); i++) {
                    // Title to index, then the same index into the sys name list.
                    int index = salesMarketing_titlelist.indexOf(selectedTitles.get(i));
                    LeadMarketingContentExtDc leadMarketingContentExtDc = new LeadMarketingContentExtDc();
                    Log.e("Termsid", salesMarketing_titlelist.get(index));
                    leadMarketingContentExtDc.setContentSysName(salesMarketing_Sysnamelist.get(index));
                    leadMarketingContentExtDc.setLeadId(leadID);
                    leadMarketingContentExtDc.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                    leadMarketingContentExtDc.setCreatedDate(CommonFunction.getCurrentDateTime());
                    leadMarketingContentExtDc.setModifiedBy("");
                    leadMarketingContentExtDc.setModifiedDate(CommonFunction.getCurrentDateTime());
                    marketingContentList.add(leadMarketingContentExtDc);
                    Log.e("leadcommercialTermsextDCDTO", leadMarketingContentExtDc.toString());
                }
                if (marketingContentList.size() > 0) {
                    // The lead's old rows are deleted before the new set is inserted.
                    dpsFunctionFlow.deleteSelectedTableData("appointment_leadCommercialsalesmarketing", ParameterUtill.LeadId, leadID);
                    try {
                        dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(marketingContentList)), "appointment_leadCommercialsalesmarketing");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray jsonArray_selected = dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
                    Log.e("jsonarrAY_multiple", jsonArray_selected + "," + jsonArray_selected.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * function is using for filer or decimal value
     */

    public class DecimalDigitsInputFilter implements InputFilter {

        /**
         * Integer digit limit; both patterns allow at most digitsBeforeZero - 1 digits before the
         * point.
         */
        int digitsBeforeZero;

        Pattern mPattern;

        /**
         * Builds the pattern from the two limits; the "||" leaves an empty alternative, so empty
         * text matches.
         */
        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            this.digitsBeforeZero = digitsBeforeZero;
            //Pattern of [0-9]{0,3}+((\\.[0-9]{0,2})?)||(\\.)?
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // The match is against dest, the field text before this edit, not the text the edit
            // would produce. Returning null accepts the typed source; returning "" drops it.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                if (dest.toString().contains(".")) {
                    String substring = dest.toString().substring(dest.toString().indexOf("."));
                    if (substring.length() > 2) {
                        return "";
                    } else {
                        return null;
                    }
                } else {
                    Pattern mPattern1 = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}");
                    Matcher matcher1 = mPattern1.matcher(dest);
                    if (matcher1.matches())
                        return null;
                    else {
                        // Example with digitsBeforeZero 4: dest "1234" fails both patterns and has
                        // no point, so typing "." is accepted, and any other character, such as
                        // "5", is dropped.
                        if (!dest.toString().contains(".")) {
                            if (source.toString().equalsIgnoreCase(".")) {
                                return null;
                            } else {
                                return "";
                            }
                        } else
                            return "";
                    }
                }

            // Text that already matches the pattern accepts whatever is typed next.
            return null;
        }
    }

}
