/*
 * Binds a list of lead activity rows to a ListView-style adapter, where each row is either a
 * date-header separator or an activity card, and routes row actions to a caller-supplied listener
 * or handles them locally. getView reads each item from objects and fills the contact, address,
 * participants, comment count and date fields. It also attaches click handlers that capture the
 * row position. Address taps open a maps search, mail and call taps open dialogs listing only the
 * non-empty entries, and comment, view, edit and delete go through BtnClickListener. Two lists are
 * kept: objects is what is shown, and arraylist is the unfiltered source that filter() rebuilds
 * from; the local delete path refreshes both from the tbl_lead_activity table.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString_Separator;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.StateHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class Tab_ActivityAdapter extends BaseAdapter {
    /**
     * Database helper built in the constructor; getView uses it for participant name lookups and
     * date formatting, and the local delete uses it to remove and reload tbl_lead_activity rows.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Unfiltered source for filter(), filled with a copy of the constructor's list and refreshed
     * after a local delete, so clearing objects during filtering never loses rows.
     */
    private ArrayList<LeadActicvityDtoString_Separator> arraylist;
    /**
     * Rows currently displayed; getCount, getItem and every click handler read from this list.
     */
    private ArrayList<LeadActicvityDtoString_Separator> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private BtnClickListener mClickListener = null;
    private Context context;


    /**
     * objects becomes the caller's list itself, not a copy, so filter() clears and refills that
     * same list; arraylist receives a copy of its elements as they are at this moment.
     */
    public Tab_ActivityAdapter(Activity context, ArrayList<LeadActicvityDtoString_Separator> objects, BtnClickListener onClickListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        mClickListener = onClickListener;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(objects);
    }

    @Override
    public int getCount() {
        // Separator rows are counted too, so a header and each of its activities take one position
        // apiece.
        return objects.size();
    }

    @Override
    public LeadActicvityDtoString_Separator getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id points at a different row after filter() or a
        // reload.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are looked up again on every call, whether or not convertView was recycled, and
        // the tag set below is replaced each time.
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            // Inflated only when the list has no view to recycle.
            convertView = layoutInflater.inflate(R.layout.tab_adapter_activity_item, null);
        }

        holder.txtCell1 = (TextView) convertView.findViewById(R.id.txtCell1);
        holder.txtCell2 = (TextView) convertView.findViewById(R.id.txtCell2);
        holder.txtPrimaryPhone = (TextView) convertView.findViewById(R.id.txtPrimaryPhone);
        holder.txtSecondaryPhone = (TextView) convertView.findViewById(R.id.txtSecondaryPhone);
        holder.txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);
        holder.txtPrimaryEmail = (TextView) convertView.findViewById(R.id.txtPrimaryEmail);
        holder.txtContactName = (TextView) convertView.findViewById(R.id.txtContactName);
        holder.txtCompanyName = (TextView) convertView.findViewById(R.id.txtCompanyName);
        holder.AddressIcon = (ImageView) convertView.findViewById(R.id.AddressIcon);
        holder.MailIcon = (ImageView) convertView.findViewById(R.id.MailIcon);
        holder.CallIcon = (ImageView) convertView.findViewById(R.id.CallIcon);

        holder.Comment_Count = (TextView) convertView.findViewById(R.id.Comment_Count);

        holder.textViewActivities = (TextView) convertView.findViewById(R.id.textViewActivities);
        holder.textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
        holder.txtfromdate = (TextView) convertView.findViewById(R.id.txtfromdate);
        holder.txtcreateddate = (TextView) convertView.findViewById(R.id.txtcreateddate);
        holder.imageViewComment = (ImageView) convertView.findViewById(R.id.imageViewComment);
        holder.imageEditActivity = (ImageView) convertView.findViewById(R.id.imageEditActivity);
        holder.imageDeleteActivity = (ImageView) convertView.findViewById(R.id.imageDeleteActivity);
        holder.headerdate = (TextView) convertView.findViewById(R.id.headerdate);
        holder.viewActivity = (ImageView) convertView.findViewById(R.id.viewActivity);
        holder.txtParticipants = (TextView) convertView.findViewById(R.id.txtParticipants);
        holder.AddressIcon = (ImageView) convertView.findViewById(R.id.AddressIcon);
        holder.MailIcon = (ImageView) convertView.findViewById(R.id.MailIcon);
        holder.CallIcon = (ImageView) convertView.findViewById(R.id.CallIcon);

        holder.activity_cardview = (CardView) convertView.findViewById(R.id.activity_cardview);



        convertView.setTag(holder);


        holder.txtContactName.setText(CommonFunction.removenull(objects.get(position).getFirstName() + " " + objects.get(position).getMiddleName() + " " + objects.get(position).getLastName()));

        holder.txtCompanyName.setText(objects.get(position).getCompanyName());
        holder.txtCell1.setText(objects.get(position).getCellPhone1());
        holder.txtCell2.setText(objects.get(position).getCellPhone2());
        holder.txtPrimaryPhone.setText(objects.get(position).getPrimaryPhone());
        holder.txtSecondaryPhone.setText(objects.get(position).getSecondaryPhone());
        // Participants arrive as one comma-separated string; a null becomes "", which still splits
        // into one empty entry and costs one lookup.
        String participants_string = CommonFunction.checkString(objects.get(position).getParticipants(), "");
        List<String> item = Arrays.asList(participants_string.split(","));
        List<String> participantsName = new ArrayList<>();
        String data="";
        // Each entry is resolved through getEmployeeByNumber, and results that are empty or "N/A"
        // are dropped; for "5,9" where 9 has no match, only the name found for 5 is shown.
        for (int i = 0; i < item.size(); i++) {
            data = dpsFunctionFlow.getEmployeeByNumber(item.get(i));
            if (!data.equals("") && !data.equals("N/A")) {
                participantsName.add(data);
            }
        }
        String participants_Name = (CommonFunction.ListtoString_withspace((ArrayList<String>) participantsName));
        holder.txtParticipants.setText(participants_Name);

        // The listener is reattached on every bind, so a recycled view always acts on its current
        // position; the address is rebuilt from objects at tap time.
        holder.AddressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stateName = "";
                try {
                    stateName = StateHelper.getStateNameByID(context, objects.get(position).getStateId() + "");
                    // The state helper's placeholder entry means no state was chosen, so it is
                    // left out of the address.
                    if (stateName.equals("--Select State--")) {
                        stateName = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String lable = CommonFunction.getFormatedAddress_RemoveComma(
                            CommonFunction.checkString(objects.get(position).getAddressLine1(), ""),
                            CommonFunction.checkString(objects.get(position).getAddressLine2(), ""),
                            CommonFunction.checkString(objects.get(position).getCity(), ""),
                            stateName,
                            CommonFunction.checkString(objects.get(position).getZipCode(), ""));

                    if (!lable.equals("")) {

                        // A geo:0,0 URI with a q parameter asks the maps app to search for the
                        // encoded address text; an empty address opens nothing.
                        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(lable));
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Restricting the intent to the Google Maps package makes startActivity
                        // throw when that app is absent; the catch below logs it instead of
                        // crashing.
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
            public void onClick(View view) {
                LeadActicvityDtoString_Separator tempObject = objects.get(position);
                // The dialog opens only when at least one of the two emails is non-empty;
                // otherwise a message is shown instead.
                if (CommonFunction.checkString(tempObject.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(tempObject.getSecondaryEmail(), "").equals("")) {
                    CommonFunction.showMessage("Email Not Available.", context);
                } else {
                    displayEmailDialog(objects.get(position));
                }
            }
        });
        holder.CallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadActicvityDtoString_Separator tempObject = objects.get(position);
                // Any one of the four numbers being non-empty is enough to open the call dialog.
                if (CommonFunction.checkString(tempObject.getCellPhone1(), "").equals("") && CommonFunction.checkString(tempObject.getCellPhone2(), "").equals("") && CommonFunction.checkString(tempObject.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(tempObject.getSecondaryPhone(), "").equals("")) {
                    CommonFunction.showMessage("Contact Not Available.", context);
                } else {
                    displayCallDialog(objects.get(position));
                }
            }
        });

        // Same state lookup and placeholder rule as the address tap, used here to fill the visible
        // address line.
        String stateName = "";
        try {
            stateName = StateHelper.getStateNameByID(context, objects.get(position).getStateId() + "");
            if (stateName.equals("--Select State--")) {
                stateName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String lable = CommonFunction.getFormatedAddress_RemoveComma(
                CommonFunction.checkString(objects.get(position).getAddressLine1(), ""),
                CommonFunction.checkString(objects.get(position).getAddressLine2(), ""),
                CommonFunction.checkString(objects.get(position).getCity(), ""),
                stateName,
                CommonFunction.checkString(objects.get(position).getZipCode(), ""));
        holder.txtAddress.setText(lable);
        holder.txtPrimaryEmail.setText(objects.get(position).getPrimaryEmail());
        Log.e("agenda", "agenda " + objects.get(position).getAgenda());
        holder.textViewActivities.setText(objects.get(position).getAgenda());
        try {
            // A null comment string throws here and text that is not a JSON array throws while
            // parsing; both cases land in the catch and show a count of 0. A string holding a JSON
            // array of three entries shows "Comment: 3".
            int length = objects.get(position).getActivityCommentExtDcs().length();
            Log.e("length", "----> " + length);
            JSONArray js = new JSONArray(objects.get(position).getActivityCommentExtDcs());
            holder.Comment_Count.setText("Comment: " + js.length());
        } catch (Exception e) {
            holder.Comment_Count.setText("Comment: 0");
            e.printStackTrace();
        }


        // Date fields are filled only for activity rows; separator rows hide the card below, so
        // values left over from a recycled view stay out of sight.
        if (!objects.get(position).isSeparator()) {
            if (!CommonFunction.checkString(objects.get(position).getClientCreatedDate(), "").equals("")) {
                // The created date uses the 12-hour converter, while the from date below uses the
                // other converter.
                holder.txtcreateddate.setText(dpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(objects.get(position).getClientCreatedDate()));
            } else {
                holder.txtcreateddate.setText("");
            }
            if (!CommonFunction.checkString(objects.get(position).getFromDate(), "").equals("")) {
                holder.txtfromdate.setText(dpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_not_12hour(objects.get(position).getFromDate()));

            } else {
                holder.txtfromdate.setText("");
            }


        }

        // The header text is set for every row but becomes visible only on separator rows.
        holder.headerdate.setText(dpsFunctionFlow.getDateFormatConvert_withday1(objects.get(position).getCreatedDate()));

        // A row shows either the date header or the activity card, never both.
        if (objects.get(position).isSeparator()) {
            holder.headerdate.setVisibility(View.VISIBLE);
            holder.activity_cardview.setVisibility(View.GONE);

        } else {
            holder.headerdate.setVisibility(View.GONE);
            holder.activity_cardview.setVisibility(View.VISIBLE);


        }
        holder.imageViewComment.setTag(position);
        holder.imageViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the four action callbacks is skipped when no listener was supplied.
                if (mClickListener != null) {
                    mClickListener.onCommentBtnClick(objects.get(position).getActivityId());
                }
            }
        });
        holder.viewActivity.setTag(position);
        holder.viewActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onViewActivityBtnClick(objects.get(position));
                }
            }
        });
        holder.imageEditActivity.setTag(position);
        holder.imageEditActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // Edit also passes the position, so the caller can locate the row in its own
                    // list.
                    mClickListener.onEditBtnClick(objects.get(position).getActivityId(), position);
                }
            }
        });
        holder.imageDeleteActivity.setTag(position);
        holder.imageDeleteActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // A non-empty activity id sends the row to the caller through
                    // onDeleteBtnClick; a null or empty id falls through to the local delete
                    // below.
                    if (!CommonFunction.checkString(objects.get(position).getActivityId(), "").equals("")) {
                        mClickListener.onDeleteBtnClick(objects.get(position).getActivityId());
                    } else {
                        // Not yet synced: delete the local row and reload from the table
                        dpsFunctionFlow.deleteSelectedTableData("tbl_lead_activity", ParameterUtill.Id, objects.get(position).getId());
                        JSONArray tempOfflineArray = dpsFunctionFlow.getAllTableData("tbl_lead_activity");
                        Gson gson = new Gson();
                        // The whole tbl_lead_activity table is reloaded into objects. The
                        // arraylist snapshot used by filter() is refreshed to match.
                        objects = gson.fromJson(tempOfflineArray.toString(), new TypeToken<List<LeadActicvityDtoString_Separator>>() {
                        }.getType());
                        arraylist.clear();
                        arraylist.addAll(objects);
                        // From here on, getCount and getView read the reassigned objects, so the
                        // caller's original list no longer backs the adapter.
                        Tab_ActivityAdapter.this.notifyDataSetChanged();
                    }
                }
            }
        });
        return convertView;
    }

    private void initializeViews(LeadActicvityDtoString object, ViewHolder holder) {
    }

    // Filters the rows by agenda text
    public void filter(String charText) {

        // Lower-casing both the query and each agenda with the default locale makes the match
        // case-insensitive; for example, "Call" matches an agenda of "follow-up call".
        charText = charText.toLowerCase(Locale.getDefault());
        objects.clear();
        // An empty query restores every row from arraylist, separators included.
        if (charText.length() == 0) {
            objects.addAll(arraylist);
        } else {
            // Separator rows go through the same test, so one survives only if its own agenda
            // contains the text.
            for (LeadActicvityDtoString_Separator wp : arraylist) {
                if (wp.getAgenda().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    objects.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a one-off, title-less dialog from call_dialog, shows each of the four numbers and
     * hides the row for any number that is null or empty.
     */
    private void displayCallDialog(final LeadActicvityDtoString_Separator object) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);


        LinearLayout cellNo1_Lout = (LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        LinearLayout cellNo2_Lout = (LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        LinearLayout primaryPhone_Lout = (LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        LinearLayout secondaryPhone_Lout = (LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);
        TextView cellNo1 = (TextView) dialog.findViewById(R.id.CellNo1);
        TextView cellNo2 = (TextView) dialog.findViewById(R.id.CellNo2);
        TextView primaryPhone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        TextView secondaryPhone = (TextView) dialog.findViewById(R.id.SecondaryPhone);

        cellNo1.setText(object.getCellPhone1());
        cellNo2.setText(object.getCellPhone2());
        primaryPhone.setText(object.getPrimaryPhone());
        secondaryPhone.setText(object.getSecondaryPhone());

        if (CommonFunction.checkString(object.getCellPhone1(), "").equals("")) {
            cellNo1_Lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(object.getCellPhone2(), "").equals("")) {
            cellNo2_Lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(object.getPrimaryPhone(), "").equals("")) {
            primaryPhone_Lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(object.getSecondaryPhone(), "").equals("")) {
            secondaryPhone_Lout.setVisibility(View.GONE);
        }

        // The button with id btnCancel_notes only dismisses the dialog.
        Button btnOk = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Builds a one-off, title-less dialog from mail_dialog and hides the row for whichever of the
     * two emails is null or empty.
     */
    private void displayEmailDialog(final LeadActicvityDtoString_Separator object) {


        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);


        LinearLayout primaryEmail_Lout = (LinearLayout) dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout secondaryEmail_Lout = (LinearLayout) dialog.findViewById(R.id.SecondaryEmailLout);

        TextView primaryEmail = (TextView) dialog.findViewById(R.id.PrimaryEmail);
        TextView secondaryEmail = (TextView) dialog.findViewById(R.id.SecondaryEmail);

        primaryEmail.setText(object.getPrimaryEmail());
        secondaryEmail.setText(object.getSecondaryEmail());

        if (CommonFunction.checkString(object.getPrimaryEmail(), "").equals("")) {
            primaryEmail_Lout.setVisibility(View.GONE);
        }

        if (CommonFunction.checkString(object.getSecondaryEmail(), "").equals("")) {
            secondaryEmail_Lout.setVisibility(View.GONE);

        }
        Button btnOk = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Callbacks for the row actions the adapter leaves to its host; onDeleteBtnClick is reached
     * only for rows that already carry an activity id.
     */
    public interface BtnClickListener {

        void onCommentBtnClick(String activity_id);

        void onViewActivityBtnClick(LeadActicvityDtoString_Separator object);

        void onEditBtnClick(String activity_id, int position);

        void onDeleteBtnClick(String activity_id);
    }

    /**
     * Holds one row's views; getView fills a fresh instance on each call.
     */
    protected class ViewHolder {
        private TextView txtCell1;
        private TextView txtCell2;
        private TextView txtPrimaryPhone;
        private TextView txtSecondaryPhone;
        private TextView txtAddress;
        private TextView txtPrimaryEmail;
        private TextView txtContactName;
        private TextView txtCompanyName;
        private ImageView AddressIcon;
        private ImageView MailIcon;
        private ImageView CallIcon;

        private TextView Comment_Count;
        private TextView textViewActivities;
        private TextView textViewDate;
        private TextView txtfromdate;
        private TextView txtcreateddate;
        private ImageView imageViewComment;
        private ImageView imageEditActivity;
        private ImageView imageDeleteActivity;
        private TextView headerdate;
        private ImageView viewActivity;
        private TextView txtParticipants;
        private CardView activity_cardview;
    }
}
