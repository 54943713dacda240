package com.info.dreampestservices.utills;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import androidx.print.PrintHelper;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.LookupPricingMasterDTO;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import android.app.ActivityManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.TextViewCompat;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.GalleryImageAdapterForAppointments;
import com.info.dreampestservices.dto.ServiceAreasDTO;
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.leadNow.backgroundservices.UploadingService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import com.info.dreampestservices.tablet.fragment.Tab_DatePickerFragment;

/**
 * Static helpers shared by the screens: string and date checks and formats, preferences, dialogs,
 * files and images, network state.
 */
public class CommonFunction {
	// ---- part A ----
	// Date strings: the server's is "yyyy-MM-dd'T'HH:mm:ss" (SERVER_FORMAT), the screen's date is
	// "MM/dd/yyyy" (SCREEN_DATE) and its time "hh:mm a". Local time-ins kept for the server are
	// "MM/dd/yyyy HH:mm:ss" (LOCAL_FORMAT).
	private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	private static final String SCREEN_DATE = "MM/dd/yyyy";
	private static final String LOCAL_FORMAT = "MM/dd/yyyy HH:mm:ss";
	/** Patterns toDate tries in turn, the longest first; each may be followed by more text (fractions, offsets). */
	private static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm",
			"MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy hh:mm a", "MM/dd/yyyy'T'HH:mm:ss", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm",
			"MM-dd-yyyy hh:mm:ss a", "MM-dd-yyyy HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy", "MM-dd-yyyy"};
	private static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");

	/** default for null, blank, "null" or "(null)" (as a null reads once made text), else the text as it is */
	public static String checkString(String value, String defaultValue) {
		return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null") || value.trim().equalsIgnoreCase("(null)") ? defaultValue : value;
	}

	/** default for null, blank or "null" (as a JSON null reads), else the text */
	public static String checkStringisNull(String value, String defaultValue) {
		return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null") ? defaultValue : value;
	}

	public static String checkStringisNull1(String value, String defaultValue) {
		return checkStringisNull(value, defaultValue);
	}

	/** "" for null or "null", else the value */
	public static String Check_Null_Value(String value) {
		return checkStringisNull(value, "");
	}

	// ---- dates ----

	/** Reads a date in any of the server's and the screen's formats; null when it reads none. */
	private static Date toDate(String value) {
		String text = checkString(value, "").trim();
		for (String pattern : DATE_PATTERNS) {
			ParsePosition position = new ParsePosition(0);
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setLenient(false);
			Date date = format.parse(text, position);
			if (date != null) return date;
		}
		return null;
	}

	/** value re-written in pattern, "" when it is empty or unreadable */
	private static String reformat(String value, String pattern) {
		Date date = toDate(value);
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	public static String getCurrentDateTime() {
		return now(SERVER_FORMAT);
	}

	public static String getCurrentDate() {
		return now("yyyy-MM-dd");
	}

	public static String getCurrentDate(String pattern) {
		return now(pattern);
	}

	public static String getCurrentDate_MMDDYYYY() {
		return now(SCREEN_DATE);
	}

	public static String getCurrentTime() {
		return now("HH:mm:ss");
	}

	public static String getCurrentTimeAMPM() {
		return now("hh:mm a");
	}

	public static String getCurrentLocalDateTime() {
		return now(LOCAL_FORMAT);
	}

	public static String getCurrentLocalDateTimeAMPM() {
		return now("MM/dd/yyyy hh:mm a");
	}

	public static String getCurrentDateTimeForWatermark() {
		return now("MM/dd/yyyy hh:mm a");
	}

	/** now in the company's time zone (Const.TIME_ZONE), server format */
	public static String getESTCurrentDateTime() {
		SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone(Const.TIME_ZONE));
		return format.format(new Date());
	}

	/** the first "lastdate" of the signed-agreement count: now in the company's time zone */
	public static String getESTCurrentDateTime_SignedAgreement() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone(Const.TIME_ZONE));
		return format.format(new Date());
	}

	public static String getCurrentMonthFirstDay(String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
	}

	/** [yesterday, today] on the screen */
	public static ArrayList<String> getCurrentDate_OneDayBeforeDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		ArrayList<String> dates = new ArrayList<>();
		dates.add(new SimpleDateFormat(SCREEN_DATE, Locale.US).format(calendar.getTime()));
		dates.add(getCurrentDate_MMDDYYYY());
		return dates;
	}

	public static String getDateStringFromString(String date) {
		return reformat(date, SCREEN_DATE);
	}

	public static String getDate_MMDDYYYY(String date) {
		return reformat(date, SCREEN_DATE);
	}

	public static String getDate_from_DateTime(String dateTime) {
		return reformat(dateTime, SCREEN_DATE);
	}

	public static String getDate_StringFormatedD2D(String dateTime) {
		return reformat(dateTime, SCREEN_DATE);
	}

	/** the date as "MM/dd/yyyy", so a server date and a screen date compare equal */
	public static String getDateFormatNew(String date) {
		return reformat(date, SCREEN_DATE);
	}

	/** "yyyy-MM-dd" to the screen's date, as the weekly sheet's day columns show it */
	public static String convertDateFormat(String date) {
		return reformat(date, SCREEN_DATE);
	}

	public static String getDateStringFromString_AmPm(String dateTime) {
		return reformat(dateTime, "MM/dd/yyyy hh:mm a");
	}

	public static String getDateStringFromStringWithTime(String dateTime) {
		return reformat(dateTime, "MM/dd/yyyy hh:mm a");
	}

	public static String getDateStringFromStringWithTimeD2D(String dateTime) {
		return reformat(dateTime, "MM/dd/yyyy hh:mm a");
	}

	/** screen date and time ("MM/dd/yyyy hh:mm a") to the server's format */
	public static String getDateTime_toServerFormat(String dateTime) {
		return reformat(dateTime, SERVER_FORMAT);
	}

	/** a date-time with a 12-hour clock in the 24-hour LOCAL_FORMAT */
	public static String getDateTimeFromStringWithTimeIn24Hour(String dateTime) {
		return reformat(dateTime, LOCAL_FORMAT);
	}

	public static Date getDateFormat(String dateTime) {
		return toDate(dateTime);
	}

	public static Date dateStringToDate(String date) {
		return toDate(date);
	}

	/** true when date lies strictly inside from..to, so slots that only touch don't clash */
	public static boolean dateBetweenTwoDates(Date date, Date from, Date to) {
		return date != null && from != null && to != null && date.after(from) && date.before(to);
	}

	/** whole days from start to end (screen dates); 0 when either is unreadable */
	public static long daysBetween(String start, String end) {
		Date from = toDate(start), to = toDate(end);
		return from == null || to == null ? 0 : Math.round((to.getTime() - from.getTime()) / 86400000.0);
	}

	/** start ("MM/dd/yyyy hh:mm a") plus a duration "HH:mm[:ss]", in the start's format */
	public static String addTime(String start, String duration) {
		Date date = toDate(start);
		if (date == null) return "";
		String[] parts = checkString(duration, "0").trim().split(":");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		try {
			calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
			if (parts.length > 1) calendar.add(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(calendar.getTime());
	}

	/** calendar day of a date-time, for day-level comparisons */
	private static Date dayOf(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/** "UPCOMING": the due day is today or later; "OVERDUE": it has passed. A due date that can't be read is neither. */
	public static boolean checkdatefrom_currentdate(String dueDate, String which) {
		Date due = toDate(dueDate);
		if (due == null) return false;
		int compare = dayOf(due).compareTo(dayOf(new Date()));
		return "OVERDUE".equalsIgnoreCase(which) ? compare < 0 : compare >= 0;
	}

	/** true when first is the earlier date (so it opens the wider range); a readable date wins over an unreadable one */
	public static boolean checkdatefrom_filter(String first, String second) {
		Date a = toDate(first), b = toDate(second);
		if (a == null) return false;
		return b == null || a.before(b);
	}

	/** true when the due date lies within start..end, ends included */
	public static boolean checkDatesfor_Task_ActivityFilter(String start, String end, String dueDate) {
		Date from = toDate(start), to = toDate(end), due = toDate(dueDate);
		return from != null && to != null && due != null && !due.before(dayOf(from)) && !dayOf(due).after(to);
	}

	// ---- hours ----

	public static String getHHMMSS_fromSeconds(long seconds) {
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
	}

	/** "H:M:S" labour hours shown as "HH:mm" */
	public static String getHours_WithOutSeconds(String hours) {
		String[] parts = checkString(hours, "00:00").trim().split(":");
		if (parts.length < 2) return parts[0];
		try {
			return String.format(Locale.US, "%02d:%02d", Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
		} catch (NumberFormatException e) {
			return parts[0] + ":" + parts[1];
		}
	}

	public static long getHours_to_Millisecond(double hours) {
		return (long) (hours * 60 * 60 * 1000);
	}

	/** minute of the day of a clock time such as "6:00 PM" or "18:00"; -1 when unreadable */
	private static int minuteOfDay(String time) {
		for (String pattern : new String[]{"hh:mm a", "HH:mm"}) {
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new SimpleDateFormat(pattern, Locale.US).parse(checkString(time, "").trim()));
				return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
			} catch (Exception ignored) {
			}
		}
		return -1;
	}

	// ---- strings and lists ----

	/** each value followed by a comma: "A,B," */
	public static String ListtoString(List<String> values) {
		StringBuilder builder = new StringBuilder();
		for (String value : values) builder.append(value).append(",");
		return builder.toString();
	}

	public static String ListtoString_withspace(List<String> values) {
		return TextUtils.join(", ", values);
	}

	public static String convertToString(ArrayList<String> values) {
		return TextUtils.join(",", values);
	}

	/** appends a name to a comma separated list of names */
	public static String createCommaSeprateFileName(String names, String name) {
		return checkString(names, "").equals("") ? name : names + "," + name;
	}

	/** the filled parts of an address joined by ", ", with no stray commas */
	public static String getFormatedAddress_RemoveComma(String address1, String address2, String city, String state, String zip) {
		List<String> parts = new ArrayList<>();
		for (String part : new String[]{address1, address2, city, state, zip}) {
			if (!checkStringisNull(part, "").trim().equals("")) parts.add(part.trim());
		}
		return TextUtils.join(", ", parts);
	}

	public static boolean eMailValidation(String email) {
		return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
	}

	public static boolean emailValidator(String email) {
		return eMailValidation(email);
	}

	public static String creatAutoId() {
		return UUID.randomUUID().toString();
	}

	public static String createUniqueEquipmentID() {
		return UUID.randomUUID().toString();
	}

	/** an equipment row's id, unique within its work order */
	public static String getEquipmentUniqueID(String workOrderId) {
		return checkString(workOrderId, "") + "_" + System.currentTimeMillis();
	}

	public static String createImageName() {
		return System.currentTimeMillis() + ".jpg";
	}

	public static String CreateImageName() {
		return createImageName();
	}

	/** fills a sales template's [Tag] placeholders from the opportunity and the login */
	public static String getHTMLTagsWithReplacement(Context context, DpsFunctionFlow dpsFlow, String html, AppointmentInfoDtoSales dto) {
		String today = getCurrentDate_MMDDYYYY();
		String branchLogo = PreferenceConnector.readString(context, "EmployeeBranchLogoImagePath", "");
		String profileImage = checkStringisNull(dto.getProfileImage(), "");
		String[][] tags = {{"[CurrentDate]", today}, {"[ServiceDateTime]", today}, {"[AccountNo]", dto.getAccountNo()},
				{"[LeadNo]", dto.getLeadNumber()}, {"[Customer]", dto.getCustomerName()},
				{"[ServiceAddress]", getFormatedAddress_RemoveComma(dto.getServicesAddress1(), dto.getServiceAddress2(), dto.getServiceCity(), dto.getServiceState(), dto.getServiceZipcode())},
				{"[BillingAddress]", getFormatedAddress_RemoveComma(dto.getBillingAddress1(), dto.getBillingAddress2(), dto.getBillingCity(), dto.getBillingState(), dto.getBillingZipcode())},
				{"[OpportunityContactName]", (checkStringisNull(dto.getFirstName(), "") + " " + checkStringisNull(dto.getMiddleName(), "") + " " + checkStringisNull(dto.getLastName(), "")).replaceAll(" +", " ").trim()},
				{"[BillingPOC]", (checkStringisNull(dto.getBillingFirstName(), "") + " " + checkStringisNull(dto.getBillingMiddleName(), "") + " " + checkStringisNull(dto.getBillingLastName(), "")).replaceAll(" +", " ").trim()},
				{"[EmailID]", dto.getPrimaryEmail()}, {"[ServiceAddressName]", dto.getServiceAddressName()},
				{"[BillingAddressName]", dto.getBillingAddressName()}, {"[CustomerCompanyName]", dto.getCompanyName()},
				{"[PrimaryPhone]", dto.getPrimaryPhone()}, {"[SecondaryPhone]", dto.getSecondaryPhone()},
				{"[CellPhone]", dto.getCellNo()}, {"[CellNumber]", dto.getCellNo()},
				{"[InspectorEmail]", SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL")},
				{"[Technician]", dpsFlow.getEmployeeById(dto.getSalesRepId())},
				{"[BranchLogoImage]", "<img src=\"" + branchLogo + "\" style=\"width:170px\"/>"}, {"[BranchLogo]", branchLogo},
				{"[CustomerCompanyLogoImage]", "<img src=\"" + profileImage + "\" style=\"width:170px\"/>"}, {"[CustomerCompanyLogo]", profileImage},
				{"[Logo]", PreferenceConnector.readString(context, "logo_image_path", "")},
				{"[AccountManagerName]", dto.getAccountManagerName()}, {"[AccountManagerEmail]", dto.getAccountManagerEmail()},
				{"[AccountManagerPrimaryPhone]", dto.getAccountManagerPrimaryPhone()},
				{"[BillingPOCPrimaryPhone]", dto.getBillingPrimaryPhone()}, {"[BillingPOCSecondaryPhone]", dto.getBillingSecondaryPhone()},
				{"[BillingPOCCell]", dto.getBillingCellNo()}, {"[BillingPOCEmailID]", dto.getBillingPrimaryEmail()}};
		String result = checkString(html, "");
		for (String[] tag : tags) result = result.replace(tag[0], checkStringisNull(tag[1], ""));
		return result;
	}

	// ---- dialogs and pickers ----

	public static void AlertBox(String message, Context context) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
	}

	public static void accountAlert(String message, Context context, String title) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	/** the validation messages in one list; tapping an item or OK closes it */
	public static Dialog createMessageList(CharSequence[] items, Context context) {
		return new AlertDialog.Builder(context).setTitle("Required Information").setItems(items, null)
				.setPositiveButton("OK", null).show();
	}

	/** a message that only OK closes; OK answers true */
	public static void confirmationDialog_pwdchange(String title, String message, final OnResponse<Boolean> onResponse, Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						onResponse.serviceResponse(true);
					}
				}).show();
	}

	/** a date picker writing "MM/dd/yyyy" into field, opened on its date (or today), limited to min..max when given */
	private static DatePickerDialog showDatePicker(Context context, final EditText field, Date min, Date max) {
		Calendar calendar = Calendar.getInstance();
		Date current = toDate(field.getText().toString());
		if (current != null) calendar.setTime(current);
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int month, int day) {
				field.setText(String.format(Locale.US, "%02d/%02d/%04d", month + 1, day, year));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		if (min != null) dialog.getDatePicker().setMinDate(min.getTime());
		if (max != null) dialog.getDatePicker().setMaxDate(max.getTime());
		dialog.show();
		return dialog;
	}

	public static void getDatePickerIn_MMddyyyy_WithPreviousDate(Context context, EditText field) {
		showDatePicker(context, field, null, null);
	}

	/** today and later only */
	public static void getDatePickerIn_MMddyyyy_WithoutPreviousDate(Context context, EditText field) {
		showDatePicker(context, field, dayOf(new Date()), null);
	}

	/** a from-date, no later than the to-date already chosen */
	public static void getDatePickerIn_MMddyyyy_WithPreviousDate_new(Context context, EditText fromDate, EditText toDate) {
		Date to = toDate(toDate.getText().toString());
		showDatePicker(context, fromDate, null, to == null ? null : new Date(dayOf(to).getTime() + 86400000L - 1));
	}

	/** whether the GPS provider is on */
	public static boolean CheckGpsStatus(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	// ---- views built in code ----

	public static LinearLayout createHorizontalLinearLayout(int id, int margin, Context context) {
		return createLinearLayout(id, margin, context, LinearLayout.HORIZONTAL);
	}

	public static LinearLayout createVerticalLinearLayout(int id, int margin, Context context) {
		return createLinearLayout(id, margin, context, LinearLayout.VERTICAL);
	}

	private static LinearLayout createLinearLayout(int id, int margin, Context context, int orientation) {
		LinearLayout layout = new LinearLayout(context);
		layout.setId(id);
		layout.setOrientation(orientation);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(margin, margin, margin, margin);
		layout.setLayoutParams(params);
		return layout;
	}

	public static GridLayout createGridLayoutLayout(int id, Context context) {
		GridLayout layout = new GridLayout(context);
		layout.setId(id);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	// ---- files and images ----

	/** the file of that name in the app's own folder (external files, else internal); null when the folder can't be made */
	public static File getFileLocation(Context context, String fileName) {
		File folder = context.getExternalFilesDir(null);
		if (folder == null) folder = context.getFilesDir();
		if (!folder.exists() && !folder.mkdirs()) return null;
		// An empty name names no file (not the folder itself), so callers' exists() checks say no.
		String name = checkString(fileName, "").trim();
		// a file picked elsewhere on the device is kept as its full path
		if (new File(name).isAbsolute() && new File(name).exists()) return new File(name);
		return new File(folder, name.equals("") ? "(no file)" : name);
	}

	public static void delete_file(Context context, String fileName) {
		File file = getFileLocation(context, fileName);
		if (file != null && file.exists()) file.delete();
	}

	/** keeps the downloaded technician signature under its file name */
	public static void SaveTechnicianSingImage(Bitmap bitmap, Context context, String fileName) {
		File file = getFileLocation(context, fileName);
		if (bitmap == null || file == null) return;
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** sample size halving the picture while both sides stay at 800 pixels or more */
	private static int sampleSize(BitmapFactory.Options bounds) {
		int scale = 1;
		for (int width = bounds.outWidth, height = bounds.outHeight; width / 2 >= 800 && height / 2 >= 800; width /= 2, height /= 2) {
			scale *= 2;
		}
		return scale;
	}

	private static void closeQuietly(InputStream in) {
		if (in == null) return;
		try {
			in.close();
		} catch (Exception ignored) {
		}
	}

	public static Bitmap decodeUri(Context context, Uri uri) throws FileNotFoundException {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			BitmapFactory.decodeStream(in, null, bounds);
		} finally {
			closeQuietly(in);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize(bounds);
		in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			closeQuietly(in);
		}
	}

	public static Bitmap decodeFile(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize(bounds);
		return BitmapFactory.decodeFile(path, options);
	}

	/** the saved image of that name, or null when there is none */
	public static Bitmap getBimapByName(String fileName, Context context) {
		File file = checkString(fileName, "").equals("") ? null : getFileLocation(context, fileName);
		if (file == null || !file.exists()) return null;
		try {
			return decodeUri(context, Uri.fromFile(file));
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/** prints the picture at path, fitted to the page, as the job "name" */
	public static void doPhotoPrint(Context context, String path, String name) {
		File file = new File(checkString(path, ""));
		if (!file.exists()) return;
		PrintHelper printHelper = new PrintHelper(context);
		printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
		printHelper.printBitmap(checkString(name, file.getName()), decodeFile(file.getAbsolutePath()));
	}

	// ---- mechanical pricing ----

	/** multiplier of the first price range holding price, one of category preferred; 1 when none */
	private static double lookupMultiplier(JSONArray lookups, Gson gson, double price, String category) {
		Double any = null;
		for (int i = 0; i < lookups.length(); i++) {
			try {
				LookupPricingMasterDTO range = gson.fromJson("" + lookups.get(i), LookupPricingMasterDTO.class);
				if (price < range.getRangeFrom() || price > range.getRangeTo()) continue;
				double multiplier = range.getMultiplier() == 0 ? 1 : range.getMultiplier();
				if (checkString(range.getCategorySysName(), "").equals(checkString(category, ""))) return multiplier;
				if (any == null) any = multiplier;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return any == null ? 1 : any;
	}

	private static ArrayList<Double> priceList(double unitPrice, double multiplier, String qty) {
		ArrayList<Double> result = new ArrayList<>();
		result.add(round(unitPrice * multiplier * Double.parseDouble(checkString(qty, "0")), 2));
		result.add(round(unitPrice, 2));
		result.add(round(multiplier, 2));
		return result;
	}

	/** [total, unit price, multiplier] of a catalogue part from its best price and the account's price ranges */
	public static ArrayList<Double> calculate_standard_parts_price(String partSysName, String departmentSysName, String qty, String isStandard,
			Gson gson, DpsFunctionFlow dpsFlow, AppointmentInfoDto appointment) {
		return calculate_standard_parts_price(partSysName, departmentSysName, qty, isStandard, gson, dpsFlow, appointment, "", false, "");
	}

	/** as above; with isPriceChanged the technician's own unitPrice is charged, unmultiplied */
	public static ArrayList<Double> calculate_standard_parts_price(String partSysName, String departmentSysName, String qty, String isStandard,
			Gson gson, DpsFunctionFlow dpsFlow, AppointmentInfoDto appointment, String unitPrice, boolean isPriceChanged, String categorySysName) {
		try {
			if (isPriceChanged) return priceList(Double.parseDouble(checkString(unitPrice, "0")), 1, qty);
			for (DPServiceMasters.InventoryItemsDTO item : DpsFunctionFlow.getInventoryItemsMaster()) {
				if (!item.getSysName().equalsIgnoreCase(partSysName)) continue;
				double price = Double.parseDouble(checkString(item.getBestPrice(), "0"));
				JSONArray lookups = dpsFlow.getLookUpPrice(departmentSysName, appointment.getAccountNo(), appointment.getServiceAddressId(), isStandard);
				return priceList(price, lookupMultiplier(lookups, gson, price, checkString(categorySysName, item.getCategorySysName())), qty);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return priceList(0, 1, "0");
	}

	/** [total, unit price, multiplier] of a part priced by hand, multiplied by the account's price range */
	public static ArrayList<Double> calculate_nonstandard_parts_price_new(String departmentSysName, String qty, String isStandard, String unitPrice,
			Gson gson, DpsFunctionFlow dpsFlow, AppointmentInfoDto appointment, String categorySysName) {
		try {
			double price = Double.parseDouble(checkString(unitPrice, "0"));
			JSONArray lookups = dpsFlow.getLookUpPrice(departmentSysName, appointment.getAccountNo(), appointment.getServiceAddressId(), isStandard);
			return priceList(price, lookupMultiplier(lookups, gson, price, categorySysName), qty);
		} catch (Exception e) {
			e.printStackTrace();
			return priceList(0, 1, "0");
		}
	}

	/** the first hour configuration of the appointment's department, account and address; null when none */
	private static JSONObject hourConfig(DpsFunctionFlow dpsFlow, AppointmentInfoDto appointment, String companyKey) {
		JSONArray configs = dpsFlow.getActualHoursNew(companyKey, appointment.getDepartmentSysName(), appointment.getAccountNo(),
				appointment.getServiceAddressId(), appointment.getAddressSubType());
		return configs != null && configs.length() > 0 ? configs.optJSONObject(0) : null;
	}

	/** hourly rate of the department's hours configuration: labour (1) or helper (2), standard or after hours */
	public static String getHourlyRate_Labour1_Helper2(DpsFunctionFlow dpsFlow, String departmentSysName, int labour1Helper2, boolean isStdPrice) {
		JSONArray configs = dpsFlow.getActualHoursBy_DepartmentSysname("TABLE_MECHANICAL_HOURSCONFIG_MASTER", ParameterUtill.DepartmentSysName, departmentSysName);
		if (configs == null || configs.length() == 0) return "00.00";
		String key = (labour1Helper2 == 2 ? "Helper" : "") + (isStdPrice ? "StdPrice" : "AftHrsStdPrice");
		return checkStringisNull(configs.optJSONObject(0).optString(key), "00.00");
	}

	/** hourly rate of the sub work order's pricing (standard, holiday or its after-hours span): labour (1) or helper (2) */
	public static String getHourlyRate_Labour1_Helper2_New(DpsFunctionFlow dpsFlow, AppointmentInfoDto appointment, SubWorkOrderDetailDTO subWorkOrder,
			String companyKey, boolean isWarranty, int labour1Helper2) {
		return CommonFunction_2.getHourlyRate_Labour1_Helper2_New_Quote_for_Quote(dpsFlow, appointment.getDepartmentSysName(), appointment.getAccountNo(),
				appointment.getServiceAddressId(), appointment.getAddressSubType(), companyKey, isWarranty, labour1Helper2,
				subWorkOrder.getIsStdPrice(), subWorkOrder.getIsHolidayHrs(), checkString(subWorkOrder.getAfterHrsDuration(), ""));
	}

	/** flat rates [holiday, helper holiday, regular, helper regular] (warranty rates when isWarranty); the last argument is not read */
	public static ArrayList<Object> getHourlyRate_New(DpsFunctionFlow dpsFlow, AppointmentInfoDto appointment, SubWorkOrderDetailDTO subWorkOrder,
			String companyKey, boolean isWarranty, int unused) {
		JSONObject config = hourConfig(dpsFlow, appointment, companyKey);
		String[] keys = isWarranty ? new String[]{"HolidayLaborWrntyPrice", "HolidayHelperWrntyPrice", "WrntyStdPrice", "HelperWrntyStdPrice"}
				: new String[]{"HolidayLaborPrice", "HolidayHelperPrice", "StdPrice", "HelperStdPrice"};
		ArrayList<Object> rates = new ArrayList<>();
		for (String key : keys) rates.add(config == null ? "00.00" : checkStringisNull(config.optString(key), "00.00"));
		return rates;
	}

	/** after-hours rate of the span "from - to": labour (1) or helper (2); "" when there is none */
	public static String getAfterHoursPriceByFromandTotime(String timeSlot, DpsFunctionFlow dpsFlow, AppointmentInfoDto appointment, String companyKey, int labour1Helper2) {
		try {
			JSONObject config = hourConfig(dpsFlow, appointment, companyKey);
			String from = timeSlot.substring(0, timeSlot.indexOf(" - "));
			String to = timeSlot.substring(timeSlot.indexOf(" - ") + 3);
			JSONArray rates = dpsFlow.getAfterHourRate(config.getString("HourConfigMasterId"), getTimeIn24Hours(from), getTimeIn24Hours(to));
			AfterHourRateDTO rate = new Gson().fromJson("" + rates.get(0), AfterHourRateDTO.class);
			return String.valueOf(labour1Helper2 == 2 ? rate.getHelperPrice() : rate.getLaborPrice());
		} catch (Exception e) {
			return "";
		}
	}

	/** rate of one working-time row: flat by working type, after hours by its span */
	private static double rateOf(SubWOEmployeeWorkingTimeDTO row, List<Object> flatRates, DpsFunctionFlow dpsFlow, AppointmentInfoDto appointment, String companyKey) {
		int helper = row.getIsHelper() ? 1 : 0;
		String rate = row.getWorkingType().equals("3") ? (String) flatRates.get(helper) : row.getWorkingType().equals("1") ? (String) flatRates.get(2 + helper)
				: getAfterHoursPriceByFromandTotime(row.getTimeSlot(), dpsFlow, appointment, companyKey, 1 + helper);
		return Double.parseDouble(checkString(rate, "0"));
	}

	/**
	 * The working time from..to of the sub work order's technician and helpers, split by day into
	 * standard time (type 1), the company's after-hours spans (type 2, slot "from - to") and
	 * holidays (type 3), each row priced at its rate. Minutes are whole; with exact, the rows keep
	 * the fraction of a minute (start-repair time kept aside until it is merged).
	 */
	public static List<SubWOEmployeeWorkingTimeDTO> CalculateLaborHourPriceForTM_SubWOEmployeeWorkingTime(DpsFunctionFlow dpsFlow, String companyKey,
			AppointmentInfoDto appointment, SubWorkOrderDetailDTO subWorkOrder, Gson gson, String from, String to, String userName, String employeeNo, String actualHourId) {
		return workingTimeRows(dpsFlow, companyKey, appointment, subWorkOrder, gson, from, to, userName, employeeNo, actualHourId, false);
	}

	private static List<SubWOEmployeeWorkingTimeDTO> workingTimeRows(DpsFunctionFlow dpsFlow, String companyKey, AppointmentInfoDto appointment,
			SubWorkOrderDetailDTO subWorkOrder, Gson gson, String from, String to, String userName, String employeeNo, String actualHourId, boolean exact) {
		List<SubWOEmployeeWorkingTimeDTO> rows = new ArrayList<>();
		Date start = toDate(from), end = toDate(to);
		if (start == null || end == null || !end.after(start)) return rows;
		List<String[]> spans = new ArrayList<>();
		JSONArray afterHours = getLabelForEmployeeWorkingTime(companyKey, dpsFlow, appointment);
		for (int i = 0; afterHours != null && i < afterHours.length(); i++) {
			AfterHourRateDTO span = gson.fromJson("" + afterHours.opt(i), AfterHourRateDTO.class);
			spans.add(new String[]{span.getFromTime(), span.getToTime(), span.getTitle()});
		}
		// seconds worked per day, type and span
		LinkedHashMap<String, double[]> seconds = new LinkedHashMap<>();
		LinkedHashMap<String, String> holidays = new LinkedHashMap<>();
		Calendar cursor = Calendar.getInstance();
		cursor.setTime(start);
		while (cursor.getTime().before(end)) {
			String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cursor.getTime());
			String year = day.substring(0, 4);
			if (!holidays.containsKey(year)) {
				JSONArray days = dpsFlow.getActualHoursBy_DepartmentSysname("TABLE_MECHANICAL_COMPANYHOLIDAYS_MASTER", ParameterUtill.Year, year);
				StringBuilder list = new StringBuilder();
				for (int i = 0; days != null && i < days.length(); i++) list.append(reformat(days.optJSONObject(i).optString("HolidayDate"), "yyyy-MM-dd")).append(',');
				holidays.put(year, list.toString());
			}
			int minute = cursor.get(Calendar.HOUR_OF_DAY) * 60 + cursor.get(Calendar.MINUTE);
			String key = day + "|1|||";
			int next = 24 * 60;
			if (holidays.get(year).contains(day)) {
				key = day + "|3|||";
			} else {
				for (String[] span : spans) {
					int a = minuteOfDay(span[0]), b = minuteOfDay(span[1]);
					if (a < 0 || b < 0) continue;
					boolean inside = a <= b ? minute >= a && minute < b : minute >= a || minute < b;
					if (inside) {
						key = day + "|2|" + span[0] + " - " + span[1] + "|" + span[2] + "|";
						next = minute < b ? b : 24 * 60;
						break;
					}
					if (a > minute) next = Math.min(next, a);
					if (b > minute) next = Math.min(next, b);
				}
			}
			Calendar boundary = (Calendar) cursor.clone();
			boundary.set(Calendar.HOUR_OF_DAY, 0);
			boundary.set(Calendar.MINUTE, 0);
			boundary.set(Calendar.SECOND, 0);
			boundary.set(Calendar.MILLISECOND, 0);
			boundary.add(Calendar.MINUTE, next);
			Date stop = boundary.getTime().before(end) ? boundary.getTime() : end;
			if (!seconds.containsKey(key)) seconds.put(key, new double[1]);
			seconds.get(key)[0] += (stop.getTime() - cursor.getTimeInMillis()) / 1000.0;
			cursor.setTime(stop);
		}
		// the technician, then each helper of the sub work order
		LinkedHashMap<String, Boolean> employees = new LinkedHashMap<>();
		employees.put(checkString(employeeNo, subWorkOrder.getEmployeeNo()), "H".equalsIgnoreCase(subWorkOrder.getLaborType()));
		JSONArray helpers = dpsFlow.getMechanical_SubWO_TechHelper(subWorkOrder.getWorkorderId(), subWorkOrder.getSubWorkOrderId());
		for (int i = 0; helpers != null && i < helpers.length(); i++) {
			SubWOTechHelperDcsDTO helper = gson.fromJson("" + helpers.opt(i), SubWOTechHelperDcsDTO.class);
			if (!employees.containsKey(helper.getEmployeeNo())) employees.put(helper.getEmployeeNo(), "H".equalsIgnoreCase(helper.getLaborType()));
		}
		ArrayList<Object> flatRates = getHourlyRate_New(dpsFlow, appointment, subWorkOrder, companyKey, false, 2);
		for (String employee : employees.keySet()) {
			for (String key : seconds.keySet()) {
				String[] parts = key.split("\\|", -1);
				double minutes = exact ? seconds.get(key)[0] / 60 : Math.round(seconds.get(key)[0] / 60);
				if (minutes == 0) continue;
				SubWOEmployeeWorkingTimeDTO row = new SubWOEmployeeWorkingTimeDTO();
				row.setSubWOEmployeeWorkingTimeId(getUniqueID_WithAndroid());
				row.setSubWorkOrderId(subWorkOrder.getSubWorkOrderId());
				row.setSubWorkOrderActualHourId(checkString(actualHourId, ""));
				row.setEmployeeNo(employee);
				row.setIsHelper(employees.get(employee));
				row.setWorkingDate(parts[0] + "T00:00:00");
				row.setWorkingType(parts[1]);
				row.setTimeSlot(parts[2]);
				row.setTimeSlotTitle(parts[1].equals("1") ? "Regular" : parts[1].equals("3") ? "Holiday" : parts[3]);
				String duration = exact ? String.valueOf(minutes) : String.valueOf((long) minutes);
				String amount = String.valueOf(round(minutes / 60 * rateOf(row, flatRates, dpsFlow, appointment, companyKey), 2));
				row.setActualDurationInMin(duration);
				row.setBillableDurationInMin(duration);
				row.setActualAmt(amount);
				row.setBillableAmt(amount);
				row.setIsApprove(true);
				row.setActive(true);
				row.setCreatedBy(userName);
				row.setModifiedBy(userName);
				row.setCreatedDate(getCurrentDateTime());
				row.setModifiedDate(getCurrentDateTime());
				rows.add(row);
			}
		}
		return rows;
	}

	/** labour cost of the technician's time from..to on a time-and-material sub work order */
	public static double CalculateLaborHourPriceForTM(DpsFunctionFlow dpsFlow, String companyKey, AppointmentInfoDto appointment, SubWorkOrderDetailDTO subWorkOrder,
			Gson gson, String from, String to) {
		double total = 0;
		for (SubWOEmployeeWorkingTimeDTO row : workingTimeRows(dpsFlow, companyKey, appointment, subWorkOrder, gson, from, to, "", subWorkOrder.getEmployeeNo(), "", true)) {
			if (row.getEmployeeNo().equals(subWorkOrder.getEmployeeNo())) total += Double.parseDouble(row.getActualAmt());
		}
		return round(total, 2);
	}

	/** the sub work order's open clock row: its id and its time-in */
	private static SubWorkOrderActualHoursDcsDTO openClock(DpsFunctionFlow dpsFlow, Gson gson, SubWorkOrderDetailDTO subWorkOrder) {
		JSONObject clock = dpsFlow.getActualHours_Obj(subWorkOrder.getWorkorderId(), subWorkOrder.getSubWorkOrderId());
		return clock == null ? null : gson.fromJson("" + clock, SubWorkOrderActualHoursDcsDTO.class);
	}

	/** books the employees' working time since the open clock row's time-in, up to timeOut */
	public static void EmployeeWorkingTimeinBackgound(DpsFunctionFlow dpsFlow, Gson gson, AppointmentInfoDto appointment, SubWorkOrderDetailDTO subWorkOrder,
			String companyKey, String timeOut, String userName, String employeeNo) {
		SubWorkOrderActualHoursDcsDTO clock = openClock(dpsFlow, gson, subWorkOrder);
		if (clock == null) return;
		for (SubWOEmployeeWorkingTimeDTO row : CalculateLaborHourPriceForTM_SubWOEmployeeWorkingTime(dpsFlow, companyKey, appointment, subWorkOrder, gson,
				checkString(clock.getMobileTimeIn(), clock.getTimeIn()), timeOut, userName, employeeNo, clock.getSubWOActualHourId())) {
			dpsFlow.addEmployeeWorkingTime(row);
		}
	}

	/** as above for repair time, kept aside (exact minutes) until EmployeeWorkingTimeinBackgound_StartRepair_MergeSlots books it */
	public static void EmployeeWorkingTimeinBackgound_StartRepair(DpsFunctionFlow dpsFlow, Gson gson, AppointmentInfoDto appointment, SubWorkOrderDetailDTO subWorkOrder,
			String companyKey, String timeOut, String userName, String employeeNo) {
		SubWorkOrderActualHoursDcsDTO clock = openClock(dpsFlow, gson, subWorkOrder);
		if (clock == null) return;
		for (SubWOEmployeeWorkingTimeDTO row : workingTimeRows(dpsFlow, companyKey, appointment, subWorkOrder, gson,
				checkString(clock.getMobileTimeIn(), clock.getTimeIn()), timeOut, userName, employeeNo, clock.getSubWOActualHourId(), true)) {
			try {
				dpsFlow.addRecordInTable(new JSONObject(gson.toJson(row)), "TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME_STARTREPAIR_BG");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** the kept-aside repair rows summed per employee, day, working type and span, as new rows */
	public static List<SubWOEmployeeWorkingTimeDTO> EmployeeWorkingTimeinBackgound_StartRepair_MergeSlots(DpsFunctionFlow dpsFlow, Gson gson, AppointmentInfoDto appointment,
			SubWorkOrderDetailDTO subWorkOrder, String companyKey, String userName, String employeeNo, List<SubWOEmployeeWorkingTimeDTO> slots) {
		LinkedHashMap<String, SubWOEmployeeWorkingTimeDTO> merged = new LinkedHashMap<>();
		for (SubWOEmployeeWorkingTimeDTO slot : slots) {
			String key = slot.getEmployeeNo() + "|" + reformat(slot.getWorkingDate(), "yyyy-MM-dd") + "|" + slot.getWorkingType() + "|" + checkString(slot.getTimeSlot(), "");
			SubWOEmployeeWorkingTimeDTO row = merged.get(key);
			if (row == null) {
				row = gson.fromJson(gson.toJson(slot), SubWOEmployeeWorkingTimeDTO.class);
				row.setSubWOEmployeeWorkingTimeId(getUniqueID_WithAndroid());
				row.setModifiedBy(userName);
				row.setModifiedDate(getCurrentDateTime());
				merged.put(key, row);
			} else {
				double minutes = Double.parseDouble(checkString(row.getActualDurationInMin(), "0")) + Double.parseDouble(checkString(slot.getActualDurationInMin(), "0"));
				double amount = Double.parseDouble(checkString(row.getActualAmt(), "0")) + Double.parseDouble(checkString(slot.getActualAmt(), "0"));
				row.setActualDurationInMin(String.valueOf(minutes));
				row.setBillableDurationInMin(String.valueOf(minutes));
				row.setActualAmt(String.valueOf(round(amount, 2)));
				row.setBillableAmt(String.valueOf(round(amount, 2)));
			}
		}
		return new ArrayList<>(merged.values());
	}

    // ---- Dates and times. The server writes "yyyy-MM-dd'T'HH:mm:ss"; screens show "MM/dd/yyyy",
    // "MM/dd/yyyy hh:mm a" and "hh:mm a"; times of day travel as "HH:mm:ss".

    /** Times of day, which getDateFormat (dates and date-times) does not read. */
    private static final String[] TIME_FORMATS = {"hh:mm:ss a", "hh:mm a", "HH:mm:ss", "HH:mm"};

    /** Reads a date, date-time or time of day in any of the app's formats; null when none fits. */
    private static Date toDate_anyFormat(String value) {
        Date date = getDateFormat(value);
        for (int i = 0; date == null && value != null && i < TIME_FORMATS.length; i++) {
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMATS[i], Locale.US);
            format.setLenient(false);
            date = format.parse(value.trim(), new java.text.ParsePosition(0));
        }
        return date;
    }

    /** Rewrites value in the output format, or "" when it can't be read. */
    private static String reformat_anyFormat(String value, String outFormat) {
        Date date = toDate_anyFormat(value);
        return date == null ? "" : new SimpleDateFormat(outFormat, Locale.US).format(date);
    }

    private static String formatCalendar(Calendar calendar) {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime());
    }

    /** Local "M/d/yyyy hh:mm a" as the date alone, "MM/dd/yyyy". */
    public static String getLocalToDate(String localDateTime) {
        return reformat_anyFormat(localDateTime, "MM/dd/yyyy");
    }

    /** Local date-time to the server's UTC "yyyy-MM-dd'T'HH:mm:ss". */
    public static String getLocalToUTCDateTime(String localDateTime) {
        Date date = toDate_anyFormat(localDateTime);
        if (date == null) return "";
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(date);
    }

    /** The UTC time part, "HH:mm:ss", of a local date-time. */
    public static String getLocalToUTCTime(String localDateTime) {
        String utc = getLocalToUTCDateTime(localDateTime);
        return utc.equals("") ? "" : utc.substring(utc.indexOf('T') + 1);
    }

    public static String getUTCCurrentDateTime() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date());
    }

    /** First and last day of the current month, "MM/dd/yyyy". */
    public static ArrayList<String> getMonthStartEndDate() {
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> dates = new ArrayList<>();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        dates.add(formatCalendar(calendar));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dates.add(formatCalendar(calendar));
        return dates;
    }

    public static ArrayList<String> getStartEndDateofMonth() {
        return getMonthStartEndDate();
    }

    /** [from, to] in "MM/dd/yyyy" for Today, Tomorrow, Yesterday, ThisWeek, NextWeek or LastWeek. */
    public static ArrayList<String> setDateFromTodayTomorrowThisWeekLastWeek_etc(String dayType) {
        Calendar from = Calendar.getInstance();
        int days = 0;
        if (dayType.equalsIgnoreCase("Tomorrow")) {
            from.add(Calendar.DATE, 1);
        } else if (dayType.equalsIgnoreCase("Yesterday")) {
            from.add(Calendar.DATE, -1);
        } else if (dayType.toLowerCase().endsWith("week")) {
            from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
            if (dayType.equalsIgnoreCase("NextWeek")) from.add(Calendar.DATE, 7);
            if (dayType.equalsIgnoreCase("LastWeek")) from.add(Calendar.DATE, -7);
            days = 6;
        }
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DATE, days);
        ArrayList<String> dates = new ArrayList<>();
        dates.add(formatCalendar(from));
        dates.add(formatCalendar(to));
        return dates;
    }

    /** Today less the given number of days, "MM/dd/yyyy". */
    public static String get_fromdate_fromdays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return formatCalendar(calendar);
    }

    /** Today plus the given number of days, "MM/dd/yyyy". */
    public static String get_todate_fromdays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return formatCalendar(calendar);
    }

    /** Seven dates from startDate on, "MM/dd/yyyy", the weekly time sheet's columns. */
    public static ArrayList<String> getNext7days(String startDate) {
        ArrayList<String> days = new ArrayList<>();
        Date start = toDate_anyFormat(startDate);
        if (start == null) return days;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        for (int i = 0; i < 7; i++) {
            days.add(formatCalendar(calendar));
            calendar.add(Calendar.DATE, 1);
        }
        return days;
    }

    /** The weekday's name, for example "Monday". */
    public static String getday_from_date(String date) {
        return reformat_anyFormat(date, "EEEE");
    }

    public static String getdateMMDDYYYY(String serverDate) {
        return Appointment_Filter.getdateMMDDYYYY(serverDate);
    }

    public static String get_dateMMDDYYYY(String serverDate) {
        return reformat_anyFormat(serverDate, "MM/dd/yyyy");
    }

    /** A server date-time for the screen: "MM/dd/yyyy hh:mm a". */
    public static String get_dateMMDDYYYYAMPM(String serverDateTime) {
        return reformat_anyFormat(serverDateTime, "MM/dd/yyyy hh:mm a");
    }

    /** Same screen form for a date-time written with dashes ("yyyy-MM-dd..."). */
    public static String get_dateMMDDYYYYAMPM_Dash(String dateTime) {
        return get_dateMMDDYYYYAMPM(dateTime);
    }

    /** Same screen form for a date-time written with slashes ("MM/dd/yyyy HH:mm:ss"). */
    public static String get_dateMMDDYYYYAMPM_Slash(String dateTime) {
        return get_dateMMDDYYYYAMPM(dateTime);
    }

    /** "MM/dd/yyyy hh:mm a" from the pickers back to the date alone. */
    public static String get_dateAMPM_to_MMDDYYYY(String dateTimeAMPM) {
        return reformat_anyFormat(dateTimeAMPM, "MM/dd/yyyy");
    }

    /** A 24-hour time ("HH:mm" or "HH:mm:ss") as "hh:mm a". */
    public static String get_24toAMPM(String time24) {
        return reformat_anyFormat(time24, "hh:mm a");
    }

    public static String getTimeAMPM(String time24) {
        return get_24toAMPM(time24);
    }

    /** The time of a date-time as "hh:mm a". */
    public static String getTime_inAMPM(String dateTime) {
        return reformat_anyFormat(dateTime, "hh:mm a");
    }

    /** A stored duration or time "HH:mm:ss" shown as "HH:mm". */
    public static String get_24HrsTimeWithoutAMPM(String time) {
        return reformat_anyFormat(time, "HH:mm");
    }

    public static String get_AMPM_to_24Hours(String timeAMPM) {
        return reformat_anyFormat(timeAMPM, "HH:mm:ss");
    }

    public static String get_AMPM_to_24Hours_WithoutSecond(String timeAMPM) {
        return reformat_anyFormat(timeAMPM, "HH:mm");
    }

    /** An AM/PM time as the after-hour tables hold it, "HH:mm:ss"; a 24-hour time stays as it is. */
    public static String getTimeIn24Hours(String time) {
        String value = time == null ? "" : time.trim();
        return value.toUpperCase().endsWith("M") ? get_AMPM_to_24Hours(value) : value;
    }

    public static long getTimeinmillis(String dateTime) {
        return getTimeinmillisfromstring(dateTime);
    }

    public static long getTimeinmillisfromstring(String dateTime) {
        Date date = toDate_anyFormat(dateTime);
        return date == null ? 0 : date.getTime();
    }

    /** Milliseconds from start to end. */
    public static long getTimeDifference(String start, String end) {
        return getTimeinmillisfromstring(end) - getTimeinmillisfromstring(start);
    }

    /** The hours between two date-times, "HH:mm". */
    public static String getTimeInHours(String from, String to) {
        return MillisecindstoStrings.msToHM(getTimeDifference(from, to));
    }

    public static long getTimeinmillisfromSeconds(String seconds) {
        try {
            return Long.parseLong(seconds.trim()) * 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The clock text "HH:mm:ss" (hours may pass 24) in seconds. */
    public static long getSeconds_fromHHmmss(String hhmmss) {
        String[] parts = hhmmss.trim().split(":");
        long seconds = 0;
        for (String part : parts) {
            seconds = seconds * 60 + (part.trim().equals("") ? 0 : Long.parseLong(part.trim()));
        }
        return seconds;
    }

    /** True when dateTime falls on today's date. */
    public static boolean isTodaysTask(String dateTime) {
        String day = reformat_anyFormat(dateTime, "MM/dd/yyyy");
        return day.equals(formatCalendar(Calendar.getInstance()));
    }

    /** True when the start date is after the end date; an empty or unreadable date gives false. */
    public static boolean isStartDateGreaterThanEndDate(String startDate, String endDate) {
        Date start = toDate_anyFormat(startDate);
        Date end = toDate_anyFormat(endDate);
        return start != null && end != null && start.after(end);
    }

    public static boolean isDueDateTimeBeforeRiminderDate(String dueDate, String reminderDate) {
        Date due = toDate_anyFormat(dueDate);
        Date reminder = toDate_anyFormat(reminderDate);
        return due != null && reminder != null && due.before(reminder);
    }

    /** True when the due date-time is before now (the second argument): the task is overdue. */
    public static boolean isDueDateBeforeCurrentDate(String dueDate, String currentDateTime) {
        return isDueDateTimeBeforeRiminderDate(dueDate, currentDateTime);
    }

    /**
     * Compares checkDate with baseDate: type 1 asks whether it is later, 2 whether it is the same,
     * 3 whether it is earlier; orEqual lets an equal time count for 1 and 3.
     */
    public static boolean isFromDate_Equal_Greater_Less(String baseDate, String checkDate, int type, boolean orEqual) {
        Date base = toDate_anyFormat(baseDate);
        Date check = toDate_anyFormat(checkDate);
        if (base == null || check == null) return false;
        int order = check.compareTo(base);
        if (type == 2) return order == 0;
        return (type == 1 ? order > 0 : order < 0) || (orEqual && order == 0);
    }

    /** Now, for the dashboards' "LastUpdate": "MM/dd/yyyy hh:mm a". */
    public static String lastUpdateTime() {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date());
    }

    // ---- Hours typed as "hh:mm" and what they cost.

    /** A typed duration ("1", "130", "1:30", "01:30:00") normalised to "HH:mm"; other text (a date cell) is "00:00". */
    public static String getformatedhours(String typed) {
        String value = typed == null || !typed.trim().matches("[0-9:]*") ? "" : typed.trim();
        String hours = value, minutes = "0";
        if (value.contains(":")) {
            String[] parts = value.split(":");
            hours = parts[0];
            minutes = parts.length > 1 ? parts[1] : "0";
        } else if (value.length() > 2) {
            hours = value.substring(0, value.length() - 2);
            minutes = value.substring(value.length() - 2);
        }
        int h = hours.equals("") ? 0 : Integer.parseInt(hours);
        int m = minutes.equals("") ? 0 : Integer.parseInt(minutes);
        return String.format(Locale.US, "%02d:%02d", h + m / 60, m % 60);
    }

    public static String getformatedhours_New(String typed) {
        return getformatedhours(typed);
    }

    /** "HH:mm[:ss]" (or decimal hours) in seconds. */
    private static long toSeconds_fromText(String time) {
        String value = time == null ? "" : time.trim();
        if (!value.contains(":")) return Math.round(toDouble_orZero(value) * 3600);
        String[] parts = value.split(":");
        long seconds = 0;
        for (int i = 0; i < 3; i++) {
            seconds = seconds * 60 + (i < parts.length ? (long) toDouble_orZero(parts[i]) : 0);
        }
        return seconds;
    }

    /** Minutes in "HH:mm:ss"; more than 30 seconds count as a whole minute. */
    public static int getTotalTimeInMinute(String hhmmss) {
        return (int) ((toSeconds_fromText(hhmmss) + 29) / 60);
    }

    /** Whole minutes in "HH:mm". */
    public static int getTotalTimeInMinute_withoutsecond(String hhmm) {
        return (int) (toSeconds_fromText(getformatedhours(hhmm)) / 60);
    }

    /** Price of "HH:mm" at the given hourly rate. */
    public static String getTotalPriceByHours_WithOutSeconds(String hhmm, String hourlyRate) {
        return String.valueOf(getTotalTimeInMinute_withoutsecond(hhmm) / 60.0 * toDouble_orZero(hourlyRate));
    }

    /** Price of "HH:mm:ss" at the given hourly rate. */
    public static double getTotalPriceByHours_WithSeconds(String hhmmss, String hourlyRate) {
        return toSeconds_fromText(hhmmss) / 3600.0 * toDouble_orZero(hourlyRate);
    }

    /**
     * The after-hour rates (JSON rows of From/To time, title, sequence) of the hours configuration
     * that applies to the work order's department, account and address.
     */
    public static JSONArray getLabelForEmployeeWorkingTime(String companyKey, DpsFunctionFlow dpsFunctionFlow, AppointmentInfoDto appointmentInfoDto) {
        try {
            JSONArray hourConfigs = dpsFunctionFlow.getActualHoursNew(companyKey, appointmentInfoDto.getDepartmentSysName(),
                    appointmentInfoDto.getAccountNo(), appointmentInfoDto.getServiceAddressId(), appointmentInfoDto.getAddressSubType());
            if (hourConfigs != null && hourConfigs.length() > 0) {
                return dpsFunctionFlow.getAfterHoursRateConfig(hourConfigs.getJSONObject(0).getString("HourConfigMasterId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    /** The lookup-pricing multiplier of the department whose price range holds unitPrice; 1 when none. */
    public static Double getMultiplier(DpsFunctionFlow dpsFunctionFlow, String departmentSysName, double unitPrice) {
        JSONArray ranges = dpsFunctionFlow.getActualHoursBy_DepartmentSysname("TABLE_MECHANICAL_LOOKUPPRICING_MASTER",
                ParameterUtill.DepartmentSysName, departmentSysName);
        for (int i = 0; ranges != null && i < ranges.length(); i++) {
            JSONObject range = ranges.optJSONObject(i);
            if (unitPrice >= range.optDouble("RangeFrom", 0) && unitPrice <= range.optDouble("RangeTo", 0)) {
                double multiplier = range.optDouble("Multiplier", 1);
                return multiplier == 0 ? 1.0 : multiplier;
            }
        }
        return 1.0;
    }

    // ---- Numbers.

    public static double round(double value, int places) {
        return new BigDecimal(Double.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double round(String value, int places) {
        return round(toDouble_orZero(value), places);
    }

    public static float roundFloat(float value, int places) {
        return new BigDecimal(Float.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /** The value with exactly that many decimals, for example "12.50". */
    public static String round_string(double value, int places) {
        return new BigDecimal(Double.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String round_string(float value, int places) {
        return new BigDecimal(Float.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String round_string(String value, int places) {
        return round_string(round(value, places), places);
    }

    private static double toDouble_orZero(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The number in value, or defaultValue when it holds none. */
    public static float stringToFloat(String value, int defaultValue) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The initial price less the discount amount. */
    public static double getfinalInitialPrice_int(String initialPrice, String discount) {
        return toDouble_orZero(initialPrice) - toDouble_orZero(discount);
    }

    /** True when the discount does not exceed the initial price, so the sales forms accept it. */
    public static boolean isdiscountgreater(double initialPrice, double discount) {
        return initialPrice >= discount;
    }

    // ---- Text.

    /** defaultValue for null, blank or "null", else the text. */
    public static String isStringNull(String value, String defaultValue) {
        return checkStringisNull(value, defaultValue);
    }

    /** Drops the word "null" (with a comma after it) that joined empty fields leave, and doubled spaces. */
    public static String removenull(String value) {
        if (value == null) return "";
        return value.replaceAll("\\bnull\\b *,? *", "").replaceAll(" {2,}", " ");
    }

    /** Joins the non-empty comma-separated parts again with ", ". */
    public static String removeUnwantedComma(String value) {
        if (value == null) return "";
        StringBuilder result = new StringBuilder();
        for (String part : value.split(",")) {
            if (!part.trim().equals("")) result.append(result.length() > 0 ? ", " : "").append(part.trim());
        }
        return result.toString();
    }

    /** Trims commas and spaces from both ends, e.g. ",a@x.com,b@x.com," gives "a@x.com,b@x.com". */
    public static String remove_commafrom_startend(String value) {
        return value == null ? "" : value.replaceAll("^[,\\s]+|[,\\s]+$", "");
    }

    public static String removeLastChar(String value, char last) {
        return value != null && value.length() > 0 && value.charAt(value.length() - 1) == last
                ? value.substring(0, value.length() - 1) : value;
    }

    /** At most count characters of value. */
    public static String getNumberOfCharactorFromString(String value, int count) {
        return value.length() > count ? value.substring(0, count) : value;
    }

    /** Comma-separated values one to a line. */
    public static String getTextWithLineBreak(String commaSeparated) {
        return commaSeparated.replaceAll("\\s*,\\s*", "\n");
    }

    public static String sortedToString(Set<String> values) {
        StringBuilder result = new StringBuilder();
        for (String value : new TreeSet<>(values)) {
            result.append(result.length() > 0 ? ", " : "").append(value);
        }
        return result.toString();
    }

    /** The code at the head of an issue code name, for example "1A" of "1A - Live termites". */
    public static String getPreNumberFromIssueCodeName(String issueCodeName) {
        Matcher matcher = Pattern.compile("^\\s*(\\d[0-9A-Za-z]*)").matcher(issueCodeName == null ? "" : issueCodeName);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** Digits only, as the phone fields are stored and checked (10 digits). */
    public static String getValidPhoneNo(String phone) {
        return phone == null ? "" : phone.replaceAll("[^\\d]", "");
    }

    /** Digits grouped as the phone fields show them, "555-123-4567". */
    public static String phoneNumberFormatter(String phone) {
        String digits = getValidPhoneNo(phone);
        if (digits.length() < 7) return digits;
        return digits.substring(0, 3) + "-" + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    public static boolean isValidEmail(String email) {
        return eMailValidation(email);
    }

    public static boolean isValidEmailAddress(String email) {
        return isValidEmail(email);
    }

    /** The pattern a new password must match: 8 or more characters with a capital, a small letter, a digit and a symbol. */
    public static String passwordvalidation(String password) {
        return "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9\\s])\\S{8,}$";
    }

    public static String getUniqueID() {
        return creatAutoId();
    }

    /** A unique id marked as made on an Android device. */
    public static String getUniqueID_WithAndroid() {
        return "Android_" + getUniqueID();
    }

    /** Toolbar title of a work order: "Acc #: account, WO #: number", the third-party account first. */
    public static String setHeaderInfo(AppointmentInfoDto appointmentInfoDto, DpsFunctionFlow dpsFunctionFlow) {
        AppointmentInfoDto stored = dpsFunctionFlow.getServiceDTODetial(appointmentInfoDto.getWorkorderId());
        AppointmentInfoDto dto = stored != null ? stored : appointmentInfoDto;
        String account = isStringNull(dto.getThirdPartyAccountNo(), dto.getAccountNo());
        return "Acc #: " + account + ", WO #: " + dto.getWorkOrderNo();
    }

    /** The service histories at the same service address as selected; all of them for null. */
    public static List<ServiceHistoryDTO> list_filter(List<ServiceHistoryDTO> histories, ServiceHistoryDTO selected) {
        if (selected == null) return new ArrayList<>(histories);
        List<ServiceHistoryDTO> result = new ArrayList<>();
        for (ServiceHistoryDTO history : histories) {
            if (serviceAddressOf(history).equals(serviceAddressOf(selected))) result.add(history);
        }
        return result;
    }

    private static String serviceAddressOf(ServiceHistoryDTO history) {
        return history.getServicesAddress1() + ", " + history.getServiceCity() + ", " + history.getServiceState()
                + ", " + history.getServiceCountry() + ", " + history.getServiceZipcode();
    }

    /**
     * "" when every area and device of the work order is inspected, else the question asked before
     * moving on without them.
     */
    public static String validationForArea_DeviceInspection(Activity activity, DpsFunctionFlow dpsFunctionFlow, String workOrderId) {
        int[] notInspected = new int[2];
        countNotInspected(dpsFunctionFlow, workOrderId, "", notInspected);
        if (notInspected[0] == 0 && notInspected[1] == 0) return "";
        return notInspected[0] + " area(s) and " + notInspected[1] + " device(s) are not inspected yet. Do you want to continue?";
    }

    /** Counts into notInspected[0] the areas and [1] the devices under parentAreaId, down the tree. */
    private static void countNotInspected(DpsFunctionFlow dpsFunctionFlow, String workOrderId, String parentAreaId, int[] notInspected) {
        Gson gson = new Gson();
        List<ServiceDevicesDTO> devices = gson.fromJson(dpsFunctionFlow.getAllDeviceBy_WOId_AddressAreaId(workOrderId, parentAreaId).toString(),
                new TypeToken<List<ServiceDevicesDTO>>() {
                }.getType());
        for (ServiceDevicesDTO device : devices) {
            String deviceId = isStringNull(device.getDeviceId(), device.getMobileDeviceId());
            if (dpsFunctionFlow.getDeviceInspectionDetail(workOrderId, deviceId) == null) notInspected[1]++;
        }
        List<ServiceAreasDTO> areas = gson.fromJson(dpsFunctionFlow.getAllAreaBy_WOId_ParentAddressId(workOrderId, parentAreaId).toString(),
                new TypeToken<List<ServiceAreasDTO>>() {
                }.getType());
        for (ServiceAreasDTO area : areas) {
            if (!area.getIsInspected()) notInspected[0]++;
            countNotInspected(dpsFunctionFlow, workOrderId, isStringNull(area.getAddressAreaId(), area.getMobileAddressAreaId()), notInspected);
        }
    }

    // ---- Screens: dialogs, keyboard, views.

    /** A message with an OK button. */
    public static void showMessage(String message, Context context) {
        AlertBox(message, context);
    }

    public static void showMessage(String title, String message, Context context) {
        accountAlert(message, context, title);
    }

    public static void messageBox(String message, Context context) {
        AlertBox(message, context);
    }

    /** Shows and returns the app's wait dialog; the caller dismisses it. */
    public static android.app.AlertDialog showProgressDialog(Context context) {
        android.app.AlertDialog dialog = Utility.GetDialog("Please wait...", context);
        dialog.show();
        return dialog;
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        hideSoftKeyboard(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }

    /** The medium text size of the time-slot grids' cells. */
    public static void set_textsize(TextView textView, Activity activity) {
        TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance_Medium);
    }

    private static ImageLoader imageLoaderFor(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        return loader;
    }

    private static void loadImage(String url, ImageView imageView, int placeholder) {
        ImageLoader loader = imageLoaderFor(imageView.getContext());
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder).cacheInMemory(true).cacheOnDisk(true).build();
        loader.displayImage(url, imageView, options);
    }

    public static void loadImages_fullurl(String url, ImageView imageView, Activity activity) {
        loadImage(url, imageView, R.drawable.no_image);
    }

    public static void loadProfileImage(String url, ImageView imageView) {
        loadImage(url, imageView, R.drawable.user_icon);
    }

    /**
     * Fills the strip with the comma-separated image files: the copy on the device, else the
     * server's, "SERVICE" or "SALES" choosing which server.
     */
    public void loadImagesForAppointments(Activity activity, String imageNames, HorizontalListView listView, String from) {
        ArrayList<String> names = new ArrayList<>();
        for (String name : (imageNames == null ? "" : imageNames).split(",")) {
            if (!name.trim().equals("")) names.add(name.trim());
        }
        imageLoaderFor(activity);
        listView.setAdapter(new GalleryImageAdapterForAppointments(activity, names, from));
    }

    // ---- Device, files and images.

    public static boolean haveInternet(Context context) {
        return TopExceptionHandler.haveInternet(context);
    }

    public static boolean isSdPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** True while the lead uploading service runs. */
    public static boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (UploadingService.class.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }

    /** Version name, version date and Android SDK level, as the work order records them. */
    public static ArrayList<String> getpkgInfo(Activity activity) {
        ArrayList<String> info = new ArrayList<>();
        try {
            info.add(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (Exception e) {
            info.add("");
        }
        info.add(activity.getResources().getString(R.string.version_date));
        info.add(String.valueOf(Build.VERSION.SDK_INT));
        return info;
    }

    /** Writes the bitmap as a JPEG under the app's folder with the given name. */
    public static void saveBitmap(Bitmap bitmap, Context context, String fileName) {
        try (OutputStream out = new FileOutputStream(getFileLocation(context, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Copies the picked file at path into the app's folder under fileName. */
    public static void saveFile(String path, Activity activity, String fileName) {
        try (InputStream in = new FileInputStream(new File(path));
             OutputStream out = new FileOutputStream(getFileLocation(activity, fileName))) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A copy of the photo with text (the capture time) written at its lower left corner. */
    public static Bitmap watermark(Bitmap source, String text) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.YELLOW);
        paint.setTextSize(Math.max(12, result.getWidth() / 25f));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        canvas.drawText(text, paint.getTextSize() / 2, result.getHeight() - paint.getTextSize() / 2, paint);
        return result;
    }

	// ---- Date rules of the follow-ups, coupons, schedules and punch clock.

	/** The follow-up date the given number of days from now, in the server's format. */
	public static String getFollowUpDate(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(calendar.getTime());
	}

	/** The server-format date and time read in the given zone, in milliseconds. */
	public static long getESTDateTime_inMillis(String dateTime, String timeZone) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
			format.setTimeZone(TimeZone.getTimeZone(timeZone));
			return format.parse(dateTime).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	/** True when the first date is on or after the second (a coupon is valid from ValidFrom to ValidTo). */
	public static boolean checkDatesfor_couponValidity(String date, String reference) {
		Date first = toDate(date);
		Date second = toDate(reference);
		return first == null || second == null || !first.before(second);
	}

	/** True when the date's day lies before the reference's day: a schedule date in the past. */
	public static boolean checkDates_forScheduleLead(String date, String reference) {
		Date first = toDate(date);
		Date second = toDate(reference);
		if (first == null || second == null) return false;
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
		return day.format(first).compareTo(day.format(second)) < 0;
	}

	public static boolean checkDates(Date from, Date to) {
		return Tab_DatePickerFragment.checkDates(from, to);
	}

	/** Shows the lead's comma-separated local images in the list. */
	public void loadImages(Activity activity, String imageNames, HorizontalListView listView) {
		loadImagesForAppointments(activity, imageNames, listView, "LEAD");
	}
}
