/*
 * Sends the one file found for a given path to a URL as a multipart request through
 * AppController's request queue, but only if that file exists. Success and failure are only
 * written to the log. The caller gets no result, and the method returns before the upload
 * finishes.
 */
package com.info.dreampestservices.GGQ;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.PhotoMultipartRequest;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public class UploadFunction {

    public static void uploadImages(String path, String url, Context context) {
        ArrayList<File> listfiles = new ArrayList<>();
        ArrayList<String> files = new ArrayList<>();

        File image = CommonFunction.getFileLocation(context, path);
        // A null or missing file leaves the list empty, so the size check below sends no request.
        if (image != null) {
            if (image.exists()) {
                listfiles.add(image);
                files.add(ParameterUtill.CustomerSignaturePath);
            }
        }

        if (listfiles.size() > 0) {
            PhotoMultipartRequest pr = new PhotoMultipartRequest(url,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Image Not Uploaded", "" + error);
                        }
                    }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.e("Image Uploaded", "" + response);

                }
            }, listfiles);
            // The request is queued, not run here; one of the listeners above fires later with the
            // response or the error.
            AppController.getInstance().addToRequestQueue(pr);
        }
    }
}
