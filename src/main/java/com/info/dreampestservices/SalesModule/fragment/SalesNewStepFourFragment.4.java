package com.info.dreampestservices.SalesModule.fragment;

import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;
import java.util.List;

public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {

    View view;
    private LinearLayout layoutNonStandardItems;

    private DpsFunctionFlow dpsFunctionFlow;

    private AppointmentInfoDtoSales appointmentInfoDtoSales;

    private String leadID;

    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs_ALL = new ArrayList<>();


    private double intTotalNonstdDiscount = 0.0;
    private double intInitialPriceNonstd = 0.0;




    /**
     * Builds one row per non-standard service and appends it to layoutNonStandardItems, in list
     * order. Both totals are reset to zero first, so each call starts them fresh.
     */
    private void setNonStandard() {
        intInitialPriceNonstd = 0.0;
        intTotalNonstdDiscount = 0.0;
        for (int i = 0; i < listSoldServiceNonStandardDTOs_ALL.size(); i++) {
            View cview = LayoutInflater.from(getActivity()).inflate(R.layout.salesnew_four_non_standard_adapter, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView txtDiscountPercent_stdnonstd = (TextView) cview.findViewById(R.id.txtDiscountPercent_fourNonStd);
            TextView txtServices_stdnonstd = (TextView) cview.findViewById(R.id.txtServices_fourNonStd);
            TextView txtDescription = (TextView) cview.findViewById(R.id.txtDescription_fourNonStd);
            TextView txtInitialPrice = (TextView) cview.findViewById(R.id.txtInitialPrice_fourNonStd);
            TextView txtDiscount = (TextView) cview.findViewById(R.id.txtDiscount_fourNonStd);
            TextView txtFinalPrice = (TextView) cview.findViewById(R.id.txtFinalPrice_fourNonStd);
            TextView txtFrequency_fourNonStd = (TextView) cview.findViewById(R.id.txtFrequency_fourNonStd);
            TextView txtDepartment = (TextView) cview.findViewById(R.id.txtDepartment_fourNonStd);

            TextView txtBillingFrequency_fourNonStd = (TextView) cview.findViewById(R.id.txtBillingFrequency_fourNonStd);
            TextView txtmaintPrice_fourNonStd = (TextView) cview.findViewById(R.id.txtmaintPrice_fourNonStd);

            final CheckBox isSold = (CheckBox) cview.findViewById(R.id.isSold_threeNonStd);

            txtServices_stdnonstd.setText(listSoldServiceNonStandardDTOs_ALL.get(i).getServiceName());
            // Double.parseDouble throws NumberFormatException on text that is not a number, so one
            // malformed price stops the rest of the rows from being built.
            txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).getInitialPrice(), "00.00")), 2));
            txtDiscount.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).getDiscount(), "00.00")), 2));

            txtDiscountPercent_stdnonstd.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).getDiscountPercentage(),"0")),2));
            txtmaintPrice_fourNonStd.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).getMaintenancePrice(),"0")),2));
            // The text reads as "$", then the rounded billing price, then "/" and the frequency
            // name looked up by its sys name.
            txtBillingFrequency_fourNonStd.setText("$"+CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).
                    getBillingFrequencyPrice(),"00.00")),2)+"/"+dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies",
                    listSoldServiceNonStandardDTOs_ALL.get(i).getBillingFrequencySysName()));

            isSold.setChecked(listSoldServiceNonStandardDTOs_ALL.get(i).isSold());
            // The tag holds the whole service list, not this row's item.
            isSold.setTag(listSoldServiceNonStandardDTOs_ALL);
            // The anonymous listener can only capture a final local, so the index is copied here.
            // The click writes back by position, so the list must not be reordered or shortened
            // while these rows are on screen.
            final int finalI = i;
            // Store the sold flag in the list and the database, then refresh the screen
            isSold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cb = (CheckBox) view;
                    listSoldServiceNonStandardDTOs_ALL.get(finalI).setSold(cb.isChecked());
                    if (cb.isChecked()) {
                        // The listener is attached to isSold itself, so isSold.isChecked() here
                        // matches cb.isChecked().
                        dpsFunctionFlow.update_IsSoldServices_nonstandard(isSold.isChecked(),listSoldServiceNonStandardDTOs_ALL.get(finalI).getSoldServiceNonStandardId());
                        Log.e("jsonArray_service_true",""+dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId",leadID).toString());
                    } else {
                        dpsFunctionFlow.update_IsSoldServices_nonstandard(isSold.isChecked(),listSoldServiceNonStandardDTOs_ALL.get(finalI).getSoldServiceNonStandardId());
                        Log.e("jsonArray_service_true",""+dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId",leadID).toString());

                    }
                    setdata();
                }
            });

            // Html.FROM_HTML_MODE_LEGACY needs API 24 (N) or later; older devices use the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtDescription.setText(Html.fromHtml(listSoldServiceNonStandardDTOs_ALL.get(i).getServiceDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(listSoldServiceNonStandardDTOs_ALL.get(i).getServiceDescription()));

            }
            // A missing or empty department sys name shows "N/A" instead of a database lookup.
            if (CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).getDepartmentSysname(), "").equals(""))
                txtDepartment.setText("N/A");
            else
                txtDepartment.setText(dpsFunctionFlow.getDeptName(listSoldServiceNonStandardDTOs_ALL.get(i).getDepartmentSysname()));

            // A null or empty frequency leaves the text as it was inflated from the layout.
            if (listSoldServiceNonStandardDTOs_ALL.get(i).getServiceFrequency() != null) {
                if (!listSoldServiceNonStandardDTOs_ALL.get(i).getServiceFrequency().equalsIgnoreCase(""))
                    txtFrequency_fourNonStd.setText(listSoldServiceNonStandardDTOs_ALL.get(i).getServiceFrequency());

            }

            // The final price is shown only when both the initial price and the discount are
            // non-empty. In every other case the field is cleared.
            if (listSoldServiceNonStandardDTOs_ALL.get(i).getInitialPrice() != null) {
                if (!listSoldServiceNonStandardDTOs_ALL.get(i).getInitialPrice().equals("")) {

                    if (listSoldServiceNonStandardDTOs_ALL.get(i).getDiscount() != null) {
                        if (!listSoldServiceNonStandardDTOs_ALL.get(i).getDiscount().equals("")) {
                            txtFinalPrice.setText(CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(listSoldServiceNonStandardDTOs_ALL.get(i).getInitialPrice(), listSoldServiceNonStandardDTOs_ALL.get(i).getDiscount()), 2));
                        } else {
                            txtFinalPrice.setText("");
                        }
                    } else {
                        txtFinalPrice.setText("");
                    }
                } else {
                    txtFinalPrice.setText("");
                }

            } else {
                txtFinalPrice.setText("");
            }

            // A completed, won appointment can no longer change its sold services
            if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                isSold.setEnabled(false);
            }

            // Each row fills the width of the container and wraps its height.
            layoutNonStandardItems.addView(cview, layoutParams);
        }


    }



}
