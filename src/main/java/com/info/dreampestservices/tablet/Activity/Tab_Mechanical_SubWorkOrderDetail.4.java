package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.dto.SubWorkOrderNoteDcsDTO;
import com.info.dreampestservices.dto.Tab_MechanicalEquipmentDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Each DTO list is index-aligned with its view list; addNoteToView and addHelperToView append
     * to both.
     */
    public static ArrayList<SubWorkOrderNoteDcsDTO> notedtoList;
    public static ArrayList<View> note_view_list;
    public static ArrayList<SubWOTechHelperDcsDTO> helperdtoList;
    public static ArrayList<View> helper_view_list;
    public static ArrayList<SubWorkOrderIssueDTO> issuedtoList;
    java.util.List<Tab_MechanicalEquipmentDTO> mechanicalEquipmentList;
    ArrayList<EmployeeDto> employeeDtoArrayList;
    private LinearLayout NoteRootLout,HelperRootLout;
    private ArrayList<String> employeeList,employeeIdList;
    private String EmployeeName;

    boolean click_restriction=false;
    /**
     * Clears the layout before reloading, so calling this again does not duplicate note rows.
     */
    private void loadNoteList() {
        NoteRootLout.removeAllViews();
        NoteRootLout.invalidate();

        notedtoList=new ArrayList<>();
        note_view_list= new ArrayList<>();
        JSONArray allTableData=dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId,WorkOrderID, ParameterUtill.SubWorkOrderId,SubWorkOrderID);
        Gson gson=new Gson();
        notedtoList= gson.fromJson(allTableData.toString(),new TypeToken<List<SubWorkOrderNoteDcsDTO>>(){}.getType());
        for (int i=0;i<notedtoList.size();i++) {
            addNoteToView(notedtoList.get(i),i);
        }


    }

    public void addNoteToView(SubWorkOrderNoteDcsDTO itemObj, int listPosition) {

        View ItemView=LayoutInflater.from(mcontext).inflate(R.layout.tab_mechanical_note_row,null);
        ItemView.setBackgroundResource(R.drawable.product_item_background_new);
        Log.e("view added","...."+new Gson().toJson(itemObj,SubWorkOrderNoteDcsDTO.class));

        LinearLayout LayoutChild= ItemView.findViewById(R.id.layoutChild);
        TextView Addedon=ItemView.findViewById(R.id.Addedon);
        TextView Note=ItemView.findViewById(R.id.Note);
        TextView AddedBy=ItemView.findViewById(R.id.AddedBy);




        Addedon.setText(CommonFunction.get_dateMMDDYYYYAMPM(itemObj.getCreatedDate()));
        Note.setText(itemObj.getNote());
        AddedBy.setText(itemObj.getCreatedBy());


        NoteRootLout.addView(ItemView);
        NoteRootLout.invalidate();
        note_view_list.add(ItemView);

    }

    /**
     * Rebuilds the helper lists from the local table for this work order and sub work order.
     * Callers must clear HelperRootLout first.
     */
    private void loadHelperList() {
        helperdtoList=new ArrayList<>();
        helper_view_list= new ArrayList<>();
        JSONArray allTableData=dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId,WorkOrderID, ParameterUtill.SubWorkOrderId,SubWorkOrderID);
        Gson gson=new Gson();
        helperdtoList= gson.fromJson(allTableData.toString(),new TypeToken<List<SubWOTechHelperDcsDTO>>(){}.getType());
        for (int i=0;i<helperdtoList.size();i++) {
            addHelperToView(helperdtoList.get(i),i);
        }


    }

    public void addHelperToView(SubWOTechHelperDcsDTO itemObj, int listPosition) {

        View ItemView = LayoutInflater.from(mcontext).inflate(R.layout.tab_mechanical_helper_row, null);
        ItemView.setBackgroundResource(R.drawable.product_item_background_new);
        Log.e("view added", "...." + new Gson().toJson(itemObj, SubWOTechHelperDcsDTO.class));

        LinearLayout LayoutChild = ItemView.findViewById(R.id.layoutChild);
        ImageView deletehelper = ItemView.findViewById(R.id.deletehelper);
        TextView Helpername = ItemView.findViewById(R.id.helpername);
        TextView Labortype = ItemView.findViewById(R.id.labortype);

        String name = dpsFunctionFlow.getEmployeeByNumber(itemObj.getEmployeeNo());
        Helpername.setText(name);

        // Labor type "H" shows Helper and "L" shows Mechanical. Any other value leaves the row's
        // layout text unchanged.
        if (itemObj.getLaborType().equals("H")) {
            Labortype.setText("Helper");
        } else if (itemObj.getLaborType().equals("L")) {
            Labortype.setText("Mechanical");

        }


        // listPosition indexes helperdtoList as it was when this row was built. It stays valid
        // because every delete clears all helper rows and rebuilds both lists from the table.
        deletehelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                builder.setTitle("Delete Helper");
                builder.setMessage("Are you sure you want to remove this helper?");
                builder.setIcon(android.R.drawable.ic_dialog_alert);

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // click_restriction must be true (job started) before any helper can be
                        // removed; otherwise only a message is shown.
                        if(click_restriction){
                            // Every edit on this screen marks the parent work order notSynced with
                            // the current EST time before writing the change.
                            dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(),"notSynced", CommonFunction.getESTCurrentDateTime());
                            dpsFunctionFlow.deleteHelperByWOid_SubWOid(WorkOrderID, SubWorkOrderID,helperdtoList.get(listPosition).getEmployeeNo());
                            // loadHelperList does not clear the layout itself, so it must be
                            // emptied here or the old rows would stay alongside the new ones.
                            HelperRootLout.removeAllViews();
                            HelperRootLout.invalidate();
                            loadHelperList();
                        }
                        else {
                            CommonFunction.showMessage("Please start job.", mcontext);
                        }

                        dialog.dismiss();
                    }
                });


                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // Deleting helpers is not allowed once the sub work order is completed
        if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")|| subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")){
            // This must come after the listener above is set; clearing it first would be undone by
            // that assignment.
            deletehelper.setOnClickListener(null);
        }


        HelperRootLout.addView(ItemView);
        HelperRootLout.invalidate();
        helper_view_list.add(ItemView);
    }

    /**
     * Fills the helper spinner with other employees, leaving out employeeNumber.
     */
    private void LoadEmployeeDetails() {
        try{

            employeeDtoArrayList=new ArrayList<>();
            employeeList=new ArrayList<>();
            employeeIdList=new ArrayList<>();

            // The three lists are kept index-aligned, each with a placeholder at position 0, so a
            // spinner position maps directly to the same index in each list.
            employeeDtoArrayList.add(new EmployeeDto());
            employeeList.add("Select Technician");
            employeeIdList.add("");

            JSONArray jsonArray=dpsFunctionFlow.getAllEmployeeExcludeEmpNo(employeeNumber);
            Gson gson = new Gson();
            ArrayList<EmployeeDto> productList= gson.fromJson(jsonArray.toString(),new TypeToken<List<EmployeeDto>>(){}.getType());
            // Sorting happens before the active filter, so the spinner shows names in
            // case-insensitive alphabetical order after the placeholder.
            Collections.sort(productList, new Comparator<EmployeeDto>() {
                public int compare(EmployeeDto lhs, EmployeeDto rhs) {
                    return
                            lhs.getFullName().compareToIgnoreCase(rhs.getFullName());
                }
            });
            Log.e("","employee list size...."+productList.size());
            for (int i = 0; i < productList.size(); i++) {
                // An inactive employee is listed only when the employee found by the sub work
                // order's EmployeeNo is itself inactive. That lookup does not depend on the row,
                // so either every inactive employee is listed or none is.
                if(productList.get(i).getIsActive().equalsIgnoreCase("true")){

                    employeeList.add(productList.get(i).getFullName());
                    employeeIdList.add(productList.get(i).getEmployeeId());
                    employeeDtoArrayList.add(productList.get(i));

                }else {
                    try {
                        String s = subworkorderInfoDto.getEmployeeNo();
                        JSONObject object = dpsFunctionFlow.getEmployeeObjById(s);

                        if(object.getString("IsActive").equalsIgnoreCase("false")){
                            employeeList.add(productList.get(i).getFullName());
                            employeeIdList.add(productList.get(i).getEmployeeId());
                            employeeDtoArrayList.add(productList.get(i));

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
            ArrayAdapter<String> SpinnerTextAdapter=new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item,employeeList);
            spinnerHelper.setAdapter(SpinnerTextAdapter);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    private String WorkOrderID, SubWorkOrderID, employeeNumber, UsernName;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private Spinner spinnerHelper,addissuedialog_equipment_spn;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    private Activity mcontext;

    public static int SCANNER_REQUEST_CODE = 107;



    /**
     * Records the most recently focused EditText in focusableedtxt.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {

        public void onFocusChange(View v, boolean hasFocus){

            if(hasFocus){
                focusableedtxt   = (EditText) v;
            }
        }

    }



    /**
     * Shows the add-issue dialog with equipment and priority pickers. Saving writes the issue to
     * the local table and appends a row to the screen.
     */
    private void issueAlertDialog(String Title,String Hint) {



        final Dialog dialog = new Dialog(mcontext);
        // Resizing for the soft keyboard keeps the input fields and buttons visible while typing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // requestWindowFeature must be called before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addissue_dialog);

        final EditText issue_ed_text = dialog.findViewById(R.id.issue_ed_text);
        issue_ed_text.setHint(Hint);
        final Spinner Priority_spn = dialog.findViewById(R.id.Priority_spn);


        addissuedialog_equipment_spn = dialog.findViewById(R.id.equipment_spn);
        Button ScanBarCodebtn = dialog.findViewById(R.id.ScanBarCodebtn);

        issue_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());

        addissuedialog_equipment_spn.setOnTouchListener(this);


        ScanBarCodebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, QRCodeScaneerActivity.class);
                intent.putExtra("from", "fromQrCode");
                // The scan result comes back through onActivityResult under SCANNER_REQUEST_CODE.
                startActivityForResult(intent, SCANNER_REQUEST_CODE);
            }
        });


        //-- Get Equipment list
        JSONArray equipmentJsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));
        mechanicalEquipmentList=new Gson().fromJson(equipmentJsonArray.toString(), new TypeToken<List<Tab_MechanicalEquipmentDTO>>(){}.getType());


        if(mechanicalEquipmentList ==null){
            mechanicalEquipmentList =new ArrayList<>();
        }

        // The blank DTO at index 0 matches the "Select Equipment" entry, so spinner position i
        // maps to mechanicalEquipmentList.get(i). That is why the loop below skips i = 0.
        mechanicalEquipmentList.add(0,new Tab_MechanicalEquipmentDTO());

        final ArrayList<String> equipmentStrlist=new ArrayList<>();

        equipmentStrlist.add("Select Equipment");

        for(int i=0; i<mechanicalEquipmentList.size(); i++) {
            if(i>0){
                Tab_MechanicalEquipmentDTO mechanicalDto= mechanicalEquipmentList.get(i);
                String temp=CommonFunction.checkString(mechanicalDto.getItemCustomName(),"");
                // With custom name "Unit A" and item name "Compressor" the label is "Unit A -
                // Compressor"; with a blank custom name it is just "Compressor".
                if(temp.equals("")){
                    equipmentStrlist.add(mechanicalDto.getItemName());
                }else {
                    equipmentStrlist.add(mechanicalDto.getItemCustomName()+" - "+mechanicalDto.getItemName());
                }

            }
        }

        ArrayAdapter<String> SpinnerTextAdapter=new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, equipmentStrlist);
        addissuedialog_equipment_spn.setAdapter(SpinnerTextAdapter);


        //-- Get Priority list
        ArrayList<String> priority_list=new ArrayList<>();
        JSONArray PriorityJsonArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
        List<LeadUrgencyDto> priorityDtoList=new Gson().fromJson(PriorityJsonArray.toString(), new TypeToken<List<LeadUrgencyDto>>(){}.getType());

        for(int i=0; i<priorityDtoList.size(); i++) {
            // A priority is kept unless IsActive is "false" in any case; the names are then sorted
            // alphabetically.
            if(!priorityDtoList.get(i).getIsActive().equalsIgnoreCase("false"))
                priority_list.add(priorityDtoList.get(i).getName());
        }
        Collections.sort(priority_list);

        ArrayAdapter<String> priorAdapter=new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, priority_list);
        Priority_spn.setAdapter(priorAdapter);

        TextView description_title = dialog.findViewById(R.id.description_title);
        description_title.setVisibility(View.GONE);

        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_title.setText(Title);

        Button Savebtn = dialog.findViewById(R.id.Savebtn);
        // This captures the list built for this dialog, so Save reads the same entries the spinner
        // was filled from, even if the field is reassigned later.
        final List<Tab_MechanicalEquipmentDTO> finalEquipmentList = mechanicalEquipmentList;
        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title=issue_ed_text.getText().toString().trim();

                // An empty or whitespace-only entry shows a message and keeps the dialog open.
                if(title.equals("")){
                    CommonFunction.showMessage("Please enter service issue...", mcontext);
                }else {

                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(),"notSynced", CommonFunction.getESTCurrentDateTime());


                    SubWorkOrderIssueDTO issuedto=new SubWorkOrderIssueDTO();
                    issuedto.setWorkorderId(WorkOrderID);
                    issuedto.setSubWorkOrderId(SubWorkOrderID);
                    // Each issue gets a new unique id, so saving twice creates two separate
                    // records.
                    issuedto.setSubWorkOrderIssueId(CommonFunction.getUniqueID());
                    issuedto.setServiceIssue(title);
                    issuedto.setPriority(Priority_spn.getSelectedItem().toString());
                    issuedto.setIsActive(true);
                    issuedto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    issuedto.setCreatedBy(UsernName);
                    issuedto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    issuedto.setModifiedBy(UsernName);
                    issuedto.setCreatedByDevice("Mobile");

                    int equipmentPosition = addissuedialog_equipment_spn.getSelectedItemPosition();
                    // Position 0 is the placeholder, so the equipment fields are stored as empty
                    // strings rather than left null.
                    if(equipmentPosition==0){
                        issuedto.setEquipmentCode("");
                        issuedto.setEquipmentName("");
                        issuedto.setSerialNumber("");
                        issuedto.setModelNumber("");
                        issuedto.setManufacturer("");
                        issuedto.setEquipmentNo("");

                    }else {

                        issuedto.setEquipmentCode(finalEquipmentList.get(equipmentPosition).getItemcode());
                        issuedto.setEquipmentName(finalEquipmentList.get(equipmentPosition).getItemCustomName());
                        issuedto.setSerialNumber(finalEquipmentList.get(equipmentPosition).getSerialNumber());
                        issuedto.setModelNumber(finalEquipmentList.get(equipmentPosition).getModelNumber());
                        issuedto.setManufacturer(finalEquipmentList.get(equipmentPosition).getManufacturer());
                        issuedto.setEquipmentNo(finalEquipmentList.get(equipmentPosition).getItemNo());
                    }

                    Log.e("----","---CreatedDate---->"+CommonFunction.getCurrentDateTime());
                    try {
                        String jsonStr = new Gson().toJson(issuedto, SubWorkOrderIssueDTO.class);
                        JSONObject jo = new JSONObject(jsonStr);
                        boolean add_sub_wo_issue_obj = dpsFunctionFlow.addMechanical_SubWO_Issue(jo);
                        Log.e("----","---add_sub_wo_issue_obj---->"+add_sub_wo_issue_obj);

                        // Appending before addIssueToView makes size()-1 the index of the new
                        // issue in both lists.
                        issuedtoList.add(issuedto);
                        addIssueToView(issuedto,issuedtoList.size()-1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    Toast.makeText(mcontext, "Issue added successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }


            }
        });



        Button Cancelbtn = dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * Shows the add-note dialog. Saving writes the note to the local table and appends a row to
     * the screen.
     */
    private void noteAlertDialog(String Title,String Hint) {
        final Dialog dialog = new Dialog(mcontext);


        // requestWindowFeature must be called before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addnote_dialog);

        final EditText note_ed_text = dialog.findViewById(R.id.note_ed_text);
        note_ed_text.setHint(Hint);

        TextView description_title = dialog.findViewById(R.id.description_title);
        description_title.setVisibility(View.GONE);

        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_title.setText(Title);

        Button Savebtn = dialog.findViewById(R.id.Savebtn);
        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title=note_ed_text.getText().toString().trim();

                if(title.equals("")){
                    CommonFunction.showMessage("Please write note...", mcontext);
                }else {

                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(),"notSynced", CommonFunction.getESTCurrentDateTime());

                    SubWorkOrderNoteDcsDTO notedto=new SubWorkOrderNoteDcsDTO();
                    notedto.setWorkorderId(WorkOrderID);
                    notedto.setSubWorkOrderId(SubWorkOrderID);
                    // Each note gets a new unique id, so saving twice creates two separate
                    // records.
                    notedto.setSubWorkOrderNoteId(CommonFunction.getUniqueID());
                    notedto.setNote(title);
                    notedto.setIsActive(true);
                    notedto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    notedto.setCreatedBy(EmployeeName);
                    notedto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    notedto.setModifiedBy(EmployeeName);
                    notedto.setCreatedByDevice("Mobile");
                    Log.e("----","---CreatedDate---->"+CommonFunction.getCurrentDateTime());
                    try {
                        String jsonStr = new Gson().toJson(notedto, SubWorkOrderNoteDcsDTO.class);
                        JSONObject jo = new JSONObject(jsonStr);
                        boolean add_sub_wo_note_obj = dpsFunctionFlow.addMechanical_SubWO_Note(jo);
                        Log.e("----","---add_sub_wo_note_obj---->"+add_sub_wo_note_obj);

                        // Appending before addNoteToView makes size()-1 the index of the new note
                        // in both lists.
                        notedtoList.add(notedto);
                        addNoteToView(notedto,notedtoList.size()-1);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(mcontext, "Note added successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                }


            }
        });



        Button Cancelbtn = dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
