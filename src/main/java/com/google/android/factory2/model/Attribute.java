/*
 * Abstract base for one XML attribute that the inflation factory re-applies to a view. It stores
 * the attribute's name and raw value, plus the resource type, entry name and id when the value is
 * a reference. Subclasses provide updateAttribute, which uses these fields. getAttributeId
 * converts a reference value into its numeric resource id.
 */
package com.google.android.factory2.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.factory2.utils.FactoryTools;

public abstract class Attribute implements IAttribute {

    /**
     * The constant names must match the XML attribute names exactly, because Factory2Impl matches
     * raw attribute names against name() and valueOf.
     */
    public enum AttributeNameEnum {
        textSize, background, padding, layout_margin
    }

    /***
     * 资源类型名
     */
    public enum AttributeTypeEnum {
        layout, drawable, mipmap, menu, raw, anim, string, style,
        styleable, integer, id, dimen, color, bool, attr,
    }

    /*
     * 属性名
     */
    private String attributeName;
    /*
     * 属性值
     */
    private String attributeValue;
    /*
     * 属性值引用的资源类型
     */
    private String attributeType;
    /*
     * 属性值如果是引用其他属性的，为其名字
     */
    private String attributeRefName;
    /*
     * 属性值如果是引用其他属性的，为其Id
     */
    private int attributeRefResId;

    /*
     * 获取属性值引用的资源id，不是引用时返回0
     * @param context 用于按名字和类型查找资源id
     */
    public int getAttributeId(Context context) {
        // Returns 0 unless the value starts with "@". For example, "@2131165184" yields
        // 2131165184, while "14sp" yields 0.
        int id = 0;
        if (!TextUtils.isEmpty(attributeValue)
                && attributeValue.startsWith("@")) { // 如果是id
            try {
                // 获取id
                id = Integer.parseInt(attributeValue.substring(1));
            } catch (Exception numberFormatException) {
                //数字转换出错了
                numberFormatException.printStackTrace();
                // 不是具体的数值
                if (context != null) {
                    // The fallback lookup runs only when the ref name and type are already set.
                    // Factory2Impl sets those only after this method returns a positive id, so on
                    // its first call a non-numeric reference yields 0.
                    if (!TextUtils.isEmpty(attributeRefName)
                            && !TextUtils.isEmpty(attributeType)) {
                        // 按名字和类型查找资源id
                        id = FactoryTools.getResId(context, attributeName, attributeType);
                    }
                }
            }
        }
        return id;
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }

    @Override
    public void setAttributeName(String attrName) {
        this.attributeName = attrName;
    }

    @Override
    public String getAttributeValue() {
        return attributeValue;
    }

    @Override
    public void setAttributeValue(String attrValue) {
        this.attributeValue = attrValue;
    }

    @Override
    public String getAttributeType() {
        return attributeType;
    }

    @Override
    public void setAttributeType(String attrType) {
        this.attributeType = attrType;
    }

    @Override
    public String getAttributeRefName() {
        return attributeRefName;
    }

    @Override
    public void setAttributeRefName(String attrRefName) {
        this.attributeRefName = attrRefName;
    }

    @Override
    public int getAttributeRefResId() {
        return attributeRefResId;
    }

    @Override
    public void setAttributeRefResId(int attrRefResId) {
        this.attributeRefResId = attrRefResId;
    }

}
