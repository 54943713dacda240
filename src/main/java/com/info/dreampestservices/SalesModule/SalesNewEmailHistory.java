/*
 * Shows the email history for the lead whose id arrives in the "leadid" extra, and the details
 * behind each email. onCreate sets up the toolbar and calls emailhistoryapi, which fetches the
 * list and copies each entry's history id into its recipient and media children. It then hands the
 * list to showEmailAlert for the ListView. The adapter's three button callbacks lead to a message
 * dialog (emailmessageapi), a delivery-events dialog (emaildetailapi) and a media dialog whose
 * rows open PdfActivity. Every request goes through the one AQuery instance with a progress dialog
 * and a 5-minute expiry.
 */
package com.info.dreampestservices.SalesModule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.PdfActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.adapter.EmailAdapter;
import com.info.dreampestservices.SalesModule.dto.EmailHistoryDetails;
import com.info.dreampestservices.SalesModule.dto.LeadMedias;
import com.info.dreampestservices.dto.EmailSalesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class use for email alerts history for selected lead.
 *
 */

public class SalesNewEmailHistory extends AppCompatActivity {

	/**
	 * The activity itself, used as the Context for AQuery, preferences, dialogs and messages;
	 * onCreate assigns it again with the same value.
	 */
	Context mcontext = this;
	AQuery aq;
	/**
	 * Raw list holding the entries last shown; showEmailAlert rebuilds it on each call.
	 */
	private ArrayList email_final_list;

	/**
	 * Sent as RefNo; it stays "" when the intent carries no extras.
	 */
	String leadid = "";

	DpsFunctionFlow dpsFunctionFlow;
	Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_salesemailhistory);
        // Must exist before emailhistoryapi runs, since every request uses it.
        aq = new AQuery(mcontext);

        Toolbar toolbar =(Toolbar) findViewById(R.id.toolbar);

        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Email History");

		mcontext = this;
		gson = new Gson();
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);

		Bundle b = getIntent().getExtras();
		if (b != null) {

			leadid = b.getString("leadid");

		}

		// Runs on every onCreate, so a recreated activity fetches the history again.
		emailhistoryapi(leadid);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

	/**
	 * Builds the URL from the stored "CompanyKey" preference, Reftype "Lead" and RefNo = Ref;
	 * Uri.Builder percent-encodes each value.
	 */
	private void emailhistoryapi(String Ref){
		String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

		String urlAppointmentInfo = Const.getURL_EmailHistory(mcontext);
		urlAppointmentInfo = Uri
				.parse(urlAppointmentInfo)
				.buildUpon()
				.appendQueryParameter("CompanyKey", companyKey)
				.appendQueryParameter("Reftype","Lead")
				.appendQueryParameter("RefNo",Ref)
				.build().toString();

		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String json, AjaxStatus status) {

				Log.e("emailhistoryapi Url",
						"--->" + url);
				Log.e("emailhistoryapi ", "Response--->" + json);
				Log.e("emailhistoryapi ",
						"status--->" + status.getMessage() + "---" + status.getCode());
				// A null body shows "Email History Not Found"; an empty string matches neither
				// branch, so nothing at all is shown.
				if (json == null) {
					CommonFunction.showMessage("Email History Not Found",
							mcontext);
				} else if (json != null && json.length() > 0) {
					ArrayList<EmailSalesDTO> email_final_list = new ArrayList<>();
					try {
						// Malformed JSON throws JsonParseException, which leaves the list null and
						// falls through to the not-found message below.
						email_final_list = gson.fromJson(json,  new TypeToken<List<EmailSalesDTO>>() {}.getType());
					} catch (JsonParseException e) {
						email_final_list = null;
					}
					if (email_final_list != null && email_final_list.size() > 0) {
						// Copies each entry's history id down to its children; for example, an
						// entry with id 7, two recipients and one media item leaves all three
						// children with id 7.
						for (int i = 0; i < email_final_list.size(); i++) {
							for (int j = 0; j < email_final_list.get(i).getEmailToDetails().size(); j++) {
								email_final_list.get(i).getEmailToDetails().get(j).setEmailHistoryId(email_final_list.get(i).getEmailHistoryId());
							}
							for (int j = 0; j < email_final_list.get(i).getLeadMedias().size(); j++) {
								email_final_list.get(i).getLeadMedias().get(j).setEmailHistoryId(email_final_list.get(i).getEmailHistoryId());
							}
						}
						showEmailAlert(email_final_list);
					} else {
						CommonFunction.showMessage("Email History Not Found",
								mcontext);
					}
				}

			}
		};
		// Lets AQuery reuse a cached response up to 300000 ms (5 × 60 × 1000) old instead of
		// requesting again.
		cb.expire(5 * 60 * 1000);
		// The progress dialog stays up until the request completes, and the callback above runs
		// after that.
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(urlAppointmentInfo, String.class, cb);
	}

	private void showEmailAlert(ArrayList<EmailSalesDTO> list) {

		// Copies into a fresh list held by the field, so the adapter is given the field's list
		// rather than the parsed one.
		email_final_list = new ArrayList<>();
		email_final_list.addAll(list);
		ListView listnotes = (ListView) findViewById(R.id.listofnotes);

		// Maps the adapter's callbacks: the view button fetches the message body, the detail
		// button fetches delivery events, and the agreement button opens the media list for that
		// entry.
		EmailAdapter finalemailAdapter = new EmailAdapter(mcontext,
				email_final_list,new EmailAdapter.BtnClickListener() {
			@Override
			public void onViewBtnClick(String id) {
				Log.e("emailhistoryid",id);
				emailmessageapi(id);
			}

			@Override
			public void onViewdetailClick(String id) {
				emaildetailapi(id);
			}

			@Override
			public void onViewAgreementClick(ArrayList<LeadMedias> leadMedias) {
				showAgreement_Dialog(leadMedias);
			}
		});
		finalemailAdapter.notifyDataSetChanged();
		listnotes.setAdapter(finalemailAdapter);
		listnotes.invalidate();

		listnotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
									long id) {
			}
		});

	}

	/**
	 * Fetches one email's body by history id alone; unlike the history request, no company key
	 * goes into this URL.
	 */
	private void emailmessageapi(String emailHistoryId){
		SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

		String urlAppointmentInfo = Const.getURL_EmailMessage(mcontext);
		urlAppointmentInfo = Uri
				.parse(urlAppointmentInfo)
				.buildUpon()
				.appendQueryParameter("EmailHistoryId", emailHistoryId)
				.build().toString();

		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String json, AjaxStatus status) {

				Log.e("emailMessageapi Url",
						"--->" + url);
				Log.e("emailMessageapi ", "Response--->" + json);
				Log.e("emailMessageapi ",
						"status--->" + status.getMessage() + "---" + status.getCode());

				// Null shows "Email Message Not Found", a non-empty body opens the message dialog,
				// and an empty body does nothing.
				if (json == null) {
					CommonFunction.showMessage("Email Message Not Found",
							mcontext);
				} else if (json != null && json.length() > 0) {
					showmessage_Dialog(json);

				}

			}
		};
		cb.expire(5 * 60 * 1000);
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(urlAppointmentInfo, String.class, cb);
	}

	/**
	 * Fetches the delivery events of one email by history id and shows them in the detail dialog.
	 */
	private void emaildetailapi(String emailHistoryId){
		SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

		String urlAppointmentInfo = Const.getURL_Emaildetail(mcontext);
		urlAppointmentInfo = Uri
				.parse(urlAppointmentInfo)
				.buildUpon()
				.appendQueryParameter("EmailHistoryId", emailHistoryId)
				.build().toString();

		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String json, AjaxStatus status) {

				Log.e("emaildetailapi Url",
						"--->" + url);
				Log.e("emaildetailapi ", "Response--->" + json);
				Log.e("emaildetailapi ",
						"status--->" + status.getMessage() + "---" + status.getCode());

				// The body is parsed by JSONArray first and then rebuilt as a string for Gson; an
				// empty array "[]" opens a dialog with no rows.
				JSONArray allresults = null;
				ArrayList<EmailHistoryDetails> details=new ArrayList<>();
				if (json == null) {
					CommonFunction.showMessage("Email Message Not Found",
							mcontext);
				} else if (json != null && json.length() > 0) {
					try {
						// A body that is not a JSON array throws JSONException, so no dialog
						// opens and a message is shown instead.
						allresults = new JSONArray(json);
						Gson gson = new Gson();
						details = gson.fromJson(allresults.toString(), new TypeToken<List<EmailHistoryDetails>>() {}.getType());
						showdetail_Dialog(details);
					} catch (JSONException e) {
						e.printStackTrace();
						CommonFunction.showMessage("Email Message Not Found",
								mcontext);
					}

				}

			}
		};
		cb.expire(5 * 60 * 1000);
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(urlAppointmentInfo, String.class, cb);
	}

	/**
	 * Opens a full-screen, untitled dialog that renders the raw message body as HTML, closable by
	 * either the cross icon or the close text.
	 */
	private void showmessage_Dialog(String message) {

		final Dialog mydialog = new Dialog(this);
		mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View layout = View.inflate(this, R.layout.sales_emailmessagewebview, null);
		mydialog.setContentView(layout);
		mydialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mydialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mydialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		mydialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		// Every "Documents" becomes "Documents//" and every backslash is removed; for example
		// src=\"Documents/a.png\" becomes src="Documents///a.png".
		String newmessage=message.replace("Documents", "Documents//").replace("\\","");
		Log.e("newmessage",newmessage);

		WebView mywebview = (WebView) mydialog.findViewById(R.id.webview);
		ImageView cross_txt = (ImageView) mydialog.findViewById(R.id.cross_txt);
		TextView close_txt = (TextView) mydialog.findViewById(R.id.close_txt);


		cross_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mydialog.dismiss();
			}
		});

		close_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mydialog.dismiss();
			}
		});



		mywebview.requestFocus();

		mywebview.getSettings().setLightTouchEnabled(true);

		// Scripts in the message body do not run because JavaScript is turned off.
		mywebview.getSettings().setJavaScriptEnabled(false);

		mywebview.getSettings().setGeolocationEnabled(true);
		mywebview.setSoundEffectsEnabled(true);
		// Wraps the body in html/body tags and loads it with an empty base URL, so relative links
		// have no base to resolve against.
		String yourData = "<html><body>" + newmessage + "</body></html>";
		mywebview.loadDataWithBaseURL("", yourData, "text/html", "UTF-8", "");

		mydialog.show();

		// Makes the view holding the layout transparent, so only the layout's own background is
		// drawn.
		View parent = (View) layout.getParent();
		parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

	}

	/**
	 * Opens a full-screen, untitled dialog listing one inflated row per delivery event, closable
	 * by the cross icon.
	 */
	private void showdetail_Dialog(ArrayList<EmailHistoryDetails> details) {


		final Dialog mydialog = new Dialog(this);
		mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View layout = View.inflate(this, R.layout.sales_emaildetailwebview, null);
		mydialog.setContentView(layout);
		mydialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mydialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mydialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		mydialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		LinearLayout linear_sales = (LinearLayout) mydialog.findViewById(R.id.linear_sales);
		ImageView cross_txt = (ImageView) mydialog.findViewById(R.id.cross_txt);


		cross_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mydialog.dismiss();
			}
		});

		// Rows are filled before show, so the dialog appears already populated.
		setemailDetailsOnView(linear_sales, details);

		mydialog.show();

		View parent = (View) layout.getParent();
		parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

	}

	/**
	 * Clears the container, then inflates one row per detail. The date is formatted by
	 * CommonFunction.getDateStringFromString_AmPm, and the recipient address is set as is. Event,
	 * IP address and reason go through CommonFunction.checkString with "" as the second argument.
	 */
	private void setemailDetailsOnView(LinearLayout linear_sales, ArrayList<EmailHistoryDetails> details) {
		Log.e("comeinview", "comeinview "+details.size());
		linear_sales.removeAllViews();
		for (int i = 0; i < details.size(); i++) {
			View view = LayoutInflater.from(SalesNewEmailHistory.this)
					.inflate(R.layout.dynamic_viewforemailhistory, null);
			TextView receipnt_txt=(TextView)view.findViewById(R.id.receipnt_txt);
			TextView txt_date=(TextView)view.findViewById(R.id.txt_date);
			TextView action_txt=(TextView)view.findViewById(R.id.action_txt);
			TextView txt_ipadress=(TextView)view.findViewById(R.id.txt_ipadress);
			TextView reason_head=(TextView)view.findViewById(R.id.reason_head);

			txt_date.setText(CommonFunction.getDateStringFromString_AmPm(details.get(i).getEventDateUTC()));

			receipnt_txt.setText(details.get(i).getRecipientEmailAddress());
			action_txt.setText(CommonFunction.checkString( details.get(i).getEvent(),""));
			txt_ipadress.setText(CommonFunction.checkString(details.get(i).getIPAddress(),""));
			reason_head.setText(CommonFunction.checkString(details.get(i).getReason(),""));
			linear_sales.addView(view);
		}
	}

	/**
	 * Opens a full-screen, untitled dialog listing the media items of one email, closable by the
	 * cross icon.
	 */
	private void showAgreement_Dialog(ArrayList<LeadMedias> leadMedias) {


		final Dialog mydialog = new Dialog(this);
		mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View layout = View.inflate(this, R.layout.sales_emailagreementwebview, null);
		mydialog.setContentView(layout);
		mydialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mydialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mydialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		mydialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		LinearLayout linear_sales = (LinearLayout) mydialog.findViewById(R.id.linear_sales);
		ImageView cross_txt = (ImageView) mydialog.findViewById(R.id.cross_txt);


		cross_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mydialog.dismiss();
			}
		});

		setAgreementsOnView(linear_sales,leadMedias);

		mydialog.show();

		View parent = (View) layout.getParent();
		parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

	}

	/**
	 * Inflates one row per media item, labelled with its media type sys name; an empty list leaves
	 * the container blank.
	 */
	private void setAgreementsOnView(LinearLayout linear_sales, ArrayList<LeadMedias> leadMedias) {
		Log.e("comeinview","comeinview "+leadMedias.size());
		linear_sales.removeAllViews();
		for(int i=0;i<leadMedias.size();i++) {
			View view = LayoutInflater.from(SalesNewEmailHistory.this)
					.inflate(R.layout.dynamic_viewforagreement, null);
			LinearLayout linear_agreement=(LinearLayout)view.findViewById(R.id.linear_agreement);
			TextView agreement_txt=(TextView)view.findViewById(R.id.agreement_txt);

			agreement_txt.setText(leadMedias.get(i).getMediaTypeSysName());
			// The click listener needs an effectively final copy of the loop index to know which
			// item was tapped.
			final int finalI = i;
			linear_agreement.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Intent in = new Intent(SalesNewEmailHistory.this, PdfActivity.class);
					// Removes every space from the path before passing it as the "Document" extra;
					// for example "My File.pdf" becomes "MyFile.pdf".
					in.putExtra("Document", leadMedias.get(finalI).getPath().replace(" ",""));
					startActivity(in);
				}
			});

			linear_sales.addView(view);
		}
	}
}
