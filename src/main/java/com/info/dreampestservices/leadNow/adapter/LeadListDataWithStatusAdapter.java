/*
 * Shows leads as rows of the lead_list_data_adapter layout, each built from a LeadAllDetailDTOC
 * whose related records arrive as JSON strings. On every bind, getView parses those strings with
 * Gson to fill the submitter, customer name and account number, next to the plain lead name,
 * status and amount. setFilter swaps in a new list and notifies the widget, so filtered results
 * replace the current rows. Most parse and set steps sit in try blocks whose exceptions are
 * ignored, which leaves the affected view showing its previous text for that bind.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountCompanyDTO;
import com.info.dreampestservices.dto.AccountContactDTO;
import com.info.dreampestservices.dto.AccountDTO;
import com.info.dreampestservices.leadNow.dto.SubmittedByDetailExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.ServiceLocationDcDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class LeadListDataWithStatusAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<LeadAllDetailDTOC> objects;
    CommonFunction commanFunction;
    /**
     * The inflater comes from the caller and is not built from the context, and the list is kept
     * by reference, so the second assignment replaces the empty list made just before it.
     */
    public LeadListDataWithStatusAdapter(Context context, ArrayList<LeadAllDetailDTOC> objects, LayoutInflater layoutInflater) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.objects = new ArrayList<>();
        this.objects = objects;
    }
    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public LeadAllDetailDTOC getItem(int pos) {
        return objects.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        final ViewHolder hold;
        // A recycled view already holds its ViewHolder in the tag, so findViewById runs only for
        // newly inflated rows.
        if (view == null) {
            hold = new ViewHolder();
            view = layoutInflater.inflate(R.layout.lead_list_data_adapter, null);

            hold.txtLeadName = view.findViewById(R.id.txtLeadName);
            hold.txtStage = view.findViewById(R.id.txtStage);
            hold.txtAmount = view.findViewById(R.id.txtAmount);
            hold.txtAddress = view.findViewById(R.id.txtAddress);
            hold.txtAcc = view.findViewById(R.id.txtAcc);
            hold.txtAssignTo = view.findViewById(R.id.txtAssignTo);

            view.setTag(hold);
        } else {
            hold = (ViewHolder) view.getTag();
        }
        hold.txtLeadName.setText(objects.get(pos).getName());
        hold.txtStage.setText(objects.get(pos).getStatus());
        // A single Gson instance parses all of this row's JSON fields during this bind.
        Gson gson = new Gson();
        CustomerExtDcDTO customer_Detail = gson.fromJson(objects.get(pos).getCustomerExtDc(), CustomerExtDcDTO.class);
        ServiceLocationDcDTO serviceLocation = gson.fromJson(objects.get(pos).getServiceLocationDc(), ServiceLocationDcDTO.class);
        // Submitted-by JSON is parsed only when present. When it is null, the assigned-to view is
        // cleared in this bind.
        if (objects.get(pos).getSubmittedByDetailExtDc()!=null){
            SubmittedByDetailExtDcDTO submittedByDetailExtDc = gson.fromJson(objects.get(pos).getSubmittedByDetailExtDc(), SubmittedByDetailExtDcDTO.class);
            hold.txtAssignTo.setText(CommonFunction.checkStringisNull(submittedByDetailExtDc.getFullName(),""));
        } else {
            hold.txtAssignTo.setText("");
        }
        try {
            // The amount gets a "$ " prefix, with "NA" passed to checkStringisNull as the fallback
            // for a missing lead value.
            hold.txtAmount.setText("$ "+ CommonFunction.checkStringisNull(objects.get(pos).getLeadValue(),"NA"));
        }catch (Exception e){
        }



        Log.e("------", "objects Account----->" + objects.get(pos).getAccount());
        Log.e("------", "objects Account Contact----->" + objects.get(pos).getAccountContact());
        Log.e("------", "objects Account Company----->" + objects.get(pos).getAccountCompany());
        commanFunction=new CommonFunction();

        // These start as empty DTOs, so the account-number step further down still has an object
        // to read when the account JSON is null or a parse before it throws.
        AccountCompanyDTO accountCompanyDetails=new AccountCompanyDTO();
        AccountContactDTO accountContactDetails = new AccountContactDTO();
        AccountDTO accountDetails = new AccountDTO();

        try {
            String ful_name="";
            String company_name="";
            // The customer name puts the company name first and then the contact's full name,
            // joined by " / ". Company "A" with contact "B" gives "Customer Name: A / B", company
            // only gives "Customer Name: A", contact only gives "Customer Name: B", and neither
            // gives "Customer Name: N/A".
            if(!CommonFunction.checkString(objects.get(pos).getAccountCompany(), "").equals("")){
                accountCompanyDetails = gson.fromJson(objects.get(pos).getAccountCompany(), AccountCompanyDTO.class);
                company_name = CommonFunction.checkString(accountCompanyDetails.getName(), "");
                ful_name = company_name;
            }
            if(!CommonFunction.checkString(objects.get(pos).getAccountContact(), "").equals("")){
                accountContactDetails = gson.fromJson(objects.get(pos).getAccountContact(), AccountContactDTO.class);
                if (company_name != "") {
                    if (accountContactDetails.getFullName() != null)
                        ful_name = company_name + " / " + accountContactDetails.getFullName();
                } else {
                    if (accountContactDetails.getFullName() == null) {
                        ful_name = "";
                    } else {
                        ful_name =accountContactDetails.getFullName();
                    }
                }
            }
            // Trimming before the empty check means a name that is only spaces is also shown as
            // N/A.
            ful_name = CommonFunction.checkString(ful_name.trim(), "");
            Log.e("Full Name ", ful_name + "----");
            hold.txtAddress.setText(ful_name.equals("")? "Customer Name: N/A":"Customer Name: "+ful_name);
            // Only a null account string skips parsing; any other value goes to Gson, and a
            // failure there lands in the catch below.
            if(objects.get(pos).getAccount()!=null){
                accountDetails = gson.fromJson(objects.get(pos).getAccount(), AccountDTO.class);
            }
        }catch (Exception e) {
        }

        try {
            // Reads the account number from the parsed account, or from the empty AccountDTO when
            // no account JSON was parsed.
            hold.txtAcc.setText(accountDetails.getAccountNo());
        }catch (Exception e){
        }

        return view;
    }

    private void initializeViews(LeadAllDetailDTOC object, ViewHolder holder) {

    }
    /**
     * The given elements are added to a new ArrayList, so later changes to countryModels do not
     * alter the adapter's rows; notifyDataSetChanged then makes the widget call getView again over
     * the new list.
     */
    public void setFilter(List<LeadAllDetailDTOC> countryModels) {
        objects = new ArrayList<>();
        objects.addAll(countryModels);
        notifyDataSetChanged();
    }


    protected class ViewHolder {
        private TextView txtLeadName,txtStage,txtAmount,txtAddress,txtAcc,txtAssignTo;
    }
}
