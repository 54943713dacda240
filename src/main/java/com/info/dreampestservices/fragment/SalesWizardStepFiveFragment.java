package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Activity.PayNowActviy;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.SalesStepFiveAdapterMaintenance;
import com.info.dreampestservices.adapter.SalesStepFiveAdapterNonStandard;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.paint.utils.BitMapUtils;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Step five of the sales wizard, the agreement: the sold maintenance and non-standard services
 * with the amount billed (a proposal's services, not sold yet, when opened for a proposal), the
 * payment choice, and the customer's (when present) and the sales rep's signatures.
 * Complete stores the lead as complete (won, or pending when the customer is not present) with its
 * payment and signatures, a proposal's services sold, and uploads it to the server when online, after which the appointments open. A credit
 * card is charged first on the pay screen: only an approved payment completes the lead as paid.
 */
public class SalesWizardStepFiveFragment extends Fragment {

    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private String leadID;
    private double billedAmount;
    private boolean proposal;
    private List<SoldServiceStandardDTO> maintenance;
    private List<SoldServiceNonStandardDTO> nonStandard;
    private RadioGroup rgPaymentMode;
    private EditText edtPaidAmount, edtCheckNumber;
    private Switch switchCustomer;
    private static final int REQUEST_CARD_PAYMENT = 501;
    private PaintView customerSignView, salesSignView;
    private View customerSignLout, salesSignLout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sales_wizard_step_five, container, false);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        Bundle arguments = getArguments();
        // Opened from step four the lead comes as salesDetailData (or leadId from the new flow);
        // from the wizard's header it comes without arguments, and is then the screen's.
        leadID = arguments == null ? getActivity().getIntent().getStringExtra(ParameterUtill.LeadId)
                : arguments.getString("salesDetailData", arguments.getString(ParameterUtill.leadId));
        String requestType = arguments == null ? "agreement" : arguments.getString("request_type", "agreement");
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);

        Gson gson = new Gson();
        proposal = requestType.equals("proposal");
        maintenance = gson.fromJson((proposal ? dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID)
                        : dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", leadID)).toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        nonStandard = gson.fromJson((proposal ? dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID)
                        : dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", leadID)).toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());
        RecyclerView recyclerMaintenance = view.findViewById(R.id.recycler_maintenance_sales_five);
        recyclerMaintenance.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerMaintenance.setAdapter(maintenanceAdapter(maintenance, requestType));
        RecyclerView recyclerNonStandard = view.findViewById(R.id.recycler_nonstandard_sales_five);
        recyclerNonStandard.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerNonStandard.setAdapter(nonStandardAdapter(nonStandard, requestType));

        // An agreement bills what step four stored, its discounts and coupons taken off; a proposal its services' prices less their discounts.
        billedAmount = proposal ? 0 : price(appointmentInfoDto.getBilledAmount());
        if (proposal) {
            for (SoldServiceStandardDTO service : maintenance) {
                billedAmount += price(service.getTotalInitialPrice()) - price(service.getDiscount());
            }
            for (SoldServiceNonStandardDTO service : nonStandard) {
                billedAmount += price(service.getInitialPrice()) - price(service.getDiscount());
            }
        }
        ((TextView) view.findViewById(R.id.txt_billing_amount_sales_five)).setText("Billing Amount: $" + CommonFunction.round_string(billedAmount, 2));

        rgPaymentMode = view.findViewById(R.id.rg_paymentmode_sales_five);
        edtPaidAmount = view.findViewById(R.id.edt_paidamount_sales_five);
        edtCheckNumber = view.findViewById(R.id.edt_checknumber_sales_five);
        switchCustomer = view.findViewById(R.id.switch_customer_sales_five);
        customerSignView = view.findViewById(R.id.customerSignView);
        salesSignView = view.findViewById(R.id.salesSignView);
        customerSignLout = view.findViewById(R.id.customerSignLout);
        salesSignLout = view.findViewById(R.id.salesSignLout);
        final View customerSignRoot = view.findViewById(R.id.customerSignRoot);
        switchCustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean notPresent) {
                customerSignRoot.setVisibility(notPresent ? View.GONE : View.VISIBLE);
            }
        });
        View.OnClickListener clear = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (v.getId() == R.id.btnClearCustomerSign ? customerSignView : salesSignView).clearAll(false);
            }
        };
        view.findViewById(R.id.btnClearCustomerSign).setOnClickListener(clear);
        view.findViewById(R.id.btnClearSalesSign).setOnClickListener(clear);
        PaymentInfoSalesDTO paymentInfo = dpsFunctionFlow.getPaymentInfoSalesDetail(leadID);
        if (paymentInfo != null) {
            for (int i = 0; i < rgPaymentMode.getChildCount(); i++) {
                RadioButton mode = (RadioButton) rgPaymentMode.getChildAt(i);
                mode.setChecked(mode.getText().toString().equalsIgnoreCase(CommonFunction.checkString(paymentInfo.getPaymentMode(), "")));
            }
            edtCheckNumber.setText(CommonFunction.checkString(paymentInfo.getCheckNo(), ""));
        }
        view.findViewById(R.id.btn_complete_sales_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rgPaymentMode.getCheckedRadioButtonId() == -1) {
                    CommonFunction.AlertBox("Please select payment mode", getActivity());
                } else if (!switchCustomer.isChecked() && !customerSignView.canUndo()) {
                    CommonFunction.AlertBox("Please take customer signature", getActivity());
                } else if (!salesSignView.canUndo()) {
                    CommonFunction.AlertBox("Please take sales person signature", getActivity());
                } else if (rgPaymentMode.getCheckedRadioButtonId() == R.id.rb_creditcard_sales_five) {
                    appointmentInfoDto.setBilledAmount(CommonFunction.round_string(billedAmount, 2));
                    startActivityForResult(new Intent(getActivity(), PayNowActviy.class).putExtra("LeadDetailDto", appointmentInfoDto), REQUEST_CARD_PAYMENT);
                } else {
                    completeLead();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CARD_PAYMENT && resultCode == Activity.RESULT_OK) {
            completeLead();
        }
    }

    private void completeLead() {
        String paymentMode = ((RadioButton) rgPaymentMode.findViewById(rgPaymentMode.getCheckedRadioButtonId())).getText().toString();
        String createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
        String billed = CommonFunction.round_string(billedAmount, 2);
        appointmentInfoDto.setSubTotalAmount(billed);
        appointmentInfoDto.setTotalPrice(billed);
        appointmentInfoDto.setBilledAmount(billed);
        // "Collect at time of Scheduling " collects nothing now.
        appointmentInfoDto.setCollectedAmount(paymentMode.equalsIgnoreCase("Collect at time of Scheduling ") ? "00.00" : edtPaidAmount.getText().toString());
        boolean customerNotPresent = switchCustomer.isChecked();
        appointmentInfoDto.setIsCustomerNotPresent(String.valueOf(customerNotPresent));
        appointmentInfoDto.setIsAgreementSigned(String.valueOf(!customerNotPresent));
        appointmentInfoDto.setIsAgreementGenerated(String.valueOf(!customerNotPresent));
        appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
        appointmentInfoDto.setStageSysName(customerNotPresent ? ParameterUtill.pending : ParameterUtill.won);
        appointmentInfoDto.setSyncedToServer("notSynced");
        appointmentInfoDto.setModifiedBy(createdBy);
        appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

        PaymentInfoSalesDTO payment = dpsFunctionFlow.getPaymentInfoSalesDetail(leadID);
        if (payment == null) {
            payment = new PaymentInfoSalesDTO();
            payment.setCreatedBy(createdBy);
            payment.setCreatedDate(CommonFunction.getCurrentDateTime());
        }
        payment.setLeadId(leadID);
        payment.setPaymentMode(paymentMode);
        payment.setAmount(billed);
        payment.setCheckNo(edtCheckNumber.getText().toString());
        payment.setCustomerSignature(customerNotPresent ? "" : saveSignature(customerSignLout, "CustomerSign_"));
        payment.setSalesSignature(saveSignature(salesSignLout, "SalesSign_"));
        payment.setModifiedBy(createdBy);
        payment.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

        if (proposal) { // the proposal's services, agreed to now, are sold
            try {
                for (SoldServiceStandardDTO service : maintenance) {
                    service.setSold(true);
                    dpsFunctionFlow.updateAllSalesSoldService(new JSONObject(new Gson().toJson(service)));
                }
                for (SoldServiceNonStandardDTO service : nonStandard) {
                    service.setSold(true);
                    dpsFunctionFlow.updateAllSalesNonSoldService(new JSONObject(new Gson().toJson(service)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int resultSales = dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);
        dpsFunctionFlow.updateSalesPaymentDetail(payment);
        if (resultSales == 1 && CommonFunction.haveInternet(getActivity())) {
            SalesModuleDataSynch salesModuleDataSynch = new SalesModuleDataSynch(getActivity(), "SalesStepFive");
            salesModuleDataSynch.UploadDynamicFormDetail(dpsFunctionFlow.getSalesStepSecondDetail(leadID), leadID);
            salesModuleDataSynch.postLeadDetailWithImages(leadID);
        }
    }

    /** Keeps what the pad's frame shows as a PNG in the app's folder, where the upload finds it, and gives back its name. */
    private String saveSignature(View signLout, String prefix) {
        String name = prefix + leadID + "_" + System.currentTimeMillis() + ".png";
        BitMapUtils.saveToSdCard(CommonFunction.getFileLocation(getActivity(), name).getPath(), BitMapUtils.getScreenShot(signLout));
        return name;
    }

    /** The rows of the sold maintenance services; the new sales flow's step five has its own. */
    protected RecyclerView.Adapter<?> maintenanceAdapter(List<SoldServiceStandardDTO> services, String requestType) {
        return new SalesStepFiveAdapterMaintenance(services, requestType, getActivity());
    }

    /** The rows of the sold non-standard services. */
    protected RecyclerView.Adapter<?> nonStandardAdapter(List<SoldServiceNonStandardDTO> services, String requestType) {
        return new SalesStepFiveAdapterNonStandard(getActivity(), services, requestType);
    }

    /** A price as the services store it ("$1,200.50", "", null), as a number. */
    static double price(String value) {
        try {
            return Double.parseDouble(CommonFunction.checkString(value, "0").replace("$", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
