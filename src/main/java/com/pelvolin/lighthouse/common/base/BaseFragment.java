package com.pelvolin.lighthouse.common.base;

import com.pelvolin.frame.app.BaseFrameFrag;

/**
 * The base of lighthouse's fragments.
 */
public abstract class BaseFragment extends BaseFrameFrag {
}
