/*
 * Serves as the tablet home screen. It builds a navigation drawer from a menu list, shows the
 * dashboard fragment, and routes each drawer tap to another screen, picking the phone screen
 * instead in a few branches. onCreate also removes local sales and service records whose day falls
 * before the stored from-dates minus two days, once they are synced. It refreshes the technician
 * signature and company logo files, starts the location service when GPS is on, and asks Firebase
 * for a token. Menu entries are linked only by their Title strings: loadMenu passes each title
 * through getIdforItem, getTitleforItem and getIconforItem, and onNavigationItemSelected
 * dispatches on the resulting id. Sync Masters posts the login again with stored credentials and
 * then calls loadMasters whether or not that post succeeds.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_AssignAnAreaActivity_Mithi;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_HelpActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_LiveTrackingActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_View_Schedule_Activity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.DownloadInspectionEquipmentMaster;
import com.info.dreampestservices.datasynch.DownloadInspectionSalesMasterSynch;
import com.info.dreampestservices.datasynch.DownloadInspectionServiceMasterSynch;
import com.info.dreampestservices.datasynch.DownloadLeadDetailMaster;
import com.info.dreampestservices.datasynch.DownloadMasters;
import com.info.dreampestservices.datasynch.DownloadSalesAutomationMaster;
import com.info.dreampestservices.datasynch.Download_Mechanical_Masters;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.Activity.StatisticsActivity;
import com.info.dreampestservices.fcm.Download_Employee;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LoginDTO;
import com.info.dreampestservices.service.SendLocationDataService;
import com.info.dreampestservices.tablet.fragment.Tab_DashboardFragmentNew;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_LeadNowHistoryActivity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadActivities;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadNowTabLayoutActivity_WebLead;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_TaskActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DateTimeHelper;
import com.info.dreampestservices.utills.GetIPAddress;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_MainActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener {


	/**
	 * Registered in onCreate for ParameterUtill.TAB_FINISHACTIVITY_STOPJOB and unregistered in
	 * onDestroy. Its onReceive body does nothing with the intent, so a matching broadcast has no
	 * effect on this activity.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};
	/**
	 * Loading dialog for the Sync Masters login request. It is created on the first sync and
	 * reused on later ones, and both the success and the error listener dismiss it.
	 */
	AlertDialog pg = null;
	/**
	 * Set to this in onCreate. The preference calls and the Volley queue in FetchLoginDetail and
	 * the nearby-filter branch use it.
	 */
	private Activity mcontext;

	private String TAG = "Tab_MainActivity";
	/**
	 * Stays empty until the Firebase listener in onCreate completes. FetchLoginDetail passes its
	 * current value to putResponseIntoSharedPref, so a sync that runs before the listener finishes
	 * stores the empty string.
	 */
	String token = "";

	public TextView Versionname, VersionDate, userName, userEmail;
	public ImageView userPhoto, userBackground, tech_sign_image;

	/**
	 * The only request code that onActivityResult acts on. It carries the result of the
	 * location-settings prompt raised through getLocationLatitudeLongitude.
	 */
	protected static final int REQUEST_CHECK_SETTINGS = 0x1;
	/**
	 * Assigned only in onCreate's branch where the location service is not running and GPS is off.
	 * onActivityResult calls onStop on this instance when the settings result comes back.
	 */
	GetLocationLatitudeLongitude getLocationLatitudeLongitude;
	Toolbar mToolbar;
	/**
	 * messageBody and messageTitle are read from the launch extras in initialization and become
	 * the text of the dialog built by showdialog.
	 */
	String userNameLogin, messageBody = "", messageTitle = "", password,
			companyKey;
	DpsFunctionFlow dpsFunctionFlow;
	private AQuery aq;
	/**
	 * Created on the first Sync Masters request and reused after that. onDestroy stops it so that
	 * no request still in the queue runs after the activity is gone.
	 */
	private RequestQueue loginQueue;

	static int pos;
	/**
	 * Static, so every instance of this activity shares it. onCreate refreshes it from the
	 * "Session" preference each time an instance is created.
	 */
	static String session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Sets the process-wide default handler, so uncaught exceptions on any thread without its
		// own handler go to TopExceptionHandler, not just exceptions from this screen.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_MainActivity.this));
		mcontext = this;

		// Must run before the drawer toggle and deleteRecord. It sets mToolbar, which the toggle
		// below needs, and creates dpsFunctionFlow and aq, which deleteRecord and
		// loadTechnician_signature use.
		initialization();

		// Asynchronous: the token field is filled only when this task completes. On failure the
		// token stays empty and the exception is only logged.
		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> task) {
				if (!task.isSuccessful()) {
					Log.e(TAG, "getInstanceId failed", task.getException());
					return;
				}
				// Get new Instance ID token
				token = task.getResult().getToken();
			}
		});

		// This line runs before the completion listener above has delivered its result, so the
		// logged value can still be the initial empty string.
		Log.e("New Token",token);
		DrawerLayout drawer = findViewById(R.id.drawer_layout);



		// Links the toolbar's navigation icon to the drawer. syncState then sets the icon to match
		// whether the drawer is currently open.
		final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
				drawer, mToolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		// setDrawerListener registers the toggle, and addDrawerListener below adds a second
		// listener. Both receive drawer events.
		drawer.setDrawerListener(toggle);
		toggle.syncState();
		drawer.addDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerSlide(View arg0, float arg1) {

			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {

				// Collapses the dashboard fragment's leftCenterMenu whenever the drawer finishes
				// opening or closing; only the tablet's dashboard builds it.
				if (Tab_DashboardFragmentNew.leftCenterMenu != null) Tab_DashboardFragmentNew.leftCenterMenu.close(true);

			}

			@Override
			public void onDrawerClosed(View drawerView) {

				if (Tab_DashboardFragmentNew.leftCenterMenu != null) Tab_DashboardFragmentNew.leftCenterMenu.close(true);

			}
		});

		NavigationView navigationView = findViewById(R.id.nav_view);

		// Header view 0 holds the version, user name, email, photo and background views that
		// setUserInfo fills.
		View headerLayout = navigationView.getHeaderView(0);

		// Routes every drawer item tap to onNavigationItemSelected in this class.
		navigationView.setNavigationItemSelectedListener(this);


		VersionDate = (headerLayout.findViewById(R.id.VersionDate));
		Versionname = (headerLayout.findViewById(R.id.Versionname));
		userName = (headerLayout.findViewById(R.id.userName));
		userEmail = (headerLayout.findViewById(R.id.userEmail));
		userPhoto = (headerLayout.findViewById(R.id.userPhoto));
		userBackground = (headerLayout.findViewById(R.id.userBackground));

		// Fills the drawer menu from LOGIN_JSON or the built-in list, with Logout appended last.
		showItem(navigationView);

		session = SharedPreferencesUtility.getStringPreferences(this,
				"Session");

		// setUserInfo fills the header from stored preferences. deleteRecord then purges old
		// synced records using the dpsFunctionFlow created in initialization.
		setUserInfo();
		deleteRecord();

		// The stored date records the day the signature image was last saved. The
		// loadTechnician_signature callback writes it.
		String signData = PreferenceConnector.readString(Tab_MainActivity.this, "EMPLOYEE_SIGNATURE_DATE", "");
		String tech_signature = PreferenceConnector.readString(Tab_MainActivity.this, "EMPLOYEE_SIGNATURE", "");

		// Nothing is fetched when no signature location is stored.
		if(!tech_signature.equals("")) {
			// The local file name is the text after the last '/'. For example, "a/b/sig_12.png"
			// gives "sig_12.png", which is the same name the download callback saves under.
			String tech_signFileName = tech_signature.substring(tech_signature.lastIndexOf("/") + 1);


			File file = CommonFunction.getFileLocation(this, tech_signFileName);
			// Downloads when the file is missing. When the file exists, it downloads again only if
			// the stored date differs from today, so at most one refresh is attempted per day
			// while downloads succeed.
			if(!file.exists()) {
				loadTechnician_signature(tech_signature);
			}
			else
			{
				// reload the signature once per day
				if(!CommonFunction.getCurrentDate().equals(signData))
				{
					loadTechnician_signature(tech_signature);
				}
			}
		}


		SharedPreferencesUtility.getStringPreferences(this,"KEY_EMPLOYEE_EMAIL");
		// Puts a fresh dashboard fragment into the container.
		displyView();

		// Compares fully qualified class names, so the service is started or the location prompt
		// is shown only when no SendLocationDataService instance is running.
		if (!isMyServiceRunning(SendLocationDataService.class.getName())) {

			// With GPS on, the service starts at once. With GPS off, checkLocationSettings prompts
			// the user, and onActivityResult starts the service only if the user agrees.
			boolean gpsStatus = CommonFunction.CheckGpsStatus(this);
			if (gpsStatus) {

				startService(new Intent(this, SendLocationDataService.class));

			} else {
				getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(
						Tab_MainActivity.this);
				getLocationLatitudeLongitude.checkLocationSettings();
			}
		}

		// The filter covers only the stop-job action, and mReceiver reacts to nothing it receives.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
		registerReceiver(mReceiver, filter);

		// The employee download runs on every creation of this activity and again at the end of
		// each loadMasters.
		Download_Employee.Download_Employee(this);
	}

	/**
	 * Runs from onCreate and again after a successful Sync Masters login, so the header shows
	 * whatever the preferences hold at that moment.
	 */
	private void setUserInfo() {
		userName.setText(SharedPreferencesUtility.getStringPreferences(
				this, "EmployeeName"));
		userEmail.setText("Emp# "
				+ SharedPreferencesUtility.getStringPreferences(this, "EmployeeNumber"));
		// The user_icon placeholder is set before loadProfileImage is handed the stored photo
		// location, so the view has an image before that call.
		userPhoto.setImageResource(R.drawable.user_icon);
		VersionDate.setText("Version Date: "
				+ getResources().getString(R.string.version_date));
		Versionname.setText("Version: "
				+ CommonFunction.getAppVersion(this));

		CommonFunction.loadProfileImage(SharedPreferencesUtility.getStringPreferences(this,
				"EmployeePhoto"), userPhoto);

		// The logo path read here is passed to DownloadLogo, which returns without downloading
		// when the path is empty or when the file already exists.
		String companyLogo = PreferenceConnector.readString(
				Tab_MainActivity.this, "logo_image_path", "");
		DownloadLogo(companyLogo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// loginQueue is null when Sync Masters was never used, so stop is called only when a queue
		// exists.
		if (loginQueue != null) {
			loginQueue.stop();
		}
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// so the call is wrapped and the error is only printed.
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the drawer menu. It uses the server-sent MenuLinkMasters from LOGIN_JSON when that
	 * array has entries, and the built-in list when the array is empty (the phone's is ParameterUtill's).
	 */
	private void showItem(NavigationView navigationView) {
		Menu menu = navigationView.getMenu();

		try {
			String menuList = PreferenceConnector.readString(this,
					"LOGIN_JSON", "");
			// If LOGIN_JSON is empty or not JSON, or lacks MenuLinkMasters, MenuLinkMasters stays
			// null and the built-in list is used below.
			JSONArray MenuLinkMasters = null;
			try {
				JSONObject obj = new JSONObject(menuList);
				MenuLinkMasters = obj.getJSONArray("MenuLinkMasters");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Only the Title of each entry is read by loadMenu. The MobileMenuLinkMasterId and
			// Icon fields are ignored, and the ids and icons come from getIdforItem and
			// getIconforItem. If parsing this fallback list throws, the outer catch skips
			// loadMenu, so the menu gets no items, not even Logout.
			JSONArray jsonArray = new JSONArray(!com.info.dreampestservices.utills.CompatibilityUtil.isTablet(this) ? ParameterUtill.DEFAULT_NAV_MENU_ITEM_MOBILE :
					"[{\"MobileMenuLinkMasterId\":2,\"Title\":\"Dashboard\",\"Icon\":\"dashboard.png\"},{\"MobileMenuLinkMasterId\":3,\"Title\":\"Appointment\",\"Icon\":\"appointment.png\"},{\"MobileMenuLinkMasterId\":4,\"Title\":\"Manage Opportunity\\/Lead\",\"Icon\":\"leads.png\"},{\"MobileMenuLinkMasterId\":5,\"Title\":\"Signed Agreement\",\"Icon\":\"signed_agreements.png\"},{\"MobileMenuLinkMasterId\":6,\"Title\":\"Task\",\"Icon\":\"task1.png\"},{\"MobileMenuLinkMasterId\":7,\"Title\":\"Activity\",\"Icon\":\"activity.png\"},{\"MobileMenuLinkMasterId\":8,\"Title\":\"Contacts List\",\"Icon\":\"contact_list.png\"},{\"MobileMenuLinkMasterId\":9,\"Title\":\"Settings\",\"Icon\":\"services.png\"},{\"MobileMenuLinkMasterId\":10,\"Title\":\"Opportunity\\/Lead History\",\"Icon\":\"lead_history_icon.png\"},{\"MobileMenuLinkMasterId\":11,\"Title\":\"Sync Masters\",\"Icon\":\"sync master.png\"},{\"MobileMenuLinkMasterId\":12,\"Title\":\"Day Clock In\\/Out\",\"Icon\":\"clock\"},{\"MobileMenuLinkMasterId\":13,\"Title\":\"Weekly Time Sheet\",\"Icon\":\"weekly_time_sheet.png\"},{\"MobileMenuLinkMasterId\":14,\"Title\":\"Generate WorkOrder\",\"Icon\":\"GenerateWorkOrder.png\"},{\"MobileMenuLinkMasterId\":15,\"Title\":\"Purchase Order History\",\"Icon\":\"POhistory.png\"},{\"MobileMenuLinkMasterId\":16,\"Title\":\"Quote History\",\"Icon\":\"Quotehistory.png\"},{\"MobileMenuLinkMasterId\":17,\"Title\":\"Receive Purchase Order\",\"Icon\":\"Receive-Purchase-order.png\"},{\"MobileMenuLinkMasterId\":18,\"Title\":\"Statistics\",\"Icon\":\"statistics.png\"},{\"MobileMenuLinkMasterId\":19,\"Title\":\"Nearby\",\"Icon\":\"nearby.png\"},{\"MobileMenuLinkMasterId\":20,\"Title\":\"Change Password\",\"Icon\":\"change_password.png\"},{\"MobileMenuLinkMasterId\":21,\"Title\":\"Non Billable Hours\",\"Icon\":\"clock\"},{\"MobileMenuLinkMasterId\":22,\"Title\":\"View Schedule\",\"Icon\":\"ViewSchedule.png\"},{\"MobileMenuLinkMasterId\":27,\"Title\":\"Assign an Area\",\"Icon\":\"AssignArea.png\"},{\"MobileMenuLinkMasterId\":28,\"Title\":\"Live Tracking\",\"Icon\":\"LiveTracking.png\"},{\"MobileMenuLinkMasterId\":29,\"Title\":\"Help\",\"Icon\":\"helpD2D.png\"},{\"MobileMenuLinkMasterId\":30,\"Title\":\"Switch Branch\",\"Icon\":\"services.png\"}]");

			if (MenuLinkMasters != null) {
				if (MenuLinkMasters.length() > 0) {
					loadMenu(menu, MenuLinkMasters);
				} else {
					loadMenu(menu, jsonArray);
				}
			} else {
				loadMenu(menu, jsonArray);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one item per entry in array order, using i as the item's order, then adds Logout with
	 * id 20 and order array.length(), which puts it last. An unknown title gives id 0, an empty
	 * title and icon 0, which shows no icon. Tapping such an item falls through every branch and
	 * only closes the drawer.
	 */
	private void loadMenu(Menu menu, JSONArray array) {
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject;
			String title1 = "";
			try {
				// An entry that is not an object, or that has no Title, throws and is skipped. Its
				// order slot stays unused, and later entries keep their own positions.
				jsonObject = array.getJSONObject(i);
				title1 = jsonObject.getString("Title");
				menu.add(0, getIdforItem(title1), i, getTitleforItem(title1))
						.setIcon(getIconforItem(title1));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Logout is always added, even when every entry failed to parse.
		menu.add(0, 20, array.length(), "Logout").setIcon(R.drawable.logout);
	}


	/**
	 * Maps a server title to a localized string resource. For example, "Statistics" gives
	 * R.string.statistics. Six titles are shown verbatim, and any title not listed returns "", so
	 * that item appears with blank text.
	 */
	private String getTitleforItem(String title) {
		String menuTitle = "";
		if (title.equals("Dashboard")) {
			menuTitle = getString(R.string.dashboard);
		} else if (title.equals("Appointment")) {
			menuTitle = getString(R.string.appointment);
		} else if (title.equals("Manage Opportunity/Lead")) {
			menuTitle = getString(R.string.manage_lead);
		} else if (title.equals("Signed Agreement")) {
			menuTitle = getString(R.string.SignedAgreement);
		} else if (title.equals("Task")) {
			menuTitle = getString(R.string.Task);
		}else if (title.equals("Activity")) {
			menuTitle = getString(R.string.Activity);
		}else if (title.equals("Contacts List")) {
			menuTitle = getString(R.string.ContactsList);
		}else if (title.equals("Settings")) {
			menuTitle = getString(R.string.setting);
		}else if (title.equals("Opportunity/Lead History")) {
			menuTitle = getString(R.string.leadhistory);
		}else if (title.equals("Sync Masters")) {
			menuTitle = getString(R.string.SyncMaster);
		}else if (title.equals("Day Clock In/Out")) {
			menuTitle = getString(R.string.clock_in_out);
		}else if (title.equals("Weekly Time Sheet")) {
			menuTitle = getString(R.string.weekly_timesheet);
		}else if (title.equals("Non Billable Hours") || title.equals("View Schedule") || title.equals("Assign an Area")
				|| title.equals("Live Tracking") || title.equals("Help") || title.equals("Switch Branch")) {
			// These six titles have no string resource here and are used as received.
			menuTitle = title;
		}else if (title.equals("Generate WorkOrder")) {
			menuTitle = getString(R.string.generate_workorder);
		}else if (title.equals("Purchase Order History")) {
			menuTitle = getString(R.string.po_history);
		}else if (title.equals("Quote History")) {
			menuTitle = getString(R.string.quote_history);
		}else if (title.equals("Receive Purchase Order")) {
			menuTitle = getString(R.string.po_recieve);
		}else if (title.equals("Statistics")) {
			menuTitle = getString(R.string.statistics);
		}else if (title.equals("Nearby")) {
			menuTitle = getString(R.string.nearby);
		}else if (title.equals("Change Password")) {
			menuTitle = getString(R.string.Changepassword);
		}

		return menuTitle;
	}

	/**
	 * Each id here must match a branch in onNavigationItemSelected, and id 20 is reserved for
	 * Logout in loadMenu. The ids are not in menu order: Weekly Time Sheet is 14, Statistics is 12
	 * and Non Billable Hours is 26. Changing one means changing its dispatch branch too. An
	 * unknown title returns 0.
	 */
	private int getIdforItem(String title) {
		int id = 0;
		if (title.equals("Dashboard")) {
			id = 1;
		} else if (title.equals("Appointment")) {
			id = 2;
		} else if (title.equals("Manage Opportunity/Lead")) {
			id = 3;
		} else if (title.equals("Signed Agreement")) {
			id = 4;
		} else if (title.equals("Task")) {
			id = 5;
		} else if (title.equals("Activity")) {
			id = 6;
		}else if (title.equals("Contacts List")) {
			id = 7;
		}else if (title.equals("Settings")) {
			id = 8;
		}else if (title.equals("Opportunity/Lead History")) {
			id = 9;
		}else if (title.equals("Sync Masters")) {
			id = 10;
		}else if (title.equals("Day Clock In/Out")) {
			id = 11;
		}else if (title.equals("Weekly Time Sheet")) {
			id = 14;
		}else if (title.equals("Non Billable Hours")) {
			id = 26;
		}else if (title.equals("Generate WorkOrder")) {
			id = 15;
		}else if (title.equals("Purchase Order History")) {
			id = 16;
		}else if (title.equals("Quote History")) {
			id = 17;
		}else if (title.equals("Receive Purchase Order")) {
			id = 18;
		}else if (title.equals("Statistics")) {
			id = 12;
		}else if (title.equals("Nearby")) {
			id = 13;
		}else if (title.equals("Change Password")) {
			id = 19;
		}else if (title.equals("View Schedule")) {
			// The five D2D and branch items take their ids from ParameterUtill constants, and
			// onNavigationItemSelected compares against those same constants.
			id = ParameterUtill.NAV_MENU_ITEM_ID_VIEW_SCHEDULE;
		}else if (title.equals("Assign an Area")) {
			id = ParameterUtill.NAV_MENU_ITEM_ID_ASSIGN_AREA;
		}else if (title.equals("Live Tracking")) {
			id = ParameterUtill.NAV_MENU_ITEM_ID_LIVE_TRACKING;
		}else if (title.equals("Help")) {
			id = ParameterUtill.NAV_MENU_ITEM_ID_HELP;
		}else if (title.equals("Switch Branch")) {
			id = ParameterUtill.NAV_MENU_ITEM_ID_SWITCH_BRANCH;
		}

		return id;
	}
	/**
	 * Picks a bundled drawable for each title. "View Schedule", "Assign an Area", "Live Tracking",
	 * "Help" and any unknown title are not listed, so they return 0 and loadMenu's setIcon(0)
	 * leaves them without an icon.
	 */
	private int getIconforItem(String title) {

		int id = 0;
		if (title.equals("Dashboard")) {
			id = R.drawable.dashboard;
		} else if (title.equals("Appointment")) {
			id = R.drawable.appointment;
		} else if (title.equals("Manage Opportunity/Lead")) {
			id = R.drawable.leads;
		} else if (title.equals("Signed Agreement")) {
			id = R.drawable.signed_agreements_gray;
		} else if (title.equals("Task")) {
			id = R.drawable.task;
		} else if (title.equals("Activity")) {
			id = R.drawable.activity;
		} else if (title.equals("Contacts List")) {
			id = R.drawable.contact_list;
		} else if (title.equals("Settings")) {
			id = R.drawable.services;
		} else if (title.equals("Opportunity/Lead History")) {
			id = R.drawable.history_icon;
		} else if (title.equals("Sync Masters")) {
			id = R.drawable.sync_master;
		} else if (title.equals("Day Clock In/Out")) {
			id = R.drawable.clock_icon;
		} else if (title.equals("Weekly Time Sheet")) {
			id = R.drawable.weekly_time_sheet;
		} else if (title.equals("Non Billable Hours")) {
			id = R.drawable.clock_icon;
		} else if (title.equals("Generate WorkOrder")) {
			id = R.drawable.ic_generatewo;
		} else if (title.equals("Purchase Order History")) {
			id = R.drawable.ic_purchaseorder_history;
		} else if (title.equals("Quote History")) {
			id = R.drawable.ic_quote_history;
		} else if (title.equals("Receive Purchase Order")) {
			id = R.drawable.ic_receivepurchaseorder;
		} else if (title.equals("Statistics")) {
			id = R.drawable.statistics_icon;
		} else if (title.equals("Nearby")) {
			id = R.drawable.nearby_icon;
		} else if (title.equals("Change Password")) {
			id = R.drawable.ic_changepassword;
		} else if (title.equals("Switch Branch")) {
			id = R.drawable.services;
		}

		return id;
	}


	/**
	 * Replaces whatever is in the container with a new dashboard fragment. The transaction is not
	 * added to the back stack, so Back does not return to an earlier fragment. It is called from
	 * onCreate and from the Dashboard item.
	 */
	protected void displyView() {

		FragmentManager frm = getSupportFragmentManager();
		Tab_DashboardFragmentNew tdfn = new Tab_DashboardFragmentNew();
		frm.beginTransaction().replace(R.id.container, tdfn).commit();
	}

	/**
	 * With no extras, getExtras returns null. The resulting NullPointerException is caught, so the
	 * push-message dialog is shown only when the launch intent carries extras. If extras exist but
	 * lack the two keys, getString returns null and the dialog still opens, with no title or
	 * message.
	 */
	private void initialization() {

		try {
			messageBody = getIntent().getExtras().getString("messagebody");
			messageTitle = getIntent().getExtras().getString("messagetitle");
			showdialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Created on the application context. deleteRecord, the logout branch, the business-hours
		// check and the employee insert all use it.
		dpsFunctionFlow = new DpsFunctionFlow(getApplicationContext());
		aq = new AQuery(this);
		tech_sign_image = findViewById(R.id.tech_sign_image);

		// The toolbar becomes the support action bar. The home-as-up flags below let the drawer
		// toggle's icon appear and respond.
		mToolbar = findViewById(R.id.toolbar);
		mToolbar.setTitle("Dashboard");
		setSupportActionBar(mToolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
	}

	/**
	 * Shows the title and message from the launch extras. "View" opens the signed agreement
	 * screen, and "Close" dismisses the dialog.
	 */
	private void showdialog() {
		new AlertDialog.Builder(this)
				.setTitle(messageTitle)
				.setMessage(messageBody)
				.setPositiveButton("View",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								Intent intent = new Intent(
										Tab_MainActivity.this,
										Tab_SignedAgreement.class);
								startActivity(intent);

							}
						})
				.setNegativeButton("Close",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();

	}

	/**
	 * Two independent passes, one for sales records and one for service records. Each pass
	 * computes a cutoff two days before its stored from-date and, for every record whose schedule
	 * day is before the cutoff and that the database reports as "yesSynced", deletes the record's
	 * files first and then its table rows. Each pass has its own try, so a failure in the sales
	 * pass does not stop the service pass.
	 */
	private void deleteRecord() {
		try {

			String fromdateSales = SharedPreferencesUtility.getStringPreferences(this, "KEY_SALES_AUTOMATION_FROM_DATE");

			try {

				// An empty, missing or unparseable from-date throws here. The catch below then
				// skips the whole sales pass.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
				Date date = simpleDateFormat.parse(fromdateSales);


				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				// Example: a from-date on the 10th gives a cutoff of the 8th at midnight. An
				// appointment on the 7th is purged once synced, while one on the 8th compares
				// equal (0) and is kept.
				cal.add(Calendar.DATE, -2);
				Date two_days_ago = cal.getTime();

				Log.e("date", "----->" + date);
				Log.e("two_days_ago", "----->" + two_days_ago);

				JSONArray sales_jsonArray = dpsFunctionFlow.getAllSalesDetail();
				Log.e("sales_jsonArray ", "-" + sales_jsonArray);


				for (int i = 0; i < sales_jsonArray.length(); i++) {

					JSONObject jsonObject = sales_jsonArray.getJSONObject(i);
					String LeadId = jsonObject.getString("LeadId");

					// Turns the ISO "T" separator into a space so the "yyyy-MM-dd HH:mm:ss"
					// pattern matches. parse reads only the leading text it needs, so anything
					// after the seconds is ignored.
					String appoint_date = jsonObject.getString("ScheduleStartDate").replace("T", " ");
					// A record whose date fails to parse throws out of the loop, and the sales
					// records after it are not checked in this run.
					Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(appoint_date);
					SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/dd/yyyy");
					// Formatting and parsing again as MM/dd/yyyy drops the time of day, so records
					// are compared to the cutoff by calendar day only.
					Date date2 = simpleDateFormat2.parse(simpleDateFormat2.format(date1));
					Log.e("date2--->", "----->" + date2);


					if (date2.compareTo(two_days_ago) < 0) {

						// Only records the database reports as synced are removed, so work not yet
						// sent to the server stays on the device.
						if (dpsFunctionFlow.IsSyncToServer(LeadId).equals("yesSynced")) {

							Log.e("sales isdelete record", "----->" + date2.compareTo(two_days_ago));

							//......delete audio...............

							if(jsonObject.has("AudioFilePath"))
							{
								// The audio file name is the text after the last '/'. Both a null
								// and an empty path skip the delete.
								String audio_path = jsonObject.getString("AudioFilePath");
								if (audio_path != null)
									if (!audio_path.equals("")) {
										String audioFilePath = audio_path.substring(audio_path.lastIndexOf('/') + 1);
										CommonFunction.delete_file(this, audioFilePath);
									}
							}

							//.............delete images from folder...........

							JSONArray image_jsonarray = dpsFunctionFlow.getAllLeadImages(LeadId);

							// Each image path is handled in its own try, so one bad entry does not
							// stop the other images from being deleted.
							for (int j = 0; j < image_jsonarray.length(); j++) {
								try {

									String LeadImagePath = image_jsonarray.getJSONObject(j).getString("LeadImagePath");
									String salesImage = LeadImagePath.substring(LeadImagePath.lastIndexOf('/') + 1);
									CommonFunction.delete_file(this, salesImage);

								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							//.............delete signature from folder...........

							PaymentInfoSalesDTO dto = dpsFunctionFlow.getPaymentInfoSalesDetail(LeadId);

							// The customer signature and the sales signature have separate tries.
							// A missing DTO or a null path throws, is caught, and leaves the other
							// deletion unaffected.
							try {

								String customer_signature = dto.getCustomerSignature();
								String customerSign = customer_signature.substring(customer_signature.lastIndexOf('/') + 1);
								CommonFunction.delete_file(this, customerSign);

							} catch (Exception e) {
								e.printStackTrace();
							}

							try {

								String sales_signature = dto.getSalesSignature();
								String salesSign = sales_signature.substring(sales_signature.lastIndexOf('/') + 1);
								CommonFunction.delete_file(this, salesSign);

							} catch (Exception e) {
								e.printStackTrace();
							}

							//..............delete sales Info LeadId wise....................

							dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales", ParameterUtill.LeadId, LeadId);
							// The rows are deleted only after the files, because the image list
							// and payment details that hold the file paths are read from these
							// same tables. Every table is cleared by LeadId for this one lead.
							dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_paymentInfo", ParameterUtill.LeadId, LeadId);
							dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_image", ParameterUtill.LeadId, LeadId);
							dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_document", ParameterUtill.LeadId, LeadId);
							dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email", ParameterUtill.LeadId, LeadId);
							dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_SoldServiceStandardDetail", ParameterUtill.LeadId, LeadId);
							dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_SoldServiceNonStandardDetail", ParameterUtill.LeadId, LeadId);
							dpsFunctionFlow.deleteSelectedTableData("currenct_services_sales", ParameterUtill.LeadId, LeadId);

						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			// The service pass follows the same cutoff rule as the sales pass, but uses
			// KEY_SERVICE_AUTOMATION_FROM_DATE, ScheduleStartDateTime, WorkorderId and
			// is_WO_SyncToServer.
			String fromdate = SharedPreferencesUtility.getStringPreferences(this, "KEY_SERVICE_AUTOMATION_FROM_DATE");

			try {

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
				Date date = simpleDateFormat.parse(fromdate);


				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				cal.add(Calendar.DATE, -2);
				Date two_days_ago = cal.getTime();

				Log.e("date", "----->" + date);
				Log.e("two_days_ago", "----->" + two_days_ago);

				JSONArray service_jsonArray = dpsFunctionFlow.getAllServiceDetail();
				Log.e("service_jsonArray ", "-" + service_jsonArray);


				for (int i = 0; i < service_jsonArray.length(); i++) {

					JSONObject jsonObject = service_jsonArray.getJSONObject(i);
					String WorkorderId = jsonObject.getString("WorkorderId");

					String appoint_date = jsonObject.getString("ScheduleStartDateTime").replace("T", " ");
					Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(appoint_date);
					SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/dd/yyyy");
					Date date2 = simpleDateFormat2.parse(simpleDateFormat2.format(date1));
					Log.e("date2--->", "----->" + date2);


					if (date2.compareTo(two_days_ago) < 0) {

						if (dpsFunctionFlow.is_WO_SyncToServer(WorkorderId).equals("yesSynced")) {

							Log.e("service isdelete record", "----->" + date2.compareTo(two_days_ago));

							//......delete audio...............

							if (jsonObject.has("AudioFilePath")) {
								String audio_path = jsonObject.getString("AudioFilePath");
								if (audio_path != null)
									if (!audio_path.equals("")) {
										// Service paths may use backslashes, so they are
										// normalized before taking the name after the last '/'.
										// For example, "x\y\a.mp3" becomes "x/y/a.mp3", which
										// gives "a.mp3". The sales pass above does not normalize.
										audio_path = audio_path.replace("\\", "/");
										String audioFilePath = audio_path.substring(audio_path.lastIndexOf('/') + 1);
										CommonFunction.delete_file(this, audioFilePath);
									}
							}

							//.................delete technician sign from folder.................

							if (jsonObject.has("TechnicianSignaturePath")) {
								// Each signature is handled in its own try, so a bad technician
								// path does not stop deletion of the customer signature.
								try {
									String TechnicianSignaturePath = jsonObject.getString("TechnicianSignaturePath");
									if (TechnicianSignaturePath != null)
										if (!TechnicianSignaturePath.equals("")) {
											TechnicianSignaturePath = TechnicianSignaturePath.replace("\\", "/");
											String image = TechnicianSignaturePath.substring(TechnicianSignaturePath.lastIndexOf('/') + 1);
											CommonFunction.delete_file(this, image);
										}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							//......delete customer sign from folder......................

							if (jsonObject.has("CustomerSignaturePath")) {
								try {
									String CustomerSignaturePath = jsonObject.getString("CustomerSignaturePath");
									if (CustomerSignaturePath != null)
										if (!CustomerSignaturePath.equals("")) {
											CustomerSignaturePath = CustomerSignaturePath.replace("\\", "/");
											String image = CustomerSignaturePath.substring(CustomerSignaturePath.lastIndexOf('/') + 1);
											CommonFunction.delete_file(this, image);
										}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}


							//.............delete images from folder...........

							JSONArray image_jsonarray = dpsFunctionFlow.getAllWorkOrderImages(WorkorderId);

							// Each work order image is normalized and deleted separately, with its
							// own catch.
							for (int j = 0; j < image_jsonarray.length(); j++) {
								try {

									String WoImagePath = image_jsonarray.getJSONObject(j).getString("WoImagePath");
									WoImagePath = WoImagePath.replace("\\", "/");
									String serviceImage = WoImagePath.substring(WoImagePath.lastIndexOf('/') + 1);
									CommonFunction.delete_file(this, serviceImage);

								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							//.............delete Check images from folder...........

							PaymentInfoDTO paymentInfoDTO = dpsFunctionFlow.getPaymentInfoDetial(WorkorderId);

							// The check images come from the payment DTO. A null DTO or path
							// throws, is caught, and leaves the other check image unaffected.
							try {

								String CheckBackImagePath = paymentInfoDTO.getCheckBackImagePath().replace("\\", "/");
								String checkBack = CheckBackImagePath.substring(CheckBackImagePath.lastIndexOf('/') + 1);
								CommonFunction.delete_file(this, checkBack);

							} catch (Exception e) {
								e.printStackTrace();
							}

							try {

								String CheckFrontImagePath = paymentInfoDTO.getCheckFrontImagePath().replace("\\", "/");
								String checkFront = CheckFrontImagePath.substring(CheckFrontImagePath.lastIndexOf('/') + 1);
								CommonFunction.delete_file(this, checkFront);

							} catch (Exception e) {
								e.printStackTrace();
							}

							//..............delete service Info WOId wise....................

							dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, WorkorderId);

							dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_DETAIL", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, WorkorderId);
							dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL", ParameterUtill.WorkorderId, WorkorderId);
							// The applied-discount table is matched through
							// ParameterUtill.WorkOrderId, a different constant from the
							// ParameterUtill.WorkorderId used for the tables above.
							dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_APPLIEDDISCOUNT", ParameterUtill.WorkOrderId, WorkorderId);

						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Backslashes are turned into '/' before the load, and AQuery loads the image into
	 * tech_sign_image. The callback saves the bitmap under the name after the last '/' and records
	 * today's date. A null bitmap skips both steps, so the next onCreate tries again.
	 */
	private void loadTechnician_signature(String tech_signature)
	{
		tech_signature = tech_signature.replaceAll("\\\\", "/");
		aq.id(tech_sign_image).image(tech_signature, true, true,0,0, new BitmapAjaxCallback() {

			@Override
			public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status)
			{
				if (bm == null) {
					return;
				}
				CommonFunction.SaveTechnicianSingImage(bm, Tab_MainActivity.this, url.substring(url.lastIndexOf("/") + 1));
				PreferenceConnector.writeString(Tab_MainActivity.this, "EMPLOYEE_SIGNATURE_DATE",
						CommonFunction.getCurrentDate());
			}
		});
	}

	/**
	 * Back first closes an open drawer and leaves the activity only when the drawer is already
	 * closed.
	 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Dispatches on the ids produced by getIdforItem, plus 20 for Logout. Every path ends by
	 * closing the drawer and returning true, which marks the tapped item as selected.
	 */
	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {

		int id = item.getItemId();
		FragmentManager frm = getSupportFragmentManager();
		if (id == 1) {
			displyView();
		} else if (id == 2) {
			// Chooses between the tablet and phone appointment screen at tap time. Settings, Clock
			// In/Out and Logout make the same choice.
			Intent mIntent = new Intent(Tab_MainActivity.this,
					com.info.dreampestservices.utills.CompatibilityUtil.isTablet(this) ? Tab_AppointmentActivity.class : AppointmentActivity.class);
			startActivity(mIntent);

		} else if (id == 3) {
			Intent mIntent = new Intent(Tab_MainActivity.this,
					LeadNowTabLayoutActivity_WebLead.class);
			startActivity(mIntent);
		} else if (id == 4) {
			Intent mIntent = new Intent(Tab_MainActivity.this,
					Tab_SignedAgreement.class);
			startActivity(mIntent);
		} else if (id == 5) {
			Intent mIntent = new Intent(Tab_MainActivity.this,
					Tab_TaskActivity.class);
			startActivity(mIntent);
		}else if (id == 6) {
			Intent mIntent = new Intent(Tab_MainActivity.this,
					LeadActivities.class);
			startActivity(mIntent);
		}else if (id == 8) {
			Intent mIntent = new Intent(Tab_MainActivity.this, com.info.dreampestservices.utills.CompatibilityUtil.isTablet(this)
					? Tab_UserSettingActivity_New.class : com.info.dreampestservices.Activity.UserSettingActivity_New.class);
			startActivity(mIntent);
		}else if (id == 9) {
			Intent mIntent = new Intent(Tab_MainActivity.this,
					Tab_LeadNowHistoryActivity.class);
			startActivity(mIntent);
		} else if (id == 10) {
			// Sync Masters asks for confirmation first. Only "Yes" calls FetchLoginDetail, which
			// does the network work.
			new AlertDialog.Builder(
					Tab_MainActivity.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Sync!")
					.setMessage("Are you sure you want to Sync Master?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									FetchLoginDetail();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
		} else if (id == 20) {
			// Logout confirmation. "Yes" clears local session data and returns to the matching
			// login screen.
			new AlertDialog.Builder(
					Tab_MainActivity.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Logout!")
					.setMessage("Are you sure you want to logout?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									// clear() empties every key in the DPS_SHAREDPREFERENCE file.
									// The rows of lead_detail_customer are deleted before it, and
									// several keys are then reset through PreferenceConnector and
									// SharedPreferencesUtility.
									SharedPreferences mPrefs = getSharedPreferences("DPS_SHAREDPREFERENCE",
											MODE_PRIVATE);
									dpsFunctionFlow.deleteSelectedTableData1("lead_detail_customer", null, null);
									mPrefs.edit()
											.remove("DPS_SHAREDPREFERENCE")
											.clear().commit();
									PreferenceConnector.writeString(Tab_MainActivity.this, "DOWNLOAD_INSPECTION_SERVICE_MASTERS",
											"");
									PreferenceConnector.writeString(Tab_MainActivity.this, "DOWNLOAD_INSPECTION_SALES_MASTERS",
											"");
									SharedPreferencesUtility.putStringPreferences(Tab_MainActivity.this,
											"DashboardServiceResponse", null);
									SharedPreferencesUtility.putStringPreferences(Tab_MainActivity.this,
											"Filtered_Fromdate", "");

									SharedPreferencesUtility.putStringPreferences(Tab_MainActivity.this,
											"Filtered_todate", "");

									SharedPreferencesUtility.putStringPreferences(Tab_MainActivity.this,
											"Filtered_Fromdate_opportunity", "");

									SharedPreferencesUtility.putStringPreferences(Tab_MainActivity.this,
											"Filtered_todate_opportunity", "");
									Intent mIntent = new Intent(
											Tab_MainActivity.this,
											com.info.dreampestservices.utills.CompatibilityUtil.isTablet(Tab_MainActivity.this) ? Tab_LoginActivity.class : com.info.dreampestservices.Activity.LoginActivity.class);
									// finish only marks this activity for removal, so the login
									// activity started on the next line still launches. Back from
									// the login screen then does not return here.
									finish();
									startActivity(mIntent);
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();

		}
		else if (id == 16){

		Intent mIntent = new Intent(Tab_MainActivity.this, Tab_Mechanical_POHistory.class);
		startActivity(mIntent);
	}else if (id == 11) {

		Intent mIntent = new Intent(Tab_MainActivity.this, com.info.dreampestservices.utills.CompatibilityUtil.isTablet(this) ? Tab_PunchInOutActivity.class : com.info.dreampestservices.Activity.PunchInOutActivity.class);
		startActivity(mIntent);

	}else if (id == 18) {

		// Purchase order receiving first asks for a PO number in a dialog and opens the receive
		// screen only from that dialog's Search button.
		showPurchaseOrderDialog();

	}else if (id == 17) {

		Intent mIntent = new Intent(Tab_MainActivity.this, Tab_Mechanical_QuoteHistory.class);
		startActivity(mIntent);

	}else if (id == 14) {

		Intent mIntent = new Intent(Tab_MainActivity.this, Tab_WeeklyTimeSheet.class);
		startActivity(mIntent);

	}else if (id == 26) {

		startActivity(new Intent(Tab_MainActivity.this, Tab_NonBillableTimeList.class));

	}
		else if(id == 7)
		{
			Intent mIntent = new Intent(Tab_MainActivity.this,
					CRM_ContactActivity.class);
			startActivity(mIntent);

		}

		else if(id == 13)
		{

			// Resets the D2D nearby filters to fixed defaults before opening the screen: empty
			// status and address filters, 4.0 miles, no coordinates, the account switch off, and
			// the lead and opportunity switches on. Each drawer visit therefore starts from the
			// same filter state.
			SharedPreferencesUtility.putStringPreferences(mcontext,
					"KEY_D2D_Filter_BY_VISIT_STATUS","");
			SharedPreferencesUtility.putStringPreferences(mcontext,
					"KEY_D2D_Filter_BY_OPPORTUNITY_STATUS","");
			SharedPreferencesUtility.putStringPreferences(mcontext,
					"KEY_D2D_Filter_BY_WEB_LEAD_STATUS","");
			SharedPreferencesUtility.putStringPreferences(mcontext,
					"KEY_D2D_Filter_BY_Address","");
			SharedPreferencesUtility.putStringPreferences(mcontext,
					"KEY_D2D_Filter_By_Miles","4.0");
			SharedPreferencesUtility.putStringPreferences(mcontext,
					"Filter_D2D_Latitude","");
			SharedPreferencesUtility.putStringPreferences(mcontext,
					"Filter_D2D_Longitude","");
			SharedPreferencesUtility.putStringPreferences(mcontext,
					"KEY_D2D_Switch_Account","false");
			SharedPreferencesUtility.putStringPreferences(mcontext,
					"KEY_D2D_Switch_lead","true");
			SharedPreferencesUtility.putStringPreferences(mcontext,
					"KEY_D2D_Switch_Opportunity","true");

			Intent mIntent = new Intent(Tab_MainActivity.this,
					D2D_Nearbymeactivity.class);
			startActivity(mIntent);

		}
		else if(id == R.id.nav_EventCalendar)
		{
			Intent mIntent = new Intent(Tab_MainActivity.this, Tab_EventCalendarActivity.class);
			startActivity(mIntent);
		}
		else if (id == 15) {

			// When CREATE_WO_ANYTIME is true, the work order screen opens with no time check.
			if (PreferenceConnector.readBoolean(this, "CREATE_WO_ANYTIME", false)) {
				Intent intent = new Intent(Tab_MainActivity.this, Tab_GenerateWorkOrderActivity.class);
				startActivity(intent);
			} else {

				// a work order may only be created outside the employee's business hours
				try {
					// If getCurrentDate and getCurrentTime together do not match this pattern,
					// parse throws ParseException and the tap does nothing except log.
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date c = simpleDateFormat.parse(CommonFunction.getCurrentDate() + " " + CommonFunction.getCurrentTime());
					String day = DateTimeHelper.getDateOfWeek(c);
					// Despite the name, this holds the stored EmployeeId. It is compared with each
					// entry's EmployeeId below.
					String email = SharedPreferencesUtility.getStringPreferences(this, "EmployeeId");
					try {

						String companyKey = SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");
						String CompanyBusinessHours = dpsFunctionFlow.getCompanyBusinessHours(companyKey);
						String businessHours = CommonFunction.checkString(CompanyBusinessHours, "");
						// With no business hours stored, nothing happens: no message and no
						// screen. An empty array shows the refusal message.
						if (!businessHours.equals("")) {
							JSONArray jsonArray = new JSONArray(businessHours);
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject object = jsonArray.getJSONObject(i);
									// Only the first entry whose WeekDays equals today's day name
									// is checked. The break below ends the loop there. If no entry
									// matches today, nothing is shown.
									if (object.optString("WeekDays").equals(day)) {
										JSONArray array = object.getJSONArray("CompanyBusinessHourEmployees");
										if (array.length() > 0) {
											boolean isEmplyeeFound = false;
											for (int j = 0; j < array.length(); j++) {
												JSONObject object1 = array.getJSONObject(j);
												if (object1.optString("EmployeeId").equals(email)) {
													isEmplyeeFound = true;
													String BusinessHoursFrom = object.optString("BusinessHoursFrom");
													// Today's date, a "T" and the configured time are
													// turned into millis, so from-time, to-time and
													// current time compare on the same day. Example:
													// hours 08:00 to 17:00. At 18:30 the current time is
													// after To and the screen opens; at 12:00 the
													// refusal message is shown.
													long businessHoursFromMillis = CommonFunction.getTimeinmillis(CommonFunction.getCurrentDate_MMDDYYYY() + "T" + BusinessHoursFrom);
													String BusinessHoursTo = object.optString("BusinessHoursTo");
													long businessHoursToMillis = CommonFunction.getTimeinmillis(CommonFunction.getCurrentDate_MMDDYYYY() + "T" + BusinessHoursTo);
													long CurrentTime = CommonFunction.getTimeinmillis(CommonFunction.getCurrentDate_MMDDYYYY() + "T" + CommonFunction.getCurrentTime());
													if (CurrentTime < businessHoursFromMillis) {
														Intent intent = new Intent(Tab_MainActivity.this, Tab_GenerateWorkOrderActivity.class);
														startActivity(intent);
														break;
													} else if (CurrentTime > businessHoursToMillis) {
														Intent intent = new Intent(Tab_MainActivity.this, Tab_GenerateWorkOrderActivity.class);
														startActivity(intent);
														break;
													} else {
														CommonFunction.showMessage("you can not create WO", Tab_MainActivity.this);
													}
													break;
												}
											}
											// The employee is not listed for today, so the refusal
											// message is shown. An empty employee list for today
											// shows the same message.
											if (!isEmplyeeFound)

												CommonFunction.showMessage("you can not create WO", Tab_MainActivity.this);
										} else {
											CommonFunction.showMessage("you can not create WO", Tab_MainActivity.this);
										}
										break;
									}
								}
							} else {
								CommonFunction.showMessage("you can not create WO", Tab_MainActivity.this);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}


				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

		}
		else if (id == 12) {

			Intent mIntent = new Intent(Tab_MainActivity.this, StatisticsActivity.class);
			startActivity(mIntent);

		}else if (id == 19) {

			Intent mIntent = new Intent(Tab_MainActivity.this, Tab_ChangePasswordActivity.class);
			startActivity(mIntent);

		}else if (id == ParameterUtill.NAV_MENU_ITEM_ID_VIEW_SCHEDULE) {
			startActivity(new Intent(Tab_MainActivity.this, D2D_View_Schedule_Activity.class));
		}else if (id == ParameterUtill.NAV_MENU_ITEM_ID_ASSIGN_AREA) {
			startActivity(new Intent(Tab_MainActivity.this, D2D_AssignAnAreaActivity_Mithi.class));
		}else if (id == ParameterUtill.NAV_MENU_ITEM_ID_LIVE_TRACKING) {
			startActivity(new Intent(Tab_MainActivity.this, D2D_LiveTrackingActivity.class));
		}else if (id == ParameterUtill.NAV_MENU_ITEM_ID_HELP) {
			startActivity(new Intent(Tab_MainActivity.this, D2D_HelpActivity.class));
		}else if (id == ParameterUtill.NAV_MENU_ITEM_ID_SWITCH_BRANCH) {
			startActivity(new Intent(Tab_MainActivity.this, com.info.dreampestservices.Activity.SwitchBranchActivity.class));
		}

		// Closes the drawer after every tap, including unknown ids and taps where only a dialog or
		// message appears.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}


	/**
	 * Runs only when a UserId is stored, the network is up, and the stored userName, CompanyKey
	 * and password are all non-empty. If any check fails, nothing is sent and loadMasters does not
	 * run for this tap.
	 */
	private void FetchLoginDetail() {

		boolean userId = CommonFunction.checkString(
				(SharedPreferencesUtility.getStringPreferences(mcontext,
						"UserId")), "").equals("");

		if (userId == false) {

			boolean  network = CommonFunction.haveInternet(mcontext);

			if (network) {
				String userName = (SharedPreferencesUtility
						.getStringPreferences(mcontext, "userName"));

				String companyKey = (SharedPreferencesUtility
						.getStringPreferences(mcontext, "CompanyKey"));

				String password = (SharedPreferencesUtility
						.getStringPreferences(mcontext, "password"));

				if (!userName.equalsIgnoreCase("")
						&& !companyKey.equalsIgnoreCase("")
						&& !password.equalsIgnoreCase("")) {

					// DeviceType is always "Tablet" here, whatever CompatibilityUtil.isTablet
					// reports. addDeviceInfo then adds device details to the same DTO.
					final LoginDTO loginDTO = new LoginDTO();

					loginDTO.setLoginUserType("Employee");
					loginDTO.setModuleSysName("SalesProcess");
					loginDTO.setEmailOrUserName(userName);
					loginDTO.setCompanyKey(companyKey);
					loginDTO.setPassword(password);
					loginDTO.setRememberMe("false");
					loginDTO.setDeviceType("Tablet");

					CommonFunction_2.addDeviceInfo(loginDTO,mcontext);


					try {

						// The dialog is built once per activity instance. Later syncs reuse it,
						// and setCancelable(false) keeps it up until a listener dismisses it.
						if(pg == null)
                        pg = new SpotsDialog(Tab_MainActivity.this,"Loading master...");

						pg.setCancelable(false);
					
						Gson gson = new Gson();
						String jsonrequest = gson.toJson(loginDTO);

						// Gson turns the DTO into a JSON string, and that string is parsed into
						// the JSONObject body that JsonObjectRequest needs.
						JSONObject jsonObject = new JSONObject(jsonrequest);

						JsonObjectRequest jsonLogin = new JsonObjectRequest(Request.Method.POST, Const.URL_lOGIN,
								jsonObject, new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(final JSONObject response) {
										
										// Masters load on both success and error, so a failed
										// login still triggers the download with the existing
										// stored settings. They load after the response below
										// is handled.

										if (pg != null) {

											pg.dismiss();
										}

										try {

											if (response != null) {

												// The response is stored only when it has an "Error"
												// key whose optString is "null", which is the case
												// for a JSON null as well as the text "null". Any
												// other error value, or a missing key, stores
												// nothing, but masters still load afterwards.
												if(response.has("Error"))
												{
													String message = response.optString("Error");
													if(message.equals("null"))
													{
														// Stores the login response, using the current
														// token, and then refreshes the drawer header from
														// the updated preferences.
														CommonFunction_2.putResponseIntoSharedPref(response,mcontext,userName,password,token,"Login");
														setUserInfo();
													}

												}
											}

										} catch (Exception e) {
											Log.e("Exception", "Exception  "
													+ e.toString());
										}

										loadMasters();

									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(
											VolleyError error) {

										// A timeout, a network failure or an HTTP error still
										// starts the master downloads with whatever settings are
										// already stored.
										loadMasters();
										Log.e("onErrorResponse", "  " + error);

										if (pg != null) {
											pg.dismiss();
										}
									}
								}) {
							// Sends the JSON content type, this device's IP, a fixed Browser
							// value, empty branch values, IsCorporateUser "true" and the stored
							// client time zone with the login post.
							@Override
							public Map<String, String> getHeaders() throws AuthFailureError {
								Map<String, String> headers = new HashMap<>();
								headers.put("Content-Type",
										"application/json; charset=utf-8");
								headers.put("VisitorIP", GetIPAddress.NetwordDetect(getApplicationContext()));
								headers.put("Browser","Android");
								headers.put("BranchId","");
								headers.put("BranchSysName","");
								headers.put("IsCorporateUser","true");
								headers.put("ClientTimeZone",PreferenceConnector.readString(getApplicationContext(),"CLIENT_TIME_ZONE",""));



								return headers;
							}
						};

						// show is wrapped so that a window which can't be shown at this moment
						// does not stop the request from being queued.
						try {
							pg.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (loginQueue == null) {
							loginQueue = Volley.newRequestQueue(mcontext);
						}
						RequestQueue queue = loginQueue;
						// A 60 s timeout with 1 retry and a backoff multiplier of 1.0. The retry
						// gets 60 000 + 60 000 × 1.0 = 120 000 ms, so the error listener can fire
						// about three minutes after sending.
						jsonLogin.setRetryPolicy(new DefaultRetryPolicy(60000,
								1, 1.0f));// 60 seconds time out
						queue.add(jsonLogin);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		}
	}


	/**
	 * Reads the three module flags at call time, each defaulting to false. Sales starts two
	 * downloads, service four and CRM one. The employee download always runs, so with every flag
	 * false only that one is started.
	 */
	private void loadMasters() {
		boolean sales_automation_active = PreferenceConnector.readBoolean(

				Tab_MainActivity.this, "IS_SALES_MODULE_ACTIVE",
				false);
		if (sales_automation_active) {

			DownloadInspectionSalesMasterSynch.DownloadInspectionSalesMasterSynch(
					this);

			DownloadSalesAutomationMaster
					.sendRequestSalesAutomationMaster(this);
		}
		boolean service_automation_active = PreferenceConnector.readBoolean(
				Tab_MainActivity.this, "IS_SERVICE_MODULE_ACTIVE",
				false);
		if (service_automation_active) {

			DownloadInspectionEquipmentMaster
					.DownloadInspectionEquipmentMaster(this);

			DownloadInspectionServiceMasterSynch
					.DownloadInspectionServiceMasterSynch(this);

			DownloadMasters.downloadMastersByCompanyKey(this);

			Download_Mechanical_Masters.Download_Mechanical_Masters(this);

		}

		boolean lead_Process_active = PreferenceConnector.readBoolean(
				Tab_MainActivity.this, "IS_CRM_MODULE_ACTIVE",
				false);
		if (lead_Process_active) {

			DownloadLeadDetailMaster.downloadLeadDetailMaster(this);

		}

		Download_Employee.Download_Employee(this);
	}

	/**
	 * Scans the running services reported by ActivityManager and matches on the fully qualified
	 * class name. On newer platform versions this list holds only the caller's own services, which
	 * is enough for SendLocationDataService.
	 */
	private boolean isMyServiceRunning(String serviceName) {

		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceName.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The super call lets attached fragments receive their results. Only REQUEST_CHECK_SETTINGS is
	 * handled: OK stops the location helper and starts SendLocationDataService, cancel only stops
	 * the helper, and other result codes do nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CHECK_SETTINGS:
			switch (resultCode) {
			case Activity.RESULT_OK:
				Log.i("Location Enable",
						"User agreed to make required location settings changes.");

				getLocationLatitudeLongitude.onStop();
				startService(new Intent(Tab_MainActivity.this,
						SendLocationDataService.class));
				break;
			case Activity.RESULT_CANCELED:
				Log.i("Location not Enable ",
						"User chose not to make required location settings changes.");

				getLocationLatitudeLongitude.onStop();
				break;
			}
			break;
		}
	}

	/**
	 * Asks for a purchase order number. Search with blank or whitespace-only input shows the
	 * validation message and keeps the dialog open. Otherwise it opens the receive screen with the
	 * trimmed number. Cancel and the Back key close the dialog.
	 */
	private void showPurchaseOrderDialog() {

		final Dialog dialog = new Dialog(Tab_MainActivity.this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setCancelable(true);

		dialog.setContentView(R.layout.purchase_order_search_dialog);

		final EditText editPurchaseOrderNumber = dialog
				.findViewById(R.id.editPurchaseOrderNumber);

		final Button btnSearch = dialog.findViewById(R.id.btnSearch);

		final Button btncancel = dialog.findViewById(R.id.btnCancel);

		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(editPurchaseOrderNumber.getText().toString().trim().length()<1)
				{
					CommonFunction.showMessage(Tab_MainActivity.this.getString(R.string.purchase_order_number_validation), Tab_MainActivity.this);
					return;
				}
				// Hides the keyboard opened for the number field before the next screen starts.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editPurchaseOrderNumber.getWindowToken(), 0);

				Intent mIntent = new Intent(Tab_MainActivity.this, Tab_Mechanical_RecievePOActivity.class);
				// The trimmed number is passed under ParameterUtill.PurchaseOrderNumber. For
				// example, "  PO77 " becomes "PO77".
				mIntent.putExtra(ParameterUtill.PurchaseOrderNumber,editPurchaseOrderNumber.getText().toString().trim());
				startActivity(mIntent);
				dialog.dismiss();

			}

		});

		btncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}

		});

		dialog.show();

	}

	/**
	 * Downloads the company logo once per file name. A null or empty link, or one ending in '/'
	 * (which gives an empty name), returns without work. An existing file also skips the download.
	 */
	private void DownloadLogo(String logoFileLink)
	{
		if (logoFileLink == null)
		{
			return;
		}
		if(logoFileLink.equals(""))
		{
			return;
		}
		// For example, "x/y/logo.png" gives "logo.png", the name checked on disk and used as the
		// download destination.
		String ServiceFileName = logoFileLink.substring(logoFileLink.lastIndexOf('/') + 1);
		
		if(ServiceFileName.length()==0)
		{
			return;
		}
		File file = CommonFunction.getFileLocation(this, ServiceFileName);
		
		if (!file.exists())
		{
			try
			{
				DownloadManager mManager;
				DownloadManager.Request mRequest;

				mManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);

				// DownloadManager.Request rejects links that are not HTTP or HTTPS with an
				// exception. That exception is caught below, so the logo is just not fetched.
				Uri downloadUri = Uri.parse(logoFileLink);
				mRequest = new DownloadManager.Request(downloadUri);
				mRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
						| DownloadManager.Request.NETWORK_MOBILE);
				// The download may use Wi-Fi or mobile data, and a notification is shown when it
				// completes.
				mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

				mRequest.setDestinationUri(Uri.fromFile(CommonFunction.getFileLocation(this, ServiceFileName)));

				mManager.enqueue(mRequest);

			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * Resets login credentials, company and service addresses, employee details, filters, report
	 * settings and module flags. Keys are written with empty strings or false, not removed. With
	 * the three IS_*_MODULE_ACTIVE flags false, loadMasters would start only the employee
	 * download.
	 */
	private void clearAllData()
	{
		SharedPreferencesUtility.putStringPreferences(this, "KEY_EMPLOYEE_EMAIL", "");
		SharedPreferencesUtility.putStringPreferences(this, "UserId",
				"");
		SharedPreferencesUtility.putStringPreferences(this, "password",
				"");
		SharedPreferencesUtility.putStringPreferences(this, "userName",
				"");
		SharedPreferencesUtility.putStringPreferences(this, "Session",
				"");

		SharedPreferencesUtility.putStringPreferences(this,
				"sales_process_active", "");

		SharedPreferencesUtility.putStringPreferences(this,
				"ServiceAutoServiceUrl", "");

		SharedPreferencesUtility.putStringPreferences(this,
				"service_automation_active", "");

		SharedPreferencesUtility.putStringPreferences(this,
				"KEY_SERVICE_AUTOMATION_FROM_DATE", "");

		SharedPreferencesUtility.putStringPreferences(this,
				"KEY_SALES_AUTOMATION_FROM_DATE", "");

		SharedPreferencesUtility.putStringPreferences(this,
				"KEY_SERVICE_AUTOMATION_TO_DATE", "");

		SharedPreferencesUtility.putStringPreferences(this,
				"KEY_SALES_AUTOMATION_TO_DATE", "");

		SharedPreferencesUtility.putStringPreferences(this,
				"is_electronic_autorization_form", "");

		SharedPreferencesUtility.putStringPreferences(this,
				"logo_image_path", "");

		SharedPreferencesUtility.putStringPreferences(this,
				"service_automation_companykey", "");

		SharedPreferencesUtility.putStringPreferences(this,
				"sales_automation_companykey", "");

		SharedPreferencesUtility.putStringPreferences(this, "key_company_email", "");

		SharedPreferencesUtility.putStringPreferences(this, "SalesAutoServiceUrl", "");
		SharedPreferencesUtility.putStringPreferences(this, "sales_automation_active", "");
		SharedPreferencesUtility.putStringPreferences(this, "CoreServiceUrlServiceUrl", "");
		SharedPreferencesUtility.putStringPreferences(this, "core_service_active", "");
		SharedPreferencesUtility.putStringPreferences(this, "EmployeeEprofile", "");
		SharedPreferencesUtility.putStringPreferences(this, "EmployeeId", "");
		SharedPreferencesUtility.putStringPreferences(this, "EmployeeName", "");
		SharedPreferencesUtility.putStringPreferences(this, "EmployeeNumber", "");
		SharedPreferencesUtility.putStringPreferences(this, "EmployeePhoto", "");
		SharedPreferencesUtility.putStringPreferences(this, "EmployeeBranchSysName", "");
		SharedPreferencesUtility.putStringPreferences(this, "EmployeeBranchId", "");
		SharedPreferencesUtility.putStringPreferences(this, "IsCorporateUser", "");
		SharedPreferencesUtility.putStringPreferences(this, "IDCARDNUMBER", "");

		// Blanking CompanyKey and the session-related keys also empties the values that
		// FetchLoginDetail and getAllEmployee read.
		SharedPreferencesUtility.putStringPreferences(this, "CompanyKey", "");
		SharedPreferencesUtility.putStringPreferences(this, "SalesProcessCompanyId", "");
		SharedPreferencesUtility.putStringPreferences(this, "CreatedBy", "");
		SharedPreferencesUtility.putStringPreferences(this, "CoreCompanyId", "");
		SharedPreferencesUtility.putStringPreferences(this, "HrmsCompanyId", "");
		SharedPreferencesUtility.putStringPreferences(this, "IsZipEnabled", "");

		SharedPreferencesUtility.putStringPreferences(this, "IsComment", "");
		SharedPreferencesUtility.putStringPreferences(this, "IsCustomerDetail", "");
		SharedPreferencesUtility.putStringPreferences(this, "IsAddress", "");
		SharedPreferencesUtility.putStringPreferences(this, "IsExistingCustomer", "");
		SharedPreferencesUtility.putStringPreferences(this, "IsNewCustomer", "");
		SharedPreferencesUtility.putStringPreferences(this, "IsBoth", "");
		SharedPreferencesUtility.putStringPreferences(this, "OverwriteCustomerInfo", "");
		SharedPreferencesUtility.putStringPreferences(this, "DefaultUrgency", "");
		SharedPreferencesUtility.putStringPreferences(this, "MessagePref", "");

		SharedPreferencesUtility.putStringPreferences(this, "is_ggq_integrated", "");
		SharedPreferencesUtility.putStringPreferences(this, "ggq_companykey", "");
		SharedPreferencesUtility.putStringPreferences(this, "IsSignedAgreementRequired", "");
		SharedPreferencesUtility.putStringPreferences(this, "ServiceAutoFileServerBaseAdd", "");
		SharedPreferencesUtility.putStringPreferences(this, "HrmsFileServerBaseAdd", "");
		SharedPreferencesUtility.putStringPreferences(this, "SalesProcessFileServerBaseAdd", "");

		SharedPreferencesUtility.putStringPreferences(this, "SalesAutoFileServerBaseAdd", "");
		SharedPreferencesUtility.putStringPreferences(this, "IS_SYNC_INITIAL_SETUP_WO", "");

		SharedPreferencesUtility.putStringPreferences(this,"DashboardServiceResponse",  "");
		SharedPreferencesUtility.putStringPreferences(this, "clockcurrentdatetime", "");
		SharedPreferencesUtility.putStringPreferences(this, "LAST_LATITUDE_TRACK_LOCATION", "");
		SharedPreferencesUtility.putStringPreferences(this, "LAST_LONGITUDE_TRACK_LOCATION", "");
		SharedPreferencesUtility.putStringPreferences(this, "StartDate", "");
		SharedPreferencesUtility.putStringPreferences(this, "EndDate", "");
		SharedPreferencesUtility.putStringPreferences(this, "StartDate_Statistics", "");
		SharedPreferencesUtility.putStringPreferences(this, "EndDate_Statistics", "");

		SharedPreferencesUtility.putStringPreferences(this,"checkitem",  "");

		SharedPreferencesUtility.putStringPreferences(this,"Filtered_Fromdate",  "");
		SharedPreferencesUtility.putStringPreferences(this,"Filtered_todate",  "");
		SharedPreferencesUtility.putStringPreferences(this,"Filtered_Fromdate_opportunity",  "");
		SharedPreferencesUtility.putStringPreferences(this,"Filtered_todate_opportunity",  "");




		PreferenceConnector.writeString(this,
				"RESPONSE_INSPECTION_SERVICE_MASTERS_EQUIPMENT",
				"");

		PreferenceConnector.writeString(this,
				"DOWNLOAD_INSPECTION_SERVICE_MASTERS_EQUIPMENT",
				"");

		PreferenceConnector.writeString(this,
				"DOWNLOAD_INSPECTION_SERVICE_MASTERS", "");

		PreferenceConnector.writeString(this, "DOWNLOAD_INSPECTION_SALES_MASTERS",
				"");
		PreferenceConnector.writeString(this,
				"IS_FROM_USER_DISPLAY", "");

		PreferenceConnector.writeBoolean(this,
				"ISBEFORE_IMAGE_SERVICE", false);

		PreferenceConnector.writeBoolean(this,
				"ISAFTER_IMAGE_SERVICE", false);

		PreferenceConnector.writeString(this,
				"ISBEFORE_IMAGE_SALES", "");

		PreferenceConnector.writeString(this,
				"ISAFTER_IMAGE_SALES", "");

		PreferenceConnector.writeString(this, "CLIENT_TIME_ZONE", "");

		PreferenceConnector.writeString(this, "EMPLOYEE_SIGNATURE", "");
		PreferenceConnector.writeString(this, "EMPLOYEE_SIGNATURE_DATE", "");
		PreferenceConnector.writeString(this, "SERVICE_REPORT_TYPE", "");
		PreferenceConnector.writeString(this, "SERVICE_REPORT_EMAIL", "");
		PreferenceConnector.writeString(this, "SALES_REPORT_TYPE", "");
		PreferenceConnector.writeString(this, "SALES_REPORT_EMAIL", "");

		PreferenceConnector.writeBoolean(this, "IS_COMMERCIALSERVICE",false);

		PreferenceConnector.writeBoolean(this,
				"KEY_SERVICEJOBDESC_SERVICEAUTO", false);

		PreferenceConnector.writeBoolean(this,
				"KEY_NOCHEMICAL_SERVICEAUTO", false);

		PreferenceConnector.writeString(this,
				"IS_EMPLOYEE_PRESET_SIGNATURE_SERVICEAUTO","");

		PreferenceConnector.writeString(this,
				"IS_EMPLOYEE_PRESET_SIGNATURE_SALESAUTO", "");

		PreferenceConnector.writeString(this, "COMPANY_USERNAME", "");

		PreferenceConnector.writeString(this, "CUSTOM_MESSAGE", "");

		PreferenceConnector.writeString(this, "HRMSSERVICEMODULE_URL", "");
		PreferenceConnector.writeString(this, "IsSignedAgreementRequired", "");
		PreferenceConnector.writeString(this, "UNSIGNED_DOCUMENT", "");
		PreferenceConnector.writeString(this, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
		PreferenceConnector.writeString(this, "SENDSERVICEREPORT", "");
		PreferenceConnector.writeBoolean(this, "ISTECHADDSUBWORKORDER", false);
		PreferenceConnector.writeBoolean(this,"ISINCLUDETRAVELTIME", false);
		PreferenceConnector.writeBoolean(this,"ALLOWDIRECTLEADSCHEDULE", false);
		PreferenceConnector.writeBoolean(this,"ALLOWCHANGELEADASSIGNEE", false);

		PreferenceConnector.writeString(this,"IS_ELEMENT_INTEGRATION", "");
		PreferenceConnector.writeString(this,"IS_CREDIT_CARD", "");
		PreferenceConnector.writeString(this,"IS_PREFERRED_MONTH", "");
		PreferenceConnector.writeBoolean(this,"IS_SHOW_PRICE_QUOTE", false);
		PreferenceConnector.writeString(this,"IS_TERMITE_7A_SECTIONIMAGEPREVIEW", "");
		PreferenceConnector.writeString(this,"IS_TERMITE_8_SECTIONIMAGEPREVIEW", "");

		// These three flags decide which master groups loadMasters downloads.
		PreferenceConnector.writeBoolean(this,"IS_SERVICE_MODULE_ACTIVE", false);
		PreferenceConnector.writeBoolean(this,"IS_SALES_MODULE_ACTIVE", false);
		PreferenceConnector.writeBoolean(this,"IS_CRM_MODULE_ACTIVE", false);
		PreferenceConnector.writeBoolean(this,"IsCustomerSignatureSR", false);

		PreferenceConnector.writeString(this,"IsTermsOfService", "");

		PreferenceConnector.writeString(this,"COMPANY_NAME", "");
		PreferenceConnector.writeString(this,"COMPANY_ADDRESS1", "");
		PreferenceConnector.writeString(this,"COMPANY_CITYNAME", "");
		PreferenceConnector.writeString(this,"COMPANY_STATENAME", "");
		PreferenceConnector.writeString(this,"COMPANY_ZIPCODE", "");
		PreferenceConnector.writeString(this,"COMPANY_PRIMARYPHONE", "");

		PreferenceConnector.writeBoolean(this, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", false);
		PreferenceConnector.writeBoolean(this, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", false);
		PreferenceConnector.writeBoolean(this, "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", false);
		PreferenceConnector.writeString(this, "APPOINTMENTLIST_DISPLAY_BY_STAUS", "");
		PreferenceConnector.writeBoolean(this, "IS_DISPLAY_ALL_APPOINTMENTS", false);
		PreferenceConnector.writeString(this,"MECHANICAL_PAYMENT_MODEDC","");
		PreferenceConnector.writeString(this,"NEARBY_LEAD_STATUS","");
		PreferenceConnector.writeString(this,"NEARBY_OPPORTUNITY_STATUS","");
		PreferenceConnector.writeString(this, "NEARBY_DISTANCE_MILES", "");
		PreferenceConnector.writeString(this, "DISPLAY_WEBLEAD_DAYS", "");
		PreferenceConnector.writeString(this, "DISPLAY_OPPORTUNITY_DAYS", "");
		PreferenceConnector.writeBoolean(this, "TAXCODEREQUIRED", false);
		PreferenceConnector.writeString(this, "EMPLOYEE_BLOCK_TIME", "");

	}

	/**
	 * Fetches every employee for the stored company from the "Session" base address and replaces
	 * the tbl_assigned_to rows. Each call builds its own request queue, separate from loginQueue,
	 * so onDestroy does not stop it. The wait dialog is dismissed on both success and error.
	 */
	private void getAllEmployee()
	{

		Log.e("employee ", "inside get employe Response...");
		AlertDialog mdialog = new SpotsDialog(Tab_MainActivity.this,"Please wait...");
		mdialog.show();

		String EmployeeList_URL = SharedPreferencesUtility.getStringPreferences(this,"Session") + "/api/LeadNowAppToSalesProcess/GetAllEmployees?companyKey=" +
				SharedPreferencesUtility.getStringPreferences(this,"CompanyKey");

		StringRequest stringRequest = new StringRequest(EmployeeList_URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						// The old rows are deleted before the insert, so the table holds only the
						// newest list. A response that is not a JSON array leaves the table empty.
						dpsFunctionFlow.deleteSelectedTableData1("tbl_assigned_to", null, null);

						insertEmployeeList(response.toString());

						Log.e("employe Response", "inside on response employee Response..." + response);

						mdialog.dismiss();
					}

				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				mdialog.dismiss();
				Log.e("error ", "inside error Response...");

			}
		}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return Const.getBasicHeader(Tab_MainActivity.this);
			}
		};

		Volley.newRequestQueue(this).add(stringRequest);
	}

	/**
	 * Gson maps the array into EmployeeDto objects, and each object is turned back into JSON
	 * before insertion, so every row carries only the fields EmployeeDto defines. An empty array
	 * inserts nothing.
	 */
	private void insertEmployeeList(String response)
	{
		try
		{
			JSONArray employeejsonArray = new JSONArray(response);
			if (employeejsonArray.length() > 0) {

				ArrayList<EmployeeDto> mList = new Gson().fromJson(employeejsonArray.toString(), new TypeToken<List<EmployeeDto>>() {
				}.getType());
				for (int i = 0; i < employeejsonArray.length(); i++) {

					EmployeeDto mDto = mList.get(i);
					//............prepare json object..........................

					JSONObject wfjsonObject = new JSONObject(new Gson().toJson(mDto));

					// Each employee is inserted one at a time, in the order of the response array.
					dpsFunctionFlow.addEmployeeDetail(wfjsonObject);
				}

			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}



}
