/*
 * Stand-in for BasePopup 1.x (razerdp.basepopup, not served on Maven Central): a full-screen
 * PopupWindow over the activity that holds the subclass's view. As in the library, the view is
 * created in the constructor (onCreatePopupView), so subclasses can look up their views right after
 * super(); a tap on getClickToDismissView() dismisses it.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private final View mPopupView;
    private final PopupWindow mPopupWindow;

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        mPopupWindow.setFocusable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation initShowAnimation();

    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public View createPopupById(int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public void showPopupWindow() {
        View anchor = ((Activity) mContext).getWindow().getDecorView();
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
