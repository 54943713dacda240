/*
 * Lets the user draw over a work-order image and save the result back to local storage and the
 * database. onCreate reads the work order ID, lead ID and image path from the intent extras. It
 * looks up the image record through DpsFunctionFlow, then shows the matching local file, or loads
 * the image from the service base URL when no local file exists. Saving takes a screenshot of the
 * captured_screen layout, writes it to the local file and updates the stored image path. For
 * termite work in California, or when isNPMATermite is true, it also writes a copy prefixed
 * WDO_SALES_ for the related opportunity. The IsLocalImage flag set in onCreate decides which save
 * branch onClick runs.
 */
package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationImages_DTO;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.paint.interfaces.PaintViewCallBack;
import com.info.dreampestservices.paint.utils.BitMapUtils;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class Tab_WDO_EditImageActivity extends AppCompatActivity implements View.OnClickListener {

	private Button btnPencil, btnErasor, btnUndo, btnRedo, btnClear,btnSave;
	private PaintView mPaintView;
	private Toolbar toolbar;
	private Activity ctx;
	private RelativeLayout captured_screen;
	private WDO_ProblemIdentificationImages_DTO ProblemIdentificationImageDTO;
	/**
	 * Static, so it holds the helper made by the most recent onCreate of any instance of this
	 * activity.
	 */
	private static DpsFunctionFlow dpsFunctionFlow;
	private ImageView background_image;
	private String workOrderID = "";
	private String LeadId = "";
	private String Path = "";
	private DisplayImageOptions options;
	/**
	 * Bare file name taken from the record's image path; it stays "" when no record is found.
	 */
	String fileName ="";
	File imageFile;
	String IMAGE_TYPE;
	/**
	 * True only when the file named by fileName already existed during onCreate; it picks the save
	 * branch in onClick.
	 */
	boolean IsLocalImage =false;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Installed before super.onCreate so that a crash during setup also reaches
		// TopExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_EditImageActivity.this));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_image_edit_activity);
		ctx = Tab_WDO_EditImageActivity.this;
		dpsFunctionFlow = new DpsFunctionFlow(ctx);
		mPaintView = (PaintView) findViewById(R.id.paintView);
		btnPencil = (Button) findViewById(R.id.btnPencil);
		btnErasor = (Button) findViewById(R.id.btnErasor);
		btnUndo = (Button) findViewById(R.id.btnUndo);
		btnRedo = (Button) findViewById(R.id.btnRedo);
		btnClear = (Button) findViewById(R.id.btnClear);
		btnSave = (Button) findViewById(R.id.btnSave);
		captured_screen = (RelativeLayout) findViewById(R.id.captured_screen);
		background_image = (ImageView) findViewById(R.id.background_image);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The launching intent must carry extras, because getExtras() returns null when it has
		// none and these calls would then throw.
		workOrderID = ctx.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
		LeadId = ctx.getIntent().getExtras().getString(ParameterUtill.LeadId);
		Path = ctx.getIntent().getExtras().getString("Path");
		// The record is looked up by the trimmed work order ID together with the path extra, and
		// may be null.
		ProblemIdentificationImageDTO = dpsFunctionFlow.WDO_ImagesCaptionDescriptionDTO(workOrderID.trim(), Path);

		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getSupportActionBar().setTitle("Edit Image");
		btnPencil.setOnClickListener(this);
		btnErasor.setOnClickListener(this);
		btnUndo.setOnClickListener(this);
		btnRedo.setOnClickListener(this);
		btnClear.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		if (ProblemIdentificationImageDTO != null){
			// Keeps the text after the last '/'; lastIndexOf returns -1 when there is none, so +1
			// gives 0 and the whole string is kept.
			fileName = ProblemIdentificationImageDTO.getWoImagePath().substring(ProblemIdentificationImageDTO.getWoImagePath().lastIndexOf('/')+1);
			// Strips again at the last backslash, so "x/y\z.png" becomes "y\z.png" after the first
			// step and "z.png" here.
			fileName = fileName.substring(fileName.lastIndexOf('\\')+1);
		}
		imageFile = CommonFunction.getFileLocation(ctx,fileName);
		// An existing local copy is shown directly from the file and marks the image as local.
		if (imageFile.exists()){
			background_image.setImageURI(Uri.fromFile(imageFile));
			IsLocalImage = true;
		}
		else{
			IsLocalImage = false;
			// The record's stored path is appended to the base URL, so this branch needs a
			// non-null record.
			String imgPath = Const.serviceAutomationBaseURL(ctx) + ProblemIdentificationImageDTO.getWoImagePath();
			ImageLoader.getInstance().displayImage(imgPath, background_image, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
													FailReason failReason) {
							// Failure types not listed below leave message as null; IO_ERROR
							// deliberately maps to an empty message.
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
							Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						}
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri, View view, int current, int total) {
						}
					}

			);
		}
		// Registers the drawing callback only after the views and the image are set up.
		initCallBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnClear:
				// Clears only the PaintView drawing; background_image is not touched here.
				mPaintView.clearAll(false);
				break;
			case R.id.btnErasor:
				onClickButtonEraser();
				break;
			case R.id.btnPencil:
				onClickButtonPencil();
				break;
			case R.id.btnRedo:
				onClickButtonRedo();
				break;
			case R.id.btnSave:
				if(IsLocalImage) {
					// The screenshot overwrites the local file the image was loaded from, so the
					// edited version replaces the original in place.
					Bitmap bmMain = BitMapUtils.getScreenShot(captured_screen);
					BitMapUtils.saveToSdCard(imageFile.getPath(), bmMain);
					Log.e("---", "---->" + imageFile.getPath());
					// The record keyed by its old image path is updated to the bare file name of
					// the saved file.
					dpsFunctionFlow.updateWDO_ProblemIdentificationImages_Path(workOrderID, ProblemIdentificationImageDTO.getWoImagePath(), imageFile.getName());
					try {
						// Any exception from these lookups or from the string comparisons is
						// printed, and the save still finishes below.
						AppointmentInfoDto appointmentDTO = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
						String realtedOppId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentDTO.getRelatedOpportunityNo());
						// Requires department "Termite" plus either state "California" or
						// isNPMATermite(); for example, a Termite job in another state with the
						// flag false gets no sales copy.
						if ((appointmentDTO.getDepartmentType().equals("Termite") && appointmentDTO.getServiceState().equals("California")) || (appointmentDTO.getDepartmentType().equals("Termite") && appointmentDTO.isNPMATermite())) {
							// A second screenshot of the same layout is written under the
							// WDO_SALES_ name for the related opportunity.
							Bitmap bmMainImage = BitMapUtils.getScreenShot(captured_screen);
							BitMapUtils.saveToSdCard(CommonFunction.getFileLocation(ctx, "WDO_SALES_" + imageFile.getName()).getPath(), bmMainImage);
							dpsFunctionFlow.updateTargetImageForSales_Path(realtedOppId, IMAGE_TYPE, "WDO_SALES_" + imageFile.getName(), "WDO_SALES_" + imageFile.getName());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else {
					// Resolves the same fileName that was used for imageFile, so the downloaded
					// image is saved where the next onCreate will find it as a local file.
					File mFile = CommonFunction.getFileLocation(ctx,fileName);
					Bitmap bmMain = BitMapUtils.getScreenShot(captured_screen);
					BitMapUtils.saveToSdCard(mFile.getPath(), bmMain);
					Log.e("---", "---->" + mFile.getPath());
					dpsFunctionFlow.updateWDO_ProblemIdentificationImages_Path(workOrderID, ProblemIdentificationImageDTO.getWoImagePath(), imageFile.getName());
					try {
						AppointmentInfoDto appointmentDTO = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
						String realtedOppId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentDTO.getRelatedOpportunityNo());
						if ((appointmentDTO.getDepartmentType().equals("Termite") && appointmentDTO.getServiceState().equals("California")) || (appointmentDTO.getDepartmentType().equals("Termite") && appointmentDTO.isNPMATermite())) {
							// The sales copy reuses the bitmap already taken in this branch.
							BitMapUtils.saveToSdCard(CommonFunction.getFileLocation(ctx, "WDO_SALES_" + fileName).getPath(), bmMain);
							dpsFunctionFlow.updateTargetImageForSales_Path(realtedOppId, IMAGE_TYPE, fileName, imageFile.getName());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				// -1 equals Activity.RESULT_OK, which tells the caller the image was saved.
				setResult(-1,new Intent());
				finish();
				break;
			case R.id.btnUndo:
				onClickButtonUndo();
				break;

			default:
				break;
		}
	}

	private void disableUndoButton() {
	}

	private void enableUndoButton() {
	}
	
	private void disableRedoButton() {
	}

	private void enableRedoButton() {
	}

	private void onClickButtonPencil() {
		mPaintView.setCurrentPainterType(1);
	}

	private void onClickButtonEraser() {
		mPaintView.setCurrentPainterType(2);
	}

	private void onClickButtonRedo() {
		mPaintView.redo();
		upDateUndoRedo();
	}

	private void onClickButtonUndo() {
		mPaintView.undo();
		upDateUndoRedo();
	}

	/**
	 * Asks PaintView whether undo and redo are still possible after each undo or redo, and routes
	 * the answers to the enable and disable hooks above.
	 */
	private void upDateUndoRedo() {
		if (mPaintView.canUndo()) {
			enableUndoButton();
		} else {
			disableUndoButton();
		}
		if (mPaintView.canRedo()) {
			enableRedoButton();
		} else {
			disableRedoButton();
		}
	}

	private void initCallBack() {
		mPaintView.setCallBack(new PaintViewCallBack() {
			@Override
			public void onTouchDown() {
			}

			@Override
			public void onHasDraw() {
				// After each new stroke, undo is offered and redo is withdrawn through the same
				// hooks.
				enableUndoButton();
				disableRedoButton();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates paint_menu, whose item IDs are mapped to pen colors and sizes in
		// onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.paint_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes without setting a result, so the caller receives the default
		// RESULT_CANCELED. Color items map to android.graphics.Color constants, and the size items
		// pass 4, 8 or 12 to setPenSize.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.black:
				mPaintView.setPenColor(Color.BLACK);
				return true;
			case R.id.red:
				mPaintView.setPenColor(Color.RED);
				return true;
			case R.id.green:
				mPaintView.setPenColor(Color.GREEN);
				return true;
			case R.id.blue:
				mPaintView.setPenColor(Color.BLUE);
				return true;
			case R.id.white:
				mPaintView.setPenColor(Color.WHITE);
				return true;
			case R.id.cyan:
				mPaintView.setPenColor(Color.CYAN);
				return true;
			case R.id.dkgray:
				mPaintView.setPenColor(Color.DKGRAY);
				return true;
			case R.id.gray:
				mPaintView.setPenColor(Color.GRAY);
				return true;
			case R.id.ltgray:
				mPaintView.setPenColor(Color.LTGRAY);
				return true;
			case R.id.magenta:
				mPaintView.setPenColor(Color.MAGENTA);
				return true;
			case R.id.yellow:
				mPaintView.setPenColor(Color.YELLOW);
				return true;
			case R.id.size_small:
				mPaintView.setPenSize(4);
				return true;
			case R.id.size_med:
				mPaintView.setPenSize(8);
				return true;
			case R.id.size_big:
				mPaintView.setPenSize(12);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
