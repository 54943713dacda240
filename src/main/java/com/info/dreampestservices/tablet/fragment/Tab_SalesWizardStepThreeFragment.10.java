package com.info.dreampestservices.tablet.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;

/**
 * Collects required-field messages for the sales wizard's third step. Each check fills
 * MandatoryList and returns whether the step may continue.
 */
public class Tab_SalesWizardStepThreeFragment extends Fragment implements
       View.OnClickListener {

	/**
	 * Cleared at the start of each validation run, so it only ever holds messages from the latest
	 * run.
	 */
	ArrayList<String> MandatoryList = new ArrayList<String>();
	private boolean isValidateStd;
	private CharSequence[] charSequenceItemsStd;
	/**
	 * Stops at the first failure, so MandatoryList holds at most one message on return. Checks run
	 * in order: department id, frequency, department spinner, then field formats and amounts.
	 */
	private boolean isValidateNonStandard(EditText txtInitialPrice,	EditText txtServiceName,	EditText txtDiscountAmount,	EditText txtDiscountPercentage, int DEPT_ID,Spinner acDepartment,final Spinner spFrequency) {
			isValidateStd = true;
			MandatoryList.clear();
			// A DEPT_ID of zero or less is reported as a blank department, before any spinner is
			// looked at.
			if (DEPT_ID > 0) { 
				if (spFrequency.getSelectedItemPosition() == 0) {
						MandatoryList.add("Please select a Service Frequency"); isValidateStd = false;
						return false;
				}else {if (acDepartment.getSelectedItemPosition()==0) {
							MandatoryList.add("Please select a department");	isValidateStd = false;
							return false;
					} else {
						// Empty fields are treated as "0" so the later parseDouble calls get a
						// number. maintenancePrice is never read from a field here and stays "0".
						String initialPrice = "0", maintenancePrice = "0", discountAmountstr = "", discountPercentagestr = "";
						if (txtInitialPrice.getText().toString().equals("")) {
							initialPrice = "0";} else {
							initialPrice = txtInitialPrice.getText().toString(); }
						if (txtDiscountAmount.getText().toString().equals("")) {
							discountAmountstr = "0";} else {
							discountAmountstr = txtDiscountAmount.getText().toString();	}
						if (txtDiscountPercentage.getText().toString().equals("")) {
							discountPercentagestr = "0"; } else {
							discountPercentagestr = txtDiscountPercentage.getText().toString();	}
						// A value with more than one '.' or a trailing '.' is rejected, e.g.
						// "1.2.3" or "12.".
						if (discountAmountstr.length() != 0 && discountAmountstr.length() > 0) {
							int count = 0;
							for (int i = 0; i < discountAmountstr.length(); i++) {
								char c = discountAmountstr.charAt(i);
								if (c == '.')
									count++;
							}
							if (count > 1) { MandatoryList.add("Enter Discount in correct format");	isValidateStd = false;	return false;
							} else if (discountAmountstr.endsWith(".")) {MandatoryList.add("Enter Discount in correct format");	isValidateStd = false;	return false;	}
						}
						if (discountAmountstr.length() != 0 && discountAmountstr.length() > 0) { } 
						else { discountAmountstr = "0"; txtDiscountAmount.setText(discountAmountstr); }
						 
						if (discountPercentagestr.length() != 0 && discountPercentagestr.length() > 0) {
							int count1 = 0;
							for (int j = 0; j < discountPercentagestr.length(); j++) {
								char c1 = discountPercentagestr.charAt(j);	if (c1 == '.') count1++;}
							if (count1 > 1) { MandatoryList.add("Enter Discount Percent in correct format"); isValidateStd = false;	return false; } 
							else if (discountPercentagestr.endsWith(".")) {MandatoryList.add("Enter Discount Percent in correct format");	isValidateStd = false;	return false; }
							// A value just over the limit, such as "100.5", is rejected, while
							// "100" passes.
							if (Double.parseDouble(discountPercentagestr) > 100) {
								 MandatoryList.add("Discount cannot be greater than 100%"); isValidateStd = false; return false;}
						}else { discountPercentagestr = "0";txtDiscountPercentage.setText(discountPercentagestr); }
						 
						if (initialPrice.length() != 0 && initialPrice.length() > 0) {
							int count2 = 0;
							for (int k = 0; k < initialPrice.length(); k++) {
								char c2 = initialPrice.charAt(k);
								if (c2 == '.')
									count2++;
							}
							if (count2 > 1) {MandatoryList.add("Enter Initial Price in correct format");	isValidateStd = false;	return false;} 
							else if (initialPrice.endsWith(".")) {MandatoryList.add("Enter Initial Price in correct format"); isValidateStd = false;	return false;}
						}
						if (initialPrice.length() != 0 && initialPrice.length() > 0) {} 
						else initialPrice = "0";
						if (maintenancePrice.length() != 0 && maintenancePrice.length() > 0) { } 
						else maintenancePrice = "0";
						if (txtServiceName.getText().toString().trim().length() == 0) {MandatoryList.add("Please enter Service Name"); isValidateStd = false; return false;}
						else {
							double discountAmount = Double.parseDouble(discountAmountstr), iPrice = Double.parseDouble(initialPrice);
							// Zero price with zero discount passes. When isdiscountgreater returns
							// true the amount is accepted with no further comparison. Otherwise a
							// discount above a non-positive price, or above the price, fails.
							if (iPrice == 0 && discountAmount == 0) {
							} else if (CommonFunction.isdiscountgreater(iPrice, discountAmount)) {} else {
								if (iPrice <= 0 && discountAmount > 0) {MandatoryList.add("Discount should be less than Initial Price"); isValidateStd = false; return false;}
								else if (iPrice >= discountAmount) {} else {MandatoryList.add("Discount should be less than Initial Price"); isValidateStd = false; return false; }
							}
						}
					}
				}
			}else{ 
				MandatoryList.add("Department cannot be blank"); isValidateStd = false;  return false;
			}
		return isValidateStd;
	}

	/**
	 * Unlike the non-standard check, the spinner checks below do not return early, so several
	 * messages can pile up in MandatoryList.
	 */
	private boolean isValidateStandard(final Spinner spCategory, final Spinner acPlusService, final Spinner spServiceCategory,
				final Spinner spFrequency, EditText txtInitialPrice, EditText txtDiscountAmount, EditText txtDiscountPercentage, 
				EditText txtMaintenancePrice,Spinner spPackage, final Spinner spBillFreq, EditText txtQuantity, LinearLayout llPackages) {
		 			isValidateStd = true; String initialPrice = "0", maintenancePrice = "0", discountAmountstr = "", discountPercentagestr = "";		MandatoryList.clear();
					if (txtDiscountAmount.getText().toString().equals("")) {discountAmountstr = "0";} else {discountAmountstr = txtDiscountAmount.getText().toString();	}
					if (txtDiscountPercentage.getText().toString().equals("")) {discountPercentagestr = "0";} else {discountPercentagestr = txtDiscountPercentage.getText().toString();		}
					// Any NumberFormatException in this block, such as from an empty price or
					// "TBD", is caught and the minimum-cost checks are skipped. A price below the
					// minimum returns at once with only that message.
					try {
						if (Double.parseDouble(txtInitialPrice.getText().toString()) < Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(),"MinimumPackageCost"),"0"))) {
							MandatoryList.add("Minimum package initial cost is "+ SharedPreferencesUtility.getStringPreferences(getActivity(),"MinimumPackageCost"));
							isValidateStd = false;return false;} 
						else if (Double.parseDouble(txtMaintenancePrice.getText().toString()) < Double.parseDouble(CommonFunction.checkString( SharedPreferencesUtility.getStringPreferences(getActivity(),"MinimumPackageMaintCost"),"0"))) {                        
							MandatoryList.add("Minimum package maintainance cost is "+ SharedPreferencesUtility.getStringPreferences(getActivity(),"MinimumPackageMaintCost"));isValidateStd = false;return false;
						}
					} catch (NumberFormatException e) {e.printStackTrace();}
					if(spCategory.getSelectedItemPosition()==0){MandatoryList.add("Please select Category"); isValidateStd= false;} 	
					// Plus Service is only required while spServiceCategory is visible.
					if(acPlusService.getSelectedItemPosition()==0 && spServiceCategory.getVisibility()==View.VISIBLE){MandatoryList.add("Please select Plus Service"); isValidateStd= false;}  
					if(spServiceCategory.getSelectedItemPosition()==0){MandatoryList.add("Please select Category"); isValidateStd= false;} 
					// A package is only required while the package row is visible.
					if(llPackages.getVisibility()==View.VISIBLE){
						if(spPackage.getSelectedItemPosition()==0){MandatoryList.add("Please select Package"); isValidateStd= false;}						 
					}
					if(spFrequency.getSelectedItemPosition()==0){MandatoryList.add("Please select Frequency"); isValidateStd= false;}
					if(spBillFreq.getSelectedItemPosition()==0){MandatoryList.add("Please select Billing Frequency");isValidateStd=false;}								 
					if(txtInitialPrice.getText().toString().length()==0){MandatoryList.add("Please enter Initial price"); isValidateStd= false; return false;}
					if (discountAmountstr.length()!=0 && discountAmountstr.length() > 0) {
						int count=0; 
						for (int i = 0; i < discountAmountstr.length(); i++) {
							char c = discountAmountstr.charAt(i); if (c == '.') count++;
						}
						if (count > 1) {
							MandatoryList.add("Enter Discount in correct format"); isValidateStd = false; return false;
						} else if (discountAmountstr.endsWith(".")) {
							MandatoryList.add("Enter Discount in correct format"); isValidateStd= false; return false;
						}
					}
					if (txtInitialPrice.getText().toString().length() != 0 && txtInitialPrice.getText().toString().length() > 0) {
						String ip = txtInitialPrice.getText().toString();int count1 = 0;
						for (int i = 0; i < ip.length(); i++) {
							char c1 = ip.charAt(i);if (c1 == '.') count1++;	}
						if (count1 > 1) {MandatoryList.add("Enter Initial Price in correct format"); isValidateStd = false; return false; } 
						else if (ip.endsWith(".")) {MandatoryList.add("Enter Initial Price in correct format"); isValidateStd = false; return false; }
					} 
					if (txtMaintenancePrice.getText().toString().length() != 0 && txtMaintenancePrice.getText().toString().length() > 0) {
						String mp = txtMaintenancePrice.getText().toString();
						int count2 = 0;
						for (int i = 0; i < mp.length(); i++) {
							char c2 = mp.charAt(i);if (c2 == '.') count2++;
						}
						if (count2 > 1) {MandatoryList.add("Enter Maintenance Price in correct format"); isValidateStd = false; return false;	} 
						else if (mp.endsWith(".")) {MandatoryList.add("Enter Maintenance Price in correct format");	isValidateStd = false; return false;}
					}
					Log.e("initial",""+txtInitialPrice.getText().toString());
					// "TBD" skips the discount-versus-price comparison entirely.
					if(!txtInitialPrice.getText().toString().equals("TBD")) {
					Log.e("initial",""+txtInitialPrice.getText().toString());
						double discountAmount = Double.parseDouble(discountAmountstr);
						double  iPrice = Double.parseDouble(txtInitialPrice.getText().toString()); 
						// The quantity is only read again once it is known to be above 1. For
						// example, price 50 times quantity 3 gives 150, so a discount of 120
						// passes.
						if (Double.parseDouble(CommonFunction.checkString(txtQuantity.getText().toString(),"0"))>1) {
							iPrice = iPrice * Double.parseDouble(txtQuantity.getText().toString());
						}
 						if (iPrice == 0 && discountAmount == 0) {} 						
						 	else if (iPrice <= 0 && discountAmount > 0) {
								MandatoryList.add("Discount should be less than Initial Price"); 
								isValidateStd = false; return false;
							} else if (iPrice >= discountAmount) {
							} else {
								MandatoryList.add("Discount should be less than Initial Price"); 
								isValidateStd = false; return false; 
							}
					}
					// The percentage format and limit are only checked after the amount comparison
					// has passed.
					if (discountPercentagestr.length() != 0 && discountPercentagestr.length() > 0) {
						int count1 = 0;
						for (int i = 0; i < discountPercentagestr.length(); i++) {
							char c1 = discountPercentagestr.charAt(i);if (c1 == '.') count1++;
						}
						if (count1 > 1) {MandatoryList.add("Enter Discount % in correct format"); isValidateStd = false; return false; }
						else if (discountPercentagestr.endsWith(".")) {MandatoryList.add("Enter Discount % in correct format"); isValidateStd = false; return false; }
						if(Double.parseDouble(discountPercentagestr)>100){MandatoryList.add("Discount cannot be greater than 100%"); isValidateStd = false; return false;}
					} 						 
					// A missing maintenance price is reported without returning early, so it is
					// added alongside any spinner messages.
					if (txtMaintenancePrice.getText().toString().length() == 0) {MandatoryList.add("Please enter Maintenance price"); isValidateStd = false; }
			return isValidateStd;
	}	
	/**
	 * The dialog lists charSequenceItemsStd, not the charSequence argument, so that field must
	 * hold the messages before this is called. Tapping an item does nothing, and OK only closes
	 * the dialog.
	 */
	private final Dialog createMessageList(CharSequence[] charSequence, final EditText editText) { 
		AlertDialog.Builder multiChoiceDialog = new AlertDialog.Builder(getActivity());multiChoiceDialog.setTitle("Required Field"); 
		multiChoiceDialog.setItems(charSequenceItemsStd, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
		multiChoiceDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							  
						}
					});
		// show() both displays the dialog and returns it.
		return multiChoiceDialog.show();
	}

	 
}
