/*
 * Shows signed-agreement records as RecyclerView rows with opportunity, account, contact and
 * schedule details; the sales representative shown on every row is read from shared preferences,
 * not from the record. A tap on the row goes to the caller's OnItemClickListener, while the four
 * buttons act inside the adapter. Print opens Tab_PrintDocument with the lead id and opportunity
 * number, map asks the Google Maps app to search the service address, and email and call open
 * small dialogs listing only the non-blank addresses or numbers. Button handlers find their record
 * through the adapter position saved as the view tag at bind time, so the list should not change
 * without notifying the adapter.
 */
package com.info.dreampestservices.tablet.adapter;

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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SignedAgreementDTO;
import com.info.dreampestservices.tablet.Activity.Tab_PrintDocument;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;

public class Tab_SignedAgreementAdapter extends RecyclerView.Adapter<Tab_SignedAgreementAdapter.ViewHolder> {
    /**
     * Kept as the caller's own list object, so items the caller adds or removes show up here once
     * the adapter is notified.
     */
    private ArrayList<SignedAgreementDTO> listdata;
    private final OnItemClickListener listener;
    /**
     * Activity used as the context for reading preferences, starting other activities and building
     * dialogs.
     */
    private Activity mcontext;

    public Tab_SignedAgreementAdapter(ArrayList<SignedAgreementDTO> listdata, OnItemClickListener listener, Activity activity) {
        this.listdata = listdata;
        this.listener = listener;
        this.mcontext = activity;
    }

    @NonNull
    @Override
    public Tab_SignedAgreementAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_signed_agreement_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final Tab_SignedAgreementAdapter.ViewHolder holder, final int position) {
        // Captured once per bind for the row click; the button handlers instead look the record up
        // again by tag when clicked.
        final SignedAgreementDTO myListData = listdata.get(position);
        holder.OpportunityNo.setText(listdata.get(position).getFirstName());
        // OpportunityNo and AccountNo read as one line, e.g. "Opportunity#: 1024" followed by ",
        // Ac#: 77" gives "Opportunity#: 1024, Ac#: 77".
        holder.OpportunityNo.setText("Opportunity#: " + listdata.get(position).getOpportunityNo());
        holder.AccountNo.setText(", Ac#: " + listdata.get(position).getAccountNo());
        holder.UserName.setText(listdata.get(position).getFirstName());
        holder.CompanyName.setText(listdata.get(position).getCompanyName());
        holder.ServicesAddress.setText(listdata.get(position).getServiceAddress());
        holder.PrimaryEmail.setText(listdata.get(position).getPrimaryEmail());
        // Same value on every row: the "EmployeeName" preference of the signed-in user, not a
        // field of the record.
        holder.SalesRepresentative.setText(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName"));
        holder.OpportunityName.setText(listdata.get(position).getOpportunityName());
        holder.SignedDate.setText(CommonFunction.checkStringisNull(listdata.get(position).getClientSignedDate(), ""));
        holder.ScheduledFor.setText(CommonFunction.checkStringisNull(listdata.get(position).getScheduleFor(), ""));
        holder.OpportunityType.setText(listdata.get(position).getFlowType());
        // ESTTime is a button, so the estimate appears as a labelled button such as "EST: 250".
        holder.ESTTime.setText("EST: " + CommonFunction.checkString(listdata.get(position).getEstimatedValue(), ""));

        // Passes the record from this bind and the clicked view; the adapter itself does nothing
        // else on a row tap.
        holder.rootlout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(myListData, v);
            }
        });

        // The position is stored as a tag so the handler reads listdata at click time; whatever
        // record then sits at that index is the one used.
        holder.print_btn.setTag(position);
        holder.print_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                // With no lead id the tap does nothing, since the print screen is opened with that
                // id as its key.
                if (listdata.get(tag).getLeadId() != null) {
                    Intent i = new Intent(mcontext, Tab_PrintDocument.class);
                    i.putExtra(ParameterUtill.LeadId, listdata.get(tag).getLeadId());
                    i.putExtra(ParameterUtill.LeadNumber, listdata.get(tag).getOpportunityNo());
                    mcontext.startActivity(i);
                }
            }
        });

        holder.mapBtn.setTag(position);
        holder.mapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int tag = (int) v.getTag();
                    // A blank address leaves the tap with no effect, so the map app is never
                    // opened with an empty search.
                    String destinationLocation = CommonFunction.checkString(listdata.get(tag).getServiceAddress(), "");
                    if (!destinationLocation.equals("")) {
                        // Uri.encode escapes spaces and punctuation, e.g. "12 Oak St" becomes
                        // "12%20Oak%20St"; the geo:0,0?q= form asks the map app to search that
                        // text instead of a fixed point.
                        Uri location = Uri.parse("geo:0,0?q=" + Uri.encode(destinationLocation));
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
                        // Restricting the intent to the Google Maps package means startActivity
                        // throws ActivityNotFoundException when that app is missing, which the
                        // catch below logs instead of crashing.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        mcontext.startActivity(mapIntent);
                    }
                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());
                }
            }
        });

        holder.emailBtn.setTag(position);
        holder.emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                SignedAgreementDTO signedAgreementDTO = listdata.get(tag);
                // Both emails are normalised with an empty fallback so a missing and a blank
                // address count the same; only when both are blank is a message shown instead of
                // the dialog.
                String PrimaryEmail = CommonFunction.checkString(signedAgreementDTO.getPrimaryEmail(), "");
                String SecondaryEmail = CommonFunction.checkString(signedAgreementDTO.getSecondaryEmail(), "");
                if (PrimaryEmail.equals("") && SecondaryEmail.equals("")) {
                    CommonFunction.showMessage("Email " + "Not Available.", mcontext);
                } else {
                    displayEmailDialog(listdata.get(tag));
                }
            }
        });

        holder.callBtn.setTag(position);
        holder.callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                SignedAgreementDTO signedAgreementDTO = listdata.get(tag);
                // The dialog opens if any one of the three numbers is non-blank, and it then hides
                // the rows of the blank ones.
                String CellNo1 = CommonFunction.checkString(signedAgreementDTO.getCellNo(), "");
                String PrimaryPhone = CommonFunction.checkString(signedAgreementDTO.getPrimaryPhone(), "");
                String SecondaryPhone = CommonFunction.checkString(signedAgreementDTO.getSecondaryPhone(), "");
                if (CellNo1.equals("") && PrimaryPhone.equals("") && SecondaryPhone.equals("")) {
                    CommonFunction.showMessage("Contact " + "Not Available.", mcontext);
                } else {
                    displayCallDialog(listdata.get(tag));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per record in listdata, with no header or footer rows.
        return listdata.size();
    }

    /**
     * Looks up each child view once when the row is created so binding does not search the layout
     * again; the ids must exist in tab_signed_agreement_item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView OpportunityNo, AccountNo, UserName, CompanyName, ServicesAddress,
                PrimaryEmail, SalesRepresentative, OpportunityName, SignedDate, ScheduledFor, OpportunityType;
        public AppCompatImageButton print_btn, mapBtn, emailBtn, callBtn;
        public AppCompatButton ESTTime;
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
            this.rootlout = itemView.findViewById(R.id.rootlout);

        }
    }

    /**
     * Only row taps reach this callback; print, map, email and call are handled inside the
     * adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(SignedAgreementDTO item, View v);
    }

    /**
     * Builds a new untitled dialog on each call from mail_dialog, fills both addresses and hides
     * the row of any blank one; the dialog is not kept, and only its cancel button closes it from
     * inside.
     */
    private void displayEmailDialog(SignedAgreementDTO item) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);

        LinearLayout PrimaryEmailLout = dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout SecondaryEmailLout = dialog.findViewById(R.id.SecondaryEmailLout);
        TextView PrimaryEmail = dialog.findViewById(R.id.PrimaryEmail);
        TextView SecondaryEmail = dialog.findViewById(R.id.SecondaryEmail);

        PrimaryEmail.setText(item.getPrimaryEmail());
        SecondaryEmail.setText(item.getSecondaryEmail());

        // Uses the same blank test as the email click handler, so when this dialog opens at least
        // one of the two rows stays visible.
        if (CommonFunction.checkString(item.getPrimaryEmail(), "").equals("")) {
            PrimaryEmailLout.setVisibility(View.GONE);
        }

        if (CommonFunction.checkString(item.getSecondaryEmail(), "").equals("")) {
            SecondaryEmailLout.setVisibility(View.GONE);
        }

        Button button = dialog.findViewById(R.id.btnCancel_notes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Works like displayEmailDialog with call_dialog and three numbers: cell, primary and
     * secondary phone, each row hidden when its value is blank.
     */
    private void displayCallDialog(SignedAgreementDTO item) {
        final Dialog dialog = new Dialog(mcontext);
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

        CellNo1.setText(item.getCellNo());
        PrimaryPhone.setText(item.getPrimaryPhone());
        SecondaryPhone.setText(item.getSecondaryPhone());

        if (CommonFunction.checkString(item.getCellNo(), "").equals("")) {
            CellNo1Lout.setVisibility(View.GONE);
        }

        // The second cell row is always hidden and its text is never set, so at most three numbers
        // appear.
        CellNo2Lout.setVisibility(View.GONE);
        if (CommonFunction.checkString(item.getPrimaryPhone(), "").equals("")) {
            PrimaryPhoneLout.setVisibility(View.GONE);
        }

        if (CommonFunction.checkString(item.getSecondaryPhone(), "").equals("")) {
            SecondaryPhoneLout.setVisibility(View.GONE);
        }

        // The cancel button uses the id btnCancel_notes, the same id used in mail_dialog.
        Button button = dialog.findViewById(R.id.btnCancel_notes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
