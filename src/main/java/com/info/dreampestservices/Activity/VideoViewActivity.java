package com.info.dreampestservices.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

/**
 * Plays a document's video: the "video" extra, a path or the server URL, or when that is empty the
 * local file named by the "Path" extra.
 */
public class VideoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        String video = CommonFunction.checkString(getIntent().getStringExtra("video"), "");
        if (video.isEmpty()) {
            video = CommonFunction.getFileLocation(this, getIntent().getStringExtra("Path")).getAbsolutePath();
        }
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(video));
        videoView.start();
    }
}
