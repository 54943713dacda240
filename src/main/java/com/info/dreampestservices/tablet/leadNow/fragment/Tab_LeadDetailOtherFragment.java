/*
 * Shows a lead detail layout for the remaining lead fields and offers private lookups of its edit
 * fields. onCreateView installs the process-wide uncaught exception handler and inflates the
 * layout with a null parent. Because of that, layout_ attributes on the layout's root are not
 * turned into layout parameters at inflation.
 */
package com.info.dreampestservices.tablet.leadNow.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.TopExceptionHandler;

public class Tab_LeadDetailOtherFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
		return inflater.inflate(R.layout.tab_lead_detail_other, null);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtUrgency() {
		// Each getter searches the current view by id on every call and keeps no reference.
		// Because getView returns null before onCreateView has returned a view, these can be used
		// only after that point.
		return (EditText) getView().findViewById(R.id.txtUrgency);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtService() {
		return (EditText) getView().findViewById(R.id.txtService);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtProposedTime() {
		return (EditText) getView().findViewById(R.id.txtProposedTime);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtLeadType() {
		return (EditText) getView().findViewById(R.id.txtLeadType);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtSubmitedBy() {
		return (EditText) getView().findViewById(R.id.txtSubmitedBy);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtTechNote() {
		return (EditText) getView().findViewById(R.id.txtTechNote);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtFollowUpDate() {
		return (EditText) getView().findViewById(R.id.txtFollowUpDate);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtSalesAppDate() {
		return (EditText) getView().findViewById(R.id.txtSalesAppDate);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtSize() {
		return (EditText) getView().findViewById(R.id.txtSize);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtIndustry() {
		return (EditText) getView().findViewById(R.id.txtIndustry);
	}
	
	@SuppressWarnings("unused")
	private EditText getTxtInsideSales() {
		return (EditText) getView().findViewById(R.id.txtInsideSales);
	}
}
