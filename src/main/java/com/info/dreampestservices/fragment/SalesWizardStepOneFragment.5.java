package com.info.dreampestservices.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.PrimaryEmailAdapter;
import com.info.dreampestservices.adapter.PrimaryEmail_DividerItemDecoration;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * First step of the sales wizard. Includes the primary and secondary email dialogs: listing,
 * adding, editing and deleting email addresses that are stored in the step's email fields.
 */
public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {
    private EditText edtPromaryEmail, edtSecondaryEmail;
    ArrayList<String> primary_secondary_email_list;
    PrimaryEmailAdapter mAdapter;
    private AppointmentInfoDtoSales appointmentInfoDto;

    /**
     * Opens the list dialog for one email field. "Primary" selects the primary field; any other
     * title selects the secondary one, and the title must not be null. The field text is the
     * stored value, and the list shown here is built from it on each opening.
     */
    private void showPrimaryEmailDialog(String emailTitle) {
        String finalemailstring;
        final Dialog emaildialog = new Dialog(getActivity());
        emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel off, the dialog closes only through its buttons, so every exit goes through
        // a handler shown here.
        emaildialog.setCancelable(false);
        emaildialog.setContentView(R.layout.primaryemail_dialog);
        TextView emaildialog_title = (TextView) emaildialog.findViewById(R.id.email_dialog_title);

        if (emailTitle.equals("Primary")) {
            finalemailstring = edtPromaryEmail.getText().toString();
            emaildialog_title.setText("Primary Email");
        } else {
            finalemailstring = edtSecondaryEmail.getText().toString();
            emaildialog_title.setText("Secondary Email");
        }
        String[] emaildivideby;
        // Normalise ';' or ':' separators to ','
        if (finalemailstring.contains(";")) {
            finalemailstring = finalemailstring.replaceAll(";", ",");
        } else if (finalemailstring.contains(":")) {
            finalemailstring = finalemailstring.replaceAll(":", ",");
        }


        if (finalemailstring.contains(",")) {
            emaildivideby = finalemailstring.split(",");
        } else {
            emaildivideby = finalemailstring.split(",");
        }

        // This is a new list on every opening. The adapter, the delete handler and the add dialog
        // all share this same instance.
        primary_secondary_email_list = new ArrayList<String>();

        // An empty field splits to a single "" element, which is skipped, so the list stays empty
        // instead of showing one blank row.
        if (emaildivideby.length > 1) {
            List<String> afterlist = Arrays.asList(emaildivideby);
            primary_secondary_email_list.addAll(afterlist);
        } else if (emaildivideby.length == 1 && !emaildivideby[0].equals("")) {
            List<String> afterlist = Arrays.asList(emaildivideby);
            primary_secondary_email_list.addAll(afterlist);
        }

        // The list is read-only when the status is Complete and the stage is Won. The adapter gets
        // that flag, and the Add button is hidden for the same condition.
        setEmailAdapter((RecyclerView) emaildialog.findViewById(R.id.recycler_view), emailTitle,
                appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") &&
                        appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"), emaildialog);
        Button cancelbtn = (Button) emaildialog.findViewById(R.id.Donebtn);
        Button AddNewbtn = (Button) emaildialog.findViewById(R.id.AddNewbtn);

        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") &&
                appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            AddNewbtn.setVisibility(View.GONE);
        }

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                emaildialog.dismiss();
            }
        });
        AddNewbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The current list is passed so the add dialog can reject duplicates. This dialog
                // is not reopened after adding, and the next opening rebuilds the list from the
                // updated field.
                showAddEmailDialog(primary_secondary_email_list, emailTitle);
                emaildialog.dismiss();
            }
        });
        emaildialog.show();
    }

    /**
     * Binds the shared list to the recycler view. Delete and row-click actions write back to the
     * email field of the given type.
     */
    private void setEmailAdapter(RecyclerView recyclerview, String type, boolean isCompleted, Dialog emaildialog) {
        mAdapter = new PrimaryEmailAdapter(primary_secondary_email_list, isCompleted, new PrimaryEmailAdapter.IMyViewHolderClicks() {
            @Override
            public void deleteViewOnClick(final View senderView, final int position) {
                // The address is read before the confirmation appears, so the Yes handler removes
                // the value the user saw.
                final String movie = primary_secondary_email_list.get(position);
                new AlertDialog.Builder(getActivity())
                        .setMessage("Are you sure you want to remove this email?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equals("Primary")) {
                                    // The field text is updated before the list entry is removed.
                                    // The adapter is then rebuilt so row positions match list
                                    // indices again.
                                    String primary_email = CommonFunction.remove_commafrom_startend(CommonFunction.remove_commafrom_startend(edtPromaryEmail.getText().toString()).replace(movie, ""));
                                    edtPromaryEmail.setText(primary_email);
                                } else {
                                    String secondary_email = CommonFunction.remove_commafrom_startend(CommonFunction.remove_commafrom_startend(edtSecondaryEmail.getText().toString()).replace(movie, ""));
                                    edtSecondaryEmail.setText(secondary_email);
                                }
                                primary_secondary_email_list.remove(position);
                                setEmailAdapter(recyclerview, type, isCompleted, emaildialog);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

            @Override
            public void wholerowViewOnClick(View senderView, int position) {
                // Editing opens only when the status is not Complete and the stage is not Won.
                if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") &&
                        !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    // The list dialog closes first. The edit dialog writes straight to the field,
                    // and the next opening reflects the change.
                    emaildialog.dismiss();
                    String movie = primary_secondary_email_list.get(position);
                    showEditPrimaryEmail(movie, type);
                }

            }
        });

        recyclerview.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.addItemDecoration(new PrimaryEmail_DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(mAdapter);
    }


    /**
     * Adds one address to the field of the given type. Input is lowercased, must pass the address
     * check, and must not already be in the list.
     */
    private void showAddEmailDialog(final List<String> primaryemail_list, final String type) {
        final Dialog emaildialog = new Dialog(getActivity());
        emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emaildialog.setCancelable(false);
        emaildialog.setContentView(R.layout.addemail_dialog);
        final EditText edtxt_email = (EditText) emaildialog.findViewById(R.id.edtxt_email);

        TextView primarytext = (TextView) emaildialog.findViewById(R.id.emailids);
        if (type.equals("Primary")) {
            primarytext.setText(edtPromaryEmail.getText().toString());
        } else {
            primarytext.setText(edtSecondaryEmail.getText().toString());
        }

        Button Savebtn = (Button) emaildialog.findViewById(R.id.Savebtn);
        Button cancelbtn = (Button) emaildialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String new_email_address = edtxt_email.getText().toString().toLowerCase();
                if (new_email_address.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(new_email_address.trim())) {
                        if (primaryemail_list.contains(new_email_address)) {
                            CommonFunction.showMessage("Email already exist.", getActivity());
                        } else {
                            String new_primary_emailaddress;
                            if (type.equals("Primary")) {
                                new_primary_emailaddress = edtPromaryEmail.getText().toString() + "," + new_email_address;
                            } else {
                                new_primary_emailaddress = edtSecondaryEmail.getText().toString() + "," + new_email_address;
                            }

                            if (new_primary_emailaddress.startsWith(",")) {
                                new_primary_emailaddress = new_primary_emailaddress.substring(1);
                            }

                            // This keeps the field free of a trailing separator, so a later split
                            // yields no empty last entry.
                            if (new_primary_emailaddress.endsWith(",")) {
                                new_primary_emailaddress = new_primary_emailaddress.substring(0, new_primary_emailaddress.length() - 1);
                            }


                            if (type.equals("Primary")) {
                                edtPromaryEmail.setText(new_primary_emailaddress);
                            } else {
                                edtSecondaryEmail.setText(new_primary_emailaddress);
                            }
                            emaildialog.dismiss();
                        }
                    } else {
                        CommonFunction.showMessage("Please enter valid email.", getActivity());
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", getActivity());
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                emaildialog.dismiss();
            }
        });
        emaildialog.show();
    }

    /**
     * Replaces one address inside the field of the given type with the edited value, once it
     * passes the address check.
     */
    private void showEditPrimaryEmail(final String currentemial, final String type) {
        final Dialog emaildialog = new Dialog(getActivity());
        emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emaildialog.setCancelable(false);
        emaildialog.setContentView(R.layout.editemail_dialog);
        final EditText edtxt_email = (EditText) emaildialog.findViewById(R.id.edtxt_email);

        edtxt_email.setText(currentemial);
        Button Savebtn = (Button) emaildialog.findViewById(R.id.Savebtn);
        Button cancelbtn = (Button) emaildialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String editemail = edtxt_email.getText().toString();
                if (editemail.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(editemail)) {

                        String editemail_address;
                        if (type.equals("Primary")) {
                            editemail_address = edtPromaryEmail.getText().toString();
                        } else {
                            editemail_address = edtSecondaryEmail.getText().toString();
                        }
                        String new_primary_emailaddress = editemail_address.replace(currentemial, editemail);

                        if (type.equals("Primary")) {
                            edtPromaryEmail.setText(new_primary_emailaddress);
                        } else {
                            edtSecondaryEmail.setText(new_primary_emailaddress);
                        }

                        emaildialog.dismiss();
                    } else {
                        CommonFunction.showMessage("Please enter valid email.", getActivity());
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", getActivity());
                }
            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                emaildialog.dismiss();
            }
        });
        emaildialog.show();
    }

}
