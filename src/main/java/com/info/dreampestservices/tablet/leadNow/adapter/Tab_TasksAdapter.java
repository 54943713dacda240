/*
 * Renders a sectioned task list in which dataList mixes Tab_TasksListSection headers with task
 * entries, and each position is classified into one of three view types. Headers show a title;
 * task rows show name, description, a priority colour strip, due date, tags and edit and delete
 * controls. Delete is reported to the host through BtnClickListener with the task's lead task id,
 * while tapping the row or its edit icon opens Tab_AddTaskActivity with the whole TaskdtoList and
 * the row's position. Date formatting depends on CommonFunction.haveInternet, and header-date
 * visibility depends on the sort mode held in the static TaskActivity.SORT_CHECKED_ITEM_POS.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.TaskActivity;
import com.info.dreampestservices.leadNow.dto.TaskDto;
import com.info.dreampestservices.leadNow.dto.TaskDto1;
import com.info.dreampestservices.leadNow.dto.TasksListData;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_AddTaskActivity;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_TasksAdapter extends BaseAdapter {
    /**
     * Type for entries that are neither a section nor a TaskDto1; getView returns null for them.
     */
    private static final int VIEW_TYPE_NONE = 0;
    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    Activity mcontext;
    private List<TasksListData> dataList;
    private LayoutInflater layoutInflater;
    private BtnClickListener mClickListener = null;
    /**
     * Passed whole to Tab_AddTaskActivity on edit; it is separate from dataList, which also holds
     * section rows.
     */
    private ArrayList<TaskDto> TaskdtoList = new ArrayList<>();

    public Tab_TasksAdapter(Activity context, List<TasksListData> data,ArrayList<TaskDto> taskdtoList1, BtnClickListener Listener) {
        this.mcontext = context;
        this.mClickListener = Listener;
        this.dataList = data;
        this.layoutInflater = LayoutInflater.from(context);
        this.TaskdtoList=taskdtoList1;
    }


    @Override
    public int getCount() {
        // A null list is treated as empty.
        return (dataList != null) ? dataList.size() : 0;
    }

    @Override
    public TasksListData getItem(int position) {
        if (dataList.isEmpty()) {
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, here 0, 1 and 2, so ListView keeps a
        // separate recycle pool for headers and task rows.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int returnType = VIEW_TYPE_NONE;
        // Guards getItem, which reads dataList and returns null when it is empty.
        if (getCount() > 0) {
            TasksListData obj = getItem(position);
            if (obj instanceof Tab_TasksListSection) {
                returnType = VIEW_TYPE_SECTION;
            } else if (obj instanceof TaskDto1) {
                returnType = VIEW_TYPE_ITEM;
            }
        }

        return returnType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each type inflates a different layout, so convertView arriving here is always one built
        // for the same type.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_SECTION:
                convertView = getSectionView(position, convertView, parent);
                break;

            case VIEW_TYPE_ITEM:
                convertView = getItemView(position, convertView, parent);
                break;

            default:
                convertView = null;
                break;
        }

        return convertView;
    }

    private View getItemView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        View view;
        // Reuses the holder stored in the recycled view's tag, so the layout's lookups happen only
        // when a row is first inflated.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.tab_task_list_item, parent, false);
            itemViewHolder = new ItemViewHolder(view);
            view.setTag(itemViewHolder);
        } else {
            view = convertView;
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        // getItemViewType picked this branch because the entry is a TaskDto1, so this cast needs
        // it to be a TaskDto as well or it throws ClassCastException.
        final TaskDto listItem = (TaskDto) this.getItem(position);

        itemViewHolder.textView_TaskName.setText(listItem.getTaskName());
        itemViewHolder.txt_description.setText(listItem.getDescription());
        // Only the date sort makes headerdate visible; for the other sort modes its visibility is
        // left as inflated or as last set on the recycled view.
        if (TaskActivity.SORT_CHECKED_ITEM_POS == TaskActivity.SORT_BY_DATE) {
            itemViewHolder.headerdate.setVisibility(View.VISIBLE);
        } else if (TaskActivity.SORT_CHECKED_ITEM_POS == TaskActivity.SORT_BY_PRIORITY) {

        } else if (TaskActivity.SORT_CHECKED_ITEM_POS == TaskActivity.SORT_BY_ALPHABETIC) {

        }
        // Matching ignores case, so "high" and "HIGH" both use the high colour; any other value,
        // including an empty one, falls to priority_non. Color.parseColor throws
        // IllegalArgumentException if the resource string is not a colour such as #RRGGBB.
        if (listItem.getPriorityStr().equalsIgnoreCase("High")) {
            itemViewHolder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_high)));
        } else if (listItem.getPriorityStr().equalsIgnoreCase("Low")) {
            itemViewHolder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_low)));
        } else if (listItem.getPriorityStr().equalsIgnoreCase("Medium")) {
            itemViewHolder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_medium)));
        } else {
            itemViewHolder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().getString(R.string.priority_non)));
        }

        // Online, txtdate gets the converted date; offline it shows the raw due-date string, while
        // headerdate gets the with-day format in both cases.
        if (CommonFunction.haveInternet(mcontext)) {
            itemViewHolder.txtdate.setText(DpsFunctionFlow.getDateFormatConvert(listItem.getDueDate()));
            itemViewHolder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday(listItem.getDueDate()));
        } else {
            itemViewHolder.txtdate.setText(listItem.getDueDate());
            itemViewHolder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday(listItem.getDueDate()));

        }

        // An empty result from checkString shows the placeholder word Tags instead of a blank
        // field.
        if (CommonFunction.checkString(listItem.getTags(), "").equals("")) {
            itemViewHolder.txtTags.setText("Tags");

        } else {
            itemViewHolder.txtTags.setText(listItem.getTags());
        }

        itemViewHolder.imageDelete.setTag(position);
        itemViewHolder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the delete icon do nothing.
                if (mClickListener != null) {
                    mClickListener.onDeleteBtnClick(listItem.getLeadTaskId());
                }
            }
        });

        itemViewHolder.Rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row click and the edit icon start the same screen with the same extras;
                // position is this row's index in dataList, which counts section rows too.
                Intent in = new Intent(mcontext, Tab_AddTaskActivity.class);
                // The list goes in as a Serializable ArrayList, so every TaskDto in it must be
                // serializable when the intent is sent.
                in.putExtra("task_dto", TaskdtoList);
                in.putExtra("position", position);
                mcontext.startActivity(in);
            }
        });

        itemViewHolder.imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(mcontext, Tab_AddTaskActivity.class);
                in.putExtra("task_dto", TaskdtoList);
                in.putExtra("position", position);
                mcontext.startActivity(in);
            }
        });

        return view;
    }

    private View getSectionView(int position, View convertView, ViewGroup parent) {
        SectionViewHolder mSectionViewHolder;
        View view;
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.tasks_list_section, parent, false);
            mSectionViewHolder = new SectionViewHolder(view);
            view.setTag(mSectionViewHolder);
        } else {
            view = convertView;
            mSectionViewHolder = (SectionViewHolder) view.getTag();
        }
        // getItemViewType chose this branch only for Tab_TasksListSection entries, so the cast
        // holds here.
        Tab_TasksListSection section = (Tab_TasksListSection) getItem(position);
        mSectionViewHolder.setTitle(section.getTitle());
        return view;
    }

    public interface BtnClickListener {
        /**
         * Receives the lead task id of the row whose delete icon was tapped.
         */
        public abstract void onDeleteBtnClick(String clickListener);
    }

    /**
     * Section header view holder.
     */
    class SectionViewHolder {
        /**
         * Built once per inflated header and kept in the view's tag for reuse.
         */
        TextView tvTitle;
        public SectionViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.text_view_title);
        }

        public void setTitle(String title) {
            tvTitle.setText(title);
        }
    }

    /**
     * List item view holder.
     */
    class ItemViewHolder {
        /**
         * Looked up once in the constructor so rebinding a recycled row only sets values.
         */
        private TextView textView_TaskName, txt_description, txtdate, txtTags, bottomline, Urgency_Color;
        private ImageView imageEdit, imageDelete;
        private LinearLayout SectionHeader, Rootview;
        private TextView headerdate;
        public ItemViewHolder(View view) {
            textView_TaskName = (TextView) view.findViewById(R.id.textView_TaskName);
            txt_description = (TextView) view.findViewById(R.id.txt_description);
            txtdate = (TextView) view.findViewById(R.id.txtdate);
            txtTags = (TextView) view.findViewById(R.id.txtTags);
            Urgency_Color = (TextView) view.findViewById(R.id.Urgency_Color);
            bottomline = (TextView) view.findViewById(R.id.bottomline);
            imageEdit = (ImageView) view.findViewById(R.id.imageEdit);
            imageDelete = (ImageView) view.findViewById(R.id.imageDelete);
            SectionHeader = (LinearLayout) view.findViewById(R.id.SectionHeader);
            headerdate = (TextView) view.findViewById(R.id.headerdate);
            Rootview = (LinearLayout) view.findViewById(R.id.rootview);
        }
    }

}
