/*
 * Grid of module entries whose column count comes from the server frame setting: 3 columns when
 * frame is "1", otherwise 2. Items come from getSettingGridListData, which returns an empty list
 * here, so the grid stays empty unless an override supplies items.
 */
package com.ixnevex.appfactory.fragment.home;

import android.view.View;
import android.widget.GridView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.adaptor.MoreSettingAdaptor;
import com.ixnevex.appfactory.fragment.BaseMenuFragment;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

public class MoreSettingFragment extends BaseMenuFragment {

	protected GridView settingGrid;

	protected View searchEntrance;

	/**
	 * The column counts are public fields, read only when initView runs, so changes must happen
	 * before then.
	 */
	public int notMenuModeNumColumns = 3;

	public int menuModeNumColumns = 2;

	@Override
	public int getLayoutResID() {
		return R.layout.fragment_moresetting;
	}

	@Override
	public void initView() {
		super.initView();
		settingGrid = (GridView) findViewById(R.id.settingGrid);
		searchEntrance = findViewById(R.id.searchEntrance);
        if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame())){
            settingGrid.setNumColumns(notMenuModeNumColumns);
        } else {
            settingGrid.setNumColumns(menuModeNumColumns);
        }

		MoreSettingAdaptor adaptor = new MoreSettingAdaptor(getSettingGridListData(), getActivity());
		settingGrid.setAdapter(adaptor);

	}

	protected List<ModuleItem> getSettingGridListData() {
		return new ArrayList<>();
	}

}
