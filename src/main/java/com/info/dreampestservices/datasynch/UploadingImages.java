/*
 * Uploads one local file, looked up by file name, through an ImageUploadRequest sent with the
 * caller's parameters. The outcome goes to the UploadingImageStatus callback. Success passes the
 * server's relative path and name with true; failure passes "fail" and "File Not Uploaded" with
 * false. If no file is found, no request is made and the callback is never called.
 */
package com.info.dreampestservices.datasynch;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.info.dreampestservices.Interfaces.UploadingImageStatus;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.ImageUploadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadingImages {

    Context context;

    public UploadingImages(Context context){
        this.context=context;
    }

    /**
     * path is passed to ImageUploadRequest as its first argument; params go with the request
     * unchanged.
     */
    public void uploadImages(String path,String fileName,final UploadingImageStatus status,HashMap<String, String> params){

        ArrayList<File> uploadImage = new ArrayList<File>();
        ArrayList<String> filesName = new ArrayList<>();
        final File filepath= CommonFunction.getFileLocation(context,fileName);
        // A null location or a file that does not exist leaves the upload list empty.
        if(filepath!=null&&filepath.exists()){
            uploadImage.add(filepath);
            filesName.add(ParameterUtill.CustomerSignaturePath);
        }
        // The request is built only when a file was found, so a missing file produces no status
        // callback at all.
        if (uploadImage.size()>0){
            ImageUploadRequest imageUploadRequest= new ImageUploadRequest(path, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors are logged and reported as a failure.
                    Log.e("Image Not Uploaded",""+error);
                    status.uploadingStatus("fail","File Not Uploaded",false);
                }
            }, new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response) {
                    Log.e("File Uploaded",response.toString());
                    try {
                        // Only the first element of the reply is read. An empty array throws,
                        // which is caught below and reported as a failure.
                        JSONObject jsonObject = response.getJSONObject(0);
                        String name = jsonObject.getString("Name");
                        String relativePath = jsonObject.getString("RelativePath");
                        // Extension and Length are read but not used. Because getString throws
                        // when a key is absent, a reply missing either one is still reported as a
                        // failure.
                        String extension = jsonObject.getString("Extension");
                        String legth = jsonObject.getString("Length");
                        // The relative path goes first and the file name second, with true marking
                        // success.
                        status.uploadingStatus(relativePath,name,true);
                    }catch (Exception e){
                        e.printStackTrace();
                        status.uploadingStatus("fail","File Not Uploaded",false);
                    }
                }
            },uploadImage,params);

            AppController.getInstance().addToRequestQueue(imageUploadRequest);
        }

    }
}
