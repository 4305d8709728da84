/*
 * Fixes the item type to ModuleItem and sets the list and Context fields directly rather than
 * through BaseAdaptor's setters.
 */
package com.ixnevex.model.adaptor;

import android.content.Context;

import com.ixnevex.model.ModuleItem;

import java.util.List;

public abstract class BaseModuleItemAdaptor extends BaseAdaptor<ModuleItem> {
    public BaseModuleItemAdaptor(List<ModuleItem> modules, Context context){
        this.mContentListData=modules;
        this.mContext=context;
    }
}
