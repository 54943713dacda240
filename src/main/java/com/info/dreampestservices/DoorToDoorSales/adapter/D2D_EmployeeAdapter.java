package com.info.dreampestservices.DoorToDoorSales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmployeeAreaAssignmentDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

/**
 * The employees assigned to one area; the remove icon of a row reports its position.
 */
public class D2D_EmployeeAdapter extends RecyclerView.Adapter<D2D_EmployeeAdapter.MyViewHolder> {
    private ArrayList<D2D_EmployeeAreaAssignmentDTO> employeeList;
    private Context mcontext;
    private OnItemClickListener_Recycler mOnItemClickListener;

    public D2D_EmployeeAdapter(ArrayList<D2D_EmployeeAreaAssignmentDTO> employeeList, Context context, OnItemClickListener_Recycler mOnItemClickListener) {
        this.employeeList = employeeList;
        this.mcontext = context;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener_Recycler {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_employee_name, txt_employee_role;
        ImageView img_remove;

        public MyViewHolder(View view) {
            super(view);
            txt_employee_name = view.findViewById(R.id.txt_employee_name);
            txt_employee_role = view.findViewById(R.id.txt_employee_role);
            img_remove = view.findViewById(R.id.img_remove);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.d2d_employee_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        D2D_EmployeeAreaAssignmentDTO dto = employeeList.get(position);
        holder.txt_employee_name.setText(CommonFunction.checkString(dto.getEmployeeName(), "") + " (" + CommonFunction.checkString(dto.getEmployeeNo(), "") + ")");
        holder.txt_employee_role.setText(CommonFunction.checkString(dto.getRoleName(), ""));
        holder.img_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return employeeList.size();
    }
}
