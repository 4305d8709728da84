/*
 * LayoutInflater Factory2 that creates views for one AppCompat activity. For views whose XML sets
 * the res-auto boolean android_factory2 to true, it turns textSize, background, padding and
 * layout_margin into attribute objects and applies them at once. The recorded views can be
 * refreshed with updateView, pruned with removeDestoryView once detached, and all dropped by
 * destory. After destory, onCreateView returns null and the inflater creates views by its default
 * path.
 */
package com.google.android.factory2.view.layoutInflate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.factory2.model.Attribute;
import com.google.android.factory2.model.Background;
import com.google.android.factory2.model.IAttribute;
import com.google.android.factory2.model.InflatedView;
import com.google.android.factory2.model.LayoutParam;
import com.google.android.factory2.model.TextSize;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class Factory2Impl implements InflateFactory2 {
    public static final String TAG = Factory2Impl.class.getSimpleName();
    /**
     * The app-defined attribute namespace, so a layout opts a view in with
     * app:android_factory2="true".
     */
    public static final String DEFAULT_SCHEMA_NAME = "http://schemas.android.com/apk/res-auto";
    public static final String ANDROID_FACTORY2 = "android_factory2";

    AppCompatActivity appCompatActivity;

    // 解析出需要特殊解析的属性列表
    public Set<String> needCheckedAttributes;

    // 已经解析出存在的属性的View列表，将其保持并进行更新
    public Set<InflatedView> inflatedViews = Collections.synchronizedSet(new ArraySet<InflatedView>());

    boolean isDispose = false;

    public Factory2Impl(@NonNull AppCompatActivity activity) {
        appCompatActivity = activity;
        needCheckedAttributes = Collections.synchronizedSet(new ArraySet<String>());
        Attribute.AttributeNameEnum[] anes = Attribute.AttributeNameEnum.values();
        for (Attribute.AttributeNameEnum attributeNameEnum : anes) {
            needCheckedAttributes.add(attributeNameEnum.name());
        }
    }

    public boolean isDispose() {
        return isDispose;
    }

    // 已经解析出存在的属性的View列表，将其保持并进行更新
    protected final Set<InflatedView> getInflatedViews() {
        return inflatedViews;
    }

    /**
     * The standard (Context, AttributeSet) view constructor, used for fully qualified class names.
     */
    private final static Class<?>[] constructorSignature = new Class[]{
            Context.class, AttributeSet.class};

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // A null result lets LayoutInflater create the view itself.
        if (isDispose() || context == null)
            return null;
        View view = null;
        if (appCompatActivity != null) {
            /***
             * 先把创建View的职责，交给AppCompatDelegate
             */
            view = appCompatActivity.getDelegate().createView(parent, name, context, attrs);
            if (view == null) {
                /***
                 * AppCompatDelegate 未创建时再交给当前Activity的onCreateView方法。
                 */
                view = appCompatActivity.onCreateView(parent, name, context, attrs);
            }

        }
        if (view == null) {
            /***
             * 仍未创建时自行创建View。
             */
            if (-1 == name.indexOf('.')) {
                // 没有包名，按系统包前缀创建
                if ("View".equalsIgnoreCase(name)) {
                    view = createView(name, context, attrs, "android.view.");
                }
                if (view == null) {
                    view = createView(name, context, attrs, "android.widget.");
                }
                if (view == null) {
                    view = createView(name, context, attrs, "android.webkit.");
                }
            } else {
                try {
                    // A custom view class is loaded and built through its two-argument
                    // constructor. Any failure falls back to LayoutInflater.createView with no
                    // prefix.
                    Class<? extends View> clazz = context.getClassLoader().loadClass(
                            name).asSubclass(View.class);
                    Constructor<? extends View> constructor = clazz.getConstructor(constructorSignature);
                    constructor.setAccessible(true);
                    view = constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    view = createView(name, context, attrs, null);
                }
            }

        }
        // Runs even when view is null; handleAttribute checks for that itself.
        handleAttribute(attrs, view);

        return view;

    }

    /**
     * Returns null instead of throwing, so the caller can try the next prefix.
     */
    View createView(String name, Context context, AttributeSet attrs, String prefix) {
        View view = null;
        try {
            view = LayoutInflater.from(context).createView(name, prefix, attrs);
        } catch (Exception e) {
            // can't be create
        }
        return view;
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        // The older Factory entry point delegates with a null parent.
        return onCreateView(null, name, context, attrs);
    }

    // 保持View并更新其属性值
    @Override
    public void handleAttribute(AttributeSet attrs, View view) {

        // The default is false, so views without the flag are created but not recorded.
        boolean isFontFactoryEnabled = attrs.getAttributeBooleanValue(
                DEFAULT_SCHEMA_NAME,
                ANDROID_FACTORY2, false);
        // 如果配置了属性：android_factory2 = true
        if (isFontFactoryEnabled && view != null) {
            // node的全部属性个数
            int n = attrs.getAttributeCount();
            InflatedView inflatedView = null;
            for (int i = 0; i < n; i++) {
                // 获取属性名
                String attributeName = attrs.getAttributeName(i);
                // 属性值
                String attributeValue = attrs.getAttributeValue(i);
                if (needCheckedAttributes.contains(attributeName)) {
                    // The InflatedView is created only when the first recognized attribute
                    // appears.
                    if (inflatedView == null) {
                        inflatedView = new InflatedView();
                    }
                    IAttribute attribute = createAttribute(attributeName);
                    if (attribute == null)
                        continue;
                    attribute.setAttributeName(attributeName);
                    attribute.setAttributeValue(attributeValue);

                    // 如果属性值为id引用，则进行获取解析
                    int id = attribute.getAttributeId(view.getContext());
                    if (id > 0) {
                        attribute.setAttributeRefResId(id);
                        // 获取资源的类型名称
                        attribute.setAttributeType(view.getContext().getResources().getResourceTypeName(id));
                        // 获取资源的 item name
                        attribute.setAttributeRefName(view.getContext().getResources().getResourceEntryName(id));
                    }
                    inflatedView.attributes.add(attribute);

                }
                // Logs every attribute of a flagged view, whether it matched or not.
                Log.w(TAG, attributeName + " , " + attributeValue);
            }

            // Only views with at least one recognized attribute are kept. They are updated
            // immediately, so the factory's handling replaces what normal inflation applied.
            if (inflatedView != null && inflatedView.attributes.size() > 0) {
                inflatedView.view = view;
                synchronized (inflatedViews) {
                    inflatedViews.add(inflatedView);
                }
                inflatedView.updateView();
            }
        }

    }

    @Override
    public IAttribute createAttribute(String attributeName) {
        IAttribute attribute = null;
        Attribute.AttributeNameEnum constCondition = null;
        try {
            // valueOf throws for names that are not constants; that exception is caught, leaving
            // attribute null. padding and layout_margin share the LayoutParam implementation.
            constCondition = Attribute.AttributeNameEnum.valueOf(attributeName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (constCondition != null) {
            /***
             * 根据不同的属性创建不同的自定义属性的实现类。
             */
            switch (constCondition) {
                case textSize:
                    attribute = new TextSize();
                    break;
                case padding:
                    attribute = new LayoutParam();
                    break;
                case layout_margin:
                    attribute = new LayoutParam();
                    break;
                case background:
                    attribute = new Background();
                    break;
                default:
            }
        }

        return attribute;
    }

    // 当资源变动时可以进行刷新
    @Override
    public void updateView() {
        // Re-applies every recorded attribute to its view.
        for (InflatedView inflatedView : inflatedViews) {
            inflatedView.updateView();
        }
    }

    @Override
    public void removeDestoryView() {
        if (inflatedViews != null) {
            synchronized (inflatedViews) {
                // 清理删除的View
                Iterator<InflatedView> iterators = inflatedViews.iterator();
                while (iterators != null && iterators.hasNext()) {
                    InflatedView inflatedView = iterators.next();
                    if (inflatedView.view != null) {
                        // Detached views are emptied and dropped, so later updates skip them.
                        if (!ViewCompat.isAttachedToWindow(inflatedView.view)) {
                            inflatedView.attributes.clear();
                            inflatedView.attributes = null;
                            inflatedView.view = null;
                            iterators.remove();
                        }
                    }
                }
            }

        }

    }


    @Override
    public void destory() {
        // isDispose is set first, so any later onCreateView call returns null.
        isDispose = true;
        appCompatActivity = null;
        if (inflatedViews != null) {
            inflatedViews.clear();
            inflatedViews = null;
        }
        if (needCheckedAttributes != null) {
            needCheckedAttributes.clear();
            needCheckedAttributes = null;
        }
    }
}
