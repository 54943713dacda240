package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ProductMasterInfo;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import java.util.ArrayList;
import java.util.List;

public class ServiceWizardServiceDetailFragment extends Fragment implements View.OnClickListener{
    Activity mcontext;

    ArrayList<ProductMasterInfo> woProductList = new ArrayList<ProductMasterInfo>();
    ArrayList<WoOtherProductDetail> woOtherProductList=new ArrayList<>();
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<TargetSelectedDTO>();

    TargetsAdapter targetAdapter ;
    TextView  OtherTargets_ID_tview;
    View view;

    AdapterView.OnItemClickListener targetOnItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                                long id) {
            targetAdapter.toggleChecked(pos); // switch between state
        }
    };

    private void showTargets_Alert(final TextView textView, final int listIndex, final String from) {
        final Dialog dialog = new Dialog(getActivity());
        // Not cancelable, so only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_appointment_dialog);

        ListView rtelist = (ListView) dialog.findViewById(R.id.list);
        // A new adapter is built over the shared target list each time the dialog opens. The item
        // listener reads this field at click time, so it always toggles the latest adapter.
        targetAdapter = new TargetsAdapter(mcontext,R.layout.viewappointment_row, android.R.id.text1, targetMasterList_GlobalDTO);

        rtelist.setAdapter(targetAdapter);
        rtelist.setOnItemClickListener(targetOnItemClickListener);
        Button btn_getresult = (Button) dialog
                .findViewById(R.id.getresult_route);
        btn_getresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List selchecklistrte = targetAdapter.getCheckedItems();
                String str = "", newstr = "";
                for (int i = 0; i < selchecklistrte.size(); i++) {
                    newstr += selchecklistrte.get(i) + "\n";
                    str += selchecklistrte.get(i) + ", ";
                }
                // Drops the trailing separator. For example, "A, B, " becomes "A, B". With no
                // checked items `str` stays "".
                if (str.endsWith(", ")) {
                    str = str.substring(0, str.length() - 2);
                }
                textView.setText(str);
                String selcheckPos = targetAdapter.getCheckedItemPositions()
                        .toString();
                String selcheckid = targetAdapter.getCheckedTargetItemID();

                // The `from` argument picks where the selected IDs go and must not be null. For
                // "ADDOtherWOProduct" `listIndex` is ignored. Otherwise `listIndex` must be a
                // valid index into the chosen list.
                if(from.equals("ADDOtherWOProduct")){
                    OtherTargets_ID_tview.setText(selcheckid);
                }
                else if (from.equals("OtherProductList_Change")) {
                    woOtherProductList.get(listIndex).setTargets(selcheckid);

                }
                else {
                    woProductList.get(listIndex).setTargets(selcheckid);
                }

                // An empty ID string puts "Select" back as the label. The empty ID has already
                // been written to the target above, so a cleared selection is stored as "".
                if(selcheckid.equals("")){
                    textView.setText("Select");
                }
                dialog.dismiss();

            }
        });
        Button btn_cancel = (Button) dialog.findViewById(R.id.cancel_route);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    
    /**
     * These getters look the field up on every call. `view` must already be set before any of them
     * is used.
     */
    private EditText getEdtDrivingLicence()
    {
        return (EditText) view.findViewById(R.id.edtDrivingLicence);
    }
    private EditText getEdtInvoiceAmount()
    {
        return (EditText) view.findViewById(R.id.edtInvoiceAmount);
    }
    private EditText getEdtProductAmount()
    {
        return (EditText) view.findViewById(R.id.edtProductAmount);
    }
    private EditText getEdtPriviousBanance()
    {
        return (EditText) view.findViewById(R.id.edtPriviousBanance);
    }
    private EditText getEdtTax()
    {
        return (EditText) view.findViewById(R.id.edtTax);
    }
    private EditText getEdtTotalDue()
    {
        return (EditText) view.findViewById(R.id.edtTotalDue);
    }
    private EditText getEdtPaidAmount()
    {
        return (EditText) view.findViewById(R.id.edtPaidAmount);
    }
    private EditText getEdtCheckNo()
    {
        return (EditText) view.findViewById(R.id.edtCheckNo);
    }
    private EditText getEdtExpirationDate()
    {
        return (EditText) view.findViewById(R.id.edtExpirationDate);
    }
}
