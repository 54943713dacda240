/*
 * Lets a tech comment list report a favourite toggle at a position, or a chosen comment.
 */
package com.info.dreampestservices.ServiceAutomationFlow.Interfaces;

public interface OnTechCommentItemClickListener {

    void onItemFavouriteCheckTechComment(String techcomment, String tech_comment_id, boolean checkflag, int posotion);

    void onItemClickTechComment(String techcomment, String tech_comment_id);
}
