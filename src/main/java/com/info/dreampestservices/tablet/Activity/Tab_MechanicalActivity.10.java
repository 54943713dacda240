package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.tagsedittext.TagsEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONObject;

/**
 * Screen for a mechanical sub work order. It also listens for clicks, touches and tag edits.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements
		View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {

    /**
     * Static, so every instance of this activity shares this field and it outlives any one
     * instance.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    private AQuery aq;
    private String UsernName;
    Activity mcontext;
    /**
     * Static, so the appointment loaded for one instance is what the next instance sees until it
     * is replaced.
     */
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    private File direct;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
   	private EditText edtServiceJobDescription;
    private Spinner spnServiceJobDescTitle;
    private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;
    private ArrayList<String> servicejobdesc_title;
    boolean isfirsttimeloadjobdescription;


	/**
	 * Shows the service history in a dialog with an address filter. Tapping a row queues a
	 * download of its invoice.
	 */
	private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);

        final Spinner spinner = (Spinner) dialog.findViewById(R.id.address_spn);
        final ListView listView=(ListView)dialog.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext,documentslist);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();

        ArrayList<String> address=new ArrayList<>();
        // one history entry per distinct address, in spinner order after "All"
        final ArrayList<ServiceHistoryDTO> addressDTOs=new ArrayList<>();
        address.add("All");
        for (int i=0;i<documentslist.size();i++){
            ServiceHistoryDTO serviceHistoryDTO = documentslist.get(i);
            String addres=serviceHistoryDTO.getServicesAddress1()+", "+serviceHistoryDTO.getServiceCity()+", "+serviceHistoryDTO.getServiceState()+", "+serviceHistoryDTO.getServiceCountry()+", "+serviceHistoryDTO.getServiceZipcode();
            // The key is five fields joined with ", ", so only exact string matches count as
            // duplicates. The first entry for each key is kept.
            if (!address.contains(addres)){
                address.add(addres);
                addressDTOs.add(serviceHistoryDTO);
            }
        }
        // Position 0 is "All". Every later position p maps to addressDTOs[p - 1].
        spinner.setAdapter(new ArrayAdapter(mcontext, R.layout.simple_spinner_item, address));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                if (i == 0) {
                    // A null filter is passed for "All".
                    List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist, null);
                    mAdapter.setFilter(list);

                } else {
                    // Shifted by one for the "All" entry, so spinner position 3 reads
                    // addressDTOs[2].
                    ServiceHistoryDTO serviceHistoryDTO = addressDTOs.get(i - 1);
                    List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist, serviceHistoryDTO);
                    mAdapter.setFilter(list);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

                ServiceHistoryDTO historyDTO = documentslist.get(position);
                // Creates the "dps" folder under external storage if it does not exist yet.
                direct = new File(Environment.getExternalStorageDirectory()+"/dps");

                if (!direct.exists()){
                    direct.mkdirs();
                }

                String invoiceDocument = CommonFunction.checkString(historyDTO.getInvoicePath(),"");

                // Turns every backslash in the stored path into a slash, so "Inv\2\a.pdf" becomes
                // "Inv/2/a.pdf". The four-backslash literal is a regex that matches a single
                // backslash.
                String invoicePath = Const.serviceAutomationBaseURL(mcontext)+invoiceDocument.replaceAll("\\\\","/");

                Log.e("-----", "-->"+invoicePath);
                DownloadManager mgr = (DownloadManager)mcontext.getSystemService(DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(invoicePath);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                // The download may run over mobile data or Wi-Fi.
                request.setAllowedNetworkTypes( DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                mgr.enqueue(request);

            }
        });

        // The window is sized after show(). The dialog spans the full width, and its height wraps
        // the content.
        dialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onTagsChanged(Collection<String> tags) {
        Log.d("Tab_MechanicalActivity", "Tags changed: ");
        Log.d("Tab_MechanicalActivity", Arrays.toString(tags.toArray()));
    }

    @Override
    public void onEditingFinished() {
        Log.d("Tab_MechanicalActivity", "OnEditing finished");
    }

	/**
	 * Sends the sub work order's current status, time and position to the server. The local record
	 * changes only if a JSON body comes back.
	 */
	public void updateSubWOStatus(final SubWorkOrderDetailDTO subwodetaildto, final String lat, final String lng, final boolean isdoingonroute) {

        String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        String subworkorderId = subwodetaildto.getSubWorkOrderId();

        String url = Const.getMechanicalUpdateStatusURL(mcontext);
        // lat and lng are concatenated with "", so a null value is sent as the text "null".
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("subWorkOrderId", subworkorderId)
                .appendQueryParameter("userName", UsernName)
                .appendQueryParameter("status", subwodetaildto.getSubWOStatus())
                .appendQueryParameter("mobileTimeIn",CommonFunction.getCurrentDateTime())
                .appendQueryParameter("Latitude", ""+lat)
                .appendQueryParameter("Longitude", ""+lng)
                .build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jsonObject,
                    AjaxStatus status) {

                Log.e("updateSubWOStatus Url","--->" + url);
                Log.e("updateSubWOStatus ", "Response--->" + jsonObject);
                Log.e("updateSubWOStatus ", "status--->"+ status.getMessage() + "---" + status.getCode());

                // A null body means the request failed. Nothing is stored, and setOnRouteStatus is
                // not called.
                if (jsonObject != null) {

                    try {

                        // Only for "OnRoute". Old actual-hours rows for this sub work order are
                        // deleted before the response is inserted, so only one row remains.
                        if (subwodetaildto.getSubWOStatus().equals("OnRoute")){

                            dpsFunctionFlow.deleteActualHours(subwodetaildto.getWorkorderId(),subwodetaildto.getSubWorkOrderId());

                            jsonObject.put(ParameterUtill.WorkorderId, subwodetaildto.getWorkorderId());

                            // The nested working-time collection is dropped before the response is
                            // stored as a row.
                            jsonObject.remove("SubWoEmployeeWorkingTimeExtSerDcs");

                            dpsFunctionFlow.addRecordInTable(jsonObject,"TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS");

                        }

                        // The route status is set only after a non-null response.
                        if (isdoingonroute){
                            setOnRouteStatus(subwodetaildto, lat, lng);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };

        cb.headers(Const.getBasicHeader(mcontext));

        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url,
                JSONObject.class, cb);
    }


    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLocationLatitudeLongitude.onPause();
    }

    /**
     * Fills the job description spinner from the local masters and keeps the edit text in step
     * with the chosen entry.
     */
    private void setServiceJobDescription() {

        servicejobdesc_title = new ArrayList<>();
        servicejobdescDTOs = new ArrayList<>();

        // A placeholder at index 0 in both lists keeps titles and DTOs index-aligned.
        servicejobdesc_title.add("Select");
        servicejobdescDTOs.add(new DPServiceMasters.ServiceJobDescriptionDTO());

        // Flag 0 is the legacy HTML mode. The caret is then moved to the end of the text.
        edtServiceJobDescription.setText(Html.fromHtml(CommonFunction.checkString(appointmentInfoDto.getServiceJobDescription(),""), 0));
        edtServiceJobDescription
                .setSelection(edtServiceJobDescription.getText()
                        .length());

        ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> serviceJobDescription = dpsFunctionFlow.getServiceJobDescription();
        // If the local table returns null, the spinner gets no adapter and no listener.
        if (serviceJobDescription!=null){

            Collections.sort(serviceJobDescription,
                    new Comparator<DPServiceMasters.ServiceJobDescriptionDTO>() {

                        @Override
                        public int compare(DPServiceMasters.ServiceJobDescriptionDTO lhs,
                                       DPServiceMasters.ServiceJobDescriptionDTO rhs) {
                            return lhs.getTitle().compareTo(rhs.getTitle());
                        }
                    });

            for (int i =0;i<serviceJobDescription.size();i++){

                // Inactive entries are skipped. A saved id that points to one finds no match, and
                // the spinner stays on "Select".
                if (serviceJobDescription.get(i).getIsActive()){

                    servicejobdesc_title.add(serviceJobDescription.get(i).getTitle());
                    servicejobdescDTOs.add(serviceJobDescription.get(i));

                }
            }

            ArrayAdapter<String> adapterServiceJobDescription = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, servicejobdesc_title);
            spnServiceJobDescTitle.setAdapter(adapterServiceJobDescription);

            if (!CommonFunction.checkString(appointmentInfoDto.getServiceJobDescriptionId(),"").equals("")){

                int selectPos = -1;
                for (int i=0; i<servicejobdescDTOs.size(); i++){

                    // The match ignores case. The placeholder DTO has no id.
                    if (appointmentInfoDto.getServiceJobDescriptionId().equalsIgnoreCase(servicejobdescDTOs.get(i).getServiceJobDescriptionId())){

                        selectPos = i;
                        break;

                    }

                }

                if (selectPos!=-1){

                    spnServiceJobDescTitle.setSelection(selectPos);

                }

            }

            // The listener is set after setSelection. The first callback sees the restored
            // position.
            spnServiceJobDescTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1,
                                           int position, long arg3) {

                    // Position 0 always clears the text, whatever the flag says.
                    if (position==0){

                        edtServiceJobDescription.setText("");

                    }else{

                        // While the flag is set, the first pick of a real entry keeps the saved
                        // text instead of the master text.
                        if (!isfirsttimeloadjobdescription){

                            edtServiceJobDescription.setText(Html.fromHtml(servicejobdescDTOs.get(position).getServiceJobDescription(), 0));

                            edtServiceJobDescription
                                    .setSelection(edtServiceJobDescription.getText()
                                            .length());

                        }

                    }

                    // The flag is cleared after any callback, so only the first selection is
                    // affected.
                    isfirsttimeloadjobdescription = false;

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

        }

    }
}
