/*
 * Loads a JSON array of states from an app asset, turns each element into a StateDto keyed by its
 * name, and orders the keys alphabetically. The builder methods refill the shared static lists in
 * one pass, so an index in stateNameList, stateIdList and stateShortNameList refers to the same
 * state. The adapter builders also put a placeholder at index 0 of each list. The two lookup
 * methods rebuild the lists through getStateAdapter before searching one list and reading the
 * matching index of another, so they rely on that alignment.
 */
package com.info.dreampestservices.utills;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.StateDto;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class StateHelper {

    public static HashMap<String, StateDto> stateDtoHashMap;
    public static ArrayList<String> stateIdList = new ArrayList<String>();
    public static ArrayList<String> stateNameList = new ArrayList<String>();
    public static ArrayList<String> stateShortNameList = new ArrayList<String>();

    /**
     * Returns null if anything fails, such as a missing asset, unreadable bytes or malformed JSON.
     * Otherwise it returns a LinkedHashMap in key order, behind the declared HashMap type.
     */
    public static HashMap<String, StateDto> getJSONStateFromAsset(Context context) {
        HashMap<String, StateDto> stateMaps = new HashMap<>();
        try {
            InputStream is = context.getAssets().open("state_list_new.json");

            // Read the entire asset into a local byte buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            String json_string = new String(buffer, "UTF-8");

            // Parse the string into a JSON array.
            JSONArray jsonArray = new JSONArray(json_string);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is turned back into JSON text so Gson can map it onto
                // StateDto.
                String stateString = jsonArray.get(i).toString();
                StateDto stateDto = new Gson().fromJson(stateString, StateDto.class);
                // Keys are state names, so a later entry with the same name replaces the earlier
                // one.
                stateMaps.put(stateDto.getName(), stateDto);
            }
            stateMaps = sortByKeys(stateMaps);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return stateMaps;
    }

    /**
     * There is no try block here, so a null map from a failed asset load makes sortByKeys throw
     * and the exception reaches the caller. Only stateNameList is refilled, with no placeholder;
     * stateIdList and stateShortNameList keep their previous contents.
     */
    public static ArrayList<String> getStateList(Context context) {
        stateDtoHashMap = getJSONStateFromAsset(context);
        stateDtoHashMap = sortByKeys(stateDtoHashMap);
        stateNameList = new ArrayList<String>();
        for (String stateName : stateDtoHashMap.keySet()) {
            StateDto stateDto=stateDtoHashMap.get(stateName);
            stateNameList.add(stateDto.getName());
        }
        Log.e("state list size----------", stateNameList.size()+"");
        return stateNameList;
    }

    public static ArrayAdapter<String> getStateAdapter(Context context) {
        // This first adapter wraps the current stateNameList. It is what gets returned if the try
        // block throws, for example when a null map from a failed load makes sortByKeys throw.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_custom_row, stateNameList);
        try {
            stateDtoHashMap = getJSONStateFromAsset(context);
            stateDtoHashMap = sortByKeys(stateDtoHashMap);
            stateIdList=new ArrayList<String>();
            stateNameList = new ArrayList<String>();
            stateShortNameList = new ArrayList<String>();
            // The placeholder sits at index 0 in all three lists, which keeps them aligned. The
            // alphabetically first state therefore lands at index 1 in each list.
            stateNameList.add("--Select State--");
            stateIdList.add("");
            stateShortNameList.add("--Select State--");
            for (String stateName : stateDtoHashMap.keySet()) {
                StateDto stateDto=stateDtoHashMap.get(stateName);
                stateNameList.add(stateDto.getName());
                stateIdList.add(stateDto.getStateId());
                stateShortNameList.add(stateDto.getStateShortName());
            }
            adapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_dropdown_item, stateNameList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapter;
    }

    /**
     * Builds the same lists as getStateAdapter; only the final adapter differs, using the app's
     * custom spinner row layout instead of the platform dropdown item.
     */
    public static ArrayAdapter<String> getStateAdapter_SupportMultiScreen(Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_custom_row, stateNameList);
        try {
            stateDtoHashMap = getJSONStateFromAsset(context);
            stateDtoHashMap = sortByKeys(stateDtoHashMap);
            stateIdList=new ArrayList<String>();
            stateNameList = new ArrayList<String>();
            stateShortNameList = new ArrayList<String>();
            stateNameList.add("--Select State--");
            stateIdList.add("");
            stateShortNameList.add("--Select State--");
            for (String stateName : stateDtoHashMap.keySet()) {
                StateDto stateDto=stateDtoHashMap.get(stateName);
                stateNameList.add(stateDto.getName());
                stateIdList.add(stateDto.getStateId());
                stateShortNameList.add(stateDto.getStateShortName());
            }
            adapter = new ArrayAdapter<String>(context,
                   R.layout.spinner_custom_row, stateNameList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapter;
    }


    /**
     * Copies the keys and sorts them in natural String order, which is case-sensitive, so "Zeta"
     * sorts before "alpha". The LinkedHashMap then keeps that order when iterated. A null map
     * throws.
     */
    public static HashMap<String, StateDto> sortByKeys(Map<String, StateDto> map) {
        List<String> keys = new LinkedList<String>(map.keySet());
        Collections.sort(keys);

        //LinkedHashMap preserve the ordering of elements in which they are inserted
        LinkedHashMap<String, StateDto> sortedMap = new LinkedHashMap<String, StateDto>();
        for (String key : keys) {
            sortedMap.put(key, map.get(key));
        }
        return sortedMap;
    }

    public static String getStateNameByID(Context context, String stateID) {
        String stateName = "";
        // Null, empty and "0" ids return "" at once, without loading anything. Because "" is
        // filtered here, it can never match the placeholder id at index 0.
        if (stateID == null)
            return "";
        else if (stateID.equals(""))
            return "";
        else if (stateID.equals("0"))
            return "";

        getStateAdapter(context);
        try {
            // For an unknown id, indexOf returns -1 and get(-1) throws. The exception is caught
            // and the method returns "".
            stateName = stateNameList.get(stateIdList.indexOf(stateID));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stateName;
    }

    public static String getStateIDByShortName(Context context, String shortName) {

        String stateID = "";
        // Blank input, as judged by CommonFunction.checkString against "", returns "" without
        // loading.
        if (CommonFunction.checkString(shortName, "").equalsIgnoreCase(""))
            return "";

        getStateAdapter(context);
        try {
            // The match is exact and case-sensitive. Passing "--Select State--" finds index 0 and
            // returns the placeholder id "". An unmatched name gives index -1, which throws, is
            // caught, and leaves "" as the result.
            stateID = stateIdList.get(stateShortNameList.indexOf(shortName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stateID;
    }

}
