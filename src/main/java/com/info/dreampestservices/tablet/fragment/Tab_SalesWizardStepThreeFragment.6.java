package com.info.dreampestservices.tablet.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;

public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {
    ArrayList<String> MandatoryList = new ArrayList<>();
    private boolean isValidateStd;

    /**
     * Validates the non-standard service entry form: department, frequency, discount,
     * discount percent, initial price and service name. The first failure is added to
     * MandatoryList and false is returned.
     */
    private boolean isValidateNonStandard_edit(EditText InitialPrice, EditText ServiceNameale, EditText Discount, EditText DiscountPercent, int Department, Spinner SpnDepartment, Spinner SpnServiceFrequency) {
        isValidateStd = true;
        // Cleared on each call, so MandatoryList holds at most the one message for the first
        // failed check, in the order the checks run.
        MandatoryList.clear();
        if (Department <= 0) {
            MandatoryList.add("Department cannot be blank");
            isValidateStd = false;
            return false;
        }
        // Position 0 of the frequency spinner counts as no selection.
        if (SpnServiceFrequency.getSelectedItemPosition() == 0) {
            MandatoryList.add("Please select a Service Frequency");
            isValidateStd = false;
            return false;
        }
        String intprice = null;
        String discount = null;
        String discountper = null;
        // Blank fields become "0" so that the format checks and the parsing below always see a
        // non-empty value.
        if (InitialPrice.getText().toString().equals(""))
            intprice = "0";
        else
            intprice = InitialPrice.getText().toString();

        if (Discount.getText().toString().equals(""))
            discount = "0";
        else
            discount = Discount.getText().toString();
        if (DiscountPercent.getText().toString().equals(""))
            discountper = "0";
        else
            discountper = DiscountPercent.getText().toString();

        if (discount.length() > 0) {
            int count = 0;

            for (int i = 0; i < discount.length(); i++) {
                if (discount.charAt(i) == '.') {
                    count++;
                }
            }
            // Rejects more than one dot, e.g. "1.2.3", or a trailing dot, e.g. "5.".
            if (count > 1) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            } else if (discount.endsWith(".")) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            }

        }
        if (discount.length() == 0) {
            Discount.setText("0");
        }
        if (discount.length() == 0) {
            Discount.setText("0");
        }


        if (discountper.length() > 0) {
            int count = 0;
            for (int i = 0; i < discountper.length(); i++) {
                if (discountper.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Discount Percent in correct format");
                isValidateStd = false;
                return false;
            } else if (discountper.endsWith(".")) {
                MandatoryList.add("Enter Discount Percent in correct format");
                isValidateStd = false;
                return false;
            } else if (Double.parseDouble(discountper) > 100) {
                MandatoryList.add("Discount cannot be greater than 100%");
                isValidateStd = false;
                return false;
            }


        }
        if (discountper.length() == 0) {
            DiscountPercent.setText("0");
        }

        if (intprice.length() > 0) {
            int count = 0;

            for (int i = 0; i < intprice.length(); i++) {
                if (intprice.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            } else if (intprice.endsWith(".")) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }
        }


        // Trimmed, so a name of only spaces counts as blank.
        if (ServiceNameale.getText().toString().trim().length() == 0) {
            MandatoryList.add("Please enter Service Name");
            isValidateStd = false;
            return false;
        }


        double initiprize = Double.parseDouble(intprice),
                discountprice = Double.parseDouble(discount);

        // Only when price or discount is non-zero are they compared, so a price of 0 with a
        // discount of 0 passes.
        if (initiprize != 0.0 || discountprice != 0.0) {
            // A true result from CommonFunction.isdiscountgreater accepts the form at once and
            // skips the comparison below.
            if (CommonFunction.isdiscountgreater(initiprize, discountprice)) {
                return true;
            }

            // Rejects a discount above the price, e.g. price 50 with discount 60, or any positive
            // discount when the price is 0 or less.
            if ((initiprize <= 0.0 && discountprice > 0.0) || initiprize < discountprice) {
                isValidateStd = false;
                MandatoryList.add("Discount should be less than Initial Price");
                return false;
            }

        }
        return isValidateStd;
    }

}
