/*
 * Feeds a list view with appointment rows. getView asks getItemViewType, which picks the row kind
 * from the runtime class of the item at that position. A TasksListSection becomes a one-line title
 * row, a ViewAppointmentDTO becomes a detail row, and anything else yields VIEW_TYPE_NONE, for
 * which getView returns null. Both row kinds cache their TextViews in a holder stored as the
 * view's tag, so reused views skip the lookups.
 */
package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ViewAppointmentDTO;
import com.info.dreampestservices.leadNow.adapter.TasksListSection;
import com.info.dreampestservices.leadNow.dto.TasksListData;
import com.info.dreampestservices.utills.Appointment_Filter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class InitialSetupDialogAdapter extends BaseAdapter {


    public interface BtnClickListener {
        public void onDeleteBtnClick(String mobile);
    }

    Activity mcontext;
    /**
     * These are the row kinds. getViewTypeCount returns 3 to match them, so the list keeps a
     * separate pool of recycled views per kind. It passes getView only a convertView of the same
     * kind, which keeps the holder casts below valid.
     */
    private static final int VIEW_TYPE_NONE = 0;
    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private LayoutInflater layoutInflater;
    private List<ViewAppointmentDTO> dataList = new ArrayList<ViewAppointmentDTO>();
    private BtnClickListener mClickListener = null;

    public InitialSetupDialogAdapter(Activity Context, List<ViewAppointmentDTO> moviesList, BtnClickListener clickListener) {
        this.mcontext = Context;
        this.dataList = moviesList;
        this.layoutInflater = LayoutInflater.from(Context);
        this.mClickListener = clickListener;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public TasksListData getItem(int position) {
        // An empty list gives null instead of an index error; a non-empty list with an
        // out-of-range position still throws from List.get.
        if (dataList.isEmpty()) return null;
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_SECTION) {
            return getSectionView(position, convertView, parent);


        } else if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            return getItemView(position, convertView, parent);

        } else
            return null;
    }

    private View getItemView(int position, View convertView, ViewGroup parent) {
        // Installs TopExceptionHandler as the default handler for uncaught exceptions on every
        // thread of the process, and does so again on every item bind.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(mcontext));
        ItemViewHolder holder;

        if (convertView != null) {


            holder = (ItemViewHolder) convertView.getTag();


        } else {
            convertView = layoutInflater.inflate(R.layout.initialsetup_dialog_item, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewAppointmentDTO item = (ViewAppointmentDTO) getItem(position);
        holder.Workorder_Number.setText("Order#: " + item.getWorkOrderNo());
        holder.Account_Number.setText("Acc#: " + item.getAccountNumber());
        // Non-empty parts are joined with ", "; when every part is missing the fallback is shown.
        String fullAddress = CommonFunction.checkStringisNull(CommonFunction.getFormatedAddress_RemoveComma(item.getServicesAddress1(), item.getServiceAddress2(), item.getServiceCity(),
                item.getServiceState(), item.getServiceZipcode()), "Address N/A");
        holder.Address_Number.setText("Address: " + CommonFunction.removenull(fullAddress));
        holder.Time.setText("Order Date: " + (Appointment_Filter.getdateMMDDYYYY_Time(item.getServiceDate())));
        // Missing parts become empty strings. trim removes only outer spaces, so John with no
        // middle name and Doe gives John  Doe with two inner spaces. No name at all gives Name:
        // followed by nothing.
        String name = "";
        String fName = CommonFunction.checkStringisNull(item.getFirstName(), "");
        String mName = CommonFunction.checkStringisNull(item.getMiddleName(), "");
        String lName = CommonFunction.checkStringisNull(item.getLastName(), "");
        name = fName + " " + mName + " " + lName;
        name = name.trim();
        holder.Name.setText("Name: " + name);


        return convertView;
    }

    private View getSectionView(int position, View convertView, ViewGroup parent) {
        SectionViewHolder holder;

        if (convertView != null) {

            holder = (SectionViewHolder) convertView.getTag();

        } else {
            convertView = layoutInflater.inflate(R.layout.tasks_list_section, parent, false);
            holder = new SectionViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The cast holds because getItemViewType routes only TasksListSection items here.
        TasksListSection section = (TasksListSection) getItem(position);

        holder.setTitle(section.getTitle());

        return convertView;
    }


    @Override
    public int getItemViewType(int position) {
        // The count check keeps getItem from being called on an empty or null list.
        if (getCount() > 0) {
            Object object = getItem(position);
            if (object instanceof TasksListSection) {
                return VIEW_TYPE_SECTION;
            } else if (object instanceof ViewAppointmentDTO) {
                return VIEW_TYPE_ITEM;
            }
        }
        return VIEW_TYPE_NONE;
    }


    /**
     * Holds the five detail TextViews, looked up once when the row is inflated.
     */
    class ItemViewHolder {
        private TextView Workorder_Number, Account_Number, Address_Number, Time, Name;

        public ItemViewHolder(View view) {
            Workorder_Number = (TextView) view.findViewById(R.id.Workorder_Number);
            Account_Number = (TextView) view.findViewById(R.id.Account_Number);
            Address_Number = (TextView) view.findViewById(R.id.Address_Number);
            Time = (TextView) view.findViewById(R.id.Time);
            Name = (TextView) view.findViewById(R.id.Name);
        }
    }


    class SectionViewHolder {
        TextView tvTitle;

        public SectionViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.text_view_title);
        }

        public void setTitle(String title) {
            tvTitle.setText(title);
        }
    }
}
