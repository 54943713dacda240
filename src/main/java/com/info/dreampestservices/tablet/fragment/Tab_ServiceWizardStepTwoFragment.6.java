package com.info.dreampestservices.tablet.fragment;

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
import com.info.dreampestservices.dto.AppMethodSelectedDTO;
import com.info.dreampestservices.dto.ProductMasterInfo;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.dto.WoOtherProductDetail;
import java.util.ArrayList;
import java.util.List;

public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {

    View view;
    Activity mcontext;

    TextView OtherTargets_ID_tview, OtherMethods_ID_tview;
    TargetsAdapter targetAdapter;
    AppMethodsAdapter appMethodsAdapter;

    ArrayList<ProductMasterInfo> woProductList = new ArrayList<ProductMasterInfo>();
    ArrayList<WoOtherProductDetail> woOtherProductList = new ArrayList<WoOtherProductDetail>();
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<TargetSelectedDTO>();
    ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<AppMethodSelectedDTO>();

    /**
     * Opens a multi-select list of application methods and, on OK, shows the checked names in
     * textView and stores their IDs.
     */
    private void showAppMethods_Alert(final TextView textView, final int listIndex, final String from) {

        final Dialog dialog = new Dialog(getActivity());
        // Back and outside taps are ignored, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title from dialog box
        dialog.setContentView(R.layout.tab_view_appointment_dialog);

        final ListView listView = (ListView) dialog.findViewById(R.id.list);
        // The adapter is kept in a field because both the item click listener and the OK button
        // read it through that field.
        appMethodsAdapter = new AppMethodsAdapter(mcontext, R.layout.tab_viewappointment_row, android.R.id.text1, appMethodMasterList_GlobalDTO);
        listView.setAdapter(appMethodsAdapter);
        listView.setOnItemClickListener(appmethodsOnItemClickListener);

        Button getResult = (Button) dialog.findViewById(R.id.getresult_route);
        Button cancelroute = (Button) dialog.findViewById(R.id.cancel_route);

        getResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String validItems = "";
                String valid_ID_items = "";
                List result_chekedstring = appMethodsAdapter.getCheckedItems();
                for (int i = 0; i < result_chekedstring.size(); i++) {
                    valid_ID_items += result_chekedstring.get(i) + "\n";
                    validItems += result_chekedstring.get(i) + ", ";
                }
                // Drops the separator after the last name, so "A, B, " becomes "A, B".
                if (validItems.endsWith(", "))
                    validItems = validItems.substring(0, validItems.length() - 2);

                textView.setText(validItems);
                String methodIDs = appMethodsAdapter.getCheckedItemPositions().toString();
                String checkedappmethodItemID = appMethodsAdapter.getCheckedAppMethodItemID();

                // The from value picks where the IDs go: "ADDOtherWOProduct" writes them into
                // OtherMethods_ID_tview, "OtherProductList_Change" into woOtherProductList, and
                // any other value into woProductList. For the last two, listIndex must be a valid
                // index into that list.
                if (from.equals("ADDOtherWOProduct"))
                    OtherMethods_ID_tview.setText(checkedappmethodItemID);
                else if (from.equals("OtherProductList_Change"))
                    woOtherProductList.get(listIndex).setApplicationMethods(checkedappmethodItemID);
                else
                    woProductList.get(listIndex).setApplicationMethods(checkedappmethodItemID);


                // With nothing checked the label would be blank, so the placeholder is shown in
                // its place.
                if (checkedappmethodItemID.equals(""))
                    textView.setText("Select");

                dialog.dismiss();
            }

        });

        // Cancel closes the dialog without touching the label or either product list.
        cancelroute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens a multi-select list of targets and, on OK, shows the checked names in textView and
     * stores their IDs.
     */
    private void showTargets_Alert(final TextView textView, final int listIndex, final String from) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title from dialog box
        dialog.setContentView(R.layout.tab_view_appointment_dialog);

        final ListView listView = (ListView) dialog.findViewById(R.id.list);

        targetAdapter = new TargetsAdapter(mcontext, R.layout.tab_viewappointment_row, android.R.id.text1, targetMasterList_GlobalDTO);
        listView.setAdapter(targetAdapter);
        listView.setOnItemClickListener(targetOnItemClickListener);

        Button getResult = (Button) dialog.findViewById(R.id.getresult_route);
        Button cancelroute = (Button) dialog.findViewById(R.id.cancel_route);

        getResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String validItems = "";
                String valid_ID_items = "";
                List result_chekedstring = targetAdapter.getCheckedItems();
                for (int i = 0; i < result_chekedstring.size(); i++) {
                    valid_ID_items += result_chekedstring.get(i) + "\n";
                    validItems += result_chekedstring.get(i) + ", ";
                }
                // Trims the separator left by the last loop pass, so "A, B, " becomes "A, B".
                if (validItems.endsWith(", "))
                    validItems = validItems.substring(0, validItems.length() - 2);

                textView.setText(validItems);
                String TargetIDs = targetAdapter.getCheckedItemPositions().toString();

                String checkedTargetItemID = targetAdapter.getCheckedTargetItemID();

                // Same routing as the application-method dialog: the label for adding an other
                // product, woOtherProductList, or woProductList by default, with listIndex
                // indexing the chosen list.
                if (from.equals("ADDOtherWOProduct"))
                    OtherTargets_ID_tview.setText(checkedTargetItemID);
                else if (from.equals("OtherProductList_Change"))
                    woOtherProductList.get(listIndex).setTargets(checkedTargetItemID);
                else
                    woProductList.get(listIndex).setTargets(checkedTargetItemID);

                // An empty ID string means nothing was picked, so the label reverts to the
                // placeholder.
                if (checkedTargetItemID.equals(""))
                    textView.setText("Select");

                dialog.dismiss();
            }
        });

        cancelroute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Looks the field up on each call, so view must already hold the inflated layout.
     */
    private EditText getEdtDrivingLicence() {
        return (EditText) view.findViewById(R.id.edtDrivingLicence);
    }

    /**
     * Toggles on the field targetAdapter, so it acts on the adapter of the most recently opened
     * targets dialog.
     */
    AdapterView.OnItemClickListener targetOnItemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {
                    targetAdapter.toggleChecked(position);
                }
            };
    private EditText getEdtInvoiceAmount() {
        return (EditText) view.findViewById(R.id.edtInvoiceAmount);
    }

    private EditText getEdtProductAmount() {
        return (EditText) view.findViewById(R.id.edtProductAmount);
    }



    /**
     * Works on whichever adapter the last application-method dialog stored in appMethodsAdapter.
     */
    AdapterView.OnItemClickListener appmethodsOnItemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {
                    appMethodsAdapter.toggleChecked(position);
                }
            };

    private EditText getEdtPriviousBanance() {
        return (EditText) view.findViewById(R.id.edtPriviousBanance);
    }

    private EditText getEdtTax() {
        return (EditText) view.findViewById(R.id.edtTax);
    }

    private EditText getEdtTotalDue() {
        return (EditText) view.findViewById(R.id.edtTotalDue);
    }

    private EditText getEdtPaidAmount() {
        return (EditText) view.findViewById(R.id.edtPaidAmount);
    }

    private EditText getEdtCheckNo() {
        return (EditText) view.findViewById(R.id.edtCheckNo);
    }

    private EditText getEdtExpirationDate() {
        return (EditText) view.findViewById(R.id.edtExpirationDate);
    }

}
