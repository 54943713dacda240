package com.info.dreampestservices.tablet.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppMethodSelectedDTO;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.tablet.adapter.Tab_Account_Notes_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Second step of the service wizard on tablets: picks the payment mode, shows the matching payment
 * fields, and keeps the target, application method and invoice selections in the lists held here.
 */
public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {
    View view;
    PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList<TargetSelectedDTO>();
    ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList<AppMethodSelectedDTO>();
    ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<InvoiceFormDTO>();
    private ArrayList notes_final_list;

    private RadioButton radioAutoCharge, radioCash, radioCheck, radioCreditcard, radioBill, radioNocharge, radiopaymentPending;
    private LinearLayout tramount, trcheckno, trFrontBackImage, trexpirationDate, drivinglicence;

    /**
     * Shows the account notes in a dialog without a title bar. notes_final_list gets its own copy
     * of the notes, while the adapter is given notes_list itself.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> notes_list) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_account_notes_dialog);
        notes_final_list = new ArrayList<AccountNotesDTO>();
        notes_final_list.addAll(notes_list);
        Button btnCancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel_notes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView listofnotes = (ListView) dialog.findViewById(R.id.listofnotes);
        Tab_Account_Notes_Adapter account_notes_adapter = new Tab_Account_Notes_Adapter(getActivity(), notes_list);
        account_notes_adapter.notifyDataSetChanged();
        listofnotes.setAdapter(account_notes_adapter);
        listofnotes.invalidate();
        listofnotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

            }
        });
        dialog.show();
        // Stretches the dialog to full screen width with its height wrapping the content. The
        // current attributes are copied first so the other window settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Writes each edit straight into the invoice control at the given form, section and control
     * index. The indices are fixed when the watcher is created, so those lists must not be
     * reordered while it is attached.
     */
    class OnTextChange implements TextWatcher {
        int formIndex, controlIndex, sectionIndex;

        public OnTextChange(int formIndex, int sectionIndex, int controlIndex) {
            this.formIndex = formIndex;
            this.sectionIndex = sectionIndex;
            this.controlIndex = controlIndex;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so the stored value always matches the field text, including
            // an empty string.
            invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex)
                    .setValue(String.valueOf(s));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    class OnRadioChange implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Every branch sets all five rows explicitly, so switching from any mode to any other
            // leaves no row from the previous mode showing.
            switch (checkedId) {

                case R.id.radioAutoCharge:
                    drivinglicence.setVisibility(View.GONE);
                    trcheckno.setVisibility(View.GONE);
                    trexpirationDate.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    tramount.setVisibility(View.GONE);
                    // Modes that take no payment force the amount to "0" and clear the check
                    // fields, so values typed under an earlier choice are not carried over.
                    getEdtPaidAmount().setText("0");
                    getEdtCheckNo().setText("");
                    getEdtExpirationDate().setText("");
                    paymentInfoDTO.setPaymentMode("AutoChargeCustomer");
                    break;
                case R.id.radioBill:
                    drivinglicence.setVisibility(View.GONE);
                    trcheckno.setVisibility(View.GONE);
                    trexpirationDate.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    tramount.setVisibility(View.GONE);
                    getEdtPaidAmount().setText("0");
                    getEdtCheckNo().setText("");
                    getEdtExpirationDate().setText("");
                    paymentInfoDTO.setPaymentMode("Bill");
                    break;
                case R.id.radioCash:
                    drivinglicence.setVisibility(View.GONE);
                    trcheckno.setVisibility(View.GONE);
                    trexpirationDate.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    tramount.setVisibility(View.VISIBLE);
                    getEdtCheckNo().setText("");
                    getEdtExpirationDate().setText("");
                    // Cash reloads the stored paid amount rather than keeping whatever the field
                    // held under another mode.
                    getEdtPaidAmount().setText(String.valueOf(paymentInfoDTO.getPaidAmount()));
                    paymentInfoDTO.setPaymentMode("Cash");
                    break;
                case R.id.radioCheck:
                    trcheckno.setVisibility(View.VISIBLE);
                    trexpirationDate.setVisibility(View.VISIBLE);
                    drivinglicence.setVisibility(View.VISIBLE);
                    tramount.setVisibility(View.VISIBLE);
                    trFrontBackImage.setVisibility(View.VISIBLE);

                    getEdtCheckNo().setText(paymentInfoDTO.getCheckNo());
                    // A null or empty expiration date leaves the field unchanged instead of
                    // clearing it.
                    if (!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals("")) {
                        // A value containing "T" is treated as a date-time string and reformatted
                        // for display. Any other value is shown as stored.
                        if (paymentInfoDTO.getExpirationDate().contains("T")) {
                            getEdtExpirationDate()
                                    .setText(
                                            CommonFunction.getDateStringFromString(paymentInfoDTO
                                                    .getExpirationDate()));
                        } else {
                            getEdtExpirationDate().setText(
                                    String.valueOf(paymentInfoDTO.getExpirationDate()));
                        }
                    }
                    getEdtPaidAmount().setText(String.valueOf(paymentInfoDTO.getPaidAmount()));
                    paymentInfoDTO.setPaymentMode("Check");
                    break;
                case R.id.radioCreditcard:
                    drivinglicence.setVisibility(View.GONE);
                    trcheckno.setVisibility(View.GONE);
                    trexpirationDate.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    tramount.setVisibility(View.VISIBLE);
                    getEdtPaidAmount().setText(String.valueOf(paymentInfoDTO.getPaidAmount()));
                    getEdtCheckNo().setText("");
                    getEdtExpirationDate().setText("");
                    paymentInfoDTO.setPaymentMode("CreditCard");
                    break;
                case R.id.radioNocharge:
                    drivinglicence.setVisibility(View.GONE);
                    trcheckno.setVisibility(View.GONE);
                    trexpirationDate.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    tramount.setVisibility(View.GONE);
                    getEdtPaidAmount().setText("0");

                    getEdtCheckNo().setText("");
                    getEdtExpirationDate().setText("");
                    paymentInfoDTO.setPaymentMode("NoCharge");
                    break;
                case R.id.radiopaymentPending:
                    drivinglicence.setVisibility(View.GONE);
                    trcheckno.setVisibility(View.GONE);
                    trexpirationDate.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    tramount.setVisibility(View.GONE);
                    getEdtPaidAmount().setText("0");
                    getEdtCheckNo().setText("");
                    getEdtExpirationDate().setText("");
                    paymentInfoDTO.setPaymentMode("PaymentPending");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checkbox list of targets. myChecked is keyed by positions 0..n-1, all seeded in the
     * constructor, and the loops below count up to myChecked.size(), so those keys must stay
     * contiguous. Names and toggles go through targetMasterList_GlobalDTO while IDs come from
     * objectsnew, so both lists must hold the same items in the same order.
     */
    class TargetsAdapter extends ArrayAdapter<TargetSelectedDTO> {
        private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
        List<TargetSelectedDTO> objectsnew;

        public TargetsAdapter(Context context, int resource,
                              int textViewResourceId, List<TargetSelectedDTO> objects) {
            super(context, resource, textViewResourceId, objects);
            this.objectsnew = objects;
            // Seeded from each DTO's isChecked flag so the list opens with the earlier selection.
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).getIsChecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        /**
         * position must be one the constructor seeded, since a missing key would unbox null. The
         * flag is flipped in both the map and the shared DTO so the selection is kept outside this
         * adapter too.
         */
        public void toggleChecked(int position) {

            if (myChecked.get(position)) {
                myChecked.put(position, false);
                targetMasterList_GlobalDTO.get(position).setIsChecked(false);
            } else {
                myChecked.put(position, true);
                targetMasterList_GlobalDTO.get(position).setIsChecked(true);
            }
            // Redraws the rows so getView shows the new check state.
            notifyDataSetChanged();
        }

        public List<Integer> getCheckedItemPositions() {
            List<Integer> TargetsList = new ArrayList<Integer>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    TargetsList.add(i);
                }
            }
            return TargetsList;
        }

        /**
         * Joins the IDs of checked rows with commas, in position order: rows 0 and 2 checked with
         * IDs 5 and 9 give "5,9". Nothing checked gives "".
         */
        public String getCheckedTargetItemID() {
            List<String> TargetsList = new ArrayList<String>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    TargetsList.add(objectsnew.get(i).getTargetId() + "");
                }
            }

            String value = "";
            Iterator<String> iterator = TargetsList.iterator();
            while (iterator.hasNext()) {
                value += iterator.next();
                if (iterator.hasNext()) {
                    value += ",";
                }
            }

            return value;
        }

        public List<String> getCheckedItems() {
            List<String> TargetsList = new ArrayList<String>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    TargetsList.add(targetMasterList_GlobalDTO.get(i)
                            .getTargetName());
                }
            }

            return TargetsList;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.tab_viewappointment_row, parent, false);
            }

            CheckedTextView checkedTextView = (CheckedTextView) convertView
                    .findViewById(R.id.text1);
            String JobTypeName = targetMasterList_GlobalDTO.get(position)
                    .getTargetName();
            checkedTextView.setText(JobTypeName);
            // Null only for a position the constructor did not seed; a recycled row then keeps
            // whatever check state it last had.
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                checkedTextView.setChecked(checked);
            }
            return convertView;
        }
    }

    /**
     * Same scheme as TargetsAdapter, for application methods: positions 0..n-1 seeded once, names
     * and toggles from appMethodMasterList_GlobalDTO, IDs from objectsnew, so the two lists must
     * stay aligned.
     */
    class AppMethodsAdapter extends ArrayAdapter<AppMethodSelectedDTO> {
        private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
        List<AppMethodSelectedDTO> objectsnew;

        public AppMethodsAdapter(Context context, int resource,
                                 int textViewResourceId, List<AppMethodSelectedDTO> objects) {
            super(context, resource, textViewResourceId, objects);
            this.objectsnew = objects;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).getIsChecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        /**
         * position must be one the constructor seeded. Updates the map and the shared DTO
         * together, then redraws.
         */
        public void toggleChecked(int position) {

            if (myChecked.get(position)) {
                myChecked.put(position, false);
                appMethodMasterList_GlobalDTO.get(position).setIsChecked(false);
            } else {
                myChecked.put(position, true);
                appMethodMasterList_GlobalDTO.get(position).setIsChecked(true);
            }
            notifyDataSetChanged();
        }

        public List<Integer> getCheckedItemPositions() {
            List<Integer> AppMethodList = new ArrayList<Integer>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    AppMethodList.add(i);
                }
            }
            return AppMethodList;
        }

        /**
         * Comma-joined IDs of checked rows in position order, e.g. rows 1 and 3 with IDs 3 and 7
         * give "3,7". Empty string when nothing is checked.
         */
        public String getCheckedAppMethodItemID() {
            List<String> AppMethodList = new ArrayList<String>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    AppMethodList.add(objectsnew.get(i).getApplicationMethodId()
                            + "");
                }
            }

            String value = "";
            Iterator<String> iterator = AppMethodList.iterator();
            while (iterator.hasNext()) {
                value += iterator.next();
                if (iterator.hasNext()) {
                    value += ",";
                }
            }

            return value;
        }

        public List<String> getCheckedItems() {
            List<String> AppMethodList = new ArrayList<String>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    AppMethodList.add(appMethodMasterList_GlobalDTO.get(
                            i).getApplicationMethodName());
                }
            }

            return AppMethodList;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.tab_viewappointment_row, parent, false);
            }

            CheckedTextView checkedTextView = (CheckedTextView) convertView
                    .findViewById(R.id.text1);
            String AppMethodName = appMethodMasterList_GlobalDTO.get(position)
                    .getApplicationMethodName();
            checkedTextView.setText(AppMethodName);
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                checkedTextView.setChecked(checked);
            }
            return convertView;
        }
    }
}
