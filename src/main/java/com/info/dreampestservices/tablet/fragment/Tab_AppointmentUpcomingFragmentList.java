/*
 * Shows on a tablet the day's open service work orders, sales appointments and employee block
 * times as one list, ordered by sort settings kept in preferences. Each onResume calls
 * setListData, which reads both appointment kinds from the local database through DpsFunctionFlow
 * and keeps today's unfinished ones. It copies each item's dates into shared sort fields, merges
 * everything into listItemSales, sorts it and binds a fresh adapter. The search box and the filter
 * dialog each build a filtered copy of that merged list for a new adapter and leave listItemSales
 * unchanged. The filter dialog reads status masters through the dpsFunctionFlow that setListData
 * creates, so setListData must run first.
 */
package com.info.dreampestservices.tablet.fragment;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.ListFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.EmployeeBlockTimeDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.tablet.adapter.Tab_AdapterAppointment;
import com.info.dreampestservices.utills.Appointment_Filter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Handles clicks for its own filter button; the dialog's buttons and date fields use anonymous
 * listeners instead.
 */
public class Tab_AppointmentUpcomingFragmentList extends ListFragment implements
		OnClickListener {

	/**
	 * Argument key under which newInstance stores its text in the fragment's Bundle.
	 */
	public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
	private ListView listView;
	private Tab_AdapterAppointment mAdapter;
	AppointmentInfoDto appointmentInfoDto;
	FloatingActionButton FilterIcon;
	Dialog dialog = null;
	private Gson gson;
	private String fromDate_Sales, toDate_Sales;
	DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Holds service work orders only, and is refilled by each setListData call.
	 */
	ArrayList<AppointmentInfoDto> listItemService = new ArrayList<>();
	/**
	 * After setListData this holds the whole merged list: today's sales items, today's block times
	 * and the kept service items. Search, filter, the filter button check and the sorter all read
	 * it.
	 */
	ArrayList<AppointmentInfoDto> listItemSales = new ArrayList<AppointmentInfoDto>();
	/**
	 * Filled in filterAlert with the sys names of active status masters, in the order they are
	 * read, before the three fixed names are added to statusNameList.
	 */
	private ArrayList<String> statusidList;

	/**
	 * Uses the usual fragment factory pattern: the text goes into the arguments Bundle so it
	 * survives re-creation by the framework, which needs the public no-argument constructor.
	 */
	public static Tab_AppointmentUpcomingFragmentList newInstance(String text) {

		Tab_AppointmentUpcomingFragmentList f = new Tab_AppointmentUpcomingFragmentList();
		Bundle b = new Bundle();
		b.putString(TEXT_FRAGMENT, text);

		f.setArguments(b);

		return f;
	}

	/**
	 * Last text typed into the search view. onResume checks it to reapply the search instead of
	 * rebuilding the list.
	 */
	String searchText = "";
	private ArrayList<String> statusNameList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Installs the process-wide default handler for uncaught exceptions, not one for this
		// fragment, and installs it again each time the view is created.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				getActivity()));
		gson = new Gson();
		View rootView = inflater.inflate(R.layout.tab_appointment_listview,
				container, false);
		listView = (ListView) rootView.findViewById(android.R.id.list);
		FilterIcon = (FloatingActionButton) rootView
				.findViewById(R.id.FilterIcon);
		// Without this the framework never calls onCreateOptionsMenu, and the search view would
		// not appear.
		setHasOptionsMenu(true);
		FilterIcon.setOnClickListener(this);
		return rootView;
	}

	/**
	 * Rebuilds the merged list from storage and replaces the list's adapter. It also sets
	 * dpsFunctionFlow, which filterAlert needs later.
	 */
	public void setListData() {
		listItemService.clear();
		listItemSales.clear();
		dpsFunctionFlow = new DpsFunctionFlow(getActivity());
		// The employee number is trimmed before each query, so stray spaces in the stored
		// preference do not stop rows from matching.
		String EmployeeNumber = SharedPreferencesUtility.getStringPreferences(
				getActivity(), "EmployeeNumber");
		JSONArray jsonArraySevice = dpsFunctionFlow
				.getAllServiceDetailForTab(EmployeeNumber.trim());
		JSONArray jsonArray = dpsFunctionFlow.getAllSalesDetail_IsInvisible(
				SharedPreferencesUtility.getStringPreferences(getActivity(),
						"CompanyKey"), EmployeeNumber.trim());

		if (jsonArray.length() <= 0) {

			jsonArray = dpsFunctionFlow.getAllSalesDetail_IsInvisible(
					SharedPreferencesUtility.getStringPreferences(
							getActivity(), "CompanyKey"),
					EmployeeNumber.trim());
		}
		Log.e("jsonArray appointment", "" + jsonArray.length());

		listItemService = new Gson().fromJson(jsonArraySevice.toString(),
				new TypeToken<List<AppointmentInfoDto>>() {
				}.getType());

		listItemSales = new Gson().fromJson(jsonArray.toString(),
				new TypeToken<List<AppointmentInfoDto>>() {
				}.getType());

		// Temporary holders for the items kept from each source. They are copied back into the
		// field lists below.
		ArrayList<AppointmentInfoDto> mResultList1 = new ArrayList<>();
		ArrayList<AppointmentInfoDto> mResultList2 = new ArrayList<>();

		// Keeps a service item only if CommonFunction.isTodaysTask accepts its
		// ScheduleStartDateTime and its status, ignoring case, is none of Completed, Reset or
		// CompletePending. For example, a "completed" work order is dropped even when it is
		// scheduled today.
		for (int i = 0; i < listItemService.size(); i++) {
			if (CommonFunction.isTodaysTask((listItemService.get(i)
					.getScheduleStartDateTime()))
					&& (!listItemService.get(i).getWorkorderStatus()
							.equalsIgnoreCase("Completed"))
					&& (!listItemService.get(i).getWorkorderStatus()
							.equalsIgnoreCase("Reset"))
					&& (!listItemService.get(i).getWorkorderStatus()
							.equalsIgnoreCase("CompletePending"))) {
				mResultList1.add(listItemService.get(i));
			}
			Log.e("-->>>>", "-call1111");
		}
		// Sales items use different fields: ScheduleStartDate for the day test and StatusSysName
		// for the status. They drop Complete and Reset, and also any item whose
		// IsProposalFromMobile flag equals "true" in any case.
		for (int i = 0; i < listItemSales.size(); i++) {
			if (CommonFunction.isTodaysTask((listItemSales.get(i)
					.getScheduleStartDate()))
					&& (!listItemSales.get(i).getStatusSysName()
							.equalsIgnoreCase("Complete"))
					&& (!listItemSales.get(i).getStatusSysName()
							.equalsIgnoreCase("Reset"))
					&& (!listItemSales.get(i).getIsProposalFromMobile()
							.equalsIgnoreCase("true"))) {

				mResultList2.add(listItemSales.get(i));

			}
		}
		// The field lists are cleared and refilled in place, so after this they hold only the kept
		// items.
		listItemService.clear();
		listItemSales.clear();
		listItemService.addAll(mResultList1);
		listItemSales.addAll(mResultList2);

		mResultList1.clear();
		mResultList2.clear();

		// Services keep their start in ScheduleStartDateTime and sales keep it in
		// ScheduleStartDate. Copying both into the shared sort fields lets one comparator order
		// the mixed list.
		for (int i = 0; i < listItemService.size(); i++) {
			listItemService.get(i).setSortScheduleDate(
					listItemService.get(i).getScheduleStartDateTime());
			listItemService.get(i).setSortModifiedDate(
					listItemService.get(i).getModifiedDate());
		}
		for (int i = 0; i < listItemSales.size(); i++) {
			listItemSales.get(i).setSortScheduleDate(
					listItemSales.get(i).getScheduleStartDate());

			listItemSales.get(i).setSortModifiedDate(
					listItemSales.get(i).getModifiedDate());
		}
		// Block times come from a JSON array kept in preferences. The default "[]" gives an empty
		// loop when nothing is stored. Any parse error stops the loop, but block times already
		// added stay and the method goes on.
		try {
			final String getBlocktime = PreferenceConnector.readString(
					getActivity(), "EMPLOYEE_BLOCK_TIME", "[]");
			JSONArray jsonArray2 = new JSONArray(getBlocktime);
			for (int i = 0; i < jsonArray2.length(); i++) {
				// Each block time is wrapped in an AppointmentInfoDto so the same adapter and
				// sorter can handle it. Its FromDate and ModifyDate feed the sort fields, and the
				// block-time flag is set so it can be told apart from real appointments.
				AppointmentInfoDto mAppointmentInfoDto = new AppointmentInfoDto();
				EmployeeBlockTimeDTO mEmployeeBlockTimeDTO = gson.fromJson(
						jsonArray2.get(i) + "", EmployeeBlockTimeDTO.class);

				mAppointmentInfoDto
						.setBlockTime_fromDate(mEmployeeBlockTimeDTO
								.getFromDate());
				mAppointmentInfoDto
						.setBlockTime_Description(mEmployeeBlockTimeDTO
								.getDescription());
				mAppointmentInfoDto
						.setBlockTime_modifyDate(mEmployeeBlockTimeDTO
								.getModifyDate());
				mAppointmentInfoDto
						.setBlockTime_EmployeeBlockTimeId(mEmployeeBlockTimeDTO
								.getEmployeeBlockTimeId());
				mAppointmentInfoDto
						.setBlockTime_BlockType(mEmployeeBlockTimeDTO
								.getBlockType());
				mAppointmentInfoDto
						.setBlockTime_IsActive(mEmployeeBlockTimeDTO
								.getIsActive());
				mAppointmentInfoDto
						.setBlockTime_toDate(mEmployeeBlockTimeDTO
								.getToDate());
				mAppointmentInfoDto
						.setBlockTime_EmployeeBlockTimeAssignmentId(mEmployeeBlockTimeDTO
								.getEmployeeBlockTimeAssignmentId());
				mAppointmentInfoDto
						.setBlockTime_Title(mEmployeeBlockTimeDTO
								.getTitle());
				mAppointmentInfoDto
						.setBlockTime_EmployeeNo(mEmployeeBlockTimeDTO
								.getEmployeeNo());
				mAppointmentInfoDto
						.setBlockTime_EmployeeName(mEmployeeBlockTimeDTO
								.getEmployeeName());

				mAppointmentInfoDto.setSortScheduleDate(mEmployeeBlockTimeDTO
						.getFromDate());
				mAppointmentInfoDto.setSortModifiedDate(mEmployeeBlockTimeDTO
						.getModifyDate());
				mAppointmentInfoDto.setEmployeeBlockTime(true);

				// Only block times whose FromDate passes the same day test as appointments join
				// the list.
				if (CommonFunction.isTodaysTask(mEmployeeBlockTimeDTO
						.getFromDate())) {
					listItemSales.add(mAppointmentInfoDto);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Services are appended to the sales list, so listItemSales becomes the single merged
		// list, and sortAppontments then orders all kinds together.
		listItemSales.addAll(listItemService);
		sortAppontments();
		// A new adapter over the merged list replaces any search or filter result on screen.
		mAdapter = new Tab_AdapterAppointment(getActivity(), listItemSales);

		listView.setAdapter(mAdapter);
		listView.invalidate();

	}

	/**
	 * Sorts the merged list on the shared sort fields. A preference chooses scheduled date (the
	 * default) or modified date, and each choice has its own direction preference, both ascending
	 * by default. An item that lacks the chosen date sorts last.
	 */
	private void sortAppontments() {
		final boolean is_sort_by_sheduledate = PreferenceConnector.readBoolean(
				getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
		final boolean is_sort_ascending = PreferenceConnector.readBoolean(
				getActivity(), "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING",
				true);
		final boolean is_sort_ascending_modifieddate = PreferenceConnector
				.readBoolean(getActivity(),
						"ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);

		Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {

			@Override
			public int compare(AppointmentInfoDto emp1, AppointmentInfoDto emp2) {
				String Date1;
				String DateToCompare2;
				String emp1_modifieddate;
				String emp2_modifieddate;

				emp1_modifieddate = CommonFunction.checkString(
						emp1.getSortModifiedDate(), "");
				emp2_modifieddate = CommonFunction.checkString(
						emp2.getSortModifiedDate(), "");

				Date1 = CommonFunction.checkString(emp1.getSortScheduleDate(),
						"");
				DateToCompare2 = CommonFunction.checkString(
						emp2.getSortScheduleDate(), "");

				// Both branches order an empty date after a set one. For example, emp1 empty and
				// emp2 set returns 1, which puts emp1 later. Two empty dates compare as equal.
				if (is_sort_by_sheduledate) {
					if (Date1.equals("") || DateToCompare2.equals(""))
						return Date1.equals("") ? (DateToCompare2.equals("") ? 0 : 1) : -1;
				} else {
					if (emp1_modifieddate.equals("")
							|| emp2_modifieddate.equals(""))
						return emp1_modifieddate.equals("") ? (emp2_modifieddate.equals("") ? 0 : 1) : -1;
				}

				DateFormat formatter;
				// The pattern has a space between date and time, so each value's "T" separator is
				// replaced before parsing.
				formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = null, date2 = null;
				try {

					if (is_sort_by_sheduledate) {
						Date1 = emp1.getSortScheduleDate().replace("T", " ");
						DateToCompare2 = emp2.getSortScheduleDate().replace(
								"T", " ");
					} else {
						Date1 = emp1.getSortModifiedDate().replace("T", " ");
						DateToCompare2 = emp2.getSortModifiedDate().replace(
								"T", " ");
					}

					// The ParsePosition form of parse returns null on failure instead of throwing,
					// and it ignores any text after the seconds, such as fractional seconds.
					date1 = formatter.parse(Date1, new java.text.ParsePosition(0));
					date2 = formatter.parse(DateToCompare2, new java.text.ParsePosition(0));

					// These formatted strings are only printed to standard output; they play no
					// part in the ordering.
					String finalInspectionDate1 = formatter.format(date1);

					System.out.println(finalInspectionDate1);

					String finalInspectionDate2 = formatter.format(date2);

					System.out.println(finalInspectionDate2);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// An item whose date cannot be read sorts last too.
				if (date1 == null || date2 == null)
					return Boolean.compare(date1 == null, date2 == null);

				// For example, with scheduled-date sorting chosen and its ascending flag off,
				// date2.compareTo(date1) puts the latest schedule first.
				if (is_sort_by_sheduledate) {
					if (is_sort_ascending) {
						return date1.compareTo(date2);
					} else
						return date2.compareTo(date1);
				} else {
					if (is_sort_ascending_modifieddate) {
						return date1.compareTo(date2);
					} else
						return date2.compareTo(date1);
				}

			}
		});

	}

	/**
	 * Sorts listItemService on ScheduleStartDateTime, oldest first, with empty dates last, using
	 * the same empty-date rule as sortAppontments. It reads the raw field, not the shared sort
	 * field, and ignores the sort preferences.
	 */
	void sortByDateService() {
		Collections.sort(listItemService, new Comparator<AppointmentInfoDto>() {

			@Override
			public int compare(AppointmentInfoDto emp1, AppointmentInfoDto emp2) {
				String Date1;
				String DateToCompare2;

				Date1 = CommonFunction.checkString(
						emp1.getScheduleStartDateTime(), "");
				DateToCompare2 = CommonFunction.checkString(
						emp2.getScheduleStartDateTime(), "");

				if (Date1.equals("") || DateToCompare2.equals(""))
					return Date1.equals("") ? (DateToCompare2.equals("") ? 0 : 1) : -1;

				DateFormat formatter;
				formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = null, date2 = null;
				try {
					Date1 = emp1.getScheduleStartDateTime().replace("T", " ");
					DateToCompare2 = emp2.getScheduleStartDateTime().replace(
							"T", " ");
					// Unlike sortAppontments, this form of parse throws on bad input. The catch
					// prints the error and leaves that date null.
					date1 = formatter.parse(Date1);

					String finalInspectionDate1 = formatter.format(date1);

					System.out.println(finalInspectionDate1);

					date2 = formatter.parse(DateToCompare2);

					String finalInspectionDate2 = formatter.format(date2);

					System.out.println(finalInspectionDate2);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return date1.compareTo(date2);
			}
		});
	}

	/**
	 * The same ordering as sortByDateService, applied to listItemSales and keyed on the sales
	 * field ScheduleStartDate.
	 */
	void sortByDateSales() {
		Collections.sort(listItemSales, new Comparator<AppointmentInfoDto>() {

			@Override
			public int compare(AppointmentInfoDto emp1, AppointmentInfoDto emp2) {
				String Date1;
				String DateToCompare2;

				Date1 = CommonFunction.checkString(emp1.getScheduleStartDate(),
						"");
				DateToCompare2 = CommonFunction.checkString(
						emp2.getScheduleStartDate(), "");

				if (Date1.equals("") || DateToCompare2.equals(""))
					return Date1.equals("") ? (DateToCompare2.equals("") ? 0 : 1) : -1;

				DateFormat formatter;
				formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = null, date2 = null;
				try {
					Date1 = emp1.getScheduleStartDate().replace("T", " ");
					DateToCompare2 = emp2.getScheduleStartDate().replace("T",
							" ");
					date1 = formatter.parse(Date1);

					String finalInspectionDate1 = formatter.format(date1);

					System.out.println(finalInspectionDate1);

					date2 = formatter.parse(DateToCompare2);

					String finalInspectionDate2 = formatter.format(date2);

					System.out.println(finalInspectionDate2);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return date1.compareTo(date2);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();

		// With no search text the list is rebuilt from storage. Otherwise the old merged list is
		// filtered again, so data changed elsewhere does not show until the search is cleared.
		if (searchText.equals("")) {
			setListData();

		} else {
			getList(searchText);

		}
		// The dialog is only dismissed, not released, so filterAlert reopens the same dialog with
		// its fields as they were left.
		if (dialog != null) {
			dialog.dismiss();

		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_existing, menu);

		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);

		// The menu resource must contain an action_search item whose action view is an androidx
		// SearchView, or this cast fails.
		MenuItem searchMenuItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) searchMenuItem.getActionView();
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));
		searchView.setIconifiedByDefault(false);

		searchView
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					public boolean onQueryTextSubmit(String query) {
						Log.e("Search", query + " query");
						return true;
					}

					public boolean onQueryTextChange(String newText) {

						// The text is saved before any length check, so onResume reapplies even a
						// one-character query.
						searchText = newText;
						// Two or more characters filter the merged list. Anything shorter,
						// including clearing the box, rebinds the full merged list. The
						// getActivity check skips the rebind when the fragment is no longer
						// attached.
						if (newText.length() > 1) {
							getList(newText);
						} else if (newText.length() <= 3) {
							if (getActivity() == null) {

							}else {
								mAdapter = new Tab_AdapterAppointment(getActivity(), listItemSales);
								listView.setAdapter(mAdapter);
							}
						}
						Log.e("Search", newText + " query");
						return true;
					}
				});

	}

	@Override
	public void onClick(View v) {
		if (v == FilterIcon) {
			// An empty merged list shows an alert instead of the dialog. This also means the
			// dialog only opens after setListData has run and set dpsFunctionFlow.
			if (listItemSales.size() > 0) {
				filterAlert();
			} else
				CommonFunction.AlertBox("No Data to filter", getActivity());
		}
	}

	/**
	 * Returns true for an empty constraint. Otherwise it returns true if any listed field contains
	 * the constraint. Each field is lowercased, so the constraint must already be lowercase, as
	 * getList supplies it.
	 */
	private boolean _applyFilter(AppointmentInfoDto trip, String constraint) {
		if (constraint.length() > 0) {

			// First and last name are joined with no space between. For example, "Ann" and "Lee"
			// become "annlee", so "annlee" matches but "ann lee" does not.
			String name = trip.getFirstName() + trip.getLastName();

			if (!CommonFunction.checkString(name, "").equals(""))
				name = String.format("%s", name.toLowerCase());

			// The service address is joined into one line, "address1, address2, city, state zip",
			// so a query can match across parts, such as "springfield, il".
			String cl = trip.getServicesAddress1() + ", "
					+ trip.getServiceAddress2() + ", " + trip.getServiceCity()
					+ ", " + trip.getServiceState() + " "
					+ trip.getServiceZipcode();

			return ((null != name && name.contains(constraint))
					|| (null != trip.getWorkOrderNo() && trip.getWorkOrderNo()
							.toLowerCase().contains(constraint))

					|| (null != trip.getAccountNo() && trip.getAccountNo()
							.toLowerCase().contains(constraint))

					|| (null != trip.getThirdPartyAccountNo() && trip
							.getThirdPartyAccountNo().toLowerCase()
							.contains(constraint))

					|| (null != trip.getWorkorderStatus() && trip
							.getWorkorderStatus().toLowerCase()
							.contains(constraint))

					|| (null != trip.getServiceDateTime() && trip
							.getServiceDateTime().toLowerCase()
							.contains(constraint))

					|| (null != trip.getCompanyName() && trip.getCompanyName()
							.toLowerCase().contains(constraint))

					|| (null != trip.getServiceInstruction() && trip
							.getServiceInstruction().toLowerCase()
							.contains(constraint))

					|| (null != trip.getServiceInstruction() && trip
							.getServiceInstruction().toLowerCase()
							.contains(constraint))

					|| (null != trip.getLeadName() && trip.getLeadName()
							.toLowerCase().contains(constraint))

					|| (null != trip.getCustomerName() && trip
							.getCustomerName().toLowerCase().contains(
									constraint))
					|| (null != trip.getLeadNumber() && trip.getLeadNumber()
							.toLowerCase().contains(constraint))

					|| (null != trip.getServices() && trip.getServices()
							.toLowerCase().contains(constraint)) || (null != cl && cl
						.toLowerCase().contains(constraint)));

		}

		return true;
	}

	public List<AppointmentInfoDto> getList(String newText) {

		ArrayList<AppointmentInfoDto> mResultList = new ArrayList<>();

		// A null query becomes empty, which matches every item. Other queries are trimmed and
		// lowercased to meet _applyFilter's precondition.
		if (newText == null) {
			newText = "";
		} else {
			newText = newText.trim().toLowerCase();
		}

		for (AppointmentInfoDto forecast : listItemSales) {
			if (_applyFilter(forecast, newText)) {
				mResultList.add(forecast);
			}
		}

		// Only the adapter gets the filtered copy. listItemSales stays whole, so a later search or
		// reset starts again from the full merged list.
		mAdapter = new Tab_AdapterAppointment(getActivity(), mResultList);
		listView.setAdapter(mAdapter);
		return mResultList;
	}

	/**
	 * Runs the filter dialog's criteria through Appointment_Filter._applyFilter1 over the merged
	 * list. filterList names which criteria the user filled in. Like getList, it shows the result
	 * in a new adapter and returns it.
	 */
	public List<AppointmentInfoDto> getList1(String fname, String
			lname, String accNumber, String leadNumber, String
			workOrderNo, String fromDat, String
			toDate, String status_spins, ArrayList<String> filterList) {

		ArrayList<AppointmentInfoDto> mResultList = new ArrayList<>();

		for (AppointmentInfoDto forecast : listItemSales) {
			if (Appointment_Filter._applyFilter1(forecast, fname, lname,
				accNumber, leadNumber, workOrderNo, fromDat, toDate, status_spins,filterList)){
				mResultList.add(forecast);
			}
		}

		mAdapter = new Tab_AdapterAppointment(getActivity(), mResultList);
		listView.setAdapter(mAdapter);
		return mResultList;
	}

	/**
	 * Builds the dialog only on the first call and keeps it in the field. Later calls just show it
	 * again, so entered values, chosen dates and the spinner selection carry over between
	 * openings.
	 */
	private void filterAlert() {
		if (dialog == null) {
			dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.tab_filter_dialog);
			dialog.setTitle("Add Non Standard Service");
			final EditText firstName = (EditText) dialog
					.findViewById(R.id.firstName);

			final EditText lastName = (EditText) dialog
					.findViewById(R.id.lastName);

			final EditText accNumber = (EditText) dialog
				.findViewById(R.id.accNumber);

			final EditText leadNumber = (EditText) dialog
				.findViewById(R.id.leadNumber);

			final EditText workOrderNumber = (EditText) dialog
				.findViewById(R.id.workOrderNumber);

			// The default from-date is either the sales or the service automation date from
			// preferences, chosen by CommonFunction.checkdatefrom_filter. The to-date default
			// below is chosen the same way, and the chosen values are kept in fields for the reset
			// button.
			fromDate_Sales = SharedPreferencesUtility.getStringPreferences(
					getActivity(),
					"KEY_SALES_AUTOMATION_FROM_DATE");
			String fromDate_ = SharedPreferencesUtility.getStringPreferences(
					getActivity(),
					"KEY_SERVICE_AUTOMATION_FROM_DATE");
			if (CommonFunction
					.checkdatefrom_filter(fromDate_Sales, fromDate_)) {
				fromDate_Sales = fromDate_Sales;
			} else {
				fromDate_Sales = fromDate_;
			}

			toDate_Sales = SharedPreferencesUtility.getStringPreferences(
					getActivity(),
					"KEY_SALES_AUTOMATION_TO_DATE");
			String toDate_Service = SharedPreferencesUtility
					.getStringPreferences(getActivity(),
							"KEY_SERVICE_AUTOMATION_TO_DATE");
			if (CommonFunction.checkdatefrom_filter(toDate_Sales,
					toDate_Service)) {
				toDate_Sales = toDate_Service;
			} else {
				toDate_Sales = toDate_Sales;
			}
			final EditText fromDate = (EditText) dialog
					.findViewById(R.id.fromDate);
			fromDate.setText(fromDate_Sales);

			final EditText toDate = (EditText) dialog
					.findViewById(R.id.toDate);
			toDate.setText(toDate_Sales);

			final Spinner status_Spn = (Spinner) dialog.findViewById(R.id.status_Spn);

			/******** Fill Status List *********/
			ArrayList<LeadMastersDTO.LeadStatusMasters> statusMastersList = new ArrayList<>();

			// Uses the dpsFunctionFlow created by setListData. The filter button only opens this
			// dialog once the list has data, which requires setListData to have run.
			JSONArray arrayLeadStatusMasterObj = dpsFunctionFlow
				.getAllTableData("table_lead_detail_status");

			statusMastersList = new Gson().fromJson(
				arrayLeadStatusMasterObj.toString(),
				new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
				}.getType());

			statusNameList = new ArrayList<String>();
			statusidList = new ArrayList<String>();
			// Status masters whose IsActive text is "false", ignoring case, are left out. All
			// others are offered by StatusName.
			for (int i = 0; i < statusMastersList.size(); i++) {
				if (!statusMastersList
					.get(i)
					.getIsActive()
					.equalsIgnoreCase("false")) {
					statusNameList
						.add(statusMastersList.get(i).getStatusName());
					statusidList.add(statusMastersList.get(i)
						.getSysName());
				}
			}
			// Three fixed choices are added to the master names, and the whole list is sorted
			// alphabetically, so the first entry shown depends on the names present.
			statusNameList.add("Incomplete");
			statusNameList.add("Reset");
			statusNameList.add("All");
			Collections.sort(statusNameList);

			ArrayAdapter<String> spinnerStatusArrayAdapter = new ArrayAdapter<String>(
				getActivity(),
				android.R.layout.simple_spinner_dropdown_item,
				statusNameList);
			status_Spn.setAdapter(spinnerStatusArrayAdapter);

			status_Spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			// Opens DatePickerFragment with both date fields and the default range. The to-date
			// listener below does the same, passing 4 where this one passes 3.
			fromDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DatePickerFragment date = new DatePickerFragment();

					date.setDatePickerFragment(fromDate, toDate, 3,
							fromDate_Sales, toDate_Sales);
					date.show(getActivity().getFragmentManager(),
							"Date Picker");

				}
			});

			toDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DatePickerFragment date = new DatePickerFragment();

					date.setDatePickerFragment(fromDate, toDate, 4,
							fromDate_Sales, toDate_Sales);
					date.show(getActivity().getFragmentManager(),
							"Date Picker");

				}
			});

			Button apply = (Button) dialog.findViewById(R.id.apply);
			apply.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// The dialog closes before the fields are read. Their contents stay, because
					// the dialog object is reused.
					dialog.dismiss();

					String first = firstName.getText().toString().trim();

					String last = lastName.getText().toString().trim();

					String account = accNumber.getText().toString().trim();

					String lead = leadNumber.getText().toString().trim();

					String wono = workOrderNumber.getText().toString().trim();

					String fromdate = fromDate.getText().toString().trim();

					String toDate1 = toDate.getText().toString().trim();

					String status = status_Spn.getSelectedItem().toString()
						.trim();

					// Each non-empty field adds its key, so _applyFilter1 can tell set criteria
					// from blank ones. The spinner always holds at least the three fixed entries,
					// so a status is normally selected and STATUS is added.
					ArrayList<String> filterList = new ArrayList<>();

					if (!CommonFunction.Check_Null_Value(first).equals("")) {
						filterList.add("FIRSTNAME");
					}
					if (!CommonFunction.Check_Null_Value(last).equals("")) {
						filterList.add("LASTNAME");
					}
					if (!CommonFunction.Check_Null_Value(account).equals("")) {
						filterList.add("ACCOUNTNUMBER");
					}
					if (!CommonFunction.Check_Null_Value(lead).equals("")) {
						filterList.add("LEADNO");
					}
					if (!CommonFunction.Check_Null_Value(wono).equals("")) {
						filterList.add("WONO");
					}
					if (!CommonFunction.Check_Null_Value(fromdate).equals("")) {
						filterList.add("FROMDATE");
					}
					if (!CommonFunction.Check_Null_Value(toDate1).equals("")) {
						filterList.add("TODATE");
					}
					if (!CommonFunction.Check_Null_Value(status).equals("")) {
						filterList.add("STATUS");
					}

					// Names, dates and status are lowercased here. Account, lead and work order
					// numbers are passed as typed, apart from trimming.
					getList1(first.toLowerCase(),last.toLowerCase(),
						account,lead,wono,fromdate.toLowerCase(),
						toDate1.toLowerCase(),status.toLowerCase(),filterList);

				}
			});

			Button cancel = (Button) dialog.findViewById(R.id.cancel);
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			// Reset reloads and rebinds the full list through setListData and clears the text
			// fields. It restores the default date range and sets the spinner's adapter again,
			// which returns it to its first entry. The dialog stays open.
			Button reset = (Button) dialog.findViewById(R.id.clearFilter);
			reset.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setListData();
					firstName.setText("");
					lastName.setText("");
					accNumber.setText("");
					leadNumber.setText("");
					workOrderNumber.setText("");
					fromDate.setText(fromDate_Sales);
					toDate.setText(toDate_Sales);
					status_Spn.setAdapter(spinnerStatusArrayAdapter);
				}
			});

			dialog.show();
		} else {
			dialog.show();
		}

	}

}
