package com.info.dreampestservices.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.TermiteInspectionDTO;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.paint.utils.BitMapUtils;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The Texas termite inspection form of a work order: one labelled row for each field of the report
 * (TermiteInspectionDTO). It edits the stored inspection (TABLE_SERVICE_TERMITE_INSPECTION, uploaded
 * with the service visit as TexasTermiteServiceDetail, its signatures and graph as images), keeps
 * Texas as the work order's TermiteStateType and goes on to the service detail step.
 */
public class TermiteInspectionFragment extends Fragment {
    LinearLayout lout_fields;
    DpsFunctionFlow dpsFunctionFlow;
    Gson gson = new Gson();
    String workOrderID;
    TermiteInspectionDTO termiteInspectionDTO;
    boolean isStored;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layoutId(), null);
        lout_fields = (LinearLayout) rootView.findViewById(R.id.lout_fields);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        workOrderID = getActivity().getIntent().getStringExtra(ParameterUtill.WorkorderId);

        String stored = dpsFunctionFlow.getTermiteInspection(workOrderID);
        isStored = !stored.equals("");
        termiteInspectionDTO = isStored ? gson.fromJson(stored, TermiteInspectionDTO.class) : new TermiteInspectionDTO();
        addRows(lout_fields, termiteInspectionDTO);

        ((Button) rootView.findViewById(R.id.btn_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInspection();
                keepStateType(dpsFunctionFlow, workOrderID, "Texas");
                Fragment fragment = nextStep();
                fragment.setArguments(getActivity().getIntent().getExtras());
                getFragmentManager().beginTransaction().replace(R.id.fragmentParentViewGroup, fragment)
                        .addToBackStack(ParameterUtill.SERVICE_SERVICEDETAIL_FRAGMENT).commit();
            }
        });
        return rootView;
    }

    protected int layoutId() {
        return R.layout.termite_inspection;
    }

    protected Fragment nextStep() {
        return new ServiceWizardServiceDetailFragment();
    }

    /** Stores the form as the work order's inspection, marked for the next upload. */
    void saveInspection() {
        readRows(lout_fields, termiteInspectionDTO, workOrderID);
        termiteInspectionDTO.setWorkorderId(Integer.parseInt(workOrderID));
        if (isStored) {
            dpsFunctionFlow.updateTermiteInspection(workOrderID, gson.toJson(termiteInspectionDTO), "true");
        } else {
            isStored = dpsFunctionFlow.insertServiceTermiteInspection(workOrderID, gson.toJson(termiteInspectionDTO), "true") > 0;
        }
    }

    /** The work order keeps the state whose form was saved, which a completed order's termite step shows alone. */
    static void keepStateType(DpsFunctionFlow dpsFunctionFlow, String workOrderID, String state) {
        AppointmentInfoDto appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        appointmentInfoDto.setTermiteStateType(state);
        dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
    }

    /** The report's own fields: all but its record id, work order, and who made or changed it when. */
    static boolean isFormField(Field field) {
        String name = field.getName();
        return !Modifier.isStatic(field.getModifiers()) && !name.endsWith("ID") && !name.equals("WorkorderId")
                && !name.startsWith("Created") && !name.startsWith("Modified");
    }

    /** A signature or the graph is drawn and uploaded as an image named by its field. */
    static boolean isDrawing(Field field) {
        return field.getName().contains("Signature") || field.getName().startsWith("GraphPath");
    }

    /** "ScopeOfInspection_A" is shown as "Scope Of Inspection A". */
    static String label(String fieldName) {
        return fieldName.replaceAll("_+", " ").replaceAll("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", " ").trim();
    }

    /** One row a field, tagged with its name: a check box for a yes/no, a pad for a drawing, a text field for the rest. */
    static void addRows(ViewGroup rows, Object report) {
        Context context = rows.getContext();
        for (Field field : report.getClass().getDeclaredFields()) {
            if (!isFormField(field)) {
                continue;
            }
            field.setAccessible(true);
            String label = label(field.getName());
            Object value;
            try {
                value = field.get(report);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            View row;
            if (field.getType() == boolean.class) {
                CheckBox check = new CheckBox(context);
                check.setText(label);
                check.setChecked((Boolean) value);
                row = check;
            } else {
                TextView title = new TextView(context);
                title.setText(label);
                title.setTextColor(0xFF000000);
                rows.addView(title);
                if (isDrawing(field)) {
                    FrameLayout pad = new FrameLayout(context);
                    pad.setBackgroundColor(0xFFF2F2F2);
                    pad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonFunction.dpToPx(context, 120)));
                    pad.addView(new PaintView(context, null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    if (value != null && !value.toString().isEmpty()) {
                        title.setText(label + " (" + value + ")");
                    }
                    row = pad;
                } else {
                    EditText edit = new EditText(context);
                    edit.setText(value == null ? "" : value.toString());
                    row = edit;
                }
            }
            row.setTag(field.getName());
            rows.addView(row);
        }
    }

    /** Copies each row back into its field; a drawn pad is kept as a PNG in the app's folder, under the name it sets. */
    static void readRows(ViewGroup rows, Object report, String workOrderID) {
        for (Field field : report.getClass().getDeclaredFields()) {
            if (!isFormField(field)) {
                continue;
            }
            field.setAccessible(true);
            View row = rows.findViewWithTag(field.getName());
            try {
                if (row instanceof CheckBox) {
                    field.setBoolean(report, ((CheckBox) row).isChecked());
                } else if (row instanceof EditText) {
                    field.set(report, ((EditText) row).getText().toString().trim());
                } else if (((PaintView) ((ViewGroup) row).getChildAt(0)).canUndo()) {
                    String name = field.getName() + "_" + workOrderID + "_" + System.currentTimeMillis() + ".png";
                    BitMapUtils.saveToSdCard(CommonFunction.getFileLocation(row.getContext(), name).getPath(), BitMapUtils.getScreenShot(row));
                    field.set(report, name);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
