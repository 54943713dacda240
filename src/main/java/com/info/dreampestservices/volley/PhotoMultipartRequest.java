package com.info.dreampestservices.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Map;

/**
 * POSTs files as multipart/form-data, one part per file, named by the file's name. The server
 * answers with a JSON array (one entry per stored file), handed to the listener.
 */
public class PhotoMultipartRequest extends Request<JSONArray> {

    private static final String BOUNDARY = "----DpsMultipartBoundary" + System.currentTimeMillis();
    private static final String LINE_END = "\r\n";

    private final Response.Listener<JSONArray> mListener;
    private final ArrayList<File> mFiles;
    private final Map<String, String> mParams;

    public PhotoMultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JSONArray> listener, ArrayList<File> files) {
        this(url, errorListener, listener, files, null);
    }

    /** params are sent as plain form fields before the files. */
    protected PhotoMultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JSONArray> listener, ArrayList<File> files, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFiles = files;
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (mParams != null) {
                for (Map.Entry<String, String> param : mParams.entrySet()) {
                    write(bos, "--" + BOUNDARY + LINE_END);
                    write(bos, "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END + LINE_END);
                    write(bos, (param.getValue() == null ? "" : param.getValue()) + LINE_END);
                }
            }
            for (File file : mFiles) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                write(bos, "--" + BOUNDARY + LINE_END);
                write(bos, "Content-Disposition: form-data; name=\"" + file.getName() + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                write(bos, "Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE_END + LINE_END);
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
                write(bos, LINE_END);
            }
            write(bos, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            throw new AuthFailureError("Could not read the upload: " + e.getMessage());
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        mListener.onResponse(response);
    }
}
