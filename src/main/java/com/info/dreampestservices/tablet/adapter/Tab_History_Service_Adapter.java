/*
 * Lists past service visits in an AdapterView, one row per ServiceHistoryDTO, showing the
 * customer's name, work order, a single-line address, employee, route, scheduled start and a fixed
 * "Service Report" label. The constructor keeps the caller's list, while setFilter swaps in a
 * private copy of a new list and refreshes the view.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_History_Service_Adapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private List<ServiceHistoryDTO> objects;
        private Context context;
        CommonFunction commanFunction;

        public Tab_History_Service_Adapter(Context c,
                                        List<ServiceHistoryDTO> objects) {
            context = c;
            layoutInflater = LayoutInflater.from(context);
            this.objects = new ArrayList<ServiceHistoryDTO>();
            // The list passed in becomes the adapter's data directly, so until setFilter is
            // called, the adapter shows changes the caller makes to it.
            this.objects = objects;
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public ServiceHistoryDTO getItem(int position) {
            return objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Views are looked up again on every call; the holder lives only for this bind.
            final ViewHolder holder = new ViewHolder();
            ServiceHistoryDTO serviceHistoryDTO = objects.get(position);

            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        R.layout.tab_mechanical_servicehistory_dialog_row, null);
            }

            holder.Name = (TextView) convertView.findViewById(R.id.Name);
            holder.WorkOrderNO = (TextView) convertView
                    .findViewById(R.id.WorkOrderNO);
            holder.Address = (TextView) convertView.findViewById(R.id.Address);
            holder.Employee = (TextView) convertView
                    .findViewById(R.id.Employee);
            holder.Route = (TextView) convertView.findViewById(R.id.Route);
            holder.SchStartDateTime = (TextView) convertView
                    .findViewById(R.id.SchStartDateTime);
            holder.PDF_File = (TextView) convertView
                    .findViewById(R.id.PDF_File);

            convertView.setTag(holder);

            // First, middle and last names are joined by single spaces, with only the middle name
            // passed through removenull, so an empty middle name still leaves two spaces between
            // the first and last names.
            holder.Name.setText(serviceHistoryDTO.getFirstName() + " "
                    + CommonFunction.removenull(serviceHistoryDTO.getMiddleName()) + " "
                    + serviceHistoryDTO.getLastName());
            holder.WorkOrderNO.setText(serviceHistoryDTO.getWorkOrderNo());


            // Street, city, state, country and zip are joined with ", " in that fixed order,
            // whatever their values.
            String address = serviceHistoryDTO.getServicesAddress1() + ", " + serviceHistoryDTO.getServiceCity() + ", "
                    + serviceHistoryDTO.getServiceState() + ", " + serviceHistoryDTO.getServiceCountry() + ", "
                    + serviceHistoryDTO.getServiceZipcode();
            holder.Address.setText(address);

            holder.Employee.setText(serviceHistoryDTO.getEmployeeNo());
            holder.Route.setText(serviceHistoryDTO.getRouteNo());
            holder.SchStartDateTime.setText(CommonFunction
                    .get_dateMMDDYYYYAMPM(serviceHistoryDTO
                            .getScheduleOnStartDateTime()));

            // Every row gets the same label and color; nothing here sets a click action on it.
            holder.PDF_File.setTextColor(Color.parseColor("#5F9BD1"));
            holder.PDF_File.setText("Service Report");

            return convertView;
        }

        protected class ViewHolder {
            private TextView Name, WorkOrderNO, Address, Employee, Route,
                    SchStartDateTime, PDF_File;
        }

        /**
         * A new list is filled from the one passed in, so the caller can change or reuse
         * serviceList afterwards without touching the rows shown.
         */
        public void setFilter(List<ServiceHistoryDTO> serviceList) {
            objects = new ArrayList<ServiceHistoryDTO>();
            objects.addAll(serviceList);
            notifyDataSetChanged();
        }

        private void initializeViews(LeadAllDetailDTOC leadAllDetailDTOC,
                                     ViewHolder holder) {
        }


    }
