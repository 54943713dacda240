/*
 * Stand-in for com.androidquery.AQuery of android-query. The served 0.25.9 jar has this class without
 * post(url, JSONObject, type, callback), which the app calls about a hundred times; this copy takes its
 * place on the class path with the served constructors and that one member, which posts the JSON object
 * as the request body (application/json) through the served AbstractAQuery's ajax.
 */
package com.androidquery;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.util.Constants;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class AQuery extends AbstractAQuery<AQuery> {

    public AQuery(Activity act) {
        super(act);
    }

    public AQuery(View root) {
        super(root);
    }

    public AQuery(Context context) {
        super(context);
    }

    public AQuery(Activity act, View root) {
        super(act, root);
    }

    public <K> AQuery post(String url, JSONObject json, Class<K> type, AjaxCallback<K> callback) {
        StringEntity entity = new StringEntity(json.toString(), "UTF-8");
        entity.setContentType("application/json");
        callback.header("Content-Type", "application/json");
        callback.param(Constants.POST_ENTITY, entity);
        return ajax(url, type, callback);
    }
}
