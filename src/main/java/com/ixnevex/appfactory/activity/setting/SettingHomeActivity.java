package com.ixnevex.appfactory.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnevex.appfactory.R;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings: font size, the language (when the app is built with a choice of languages),
 * about us, the declaration and the suggestion form, each opening its screen.
 */
public class SettingHomeActivity extends BaseBackActivity4NoDetail implements AdapterView.OnItemClickListener {
    private final List<Class<?>> screens = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_setting_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting);
        List<String> names = new ArrayList<>();
        add(names, R.string.fontsize, FontSizeSettingActivity.class);
        if (DataInvokeUtil.IsBirdLanguage) {
            add(names, R.string.app_language_choose, LanguageChooseActivity.class);
        }
        add(names, R.string.aboutus, AboutUsActivity.class);
        add(names, R.string.declare, DeclareActivity.class);
        add(names, R.string.suggesstion, SuggesstionActivity.class);
        ListView list = (ListView) findViewById(R.id.settingList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
    }

    private void add(List<String> names, int name, Class<?> screen) {
        names.add(getString(name));
        screens.add(screen);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, screens.get(position));
        intent.putExtra("title", ((String) parent.getItemAtPosition(position)));
        startActivity(intent);
    }
}
