/*
 * Binds task records to list rows, where each record is either a section-header separator or a
 * task card with its contact, lead, priority and due-date details. getView looks up every child
 * view on each call, fills it from the record at that position, and attaches click handlers. These
 * handlers open a map search for the address, show a call or email picker dialog, open the task
 * editor, or pass delete and view actions to the BtnClickListener supplied by the owner. The
 * adapter holds two lists: the displayed one, which is the caller's own list object, and a private
 * snapshot of its starting contents that filter rebuilds the displayed list from. The header text
 * follows the static sort choice in Tab_TaskActivity, which is read at bind time, so a change to
 * it shows only after the rows are rebound.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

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
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_TaskActivity;
import com.info.dreampestservices.leadNow.dto.TaskDto1;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_AddTaskActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.StateHelper;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for a task list view: row count, item lookup and row binding all read from the displayed
 * list, so any change to that list must be followed by notifyDataSetChanged for rows to match.
 */
public class Tab_TasktemsAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, build dialogs and start activities, so it must be able to start
     * activities without extra flags; the constructor takes an Activity for that reason.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Displayed rows. After construction this is the very list the caller passed in, not a copy,
     * so filter clearing and refilling it also changes the caller's list.
     */
    private ArrayList<TaskDto1> objects = new ArrayList<TaskDto1>();
    /**
     * Snapshot of the rows present at construction. filter always rebuilds from here, so items
     * added to the caller's list later never appear in filter results.
     */
    private ArrayList<TaskDto1> arraylist;
    /**
     * May be null; the delete and view handlers check it before calling, so a null listener makes
     * those taps do nothing.
     */
    private BtnClickListener mClickListener = null;//Click Listener for button



    DpsFunctionFlow dpsFunctionFlow;
    AlertDialog pg;


    /**
     * Copies the starting rows into arraylist before any filtering. Example: constructed with 5
     * rows, filter("x") keeps 2 of them, and filter("") restores all 5 from the snapshot.
     */
    public Tab_TasktemsAdapter(Activity context, ArrayList<TaskDto1> objects, BtnClickListener Listener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.mClickListener = Listener;
        this.arraylist = new ArrayList<TaskDto1>();
        this.arraylist.addAll(objects);

    }

    @Override
    public int getCount() {
        // Counts separator rows too, because headers are ordinary entries in the same list.
        return objects.size();
    }

    @Override
    public TaskDto1 getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable: after filter removes rows, the same
        // task gets a different id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A fresh holder is built on every bind and every child view is looked up again, so the
        // holder stored with setTag is always the one for the current bind.
        final ViewHolder holder = new ViewHolder();

        // A recycled row keeps the state of its last bind, which is why every later branch sets
        // both the shown and the hidden case for each view it touches.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.tab_task_list_item, null);
        }

        dpsFunctionFlow=new DpsFunctionFlow(context);
        pg=new SpotsDialog(context, "Please Wait...");

        holder.txtCell1 = (TextView) view.findViewById(R.id.txtCell1);
        holder.txtCell2 = (TextView) view.findViewById(R.id.txtCell2);
        holder.txtPrimaryPhone = (TextView) view.findViewById(R.id.txtPrimaryPhone);
        holder.txtSecondaryPhone = (TextView) view.findViewById(R.id.txtSecondaryPhone);
        holder.txtAddress = (TextView) view.findViewById(R.id.txtAddress);
        holder.txtPrimaryEmail = (TextView) view.findViewById(R.id.txtPrimaryEmail);

        holder.txtContactName = (TextView) view.findViewById(R.id.txtContactName);
        holder.txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
        holder.AddressIcon = (ImageView) view.findViewById(R.id.AddressIcon);
        holder.MailIcon = (ImageView) view.findViewById(R.id.MailIcon);
        holder.CallIcon = (ImageView) view.findViewById(R.id.CallIcon);

        holder.opp_lead_lable= (TextView) view.findViewById(R.id.opp_lead_lable);

        holder.taskcardview_lout= (CardView) view.findViewById(R.id.taskcardview_lout);
        holder.textView_TaskName = (TextView) view.findViewById(R.id.textView_TaskName);
        holder.txt_description = (TextView) view.findViewById(R.id.txt_description);
        holder.txtdate = (TextView) view.findViewById(R.id.txtdate);
        holder.txtTags = (TextView) view.findViewById(R.id.txtTags);
        holder.Urgency_Color = (TextView) view.findViewById(R.id.Urgency_Color);
        holder.bottomline = (TextView) view.findViewById(R.id.bottomline);
        holder.imageEdit = (ImageView) view.findViewById(R.id.imageEdit);
        holder.imageDelete = (ImageView) view.findViewById(R.id.imageDelete);
        holder.SectionHeader =(LinearLayout)view.findViewById(R.id.SectionHeader);
        holder.headerdate  = (TextView) view.findViewById(R.id.headerdate);
        holder.AssignedBy = (TextView) view.findViewById(R.id.AssignedBy);
        holder.Rootview = (LinearLayout) view.findViewById(R.id.rootview);
        holder.layoutrootTask = (LinearLayout) view.findViewById(R.id.layoutrootTask);
        holder.linearLayoutAccountNo = (LinearLayout) view.findViewById(R.id.linearLayoutAccountNo);
        holder.txtLeadNo = (TextView) view.findViewById(R.id.txtLeadNo);
        holder.txtAccountNo = (TextView) view.findViewById(R.id.txtAccountNo);
        holder.txtduedate = (TextView) view.findViewById(R.id.txtduedate);
        holder.txtcreateddate = (TextView) view.findViewById(R.id.txtcreateddate);
        holder.viewTask=(ImageView) view.findViewById(R.id.viewTask);
        view.setTag(holder);

        // checkString swaps a missing value for the empty default before trim, so a task with no
        // name shows an empty label.
        holder.textView_TaskName.setText(CommonFunction.checkString(objects.get(position).getTaskName(),"").trim());
        holder.txt_description.setText(CommonFunction.checkString(objects.get(position).getDescription(),"").trim());

        // removenull is applied to the joined name, so an absent middle name does not appear as
        // literal text between first and last name.
        holder.txtContactName.setText(CommonFunction.removenull(objects.get(position).getFirstName() + " " + objects.get(position).getMiddleName() + " " + objects.get(position).getLastName()));
        holder.txtCompanyName.setText(objects.get(position).getCompanyName());
        holder.txtCell1.setText(objects.get(position).getCellPhone1());
        holder.txtCell2.setText(objects.get(position).getCellPhone2());
        holder.txtPrimaryPhone.setText(objects.get(position).getPrimaryPhone());
        holder.txtSecondaryPhone.setText(objects.get(position).getSecondaryPhone());
        holder.AddressIcon = (ImageView) view.findViewById(R.id.AddressIcon);
        holder.MailIcon = (ImageView) view.findViewById(R.id.MailIcon);
        holder.CallIcon = (ImageView) view.findViewById(R.id.CallIcon);

        // Tapping the address icon rebuilds the address from the record at tap time rather than
        // reading the label text, then opens a map search for it.
        holder.AddressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String state = "";
                    try {
                        // The state is stored as an id and turned into a name here; the "--Select
                        // State--" placeholder is mapped to empty so it never becomes part of the
                        // address.
                        state = StateHelper.getStateNameByID(context, "" + objects.get(position).getStateId());
                        if (state.equals("--Select State--"))
                            state = "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String address = CommonFunction.getFormatedAddress_RemoveComma(
                            CommonFunction.checkString(objects.get(position).getAddressLine1(), ""),
                            CommonFunction.checkString(objects.get(position).getAddressLine2(), ""),
                            CommonFunction.checkString(objects.get(position).getCity(), ""),
                            state,
                            CommonFunction.checkString(objects.get(position).getZipCode(), "")
                    );
                    // With every part empty no intent is sent. Otherwise the address is
                    // URL-encoded into a geo URI query, for example "geo:0,0?q=12%20Main%20St",
                    // and the intent is pinned to the named maps package.
                    if (!address.equals("")) {
                        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        context.startActivity(mapIntent);
                    }
                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());
                }
            }
        });

        holder.MailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDto1 dto = objects.get(position);
                // Shows the picker only if at least one of the two addresses is non-empty; with
                // both missing, the user gets a message instead.
                if (CommonFunction.checkString(dto.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(dto.getSecondaryEmail(), "").equals(""))
                    CommonFunction.showMessage("Email Not Available.", context);
                else
                    displayEmailDialog(objects.get(position));
            }
        });

        holder.CallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDto1 dto = objects.get(position);
                // All four numbers must be empty for the "Contact Not Available." message; a
                // single non-empty number, such as only the secondary phone, is enough to open the
                // dialog.
                if (CommonFunction.checkString(dto.getCellPhone1(), "").equals("") && CommonFunction.checkString(dto.getCellPhone2(), "").equals("") && CommonFunction.checkString(dto.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(dto.getSecondaryPhone(), "").equals(""))
                    CommonFunction.showMessage("Contact Not Available.", context);
                else
                    displayCallDialog(objects.get(position));
            }
        });

        // Builds the same address string as the tap handlers, here for the visible label; an empty
        // result leaves the label blank.
        String state = "";
        try {
            state = StateHelper.getStateNameByID(context, "" + objects.get(position).getStateId());
            if (state.equals("--Select State--"))
                state = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        String address = CommonFunction.getFormatedAddress_RemoveComma(
                CommonFunction.checkString(objects.get(position).getAddressLine1(), ""),
                CommonFunction.checkString(objects.get(position).getAddressLine2(), ""),
                CommonFunction.checkString(objects.get(position).getCity(), ""),
                state,
                CommonFunction.checkString(objects.get(position).getZipCode(), ""));
        holder.txtAddress.setText(address);
        holder.txtPrimaryEmail.setText(objects.get(position).getPrimaryEmail());

        // The address label acts like the address icon: same address build, same empty check and
        // same map intent.
        holder.txtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String state = "";
                    try {
                        state = StateHelper.getStateNameByID(context, "" + objects.get(position).getStateId());
                        if (state.equals("--Select State--"))
                            state = "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String address = CommonFunction.getFormatedAddress_RemoveComma(
                            CommonFunction.checkString(objects.get(position).getAddressLine1(), ""),
                            CommonFunction.checkString(objects.get(position).getAddressLine2(), ""),
                            CommonFunction.checkString(objects.get(position).getCity(), ""),
                            state,
                            CommonFunction.checkString(objects.get(position).getZipCode(), ""));

                    if (!address.equals("")) {
                        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        context.startActivity(mapIntent);
                    }
                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());
                }
            }
        });

        Log.e("date","---->"+objects.get(position).getDueDate());
        // Compares the task's due date with the current date-time; the result affects only the
        // background tint chosen below.
        boolean pastduedate = CommonFunction.isDueDateBeforeCurrentDate(objects.get(position).getDueDate(),CommonFunction.getCurrentDateTime());

        // Done takes priority over the overdue check, so a finished task keeps the done tint even
        // when its due date has passed. Only an Open task that is overdue gets the second tint;
        // every other case is white. Both background layouts are always set, so recycled rows
        // never keep an old tint.
        if (objects.get(position).getStatus().equalsIgnoreCase("Done")){
            holder.layoutrootTask.setBackgroundColor(Color.parseColor("#CEE8C3"));
            holder.linearLayoutAccountNo.setBackgroundColor(Color.parseColor("#CEE8C3"));

        }else if(pastduedate && objects.get(position).getStatus().equalsIgnoreCase("Open")){
            holder.layoutrootTask.setBackgroundColor(Color.parseColor("#EFDFDE"));
            holder.linearLayoutAccountNo.setBackgroundColor(Color.parseColor("#EFDFDE"));
        }else {
            holder.layoutrootTask.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.linearLayoutAccountNo.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        // The header text depends on the sort chosen in Tab_TaskActivity. If the value matches none of
        // the three sorts, headerdate text and txtdate visibility stay as the recycled view had
        // them.
        if (Tab_TaskActivity.SORT_CHECKED_ITEM_POS == Tab_TaskActivity.SORT_BY_DATE){
            // Both branches format the due date with the same converter, so in date sort the
            // header shows the task's due date whether or not the device is online.
            if (CommonFunction.haveInternet(context)){
                holder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday1(objects.get(position).getDueDate()));
            }else {
                holder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday1(objects.get(position).getDueDate()));
            }
            // In date sort the header already shows the date, so the per-row date label is hidden;
            // the other two sorts show it again.
            holder.txtdate.setVisibility(View.GONE);
        }else if (Tab_TaskActivity.SORT_CHECKED_ITEM_POS == Tab_TaskActivity.SORT_BY_PRIORITY){
            holder.headerdate.setText(objects.get(position).getPriorityStr());
            holder.txtdate.setVisibility(View.VISIBLE);
        }else if (Tab_TaskActivity.SORT_CHECKED_ITEM_POS == Tab_TaskActivity.SORT_BY_ALPHABETIC){
            holder.headerdate.setText(objects.get(position).getAlphabet_Header());
            holder.txtdate.setVisibility(View.VISIBLE);
        }

        // A separator row shows only the header text, and hides the card and the bottom line. A
        // task row does the opposite, so one layout serves both kinds of entry.
        if (objects.get(position).isAddSeperator() ) {
            holder.headerdate.setVisibility(View.VISIBLE);
            holder.bottomline.setVisibility(View.GONE);
            holder.taskcardview_lout.setVisibility(View.GONE);
        } else {
            holder.headerdate.setVisibility(View.GONE);
            holder.bottomline.setVisibility(View.VISIBLE);
            holder.taskcardview_lout.setVisibility(View.VISIBLE);
        }

        Log.e("---","-->"+objects.get(position).getAssignedByStr());
        holder.AssignedBy.setText("Assigned by: "+objects.get(position).getAssignedByStr());

        // Priority names are matched ignoring case, for example "HIGH" matches "High". Any other
        // value, including empty, falls through to the no-priority color. The colors come from
        // string resources and are parsed with Color.parseColor.
        if (objects.get(position).getPriorityStr().equalsIgnoreCase("High")) {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(context.getResources().getString(R.string.priority_high)));
        } else if (objects.get(position).getPriorityStr().equalsIgnoreCase("Low")) {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(context.getResources().getString(R.string.priority_low)));
        } else if (objects.get(position).getPriorityStr().equalsIgnoreCase("Medium")) {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(context.getResources().getString(R.string.priority_medium)));
        } else {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(context.getResources().getString(R.string.priority_non)));
        }

        if (CommonFunction.haveInternet(context)){
            // The row date is set only for task rows; on a separator the date label keeps its
            // recycled text.
            if (!objects.get(position).isAddSeperator()){
                holder.txtdate.setText(DpsFunctionFlow.getDateFormatConvert_withday_row(objects.get(position).getDueDate()));
            }
        }else {
            if (!objects.get(position).isAddSeperator()){
                holder.txtdate.setText(DpsFunctionFlow.getDateFormatConvert_withday_row(objects.get(position).getDueDate()));
            }
        }

        // An empty tag value shows the literal word "Tags" as a placeholder.
        if (CommonFunction.checkString(objects.get(position).getTags(),"").equals("")){
            holder.txtTags.setText("Tags");
        }else {
            holder.txtTags.setText(objects.get(position).getTags());
        }


        // An account number that is missing or empty is shown as "NA".
        if (!CommonFunction.checkString(objects.get(position).getAccountNo(), "").equalsIgnoreCase("")){

            holder.txtAccountNo.setText(objects.get(position).getAccountNo());
        }else {
            holder.txtAccountNo.setText("NA");
        }

        Log.e("------>",CommonFunction.checkString(objects.get(position).getPrimaryEmail(), ""));

        // The reference type decides which number and label are shown. "WebLead", matched ignoring
        // case, shows "Lead #: " with the web lead number. "Lead" and every other value, including
        // empty, show "Opportunity #: " with the lead number. In each case an empty number is
        // shown as "NA".
        if (CommonFunction.checkString(objects.get(position).getRefType(), "").equalsIgnoreCase("WebLead")) {
            holder.opp_lead_lable.setText("Lead #: ");
            if (!CommonFunction.checkString(objects.get(position).getWebLeadNumber(), "").equalsIgnoreCase("")) {
                holder.txtLeadNo.setText(objects.get(position).getWebLeadNumber());
            } else {
                holder.txtLeadNo.setText("NA");
            }

        }else if (CommonFunction.checkString(objects.get(position).getRefType(), "").equalsIgnoreCase("Lead")){
            holder.opp_lead_lable.setText("Opportunity #: ");
            if (!CommonFunction.checkString(objects.get(position).getLeadNumber(), "").equalsIgnoreCase("")) {
                holder.txtLeadNo.setText(objects.get(position).getLeadNumber());
            } else {
                holder.txtLeadNo.setText("NA");
            }
        }else {
            holder.opp_lead_lable.setText("Opportunity #: ");
            if (!CommonFunction.checkString(objects.get(position).getLeadNumber(), "").equalsIgnoreCase("")) {
                holder.txtLeadNo.setText(objects.get(position).getLeadNumber());
            } else {
                holder.txtLeadNo.setText("NA");
            }
        }


        // Due date and created date go through two different DpsFunctionFlow converters, and each
        // falls back to "NA" when the source value is missing or empty.
        if (!CommonFunction.checkString(objects.get(position).getDueDate(), "").equalsIgnoreCase("")) {
            holder.txtduedate.setText(DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_not_12hour(objects.get(position).getDueDate()));

        }else {
            holder.txtduedate.setText("NA");
        }
        if (!CommonFunction.checkString(objects.get(position).getClientCreatedDate(), "").equalsIgnoreCase("")){
            holder.txtcreateddate.setText(DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(objects.get(position).getClientCreatedDate()));
        }else {
            holder.txtcreateddate.setText("NA");
        }

        // The tag stores the row position, but the handler below reads position from its closure
        // rather than from the tag.
        holder.imageDelete.setTag(Integer.valueOf(position));
        // Passes only the task's LeadTaskId to the owner, which decides what deleting means; the
        // adapter does not remove the row itself.
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null)
                    mClickListener.onDeleteBtnClick(objects.get(position).getLeadTaskId());
            }
        });

        holder.viewTask.setTag(Integer.valueOf(position));

        // Passes the whole record for this position to the owner's view callback.
        holder.viewTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null)
                    mClickListener.onViewTaskBtnClick(objects.get(position));
            }
        });

        // Tapping a separator does nothing. Tapping a task stores the displayed list in the shared
        // static Const.TaskDtoList and passes the position as an extra, so that index points into
        // that same list, counting separator rows and any active filter.
        holder.Rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("---","--->"+objects.get(position).isAddSeperator());
                if (objects.get(position).isAddSeperator()){
                    return;
                }
                Intent intent = new Intent(context, Tab_AddTaskActivity.class);
                Const.TaskDtoList = objects;
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });

        // Same launch as the row tap: the separator guard, the shared list and the position extra
        // are repeated here.
        holder.imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (objects.get(position).isAddSeperator()){
                    return;
                }
                Intent intent = new Intent(context, Tab_AddTaskActivity.class);
                Const.TaskDtoList = objects;
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });


        // Passes the holder read back through getTag, which is the one set at the start of this
        // bind.
        initializeViews(getItem(position), (ViewHolder) view.getTag());

        return view;
    }


    // Filters the list by task name
    public void filter(String charText) {
        // Lower-cases with the default locale on both sides, so the match ignores case. A null
        // argument would throw here, so callers must pass empty text to clear the filter.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clears the displayed list first; since it is the caller's list object, the caller sees
        // the filtered contents as well.
        objects.clear();
        // Empty text restores every snapshot row, separators included.
        if (charText.length() == 0) {
            objects.addAll(arraylist);
        } else {
            for (TaskDto1 wp : arraylist) {
                // Substring match on the task name only, separators included. Example: "call"
                // keeps "Callback client" and "Recall", but drops "Site visit". Separator rows are
                // kept only if their own name matches.
                if (wp.getTaskName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    objects.add(wp);
                }
            }
        }
        // Redraws the list so that getCount and getView reflect the new contents.
        notifyDataSetChanged();
    }

    private void initializeViews(final TaskDto1 object, ViewHolder holder) {
    }

    /**
     * Holds the child views of one row; getView fills a new instance on every bind.
     */
    protected class ViewHolder {
        private TextView txtContactName;
        private TextView txtCompanyName;
        private TextView txtCell1;
        private TextView txtCell2;
        private TextView txtPrimaryPhone;
        private TextView txtSecondaryPhone;
        private TextView txtPrimaryEmail;
        private TextView txtAddress;
        private ImageView AddressIcon;
        private ImageView MailIcon;
        private ImageView CallIcon;
        private ImageView viewTask;

        TextView opp_lead_lable;
        private CardView taskcardview_lout;
        private TextView textView_TaskName;
        private TextView txt_description;
        private TextView txtdate;
        private TextView txtTags;
        private TextView Urgency_Color;
        private TextView bottomline;

        private ImageView imageEdit;
        private ImageView imageDelete;
        private LinearLayout SectionHeader;
        private TextView headerdate;
        private TextView AssignedBy;
        private LinearLayout Rootview;
        private LinearLayout layoutrootTask;
        private LinearLayout linearLayoutAccountNo;
        TextView txtLeadNo;
        TextView txtAccountNo;
        TextView txtduedate;
        TextView txtcreateddate;

    }

    /**
     * Builds a dialog with no title from the call layout, fills all four number labels, then hides
     * the row of each number that is missing or empty. Example: with only cell 1 and the primary
     * phone set, two rows remain. The cancel button only dismisses the dialog.
     */
    private void displayCallDialog(final TaskDto1 item) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);
        LinearLayout CellNo1Layout = (LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        LinearLayout CellNo2Layout = (LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        LinearLayout PrimaryPhoneLayout = (LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        LinearLayout SecondaryPhoneLayout = (LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);

        TextView CellNo1 = (TextView) dialog.findViewById(R.id.CellNo1);
        TextView CellNo2 = (TextView) dialog.findViewById(R.id.CellNo2);
        TextView PrimaryPhone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        TextView SecondaryPhone = (TextView) dialog.findViewById(R.id.SecondaryPhone);

        CellNo1.setText(item.getCellPhone1());
        CellNo2.setText(item.getCellPhone2());
        PrimaryPhone.setText(item.getPrimaryPhone());
        SecondaryPhone.setText(item.getSecondaryPhone());

        if (CommonFunction.checkString(item.getCellPhone1(), "").equals(""))
            CellNo1Layout.setVisibility(View.GONE);
        if (CommonFunction.checkString(item.getCellPhone2(), "").equals(""))
            CellNo2Layout.setVisibility(View.GONE);
        if (CommonFunction.checkString(item.getPrimaryPhone(), "").equals(""))
            PrimaryPhoneLayout.setVisibility(View.GONE);
        if (CommonFunction.checkString(item.getSecondaryPhone(), "").equals(""))
            SecondaryPhoneLayout.setVisibility(View.GONE);

        Button dialogButton = (Button) dialog.findViewById(R.id.btnCancel_notes);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Same pattern as the call dialog, for the two email addresses: each empty address hides its
     * row, and the cancel button only dismisses the dialog. The caller opens this only when at
     * least one address is present, so one or two rows are always left.
     */
    private void displayEmailDialog(final TaskDto1 item) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);
        LinearLayout EmailLayout1 = (LinearLayout) dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout EmailLayout2 = (LinearLayout) dialog.findViewById(R.id.SecondaryEmailLout);

        TextView Email1 = (TextView) dialog.findViewById(R.id.PrimaryEmail);
        TextView Email2 = (TextView) dialog.findViewById(R.id.SecondaryEmail);

        Email1.setText(item.getPrimaryEmail());
        Email2.setText(item.getSecondaryEmail());



        if (CommonFunction.checkString(item.getPrimaryEmail(), "").equals(""))
            EmailLayout1.setVisibility(View.GONE);
        if (CommonFunction.checkString(item.getSecondaryEmail(), "").equals(""))
            EmailLayout2.setVisibility(View.GONE);

        Button dialogButton = (Button) dialog.findViewById(R.id.btnCancel_notes);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Callbacks the owner implements for row actions the adapter does not handle itself.
     */
    public interface BtnClickListener {
        /**
         * Receives only the task's LeadTaskId.
         */
        void onDeleteBtnClick(String LeadTaskId);
        /**
         * Receives the full record of the tapped row.
         */
        void onViewTaskBtnClick(TaskDto1 objects);

    }
}
