/*
 * Shows a general-info screen as eight collapsible sections, each made of a header row, a toggle
 * icon and a content panel. onCreate inflates the layout, looks up all twenty-four views and
 * registers the activity itself as the click listener on every header and icon. onClick then finds
 * the section the tapped view belongs to and flips that section's panel between VISIBLE and GONE,
 * swapping the icon background to match. No flags are kept: each panel's own visibility is the
 * open or closed state, so sections toggle independently and any number can be open at once.
 */
package com.info.dreampestservices.tablet.ServicePestRegularFlow;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;

/**
 * Acts as the single OnClickListener for all sixteen clickable headers and icons, so every tap on
 * this screen arrives in one onClick and is routed by comparing view references.
 */
public class Tab_GeneralInfoActivity_ServicePestRegular extends AppCompatActivity implements View.OnClickListener {

    /**
     * Header rows, one per section; tapping a header toggles its section exactly as tapping its
     * icon does.
     */
    RelativeLayout CustomerInfoLout,WorkOrderInfoLout  ,BillingContactAddressLout,ServiceContactAddressLout
            , UploadImageLout, OtherLout, TechnicianCommentLout,TimeRangeLout;

    /**
     * Toggle icons, one per section; code sets the background to show_icon when the panel
     * collapses and to hide when it expands, while the image before the first tap comes from the
     * layout.
     */
    ImageView CustomerInfocollapseexpand_img, WorkOrderInfocollapseexpand_img, BillingContactInfocollapseexpand_img
            , ServiceContactcollapseexpand_img, UploadImagecollapseexpand_img, Othercollapseexpand_img,
            TechCommentcollapseexpand_img, TimeRangecollapseexpand_img;

    /**
     * Content panels whose current visibility is the only record of whether a section is open.
     */
    LinearLayout  CustomerInfoView, WorkOrderInfoView , BillingContactView  , ServiceContactView,
            UploadImageView,OtherView,TechCommnetView,TimeRangeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, otherwise the lookups return null
        // and the setOnClickListener calls below throw a NullPointerException.
        setContentView(R.layout.general_info_activity_servicepestregular);

        //Relative lout ids
        {
            // Each id must exist in this layout with a matching widget type: a missing id leaves
            // the field null and crashes when the listener is set, and a wrong type fails at the
            // assignment with a ClassCastException.
            CustomerInfoLout = findViewById(R.id.CustomerInfoLout);
            WorkOrderInfoLout = findViewById(R.id.WorkOrderInfoLout);
            BillingContactAddressLout = findViewById(R.id.BillingContactAddressLout);
            ServiceContactAddressLout = findViewById(R.id.ServiceContactAddressLout);

            UploadImageLout = findViewById(R.id.UploadImageLout);
            OtherLout = findViewById(R.id.OtherLout);
            TechnicianCommentLout = findViewById(R.id.TechnicianCommentLout);
            TimeRangeLout = findViewById(R.id.TimeRangeLout);

        }


        //Collapse/expand image ids
        {

            CustomerInfocollapseexpand_img = findViewById(R.id.CustomerInfocollapseexpand_img);
            WorkOrderInfocollapseexpand_img = findViewById(R.id.WorkOrderInfocollapseexpand_img);
            BillingContactInfocollapseexpand_img = findViewById(R.id.BillingContactInfocollapseexpand_img);
            ServiceContactcollapseexpand_img = findViewById(R.id.ServiceContactcollapseexpand_img);

            UploadImagecollapseexpand_img = findViewById(R.id.UploadImagecollapseexpand_img);
            Othercollapseexpand_img = findViewById(R.id.Othercollapseexpand_img);
            TechCommentcollapseexpand_img = findViewById(R.id.TechCommentcollapseexpand_img);
            TimeRangecollapseexpand_img = findViewById(R.id.TimeRangecollapseexpand_img);
        }


        //Section content view ids
        {
            // Panels get no listener; their starting visibility in the layout decides whether the
            // first tap on a section opens or closes it.
            CustomerInfoView = findViewById(R.id.CustomerInfoView);
            WorkOrderInfoView = findViewById(R.id.WorkOrderInfoView);
            BillingContactView = findViewById(R.id.BillingContactView);
            ServiceContactView = findViewById(R.id.ServiceContactView);

            UploadImageView = findViewById(R.id.UploadImageView);
            OtherView = findViewById(R.id.OtherView);
            TechCommnetView = findViewById(R.id.TechCommnetView);
            TimeRangeView = findViewById(R.id.TimeRangeView);

        }

        //onclick for views
        {
            // Listeners are registered only after all three groups of fields are filled, because
            // onClick compares the tapped view against every one of them.
            CustomerInfoLout.setOnClickListener(this);
            WorkOrderInfoLout.setOnClickListener(this);
            BillingContactAddressLout.setOnClickListener(this);
            ServiceContactAddressLout.setOnClickListener(this);

            UploadImageLout.setOnClickListener(this);
            OtherLout.setOnClickListener(this);
            TechnicianCommentLout.setOnClickListener(this);
            TimeRangeLout.setOnClickListener(this);

            CustomerInfocollapseexpand_img.setOnClickListener(this);
            WorkOrderInfocollapseexpand_img.setOnClickListener(this);
            BillingContactInfocollapseexpand_img.setOnClickListener(this);
            ServiceContactcollapseexpand_img.setOnClickListener(this);

            UploadImagecollapseexpand_img.setOnClickListener(this);
            Othercollapseexpand_img.setOnClickListener(this);
            TechCommentcollapseexpand_img.setOnClickListener(this);
            TimeRangecollapseexpand_img.setOnClickListener(this);

        }

    }

    @Override
    public void onClick(View view) {
        // Matching uses == on references, so only these exact view instances select a branch; a
        // tap on any other view passes every test and changes nothing.
        if (view == CustomerInfoLout || view == CustomerInfocollapseexpand_img) {

            // Only VISIBLE counts as open, so a panel that is GONE or INVISIBLE becomes VISIBLE.
            // Example: if the layout starts a panel as GONE, the first tap shows it with the hide
            // icon, and the second tap collapses it again with show_icon.
            if (CustomerInfoView.getVisibility() == View.VISIBLE) {
                // GONE rather than INVISIBLE, so the collapsed panel gives up its space and the
                // sections below it move up.
                CustomerInfoView.setVisibility(View.GONE);
                // The icon is updated in the same branch as the panel, which keeps the image in
                // step with visibility as long as nothing else changes either one.
                CustomerInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                CustomerInfoView.setVisibility(View.VISIBLE);
                CustomerInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (view == WorkOrderInfoLout || view == WorkOrderInfocollapseexpand_img) {
            if (WorkOrderInfoView.getVisibility() == View.VISIBLE) {
                WorkOrderInfoView.setVisibility(View.GONE);
                WorkOrderInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                WorkOrderInfoView.setVisibility(View.VISIBLE);
                WorkOrderInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }

        }  else if (view == BillingContactAddressLout || view == BillingContactInfocollapseexpand_img) {
            if (BillingContactView.getVisibility() == View.VISIBLE) {
                BillingContactView.setVisibility(View.GONE);
                BillingContactInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                BillingContactView.setVisibility(View.VISIBLE);
                BillingContactInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }

        } else if (view == ServiceContactAddressLout || view == ServiceContactcollapseexpand_img) {
            if (ServiceContactView.getVisibility() == View.VISIBLE) {
                ServiceContactView.setVisibility(View.GONE);
                ServiceContactcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                ServiceContactView.setVisibility(View.VISIBLE);
                ServiceContactcollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }

        } else if (view == UploadImageLout || view == UploadImagecollapseexpand_img) {
            if (UploadImageView.getVisibility() == View.VISIBLE) {
                UploadImageView.setVisibility(View.GONE);
                UploadImagecollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                UploadImageView.setVisibility(View.VISIBLE);
                UploadImagecollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (view == OtherLout || view == Othercollapseexpand_img) {
            if (OtherView.getVisibility() == View.VISIBLE) {
                OtherView.setVisibility(View.GONE);
                Othercollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                OtherView.setVisibility(View.VISIBLE);
                Othercollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (view == TechnicianCommentLout || view == TechCommentcollapseexpand_img) {
            // The TechnicianCommentLout header and the TechCommentcollapseexpand_img icon both
            // drive the TechCommnetView panel, so a renamed field must be changed in all three
            // places in this branch.
            if (TechCommnetView.getVisibility() == View.VISIBLE) {
                TechCommnetView.setVisibility(View.GONE);
                TechCommentcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                TechCommnetView.setVisibility(View.VISIBLE);
                TechCommentcollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }

        } else if (view == TimeRangeLout || view == TimeRangecollapseexpand_img) {
            // Same toggle as the other sections; adding a section means a new field triple,
            // lookups, two listener registrations and another branch of this shape.
            if (TimeRangeView.getVisibility() == View.VISIBLE) {
                TimeRangeView.setVisibility(View.GONE);
                TimeRangecollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                TimeRangeView.setVisibility(View.VISIBLE);
                TimeRangecollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }

        }
    }
}
