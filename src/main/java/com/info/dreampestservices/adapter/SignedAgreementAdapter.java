/*
 * Lists signed agreements in a RecyclerView, one card per SignedAgreementDTO, showing opportunity
 * and account numbers, customer, company, service address, email, signed and scheduled dates, flow
 * type and estimated value. A tap on the card goes to the OnItemClickListener, while the card's
 * icon buttons act inside the adapter. Print opens PrintDocument for the lead, map sends the
 * service address to a maps app, and email or call open a dialog listing only the contact values
 * that are present. Each button keeps its row position as a view tag, and its handler reads the
 * tag back to fetch the DTO from listdata. The Activity passed in is used for preferences,
 * messages, dialogs and starting activities.
 */
package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.Activity.PrintDocument;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SignedAgreementDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;

public class SignedAgreementAdapter extends RecyclerView.Adapter<SignedAgreementAdapter.ViewHolder> {
    /**
     * Caller's list, read by position in bind and in every button handler.
     */
    private ArrayList<SignedAgreementDTO> listdata;
    /**
     * Activity used as context to start PrintDocument and the maps intent, to build dialogs and to
     * read the EmployeeName preference.
     */
    private Activity mcontext;

    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SignedAgreementDTO item, View view);
    }

    /**
     * The listener is stored final and called for card taps.
     */
    public SignedAgreementAdapter(ArrayList<SignedAgreementDTO> listdata,
                                  OnItemClickListener listener, Activity pcontext) {
        this.listdata = listdata;
        this.listener = listener;
        this.mcontext = pcontext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.signed_agreement_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SignedAgreementDTO myListData = listdata.get(position);

        holder.OpportunityNo.setText(listdata.get(position).getFirstName());

        // Labels get fixed prefixes; for opportunity 1024 and account 77 the views read
        // "Opportunity#: 1024" and ", Ac#: 77", the comma letting the account text follow the
        // opportunity number.
        holder.OpportunityNo.setText("Opportunity#: " + listdata.get(position).getOpportunityNo());
        holder.AccountNo.setText(", Ac#: " + listdata.get(position).getAccountNo());
        holder.UserName.setText(listdata.get(position).getFirstName());
        holder.CompanyName.setText(listdata.get(position).getCompanyName());
        holder.ServicesAddress.setText(listdata.get(position).getServiceAddress());
        holder.PrimaryEmail.setText(listdata.get(position).getPrimaryEmail());
        // The sales representative is the EmployeeName shared preference, not a DTO field, so
        // every card shows the same name.
        holder.SalesRepresentative.setText(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName"));
        holder.OpportunityName.setText(listdata.get(position).getOpportunityName());
        // Dates go through checkStringisNull with an empty default, so no value is set straight
        // from a possibly missing field.
        holder.SignedDate.setText(CommonFunction.checkStringisNull(listdata.get(position).getClientSignedDate(), ""));
        holder.ScheduledFor.setText(CommonFunction.checkStringisNull(listdata.get(position).getScheduleFor(), ""));
        holder.OpportunityType.setText(listdata.get(position).getFlowType());
        // The estimate is passed through checkString with "N/A" as the fallback and shown after
        // "EST: ".
        holder.ESTTime.setText("EST: " + CommonFunction.checkString(listdata.get(position).getEstimatedValue(), "N/A"));

        holder.rootlout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(myListData, view);
            }
        });

        // The position is stored as a tag and read back with an int cast in the handler, which
        // finds the row's DTO.
        holder.print_btn.setTag(position);

        holder.print_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                int pos = (int) v.getTag();
                // Printing is offered only when the lead id is non-null; PrintDocument gets the
                // lead id and the opportunity number under the ParameterUtill keys.
                if (listdata.get(pos).getLeadId() != null) {
                    Intent intent = new Intent(mcontext, PrintDocument.class);
                    intent.putExtra(ParameterUtill.LeadId, listdata.get(pos).getLeadId());
                    intent.putExtra(ParameterUtill.LeadNumber, listdata.get(pos).getOpportunityNo());
                    mcontext.startActivity(intent);

                }
            }
        });

        holder.mapBtn.setTag(position);
        holder.mapBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // startActivity throws when no app handles the intent; the exception is caught and
                // logged, so the tap does nothing instead of crashing.
                try {

                    int pos = (int) v.getTag();
                    String addr = CommonFunction.checkString(listdata.get(pos).getServiceAddress(), "");
                    // With an empty or missing address no intent is started.
                    if (!addr.equals("")) {
                        // Uri.encode escapes the address for the query, e.g. "12 Main St" becomes
                        // "12%20Main%20St" in "geo:0,0?q=12%20Main%20St".
                        Uri navigationIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(addr)); //geo URI searching for the service address
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
                        // Setting the package sends the intent only to the Google Maps app; if it
                        // is absent, the catch below handles the failure.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        mcontext.startActivity(mapIntent);
                    }
                } catch (Exception ex) {
                    Log.e("Activity Not found", ex.toString());
                }
            }
        });

        holder.emailBtn.setTag(position);
        holder.emailBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int pos = (int) v.getTag();
                SignedAgreementDTO mSDTO = listdata.get(pos);
                // The dialog opens if either email is present; when both are empty only a message
                // is shown.
                if (CommonFunction.checkString(mSDTO.getPrimaryEmail(), "").equals("") &&
                        CommonFunction.checkString(mSDTO.getSecondaryEmail(), "").equals("")) {
                    CommonFunction.showMessage("Email Not Available.", mcontext);
                } else {
                    displayEmailDialog(listdata.get(pos));
                }
            }
        });

        holder.callBtn.setTag(position);
        holder.callBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                int pos = (int) v.getTag();
                SignedAgreementDTO mSDTO = listdata.get(pos);
                // Any one of cell, primary or secondary phone is enough to open the dialog; all
                // three empty shows a message instead.
                if (CommonFunction.checkString(mSDTO.getCellNo(), "").equals("") &&
                        CommonFunction.checkString(mSDTO.getPrimaryPhone(), "").equals("") &&
                        CommonFunction.checkString(mSDTO.getSecondaryPhone(), "").equals("")) {
                    CommonFunction.showMessage("Contact Not Available.", mcontext);
                } else {
                    displayCallDialog(listdata.get(pos));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Holds the card's views, found once per inflated signed_agreement_item; bind sets their text
     * and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView OpportunityNo;
        public TextView AccountNo;
        public TextView UserName;
        public TextView CompanyName;
        public TextView ServicesAddress;
        public TextView PrimaryEmail;
        public TextView SalesRepresentative;
        public TextView OpportunityName;
        public TextView SignedDate;
        public TextView ScheduledFor;
        public TextView OpportunityType;
        public AppCompatButton ESTTime;
        public AppCompatImageButton print_btn;
        public AppCompatImageButton mapBtn;
        public AppCompatImageButton emailBtn;
        public AppCompatImageButton callBtn;
        public LinearLayout rootlout;

        public ViewHolder(View itemView) {
            super(itemView);

            this.OpportunityNo = (TextView) itemView.findViewById(R.id.OpportunityNo);
            this.AccountNo = (TextView) itemView.findViewById(R.id.AccountNo);
            this.UserName = (TextView) itemView.findViewById(R.id.UserName);
            this.CompanyName = (TextView) itemView.findViewById(R.id.CompanyName);
            this.ServicesAddress = (TextView) itemView.findViewById(R.id.ServicesAddress);
            this.PrimaryEmail = (TextView) itemView.findViewById(R.id.PrimaryEmail);
            this.SalesRepresentative = (TextView) itemView.findViewById(R.id.SalesRepresentative);
            this.OpportunityName = (TextView) itemView.findViewById(R.id.OpportunityName);
            this.SignedDate = (TextView) itemView.findViewById(R.id.SignedDate);
            this.ScheduledFor = (TextView) itemView.findViewById(R.id.ScheduledFor);
            this.OpportunityType = (TextView) itemView.findViewById(R.id.OpportunityType);
            this.ESTTime = (AppCompatButton) itemView.findViewById(R.id.ESTTime);
            this.print_btn = (AppCompatImageButton) itemView.findViewById(R.id.print_btn);
            this.mapBtn = (AppCompatImageButton) itemView.findViewById(R.id.mapBtn);
            this.emailBtn = (AppCompatImageButton) itemView.findViewById(R.id.emailBtn);
            this.callBtn = (AppCompatImageButton) itemView.findViewById(R.id.callBtn);
            this.rootlout = (LinearLayout) itemView.findViewById(R.id.rootlout);

        }
    }

    /**
     * Builds a dialog from mail_dialog with both emails and hides the row of each email that is
     * empty; the cancel button only dismisses it.
     */
    private void displayEmailDialog(final SignedAgreementDTO dto) {
        final Dialog dialog = new Dialog(mcontext);
        // The title feature must be requested before setContentView, as Android does not allow it
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);

        LinearLayout primaryEmailLout = (LinearLayout) dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout secondaryEmailLout = (LinearLayout) dialog.findViewById(R.id.SecondaryEmailLout);

        TextView primaryEmail = (TextView) dialog.findViewById(R.id.PrimaryEmail);
        TextView secondaryEmail = (TextView) dialog.findViewById(R.id.SecondaryEmail);

        primaryEmail.setText(dto.getPrimaryEmail());
        secondaryEmail.setText(dto.getSecondaryEmail());


        // checkString with an empty fallback makes missing and blank emails both count as absent,
        // hiding the row.
        if (CommonFunction.checkString(dto.getPrimaryEmail(), "").equals(""))
            primaryEmailLout.setVisibility(View.GONE);

        if (CommonFunction.checkString(dto.getSecondaryEmail(), "").equals(""))
            secondaryEmailLout.setVisibility(View.GONE);


        Button closebtn = (Button) dialog.findViewById(R.id.btnCancel_notes);

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same pattern as the email dialog, for call_dialog: shows cell, primary and secondary phones
     * and hides rows whose value is empty.
     */
    private void displayCallDialog(final SignedAgreementDTO dto) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);

        LinearLayout cell1Lout = (LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        LinearLayout cell2Lout = (LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        LinearLayout primaryPhoneLout = (LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        LinearLayout secondaryPhoneLout = (LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);

        TextView cellNo1 = (TextView) dialog.findViewById(R.id.CellNo1);
        TextView cellNo2 = (TextView) dialog.findViewById(R.id.CellNo2);
        TextView primaryPhone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        TextView secondaryPhone = (TextView) dialog.findViewById(R.id.SecondaryPhone);

        cellNo1.setText(dto.getCellNo());
        primaryPhone.setText(dto.getPrimaryPhone());
        secondaryPhone.setText(dto.getSecondaryPhone());


        if (CommonFunction.checkString(dto.getCellNo(), "").equals(""))
            cell1Lout.setVisibility(View.GONE);

        // The second cell-number row gets no value from the DTO and is hidden every time.
        cell2Lout.setVisibility(View.GONE);

        if (CommonFunction.checkString(dto.getPrimaryPhone(), "").equals(""))
            primaryPhoneLout.setVisibility(View.GONE);

        if (CommonFunction.checkString(dto.getSecondaryPhone(), "").equals(""))
            secondaryPhoneLout.setVisibility(View.GONE);


        // The cancel button has the same id as in the email dialog; it only dismisses.
        Button closebtn = (Button) dialog.findViewById(R.id.btnCancel_notes);

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
