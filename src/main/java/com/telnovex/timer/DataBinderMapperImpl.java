/*
 * Maps data-binding layout ids and view tags to generated binding classes for four dialog layouts,
 * and chains to the mappers of two library modules. A layout resource id is first reduced to a
 * small internal constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked
 * against the expected "layout/..._0" string before the matching binding is constructed.
 * InnerLayoutIdLookup works the other way, from tag string to layout resource id, and
 * InnerBrLookup turns binding variable ids into names.
 */
package com.telnovex.timer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CalendarSettingsBinding;
import app.binding.CalendarSettingsBinding2;
import app.binding.ListLayoutBindingImpl;
import app.binding.TimerSettingsBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout constants start at 1 because SparseIntArray.get returns 0 for a missing key,
   * so 0 means "not a layout of this module".
   */
  public static final int LAYOUT_CLOCKSELECT = 1;

  public static final int LAYOUT_COUNTDOWNDAYFILTER = 2;

  public static final int LAYOUT_CUSTOMREPEAT = 3;

  public static final int LAYOUT_REPEATSELECT = 4;

  /**
   * Keys are layout resource ids and values are the LAYOUT_ constants; it is filled once in the
   * static block below and sized for exactly those four entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.R1, LAYOUT_CLOCKSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.V1, LAYOUT_COUNTDOWNDAYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.W1, LAYOUT_CUSTOMREPEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.u2, LAYOUT_REPEATSELECT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, so the method falls through to return null and the lookup is
    // left to the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its one exact tag. For example, layout V1 maps to 2, and its view
      // must be tagged "layout/dialog_countdown_day_filter_0"; any other tag raises
      // IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_CLOCKSELECT: {
          if("layout/dialog_clock_select_0".equals(tag)) {
            return new TimerSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clock_select is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNDAYFILTER: {
          if("layout/dialog_countdown_day_filter_0".equals(tag)) {
            return new ListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_countdown_day_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMREPEAT: {
          if("layout/dialog_custom_repeat_0".equals(tag)) {
            return new CalendarSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_repeat is invalid. Received: " + tag);
        }
        case  LAYOUT_REPEATSELECT: {
          if("layout/dialog_repeat_select_0".equals(tag)) {
            return new CalendarSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_repeat_select is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup. For a known layout id the first view
    // must carry a tag, and every path then ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from InnerLayoutIdLookup both give 0.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is registered; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the two library mappers in the order they are added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP: it maps the four tag strings to the same four layout
     * resource ids.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_clock_select_0", com.telnovex.timer.R.layout.R1);
      sKeys.put("layout/dialog_countdown_day_filter_0", com.telnovex.timer.R.layout.V1);
      sKeys.put("layout/dialog_custom_repeat_0", com.telnovex.timer.R.layout.W1);
      sKeys.put("layout/dialog_repeat_select_0", com.telnovex.timer.R.layout.u2);
    }
  }
}
