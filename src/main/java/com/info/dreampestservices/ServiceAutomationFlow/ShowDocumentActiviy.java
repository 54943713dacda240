/*
 * Lists the documents stored for one work order and area, and lets the user add or edit them.
 * Records come from DpsFunctionFlow.getAlldocument as JSON and are parsed into ServiceDocumentsDTO
 * objects, one inflated row each. Image rows load the picture from a local file when it exists, or
 * else from the service base URL through Universal Image Loader. Audio, video and pdf rows show
 * fixed icons. Audio rows get play and pause buttons backed by a single MediaPlayer shared by the
 * whole screen. The floating button opens AddDocumentActivity in "Add" mode and finishes this
 * screen. A row tap opens it in "Update" mode unless the work order is completed.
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
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ServiceDocumentsDTO;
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

public class ShowDocumentActiviy extends AppCompatActivity {
    Context context = this;
    String workOrderID, AssociationType, AssociationId, areaname = "";
    DpsFunctionFlow dpsFunctionFlow;
    FloatingActionButton floatingActionButton;
    LinearLayout linear_document;
    ArrayList<ServiceDocumentsDTO> documentListDTOSlist;
    private AppointmentInfoDto appointmentInfoDto;
    /**
     * One player serves every row. It is null when nothing has been created yet or after a stop, a
     * failure or onDestroy.
     */
    private MediaPlayer myPlayer;
    /**
     * Remember the buttons of the row whose audio was last started, so that play can restore that
     * row when a different clip begins.
     */
    private ImageView playingPlayButton, playingPauseButton;
    DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showdocument);
        Intent intent = getIntent();
        dpsFunctionFlow = new DpsFunctionFlow(context);
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        AssociationType = intent.getStringExtra(ParameterUtill.AssociationType);
        AssociationId = intent.getStringExtra(ParameterUtill.AssociationId);
        gettoolbar();
        getview();
        // Must follow getview, which is where floatingActionButton is looked up. Only a status
        // exactly equal to "Completed" disables adding.
        setViewForCompleteWorkorder();
    }

    private void setViewForCompleteWorkorder() {
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            floatingActionButton.setEnabled(false);
        }
    }

    private void getview() {
        Intent intent = getIntent();

        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        AssociationType = intent.getStringExtra(ParameterUtill.AssociationType);
        AssociationId = intent.getStringExtra(ParameterUtill.AssociationId);
        // The rows are drawn from the local documentlist that is parsed below, not from this
        // field.
        documentListDTOSlist = new ArrayList<ServiceDocumentsDTO>();

        linear_document = (LinearLayout) findViewById(R.id.linear_document);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab_bundle);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowDocumentActiviy.this, AddDocumentActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.AssociationId, AssociationId);
                intent.putExtra(ParameterUtill.AssociationType, AssociationType);
                intent.putExtra("From", "Add");
                intent.putExtra("ServiceDocumentDTO", "");
                startActivity(intent);
                // Finishing after starting the add screen means the list is rebuilt when this
                // activity is launched again.
                finish();
            }
        });

        dpsFunctionFlow = new DpsFunctionFlow(context);
        JSONArray jsonArray_document = dpsFunctionFlow.getAlldocument(AssociationId, workOrderID);
        Log.e("jsonArray_document", "" + jsonArray_document.toString());

        // The TypeToken keeps the generic element type, so Gson yields ServiceDocumentsDTO
        // objects.
        ArrayList<ServiceDocumentsDTO> documentlist = new Gson().fromJson(jsonArray_document.toString(), new TypeToken<List<ServiceDocumentsDTO>>() {
        }.getType());
        Log.e("documentlist_SIZE", "" + documentlist.size());

        setDocumentlistOnView(documentlist);
    }

    private void gettoolbar() {
        // An empty AssociationId shows the fixed title "Area". Otherwise the area name is looked
        // up for the toolbar.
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
        if (item.getItemId() == android.R.id.home) {
            // Home only finishes this screen and does not send a broadcast. Other items go to the
            // default handling.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player's native resources when the screen is destroyed, and the null
        // marks that no player is left.
        if (myPlayer != null) {
            myPlayer.release();
            myPlayer = null;
        }
        super.onDestroy();
    }

    private void setDocumentlistOnView(final ArrayList<ServiceDocumentsDTO> documentListDTOSlist) {
        // Clears any earlier rows so that a repeated call does not duplicate them.
        linear_document.removeAllViews();
        for (int i = 0; i < documentListDTOSlist.size(); i++) {
            // A final copy of the index lets the anonymous listeners read this row's DTO when they
            // are clicked later.
            final int documentIndex = i;
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            final View viewfordocument = layoutInflater.inflate(R.layout.dynamic_viewfordocument, null);
            final ImageView image_view = (ImageView) viewfordocument.findViewById(R.id.image_view);
            TextView imagename = (TextView) viewfordocument.findViewById(R.id.image_name);
            final ImageView btnPlayAudio = (ImageView) viewfordocument.findViewById(R.id.btnPlayAudio);
            final ImageView btnPauseAudio = (ImageView) viewfordocument.findViewById(R.id.btnPauseAudio);

            // The pause button really stops and releases the shared player through stopPlay, then
            // restores this row's buttons. Playing again starts the clip from the beginning.
            btnPauseAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopPlay(btnPlayAudio, btnPauseAudio);
                }
            });

            // Types are matched ignoring case. Only audio rows get a visible play button. A type
            // other than image, audio, video or pdf leaves the thumbnail as the layout defines it.
            if (documentListDTOSlist.get(i).getDocumentType().equalsIgnoreCase("image")) {
                File img_file = CommonFunction.getFileLocation(context, documentListDTOSlist.get(i).getServiceAddressDocPath());
                setImage(context, img_file, image_view, documentListDTOSlist.get(i).getServiceAddressDocPath());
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

            // A thumbnail tap reloads the picture only for image documents, retrying the local
            // file first and then the remote URL. Taps on other types do nothing.
            image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (documentListDTOSlist.get(documentIndex).getDocumentType().equalsIgnoreCase("image")) {
                        File img_file = CommonFunction.getFileLocation(context, documentListDTOSlist.get(documentIndex).getServiceAddressDocPath());
                        setImage(context, img_file, image_view, documentListDTOSlist.get(documentIndex).getServiceAddressDocPath());
                    }
                }
            });
            // The type is checked again at click time, so only audio documents are handed to the
            // player.
            btnPlayAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (documentListDTOSlist.get(documentIndex).getDocumentType().equalsIgnoreCase("audio")) {
                        play(documentListDTOSlist.get(documentIndex).getServiceAddressDocPath(), btnPlayAudio, btnPauseAudio);
                    }
                }
            });
            imagename.setText(documentListDTOSlist.get(i).getServiceAddressDocName());

            viewfordocument.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A completed work order makes the tap only disable the row. Unlike the add
                    // path, the edit path does not finish this screen.
                    if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                        viewfordocument.setEnabled(false);
                    } else {
                        Intent intent = new Intent(ShowDocumentActiviy.this, AddDocumentActivity.class);
                        intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        intent.putExtra(ParameterUtill.AssociationId, AssociationId);
                        intent.putExtra(ParameterUtill.AssociationType, AssociationType);
                        intent.putExtra("From", "Update");
                        // Sends the mobile-side document id unless it is "0" or empty, in which
                        // case the server id is used. For example, a mobile id "0" with a server
                        // id "12" passes "12".
                        if (!documentListDTOSlist.get(documentIndex).getMobileServiceAddressDocId().equalsIgnoreCase("0") && !documentListDTOSlist.get(documentIndex).getMobileServiceAddressDocId().equalsIgnoreCase("")) {
                            intent.putExtra("ServiceDocumentDTO", documentListDTOSlist.get(documentIndex).getMobileServiceAddressDocId());
                        } else {
                            intent.putExtra("ServiceDocumentDTO", documentListDTOSlist.get(documentIndex).getServiceAddressDocId());
                        }
                        startActivity(intent);
                    }
                }
            });
            linear_document.addView(viewfordocument);
        }
    }

    /**
     * Plays one audio document in the shared player. Any previous player is stopped and released,
     * and the last playing row's buttons are reset. A new player is then created, and this row's
     * buttons are recorded. The clip plays from the local file if it exists, or else from the base
     * URL plus the path. The buttons are swapped so only pause shows.
     */
    private void play(String documentpath, final ImageView btnPlayAudio, final ImageView btnPauseAudio) {
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
                playingPauseButton.setEnabled(false);
                playingPauseButton.setVisibility(View.GONE);
                playingPlayButton.setVisibility(View.VISIBLE);
                playingPlayButton.setEnabled(true);
            }
            myPlayer = new MediaPlayer();
            playingPlayButton = btnPlayAudio;
            playingPauseButton = btnPauseAudio;

            if (CommonFunction.getFileLocation(this, documentpath).exists()) {
                myPlayer.setDataSource(CommonFunction.getFileLocation(this, documentpath).getPath());
            } else {
                myPlayer.setDataSource(Const.serviceAutomationBaseURL(context) + documentpath);
            }
            // prepare is synchronous, so the calling thread waits until the local file or remote
            // stream is ready to start.
            myPlayer.prepare();
            myPlayer.start();
            btnPlayAudio.setEnabled(false);
            btnPauseAudio.setEnabled(true);
            btnPauseAudio.setVisibility(View.VISIBLE);
            btnPlayAudio.setVisibility(View.GONE);
        } catch (Exception exception) {
            Log.e("Exception", exception + "..");
            if (myPlayer != null) {
                myPlayer.release();
                myPlayer = null;
            }
            Toast.makeText(context, "Unable to play audio", Toast.LENGTH_SHORT).show();
            return;
        }
        // When the clip ends, the play button comes back on this row. The finished player stays in
        // myPlayer until the next play, stop or onDestroy releases it.
        myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);
                btnPlayAudio.setEnabled(true);
            }
        });
    }

    /**
     * Does nothing when no player exists. Otherwise it stops and releases the player and restores
     * the given row to its idle state of play shown and pause hidden.
     */
    public void stopPlay(ImageView btnPlayAudio, ImageView btnPauseAudio) {
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
                btnPlayAudio.setEnabled(true);
                btnPauseAudio.setEnabled(false);
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A local file is shown directly through its file URI. Otherwise the image is fetched from the
     * service base URL plus filePath, with the current options and listeners.
     */
    private void setImage(Context context, File img_file, ImageView image_view, String filePath) {
        if (img_file.exists()) {
            image_view.setImageURI(Uri.fromFile(img_file));
            image_view.setVisibility(View.VISIBLE);
        } else {
            String imageURL = Const.serviceAutomationBaseURL(context) + filePath;
            ImageLoader.getInstance().displayImage(imageURL, image_view, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // The failure type from the image loader chooses the toast text, for example
                    // DECODING_ERROR gives "Image can't be decoded". The toast uses the view's own
                    // context.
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

                // Left empty because the image loader itself places the loaded bitmap into
                // image_view.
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
