/*
 * Lists purchase order history in an AdapterView, one row per PurchaseOrdersHistoryDTO. getView
 * fills the row's text fields and picks a label and description field by PO type and status. It
 * shows a receive button only for approved orders. Tapping the button or the row starts an
 * activity that is keyed by the purchase order number.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.PurchaseOrdersHistoryDTO;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_RecievePOActivity;
import com.info.dreampestservices.tablet.Activity.Tab_PODetailActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

 public class Tab_History_PO_Adapter extends BaseAdapter {

	 CommonFunction commanFunction;
        private LayoutInflater layoutInflater;
        private List<PurchaseOrdersHistoryDTO> objects;
        private Context context;

        public Tab_History_PO_Adapter(Context c,
                                          List<PurchaseOrdersHistoryDTO> objects) {
            context = c;
            layoutInflater = LayoutInflater.from(context);
            this.objects = new ArrayList<PurchaseOrdersHistoryDTO>();
            // The empty list made on the line above is replaced at once, so the adapter reads the
            // caller's list itself and shows its later changes once the data set is notified.
            this.objects=objects;
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public PurchaseOrdersHistoryDTO getItem(int position) {
            return objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh holder is built on every call and all views are looked up again, whether or
            // not convertView was reused.
            final ViewHolder holder = new ViewHolder();
           final  PurchaseOrdersHistoryDTO purchaseOrdersHistoryDTO = objects.get(position);
            // A recycled row view is reused as is, and only a missing one is inflated, without
            // attaching it to the parent.
            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        R.layout.purchaseorder_history, null);
            }

            holder.txtPONumber = (TextView) convertView
                    .findViewById(R.id.txtPONumber);
            holder.txtLocation = (TextView) convertView
                    .findViewById(R.id.txtLocation);
            holder.txtWONumber = (TextView) convertView
                    .findViewById(R.id.txtWONumber);
            holder.txtPOType = (TextView) convertView
                    .findViewById(R.id.txtPOType);
            holder.txtVendorName = (TextView) convertView
                    .findViewById(R.id.txtVendorName);
            holder.txtTechnician = (TextView) convertView
                    .findViewById(R.id.txtTechnician);
            holder.txtRoute = (TextView) convertView
                    .findViewById(R.id.txtRoute);
            holder.txtStatus = (TextView) convertView
                    .findViewById(R.id.txtStatus);
            holder.PODescriptionLable = (TextView) convertView
                    .findViewById(R.id.PODescriptionLable);
            holder.txtPOGeneralDescription = (TextView) convertView
                    .findViewById(R.id.txtPOGeneralDescription);
            holder.btnRecievePO = (Button) convertView
                    .findViewById(R.id.btnRecievePO);

            holder.POItemRootLout = (RelativeLayout) convertView
                    .findViewById(R.id.POItemRootLout);
            convertView.setTag(holder);

            holder.txtPONumber.setText(CommonFunction.checkString(purchaseOrdersHistoryDTO.getPurchaseOrderNumber(),""));
            holder.txtLocation.setText(CommonFunction.checkString(purchaseOrdersHistoryDTO.getLocationName(),""));
            holder.txtWONumber.setText(CommonFunction.checkString(purchaseOrdersHistoryDTO.getWorkOrderNo(),""));

            // A PO type of the string "true" marks a generic order, which shows its PO
            // description; any other value is a standard order, which shows its PO notes under a
            // different label. equals is called on the value directly, so getPOType must not
            // return null here.
            if (purchaseOrdersHistoryDTO.getPOType().equals("true")) {
                //true- Genric
                holder.txtPOType.setText("Generic");
                holder.PODescriptionLable.setText("PO Description");
                holder.txtPOGeneralDescription.setText(CommonFunction.checkString(purchaseOrdersHistoryDTO.getPODescription(),""));
            } else {
                holder.txtPOType.setText("Standard");
                holder.PODescriptionLable.setText("PO Notes");
                holder.txtPOGeneralDescription.setText(CommonFunction.checkString(purchaseOrdersHistoryDTO.getPONotes(),""));
            }
            holder.txtVendorName.setText(CommonFunction.checkString(purchaseOrdersHistoryDTO.getVendorName(),""));
            holder.txtTechnician.setText(CommonFunction.checkString(purchaseOrdersHistoryDTO.getTechnicianName(),""));
            holder.txtRoute.setText(CommonFunction.checkString(purchaseOrdersHistoryDTO.getRouteName(),""));

            String status=CommonFunction.checkString(purchaseOrdersHistoryDTO.getStatus(),"");
            // Status codes "0" to "3" map to Pending, Approved, Received and Decline, and only "1"
            // shows the receive button. Any other value sets neither the label nor the button
            // visibility, so a reused row keeps what it last showed.
            if (status.equals("0")) {
                holder.txtStatus.setText("Pending");
                holder.btnRecievePO.setVisibility(View.GONE);
            }else if(status.equals("1")){
                holder.txtStatus.setText("Approved");
                holder.btnRecievePO.setVisibility(View.VISIBLE);
            }else if(status.equals("2")){
                holder.txtStatus.setText("Received");
                holder.btnRecievePO.setVisibility(View.GONE);
            }else if(status.equals("3")){
                holder.txtStatus.setText("Decline");
                holder.btnRecievePO.setVisibility(View.GONE);
            }

            // The listener is set on every bind, so it always captures this row's DTO; the
            // purchase order number travels as an extra under the
            // ParameterUtill.PurchaseOrderNumber key.
            holder.btnRecievePO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, Tab_Mechanical_RecievePOActivity.class);
                    i.putExtra(ParameterUtill.PurchaseOrderNumber,CommonFunction.checkString(purchaseOrdersHistoryDTO.getPurchaseOrderNumber(),""));
                    context.startActivity(i);
                }
            });

            // Tapping anywhere on the row opens the detail screen for the same purchase order
            // number that the receive button uses.
            holder.POItemRootLout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, Tab_PODetailActivity.class);
                    i.putExtra(ParameterUtill.PurchaseOrderNumber,CommonFunction.checkString(purchaseOrdersHistoryDTO.getPurchaseOrderNumber(),""));
                    context.startActivity(i);
                }
            });

            return convertView;
        }

        /**
         * Holds the row's views for one getView call; getView stores it as the row's tag.
         */
        protected class ViewHolder {
            private TextView txtPONumber, txtLocation, txtWONumber, txtPOType, txtVendorName,
                    txtTechnician, txtRoute, txtStatus,PODescriptionLable,txtPOGeneralDescription;
            private Button btnRecievePO;
            private RelativeLayout POItemRootLout;
        }
    }
