package com.info.dreampestservices.utills;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Company.activity.CRM_ADDCompaniesActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Add_Contact_Activity;
import com.info.dreampestservices.CRM.Lead.CRM_AddLeadActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Activities;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Task_Activity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.GGQ.SharedPreference;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.DeviceRegistrationSync;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.DashboardWidgetMastersDTO;
import com.info.dreampestservices.dto.DeviceRegistrationModel;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LookupPricingMasterDTO;
import com.info.dreampestservices.leadNow.dto.LoginDTO;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and declares no fields, so every call depends only on its arguments,
 * the clock, the device and the stores it touches.
 */
public class CommonFunction_2 {

	/**
	 * Builds a name from the current epoch milliseconds, so a clock value of 12345 gives
	 * "12345.xml"; two calls in the same millisecond return the same name.
	 */
	public static String createXMLFileName(){
		long   milliSeconds= System.currentTimeMillis();
		return String.format("%d.xml",milliSeconds);
	}
	
	/**
	 * Saves xmlFileContent under fileName at the location CommonFunction.getFileLocation resolves,
	 * and returns the name actually used, or "" on any failure; callers pass that returned name to
	 * readToFile to get the text back.
	 */
	public static String writeToFile(Activity activity ,String xmlFileContent, String fileName)	{
		
		try {
			// A name that checkString turns into "" is replaced by the fixed prefix plus a
			// timestamp name, so every successful call returns a non-empty name.
			if(CommonFunction.checkString(fileName, "").equals(""))
				fileName = "WDO_PROB_XML_"+createXMLFileName();
		} catch (Exception e) {
		    e.printStackTrace();
		    return "";
		}

		try {
			// getFileLocation returning null is taken to mean there is no usable place to write,
			// and the method gives up with "".
			File file = CommonFunction.getFileLocation(activity,fileName);
			
		    if(file==null){
		        Log.d("--", "Error creating doc file, check storage permissions: ");
		        return "";
		    }

		    // createNewFile only ensures the file exists; opening a FileOutputStream without the
		    // append flag then truncates it, so an existing file ends up holding only the new
		    // content.
		    file.createNewFile();
		    
		    FileOutputStream fOut = new FileOutputStream(file);
		    OutputStreamWriter myOutWriter = 
		                            new OutputStreamWriter(fOut);
		    myOutWriter.append(xmlFileContent);
		    // Closing the writer flushes its buffered characters into fOut; without it the file
		    // could stay empty.
		    myOutWriter.close();
		    fOut.close();
		    
		
		} catch (Exception e) {
		    e.printStackTrace();
		    return "";
		}
		
		// The caller gets the generated name back when it passed none, which is the only way it
		// can find the file later.
		return fileName;
		 
	}
	/**
	 * Reads the named file line by line and joins the lines with no separator, so a file holding
	 * "a", newline, "b" yields "ab". On a missing location it returns ""; if reading fails part
	 * way, the text read up to that point is returned.
	 */
	public static String readToFile(Activity activity , String fileName)	{
		String result="";
		
		try {
			 
			File file = CommonFunction.getFileLocation(activity,fileName);
			
		    if(file==null){
		        Log.d("--", "Error creating doc file, check storage permissions: ");
		        return "";
		    }

			FileInputStream fis = new FileInputStream(file);
			DataInputStream in = new DataInputStream(fis);
			BufferedReader br =
			  new BufferedReader(new InputStreamReader(in));
			String strLine;
			// readLine strips the line terminators, which is why the lines come back glued
			// together.
			while ((strLine = br.readLine()) != null)   {
			  result+=strLine;
			}
			// Closing the outer DataInputStream also closes the FileInputStream it wraps.
			in.close();
		}
			    catch (Exception e){
			  e.printStackTrace();
			}
		
		return result;
		 
	}

	/**
	 * Renders a call expression such as formatScript("f", "a", 2, true) → "f('a',2,true)". Only
	 * String arguments get single quotes, and their content is inserted as it stands; a null
	 * argument is not a String and appears as null; with no arguments the result is "f()".
	 */
	public static String formatScript(String funcName, Object... args) {
		  StringBuilder builder = new StringBuilder(funcName).append('(');
		 // With zero arguments lastIndex is -1, the loop does not run and no comma is written.
		 final int lastIndex = args.length - 1;
		  for (int index = 0; index < args.length; index++) {
		    // Add begin quote (')
		    if (args[index] instanceof String)
		      builder.append("'");

		    builder.append(args[index]);

		    // Add end quote (')
		    if (args[index] instanceof String)
		      builder.append("'");

		    // The comma goes after every argument except the last, so no trailing comma is left
		    // before the closing parenthesis.
		    if (index != lastIndex)
		      builder.append(",");
		  }
		  return builder.append(')').toString();
	}
	public static String decodeUnicodeStr( String theString ) {
	    if(theString==null) return "";
	    if(theString.equals("")) return "";
        int len = theString.length();
        StringBuilder outBuffer = new StringBuilder(len);
        char[] chars = theString.toCharArray();

        for (int x = 0; x < chars.length; x++) {
            char aChar = chars[x];
            // an escape needs the 'u' and four hex digits after the backslash
            if (aChar == '\\' && x + 5 < chars.length && chars[x + 1] == 'u') {
                // value collects the four digits as a 16-bit char; any non-hex digit resets it to
                // 0 and stops the inner loop.
                char value = 0;
                for (int i = 0; i < 4; i++) {
                    char hexChar = Character.toLowerCase(chars[x + 2 + i]);

                    if (('0' <= hexChar && hexChar <= '9') ||
                            ('a' <= hexChar && hexChar <= 'f')){

                        value |= Character.digit(hexChar, 16) << (3 - i) * 4;
                    } else {
                        value = 0;
                        break;
                    }
                }

                if ( value > 0) {
                    // Skipping five here plus the loop's own increment moves past all six
                    // characters of the escape.
                    x += 5;
                    outBuffer.append(value);
                    continue;
                }
            }
            outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }
	/**
	 * Refreshes the local copy of the graph XML named by the DTO: it stops without a connection or
	 * without a path, deletes any local file of the same name, and hands the server URL to
	 * DownloadAnyFileByURL_Task.
	 */
	public static void DownloadGraphXML(Activity activity, ImagesDetailDTO imagesDetailDTO){
		
		if(!CommonFunction.haveInternet(activity)) return;
		if(imagesDetailDTO==null) return;
		
		// checkString is relied on to give "" for a missing path, and the null test after it
		// guards the case where it does not.
		String url_xmlpath= CommonFunction.checkString(imagesDetailDTO.getGraphXmlPath(),"");
		
		if(url_xmlpath==null) return;
		if(url_xmlpath.equals("")) return;
		
		// Server paths may use backslashes; turning them into forward slashes lets
		// lastIndexOf('/') find the file name and makes a valid URL path.
		url_xmlpath = url_xmlpath.replace("\\", "/");

		// Only the last segment names the local file, e.g. "Graph\\A\\g.xml" becomes
		// "Graph/A/g.xml" and the local name is "g.xml"; a path ending in '/' leaves an empty name
		// and the method stops.
		String fileName=url_xmlpath.substring(url_xmlpath.lastIndexOf('/')+1);
		if(fileName.length()==0) return;
		
		File file=CommonFunction.getFileLocation(activity,fileName);
		// getFileLocation may return null, which is why it is tested before exists().
		if(file!=null && file.exists()) file.delete();

		// The full relative path, not just the file name, is appended below the GraphXMLFiles
		// folder of the service base URL.
		Uri uri= Uri.parse(Const.serviceAutomationBaseURL(activity)+"/Documents/GraphXMLFiles/"+url_xmlpath);

		// The task receives the activity and the full URL; no reference to it is kept here.
		new DownloadAnyFileByURL_Task(activity, uri.toString());

	}
/**
 * Deletes the local graph XML and the local work-order image whose names are the last segments of
 * the DTO paths. It returns early when there is no connection, even though only local files are
 * touched.
 */
public static void Delete_GraphXML_GraphImage(Activity activity, ImagesDetailDTO imagesDetailDTO){
		
		if(!CommonFunction.haveInternet(activity)) return;
		if(imagesDetailDTO==null) return;
		
		String url_xmlpath= CommonFunction.checkString(imagesDetailDTO.getGraphXmlPath(),"");
		String url_imgpath= CommonFunction.checkString(imagesDetailDTO.getWoImagePath(),"");
		
		// Backslashes are normalised first so the last-segment cut works the same for either
		// separator.
		url_xmlpath = url_xmlpath.replace("\\", "/");
		url_imgpath = url_imgpath.replace("\\", "/");
		
		// When a path has no slash, lastIndexOf gives -1 and the whole path is used as the name;
		// an empty path gives an empty name and that file is skipped.
		String fileNameXml=url_xmlpath.substring(url_xmlpath.lastIndexOf('/')+1);
		String fileNameImg=url_imgpath.substring(url_imgpath.lastIndexOf('/')+1);
		
		File file_xml = null;
		int file_xml_length=fileNameXml.length();
		// Each of the two files is handled on its own, so a missing XML name does not prevent the
		// image from being deleted.
		if(file_xml_length!=0){
			file_xml=CommonFunction.getFileLocation(activity,fileNameXml);
			if(file_xml!=null && file_xml.exists()) file_xml.delete();
		}
		int file_img_length=fileNameImg.length();
		File file_img = null;
		if(file_img_length!=0){
			file_img=CommonFunction.getFileLocation(activity,fileNameImg);
			if(file_img!=null && file_img.exists()) file_img.delete();
		}
	}
/**
 * Same deletion as Delete_GraphXML_GraphImage, but the names come from the lead XML and lead image
 * paths of a sales image DTO.
 */
public static void Delete_Sales_New_GraphXML_GraphImage(Activity activity, ImagesDetailSalesDTO imagesDetailSalesDTO){
	
	if(!CommonFunction.haveInternet(activity)) return;
	if(imagesDetailSalesDTO==null) return;
	
	String url_xmlpath= CommonFunction.checkString(imagesDetailSalesDTO.getLeadXmlPath(),"");
	String url_imgpath= CommonFunction.checkString(imagesDetailSalesDTO.getLeadImagePath(),"");
	
	// Backslashes become slashes so the file name can be cut after the last '/'.
	url_xmlpath = url_xmlpath.replace("\\", "/");
	url_imgpath = url_imgpath.replace("\\", "/");
	
	String fileNameXml=url_xmlpath.substring(url_xmlpath.lastIndexOf('/')+1);
	String fileNameImg=url_imgpath.substring(url_imgpath.lastIndexOf('/')+1);
	
	File file_xml = null;
	int file_xml_length=fileNameXml.length();
	// An empty name means the DTO has no such path and that deletion is skipped.
	if(file_xml_length!=0){
		file_xml=CommonFunction.getFileLocation(activity,fileNameXml);
		if(file_xml!=null && file_xml.exists()) file_xml.delete();
	}
	int file_img_length=fileNameImg.length();
	File file_img = null;
	// A null location from getFileLocation is skipped rather than dereferenced.
	if(file_img_length!=0){
		file_img=CommonFunction.getFileLocation(activity,fileNameImg);
		if(file_img!=null && file_img.exists()) file_img.delete();
	}
}
	
	//===============================//New Price Implementation ====================================//
	public static ArrayList<Double> calculate_nonstandard_parts_price_new_for_Quote(String item_sysName, String qty, String lookupKey, String bestPrice,Gson gson,DpsFunctionFlow dpsflow, String branchId,String lookupB,String lookupC)
	{
		// Prices a part given by name and a quoted price: the lookup rows for that price are
		// scanned and the first one whose inclusive range holds the price supplies the multiplier.
		// The list returned is [total, base price, multiplier], each rounded to two places.
		// Example: price 50, a row with range 0–100 and multiplier 1.5, quantity 2 → unit 75,
		// total 150, list [150.0, 50.0, 1.5]. A blank price counts as 0.
		ArrayList<Double> all_res=new ArrayList<Double>();
		int i;
		// Defaults hold when nothing matches or parsing fails: multiplier 1, base price and total
		// 0.
		double multiplier=1,lastprice = 0,res = 0;
		
		try {
			JSONArray lookupset;
			double price = Double.parseDouble(CommonFunction.checkString(bestPrice, "0"));
			// lookupKey is passed in the position where the standard pricing methods pass lookupA;
			// the query itself is in DpsFunctionFlow.
			lookupset = dpsflow.getLookUpPrice_NonStandardNew(item_sysName, lookupB, lookupC, lookupKey,branchId,price);

			double unitPrice = price * 1;
            if (lookupset.length() > 0) {
                for (i = 0; i < lookupset.length(); i++) {
                    LookupPricingMasterDTO lookupPricingMaster = gson.fromJson("" + lookupset.get(i), LookupPricingMasterDTO.class);
                    double from = lookupPricingMaster.getRangeFrom();
                    double to = lookupPricingMaster.getRangeTo();

                    // Both ends are inclusive, so a price equal to a range's bound matches it; the
                    // first row that matches wins and the loop stops.
                    if (price >= from && price <= to) {
                        multiplier = lookupPricingMaster.getMultiplier();
                        // A stored multiplier of 0 is read as "no markup" rather than pricing the
                        // part at zero.
                        if (multiplier == 0) multiplier = 1;
                        unitPrice = price * multiplier;
                        break;

                    } else {
                        // A row that does not match leaves the unit price at the plain base price,
                        // so with no matching row the total is price × quantity.
                        unitPrice = price * 1;
                        lastprice = price;
                    }
                }
            }
			// The base price is reported whichever branch ran; it is set before the quantity is
			// parsed, so a bad quantity still reports it while the total stays 0.
			lastprice = price;

	        // A quantity that cannot be parsed throws here and ends in the catch with the total
	        // left at 0.
	        res = (unitPrice * Double.parseDouble(qty));
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Rounding runs after the catch, so the list is always built, even after a failure.
        res=CommonFunction.round(res,2);
		
		all_res.add(res);
		all_res.add(CommonFunction.round(lastprice,2));
		all_res.add(CommonFunction.round(multiplier,2));
		return all_res;
	}
	public static ArrayList<Double> calculate_standard_parts_price_for_Quote(String item_sysName, String item_SysUnqKey, String qty, String branchId,Gson gson,DpsFunctionFlow dpsflow, String bestPrice,boolean isQuoteOrderCreation,String lookupA,
																	   String lookupB, String lookupC) {
		// Prices a stock item: it is found by name, case-insensitively, in the inventory master,
		// its own best price is the base, and lookup rows are searched in two passes, first for a
		// range carrying the item's category and then for a range with no category. Example: price
		// 20, item category A, rows [0–50 category B ×2, 0–50 no category ×1.5], quantity 3 →
		// first pass finds nothing, second matches the 1.5 row, unit 30, list [90.0, 20.0, 1.5].
		// An unknown item gives [0, 0, 1]; values here are not rounded.
		ArrayList<Double> all_res=new ArrayList<Double>();
		JSONArray lookupset;
		double lastprice = 0,res = 0,multiplier=1;
		try {
			ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_items_aList = DpsFunctionFlow.getInventoryItemsMaster();
			double price = 0, unitPrice = 0;

			for(int i=0; i<inventory_items_aList.size(); i++)
			{
				Log.e("---"+inventory_items_aList.get(i).getSysName() , "---"+item_sysName);
				if(inventory_items_aList.get(i).getSysName().equalsIgnoreCase(item_sysName))
				{
					String bestpricess=inventory_items_aList.get(i).getBestPrice();
					// A blank best price on the item is read as 0 instead of failing to parse.
					price = Double.parseDouble(CommonFunction.checkString(bestpricess, "").equals("")?"0":bestpricess);
					// The item's unique key, not its name, selects the lookup rows, and lookupA
					// goes into the same slot the nonstandard method uses for lookupKey.
					lookupset =dpsflow.getLookUpPrice_NonStandardNew(item_SysUnqKey,lookupB,lookupC,lookupA,branchId,price);
					unitPrice = price * 1;
					if (lookupset.length() > 0) {
						// 0 marks "no range matched yet"; a match that still gives 0 (a zero
						// price) also sends the search on to the second pass.
						unitPrice = 0;
						// a range of the item's own category is preferred
						for (int j = 0; j < lookupset.length(); j++) {
							LookupPricingMasterDTO lookupPricingMaster = gson.fromJson("" + lookupset.get(j), LookupPricingMasterDTO.class);

							double from = lookupPricingMaster.getRangeFrom();
							double to = lookupPricingMaster.getRangeTo();
							// In the first pass a row counts only when the price lies within its
							// inclusive range and its category equals the item's own category.
							if (price >= from && price <= to && inventory_items_aList.get(i).getCategorySysName().equals(lookupPricingMaster.getCategorySysName())) {
								multiplier = lookupPricingMaster.getMultiplier();
								if (multiplier == 0) multiplier = 1;
								unitPrice = price * multiplier;
								break;
							}
						}
						// otherwise a range without a category is used
						if(unitPrice==0) {
							for (int j = 0; j < lookupset.length(); j++) {
								LookupPricingMasterDTO lookupPricingMaster = gson.fromJson("" + lookupset.get(j), LookupPricingMasterDTO.class);

								double from = lookupPricingMaster.getRangeFrom();
								double to = lookupPricingMaster.getRangeTo();
								String categorySysName = CommonFunction.checkString(lookupPricingMaster.getCategorySysName(), "");
								if (price >= from && price <= to && categorySysName.equals("")) {
									multiplier = lookupPricingMaster.getMultiplier();
									if (multiplier == 0) multiplier = 1;
									unitPrice = price * multiplier;
									break;
								} else {
									unitPrice = price * 1;
									multiplier = 1;
									lastprice = price;
								}
							}
						}
					}
					// Whatever pass ran, the item's best price is reported as the base price and
					// the search over the inventory ends at the first item with that name.
					lastprice = price;
					break;
				}
			}
			// When a quote is being turned into an order, the price passed in replaces the
			// looked-up result: with bestPrice 25 and quantity 3 the list is [75, 25, 1], so the
			// multiplier found above is discarded.
			if (isQuoteOrderCreation) {
				double oldPrice = Double.parseDouble(CommonFunction.checkString(bestPrice, "0"));
				res = oldPrice * 1.0 * Double.parseDouble(qty);
				lastprice = oldPrice;
				// the quoted price is taken without a multiplier
				multiplier = 1;
			} else {
				// Otherwise the total is the looked-up unit price times the quantity; an
				// unparsable quantity ends in the catch with the total at 0.
				res = unitPrice * Double.parseDouble(qty);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		all_res.add(res);
		all_res.add(lastprice);
		all_res.add(multiplier);
		return all_res;
	}
	public static ArrayList<Double> calculate_standard_parts_price_for_Quote(String item_sysName, String item_SysUnqKey, String qty, String branchId,Gson gson,DpsFunctionFlow dpsflow, String lookupA, String lookupB) {
		// Overload without the quote flag: the same two-pass category search, but rows come from
		// getLookUpPrice keyed by the unique key, lookupA, lookupB and branch, with no price
		// passed to the query. Returns [total, base price, multiplier] unrounded; an unknown item
		// gives [0, 0, 1].
		ArrayList<Double> all_res=new ArrayList<Double>();
		JSONArray lookupset;
		double lastprice = 0,res = 0,multiplier=1;

		try {
			ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_items_aList = DpsFunctionFlow.getInventoryItemsMaster();
			double price = 0, unitPrice = 0;

			for(int i=0; i<inventory_items_aList.size(); i++)
			{
				Log.e("---"+inventory_items_aList.get(i).getSysName() , "---"+item_sysName);
				if(inventory_items_aList.get(i).getSysName().equalsIgnoreCase(item_sysName))
				{
                    // The lookup rows are fetched before the price is parsed, so their range
                    // filtering happens here in the loops, not in the query.
                    lookupset =dpsflow.getLookUpPrice(item_SysUnqKey,lookupA,lookupB,branchId);
					String bestpricess=inventory_items_aList.get(i).getBestPrice();
					// Only a null best price is mapped to "0"; the value is then parsed as is.
					bestpricess= bestpricess == null?"0":bestpricess;
					price = Double.parseDouble(bestpricess);
					unitPrice = price * 1;
					if (lookupset.length() > 0) {
						// Set to 0 so that the second, category-less pass runs when no category
						// row matches.
						unitPrice = 0;
						// a range of the item's own category is preferred
						for (int j = 0; j < lookupset.length(); j++) {
							LookupPricingMasterDTO lookupPricingMaster = gson.fromJson("" + lookupset.get(j), LookupPricingMasterDTO.class);

							double from = lookupPricingMaster.getRangeFrom();
							double to = lookupPricingMaster.getRangeTo();
							// First pass: inclusive range and the item's own category must both
							// match, and the first such row wins.
							if (price >= from && price <= to && inventory_items_aList.get(i).getCategorySysName().equals(lookupPricingMaster.getCategorySysName())) {
								multiplier = lookupPricingMaster.getMultiplier();
								if (multiplier == 0) multiplier = 1;
								unitPrice = price * multiplier;
								break;
							}
						}
						// otherwise a range without a category is used
						if(unitPrice==0) {
							for (int j = 0; j < lookupset.length(); j++) {
								LookupPricingMasterDTO lookupPricingMaster = gson.fromJson("" + lookupset.get(j), LookupPricingMasterDTO.class);

								double from = lookupPricingMaster.getRangeFrom();
								double to = lookupPricingMaster.getRangeTo();
								String categorySysName = CommonFunction.checkString(lookupPricingMaster.getCategorySysName(), "");
								if (price >= from && price <= to && categorySysName.equals("")) {
									multiplier = lookupPricingMaster.getMultiplier();
									if (multiplier == 0) multiplier = 1;
									unitPrice = price * multiplier;
									break;
								} else {
									unitPrice = price * 1;
									multiplier = 1;
									lastprice = price;
								}
							}
						}
					}
					// The item's best price is the reported base price, and the search stops at
					// the first item with a matching name.
					lastprice = price;
					break;
				}
			}
			// With no matching item unitPrice is still 0, so the total is 0 whatever the quantity.
			res = unitPrice * Double.parseDouble(qty);
		}catch (Exception e) {
			e.printStackTrace();
		}

		all_res.add(res);
		all_res.add(lastprice);
		all_res.add(multiplier);
		return all_res;
	}
    public static String getHourlyRate_Labour1_Helper2_New_Quote_for_Quote(DpsFunctionFlow dpsFlow, String category_sysname, String zone_sysName, String from_date, String to_date, String branchId, boolean isWarranty,int returnVal,
                                                                    boolean isSTandardRate,boolean isHolidayRate, String afterhourtime) {
        // Both rates start as "00.00" and are returned unchanged when no hour row exists or a
        // field cannot be read.
        String hourlyPrice = "00.00";
        String htrHourlyPrice = "00.00";
        // Only the first returned row is read; the loop below runs exactly once with index 0.
        JSONArray actualCost_Labour1_Helper2_jsonArray_obj = dpsFlow.getActualHoursNew(branchId,category_sysname, zone_sysName,from_date, to_date);
        if(actualCost_Labour1_Helper2_jsonArray_obj.length()>0){
            for (int i = 0; i < 1; i++) {
                try {
                    // The standard flag is tested before the holiday flag, so when both are set
                    // the standard prices are returned.
                    if (isSTandardRate){
                        // The warranty flag picks the warranty column of whichever rate kind was
                        // chosen, for both the labour rate and the helper rate.
                        if (isWarranty) {
                            hourlyPrice = actualCost_Labour1_Helper2_jsonArray_obj.getJSONObject(0).getString("WrntyStdPrice");
                            htrHourlyPrice = actualCost_Labour1_Helper2_jsonArray_obj.getJSONObject(0).getString("HelperWrntyStdPrice");
                        } else {
                            hourlyPrice = actualCost_Labour1_Helper2_jsonArray_obj.getJSONObject(0).getString("StdPrice");
                            htrHourlyPrice = actualCost_Labour1_Helper2_jsonArray_obj.getJSONObject(0).getString("HelperStdPrice");
                        }
                    }else {

                        if (isHolidayRate) {

                            if (isWarranty) {

                                hourlyPrice = actualCost_Labour1_Helper2_jsonArray_obj.getJSONObject(0).getString("HolidayLaborWrntyPrice");
                                htrHourlyPrice = actualCost_Labour1_Helper2_jsonArray_obj.getJSONObject(0).getString("HolidayHelperWrntyPrice");

                            } else {
                                hourlyPrice = actualCost_Labour1_Helper2_jsonArray_obj.getJSONObject(0).getString("HolidayLaborPrice");
                                htrHourlyPrice = actualCost_Labour1_Helper2_jsonArray_obj.getJSONObject(0).getString("HolidayHelperPrice");
                            }
                        } else
                        //After hour rate
                        {
                            // After-hour pricing expects afterhourtime as "from - to" with a
                            // space, dash and space between the two times, e.g. "06:00 PM - 08:00
                            // PM" splits into "06:00 PM" and "08:00 PM".
                            try {
                                String fromtime = afterhourtime.substring(0, afterhourtime.indexOf(" - "));
                                String totime = afterhourtime.substring(afterhourtime.indexOf(" - ") + 3);
                                // The row's HourConfigMasterId ties the after-hour rates to the
                                // same hour configuration as the standard prices.
                                String HourConfigMasterId =actualCost_Labour1_Helper2_jsonArray_obj.getJSONObject(0).getString("HourConfigMasterId");
                                String fromtime_24 = CommonFunction.getTimeIn24Hours(fromtime);
                                String totime_24 = CommonFunction.getTimeIn24Hours(totime);
                                // The 24-hour times and the config id select the after-hour rows;
                                // only the first one is used, and an empty result throws and keeps
                                // the defaults.
                                JSONArray getafterhrtime = dpsFlow.getAfterHourRate(HourConfigMasterId, fromtime_24, totime_24);
                                AfterHourRateDTO minutePicker = new Gson().fromJson("" + getafterhrtime.get(0), AfterHourRateDTO.class);
                                hourlyPrice = String.valueOf(minutePicker.getLaborPrice());
                                htrHourlyPrice = String.valueOf(minutePicker.getHelperPrice());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A returnVal of 1 returns the labour rate; any other value returns the helper rate, so a
        // caller needs two calls to get both.
        String result = returnVal==1?hourlyPrice: htrHourlyPrice;
        return result;
    }

	/**
	 * Pads to two digits: 0 or any negative gives "00", 5 gives "05", 10 gives "10", and 123 stays
	 * "123".
	 */
	public static String formateDigit(int digit){

		String formatedDigit="00";
		if(digit<=0) return formatedDigit;

		if(digit>0 && digit<10){
			formatedDigit="0"+digit;
		}else formatedDigit=""+digit;


		return formatedDigit;
	}
	/**
	 * Replaces the first ##...## placeholder in defaultText, markers included, with charSequence,
	 * e.g. "Hi ##Name## and ##X##" with "Bob" gives "Hi Bob and ##X##". With fewer than two "##"
	 * markers the text is returned unchanged.
	 */
	public static String TextReplace(String charSequence,String defaultText){

		 String defText= defaultText;
		ArrayList<Integer> plus_al = new ArrayList<Integer>();

		   int from = 0;
		   // Each search resumes two characters after the last hit, so "##" pairs do not overlap;
		   // "###" counts as one marker.
		   while((from = defText.indexOf("##",from)) >=0) {
			   plus_al.add(from);
			   from += "##".length();
		   }
		   Log.e("al--", "-->"+plus_al);
		int start = 0,end = 0;
		int size = plus_al.size();
		if(size>1){
			start = plus_al.get(0);
			// Adding 2 moves the end past the closing "##" so the markers are removed along with
			// the name between them.
			end = plus_al.get(1)+2;
			String replace=defText.substring(start, end);
			// The span starts at the first "##" in the text, so its first occurrence is exactly
			// that span; quoting keeps regex symbols in the span and '$' or '\' in the replacement
			// literal.
			replace = defText.replaceFirst(Pattern.quote(replace), Matcher.quoteReplacement(charSequence));

			return replace;
		}

		return defText;
	}
	/**
	 * Reorders a slash-separated month/day/year string into year-month-day with dashes and without
	 * adding zero padding, e.g. "M/D/YYYY" becomes "YYYY-M-D". Input with fewer than three
	 * slash-separated parts throws, and anything after the year stays in the year part.
	 */
	public static String getdateMMDDYYYY_to_YYYYMMdd(String datetimestr){
        String result="";
        if(datetimestr==null) return "";
        if(datetimestr.equals("")) return "";

        String date=datetimestr;
        List<String> dateTimeArr1=Arrays.asList(date.split("/"));
        if(!date.equals("")){
            String mon=CommonFunction.checkString(dateTimeArr1.get(0),"");

            String day=CommonFunction.checkString(dateTimeArr1.get(1),"");

            String yr=CommonFunction.checkString(dateTimeArr1.get(2),"");

            result=yr+"-"+mon+"-"+day;
        }
        return result;
    }
	/**
	 * Stamps the work order with the current EST time, sets its syncedToServer value to
	 * "notSynced" and writes it back through dpsFlow; a null DTO does nothing.
	 */
	public static void updateWOStatus(AppointmentInfoDto appointmentInfoDto, DpsFunctionFlow dpsFlow) {
		if(appointmentInfoDto!=null){
    		appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
			appointmentInfoDto.setSyncedToServer("notSynced");
			dpsFlow.updateServiceAppointmentDetail(appointmentInfoDto);
		}			
	}
    /**
     * Builds a description like "android : <release> : <codename> : sdk=<level>" by reflecting
     * over the public fields of Build.VERSION_CODES and appending the name of each one whose value
     * equals the running SDK level.
     */
    public static String getDeviceOSVersion()
    {
    	StringBuilder sb=new StringBuilder();
        sb.append("android : "+Build.VERSION.RELEASE);
         
        Field[] fields=Build.VERSION_CODES.class.getFields();
        for(Field field:fields){
             String fieldName=field.getName();
             int fieldValue=-1;

            try {
                 // The fields are static, so the object passed to getInt is ignored; a field that
                 // is not an int throws, is logged, and keeps -1, which never matches.
                 fieldValue=field.getInt(new Object());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(fieldValue == Build.VERSION.SDK_INT){
                sb.append(" : "+fieldName+" : ");
                sb.append("sdk="+fieldValue);
            }
        }
        Log.e("----","OS: "+sb.toString());
    return sb.toString();
    }
	/**
	 * Fills the login request with the lower-cased model, the Settings.Secure ANDROID_ID, the OS
	 * description, the app version and the version date, and stores name, OS, version date and
	 * version in SharedPreference. The version literal appears twice, so both places must change
	 * together.
	 */
	public static void addDeviceInfo(LoginDTO loginDTO, Activity activity){
			String model = Build.MODEL.toLowerCase(Locale.ENGLISH);
			Log.e("model","-"+model);
	        String deviceId = Settings.Secure.getString(activity.getContentResolver(),
	                  Settings.Secure.ANDROID_ID);
	        
	        String deviceOSVer = getDeviceOSVersion();
	        loginDTO.setVersion("8.4");
			loginDTO.setVersionDate(activity.getResources().getString(R.string.version_date));
			loginDTO.setDeviceId(deviceId);
		
			loginDTO.setDeviceName(model);
			loginDTO.setDeviceVersion(deviceOSVer);
			
			SharedPreference.setSharedPrefer(activity, "DeviceName", model);
			SharedPreference.setSharedPrefer(activity, "DeviceVersion", deviceOSVer);
			SharedPreference.setSharedPrefer(activity, "VersionDate", activity.getResources().getString(R.string.version_date));
			SharedPreference.setSharedPrefer(activity, "Version_no", "8.4");
	}
	/**
	 * Stores the whole login response for later screens: the raw JSON, branch address, company
	 * details and configuration flags, module URLs, employee details and dashboard widgets, and
	 * then registers the device unless from is "SwitchBranch". Values go into three stores
	 * (PreferenceConnector, SharedPreferencesUtility, SharedPreferenceData), and a reader must use
	 * the same store and key. A required key read with getX that is missing throws into the outer
	 * catch, keeping the writes done so far and skipping the rest, registration included.
	 */
	public static void putResponseIntoSharedPref(JSONObject json, Activity activity, String username, String password, String securityToken,String from){
		try {
			String selectedWidgets ="";
			DeviceRegistrationModel	deviceRegistrationModel = new DeviceRegistrationModel();
	    	JSONObject json_login = json;

			//===Save Login JSON===///
			PreferenceConnector.writeString(activity, "LOGIN_JSON", json+"");
			//=====================///

			//====Branch info====///
			if(json_login.has("Branch")){
				// Branch fields are read with optString, so a missing field is stored as an empty
				// string instead of aborting.
				JSONObject branchObj =json_login.optJSONObject("Branch");
				String br_addrline1 = branchObj.optString("BranchAddressLine1");
				String br_addrline2 = branchObj.optString("BranchAddressLine2");
				String br_city = branchObj.optString("BranchCity");
				String br_country = branchObj.optString("BranchCountry");
				String br_state = branchObj.optString("BranchState");
				String br_zipcode = branchObj.optString("BranchZipCode");

				PreferenceConnector.writeString(activity, "BRANCH_ADDRESSLINE_1", br_addrline1);
				PreferenceConnector.writeString(activity, "BRANCH_ADDRESSLINE_2", br_addrline2);
				PreferenceConnector.writeString(activity, "BRANCH_CITY", br_city);
				PreferenceConnector.writeString(activity, "BRANCH_COUNTRY", br_country);
				PreferenceConnector.writeString(activity, "BRANCH_STATE", br_state);
				PreferenceConnector.writeString(activity, "BRANCH_ZIPCODE", br_zipcode);

			}
			//=====================///

			//====Company info====///
			if(json_login.has("Company")){
				JSONObject companyObj =json_login.optJSONObject("Company");
		    	String company_name = companyObj.optString("Name");
		    	String company_zipcode = companyObj.optString("ZipCode");
		    	String company_primaryphone = companyObj.optString("PrimaryPhone");
		    	String company_cityname = companyObj.optString("CityName");
		    	String company_statename = companyObj.optString("StateName");
		    	String company_address_1 = companyObj.optString("CompanyAddressLine1");
		    	String company_address_2 = companyObj.optString("CompanyAddressLine2");
		    	String company_businessLicenceNo = companyObj.optString("BusinessLicenceNo");

				PreferenceConnector.writeString(activity, "COMPANY_NAME", company_name);
				PreferenceConnector.writeString(activity, "COMPANY_CITYNAME", company_cityname);
				PreferenceConnector.writeString(activity, "COMPANY_STATENAME", company_statename);
				PreferenceConnector.writeString(activity, "COMPANY_ZIPCODE", company_zipcode);
				PreferenceConnector.writeString(activity, "COMPANY_PRIMARYPHONE", company_primaryphone);

				PreferenceConnector.writeString(activity, "COMPANY_ADDRESS1", company_address_1);
				PreferenceConnector.writeString(activity, "COMPANY_ADDRESS_2", company_address_2);
				PreferenceConnector.writeString(activity, "COMPANY_BusinessLicenceNo", company_businessLicenceNo);


		    	String company_username = companyObj.optString("Username");
		    	String sales_CompanyId = companyObj.optString("SalesProcessCompanyId");
		    	String service_CompanyId = companyObj.optString("CoreCompanyId");
		    	String hrms_CompanyId = companyObj.optString("HrmsCompanyId");
		    	String companykey = companyObj.optString("CompanyKey");

		    	String key_company_email =companyObj.optString("Email");
		    	SharedPreferencesUtility.putStringPreferences(activity, "key_company_email", key_company_email);

				// These two ids are read with getString, so a company object without them aborts
				// everything after this point.
				SharedPreferencesUtility.putStringPreferences(activity, "sales_automation_companykey", companyObj.getString("SalesAutoCompanyId"));
				SharedPreferencesUtility.putStringPreferences(activity, "service_automation_companykey", companyObj.getString("ServiceAutoCompanyId"));
		    	PreferenceConnector.writeString(activity, "COMPANY_USERNAME", company_username);
				// The login credentials passed in are stored as given, next to the company data.
				SharedPreferencesUtility.putStringPreferences(activity, "userName", username);
				SharedPreferencesUtility.putStringPreferences(activity, "password", password);

				//====Company config====///
				JSONObject companyConfig = companyObj.getJSONObject("CompanyConfig");
				JSONObject pestPacConfig = companyObj.getJSONObject("PestPacIntegrationConfig");
				String apiBaseUri = pestPacConfig.getString("ApiBaseUri");
				String apiKey = pestPacConfig.getString("ApiKey");
				String apiTokenBaseUri = pestPacConfig.getString("ApiTokenBaseUri");
				boolean isPaymentIntegration = pestPacConfig.getBoolean("IsPaymentIntegration");
				String oAuthClientId = pestPacConfig.getString("OAuthClientID");
				String oAuthClientSecret = pestPacConfig.getString("OAuthClientSecret");
				String pestPacPassword = pestPacConfig.getString("Password");
				String pestPacCompanyKey = pestPacConfig.getString("PestPacCompanyKey");
				String pestPacUserName = pestPacConfig.getString("UserName");
				String serviceReportFormat = companyConfig.getString("ServiceReportFormat");
				SharedPreferencesUtility.putStringPreferences(activity, "ApiBaseUri", apiBaseUri);
				SharedPreferencesUtility.putStringPreferences(activity, "ApiKey", apiKey);
				SharedPreferencesUtility.putStringPreferences(activity, "ApiTokenBaseUri", apiTokenBaseUri);
				SharedPreferencesUtility.putStringPreferences(activity, "IsPaymentIntegration", String.valueOf(isPaymentIntegration));
				SharedPreferencesUtility.putStringPreferences(activity, "OAuthClientID", oAuthClientId);
				SharedPreferencesUtility.putStringPreferences(activity, "OAuthClientSecret", oAuthClientSecret);
				SharedPreferencesUtility.putStringPreferences(activity, "Password", pestPacPassword);
				SharedPreferencesUtility.putStringPreferences(activity, "PestPacCompanyKey", pestPacCompanyKey);
				SharedPreferencesUtility.putStringPreferences(activity, "UserName", pestPacUserName);
				SharedPreferencesUtility.putStringPreferences(activity, "ServiceReportFormat", serviceReportFormat);

				// HrmsServiceModule is required; its ServiceUrl is saved further down.
				JSONObject hrmsServiceModule = companyConfig.getJSONObject("HrmsServiceModule");

				// a change of the enabled flows forces the masters to be downloaded again
				boolean wasPestControl = PreferenceConnector.readBoolean(activity, "IS_PESTCONTROL_FLOW", false);
				boolean wasMechanical = PreferenceConnector.readBoolean(activity, "IS_MECHANICAL_FLOW", false);
				boolean wasTermiteService = PreferenceConnector.readBoolean(activity, "IS_TERMITESERVICE_FLOW", false);
				// optBoolean yields false for a missing flag, so an absent flag counts as a
				// disabled flow in the comparison.
				boolean isPestControl = companyConfig.optBoolean("IsPestControl");
				boolean isMechanical = companyConfig.optBoolean("IsMechanical");
				boolean isTermiteService = companyConfig.optBoolean("IsTermiteService");
				if (wasPestControl != isPestControl || wasMechanical != isMechanical || wasTermiteService != isTermiteService) {
					PreferenceConnector.writeString(activity, "SERVICEAUTO_MASTER_DOWNLOAD_DATE", "");
					PreferenceConnector.writeString(activity, "MECHANICAL_MASTER_DOWNLOAD_DATE", "");
					PreferenceConnector.writeString(activity, "CRM_MASTER_DOWNLOAD_DATE", "");
					PreferenceConnector.writeString(activity, "SALES_MASTER_DOWNLOAD_DATE", "");
				}
				// The new flags are saved only after the comparison, so the next login compares
				// against the values of this one; e.g. turning the mechanical flow on clears all
				// four master download dates once.
				PreferenceConnector.writeBoolean(activity, "IS_PESTCONTROL_FLOW", isPestControl);
				PreferenceConnector.writeBoolean(activity, "IS_MECHANICAL_FLOW", isMechanical);
				PreferenceConnector.writeBoolean(activity, "IS_TERMITESERVICE_FLOW", isTermiteService);
				PreferenceConnector.writeBoolean(activity, "ISWEBLEADSOURCEREQUIRED", companyConfig.optBoolean("IsWebLeadSourceRequired"));
				PreferenceConnector.writeBoolean(activity, "SHOWPRICINGANDNOTES", companyConfig.optBoolean("ShowPricingAndNotesOnApp"));
				PreferenceConnector.writeBoolean(activity, "CREATE_WO_ANYTIME", companyConfig.optBoolean("CreateWorkOrderAnyTime"));
				String displayLeadFor = companyConfig.optString("DisplayLeadFor");
				String displayWebLeadFor = companyConfig.optString("DisplayWebLeadFor");
				PreferenceConnector.writeString(activity, "DISPLAY_LEAD_FOR", displayLeadFor);
				PreferenceConnector.writeString(activity, "DISPLAY_WEBLEAD_FOR", displayWebLeadFor);
				PreferenceConnector.writeBoolean(activity, "TAXCODEREQUIRED", companyConfig.optBoolean("TaxcodeRequired"));
				PreferenceConnector.writeBoolean(activity, "MaintenancePriceCalculationUsing", companyConfig.optBoolean("MaintPriceFreq_1"));
				PreferenceConnector.writeString(activity, "logo_image_path", companyObj.optString("LogoImagePath"));
				PreferenceConnector.writeBoolean(activity, "is_electronic_autorization_form", companyConfig.optBoolean("IsElectronicAuthorizationForm"));
				PreferenceConnector.writeBoolean(activity, "ISTECHADDSUBWORKORDER", companyConfig.optBoolean("isTechAddSubWO"));
				PreferenceConnector.writeBoolean(activity, "ISINCLUDETRAVELTIME", companyConfig.optBoolean("IncludeTravelTime"));
				PreferenceConnector.writeBoolean(activity, "ALLOWDIRECTLEADSCHEDULE", companyConfig.optBoolean("AllowDirectLeadSchedule"));
				PreferenceConnector.writeBoolean(activity, "ALLOWCHANGELEADASSIGNEE", companyConfig.optBoolean("AllowChangeLeadAssignee"));
				PreferenceConnector.writeString(activity, "SENDSERVICEREPORT", companyConfig.optString("SendServiceReport"));
				PreferenceConnector.writeString(activity, "HRMSSERVICEMODULE_URL", hrmsServiceModule.optString("ServiceUrl"));
				PreferenceConnector.writeBoolean(activity, "IsSignedAgreementRequired", companyConfig.optBoolean("IsSignedAgreementRequired"));
				PreferenceConnector.writeBoolean(activity, "KEY_SERVICEJOBDESC_SERVICEAUTO", companyConfig.optBoolean("ServiceJobDescription_ServiceAuto"));
				PreferenceConnector.writeBoolean(activity, "KEY_NOCHEMICAL_SERVICEAUTO", companyConfig.optBoolean("NoChemical_ServiceAuto"));
				PreferenceConnector.writeBoolean(activity, "IS_EMPLOYEE_PRESET_SIGNATURE_SALESAUTO", companyConfig.optBoolean("IsEmployeePresetSignature_SalesAuto"));
				PreferenceConnector.writeBoolean(activity, "IS_EMPLOYEE_PRESET_SIGNATURE_SERVICEAUTO", companyConfig.optBoolean("IsEmployeePresetSignature_ServiceAuto"));
				SharedPreferencesUtility.putStringPreferences(activity, "is_ggq_integrated", companyConfig.optString("IsGGQIntegration"));
				SharedPreferencesUtility.putStringPreferences(activity, "ggq_companykey", companyConfig.optString("GGQCompanyKey"));
				PreferenceConnector.writeBoolean(activity, "IS_COMMERCIALSERVICE", companyConfig.optBoolean("IsCommercialService"));
				PreferenceConnector.writeBoolean(activity, "ISBEFORE_IMAGE_SERVICE", companyConfig.optBoolean("IsBeforeImage_ServiceAuto"));
				PreferenceConnector.writeBoolean(activity, "ISAFTER_IMAGE_SERVICE", companyConfig.optBoolean("IsAfterImage_ServiceAuto"));
				PreferenceConnector.writeString(activity, "SERVICE_REPORT_EMAIL", companyConfig.optString("ServiceReportEmail"));
				PreferenceConnector.writeString(activity, "SERVICE_REPORT_TYPE", companyConfig.optString("ServiceReportType"));
				PreferenceConnector.writeString(activity, "SALES_REPORT_EMAIL", companyConfig.optString("SalesAutoReportEmail"));
				PreferenceConnector.writeString(activity, "SALES_REPORT_TYPE", companyConfig.optString("SalesAutoReportType"));
				PreferenceConnector.writeBoolean(activity, "IS_ELEMENT_INTEGRATION", companyConfig.optBoolean("IsElementIntegration"));
				PreferenceConnector.writeBoolean(activity, "IS_CREDIT_CARD", companyConfig.optBoolean("IsCreditCard"));
				PreferenceConnector.writeBoolean(activity, "IS_PREFERRED_MONTH", companyConfig.optBoolean("IsPreferredMonth"));
				PreferenceConnector.writeBoolean(activity, "IS_SHOW_PRICE_QUOTE", companyConfig.optBoolean("isShowPriceOnQuote"));
				// checkStringisNull supplies "0" as the fallback for the day counts, which are
				// stored as strings.
				PreferenceConnector.writeString(activity, "DISPLAY_WEBLEAD_DAYS", CommonFunction.checkStringisNull(companyConfig.optString("DisplayWebLeadDays"), "0"));
				PreferenceConnector.writeString(activity, "DISPLAY_OPPORTUNITY_DAYS", CommonFunction.checkStringisNull(companyConfig.optString("DisplayLeadDays"), "0"));
				Log.e("DISPLAY_WEBLEAD_DAYS", "" + companyConfig.optString("DisplayWebLeadDays"));
				Log.e("DisplayLeadDays", "" + companyConfig.optString("DisplayLeadDays"));

				//====Modules====///
				JSONObject salesProcessModule = companyConfig.getJSONObject("SalesProcessModule");
				// Each module's ServiceUrl and IsActive are required; IsActive is stored both as a
				// string and, for three modules, as a boolean under a second key.
				SharedPreferencesUtility.putStringPreferences(activity, "Session", salesProcessModule.getString("ServiceUrl"));
				SharedPreferencesUtility.putStringPreferences(activity, "sales_process_active", salesProcessModule.getString("IsActive"));
				PreferenceConnector.writeBoolean(activity, "IS_CRM_MODULE_ACTIVE", salesProcessModule.getBoolean("IsActive"));
				JSONObject serviceAutoModule = companyConfig.getJSONObject("ServiceAutoModule");
				SharedPreferencesUtility.putStringPreferences(activity, "ServiceAutoServiceUrl", serviceAutoModule.getString("ServiceUrl"));
				SharedPreferencesUtility.putStringPreferences(activity, "service_automation_active", serviceAutoModule.getString("IsActive"));
				SharedPreferencesUtility.putStringPreferences(activity, "KEY_SERVICE_AUTOMATION_FROM_DATE", serviceAutoModule.getString("FromDate"));
				SharedPreferencesUtility.putStringPreferences(activity, "KEY_SERVICE_AUTOMATION_TO_DATE", serviceAutoModule.getString("ToDate"));
				PreferenceConnector.writeBoolean(activity, "IS_SERVICE_MODULE_ACTIVE", serviceAutoModule.getBoolean("IsActive"));
				JSONObject salesAutoModule = companyConfig.getJSONObject("SalesAutoModule");
				SharedPreferencesUtility.putStringPreferences(activity, "SalesAutoServiceUrl", salesAutoModule.getString("ServiceUrl"));
				SharedPreferencesUtility.putStringPreferences(activity, "sales_automation_active", salesAutoModule.getString("IsActive"));
				SharedPreferencesUtility.putStringPreferences(activity, "KEY_SALES_AUTOMATION_FROM_DATE", salesAutoModule.getString("FromDate"));
				SharedPreferencesUtility.putStringPreferences(activity, "KEY_SALES_AUTOMATION_TO_DATE", salesAutoModule.getString("ToDate"));
				PreferenceConnector.writeBoolean(activity, "IS_SALES_MODULE_ACTIVE", salesAutoModule.getBoolean("IsActive"));
				JSONObject coreServiceModule = companyConfig.getJSONObject("CoreServiceModule");
				SharedPreferencesUtility.putStringPreferences(activity, "CoreServiceUrlServiceUrl", coreServiceModule.getString("ServiceUrl"));
				SharedPreferencesUtility.putStringPreferences(activity, "core_service_active", coreServiceModule.getString("IsActive"));

				String isZipEnabled = companyConfig.optString("IsZipEnabled");
				String isEnableComment = companyConfig.optString("IsEnableComment");
				String isEnableCustomerDetail = companyConfig.optString("IsEnableCustomerDetail");
				String isEnableAddress = companyConfig.optString("IsEnableAddress");
				String defaultUrgency = companyConfig.optString("DefaultUrgency");
				String googleMapKey = companyConfig.optString("GoogleMapKey");
				String melissaKey = companyConfig.optString("MelissaKey");
				boolean isPestPacIntegration = companyConfig.optBoolean("IsPestPacIntegration");
				SharedPreferencesUtility.putStringPreferences(activity, "GoogleMapKey", googleMapKey);
				SharedPreferencesUtility.putStringPreferences(activity, "MELISSA_KEY", melissaKey);
				SharedPreferencesUtility.putStringPreferences(activity, "IsPestPacIntegration", String.valueOf(isPestPacIntegration));
				// These three flags use getBoolean and abort the rest when absent, unlike the
				// optBoolean flags around them.
				PreferenceConnector.writeBoolean(activity, "IsCustomerSignatureSR", companyConfig.getBoolean("IsCustomerSignatureSR"));
				PreferenceConnector.writeBoolean(activity, "IsTermsOfService", companyConfig.getBoolean("IsTermsOfService"));
				PreferenceConnector.writeBoolean(activity, "KEY_ShowTextOnMobile", companyConfig.getBoolean("ShowTextOnMobile"));
				PreferenceConnector.writeBoolean(activity, "IS_RESCHEDULE_SALES_APPOINTMENT", companyConfig.optBoolean("IsRescheduleSalesAppointment"));
				PreferenceConnector.writeBoolean(activity, "IS_RESCHEDULE_SERVICE_APPOINTMENT", companyConfig.optBoolean("IsRescheduleServiceAppointment"));

				String customerTabType = companyConfig.optString("CustomerTabType");
				// The tab type maps to three exclusive flags: "" or "Default" sets IsBoth,
				// "NewCustomer" sets IsNewCustomer, "ExistingCustomer" sets IsExistingCustomer,
				// and any other value leaves all three false.
				boolean isBoth = CommonFunction.checkString(customerTabType, "").equals("") || customerTabType.equals("Default");
				boolean isNewCustomer = !CommonFunction.checkString(customerTabType, "").equals("") && customerTabType.equals("NewCustomer");
				boolean isExistingCustomer = !CommonFunction.checkString(customerTabType, "").equals("") && customerTabType.equals("ExistingCustomer");
				SharedPreferencesUtility.putStringPreferences(activity, "CompanyKey", companykey);
				SharedPreferencesUtility.putStringPreferences(activity, "SalesProcessCompanyId", sales_CompanyId);
				SharedPreferencesUtility.putStringPreferences(activity, "CoreCompanyId", service_CompanyId);
				SharedPreferencesUtility.putStringPreferences(activity, "HrmsCompanyId", hrms_CompanyId);
				SharedPreferencesUtility.putStringPreferences(activity, "IsZipEnabled", isZipEnabled);
				SharedPreferencesUtility.putStringPreferences(activity, "IsComment", isEnableComment);
				SharedPreferencesUtility.putStringPreferences(activity, "IsCustomerDetail", isEnableCustomerDetail);
				SharedPreferencesUtility.putStringPreferences(activity, "IsAddress", isEnableAddress);
				SharedPreferencesUtility.putStringPreferences(activity, "IsExistingCustomer", String.valueOf(isExistingCustomer));
				SharedPreferencesUtility.putStringPreferences(activity, "IsNewCustomer", String.valueOf(isNewCustomer));
				SharedPreferencesUtility.putStringPreferences(activity, "IsBoth", String.valueOf(isBoth));
				SharedPreferencesUtility.putStringPreferences(activity, "DefaultUrgency", String.valueOf(defaultUrgency));

				// Company id, key, token and installation id go into the registration model only
				// when a Company object is present; otherwise it carries the employee number
				// alone.
				deviceRegistrationModel.setCompanyId(service_CompanyId);
				deviceRegistrationModel.setCompanyKey(companykey);
				deviceRegistrationModel.setTokenId(securityToken);
				deviceRegistrationModel.setImeiNo(Installation.id(activity));
			}
		    
		    String key_created_by = json_login.optString("CreatedBy");
		    String key_employeeName=json_login.optString("EmployeeName");
		    String key_employeeNumber=json_login.optString("EmployeeNumber");
					String key_employeeEmail=json_login.optString("EmployeeEmail");
		    String key_employeeId=json_login.optString("EmployeeId");
		    String key_employeePhoto=json_login.optString("EmployeePhoto");
		    String key_employeeEprofile=json_login.optString("EmployeeEprofile");


					String key_EmployeeSignature=json_login.optString("EmployeeSignature");
					String key_ClientTimeZone=json_login.optString("ClientTimeZone");

					String key_employeeBranchId=json_login.optString("EmployeeBranchId");
					String key_employeeBranchName=json_login.optString("EmployeeBranchSysName");

					// DeviceVersionForceUpdate is required; without it no employee data is stored
					// and the device is not registered.
					boolean deviceVersionForceUpdate=json_login.getBoolean("DeviceVersionForceUpdate");
					PreferenceConnector.writeBoolean(activity, "APP_VERSION_FORCE_UPDATE", deviceVersionForceUpdate);
					PreferenceConnector.writeString(activity,"CLIENT_TIME_ZONE",key_ClientTimeZone);
					PreferenceConnector.writeString(activity, "EMPLOYEE_SIGNATURE",key_EmployeeSignature);
					SharedPreferencesUtility.putStringPreferences(activity, "EmployeePhoto", key_employeePhoto);

		    deviceRegistrationModel.setEmployeeNo(key_employeeNumber);
		    String is_corporate=json_login.optString("IsCorporateUser");
					String id_cardnumber=json_login.optString("IDCardNo");

            SharedPreferencesUtility.putStringPreferences(activity, "UserId",key_employeeId);

        SharedPreferencesUtility.putStringPreferences(activity, "IsCorporateUser",is_corporate);
			SharedPreferencesUtility.putStringPreferences(activity, "IDCARDNUMBER",id_cardnumber);

				// The branch id stored by the previous login is read before the new one is written
				// below; this order is what makes the change detectable.
				String currentBrancId=CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(activity, "EmployeeBranchId"),"");
				Log.e("currentBranchId=====", " ====="+"master"+"====" + currentBrancId);
				Log.e("EmployeeBranchId=====", " ====="+"master"+"====" + key_employeeBranchId);

				// An empty stored id (first login) counts as no change; a stored "12" against a
				// new "15" sets the changed flag and clears all four master download dates.
				if(!currentBrancId.equalsIgnoreCase("") && !key_employeeBranchId.equalsIgnoreCase(currentBrancId)){

					SharedPreferencesUtility.putStringPreferences(activity, "KEY_EMPLOYEE_IS_BRANCH_CHANGED", "true");
					PreferenceConnector.writeString(activity, "SERVICEAUTO_MASTER_DOWNLOAD_DATE", "");
					PreferenceConnector.writeString(activity, "MECHANICAL_MASTER_DOWNLOAD_DATE", "");
					PreferenceConnector.writeString(activity, "CRM_MASTER_DOWNLOAD_DATE", "");
					PreferenceConnector.writeString(activity, "SALES_MASTER_DOWNLOAD_DATE", "");

				}else{
					SharedPreferencesUtility.putStringPreferences(activity, "KEY_EMPLOYEE_IS_BRANCH_CHANGED", "false");
				}

				Log.e("EmployeeBranchId isBranchChanged =====", " ====="+"master"+"====" + CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(activity, "KEY_EMPLOYEE_IS_BRANCH_CHANGED"),""));


				SharedPreferencesUtility.putStringPreferences(activity, "EmployeeBranchSysName", key_employeeBranchName);
				// Written only after the comparison above, so the next login compares against this
				// login's branch.
				SharedPreferencesUtility.putStringPreferences(activity, "EmployeeBranchId", key_employeeBranchId);
        SharedPreferencesUtility.putStringPreferences(activity, "CreatedBy",key_created_by);
            SharedPreferencesUtility.putStringPreferences(activity, "EmployeeName",key_employeeName);
            SharedPreferencesUtility.putStringPreferences(activity, "EmployeeNumber",key_employeeNumber);
            SharedPreferencesUtility.putStringPreferences(activity, "KEY_EMPLOYEE_EMAIL",key_employeeEmail);
					SharedPreferencesUtility.putStringPreferences(activity, "EmployeeId", key_employeeId);

            SharedPreferencesUtility.putStringPreferences(activity, "EmployeeEprofile",key_employeeEprofile);
		    //=====================///

			JSONArray dashboardWidgetMastersDTO=	json_login.optJSONArray("DashboardWidgetMasters");
			// The widget list is stored as JSON text and then read back from the same key and
			// parsed, so later screens and this method read the same data.
			SharedPreferenceData.setSharedPrefer(activity, "DashboardWidgetMasters", dashboardWidgetMastersDTO.toString());

			ArrayList<DashboardWidgetMastersDTO> dashboard_widget_list = new ArrayList<>();
			try {
				JSONArray jsonArr = new JSONArray(SharedPreferenceData.getSharedPrefer(activity,"DashboardWidgetMasters"));

				// A parse failure is logged and leaves the empty list, so no widget titles are
				// gathered.
				dashboard_widget_list = new Gson().fromJson(jsonArr+"",
						new TypeToken<List<DashboardWidgetMastersDTO>>() {
						}.getType());


			} catch (Exception ex) {
				ex.printStackTrace();
			}
			List<String> widgetTitles=new ArrayList<>();
			for(int i=0;i<dashboard_widget_list.size();i++){
				widgetTitles.add(dashboard_widget_list.get(i).getTitle());
			}

				String display_selected_widget = CommonFunction.checkString(PreferenceConnector.readString(activity, "DASHBOARD_DISPLAY_SELECTED_WIDGET", ""),"");
				// Default selection happens only when none is saved yet: all widget titles, joined
				// by ListtoString, with a trailing comma removed; with no widgets an empty
				// selection is saved, and a saved selection is never overwritten here.
				if(display_selected_widget.equalsIgnoreCase("")){

					if(widgetTitles.size() > 0){
						selectedWidgets = CommonFunction.ListtoString(widgetTitles).trim();
						if(selectedWidgets.endsWith(",")){
							selectedWidgets=selectedWidgets.substring(0, selectedWidgets.length() - 1);
						}
					}

					PreferenceConnector.writeString(activity, "DASHBOARD_DISPLAY_SELECTED_WIDGET", selectedWidgets);
				}

			// The registration model is serialised here, before Const.putStringInPreferences runs.
			String json_final = new Gson().toJson(deviceRegistrationModel);
			com.info.dreampestservices.utills.Const.putStringInPreferences(activity);

			// Switching branch stores the new data without registering the device again; otherwise
			// the registration response is only logged.
			if(!from.equalsIgnoreCase("SwitchBranch"))
            DeviceRegistrationSync.sendDeviceRegistrationDetail(new JSONObject(json_final), activity, new OnResponse<String>() {
				@Override
				public void serviceResponse(String response) {
					Log.d("deviceRegistrationResp", response);
				}
			});

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Shows a bottom sheet of CRM add actions (task, activity, lead or opportunity, contact,
	 * company). It cannot be cancelled by tapping outside or pressing back, so only Dismiss or an
	 * option closes it; each option starts its screen and then dismisses the sheet.
	 */
	public static void appointmentAdd_Dialog(final Activity mcontext) {
		final Dialog dialog = new BottomSheetDialog(mcontext);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is expected to hold every view id looked up below; a missing id returns null
		// and the listener call on it throws.
		View view = View.inflate(mcontext, R.layout.appointmentlist_add_dialog, null);
		dialog.setContentView(view);

		Button dialog_Dismiss = (Button) dialog.findViewById(R.id.DismissBtn);
		dialog_Dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		LinearLayout addTask = (LinearLayout) dialog.findViewById(R.id.AddTask_lout);
		addTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, CRM_Add_Task_Activity.class);
				mcontext.startActivity(intent);
				dialog.dismiss();
			}
		});
		LinearLayout addActivity = (LinearLayout) dialog.findViewById(R.id.AddActivity_lout);
		addActivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, CRM_Add_Activities.class);
				mcontext.startActivity(intent);
				dialog.dismiss();
			}
		});
		LinearLayout addLead = (LinearLayout) dialog.findViewById(R.id.AddLeadOpportunity_lout);
		addLead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, CRM_AddLeadActivity.class);
				mcontext.startActivity(intent);
				dialog.dismiss();
			}
		});
		LinearLayout addContact = (LinearLayout) dialog.findViewById(R.id.AddContact_lout);
		addContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, CRM_Add_Contact_Activity.class);
				mcontext.startActivity(intent);

				dialog.dismiss();
			}
		});
		LinearLayout addCompany = (LinearLayout) dialog.findViewById(R.id.AddCompany_lout);
		addCompany.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, CRM_ADDCompaniesActivity.class);
				mcontext.startActivity(intent);
				dialog.dismiss();
			}
		});

		dialog.show();
		// The container that holds the inflated view is made transparent so the layout's own
		// background, including any rounded corners, shows through.
		View bottomSheet = (View) view.getParent();
		bottomSheet.setBackgroundColor(mcontext.getResources().getColor(android.R.color.transparent));
	}
	/**
	 * Shows a bottom sheet with the near-by and signed-agreements entries; unlike the add sheet it
	 * stays cancellable, so tapping outside or pressing back also closes it.
	 */
	public static void appointmentMore_Dialog(final Activity mcontext) {
		final Dialog dialog = new BottomSheetDialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(mcontext, R.layout.appointmentlist_more_dialog, null);
		dialog.setContentView(view);

		Button dialog_Dismiss = (Button) dialog.findViewById(R.id.DismissBtn);
		dialog_Dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		LinearLayout NearByLout = (LinearLayout) dialog.findViewById(R.id.NearByLout);
		NearByLout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before the near-by screen starts, its stored filters are reset: empty status,
				// address and coordinates, a 4.0 mile radius, accounts off, and leads and
				// opportunities on.
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS","");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS","");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS","");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address","");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles","4.0");
				SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude","");
				SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude","");

				//Switch Default On/off
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account","false");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead","true");
				SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity","true");

				Intent intent = new Intent(mcontext, D2D_Nearbymeactivity.class);
				mcontext.startActivity(intent);

				dialog.dismiss();
			}
		});
		LinearLayout SignedViewAgreements = (LinearLayout) dialog.findViewById(R.id.SignedViewAgreementsLout);
		SignedViewAgreements.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, SignedAgreement.class);
				mcontext.startActivity(intent);
				dialog.dismiss();
			}
		});

		dialog.show();
		// As in the add sheet, the sheet container behind the content is made transparent.
		View bottomSheet = (View) view.getParent();
		bottomSheet.setBackgroundColor(mcontext.getResources().getColor(android.R.color.transparent));
	}


	/**
	 * Shows a non-cancellable "No Record Found" alert, so the user has to press Ok to dismiss it.
	 */
	public static void dialog_no_record_found(final Activity mcontext, final boolean isFinishActivity){ //isFinishActivity closes the calling activity on Ok
		AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
		builder.setMessage("No Record Found");
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();

				if(isFinishActivity){
					mcontext.finish();
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Converts a server timestamp "yyyy-MM-dd'T'HH:mm:ss" (or the same with a space) to
	 * "MM/dd/yyyy"; anything that fails to parse gives "", and text after the seconds is ignored
	 * by the parser.
	 */
	public static String getdateMMDDYYYY_fromServerFormat(String datetimestr){
        String result="";
        if(datetimestr==null) return "";
        if(datetimestr.equals("")) return "";

        String date=datetimestr;


		if(date.contains("T")){
			// Every 'T' is replaced, which matches the single date-time separator of the expected
			// format.
			date = date.replaceAll("T", " ");
		}



        try {
			// Parsing and formatting both use the device's default time zone, so the calendar date
			// is not shifted.
			Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
			String dDateTime = sdf2.format(date1);
			result =  dDateTime;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
        return result;
    }

	/**
	 * Sales counterpart of updateWOStatus: stamps the current EST time, sets syncedToServer to
	 * "notSynced" and saves through dpsFlow; null does nothing.
	 */
	public static void updateOpportunityStatus(AppointmentInfoDtoSales appointmentInfoDtoSales, DpsFunctionFlow dpsFlow) {
		if(appointmentInfoDtoSales!=null){
			appointmentInfoDtoSales.setModifiedDate(CommonFunction.getESTCurrentDateTime());
			appointmentInfoDtoSales.setSyncedToServer("notSynced");
			dpsFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales);
		}
	}

	/**
	 * Splits a date-time string at its first space, or at its first 'T' when there is no space;
	 * WhichPos 0 returns the date part, 1 the time part, and any other value "". Blank input gives
	 * "".
	 */
	public static String getDateTime_fromStr(String datetimeStr , int WhichPos){
	    String result = "";
	    String datetimeStr_trimmed=CommonFunction.checkString(datetimeStr,"").trim();
	    if(datetimeStr_trimmed.equals("")) return "";

	    String date="";
	    String time="";
	    try{
			if(datetimeStr_trimmed.contains(" ")){
				String splitter = " ";
				date = datetimeStr_trimmed.substring(0, datetimeStr_trimmed.indexOf(splitter));
				time = datetimeStr_trimmed.substring(datetimeStr_trimmed.indexOf(splitter) + 1);
			}else{
				// With neither separator indexOf gives -1, substring throws, the error is logged,
				// and both parts stay empty.
				date = datetimeStr_trimmed.substring(0, datetimeStr_trimmed.indexOf("T"));
				time = datetimeStr_trimmed.substring(datetimeStr_trimmed.indexOf("T") + 1);
			}

		}
	    catch(Exception e){
	        e.printStackTrace();

        }
        // Only 0 and 1 are recognised positions; the time part keeps everything after the
        // separator, including any fraction or zone text.
        if(WhichPos==0){
	        result = date;
        }else if(WhichPos==1){
	        result = time;
        }

	    return result;
    }



}
