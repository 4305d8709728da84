/*
 * Shows a bottom-anchored report dialog where a logged-in user either toggles one or more preset
 * reasons in a list or types free text, then sends the report for authorId through the controller.
 * Callers create it with newInstance and must call setReportList, setJuBaoController and
 * setAuthorId before it is shown, because binding and both send paths use those fields without
 * null checks. Every list row routes its click back to onClick, which either toggles the reason in
 * mSelectedList or, for the id 0 row, swaps mainLayout for inputLayout and raises the keyboard.
 * submit and send show a progress dialog until the controller's listener replies, and dismissal
 * clears the typed text and the selection.
 */
package com.lanmelor.details;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.reslib.view.SimpleDialog;
import com.lanmelor.controler.LanmeLorJuBaoController;
import com.lanmelor.details.been.BaseMode;
import com.lanmelor.details.been.report.Report;

import java.util.ArrayList;
import java.util.List;

public class ReportDialogFragment extends DialogFragment implements View.OnClickListener {

    private View view;
    /**
     * Read from the arguments in onCreateView; it tints the submit button, the send text and the
     * titles of selected rows.
     */
    private int mainColor;
    private Button submit;
    /**
     * inputLayout and mainLayout are two panes of one layout; onClick keeps only one of them
     * visible at a time.
     */
    private View inputLayout;
    private View mainLayout;
    private View mBack;
    private TextView mSend;
    private EditText mEditText;
    private TextView mInputNumb;
    private RecyclerView recyclerView;
    private MyAdapter adapter;
    /**
     * Optional caller-supplied view that is hidden when the dialog closes; null is allowed.
     */
    private View translucentView;
    /**
     * Must be set before rows are bound, since getItemCount and onBindViewHolder read it directly.
     */
    private List<Report> reportList;
    private LanmeLorJuBaoController juBaoController;
    private String authorId;
    /**
     * Reasons toggled by the user, in click order, which is also their order in the submitted
     * strings. It is created in onCreateView, so onClick and onDismiss rely on the view having
     * been built.
     */
    private List<Report> mSelectedList;
    private SimpleDialog simpleDialog;
    /**
     * May be null; both keyboard helpers check it before use.
     */
    private InputMethodManager imm;

    /**
     * Stores mainColor in the arguments bundle, which the framework keeps when it recreates the
     * fragment, so onCreateView can read it back.
     */
    public static ReportDialogFragment newInstance(int mainColor) {
        ReportDialogFragment shareDialogFragment = new ReportDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mainColor", mainColor);
        shareDialogFragment.setArguments(bundle);
        return shareDialogFragment;
    }

    /**
     * Stores the reference without notifying the adapter; onResume refreshes the rows, so a list
     * set before the dialog appears is shown.
     */
    public void setReportList(List<Report> reportList) {
        this.reportList = reportList;
    }

    public void setJuBaoController(LanmeLorJuBaoController juBaoController) {
        this.juBaoController = juBaoController;
    }

    public void setTranslucentView(View translucentView) {
        this.translucentView = translucentView;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        simpleDialog = new SimpleDialog(getActivity());
        mainColor = getArguments().getInt("mainColor");
        view = inflater.inflate(R.layout.report_action_sheet_layout, container, false);
        mainLayout = view.findViewById(R.id.mainLayout);
        inputLayout = view.findViewById(R.id.inputLayout);
        submit = (Button) view.findViewById(R.id.reportSubmit);
        // The button's background must be a GradientDrawable in the layout, otherwise this cast
        // throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) submit.getBackground();
        drawable.setColor(mainColor);
        submit.setBackground(drawable);
        submit.setOnClickListener(this);
        mEditText = (EditText) view.findViewById(R.id.reportInputBox);
        // Keeps the character counter in step with every edit to the box.
        mEditText.addTextChangedListener(new MyTextWatcher());
        mBack = view.findViewById(R.id.reportBack);
        mSend = (TextView) view.findViewById(R.id.reportSend);
        mInputNumb = (TextView) view.findViewById(R.id.inputNumb);
        mSend.setTextColor(mainColor);
        mSend.setOnClickListener(this);
        mBack.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.sheetRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        mSelectedList = new ArrayList<>();
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    /**
     * Builds a titleless dialog pinned to the bottom at full width that closes on an outside tap;
     * DialogFragment then installs the view returned by onCreateView as its content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.report_action_sheet_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row so a list supplied through setReportList, and the current selection,
        // are displayed when the dialog comes to front.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets the text and selection so the next showing starts empty; the rows' highlight is
        // refreshed by the adapter call in onResume.
        super.onDismiss(dialog);
        mEditText.setText("");
        mSelectedList.clear();
        if (translucentView != null) {
            translucentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes false so the keyboard is hidden through the activity's decor view token rather
        // than the edit box's.
        hiddenKeyBroad(false);
    }

    @Override
    public void onClick(View v) {
        // Back hides the input pane and keyboard at once and brings the list pane back 200 ms
        // later, after the keyboard has begun to close.
        if (v == mBack) {
            inputLayout.setVisibility(View.GONE);
            hiddenKeyBroad(true);
            mainLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainLayout.setVisibility(View.VISIBLE);
                }
            }, 200);
        } else if (v == mSend) {
            // Sending and submitting both need a logged-in user; otherwise a toast is shown and
            // the login flow starts, and nothing is sent, so the user must tap again after logging
            // in.
            UserInfo userInfo = UserInfo.getUserInfo(getActivity());
            if (userInfo.isLogin()) {
                send(userInfo.getUserid());
            } else {
                Utility.showToast(getActivity(), getString(R.string.please_login));
                LoginUtils.invokeLogin(getActivity());
            }
        } else if (v == submit) {
            UserInfo userInfo = UserInfo.getUserInfo(getActivity());
            if (userInfo.isLogin()) {
                submit(userInfo.getUserid());
            } else {
                Utility.showToast(getActivity(), getString(R.string.please_login));
                LoginUtils.invokeLogin(getActivity());
            }
        } else {
            // Any other clicked view is a list row whose tag is the Report set in
            // onBindViewHolder.
            Report report = (Report) v.getTag();
            // id 0 is the free-text entry: switch to the input layout
            if (report.getId() == 0) {
                mainLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
                showKeyBroad();
            } else {
                // Toggling depends on Report's equals; for example tapping reasons A, B, then A
                // again leaves the list as [B].
                if (mSelectedList.contains(report)) {
                    mSelectedList.remove(report);
                } else {
                    mSelectedList.add(report);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * With isBack true the keyboard is hidden through the edit box's window token, otherwise
     * through the activity's decor view token.
     */
    private void hiddenKeyBroad(boolean isBack) {
        if (imm != null) {
            if (isBack) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            } else {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    /**
     * Waits 100 ms after the input pane has been made visible before asking for the keyboard on
     * the edit box.
     */
    private void showKeyBroad() {
        if (imm != null) {
            mEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(mEditText, 0);
                }
            }, 100);

        }
    }

    /**
     * Joins the values and ids of the selected reasons into comma-separated strings in selection
     * order; for example {3, "Spam"} then {5, "Abuse"} give "Spam,Abuse" and "3,5". With nothing
     * selected it returns without a request or a toast.
     */
    private void submit(String loginUid) {
        if (mSelectedList.size() > 0) {
            simpleDialog.show();
            StringBuilder reported_content = new StringBuilder();
            StringBuilder reported_id = new StringBuilder();
            for (Report report : mSelectedList) {
                reported_content.append(report.getValue()).append(",");
            }
            for (Report report : mSelectedList) {
                reported_id.append(report.getId()).append(",");
            }
            // Removing the trailing comma is safe here because the size check guarantees each
            // builder holds at least one entry and its comma.
            reported_content.deleteCharAt(reported_content.length() - 1);
            reported_id.deleteCharAt(reported_id.length() - 1);
            juBaoController.submitReport(reported_content.toString(), reported_id.toString(), authorId, "number", loginUid, new LanmeLorJuBaoController.SubmitJuBaoListListener<BaseMode>() {

                @Override
                public void submitReportResult(BaseMode data) {
                    // The progress dialog is closed first; on success the fragment is dismissed,
                    // which runs onDismiss and clears the selection, while a failed state shows
                    // the server's error message.
                    simpleDialog.dismiss();
                    if (data.isState()) {
                        ReportDialogFragment.this.dismiss();
                        Utility.showToast(getActivity(), getString(R.string.report_success));
                    } else {
                        Utility.showToast(getActivity(), data.getError().getMessage());
                    }
                }

                @Override
                public void submitReportError(String msg) {
                    Utility.showToast(getActivity(), msg);
                    simpleDialog.dismiss();
                }
            }, BaseMode.class);
        }
    }

    /**
     * Sends the trimmed text with id "0", the id of the free-text row, through the same controller
     * call as submit; empty text shows a prompt instead.
     */
    private void send(String loginUid) {
        if (mEditText.getText().toString().length() > 0) {
            simpleDialog.show();
            juBaoController.submitReport(mEditText.getText().toString().trim(), "0", authorId, "number", loginUid, new LanmeLorJuBaoController.SubmitJuBaoListListener<BaseMode>() {

                @Override
                public void submitReportResult(BaseMode data) {
                    simpleDialog.dismiss();
                    if (data.isState()) {
                        ReportDialogFragment.this.dismiss();
                        Utility.showToast(getActivity(), getString(R.string.report_send_success));
                    } else {
                        Utility.showToast(getActivity(), data.getError().getMessage());
                    }
                }

                @Override
                public void submitReportError(String msg) {
                    simpleDialog.dismiss();
                    Utility.showToast(getActivity(), msg);
                }
            }, BaseMode.class);
        } else {
            Utility.showToast(getActivity(), getString(R.string.report_please_input_content));
        }
    }

    /**
     * Binds reportList rows against the fragment's selection: selected titles use mainColor and
     * others dark grey, and only the id 0 row shows its enter image. Each row carries its Report
     * as a tag and reports clicks to the fragment.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.report_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Report report = reportList.get(position);
            if (mSelectedList.contains(report)) {
                holder.title.setTextColor(mainColor);
            } else {
                holder.title.setTextColor(0xff333333);
            }
            if (report.getId() == 0) {
                holder.enter.setVisibility(View.VISIBLE);
            } else {
                holder.enter.setVisibility(View.GONE);
            }
            holder.title.setText(report.getValue());
            holder.itemView.setTag(report);
            holder.itemView.setOnClickListener(ReportDialogFragment.this);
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
     * Only afterTextChanged does work: it shows the current length against 100, so 12 typed
     * characters display "12/100".
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mInputNumb.setText(mEditText.length() + "/100");
        }
    }

}
