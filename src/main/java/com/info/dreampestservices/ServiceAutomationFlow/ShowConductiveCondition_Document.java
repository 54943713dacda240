/*
 * Lists the documents attached to one condition and lets the user add a document or open one for
 * editing. Documents can be images, audio, video or PDFs. getview reads the documents from
 * DpsFunctionFlow as JSON, converts them with Gson, and setDocumentlistOnView inflates one row per
 * document, choosing an icon or preview by document type. Images are shown from the local file
 * when it exists; otherwise they are loaded from the service automation server through Universal
 * Image Loader. Audio rows share a single MediaPlayer: play and stopPlay toggle the row's play and
 * pause buttons, and playingPlayBtn/playingPauseBtn remember the row that is playing so that
 * starting another row resets the first. onDestroy releases the player.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ServiceConditionDocuments;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShowConductiveCondition_Document extends AppCompatActivity {

    Context context = this;
    DpsFunctionFlow dpsFunctionFlow;
    FloatingActionButton floatingActionButton;

    LinearLayout linear_document;
    String workOrderID, AssociationId, MobileSAConditionId, AssociationType;
    String areaname = "";
    DisplayImageOptions options;
    ArrayList<ServiceConditionDocuments> documentListDTOSlist;


    /**
     * At most one player exists at a time; play, stopPlay and onDestroy release it and set it back
     * to null.
     */
    private MediaPlayer myPlayer;
    /**
     * The play and pause buttons of the row whose audio was last started. play() uses them to
     * restore that row before it starts another. Both are assigned together, so they are either
     * both null or both set.
     */
    private ImageView playingPlayBtn, playingPauseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conductive_document);

        Intent intent = getIntent();
        // The intent extras must be read before gettoolbar runs, because it calls equalsIgnoreCase
        // on AssociationId. An empty id is accepted there.
        MobileSAConditionId = intent.getStringExtra(ParameterUtill.MobileSAConditionId);
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        AssociationType = intent.getStringExtra(ParameterUtill.AssociationType);
        AssociationId = intent.getStringExtra(ParameterUtill.AssociationId);
        dpsFunctionFlow = new DpsFunctionFlow(context);

        gettoolbar();
        getview();
    }

    @Override
    protected void onDestroy() {
        // Releases the player's native resources when the screen goes away, so playback does not
        // outlive the activity.
        if (myPlayer != null) {
            myPlayer.release();
            myPlayer = null;
        }
        super.onDestroy();
    }

    private void getview() {

        documentListDTOSlist = new ArrayList<>();

        linear_document = (LinearLayout) findViewById(R.id.linear_document);

        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab_bundle);

        // The add button starts the editor in "Add" mode with an empty document id, then finishes
        // this list, so the list is rebuilt when it is shown again.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ShowConductiveCondition_Document.this, AddConductiveDocumentActivity.class);
                intent1.putExtra("From", "Add");
                intent1.putExtra("SAConditionDocumentId", "");
                intent1.putExtra("MobileSAConditionId", MobileSAConditionId);
                intent1.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent1.putExtra(ParameterUtill.AssociationId, AssociationId);
                intent1.putExtra(ParameterUtill.AssociationType, AssociationType);
                startActivity(intent1);
                finish();
            }
        });

        // Each JSON object becomes a ServiceConditionDocuments by field name. The resulting local
        // list is what the rows and their listeners read.
        JSONArray jsonArray = dpsFunctionFlow.getAllconditiondocument(MobileSAConditionId);
        Log.e("jsonArray_document", "" + jsonArray.toString());
        ArrayList<ServiceConditionDocuments> DocumentListDTOSlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ServiceConditionDocuments>>() {
        }.getType());
        Log.e("documentlist_SIZE", "" + DocumentListDTOSlist.size());

        setDocumentlistOnView(DocumentListDTOSlist);
    }

    private void gettoolbar() {

        // With an empty association id the title is "Area"; otherwise it is the area name looked
        // up by that id.
        if (AssociationId.equalsIgnoreCase("")) {
            areaname = "Area";
        } else {
            areaname = dpsFunctionFlow.getAreaNameById(AssociationId);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(areaname);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the screen. The item is still passed to the superclass, and its
        // result is returned.
        switch (item.getItemId()) {

            case android.R.id.home: {
                finish();
                break;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    private void setDocumentlistOnView(final ArrayList<ServiceConditionDocuments> documentListDTOSlist) {

        // Removing the old rows first makes a rebuild replace the list rather than append to it.
        linear_document.removeAllViews();
        for (int i = 0; i < documentListDTOSlist.size(); i++) {
            LayoutInflater vi = LayoutInflater.from(context);
            View v = vi.inflate(R.layout.dynamic_viewfordocument, null);

            final ImageView image_view = (ImageView) v.findViewById(R.id.image_view);
            TextView image_name = (TextView) v.findViewById(R.id.image_name);
            final ImageView btnPlayAudio = (ImageView) v.findViewById(R.id.btnPlayAudio);
            final ImageView btnPauseAudio = (ImageView) v.findViewById(R.id.btnPauseAudio);

            // The pause button stops the shared player whichever row started it. stopPlay changes
            // this row's buttons only when a player exists.
            btnPauseAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopPlay(btnPlayAudio, btnPauseAudio);
                }
            });

            // The type is matched ignoring case, so "AUDIO" counts as "audio". Images get a real
            // preview. Audio gets an icon plus a visible play button. Video and PDF get only an
            // icon. Any other type keeps whatever visibility the row layout defines.
            if (documentListDTOSlist.get(i).getDocumentType().equalsIgnoreCase("image")) {

                File mediaFile = CommonFunction.getFileLocation(context,
                        documentListDTOSlist.get(i).getDocumentPath());

                setImage(context, mediaFile, image_view, documentListDTOSlist.get(i).getDocumentPath());
            } else if (documentListDTOSlist.get(i).getDocumentType().equalsIgnoreCase("audio")) {

                image_view.setVisibility(View.VISIBLE);
                btnPlayAudio.setVisibility(View.VISIBLE);
                image_view.setImageResource(R.drawable.audio);

            } else if (documentListDTOSlist.get(i).getDocumentType().equalsIgnoreCase("video")) {

                image_view.setVisibility(View.VISIBLE);
                image_view.setImageResource(R.drawable.video);

            } else if (documentListDTOSlist.get(i).getDocumentType().equalsIgnoreCase("pdf")) {
                image_view.setVisibility(View.VISIBLE);
                image_view.setImageResource(R.drawable.document);

            }

            // The index is copied to a final local so that each of this row's listeners reads its
            // own document.
            final int position = i;

            // Tapping the preview reloads the image for image documents. For other types the tap
            // does nothing.
            image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (documentListDTOSlist.get(position).getDocumentType().equalsIgnoreCase("image")) {

                        File mediaFile = CommonFunction.getFileLocation(context,
                                documentListDTOSlist.get(position).getDocumentPath());

                        setImage(context, mediaFile, image_view, documentListDTOSlist.get(position).getDocumentPath());
                    }
                }
            });

            // Only audio documents respond to the play button.
            btnPlayAudio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (documentListDTOSlist.get(position).getDocumentType().equalsIgnoreCase("audio")) {
                        play(documentListDTOSlist.get(position).getDocumentPath(), btnPlayAudio, btnPauseAudio);
                    }
                }
            });

            // The label shows the stored document path as it is.
            image_name.setText(documentListDTOSlist.get(i).getDocumentPath());

            // Tapping the row opens the editor in "Update" mode with this document's ids. This
            // list stays open behind it.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ShowConductiveCondition_Document.this, AddConductiveDocumentActivity.class);
                    intent.putExtra("From", "Update");
                    intent.putExtra("SAConditionDocumentId", documentListDTOSlist.get(position).getSAConditionDocumentId());
                    intent.putExtra("MobileSAConditionId", documentListDTOSlist.get(position).getMobileSAConditionId());
                    intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    intent.putExtra(ParameterUtill.AssociationId, AssociationId);
                    intent.putExtra(ParameterUtill.AssociationType, AssociationType);
                    startActivity(intent);

                }
            });
            linear_document.addView(v);
        }


    }

    /**
     * Stops and releases any current player, then puts the previous row's buttons back to the
     * "play" state. It then creates a new player for audioPath, prepares and starts it, and
     * records this row's buttons. For example, if row A is playing and the user taps play on row
     * B, A's player is released, A shows play again, and B starts with its pause button visible.
     * If any step throws, the new player is released, a toast appears, and the method returns
     * before the completion listener is attached.
     */
    private void play(String audioPath, final ImageView btnPlayAudio, final ImageView btnPauseAudio) {
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
            }
            if (playingPlayBtn != null) {
                playingPauseBtn.setVisibility(View.GONE);
                playingPlayBtn.setVisibility(View.VISIBLE);
                playingPlayBtn.setEnabled(true);
            }
            // The data source is the file location that CommonFunction resolves for the stored
            // path.
            myPlayer = new MediaPlayer();
            File audiofile = CommonFunction.getFileLocation(this, audioPath);
            if (audiofile.exists()) {
                myPlayer.setDataSource(CommonFunction.getFileLocation(this, audioPath).getPath());
            } else {
                myPlayer.setDataSource(CommonFunction.getFileLocation(this, audioPath).getPath());
            }

            // prepare() is synchronous, so start() only runs once the player is ready.
            myPlayer.prepare();
            myPlayer.start();
            playingPlayBtn = btnPlayAudio;
            playingPauseBtn = btnPauseAudio;
            // While a row is playing, its play button is disabled and hidden and its pause button
            // is enabled and shown.
            btnPlayAudio.setEnabled(false);
            btnPauseAudio.setEnabled(true);

            btnPauseAudio.setVisibility(View.VISIBLE);
            btnPlayAudio.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("Exception", e + "..");
            if (myPlayer != null) {
                myPlayer.release();
                myPlayer = null;
            }
            Toast.makeText(context, "Unable to play audio", Toast.LENGTH_SHORT).show();
            return;
        }
        // When playback ends, this row's buttons are restored. The finished player is not released
        // here; the next play, a stopPlay or onDestroy releases it.
        myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);
                btnPlayAudio.setEnabled(true);

            }
        });

    }


    /**
     * This is a no-op when nothing is playing. Otherwise it stops and releases the player and
     * flips the buttons it is given back to the "play" state. Exceptions from stopping are printed
     * and swallowed.
     */
    public void stopPlay(ImageView playbtnView, ImageView pauseBtnView) {
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
                playbtnView.setEnabled(true);
                pauseBtnView.setEnabled(false);
                pauseBtnView.setVisibility(View.GONE);
                playbtnView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setImage(Context context, File file, ImageView image_view, String imgurl) {

        // A local copy is shown directly from its file URI.
        if (file.exists()) {
            image_view.setImageURI(Uri.fromFile(file));
            image_view.setVisibility(View.VISIBLE);
        } else {
            // Not stored locally: load it from the service automation server
            String imgFullUrl = Const.serviceAutomationBaseURL(context) + imgurl;

            // The URL is the configured base URL followed by the stored relative path. Loading is
            // asynchronous, and only a failure has visible handling.
            ImageLoader.getInstance().displayImage(imgFullUrl, image_view, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // On failure, the reason type is turned into a toast message shown in the
                    // view's context.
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
            });

        }

    }

}
