/*
 * Inserts dashes into an EditText's digits while the user types, acting as the TextWatcher passed
 * its view. beforeTextChanged records whether the edit deletes text and how far the cursor sits
 * from the end. afterTextChanged then rewrites the text and places the cursor the same distance
 * from the new end. editedFlag prevents the watcher from reformatting text it has set itself.
 */
package com.info.dreampestservices.utills;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumber_Formater implements TextWatcher {


        private EditText view;
        private boolean backspacingFlag = false;
        private boolean editedFlag = false;
        private int cursorComplement;

        public PhoneNumber_Formater(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence string, int start, int count, int after) {
            // The cursor position is stored as a distance from the end, so that it can be restored
            // after dashes are inserted before it.
            cursorComplement = string.length() - view.getSelectionStart();
            // we delete backwards
            if (count > after) {
                // When text is deleted, no reformatting happens, so a dash that the user
                // backspaces over is not put back.
                backspacingFlag = true;
            } else {
                backspacingFlag = false;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
         // Only digits are kept, so existing dashes are removed and placed again. For example,
         // "5551234567" becomes "555-123-4567", and any digits past the sixth all stay in the last
         // group.
         String phone = s.toString().replaceAll("[^\\d]", "");
            if (!editedFlag) {
                if (phone.length() >= 6 && !backspacingFlag) {
                    editedFlag = true;
                    String ans = phone.substring(0, 3) + "-" + phone.substring(3,6) + "-" + phone.substring(6);
                    // setText fires this watcher again. Because editedFlag is already set, that
                    // nested afterTextChanged only clears the flag and does not format a second
                    // time.
                    view.setText(ans);
                    view.setSelection(view.getText().length() - cursorComplement);
                }else if (phone.length() >= 3 && !backspacingFlag) {
                    editedFlag = true;
                    String ans = phone.substring(0, 3) + "-" + phone.substring(3);
                    view.setText(ans);
                    view.setSelection(view.getText().length() - cursorComplement);
                }
            } else {
                editedFlag = false;
            }
        }
    }
