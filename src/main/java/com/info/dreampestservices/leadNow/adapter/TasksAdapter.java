/*
 * Feeds a sectioned task list in which each TasksListData entry is either a TasksListSection title
 * row or a task card. getView asks getItemViewType what kind of entry is at a position and passes
 * the work to getSectionView or getItemView. Each of those recycles its own layout through a
 * holder kept in the view's tag. A delete tap returns the task's lead task id to the caller
 * through BtnClickListener. An edit or row tap starts AddTaskActivity with the separate TaskDto
 * list and the row position.
 */
package com.info.dreampestservices.leadNow.adapter;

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
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.AddTaskActivity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.TaskActivity;
import com.info.dreampestservices.leadNow.dto.TaskDto;
import com.info.dreampestservices.leadNow.dto.TaskDto1;
import com.info.dreampestservices.leadNow.dto.TasksListData;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class TasksAdapter extends BaseAdapter {
    /**
     * View type codes. ListView needs every code to lie in 0..getViewTypeCount()-1, which means 0
     * to 2 here.
     */
    private static final int VIEW_TYPE_NONE = 0;
    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private LayoutInflater layoutInflater;
    private List<TasksListData> dataList;
    Activity mcontext;
    /**
     * The plain task list, without section entries, that is sent whole to AddTaskActivity when a
     * task is edited. dataList, by contrast, also holds section headers.
     */
    private ArrayList<TaskDto> TaskdtoList = new ArrayList<>();
    public interface BtnClickListener {
        void onDeleteBtnClick(String id);
    }
    private BtnClickListener mClickListener = null;

    public TasksAdapter(Activity context, List<TasksListData> dataList,ArrayList<TaskDto> taskdtoList, BtnClickListener Listener) {
        this.mcontext = context;
        this.mClickListener = Listener;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
        this.TaskdtoList=taskdtoList;
    }

    @Override
    public int getCount() {
        // A null list is treated as an empty one, so the list shows no rows instead of failing.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public TasksListData getItem(int position) {
        // An empty list gives null here instead of an index error.
        if (dataList.isEmpty()) {
            return null;
        } else {
            return dataList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);

        switch (type) {
            case VIEW_TYPE_SECTION:
                return getSectionView(position, convertView, parent);
            case VIEW_TYPE_ITEM:
                return getItemView(position, convertView, parent);
            default:
                // Entries that are neither a section nor a TaskDto1 get VIEW_TYPE_NONE and reach
                // this branch.
                return null;
        }

    }

    private View getItemView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;

        if (convertView == null) {
            // The row is inflated against the parent so it gets the parent's layout params, but it
            // is not attached to the parent, because ListView attaches rows itself.
            convertView = layoutInflater.inflate(R.layout.task_list_item, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        final TaskDto listItem = (TaskDto) getItem(position);
        holder.textView_TaskName.setText(listItem.getTaskName());
        holder.txt_description.setText(listItem.getDescription());
        // The day header is made visible only in date sort mode. The priority and alphabetic sort
        // modes hide it.
        if (TaskActivity.SORT_CHECKED_ITEM_POS == TaskActivity.SORT_BY_DATE) {
            holder.headerdate.setVisibility(View.VISIBLE);
        } else if (TaskActivity.SORT_CHECKED_ITEM_POS == TaskActivity.SORT_BY_PRIORITY) {
            holder.headerdate.setVisibility(View.GONE);
        } else if (TaskActivity.SORT_CHECKED_ITEM_POS == TaskActivity.SORT_BY_ALPHABETIC) {
            holder.headerdate.setVisibility(View.GONE);
        }
        // Priority is matched without regard to case, so "HIGH" and "high" both get the
        // priority_high color. Any other text gets priority_non. The colors come from string
        // resources, so Color.parseColor needs each of them to hold a color string such as
        // "#RRGGBB".
        if (listItem.getPriorityStr().equalsIgnoreCase("High")) {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().
                    getString(R.string.priority_high)));
        } else if (listItem.getPriorityStr().equalsIgnoreCase("Low")) {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().
                    getString(R.string.priority_low)));
        } else if (listItem.getPriorityStr().equalsIgnoreCase("Medium")) {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().
                    getString(R.string.priority_medium)));
        } else {
            holder.Urgency_Color.setBackgroundColor(Color.parseColor(mcontext.getResources().
                    getString(R.string.priority_non)));
        }

        // With a connection, the due date is converted by getDateFormatConvert. Without one, the
        // stored string is shown as it is. The day header uses getDateFormatConvert_withday in
        // both cases.
        if (CommonFunction.haveInternet(mcontext)) {
            holder.txtdate.setText(DpsFunctionFlow.getDateFormatConvert(listItem.getDueDate()));
            holder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday(listItem.getDueDate()));
        } else {
            holder.txtdate.setText(listItem.getDueDate());
            holder.headerdate.setText(DpsFunctionFlow.getDateFormatConvert_withday(listItem.getDueDate()));
        }
        // An empty or missing tag value shows the placeholder text "Tags" instead of a blank
        // field.
        if (CommonFunction.checkString(listItem.getTags(), "").equals("")) {
            holder.txtTags.setText("Tags");
        } else {
            holder.txtTags.setText(listItem.getTags());
        }
        holder.imageDelete.setTag(position);
        // The listener is set again on every bind and captures this row's listItem. A recycled
        // view therefore deletes the task it shows now, not the one it showed before.
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the tap does nothing.
                if (mClickListener != null)
                    mClickListener.onDeleteBtnClick(listItem.getLeadTaskId());
            }
        });
        // A tap on the whole row and a tap on the edit icon start the same screen with the same
        // extras.
        holder.Rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, AddTaskActivity.class);
                // The ArrayList goes through the Serializable overload of putExtra, so every
                // TaskDto in it must be serializable when the intent is sent.
                intent.putExtra("task_dto", TaskdtoList);
                intent.putExtra("position", position);
                mcontext.startActivity(intent);

            }
        });
        holder.imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, AddTaskActivity.class);
                intent.putExtra("task_dto", TaskdtoList);
                intent.putExtra("position", position);
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    private View getSectionView(int position, View convertView, ViewGroup parent) {
        SectionViewHolder holder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tasks_list_section, parent, false);
            holder = new SectionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SectionViewHolder) convertView.getTag();
        }

        // The cast depends on getItemViewType having already classed this entry as a section.
        TasksListSection listSection = (TasksListSection) getItem(position);
        holder.setTitle(listSection.getTitle());

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The count check keeps an empty or null list from reaching getItem.
        if (getCount() > 0) {
            TasksListData item = getItem(position);

            if (item instanceof TasksListSection) {
                return VIEW_TYPE_SECTION;
            } else if (item instanceof TaskDto1) {
                return VIEW_TYPE_ITEM;
            }
        }
        return VIEW_TYPE_NONE;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three type codes above. Adding a new code means raising this number too.
        return 3;
    }

    /**
     * Caches the title view of a section row so that recycled headers skip the findViewById
     * lookup.
     */
    class SectionViewHolder {
        public SectionViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.text_view_title);
        }

        TextView tvTitle;

        public void setTitle(String title) {
            tvTitle.setText(title);
        }
    }

    /**
     * Caches every view of a task row, so a recycled row is rebound without looking up its views
     * again.
     */
    class ItemViewHolder {
        private TextView textView_TaskName;
        private TextView txt_description;
        private TextView txtdate;
        private TextView txtTags;
        private TextView Urgency_Color,
                bottomline;
        private ImageView imageEdit, imageDelete;
        private LinearLayout SectionHeader;
        private TextView headerdate;
        private LinearLayout Rootview;

        public ItemViewHolder(View convertView) {
            textView_TaskName = (TextView) convertView.findViewById(R.id.textView_TaskName);
            txt_description = (TextView) convertView.findViewById(R.id.txt_description);
            txtdate = (TextView) convertView.findViewById(R.id.txtdate);
            txtTags = (TextView) convertView.findViewById(R.id.txtTags);
            Urgency_Color = (TextView) convertView.findViewById(R.id.Urgency_Color);
            bottomline = (TextView) convertView.findViewById(R.id.bottomline);
            imageEdit = (ImageView) convertView.findViewById(R.id.imageEdit);
            imageDelete = (ImageView) convertView.findViewById(R.id.imageDelete);
            SectionHeader = (LinearLayout) convertView.findViewById(R.id.SectionHeader);
            headerdate = (TextView) convertView.findViewById(R.id.headerdate);
            Rootview = (LinearLayout) convertView.findViewById(R.id.rootview);
        }
    }
}
