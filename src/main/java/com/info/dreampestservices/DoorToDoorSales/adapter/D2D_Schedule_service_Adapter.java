package com.info.dreampestservices.DoorToDoorSales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmployeeDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.List;

/**
 * The best-fit openings of the technicians. Choosing one saves its technician and date as the
 * route that the schedule screen checks and the confirmation shows.
 */
public class D2D_Schedule_service_Adapter extends RecyclerView.Adapter<D2D_Schedule_service_Adapter.MyViewHolder> {
    private List<D2D_EmployeeDTO> employeeList;
    private List<D2D_EmployeeDTO.D2D_Availability> availabilityList;
    private Context context;
    private int lastSelectedPosition = -1;

    public D2D_Schedule_service_Adapter(List<D2D_EmployeeDTO> employeeList, List<D2D_EmployeeDTO.D2D_Availability> availabilityList, Context context) {
        this.employeeList = employeeList;
        this.availabilityList = availabilityList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_employee_name, txt_available_date, txt_distance;
        RadioButton radio_select;

        public MyViewHolder(View view) {
            super(view);
            txt_employee_name = view.findViewById(R.id.txt_employee_name);
            txt_available_date = view.findViewById(R.id.txt_available_date);
            txt_distance = view.findViewById(R.id.txt_distance);
            radio_select = view.findViewById(R.id.radio_select);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.d2d_schedule_service_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final D2D_EmployeeDTO.D2D_Availability availability = availabilityList.get(position);
        holder.txt_employee_name.setText(CommonFunction.checkString(availability.getEmployeeName(), ""));
        holder.txt_available_date.setText(availableDate(availability));
        holder.txt_distance.setText(CommonFunction.checkString(availability.getDistance(), "") + " Miles");
        holder.radio_select.setChecked(lastSelectedPosition == position);
        View.OnClickListener select = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSelectedPosition = holder.getAdapterPosition();
                SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_Route_name, routeName(availability));
                SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_Route_Available_date, availableDate(availability));
                // the confirmation sets the work order up on this route
                SharedPreferencesUtility.putStringPreferences(context, "Routeno", routeNo(availability));
                notifyDataSetChanged();
            }
        };
        holder.itemView.setOnClickListener(select);
        holder.radio_select.setOnClickListener(select);
    }

    private static String availableDate(D2D_EmployeeDTO.D2D_Availability availability) {
        return (CommonFunction.checkString(availability.getAvailableDate(), "") + " " + CommonFunction.checkString(availability.getStartTime(), "")).trim();
    }

    /**
     * The route of the technician who has the opening, or the technician's name when no route is known.
     */
    private String routeName(D2D_EmployeeDTO.D2D_Availability availability) {
        for (D2D_EmployeeDTO employee : employeeList) {
            if (CommonFunction.checkString(employee.getEmployeeNo(), "").equals(availability.getEmployeeNo())
                    && !CommonFunction.checkString(employee.getRouteName(), "").equals("")) {
                return employee.getRouteName();
            }
        }
        return CommonFunction.checkString(availability.getEmployeeName(), "");
    }

    /**
     * The route number of the technician who has the opening, or the technician's number when no route is known.
     */
    private String routeNo(D2D_EmployeeDTO.D2D_Availability availability) {
        for (D2D_EmployeeDTO employee : employeeList) {
            if (CommonFunction.checkString(employee.getEmployeeNo(), "").equals(availability.getEmployeeNo())
                    && !CommonFunction.checkString(employee.getRouteNo(), "").equals("")) {
                return employee.getRouteNo();
            }
        }
        return CommonFunction.checkString(availability.getEmployeeNo(), "");
    }

    @Override
    public int getItemCount() {
        return availabilityList.size();
    }
}
