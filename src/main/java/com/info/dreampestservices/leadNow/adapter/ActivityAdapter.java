/*
 * Binds lead activity rows, some of which are date separator rows, into list cells. Each normal
 * row shows contact name, phones, a formatted address, email, participant names resolved from
 * employee numbers, the agenda and a comment count. Its icons open a maps search, a call dialog or
 * an email dialog, or pass the row to a caller-supplied BtnClickListener for comment, view, edit
 * and delete. `objects` is the caller's own list and is changed in place by filter and by local
 * delete. `arraylist` is a copy taken at construction that filter rebuilds from.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.app.Activity;
import android.app.AlertDialog;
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

public class ActivityAdapter extends BaseAdapter {

    /**
     * Rows currently shown. getCount, getItem and getView read it, and filter clears and refills
     * it in place.
     */
    private ArrayList<LeadActicvityDtoString_Separator> objects = new ArrayList<>();

    private Context context;
    private LayoutInflater layoutInflater;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * May be null. Every icon handler checks it before acting, so without a listener the comment,
     * view, edit and delete taps do nothing, including the local delete.
     */
    private BtnClickListener mClickListener = null;
    /**
     * Full set of rows copied at construction, so a filter that narrows the list can later restore
     * every row. Rows added to the caller's list after construction are not in this copy.
     */
    private ArrayList<LeadActicvityDtoString_Separator> arraylist;
    AlertDialog pg;

    /**
     * The Activity is kept as the context for inflating rows, starting the maps activity and
     * building dialogs. The DpsFunctionFlow built from it is used for employee lookups, date
     * formatting and local deletes.
     */
    public ActivityAdapter(Activity context, ArrayList<LeadActicvityDtoString_Separator> objects, BtnClickListener clickListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        this.mClickListener = clickListener;
        this.arraylist = new ArrayList<LeadActicvityDtoString_Separator>();
        arraylist.addAll(objects);

    }



    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public LeadActicvityDtoString_Separator getItem(int i) {
        return objects.get(i);
    }

    /**
     * Ids are plain positions, so an item's id changes whenever filter or a local delete shifts
     * the list.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }



    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The holder is rebuilt on every call instead of being read from the tag, so all views are
        // looked up again, including for recycled rows.
        final ViewHolder mholder = new ViewHolder();

        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_activity_item, null);
        }

        mholder.txtCell1 = (TextView) view.findViewById(R.id.txtCell1);
        mholder.txtCell2 = (TextView) view.findViewById(R.id.txtCell2);
        mholder.txtPrimaryPhone = (TextView) view.findViewById(R.id.txtPrimaryPhone);
        mholder.txtSecondaryPhone = (TextView) view.findViewById(R.id.txtSecondaryPhone);
        mholder.txtAddress = (TextView) view.findViewById(R.id.txtAddress);
        mholder.txtPrimaryEmail = (TextView) view.findViewById(R.id.txtPrimaryEmail);
        mholder.txtContactName = (TextView) view.findViewById(R.id.txtContactName);
        mholder.txtCompanyName = (TextView) view.findViewById(R.id.txtCompanyName);
        mholder.AddressIcon = view.findViewById(R.id.AddressIcon);
        mholder.MailIcon = view.findViewById(R.id.MailIcon);
        mholder.CallIcon = view.findViewById(R.id.CallIcon);
        mholder.Comment_Count = (TextView) view.findViewById(R.id.Comment_Count);
        mholder.textViewActivities = (TextView) view.findViewById(R.id.textViewActivities);
        mholder.textViewDate = (TextView) view.findViewById(R.id.textViewDate);
        mholder.txtcreateddate = (TextView) view.findViewById(R.id.txtcreateddate);
        mholder.txtfromdate = (TextView) view.findViewById(R.id.txtfromdate);
        mholder.imageViewComment = (ImageView) view.findViewById(R.id.imageViewComment);
        mholder.imageEditActivity = (ImageView) view.findViewById(R.id.imageEditActivity);
        mholder.imageDeleteActivity = (ImageView) view.findViewById(R.id.imageDeleteActivity);
        mholder.headerdate = (TextView) view.findViewById(R.id.headerdate);
        mholder.viewActivity = (ImageView) view.findViewById(R.id.viewActivity);
        mholder.txtParticipants = (TextView) view.findViewById(R.id.txtParticipants);
        mholder.AddressIcon = view.findViewById(R.id.AddressIcon);
        mholder.MailIcon = view.findViewById(R.id.MailIcon);
        mholder.CallIcon = view.findViewById(R.id.CallIcon);
        mholder.activity_cardview = view.findViewById(R.id.activity_cardview);

        view.setTag(mholder);

        // The three name parts are concatenated before removenull is called, so a null part first
        // becomes the text "null". For example, "Ann", null and "Lee" give "Ann null Lee".
        mholder.txtContactName.setText(CommonFunction.removenull(objects.get(position).getFirstName() + " " + objects.get(position).getMiddleName() + " " + objects.get(position).getLastName()));
        mholder.txtCompanyName.setText(objects.get(position).getCompanyName());
        mholder.txtCell1.setText(objects.get(position).getCellPhone1());
        mholder.txtCell2.setText(objects.get(position).getCellPhone2());
        mholder.txtPrimaryPhone.setText(objects.get(position).getPrimaryPhone());
        mholder.txtSecondaryPhone.setText(objects.get(position).getSecondaryPhone());
        // Participants is a comma-separated list of employee numbers. A null value becomes "",
        // which splits into one empty item. Each number is resolved by getEmployeeByNumber, and
        // names equal to "" or "N/A" are dropped. So for "12,34", if 34 resolves to "N/A", only
        // the name for 12 is kept.
        List<String> items = Arrays.asList(CommonFunction.checkString(objects.get(position).getParticipants(),"").split(","));
        List<String> stringeParticipants = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            String Name = dpsFunctionFlow.getEmployeeByNumber(items.get(i));
            if (!Name.equals("") && !Name.equals("N/A"))
                stringeParticipants.add(Name);
        }
        String participantsDTO = CommonFunction.ListtoString_withspace(stringeParticipants);
        mholder.txtParticipants.setText(participantsDTO);
        // Rebuilds the same address shown in the row and opens it as a maps search. An empty
        // address does nothing. Any failure, such as no app handling the intent, is logged rather
        // than crashing the list.
        mholder.AddressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String StateName = "";

                    try {
                        StateName = StateHelper.getStateNameByID(context, objects.get(position).getStateId() + "");
                        // The placeholder label returned for an unset state is blanked so that it
                        // never appears inside the address.
                        if (StateName.equals("--Select State--")) {
                            StateName = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String address = CommonFunction.getFormatedAddress_RemoveComma(
                            CommonFunction.checkString(objects.get(position).getAddressLine1(), ""),
                            CommonFunction.checkString(objects.get(position).getAddressLine2(), ""),
                            CommonFunction.checkString(objects.get(position).getCity(), ""),
                            StateName,
                            CommonFunction.checkString(objects.get(position).getZipCode(), ""));

                    if (!address.equals("")) {
                        // The geo URI with 0,0 and a q parameter asks the maps app to search for
                        // the address text rather than show fixed coordinates. Uri.encode escapes
                        // the spaces and commas in the address.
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

        // The email dialog opens only when the primary or the secondary email is non-empty after
        // null is treated as "". Otherwise a message is shown.
        mholder.MailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                LeadActicvityDtoString_Separator dto = objects.get(position);
                if (CommonFunction.checkString(dto.getPrimaryEmail(), "").equals("") &&
                        CommonFunction.checkString(dto.getSecondaryEmail(), "").equals("")) {
                    CommonFunction.showMessage("Email Not Available.", context);
                } else {
                    displayEmailDialog(objects.get(position));

                }
            }
        });

        // The call dialog needs at least one of the four numbers to be non-empty after null is
        // treated as "". Otherwise a message is shown.
        mholder.CallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeadActicvityDtoString_Separator dto = objects.get(position);
                if (CommonFunction.checkString(dto.getCellPhone1(), "").equals("")
                        && CommonFunction.checkString(dto.getCellPhone2(), "").equals("")
                        && CommonFunction.checkString(dto.getPrimaryPhone(), "").equals("")
                        && CommonFunction.checkString(dto.getSecondaryPhone(), "").equals("")) {
                    CommonFunction.showMessage("Contact Not Available.", context);
                } else {
                    displayCallDialog(objects.get(position));
                }
            }
        });

        // Repeats the state lookup and address formatting from the icon handler to produce the
        // visible address text. A failed lookup leaves the state part empty.
        String StateName = "";
        try {
            StateName = StateHelper.getStateNameByID(context, objects.get(position).getStateId() + "");
            if (StateName.equals("--Select State--")) {
                StateName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String address = CommonFunction.getFormatedAddress_RemoveComma(
                CommonFunction.checkString(objects.get(position).getAddressLine1(), ""),
                CommonFunction.checkString(objects.get(position).getAddressLine2(), ""),
                CommonFunction.checkString(objects.get(position).getCity(), ""),
                StateName,
                CommonFunction.checkString(objects.get(position).getZipCode(), ""));
        mholder.txtAddress.setText(address);
        mholder.txtPrimaryEmail.setText(objects.get(position).getPrimaryEmail());


        Log.e("agenda", "agenda " + objects.get(position).getAgenda());
        mholder.textViewActivities.setText(objects.get(position).getAgenda());

        try {
            // ActivityCommentExtDcs holds a JSON array of comments, and the count is its element
            // count. A null or malformed value throws here and is caught, and the count text
            // then shows zero.
            Log.e("length", "----> " + objects.get(position).getActivityCommentExtDcs().length());
            JSONArray jsonArray = new JSONArray(objects.get(position).getActivityCommentExtDcs());
            mholder.Comment_Count.setText("Comment: " + jsonArray.length());
        } catch (Exception e) {
            mholder.Comment_Count.setText("Comment: 0");
            e.printStackTrace();
        }
        // Dates are formatted only for non-separator rows, and only when present. A row with an
        // empty date therefore keeps whatever text its recycled view last held.
        if (!objects.get(position).isSeparator()) {

            if (!CommonFunction.checkString(objects.get(position).getClientCreatedDate(), "").equals(""))
                mholder.txtcreateddate.setText(DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(objects.get(position).getClientCreatedDate()));
            if (!CommonFunction.checkString(objects.get(position).getFromDate(), "").equals(""))
                mholder.txtfromdate.setText(DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_not_12hour(objects.get(position).getFromDate()));

        }
        // headerdate is filled from CreatedDate for every row but is made visible only for
        // separators. Separators also hide the card, so they show the date header alone.
        mholder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday1(objects.get(position).getCreatedDate()));
        if (objects.get(position).isSeparator()) {
            mholder.headerdate.setVisibility(View.VISIBLE);
            mholder.activity_cardview.setVisibility(View.GONE);
        } else {
            mholder.headerdate.setVisibility(View.GONE);
            mholder.activity_cardview.setVisibility(View.VISIBLE);
        }

        // The handlers use the position captured when the row was bound, not these tags. After any
        // list change, notifyDataSetChanged makes the list rebind the visible rows with their new
        // positions.
        mholder.imageViewComment.setTag(position);
        mholder.imageViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onCommentBtnClick(objects.get(position).getActivityId());
                }
            }
        });
        mholder.viewActivity.setTag(position);
        mholder.viewActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onViewActivityBtnClick(objects.get(position));
                }
            }
        });
        mholder.imageEditActivity.setTag(position);
        mholder.imageEditActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The position passed is the index in the current, possibly filtered, list,
                    // not the index in the full copy.
                    mClickListener.onEditBtnClick(objects.get(position).getActivityId(), position);
                }
            }
        });

        mholder.imageDeleteActivity.setTag(position);
        mholder.imageDeleteActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Activities not yet synced have no server id and are removed locally
                    if (!CommonFunction.checkString(objects.get(position).getActivityId(), "").equals(""))
                        mClickListener.onDeleteBtnClick(objects.get(position).getActivityId());
                    else {
                        // The local row is removed by its local id. The item is then removed from
                        // the shown list and from the filter snapshot.
                        dpsFunctionFlow.deleteSelectedTableData("tbl_lead_activity", ParameterUtill.Id, objects.get(position).getId());
                        // remove(int) returns the removed item, which is then removed from the
                        // copy by equals. This stops a later empty filter from bringing the
                        // deleted row back. notifyDataSetChanged then redraws the shifted rows.
                        LeadActicvityDtoString_Separator removed = objects.remove(position);
                        arraylist.remove(removed);
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return view;
    }

    private void initializeViews(LeadActicvityDtoString object, ViewHolder holder) {
    }


    /**
     * Rebuilds objects from the full copy. Empty text restores every row; otherwise only rows
     * whose agenda contains the text are kept, ignoring case in the default locale. For example,
     * "pest" keeps an agenda reading "Pest control visit". Separator rows are matched on their own
     * agenda like any other row, so a date header survives only if its agenda matches.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        objects.clear();
        if (charText.length() == 0) {
            objects.addAll(arraylist);
        } else {
            for (LeadActicvityDtoString_Separator wp : arraylist) {
                if (wp.getAgenda().toLowerCase(Locale.getDefault()).contains(charText)) {
                    objects.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the looked-up views of one row. It is stored as the row's tag.
     */
    protected class ViewHolder {
        private TextView textViewDate, txtcreateddate, txtfromdate, textViewActivities, txtContactName, txtCompanyName, txtAddress,
                txtPrimaryPhone, txtSecondaryPhone, txtCell1, txtCell2, txtPrimaryEmail, txtParticipants, Comment_Count, headerdate;
        private ImageView imageViewComment, imageEditActivity, imageDeleteActivity, AddressIcon, MailIcon, CallIcon, viewActivity;
        private CardView activity_cardview;
    }

    /**
     * Shows a dialog with no title bar that lists the four numbers and hides each line whose
     * number is null or empty. The cancel button only dismisses the dialog, and no dial action is
     * set here.
     */
    private void displayCallDialog(LeadActicvityDtoString_Separator dto) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);

        LinearLayout CellNo1Lout = dialog.findViewById(R.id.CellNo1Lout);
        LinearLayout CellNo2Lout = dialog.findViewById(R.id.CellNo2Lout);
        LinearLayout PrimaryPhoneLout = dialog.findViewById(R.id.PrimaryPhoneLout);
        LinearLayout SecondaryPhoneLout = dialog.findViewById(R.id.SecondaryPhoneLout);

        TextView CellNo1 = dialog.findViewById(R.id.CellNo1);
        TextView CellNo2 = dialog.findViewById(R.id.CellNo2);
        TextView PrimaryPhone = dialog.findViewById(R.id.PrimaryPhone);
        TextView SecondaryPhone = dialog.findViewById(R.id.SecondaryPhone);

        CellNo1.setText(dto.getCellPhone1());
        CellNo2.setText(dto.getCellPhone2());
        PrimaryPhone.setText(dto.getPrimaryPhone());
        SecondaryPhone.setText(dto.getSecondaryPhone());

        if (CommonFunction.checkString(dto.getCellPhone1(), "").equals("")) {
            CellNo1Lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(dto.getCellPhone2(), "").equals("")) {
            CellNo2Lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(dto.getPrimaryPhone(), "").equals("")) {
            PrimaryPhoneLout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(dto.getSecondaryPhone(), "").equals("")) {
            SecondaryPhoneLout.setVisibility(View.GONE);
        }

        ((Button) dialog.findViewById(R.id.btnCancel_notes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a dialog with no title bar that lists both emails and hides each line whose address is
     * null or empty. The cancel button only dismisses the dialog.
     */
    private void displayEmailDialog(LeadActicvityDtoString_Separator dto) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);

        LinearLayout PrimaryEmailLout = dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout SecondaryEmailLout = dialog.findViewById(R.id.SecondaryEmailLout);

        TextView PrimaryEmail = dialog.findViewById(R.id.PrimaryEmail);
        TextView SecondaryEmail = dialog.findViewById(R.id.SecondaryEmail);

        PrimaryEmail.setText(dto.getPrimaryEmail());
        SecondaryEmail.setText(dto.getSecondaryEmail());

        if (CommonFunction.checkString(dto.getPrimaryEmail(), "").equals("")) {
            PrimaryEmailLout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(dto.getSecondaryEmail(), "").equals("")) {
            SecondaryEmailLout.setVisibility(View.GONE);
        }

        ((Button) dialog.findViewById(R.id.btnCancel_notes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Row-action callbacks. Delete is called only for rows that have an activity id; rows without
     * one are deleted locally by the adapter.
     */
    public interface BtnClickListener {
        void onCommentBtnClick(String activityId);

        void onDeleteBtnClick(String activityId);

        void onEditBtnClick(String activityId, int pos);

        void onViewActivityBtnClick(LeadActicvityDtoString_Separator dto);


    }


}
