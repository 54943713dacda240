package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.dto.SubWorkOrderNoteDcsDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// This file is an excerpt of the activity. It covers loading and building the rows
// for repair issues, their parts, the notes and the helpers on the start-repair screen.
// Members declared elsewhere in the class that this code uses:
//   private void updatePartDialog_NonStandard(SubWOIssueRepairPartDTO partdto, SubWorkOrderIssueDTO issuedto, LinearLayout parentview_view)
//   private void updatePartDialog_Standard(SubWOIssueRepairPartDTO partdto, SubWorkOrderIssueDTO issuedto, LinearLayout parentview_view)
//   private void addPartDialog(SubWorkOrderIssueDTO subWorkOrderIssueDTO, View view, LinearLayout parentview_view)
//   private void priceExceed()
public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener {
	private Activity mcontext;

	private DpsFunctionFlow dpsFunctionFlow;


	private String WorkOrderID;
	private String SubWorkOrderID;


	private SubWorkOrderDetailDTO subworkorderInfoDto;

	/**
	 * These static lists are shared by every instance of this activity and are replaced on each
	 * load, not cleared.
	 */
	public static ArrayList<SubWorkOrderNoteDcsDTO> notedtoList;

	public static  ArrayList<SubWOTechHelperDcsDTO> helperdtoList;

	double Total_Parts_Amount = 0;
	boolean click_restriction = false;
	private AppointmentInfoDto appointmentInfoDto;





	//==============================================
	private LinearLayout IssueRootLout;
	public static  ArrayList<SubWorkOrderIssueDTO> issuedtoList;
	public static  ArrayList<View> issue_view_list;

	public static ArrayList<RelativeLayout> issue_Headerlout_List;
	public static ArrayList<ImageView> issue_Headerimage_List;
	public static ArrayList<LinearLayout> issue_Hiddenlout_List;

	//==============================================



	private LinearLayout NoteRootLout;
	public static  ArrayList<View> note_view_list;


	//==============================================
	private LinearLayout HelperRootLout;
	public static   ArrayList<View> helper_view_list;

	public static  ArrayList<SubWOIssueRepairPartDTO> partdtoList;
	//==============================================



	private void loadIssueList() {

		// Old rows are removed before the lists are recreated, so a reload does not stack
		// duplicate issue rows.
		IssueRootLout.removeAllViews();
		IssueRootLout.invalidate();


		issuedtoList=new ArrayList<SubWorkOrderIssueDTO>();
		issue_view_list=new ArrayList<View>();

		issue_Headerlout_List=new ArrayList<RelativeLayout>();
		issue_Headerimage_List=new ArrayList<ImageView>();
		issue_Hiddenlout_List=new ArrayList<LinearLayout>();


		JSONArray dataarray=dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
		// Gson builds a new list from the JSON array, replacing the one created above. An empty
		// array gives an empty list and no rows.
		issuedtoList = new Gson().fromJson(dataarray.toString(), new TypeToken<List<SubWorkOrderIssueDTO>>() {
		}.getType());
		for (int i = 0; i < issuedtoList.size(); i++) {
			addIssueToView(issuedtoList.get(i), i);

		}

		// This runs after every issue and its parts are built, so Total_Parts_Amount already
		// includes all parts when it is checked.
		priceExceed();


	}



	public  void addIssueToView(final SubWorkOrderIssueDTO dto, final int i) {


		// Inflate your view
		final LayoutInflater inflater = LayoutInflater.from(mcontext);
		// The row is inflated with no parent, so layout attributes on the row's root element are
		// ignored. addView then gives it default layout params.
		final View view = inflater.inflate(R.layout.tab_mechanical_issue_row_start_repair, null);
		view.setBackgroundResource(R.drawable.product_item_background);

		Log.e("view added","...."+new Gson().toJson(dto, SubWorkOrderIssueDTO.class));



		TextView IssueNameTxt=(TextView)view.findViewById(R.id.IssueNameTxt);

		RelativeLayout IssueAccordian_Header=(RelativeLayout) view.findViewById(R.id.IssueAccordian_Header);
		LinearLayout IssueHidden_lout=(LinearLayout) view.findViewById(R.id.IssueHidden_lout);
		ImageView IssueAccordian_Img=(ImageView)view.findViewById(R.id.IssueAccordian_Img);



		Button btnAddRepair=(Button)view.findViewById(R.id.btnAddRepair);
		btnAddRepair.setVisibility(View.GONE);

		// Issue rows start with the minus icon, which the header toggle treats as the expanded
		// state.
		IssueAccordian_Img.setBackgroundResource(R.drawable.minus_green_icon);





		String Eqiupmentnamestr="";
		// The equipment suffix is added only when checkString gives a non-empty name. For example,
		// issue "Leak" with equipment "Pump" shows "Leak : Pump", and with no equipment just
		// "Leak".
		if(!CommonFunction.checkString(dto.getEquipmentName(), "").equals("")){
			Eqiupmentnamestr=" : "+CommonFunction.checkString(dto.getEquipmentName(), "");
		}

		IssueNameTxt.setText(dto.getServiceIssue()+Eqiupmentnamestr);


		//-------------part list----------------------------
		loadPartsList(dto, IssueHidden_lout);
		IssueHidden_lout.invalidate();



		IssueAccordian_Header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While click_restriction is false, headers do not toggle and only the "Please
				// start job." message is shown.
				if(click_restriction){
					RelativeLayout header= (RelativeLayout) v;
					// The three header lists are filled together and in the same order, so an
					// index found in one list points to the same issue row in the other two. If
					// the header is not in the list, the click does nothing.
					if(issue_Headerlout_List.contains(header)) {
						int pos=issue_Headerlout_List.indexOf(header);
						LinearLayout Iss_Hidden_lout=issue_Hiddenlout_List.get(pos);
						ImageView Iss_Header_image=issue_Headerimage_List.get(pos);
						// A visible part container means the row is expanded and shows the minus
						// icon. A click collapses it to the plus icon, and the next click restores
						// it.
						if (Iss_Hidden_lout.getVisibility() == View.VISIBLE) {
							Iss_Header_image.setBackgroundResource(R.drawable.plus_green_icon);
							Iss_Hidden_lout.setVisibility(View.GONE);
							Iss_Hidden_lout.invalidate();

						} else {
							Iss_Header_image.setBackgroundResource(R.drawable.minus_green_icon);
							Iss_Hidden_lout.setVisibility(View.VISIBLE);
							Iss_Hidden_lout.invalidate();

						}
					}

				}else{
					CommonFunction.showMessage("Please start job.",mcontext);
				}



			}
		});


		btnAddRepair.setText("Add Part");
		ArrayList<Object> arraydata=new ArrayList<Object>();
		arraydata.add(dto);
		arraydata.add(view);
		arraydata.add(IssueHidden_lout);

		btnAddRepair.setTag(arraydata);
		btnAddRepair.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(click_restriction) {

					// The tag holds the issue DTO, the issue row and the part container, in that
					// order.
					ArrayList<Object> arraydata = (ArrayList<Object>) v.getTag();
					Log.e("posjson", "--" + arraydata.get(0));
					Log.e("repairview", "--" + arraydata.get(1));
					Log.e("IssueHidden_lout", "--" + arraydata.get(2));


					SubWorkOrderIssueDTO dto = (SubWorkOrderIssueDTO) arraydata.get(0);
					View repairview = (View) arraydata.get(1);
					LinearLayout parentview_view = (LinearLayout) arraydata.get(2);

					addPartDialog(dto, repairview, parentview_view);//for add part

				}else{
					CommonFunction.showMessage("Please start job.",mcontext);
				}


			}
		});



		// This runs after the listener is attached, so for "Completed" or "CompletePending" the
		// Add Part button ends up with no click action.
		if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") ||
				subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))
		{

			btnAddRepair.setOnClickListener(null);
		}


		IssueRootLout.addView(view);
		IssueRootLout.invalidate();
		issue_view_list.add(view);

		issue_Headerlout_List.add(IssueAccordian_Header);
		issue_Headerimage_List.add(IssueAccordian_Img);
		issue_Hiddenlout_List.add(IssueHidden_lout);




	}




	//********************REPAIR SECTION******************************************************


	//----------------------------repair_section------------------------------------------------
	private void loadPartsList(SubWorkOrderIssueDTO dto, LinearLayout parentview_view) {
		parentview_view.removeAllViews();
		parentview_view.invalidate();


		// This static list is replaced once per issue. After loadIssueList finishes, it holds only
		// the parts of the last issue.
		partdtoList=new ArrayList<SubWOIssueRepairPartDTO>();
		JSONArray repairpartarray=dpsFunctionFlow.getAllPartsBy_WOId_SubWOId_Issueid_isCustomerFeedbackForTrue("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID, ParameterUtill.SubWorkOrderIssueId, dto.getSubWorkOrderIssueId());
		partdtoList = new Gson().fromJson(repairpartarray.toString(), new TypeToken<List<SubWOIssueRepairPartDTO>>() {
		}.getType());
		for (int j = 0; j < partdtoList.size(); j++) {
			addPartToView(partdtoList.get(j), j, parentview_view, dto);


		}
	}
	public void addPartToView(final SubWOIssueRepairPartDTO dto, final int i, final LinearLayout parentview_view, final SubWorkOrderIssueDTO subWorkOrderIssueDTO) {


		// Inflate your view
		final LayoutInflater inflater = LayoutInflater.from(mcontext);
		final View view = inflater.inflate(R.layout.tab_mechanical_issue_repair_part_row, null);
		view.setBackgroundResource(R.drawable.product_item_background);

		Log.e("view added","...."+new Gson().toJson(dto, SubWOIssueRepairPartDTO.class));

		TextView PartTxt=(TextView)view.findViewById(R.id.PartTxt);
		TextView Qtyxt=(TextView)view.findViewById(R.id.Qtyxt);
		TextView TotalPriceTxt=(TextView)view.findViewById(R.id.TotalPriceTxt);
		TextView DescriptionTxt=(TextView)view.findViewById(R.id.DescriptionTxt);
		ImageView EditPart=(ImageView)view.findViewById(R.id.EditPart);
		ImageView DeletePart=(ImageView)view.findViewById(R.id.DeletePart);

		 LinearLayout switchlout=(LinearLayout)view.findViewById(R.id.switchlout);
		Switch completerepair_switch=(Switch)view.findViewById(R.id.completerepair_switch);



		completerepair_switch.setVisibility(View.VISIBLE);
		switchlout.setVisibility(View.VISIBLE);

		// For a completed or complete-pending sub work order, the switch cannot be tapped. The
		// listener attached further down is still set, but user taps cannot toggle the switch.
		if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") ||
				subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))
		{
			completerepair_switch.setOnCheckedChangeListener(null);
			completerepair_switch.setClickable(false);
		}



		EditPart.setVisibility(View.GONE);
		DeletePart.setVisibility(View.GONE);



		// Each switch carries its own part DTO in its tag, so the listener updates the row that
		// was toggled and not a shared variable.
		completerepair_switch.setChecked(dto.getIsCompleted());
		completerepair_switch.setTag(dto);
		// The switch is set to the stored value before this listener is attached, so filling the
		// row does not write to the database. Only a later toggle marks the work order "notSynced"
		// and saves the part.
		completerepair_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Any toggle marks the whole work order "notSynced" with the current EST time,
				// even if saving the part below fails.
				dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

				SubWOIssueRepairPartDTO dto = (SubWOIssueRepairPartDTO) buttonView.getTag();
				if (isChecked) {
					dto.setIsCompleted(true);

				} else {
					dto.setIsCompleted(false);
				}

				try {
					String part_obj_str = new Gson().toJson(dto, SubWOIssueRepairPartDTO.class);
					Log.e("----", "---update_part_obj---->" + dpsFunctionFlow.updatePart(new JSONObject(part_obj_str), dto.getWorkorderId(), dto.getSubWorkOrderId(), dto.getSubWorkOrderIssueId(), dto.getIssueRepairPartId()));

				} catch (Exception e) {
					e.printStackTrace();
				}


			}
		});

		PartTxt.setText(dto.getPartName());
		Qtyxt.setText(""+dto.getQty());
		try {
			// The line total is qty times unit price times multiplier. For example, 2 × 12.5 × 1.5
			// = 37.5. The text is rounded to 2 places, but the running sum adds the unrounded
			// product.
			double actualTotal=dto.getQty()*dto.getUnitPrice()*dto.getMultiplier();
			TotalPriceTxt.setText(CommonFunction.round_string(actualTotal, 2));
			// This sum covers every part row built, across all issues. Neither load method in this
			// excerpt resets it.
			Total_Parts_Amount=Total_Parts_Amount+actualTotal;
		} catch (Exception e) {
			e.printStackTrace();
		}
		DescriptionTxt.setText(dto.getPartDesc());

		ArrayList<Object> arraydata=new ArrayList<Object>();
		arraydata.add(dto);
		arraydata.add(view);
		arraydata.add(parentview_view);


		DeletePart.setTag(arraydata);
		DeletePart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				AlertDialog.Builder alert = new AlertDialog.Builder(
						mcontext);
				alert.setTitle("Delete Part");
				alert.setMessage("Are you sure you want to remove this part?");
				alert.setIcon(android.R.drawable.ic_dialog_alert);


				alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The tag order is part DTO, row view, parent container, matching the
						// order it was built in above.
						ArrayList<Object> arraydata = (ArrayList<Object>) v.getTag();
						Log.e("posjson", "--" + arraydata.get(0));
						Log.e("repairview", "--" + arraydata.get(1));
						Log.e("IssueHidden_lout", "--" + arraydata.get(2));


						try {
							SubWOIssueRepairPartDTO partdto = (SubWOIssueRepairPartDTO) arraydata.get(0);
							// The row view is removed only if the delete call returns without
							// throwing.
							dpsFunctionFlow.deletePart(WorkOrderID, SubWorkOrderID, partdto.getSubWorkOrderIssueId(), partdto.getIssueRepairId(), partdto.getIssueRepairPartId());


							View repairview = (View) arraydata.get(1);
							LinearLayout parentview_view = (LinearLayout) arraydata.get(2);
							parentview_view.removeView(repairview);
							parentview_view.invalidate();

						} catch (Exception e) {
							e.printStackTrace();
						}



					}
				});

				alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				alert.show();







			}
		});


		ArrayList<Object> arraydata1=new ArrayList<Object>();
		arraydata1.add(dto);
		arraydata1.add(subWorkOrderIssueDTO);
		arraydata1.add(parentview_view);
		EditPart.setTag(arraydata1);
		EditPart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				try {

					ArrayList<Object> arraydata1=(ArrayList<Object>) v.getTag();
					SubWOIssueRepairPartDTO partdto=(SubWOIssueRepairPartDTO)arraydata1.get(0);
					SubWorkOrderIssueDTO issuedto=(SubWorkOrderIssueDTO) arraydata1.get(1);
					LinearLayout parentview_view=(LinearLayout)arraydata1.get(2);


					// "Standard" is matched ignoring case, and any other part type opens the
					// non-standard dialog. A null part type throws inside the try and nothing
					// opens.
					if(partdto.getPartType().equalsIgnoreCase("Standard")) {
						updatePartDialog_Standard(partdto, issuedto, parentview_view);
					}else{
						updatePartDialog_NonStandard(partdto, issuedto, parentview_view);
					}
				}catch (Exception e)
				{

					e.printStackTrace();
				}
			}
		});



		parentview_view.addView(view);
		parentview_view.invalidate();


		// This runs after both listeners are attached, so a finished sub work order leaves Edit
		// and Delete with no click action.
		if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") ||
				subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))
		{
			EditPart.setOnClickListener(null);
			DeletePart.setOnClickListener(null);

		}



	}

	private void loadNoteList() {



		// This does not clear NoteRootLout, so calling it again adds every note a second time
		// unless the caller clears the layout first.
		notedtoList=new ArrayList<SubWorkOrderNoteDcsDTO>();
		note_view_list=new ArrayList<View>();


		JSONArray dataarray=dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
		notedtoList = new Gson().fromJson(dataarray.toString(), new TypeToken<List<SubWorkOrderNoteDcsDTO>>() {
		}.getType());
		for (int i = 0; i < notedtoList.size(); i++) {


			addNoteToView(notedtoList.get(i), i);
		}
	}

	public  void addNoteToView(final SubWorkOrderNoteDcsDTO dto, final int i) {




		// Inflate your view
		final LayoutInflater inflater = LayoutInflater.from(mcontext);
		final View view = inflater.inflate(R.layout.tab_mechanical_note_row, null);
		view.setBackgroundResource(R.drawable.product_item_background_new);

		Log.e("view added","...."+new Gson().toJson(dto, SubWorkOrderNoteDcsDTO.class));

		LinearLayout layoutChild=(LinearLayout)view.findViewById(R.id.layoutChild);
		TextView Addedon=(TextView)view.findViewById(R.id.Addedon);
		TextView Note=(TextView)view.findViewById(R.id.Note);
		TextView AddedBy=(TextView)view.findViewById(R.id.AddedBy);


		Addedon.setText(CommonFunction.get_dateMMDDYYYYAMPM(dto.getCreatedDate()));
		Note.setText(dto.getNote());
		AddedBy.setText(dto.getCreatedBy());

		NoteRootLout.addView(view);
		NoteRootLout.invalidate();
		note_view_list.add(view);

	}


	private void loadHelperList() {


		helperdtoList=new ArrayList<SubWOTechHelperDcsDTO>();
		helper_view_list=new ArrayList<View>();

		JSONArray dataarray=dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
		helperdtoList = new Gson().fromJson(dataarray.toString(), new TypeToken<List<SubWOTechHelperDcsDTO>>() {
		}.getType());
		for (int i = 0; i < helperdtoList.size(); i++) {


			addHelperToView(helperdtoList.get(i), i);
		}
	}

	public  void addHelperToView(final SubWOTechHelperDcsDTO dto, final int i) {




		// Inflate your view
		final LayoutInflater inflater = LayoutInflater.from(mcontext);
		final View view = inflater.inflate(R.layout.tab_mechanical_helper_row, null);
		view.setBackgroundResource(R.drawable.product_item_background_new);

		Log.e("view added","...."+new Gson().toJson(dto, SubWOTechHelperDcsDTO.class));

		LinearLayout layoutChild=(LinearLayout)view.findViewById(R.id.layoutChild);
		ImageView deletehelper=(ImageView) view.findViewById(R.id.deletehelper);
		TextView helpername=(TextView)view.findViewById(R.id.helpername);

		// The helper is shown by the name found for its employee number, not by the number stored
		// in the DTO.
		helpername.setText(dpsFunctionFlow.getEmployeeByNumber(dto.getEmployeeNo()));
				deletehelper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Use the Builder class for convenient dialog construction
				AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);

				builder.setTitle("Delete Helper");
				builder.setMessage("Are you sure you want to remove this helper?");

				builder.setIcon(android.R.drawable.ic_dialog_alert);

				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The started-job check runs after the user confirms "Yes", not when the
						// delete icon is tapped.
						if(click_restriction) {
							// The captured index i matches helperdtoList because the list and the
							// rows are always rebuilt together. After a delete, everything is
							// reloaded so the remaining rows get fresh indices.
							dpsFunctionFlow.deleteHelperByWOid_SubWOid(WorkOrderID, SubWorkOrderID, helperdtoList.get(i).getEmployeeNo());

							// loadHelperList does not clear HelperRootLout itself, so the old rows
							// must be removed first or they would show twice.
							HelperRootLout.removeAllViews();
							HelperRootLout.invalidate();
							loadHelperList();
						}else{
							CommonFunction.showMessage("Please start job.",mcontext);
						}
					}
				});

				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
				// Show the Alert Dialog box
				builder.show();
			}
		});

		if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") ||
				subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))
		{
			deletehelper.setOnClickListener(null);
		}


		HelperRootLout.addView(view);
		HelperRootLout.invalidate();
		helper_view_list.add(view);

	}
}
