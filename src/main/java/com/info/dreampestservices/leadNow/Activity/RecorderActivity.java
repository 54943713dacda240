package com.info.dreampestservices.leadNow.Activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

/**
 * Records an audio note into the app's file folder (CommonFunction.getFileLocation). Save hands the
 * file name back to the caller in the "AudioFileName" extra with RESULT_OK; Back cancels.
 */
public class RecorderActivity extends Activity implements View.OnClickListener {

    MediaRecorder recorder;
    String audioFileName;
    Button recordBtn, saveRecordingBtn;
    TextView recordStatusTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        recordStatusTxt = (TextView) findViewById(R.id.recordStatusTxt);
        recordBtn = (Button) findViewById(R.id.recordBtn);
        saveRecordingBtn = (Button) findViewById(R.id.saveRecordingBtn);
        recordBtn.setOnClickListener(this);
        saveRecordingBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == recordBtn) {
            if (recorder == null) {
                startRecording();
            } else {
                stopRecording();
            }
        } else if (v == saveRecordingBtn) {
            Intent result = new Intent();
            result.putExtra("AudioFileName", audioFileName);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    private void startRecording() {
        String fileName = "Audio_" + System.currentTimeMillis() + ".3gp";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(CommonFunction.getFileLocation(this, fileName).getPath());
        try {
            recorder.prepare();
            recorder.start();
            audioFileName = fileName;
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            recordStatusTxt.setText("Recording could not start");
            return;
        }
        recordBtn.setText("Stop");
        saveRecordingBtn.setEnabled(false);
        recordStatusTxt.setText("Recording...");
    }

    private void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() leaves no usable file
            audioFileName = null;
        }
        recorder.release();
        recorder = null;
        recordBtn.setText("Record");
        saveRecordingBtn.setEnabled(audioFileName != null);
        recordStatusTxt.setText(audioFileName != null ? "Recorded " + audioFileName : "Nothing recorded");
    }

    @Override
    protected void onDestroy() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
