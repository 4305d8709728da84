package com.pelvolin.lighthouse.common.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How BaseActivity sets up a screen.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityParam {
    /** Whether the screen has the toolbar above its layout. */
    boolean isShowToolBar() default true;

    /** Whether the layout reaches under a translucent status bar. */
    boolean isImmerse() default true;

    /** Whether the page's time is tracked under the class's name. */
    boolean isAnalyzeAutoStart() default true;
}
