/*
 * Shows a list of contact rows, each with a name, two emails, three phone numbers and an address,
 * from a caller-supplied list of chemicalSensitivityDTO. getCount, getItem and getView all index
 * the same list, so a position always maps to the same DTO. Tapping the address sends a view
 * intent for a maps URL built from that row's address.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.chemicalSensitivityDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class ChemicalSensitiveAdapter extends BaseAdapter{

    private Context context;
    private List<chemicalSensitivityDTO> objects;
    private LayoutInflater layoutInflater;
    CommonFunction commanFunction;

    public ChemicalSensitiveAdapter(Context context, List<chemicalSensitivityDTO> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = new ArrayList<chemicalSensitivityDTO>();
        // The adapter keeps the caller's list reference, so the caller's later edits to that list
        // show up after the list view refreshes.
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public chemicalSensitivityDTO getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call, so each row's views are looked up again even when
        // convertView is recycled.
        ViewHolder holder = new ViewHolder();
        final chemicalSensitivityDTO dtoitem = objects.get(position);

        // A row is inflated only when no recycled view is supplied; every other call rebinds an
        // existing row.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.chemical_sensitive_dialog_item, null);
        }
        holder.txtFullName = (TextView) convertView.findViewById(R.id.txtFullName);
        holder.txtPrimaryEmail = (TextView) convertView.findViewById(R.id.txtPrimaryEmail);
        holder.txtSecondaryEmail = (TextView) convertView.findViewById(R.id.txtSecondaryEmail);
        holder.txtPrimaryPhone = (TextView) convertView.findViewById(R.id.txtPrimaryPhone);
        holder.txtSecondaryPhone = (TextView) convertView.findViewById(R.id.txtSecondaryPhone);
        holder.txtCellPhone = (TextView) convertView.findViewById(R.id.txtCellPhone);
        holder.txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);


        // The holder is stored as the tag on each call, so the tag always belongs to the row's
        // latest binding.
        convertView.setTag(holder);

        holder.txtFullName.setText(dtoitem.getFullName());
        holder.txtPrimaryEmail.setText(dtoitem.getPrimaryEmail());
        holder.txtSecondaryEmail.setText(dtoitem.getSecondaryEmail());

        holder.txtPrimaryPhone.setText(dtoitem.getPrimaryPhone());
        holder.txtSecondaryPhone.setText(dtoitem.getSecondaryPhone());
        holder.txtCellPhone.setText(dtoitem.getCellPhone1());

        holder.txtAddress.setText(dtoitem.getFullAddress());

        // The listener is replaced on every bind, so a recycled row opens the address of its
        // current DTO, not the one it showed before.
        holder.txtAddress.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                try {
                    // Uri.encode escapes the address for use as a query value, for example "12
                    // Main St" becomes "12%20Main%20St".
                    String map = "http://maps.google.com/maps?addr="+ Uri.encode(dtoitem.getFullAddress());
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(map));

                    // Open the address directly in the Google Maps app
                    i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    context.startActivity(i);
                } catch (Exception e) {
                    // Reached when startActivity throws, for instance ActivityNotFoundException
                    // when no activity matches the pinned class name; the tap is then only logged.
                    Log.e("Activity Not found",e.toString());
                }
            }
        });

        return convertView;
    }
    private void initializeViews(LeadAllDetailDTOC dtoc,ViewHolder holder) {
    }

    protected class ViewHolder {
        private TextView txtFullName,txtPrimaryEmail,txtSecondaryEmail,txtPrimaryPhone,txtSecondaryPhone,txtCellPhone,txtAddress;
    }
}
