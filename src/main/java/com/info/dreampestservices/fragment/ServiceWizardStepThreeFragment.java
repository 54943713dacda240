package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.SaveNote_ServiceStepThree;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.ServiceModuleDataSynch;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.paint.utils.BitMapUtils;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * The service wizard's last step: the visit's summary, its after images, the technician comment and
 * office notes, the customer's and the technician's signatures, and Complete. Completing keeps both
 * signatures as images of the work order, marks it Completed and not synced, and uploads it with its
 * images (back to the appointments on reply).
 */
public class ServiceWizardStepThreeFragment extends Fragment implements View.OnClickListener, SaveNote_ServiceStepThree {
    Activity mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;
    String workOrderID;
    PaintView customerSignView, technicianSignView;
    View customerSignLout, technicianSignLout, customerSignRoot;
    CheckBox chkCustomerNotPresent;
    EditText edtTechnicianComment, edtOfficeNotes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_wizard_step_three, container, false);
        mcontext = getActivity();
        ServiceWizardActivity.currentfrag = "3";
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        workOrderID = mcontext.getIntent().getStringExtra(ParameterUtill.WorkorderId);
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);

        ((TextView) view.findViewById(R.id.txtCustomerName)).setText(CommonFunction.checkString(appointmentInfoDto.getFirstName(), "")
                + " " + CommonFunction.checkString(appointmentInfoDto.getLastName(), ""));
        ((TextView) view.findViewById(R.id.txtWorkOrderNo)).setText("WO#: " + CommonFunction.checkString(appointmentInfoDto.getWorkOrderNo(), ""));
        ((TextView) view.findViewById(R.id.txtServices)).setText(CommonFunction.checkString(appointmentInfoDto.getServices(), ""));
        ((TextView) view.findViewById(R.id.txtTimeIn)).setText("Time In: " + CommonFunction.checkString(appointmentInfoDto.getTimeIn(), ""));

        edtTechnicianComment = view.findViewById(R.id.edtTechnicianComment);
        edtTechnicianComment.setText(appointmentInfoDto.getTechnicianComment());
        edtOfficeNotes = view.findViewById(R.id.edtOfficeNotes);
        edtOfficeNotes.setText(appointmentInfoDto.getOfficeNotes());
        view.findViewById(R.id.AfterImage_Icon).setOnClickListener(this);
        customerSignView = view.findViewById(R.id.customerSignView);
        technicianSignView = view.findViewById(R.id.technicianSignView);
        customerSignLout = view.findViewById(R.id.customerSignLout);
        technicianSignLout = view.findViewById(R.id.technicianSignLout);
        customerSignRoot = view.findViewById(R.id.customerSignRoot);
        chkCustomerNotPresent = view.findViewById(R.id.chkCustomerNotPresent);
        chkCustomerNotPresent.setOnClickListener(this);
        view.findViewById(R.id.btnClearCustomerSign).setOnClickListener(this);
        view.findViewById(R.id.btnClearTechnicianSign).setOnClickListener(this);
        Button btnComplete = view.findViewById(R.id.btnComplete);
        btnComplete.setOnClickListener(this);
        // A completed visit is shown, not completed again.
        if (isCompleted(appointmentInfoDto.getWorkorderStatus())) {
            btnComplete.setEnabled(false);
            edtTechnicianComment.setEnabled(false);
            edtOfficeNotes.setEnabled(false);
        }
        return view;
    }

    static boolean isCompleted(String workorderStatus) {
        return ParameterUtill.Completed.equals(workorderStatus) || ParameterUtill.Complete.equals(workorderStatus);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnClearCustomerSign) {
            customerSignView.clearAll(false);
        } else if (id == R.id.btnClearTechnicianSign) {
            technicianSignView.clearAll(false);
        } else if (id == R.id.chkCustomerNotPresent) {
            customerSignRoot.setVisibility(chkCustomerNotPresent.isChecked() ? View.GONE : View.VISIBLE);
        } else if (id == R.id.btnComplete) {
            complete();
        } else if (id == R.id.AfterImage_Icon) {
            Intent intent = new Intent(mcontext, BeforeAfterImages.class);
            intent.putExtra("WorkOrderID", workOrderID);
            intent.putExtra("ImageType", ParameterUtill.AFTER_IMAGE_TYPE);
            intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
            startActivity(intent);
        }
    }

    /** Keeps the comment and the office note with the work order, also when the step is left unfinished. */
    @Override
    public void saveCommentAndOfficeNote() {
        appointmentInfoDto.setTechnicianComment(edtTechnicianComment.getText().toString());
        appointmentInfoDto.setOfficeNotes(edtOfficeNotes.getText().toString());
        dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isCompleted(appointmentInfoDto.getWorkorderStatus())) {
            saveCommentAndOfficeNote();
        }
    }

    /** A signature pad counts as signed once a stroke stands on it. */
    private void complete() {
        boolean customerNotPresent = chkCustomerNotPresent.isChecked();
        if (!customerNotPresent && !customerSignView.canUndo()) {
            CommonFunction.AlertBox("Please take customer signature", mcontext);
            return;
        }
        if (!appointmentInfoDto.isEmployeePresetSignature() && !technicianSignView.canUndo()) {
            CommonFunction.AlertBox("Please take technician signature", mcontext);
            return;
        }
        if (!customerNotPresent) {
            appointmentInfoDto.setCustomerSignaturePath(saveSignature(customerSignLout, "CustomerSign_"));
        }
        if (technicianSignView.canUndo()) {
            appointmentInfoDto.setTechnicianSignaturePath(saveSignature(technicianSignLout, "TechnicianSign_"));
        }
        appointmentInfoDto.setCustomerNotPresent(customerNotPresent);
        saveCommentAndOfficeNote();
        appointmentInfoDto.setTimeOut(CommonFunction.getCurrentDateTime());
        appointmentInfoDto.setWorkorderStatus(ParameterUtill.Completed);
        appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
        appointmentInfoDto.setSyncedToServer("notSynced");
        dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);

        if (CommonFunction.haveInternet(mcontext)) {
            new ServiceModuleDataSynch(mcontext, "serviceStepThree").postWorkOrderDetailWithImages(workOrderID);
        } else {
            startActivity(new Intent(mcontext, AppointmentActivity.class));
            mcontext.finish();
        }
    }

    /** keeps what the pad's frame shows as a PNG in the app's folder and gives back its name */
    private String saveSignature(View signLout, String prefix) {
        String name = prefix + workOrderID + "_" + System.currentTimeMillis() + ".png";
        BitMapUtils.saveToSdCard(CommonFunction.getFileLocation(mcontext, name).getPath(), BitMapUtils.getScreenShot(signLout));
        return name;
    }
}
