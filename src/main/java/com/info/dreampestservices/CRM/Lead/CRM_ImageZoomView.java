/*
 * Shows one image in a zoomable TouchImageView. The image comes from a local file when the "Path"
 * extra resolves to a file that exists. Otherwise Universal Image Loader downloads it, caching it
 * on disk and fading it in, while a progress bar tracks the transfer. The download address is the
 * "Url" extra, or, when that is empty, the stored "Session" preference followed by "Documents/"
 * and the path. Without a "Path" extra nothing is loaded and the screen stays blank.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.info.dreampestservices.R;
import com.info.dreampestservices.image_util.TouchImageView;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class CRM_ImageZoomView extends AppCompatActivity {

	private DisplayImageOptions options;
	private TouchImageView image;
	private Toolbar toolbar;
	private TextView toolbarcustomtitle;
	private Activity mcontext;
	ProgressBar progress;
	AQuery aq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagezoomview);
		mcontext = this;
		aq = new AQuery(this);

		toolbar = (Toolbar) findViewById(R.id.toolbar);

		toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);


		// The image is a TouchImageView so the user can pinch and pan it.
		image = (TouchImageView) findViewById(R.id.image);

		progress = (ProgressBar) findViewById(R.id.progress);

		// download and display image from url
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();

		// The toolbar becomes the action bar with an up arrow, which onOptionsItemSelected maps to
		// finish.
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		getSupportActionBar().setTitle("");
		// The custom title view carries the heading, so the action bar's own title is blanked just
		// above.
		toolbarcustomtitle.setText("ZoomView");

		getIntent().getExtras();

		//<-------------------------------------Checking For Local Or Online--------------------------------->
		if (getIntent().hasExtra("Path")) {

			String LocalPath = getIntent().getStringExtra("Path");

			// Url stays empty when the extra is absent, which selects the Session-based address
			// below.
			String Url = "";

			if (getIntent().hasExtra("Url")) {

				Url = getIntent().getStringExtra("Url");

			}


			// The path is resolved through CommonFunction.getFileLocation. An existing file is
			// shown directly and the spinner hidden at once.
			File file = CommonFunction.getFileLocation(mcontext,LocalPath);
			if (file.exists()) {
				image.setImageURI(Uri.fromFile(file));
				progress.setVisibility(View.GONE);
			} else {
				// Example: with no Url and path p/x.jpg, the address is the Session value followed
				// by Documents/p/x.jpg. A non-empty Url is used as given.
				String imgUrl = CommonFunction.checkString(Url,"").equals("") ? (SharedPreferencesUtility.getStringPreferences(mcontext,"Session"))+"Documents/"+LocalPath:Url;
				ImageLoader.getInstance().displayImage(imgUrl, image, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progress.setProgress(0);
						progress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						String message = null;
						// An IO_ERROR shows an empty toast. The switch has no default, so an
						// unlisted type leaves message null.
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

						progress.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progress.setVisibility(View.GONE);
						// Zoom is set only after the bitmap has arrived, and the view is then
						// redrawn.
						image.setZoom(0.0f);
						image.invalidate();
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total) {
						// The percentage is worked out in float, so 512 of 2048 bytes gives 25
						// instead of the 0 that integer division would give.
						progress.setProgress(Math.round(100.0f * current / total));
					}
				});
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}
}
