/*
 * Shows a dialog where the user picks one or more report reasons for a list item and submits them
 * through the controller. On show, reasons are fetched from the server into a static list when
 * that list is empty, and each one becomes a clickable text view. Clicks on those views toggle the
 * reason in and out of the selection. Clicking the submit view sends the selection as comma-joined
 * values and ids, shows a progress dialog while it waits, and closes everything when either
 * callback returns.
 */
package com.lanmelor.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.view.WarpLinearLayout;
import com.ixnevex.reslib.view.SimpleDialog;
import com.lanmelor.controler.LanmeLorJuBaoController;
import com.lanmelor.details.been.BaseMode;
import com.lanmelor.details.been.report.Report;
import com.lanmelor.details.been.report.ReportMode;
import com.lanmelor.model.listitem.LanmeLorListItem;

import java.util.ArrayList;
import java.util.List;

public class LanmeLorJuBaoDialog extends Dialog implements View.OnClickListener
{

    Context mContext;
    /**
     * Reasons the user has currently selected, in the order they were first toggled on; submit
     * refuses to send while this is empty.
     */
    List<Report> reportReason;
    View submitReport;
    WarpLinearLayout jubao_yuanyinlist;
    SimpleDialog simpleDialog;
    LanmeLorListItem lanmeLorListItem;
    LanmeLorJuBaoController lanmeLorJuBaoController;

    static List<Report> serverJuBaoReason;

    public LanmeLorJuBaoDialog(@NonNull Context context, LanmeLorListItem lanmeLorListItem)
    {
        super(context, R.style.ProgressDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_lanmelor_jubao);
        submitReport = findViewById(R.id.submitReport);
        jubao_yuanyinlist = findViewById(R.id.jubao_yuanyinlist);
        lanmeLorJuBaoController = new LanmeLorJuBaoController();

        // The static list is replaced on each construction, so a new dialog always fetches on its
        // first show; later shows of the same instance reuse what it already fetched.
        serverJuBaoReason = new ArrayList<>();

        reportReason = new ArrayList<>();
        submitReport.setOnClickListener(this);
        this.lanmeLorListItem = lanmeLorListItem;
    }

    @Override
    public void show()
    {
        super.show();
        if (lanmeLorJuBaoController == null)
            lanmeLorJuBaoController = new LanmeLorJuBaoController();
        // An empty list means nothing has been fetched yet. A response whose state is false goes
        // to the same error path as a failed request.
        if (serverJuBaoReason.size() == 0)
        {
            lanmeLorJuBaoController.getReportTypeList(new LanmeLorJuBaoController.GetJuBaoListListener<ReportMode>()
            {
                @Override
                public void getJuBaoDataResult(ReportMode data)
                {
                    if (data.isState())
                    {
                        serverJuBaoReason.addAll(data.getData().getMeta().getDynamic());
                        addJuBaoData(data.getData().getMeta().getDynamic());
                    }
                    else
                    {
                        getJuBaoDataError(mContext.getString(R.string.nojubaolist));
                    }
                }

                @Override
                public void getJuBaoDataError(String msg)
                {
                    // The result can arrive after the dialog has closed, so the toast is only
                    // shown while it is still visible.
                    if (isShowing())
                        ToastUtil.show(mContext, msg);
                }
            }, ReportMode.class);
        }
        else
        {
            addJuBaoData(serverJuBaoReason);
        }
    }

    public void addJuBaoData(List<Report> reason)
    {

        for (Report item : reason)
        {
            // Each reason view carries its Report as the tag, and onClick reads it back; because
            // the listener is this dialog, any click on a view other than submitReport is treated
            // as a reason toggle.
            TextView itemReasonView = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.lanmelor_jubao_dialogitem, null);
            itemReasonView.setText(item.getValue());
            jubao_yuanyinlist.addView(itemReasonView);
            itemReasonView.setTag(item);
            itemReasonView.setOnClickListener(this);
        }
    }

    @Override
    public void dismiss()
    {
        if (simpleDialog != null && simpleDialog.isShowing())
            simpleDialog.dismiss();
        // The controller is released and cleared on every dismiss, and show() builds a new one
        // before it is used again.
        lanmeLorJuBaoController.destory();
        lanmeLorJuBaoController = null;
        super.dismiss();
    }

    @Override
    public void onClick(View v)
    {
        if (v == submitReport)
        {
            // The loops join the selected reasons with commas. For example, values "A" and "B"
            // with ids 3 and 7 give "A,B" and "3,7". The trailing comma is always removed, which
            // only works because this size check guarantees that at least one comma was appended.
            if (reportReason.size() > 0)
            {
                UserInfo userInfo = UserInfo.getUserInfo(mContext);
                simpleDialog = new SimpleDialog(mContext);
                // The progress dialog cannot be cancelled, so the user waits for a callback; both
                // callbacks dismiss it before closing this dialog.
                simpleDialog.setCancelable(false);
                simpleDialog.updateText(R.string._submit_ing);
                simpleDialog.show();
                StringBuilder reported_content = new StringBuilder();
                StringBuilder reported_id = new StringBuilder();

                for (Report report : reportReason)
                {
                    reported_content.append(report.getValue()).append(",");
                }

                for (Report report : reportReason)
                {
                    reported_id.append(report.getId()).append(",");
                }
                reported_content.deleteCharAt(reported_content.length() - 1);
                reported_id.deleteCharAt(reported_id.length() - 1);

                lanmeLorJuBaoController.submitReport(reported_content.toString(),
                        reported_id.toString(),
                        lanmeLorListItem.getDynamicId(),
                        lanmeLorListItem.getDynamicType() > 4 ? "cms" : "dynamic",
                        userInfo.getUserid(),
                        new LanmeLorJuBaoController.SubmitJuBaoListListener<BaseMode>()
                        {
                            @Override
                            public void submitReportResult(BaseMode data)
                            {
                                simpleDialog.dismiss();
                                if (data.isState())
                                {
                                    ToastUtil.show(mContext, R.string.report_sucess);
                                }
                                else
                                {
                                    ToastUtil.show(mContext, R.string.report_failed);
                                }
                                // This dismiss also releases the controller, so the dialog must be
                                // shown again before another submit can happen.
                                dismiss();
                            }

                            @Override

                            public void submitReportError(String msg)
                            {
                                // A failed request is reported to the user the same way as a
                                // rejected one.
                                ToastUtil.show(mContext, R.string.report_failed);
                                simpleDialog.dismiss();
                                dismiss();
                            }

                        }, BaseMode.class);

            }
            else
                ToastUtil.show(mContext, R.string.please_choose_reportreason);

        }
        else
        {
            // The view's selected state and its membership in reportReason are flipped together,
            // so the highlighted views always match what is sent. The same tagged Report object is
            // removed on a second click.
            v.setSelected(!v.isSelected());
            Report report = (Report) v.getTag();
            if (reportReason.contains(report))
                reportReason.remove(report);
            else
                reportReason.add(report);
        }
    }
}
