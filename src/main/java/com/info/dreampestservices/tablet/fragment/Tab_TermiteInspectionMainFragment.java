/*
 * Lets the user choose between a Texas and a Florida termite inspection for one work order. The
 * work order id comes from the fragment arguments and is used to load the appointment from local
 * data. For a completed appointment, only the button that matches its stored termite state stays
 * visible. Either button replaces the parent container with the matching inspection fragment and
 * passes along the same arguments.
 */
package com.info.dreampestservices.tablet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

public class Tab_TermiteInspectionMainFragment extends Fragment {
	Button btn_texas, btn_florida;
	View rootView;
	DpsFunctionFlow dpsFunctionFlow;
	String workOrderID;
	AppointmentInfoDto appointmentInfoDto;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Installs TopExceptionHandler as the process-wide handler for uncaught exceptions each
		// time the view is created.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				getActivity()));
		rootView = inflater.inflate(R.layout.tab_termite_inspectionmain, null);
		btn_texas = (Button) rootView.findViewById(R.id.btn_texas);
		btn_florida = (Button) rootView.findViewById(R.id.btn_florida);
		dpsFunctionFlow = new DpsFunctionFlow(getActivity());

		// Arguments must be set and must hold the work order id, because getArguments() is used
		// without a null check.
		workOrderID = getArguments().getString(ParameterUtill.WorkorderId);
		appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);

		// For any status other than Completed, or any state type other than the two checked, both
		// buttons keep the visibility set in the layout.
		if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
			if (appointmentInfoDto.getTermiteStateType().equals("Texas")) {
				btn_florida.setVisibility(View.GONE);
				btn_texas.setVisibility(View.VISIBLE);
			} else if (appointmentInfoDto.getTermiteStateType().equals(
					"Florida")) {
				btn_florida.setVisibility(View.VISIBLE);
				btn_texas.setVisibility(View.GONE);
			}
		}

		btn_texas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Fragment TermiteInspection = new Tab_TermiteInspectionFragment();
				// The inspection fragment receives the same Bundle, so it sees the same work order
				// id.
				TermiteInspection.setArguments(getArguments());
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.replace(R.id.fragmentParentViewGroup,
						TermiteInspection);
				// Adding the transaction to the back stack lets Back return to this chooser
				// instead of leaving the screen.
				transaction.addToBackStack(ParameterUtill.SERVICE_DETAIL_FRAGMENT);
				transaction.commit();

			}
		});
		btn_florida.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Fragment InspectionFlorida = new Tab_FloridaInspectionFragment();
				InspectionFlorida.setArguments(getArguments());
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.replace(R.id.fragmentParentViewGroup,
						InspectionFlorida);
				transaction
						.addToBackStack(ParameterUtill.TERMITE_FLORIDA_INSPECTION);
				transaction.commit();

			}
		});

		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
