/*
 * Shows the rating and value summary of the lead passed to the hosting activity under
 * "leadAllDetail". onViewCreated binds the widgets and parses the lead's customerExtDc JSON text
 * with Gson into a CustomerExtDcDTO that feeds the two rating bars. It then fills the status and
 * value lines from the lead itself.
 */
package com.info.dreampestservices.leadNow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.TopExceptionHandler;

public class LeadDetailRattingValueFragment extends Fragment {

    private TextView currentOutstandingTxtView;
    private AppCompatRatingBar customerRatingBar;
    private AppCompatRatingBar feedbackRatingBar;
    private TextView statusTxtView;
    private TextView totalValueTxtView;
    private TextView selectionTextView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the process-wide uncaught exception handler whenever the view is built.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View view = inflater.inflate(R.layout.view_customer_rating, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentOutstandingTxtView = view.findViewById(R.id.current_outstanding_txtView);
        customerRatingBar = view.findViewById(R.id.customer_ratingBar);
        feedbackRatingBar = view.findViewById(R.id.feedback_ratingBar);
        statusTxtView = view.findViewById(R.id.status_txtView);
        totalValueTxtView = view.findViewById(R.id.total_value_txtView);
        selectionTextView = view.findViewById(R.id.selectionTextView);
        // the lead of the hosting detail screen: its customer's ratings, its status and value
        LeadAllDetailDTOC lead = (LeadAllDetailDTOC) getActivity().getIntent().getSerializableExtra("leadAllDetail");
        // The customer part is stored inside the lead as a JSON string; "{}" is the fallback text
        // given to checkString, and Gson parses that fallback into a CustomerExtDcDTO with default
        // field values.
        CustomerExtDcDTO customer = new Gson().fromJson(CommonFunction.checkString(lead.getCustomerExtDc(), "{}"), CustomerExtDcDTO.class);
        customerRatingBar.setRating(customer.getCustomerRating());
        feedbackRatingBar.setRating(customer.getFeedbackRating());
        // Example: status "Open" and stage "Quote" display as "Status: Open / Quote".
        statusTxtView.setText("Status: " + CommonFunction.checkString(lead.getStatus(), "") + " / " + CommonFunction.checkString(lead.getStage(), ""));
        // The value text is shown as stored, with no number formatting.
        totalValueTxtView.setText("Value: " + CommonFunction.checkString(lead.getLeadValue(), ""));
    }
}
