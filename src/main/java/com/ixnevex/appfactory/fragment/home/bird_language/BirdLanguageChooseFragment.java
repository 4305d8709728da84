/*
 * Lets the user choose among three app languages. Each view's click maps to a language string
 * resource, which is stored through AppConfig and split at "_" into two parts for
 * ContextWrapperX.wrap. The activity's intent is then replaced with one carrying BirdLanguage set
 * to true.
 */
package com.ixnevex.appfactory.fragment.home.bird_language;

import android.content.Intent;
import android.view.View;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.ContextWrapperX;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.fragment.BaseFragment;

/**
 * 语言选择设置fragment
 */
public class BirdLanguageChooseFragment extends BaseFragment implements View.OnClickListener {

    /**简体中文*/
    protected View app_language_chinese_simple;
    /**哈语*/
    protected View app_language_hayu;
    /**维语*/
    protected View app_language_weiyu;

    /**
     * Intent extra key that marks the language as just changed.
     */
    public static final String BirdLanguage = "BirdLanguage";

    @Override
    public int getLayoutResID() {
        return R.layout.bird_language_choose_fragment;
    }

    @Override
    public void initView() {
        app_language_chinese_simple = Utility.findViewById(mRootView, R.id.app_language_chinese_simple);
        app_language_hayu = Utility.findViewById(mRootView, R.id.app_language_hayu);
        app_language_weiyu = Utility.findViewById(mRootView, R.id.app_language_weiyu);

        app_language_chinese_simple.setOnClickListener(this);
        app_language_hayu.setOnClickListener(this);
        app_language_weiyu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 重新切换语言
        AppConfig appConfig = new AppConfig(getActivity());
        String language = "";
        switch (v.getId()) {
            case R.id.app_language_hayu:
                language = getActivity().getResources().getString(R.string.language_hayu);
                break;
            case R.id.app_language_weiyu:
                language = getActivity().getResources().getString(R.string.language_weiyu);
                break;
            // The simplified Chinese view, and any other clicked id, use the language_cn string.
            default:
                language = getActivity().getResources().getString(R.string.language_cn);
                break;
        }

        // The resource string must contain an underscore; otherwise index 1 does not exist and the
        // second split throws ArrayIndexOutOfBoundsException.
        String prefixLanguage = language.split("_")[0];
        String subfixLanguage = language.split("_")[1];

        // The choice is handed to AppConfig before the context is wrapped.
        appConfig.setAppLanguage(language);
        ContextWrapperX.wrap(getActivity(), prefixLanguage, subfixLanguage, false);
        Intent intent = new Intent();
        intent.putExtra(BirdLanguage, true);
        // Replaces the activity's intent rather than starting a new activity, so later reads of
        // getIntent see the flag.
        getActivity().setIntent(intent);
    }

}
