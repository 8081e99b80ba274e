/*
 * Stand-in for the unserved BaseRecyclerViewAdapterHelper library: a list item that names its view
 * type. Written from this project's callers.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
