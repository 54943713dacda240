/*
 * Renders a list of sales tasks as rows, each showing contact details, address, dates, priority
 * color, status shading and a lead or opportunity number. getView binds one TaskDto1 per position,
 * and its tap handlers open a map search, a call dialog, an email dialog, the task editor, or
 * report delete/view taps through BtnClickListener. The adapter keeps a snapshot of the items from
 * construction, and filter() rebuilds the shown list from it by task name. Items whose
 * isAddSeperator() is true render as section headers rather than task cards, and the header text
 * follows the sort mode held in TaskActivity.SORT_CHECKED_ITEM_POS.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.AddTaskActivity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.TaskActivity;
import com.info.dreampestservices.leadNow.dto.TaskDto1;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.StateHelper;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Locale;

public class TasktemsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Rows are read from this list. After the constructor it is the caller's own list, so filter()
	 * clears and refills the caller's list in place.
	 */
	private ArrayList<TaskDto1> objects = new ArrayList<TaskDto1>();
	/**
	 * May be null; delete and view taps are then ignored.
	 */
	private BtnClickListener mClickListener = null;

	// Unfiltered copy of the items, used by filter()
	private ArrayList<TaskDto1> arraylist;
	DpsFunctionFlow dpsFunctionFlow;
	AlertDialog pg;

	/**
	 * Callback for row actions: delete reports only the task's lead task id, while view hands over
	 * the whole item.
	 */
	public interface BtnClickListener {
		public void onDeleteBtnClick(String id);

		public void onViewTaskBtnClick(TaskDto1 dtos);
	}

	/**
	 * Keeps the given list as the shown list and copies its current contents into arraylist, so
	 * later filtering can always start from the full set.
	 */
	public TasktemsAdapter(Activity activity, ArrayList<TaskDto1> objects,
			BtnClickListener itemClickListener) {

		this.context = activity;
		this.layoutInflater = LayoutInflater.from(activity);
		this.objects = objects;
		this.mClickListener = itemClickListener;
		this.arraylist = new ArrayList<TaskDto1>();
		this.arraylist.addAll(objects);

	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public TaskDto1 getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		// A fresh holder is built on every bind and every view is looked up again, even when a
		// recycled view is reused; the tag set below is replaced each time.
		ViewHolder viewHolder = new ViewHolder();

		// Inflates only when no recycled view is supplied; otherwise the old row is rebound.
		if (view == null)
			view = layoutInflater.inflate(R.layout.task_list_item, null);
		dpsFunctionFlow = new DpsFunctionFlow(context);

		pg = new SpotsDialog(context, "Please wait...");
		viewHolder.txtCell1 = (TextView) view.findViewById(R.id.txtCell1);

		viewHolder.txtCell2 = (TextView) view.findViewById(R.id.txtCell2);
		viewHolder.txtPrimaryPhone = (TextView) view
				.findViewById(R.id.txtPrimaryPhone);

		viewHolder.txtSecondaryPhone = (TextView) view
				.findViewById(R.id.txtSecondaryPhone);
		viewHolder.txtAddress = (TextView) view.findViewById(R.id.txtAddress);

		viewHolder.txtPrimaryEmail = (TextView) view
				.findViewById(R.id.txtPrimaryEmail);

		viewHolder.txtContactName = (TextView) view
				.findViewById(R.id.txtContactName);
		viewHolder.txtCompanyName = (TextView) view
				.findViewById(R.id.txtCompanyName);

		viewHolder.AddressIcon = (ImageView) view
				.findViewById(R.id.AddressIcon);
		viewHolder.MailIcon = (ImageView) view.findViewById(R.id.MailIcon);
		viewHolder.CallIcon = (ImageView) view.findViewById(R.id.CallIcon);

		viewHolder.opp_lead_lable = (TextView) view.findViewById(R.id.opp_lead_lable);

		viewHolder.taskcardview_lout = (CardView) view
				.findViewById(R.id.taskcardview_lout);
		viewHolder.textView_TaskName = (TextView) view
				.findViewById(R.id.textView_TaskName);
		viewHolder.txt_description = (TextView) view
				.findViewById(R.id.txt_description);
		viewHolder.txtdate = (TextView) view.findViewById(R.id.txtdate);
		viewHolder.txtTags = (TextView) view.findViewById(R.id.txtTags);
		viewHolder.Urgency_Color = (TextView) view
				.findViewById(R.id.Urgency_Color);
		viewHolder.bottomline = (TextView) view.findViewById(R.id.bottomline);
		viewHolder.imageEdit = (ImageView) view.findViewById(R.id.imageEdit);
		viewHolder.imageDelete = (ImageView) view
				.findViewById(R.id.imageDelete);

		viewHolder.SectionHeader = (LinearLayout) view
				.findViewById(R.id.SectionHeader);
		viewHolder.headerdate = (TextView) view.findViewById(R.id.headerdate);
		viewHolder.AssignedBy = (TextView) view.findViewById(R.id.AssignedBy);

		viewHolder.Rootview = (LinearLayout) view.findViewById(R.id.rootview);

		viewHolder.layoutrootTask = (LinearLayout) view
				.findViewById(R.id.layoutrootTask);

		viewHolder.linearLayoutAccountNo = (LinearLayout) view
				.findViewById(R.id.linearLayoutAccountNo);

		viewHolder.txtLeadNo = (TextView) view.findViewById(R.id.txtLeadNo);
		viewHolder.txtAccountNo = (TextView) view
				.findViewById(R.id.txtAccountNo);

		viewHolder.txtduedate = (TextView) view.findViewById(R.id.txtduedate);
		viewHolder.txtcreateddate = (TextView) view
				.findViewById(R.id.txtcreateddate);

		viewHolder.viewTask = (ImageView) view.findViewById(R.id.viewTask);

		view.setTag(viewHolder);

		viewHolder.textView_TaskName.setText(CommonFunction.checkString(
				objects.get(position).getTaskName(), "").trim());

		viewHolder.txt_description.setText(CommonFunction.checkString(
				objects.get(position).getDescription(), "").trim());
		// Joins first, middle and last name with single spaces, then passes the joined text
		// through removenull before display.
		viewHolder.txtContactName.setText(CommonFunction.removenull(objects
				.get(position).getFirstName()
				+ " "
				+ objects.get(position).getMiddleName()
				+ " "
				+ objects.get(position).getLastName()));
		viewHolder.txtCompanyName
				.setText(objects.get(position).getCompanyName());
		viewHolder.txtCell1.setText(objects.get(position).getCellPhone1());
		viewHolder.txtCell2.setText(objects.get(position).getCellPhone2());
		viewHolder.txtPrimaryPhone
				.setText(objects.get(position).getPrimaryPhone());
		viewHolder.txtSecondaryPhone.setText(objects.get(position)
				.getSecondaryPhone());

		viewHolder.AddressIcon = (ImageView) view.findViewById(R.id.AddressIcon);
		viewHolder.MailIcon = (ImageView) view.findViewById(R.id.MailIcon);
		viewHolder.CallIcon = (ImageView) view.findViewById(R.id.CallIcon);

		// Map tap: resolves the state name, builds a one-line address and opens a geo search for
		// it. An empty address does nothing, and any failure, such as no activity handling the
		// intent, is only logged.
		viewHolder.AddressIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				try {
					String strStateName = "";
					try {
						strStateName = StateHelper.getStateNameByID(context,
								objects.get(position).getStateId() + "");
						// The state lookup returns the dropdown placeholder when no real state
						// matches, so it is blanked to keep it out of the address.
						if (strStateName.equals("--Select State--")) {
							strStateName = "";
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					String formatedAddress = CommonFunction
							.getFormatedAddress_RemoveComma(
									CommonFunction.checkString(
											objects.get(position)
													.getAddressLine1(), ""),
									CommonFunction.checkString(
											objects.get(position)
													.getAddressLine2(), ""),
									CommonFunction.checkString(
											objects.get(position).getCity(), ""),
									strStateName,
									CommonFunction.checkString(
											objects.get(position).getZipCode(),
											""));

					if (!formatedAddress.equals("")) {

						// Uses the geo query form with a 0,0 center; the address is URI-encoded,
						// so "12 Main St" is sent as "12%20Main%20St".
						Uri gmmIntentUri = Uri.parse("geo:0,0?q="
								+ Uri.encode(formatedAddress));

						Intent mapIntent = new Intent(Intent.ACTION_VIEW,
								gmmIntentUri);

						// Restricts the intent to one map app package; if that app is not
						// installed, startActivity throws and the outer catch logs it.
						mapIntent.setPackage("com.google.android.apps.maps");
						context.startActivity(mapIntent);

					}
				} catch (Exception ex) {
					android.util.Log.e("Activity Not found", ex.toString());
				}
			}
		});

		// Opens the email dialog only when at least one of the two emails is non-empty after
		// checkString; otherwise shows a message.
		viewHolder.MailIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				TaskDto1 dto = objects.get(position);

				if (CommonFunction.checkString(dto.getPrimaryEmail(), "")
						.equals("")
						&& CommonFunction.checkString(
								dto.getSecondaryEmail(), "").equals("")) {
					CommonFunction.showMessage("Email Not Available.", context);
				} else {
					displayEmailDialog(objects.get(position));
				}

			}
		});

		// Opens the call dialog only when at least one of the four numbers is non-empty, so the
		// dialog always has a visible row.
		viewHolder.CallIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				TaskDto1 dto = objects.get(position);

				if (CommonFunction.checkString(dto.getCellPhone1(), "").equals(
						"")
						&& CommonFunction.checkString(dto.getCellPhone2(), "")
								.equals("")
						&& CommonFunction.checkString(dto.getPrimaryPhone(),
								"").equals("")
						&& CommonFunction.checkString(
								dto.getSecondaryPhone(), "").equals("")) {
					CommonFunction.showMessage("Contact Not Available.",
							context);
				} else {
					displayCallDialog(objects.get(position));
				}

			}
		});

		// Same state and address derivation as the map tap, used here for the address shown in the
		// row.
		String strStateName = "";
		try {
			strStateName = StateHelper.getStateNameByID(context,
					objects.get(position).getStateId() + "");
			if (strStateName.equals("--Select State--")) {
				strStateName = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String formatedAddress = CommonFunction
				.getFormatedAddress_RemoveComma(
						CommonFunction.checkString(objects.get(position)
								.getAddressLine1(), ""),
						CommonFunction.checkString(
								objects.get(position).getAddressLine2(), ""),
						CommonFunction.checkString(objects.get(position)
								.getCity(), ""), strStateName,
						CommonFunction.checkString(objects.get(position)
								.getZipCode(), ""));

		viewHolder.txtAddress.setText(formatedAddress);

		viewHolder.txtPrimaryEmail.setText(objects.get(position)
				.getPrimaryEmail());

		// True when the task's due date is earlier than the current date-time, as decided by
		// CommonFunction.
		boolean isOverdue = CommonFunction.isDueDateBeforeCurrentDate(
				objects.get(position).getDueDate(), CommonFunction
						.getCurrentDateTime());

		// Done is tested first, so a completed task that is past due still gets the Done shade.
		// The overdue shade applies only to Open tasks, and every other case is reset to white, so
		// a recycled row never keeps an earlier shade.
		if (objects.get(position).getStatus().equalsIgnoreCase("Done")) {
			viewHolder.layoutrootTask.setBackgroundColor(Color
					.parseColor("#CEE8C3"));
			viewHolder.linearLayoutAccountNo.setBackgroundColor(Color
					.parseColor("#CEE8C3"));
		} else if (isOverdue
				&& objects.get(position).getStatus().equalsIgnoreCase("Open")) {
			viewHolder.layoutrootTask.setBackgroundColor(Color
					.parseColor("#EFDFDE"));
			viewHolder.linearLayoutAccountNo.setBackgroundColor(Color
					.parseColor("#EFDFDE"));
		} else {
			viewHolder.layoutrootTask.setBackgroundColor(Color
					.parseColor("#ffffff"));
			viewHolder.linearLayoutAccountNo.setBackgroundColor(Color
					.parseColor("#ffffff"));
		}

		Log.e("date", "---->" + objects.get(position).getDueDate());

		// Header text depends on the static sort mode: the due date for date sort, the priority
		// string for priority sort, the alphabet header for alphabetic sort. In date mode the
		// per-row date is hidden because the header already carries it.
		if (TaskActivity.SORT_CHECKED_ITEM_POS == TaskActivity.SORT_BY_DATE) {

			if (CommonFunction.haveInternet(context)) {
				viewHolder.headerdate.setText(DpsFunctionFlow
						.getDateFormatConvert_withday1(objects.get(position)
								.getDueDate()));
			} else {
				viewHolder.headerdate.setText(DpsFunctionFlow
						.getDateFormatConvert_withday1(objects.get(position)
								.getDueDate()));
			}


			viewHolder.txtdate.setVisibility(View.GONE);


		} else if (TaskActivity.SORT_CHECKED_ITEM_POS == TaskActivity.SORT_BY_PRIORITY) {

			viewHolder.headerdate.setText(objects.get(position).getPriorityStr());
			viewHolder.txtdate.setVisibility(View.VISIBLE);

		} else if (TaskActivity.SORT_CHECKED_ITEM_POS == TaskActivity.SORT_BY_ALPHABETIC) {

			viewHolder.headerdate.setText(objects.get(position).getAlphabet_Header());
			viewHolder.txtdate.setVisibility(View.VISIBLE);

		}

		// Separator items show only the header; task items hide the header and show the card and
		// bottom line. The list therefore mixes header items with task items, and each is drawn by
		// the same layout.
		if (objects.get(position).isAddSeperator()) {
			viewHolder.headerdate.setVisibility(View.VISIBLE);
			viewHolder.bottomline.setVisibility(View.GONE);
			viewHolder.taskcardview_lout.setVisibility(View.GONE);
		} else {
			viewHolder.headerdate.setVisibility(View.GONE);
			viewHolder.bottomline.setVisibility(View.VISIBLE);
			viewHolder.taskcardview_lout.setVisibility(View.VISIBLE);
		}

		Log.e("---", "-->" + objects.get(position).getAssignedByStr());

		viewHolder.AssignedBy.setText("Assigned by: "
				+ objects.get(position).getAssignedByStr());

		// Picks the urgency bar color by case-insensitive priority name, reading the color string
		// from resources. Any other value, for example an empty priority, falls back to
		// priority_non.
		if (objects.get(position).getPriorityStr().equalsIgnoreCase("High")) {
			viewHolder.Urgency_Color
					.setBackgroundColor(Color.parseColor(context.getResources()
							.getString(R.string.priority_high)));
		} else if (objects.get(position).getPriorityStr()
				.equalsIgnoreCase("Low")) {
			viewHolder.Urgency_Color.setBackgroundColor(Color.parseColor(context.getResources()
					.getString(R.string.priority_low)));
		} else if (objects.get(position).getPriorityStr()
				.equalsIgnoreCase("Medium")) {
			viewHolder.Urgency_Color
					.setBackgroundColor(Color.parseColor(context.getResources()
							.getString(R.string.priority_medium)));
		} else {
			viewHolder.Urgency_Color
					.setBackgroundColor(Color.parseColor(context.getResources()
							.getString(R.string.priority_non)));
		}

		// The row date is filled only for task items; header items keep whatever text the view
		// already had.
		if (CommonFunction.haveInternet(context)) {
			if (!objects.get(position).isAddSeperator()) {
				viewHolder.txtdate.setText(DpsFunctionFlow
						.getDateFormatConvert_withday_row(objects
								.get(position).getDueDate()));
			}
		} else {
			if (!objects.get(position).isAddSeperator()) {
				viewHolder.txtdate.setText(DpsFunctionFlow
						.getDateFormatConvert_withday_row(objects
								.get(position).getDueDate()));
			}
		}

		// Shows the literal "Tags" when the item has no tags.
		if (CommonFunction.checkString(objects.get(position).getTags(), "")
				.equals("")) {
			viewHolder.txtTags.setText("Tags");
		} else {
			viewHolder.txtTags.setText(objects.get(position).getTags());
		}

		// Account, due date and created date each fall back to "NA" when empty. The due date is
		// formatted with the 24-hour helper and the created date with the 12-hour one.
		if (!CommonFunction.checkString(objects.get(position).getAccountNo(),
				"").equalsIgnoreCase("")) {
			viewHolder.txtAccountNo.setText(objects.get(position).getAccountNo());
		} else {
			viewHolder.txtAccountNo.setText("NA");
		}

		if (!CommonFunction.checkString(objects.get(position).getDueDate(), "")
				.equalsIgnoreCase("")) {
			viewHolder.txtduedate.setText(DpsFunctionFlow
					.getDateFormatConvertWhenSendWithTimein_not_12hour(objects
							.get(position).getDueDate()));
		} else {
			viewHolder.txtduedate.setText("NA");
		}

		if (!CommonFunction.checkString(objects.get(position)
				.getClientCreatedDate(), "").equalsIgnoreCase("")) {
			viewHolder.txtcreateddate.setText(DpsFunctionFlow
					.getDateFormatConvertWhenSendWithTimein_12hour(objects
							.get(position).getClientCreatedDate()));
		} else {
			viewHolder.txtcreateddate.setText("NA");
		}

		Log.e("------>", String.valueOf(objects.get(position).getPrimaryEmail()));

		// The reference type chooses the label and number. "WebLead" shows "Lead #" with the web
		// lead number, and "Lead" or any other type shows "Opportunity #" with the lead number.
		if (CommonFunction.checkString(objects.get(position).getRefType(), "")
				.equalsIgnoreCase("WebLead")) {

			viewHolder.opp_lead_lable.setText("Lead #: ");

			if (!CommonFunction.checkString(objects.get(position).getWebLeadNumber(),
					"").equalsIgnoreCase("")) {
				viewHolder.txtLeadNo.setText(objects.get(position)
						.getWebLeadNumber());
			} else {
				viewHolder.txtLeadNo.setText("NA");
			}

		} else if (CommonFunction.checkString(objects.get(position).getRefType(), "")
				.equalsIgnoreCase("Lead")) {

			viewHolder.opp_lead_lable.setText("Opportunity #: ");

			if (!CommonFunction.checkString(objects.get(position)
					.getLeadNumber(), "").equalsIgnoreCase("")) {
				viewHolder.txtLeadNo.setText(objects.get(position).getLeadNumber());
			} else {
				viewHolder.txtLeadNo.setText("NA");
			}

		} else {

			viewHolder.opp_lead_lable.setText("Opportunity #: ");

			if (!CommonFunction.checkString(objects.get(position)
					.getLeadNumber(), "").equalsIgnoreCase("")) {
				viewHolder.txtLeadNo.setText(objects.get(position).getLeadNumber());
			} else {
				viewHolder.txtLeadNo.setText("NA");
			}

		}

		// Stores the position on the icon; the click handler itself uses the captured position.
		viewHolder.imageDelete.setTag(position);
		viewHolder.imageDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Reports the task's lead task id to the listener; without a listener the tap does
				// nothing.
				if (mClickListener != null)
					mClickListener.onDeleteBtnClick(objects
							.get(position).getLeadTaskId());
			}
		});

		viewHolder.viewTask.setTag(position);
		viewHolder.viewTask.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mClickListener != null)
					mClickListener.onViewTaskBtnClick(objects
							.get(position));
			}
		});

		// Tapping a task row opens AddTaskActivity. The shown list is shared through
		// Const.TaskDtoList together with the position, so the receiver indexes the same, possibly
		// filtered, list. Taps on separator items do nothing.
		viewHolder.Rootview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.e("---", "--->" + objects.get(position).isAddSeperator());
				if (objects.get(position).isAddSeperator()) {

				} else {
					Intent btnAddTask = new Intent(context, AddTaskActivity.class);
					Const.TaskDtoList = objects;
					btnAddTask.putExtra("position", position);
					context.startActivity(btnAddTask);
				}
			}
		});

		// The edit icon behaves exactly like tapping the row.
		viewHolder.imageEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (objects.get(position).isAddSeperator()) {

				} else {
					Intent btnAddTask = new Intent(context, AddTaskActivity.class);
					Const.TaskDtoList = objects;
					btnAddTask.putExtra("position", position);
					context.startActivity(btnAddTask);
				}
			}
		});
		initializeViews(getItem(position), (ViewHolder) view.getTag());
		return view;
	}

	/**
	 * Holds the row's child views for one bind; it is stored as the view's tag at the end of the
	 * lookups.
	 */
	protected class ViewHolder {
		private ImageView CallIcon;
		private ImageView MailIcon;
		private ImageView AddressIcon;

		private CardView taskcardview_lout;
		TextView opp_lead_lable;

		private TextView txt;
		private TextView headerdate;
		private TextView bottomline;
		private TextView Urgency_Color;
		private TextView AssignedBy;

		private LinearLayout SectionHeader;
		private LinearLayout layoutrootTask;
		private LinearLayout Rootview;
		private LinearLayout linearLayoutAccountNo;

		private ImageView imageEdit;
		private ImageView imageDelete;
		private ImageView viewTask;

		private TextView textView_TaskName;
		private TextView txt_description;
		private TextView txtCell1;
		private TextView txtCell2;
		private TextView txtPrimaryPhone;
		private TextView txtSecondaryPhone;
		private TextView txtAddress;
		private TextView txtPrimaryEmail;

		private TextView txtContactName;
		private TextView txtCompanyName;
		private TextView txtdate;
		private TextView txtTags;

		TextView txtLeadNo;
		TextView txtAccountNo;
		private TextView txtduedate;
		private TextView txtcreateddate;
	}

	/**
	 * Narrows the shown list to tasks whose name contains the query, case-insensitively. For
	 * example, "CALL" becomes "call" and matches "Follow-up call". The search always runs over the
	 * full snapshot, so widening the query brings earlier matches back.
	 */
	public void filter(String charText) {
		// Both the query and each task name are lowercased with the default locale, so the
		// contains test ignores case.
		charText = charText.toLowerCase(Locale.getDefault());
		objects.clear();
		// An empty query restores every snapshot item in its original order.
		if (charText.length() == 0) {
			objects.addAll(arraylist);
		} else {
			for (TaskDto1 wp : arraylist) {
				if (wp.getTaskName()
						.toLowerCase(Locale.getDefault())
						.contains(charText)) {
					objects.add(wp);
				}
			}
		}
		// Tells the list to redraw with the new contents.
		notifyDataSetChanged();
	}

	private void initializeViews(TaskDto1 object, ViewHolder holder) {
	}

	/**
	 * Shows a call dialog listing the item's phone numbers. Each of the four rows is hidden when
	 * checkString treats its number as empty; the cancel button only dismisses the dialog.
	 */
	private void displayCallDialog(final TaskDto1 dto) {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.call_dialog);

		LinearLayout CellNo1Layout = (LinearLayout) dialog
				.findViewById(R.id.CellNo1Lout);
		LinearLayout CellNo2Layout = (LinearLayout) dialog
				.findViewById(R.id.CellNo2Lout);
		LinearLayout PrimaryPhoneLayout = (LinearLayout) dialog
				.findViewById(R.id.PrimaryPhoneLout);
		LinearLayout SecondaryPhoneLayout = (LinearLayout) dialog
				.findViewById(R.id.SecondaryPhoneLout);

		TextView txtCallCellNo1 = (TextView) dialog
				.findViewById(R.id.CellNo1);
		TextView txtCallCellNo2 = (TextView) dialog
				.findViewById(R.id.CellNo2);
		TextView txtCallPrimaryPhone = (TextView) dialog
				.findViewById(R.id.PrimaryPhone);
		TextView txtCallSecondaryPhone = (TextView) dialog
				.findViewById(R.id.SecondaryPhone);

		txtCallCellNo1.setText(dto.getCellPhone1());
		txtCallCellNo2.setText(dto.getCellPhone2());
		txtCallPrimaryPhone.setText(dto.getPrimaryPhone());
		txtCallSecondaryPhone.setText(dto.getSecondaryPhone());

		if (CommonFunction.checkString(dto.getCellPhone1(), "").equals("")) {
			CellNo1Layout.setVisibility(View.GONE);
		}

		if (CommonFunction.checkString(dto.getCellPhone2(), "").equals("")) {
			CellNo2Layout.setVisibility(View.GONE);
		}

		if (CommonFunction.checkString(dto.getPrimaryPhone(), "").equals("")) {
			PrimaryPhoneLayout.setVisibility(View.GONE);
		}

		if (CommonFunction.checkString(dto.getSecondaryPhone(), "").equals("")) {
			SecondaryPhoneLayout.setVisibility(View.GONE);
		}

		final Button btnCancel_notes = (Button) dialog
				.findViewById(R.id.btnCancel_notes);

		btnCancel_notes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Shows an email dialog with the primary and secondary address, hiding whichever is empty. The
	 * cancel button only dismisses the dialog.
	 */
	private void displayEmailDialog(final TaskDto1 dto) {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mail_dialog);

		LinearLayout PrimaryEmailLayout = (LinearLayout) dialog
				.findViewById(R.id.PrimaryEmailLout);
		LinearLayout SecondaryEmailLayout = (LinearLayout) dialog
				.findViewById(R.id.SecondaryEmailLout);

		TextView txtCallPrimaryEmail = (TextView) dialog
				.findViewById(R.id.PrimaryEmail);
		TextView txtCallSecondaryEmail = (TextView) dialog
				.findViewById(R.id.SecondaryEmail);

		txtCallPrimaryEmail.setText(dto.getPrimaryEmail());
		txtCallSecondaryEmail.setText(dto.getSecondaryEmail());

		if (CommonFunction.checkString(dto.getPrimaryEmail(), "").equals("")) {
			PrimaryEmailLayout.setVisibility(View.GONE);

		}

		if (CommonFunction.checkString(dto.getSecondaryEmail(), "")
				.equals("")) {
			SecondaryEmailLayout.setVisibility(View.GONE);
		}

		final Button btnCancel_notes = (Button) dialog
				.findViewById(R.id.btnCancel_notes);

		btnCancel_notes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		dialog.show();
	}

}
