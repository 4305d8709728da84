/*
 * Looks up the search title layout's edit box, type label, delete and search icons and divider
 * under a source view, stores them in the target's fields, and routes taps on the cancel view to
 * cancelClick. unbind undoes both, once per binding.
 */
package com.evmetro.znj.search.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ResultHomeTitleLayout_ViewBinding implements Unbinder {
	private ResultHomeTitleLayout target;

	private View view7f090211;

	public ResultHomeTitleLayout_ViewBinding(ResultHomeTitleLayout target) {
		// The layout is itself the root searched, so each child id must exist inside it; a missing
		// id makes the lookup throw rather than leave a field null.
		this(target, target);
	}

	public ResultHomeTitleLayout_ViewBinding(final ResultHomeTitleLayout target, View source) {
		this.target = target;

		View view;
		target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_home_edit, "field 'searchEditText'", EditText.class);
		target.typeTv = Utils.findRequiredViewAsType(source, R.id.search_home_type_tv, "field 'typeTv'", TextView.class);
		target.deleteIv = Utils.findRequiredViewAsType(source, R.id.search_home_del_iv, "field 'deleteIv'", ImageView.class);
		target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon_iv, "field 'searchIcon'", ImageView.class);
		target.mDivider = Utils.findRequiredView(source, R.id.horizontal_divider, "field 'mDivider'");
		view = Utils.findRequiredView(source, R.id.search_home_cancel_tv, "method 'cancelClick'");
		// The cancel view is kept so unbind can detach its listener, which holds a reference to
		// the target.
		view7f090211 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cancelClick();
			}
		});
	}

	@Override
	public void unbind() {
		ResultHomeTitleLayout target = this.target;
		// A second unbind throws because the first one already nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.searchEditText = null;
		target.typeTv = null;
		target.deleteIv = null;
		target.searchIcon = null;
		target.mDivider = null;

		view7f090211.setOnClickListener(null);
		view7f090211 = null;
	}
}
