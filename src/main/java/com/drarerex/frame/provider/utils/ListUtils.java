package com.drarerex.frame.provider.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.realm.annotations.Ignore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers for lists, arrays and maps, and the item click wiring of the adapters.
 */
public class ListUtils {

    private static final String TAG = "ListUtils";

    private ListUtils() {
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isListNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return !isListNotEmpty(list);
    }

    public static boolean isListEmpty(Object[] array) {
        return !isListNotEmpty(array);
    }

    /**
     * True only when every given list holds at least one item.
     */
    public static boolean isAllListNotEmpty(Collection<?>... lists) {
        if (lists == null || lists.length == 0) {
            return false;
        }
        for (Collection<?> list : lists) {
            if (isListEmpty(list)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static int getSize(Collection<?> list) {
        return list != null ? list.size() : 0;
    }

    @SafeVarargs
    public static <T> T[] toArray(T... items) {
        return items;
    }

    public static List<Long> stringArrayToLongList(String[] stringArray) {
        final List<Long> longList = new ArrayList<>();
        if (stringArray != null) {
            for (String value : stringArray) {
                try {
                    longList.add(Long.parseLong(value.trim()));
                } catch (Exception e) {
                    Logger.e(TAG, "stringArrayToLongList: value: " + value, e);
                }
            }
        }
        return longList;
    }

    /**
     * Position of the first item equal to the given one, or -1.
     */
    public static <T> int findItemPosition(List<T> list, T item) {
        if (isListEmpty(list) || item == null) {
            return -1;
        }
        return list.indexOf(item);
    }

    /**
     * Sorts in place by natural order; a list that can't be sorted is left as it is.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void safeSort(List list) {
        if (isListNotEmpty(list)) {
            try {
                Collections.sort(list);
            } catch (Exception e) {
                Logger.e(TAG, "safeSort: ", e);
            }
        }
    }

    /**
     * Removes repeated items in place, keeping the first of each.
     */
    public static <T> void distinctList(List<T> list) {
        if (isListNotEmpty(list)) {
            final List<T> distinct = new ArrayList<>(new LinkedHashSet<>(list));
            list.clear();
            list.addAll(distinct);
        }
    }

    public static <T> void shuffle(List<T> list) {
        if (isListNotEmpty(list)) {
            Collections.shuffle(list);
        }
    }

    /**
     * At most limit items from offset on; an empty list when offset is past the end.
     */
    public static <T> List<T> safeOffsetList(List<T> list, int offset, int limit) {
        if (isListEmpty(list) || offset < 0 || offset >= list.size() || limit <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(offset, offset + Math.min(limit, list.size() - offset)));
    }

    /**
     * Moves the item to the position; true only when it moved.
     */
    public static <T> boolean moveItemToPosition(List<T> list, T item, int position) {
        final int currentPosition = findItemPosition(list, item);
        if (currentPosition < 0 || position < 0 || position >= list.size() || currentPosition == position) {
            return false;
        }
        final T movingItem = list.remove(currentPosition);
        list.add(position, movingItem);
        return true;
    }

    public static boolean equalsToString(Object first, Object second) {
        return String.valueOf(first).equals(String.valueOf(second));
    }

    /**
     * Maps the index of an item inside a span (page) of row x column cells to the item's position.
     * Pages are filled row by row while the list runs column by column, and vice versa.
     */
    public static int getItemPositionFromSpanIndex(int spanIndex, int row, int column) {
        final int pageSize = row * column;
        if (pageSize <= 0) {
            return spanIndex;
        }
        final int page = spanIndex / pageSize;
        final int indexInPage = spanIndex % pageSize;
        final int rowIndex = indexInPage % row;
        final int columnIndex = indexInPage / row;
        return page * pageSize + rowIndex * column + columnIndex;
    }

    /**
     * A deep copy made by writing the object to JSON and reading it back.
     */
    public static <T> T cloneObject(T object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        final Gson gson = getGson();
        return gson.fromJson(gson.toJson(object, clazz), clazz);
    }

    /**
     * A new instance of the class with every field the store keeps copied over (a shallow copy);
     * static, transient and {@link Ignore} fields are left as the new instance has them.
     */
    public static <T> T copyObjectProperties(T object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        try {
            final T copy = clazz.getDeclaredConstructor().newInstance();
            Class<?> type = clazz;
            while (type != null && type != Object.class) {
                for (Field field : type.getDeclaredFields()) {
                    final int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                            || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
                type = type.getSuperclass();
            }
            return copy;
        } catch (Exception e) {
            Logger.e(TAG, "copyObjectProperties: ", e);
            return null;
        }
    }

    public static <T> ArrayList<T> cloneListProperties(List<T> list, Class<T> clazz) {
        final ArrayList<T> clonedList = new ArrayList<>();
        if (isListNotEmpty(list)) {
            for (T item : list) {
                clonedList.add(cloneObject(item, clazz));
            }
        }
        return clonedList;
    }

    /**
     * Like cloneListProperties, but each item is cloned as its own class.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> cloneDifferedTypeListProperties(List<T> list) {
        final ArrayList<T> clonedList = new ArrayList<>();
        if (isListNotEmpty(list)) {
            for (T item : list) {
                clonedList.add(item == null ? null : cloneObject(item, (Class<T>) item.getClass()));
            }
        }
        return clonedList;
    }

    public static <T> void makeOnItemClickForList(int position,
                                                  BaseRecyclerAdapter.ItemClickListener<T> itemClickListener,
                                                  List<T> itemList) {
        if (itemClickListener != null && itemList != null && position >= 0 && position < itemList.size()) {
            itemClickListener.onItemClicked(position);
            itemClickListener.onItemClicked(itemList.get(position));
        }
    }

    public static <T> void makeOnItemClickForList(View view, RecyclerView.ViewHolder viewHolder,
                                                  BaseRecyclerAdapter.ItemClickListener<T> itemClickListener,
                                                  List<T> itemList) {
        makeOnItemClickForList(new OnAsyncGetter<Integer, Void>() {
            @Override
            public Integer onGet() {
                return viewHolder.getBindingAdapterPosition();
            }
        }, view, itemClickListener, itemList);
    }

    /**
     * The click reads the position from the getter at click time, so moved holders report their
     * current item.
     */
    public static <T> void makeOnItemClickForList(OnAsyncGetter<Integer, ?> positionGetter, View view,
                                                  BaseRecyclerAdapter.ItemClickListener<T> itemClickListener,
                                                  List<T> itemList) {
        if (view == null || itemClickListener == null) {
            return;
        }
        view.setOnClickListener(v -> {
            final Integer position = positionGetter.onGet();
            if (position != null && position != RecyclerView.NO_POSITION) {
                makeOnItemClickForList(position, itemClickListener, itemList);
            }
        });
    }

    private static Gson getGson() {
        final FrameApp<?> frameApp = FrameApp.getInstance();
        final Gson gson = frameApp != null ? frameApp.getGsonInstance() : null;
        return gson != null ? gson : new Gson();
    }
}
