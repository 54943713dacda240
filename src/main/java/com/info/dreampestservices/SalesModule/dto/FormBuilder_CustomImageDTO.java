package com.info.dreampestservices.SalesModule.dto;

/**
 * One image of the lead handed to the form-builder page in its template data: the image URL, its
 * place among the lead's images, caption and description.
 */
public class FormBuilder_CustomImageDTO {

    private String image, order, caption, description;

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
