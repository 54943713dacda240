/*
 * Hosts a settings screen made of a toolbar layout and a framework preference fragment taken from
 * UserSettingActivity. The nested MyPreferenceFragment loads preferences from the settings XML and
 * fills a multi-select list with lead status names, read as JSON from the local database through
 * DpsFunctionFlow and mapped with Gson. It checks that a history day count lies between 1 and 100.
 * It keeps one custom message in step across a list preference, an edit-text preference and the
 * stored CUSTOM_MESSAGE string. The list's choices arrive later, when DownloadCustomMessage calls
 * serviceResponse, so listPreference must be set before that download starts.
 */
package com.info.dreampestservices.tablet.Activity;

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
import com.info.dreampestservices.Activity.UserSettingActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.DownloadCustomMessage;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class Tab_UserSettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler, so an uncaught exception on any thread goes
        // to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        // The layout must be set before findViewById, and setSupportActionBar must run before
        // getSupportActionBar, which otherwise returns null.
        setContentView(R.layout.toolbar_prefrence);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This is an android.app fragment, so it goes through getFragmentManager and not the
        // support manager, into R.id.content_frame of the layout set above.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new UserSettingActivity.MyPreferenceFragment()).commit();

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * Returns 0 at once for attribute 0. Otherwise it resolves the attribute against the activity
     * theme, following references, and returns the resulting resource id, which stays 0 if nothing
     * resolves.
     */
    private static int getResIdFromAttribute(final Activity activity, final int attr) {
        if (attr == 0)
            return 0;
        final TypedValue typedvalueattr = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedvalueattr, true);
        return typedvalueattr.resourceId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home id comes from the up arrow enabled in onCreate. Back is triggered, then the
            // call still falls through to super, whose result is returned.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class MyPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,
            OnResponse<String[]> {
        /**
         * Holds the summary from the XML, captured before it is overwritten with "Choose status",
         * and later used as the prefix in makeSummaryText.
         */
        private String mOrigSummaryText;
        /**
         * Only set in onStart, so it is still null while onCreate runs.
         */
        SharedPreferences mPrefs;
        private DpsFunctionFlow dpsFunctionFlow;
        /**
         * The empty list is replaced by the Gson result when the database read succeeds.
         */
        private ArrayList<LeadStageStatusListDto> listItemService = new ArrayList<LeadStageStatusListDto>();
        String[] leadStatusNames;
        ListPreference listPreference;
        EditTextPreference editCustomMessageEditTextPreference;


        @Override
        public void onStart() {
            super.onStart();

            mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before any findPreference call; a key missing from the XML gives null and
            // then a NullPointerException on the next line.
            addPreferencesFromResource(R.xml.settings);


            // Read once here and reused as the list summary further down.
            String editCustomMessage = PreferenceConnector.readString(
                    getActivity(), "CUSTOM_MESSAGE", "");
            editCustomMessageEditTextPreference = (EditTextPreference) findPreference("EditCustomMessage");
            editCustomMessageEditTextPreference.setOnPreferenceChangeListener(this);
            editCustomMessageEditTextPreference.setText(editCustomMessage);


            final Preference prefHistory = getPreferenceManager()
                    .findPreference("prefHistory");
            // Accepts 1 to 100 inclusive. For example "30" sets the summary to "30 days" and
            // returns true. "0" or "150" shows a dialog and returns false, so the framework
            // rejects the new value. "abc" makes parseInt throw and goes to the catch with the
            // same result.
            prefHistory.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                // A field of the anonymous listener, but each path reassigns it, so no result
                // carries over between calls.
                boolean rtnval = true;

                public boolean onPreferenceChange(Preference preference,
                                                  Object newValue) {
                    try {
                        if (100 >= Integer.parseInt(newValue
                                .toString())
                                && Integer.parseInt(newValue.toString()) > 0) {
                            prefHistory.setSummary(newValue.toString() + " days");
                            rtnval = true;
                        } else {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(
                                    MyPreferenceFragment.this.getActivity());
                            dialog.setTitle("Invalid Input");
                            dialog.setMessage("Limit 1 to 100 days only...");
                            dialog.setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0,
                                                            int arg1) {
                                        }
                                    });
                            dialog.show();
                            rtnval = false;
                        }

                    } catch (Exception e) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(
                                MyPreferenceFragment.this.getActivity());
                        dialog.setTitle("Invalid Input");
                        dialog.setMessage("Limit 100 days only...");
                        dialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                });
                        dialog.show();
                        rtnval = false;
                    }

                    return rtnval;
                }
            });

            prefHistory.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                public boolean onPreferenceClick(Preference preference) {
                    // When the preference already has text, this puts the cursor after its last
                    // character.
                    EditTextPreference editText = (EditTextPreference) preference;
                    if (editText.getText() != null)
                        editText.getEditText().setSelection(editText.getText().length());
                    return true;
                }
            });


            editCustomMessageEditTextPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                public boolean onPreferenceClick(Preference preference) {
                    // The stored message is read on every click, so the edit field shows the
                    // latest CUSTOM_MESSAGE, including one just picked from the list preference.
                    String editCustomMessage = PreferenceConnector.readString(
                            getActivity(), "CUSTOM_MESSAGE", "");
                    EditTextPreference editText = (EditTextPreference) preference;
                    if (editText.getText() != null) {
                        editText.getEditText().setText(editCustomMessage);
                    }
                    return true;
                }
            });

            // Any failure, such as a null array or a null status name, lands in the catch, which
            // leaves an empty name array instead of stopping onCreate.
            try {
                dpsFunctionFlow = new DpsFunctionFlow(getActivity());
                JSONArray jsonArray = dpsFunctionFlow
                        .getAllLeadDashboardDetail();
                // Locks on the activity object while the list and the name array are rebuilt.
                synchronized (getActivity()) {
                    Gson gson = new Gson();
                    listItemService = gson.fromJson(jsonArray.toString(),
                            new TypeToken<List<LeadStageStatusListDto>>() {
                            }.getType());
                    // The names array has the same size and order as the DTO list.
                    leadStatusNames = new String[listItemService.size()];
                    for (int i = 0; i < listItemService.size(); i++) {
                        leadStatusNames[i] = listItemService.get(i).getLeadStageStatusName().toString();
                    }
                }
            } catch (Exception ex) {
                // lead statuses are optional; the list simply stays empty
                Log.e("Tab_UserSettingActivity", "lead statuses not loaded", ex);
                leadStatusNames = new String[0];
            }

            MultiSelectListPreferenceCompat textPref = (MultiSelectListPreferenceCompat) findPreference("key_text");
            textPref.setOnPreferenceChangeListener(this);
            // Needs a summary in the XML, since a null summary would throw here. It is captured
            // before the next line overwrites it.
            mOrigSummaryText = textPref.getSummary().toString();
            textPref.setSummary("Choose status");
            // Entries and values are the same names, so the saved selection set holds the status
            // names themselves.
            textPref.setEntries(leadStatusNames);
            textPref.setEntryValues(leadStatusNames);


            // Assigned before the download below starts, because serviceResponse writes its
            // entries into this field.
            listPreference = (ListPreference) findPreference("customMessage");
            listPreference.setOnPreferenceChangeListener(this);
            listPreference.setSummary(editCustomMessage);

            // The fragment passes itself as the OnResponse callback, so the downloaded String[]
            // comes back through serviceResponse.
            DownloadCustomMessage downloadCustomMessage = new DownloadCustomMessage(this, getActivity());
            downloadCustomMessage.getCustomMessage();


        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {

            String strKey = preference.getKey();
            // For key_text, returning true lets the framework keep the new set, and the summary
            // becomes the original prefix plus the sorted selection.
            if (strKey.equals("key_text")) {
                ((MultiSelectListPreferenceCompat) preference).setSummary(
                        makeSummaryText(mOrigSummaryText, (Set<String>) newValue));
                return true;
            }
            // Picking a list item copies it into the list summary and value, into the edit-text
            // preference and into CUSTOM_MESSAGE. For example, choosing an entry "On my way"
            // leaves all three showing "On my way".
            if (strKey.equals("customMessage")) {
                // For these two keys the new value is cast to String, so any other type would
                // throw ClassCastException.
                CharSequence newMessageOption = (String) newValue;
                listPreference.setSummary(newMessageOption);
                listPreference.setValue((String) newMessageOption);

                String userSelectedValue = String.valueOf((String) newMessageOption);
                Log.e("userSelectedValue", "--" + userSelectedValue);
                editCustomMessageEditTextPreference.setText(userSelectedValue);

                PreferenceConnector.writeString(getActivity(), "CUSTOM_MESSAGE", userSelectedValue);

            }
            // Typed text flows the other way: it is shown as the list summary and value and stored
            // as CUSTOM_MESSAGE.
            if (strKey.equals("EditCustomMessage")) {
                CharSequence newMessageOption = (String) newValue;
                listPreference.setSummary(newMessageOption);
                listPreference.setValue((String) newMessageOption);
                String userSelectedvalue = String.valueOf((String) newMessageOption);
                PreferenceConnector.writeString(getActivity(), "CUSTOM_MESSAGE", userSelectedvalue);
            }


            // Both message branches fall through to false, so the framework does not apply the
            // change itself; the setters above set the values instead.
            return false;
        }

        private SharedPreferences getPrefs() {
            // Fetches the default shared preferences fresh on each call, independent of mPrefs.
            return PreferenceManager.getDefaultSharedPreferences(getActivity());
        }

        /**
         * Builds the prefix, then one space, then whatever CommonFunction.sortedToString returns
         * for the set.
         */
        public static String makeSummaryText(String strPrefix, Set<String> items) {
            StringBuilder sb = new StringBuilder(strPrefix);
            sb.append(" ");
            sb.append(CommonFunction.sortedToString(items));
            return sb.toString();
        }

        @Override
        public void serviceResponse(String[] outPut) {
            // Runs when DownloadCustomMessage delivers its result and hands the strings to the
            // list preference.
            initializeCustomMessagePreference(outPut);
        }

        private void initializeCustomMessagePreference(String[] customMessageStrings) {
            // Entries and values share one array, so the stored value equals the displayed text,
            // and onPreferenceChange writes that text to CUSTOM_MESSAGE.
            listPreference.setEntries(customMessageStrings);
            listPreference.setEntryValues(customMessageStrings);
        }
    }
}
