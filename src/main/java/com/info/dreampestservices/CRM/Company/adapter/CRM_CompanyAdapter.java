/*
 * Shows CRM companies in a RecyclerView, mixing date-header rows with company cards, and narrows
 * them by a text query. The constructor keeps the caller's list as the live display list and
 * copies it into a full backup. The filter rebuilds the live list from that backup and refreshes
 * the view. Binding fills each card with the name, an initial letter, the address, the time since
 * creation and a profile image loaded through the Universal Image Loader singleton. Taps on a card
 * go to the BtnClickListener, while the edit icon opens CRM_ADDCompaniesActivity directly.
 */
package com.info.dreampestservices.CRM.Company.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.Company.activity.CRM_ADDCompaniesActivity;
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyDetailDTO_Sepatator;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.info.dreampestservices.utills.CommonFunction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class CRM_CompanyAdapter extends RecyclerView.Adapter<CRM_CompanyAdapter.CompanyViewHolder> implements Filterable {
    /**
     * Live list that the adapter displays. It is the same object the caller passed in, so
     * filtering clears and refills the caller's list too.
     */
    private ArrayList<CRM_CompanyDetailDTO_Sepatator> companyList;
    /**
     * Unfiltered copy taken once in the constructor. Every filter pass starts from it, so items
     * added to the caller's list later are not seen by the filter.
     */
    private ArrayList<CRM_CompanyDetailDTO_Sepatator> companyListFull;
    private Context mcontext;
    private BtnClickListener listener;
    private boolean onBind;
    DpsFunctionFlow dpsFunctionFlow;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    private DisplayImageOptions options;

    public CRM_CompanyAdapter(Context context, ArrayList<CRM_CompanyDetailDTO_Sepatator> companyListFiltered, BtnClickListener listener1) {
        this.companyList = companyListFiltered;
        // The copy must be taken before any filtering, because publishResults empties companyList.
        // Without it, the full data would be lost after the first query.
        this.companyListFull = new ArrayList<>(companyListFiltered);

        this.mcontext = context;
        this.listener = listener1;
        // Stable ids come from getItemId, which returns the position, so an id follows a slot
        // rather than a company.
        setHasStableIds(true);
        dpsFunctionFlow = new DpsFunctionFlow(context);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(context);
        // resetViewBeforeLoading clears a reused ImageView so an earlier company's picture does
        // not show while the new one loads. RGB_565 uses two bytes per pixel instead of four. The
        // gradient drawable is shown both for an empty URI and on failure.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.circle_bg_gradient)
                .showImageOnFail(R.drawable.circle_bg_gradient)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    class CompanyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_crm_company_image;
        TextView txt_crm_company_name,char_text_companyname,txt_crm_company_address,txttimeDifference,bullet_companyName,headerdate;
        CardView companycardview_lout;
        ProgressBar loading;
        ImageView img_crm_company_edit;
        CompanyViewHolder(final View view) {
            super(view);
            img_crm_company_image = view.findViewById(R.id.img_crm_company_image);
            img_crm_company_edit = view.findViewById(R.id.img_crm_company_edit);
            txt_crm_company_name = view.findViewById(R.id.txt_crm_company_name);
            loading =  view.findViewById(R.id.loading);
            char_text_companyname = view.findViewById(R.id.char_text_companyname);
            txt_crm_company_address = view.findViewById(R.id.txt_crm_company_address);
            txttimeDifference = view.findViewById(R.id.txttimeDifference);
            bullet_companyName = view.findViewById(R.id.bullet_companyName);
            headerdate = view.findViewById(R.id.headerdate);
            companycardview_lout = view.findViewById(R.id.companycardview_lout);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time rather than captured at bind, so
                    // it stays correct after items move. NO_POSITION occurs while a layout update
                    // is pending.
                    int pos = getAdapterPosition();
                    // Header rows carry no company, so taps on them are ignored instead of
                    // reporting an empty id.
                    if (pos == RecyclerView.NO_POSITION || companyList.get(pos).isAddSeperator()) {
                        return;
                    }
                    listener.onViewTaskBtnClick(companyList.get(pos).getCrmCompanyId(), companyList.get(pos).getName());
                }
            });
        }
    }
    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.crm_companylist_main_view, parent, false);
        return new CompanyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CompanyViewHolder holder, final int position) {
        final CRM_CompanyDetailDTO_Sepatator dto = companyList.get(position);
        Log.e("crm_company_name", CommonFunction.checkStringisNull(dto.getName(),""));
        holder.txt_crm_company_name.setText(CommonFunction.checkStringisNull(dto.getName(),""));
        if (CommonFunction.checkString(dto.getName(),"").equalsIgnoreCase("")){
            holder.char_text_companyname.setText("");
        }
        else{
            // Takes only the first character, upper-cased; for example "acme pest" shows "A". The
            // preceding check keeps charAt(0) from running on an empty name.
            holder.char_text_companyname.setText(String.valueOf(dto.getName().charAt(0)).toUpperCase());
        }
        holder.txt_crm_company_address.setText(CommonFunction.checkString(dto.getCombinedAddress(),""));
        String crm_dateTime_input = CommonFunction.checkString(dto.getCreatedDate(), "");
        String crm_currentDateTime_input = CommonFunction.getESTCurrentDateTime();
        Log.e("CreatedDate", crm_dateTime_input);
        Log.e("CurrentDate", crm_currentDateTime_input);
        // Compares the stored creation date with the current Eastern time string. Both are plain
        // strings, so formatting and parsing are left to getDateTimeDifference.
        holder.txttimeDifference.setText(CRM_CommonFunction.getDateTimeDifference(crm_dateTime_input,crm_currentDateTime_input));

        // Reads back the text just set, so an address of only spaces also hides the bullet
        // separator.
        if (holder.txt_crm_company_address.getText().toString().trim().equalsIgnoreCase("")) {
            holder.bullet_companyName.setVisibility(View.GONE);
        } else {
            holder.bullet_companyName.setVisibility(View.VISIBLE);
        }

        // A separator row reuses the same layout: it shows only the header text and hides the
        // card. A normal row does the reverse.
        if (dto.isAddSeperator()){
            holder.headerdate.setVisibility(View.VISIBLE);
            holder.companycardview_lout.setVisibility(View.GONE);
            holder.headerdate.setText(dto.getHeader_Title());
        }else{
            holder.headerdate.setVisibility(View.GONE);
            holder.companycardview_lout.setVisibility(View.VISIBLE);
            holder.headerdate.setText(dto.getHeader_Title());
        }

        holder.img_crm_company_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, CRM_ADDCompaniesActivity.class);
                intent.putExtra("crm_companyid", dto.getCrmCompanyId());
                intent.putExtra("AddressPropertyTypeId", "");
                // Clears the shared basic-info object before launching, so the add/edit screen
                // does not reuse data from a company opened earlier.
                CRM_AppConstants.companyBasicinfoDTO = null;
                mcontext.startActivity(intent);
            }
        });

        // With no profile image, the initial letter is shown over the circle. With an image, the
        // letter is hidden so the loaded picture shows. The image view stays visible in both
        // cases, so the empty-URI drawable still paints the background.
        if (CommonFunction.checkString(dto.getProfileImage(), "").equalsIgnoreCase("")) {
            holder.char_text_companyname.setVisibility(View.VISIBLE);
            holder.img_crm_company_image.setVisibility(View.VISIBLE);
            holder.loading.setVisibility(View.GONE);
        } else {
            holder.char_text_companyname.setVisibility(View.GONE);
            holder.img_crm_company_image.setVisibility(View.VISIBLE);
            holder.loading.setVisibility(View.GONE);
        }
        // An empty URI is passed through on purpose: the options then show the gradient
        // placeholder instead of loading anything.
        ImageLoader.getInstance().displayImage(CommonFunction.checkString(dto.getProfileImage(), ""), holder.img_crm_company_image, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                // IO_ERROR maps to an empty message, so the toast appears without text in that
                // case.
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "";
                        break;
                    case DECODING_ERROR:
                        message = "Image can't be decoded";
                        break;
                    case NETWORK_DENIED:
                        message = "Downloads are denied";
                        break;
                    case OUT_OF_MEMORY:
                        message = "Out Of Memory error";
                        break;
                    case UNKNOWN:
                        message = "Unknown error";
                        break;
                }
                Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
                holder.loading.setVisibility(View.GONE);
                // On failure the initial letter is shown again over the fallback drawable, so the
                // row never ends up without an image or a letter.
                holder.char_text_companyname.setVisibility(View.VISIBLE);

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.loading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
            }
        }, new ImageLoadingProgressListener() {

            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return companyList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * The filter runs performFiltering off the main thread and publishResults on it. Only the
     * second step touches companyList.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<CRM_CompanyDetailDTO_Sepatator> filteredList = new ArrayList<>();
            // A null or empty query restores every item from the backup, headers included.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(companyListFull);
            } else {
                // The query is lower-cased and trimmed, but the names are only lower-cased. For
                // example, " Pest " becomes "pest" and matches "Dream Pest Co".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (CRM_CompanyDetailDTO_Sepatator item : companyListFull) {
                    String companyName = CommonFunction.checkString(item.getName(), "").toLowerCase();
                    // Matches against the address property name, not against the combined address
                    // shown on the card.
                    String companyAddress = CommonFunction.checkString(item.getAddressPropertyName(), "").toLowerCase();
                    // Header rows are kept only if their own name or address field contains the
                    // query, so a header can drop out while its companies remain.
                    if (companyName.contains(filterPattern) || companyAddress.contains(filterPattern)){
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            companyList.clear();
            // Refills the same list object instead of replacing it, so the reference shared with
            // the caller stays valid.
            companyList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. A holder is therefore reused
        // only for the same position.
        return position;
    }

    public interface BtnClickListener {
        void onDeleteBtnClick(int position);

        void onViewTaskBtnClick(String companyId, String companyName);
    }
}
