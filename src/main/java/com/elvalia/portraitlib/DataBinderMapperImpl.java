/*
 * Resolves which generated binding class to build for an inflated layout of this module. A layout
 * resource id is first turned into a local number from 1 to 8 through layoutIdLookup.
 * getDataBinder then checks the root view's tag against the expected "layout/NAME_0" string before
 * building the binding. getLayoutId goes the other way, turning such a tag back into a resource id
 * by reflection on R.layout, and convertBrIdToString turns a variable id into its field name in
 * BindingVariables. collectDependencies supplies the mappers of other modules so their layouts can
 * be resolved too.
 */
package com.elvalia.portraitlib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import portrait.binding.FrameLayoutBindingImpl;
import portrait.binding.ItemOverlayBindingImpl;
import portrait.binding.ItemPreviewBindingImpl;
import portrait.binding.ItemSelectionBindingImpl;
import portrait.binding.PortraitBindingImpl;
import portrait.binding.PortraitRecyclerBindingImpl;
import portrait.binding.RecyclerBindingImpl;
import portrait.binding.ViewPortraitControllerBinding;

import app.portrait.BindingVariables;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to the local numbers 1–8 used by the switch in getDataBinder; an id
   * that is absent reads as 0, which every caller here treats as not belonging to this module.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(8);

  static {
    layoutIdLookup.put(R.layout.fragment_portrait, 1);
    layoutIdLookup.put(R.layout.fragment_portrait_edit, 2);
    layoutIdLookup.put(R.layout.item_portrait_color_picker, 3);
    layoutIdLookup.put(R.layout.item_portrait_image, 4);
    layoutIdLookup.put(R.layout.item_portrait_none, 5);
    layoutIdLookup.put(R.layout.layout_portrait_color_selection, 6);
    layoutIdLookup.put(R.layout.layout_portrait_selection, 7);
    layoutIdLookup.put(R.layout.view_portrait_controller, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elvalia.android_core.DataBinderMapperImpl());
    result.add(new com.elvalia.aspectratiorecyclerviewlib.DataBinderMapperImpl());
    result.add(new com.elvalia.billinglib.DataBinderMapperImpl());
    result.add(new com.elvalia.billinguilib.DataBinderMapperImpl());
    result.add(new com.elvalia.croppylib.DataBinderMapperImpl());
    result.add(new com.elvalia.dialogslib.DataBinderMapperImpl());
    result.add(new com.elvalia.imagesharelib.DataBinderMapperImpl());
    result.add(new com.elvalia.reviewlib.DataBinderMapperImpl());
    result.add(new net.elvalia.stickerkeyboardlib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so a layout from another module skips the
    // switch and the method returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to its layout, so this fails fast instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<layout name>_0" and builds that layout's
      // binding; any other tag throws IllegalArgumentException naming what was received. For
      // example, item_portrait_none maps to 5 and needs the tag "layout/item_portrait_none_0".
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_portrait_0".equals(tag)) {
            return new FrameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_portrait is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_portrait_edit_0".equals(tag)) {
            return new PortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_portrait_edit is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_portrait_color_picker_0".equals(tag)) {
            return new ItemSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_portrait_color_picker is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_portrait_image_0".equals(tag)) {
            return new ItemPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_portrait_image is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_portrait_none_0".equals(tag)) {
            return new ItemOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_portrait_none is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/layout_portrait_color_selection_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_portrait_color_selection is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/layout_portrait_selection_0".equals(tag)) {
            return new PortraitRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_portrait_selection is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/view_portrait_controller_0".equals(tag)) {
            return new ViewPortraitControllerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_portrait_controller is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null without consulting the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a layout of this module the first view must carry a tag or this throws; otherwise, as
    // for any other id, the result is null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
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
    // A tag reads "layout/NAME_0"; the id is looked up by the layout's name.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Drops the 7-character prefix and the 2-character suffix, so "layout/item_portrait_image_0"
    // gives "item_portrait_image".
    String name = tag.substring("layout/".length(), tag.length() - 2);
    try {
      // A name with no matching field on R.layout throws and is caught below as 0. A field that
      // exists but is not a key in layoutIdLookup also gives 0, so only this module's eight
      // layouts resolve.
      int id = R.layout.class.getField(name).getInt(null);
      return layoutIdLookup.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Linear scan of the public fields: the first whose static int value equals localId supplies
    // the name, and no match gives null.
    for (Field field : BindingVariables.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException ignored) {
      }
    }
    return null;
  }
}
