package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener
{

	int slot_width = 0;
	int slot_height = 0;
	private File direct;
	String strSelectedEstTime="00:00";
	private Button EstTimebtn;
	private String employee_username,userId;
	private Activity mcontext;
	private SubWorkOrderDetailDTO subworkorderInfoDto;
	private AppointmentInfoDto appointmentInfoDto;
	private AQuery aq;
	private DpsFunctionFlow dpsFunctionFlow;

	private void showUpdatedEstimatedTimeDialog()
	{
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("Update Est. Time");
		dialog.setContentView(R.layout.tab_updated_estimatedtime_dialog);
		final Spinner spnEstTime=(Spinner)dialog.findViewById(R.id.spnEstTimeMinutes);
		ImageView imgAddTime=(ImageView)dialog.findViewById(R.id.AddHours_Icon);
		ImageView imgMinusTime=(ImageView)dialog.findViewById(R.id.MinusHours_Icon);

		spnEstTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Position 0 is the placeholder and leaves strSelectedEstTime unchanged; positions
				// 1 to 4 map to 15-minute steps up to one hour.
				if(position==1)
				{
					strSelectedEstTime="00:15";
				}
				else if(position==2)
				{
					strSelectedEstTime="00:30";
				}
				else if(position==3)
				{
					strSelectedEstTime="00:45";
				}
				else if(position==4)
				{
					strSelectedEstTime="01:00";
				}
			}
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});

		imgAddTime.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Blocks the placeholder so the previous or initial "00:00" value held in the
				// field is never sent.
				if(spnEstTime.getSelectedItemPosition()==0)
				{
					CommonFunction.showMessage("Please Select Time!", Tab_Mechanical_TimeIn_SubWOStartRepair.this);
				}
				else
				{
					dialog.dismiss();
					updateEstTimeOnServer(strSelectedEstTime);
				}
			}
		});

		imgMinusTime.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(spnEstTime.getSelectedItemPosition()==0)
				{
					CommonFunction.showMessage("Please Select Time", Tab_Mechanical_TimeIn_SubWOStartRepair.this);
				}
				else
				{
					dialog.dismiss();
					// Both directions call the same endpoint; subtraction is sent as the same
					// value with a leading minus, e.g. "-00:30".
					updateEstTimeOnServer("-"+strSelectedEstTime);
				}
			}
		});
		dialog.show();
	}

	public void updateEstTimeOnServer(String time)
	{
		String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		String uri = Uri.parse(Const.getMechanicalUpdateEstTime(mcontext))
				.buildUpon()
				.appendQueryParameter("companyKey", companyKey)
				.appendQueryParameter("subWorkOrderNo", subworkorderInfoDto.getSubWorkOrderNo())
				.appendQueryParameter("userName", employee_username)
				.appendQueryParameter("userId", userId)
				.appendQueryParameter("workOrderNo", appointmentInfoDto.getWorkOrderNo())
				.appendQueryParameter("EstimateTime", time)
				.build().toString();

		AjaxCallback<String> cb_UpdateEstTime = new AjaxCallback<String>()
		{
			@Override
			public void callback(String url, String json, AjaxStatus status)
			{
				Log.e("---", "updateEstTimeOnServer url--->" + url);
				Log.e("--- ", "updateEstTimeOnServer Response--->" + json);
				Log.e("--- ", "updateEstTimeOnServer status--->" + status.getMessage() + "---" + status.getCode());
				// A null response means the request failed. The button, the local record and the
				// sync flag are then left as they were, and no message is shown.
				if (json != null) 
				{
				// The response is expected to carry one wrapper character at each end, which
				// substring strips. For example, "\"01:30\"" becomes "01:30", and ":00" turns it
				// into "01:30:00". A response shorter than two characters makes substring throw.
				EstTimebtn.setText("Est. Time: "+json.substring(1, json.length() - 1));
				String totalTimeToUpdate=json.substring(1, json.length() - 1)+":00";
				int totalTimeInMinute=CommonFunction.getTotalTimeInMinute(totalTimeToUpdate);

				subworkorderInfoDto.setTotalEstimationTime(totalTimeToUpdate);
				subworkorderInfoDto.setTotalEstimationTimeInt(totalTimeInMinute+"");
				dpsFunctionFlow.updateSubWOEstimationTime(subworkorderInfoDto);
				// After the local estimate is saved, the work order is marked "notSynced" with the
				// current EST time.
				dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(),"notSynced",CommonFunction.getESTCurrentDateTime());
				}
			}
		};
		// The auth headers must be set on the callback before ajax() fires the request.
		cb_UpdateEstTime.headers(Const.getBasicHeader(mcontext));
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(uri, String.class, cb_UpdateEstTime);
	}

	void getScreenDimension()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		// Slot size by screen width: under 900 gives 170x85, 900 to 1299 gives 230 wide, and 1300
		// or more gives 240x100.
		if(width<900)
		{
			slot_width=170;
			slot_height=85;
		}
		else if(width<1300)
		{
			slot_width=230;
			// In the middle width band, taller screens get the shorter slot height: 95 instead of
			// 120.
			if(height<1900)
			{
				slot_height=120;
			}
			else
			{
				slot_height=95;
			}
		}
		else
		{
			slot_width=240;
			slot_height=100;
		}
	}
	
	/**
	 * Clears the container and rebuilds one row per document, so calling this again replaces
	 * rather than appends. An empty list leaves the container empty.
	 */
	private void loadDocumentList(final ArrayList<Document_Service_DTO> subArrayList, final LinearLayout listDocument) 
	{
			listDocument.removeAllViews();
			listDocument.invalidate();
			for (int j = 0; j < subArrayList.size(); j++)
			{

				final Document_Service_DTO subitem = subArrayList.get(j);

				final View itemView = LayoutInflater.from(mcontext).inflate(R.layout.tab_document_service_dialog_item, null);
				itemView.setBackgroundResource(R.drawable.product_item_background);
				
				Log.e("view added", "...." + new Gson().toJson(subitem, Document_Service_DTO.class));
				TextView textDocument = (TextView) itemView.findViewById(R.id.textDocument);
				TextView textScheduledStartDate = (TextView) itemView.findViewById(R.id.textScheduledStartDate);

				// getDocType and getIsAgreementSigned must not return null here, because
				// equalsIgnoreCase is called on them. The click handler repeats the same test.
				if(subitem.getDocType().equalsIgnoreCase("Agreement") && subitem.getIsAgreementSigned().equalsIgnoreCase("true"))
				{
					textDocument.setText(subitem.getTitle());
					textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(subitem.getScheduleStartDate()));
				}
				else
				{
					textDocument.setText("Get Customer Signature On Agreement");
					textDocument.setTextColor(Color.parseColor("#5F9BD1"));
					textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(subitem.getScheduleStartDate()));
				}

				// The click handler reads the DTO back from this tag, so the tag must stay the
				// row's own Document_Service_DTO.
				itemView.setTag(subitem);
				itemView.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View view) 
					{
						// Any failure, such as an unparsable link or no app to open it, is only
						// logged and the tap does nothing.
						try
						{
							Document_Service_DTO service_dto = (Document_Service_DTO) view.getTag();
							Log.e("view click", "...." + new Gson().toJson(service_dto, Document_Service_DTO.class));

							if(service_dto.getDocType().equalsIgnoreCase("Agreement") && service_dto.getIsAgreementSigned().equalsIgnoreCase("true"))
							{
								direct = new File(Environment.getExternalStorageDirectory() + "/dps");
								if(!direct.exists())
								{
									direct.mkdirs();
								}

								String link=service_dto.getFileName();
								DownloadManager dm = (DownloadManager) mcontext.getSystemService(Activity.DOWNLOAD_SERVICE);
								Uri downloadUri = Uri.parse(link);
								DownloadManager.Request request = new DownloadManager.Request(downloadUri);
								request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
								dm.enqueue(request);

							}
							else
							{
								Log.e("-","----->"+ service_dto.getSignatureLinkforAgree());
								// Unsigned documents open the signature link in a viewer only when
								// one is present; a null link makes the tap a no-op.
								if(service_dto.getSignatureLinkforAgree()!=null)
								{
									Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(service_dto.getSignatureLinkforAgree()));
									startActivity(browserIntent);
								}
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

					}
				});
				listDocument.addView(itemView);
				listDocument.invalidate();
			}
	}

	
	/**
	 * Same rebuild pattern as loadDocumentList, but every row here gets a visible delete control
	 * and a "Created Date: " label.
	 */
	private void loadOtherDocumentList(final List<MechanicalWOOtherDocument_DTO> subArrayList, final LinearLayout listofotherdocument,final LinearLayout layout_ofotherdocument)
	{
			listofotherdocument.removeAllViews();
			listofotherdocument.invalidate();
			for (int j = 0; j < subArrayList.size(); j++)
			{

				final MechanicalWOOtherDocument_DTO subitem = subArrayList.get(j);
				final View itemView = LayoutInflater.from(mcontext).inflate(R.layout.tab_document_service_dialog_item, null);
				itemView.setBackgroundResource(R.drawable.product_item_background);
				Log.e("view added", "...." + new Gson().toJson(subitem, MechanicalWOOtherDocument_DTO.class));
				TextView textDocument = (TextView) itemView.findViewById(R.id.textDocument);
				TextView textScheduledStartDate = (TextView) itemView.findViewById(R.id.textScheduledStartDate);
				TextView textScheduledStartDateLable = (TextView) itemView.findViewById(R.id.textScheduledStartDateLable);
				RelativeLayout layoutDeleteDocument = (RelativeLayout) itemView.findViewById(R.id.layoutDeleteDocument);
				final ImageView imgDeleteDocument = (ImageView) itemView.findViewById(R.id.imgDeleteDocument);

				layoutDeleteDocument.setVisibility(View.VISIBLE);
				textScheduledStartDateLable.setText("Created Date: ");
				textDocument.setTextColor(Color.parseColor("#5F9BD1"));
				textDocument.setText(subitem.getWOOtherDocTitle());

				textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(subitem.getCreatedDate()));

				itemView.setTag(subitem);
				itemView.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View view) 
					{
						try
						{
							MechanicalWOOtherDocument_DTO service_dto = (MechanicalWOOtherDocument_DTO) view.getTag();
							Log.e("view click", "...." + new Gson().toJson(service_dto, MechanicalWOOtherDocument_DTO.class));

							direct = new File(Environment.getExternalStorageDirectory() + "/dps");
							if(!direct.exists())
							{
								direct.mkdirs();
							}
							String docPath =service_dto.getWOOtherDocPath();
							DownloadManager dm = (DownloadManager) mcontext.getSystemService(Activity.DOWNLOAD_SERVICE);
							Uri downloadUri = Uri.parse(docPath);
							DownloadManager.Request request = new DownloadManager.Request(downloadUri);
							request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
							dm.enqueue(request);


						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}

				});

				imgDeleteDocument.setTag(subitem);
				imgDeleteDocument.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View view)
					{
						// The tag holds the same DTO as subitem for this row, so the confirm
						// dialog deletes the row that was tapped.
						final MechanicalWOOtherDocument_DTO workOrderDocument_DTO=(MechanicalWOOtherDocument_DTO)imgDeleteDocument.getTag();
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(Tab_Mechanical_TimeIn_SubWOStartRepair.this);
						alertDialog.setTitle("Delete Document");
						alertDialog.setMessage("Do you want to delete Document?");

						alertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Deletion needs a connection; when offline only a message is
								// shown and nothing is removed.
								if (CommonFunction.haveInternet(mcontext))
								{
									deleteWODocument(workOrderDocument_DTO, listofotherdocument,layout_ofotherdocument);
									dialog.cancel();
								}else
									CommonFunction.messageBox("Please connect to Internet",mcontext);
							}
						});
						alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						alertDialog.show();
					}
				});

				listofotherdocument.addView(itemView);
				listofotherdocument.invalidate();
			}
	}


	private String docFilePath;
	TextView txt_doc_name;
	private void showChooser()
	{
		Intent target = FileUtils.createGetContentIntent();
		Intent intent = Intent.createChooser(target, "Attach Document");
		try
		{
			// The request code must match the one checked when the chosen file's result comes
			// back. If no app can handle the chooser, nothing happens.
			startActivityForResult(intent, 6384);
		}
		catch (ActivityNotFoundException e) {
		}
	}

	
	private void uploadDocumentAlert() 
	{
		// Cleared on every open so a file picked for an earlier upload is never reused.
		docFilePath="";
		final Dialog dialog = new Dialog(mcontext);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_mechanical_upload_document_dialog);

		final EditText title_ed_text = (EditText) dialog.findViewById(R.id.title_ed_text);
		final EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
		// Kept in a field rather than a local so the chosen file's name can be shown on this
		// dialog from outside this method.
		txt_doc_name = (TextView) dialog.findViewById(R.id.txt_doc_name);

		Button btnCacel_doc = (Button) dialog.findViewById(R.id.btnCacel_doc);
		btnCacel_doc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		Button btnUpload_doc = (Button) dialog.findViewById(R.id.btnUpload_doc);
		btnUpload_doc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				String valCityState=CommonFunction.checkString(docFilePath, "");
				if(!valCityState.equals(""))
				{
					// Converts bytes to megabytes, e.g. 3,145,728 bytes gives 3.0. File.length()
					// returns 0 for a file that does not exist.
					double size = (new File(docFilePath).length()/1024.0 )/ 1024.0;
					
					MandatoryList = new ArrayList<String>();
					boolean isvalidate = true;
					// The test is strictly greater than, so a file of exactly 2 MB is accepted.
					if(size>2)
					{
						MandatoryList.add("Attachment size(Max 2MB) exceeds the allowable limit");
						isvalidate = false;
					}
					if (title_ed_text.getText().toString().equals(""))
					{
						MandatoryList.add("Please Enter Title");
						isvalidate = false;
					}
					// All failed checks are gathered first and shown together in one list, rather
					// than stopping at the first.
					if (isvalidate)
					{
						if (CommonFunction.haveInternet(mcontext))
						{
							uploadWorkOrderDocument(docFilePath, title_ed_text.getText().toString(), Description_ed_text.getText().toString());
							// The dialog closes only when the upload was started; offline, it
							// stays open with the entered values.
							dialog.dismiss();
						}else
							CommonFunction.messageBox("Please connect to Internet",mcontext);
						
					}else
					{
						charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);  
						createMessageList(charSequenceItems);
					}
					Log.e("docFilePath", " size in MB--->"+size);
				}
				else
				{
					CommonFunction.messageBox("Please Select Document",mcontext);
				}

			}
		});
		Button btnSelect_doc = (Button) dialog.findViewById(R.id.btnSelect_doc);
		btnSelect_doc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showChooser();
			}
		});
		dialog.show();

		// These attributes are applied after show() so the dialog fills the screen width instead
		// of keeping its default width.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		layoutParams.copyFrom(window.getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
	}

	ArrayList<String> MandatoryList;
	CharSequence[] charSequenceItems;
	/**
	 * Shows the collected messages as a plain list; tapping an item or OK only closes the dialog.
	 */
	private final Dialog createMessageList(CharSequence[]charSequenceItems)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Required Information");
		builder.setItems(charSequenceItems, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which){}
		});
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)	{
			}
		});
		return builder.show();
	}

}
