package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.NPMA_DpsFunctionFlow;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionGeneralDescription_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionMoistureDetail_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_OtherDetail_DTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Inspection form screen. It collects the general description, moisture detail and other detail
 * sections and writes them to local tables through npma_dpsFunctionFlow. It also stores a graph
 * image with its XML path as an Image_Info row.
 */
public class NPMA_InspectionActivity extends AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener {


    private NPMA_OtherDetail_DTO otherDetail_dto;
    private NPMA_InspectionGeneralDescription_DTO generalDescription_dto;
    private NPMA_InspectionMoistureDetail_DTO moistureDetail_dto;
    private Gson gson;

    AppointmentInfoDto appointmentInfoDto;
    DpsFunctionFlow dpsFunctionFlow;
    String workOrderID = "";
    boolean isGraphEdited = false;

    EditText
            BlockEquals_edtxt,
            ApproxSqFt_edtxt,
            LinearFt_edtxt,
            NumberofStories_edtxt,
            OriginalTreatmentDate_edtxt,
            InspectedBy_edtxt,
            InspectedDate_edtxt,
            StructureType_edtxt,
            WorkCompletedBy_edtxt,
            WorkCompletedDate_edtxt,
            CrawlDoorHeight_edtxt,
            CrawlSpaceHeight_edtxt,
            BrickVeneer_edtxt,
            HollowBlock_edtxt,
            StoneVeneer_edtxt,
            Porches_edtxt,
            Garage_edtxt,
            MoistureMeterReading_edtxt,
            VentsNumber_edtxt,
            Type_edtxt,
            Color_edtxt,
            NumberofStationsInstalled_edtxt,
            TypeofSystem_edtxt;

    private CheckBox
            Perimeterplus_chx,
            HP_chx,
            Inside_chx,
            Outside_chx,
            Dry_chx,
            Damp_chx,
            Wet_chx,
            Drill_Brick_Veneer_chx,
            Drill_Hollow_Block_chx,
            Drill_Stone_Veneer_chx,
            Drill_Porches_chx,
            Drill_Garage_chx,
            ControlofExistingInfestation_chx,
            PreventionofInfestation_chx,
            Checkthisboxifthereisevidenceofmoisture_chx,
            A_Novisibleevidence_chx,
            B_visibleevidence_chx,
            B_Fungiobserved_chx,
            B_Damagefromwooddecay_chx,
            Correctiveaction_chx,
            Thereisevidenceofthepresence_chx,
            IsInspectorMakeCompleteInspection_chx,
            IsNoTreatmentRecommended_chx,
            IsRecommendTreatment_chx,
            IsVisibleEvidence_chx,
            IsLiveInsect_chx,
            IsDeadInsect_chx,
            IsVisibleDemage_chx;

    private RadioButton
            Slab_Yes,
            RemoveWoodDebri_Yes,
            InstallMoistureBarrier_Yes,
            DryerVentedOutside_Yes,
            VentsNecessary_Yes;

    private EditText
            ExtraMaterialNecesaarytocompletejob_edt,
            FungiObservedDescriptionAndLocation_edtxt,
            DamageDescriptionAndLocation_edtxt,
            CorrectiveActionDescriptionAndLocation_edtxt,
            EvidenceOfPresenceDescription_edtxt,
            RepairToBeDone_edtxt,
            LiveInsectDescriptionAndLocation_edtxt,
            DeadInsectDecriptionAndLocation_edtxt,
            VisibleDemageDescriptionAndLocation_edtxt,
            NoTreatmentRecommendedDescription_edtxt,
            RecommendTreatmentDescription_edtxt,
            LocationListOfInfestation_edtxt,
            LocationListOfVisibleAndHiddenDamage_edtxt;


    private NPMA_DpsFunctionFlow npma_dpsFunctionFlow;
    Activity mcontext;

    /**
     * These are static, so every instance shares them. saveData reads them without a null check,
     * so they must be filled before a save.
     */
    public static ArrayList<CheckBox> constructionTypeCheckBoxList;
    public static ArrayList<CheckBox> foundationTypeCheckBoxList;
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    /**
     * Decodes a base64 graph image and writes it to a file on a background task. Back on the UI
     * thread it records the file in Image_Info, linked to xml_filename. If existimagename is
     * non-empty, that same file is overwritten instead of a new name being made.
     */
    private void saveImageFromBaseString(final String base64, final String xml_filename,  String existimagename) {

        byte[] decodedString = null;
        // Only the png and jpeg data-URL prefixes are stripped. Decoding happens on the calling
        // thread, so base64 must not be null, and Base64.decode throws IllegalArgumentException on
        // malformed input.
        decodedString = Base64.decode(base64.replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);

        // The local task class can only capture effectively final locals, so the decoded bytes are
        // held in a final copy.
        final byte[] finalDecodedString = decodedString;
        class SavePhotoTask extends AsyncTask<byte[], String, String> {
            @Override
            protected String doInBackground(byte[]... jpeg) {
                String imageName = "";
                // A base64 equal to this exact literal, surrounding double quotes included, is
                // treated as no image. Nothing is written and an empty name is returned.
                // onPostExecute repeats the same test, so no row is added either.
                if (!"\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"".equals(base64)) {
                    // A null or empty existing name gets a fresh prefixed name. Otherwise the
                    // existing file name is reused, so the graph replaces its earlier image.
                    if(CommonFunction.checkString(existimagename,"").equals("")){
                        imageName = "WDO_PROB_GRAPH_" + CommonFunction.createImageName();
                    }else{
                        imageName = existimagename;
                    }
                    File fc = CommonFunction.getFileLocation(mcontext, imageName);
                    // Any earlier file with this name is removed before writing, so the file only
                    // ever holds the latest decoded bytes.
                    if (fc.exists()) {
                        fc.delete();
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(fc.getPath());
                        fos.write(finalDecodedString);

                        fos.close();
                    } catch (Exception e) {
                        Log.e("PictureDemo", "Exception in photoCallback", e);
                    }
                }
                return imageName;
            }

            @Override
            protected void onPostExecute(String filename) {
                super.onPostExecute(filename);
                // This runs on the UI thread, after doInBackground has returned the file name.
                if (!"\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"".equals(base64)) {
                    ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
                    imagesDetailDTO.setCreatedBy(0);
                    imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    imagesDetailDTO.setModifiedBy("Mobile");
                    imagesDetailDTO.setWoImageId(0);
                    imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                    imagesDetailDTO.setWoImageType(ParameterUtill.GRAPH_IMAGE_TYPE);
                    imagesDetailDTO.setWoImagePath(filename);
                    imagesDetailDTO.setWorkorderId(workOrderID);
                    imagesDetailDTO.setImageCaption("");
                    imagesDetailDTO.setImageDescription("");
                    // Reads the static location helper, which must already be set when the task
                    // finishes.
                    imagesDetailDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
                    imagesDetailDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                    imagesDetailDTO.setGraphXmlPath(xml_filename);
                    imagesDetailDTO.setProblemIdentifaction(true);
                    try {
                        // A row is inserted only when xml_filename is non-null and non-empty. An
                        // image without a graph XML path is left on disk with no record.
                        if(!CommonFunction.checkString(imagesDetailDTO.getGraphXmlPath(),"").equals("")) {
                            JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetailDTO));
                            Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        SavePhotoTask savePhotoTask = new SavePhotoTask();
        savePhotoTask.execute(decodedString);
    }

    /**
     * Saves all three form sections unless the appointment's batch is released. A released batch
     * is read-only here: nothing is written, and a non-null intent is simply started.
     */
    private void saveData(Intent intent) {
        if (appointmentInfoDto.isBatchReleased()) {
            if (intent != null)
                startActivity(intent);
        } else {

            // The DTO is created on first save so the setters below always have a target. Fields
            // not set from the form keep whatever the existing object held.
            if (generalDescription_dto == null)
                generalDescription_dto = new NPMA_InspectionGeneralDescription_DTO();
            NPMA_InspectionGeneralDescription_DTO temp_generalDescription_dto = generalDescription_dto;

            generalDescription_dto.setExtraMaterialToCompleteJob(ExtraMaterialNecesaarytocompletejob_edt.getText().toString());
            generalDescription_dto.setBlockEquals(BlockEquals_edtxt.getText().toString());
            generalDescription_dto.setApproxSqFt(ApproxSqFt_edtxt.getText().toString());
            generalDescription_dto.setLinearFt(LinearFt_edtxt.getText().toString());
            generalDescription_dto.setNumberOfStories(NumberofStories_edtxt.getText().toString());

            // A null text becomes empty and surrounding spaces are trimmed before the date is
            // converted with getdateMMDDYYYY_to_YYYYMMdd.
            String OriginalTreatmentDateStr = CommonFunction.checkString(OriginalTreatmentDate_edtxt.getText().toString(), "").trim();
            generalDescription_dto.setOriginalTreatmentDate(CommonFunction_2.getdateMMDDYYYY_to_YYYYMMdd(OriginalTreatmentDateStr));

            generalDescription_dto.setInspectedBy(InspectedBy_edtxt.getText().toString());
            String InspectedDateStr = CommonFunction.checkString(InspectedDate_edtxt.getText().toString(), "").trim();
            generalDescription_dto.setInspectedDate(CommonFunction_2.getdateMMDDYYYY_to_YYYYMMdd(InspectedDateStr));
            generalDescription_dto.setStructureType(StructureType_edtxt.getText().toString());
            generalDescription_dto.setWorkCompletedBy(WorkCompletedBy_edtxt.getText().toString());
            String WorkCompletedDateStr = CommonFunction.checkString(WorkCompletedDate_edtxt.getText().toString(), "").trim();
            generalDescription_dto.setWorkCompletedDate(CommonFunction_2.getdateMMDDYYYY_to_YYYYMMdd(WorkCompletedDateStr));
            generalDescription_dto.setCrawlDoorHeight(CrawlDoorHeight_edtxt.getText().toString());
            generalDescription_dto.setCrawlSpaceHeight(CrawlSpaceHeight_edtxt.getText().toString());
            generalDescription_dto.setBrickVeneer(BrickVeneer_edtxt.getText().toString());
            generalDescription_dto.setHollowBlack(HollowBlock_edtxt.getText().toString());
            generalDescription_dto.setStoneVeneer(StoneVeneer_edtxt.getText().toString());
            generalDescription_dto.setPorches(Porches_edtxt.getText().toString());
            generalDescription_dto.setGarege(Garage_edtxt.getText().toString());
            generalDescription_dto.setMoistureMeterReading(MoistureMeterReading_edtxt.getText().toString());
            generalDescription_dto.setVentsNumber(VentsNumber_edtxt.getText().toString());
            generalDescription_dto.setType(Type_edtxt.getText().toString());
            generalDescription_dto.setColor(Color_edtxt.getText().toString());
            generalDescription_dto.setNumberOfSectionsInstalled(NumberofStationsInstalled_edtxt.getText().toString());
            generalDescription_dto.setTypeOfSystem(TypeofSystem_edtxt.getText().toString());

            generalDescription_dto.setPerimeter(Perimeterplus_chx.isChecked());
            generalDescription_dto.setHP(HP_chx.isChecked());

            generalDescription_dto.setInside(Inside_chx.isChecked());
            generalDescription_dto.setOutside(Outside_chx.isChecked());

            generalDescription_dto.setDry(Dry_chx.isChecked());
            generalDescription_dto.setDamp(Damp_chx.isChecked());
            generalDescription_dto.setWet(Wet_chx.isChecked());

            // Only the Yes button of each radio pair is read, so a group with nothing selected is
            // stored as false.
            generalDescription_dto.setSlab(Slab_Yes.isChecked());

            // Builds the system names of checked construction types, in checkbox order. Each
            // checkbox tag must be a ConstructionTypeMaster_DTO or the cast throws. With nothing
            // checked, an empty list is passed to ListtoString.
            ArrayList<String> constTypeList = new ArrayList<>();
            for (int i = 0; i < constructionTypeCheckBoxList.size(); i++) {
                if (constructionTypeCheckBoxList.get(i).isChecked()) {
                    constTypeList.add(((DPServiceMasters.ConstructionTypeMaster_DTO) constructionTypeCheckBoxList.get(i).getTag()).getConstructionTypeSysName());
                }
            }
            String constructionTypeSysName = CommonFunction.ListtoString(constTypeList);
            generalDescription_dto.setConstructionTypeSysName(constructionTypeSysName);


            // Same rule as the construction types, with FoundationTypeMaster_DTO tags.
            ArrayList<String> foundationTypeList = new ArrayList<>();
            for (int i = 0; i < foundationTypeCheckBoxList.size(); i++) {
                if (foundationTypeCheckBoxList.get(i).isChecked()) {
                    foundationTypeList.add(((DPServiceMasters.FoundationTypeMaster_DTO) foundationTypeCheckBoxList.get(i).getTag()).getFoundationTypeSysName());
                }
            }
            String foundationTypeSysName = CommonFunction.ListtoString(foundationTypeList);
            generalDescription_dto.setFoundationTypeSysName(foundationTypeSysName);

            generalDescription_dto.setControlOfExistingInfestation(ControlofExistingInfestation_chx.isChecked());
            generalDescription_dto.setPreventionOfInfestation(PreventionofInfestation_chx.isChecked());
            generalDescription_dto.setRemoveWoodDebris(RemoveWoodDebri_Yes.isChecked());
            generalDescription_dto.setInstallMoistureBarrier(InstallMoistureBarrier_Yes.isChecked());
            generalDescription_dto.setDryerVentedOutside(DryerVentedOutside_Yes.isChecked());
            generalDescription_dto.setVentsNecessary(VentsNecessary_Yes.isChecked());

            generalDescription_dto.setBrickVeneer(Drill_Brick_Veneer_chx.isChecked());
            generalDescription_dto.setHollowBlack(Drill_Hollow_Block_chx.isChecked());
            generalDescription_dto.setStoneVeneer(Drill_Stone_Veneer_chx.isChecked());
            generalDescription_dto.setPorches(Drill_Porches_chx.isChecked());
            generalDescription_dto.setGarege(Drill_Garage_chx.isChecked());

            // Logging and the database update share one try, so a JSON or update failure is
            // printed and the save continues with the next section.
            try {
                Log.e("General Description--", "-->" + new JSONObject(new Gson().toJson(generalDescription_dto)));
                Log.e("General Description updatedCount--", "-->" + npma_dpsFunctionFlow.updateNPMAInspectionGeneralDescriptionDetail(generalDescription_dto));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Created on first save, as with the general description.
            if (moistureDetail_dto == null)
                moistureDetail_dto = new NPMA_InspectionMoistureDetail_DTO();

            NPMA_InspectionMoistureDetail_DTO temp_moistureDetail_dto = moistureDetail_dto;

            moistureDetail_dto.setEvidenceOfMoisture(Checkthisboxifthereisevidenceofmoisture_chx.isChecked());

            moistureDetail_dto.setNoVisibleEvidence(A_Novisibleevidence_chx.isChecked());

            moistureDetail_dto.setVisibleEvidence(B_visibleevidence_chx.isChecked());
            moistureDetail_dto.setFungiObserved(B_Fungiobserved_chx.isChecked());
            moistureDetail_dto.setDamage(B_Damagefromwooddecay_chx.isChecked());

            moistureDetail_dto.setCorrectiveAction(Correctiveaction_chx.isChecked());

            moistureDetail_dto.setEvidenceOfPresence(Thereisevidenceofthepresence_chx.isChecked());

            moistureDetail_dto.setFungiObservedDescriptionAndLocation(FungiObservedDescriptionAndLocation_edtxt.getText().toString());
            moistureDetail_dto.setDamageDescriptionAndLocation(DamageDescriptionAndLocation_edtxt.getText().toString());
            moistureDetail_dto.setCorrectiveActionDescriptionAndLocation(CorrectiveActionDescriptionAndLocation_edtxt.getText().toString());
            moistureDetail_dto.setEvidenceOfPresenceDescription(EvidenceOfPresenceDescription_edtxt.getText().toString());

            // A failure here is printed and does not stop the other-detail save below.
            try {
                Log.e("Moisture Detail--", "-->" + new JSONObject(new Gson().toJson(moistureDetail_dto)));
                npma_dpsFunctionFlow.updateNPMAInspectionMoistureDetail(moistureDetail_dto);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (otherDetail_dto == null)
                otherDetail_dto = new NPMA_OtherDetail_DTO();
            NPMA_OtherDetail_DTO temp_otherDetail_dto = otherDetail_dto;

            otherDetail_dto.setInspectorMakeCompleteInspection(IsInspectorMakeCompleteInspection_chx.isChecked());
            otherDetail_dto.setVisibleEvidence(IsVisibleEvidence_chx.isChecked());
            otherDetail_dto.setLiveInsect(IsLiveInsect_chx.isChecked());
            otherDetail_dto.setDeadInsect(IsDeadInsect_chx.isChecked());
            otherDetail_dto.setVisibleDemage(IsVisibleDemage_chx.isChecked());
            otherDetail_dto.setNoTreatmentRecommended(IsNoTreatmentRecommended_chx.isChecked());
            otherDetail_dto.setRecommendTreatment(IsRecommendTreatment_chx.isChecked());
            otherDetail_dto.setRepairToBeDone(RepairToBeDone_edtxt.getText().toString());
            otherDetail_dto.setLiveInsectDescriptionAndLocation(LiveInsectDescriptionAndLocation_edtxt.getText().toString());
            otherDetail_dto.setDeadInsectDecriptionAndLocation(DeadInsectDecriptionAndLocation_edtxt.getText().toString());
            otherDetail_dto.setVisibleDemageDescriptionAndLocation(VisibleDemageDescriptionAndLocation_edtxt.getText().toString());
            otherDetail_dto.setNoTreatmentRecommendedDescription(NoTreatmentRecommendedDescription_edtxt.getText().toString());
            otherDetail_dto.setRecommendTreatmentDescription(RecommendTreatmentDescription_edtxt.getText().toString());
            otherDetail_dto.setLocationListOfInfestation(LocationListOfInfestation_edtxt.getText().toString());
            otherDetail_dto.setLocationListOfVisibleAndHiddenDamage(LocationListOfVisibleAndHiddenDamage_edtxt.getText().toString());

            boolean isOtherDetailUpdate = isOtherDetailUpdate(temp_otherDetail_dto, otherDetail_dto);
            boolean isMoistureDetailUpdate = isMoistureDetailUpdate(temp_moistureDetail_dto, moistureDetail_dto);
            boolean isGeneralDescriptionDetailUpdate = isGeneralDescriptionDetailUpdate(temp_generalDescription_dto, generalDescription_dto);
            // The work order status is updated only when the graph was edited or one of the three
            // section checks reports a change. With no change the status stays as it was.
            if (isGraphEdited || isOtherDetailUpdate || isMoistureDetailUpdate || isGeneralDescriptionDetailUpdate) {
                CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
            }

            // The other-detail section is written after the status update, and any failure is
            // printed.
            try {
                Log.e("Other Detail--", "-->" + new JSONObject(new Gson().toJson(otherDetail_dto)));
                npma_dpsFunctionFlow.updateNPMAInspectionOtherDetail(otherDetail_dto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
