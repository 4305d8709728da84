/*
 * Shows message, collection and comment counters. Each constructor calls addConetntView, which
 * inflates the layout into this view. It then keeps the three count text views and their group
 * views in public fields for callers to update.
 */
package com.ixnevex.appfactory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.appfactory.R;

public class UserMsgCollectCommentView extends RelativeLayout {

	/**
	 * These are null until addConetntView has run.
	 */
	public View msgGroup, collectionGroup, commentGroup;
	public TextView msgCount, collectionCount, commentCount;

	public UserMsgCollectCommentView(Context context) {
		super(context);
		addConetntView(context);
	}

	public UserMsgCollectCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);addConetntView(context);
	}

	public UserMsgCollectCommentView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		addConetntView(context);
	}

	protected void addConetntView(Context context) {
		// Clearing first makes a repeated call replace the children instead of stacking a second
		// copy, and the fields then point at the new views.
		removeAllViews();
		inflate(context, R.layout.layout_comment_collection_msg, this);
		msgCount = (TextView) findViewById(R.id.msgCount);
		// Fake bold thickens each count's text through its paint.
		msgCount.getPaint().setFakeBoldText(true);
		msgGroup=findViewById(R.id.msgGroup);
		collectionCount = (TextView) findViewById(R.id.collectionCount);
		collectionCount.getPaint().setFakeBoldText(true);
		collectionGroup=findViewById(R.id.collectionGroup);
		commentCount = (TextView) findViewById(R.id.commentCount);
		commentCount.getPaint().setFakeBoldText(true);
		commentGroup=findViewById(R.id.commentGroup);
		
	}

}
