/*
 * Adjusts the status bar: reads its height, sets its color, makes it transparent, decides whether
 * content fits under it, and switches between dark and light icons. Dark-icon mode dispatches by
 * mode type to the standard system UI flag or to vendor paths. Those vendor paths use reflection
 * on classes and fields that exist only on those ROMs, and each returns false when the reflection
 * throws.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏相关
 */
public class StatusBarUtil {

  /**
   * Source-only marker for mode parameters; it lists no allowed values itself.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface StatusBarMode {}

  public static final int MODE_MIUI = 0;
  public static final int MODE_MEIZU = 1;
  /**
   * Any mode other than MODE_MIUI and MODE_MEIZU takes the decor-flag path.
   */
  public static final int MODE_DEFAULT = 3;
  
  /**
   * 获取状态栏高度(px)
   */
  public static int getStatusBarHeight(Context context) {
    Resources resources = context.getResources();
    // Looks up the framework dimen by name and falls back to 0 when it is missing.
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
  }
  
  /**
   * set status bar drag black or deep modes
   */
  public static boolean setDarkMode(Activity activity, boolean isDark) {
      // Always takes the decor-flag path and returns true whatever that path returns.
      setDarkMode(activity, MODE_DEFAULT, isDark);
      return true;
  }
  
  /**
   * set status bar drag black or deep modes by modes type
   * 
   * @param modeType the mode of activity status bar who's drag
   * MODE_MIUI for miui or MIDE_MEIZU for meizu
   */
  public static boolean setDarkMode(Activity activity, @StatusBarMode int modeType, boolean isDark) {
      switch (modeType) {
          case MODE_MIUI:
              return setDarkModeMiui(activity, isDark);
          case MODE_MEIZU:
              return setDarkModeMeizu(activity, isDark);
          default:
              return setDarkModeDecor(activity, isDark);
      }
  }
  
  public static void setStatusBarColor(Activity activity, int color) {
      activity.getWindow().setStatusBarColor(color);
  }
  
  @TargetApi(19)
  public static void setTransparentStatusBar(Activity activity) {
    Window window = activity.getWindow();
    // 页面显示区域扩展至整个屏幕，但是状态栏依然会显示
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
  }
  
  public static void setContentFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
      // Acts on the first child of the content frame, which is the layout root set by
      // setContentView. It does nothing while the frame is empty.
      final ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
      if (contentView.getChildCount() > 0) {
          final ViewGroup contentContainer = (ViewGroup) contentView.getChildAt(0);
          if (contentContainer != null) {
              // 设置布局边框适配状态栏/键盘与应用活动窗口重叠
              contentContainer.setFitsSystemWindows(fitSystemWindows);
          }
      }
  }
  
  private static boolean setDarkModeDecor(Activity activity, boolean isDark) {
      View decor = activity.getWindow().getDecorView();
      if (decor != null) {
          int ui = decor.getSystemUiVisibility();
          // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark icons. Other visibility bits are kept, and
          // the flags are written only when they change.
          if (isDark) { ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; } 
          else { ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; }
          if (decor.getSystemUiVisibility() != ui) {
              decor.setSystemUiVisibility(ui);
          }
          return true;
      }
      return false;
  }
  
  private static boolean setDarkModeMiui(Activity activity, boolean isDark) {
      try {
          Window window = activity.getWindow();
          Class<? extends Window> clazz = activity.getWindow().getClass();
          int darkModeFlag = 0;
          // The flag value is read from MiuiWindowManager$LayoutParams and passed to the window's
          // hidden setExtraFlags(value, mask). Passing the flag as value sets it, and passing 0
          // clears it.
          Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
          Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
          darkModeFlag = field.getInt(layoutParams);
          Method extraFlagField = clazz.getDeclaredMethod("setExtraFlags", int.class, int.class);
          extraFlagField.setAccessible(true);
          if (isDark) extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
          else extraFlagField.invoke(window, 0, darkModeFlag);
          return true;
      } catch (Exception e) {
          e.printStackTrace();
          return false;
      }
  }

  private static boolean setDarkModeMeizu(Activity activity, boolean isDark) {
      try {
          Window window = activity.getWindow();
          WindowManager.LayoutParams lp = window.getAttributes();
          // The static bit MEIZU_FLAG_DARK_STATUS_BAR_ICON is toggled in the meizuFlags field of
          // the window attributes. setAttributes must then reapply them, because changing the
          // field alone has no effect.
          Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
          Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
          darkFlag.setAccessible(true);
          meizuFlags.setAccessible(true);
          int bit = darkFlag.getInt(null);
          int value = meizuFlags.getInt(lp);
          if (isDark) { value |= bit; } 
          else { value &= ~bit; }
          meizuFlags.setInt(lp, value);
          window.setAttributes(lp);
          return true;
      } catch (Exception e) {
          e.printStackTrace();
          return false;
      }
  }
}
