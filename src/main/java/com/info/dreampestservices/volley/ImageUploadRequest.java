package com.info.dreampestservices.volley;

import com.android.volley.Response;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/** A multipart upload that also sends form fields beside the files. */
public class ImageUploadRequest extends PhotoMultipartRequest {

    public ImageUploadRequest(String url, Response.ErrorListener errorListener, Response.Listener<JSONArray> listener, ArrayList<File> files, HashMap<String, String> params) {
        super(url, errorListener, listener, files, params);
    }
}
