package com.ixnevex.appfactory.activity.sign;

import com.ixnevex.appfactory.activity.setting.SuggesstionActivity;

/** The manual appeal of a user who can't sign in: it is sent as feedback (the feedback form under this name). */
public class ComplainActivity extends SuggesstionActivity {
}
