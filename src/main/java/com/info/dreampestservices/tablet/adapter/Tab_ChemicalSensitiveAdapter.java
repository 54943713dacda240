/*
 * Feeds a ListView with contact rows from chemicalSensitivityDTO entries, showing name, two
 * emails, three phone numbers and an address. getView reuses a recycled view when one is given but
 * looks up every child view again and attaches a new holder as the tag. Tapping the address builds
 * a maps URL from the encoded address and starts a specific maps activity. If that activity cannot
 * be started, the exception is caught and logged.
 */
package com.info.dreampestservices.tablet.adapter;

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

public class Tab_ChemicalSensitiveAdapter extends BaseAdapter {
    CommonFunction commanFunction;
    private LayoutInflater layoutInflater;
    private List<chemicalSensitivityDTO> objects;
    private Context context;

    protected class ViewHolder {

        private TextView txtFullName, txtPrimaryEmail, txtSecondaryEmail, txtPrimaryPhone, txtSecondaryPhone,
                txtCellPhone, txtAddress;


    }

    public Tab_ChemicalSensitiveAdapter(Context context, List<chemicalSensitivityDTO> _objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The empty list is replaced at once. The adapter keeps a reference to the caller's list,
        // so changes the caller makes to that list are seen here.
        this.objects = new ArrayList<chemicalSensitivityDTO>();
        this.objects = _objects;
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
    public View getView(int position, View view, ViewGroup parent) {
        // A new holder is made on every call, and the views are found again rather than read back
        // from the tag.
        final ViewHolder viewHolder = new ViewHolder();
        final chemicalSensitivityDTO dtoitem = objects.get(position);
        if (view == null) {
            view = layoutInflater.inflate(R.layout.tab_chemical_sensitive_dialog_item, null);

        }

        viewHolder.txtFullName = view.findViewById(R.id.txtFullName);
        viewHolder.txtPrimaryEmail = view.findViewById(R.id.txtPrimaryEmail);
        viewHolder.txtSecondaryEmail = view.findViewById(R.id.txtSecondaryEmail);
        viewHolder.txtPrimaryPhone = view.findViewById(R.id.txtPrimaryPhone);
        viewHolder.txtSecondaryPhone = view.findViewById(R.id.txtSecondaryPhone);
        viewHolder.txtCellPhone = view.findViewById(R.id.txtCellPhone);
        viewHolder.txtAddress = view.findViewById(R.id.txtAddress);

        view.setTag(viewHolder);
        viewHolder.txtFullName.setText(dtoitem.getFullName());
        viewHolder.txtPrimaryEmail.setText(dtoitem.getPrimaryEmail());
        viewHolder.txtSecondaryEmail.setText(dtoitem.getSecondaryEmail());
        viewHolder.txtPrimaryPhone.setText(dtoitem.getPrimaryPhone());
        viewHolder.txtSecondaryPhone.setText(dtoitem.getSecondaryPhone());
        viewHolder.txtCellPhone.setText(dtoitem.getCellPhone1());
        viewHolder.txtAddress.setText(dtoitem.getFullAddress());


        viewHolder.txtAddress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {

                    // Uri.encode escapes spaces and punctuation so the address stays a single
                    // query value. For example, "12 Main St" becomes "12%20Main%20St".
                    String address = "http://maps.google.com/maps?addr=" +  Uri.encode(dtoitem.getFullAddress());

                    Intent mapCall = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
                    // Pinning the class name means the intent only works if that maps activity is
                    // installed. Otherwise startActivity throws and the catch below logs the
                    // error.
                    mapCall.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    context.startActivity(mapCall);
                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());
                }

            }
        });

        return view;
    }

    private void initializeViews(LeadAllDetailDTOC leadAllDetailDTO, ViewHolder holder) {

    }

}
