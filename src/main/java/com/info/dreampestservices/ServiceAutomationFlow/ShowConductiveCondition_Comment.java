/*
 * Lists the comments stored for one condition and lets the user add a new one or open an existing
 * one for editing. onCreate reads the work order, association and condition ids from the launching
 * intent before anything else, because the toolbar title and the comment query both depend on
 * them. getview fetches the condition's comments from DpsFunctionFlow as a JSON array and converts
 * it with Gson into ServiceConditionComments objects. setcommentlistOnView then inflates one
 * tappable row per comment. Both the add button and each row open Add_ConditionCommentActivity,
 * telling it which mode to use through the "From" extra.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ServiceConditionComments;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShowConductiveCondition_Comment extends AppCompatActivity{
    Context context=this;
    DpsFunctionFlow dpsFunctionFlow;
    FloatingActionButton floatingActionButton;

    LinearLayout linear_comment;
    /**
     * Ids taken from the launching intent and passed unchanged to Add_ConditionCommentActivity, so
     * it can tell which work order and condition the comment belongs to.
     */
    String workOrderID,AssociationId,MobileSAConditionId,AssociationType;
    String areaname="";
    ArrayList<ServiceConditionComments> CommentListDTOSlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conductive_comment);
        dpsFunctionFlow = new DpsFunctionFlow(this);

        // The extras must be read before gettoolbar and getview run. gettoolbar calls
        // equalsIgnoreCase on AssociationId, so that extra has to be present, although an empty
        // string is accepted.
        Intent intent=getIntent();
        workOrderID= intent.getStringExtra(ParameterUtill.WorkorderId);
        AssociationType= intent.getStringExtra(ParameterUtill.AssociationType);
        AssociationId= intent.getStringExtra(ParameterUtill.AssociationId);
        MobileSAConditionId=intent.getStringExtra(ParameterUtill.MobileSAConditionId);
        gettoolbar();
        getview();
    }

    private void getview() {
        CommentListDTOSlist = new ArrayList<>();

        // Each object in the array maps to a ServiceConditionComments by field name. This replaces
        // the empty list created just above.
        JSONArray jsonArray = dpsFunctionFlow.getAllconditioncomment(MobileSAConditionId);
        Log.e("jsonArray_comment",""+jsonArray.toString());
        CommentListDTOSlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ServiceConditionComments>>() {}.getType());
        Log.e("commentlist",""+CommentListDTOSlist.size());
        linear_comment= (LinearLayout) findViewById(R.id.linear_comment);
        floatingActionButton= (FloatingActionButton) findViewById(R.id.fab_bundle);

        // The add button starts the editor in "Add" mode with an empty comment id. finish() then
        // removes this list from the back stack, so the list is built again the next time it is
        // opened.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(ShowConductiveCondition_Comment.this, Add_ConditionCommentActivity.class);
                intent1.putExtra(ParameterUtill.WorkorderId,workOrderID);
                intent1.putExtra(ParameterUtill.AssociationId,AssociationId);
                intent1.putExtra(ParameterUtill.AssociationType,AssociationType);
                intent1.putExtra("From","Add");
                intent1.putExtra("MobileSAConditionId",MobileSAConditionId);
                intent1.putExtra("SAConditionCommentId","");
                startActivity(intent1);
                finish();
            }
        });

        // Rows are built from the freshly parsed list every time getview runs.
        setcommentlistOnView(CommentListDTOSlist);
    }

    private void gettoolbar() {

        // With an empty association id the title falls back to "Area"; otherwise the area name is
        // looked up by that id.
        if (AssociationId.equalsIgnoreCase(""))
        {
            areaname = "Area";
        }
        else
        {
            areaname = dpsFunctionFlow.getAreaNameById(AssociationId);
        }


        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            // The action bar is set up only when the layout actually provides a toolbar.
            if(toolbar!= null)
            {
                setSupportActionBar(toolbar);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(areaname);
            }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the screen. Every item, including home, still goes to the
        // superclass, and its result is returned.
        switch (item.getItemId()) {

            case android.R.id.home:{
                finish();
                break;}

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing the container first means that calling this again replaces the rows instead of
     * appending duplicates.
     */
    private void setcommentlistOnView(final ArrayList<ServiceConditionComments> commentListDTOSlist) {

        linear_comment.removeAllViews();
        for (int i = 0; i < commentListDTOSlist.size(); i++) {
            LayoutInflater vi = LayoutInflater.from(context);
            View v = vi.inflate(R.layout.dynamic_viewforcomment, null);
            TextView title_text =(TextView)v.findViewById(R.id.titletxt);
            title_text.setText(commentListDTOSlist.get(i).getCommentDetail());

            // The loop index is copied into a final local so that each listener keeps its own
            // row's position.
            final int position=i;
            // Tapping a row opens the editor in "Update" mode with that comment's ids. Unlike the
            // add button, this leaves the list open behind it.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ShowConductiveCondition_Comment.this, Add_ConditionCommentActivity.class);
                    intent.putExtra("From","Update");
                    intent.putExtra("SAConditionCommentId",commentListDTOSlist.get(position).getSAConditionCommentId());
                    intent.putExtra("MobileSAConditionId",commentListDTOSlist.get(position).getMobileSAConditionId());
                    intent.putExtra(ParameterUtill.WorkorderId,workOrderID);
                    intent.putExtra(ParameterUtill.AssociationId,AssociationId);
                    intent.putExtra(ParameterUtill.AssociationType,AssociationType);
                    startActivity(intent);

                }
            });
            linear_comment.addView(v);

        }


    }

}
