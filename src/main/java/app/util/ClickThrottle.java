package app.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法级点击节流注解
 *
 * 默认间隔 1000ms，可通过 value 自定义。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ClickThrottle {
    /**
     * 点击防抖间隔（毫秒）
     */
    long value() default 1000;
}
