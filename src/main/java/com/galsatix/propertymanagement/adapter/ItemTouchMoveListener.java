package com.galsatix.propertymanagement.adapter;

/**
 * 监听拖动事件的接口
 */

public interface ItemTouchMoveListener {

    /**
     * 拖动交换item
     */
    boolean onItemMove(int srcPosition, int targetPosition);

    /**
     * 删除item
     */
    boolean onItemRemove(int position);

}
