/*
 * Shows a comment screen filled with placeholder rows. It inflates four rows with fixed text into
 * a vertical layout, and the toolbar's home button closes the screen.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.info.dreampestservices.R;
import com.info.dreampestservices.ServiceAutomationFlow.dto.CommentListDTO;

import java.util.ArrayList;

public class CommentListActivity extends AppCompatActivity {

    LinearLayout commentLout;
    ArrayList<CommentListDTO> CommentListDTOSlist;
    Toolbar toolbar;
    Context mcontext;
    FloatingActionButton floatingActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        mcontext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Comment");

        uiinitialization();

        // Must follow uiinitialization, which creates the list and finds commentLout.
        setCommentListOnView(CommentListDTOSlist);

    }

    private void uiinitialization() {
        CommentListDTOSlist = new ArrayList<>();
        commentLout = (LinearLayout) findViewById(R.id.commentLout);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            // Home finishes the activity and then falls through to the superclass handler.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Clears the container first, so repeated calls do not stack rows. The row count is a fixed
     * four, whatever list is passed in, and every row shows the same text.
     */
    private void setCommentListOnView(ArrayList<CommentListDTO> commentListDTOSlist) {

        commentLout.removeAllViews();
        for (int i = 0; i < 4; i++) {
            View view_row = LayoutInflater.from(mcontext).inflate(R.layout.comment_row, null);
            TextView txtComment = (TextView) view_row.findViewById(R.id.txtComment);
            txtComment.setText("Comment .........");
            View ViewDivider = view_row.findViewById(R.id.ViewDivider);
            // The divider shows only on the two middle rows (i = 1 and 2) and is hidden on the
            // first and last.
            if (i != 0 && i != 3) {
                ViewDivider.setVisibility(View.VISIBLE);
            } else
                ViewDivider.setVisibility(View.GONE);
            commentLout.addView(view_row);
        }

    }


}
