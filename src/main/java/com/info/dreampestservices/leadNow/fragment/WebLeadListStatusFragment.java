/*
 * Lists the locally stored web leads whose status matches the "Status" argument, newest
 * modification first, with a search box in the options menu. Each onResume starts an AsyncTask:
 * its background step, refreshList, queries DpsFunctionFlow, parses the rows with Gson and sorts
 * them, and its main-thread step builds a new adapter and re-applies any query still in the search
 * view. Searching narrows the adapter through setFilter with a case-insensitive substring match.
 * Tapping a row copies that lead into a ContactLeadDTO and opens ContactsLeadList with it.
 */
package com.info.dreampestservices.leadNow.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ContactsLeadList;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity;
import com.info.dreampestservices.leadNow.adapter.WebLeadListDataWithStatusAdapter;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.WebLeadAllDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParamUtil;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;

public class WebLeadListStatusFragment extends Fragment implements SearchView.OnQueryTextListener {
	/**
	 * Full, unfiltered list. It is replaced on the background thread and read on the main thread,
	 * and volatile makes the new reference visible to the reading thread.
	 */
	volatile ArrayList<WebLeadAllDetailDTO> listItemService = new ArrayList<WebLeadAllDetailDTO>();
	DpsFunctionFlow dpsFunctionFlow;
	CustomerExtDcDTO CustomerExtDc = null;
	Gson gson = new Gson();
	private ListView listView;
	private LayoutInflater layoutInflater;
	/**
	 * Static, so the search view and its menu item are shared by every instance and hold whatever
	 * the latest menu creation set.
	 */
	public static SearchView searchView;
	public static MenuItem item_weblead;
	/**
	 * Status value read from the arguments on each reload.
	 */
	String Status;

	/**
	 * Recreated on every reload and null until the first load finishes, which the menu callbacks
	 * check for.
	 */
	WebLeadListDataWithStatusAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				getActivity()));
		View view = inflater.inflate(R.layout.lead_list_detail_status,
				container, false);
		layoutInflater = LayoutInflater.from(getActivity());
		listView = (ListView) view.findViewById(android.R.id.list);
		// setNestedScrollingEnabled exists only from API 21, so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			listView.setNestedScrollingEnabled(true);
		}
		dpsFunctionFlow = new DpsFunctionFlow(getActivity());

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				Bundle bundle = new Bundle();
				// The tapped row is taken from the adapter, not from listItemService.
				Log.e("position_lead", position + ""
						+ mAdapter.getItem(position).getLeadName());
				Intent intent = new Intent(getActivity(),
						ContactsLeadList.class);
				WebLeadAllDetailDTO obj = mAdapter.getItem(position);
				ContactLeadDTO contactLeadDTO = new ContactLeadDTO();

				contactLeadDTO.setLeadId(obj.getLeadId());
				contactLeadDTO.setCityName(obj.getCityName());
				contactLeadDTO.setSecondaryEmail(obj.getSecondaryEmail());
				contactLeadDTO.setLastName(obj.getLastName());
				contactLeadDTO.setAssignedToName(obj.getAssignedToName());
				contactLeadDTO.setZipcode(obj.getZipcode());
				contactLeadDTO.setPrimaryPhone(obj.getPrimaryPhone());
				contactLeadDTO.setAddress2(obj.getAddress2());
				contactLeadDTO.setAddress1(obj.getAddress1());
				contactLeadDTO.setStateId(obj.getStateId());
				contactLeadDTO.setIndustryId(obj.getIndustryId());


				ArrayList<String> branchesSysNames = new ArrayList<>();
				try{
					// Branch names arrive as a JSON array string with "[]" passed as checkString's
					// fallback, and each element is stored in its toString form, so [3,7] gives
					// "3" and "7". A parse failure is only printed, and the lead opens with
					// whatever was collected, an empty list if the text is not an array.
					String branchSysNames = CommonFunction.checkString(obj.getBranchesSysNames(), "[]");
					JSONArray array = new JSONArray(branchSysNames);
					for (int i = 0; i<array.length(); i++){
						branchesSysNames.add(array.get(i).toString());
					}

				}catch (Exception e){
					e.printStackTrace();
				}

				contactLeadDTO.setBranchesSysNames(branchesSysNames);



				ArrayList<String> webLeadSourceIds = new ArrayList<>();
				try{
					// Web lead source ids get the same JSON-array handling as the branch names
					// above.
					String webLeadSourcesId = CommonFunction.checkString(obj.getWebLeadSourceId(), "[]");
					JSONArray array = new JSONArray(webLeadSourcesId);
					for (int i = 0; i<array.length(); i++){
						webLeadSourceIds.add(array.get(i).toString());
					}

				}catch (Exception e){
					e.printStackTrace();
				}

				contactLeadDTO.setWebLeadSourceId(webLeadSourceIds);

				contactLeadDTO.setFirstName(obj.getFirstName());
				contactLeadDTO.setLeadNumber(obj.getLeadNumber());
				contactLeadDTO.setStatusName(obj.getStatusName());
				contactLeadDTO.setSchoolDistrict(obj.getSchoolDistrict());
				contactLeadDTO.setAssignedToId(obj.getAssignedToId());
				contactLeadDTO.setPrimaryEmail(obj.getPrimaryEmail());
				contactLeadDTO.setLeadName(obj.getLeadName());
				contactLeadDTO.setFlowType(obj.getFlowType());
				contactLeadDTO.setModifiedBy(obj.getModifiedBy());
				contactLeadDTO.setAssignedType(obj.getAssignedType());
				contactLeadDTO.setCompanyName(obj.getCompanyName());
				contactLeadDTO.setCellPhone1(obj.getCellPhone1());
				contactLeadDTO.setModifiedDate(obj.getModifiedDate());
				contactLeadDTO.setMiddleName(obj.getMiddleName());
				contactLeadDTO.setCreatedBy(obj.getCreatedBy());
				contactLeadDTO.setCreatedDate(obj.getCreatedDate());
				contactLeadDTO.setCountryId(obj.getCountryId());
				contactLeadDTO.setCountyName(obj.getCountyName());
				contactLeadDTO.setCrmContactId(obj.getCrmContactId());
				contactLeadDTO.setSecondaryPhone(obj.getSecondaryPhone());

				// ContactsLeadList receives the copy as a Serializable extra under this key.
				bundle.putSerializable("leadDetail_from_ManageLeadTab",
						contactLeadDTO);

				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		// Emptied here and refilled by the task started in onResume.
		listItemService.clear();
		return view;
	}

	/**
	 * Sorts the current full list in place.
	 */
	public void sortArrayList() {
		sortList(listItemService);
	}

	private void sortList(List<WebLeadAllDetailDTO> list) {

		// Newest modified date first
		Collections.sort(list, new Comparator<WebLeadAllDetailDTO>() {
			@Override
			public int compare(WebLeadAllDetailDTO o1, WebLeadAllDetailDTO o2) {

				try {


					// Each call parses both ModifiedDate values in UTC with its own formatter for
					// the pattern yyyy-MM-dd'T'HH:mm:ss.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
					Date leadDateParsed1 = null;

					leadDateParsed1 = dateFormat.parse(o1.getModifiedDate());

					Calendar mCal1 = Calendar.getInstance();
					mCal1.setTime(leadDateParsed1);


					SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					dateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
					Date leadDateParsed2 = null;

					leadDateParsed2 = dateFormat2.parse(o2.getModifiedDate());

					Calendar nCal2 = Calendar.getInstance();
					nCal2.setTime(leadDateParsed2);

					// Arguments go o2 then o1 for descending order: a lead modified at 10:00
					// against one at 09:00 the same day gives a negative result, so the 10:00 lead
					// comes first.
					return Long.compare(nCal2.getTimeInMillis(), mCal1.getTimeInMillis());

				} catch (Exception e) {
					e.printStackTrace();
				}
				// A missing or unparsable ModifiedDate lands here, and the pair is treated as
				// equal.
				return 0;


			}
		});
	}

	@Override
	public void onResume() {
		// Each resume reloads the list from the database off the main thread.
		new AsyncTaskRunner().execute(new String[0]);
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Enables onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_web_lead_search, menu);
		item_weblead = menu.findItem(R.id.webleadsearch);
		searchView = (SearchView) MenuItemCompat.getActionView(item_weblead);
		searchView.setOnQueryTextListener(this);
		MenuItemCompat.setOnActionExpandListener(item_weblead, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Collapsing the search puts the full list back into the adapter.
				if (mAdapter != null) {
					mAdapter.setFilter(listItemService);
				}
				return true;
			}
		});


		// A search term kept in Tab_LeadNowTabLayoutActivity.SerachValue is re-applied when the menu
		// is rebuilt. setQuery feeds it through onQueryTextChange, and clearFocus keeps the
		// keyboard down.
		if (Tab_LeadNowTabLayoutActivity.SerachValue.length() > 0) {
			MenuItemCompat.expandActionView(item_weblead);
			searchView.setQuery(Tab_LeadNowTabLayoutActivity.SerachValue, true);
			searchView.clearFocus();
		}

	}

	@Override
	public boolean onQueryTextSubmit(String newText) {
		// Returning false leaves submit to SearchView's default handling; filtering already
		// happens on each text change.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// An empty query is contained in every string, so it matches all leads.
		final List<WebLeadAllDetailDTO> filteredModelList = filter(listItemService, newText);

		// Nothing is filtered before the first load or when this status has no leads.
		if (mAdapter != null && listItemService != null && listItemService.size() > 0) {
				mAdapter.setFilter(filteredModelList);
		}

		return true;
	}

	/**
	 * Called from onPostExecute after the adapter is created; it does not check mAdapter for null.
	 */
	public void ApplyFilterforSearch(String value) {
		final List<WebLeadAllDetailDTO> filteredModelList = filter(listItemService, value);
		mAdapter.setFilter(filteredModelList);

	}

	/**
	 * Lead name, id, number and company are each lowercased, with "" passed as checkString's
	 * fallback, and matched by substring, so query "10" matches lead number "L-1042".
	 */
	private List<WebLeadAllDetailDTO> filter(List<WebLeadAllDetailDTO> models, String query) {
		final String lowerCaseQuery = query.toLowerCase();

		final List<WebLeadAllDetailDTO> filteredModelList = new ArrayList<>();
		for (WebLeadAllDetailDTO webLead : models) {
			final String text1 = CommonFunction.checkString(webLead.getLeadName(), "").toLowerCase();
			final String text2 = CommonFunction.checkString(webLead.getLeadId(), "").toLowerCase();
			final String text3 = CommonFunction.checkString(webLead.getLeadNumber(), "").toLowerCase();
			final String text4 = CommonFunction.checkString(webLead.getCompanyName(), "").toLowerCase();

			if (text1.contains(lowerCaseQuery) || text2.contains(lowerCaseQuery)
					|| text3.contains(lowerCaseQuery) || text4.contains(lowerCaseQuery)) {
				filteredModelList.add(webLead);
			}
		}
		return filteredModelList;
	}


	public void refreshList() {

		// Runs on the task's background thread; the status comes from the fragment's arguments.
		Status = getArguments().getString("Status");

		JSONArray leadStatus = dpsFunctionFlow
				.getWebLeadDetailStatus(ParamUtil.StatusName, Status);
		ArrayList<WebLeadAllDetailDTO> loaded = gson.fromJson(leadStatus.toString(),
				new TypeToken<List<WebLeadAllDetailDTO>>() {
				}.getType());

		Log.e("listItemService", loaded.size() + "," + Status);
		// Sorting the local list before assigning it means the main thread never sees the shared
		// field half sorted.
		sortList(loaded);
		listItemService = loaded;

		// Logs each modified date in the order the sort produced.
		for (int i = 0; i < listItemService.size(); i++) {

			Log.e("ModifiedDate", "------" + listItemService.get(i).getModifiedDate());
		}

	}

	/**
	 * Inner, non-static class, so it holds a reference to the fragment for as long as the task
	 * runs.
	 */
	@SuppressLint("StaticFieldLeak")
	private class AsyncTaskRunner extends AsyncTask<String, String, String> {

		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				// Exceptions from the query or parsing are only printed, and onPostExecute still
				// runs with the previous list.
				refreshList();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// An adapter is created on every reload, even when it produced no rows.
			mAdapter = new WebLeadListDataWithStatusAdapter(getActivity(), listItemService, layoutInflater);
			mAdapter.notifyDataSetChanged();
			listView.setAdapter(mAdapter);
			listView.invalidate();
			// The new adapter starts with the full list, so a query still in a visible search view
			// is applied again.
			if (searchView != null && searchView.isShown() && searchView.getQuery().length() > 0) {
				ApplyFilterforSearch(searchView.getQuery().toString());
			}

		}

	}


}
