/*
 * Binds a list of appointment records to ListView rows for the initial setup dialog. getView asks
 * getItemViewType what kind of entry sits at a position and hands off to getItemView or
 * getSectionView. Each of those inflates its layout only when no recycled view is given, and keeps
 * its text views in a holder stored in the view's tag. Appointment rows show order number, account
 * number, a joined service address, a formatted service date and the customer's full name.
 */
package com.info.dreampestservices.tablet.adapter;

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

/**
 * Lists appointments for the initial setup dialog, with optional section headers.
 */

public class Tab_InitialSetupDialogAdapter extends BaseAdapter {

    /**
     * Used both to build the inflater and to bind the exception handler installed in getItemView.
     */
    Activity mcontext;

    /**
     * The constructor replaces this empty list with the caller's list, which may be null; getCount
     * then reports zero rows.
     */
    private List<ViewAppointmentDTO> dataList = new ArrayList<>();

    /**
     * View type values must stay within 0 to getViewTypeCount() - 1, which is 0 to 2 here.
     */
    private static final int VIEW_TYPE_NONE = 0;
    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private LayoutInflater layoutInflater;

    private BtnClickListener mClickListener = null;

    public interface BtnClickListener {
        void onDeleteBtnClick(String employeeName);

    }

    public Tab_InitialSetupDialogAdapter(Activity mcontext, List<ViewAppointmentDTO> list,
                                         BtnClickListener clickListener) {
        this.mcontext = mcontext;
        this.dataList = list;
        layoutInflater = LayoutInflater.from(mcontext);
        this.mClickListener = clickListener;
    }


    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * The TasksListData return type compiles because every ViewAppointmentDTO in the list can be
     * returned as a TasksListData.
     */
    @Override
    public TasksListData getItem(int i) {

        // returns null when the list has no items
        if (dataList.isEmpty()) {
            return null;
        }

        // The index is not range checked, so a position outside the list throws
        // IndexOutOfBoundsException.
        return dataList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows classed as VIEW_TYPE_NONE get no view from this method.
        if (getItemViewType(position) == VIEW_TYPE_SECTION) {
            return getSectionView(position, convertView, parent);
        } else if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            return getItemView(position, convertView, parent);
        } else {
            return null;
        }
    }

    /**
     * Creates Views for Items
     *
     * @param position    - represents current item position
     * @param convertView - covertView - recycled view
     * @param parent      - represents parent viewgroup
     * @return appropriate View
     */
    private View getItemView(int position, View convertView, ViewGroup parent) {
        // Each item row built replaces the process-wide default uncaught exception handler with a
        // new TopExceptionHandler tied to this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(mcontext));
        ItemViewHolder itemViewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row's layout params come from
            // the parent without adding the row to it yet.
            convertView = layoutInflater.inflate(R.layout.tab_initialsetup_dialog_item, parent, false);
            itemViewHolder = new ItemViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        // The cast holds because getView sends a position here only when getItemViewType found a
        // ViewAppointmentDTO.
        ViewAppointmentDTO tasksListData = (ViewAppointmentDTO) getItem(position);
        itemViewHolder.Workorder_Number.setText("Order#:" + " " + tasksListData.getWorkOrderNo());
        itemViewHolder.Account_Number.setText("Acc#: " + tasksListData.getAccountNumber());
        // Non-empty parts are joined with ", ". When every part is missing the joined value is
        // empty, so the fallback text is shown.
        String address = CommonFunction.checkStringisNull(CommonFunction.getFormatedAddress_RemoveComma(tasksListData.getServicesAddress1(),
                        tasksListData.getServiceAddress2(),
                        tasksListData.getServiceCity(), tasksListData.getServiceState(),
                        tasksListData.getServiceZipcode()),
                "Address N/A");
        itemViewHolder.Address_Number.setText("Address:" + " " + CommonFunction.removenull(address));
        itemViewHolder.Time.setText("Order Date:" + " " + Appointment_Filter.getdateMMDDYYYY_Time(tasksListData.getServiceDate()));
        // Each name part goes through checkStringisNull with an empty default, and the parts are
        // joined with single spaces. For example, first "Ann", no middle name and last "Lee" gives
        // "Ann  Lee", with two inner spaces, because trim only strips the ends.
        String AccName = CommonFunction.checkStringisNull(tasksListData.getFirstName(), "") + " " + CommonFunction.checkStringisNull(tasksListData.getMiddleName(), "")
                + " " + CommonFunction.checkStringisNull(tasksListData.getLastName(), "");
        itemViewHolder.Name.setText("Name: " + AccName.trim());

        return convertView;
    }


    /**
     * Creates Views for Section
     *
     * @param position    - represents current item position
     * @param convertView - covertView - recycled view
     * @param parent      - represents parent viewgroup
     * @return appropriate View
     */
    private View getSectionView(int position, View convertView, ViewGroup parent) {
        SectionViewHolder sectionViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tasks_list_section, parent, false);
            sectionViewHolder = new SectionViewHolder(convertView);
            convertView.setTag(sectionViewHolder);
        } else {
            sectionViewHolder = (SectionViewHolder) convertView.getTag();
        }
        // The cast holds because getView sends a position here only when getItemViewType found a
        // TasksListSection.
        TasksListSection section = (TasksListSection) getItem(position);
        sectionViewHolder.setTitle(section.getTitle());

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The count check keeps getItem from being called on an empty list, so an empty list
        // yields VIEW_TYPE_NONE.
        if (getCount() > 0) {
            TasksListData tasksListData = getItem(position);
            if (tasksListData instanceof TasksListSection) {
                return VIEW_TYPE_SECTION;
            } else if (tasksListData instanceof ViewAppointmentDTO) {
                return VIEW_TYPE_ITEM;
            } else {
                return VIEW_TYPE_NONE;
            }
        }
        return VIEW_TYPE_NONE;
    }

    @Override
    public int getViewTypeCount() {
        // One type per constant, so the ListView keeps a separate recycle pool for each type and
        // never hands a section view to getItemView as convertView.
        return 3;
    }

    /**
     * View Holder Class This save time we have to do by not calling "findViewById()
     */
    class ItemViewHolder {

        private TextView Workorder_Number,Account_Number,Address_Number,
                Time,Name;


        /**
         * Looks up the five text views once per inflated row, so recycled rows skip findViewById.
         */
        public ItemViewHolder(View view) {

            Workorder_Number   = (TextView) view.findViewById(R.id.Workorder_Number);
            Account_Number      = (TextView) view.findViewById(R.id.Account_Number);
            Address_Number       = (TextView) view.findViewById(R.id.Address_Number);
            Time      = (TextView) view.findViewById(R.id.Time);
            Name      = (TextView) view.findViewById(R.id.Name);

        }

    }


    /**
     * Holds the title view of a section row so recycled section rows can be retitled without a
     * lookup.
     */
    class SectionViewHolder {
        TextView tvTitle;

        public SectionViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.text_view_title);
        }

        public void setTitle(String section) {
            tvTitle.setText(section);
        }
    }

}
