/*
 * Groups camera sizes by aspect ratio. add files each size under the first existing ratio that
 * matches it, or under a new ratio built from the size's own width and height. sizes and
 * getTargetSizes later read the groups back for a requested ratio. Each group is a TreeSet, so its
 * order and its duplicate test come from how Size compares.
 */
package com.galsatix.jscamera;

import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class SizeMap {

    private final ArrayMap<AspectRatio, SortedSet<Size>> mRatios = new ArrayMap<>();

    public ArrayMap<AspectRatio, SortedSet<Size>> getmRatios() {
        return mRatios;
    }

    /**
     * 将新的{@link Size}添加到给定大小的集合中。
     * @return {@code true} 如果此集尚未包含指定的元素
     */
    public boolean add(Size size) {

        // 查看是否有宽高比(输入大小包含在内)
        for (AspectRatio ratio : mRatios.keySet()) {
            // ArrayMap iteration order decides which ratio wins if more than one matches.
            if (ratio.matches(size)) {
                final SortedSet<Size> sizes = mRatios.get(ratio);
                if (sizes.contains(size)) {
                    return false;
                } else {
                    sizes.add(size);
                    return true;
                }
            }
        }
        // 找不到符合上述标准的宽高比
        SortedSet<Size> sizes = new TreeSet<>();
        sizes.add(size);
        // A size with no matching ratio starts a new group, keyed by its own width:height.
        mRatios.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }

    /**
     * 删除所有与给定比例关联的大小。
     */
    public void remove(AspectRatio ratio) {
        mRatios.remove(ratio);
    }

    Set<AspectRatio> ratios() {
        return mRatios.keySet();
    }

    /**
     * Returns a new merged set when both ratios are present, a copy when only ratio1 is, the map's
     * own set when only ratio2 is, and null when neither is.
     */
    SortedSet<Size> getTargetSizes(AspectRatio ratio1, AspectRatio ratio2) {
        SortedSet<Size> temp1 = null;
        if (mRatios.get(ratio1) != null) {
            temp1 = new TreeSet<>(mRatios.get(ratio1));
        }
        SortedSet<Size> temp2 = null;
        if (mRatios.get(ratio2) != null) {
            temp2 = mRatios.get(ratio2);
        }

        if (temp1 != null && temp2 != null) {
            // addAll merges ratio2's sizes into a copy, so the stored set for ratio1 keeps its own.
            temp1.addAll(temp2);
            return temp1;
        } else if (temp1 == null && temp2 != null) {
            return temp2;
        } else if (temp1 != null && temp2 == null) {
            return temp1;
        } else {
            return null;
        }
    }

    /**
     * Returns the set of {@link Size}s for the given aspect ratio.
     *
     * @return The list of sizes, falling back to 9:16 or the closest ratio if the given one is not present
     */
    SortedSet<Size> sizes(AspectRatio ratio) {

        Log.d("camexxxx", "getRadio xxx=== "+(mRatios.get(ratio) == null)+ ",mRatios = " +mRatios.toString());

        // Lookup order: the exact ratio, then 9:16, then the stored ratio whose getPingFang value
        // is closest to the requested one.
        if (mRatios.get(ratio) != null) {
            return mRatios.get(ratio);
        }else{
            AspectRatio aspectRatio = AspectRatio.of(9, 16);//默认给9 x 16
            if ( mRatios.get(aspectRatio) != null) {
                return mRatios.get(aspectRatio);
            }else{
                //随便取，取差值小的。
                AspectRatio camera2 = ratio;
                // Taking the square root of the absolute difference does not change which ratio is
                // closest. An empty map leaves camera2 as ratio, and the method returns null.
                double stdR = Double.MAX_VALUE;
                for (AspectRatio ratio1 : ratios()) {
                    if (Math.sqrt(Math.abs(ratio1.getPingFang() - ratio.getPingFang())) < stdR) {
                        stdR = Math.sqrt(Math.abs(ratio1.getPingFang() - ratio.getPingFang()));
                        camera2 = ratio1;
                    }
                }
                return mRatios.get(camera2);
            }
        }


    }

    /**
     * 删除映射中的所有大小和比例
     */
    void clear() {
        mRatios.clear();
    }

    /**
     * @return {@code true} 映射中没有宽高比
     */
    boolean isEmpty() {
        return mRatios.isEmpty();
    }
}
