/*
 * Shows the sales opportunities as one swipeable tab per lead status. Statuses come from the local
 * database and are kept only if the user's saved status preference includes them and they are
 * active. onCreate reads the preselected status from the launching intent and builds the pager
 * from local data. With a connection it then starts a server download. That download, a menu sync
 * or a confirmed filter result ends in onSuccess, which rebuilds the pager. A floating button
 * opens a bottom sheet that leads to the add-opportunity, activity, task and history screens. A
 * registered broadcast closes the screen.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.compat.content.SharedPreferenceCompat;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.LeadNowLeadDetailDownload;
import com.info.dreampestservices.datasynch.LeadNowLeadDetailSynch;
import com.info.dreampestservices.leadNow.dto.LeadStatusAndIdDto;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_LeadNowActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_LeadNowHistoryActivity;
import com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadListStatusFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.VolleyCallback;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadNowTabLayoutActivity_WebLead;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadActivities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class Tab_LeadNowTabLayoutActivity extends AppCompatActivity implements VolleyCallback, View.OnClickListener{
 
	private ViewPager viewPager;
	private ViewPager webleadviewpager;
	
	private TabLayout tabLayout;
	private Toolbar toolbar;
	DpsFunctionFlow dpsFunctionFlow;
	FloatingActionButton AddLeadbtn;
	FloatingActionButton filterleadicon;
	static public int FILTER_REQUEST_CODE=121;


	LinearLayout opportunityroot_lout;

	ImageView Hestory_Bottomsheet,Opportunity_Bottomsheet,Task_Bottomsheet,Activity_Bottomsheet;
	LinearLayout Leadlout_BottomSheet,Opportunitylout_BottomSheet;
	BottomSheetDialog dialog_bottomsheet;
	View bottomsheet;
	RadioGroup radioGroup1;

	private SharedPreferences settings;

	/**
	 * Either of the two actions registered at the end of onCreate closes this screen. Any other
	 * action delivered here is ignored.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_UPDATECOMPANYDETAIL) || intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_EDITOPPORTUNITY))
			{
				finish();
				Log.i("finish ","Tab_ContactDetail----->");
			}
		}
	};
	/**
	 * Pager index to select after each rebuild. It counts only the tabs actually added, not
	 * positions in the full status list.
	 */
	private int CURRENT_TAB = 0;
	private int WEBLEAD_CURRENT_TAB = 0;
	private int[] tabIcons = {
			R.drawable.ic_action_action_home,
			R.drawable.ic_action_action_history,
			R.drawable.ic_action_action_history
	};
	/**
	 * Replaced with the parsed database status list on every setupViewPager call.
	 */
	ArrayList<LeadStatusAndIdDto> listItemService = new ArrayList<>();
	static public String SerachValue = "";
	/**
	 * Status name taken from the launching intent. Left empty, it matches no normal status name,
	 * so CURRENT_TAB keeps its previous value (0 at first).
	 */
	public  String statusValue = "";
	public  String statusValueweblead = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs a process-wide handler before anything else, so crashes during layout setup
		// also reach it.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_LeadNowTabLayoutActivity.this));
		setContentView(R.layout.tab_lead_now_tabs);
		dpsFunctionFlow = new DpsFunctionFlow(this);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Opportunity");
		// Resets both opportunity filter dates on every creation, so a new screen starts
		// unfiltered until the filter screen sets them again.
		SharedPreferencesUtility.putStringPreferences(this, "Filtered_Fromdate_opportunity", "");
		SharedPreferencesUtility.putStringPreferences(this, "Filtered_todate_opportunity", "");

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		webleadviewpager =(ViewPager) findViewById(R.id.webleadviewpager);
		
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		AddLeadbtn = (FloatingActionButton)findViewById(R.id.AddLeadbtn);
		AddLeadbtn.setOnClickListener(this);
		filterleadicon = (FloatingActionButton)findViewById(R.id.filterleadicon);
		filterleadicon.setOnClickListener(this);
		radioGroup1=(RadioGroup)findViewById(R.id.radioGroup1);
		/*BottomSheet Work*/
		bottomsheet = getLayoutInflater().inflate(R.layout.tab_managelead_bottomsheet,null);
		Opportunity_Bottomsheet = (ImageView)bottomsheet.findViewById(R.id.Opportunity_Bottomsheet);
		Activity_Bottomsheet = (ImageView)bottomsheet.findViewById(R.id.Activity_Bottomsheet);
		Task_Bottomsheet = (ImageView)bottomsheet.findViewById(R.id.Task_Bottomsheet);
		Hestory_Bottomsheet = (ImageView)bottomsheet.findViewById(R.id.Hestory_Bottomsheet);
		Opportunitylout_BottomSheet = (LinearLayout)bottomsheet.findViewById(R.id.Opportunitylout);
		Leadlout_BottomSheet = (LinearLayout)bottomsheet.findViewById(R.id.Leadlout);
		opportunityroot_lout = (LinearLayout) findViewById(R.id.opportunityroot_lout);

		Opportunity_Bottomsheet.setOnClickListener(this);
		Activity_Bottomsheet.setOnClickListener(this);
		Task_Bottomsheet.setOnClickListener(this);
		Hestory_Bottomsheet.setOnClickListener(this);
		// Choosing Opportunity shows the opportunity shortcuts and the root layout. Choosing Lead
		// swaps this screen for the web-lead screen.
		radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==R.id.Opportunity){
					Opportunitylout_BottomSheet.setVisibility(View.VISIBLE);
					Leadlout_BottomSheet.setVisibility(View.GONE);
					opportunityroot_lout.setVisibility(View.VISIBLE);
				}else if(checkedId==R.id.Lead){
					Opportunitylout_BottomSheet.setVisibility(View.GONE);
					Leadlout_BottomSheet.setVisibility(View.VISIBLE);
					opportunityroot_lout.setVisibility(View.GONE);
					// finish() after starting the web-lead screen leaves only one of the two
					// screens on the back stack.
					startActivity(new Intent(Tab_LeadNowTabLayoutActivity.this,LeadNowTabLayoutActivity_WebLead.class));
					finish();
				}
			}
		});


		/*BottomSheet Work*/
		// Set up the ViewPager with the sections adapter.
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		// Must run before setupViewPager, because the loop there compares each status to
		// statusValue to pick CURRENT_TAB.
		getSelectedTabStatus();
		setupViewPager(viewPager);
		tabLayout.setupWithViewPager(viewPager);
		// Selecting a tab moves the pager itself and records the current search text.
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
				// This reads the search query from a static field of the fragment class, so it
				// reflects whichever fragment instance last set it. The result is stored in a
				// static, shared across instances of this screen. Until the menu makes it, the text is empty.
				SerachValue = Tab_LeadListStatusFragment.searchView == null ? "" : Tab_LeadListStatusFragment.searchView.getQuery().toString() + "";
				Log.e("SearchValue", "---->" + SerachValue);
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// Without a connection, the pager keeps the local data already loaded by setupViewPager
		// above.
		if(CommonFunction.haveInternet(this)) {
			checkFirstRun();
		}else{
			Toast.makeText(this, "No Connection", Toast.LENGTH_LONG).show();
		}

		// Registered last in onCreate and removed in onDestroy, so the receiver lives as long as
		// this screen.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ParameterUtill.TAB_FINISHACTIVITY_UPDATECOMPANYDETAIL);
		intentFilter.addAction(ParameterUtill.TAB_FINISHACTIVITY_EDITOPPORTUNITY);
		registerReceiver(mReceiver, intentFilter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An exception from unregistering, such as for a receiver that was never registered, is
		// printed instead of crashing teardown.
		try {
			unregisterReceiver(mReceiver);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Runs on every creation that has a connection. Its result comes back through onSuccess as
	 * LEAD_DETAIL_DOWNLOAD.
	 */
	public void checkFirstRun() {
		LeadNowLeadDetailDownload.downloadAllLeadDetail(Tab_LeadNowTabLayoutActivity.this, this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_service_wizard, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Closes the screen but does not return, so the item still falls through to the superclass
		// at the end.
		if(id == android.R.id.home)
		{
			finish();
		}
		// Uploads local changes. A successful LEAD_DETAIL_SYNC result in onSuccess then starts a
		// fresh download.
		if (id == R.id.action_sync) {
			if(CommonFunction.haveInternet(Tab_LeadNowTabLayoutActivity.this)) {
				LeadNowLeadDetailSynch.updateLeadDetailToServer(Tab_LeadNowTabLayoutActivity.this, this);
			}
			else{
				CommonFunction.messageBox(getString(R.string.no_internet_connection),Tab_LeadNowTabLayoutActivity.this);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds a new adapter from the database each time and replaces the pager's adapter. It is
	 * called from onCreate and after every download result.
	 */
	private void setupViewPager(ViewPager viewPager) {
		JSONArray lArray =dpsFunctionFlow.getLeadDetailStatus();
		Gson gson = new Gson();
		Type listType = new TypeToken<List<LeadStatusAndIdDto>>(){}.getType();
		listItemService =gson.fromJson(lArray.toString(),listType);

		// Downloads finish asynchronously, so the rebuild may run after the fragment manager is
		// destroyed. In that case only a log line is written.
		if (!this.getSupportFragmentManager().isDestroyed())
		{
			ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

			// Status names the user enabled in preferences, falling back to the default string
			// array when none are stored. Tab order follows the database list, not this set.
			Set<String> setOfStatus = SharedPreferenceCompat.getStringSet(settings, "key_text", getDefaultValues());
			List<String> listOfStatus = new ArrayList<>();
			listOfStatus.addAll(setOfStatus);
			int k=0;
			// For example, with statuses New (active, enabled), Open (inactive) and Won (active,
			// enabled) and statusValue "Won": New makes k 1, Open is skipped, and Won sets
			// CURRENT_TAB to 1, the index of its tab.
			for (int i=0;i<listItemService.size();i++){
				try {
					if (listOfStatus.contains(listItemService.get(i).getStatusName())
							&& listItemService.get(i).getIsActive().equalsIgnoreCase("true")) {
						if (statusValue.equalsIgnoreCase(listItemService.get(i).getStatusName().toString())) {
							CURRENT_TAB = k;
						}
						k++;
						Tab_LeadListStatusFragment tabLeadListStatusFragment = new Tab_LeadListStatusFragment();
						Bundle data = new Bundle();//create bundle instance
						data.putString("Status", listItemService.get(i).getStatusName().toString());
						tabLeadListStatusFragment.setArguments(data);
						adapter.addFrag(tabLeadListStatusFragment, "" + listItemService.get(i).getStatusName().toString());
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			viewPager.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			try {
				viewPager.setCurrentItem(CURRENT_TAB);
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}else{
			Log.e("Activity Destroyed","Destroyed");
		}
	}

	@Override
	public void customOnSuccess(boolean success) {

	}

	@Override
	public void onSuccess(boolean success, SetupActions requestPurpose) {
		switch (requestPurpose) {
			case LEAD_DETAIL_SYNC:
				if(success)
				{
					// Saves the visible tab so the rebuild after the following download returns to
					// it, unless statusValue names another added status.
					CURRENT_TAB = viewPager.getCurrentItem();
					Toast.makeText(getApplicationContext(), "Opportunity Detail Synced with Server.", Toast.LENGTH_SHORT).show();
					LeadNowLeadDetailDownload.downloadAllLeadDetail(Tab_LeadNowTabLayoutActivity.this, this);
				}
				break;

			case LEAD_DETAIL_DOWNLOAD:
				if(success)
				{
					Toast.makeText(getApplicationContext(), "Opportunity details downloaded Successfully.", Toast.LENGTH_SHORT).show();
				}
				// Runs even when the download failed, so the tabs still reflect whatever the local
				// database holds.
				setupViewPager(viewPager);
				break;

			default:
				break;
		}

	}

	@Override
	public void onSuccess(boolean success) {

	}

	@Override
	public void onClick(View v) {
		if(v==filterleadicon){
			Intent activity_lead_filter = new Intent(Tab_LeadNowTabLayoutActivity.this, Tab_Filter_opportunityActivity.class);
			startActivityForResult(activity_lead_filter, FILTER_REQUEST_CODE);
		}else if(v==AddLeadbtn){
			// The dialog is created once on first use and reused after that. A showing dialog is
			// dismissed before it is shown again.
			if (dialog_bottomsheet!=null) {
				if(dialog_bottomsheet.isShowing()){
					dialog_bottomsheet.dismiss();
				}
				dialog_bottomsheet.show();
			}else{
				dialog_bottomsheet = new BottomSheetDialog(Tab_LeadNowTabLayoutActivity.this);
				dialog_bottomsheet.setContentView(bottomsheet);
				dialog_bottomsheet.show();
			}
		}else if(v==Opportunity_Bottomsheet){
			// Index 0 is passed to the opportunity screen as "indexNo".
			Intent going = new Intent(Tab_LeadNowTabLayoutActivity.this, Tab_LeadNowActivity.class);
			going.putExtra("indexNo", 0);
			startActivity(going);
			if (dialog_bottomsheet!=null){
				dialog_bottomsheet.dismiss();
			}
		}else if(v==Activity_Bottomsheet){
			Intent going = new Intent(Tab_LeadNowTabLayoutActivity.this, LeadActivities.class);
			startActivity(going);
			if (dialog_bottomsheet!=null){
				dialog_bottomsheet.dismiss();
			}
		}else if(v==Task_Bottomsheet){
			Intent going = new Intent(Tab_LeadNowTabLayoutActivity.this, Tab_TaskActivity.class);
			startActivity(going);
			if (dialog_bottomsheet!=null){
				dialog_bottomsheet.dismiss();
			}
		}else if(v==Hestory_Bottomsheet) {
			Intent going = new Intent(Tab_LeadNowTabLayoutActivity.this, Tab_LeadNowHistoryActivity.class);
			startActivity(going);
			if (dialog_bottomsheet!=null){
				dialog_bottomsheet.dismiss();
			}
		}
	}

	/**
	 * Holds prebuilt fragment instances in two parallel lists kept the same length by addFrag.
	 * getItem returns the stored instance instead of creating a new one.
	 */
	class ViewPagerAdapter extends FragmentStatePagerAdapter {
		private final List<Fragment> mFragmentList = new ArrayList<>();
		private final List<String> mFragmentTitleList = new ArrayList<>();

		public ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		/**
		 * Adds a fragment and its tab title at the same index, so getItem and getPageTitle stay
		 * aligned.
		 */
		public void addFrag(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}


	}
	/**
	 * Sets statusValue only when the intent has extras that contain the selected-status key.
	 * Otherwise it keeps its current value.
	 */
	private void getSelectedTabStatus(){
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null)
		{
			boolean status = bundle.containsKey(ParameterUtill.SelectedTabStatus);
			if (status) {
				statusValue = bundle.getString(ParameterUtill.SelectedTabStatus);
				Log.e("status ","status value "+statusValue);
			}
		}
	}
	/**
	 * Builds a fresh set of the default status names from resources on each call.
	 */
	private Set<String> getDefaultValues() {
		Set<String> set = new HashSet<>();
		String[] entries = getResources().getStringArray(R.array.multisellistpref_defvalues);
		set.addAll(Arrays.asList(entries));
		return set;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
	{
		super.onActivityResult(requestCode, resultCode, resultIntent);

		// Only a confirmed filter result triggers a download, which then rebuilds the tabs through
		// onSuccess. Cancelling the filter screen changes nothing.
		if(requestCode==FILTER_REQUEST_CODE&&resultCode==RESULT_OK){
			LeadNowLeadDetailDownload.downloadAllLeadDetail(Tab_LeadNowTabLayoutActivity.this, this);
		}
	}
}
