/*
 * Row widget that inflates a title, a message and a bottom line into itself. It styles them from
 * XML attributes that are read once in the constructor. After construction, the setters change the
 * text, the left icon, the right arrow, the message color and whether the line is shown.
 */
package com.veldetro.project.gxapp.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;

/**
 *  自定义Textview
 */
public class MyItemTextView extends LinearLayout{


  private TextView tv_title;

  private TextView tv_msg;

  private View vw_line;
    private View rootView;

    /**
     * This constructor passes no attributes on, so the layout is inflated with the default values.
     */
    public MyItemTextView(Context context)
  {
    this(context, null);
  }
  public MyItemTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // This TypedArray is recycled at the end of the constructor, so every attribute has to be read
    // before that point.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.utils_MyItemTextView);

    LayoutInflater mInflater = LayoutInflater.from(context);
    // With this view as root, the inflated children attach directly to this LinearLayout, and
    // inflate returns this view, so rootView is the widget itself.
    rootView = mInflater.inflate(R.layout.utils_widget_itemtextview, this);

    // The defaults, used when an attribute is absent, are: bottom line shown, arrow shown, both
    // text sizes font_14, black text, line_grey line and zero padding.
    boolean bottomLine = a.getBoolean(R.styleable.utils_MyItemTextView_utils_bottomLine, true);

      // getDimension already returns pixels. This is why the text sizes are applied with
      // COMPLEX_UNIT_PX below, which avoids scaling them a second time.
      float titleSize = a.getDimension(R.styleable.utils_MyItemTextView_utils_titleSize, context.getResources().getDimension(R.dimen.font_14));
    boolean next = a.getBoolean(R.styleable.utils_MyItemTextView_utils_next, true);
    int paddingRight = a.getDimensionPixelOffset(R.styleable.utils_MyItemTextView_utils_paddingRight, 0);
    int paddingLeft = a.getDimensionPixelOffset(R.styleable.utils_MyItemTextView_utils_paddingLeft, 0);
    int msgColor = a.getColor(R.styleable.utils_MyItemTextView_utils_msgColor,context.getResources().getColor(R.color.black));
    int lineColor = a.getColor(R.styleable.utils_MyItemTextView_utils_lineColor,context.getResources().getColor(R.color.line_grey));
    int titleColor = a.getColor(R.styleable.utils_MyItemTextView_utils_titleColor,context.getResources().getColor(R.color.black));

    float msgSize = a.getDimension(R.styleable.utils_MyItemTextView_utils_msgSize, context.getResources().getDimension(R.dimen.font_14));
    Drawable drawableLeft = a.getDrawable(R.styleable.utils_MyItemTextView_utils_drawableLeft);
    int drawPadding = a.getDimensionPixelOffset(R.styleable.utils_MyItemTextView_utils_drawPadding, 0);


    this.tv_title = ((TextView)this.rootView.findViewById(R.id.tv_title));
    this.tv_msg = ((TextView)this.rootView.findViewById(R.id.tv_msg));
    this.vw_line = this.rootView.findViewById(R.id.vw_line);
    // The right arrow can be set only here, after tv_msg has been found.
    hasNext(next);

    setMsgColor(msgColor);

    this.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    this.tv_title.setTextColor(titleColor);
    // The custom left padding applies only to the title's left side. The custom right padding
    // applies only to the message's right side, further below.
    this.tv_title.setPadding(paddingLeft, 0, 0, 0);
    if(drawableLeft!=null){
      // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its minimum
      // width and height. For example, a 24 by 24 icon gets bounds from 0,0 to 24,24.
      drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
      this.tv_title.setCompoundDrawablePadding(drawPadding);
      this.tv_title.setCompoundDrawables(drawableLeft, null, null, null);
    }
    // A missing title or msg attribute returns null. The setters ignore null, so the layout's own
    // text stays.
    setTitle(a.getString(R.styleable.utils_MyItemTextView_utils_title));
    setMsg(a.getString(R.styleable.utils_MyItemTextView_utils_msg));
    this.tv_msg.setPadding(0, 0, paddingRight, 0);
    this.tv_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgSize);
    int paddingLeft1 = getPaddingLeft();
    int paddingRight1 = getPaddingRight();
    int paddingTop1 = getPaddingTop();
    int paddingBottom1 = getPaddingBottom();


    if (bottomLine == true){
      this.vw_line.setVisibility(View.VISIBLE);
    }else{
      this.vw_line.setVisibility(View.GONE);
    }
    this.vw_line.setBackgroundColor(lineColor);
    setPadding(paddingLeft1, paddingTop1, paddingRight1, paddingBottom1);
    a.recycle();
  }

  public void setIcon(int icon){
	  Drawable tmp = getResources().getDrawable(icon);
	  // Bounds are required here too. The drawPadding from XML is not changed.
	  tmp.setBounds(0, 0, tmp.getMinimumWidth(), tmp.getMinimumHeight());
      // This replaces any left drawable, including one set from XML.
      this.tv_title.setCompoundDrawables(tmp, null, null, null);
  }
  
  public void setLine(boolean isShow){
	  if(isShow)
	  {
	    vw_line.setVisibility(View.VISIBLE);
	  }
	  else {
	    vw_line.setVisibility(View.GONE);
	  }
  }
  
  public void setTitle(SpannableString title)
  {
    if (title != null)
    {
      this.tv_title.setText(title);
    }
  }
  
  public void setTitle(String title)
  {
	    if (title != null)
	    {
	      this.tv_title.setText(title);
	    }
  }
  
  public String getTitle(){
	  return tv_title.getText().toString();
  }
  
  public void visiableMsg(boolean isVisiable){
	  
	  // GONE removes the message from layout, so it takes no space.
	  this.tv_msg.setVisibility(isVisiable?View.VISIBLE:View.GONE);
  }
  
  public void setMsg(String msg)
  {
    if (msg != null)
    {
      this.tv_msg.setText(msg);
    }
  }
  public void hasNext(boolean hasNext){
	  // A resource id of 0 removes the right drawable. The WithIntrinsicBounds variant sizes the
	  // drawable itself, so no setBounds call is needed.
	  this.tv_msg.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasNext?R.mipmap.next:0, 0);
  }
  
  public void setMsgColor(int color) {
    this.tv_msg.setTextColor(color);
  }
}
