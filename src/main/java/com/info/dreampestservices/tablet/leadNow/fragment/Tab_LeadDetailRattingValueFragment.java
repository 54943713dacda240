/*
 * Shows a customer rating and value panel. onCreateView installs the process-wide uncaught
 * exception handler and inflates the rating layout without a parent. onViewCreated then looks up
 * four text views and two rating bars and keeps them in fields.
 */
package com.info.dreampestservices.tablet.leadNow.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.TopExceptionHandler;

public class Tab_LeadDetailRattingValueFragment extends Fragment {
    private TextView currentOutstandingTxtView,statusTxtView,totalValueTxtView,selectionTextView;
    private AppCompatRatingBar customerRatingBar,feedbackRatingBar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        return inflater.inflate(R.layout.tab_view_customer_rating, null);
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are set only here, from the view passed in, so they stay null until this call
        // and are reassigned each time a new view is created.
        currentOutstandingTxtView=(TextView)view.findViewById(R.id.current_outstanding_txtView);
        customerRatingBar=(AppCompatRatingBar)view.findViewById(R.id.customer_ratingBar);
        feedbackRatingBar=(AppCompatRatingBar)view.findViewById(R.id.feedback_ratingBar);
        statusTxtView=(TextView)view.findViewById(R.id.status_txtView);
        totalValueTxtView=(TextView)view.findViewById(R.id.total_value_txtView);
        selectionTextView=(TextView)view.findViewById(R.id.selectionTextView);
    }
}
