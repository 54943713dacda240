package com.info.dreampestservices.tablet.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.PrimaryEmail_DividerItemDecoration;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.tablet.Activity.Tab_AddDocument_Sales;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages_Sales;
import com.info.dreampestservices.tablet.adapter.Tab_PrimaryEmailAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sales wizard step one. It keeps two comma-separated email fields, primary and secondary, and
 * edits them through list, add and edit dialogs.
 */
public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {

    ArrayList<String> primary_secondary_email_list;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private EditText edtPromaryEmail, edtSecondaryEmail;
    Tab_PrimaryEmailAdapter mAdapter;
    /**
     * Splits the chosen field into primary_secondary_email_list and shows it. A type of "Primary"
     * picks the primary field; any other value picks the secondary one.
     */
    private void showPrimaryEmailDialog(final String type) {
        String f_email = "";
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do nothing, so the dialog closes only through Done or Add New.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_primaryemail_dialog);
        TextView email_dialog_title = (TextView) dialog.findViewById(R.id.email_dialog_title);


        if (type.equals("Primary")) {
            f_email = edtPromaryEmail.getText().toString();
            email_dialog_title.setText("Primary Email");
        } else {
            f_email = edtSecondaryEmail.getText().toString();
            email_dialog_title.setText("Secondary Email");
        }

        // ';' or ':' separated addresses are treated as comma separated
        if (f_email.contains(";")) {
            // Only one kind of separator is converted. With ';' present, ':' is left alone, so
            // "a;b:c" becomes "a,b:c" and splits into "a" and "b:c".
            f_email = f_email.replaceAll(";", ",");
        } else if (f_email.contains(":")) {
            f_email = f_email.replaceAll(":", ",");
        }
        String[] emails = null;

        if (f_email.contains(",")) {
            emails = f_email.split(",");
        } else {
            emails = f_email.split(",");
        }
        primary_secondary_email_list = new ArrayList<>();

        if (emails.length > 1) {
            List<String> elist = Arrays.asList(emails);
            primary_secondary_email_list.addAll(elist);
        } else if (emails.length == 1) {
            if (!emails[0].equals("")) {
                List<String> elist = Arrays.asList(emails);
                primary_secondary_email_list.addAll(elist);
            }
        }
        final RecyclerView primary_recycler = (RecyclerView) dialog.findViewById(R.id.recycler_view);

        Boolean iscompleted = false;

        // Both the status Complete and the stage Won are needed for the list to be treated as
        // completed.
        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            iscompleted = true;
        }

        setEmailAdapter(primary_recycler, type, iscompleted, dialog);

        Button Donebtn = (Button) dialog.findViewById(R.id.Donebtn);
        Button AddNewbtn = (Button) dialog.findViewById(R.id.AddNewbtn);

        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            // A completed, won appointment cannot get new addresses.
            AddNewbtn.setVisibility(View.GONE);
        }

        Donebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        AddNewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the list parsed when this dialog opened; the add dialog checks duplicates
                // against it.
                showAddEmailDialog(primary_secondary_email_list, type);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Creates a new adapter on every call, so it also runs again after each delete to redraw the
     * list.
     */
    private void setEmailAdapter(final RecyclerView primary_recycler, final String type, boolean iscompleted, Dialog emaildialog) {

        mAdapter = new Tab_PrimaryEmailAdapter(primary_secondary_email_list,iscompleted, new Tab_PrimaryEmailAdapter.IMyViewHolderClicks() {

            @Override
            public void deleteViewOnClick(View caller, final int position) {
                // Reads the entry at tap time, because the confirm dialog runs later and the field
                // text is changed by value, not by position.
                final String object = primary_secondary_email_list.get(position);

                new AlertDialog.Builder(getActivity())
                        .setMessage("Are you sure you want to remove this email?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (type.equals("Primary")) {
                                            String str = CommonFunction.remove_commafrom_startend((CommonFunction.remove_commafrom_startend(edtPromaryEmail.getText().toString())).replace(object, ""));
                                            edtPromaryEmail.setText(str);
                                        } else {
                                            String str = CommonFunction.remove_commafrom_startend((CommonFunction.remove_commafrom_startend(edtSecondaryEmail.getText().toString())).replace(object, ""));
                                            edtSecondaryEmail.setText(str);
                                        }
                                        // The list and the field are both updated here, so the
                                        // redrawn list matches the field text.
                                        primary_secondary_email_list.remove(position);
                                        setEmailAdapter(primary_recycler, type, iscompleted, emaildialog);

                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }

            @Override
            public void wholerowViewOnClick(View caller, int position) {

                // Row taps open the editor only when the status is not Complete and the stage is
                // not Won. The list dialog is closed first.
                if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")
                        && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                    emaildialog.dismiss();
                    String object = primary_secondary_email_list.get(position);
                    showEditPrimaryEmail(object, type);
                }
            }
        });


        primary_recycler.setHasFixedSize(true);
        primary_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        primary_recycler.addItemDecoration(new PrimaryEmail_DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        primary_recycler.setItemAnimator(new DefaultItemAnimator());
        primary_recycler.setAdapter(mAdapter);
    }

    private void showAddEmailDialog(final List<String> primaryemail_list, final String type) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only Save with a valid, new address, or Cancel, closes this dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addemail_dialog);

        final EditText edtxt_email = (EditText) dialog.findViewById(R.id.edtxt_email);
        final TextView emailids = (TextView) dialog.findViewById(R.id.emailids);

        if (type.equals("Primary")) {
            emailids.setText(edtPromaryEmail.getText().toString());
        } else {
            emailids.setText(edtSecondaryEmail.getText().toString());

        }

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = edtxt_email.getText().toString();
                // An empty entry, an invalid address or an existing address each show a message
                // and keep the dialog open.
                if (email.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(email)) {

                        // The duplicate test uses exact, case-sensitive string equality against
                        // the parsed entries.
                        if (primaryemail_list.contains(email)) {
                            CommonFunction.showMessage("Email already exist.", getActivity());
                        } else {
                            String str = "";
                            if (type.equals("Primary")) {
                                str = edtPromaryEmail.getText().toString() + "," + email;
                            } else {
                                str = edtSecondaryEmail.getText().toString() + "," + email;
                            }
                            if (str.startsWith(",")) {
                                str = str.substring(1);
                            }
                            if (str.endsWith(",")) {
                                str = str.substring(0, str.length() - 1);
                            }
                            if (type.equals("Primary")) {
                                edtPromaryEmail.setText(str);
                            } else {
                                edtSecondaryEmail.setText(str);
                            }
                            dialog.dismiss();
                        }
                    } else {
                        CommonFunction.showMessage("Please enter valid email.", getActivity());
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", getActivity());
                }
            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Edits an address in place in the chosen field's text. The field is not re-parsed here, and
     * the list dialog is not reopened.
     */
    private void showEditPrimaryEmail(final String currentemial, final String type) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_editemail_dialog);

        final EditText edtxt_email = (EditText) dialog.findViewById(R.id.edtxt_email);
        edtxt_email.setText(currentemial);

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredemail = edtxt_email.getText().toString();
                if (enteredemail.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(enteredemail)) {


                        String strTotalemail = "";

                        if (type.equals("Primary")) {
                            strTotalemail = edtPromaryEmail.getText().toString();
                        } else {
                            strTotalemail = edtSecondaryEmail.getText().toString();
                        }

                        // String.replace swaps every occurrence of the old text in the field, not
                        // just one entry.
                        String str = strTotalemail.replace(currentemial, enteredemail);
                        if (type.equals("Primary")) {
                            edtPromaryEmail.setText(str);
                        } else {
                            edtSecondaryEmail.setText(str);
                        }
                        dialog.dismiss();

                    } else {
                        CommonFunction.showMessage("Please enter valid email.", getActivity());
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", getActivity());
                }
            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Bottom sheet offering the sales document screen and the before-image screen for the current
     * lead.
     */
    private void showdocumentDetail_Dialog(){
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.sales_addselection, null);

        dialog.setContentView(view);
        Button btndismiss = (Button)dialog.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout AddDocument=(LinearLayout)dialog.findViewById(R.id.AddDocument);
        AddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without appointment data no screen is started, but the sheet still closes.
                if (appointmentInfoDto!=null) {
                    Intent intent = new Intent(getActivity(), Tab_AddDocument_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    startActivity(intent);
                }

                dialog.dismiss();
            }
        });

        LinearLayout AddImage_lout=(LinearLayout)dialog.findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (appointmentInfoDto!=null) {
                    Intent intent = new Intent(getActivity(), Tab_BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    // Opens the image screen in before-image mode for the sales module.
                    intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }

                dialog.dismiss();
            }
        });

        // Once shown, the frame that holds the inflated view is made transparent so the layout's
        // own background shows through.
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }
}
