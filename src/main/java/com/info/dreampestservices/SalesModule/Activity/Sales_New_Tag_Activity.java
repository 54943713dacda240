/*
 * Shows the tag screen layout with the toolbar title set and a back arrow that closes the
 * activity, then gives the recycler_view a LinearLayoutManager, which lays items out vertically by
 * default.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;

public class Sales_New_Tag_Activity extends AppCompatActivity
{
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_tag);

        // setToolbar and initialize both look views up in the layout, so they must run after
        // setContentView.
        setToolbar();
        initialize();


    }

    private void setToolbar()
    {
        TextView Title = (TextView) findViewById(R.id.Titletxt);
        Title.setText("Tages");
        ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                Sales_New_Tag_Activity.this.finish();
            }
        });
    }

    public void initialize()
    {

        // This uses the recycler_view id, while Sales_Edit_Tag_Activity reads recyclerView from
        // the same layout.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

    }
}
