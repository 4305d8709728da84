package com.evmetro.znj.community.forum.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.evmetro.znj.R;

/** The emoji panel: a click on an emoji or on the delete key goes to the listener. */
public class FaceFragment extends Fragment {

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji item);
    }

    private OnEmojiClickListener mListener;

    public static FaceFragment instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face, container, false);
        final String[] codes = getResources().getStringArray(R.array.zjfm_emoji);
        GridView grid = view.findViewById(R.id.face_grid);
        grid.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, codes));
        grid.setOnItemClickListener((parent, v, position, id) -> {
            if (mListener != null) {
                mListener.onEmojiClick(new Emoji(codes[position]));
            }
        });
        view.findViewById(R.id.face_delete).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onEmojiDelete();
            }
        });
        return view;
    }
}
