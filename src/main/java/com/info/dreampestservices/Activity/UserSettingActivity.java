/*
 * Shows a settings screen inside a toolbar layout and keeps several stored user choices in step.
 * The activity installs TopExceptionHandler, sets up the toolbar with an up arrow, and places the
 * nested preference fragment in the content frame. The fragment loads its preferences from XML and
 * fills a multi-select with lead stage names read from the local database and parsed with Gson. It
 * also starts a custom message download, passing itself as the callback that later fills the
 * message list. The message list and the free-text message field both write the stored
 * "CUSTOM_MESSAGE" value and update each other, while the history field only accepts whole numbers
 * from 1 to 100.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.compat.preference.MultiSelectListPreferenceCompat;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.DownloadCustomMessage;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class UserSettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so failures later in startup already reach
        // TopExceptionHandler; this is the process-wide default for threads that have no handler
        // of their own.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.toolbar_prefrence);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is replaced on every onCreate, so after a recreation a new instance takes
        // the place of any restored one in content_frame.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new MyPreferenceFragment())
                .commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * A custom PreferenceFragment for displaying the preferences.
     */
    public static class MyPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,OnResponse<String[]> {

        /**
         * Assigned in onStart, so it is still null while the fragment's onCreate runs.
         */
        SharedPreferences mPrefs;
        /**
         * The summary text from the XML is captured before it is overwritten, and it is used as
         * the prefix in makeSummaryText.
         */
        private String mOrigSummaryText;
        ListPreference listPreference;
        /**
         * Holds the lead stage names, which serve as both the entries and the values of the
         * multi-select; it becomes an empty array if loading fails.
         */
        String[] val;
        private DpsFunctionFlow dpsFunctionFlow;
        private  ArrayList<LeadStageStatusListDto> listItemService=new ArrayList<>();
        /**
         * Kept as a field so that a choice made in the message list can be copied into this text
         * field in onPreferenceChange.
         */
        EditTextPreference editCustomMessageEditTextPreference;

        @Override
        public void onStart() {
            super.onStart();
            mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);


            // The stored message is read once here and used both as the text field's content and
            // as the list summary set further down.
            String fUNState = PreferenceConnector.readString(getActivity(), "CUSTOM_MESSAGE", "");
             editCustomMessageEditTextPreference = (EditTextPreference) findPreference("EditCustomMessage");
            editCustomMessageEditTextPreference.setOnPreferenceChangeListener(this);
            editCustomMessageEditTextPreference.setText(fUNState);

            final Preference prefHistory = getPreferenceManager().findPreference("prefHistory");

            prefHistory.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                // Each branch sets this before returning, so a rejected value never carries over
                // into the next call.
                boolean rtnval = true;

                @Override
                public boolean onPreferenceChange(Preference name,
                                                  Object newValue) {

                    try {
                        // Only 1 to 100 inclusive is accepted. For example, "30" sets the summary
                        // to "30 days" and returns true, so the value is saved. "0" or "150" shows
                        // the dialog and returns false, so the old value stays.
                        if (100 >= (Integer.parseInt(newValue.toString()))
                                && (Integer.parseInt(newValue.toString())) > 0) {
                            prefHistory.setSummary(newValue.toString() + " days");
                            rtnval = true;
                            return rtnval;
                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    getActivity());
                            builder.setTitle("Invalid Input");
                            builder.setMessage("Limit 1 to 100 days only...");

                            builder.setPositiveButton(
                                    android.R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                        }
                                    });
                            builder.show();
                            rtnval = false;
                            return rtnval;
                        }

                    } catch (Exception e) {
                        // Text that is not an integer, such as "12.5" or an empty entry, makes
                        // parseInt throw and lands here, and it is rejected the same way.
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                getActivity());
                        builder.setTitle("Invalid Input");
                        builder.setMessage("Limit 100 days only...");

                        builder.setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                });
                        builder.show();
                        rtnval = false;
                        return rtnval;

                    }

                }
            });

            prefHistory.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(final Preference preference) {

                    // The cast requires prefHistory to be an EditTextPreference in the settings
                    // XML. The cursor is moved to the end of the existing text.
                    final EditTextPreference textPref = (EditTextPreference) preference;
                    if (textPref.getText() != null) {
                        textPref.getEditText().setSelection(textPref.getText()
                                .length());
                    }
                    return true;
                }
            });

            editCustomMessageEditTextPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(final Preference preference) {
                    // Storage is read again on each click, so the dialog shows the latest message,
                    // including one chosen from the list.
                    String fUNState = PreferenceConnector.readString(getActivity(), "CUSTOM_MESSAGE", "");

                    final EditTextPreference textPref = (EditTextPreference) preference;
                    if (textPref.getText() != null) {
                        textPref.getEditText().setText(fUNState);
                    }


                    return true;
                }
            });

            // Any failure reading or parsing lead stage data is logged, and the multi-select then
            // has no entries.
            try {
                dpsFunctionFlow = new DpsFunctionFlow(getActivity());
                JSONArray jsonArray=dpsFunctionFlow.getAllLeadDashboardDetail();
                synchronized (getActivity()) {
                    Gson gson = new Gson();

                    Type type = new TypeToken<List<LeadStageStatusListDto>>() {
                    }.getType();
                    // A null array, or a stage with a null name, throws at this point or in the
                    // loop below. The catch then resets val to an empty array.
                    listItemService = gson.fromJson(jsonArray.toString(), type);
                    val = new String[listItemService.size()];
                    for (int i = 0; i < listItemService.size(); i++) {
                        val[i] = listItemService.get(i).getLeadStageStatusName().toString();

                    }
                }

            } catch (Exception ex) {
                Log.e("UserSettingActivity", "Lead stage data could not be loaded", ex);
                val = new String[0];
            }

            MultiSelectListPreferenceCompat listMultiSelect = (MultiSelectListPreferenceCompat)findPreference("key_text");
            listMultiSelect.setOnPreferenceChangeListener(this);
            // This requires the multi-select to have a summary in the XML; otherwise toString
            // throws.
            mOrigSummaryText = listMultiSelect.getSummary().toString();
            // update summary
            listMultiSelect.setSummary("Choose status");


            // Stage names are used as both the labels and the stored values, so a saved selection
            // holds names. If loading fails above, val is empty and the list gets no entries.
            listMultiSelect.setEntries(val);

            listMultiSelect.setEntryValues(val);

            // The list starts with the stored message as its summary. Its entries are only set
            // once serviceResponse is called.
            listPreference = (ListPreference) findPreference("customMessage");
            listPreference.setOnPreferenceChangeListener(this);
            listPreference.setSummary(fUNState);
            // This fragment is passed as the OnResponse callback, so the downloaded messages reach
            // initializeCustomMessagePreference through serviceResponse.
            DownloadCustomMessage downloadCustomMessage=new DownloadCustomMessage(this, getActivity());
            downloadCustomMessage.getCustomMessage();

        }

        private SharedPreferences getPrefs() {
            return PreferenceManager.getDefaultSharedPreferences(getActivity());
        }


        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            String key = preference.getKey();
            if (key.equals("key_text")) {
                MultiSelectListPreferenceCompat listMultiSelect = (MultiSelectListPreferenceCompat)preference;
                // update preferences summary
                listMultiSelect.setSummary(makeSummaryText(mOrigSummaryText,
                        (Set<String>)newValue));
                // Returning true lets the framework save the new selection.
                return true;
            }



           // Both message branches end at the return false below, so the framework does not save
           // the value itself. The code stores it under CUSTOM_MESSAGE instead.
           if (key.equals("customMessage")) {

               String fUNState = (String) newValue;



               listPreference.setSummary(fUNState);
               // The chosen message is copied into both the list and the text field, so each of
               // them shows the same text.
               listPreference.setValue(fUNState);
               Log.e("userSelectedValue", "--" + fUNState);

               editCustomMessageEditTextPreference.setText(fUNState);
               PreferenceConnector.writeString(getActivity(), "CUSTOM_MESSAGE", fUNState);
           }
            // A typed message also becomes the list's value and summary, even when it is not one
            // of the downloaded entries.
            if (key.equals("EditCustomMessage")) {

                String fUNState = (String) newValue;



                listPreference.setSummary(fUNState);
                listPreference.setValue(fUNState);


                PreferenceConnector.writeString(getActivity(), "CUSTOM_MESSAGE", fUNState);
            }

            // This is reached for the two message keys and for any other key that uses this
            // listener, so none of them is saved by the framework.
            return false;
        }

        /**
         * Pure and static. It only joins the prefix, a space and the sorted set text.
         */
        public static String makeSummaryText(String origTxt, Set<String> mvc) {
            return origTxt + " " + CommonFunction.sortedToString(mvc);
        }

        @Override
        public void serviceResponse(String[] custom_msg) {
            initializeCustomMessagePreference(custom_msg);
        }

        /**
         * Entries and values are the same array, so the selected value is the message text itself,
         * which onPreferenceChange casts to String.
         */
        private void initializeCustomMessagePreference(String[] custom_msg)
        {
            listPreference.setEntries(custom_msg);
            listPreference.setEntryValues(custom_msg);
        }


    }

    /**
     * Returns 0 for attribute 0 without reading the theme. Otherwise it returns the resource id
     * the theme resolves the attribute to, which TypedValue leaves as 0 when the attribute holds a
     * plain value.
     */
    private static int getResIdFromAttribute(final Activity activity,
                                             final int attr) {
        if (attr == 0)
            return 0;
        final TypedValue typedvalueattr = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedvalueattr, true);
        return typedvalueattr.resourceId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id comes from the toolbar up arrow enabled in onCreate. It is handled as back
        // and is still passed on to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
