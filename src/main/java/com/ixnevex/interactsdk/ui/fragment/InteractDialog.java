package com.ixnevex.interactsdk.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.interactsdk.model.AmbushDetail;

/** Shows an interact activity (ambush) by its name; a tap on it hands the activity to the observer. */
public class InteractDialog extends DialogFragment {
    static final String AMBUSH = "ambush";

    public interface InteractClickObserver {
        void triggerAmbush(AmbushDetail ambushDetail);
    }

    private InteractClickObserver observer;

    public void setAmbushClickListener(InteractClickObserver observer) {
        this.observer = observer;
    }

    public void show(FragmentManager manager, AmbushDetail ambushDetail) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(AMBUSH, ambushDetail);
        setArguments(arguments);
        show(manager, AMBUSH);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final AmbushDetail ambushDetail = (AmbushDetail) getArguments().getSerializable(AMBUSH);
        TextView name = new TextView(inflater.getContext());
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        name.setPadding(padding, padding, padding, padding);
        name.setGravity(Gravity.CENTER);
        name.setText(ambushDetail.getAct_name());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (observer != null) {
                    observer.triggerAmbush(ambushDetail);
                }
            }
        });
        return name;
    }
}
