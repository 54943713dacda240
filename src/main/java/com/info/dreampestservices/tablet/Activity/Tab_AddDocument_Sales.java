/*
 * Lists, opens, deletes and flags the "Other" documents attached to one sales lead, and builds new
 * document records from a local file path. onCreate reads the lead id from the intent and loads
 * that lead's appointment record through DpsFunctionFlow. setDocuments then reads the lead's
 * "Other" documents from local storage, maps them with Gson and inflates one row per named
 * document through showFileName. onResume repeats that rebuild each time the screen returns. A
 * lead whose status is Complete and stage is Won is locked: the add action is hidden and each
 * row's delete and addendum controls are disabled. Loadimage turns a file path plus caption into a
 * record, writes it to the document table and redraws the list.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.Activity.VideoViewActivity;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_AddDocument_Sales extends AppCompatActivity {
	LinearLayout layout__attach_file;
	/**
	 * Request code sent with the file-chooser intent that showChooser starts.
	 */
	private static final int REQUEST_CODE = 6384;
	/**
	 * Built once in onCreate and reused for every remote image thumbnail that showFileName loads.
	 */
	private DisplayImageOptions options;
	Toolbar toolbar;
	DpsFunctionFlow dpsFunctionFlow;
	AQuery aq;
	Gson gson;
	private String leadID, createdBy;
	private Activity mContext;
	/**
	 * Replaced by the Gson result on each setDocuments call; Loadimage clears it and uses it as a
	 * one-item staging list before inserting.
	 */
	private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();
	private AppointmentInfoDtoSales appointmentInfoDtosales;
	/**
	 * Static, so it is not tied to one instance; onCreate assigns it and onDestroy sets it back to
	 * null.
	 */
	public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adddocument_sales);

		mContext = this;
		gson = new Gson();
		aq=new AQuery(mContext);
		dpsFunctionFlow=new DpsFunctionFlow(mContext);
		layout__attach_file = (LinearLayout) findViewById(R.id.layout__attach_file);
		// Callers must start this screen with a "LeadId" extra. With no extras at all, getExtras()
		// returns null and this line throws.
		leadID = getIntent().getExtras().getString("LeadId");
		// The loaded record drives every Complete/Won lock check in the menu and the rows, and
		// those checks dereference it and its status and stage values.
		appointmentInfoDtosales=dpsFunctionFlow.getSalesDTODetail(leadID);
		// Stamped as the creator on records built in Loadimage.
		createdBy= SharedPreferencesUtility.getStringPreferences(mContext, "CreatedBy");
		getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("Add Document");
		}

		// If the URI is empty or the load fails, a fallback drawable is shown. Images are cached
		// on disk and scaled exactly. RGB_565 uses 2 bytes per pixel instead of 4. Each image
		// fades in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		// onResume also calls setDocuments, so on first launch the list is built twice: once here
		// and once on resume.
		setDocuments();
	}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_document_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_add_document:
			// For a locked lead (Complete and Won) the add action does nothing. Otherwise it opens
			// Tab_AddAllDocument for the lead id taken from the loaded record.
			if (appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {

			} else {
				Intent intent = new Intent(this, Tab_AddAllDocument.class);
				intent.putExtra("LeadId", appointmentInfoDtosales.getLeadId());
				startActivity(intent);
			}

			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		// Rebuilding on every return makes documents added on another screen show up here.
		setDocuments();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		getLocationLatitudeLongitude = null;
		super.onDestroy();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides the add action for locked leads, matching the no-op branch in
		// onOptionsItemSelected.
		if (appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {
			menu.findItem(R.id.action_add_document).setVisible(false);
		} else {
			menu.findItem(R.id.action_add_document).setVisible(true);
		}
		return true;
	}

	/**
	 * Wraps a GET_CONTENT intent in a chooser titled "Attach Document". If no app can handle it,
	 * the ActivityNotFoundException is caught and nothing happens.
	 */
	private void showChooser() {
		// Use the GET_CONTENT intent from the utility class
		Intent target = FileUtils.createGetContentIntent();
		// Create the chooser Intent
		Intent intent = Intent.createChooser(target,
				"Attach Document");
		try {
			startActivityForResult(intent, REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
		}
	}


	@Override
	public void onBackPressed() {
		Intent i=new Intent();
		// -1 is the value of Activity.RESULT_OK, so on back press the caller receives OK with an
		// empty intent.
		setResult(-1, i);
		super.onBackPressed();
	}

	private void setDocuments() {
		// Fetches the lead's documents of type "Other" as a JSON array; Gson maps each object to
		// DocumentsDetailSalesDTO by field name.
		JSONArray jsonArray = dpsFunctionFlow.getLeadDocuments_Others(leadID,"Other");
		documentDetailList = gson.fromJson(jsonArray.toString(), new TypeToken<List<DocumentsDetailSalesDTO>>(){}.getType());
		// Both branches clear the container first, so rows from an earlier call are never
		// duplicated. Only entries with a non-empty file name get a row: three records, one with
		// an empty name, give two rows.
		if(jsonArray.length()>0) {
			layout__attach_file.removeAllViews();
			for(int i=0;i<documentDetailList.size();i++) {
				if(!CommonFunction.checkString(documentDetailList.get(i).getFileName(),"").equals(""))
				{
					showFileName(documentDetailList.get(i));
				}
			}
		} else {
			layout__attach_file.removeAllViews();
		}
	}

	/**
	 * Inflates one document_item row for a record, wires its open, delete and addendum handlers,
	 * and appends it to layout__attach_file. The description views are hidden, so only the caption
	 * and icon show.
	 */
	void showFileName(final DocumentsDetailSalesDTO documentsDetailSalesDTO) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.document_item, null);
		TextView Caption = (TextView) view.findViewById(R.id.Caption);
		TextView Description = (TextView) view.findViewById(R.id.Description);
		final TextView textdesc = (TextView) view.findViewById(R.id.textdesc);
		textdesc.setVisibility(View.GONE);
		Description.setVisibility(View.GONE);
		final ImageView txt_attach_file_name = (ImageView) view.findViewById(R.id.txt_attach_file_name);
		ImageView delete_document = (ImageView) view.findViewById(R.id.delete_document);
		final CheckBox checkaddemdum = (CheckBox) view.findViewById(R.id.checkaddemdum);
		// Rows of a locked lead cannot be deleted or have their addendum flag changed.
		if (appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {
			delete_document.setEnabled(false);
			checkaddemdum.setEnabled(false);
		}
		final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
		txt_attach_file_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Video starts a viewer with the local copy when present, otherwise the server path
				// under \Documents\. Doc and Audio open only a local copy, in a viewer app.
				if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Doc")) {
					if (!CommonFunction.getFileLocation(Tab_AddDocument_Sales.this,documentsDetailSalesDTO.getFileName()).exists()) {
						String imageUrl= Const.salesAutomationBaseURL_Base(Tab_AddDocument_Sales.this)+ "\\Documents\\"+documentsDetailSalesDTO.getFileName();
					} else {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							File file = CommonFunction.getFileLocation(Tab_AddDocument_Sales.this, documentsDetailSalesDTO.getFileName());
							intent.setDataAndType(FileProvider.getUriForFile(Tab_AddDocument_Sales.this, "com.info.dreampestservices.provider", file), FileUtils.getMimeType(file));
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Audio")) {
					if (!CommonFunction.getFileLocation(Tab_AddDocument_Sales.this,documentsDetailSalesDTO.getFileName()).exists()) {
						String imageUrl=Const.salesAutomationBaseURL_Base(Tab_AddDocument_Sales.this)+ "\\Documents\\"+documentsDetailSalesDTO.getFileName();
					} else {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							File file = CommonFunction.getFileLocation(Tab_AddDocument_Sales.this, documentsDetailSalesDTO.getFileName());
							intent.setDataAndType(FileProvider.getUriForFile(Tab_AddDocument_Sales.this, "com.info.dreampestservices.provider", file), FileUtils.getMimeType(file));
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Video")) {
					// The "video" extra carries either the local file's absolute path or the
					// remote URL string, so VideoViewActivity receives both kinds in the same
					// extra.
					File file=CommonFunction.getFileLocation(Tab_AddDocument_Sales.this, documentsDetailSalesDTO.getFileName());
					if (file.exists()) {
						Intent intent = new Intent(Tab_AddDocument_Sales.this, VideoViewActivity.class);
						intent.putExtra("video",file.getAbsolutePath());
						startActivity(intent);
					} else {
						String imageUrl=Const.salesAutomationBaseURL_Base(Tab_AddDocument_Sales.this)+ "\\Documents\\"+documentsDetailSalesDTO.getFileName();
						Intent intent = new Intent(Tab_AddDocument_Sales.this, VideoViewActivity.class);
						intent.putExtra("video",imageUrl);
						startActivity(intent);
					}
				}else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Image")) {
					if (!CommonFunction.getFileLocation(Tab_AddDocument_Sales.this, documentsDetailSalesDTO.getFileName()).exists()) {
						String imageUrl=Const.salesAutomationBaseURL_Base(Tab_AddDocument_Sales.this)+ "\\Documents\\"+documentsDetailSalesDTO.getFileName();
					}
				}
			}
		});
		delete_document.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the Yes button has a handler, so leaving the dialog any other way changes
				// nothing.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder( Tab_AddDocument_Sales.this);
				// Setting Dialog Title
				alertDialog.setTitle("Delete Service");
				// Setting Dialog Message
				alertDialog.setMessage("Are you sure you want to delete this Service?");
				// Setting Icon to Dialog
				alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
				// Setting Positive "Yes" Button
				alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Deletes by the document's id, then rebuilds the whole list,
								// which removes this row with it.
								dpsFunctionFlow.delete_document(documentsDetailSalesDTO.getLeadDocumentId());
								setDocuments();
							}
						});
				// Showing Alert Message
				alertDialog.show();
			}
		});
		// The row is attached and its checkbox set before the listener is registered further down.
		// That keeps the setChecked call below from firing the listener and writing back to
		// storage.
		layout__attach_file.addView(view);
		// A missing flag counts as unchecked; only the text "true", in any case, checks the box.
		if (CommonFunction.checkStringisNull(documentsDetailSalesDTO.getIsAddendum(), "").equalsIgnoreCase("true")) {
			checkaddemdum.setChecked(true);
		} else {
			checkaddemdum.setChecked(false);
		}
		Caption.setText(documentsDetailSalesDTO.getTitle());
		Description.setText(documentsDetailSalesDTO.getDescription());
		// Picks the icon by format type; a type outside these four keeps the layout's default
		// image.
		if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Doc")) {
			txt_attach_file_name.setImageResource(R.drawable.document);
		}   else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Audio")) {
			txt_attach_file_name.setImageResource(R.drawable.audio);
		} else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Video")) {
			txt_attach_file_name.setImageResource(R.drawable.video);
		}  else if (documentsDetailSalesDTO.getDocFormatType().equalsIgnoreCase("Image")) {
			// An image found locally is shown straight from its file URI. Otherwise it is loaded
			// from base URL + "\Documents\" + file name through ImageLoader, with the progress bar
			// tracking the download.
			File filePath = CommonFunction.getFileLocation(this, documentsDetailSalesDTO.getFileName());
			if (filePath.exists()) {
				Uri uri = Uri.fromFile(filePath);
				txt_attach_file_name.setImageURI(uri);
			} else {
				String imageUrl = Const.salesAutomationBaseURL_Base(Tab_AddDocument_Sales.this)+ "\\Documents\\" + documentsDetailSalesDTO.getFileName();
				ImageLoader.getInstance().displayImage(imageUrl, txt_attach_file_name, options, new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progress.setProgress(0);
						progress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
						// Maps the failure type to toast text; a type not listed here leaves the
						// message null.
						String message = null;
						switch (failReason.getType()) {
							case IO_ERROR:
								message = "";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
						}
						Toast.makeText(view.getContext(), message,Toast.LENGTH_SHORT).show();
						progress.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
												  Bitmap loadedImage) {
						progress.setVisibility(View.GONE);
					}
				}, new ImageLoadingProgressListener() {

							   @Override
							   public void onProgressUpdate(String imageUri, View view, int current, int total) {
								   // Percentage of bytes received. For example, current 512 of
								   // total 2048 gives round(100.0 * 512 / 2048) = 25. Float math
								   // keeps the division from truncating to 0.
								   progress.setProgress(Math.round(100.0f * current / total));
							   }
						   }
				);
			}
		}
		// Only file names containing ".pdf" persist a change: the in-memory record and the stored
		// row, keyed by lead id, doc type and file path, are both updated. For any other file,
		// checking the box unchecks and disables it, then shows an alert.
		checkaddemdum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (documentsDetailSalesDTO.getFileName().contains(".pdf")) {
					if (isChecked) {
						documentsDetailSalesDTO.setIsAddendum("true");
						dpsFunctionFlow.updatesalesdocument_Addemdum(documentsDetailSalesDTO.getLeadId(), documentsDetailSalesDTO.getDocType(), documentsDetailSalesDTO.getFilePath(), "true");

					} else {
						documentsDetailSalesDTO.setIsAddendum("false");
						dpsFunctionFlow.updatesalesdocument_Addemdum(documentsDetailSalesDTO.getLeadId(), documentsDetailSalesDTO.getDocType(), documentsDetailSalesDTO.getFilePath(), "false");
					}
				} else if (isChecked) {
					// This re-enters the listener with isChecked false, which for a non-pdf file
					// falls through and does nothing.
					checkaddemdum.setChecked(false);
					checkaddemdum.setEnabled(false);
					CommonFunction.AlertBox("Only pdf can be add for Addendum document", Tab_AddDocument_Sales.this);
				}

			}
		});
	}

	/**
	 * Asks for a caption and description for a picked file, then hands them to Loadimage. The
	 * dialog cannot be cancelled, so one of its two buttons must be used.
	 */
	private void showCaptionAlert(final String docFilePath) {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.addcaption_dialog);
		final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
		final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
		Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
		Button cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
		Savebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Save needs at least one of caption or description to be non-blank after
				// trimming; otherwise an alert shows and the dialog stays open. The untrimmed text
				// is what gets passed on.
				if(edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")){
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
					builder.show();
				} else {
					Loadimage(docFilePath, edtxt_caption.getText().toString(), edtxt_description.getText().toString());
					dialog.dismiss();
				}
			}
		});
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel still adds the file, with the name after the last "/" as the caption and
				// an empty description: "/sdcard/a/report.pdf" gives the caption "report.pdf".
				Loadimage(docFilePath, docFilePath.substring(docFilePath.lastIndexOf("/")+1), "");
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void Loadimage(final String docFilePath, final String edtxt_caption, final String edtxt_description) {
		// The work is posted to the main looper, so it runs later on the UI thread even when the
		// call already comes from there; setDocuments at the end touches views.
		Handler handle = new Handler(Looper.getMainLooper());
		handle.post(new Runnable() {
			@Override
			public void run() {
				File file = new File(docFilePath);
				// Bytes divided by 1024 twice gives megabytes. Only values strictly above 3 are
				// rejected: 3,145,728 bytes is exactly 3.0 and passes, one byte more is refused.
				// File.length() returns 0 for a missing file, so such a path passes this check.
				double bytes = file.length();
				double kilobytes = (bytes / 1024);
				double megabytes = (kilobytes / 1024);
				if(megabytes>3){
					CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit",mContext);
				} else {
					// Clearing first makes the loop below insert only the new record; setDocuments
					// afterwards reloads the full list from storage.
					documentDetailList.clear();
					DocumentsDetailSalesDTO documentsDetailSalesDTO = new DocumentsDetailSalesDTO();
					// Each record gets a fresh unique id and doc type "Other", so setDocuments
					// picks it up. It is also marked modified by "Mobile" with IsSync "true".
					documentsDetailSalesDTO.setLeadDocumentId(CommonFunction.getUniqueID());
					documentsDetailSalesDTO.setAccountNo(appointmentInfoDtosales.getAccountNo());
					documentsDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
					documentsDetailSalesDTO.setCreatedBy(createdBy);
					documentsDetailSalesDTO.setModifiedBy("Mobile");
					documentsDetailSalesDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
					documentsDetailSalesDTO.setDescription(edtxt_description);
					documentsDetailSalesDTO.setDocType("Other");
					documentsDetailSalesDTO.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/")+1));
					documentsDetailSalesDTO.setFilePath(docFilePath);
					documentsDetailSalesDTO.setLeadId(leadID);
					documentsDetailSalesDTO.setScheduleStartDate("");
					documentsDetailSalesDTO.setTitle(edtxt_caption);
					documentsDetailSalesDTO.setIsSync("true");
					// Classification uses contains on the whole path, and the first match wins in
					// this order. ".doc" also matches ".docx", ".gif" is classed as Video, ".mp4"
					// as Video, and any unmatched extension falls to Doc.
					if (docFilePath.contains(".doc") || docFilePath.contains(".docx")) {
						documentsDetailSalesDTO.setDocFormatType("Doc");
					} else if (docFilePath.contains(".pdf")) {
						documentsDetailSalesDTO.setDocFormatType("Doc");
					} else if (docFilePath.contains(".ppt") || docFilePath.contains(".pptx")) {
						documentsDetailSalesDTO.setDocFormatType("Doc");
					} else if (docFilePath.contains(".xls") || docFilePath.contains(".xlsx")) {
						documentsDetailSalesDTO.setDocFormatType("Doc");
					} else if (docFilePath.contains(".zip") || docFilePath.contains(".rar")) {
						documentsDetailSalesDTO.setDocFormatType("Doc");
					} else if (docFilePath.contains(".rtf")) {
						documentsDetailSalesDTO.setDocFormatType("Doc");
					} else if (docFilePath.contains(".wav") || docFilePath.contains(".mp3")) {
						documentsDetailSalesDTO.setDocFormatType("Audio");
					} else if (docFilePath.contains(".gif")) {
						documentsDetailSalesDTO.setDocFormatType("Video");
					} else if (docFilePath.contains(".jpg") || docFilePath.contains(".jpeg") || docFilePath.contains(".png")) {
						documentsDetailSalesDTO.setDocFormatType("Image");
					} else if (docFilePath.contains(".txt")) {
						documentsDetailSalesDTO.setDocFormatType("Doc");
					} else if (docFilePath.contains(".3gp") || docFilePath.contains(".mpg") || docFilePath.contains(".mpeg") || docFilePath.contains(".mpe") || docFilePath.contains(".mp4") || docFilePath.contains(".avi")) {
						documentsDetailSalesDTO.setDocFormatType("Video");
					} else {
						documentsDetailSalesDTO.setDocFormatType("Doc");
					}
					documentDetailList.add(documentsDetailSalesDTO);

					// Each staged record with a non-empty file name is serialised by Gson and
					// inserted into the document table. A failure is logged for that record and
					// does not stop the loop.
					for(int i=0;i<documentDetailList.size();i++){
						DocumentsDetailSalesDTO dto=documentDetailList.get(i);
						try {
							if(!CommonFunction.checkString(dto.getFileName(),"").equals("")){
								JSONObject jObj = new JSONObject(gson.toJson(dto));
								String Status = "" + dpsFunctionFlow.addRecordInTable(jObj,"appointment_listInfoSales_document");
								Log.e("", "Inserted Document----->" + Status);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					setDocuments();
				}
				// The size is logged whether the file was accepted or rejected.
				Log.e("docFilePath"," size in MB--->"+megabytes);

			}
		});
	}

}
