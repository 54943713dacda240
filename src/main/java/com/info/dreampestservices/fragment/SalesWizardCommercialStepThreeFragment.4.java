package com.info.dreampestservices.fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadCommercialMaintInfoExtDcDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;

public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener{
	DpsFunctionFlow dpsFunctionFlow;
	View view;
	LinearLayout linearmaintinfo_custom_view,linear_maint;
	String leadID;
	TextView title_maint_subtotal;

	private AppointmentInfoDtoSales appointmentInfoDto ;
	private String beforeImages;
	/**
	 * Builds one row per maintenance item and shows the subtotal rounded to two places. The list,
	 * subtotal and appointmentInfoDto must be non-null, since subtotal is unboxed for the
	 * comparison. Each price must parse as a number, or Double.parseDouble throws.
	 */
	private void setmaintinfoDetailsOnView(final ArrayList<LeadCommercialMaintInfoExtDcDTO> Maintinfolist, Double subtotal) {

		Log.e("comeinview","comeinview "+Maintinfolist.size()+","+subtotal);

		// Old rows are cleared first so calling this again does not duplicate them.
		linearmaintinfo_custom_view.removeAllViews();

		final LayoutInflater infalinflater = LayoutInflater.from(getActivity());
		if (Maintinfolist.size() > 0) {
			for (int i = 0; i < Maintinfolist .size();i++) {
				// Inflated with no parent, so the XML root's layout params are not applied until
				// addView attaches the row.
				final View customview = infalinflater.inflate(R.layout.dynamic_viewformaintinfo, null);
				((TextView) customview.findViewById(R.id.maintPrice)).setText("" + CommonFunction.round_string(Double.parseDouble(Maintinfolist.get(i).getMaintenancePrice()),2));
				((TextView) customview.findViewById(R.id.description_head)).setText(Maintinfolist.get(i).getMaintenanceDescription());
				((TextView) customview.findViewById(R.id.frequency_head)).setText(dpsFunctionFlow.getFrequencyname(Maintinfolist.get(i).getFrequencySysName()));
				ImageView imageView= (ImageView) customview.findViewById(R.id.image_deletemaint);
				// Deleting is locked once the lead is completed and won
				if(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))
					imageView.setEnabled(false);
				else
					imageView.setEnabled(true);
				// The anonymous listeners need a final copy of the loop index, so each row's
				// dialog deletes its own item.
				final int finalI = i;

				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						AlertDialog.Builder Adb = new AlertDialog.Builder(getActivity());

						Adb.setTitle("Delete Maintainance Price Detail");
						Adb.setMessage("Are you sure you want to delete this Price?");
						Adb.setIcon(android.R.drawable.ic_dialog_alert);
						Adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

								Log.e("deleteid",Maintinfolist.get(finalI).getLeadCommMaintInfoId()+","+Maintinfolist.get(finalI).getMaintenancePrice());
								Maintinfolist.get(finalI).getLeadCommMaintInfoId();
								Maintinfolist.get(finalI).getMaintenancePrice();

								// This deletes only through dpsFunctionFlow. The rows on screen
								// and Maintinfolist stay as they are until this method runs again.
								dpsFunctionFlow.delete_maintinfo_item(Maintinfolist.get(finalI).getLeadCommMaintInfoId());
							}

						});

						Adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface utility, int arg1) {
								utility.dismiss();

							}

						});

						Adb.show();
					}
				});

				linearmaintinfo_custom_view.addView(customview);
			}

		} else {
			linear_maint.setVisibility(View.GONE);
		}
		if(subtotal>0){
			linear_maint.setVisibility(View.VISIBLE);
			title_maint_subtotal.setText(""+ CommonFunction.round_string(subtotal,2));
		}
		else{
			linear_maint.setVisibility(View.VISIBLE);
			title_maint_subtotal.setText(""+ CommonFunction.round_string(subtotal,2));
		}



	}
	public void previewImages(String imageName,int position,String imageType)
	{
		Log.e("imageName....",imageName+"..."+beforeImages);
		// An empty name shows a toast instead of opening the viewer.
		if(!CommonFunction.checkString(imageName,"").equals(""))
		{
			Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
			intent.putExtra(ParameterUtill.file_name, imageName);
			intent.putExtra(ParameterUtill.lead_id, leadID);
			intent.putExtra("title", "Image 2");
			intent.putExtra("From", "SALES");
			intent.putExtra("position", position);
			intent.putExtra("Status",appointmentInfoDto.getStatusSysName());
			intent.putExtra("IMAGE_TYPE",imageType);
			startActivity(intent);
		}
		else
			Toast.makeText(getActivity(),"No image to View", Toast.LENGTH_LONG).show();
	}

}
