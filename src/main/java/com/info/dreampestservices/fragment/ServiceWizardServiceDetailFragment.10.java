package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppMethodSelectedDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.TargetSelectedDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class ServiceWizardServiceDetailFragment extends Fragment implements View.OnClickListener {
    View view;
    AQuery aq;
    DpsFunctionFlow dpsFunctionFlow;
    private LinearLayout drivinglicence, trFrontBackImage, tramount, trcheckno, trexpirationDate;
    private RadioButton radioCash, radioCheck, radioCreditcard, radioAutoCharge, radioBill, radioNocharge, radiopaymentPending;

    Activity mcontext;
    AppointmentInfoDto appointmentInfoDto;
    PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();
    ArrayList<TargetSelectedDTO> targetMasterList_GlobalDTO = new ArrayList();
    ArrayList<AppMethodSelectedDTO> appMethodMasterList_GlobalDTO = new ArrayList();
    private ArrayList notes_final_list;
    ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<>();


    private void getAccountNotes() {
        String strbaseURL = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String COMPANY_KEY1 = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        // The Uri builder encodes CompanyKey and AccountNo as query parameters. The base host
        // comes from the "Session" preference.
        Uri weatherUri = Uri.parse(strbaseURL).buildUpon().appendQueryParameter("CompanyKey", COMPANY_KEY1).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();
        String strURL = weatherUri.toString();
        AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + object);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (object != null) {
                    try {
                        // The local notes table is cleared before the response is parsed, so a
                        // parse failure or an empty array leaves it empty. A null response (failed
                        // request) skips this block and keeps the existing rows.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Gson gson = new Gson();
                        // Each array element maps to one AccountNotesDTO. The raw JSONArray, not
                        // this list, is what gets stored.
                        List<AccountNotesDTO> accountNoteMasterList = gson.fromJson(object.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (object != null && object.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(object, "TABLE_ACCOUNT_NOTES");
                            // The dialog shows the parsed list, and the table gets the same
                            // elements.
                            showAccountNotesAlert(accountNoteMasterList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // Headers must be attached before ajax() is called, or the request goes out without them.
        callback.headers(Const.getBasicHeader(mcontext));
        // The progress dialog is tied to this request and stays up until the callback runs.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(strURL, JSONArray.class, callback);
    }

    /**
     * Copies each edit of one invoice control back into invoiceMasterList. The three indices are
     * fixed when the watcher is created, so they stay valid only while the form, section and
     * control lists keep their order and size.
     */
    class OnTextChange implements TextWatcher {

        int formIndex, sectionIndex, controlIndex;

        public OnTextChange(int formIndex, int sectionIndex, int controlIndex) {

            this.formIndex = formIndex;
            this.sectionIndex = sectionIndex;
            this.controlIndex = controlIndex;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every text change, so the stored value always matches the field, including
            // "" when it is cleared.
            invoiceMasterList.get(formIndex)
                    .getSections().get(sectionIndex)
                    .getControls().get(controlIndex).setValue(String.valueOf(s));

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }


    /**
     * Shows the notes in a full-width dialog. notes_final_list is filled with the same entries,
     * while the adapter gets the list passed in.
     */
    private void showAccountNotesAlert(final List<AccountNotesDTO> list) {
        final Dialog dialog = new Dialog(getActivity());
        // This must come before setContentView; Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(list);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final ListView channel_list = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter accountNotes_adapter = new Account_Notes_Adapter(getActivity(), list);
        accountNotes_adapter.notifyDataSetChanged();
        channel_list.setAdapter(accountNotes_adapter);
        channel_list.invalidate();
        channel_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
            }

        });

        dialog.show();
        // The current window attributes are copied first, so only width and height change.
        // Applying them after show() overrides the dialog's default width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }


    /**
     * Each payment mode shows its own fields and clears the rest. The mode string set on
     * paymentInfoDTO is the value stored for it. An id not listed here changes nothing.
     */
    class OnRadioChange implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                // Modes with no amount taken (Bill, AutoCharge, NoCharge, PaymentPending) hide the
                // amount row and force the paid amount text to "0".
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
                // Cash and credit card show only the amount, refilled from paymentInfoDTO. Check
                // fields are cleared.
                case R.id.radioCash:
                    drivinglicence.setVisibility(View.GONE);
                    trcheckno.setVisibility(View.GONE);
                    trexpirationDate.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    tramount.setVisibility(View.VISIBLE);
                    getEdtCheckNo().setText("");
                    getEdtExpirationDate().setText("");
                    getEdtPaidAmount().setText(String.valueOf(paymentInfoDTO.getPaidAmount()));
                    paymentInfoDTO.setPaymentMode("Cash");
                    break;
                // Only Check shows every row and restores the saved check number and expiration
                // date.
                case R.id.radioCheck:
                    trcheckno.setVisibility(View.VISIBLE);
                    trexpirationDate.setVisibility(View.VISIBLE);
                    drivinglicence.setVisibility(View.VISIBLE);
                    tramount.setVisibility(View.VISIBLE);
                    trFrontBackImage.setVisibility(View.VISIBLE);
                    getEdtCheckNo().setText(paymentInfoDTO.getCheckNo());
                    // An empty or null expiration date leaves the field as it is. A value
                    // containing "T" is converted with getDateStringFromString before display; any
                    // other value is shown unchanged.
                    if (!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals("")) {
                        if (paymentInfoDTO.getExpirationDate().contains("T"))
                            getEdtExpirationDate().setText(CommonFunction.getDateStringFromString(paymentInfoDTO.getExpirationDate()));
                        else
                            getEdtExpirationDate().setText(paymentInfoDTO.getExpirationDate());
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
                case R.id.radioAutoCharge:
                    drivinglicence.setVisibility(View.GONE);
                    trcheckno.setVisibility(View.GONE);
                    trexpirationDate.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    tramount.setVisibility(View.GONE);
                    getEdtPaidAmount().setText("0");
                    getEdtCheckNo().setText("");
                    getEdtExpirationDate().setText("");
                    paymentInfoDTO.setPaymentMode("AutoChargeCustomer");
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

            }
        }
    }


    /**
     * Tracks checked state by row position, from 0 to size - 1, starting from each item's
     * isChecked. Names and toggles use targetMasterList_GlobalDTO at the same position, so that
     * list must line up with the adapter's list.
     */
    class TargetsAdapter extends ArrayAdapter<TargetSelectedDTO> {
        private HashMap<Integer, Boolean> myChecked = new HashMap<>();
        List<TargetSelectedDTO> objectsnew;

        public TargetsAdapter(Context context, int resource, int textViewResourceId, List<TargetSelectedDTO> objects) {
            super(context, resource, textViewResourceId, objects);
            objectsnew = objects;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).getIsChecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        /**
         * The position must be one set in the constructor; a missing key makes the unboxing throw.
         * The map and the global DTO are flipped together so both agree.
         */
        public void toggleChecked(int position) {
            if (myChecked.get(position)) {
                myChecked.put(position, false);
                targetMasterList_GlobalDTO.get(position).setIsChecked(false);
            } else {
                myChecked.put(position, true);
                targetMasterList_GlobalDTO.get(position).setIsChecked(true);
            }
            notifyDataSetChanged();
        }

        // Get the selected Items
        public List<Integer> getCheckedItemPositions() {
            List<Integer> checkedItemPositions = new ArrayList<>();
            // Counting up to myChecked.size() works because the keys are exactly 0 to size - 1.
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItemPositions.add(i);
                }

            }
            return checkedItemPositions;
        }

        /**
         * Joins the checked target ids with commas and no spaces. For example, checked ids 3 and 7
         * give "3,7"; nothing checked gives "".
         */
        public String getCheckedTargetItemID() {
            List<String> checkedItems = new ArrayList<>();
            String returnvalue = "";
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    // Ids come from the adapter's own list, while getCheckedItems reads names from
                    // the global list.
                    checkedItems.add(objectsnew.get(i).getTargetId() + "");
                }

            }
            Iterator<String> it = checkedItems.iterator();
            while (it.hasNext()) {
                returnvalue = returnvalue + it.next();
                if (it.hasNext()) {
                    returnvalue = returnvalue + ",";
                }
            }
            return returnvalue;

        }

        public List<String> getCheckedItems() {
            List<String> checkedItems = new ArrayList<>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItems.add(targetMasterList_GlobalDTO.get(i).getTargetName());
                }

            }
            return checkedItems;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused, so the text and check state are reset on every call.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.viewappointment_row, parent, false);
            }
            CheckedTextView tmpTextView = (CheckedTextView) convertView.findViewById(R.id.text1);
            tmpTextView.setText(targetMasterList_GlobalDTO.get(position).getTargetName());
            Boolean checked = myChecked.get(position);
            // A position with no map entry keeps the recycled row's check state.
            if (checked != null) {
                tmpTextView.setChecked(checked);
            }
            return convertView;
        }
    }

    /**
     * Same position-keyed scheme as TargetsAdapter, using appMethodMasterList_GlobalDTO for names
     * and toggles.
     */
    class AppMethodsAdapter extends ArrayAdapter<AppMethodSelectedDTO> {
        private HashMap<Integer, Boolean> myChecked = new HashMap<>();
        List<AppMethodSelectedDTO> objectsnew;

        public AppMethodsAdapter(Context context, int resource, int textViewResourceId, List<AppMethodSelectedDTO> objects) {
            super(context, resource, textViewResourceId, objects);
            objectsnew = objects;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).getIsChecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        /**
         * The position must have a map entry, or unboxing the null throws. The map and the global
         * DTO are kept in step.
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

        // Get the selected Items
        public List<Integer> getCheckedItemPositions() {
            List<Integer> checkedItemPositions = new ArrayList<>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItemPositions.add(i);
                }

            }
            return checkedItemPositions;
        }

        /**
         * Comma-joined application method ids with no spaces. For example, checked ids 2, 5 and 9
         * give "2,5,9"; nothing checked gives "".
         */
        public String getCheckedAppMethodItemID() {

            List<String> checkedItems = new ArrayList<>();
            String returnvalue = "";
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItems.add(objectsnew.get(i).getApplicationMethodId() + "");
                }

            }
            Iterator<String> it = checkedItems.iterator();
            while (it.hasNext()) {
                returnvalue = returnvalue + it.next();
                if (it.hasNext()) {
                    returnvalue = returnvalue + ",";
                }
            }
            return returnvalue;

        }


        public List<String> getCheckedItems() {
            List<String> checkedItems = new ArrayList<>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItems.add(appMethodMasterList_GlobalDTO.get(i).getApplicationMethodName());
                }

            }
            return checkedItems;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.viewappointment_row, parent, false);
            }
            CheckedTextView tmpTextView = (CheckedTextView) convertView.findViewById(R.id.text1);
            tmpTextView.setText(appMethodMasterList_GlobalDTO.get(position).getApplicationMethodName());
            // A position with no map entry leaves the recycled row's check state unchanged.
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                tmpTextView.setChecked(checked);
            }
            return convertView;
        }
    }


}
