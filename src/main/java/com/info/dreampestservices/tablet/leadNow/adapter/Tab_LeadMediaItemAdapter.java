/*
 * Lists lead documents, each with a title, a type, a View button and a Download button. A path
 * without "http" is treated as relative and prefixed with a base URL chosen by the media source
 * name: the SalesAutoServiceUrl, ServiceAutoServiceUrl or Session preference followed by
 * "Documents/"; other sources get no prefix. View runs CheckURLReachable, which shows a wait
 * dialog, probes the resolved URL off the main thread and opens Tab_DocumentsViewActivity only on
 * an HTTP 200 reply. Download hands the resolved URL to the system DownloadManager. The wait
 * dialog lives in the shared progressDialog field, which the task's pre- and post-execute steps
 * use in turn.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadMediaDto;
import com.info.dreampestservices.tablet.Activity.Tab_DocumentsViewActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Tab_LeadMediaItemAdapter extends BaseAdapter {

	private Context context;
	private File direct;
	private LayoutInflater layoutInflater;
	private List<LeadMediaDto> objects = new ArrayList<LeadMediaDto>();
	/**
	 * Overwritten with each row's raw path as rows are drawn; both click handlers work out their
	 * own URL from the row instead.
	 */
	String url;
	/**
	 * Shared by every CheckURLReachable task: onPreExecute assigns a new dialog and onPostExecute
	 * dismisses whichever dialog the field holds at that moment.
	 */
	AlertDialog progressDialog;

	/**
	 * Leaves the list empty, so this adapter reports zero rows.
	 */
	public Tab_LeadMediaItemAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}


	public Tab_LeadMediaItemAdapter(Context context,
                                    ArrayList<LeadMediaDto> objects) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.objects = objects;
	}

	@Override
	public int getCount() { return objects.size(); }
	@Override
	public LeadMediaDto getItem(int position) { return objects.get(position); }
	@Override
	public long getItemId(int position) { return position; }
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.tab_lead_media_item, null);
		}

		holder.downloadBtn = (Button) convertView.findViewById(R.id.downloadBtn);
		holder.viewBtn = (Button) convertView.findViewById(R.id.viewBtn);
		holder.docName = (TextView) convertView.findViewById(R.id.docName);
		holder.docType = (TextView) convertView.findViewById(R.id.docType);

		// Title and media type are read through toString, so each row needs both to be non-null.
		holder.docName.setText("Document Name: "+objects.get(position).getTitle().toString());
		holder.docType.setText("Document Type: "+objects.get(position).getMediaTypeSysName().toString());

		convertView.setTag(holder);

		// The click listeners below use the captured final position rather than this tag.
		holder.viewBtn.setTag(position);

		String changeStrUrl="";

		changeStrUrl=objects.get(position).getPath().toString();

		Log.e("changeStrUrl-","--->"+changeStrUrl);

		url=changeStrUrl;

		Log.e("after changeStrUrl-","--->"+url);

		// A new listener replaces the previous one each time the row is drawn, so a recycled view
		// always acts on its current position.
		holder.viewBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// View resolves a relative path against the same base URL that download adds.
				new CheckURLReachable(resolveViewUrl(objects.get(position))).execute("");
			}
		});

		holder.downloadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				direct = new File(Environment.getExternalStorageDirectory() + "/dps");
				
				if(!direct.exists()) {
				    direct.mkdirs();
				}
				
				String changeStrUrl="";

				changeStrUrl=objects.get(position).getPath().toString();
				
				
				String BaseUrl="";
				
				// A source matching none of these names leaves BaseUrl empty, so a relative path
				// is passed on as it is.
				if(objects.get(position).getMediaSourceSysName().equals("SalesAuto")){
					
						BaseUrl=SharedPreferencesUtility.getStringPreferences(context,"SalesAutoServiceUrl")+"Documents/";
				}
				else if(objects.get(position).getMediaSourceSysName().equals("ServiceAuto")){
					
					BaseUrl=SharedPreferencesUtility.getStringPreferences(context,"ServiceAutoServiceUrl")+"Documents/";
			    }
				else if(objects.get(position).getMediaSourceSysName().equals("SalesProcessApp") ||
						objects.get(position).getMediaSourceSysName().equals("SalesProcessWeb") ||
						objects.get(position).getMediaSourceSysName().equals("LeadNow")){
					
					BaseUrl=SharedPreferencesUtility.getStringPreferences(context,"Session")+"Documents/";
			    }
				
				// Relative paths are resolved against the base URL of their source
				if(!CommonFunction.checkString(changeStrUrl,"").equals("")){
					// A path containing "http" in lower or upper case counts as absolute and is
					// kept unchanged. For example, source "ServiceAuto" with path "a/b.pdf"
					// becomes the ServiceAutoServiceUrl preference + "Documents/a/b.pdf".
					if(changeStrUrl.contains("http") || changeStrUrl.contains("https") || changeStrUrl.contains("HTTP") || changeStrUrl.contains("HTTPS")){
						changeStrUrl=objects.get(position).getPath().toString();
					}else{
						changeStrUrl=BaseUrl+objects.get(position).getPath().toString();
					}
				}
				
				DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE); 
				Uri Download_Uri = android.net.Uri.parse(changeStrUrl);
				DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
		   
				//Restrict the types of networks over which this download may proceed.
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
				downloadManager.enqueue(request
			               .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
			}
		});

		initializeViews(getItem(position),
				(ViewHolder) convertView.getTag());

		return convertView;
	}


	private void initializeViews(LeadMediaDto object, ViewHolder holder)
	{

	}

	/**
	 * Uses the same base-URL choice as the Download handler, but with the constant on the left of
	 * each equals, so a null source name just gets no prefix. An empty path, or one containing
	 * "http" or "HTTP", is returned unchanged.
	 */
	private String resolveViewUrl(LeadMediaDto item) {
		String path = item.getPath().toString();
		if (CommonFunction.checkString(path, "").equals("") || path.contains("http") || path.contains("HTTP")) {
			return path;
		}
		String source = item.getMediaSourceSysName();
		String BaseUrl = "";
		if ("SalesAuto".equals(source)) {
			BaseUrl = SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + "Documents/";
		} else if ("ServiceAuto".equals(source)) {
			BaseUrl = SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + "Documents/";
		} else if ("SalesProcessApp".equals(source) || "SalesProcessWeb".equals(source) || "LeadNow".equals(source)) {
			BaseUrl = SharedPreferencesUtility.getStringPreferences(context, "Session") + "Documents/";
		}
		return BaseUrl + path;
	}

	protected class ViewHolder {
		private Button downloadBtn,viewBtn;
		private TextView docName,docType;

	}

	/**
	 * The URL to probe is taken in the constructor; the argument passed to execute is not read.
	 */
	class CheckURLReachable extends AsyncTask<String,String,Boolean>
	                                         {
		String fileUrl="";
		
		public CheckURLReachable(String fileUrl){
			this.fileUrl=fileUrl;
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    Boolean reachable = false;
		    // With no active connected network, no request is made and the result stays false.
		    if(netInfo != null && netInfo.isConnected()){
		        HttpURLConnection urlc = null;
		        try {
		        	URL url = new URL(fileUrl);
		            urlc = (HttpURLConnection) url.openConnection();
		            // Only the connect timeout is set: 20 * 1000 ms, which is 20 seconds.
		            urlc.setConnectTimeout(20 * 1000);
		            urlc.connect();
		            // Only status 200 marks the URL reachable; every other response code leaves
		            // the result false.
		            if(urlc.getResponseCode() == 200){
		               Log.wtf("Connection", "Success !");
		                reachable = true;
		            }
		        } catch (java.io.IOException e) {
		            // An I/O error returns false, and the finally block still disconnects.
		            return reachable= false;
		        } finally {
		            if (urlc != null) {
		                urlc.disconnect();
		            }
		        }
		    }
		    return reachable;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			if(result){
				Intent i = new Intent(context, Tab_DocumentsViewActivity.class);
				// The viewer receives the resolved URL under the extra "url". The cast requires
				// the adapter's context to be an Activity.
				i.putExtra("url",fileUrl);
				((Activity) context).startActivity(i);
			}else {
				Toast.makeText(context, "Unable to view this document...", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// Shown on the main thread before the background probe starts; it is dismissed in
			// onPostExecute.
			progressDialog = new SpotsDialog(context , "Please Wait...");
			progressDialog.show();
			super.onPreExecute();
		}

	}
}
