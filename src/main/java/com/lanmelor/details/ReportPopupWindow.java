/*
 * Shows a popup window at the bottom of a parent view with the reason list layout, where tapping a
 * row toggles it in chosed and the id 0 row asks the OnReportClickListener to open an input box
 * instead. The constructor builds the whole view through initView, so the adapter exists before
 * setReportList stores the list and refreshes the rows. setReportList has to be called before the
 * list is laid out, because getItemCount reads reportList without a null check.
 */
package com.lanmelor.details;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;
import com.lanmelor.details.been.report.Report;

import java.util.ArrayList;
import java.util.List;

public class ReportPopupWindow extends PopupWindow implements View.OnClickListener {

    private View view;
    private Button submit;
    private Context context;
    private RecyclerView recyclerView;
    private MyAdapter adapter;
    private LayoutInflater layoutInflater;
    private List<Report> reportList;

    private int mainColor;

    /**
     * Reasons toggled by the user, in click order; nothing in this class clears it, so choices
     * persist for the window's lifetime.
     */
    private List<Report> chosed;

    private OnReportClickListener reportClickListener;

    /**
     * Needs a non-null listener, since onClick calls it for the id 0 row without a check.
     */
    public ReportPopupWindow(Context context, int mainColor, OnReportClickListener reportClickListener) {
        super(context);
        this.context = context;
        this.mainColor = mainColor;
        this.reportClickListener = reportClickListener;
        this.chosed = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
        initView();
    }

    public void setReportList(List<Report> reportList) {
        this.reportList = reportList;
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.report_action_sheet_layout, null);
        setContentView(view);
        submit = (Button) view.findViewById(R.id.reportSubmit);
        // The submit background must be a GradientDrawable in the layout or this cast throws; it
        // is tinted with mainColor.
        GradientDrawable drawable = (GradientDrawable) submit.getBackground();
        drawable.setColor(mainColor);
        submit.setBackground(drawable);
        recyclerView = (RecyclerView) view.findViewById(R.id.sheetRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // A non-null background goes with setOutsideTouchable so that a touch outside the window
        // can dismiss it.
        this.setBackgroundDrawable(new ColorDrawable());
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_report_anim);

    }

    /**
     * The parent view only provides the window token; the popup is placed at the bottom centre
     * with no offset.
     */
    public void showReportWindow(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Clicks other than on submit come from rows, whose tag is the bound Report; toggling
        // relies on Report's equals, so tapping A, B, then A leaves [B].
        if (v != submit) {
            Report report = (Report) v.getTag();
            if (report.getId() == 0) {
                reportClickListener.openInputBox();
            } else {
                if (chosed.contains(report)) {
                    chosed.remove(report);
                } else {
                    chosed.add(report);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Binds reportList rows against chosed: chosen titles use mainColor and others dark grey, and
     * only the id 0 row shows its enter image. Each row carries its Report as a tag and sends
     * clicks to the window.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(layoutInflater.inflate(R.layout.report_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Report report = reportList.get(position);
            if(chosed.contains(report)){
                holder.title.setTextColor(mainColor);
            }else {
                holder.title.setTextColor(0xff333333);
            }
            if (report.getId() == 0) {
                holder.enter.setVisibility(View.VISIBLE);
            } else {
                holder.enter.setVisibility(View.GONE);
            }
            holder.title.setText(report.getValue());
            holder.itemView.setTag(report);
            holder.itemView.setOnClickListener(ReportPopupWindow.this);
        }


        @Override
        public int getItemCount() {
            return reportList.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView enter;
        TextView title;

        MyViewHolder(View itemView) {
            super(itemView);
            enter = (ImageView) itemView.findViewById(R.id.enter);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }


    /**
     * Implemented by the caller, which decides how to show a free-text input when the id 0 row is
     * tapped.
     */
    public interface OnReportClickListener {
        void openInputBox();
    }
}
