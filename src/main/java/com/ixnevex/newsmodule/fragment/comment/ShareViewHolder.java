/*
 * Finds the views of a shareable comment card inside a given root once and keeps them in final
 * fields, so callers can fill them without repeated lookups. NewsCommentFragment builds it from
 * its root view and passes it to the comment adapter. tx_from_app_name is used at once, so the
 * root must contain that view or the constructor throws.
 */
package com.ixnevex.newsmodule.fragment.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.RoundImageViewX;
import com.ixnevex.newsmodule.R;

public class ShareViewHolder {

    public final View rootView;
    public final LinearLayout share_view_container;
    public final TextView tx_from_app_name;
    public final TextView tx_article_titles;

    public final TextView tx_comment_content;
    public final TextView comment_print_username;
    public final TextView comment_print_publishdate;

    public final ImageView img_app_icon;
    public final ImageView img_qr_code;
    public final RoundImageViewX comment_print_usericon;

    public ShareViewHolder(View self) {
        this.rootView = self;
        share_view_container = (LinearLayout) self.findViewById(R.id.share_view_container);
        tx_from_app_name = (TextView) self.findViewById(R.id.tx_from_app_name);
        // Fake bold thickens the drawn strokes through the paint, without needing a bold typeface.
        tx_from_app_name.getPaint().setFakeBoldText(true);
        tx_article_titles = (TextView) self.findViewById(R.id.tx_article_titles);
        tx_comment_content = (TextView) self.findViewById(R.id.tx_comment_content);
        comment_print_username = (TextView) self.findViewById(R.id.comment_print_username);
        comment_print_publishdate = (TextView) self.findViewById(R.id.comment_print_publishdate);
        img_app_icon = (ImageView) self.findViewById(R.id.img_app_icon);
        img_qr_code = (ImageView) self.findViewById(R.id.img_qr_code);
        // Utility.findViewById is used here instead of a cast, with the target type taken from the
        // field.
        comment_print_usericon = Utility.findViewById(self, R.id.comment_print_usericon);
    }
}
