package com.ixnevex.reslib.interfaces;

import com.ixnevex.interactsdk.model.Ambush;
import com.ixnevex.reslib.enums.AfpAdCatalog;
import com.ixnevex.reslib.enums.Navigate;
import com.ixnevex.reslib.enums.StyleOther;
import com.ixnevex.reslib.model.LBSItem;

import java.util.ArrayList;

/**
 * Navigation module contract: each top-level catalog entry exposes its id, layout style, ads,
 * ambush list and LBS settings through these getters.
 */
public interface ICatalogNav {

	/**
	 * 获取功能模块id号
	 * @return
	 */
	public String getId();

	/**
	 * 获取功能模块名称
	 * @return
	 */
	public String getName();

	/**
	 * 一级标题的界面模式
	 * @return
	 */
	public int getStyle();

	/**
	 * 获取导航页特殊属性
	 * @return
	 */
	public StyleOther getStyleOther();

	/**
	 * 获 取导航模块标志，用于分栏出来的栏目产生唯一标志
	 * @return
	 */
	public String getCategory();

	/**
	 * 获取导航模块广告信息
	 * @return
	 */
	public AfpAdCatalog getAfpAdCatalog();

	/**
	 * 获取导航模块导航信息
	 * @return
	 */
	public Navigate getNavigate();

	/**
	 * 获取导航模块潜伏信息列表
	 * @return
	 */
	public ArrayList<Ambush> getAmbushList();

	/**
	 * 获取栏目打开方式
	 * @return
	 */
	public int getSnavigate_type();

	/**
	 * 获取LBS定位类型
	 * @return
	 */
	public int getLbs_ide();

	/**
	 * List of location candidates the module can switch between; getLbsItem returns the one
	 * currently in use.
	 */
	public ArrayList<LBSItem> getLbsItemList();

	
	/**
	 * 当前模块含有 LBS时，获取定位导航数据id
	 * @return
	 */
	public String getLbsNavigateDataId();

	/**
	 * 获取当前LBS信息
	 * @return
	 */
	public LBSItem getLbsItem();
}
